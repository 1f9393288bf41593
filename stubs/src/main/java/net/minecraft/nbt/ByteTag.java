// Stand-in for Minecraft's net.minecraft.nbt.ByteTag: an NBT byte.
package net.minecraft.nbt;

public final class ByteTag extends NumericTag {
    private final byte data;

    private ByteTag(byte data) {
        this.data = data;
    }

    public static ByteTag valueOf(byte data) {
        // New object each call; the real class returns cached shared instances per value.
        return new ByteTag(data);
    }

    public static ByteTag valueOf(boolean data) {
        return new ByteTag((byte) (data ? 1 : 0));
    }

    @Override
    public byte getId() {
        return TAG_BYTE;
    }

    @Override
    public long getAsLong() {
        return (long) data;
    }

    @Override
    public double getAsDouble() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteTag other && Byte.compare(other.data, data) == 0;
    }

    @Override
    public int hashCode() {
        return Byte.hashCode(data);
    }

    @Override
    public String toString() {
        return data + "b";
    }
}
