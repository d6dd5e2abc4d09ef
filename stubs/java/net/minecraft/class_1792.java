// Stand-in for Minecraft's Item (intermediary class_1792): an item type, known by its registry id.
package net.minecraft;

public class class_1792 {

    /** The registry id; set when the stand-in registry holds the item. */
    class_2960 standin$id;

    public class_1792() {
    }

    /** getName(): the item's English name, made from its id ("diamond_pickaxe" -> "Diamond Pickaxe"). */
    public class_2561 standin$name() {
        StringBuilder sb = new StringBuilder();
        for (String word : standin$id.method_12832().split("_")) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return class_2561.method_43470(sb.toString());
    }

    @Override
    public String toString() {
        return standin$id == null ? "item" : standin$id.method_12832();
    }
}
