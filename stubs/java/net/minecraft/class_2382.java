// Stand-in for Minecraft's Vec3i (intermediary class_2382): an integer position.
package net.minecraft;

public class class_2382 implements Comparable<class_2382> {

    protected int x;
    protected int y;
    protected int z;

    public class_2382(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** getX() */
    public int method_10263() {
        return x;
    }

    /** getY() */
    public int method_10264() {
        return y;
    }

    /** getZ() */
    public int method_10260() {
        return z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2382 v && v.x == x && v.y == y && v.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public int compareTo(class_2382 o) {
        if (y != o.y) return Integer.compare(y, o.y);
        if (z != o.z) return Integer.compare(z, o.z);
        return Integer.compare(x, o.x);
    }

    @Override
    public String toString() {
        // Prints [x, y, z], unlike Minecraft, which prints the class name with x=, y= and z=
        // fields.
        return "[" + x + ", " + y + ", " + z + "]";
    }
}
