/*
 * Turns server-side game events into progress for the class trial and for class quests. Kills,
 * block breaks, crafts and incoming damage call ClassTrial.addProgress or
 * ClassQuestTracker.addProgress with fixed string keys, and the trial handlers follow their
 * updates with PlayerDataSync.sendToClient. Login and a 100-tick server loop backfill the level-25
 * trial step. The loop also compares the active trial part with a value kept in the player's
 * persistent data, to announce part changes and trial completion. The only shared state is the
 * static tick counter, which counts ticks for all players together.
 */
package com.ralvora.towers_attack.event;

import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.classes.ClassManager;
import com.ralvora.towers_attack.classes.ClassQuestTracker;
import com.ralvora.towers_attack.classes.ClassTrial;
import com.ralvora.towers_attack.classes.PlayerClass;
import com.ralvora.towers_attack.leveling.PlayerLeveling;
import com.ralvora.towers_attack.network.PlayerDataSync;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = "gimrstowerattack")
public class ClassEventHandler {

    // ── MOB KILLS ─────────────────────────────────────────────────

    @SubscribeEvent
    public static void onKill(LivingDeathEvent event) {
        // Death events also fire on the client; returning there keeps progress counting on the
        // server copy of the world only.
        if (event.getEntity().level().isClientSide()) return;
        LivingEntity mob = event.getEntity();
        // Player deaths never count as kills, so killing other players gives no progress.
        if (mob instanceof Player) return;
        // Only a ServerPlayer credited with the kill gets progress; mobs that die with no player
        // credit, for example from other mobs or the environment, are ignored.
        if (!(mob.getKillCredit() instanceof net.minecraft.server.level.ServerPlayer player)) return;

        // The registry key prints as namespace:path, for example "minecraft:blaze", which is the
        // form both switches below match.
        String mobId = net.minecraft.core.registries.BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType()).toString();
        // Hostility is judged by the mob type's spawn category, not by its behaviour, so only
        // MONSTER-category types feed the "any kill" counters.
        boolean isHostile = mob.getType().getCategory() == net.minecraft.world.entity.MobCategory.MONSTER;

        // ── Trial progress ────────────────────────────────────────
        if (isHostile) {
            // Each hostile kill adds one to both counters; a wither skeleton, being a MONSTER,
            // also hits its own case in the switch below, so one kill advances three trial keys.
            ClassTrial.addProgress(player, "p1_kill_any", 1);
            ClassTrial.addProgress(player, "p3_kill_total_200", 1);
        }
        // Ids not listed fall through with no default and add nothing.
        switch (mobId) {
            case "minecraft:skeleton"         -> ClassTrial.addProgress(player, "p1_kill_skeleton", 1);
            case "minecraft:wither_skeleton"  -> ClassTrial.addProgress(player, "p2_kill_wither_skeleton", 1);
            case "minecraft:blaze"            -> ClassTrial.addProgress(player, "p2_kill_blaze", 1);
            case "minecraft:enderman"         -> ClassTrial.addProgress(player, "p2_kill_enderman", 1);
        }
        // Sends the updated data once per kill, after the trial steps and before the quest steps
        // below.
        PlayerDataSync.sendToClient(player);

        // ── Class quest progress ──────────────────────────────────
        PlayerClass cls = ClassManager.getClass(player);

        // Kill-type quests
        switch (mobId) {
            // This switch is not gated on the player's class, so one wither skeleton kill adds to
            // both the barbarian and the duelist keys whatever class the player holds.
            case "minecraft:wither_skeleton" -> {
                ClassQuestTracker.addProgress(player, "barbarian_kill_wither_skeleton", 1);
                ClassQuestTracker.addProgress(player, "duelist_kill_wither_skeleton", 1);
            }
            case "minecraft:blaze"          -> ClassQuestTracker.addProgress(player, "monk_kill_blaze", 1);
            case "minecraft:enderman"       -> {
                ClassQuestTracker.addProgress(player, "monk_kill_enderman", 1);
                ClassQuestTracker.addProgress(player, "phantom_kill_enderman", 1);
                ClassQuestTracker.addProgress(player, "guardian_kill_enderman", 1);
            }
            case "minecraft:ravager"        -> ClassQuestTracker.addProgress(player, "barbarian_kill_ravager", 1);
            case "minecraft:warden"         -> ClassQuestTracker.addProgress(player, "pally_warden", 1);
            case "minecraft:elder_guardian" -> ClassQuestTracker.addProgress(player, "paladin_kill_elder_guardian", 1);
            case "minecraft:ender_dragon"   -> ClassQuestTracker.addProgress(player, "sorc_dragons", 1);
            case "minecraft:wither"         -> ClassQuestTracker.addProgress(player, "demo_withers", 1);
        }

        // Kill any hostile
        if (isHostile) {
            if (cls == PlayerClass.KNIGHT)   ClassQuestTracker.addProgress(player, "knight_kills", 1);
            if (cls == PlayerClass.ASSASSIN) ClassQuestTracker.addProgress(player, "assassin_kill_any", 1);
        }

        // Kill any mob, or a mob killed in the way the quest names
        var source = event.getSource();
        boolean magic = source.is(net.minecraft.world.damagesource.DamageTypes.MAGIC)
                || source.is(net.minecraft.world.damagesource.DamageTypes.INDIRECT_MAGIC);
        // Each class maps to at most one kill quest key; null means the class has none or this
        // kill did not meet its condition. The selector must not be null, since a Java switch on a
        // null enum throws NullPointerException.
        String killQuest = switch (cls) {
            case WARLOCK -> "warlock_kills";
            case DRUID -> "druid_kills";
            case SHAMAN -> "shaman_kills";
            case CHAMPION -> "champ_kills";
            case GRANDMASTER -> "gm_kills";
            case SWASHBUCKLER -> "swash_kills";
            case TEMPLAR -> "temp_kills";
            case SOUL_REAPER -> "reap_kills";
            case JUSTICAR -> "just_kills";
            // Only damage typed MAGIC or INDIRECT_MAGIC counts for the three caster classes; a
            // killing blow from fire or a sword gives null.
            case MAGE -> magic ? "mage_kills" : null;
            case WIZARD -> magic ? "wiz_magic_kills" : null;
            case ELEMENTALIST -> magic ? "elem_kills" : null;
            // The direct entity is the projectile itself, so only a killing hit from an arrow
            // counts; a ranger finishing a mob in melee gets null.
            case RANGER -> source.getDirectEntity() instanceof net.minecraft.world.entity.projectile.AbstractArrow ? "ranger_kills" : null;
            // The direct entity equals the player only when the player struck the blow in person;
            // a kill by the player's arrow has the arrow as its direct entity and does not count.
            case SHAPESHIFTER -> source.getDirectEntity() == player ? "shape_melee" : null;
            // Distance is measured in blocks at the moment of death: 30.0 counts, 29.9 does not.
            case MARKSMAN -> mob.distanceTo(player) >= 30 ? "marks_long_kills" : null;
            // From behind: the player stands on the side the mob faces away from.
            case NIGHTBLADE -> mob.getLookAngle().dot(player.position().subtract(mob.position())) < 0 ? "nb_behind" : null;
            default -> null;
        };
        if (killQuest != null) ClassQuestTracker.addProgress(player, killQuest, 1);
    }

    // ── MINING ────────────────────────────────────────────────────

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Restricting to ServerPlayer keeps the handler to players on the server side.
        if (!(event.getPlayer() instanceof net.minecraft.server.level.ServerPlayer player)) return;
        var block = event.getState().getBlock();

        // Stone and deepslate variants count alike, one point per block; the checks are separate
        // ifs, but a block can match only one of them.
        if (block == Blocks.IRON_ORE || block == Blocks.DEEPSLATE_IRON_ORE)
            ClassTrial.addProgress(player, "p1_mine_iron", 1);
        if (block == Blocks.OBSIDIAN)
            ClassTrial.addProgress(player, "p2_mine_obsidian", 1);
        if (block == Blocks.ANCIENT_DEBRIS)
            ClassTrial.addProgress(player, "p2_mine_debris", 1);
        if (block == Blocks.DIAMOND_ORE || block == Blocks.DEEPSLATE_DIAMOND_ORE)
            ClassTrial.addProgress(player, "p3_mine_diamonds", 1);

        // Syncs on every break, including blocks that matched none of the checks above.
        PlayerDataSync.sendToClient(player);
    }

    // ── CRAFTING ──────────────────────────────────────────────────

    @SubscribeEvent
    public static void onCraft(PlayerEvent.ItemCraftedEvent event) {
        if (!(event.getEntity() instanceof net.minecraft.server.level.ServerPlayer player)) return;
        ItemStack crafted = event.getCrafting();
        // An empty crafted stack returns before any sync.
        if (crafted.isEmpty()) return;
        // Progress grows by the stack size, so a craft that yields one ingot adds 1.
        if (crafted.is(Items.NETHERITE_INGOT))
            ClassTrial.addProgress(player, "p3_craft_netherite", crafted.getCount());
        PlayerDataSync.sendToClient(player);
    }

    // ── LOGIN ─────────────────────────────────────────────────────

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof net.minecraft.server.level.ServerPlayer sp)) return;
        // Class attribute effects are reapplied on each login.
        ClassManager.applyClassAttributes(sp);
        // Backfill the level-25 requirement for players who already reached it
        int level = PlayerLeveling.getLevel(sp);
        // setProgress writes an absolute 25 rather than adding, so repeating it leaves the value
        // unchanged; the server tick repeats it anyway, and this call makes it take effect at
        // once.
        if (level >= 25) {
            ClassTrial.setProgress(sp, "p3_reach_level", 25);
        }
    }

    // ── CLASS QUEST: LIVING INCOMING DAMAGE ──────────────────────

    @SubscribeEvent
    public static void onPlayerDamage(LivingIncomingDamageEvent event) {
        // Only damage coming to a server player counts; damage to mobs or other entities returns
        // here.
        if (!(event.getEntity() instanceof net.minecraft.server.level.ServerPlayer player)) return;
        PlayerClass cls = ClassManager.getClass(player);

        // Paladin B: total damage taken
        if (cls == PlayerClass.PALADIN_B)
            ClassQuestTracker.addProgress(player, "paladin_block", (int) event.getAmount());

        // Guardian: damage taken
        if (cls == PlayerClass.GUARDIAN)
            ClassQuestTracker.addProgress(player, "guard_block", (int) event.getAmount());

        // Barbarian and Viking: damage taken
        if (cls == PlayerClass.BARBARIAN)
            ClassQuestTracker.addProgress(player, "barb_dmg", (int) event.getAmount());
        // Like the three above, this casts the float amount to int and drops the fraction: a 3.7
        // hit adds 3 and a 0.5 hit adds 0.
        if (cls == PlayerClass.VIKING)
            ClassQuestTracker.addProgress(player, "viking_tank", (int) event.getAmount());

        // Berserker: a hit that brings the player down to 10 HP or less without killing
        float after = player.getHealth() - event.getAmount();
        // Example: with 14 health, a 5 hit leaves 9 and counts, while a 14 hit leaves 0 and does
        // not; a player already at 10 or below never counts.
        if (cls == PlayerClass.BERSERKER && player.getHealth() > 10 && after <= 10 && after > 0)
            ClassQuestTracker.addProgress(player, "zerk_low_hp", 1);
    }

    // ── SERVER TICK: TRIAL COMPLETION CHECK + PART ADVANCEMENT ───

    private static int tickCounter = 0;

    /**
     * tickCounter is static and shared, so the loop below runs once every 100 post-ticks for the
     * whole server, not per player.
     */
    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        tickCounter++;
        if (tickCounter < 100) return; // check every 5 seconds
        tickCounter = 0;

        for (net.minecraft.server.level.ServerPlayer player : event.getServer().getPlayerList().getPlayers()) {
            // Backfill level-25 for existing players
            int level = PlayerLeveling.getLevel(player);
            // The same repeatable backfill as on login, which also catches players who reach level
            // 25 while online.
            if (level >= 25) ClassTrial.setProgress(player, "p3_reach_level", 25);

            // Notify on part advancement
            int currentPart = ClassTrial.activePart(player);
            // getInt returns 0 for a missing key, so 0 marks a player this check has not seen yet.
            int lastKnownPart = player.getPersistentData().getInt("gimr_last_active_part");
            // The first sighting only records the part, so no announcement is made for the part
            // the player was already in when tracking began.
            if (lastKnownPart == 0) {
                player.getPersistentData().putInt("gimr_last_active_part", currentPart);
            } else if (currentPart != lastKnownPart) {
                player.getPersistentData().putInt("gimr_last_active_part", currentPart);
                // Only a change to part 2 or 3 prints a message; any other change, such as back to
                // 1, is stored silently. For example, a stored 1 and a current 2 print the Part II
                // line and store 2.
                if (currentPart == 2) {
                    player.displayClientMessage(
                        net.minecraft.network.chat.Component.literal("§6✦ §fPart II — The Deep Descent §7has begun.")
                            .withStyle(net.minecraft.ChatFormatting.GOLD), false
                    );
                } else if (currentPart == 3) {
                    player.displayClientMessage(
                        net.minecraft.network.chat.Component.literal("§6✦ §fPart III — The Final Gauntlet §7has begun.")
                            .withStyle(net.minecraft.ChatFormatting.GOLD), false
                    );
                }
            }

            // The completion flag is read from a data attachment; this handler only reads it and
            // never writes it.
            boolean wasComplete = player.getData(ModAttachments.CLASS_TRIAL_COMPLETE.get());
            // The announcement needs the flag to be false and ClassTrial.isComplete to be true in
            // the same check.
            if (!wasComplete && ClassTrial.isComplete(player)) {
                // Announce completion to the player
                player.displayClientMessage(
                    net.minecraft.network.chat.Component.literal("§6✦ §fYour Class Trial is complete! §6✦")
                        .withStyle(net.minecraft.ChatFormatting.GOLD, net.minecraft.ChatFormatting.BOLD), false
                );
                player.displayClientMessage(
                    net.minecraft.network.chat.Component.literal("§7Open the Class tab to choose your class.")
                        .withStyle(net.minecraft.ChatFormatting.GRAY), false
                );
                // Sends the player's data right after the completion messages.
                PlayerDataSync.sendToClient(player);
            }
        }
    }
}
