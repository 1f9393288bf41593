// Stand-in for Minecraft's net.minecraft.world.scores.Team: what a scoreboard team shares.
package net.minecraft.world.scores;

public abstract class Team {
    public abstract String getName();

    public enum Visibility { ALWAYS, NEVER, HIDE_FOR_OTHER_TEAMS, HIDE_FOR_OWN_TEAM }
}
