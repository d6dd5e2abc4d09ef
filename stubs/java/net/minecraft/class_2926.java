// Stand-in for Minecraft's ServerMetadata (intermediary class_2926) and its Players record.
package net.minecraft;

public final class class_2926 {

    private class_2926() {
    }

    /** ServerMetadata.Players: max and online counts. */
    public record class_2927(int comp_1279, int comp_1280) {
    }
}
