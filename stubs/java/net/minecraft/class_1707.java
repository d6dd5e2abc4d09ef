// Stand-in for Minecraft's GenericContainerScreenHandler (intermediary class_1707): rows of nine
// container slots above the player's inventory.
package net.minecraft;

public class class_1707 extends class_1703 {

    private final int rows;

    public class_1707(int rows, class_1661 playerInventory, class_1263 inventory) {
        this.rows = rows;
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < 9; col++) method_7621(new class_1735(inventory, col + row * 9, 8 + col * 18, 18 + row * 18));
        }
        standin$addPlayerSlots(playerInventory, 103 + (rows - 4) * 18);
    }

    /** getRows() */
    public int method_17388() {
        return rows;
    }
}
