// Stand-in for Minecraft's net.minecraft.network.protocol.common.custom.CustomPacketPayload: a payload with a type id.
package net.minecraft.network.protocol.common.custom;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.codec.StreamDecoder;
import net.minecraft.network.codec.StreamMemberEncoder;
import net.minecraft.resources.ResourceLocation;

public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    /** A codec from a payload's own write method and its buffer-reading constructor. */
    static <B extends ByteBuf, T extends CustomPacketPayload> StreamCodec<B, T> codec(
            StreamMemberEncoder<B, T> writer, StreamDecoder<B, T> reader) {
        return StreamCodec.of((buffer, value) -> writer.encode(value, buffer), reader);
    }

    record Type<T extends CustomPacketPayload>(ResourceLocation id) {
    }
}
