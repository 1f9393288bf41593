// Stand-in for NeoForge's net.neoforged.neoforge.network.PacketDistributor: sends payloads between the client and the server in one JVM.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import java.util.concurrent.CompletableFuture;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Each payload goes through its registered STREAM_CODEC into bytes and back, then to the
 * receiving side's handler. The server player on the other end of the client is set by the host;
 * payloads sent to other players are encoded and decoded but have no client to reach.
 */
public final class PacketDistributor {
    private static volatile ServerPlayer clientConnection;
    private static volatile Player clientPlayer;

    private PacketDistributor() {
    }

    /** Called by the host when its client connects as this server player, seen on the client as clientPlayer. */
    public static void connectClient(ServerPlayer serverSide, Player clientSide) {
        clientConnection = serverSide;
        clientPlayer = clientSide;
    }

    public static ServerPlayer clientConnection() { return clientConnection; }

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        ServerPlayer sender = clientConnection;
        if (sender == null) throw new IllegalStateException("No connection to a server");
        deliver(payload, true, sender);
        for (CustomPacketPayload p : payloads) deliver(p, true, sender);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        sendOne(player, payload);
        for (CustomPacketPayload p : payloads) sendOne(player, p);
    }

    private static void sendOne(ServerPlayer player, CustomPacketPayload payload) {
        CustomPacketPayload decoded = roundTrip(payload, false);
        ServerPlayer connected = clientConnection;
        if (connected != null && connected.getUUID().equals(player.getUUID()) && clientPlayer != null) {
            handle(decoded, clientPlayer);
        }
    }

    public static void sendToAllPlayers(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        for (ServerPlayer p : currentPlayers()) sendToPlayer(p, payload, payloads);
    }

    private static Iterable<ServerPlayer> currentPlayers() {
        ServerPlayer connected = clientConnection;
        // With no client connected, nobody gets the payload, while NeoForge sends to every player
        // of the running server.
        return connected == null ? java.util.List.of() : connected.getServer().getPlayerList().getPlayers();
    }

    private static void deliver(CustomPacketPayload payload, boolean toServer, Player receiver) {
        handle(roundTrip(payload, toServer), receiver);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> CustomPacketPayload roundTrip(T payload, boolean toServer) {
        PayloadRegistrar.Registration<T> reg = (PayloadRegistrar.Registration<T>) PayloadRegistrar.registration(payload.type().id());
        if (reg == null) throw new IllegalStateException("Unknown custom packet payload: " + payload.type().id());
        if (reg.toServer() != toServer) {
            throw new IllegalStateException("Payload " + payload.type().id() + " may not be sent to the " + (toServer ? "server" : "client"));
        }
        // The buffer has no registry access, where NeoForge's connection buffers carry the game's
        // registries for codecs to use.
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), null);
        try {
            ((net.minecraft.network.codec.StreamCodec<RegistryFriendlyByteBuf, T>) reg.codec()).encode(buf, payload);
            return reg.codec().decode(buf);
        } finally {
            buf.release();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void handle(T payload, Player receiver) {
        PayloadRegistrar.Registration<T> reg = (PayloadRegistrar.Registration<T>) PayloadRegistrar.registration(payload.type().id());
        reg.handler().handle(payload, new IPayloadContext() {
            @Override public Player player() { return receiver; }

            // Runs the task at once on the caller's thread and returns it completed, where
            // NeoForge queues it for the receiving side's main thread.
            @Override public CompletableFuture<Void> enqueueWork(Runnable task) {
                task.run();
                return CompletableFuture.completedFuture(null);
            }
        });
    }
}
