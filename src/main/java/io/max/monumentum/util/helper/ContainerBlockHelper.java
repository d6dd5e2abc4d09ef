/*
 * Stores an immutable copy of the last position passed to set; get returns null until set is first
 * called.
 */
package io.max.monumentum.util.helper;

import net.minecraft.class_2338;

import org.jetbrains.annotations.Nullable;

public final class ContainerBlockHelper {


    private static @Nullable class_2338 lastPos;

    private ContainerBlockHelper() {}

    public static void set(class_2338 pos) { lastPos = pos.method_10062(); }

    public static @Nullable class_2338 get() { return lastPos; }
}
