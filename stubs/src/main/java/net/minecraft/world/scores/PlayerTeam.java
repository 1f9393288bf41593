// Stand-in for Minecraft's net.minecraft.world.scores.PlayerTeam: a named team with a name prefix and suffix.
package net.minecraft.world.scores;

import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class PlayerTeam extends Team {
    private final String name;
    private final Set<String> players = new LinkedHashSet<>();
    private Component playerPrefix = Component.empty();
    private Component playerSuffix = Component.empty();
    private boolean allowFriendlyFire = true;
    private Visibility nameTagVisibility = Visibility.ALWAYS;

    /**
     * The scoreboard is ignored, so no setter tells it of a change, unlike Minecraft's.
     */
    public PlayerTeam(Scoreboard scoreboard, String name) { this.name = name; }

    @Override public String getName() { return name; }
    public Set<String> getPlayers() { return players; }
    public Component getPlayerPrefix() { return playerPrefix; }
    public void setPlayerPrefix(Component prefix) { this.playerPrefix = prefix == null ? Component.empty() : prefix; }
    public Component getPlayerSuffix() { return playerSuffix; }
    public void setPlayerSuffix(Component suffix) { this.playerSuffix = suffix == null ? Component.empty() : suffix; }
    public boolean isAllowFriendlyFire() { return allowFriendlyFire; }
    public void setAllowFriendlyFire(boolean allow) { this.allowFriendlyFire = allow; }
    public Visibility getNameTagVisibility() { return nameTagVisibility; }
    public void setNameTagVisibility(Visibility visibility) { this.nameTagVisibility = visibility; }

    /**
     * Unlike Minecraft's, no team colour styles the name.
     */
    public MutableComponent getFormattedName(Component name) {
        return Component.empty().append(playerPrefix).append(name).append(playerSuffix);
    }

    public static MutableComponent formatNameForTeam(Team team, Component name) {
        return team instanceof PlayerTeam t ? t.getFormattedName(name) : name.copy();
    }
}
