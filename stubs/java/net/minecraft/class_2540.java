// Stand-in for Minecraft's PacketByteBuf (intermediary class_2540): the bytes of a packet, read
// from the front.
package net.minecraft;

public class class_2540 {

    private final byte[] data;
    private int readerIndex;

    public class_2540(byte[] data) {
        this.data = data;
    }

    /** readableBytes() */
    public int readableBytes() {
        return data.length - readerIndex;
    }

    /** readBytes(byte[]): fills the array from the buffer. */
    public class_2540 method_52979(byte[] dst) {
        if (dst.length > readableBytes()) throw new IndexOutOfBoundsException("readBytes " + dst.length + " of " + readableBytes());
        System.arraycopy(data, readerIndex, dst, 0, dst.length);
        readerIndex += dst.length;
        return this;
    }
}
