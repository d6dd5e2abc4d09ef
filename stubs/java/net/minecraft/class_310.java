// Stand-in for Minecraft's MinecraftClient (intermediary class_310): the client, its world, player,
// screen and HUD. Its tick and frame are driven by the stand-in launcher (standin.Host).
package net.minecraft;

import java.io.File;
import java.net.SocketAddress;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import standin.DrawLog;

public class class_310 {

    private static class_310 instance;

    public class_437 field_1755;
    public class_746 field_1724;
    public class_638 field_1687;
    public class_636 field_1761;
    public class_239 field_1765;
    public final File field_1697;
    public final class_315 field_1690;
    public class_327 field_1772;
    public class_757 field_1773;
    public class_329 field_1705;
    public class_312 field_1729;
    public class_309 field_1774;
    public class_761 field_1769;
    private final class_1041 window = new class_1041();
    private final class_340 debugHud = new class_340();
    private final class_1144 soundManager = new class_1144();
    private final GameProfile profile;
    private final Thread thread = Thread.currentThread();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private class_634 networkHandler;
    private DrawLog worldLog = new DrawLog("world");

    /**
     * As in the host, the instance is answered from the start, and the mods' entrypoints run
     * (through Fabric's hook) before the HUD and renderers exist.
     */
    public class_310(File runDirectory, String playerName, Runnable entrypoints) {
        instance = this;
        this.field_1697 = runDirectory;
        this.profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + playerName).getBytes()), playerName);
        this.field_1690 = new class_315();
        entrypoints.run();
        this.field_1772 = new class_327();
        this.field_1773 = new class_757();
        this.field_1705 = new class_329(this);
        this.field_1729 = new class_312(this);
        this.field_1774 = new class_309(this);
        this.field_1769 = new class_761(this);
    }

    /** getInstance() */
    public static class_310 method_1551() {
        return instance;
    }

    /** getWindow() */
    public class_1041 method_22683() {
        return window;
    }

    /** getGameProfile() */
    public GameProfile method_53462() {
        return profile;
    }

    /** getDebugHud() */
    public class_340 method_53526() {
        return debugHud;
    }

    /** getSoundManager() */
    public class_1144 method_1483() {
        return soundManager;
    }

    /** getTickDelta(): frames are drawn on whole ticks here. */
    public float method_1488() {
        return 1.0f;
    }

    /** getCurrentServerEntry(): the server connected to, null while not connected. */
    public class_642 method_1558() {
        return networkHandler == null ? null : new class_642("Server", networkHandler.method_48296().method_10755().toString());
    }

    /** getNetworkHandler(): null while not connected. */
    public class_634 method_1562() {
        return networkHandler;
    }

    /** isOnThread() */
    public boolean method_18854() {
        return Thread.currentThread() == thread;
    }

    /** execute(task): at once on the client thread, else on the next tick. */
    public void execute(Runnable task) {
        if (method_18854()) task.run();
        else synchronized (tasks) {
            tasks.add(task);
        }
    }

    /** setScreen(screen): the old screen is removed, the new one initialised at the window's size. */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        standin.Launcher.print("[screen] " + (screen == null ? "none" : screen));
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    /** Connects to a stand-in server; it then sends the login packet through the handler. */
    public class_634 standin$connect(standin.Server server, SocketAddress address) {
        networkHandler = new class_634(this, new class_2535(address), server);
        return networkHandler;
    }

    /** joinWorld(world) with its local player; both null when leaving. */
    void standin$joinWorld(class_638 world, class_746 player) {
        this.field_1687 = world;
        this.field_1724 = player;
        this.field_1765 = null;
        if (world != null) world.method_53875(player);
        else networkHandler = null;
    }

    public DrawLog standin$worldLog() {
        return worldLog;
    }

    /** tick(): input of the key bindings, the crosshair, the HUD and the world, then Fabric's END_CLIENT_TICK. */
    public void method_1574() {
        Runnable task;
        while ((task = pollTask()) != null) task.run();
        if (field_1687 != null) {
            field_1724.standin$setSneaking(field_1690.field_1832.method_1434());
            field_1765 = class_757.standin$crosshairTarget(this);
            if (field_1755 == null) handleInputEvents();
            field_1705.method_1742();
            field_1687.method_18116();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    private Runnable pollTask() {
        synchronized (tasks) {
            return tasks.poll();
        }
    }

    /** handleInputEvents(): opening the inventory, using an item or block, picking a block. */
    private void handleInputEvents() {
        while (field_1690.field_1822.method_1436()) {
            method_1507(new class_490(field_1724));
            return;
        }
        while (field_1690.field_1904.method_1436()) {
            if (field_1765 instanceof class_3965 hit && hit.method_17783() == class_239.class_240.field_1332) {
                field_1761.method_2896(field_1724, class_1268.field_5808, hit);
            }
        }
        while (field_1690.field_1871.method_1436()) {
            standin.Launcher.print("[pick block] " + field_1765);
        }
    }

    /** render(): one frame, the world then the HUD then the open screen, each drawn into its own log. */
    public DrawLog[] standin$renderFrame(float tickDelta) {
        worldLog = new DrawLog("world");
        if (field_1687 != null && field_1724 != null) field_1773.method_3188(tickDelta, 0L);
        DrawLog hud = new DrawLog("hud");
        if (field_1687 != null) field_1705.method_1753(new class_332(this, hud), tickDelta);
        DrawLog screen = new DrawLog("screen");
        if (field_1755 != null) {
            field_1755.method_25394(new class_332(this, screen), (int) field_1729.standin$x(), (int) field_1729.standin$y(), tickDelta);
        }
        return new DrawLog[]{worldLog, hud, screen};
    }
}
