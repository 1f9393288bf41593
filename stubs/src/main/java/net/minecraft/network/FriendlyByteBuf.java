// Stand-in for Minecraft's net.minecraft.network.FriendlyByteBuf: a ByteBuf wrapper with VarInt, string and enum helpers.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;

import java.nio.charset.StandardCharsets;

/**
 * Wraps another ByteBuf: every ByteBuf method goes to it, so reading or writing through this
 * wrapper moves the wrapped buffer's indices. The Minecraft helpers sit on top.
 */
@SuppressWarnings("deprecation") // the delegated order() methods
public class FriendlyByteBuf extends ByteBuf {
    /** The longest string readUtf() and writeUtf(String) accept, in characters. */
    public static final int MAX_STRING_LENGTH = 32767;

    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    /** Writes a VarInt: seven bits a byte, low bits first, high bit set while more bytes follow. */
    public FriendlyByteBuf writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            source.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    public int readVarInt() {
        int value = 0;
        for (int i = 0; i < 5; i++) {
            byte b = source.readByte();
            value |= (b & 0x7F) << (7 * i);
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        // This throws IllegalStateException, while Minecraft throws a plain RuntimeException with
        // the same message, so a catch of IllegalStateException that works here misses it there.
        throw new IllegalStateException("VarInt too big");
    }

    public FriendlyByteBuf writeVarLong(long value) {
        while ((value & ~0x7FL) != 0) {
            source.writeByte((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        source.writeByte((int) value);
        return this;
    }

    public long readVarLong() {
        long value = 0;
        for (int i = 0; i < 10; i++) {
            byte b = source.readByte();
            value |= (long) (b & 0x7F) << (7 * i);
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        // As in readVarInt, Minecraft throws a plain RuntimeException here rather than
        // IllegalStateException.
        throw new IllegalStateException("VarLong too big");
    }

    public FriendlyByteBuf writeUtf(String value) {
        return writeUtf(value, MAX_STRING_LENGTH);
    }

    /** Writes the UTF-8 bytes after their length as a VarInt; fails past maxLength characters. */
    public FriendlyByteBuf writeUtf(String value, int maxLength) {
        if (value.length() > maxLength) {
            // Minecraft throws netty's EncoderException for this check and for the byte-length
            // check below, not IllegalArgumentException, so catch blocks written against this stub
            // may not match.
            throw new IllegalArgumentException("String too big (was " + value.length() + " characters, max " + maxLength + ")");
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > maxLength * 3) {
            throw new IllegalArgumentException("String too big (was " + bytes.length + " bytes encoded, max " + maxLength * 3 + ")");
        }
        writeVarInt(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public String readUtf() {
        return readUtf(MAX_STRING_LENGTH);
    }

    /** Reads a string written by writeUtf; fails if it is longer than maxLength characters. */
    public String readUtf(int maxLength) {
        int byteLength = readVarInt();
        if (byteLength < 0) {
            // Minecraft reports these string read failures with netty's DecoderException rather
            // than IllegalStateException.
            throw new IllegalStateException("The received string length is less than zero");
        }
        if (byteLength > maxLength * 3) {
            throw new IllegalStateException("The received string is too long (" + byteLength + " bytes, max " + maxLength * 3 + ")");
        }
        if (byteLength > source.readableBytes()) {
            throw new IllegalStateException("Not enough bytes for the string (" + byteLength + " > " + source.readableBytes() + ")");
        }
        String value = source.toString(source.readerIndex(), byteLength, StandardCharsets.UTF_8);
        source.skipBytes(byteLength);
        if (value.length() > maxLength) {
            throw new IllegalStateException("The received string is too long (" + value.length() + " characters, max " + maxLength + ")");
        }
        return value;
    }

    /** Writes the constant's ordinal as a VarInt. */
    public FriendlyByteBuf writeEnum(Enum<?> value) {
        return writeVarInt(value.ordinal());
    }

    /** Reads an ordinal written by writeEnum; one the class does not have fails the read. */
    public <T extends Enum<T>> T readEnum(Class<T> enumClass) {
        int ordinal = readVarInt();
        T[] constants = enumClass.getEnumConstants();
        // Minecraft's readEnum has no such check: an out-of-range ordinal fails there with
        // ArrayIndexOutOfBoundsException instead of this IllegalStateException.
        if (ordinal < 0 || ordinal >= constants.length) {
            throw new IllegalStateException("No " + enumClass.getSimpleName() + " with ordinal " + ordinal);
        }
        return constants[ordinal];
    }

    /** Writes the position packed into one long, as BlockPos.asLong gives it. */
    public FriendlyByteBuf writeBlockPos(net.minecraft.core.BlockPos pos) {
        source.writeLong(pos.asLong());
        return this;
    }

    /** Reads a position written by writeBlockPos. */
    public net.minecraft.core.BlockPos readBlockPos() {
        return net.minecraft.core.BlockPos.of(source.readLong());
    }

    /** Delegated calls that return the wrapped buffer itself return this wrapper instead. */
    private ByteBuf self(ByteBuf result) {
        // The overrides below keep ByteBuf as their declared return type, while Minecraft's
        // FriendlyByteBuf declares FriendlyByteBuf on methods such as writeInt and writeByte.
        // Chains like writeInt(1).writeVarInt(2) therefore compile against Minecraft but not
        // against this stub.
        return result == source ? this : result;
    }

    // The methods below delegate every abstract method of io.netty.buffer.ByteBuf (netty-buffer
    // 4.1.115.Final) and the ReferenceCounted methods it leaves abstract; they were generated from
    // the output of `javap io.netty.buffer.ByteBuf`.

    @Override
    public int capacity() {
        return source.capacity();
    }

    @Override
    public ByteBuf capacity(int arg0) {
        return self(source.capacity(arg0));
    }

    @Override
    public int maxCapacity() {
        return source.maxCapacity();
    }

    @Override
    public ByteBufAllocator alloc() {
        return source.alloc();
    }

    @Override
    public java.nio.ByteOrder order() {
        return source.order();
    }

    @Override
    public ByteBuf order(java.nio.ByteOrder arg0) {
        return self(source.order(arg0));
    }

    @Override
    public ByteBuf unwrap() {
        return self(source.unwrap());
    }

    @Override
    public boolean isDirect() {
        return source.isDirect();
    }

    @Override
    public boolean isReadOnly() {
        return source.isReadOnly();
    }

    @Override
    public ByteBuf asReadOnly() {
        return self(source.asReadOnly());
    }

    @Override
    public int readerIndex() {
        return source.readerIndex();
    }

    @Override
    public ByteBuf readerIndex(int arg0) {
        return self(source.readerIndex(arg0));
    }

    @Override
    public int writerIndex() {
        return source.writerIndex();
    }

    @Override
    public ByteBuf writerIndex(int arg0) {
        return self(source.writerIndex(arg0));
    }

    @Override
    public ByteBuf setIndex(int arg0, int arg1) {
        return self(source.setIndex(arg0, arg1));
    }

    @Override
    public int readableBytes() {
        return source.readableBytes();
    }

    @Override
    public int writableBytes() {
        return source.writableBytes();
    }

    @Override
    public int maxWritableBytes() {
        return source.maxWritableBytes();
    }

    @Override
    public boolean isReadable() {
        return source.isReadable();
    }

    @Override
    public boolean isReadable(int arg0) {
        return source.isReadable(arg0);
    }

    @Override
    public boolean isWritable() {
        return source.isWritable();
    }

    @Override
    public boolean isWritable(int arg0) {
        return source.isWritable(arg0);
    }

    @Override
    public ByteBuf clear() {
        return self(source.clear());
    }

    @Override
    public ByteBuf markReaderIndex() {
        return self(source.markReaderIndex());
    }

    @Override
    public ByteBuf resetReaderIndex() {
        return self(source.resetReaderIndex());
    }

    @Override
    public ByteBuf markWriterIndex() {
        return self(source.markWriterIndex());
    }

    @Override
    public ByteBuf resetWriterIndex() {
        return self(source.resetWriterIndex());
    }

    @Override
    public ByteBuf discardReadBytes() {
        return self(source.discardReadBytes());
    }

    @Override
    public ByteBuf discardSomeReadBytes() {
        return self(source.discardSomeReadBytes());
    }

    @Override
    public ByteBuf ensureWritable(int arg0) {
        return self(source.ensureWritable(arg0));
    }

    @Override
    public int ensureWritable(int arg0, boolean arg1) {
        return source.ensureWritable(arg0, arg1);
    }

    @Override
    public boolean getBoolean(int arg0) {
        return source.getBoolean(arg0);
    }

    @Override
    public byte getByte(int arg0) {
        return source.getByte(arg0);
    }

    @Override
    public short getUnsignedByte(int arg0) {
        return source.getUnsignedByte(arg0);
    }

    @Override
    public short getShort(int arg0) {
        return source.getShort(arg0);
    }

    @Override
    public short getShortLE(int arg0) {
        return source.getShortLE(arg0);
    }

    @Override
    public int getUnsignedShort(int arg0) {
        return source.getUnsignedShort(arg0);
    }

    @Override
    public int getUnsignedShortLE(int arg0) {
        return source.getUnsignedShortLE(arg0);
    }

    @Override
    public int getMedium(int arg0) {
        return source.getMedium(arg0);
    }

    @Override
    public int getMediumLE(int arg0) {
        return source.getMediumLE(arg0);
    }

    @Override
    public int getUnsignedMedium(int arg0) {
        return source.getUnsignedMedium(arg0);
    }

    @Override
    public int getUnsignedMediumLE(int arg0) {
        return source.getUnsignedMediumLE(arg0);
    }

    @Override
    public int getInt(int arg0) {
        return source.getInt(arg0);
    }

    @Override
    public int getIntLE(int arg0) {
        return source.getIntLE(arg0);
    }

    @Override
    public long getUnsignedInt(int arg0) {
        return source.getUnsignedInt(arg0);
    }

    @Override
    public long getUnsignedIntLE(int arg0) {
        return source.getUnsignedIntLE(arg0);
    }

    @Override
    public long getLong(int arg0) {
        return source.getLong(arg0);
    }

    @Override
    public long getLongLE(int arg0) {
        return source.getLongLE(arg0);
    }

    @Override
    public char getChar(int arg0) {
        return source.getChar(arg0);
    }

    @Override
    public float getFloat(int arg0) {
        return source.getFloat(arg0);
    }

    @Override
    public double getDouble(int arg0) {
        return source.getDouble(arg0);
    }

    @Override
    public ByteBuf getBytes(int arg0, ByteBuf arg1) {
        return self(source.getBytes(arg0, arg1));
    }

    @Override
    public ByteBuf getBytes(int arg0, ByteBuf arg1, int arg2) {
        return self(source.getBytes(arg0, arg1, arg2));
    }

    @Override
    public ByteBuf getBytes(int arg0, ByteBuf arg1, int arg2, int arg3) {
        return self(source.getBytes(arg0, arg1, arg2, arg3));
    }

    @Override
    public ByteBuf getBytes(int arg0, byte[] arg1) {
        return self(source.getBytes(arg0, arg1));
    }

    @Override
    public ByteBuf getBytes(int arg0, byte[] arg1, int arg2, int arg3) {
        return self(source.getBytes(arg0, arg1, arg2, arg3));
    }

    @Override
    public ByteBuf getBytes(int arg0, java.nio.ByteBuffer arg1) {
        return self(source.getBytes(arg0, arg1));
    }

    @Override
    public ByteBuf getBytes(int arg0, java.io.OutputStream arg1, int arg2) throws java.io.IOException {
        return self(source.getBytes(arg0, arg1, arg2));
    }

    @Override
    public int getBytes(int arg0, java.nio.channels.GatheringByteChannel arg1, int arg2) throws java.io.IOException {
        return source.getBytes(arg0, arg1, arg2);
    }

    @Override
    public int getBytes(int arg0, java.nio.channels.FileChannel arg1, long arg2, int arg3) throws java.io.IOException {
        return source.getBytes(arg0, arg1, arg2, arg3);
    }

    @Override
    public CharSequence getCharSequence(int arg0, int arg1, java.nio.charset.Charset arg2) {
        return source.getCharSequence(arg0, arg1, arg2);
    }

    @Override
    public ByteBuf setBoolean(int arg0, boolean arg1) {
        return self(source.setBoolean(arg0, arg1));
    }

    @Override
    public ByteBuf setByte(int arg0, int arg1) {
        return self(source.setByte(arg0, arg1));
    }

    @Override
    public ByteBuf setShort(int arg0, int arg1) {
        return self(source.setShort(arg0, arg1));
    }

    @Override
    public ByteBuf setShortLE(int arg0, int arg1) {
        return self(source.setShortLE(arg0, arg1));
    }

    @Override
    public ByteBuf setMedium(int arg0, int arg1) {
        return self(source.setMedium(arg0, arg1));
    }

    @Override
    public ByteBuf setMediumLE(int arg0, int arg1) {
        return self(source.setMediumLE(arg0, arg1));
    }

    @Override
    public ByteBuf setInt(int arg0, int arg1) {
        return self(source.setInt(arg0, arg1));
    }

    @Override
    public ByteBuf setIntLE(int arg0, int arg1) {
        return self(source.setIntLE(arg0, arg1));
    }

    @Override
    public ByteBuf setLong(int arg0, long arg1) {
        return self(source.setLong(arg0, arg1));
    }

    @Override
    public ByteBuf setLongLE(int arg0, long arg1) {
        return self(source.setLongLE(arg0, arg1));
    }

    @Override
    public ByteBuf setChar(int arg0, int arg1) {
        return self(source.setChar(arg0, arg1));
    }

    @Override
    public ByteBuf setFloat(int arg0, float arg1) {
        return self(source.setFloat(arg0, arg1));
    }

    @Override
    public ByteBuf setDouble(int arg0, double arg1) {
        return self(source.setDouble(arg0, arg1));
    }

    @Override
    public ByteBuf setBytes(int arg0, ByteBuf arg1) {
        return self(source.setBytes(arg0, arg1));
    }

    @Override
    public ByteBuf setBytes(int arg0, ByteBuf arg1, int arg2) {
        return self(source.setBytes(arg0, arg1, arg2));
    }

    @Override
    public ByteBuf setBytes(int arg0, ByteBuf arg1, int arg2, int arg3) {
        return self(source.setBytes(arg0, arg1, arg2, arg3));
    }

    @Override
    public ByteBuf setBytes(int arg0, byte[] arg1) {
        return self(source.setBytes(arg0, arg1));
    }

    @Override
    public ByteBuf setBytes(int arg0, byte[] arg1, int arg2, int arg3) {
        return self(source.setBytes(arg0, arg1, arg2, arg3));
    }

    @Override
    public ByteBuf setBytes(int arg0, java.nio.ByteBuffer arg1) {
        return self(source.setBytes(arg0, arg1));
    }

    @Override
    public int setBytes(int arg0, java.io.InputStream arg1, int arg2) throws java.io.IOException {
        return source.setBytes(arg0, arg1, arg2);
    }

    @Override
    public int setBytes(int arg0, java.nio.channels.ScatteringByteChannel arg1, int arg2) throws java.io.IOException {
        return source.setBytes(arg0, arg1, arg2);
    }

    @Override
    public int setBytes(int arg0, java.nio.channels.FileChannel arg1, long arg2, int arg3) throws java.io.IOException {
        return source.setBytes(arg0, arg1, arg2, arg3);
    }

    @Override
    public ByteBuf setZero(int arg0, int arg1) {
        return self(source.setZero(arg0, arg1));
    }

    @Override
    public int setCharSequence(int arg0, CharSequence arg1, java.nio.charset.Charset arg2) {
        return source.setCharSequence(arg0, arg1, arg2);
    }

    @Override
    public boolean readBoolean() {
        return source.readBoolean();
    }

    @Override
    public byte readByte() {
        return source.readByte();
    }

    @Override
    public short readUnsignedByte() {
        return source.readUnsignedByte();
    }

    @Override
    public short readShort() {
        return source.readShort();
    }

    @Override
    public short readShortLE() {
        return source.readShortLE();
    }

    @Override
    public int readUnsignedShort() {
        return source.readUnsignedShort();
    }

    @Override
    public int readUnsignedShortLE() {
        return source.readUnsignedShortLE();
    }

    @Override
    public int readMedium() {
        return source.readMedium();
    }

    @Override
    public int readMediumLE() {
        return source.readMediumLE();
    }

    @Override
    public int readUnsignedMedium() {
        return source.readUnsignedMedium();
    }

    @Override
    public int readUnsignedMediumLE() {
        return source.readUnsignedMediumLE();
    }

    @Override
    public int readInt() {
        return source.readInt();
    }

    @Override
    public int readIntLE() {
        return source.readIntLE();
    }

    @Override
    public long readUnsignedInt() {
        return source.readUnsignedInt();
    }

    @Override
    public long readUnsignedIntLE() {
        return source.readUnsignedIntLE();
    }

    @Override
    public long readLong() {
        return source.readLong();
    }

    @Override
    public long readLongLE() {
        return source.readLongLE();
    }

    @Override
    public char readChar() {
        return source.readChar();
    }

    @Override
    public float readFloat() {
        return source.readFloat();
    }

    @Override
    public double readDouble() {
        return source.readDouble();
    }

    @Override
    public ByteBuf readBytes(int arg0) {
        return self(source.readBytes(arg0));
    }

    @Override
    public ByteBuf readSlice(int arg0) {
        return self(source.readSlice(arg0));
    }

    @Override
    public ByteBuf readRetainedSlice(int arg0) {
        return self(source.readRetainedSlice(arg0));
    }

    @Override
    public ByteBuf readBytes(ByteBuf arg0) {
        return self(source.readBytes(arg0));
    }

    @Override
    public ByteBuf readBytes(ByteBuf arg0, int arg1) {
        return self(source.readBytes(arg0, arg1));
    }

    @Override
    public ByteBuf readBytes(ByteBuf arg0, int arg1, int arg2) {
        return self(source.readBytes(arg0, arg1, arg2));
    }

    @Override
    public ByteBuf readBytes(byte[] arg0) {
        return self(source.readBytes(arg0));
    }

    @Override
    public ByteBuf readBytes(byte[] arg0, int arg1, int arg2) {
        return self(source.readBytes(arg0, arg1, arg2));
    }

    @Override
    public ByteBuf readBytes(java.nio.ByteBuffer arg0) {
        return self(source.readBytes(arg0));
    }

    @Override
    public ByteBuf readBytes(java.io.OutputStream arg0, int arg1) throws java.io.IOException {
        return self(source.readBytes(arg0, arg1));
    }

    @Override
    public int readBytes(java.nio.channels.GatheringByteChannel arg0, int arg1) throws java.io.IOException {
        return source.readBytes(arg0, arg1);
    }

    @Override
    public CharSequence readCharSequence(int arg0, java.nio.charset.Charset arg1) {
        return source.readCharSequence(arg0, arg1);
    }

    @Override
    public int readBytes(java.nio.channels.FileChannel arg0, long arg1, int arg2) throws java.io.IOException {
        return source.readBytes(arg0, arg1, arg2);
    }

    @Override
    public ByteBuf skipBytes(int arg0) {
        return self(source.skipBytes(arg0));
    }

    @Override
    public ByteBuf writeBoolean(boolean arg0) {
        return self(source.writeBoolean(arg0));
    }

    @Override
    public ByteBuf writeByte(int arg0) {
        return self(source.writeByte(arg0));
    }

    @Override
    public ByteBuf writeShort(int arg0) {
        return self(source.writeShort(arg0));
    }

    @Override
    public ByteBuf writeShortLE(int arg0) {
        return self(source.writeShortLE(arg0));
    }

    @Override
    public ByteBuf writeMedium(int arg0) {
        return self(source.writeMedium(arg0));
    }

    @Override
    public ByteBuf writeMediumLE(int arg0) {
        return self(source.writeMediumLE(arg0));
    }

    @Override
    public ByteBuf writeInt(int arg0) {
        return self(source.writeInt(arg0));
    }

    @Override
    public ByteBuf writeIntLE(int arg0) {
        return self(source.writeIntLE(arg0));
    }

    @Override
    public ByteBuf writeLong(long arg0) {
        return self(source.writeLong(arg0));
    }

    @Override
    public ByteBuf writeLongLE(long arg0) {
        return self(source.writeLongLE(arg0));
    }

    @Override
    public ByteBuf writeChar(int arg0) {
        return self(source.writeChar(arg0));
    }

    @Override
    public ByteBuf writeFloat(float arg0) {
        return self(source.writeFloat(arg0));
    }

    @Override
    public ByteBuf writeDouble(double arg0) {
        return self(source.writeDouble(arg0));
    }

    @Override
    public ByteBuf writeBytes(ByteBuf arg0) {
        return self(source.writeBytes(arg0));
    }

    @Override
    public ByteBuf writeBytes(ByteBuf arg0, int arg1) {
        return self(source.writeBytes(arg0, arg1));
    }

    @Override
    public ByteBuf writeBytes(ByteBuf arg0, int arg1, int arg2) {
        return self(source.writeBytes(arg0, arg1, arg2));
    }

    @Override
    public ByteBuf writeBytes(byte[] arg0) {
        return self(source.writeBytes(arg0));
    }

    @Override
    public ByteBuf writeBytes(byte[] arg0, int arg1, int arg2) {
        return self(source.writeBytes(arg0, arg1, arg2));
    }

    @Override
    public ByteBuf writeBytes(java.nio.ByteBuffer arg0) {
        return self(source.writeBytes(arg0));
    }

    @Override
    public int writeBytes(java.io.InputStream arg0, int arg1) throws java.io.IOException {
        return source.writeBytes(arg0, arg1);
    }

    @Override
    public int writeBytes(java.nio.channels.ScatteringByteChannel arg0, int arg1) throws java.io.IOException {
        return source.writeBytes(arg0, arg1);
    }

    @Override
    public int writeBytes(java.nio.channels.FileChannel arg0, long arg1, int arg2) throws java.io.IOException {
        return source.writeBytes(arg0, arg1, arg2);
    }

    @Override
    public ByteBuf writeZero(int arg0) {
        return self(source.writeZero(arg0));
    }

    @Override
    public int writeCharSequence(CharSequence arg0, java.nio.charset.Charset arg1) {
        return source.writeCharSequence(arg0, arg1);
    }

    @Override
    public int indexOf(int arg0, int arg1, byte arg2) {
        return source.indexOf(arg0, arg1, arg2);
    }

    @Override
    public int bytesBefore(byte arg0) {
        return source.bytesBefore(arg0);
    }

    @Override
    public int bytesBefore(int arg0, byte arg1) {
        return source.bytesBefore(arg0, arg1);
    }

    @Override
    public int bytesBefore(int arg0, int arg1, byte arg2) {
        return source.bytesBefore(arg0, arg1, arg2);
    }

    @Override
    public int forEachByte(io.netty.util.ByteProcessor arg0) {
        return source.forEachByte(arg0);
    }

    @Override
    public int forEachByte(int arg0, int arg1, io.netty.util.ByteProcessor arg2) {
        return source.forEachByte(arg0, arg1, arg2);
    }

    @Override
    public int forEachByteDesc(io.netty.util.ByteProcessor arg0) {
        return source.forEachByteDesc(arg0);
    }

    @Override
    public int forEachByteDesc(int arg0, int arg1, io.netty.util.ByteProcessor arg2) {
        return source.forEachByteDesc(arg0, arg1, arg2);
    }

    @Override
    public ByteBuf copy() {
        return self(source.copy());
    }

    @Override
    public ByteBuf copy(int arg0, int arg1) {
        return self(source.copy(arg0, arg1));
    }

    @Override
    public ByteBuf slice() {
        return self(source.slice());
    }

    @Override
    public ByteBuf retainedSlice() {
        return self(source.retainedSlice());
    }

    @Override
    public ByteBuf slice(int arg0, int arg1) {
        return self(source.slice(arg0, arg1));
    }

    @Override
    public ByteBuf retainedSlice(int arg0, int arg1) {
        return self(source.retainedSlice(arg0, arg1));
    }

    @Override
    public ByteBuf duplicate() {
        return self(source.duplicate());
    }

    @Override
    public ByteBuf retainedDuplicate() {
        return self(source.retainedDuplicate());
    }

    @Override
    public int nioBufferCount() {
        return source.nioBufferCount();
    }

    @Override
    public java.nio.ByteBuffer nioBuffer() {
        return source.nioBuffer();
    }

    @Override
    public java.nio.ByteBuffer nioBuffer(int arg0, int arg1) {
        return source.nioBuffer(arg0, arg1);
    }

    @Override
    public java.nio.ByteBuffer internalNioBuffer(int arg0, int arg1) {
        return source.internalNioBuffer(arg0, arg1);
    }

    @Override
    public java.nio.ByteBuffer[] nioBuffers() {
        return source.nioBuffers();
    }

    @Override
    public java.nio.ByteBuffer[] nioBuffers(int arg0, int arg1) {
        return source.nioBuffers(arg0, arg1);
    }

    @Override
    public boolean hasArray() {
        return source.hasArray();
    }

    @Override
    public byte[] array() {
        return source.array();
    }

    @Override
    public int arrayOffset() {
        return source.arrayOffset();
    }

    @Override
    public boolean hasMemoryAddress() {
        return source.hasMemoryAddress();
    }

    @Override
    public long memoryAddress() {
        return source.memoryAddress();
    }

    @Override
    public String toString(java.nio.charset.Charset arg0) {
        return source.toString(arg0);
    }

    @Override
    public String toString(int arg0, int arg1, java.nio.charset.Charset arg2) {
        return source.toString(arg0, arg1, arg2);
    }

    @Override
    public int hashCode() {
        return source.hashCode();
    }

    @Override
    public boolean equals(Object arg0) {
        return source.equals(arg0);
    }

    @Override
    public int compareTo(ByteBuf arg0) {
        return source.compareTo(arg0);
    }

    @Override
    public String toString() {
        return source.toString();
    }

    @Override
    public ByteBuf retain(int arg0) {
        return self(source.retain(arg0));
    }

    @Override
    public ByteBuf retain() {
        return self(source.retain());
    }

    @Override
    public ByteBuf touch() {
        return self(source.touch());
    }

    @Override
    public ByteBuf touch(Object arg0) {
        return self(source.touch(arg0));
    }

    @Override
    public int refCnt() {
        return source.refCnt();
    }

    @Override
    public boolean release() {
        return source.release();
    }

    @Override
    public boolean release(int arg0) {
        return source.release(arg0);
    }
}
