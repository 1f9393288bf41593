// Stand-in for Minecraft's net.minecraft.network.codec.ByteBufCodecs: stream codecs for plain values.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;

/**
 * Only three value codecs and list() are given in this stub; Minecraft's ByteBufCodecs also has
 * many others, such as INT, FLOAT and a size-capped list(int).
 */
public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);

    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(
            (buffer, value) -> friendly(buffer).writeVarInt(value),
            buffer -> friendly(buffer).readVarInt());

    /** UTF-8 with a VarInt byte length, at most 32767 characters. */
    StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of(
            (buffer, value) -> friendly(buffer).writeUtf(value),
            buffer -> friendly(buffer).readUtf());

    /** A list codec: the size as a VarInt, then each element. */
    static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return elementCodec -> StreamCodec.of(
                (buffer, values) -> {
                    friendly(buffer).writeVarInt(values.size());
                    for (V value : values) {
                        elementCodec.encode(buffer, value);
                    }
                },
                buffer -> {
                    int size = friendly(buffer).readVarInt();
                    if (size < 0) {
                        throw new IllegalStateException("Negative list size " + size);
                    }
                    List<V> values = new ArrayList<>(Math.min(size, 65536));
                    for (int i = 0; i < size; i++) {
                        values.add(elementCodec.decode(buffer));
                    }
                    return values;
                });
    }

    private static FriendlyByteBuf friendly(ByteBuf buffer) {
        return buffer instanceof FriendlyByteBuf friendly ? friendly : new FriendlyByteBuf(buffer);
    }
}
