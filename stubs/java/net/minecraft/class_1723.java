// Stand-in for Minecraft's PlayerScreenHandler (intermediary class_1723): the player's inventory
// slots as the inventory screen shows them.
package net.minecraft;

public class class_1723 extends class_1703 {

    public class_1723(class_1661 inventory) {
        standin$addPlayerSlots(inventory, 84);
    }
}
