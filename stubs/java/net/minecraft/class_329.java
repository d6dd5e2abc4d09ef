// Stand-in for Minecraft's InGameHud (intermediary class_329): each frame draws the hotbar items,
// the health bar and the action bar, then Fabric's HUD listeners, then the tab list while its key
// is held.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_329 {

    private final class_310 client;
    private final class_338 chatHud = new class_338();
    private final class_355 playerListHud;
    private class_2561 overlayMessage;
    private int overlayRemaining;
    private int ticks;

    public class_329(class_310 client) {
        this.client = client;
        this.playerListHud = new class_355(client);
    }

    /** getChatHud() */
    public class_338 method_1743() {
        return chatHud;
    }

    /** getPlayerListHud() */
    public class_355 method_1750() {
        return playerListHud;
    }

    /** getTicks() */
    public int method_1738() {
        return ticks;
    }

    /** setOverlayMessage(message, tinted): the action bar, shown for 60 ticks. */
    public void method_1758(class_2561 message, boolean tinted) {
        // The tinted flag is ignored here, whereas InGameHud keeps it to colour the action bar
        // text.
        this.overlayMessage = message;
        this.overlayRemaining = 60;
        standin.Launcher.print("[action bar] " + standin.DrawLog.readable(message.getString()));
    }

    /** The action bar text while it shows, else null. */
    public class_2561 standin$overlayMessage() {
        return overlayRemaining > 0 ? overlayMessage : null;
    }

    /** tick() */
    public void method_1742() {
        ticks++;
        if (overlayRemaining > 0) overlayRemaining--;
    }

    /** render(context, tickDelta) */
    public void method_1753(class_332 context, float tickDelta) {
        int width = context.method_51421();
        int height = context.method_51443();
        class_746 player = client.field_1724;
        if (player != null) {
            for (int slot = 0; slot < 9; slot++) {
                int x = width / 2 - 90 + slot * 20 + 2;
                int y = height - 16 - 3;
                class_1799 stack = player.method_31548().method_5438(slot);
                context.method_51427(stack, x, y);
                context.method_51431(client.field_1772, stack, x, y);
            }
            int health = (int) Math.ceil(player.method_6032());
            int absorption = (int) Math.ceil(player.method_6067());
            int lines = (int) Math.ceil((player.method_6063() + absorption) / 2.0f / 10.0f);
            method_37298(context, player, width / 2 - 91, height - 39, lines, -1, player.method_6063(), health, health, absorption, false);
        }
        if (overlayRemaining > 0 && overlayMessage != null) {
            int w = client.field_1772.method_27525(overlayMessage);
            context.method_51439(client.field_1772, overlayMessage, width / 2 - w / 2, height - 68 - 4, 0xFFFFFF, true);
        }
        HudRenderCallback.EVENT.invoker().onHudRender(context, tickDelta);
        if (client.field_1690.field_1907.method_1434() && client.method_1562() != null) {
            playerListHud.method_1921(true);
            playerListHud.method_1919(context, width, client.field_1687 == null ? null : client.field_1687.method_8428(), null);
        } else {
            playerListHud.method_1921(false);
        }
    }

    /** renderHealthBar(context, player, x, y, lines, regeneratingHeartIndex, maxHealth, lastHealth, health, absorption, blinking) */
    private void method_37298(class_332 context, class_1657 player, int x, int y, int lines, int regeneratingHeartIndex,
                              float maxHealth, int lastHealth, int health, int absorption, boolean blinking) {
        // Only one log line with the position, health, maximum and absorption is written;
        // InGameHud draws rows of heart sprites, and lines, the regenerating heart, lastHealth and
        // blinking go unused here.
        context.standin$log().add(String.format("hearts at (%d, %d): health %d of %.0f, absorption %d", x, y, health, maxHealth, absorption));
    }
}
