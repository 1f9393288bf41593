// Stand-in for Minecraft's net.minecraft.network.RegistryFriendlyByteBuf: a FriendlyByteBuf that carries the registries.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    private final Object registryAccess;

    public RegistryFriendlyByteBuf(ByteBuf source, Object registryAccess) {
        super(source);
        this.registryAccess = registryAccess;
    }

    public Object registryAccess() {
        return registryAccess;
    }
}
