// Stand-in for Minecraft's PlayerInventory (intermediary class_1661): 36 main slots (0-8 the
// hotbar), the selected hotbar slot.
package net.minecraft;

public class class_1661 implements class_1263 {

    private final class_1799[] main = new class_1799[36];
    public int field_7545;
    public final class_1657 field_7546;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
        java.util.Arrays.fill(main, class_1799.field_8037);
    }

    /** getMainHandStack() */
    public class_1799 method_7391() {
        return main[field_7545];
    }

    /**
     * Counts only the 36 main slots; Minecraft adds four armour and one offhand, for 41.
     */
    @Override
    public int method_5439() {
        return main.length;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < main.length ? main[slot] : class_1799.field_8037;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        main[slot] = stack;
    }
}
