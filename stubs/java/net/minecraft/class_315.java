// Stand-in for Minecraft's GameOptions (intermediary class_315): the vanilla key bindings.
package net.minecraft;

public class class_315 {

    /** useKey: right mouse button */
    public final class_304 field_1904 = vanilla("key.use", class_304.MOUSE + 1, "key.categories.gameplay");
    /** attackKey: left mouse button */
    public final class_304 field_1886 = vanilla("key.attack", class_304.MOUSE, "key.categories.gameplay");
    /** pickItemKey: middle mouse button */
    public final class_304 field_1871 = vanilla("key.pickItem", class_304.MOUSE + 2, "key.categories.gameplay");
    /** playerListKey: Tab */
    public final class_304 field_1907 = vanilla("key.playerlist", 258, "key.categories.multiplayer");
    /** inventoryKey: E */
    public final class_304 field_1822 = vanilla("key.inventory", 69, "key.categories.inventory");
    /** sneakKey: left shift */
    public final class_304 field_1832 = vanilla("key.sneak", 340, "key.categories.movement");

    private static class_304 vanilla(String key, int code, String category) {
        class_304 binding = new class_304(key, code, category);
        class_304.standin$register(binding);
        return binding;
    }
}
