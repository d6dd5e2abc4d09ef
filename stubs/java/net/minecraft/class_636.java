// Stand-in for Minecraft's ClientPlayerInteractionManager (intermediary class_636): the local
// player's game mode, block use and block breaking.
package net.minecraft;

public class class_636 {

    private final class_310 client;
    private class_1934 gameMode = class_1934.field_9215;

    public class_636(class_310 client) {
        this.client = client;
    }

    /** getCurrentGameMode() */
    public class_1934 method_2920() {
        return gameMode;
    }

    /** setGameMode(mode) */
    public void method_2907(class_1934 gameMode) {
        this.gameMode = gameMode;
    }

    /** interactBlock(player, hand, hit): the use is sent to the server, which answers. */
    public class_1269 method_2896(class_746 player, class_1268 hand, class_3965 hitResult) {
        player.field_3944.standin$server().useBlock(hitResult.method_17777());
        return class_1269.field_5812;
    }

    /** breakBlock(pos): the block is removed at once, as the client predicts it. */
    public boolean method_2899(class_2338 pos) {
        class_638 world = client.field_1687;
        if (world.method_8320(pos).method_26215()) return false;
        world.method_8652(pos, class_2246.field_10124.method_9564(), 11);
        player().field_3944.standin$server().brokeBlock(pos);
        return true;
    }

    private class_746 player() {
        return client.field_1724;
    }
}
