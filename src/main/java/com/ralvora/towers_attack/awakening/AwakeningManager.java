/*
 * Every 100 server ticks, or at once through forceUpdate, ranks the online players of each
 * awakening path by GP. It then sets each player's nametag prefix and attribute bonuses from their
 * rank, and sends every player a leaderboard snapshot. update runs three passes in a fixed order.
 * The first builds the sorted lists per type and tracks leaders. The second uses those lists and
 * the game-rule limits to apply prefixes and stats. The third syncs clients. The static timer and
 * lastRank1 are shared by all calls and live only in memory, so the first leader seen after a
 * start is recorded without a broadcast.
 */
package com.ralvora.towers_attack.awakening;

import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.leveling.PlayerLeveling;
import com.ralvora.towers_attack.network.SyncAwakeningPacket;
import com.ralvora.towers_attack.titles.TitleDefinition;
import com.ralvora.towers_attack.titles.TitleManager;
import com.ralvora.towers_attack.world.ModGameRules;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.Team;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "gimrstowerattack")
public class AwakeningManager {
    /**
     * Counts Post ticks since the last update; forceUpdate resets it, so the next scheduled update
     * comes a full 100 ticks after a forced one.
     */
    private static int timer = 0;
    /**
     * Last known rank-1 player per type; entries are never removed, so a leader who drops off and
     * later returns as the same leader triggers no announcement.
     */
    private static final Map<AwakeningType, UUID> lastRank1 = new HashMap<>();

    // --- ATTRIBUTE IDS ---
    private static final ResourceLocation ID_HP = ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "awakening_hp");
    /**
     * Fixed IDs let applyModifier find and replace its own modifier on each update instead of
     * stacking a new one every 5 seconds.
     */
    private static final ResourceLocation ID_DMG = ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "awakening_dmg");
    private static final ResourceLocation ID_ARMOR = ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "awakening_armor");

    @SubscribeEvent
    public static void onTick(ServerTickEvent.Post event) {
        timer++;
        if (timer >= 100) { // Update every 5 seconds
            timer = 0;
            update(event.getServer());
        }
    }

    /**
     * A null server is ignored; otherwise the update runs right away.
     */
    public static void forceUpdate(MinecraftServer server) {
        if(server != null) {
            timer = 0;
            update(server);
        }
    }

    private static void update(MinecraftServer server) {
        List<ServerPlayer> allPlayers = server.getPlayerList().getPlayers();
        Scoreboard scoreboard = server.getScoreboard();

        Map<AwakeningType, List<ServerPlayer>> ranks = new HashMap<>();

        // 1. Calculate Leaderboards
        for (AwakeningType type : AwakeningType.values()) {
            // NONE never gets a list in ranks, which is why the stats pass must check for NONE
            // before calling ranks.get.
            if (type == AwakeningType.NONE) continue;

            // Highest GP first; Stream.sorted is stable on this ordered stream, so tied players
            // keep their player-list order.
            List<ServerPlayer> sorted = allPlayers.stream()
                    .filter(p -> p.getData(ModAttachments.AWAKENING_TYPE.get()) == type)
                    .sorted(Comparator.comparingInt(PlayerLeveling::getGP).reversed())
                    .collect(Collectors.toList());

            ranks.put(type, sorted);

            if (!sorted.isEmpty()) {
                ServerPlayer newLeader = sorted.get(0);
                UUID oldLeaderId = lastRank1.get(type);

                // Announces only a change of leader when a previous leader existed; the first
                // leader recorded for a type is stored silently.
                if (oldLeaderId == null || !oldLeaderId.equals(newLeader.getUUID())) {
                    lastRank1.put(type, newLeader.getUUID());
                    if (oldLeaderId != null) {
                        Component msg = Component.literal("§6§l[!] ")
                                .append(Component.literal(newLeader.getGameProfile().getName()).withStyle(ChatFormatting.WHITE))
                                .append(Component.literal(" has claimed the title of " + type.getRankTitle(1) + " " + type.getDisplayName() + "!").withStyle(type.getColor()));
                        server.getPlayerList().broadcastSystemMessage(msg, false);
                    }
                }
            }
        }

        // 2. Apply Stats & Names
        for (ServerPlayer p : allPlayers) {
            AwakeningType type = p.getData(ModAttachments.AWAKENING_TYPE.get());
            int rank = 0;

            if (type != AwakeningType.NONE) {
                List<ServerPlayer> list = ranks.get(type);
                // The player's index in their own type's list gives the rank only when it is below
                // the game-rule limit. For example, with a limit of 3, index 2 gives rank 3 and
                // index 3 gives rank 0. A limit of 0 or less ranks nobody.
                int myIndex = list.indexOf(p);
                int limit = getLimit(server, type);

                if (myIndex >= 0 && myIndex < limit) {
                    rank = myIndex + 1;
                }
            }

            // Update Nametags
            updatePlayerPrefix(p, rank, type);

            // Apply Combat Buffs
            applyAwakeningStats(p, type, rank);
        }

        // 3. Dynamic Sync
        for (ServerPlayer p : allPlayers) {
            Map<AwakeningType, List<AwakeningEntry>> dynamicRanks = new HashMap<>();
            for (Map.Entry<AwakeningType, List<ServerPlayer>> entry : ranks.entrySet()) {
                // Each list is capped at 8 entries regardless of the game-rule limit, so players
                // past the limit still appear with their GP.
                List<AwakeningEntry> conditionalList = entry.getValue().stream()
                        .limit(8)
                        .map(sp -> new AwakeningEntry(sp.getGameProfile().getName(), PlayerLeveling.getGP(sp)))
                        .collect(Collectors.toList());
                dynamicRanks.put(entry.getKey(), conditionalList);
            }
            // Every recipient gets all the lists, plus their own awakening type, so the client can
            // find its own path.
            PacketDistributor.sendToPlayer(p, new SyncAwakeningPacket(p.getData(ModAttachments.AWAKENING_TYPE.get()), dynamicRanks));
        }
    }

    /**
     * Uses one scoreboard team per player, named gimr_display_ plus the player name. It is created
     * once with friendly fire on and name tags always shown, then reused, with its prefix rebuilt
     * on each update.
     */
    private static void updatePlayerPrefix(ServerPlayer player, int rank, AwakeningType type) {
        MinecraftServer server = player.getServer();
        if (server == null) return;
        Scoreboard sb = server.getScoreboard();
        String p = player.getGameProfile().getName();
        String teamName = "gimr_display_" + p;

        PlayerTeam team = sb.getPlayerTeam(teamName);
        if (team == null) {
            team = sb.addPlayerTeam(teamName);
            team.setAllowFriendlyFire(true);
            team.setNameTagVisibility(Team.Visibility.ALWAYS);
        }

        // Stays empty when there is no rank and no valid equipped title, so an old prefix is
        // cleared.
        MutableComponent prefix = Component.empty();

        // Show Awakening Title
        if (rank > 0 && type != AwakeningType.NONE) {
            prefix.append(Component.literal("[" + type.getRankTitle(rank) + "] ").withStyle(type.getColor()));
        }
        // Show Achievement Title (If no awakening title)
        else {
            // The equipped achievement title shows only for unranked players, and only when the id
            // resolves to a known definition.
            String equippedId = TitleManager.getEquipped(player);
            if (equippedId != null && !equippedId.isEmpty()) {
                TitleDefinition def = TitleManager.get(equippedId);
                if (def != null) {
                    prefix.append(Component.literal(def.name() + " ").withStyle(style -> style.withColor(TextColor.fromRgb(def.rarity().color()))));
                }
            }
        }

        team.setPlayerPrefix(prefix);
        sb.addPlayerToTeam(p, team);
    }

    private static void applyAwakeningStats(ServerPlayer player, AwakeningType type, int rank) {
        double hpBonus = 0;
        double dmgBonus = 0;
        double armorBonus = 0;

        if (rank > 0 && type != AwakeningType.NONE) {
            // Bonuses fall by 10% per rank: rank 1 gives 1.0, and rank 11 gives 1.0 - 10 * 0.1 =
            // 0. Later ranks clamp at 0, so they give no bonus even though the player is ranked.
            double multiplier = Math.max(0, 1.0 - ((rank - 1) * 0.1));
            switch (type) {
                case DEMON_LORD -> { hpBonus = 100.0 * multiplier; dmgBonus = 12.0 * multiplier; armorBonus = 20.0 * multiplier; }
                case HERO -> { hpBonus = 150.0 * multiplier; dmgBonus = 5.0 * multiplier; armorBonus = 40.0 * multiplier; }
                case SAGE -> { hpBonus = 80.0 * multiplier; dmgBonus = 8.0 * multiplier; armorBonus = 30.0 * multiplier; }
            }
        }

        // Direct attribute manipulation
        applyModifier(player, Attributes.MAX_HEALTH, ID_HP, hpBonus);
        // A bonus of zero removes the modifier, which is how unranked or NONE players lose their
        // buffs.
        applyModifier(player, Attributes.ATTACK_DAMAGE, ID_DMG, dmgBonus);
        applyModifier(player, Attributes.ARMOR, ID_ARMOR, armorBonus);

        // Messaging
        int oldRank = player.getPersistentData().getInt("gimr_last_awakening_rank");
        // The last rank is kept in persistent data, so messages appear only when the rank changes.
        // A missing key reads as 0, so a new unranked player gets no message.
        if (rank != oldRank) {
            player.getPersistentData().putInt("gimr_last_awakening_rank", rank);
            if (rank > 0) {
                player.displayClientMessage(Component.literal("§6§l[!] §eYour Awakening Rank is now §l" + type.getRankTitle(rank) + "§e!"), false);
                // The (int) casts drop any fractional part of the scaled bonuses.
                player.displayClientMessage(Component.literal("§7God-Tier Buffs: §c+" + (int)hpBonus + " HP §7| §c+" + (int)dmgBonus + " Damage §7| §c+" + (int)armorBonus + " Armor"), false);
            } else {
                player.displayClientMessage(Component.literal("§cYou lost your Awakening Rank buffs."), false);
            }
        }
    }

    /**
     * Zero removes the modifier. Any other amount replaces it only when the stored amount differs,
     * so unchanged ranks cause no attribute churn. Transient modifiers are not saved with the
     * player, so they depend on these periodic updates to be put back.
     */
    private static void applyModifier(ServerPlayer player, Holder<Attribute> attr, ResourceLocation id, double amount) {
        AttributeInstance inst = player.getAttribute(attr);
        if (inst == null) return;
        AttributeModifier mod = inst.getModifier(id);

        if (amount == 0) {
            if (mod != null) inst.removeModifier(id);
        } else {
            if (mod == null || mod.amount() != amount) {
                if (mod != null) inst.removeModifier(id);
                inst.addTransientModifier(new AttributeModifier(id, amount, AttributeModifier.Operation.ADD_VALUE));
            }
        }
    }

    /**
     * Ranked slots per path come from game rules; NONE and any other type get 0.
     */
    private static int getLimit(MinecraftServer server, AwakeningType type) {
        return switch (type) {
            case DEMON_LORD -> server.getGameRules().getInt(ModGameRules.MAX_DEMON_LORDS);
            case HERO -> server.getGameRules().getInt(ModGameRules.MAX_HEROES);
            case SAGE -> server.getGameRules().getInt(ModGameRules.MAX_SAGES);
            default -> 0;
        };
    }
}
