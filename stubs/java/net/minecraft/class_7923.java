// Stand-in for Minecraft's Registries (intermediary class_7923): the block and item registries.
package net.minecraft;

public final class class_7923 {

    private class_7923() {
    }

    /** BLOCK */
    public static final class_2378<class_2248> field_41175 = new class_2378<>(class_7923::newBlock);

    /** ITEM */
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_7923::newItem);

    private static class_2248 newBlock(class_2960 id) {
        class_2248 block = id.method_12832().endsWith("shulker_box") ? new class_2480() : new class_2248();
        block.standin$id = id;
        return block;
    }

    private static class_1792 newItem(class_2960 id) {
        // Only ids ending in shulker_box or chest become block items here, and every other item
        // except crossbow is a plain item; in Minecraft, every block's item, such as stone, is a
        // block item.
        class_1792 item = id.method_12832().equals("crossbow") ? new class_1764()
                : id.method_12832().endsWith("shulker_box") || id.method_12832().endsWith("chest")
                ? new class_1747(field_41175.method_10223(id)) : new class_1792();
        item.standin$id = id;
        return item;
    }

    /** The vanilla blocks are registered before any block is looked up by id. */
    private static final class_2248 AIR = class_2246.field_10124;

    static class_2248 standin$block(String path, class_2248 block) {
        class_2960 id = new class_2960("minecraft", path);
        block.standin$id = id;
        return field_41175.standin$register(id, block);
    }

    static class_1792 standin$item(String path) {
        return field_41178.method_10223(new class_2960("minecraft", path));
    }
}
