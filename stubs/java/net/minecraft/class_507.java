// Stand-in for Minecraft's RecipeBookWidget (intermediary class_507): the recipe book beside the
// inventory, which the stand-in never opens.
package net.minecraft;

public class class_507 {

    /** isOpen() */
    public boolean method_2605() {
        return false;
    }
}
