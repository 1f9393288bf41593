// Stand-in for NeoForge's net.neoforged.neoforge.network.handling.IPayloadContext: where a received payload is handled.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    /** On the server, the player who sent the payload; on the client, the client's own player. */
    Player player();

    /** Runs the work on the receiving side's main thread (in the stand-in: right away, in order). */
    CompletableFuture<Void> enqueueWork(Runnable task);
}
