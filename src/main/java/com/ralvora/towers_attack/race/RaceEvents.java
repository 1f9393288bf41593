/*
 * Keeps each player's race bonuses in force on the server and drives the per-player tick systems.
 * Race data from the player's RACE attachment becomes attribute modifiers and a flight permission
 * on every player tick, and again on login, respawn and dimension change. applyModifier makes
 * these repeated calls cheap by touching a modifier only when its amount changes. Each server tick
 * also advances mana, cooldowns, active effects, passive skill attributes and trackers for every
 * online player, with a full client sync every 20 ticks. Fire-immune races have fire damage
 * cancelled.
 */
package com.ralvora.towers_attack.race;

import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.race.abilities.AbilityBase;
import com.ralvora.towers_attack.race.abilities.RaceAbilities;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "gimrstowerattack")
public class RaceEvents {

    /**
     * Fixed IDs, one per bonus, so each later call finds and replaces the same modifier instead of
     * stacking another.
     */
    private static final ResourceLocation ID_SIZE = id("race_size");
    private static final ResourceLocation ID_VIT_HP = id("race_vitality_hp");
    private static final ResourceLocation ID_VIT_ARM = id("race_vitality_armor");
    private static final ResourceLocation ID_STR = id("race_strength");
    private static final ResourceLocation ID_STA = id("race_stamina");

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("gimrstowerattack", path);
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        // Only the server copy of the player is changed; the client half of the tick is ignored.
        if (player.level().isClientSide()) return;
        Race race = player.getData(ModAttachments.RACE.get());
        // Re-applied every tick so a race change takes effect within one tick; unchanged amounts
        // cost only a lookup.
        applyRaceModifiers(player, race);
        applyFlight(player, race);
        // Clamp stored mana to the current max.
        int current = com.ralvora.towers_attack.leveling.ManaEvents.getMana(player);
        int max = com.ralvora.towers_attack.leveling.ManaEvents.getMaxMana(player);
        if (current > max) {
            com.ralvora.towers_attack.leveling.ManaEvents.setMana(player, max);
            com.ralvora.towers_attack.network.PlayerDataSync.syncIfServer(player);
        }
    }

    /**
     * The modifiers are transient, so they are added again here, on respawn and on dimension
     * change instead of waiting for the next tick.
     */
    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof Player player) {
            Race race = player.getData(ModAttachments.RACE.get());
            applyRaceModifiers(player, race);
            applyFlight(player, race);
        }
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof Player player) {
            Race race = player.getData(ModAttachments.RACE.get());
            applyRaceModifiers(player, race);
            applyFlight(player, race);
        }
    }

    @SubscribeEvent
    public static void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof Player player) {
            Race race = player.getData(ModAttachments.RACE.get());
            applyRaceModifiers(player, race);
            applyFlight(player, race);
        }
    }

    @SubscribeEvent
    public static void onServerTick(net.neoforged.neoforge.event.tick.ServerTickEvent.Post event) {
        // True once every 20 server ticks, e.g. tick 40 syncs and tick 41 does not; that is once a
        // second at 20 ticks per second.
        boolean secondTick = event.getServer().getTickCount() % 20 == 0;
        for (var player : event.getServer().getPlayerList().getPlayers()) {
            // These systems run every tick for each online player; only the client sync is
            // throttled.
            com.ralvora.towers_attack.leveling.ManaEvents.tick(player);
            com.ralvora.towers_attack.skills.SkillCooldowns.tick(player);
            com.ralvora.towers_attack.skills.actives.ActiveEffectsState.tick(player);
            com.ralvora.towers_attack.skills.SkillPassiveAttributes.applyAll(player);
            com.ralvora.towers_attack.skills.SkillTrackers.tick(player);
            if (secondTick) {
                com.ralvora.towers_attack.network.PlayerDataSync.sendToClient(player);
            }
        }
    }

    @SubscribeEvent
    public static void onIncomingDamage(net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        Race race = player.getData(ModAttachments.RACE.get());
        // Races without fire immunity return early; for immune races any source tagged as fire is
        // cancelled before it applies.
        if (!race.isFireImmune()) return;
        if (event.getSource().is(net.minecraft.tags.DamageTypeTags.IS_FIRE)) {
            event.setCanceled(true);
        }
    }

    /** Server-side: activates the active ability of the player's race, if it has one. */
    public static void activateRaceAbility(ServerPlayer player) {
        Race race = player.getData(ModAttachments.RACE.get());
        AbilityBase ability = RaceAbilities.byRace(race);
        // A race without an ability gets a chat message and nothing is activated.
        if (ability == null) {
            player.sendSystemMessage(net.minecraft.network.chat.Component.literal("No active ability for this race."));
            return;
        }
        ability.activate(player);
    }

    /**
     * Size becomes a scale multiplier, vitality gives 1 max health and 0.5 armor per point,
     * strength 0.1 attack damage per point, and stamina is a fraction of base speed. E.g.
     * getSizeScale() 1.25 adds 0.25 of base scale, so 1.0 becomes 1.25, while 1.0 gives 0 and
     * removes the modifier; vitality 4 adds 4 health and 2 armor.
     */
    public static void applyRaceModifiers(Player player, Race race) {
        applyModifier(player, Attributes.SCALE, ID_SIZE, race.getSizeScale() - 1.0, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        applyModifier(player, Attributes.MAX_HEALTH, ID_VIT_HP, race.getBonusVitality() * 1.0, AttributeModifier.Operation.ADD_VALUE);
        applyModifier(player, Attributes.ARMOR, ID_VIT_ARM, race.getBonusVitality() * 0.5, AttributeModifier.Operation.ADD_VALUE);
        applyModifier(player, Attributes.ATTACK_DAMAGE, ID_STR, race.getBonusStrength() * 0.1, AttributeModifier.Operation.ADD_VALUE);
        applyModifier(player, Attributes.MOVEMENT_SPEED, ID_STA, race.getBonusStamina(), AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
    }

    /**
     * Zero removes the modifier, a missing or different amount replaces it, an equal amount leaves
     * it alone; a player without the attribute is skipped.
     */
    private static void applyModifier(Player player, net.minecraft.core.Holder<Attribute> attribute, ResourceLocation modifierId, double desiredAmount, AttributeModifier.Operation operation) {
        var instance = player.getAttribute(attribute);
        if (instance == null) return;
        var existing = instance.getModifier(modifierId);
        if (desiredAmount == 0.0) {
            if (existing != null) instance.removeModifier(modifierId);
            return;
        }
        // The amount is recomputed the same way each tick, so an unchanged race never triggers a
        // remove and re-add; removal comes first because the instance rejects a second modifier
        // with the same ID.
        if (existing == null || existing.amount() != desiredAmount) {
            if (existing != null) instance.removeModifier(modifierId);
            instance.addTransientModifier(new AttributeModifier(modifierId, desiredAmount, operation));
        }
    }

    /**
     * mayfly is written only when it differs, and onUpdateAbilities pushes the change to the
     * client.
     */
    private static void applyFlight(Player player, Race race) {
        if (race.canFly()) {
            if (!player.getAbilities().mayfly) {
                player.getAbilities().mayfly = true;
                player.onUpdateAbilities();
            }
        } else {
            // Creative and spectator players keep their flight; anyone else losing it also stops
            // flying at once.
            if (player.getAbilities().mayfly && !player.isCreative() && !player.isSpectator()) {
                player.getAbilities().mayfly = false;
                player.getAbilities().flying = false;
                player.onUpdateAbilities();
            }
        }
    }
}
