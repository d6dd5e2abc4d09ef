// Stand-in for Minecraft's NbtHelper (intermediary class_2512).
package net.minecraft;

public final class class_2512 {

    private class_2512() {
    }

    /** toBlockPos(compound): X, Y and Z of the compound. */
    public static class_2338 method_10691(class_2487 compound) {
        return new class_2338(compound.method_10550("X"), compound.method_10550("Y"), compound.method_10550("Z"));
    }
}
