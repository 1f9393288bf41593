// Stand-in for Minecraft's net.minecraft.client.DeltaTracker: how far the frame is between two ticks.
package net.minecraft.client;

public interface DeltaTracker {
    /** A frame drawn right on a tick. */
    DeltaTracker ZERO = partialTick(0.0F);

    float getGameTimeDeltaTicks();

    float getGameTimeDeltaPartialTick(boolean runsNormally);

    float getRealtimeDeltaTicks();

    /** A frame that is partialTick of the way to the next tick. */
    static DeltaTracker partialTick(float partialTick) {
        return new DeltaTracker() {
            @Override public float getGameTimeDeltaTicks() { return 1.0F; }
            @Override public float getGameTimeDeltaPartialTick(boolean runsNormally) { return partialTick; }
            @Override public float getRealtimeDeltaTicks() { return 1.0F; }
        };
    }
}
