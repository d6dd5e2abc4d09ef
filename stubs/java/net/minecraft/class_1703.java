// Stand-in for Minecraft's ScreenHandler (intermediary class_1703): the slots of an open container.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {

    public final List<class_1735> field_7761 = new ArrayList<>();

    /** addSlot(slot) */
    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    /** The player's 27 main slots and 9 hotbar slots, from top y. */
    protected void standin$addPlayerSlots(class_1661 inventory, int top) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) method_7621(new class_1735(inventory, col + row * 9 + 9, 8 + col * 18, top + row * 18));
        }
        for (int col = 0; col < 9; col++) method_7621(new class_1735(inventory, col, 8 + col * 18, top + 58));
    }
}
