// Stand-in for Minecraft's AbstractNbtNumber (intermediary class_2514) and the numeric tags it
// stands for (byte 1, short 2, int 3, long 4, float 5, double 6).
package net.minecraft;

public final class class_2514 implements class_2520 {

    private final byte type;
    private final Number value;

    public class_2514(byte type, Number value) {
        this.type = type;
        this.value = value;
    }

    public static class_2514 ofInt(int value) {
        return new class_2514((byte) 3, value);
    }

    @Override
    public byte method_10711() {
        return type;
    }

    /** intValue() */
    public int method_10701() {
        // A float or double value is truncated toward zero here (-1.5 gives -1), unlike Minecraft,
        // whose float and double tags floor it (-1.5 gives -2).
        return value.intValue();
    }

    /** longValue() */
    public long method_10699() {
        return value.longValue();
    }

    /** byteValue() */
    public byte method_10698() {
        return value.byteValue();
    }

    /** floatValue() */
    public float method_10700() {
        return value.floatValue();
    }

    /** doubleValue() */
    public double method_10697() {
        return value.doubleValue();
    }

    @Override
    public class_2520 method_10707() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2514 n && n.type == type && n.value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode() * 31 + type;
    }

    @Override
    public String toString() {
        return switch (type) {
            case 1 -> value + "b";
            case 2 -> value + "s";
            case 4 -> value + "L";
            case 5 -> value + "f";
            case 6 -> value + "d";
            default -> String.valueOf(value);
        };
    }
}
