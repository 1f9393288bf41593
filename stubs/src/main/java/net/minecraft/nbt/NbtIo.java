// Stand-in for Minecraft's net.minecraft.nbt.NbtIo: reads and writes gzip-compressed binary NBT files.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * The binary NBT format: a root compound written as its type byte, an empty name and its payload,
 * the whole gzip-compressed. Strings are modified UTF-8 with a two-byte length, numbers big-endian.
 */
public final class NbtIo {
    private static final int MAX_DEPTH = 512;

    private NbtIo() {
    }

    public static void writeCompressed(CompoundTag tag, Path path) throws IOException {
        try (OutputStream file = Files.newOutputStream(path);
             DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(file)))) {
            out.writeByte(tag.getId());
            out.writeUTF("");
            writePayload(tag, out);
        }
    }

    public static CompoundTag readCompressed(Path path) throws IOException {
        try (InputStream file = Files.newInputStream(path);
             DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(file)))) {
            byte type = in.readByte();
            if (type != Tag.TAG_COMPOUND) {
                throw new IOException("Root tag must be a compound, was type " + type);
            }
            in.readUTF();
            return (CompoundTag) readPayload(type, in, 0);
        }
    }

    private static void writePayload(Tag tag, DataOutput out) throws IOException {
        if (tag instanceof CompoundTag compound) {
            for (String key : compound.getAllKeys()) {
                Tag value = compound.get(key);
                out.writeByte(value.getId());
                out.writeUTF(key);
                writePayload(value, out);
            }
            out.writeByte(Tag.TAG_END);
        } else if (tag instanceof ListTag list) {
            out.writeByte(list.isEmpty() ? Tag.TAG_END : list.getElementType());
            out.writeInt(list.size());
            for (int i = 0; i < list.size(); i++) {
                writePayload(list.get(i), out);
            }
        } else if (tag instanceof StringTag string) {
            out.writeUTF(string.getAsString());
        } else if (tag instanceof IntArrayTag array) {
            out.writeInt(array.size());
            for (int value : array.getAsIntArray()) {
                out.writeInt(value);
            }
        } else if (tag instanceof LongArrayTag array) {
            out.writeInt(array.size());
            for (long value : array.getAsLongArray()) {
                out.writeLong(value);
            }
        } else if (tag instanceof ByteTag number) {
            out.writeByte(number.getAsByte());
        } else if (tag instanceof IntTag number) {
            out.writeInt(number.getAsInt());
        } else if (tag instanceof LongTag number) {
            out.writeLong(number.getAsLong());
        } else if (tag instanceof FloatTag number) {
            out.writeFloat(number.getAsFloat());
        } else if (tag instanceof DoubleTag number) {
            out.writeDouble(number.getAsDouble());
        } else {
            throw new IOException("Can't write tag " + tag.getClass().getName());
        }
    }

    /**
     * Only the types with TAG_ constants in this stub are read, so short and byte-array tags,
     * which Minecraft's NbtIo reads, end here in the unsupported-type IOException. Only the
     * nesting depth is capped; there is no byte quota like the one Minecraft's NbtAccounter keeps.
     */
    private static Tag readPayload(byte type, DataInput in, int depth) throws IOException {
        if (depth > MAX_DEPTH) {
            throw new IOException("NBT nested deeper than " + MAX_DEPTH);
        }
        switch (type) {
            case Tag.TAG_BYTE:
                return ByteTag.valueOf(in.readByte());
            case Tag.TAG_INT:
                return IntTag.valueOf(in.readInt());
            case Tag.TAG_LONG:
                return LongTag.valueOf(in.readLong());
            case Tag.TAG_FLOAT:
                return FloatTag.valueOf(in.readFloat());
            case Tag.TAG_DOUBLE:
                return DoubleTag.valueOf(in.readDouble());
            case Tag.TAG_STRING:
                return StringTag.valueOf(in.readUTF());
            case Tag.TAG_INT_ARRAY: {
                int[] values = new int[checkedLength(in.readInt())];
                for (int i = 0; i < values.length; i++) {
                    values[i] = in.readInt();
                }
                return new IntArrayTag(values);
            }
            case Tag.TAG_LONG_ARRAY: {
                long[] values = new long[checkedLength(in.readInt())];
                for (int i = 0; i < values.length; i++) {
                    values[i] = in.readLong();
                }
                return new LongArrayTag(values);
            }
            case Tag.TAG_LIST: {
                byte elementType = in.readByte();
                int size = checkedLength(in.readInt());
                ListTag list = new ListTag();
                for (int i = 0; i < size; i++) {
                    list.add(readPayload(elementType, in, depth + 1));
                }
                return list;
            }
            case Tag.TAG_COMPOUND: {
                CompoundTag compound = new CompoundTag();
                byte entryType;
                while ((entryType = in.readByte()) != Tag.TAG_END) {
                    String key = in.readUTF();
                    compound.put(key, readPayload(entryType, in, depth + 1));
                }
                return compound;
            }
            default:
                throw new IOException("Unsupported NBT tag type " + type);
        }
    }

    private static int checkedLength(int length) throws IOException {
        if (length < 0) {
            throw new IOException("Negative NBT length " + length);
        }
        return length;
    }
}
