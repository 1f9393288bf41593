// Stand-in for NeoForge's net.neoforged.neoforge.network.registration.PayloadRegistrar: registers payload types, codecs and handlers.
package net.neoforged.neoforge.network.registration;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * Unlike NeoForge's registrar, this one offers no playBidirectional, and the version it stamps on
 * each registration is not compared between sides.
 */
public class PayloadRegistrar {
    /** Every registered payload by id. */
    private static final Map<ResourceLocation, Registration<?>> REGISTERED = new ConcurrentHashMap<>();

    private final String version;

    public PayloadRegistrar(String version) { this.version = version; }

    /** A payload's codec, the side that receives it, and its handler there. */
    public record Registration<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, boolean toServer, IPayloadHandler<T> handler, String version) {
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return add(new Registration<>(type, codec, true, handler, version));
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return add(new Registration<>(type, codec, false, handler, version));
    }

    private PayloadRegistrar add(Registration<?> registration) {
        if (REGISTERED.putIfAbsent(registration.type().id(), registration) != null) {
            throw new IllegalStateException("Payload " + registration.type().id() + " is already registered");
        }
        return this;
    }

    /** The registration of a payload id, or null. */
    public static Registration<?> registration(ResourceLocation id) { return REGISTERED.get(id); }

    public static java.util.Set<ResourceLocation> registeredIds() { return java.util.Collections.unmodifiableSet(REGISTERED.keySet()); }
}
