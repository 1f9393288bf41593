// Stand-in for Minecraft's net.minecraft.world.entity.AnimationState: whether an animation runs and since when.
package net.minecraft.world.entity;

import java.util.function.Consumer;

public class AnimationState {
    private long lastTime = Long.MAX_VALUE;
    private long accumulatedTime;

    public void start(int tickCount) {
        this.lastTime = tickCount * 1000L / 20L;
        this.accumulatedTime = 0L;
    }

    public void startIfStopped(int tickCount) { if (!isStarted()) start(tickCount); }

    public void animateWhen(boolean condition, int tickCount) {
        if (condition) startIfStopped(tickCount);
        else stop();
    }

    public void stop() { this.lastTime = Long.MAX_VALUE; }

    public void ifStarted(Consumer<AnimationState> action) { if (isStarted()) action.accept(this); }

    /** Advances the running animation to the given age in ticks, at the given speed. */
    public void updateTime(float ageInTicks, float speed) {
        if (!isStarted()) return;
        long now = (long) (ageInTicks * 1000.0F / 20.0F);
        accumulatedTime += (long) ((now - lastTime) * speed);
        lastTime = now;
    }

    public long getAccumulatedTime() { return accumulatedTime; }

    public boolean isStarted() { return lastTime != Long.MAX_VALUE; }
}
