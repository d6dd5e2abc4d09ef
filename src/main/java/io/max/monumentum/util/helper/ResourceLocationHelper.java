/*
 * Builds identifiers in the monumentum namespace: gui and font add their folder and go through
 * getTexture, while sprite keeps the name as given.
 */
package io.max.monumentum.util.helper;

import net.minecraft.class_2960;

public final class ResourceLocationHelper {


    public static class_2960 gui(String filename) {
        return getTexture("gui/" + filename);
    }

    public static class_2960 font(String filename) {
        return getTexture("font/" + filename);
    }
    /**
     * Adds the textures/ prefix, so gui("bar.png") gives monumentum:textures/gui/bar.png.
     */
    private static class_2960 getTexture(String pathWithoutFirstTexturesPackage) {
        return new class_2960("monumentum", "textures/" + pathWithoutFirstTexturesPackage);

    }

    public static class_2960 sprite(String spriteName) {
        return new class_2960(
                "monumentum",
                spriteName
        );
    }


}
