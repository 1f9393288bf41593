/*
 * Runs the class ability of a server player. It looks up the player's class and stops when the
 * class is NONE or the player's cooldown is still running. Otherwise it runs that class's fixed
 * sequence of AbilityHelpers calls and direct heal, absorption or experience changes, then records
 * a new cooldown. The cooldown length comes from the class tier through baseCooldown. The expiry
 * is stored as an absolute game-time tick in one static map keyed by player UUID, which every call
 * shares. The cooldown, quest progress for two classes and the sound are applied only after the
 * effects run, so a call that returns early changes none of them.
 */
package com.ralvora.towers_attack.classes;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;

/**
 * Static-only holder whose one piece of state is the cooldowns map, so one table serves every
 * player for as long as the class is loaded.
 */
public final class ClassAbilityHandler {
    /**
     * Private constructor so the class is never instantiated; callers use the static
     * useClassAbility.
     */
    private ClassAbilityHandler() {}

    /**
     * Maps a player's UUID to the game-time tick from which their next ability is allowed. The map
     * is keyed by UUID rather than by the ServerPlayer object, so an entry still applies to the
     * same player when a new ServerPlayer instance replaces the old one, as happens on respawn.
     * ConcurrentHashMap allows reads and writes from several threads without extra locking.
     */
    private static final Map<UUID, Long> cooldowns = new ConcurrentHashMap<>();

    /**
     * Reads the stored expiry and compares it with the current tick of the player's level. A
     * player with no entry, such as one who has never used an ability, gets null from the map and
     * is treated as ready.
     */
    private static boolean onCooldown(ServerPlayer p) {
        Long until = cooldowns.get(p.getUUID());
        // Strict less-than: with an expiry of 1480 the player is blocked at tick 1479 and is free
        // again at tick 1480 exactly.
        return until != null && p.level().getGameTime() < until;
    }

    /**
     * Stores an absolute expiry tick rather than a remaining count, so nothing has to count the
     * map down each tick. A later put for the same UUID simply replaces the older value.
     */
    private static void setCooldown(ServerPlayer p, int ticks) {
        // Example: a use at game time 1000 with 480 ticks stores 1480, which onCooldown then
        // compares against.
        cooldowns.put(p.getUUID(), p.level().getGameTime() + ticks);
    }

    /**
     * Handles one ability activation. The two guard checks run first, then the class effects, and
     * only then the cooldown, the quest progress and the sound. A rejected call therefore has no
     * side effects at all.
     */
    public static void useClassAbility(ServerPlayer player) {
        // The class is looked up on every call rather than cached here. The cooldown is stored per
        // player, not per class, so switching class does not clear a running cooldown.
        PlayerClass pc = ClassManager.getClass(player);
        // A player without a class returns here before any cooldown is read or written, so they
        // get no effect, no sound and no map entry.
        if (pc == PlayerClass.NONE) return;
        // A call during the cooldown is dropped silently. It neither resets nor extends the
        // existing expiry, because setCooldown is never reached.
        if (onCooldown(player)) return;

        // The length is fixed before the effects run and depends only on the tier, not on which
        // branch executes. A null class would pass both checks above and then throw a
        // NullPointerException at pc.getTier() inside baseCooldown, before any effect runs.
        int cooldown = baseCooldown(pc);

        // Arrow-form cases do not fall through, so exactly one block runs per call. Inside a block
        // the calls execute in the order written, all within this same server tick. The numeric
        // arguments go straight to AbilityHelpers and are not checked here.
        switch (pc) {
            case KNIGHT -> {
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_RESISTANCE, 240, 1);
                AbilityHelpers.buffAllies(player, 10, MobEffects.DAMAGE_RESISTANCE, 200, 0);
            }
            case CHAMPION -> {
                AbilityHelpers.damageBurst(player, 4, 15, 1.2);
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_BOOST, 200, 2);
            }
            case PALADIN -> {
                AbilityHelpers.shieldSelf(player, 12, 100);
                AbilityHelpers.buffAllies(player, 8, MobEffects.DAMAGE_RESISTANCE, 200, 1);
            }
            case WARLORD -> {
                AbilityHelpers.damageBurst(player, 6, 22, 1.8);
                AbilityHelpers.debuffArea(player, 6, MobEffects.MOVEMENT_SLOWDOWN, 120, 2);
            }
            case DREADKNIGHT -> {
                AbilityHelpers.damageBurst(player, 5, 18, 1.0);
                // heal adds to the player's current health and the game caps the result at maximum
                // health, so healing a player at full health changes nothing.
                player.heal(8);
                AbilityHelpers.debuffArea(player, 5, MobEffects.WEAKNESS, 160, 1);
            }
            case CRUSADER -> {
                AbilityHelpers.dash(player, 5);
                AbilityHelpers.damageBurst(player, 3, 20, 1.5);
                AbilityHelpers.buffSelf(player, MobEffects.ABSORPTION, 200, 2);
            }
            case INQUISITOR -> {
                AbilityHelpers.damageTarget(player, 25, 30);
                AbilityHelpers.debuffArea(player, 10, MobEffects.GLOWING, 400, 0);
                AbilityHelpers.debuffArea(player, 10, MobEffects.WEAKNESS, 200, 2);
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_BOOST, 200, 2);
            }
            case BARBARIAN -> {
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_BOOST, 200, 2);
                AbilityHelpers.buffSelf(player, MobEffects.MOVEMENT_SPEED, 200, 1);
            }
            case BERSERKER -> {
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_BOOST, 240, 3);
                AbilityHelpers.buffSelf(player, MobEffects.MOVEMENT_SPEED, 240, 2);
            }
            case VIKING -> {
                AbilityHelpers.lightningAt(player, 5, true);
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_BOOST, 200, 2);
            }
            case BLOODREAVER -> {
                AbilityHelpers.damageBurst(player, 5, 20, 1.0);
                // Heals 20 health points, ten hearts, after the burst. Nothing here checks whether
                // the burst hit anything, so the heal always applies.
                player.heal(20);
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_BOOST, 200, 2);
            }
            case JUGGERNAUT -> {
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_RESISTANCE, 240, 2);
                AbilityHelpers.buffSelf(player, MobEffects.MOVEMENT_SPEED, 240, 2);
                AbilityHelpers.buffSelf(player, MobEffects.JUMP, 240, 2);
                AbilityHelpers.buffSelf(player, MobEffects.ABSORPTION, 240, 2);
                // Sets absorption to exactly 10 after the ABSORPTION buff call, replacing the
                // current amount rather than adding to it. DIVINE_DUELIST, DRUID, DEATHLESS and
                // AEGIS use the same pattern with 8, 8, 20 and 20.
                player.setAbsorptionAmount(10);
            }
            case VALHALLA -> {
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_BOOST, 160, 4);
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_RESISTANCE, 160, 3);
                AbilityHelpers.buffSelf(player, MobEffects.REGENERATION, 160, 3);
                AbilityHelpers.buffSelf(player, MobEffects.MOVEMENT_SPEED, 160, 2);
            }
            case WARLORD_B -> {
                AbilityHelpers.damageBurst(player, 8, 30, 2.0);
                AbilityHelpers.debuffArea(player, 8, MobEffects.MOVEMENT_SLOWDOWN, 160, 2);
                AbilityHelpers.debuffArea(player, 8, MobEffects.WEAKNESS, 160, 1);
            }
            case MONK -> {
                AbilityHelpers.buffSelf(player, MobEffects.MOVEMENT_SPEED, 200, 2);
                AbilityHelpers.buffSelf(player, MobEffects.JUMP, 200, 1);
            }
            case GRANDMASTER -> {
                AbilityHelpers.damageBurst(player, 4, 18, 0.5);
                AbilityHelpers.buffSelf(player, MobEffects.MOVEMENT_SPEED, 200, 2);
                AbilityHelpers.buffSelf(player, MobEffects.JUMP, 200, 2);
            }
            case WINDWALKER -> {
                AbilityHelpers.dash(player, 8);
                AbilityHelpers.buffSelf(player, MobEffects.INVISIBILITY, 100, 0);
                AbilityHelpers.buffSelf(player, MobEffects.MOVEMENT_SPEED, 160, 3);
            }
            case DIVINE_MONK -> {
                AbilityHelpers.damageBurst(player, 5, 22, 0.8);
                player.heal(10);
                AbilityHelpers.buffAllies(player, 8, MobEffects.REGENERATION, 160, 1);
            }
            case DEMON_MONK -> {
                AbilityHelpers.damageBurst(player, 5, 25, 0.8);
                AbilityHelpers.debuffArea(player, 5, MobEffects.WITHER, 160, 1);
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_BOOST, 160, 2);
            }
            case STORMFIST -> {
                // lightningAt is called twice here, first with 4 and then with 8, both with the
                // same flag. ELEMENTALIST and STORMBRINGER add a third call with 12.
                AbilityHelpers.lightningAt(player, 4, true);
                AbilityHelpers.lightningAt(player, 8, true);
                AbilityHelpers.buffSelf(player, MobEffects.MOVEMENT_SPEED, 200, 2);
            }
            case ASURA -> {
                // Six separate damageTarget calls in a row within this one activation, not spread
                // out over time. Each call gets the same two arguments.
                for (int i = 0; i < 6; i++) AbilityHelpers.damageTarget(player, 6, 8);
                AbilityHelpers.buffSelf(player, MobEffects.MOVEMENT_SPEED, 200, 3);
            }
            case ASSASSIN -> {
                AbilityHelpers.buffSelf(player, MobEffects.INVISIBILITY, 100, 0);
                AbilityHelpers.buffSelf(player, MobEffects.MOVEMENT_SPEED, 100, 2);
            }
            case DUELIST -> {
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_BOOST, 200, 2);
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_RESISTANCE, 200, 1);
                AbilityHelpers.buffSelf(player, MobEffects.MOVEMENT_SPEED, 200, 1);
            }
            case NIGHTBLADE -> {
                AbilityHelpers.blinkBehind(player, 15);
                AbilityHelpers.damageTarget(player, 5, 30);
                AbilityHelpers.buffSelf(player, MobEffects.INVISIBILITY, 80, 0);
            }
            case DIVINE_DUELIST -> {
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_BOOST, 240, 3);
                AbilityHelpers.buffSelf(player, MobEffects.MOVEMENT_SPEED, 240, 2);
                AbilityHelpers.buffSelf(player, MobEffects.ABSORPTION, 240, 1);
                player.setAbsorptionAmount(8);
            }
            case DEMONIC_DUELIST -> {
                AbilityHelpers.damageBurst(player, 6, 25, 1.0);
                AbilityHelpers.debuffArea(player, 6, MobEffects.WITHER, 200, 2);
                player.heal(15);
            }
            case SHADOWLORD -> {
                AbilityHelpers.summonMobs(player, EntityType.ZOMBIE, 2);
                AbilityHelpers.buffSelf(player, MobEffects.INVISIBILITY, 160, 0);
                AbilityHelpers.damageBurst(player, 6, 20, 1.0);
            }
            case VOIDWALKER -> {
                AbilityHelpers.dash(player, 12);
                AbilityHelpers.buffSelf(player, MobEffects.INVISIBILITY, 120, 0);
                AbilityHelpers.buffSelf(player, MobEffects.MOVEMENT_SPEED, 200, 3);
                AbilityHelpers.damageBurst(player, 4, 25, 0.8);
            }
            case ROGUE -> {
                AbilityHelpers.buffSelf(player, MobEffects.INVISIBILITY, 120, 0);
            }
            case THIEF -> {
                AbilityHelpers.buffSelf(player, MobEffects.INVISIBILITY, 120, 0);
                AbilityHelpers.buffSelf(player, MobEffects.MOVEMENT_SPEED, 160, 2);
                // giveExperiencePoints adds raw experience points, not levels. The share of a
                // level that 20 points fills depends on the player's current level. MASTER_BURGLAR
                // below gives 50 the same way.
                player.giveExperiencePoints(20);
            }
            case SWASHBUCKLER -> {
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_RESISTANCE, 200, 2);
                AbilityHelpers.buffSelf(player, MobEffects.MOVEMENT_SPEED, 200, 2);
            }
            case TRICKSTER -> {
                AbilityHelpers.summonMobs(player, EntityType.ZOMBIE, 3);
                AbilityHelpers.buffSelf(player, MobEffects.INVISIBILITY, 120, 0);
            }
            case MASTER_BURGLAR -> {
                AbilityHelpers.buffSelf(player, MobEffects.INVISIBILITY, 160, 0);
                AbilityHelpers.buffSelf(player, MobEffects.MOVEMENT_SPEED, 200, 3);
                player.giveExperiencePoints(50);
            }
            case PIRATE_KING -> {
                AbilityHelpers.damageBurst(player, 10, 30, 2.5);
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_BOOST, 200, 2);
            }
            case CORSAIR -> {
                // Eight back-to-back damageTarget calls with identical arguments. Among the
                // repeated single-target loops only BLADE_DANCER's ten is larger; ASURA uses six
                // and SORCERER three.
                for (int i = 0; i < 8; i++) AbilityHelpers.damageTarget(player, 6, 6);
                AbilityHelpers.buffSelf(player, MobEffects.MOVEMENT_SPEED, 200, 2);
            }
            // shootFireball receives only the player and no numeric arguments from here, unlike
            // the other helpers. PYROMANCER calls it too and then follows it with a burst.
            case MAGE -> {
                AbilityHelpers.shootFireball(player);
            }
            case WIZARD -> {
                AbilityHelpers.damageBurst(player, 5, 15, 0.6);
                AbilityHelpers.debuffArea(player, 5, MobEffects.MOVEMENT_SLOWDOWN, 160, 2);
                // The particle type is written out in full because ParticleTypes is not imported
                // at the top of the file. The same holds for every vfx call below.
                AbilityHelpers.vfx(player, net.minecraft.core.particles.ParticleTypes.SNOWFLAKE, 8);
            }
            case SORCERER -> {
                // Three damageTarget calls with the same arguments run one after another before
                // the particle effect is sent.
                for (int i = 0; i < 3; i++) AbilityHelpers.damageTarget(player, 20, 12);
                AbilityHelpers.vfx(player, net.minecraft.core.particles.ParticleTypes.ENCHANT, 8);
            }
            case ARCHMAGE -> {
                AbilityHelpers.damageBurst(player, 10, 35, 2.0);
                AbilityHelpers.debuffArea(player, 10, MobEffects.MOVEMENT_SLOWDOWN, 100, 1);
                AbilityHelpers.vfx(player, net.minecraft.core.particles.ParticleTypes.FLAME, 20);
            }
            case CHRONOMANCER -> {
                AbilityHelpers.debuffArea(player, 8, MobEffects.MOVEMENT_SLOWDOWN, 200, 4);
                AbilityHelpers.debuffArea(player, 8, MobEffects.WEAKNESS, 200, 2);
                AbilityHelpers.buffSelf(player, MobEffects.MOVEMENT_SPEED, 200, 3);
            }
            case DRAGON_SORCERER -> {
                AbilityHelpers.damageBurst(player, 8, 30, 1.5);
                AbilityHelpers.vfx(player, net.minecraft.core.particles.ParticleTypes.DRAGON_BREATH, 30);
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_BOOST, 200, 2);
            }
            case ELEMENTAL_LORD -> {
                AbilityHelpers.damageBurst(player, 10, 25, 1.5);
                AbilityHelpers.lightningAt(player, 4, true);
                AbilityHelpers.lightningAt(player, 8, true);
                AbilityHelpers.debuffArea(player, 10, MobEffects.MOVEMENT_SLOWDOWN, 160, 2);
            }
            case WARLOCK -> {
                // The last damageBurst argument is written as 0 here, while other calls pass
                // decimals such as 1.2. The parameter therefore takes a double, and this int
                // literal widens to 0.0. SUNPRIEST, ARCHDRUID, SOUL_REAPER and HARVESTER do the
                // same.
                AbilityHelpers.damageBurst(player, 5, 12, 0);
                player.heal(8);
                AbilityHelpers.vfx(player, net.minecraft.core.particles.ParticleTypes.SOUL, 6);
            }
            case DEMONOLOGIST -> {
                AbilityHelpers.summonMobs(player, EntityType.BLAZE, 2);
                AbilityHelpers.buffSelf(player, MobEffects.FIRE_RESISTANCE, 200, 0);
            }
            case HEXBLADE -> {
                AbilityHelpers.debuffArea(player, 8, MobEffects.WEAKNESS, 200, 2);
                AbilityHelpers.debuffArea(player, 8, MobEffects.WITHER, 160, 1);
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_BOOST, 200, 2);
            }
            case DEMON_PRINCE -> {
                AbilityHelpers.summonMobs(player, EntityType.WITHER_SKELETON, 3);
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_BOOST, 240, 3);
                AbilityHelpers.buffSelf(player, MobEffects.FIRE_RESISTANCE, 240, 0);
            }
            case VOID_CALLER -> {
                AbilityHelpers.damageBurst(player, 8, 28, 1.5);
                AbilityHelpers.debuffArea(player, 8, MobEffects.DARKNESS, 120, 0);
                AbilityHelpers.vfx(player, net.minecraft.core.particles.ParticleTypes.SCULK_SOUL, 15);
            }
            case DEATHKNIGHT -> {
                AbilityHelpers.pullTarget(player, 20, 25);
                AbilityHelpers.debuffArea(player, 4, MobEffects.WITHER, 200, 2);
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_RESISTANCE, 200, 2);
            }
            case SOULBINDER -> {
                AbilityHelpers.damageTarget(player, 15, 25);
                player.heal(25);
                AbilityHelpers.buffSelf(player, MobEffects.REGENERATION, 200, 2);
                AbilityHelpers.vfx(player, net.minecraft.core.particles.ParticleTypes.SOUL_FIRE_FLAME, 8);
            }
            case CLERIC -> {
                AbilityHelpers.healSelf(player, 12);
                AbilityHelpers.buffSelf(player, MobEffects.REGENERATION, 100, 2);
            }
            case PRIEST -> {
                AbilityHelpers.healArea(player, 8, 10);
                AbilityHelpers.buffAllies(player, 8, MobEffects.REGENERATION, 160, 1);
            }
            case TEMPLAR -> {
                AbilityHelpers.damageBurst(player, 4, 15, 1.2);
                AbilityHelpers.debuffArea(player, 4, MobEffects.MOVEMENT_SLOWDOWN, 120, 3);
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_RESISTANCE, 200, 1);
            }
            case HIGH_PRIEST -> {
                AbilityHelpers.healArea(player, 12, 20);
                AbilityHelpers.buffAllies(player, 12, MobEffects.REGENERATION, 200, 2);
                AbilityHelpers.buffAllies(player, 12, MobEffects.ABSORPTION, 200, 2);
            }
            case BISHOP -> {
                AbilityHelpers.healArea(player, 15, 30);
                AbilityHelpers.buffAllies(player, 15, MobEffects.REGENERATION, 240, 3);
                AbilityHelpers.buffAllies(player, 15, MobEffects.ABSORPTION, 240, 3);
                AbilityHelpers.buffAllies(player, 15, MobEffects.DAMAGE_RESISTANCE, 240, 2);
            }
            case SUNPRIEST -> {
                AbilityHelpers.damageBurst(player, 8, 20, 0);
                AbilityHelpers.healArea(player, 8, 15);
                AbilityHelpers.vfx(player, net.minecraft.core.particles.ParticleTypes.END_ROD, 20);
            }
            case ZEALOT -> {
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_BOOST, 240, 3);
                AbilityHelpers.buffSelf(player, MobEffects.MOVEMENT_SPEED, 240, 2);
                AbilityHelpers.buffSelf(player, MobEffects.JUMP, 240, 2);
            }
            case RANGER -> {
                AbilityHelpers.buffSelf(player, MobEffects.MOVEMENT_SPEED, 200, 2);
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_BOOST, 200, 1);
            }
            case HUNTER -> {
                AbilityHelpers.summonMobs(player, EntityType.WOLF, 2);
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_BOOST, 200, 1);
            }
            case MARKSMAN -> {
                AbilityHelpers.damageTarget(player, 40, 40);
                AbilityHelpers.buffSelf(player, MobEffects.MOVEMENT_SPEED, 200, 2);
            }
            case BEASTMASTER -> {
                AbilityHelpers.summonMobs(player, EntityType.WOLF, 4);
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_BOOST, 240, 2);
                AbilityHelpers.buffAllies(player, 15, MobEffects.DAMAGE_BOOST, 200, 1);
            }
            case SHADOW_HUNTER -> {
                AbilityHelpers.summonMobs(player, EntityType.WOLF, 2);
                AbilityHelpers.buffSelf(player, MobEffects.INVISIBILITY, 120, 0);
                AbilityHelpers.damageBurst(player, 6, 25, 1.0);
            }
            case SNIPER -> {
                AbilityHelpers.damageTarget(player, 50, 60);
                AbilityHelpers.buffSelf(player, MobEffects.INVISIBILITY, 80, 0);
            }
            case WINDRUNNER -> {
                AbilityHelpers.dash(player, 12);
                AbilityHelpers.buffSelf(player, MobEffects.MOVEMENT_SPEED, 240, 3);
                AbilityHelpers.buffSelf(player, MobEffects.SLOW_FALLING, 240, 0);
                AbilityHelpers.damageBurst(player, 5, 20, 1.0);
            }
            case DRUID -> {
                AbilityHelpers.buffSelf(player, MobEffects.REGENERATION, 200, 2);
                AbilityHelpers.buffSelf(player, MobEffects.ABSORPTION, 200, 1);
                player.setAbsorptionAmount(8);
            }
            case LIFEBINDER -> {
                AbilityHelpers.healArea(player, 10, 15);
                AbilityHelpers.buffAllies(player, 10, MobEffects.REGENERATION, 200, 2);
            }
            case SHAPESHIFTER -> {
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_BOOST, 240, 3);
                AbilityHelpers.buffSelf(player, MobEffects.MOVEMENT_SPEED, 240, 2);
                AbilityHelpers.buffSelf(player, MobEffects.JUMP, 240, 2);
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_RESISTANCE, 240, 1);
            }
            case WORLD_TREE -> {
                AbilityHelpers.healArea(player, 15, 25);
                AbilityHelpers.buffAllies(player, 15, MobEffects.REGENERATION, 300, 3);
                AbilityHelpers.buffAllies(player, 15, MobEffects.DAMAGE_RESISTANCE, 300, 2);
                AbilityHelpers.buffAllies(player, 15, MobEffects.ABSORPTION, 300, 3);
            }
            case ARCHDRUID -> {
                AbilityHelpers.damageBurst(player, 10, 20, 0);
                AbilityHelpers.debuffArea(player, 10, MobEffects.MOVEMENT_SLOWDOWN, 200, 4);
                AbilityHelpers.healArea(player, 10, 15);
            }
            case WEREWOLF -> {
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_BOOST, 240, 4);
                AbilityHelpers.buffSelf(player, MobEffects.MOVEMENT_SPEED, 240, 3);
                AbilityHelpers.buffSelf(player, MobEffects.REGENERATION, 240, 2);
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_RESISTANCE, 240, 1);
            }
            case LYCANTHROPE -> {
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_BOOST, 300, 5);
                AbilityHelpers.buffSelf(player, MobEffects.MOVEMENT_SPEED, 300, 4);
                AbilityHelpers.buffSelf(player, MobEffects.REGENERATION, 300, 3);
                AbilityHelpers.damageBurst(player, 6, 30, 2.0);
            }
            case NECROMANCER -> {
                AbilityHelpers.summonMobs(player, EntityType.ZOMBIE, 3);
            }
            case BONE_LORD -> {
                AbilityHelpers.summonMobs(player, EntityType.SKELETON, 4);
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_RESISTANCE, 240, 2);
            }
            case SOUL_REAPER -> {
                AbilityHelpers.damageBurst(player, 8, 25, 0);
                player.heal(20);
                AbilityHelpers.vfx(player, net.minecraft.core.particles.ParticleTypes.SOUL, 20);
            }
            case BONE_EMPEROR -> {
                AbilityHelpers.summonMobs(player, EntityType.SKELETON, 8);
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_RESISTANCE, 300, 3);
                AbilityHelpers.buffSelf(player, MobEffects.REGENERATION, 300, 2);
            }
            case DEATHLESS -> {
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_RESISTANCE, 300, 4);
                AbilityHelpers.buffSelf(player, MobEffects.REGENERATION, 300, 4);
                AbilityHelpers.buffSelf(player, MobEffects.ABSORPTION, 300, 4);
                player.setAbsorptionAmount(20);
                AbilityHelpers.debuffArea(player, 8, MobEffects.WITHER, 200, 2);
            }
            case HARVESTER -> {
                AbilityHelpers.damageBurst(player, 10, 20, 0);
                player.heal(20);
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_BOOST, 240, 2);
            }
            case SOUL_EATER -> {
                AbilityHelpers.damageBurst(player, 8, 30, 1.0);
                // 30 is more than the default maximum health of 20. A player without extra maximum
                // health is restored fully and the excess is discarded by the cap in heal.
                player.heal(30);
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_BOOST, 300, 3);
                AbilityHelpers.buffSelf(player, MobEffects.REGENERATION, 300, 2);
            }
            case PALADIN_B -> {
                AbilityHelpers.shieldSelf(player, 12, 120);
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_RESISTANCE, 200, 1);
            }
            case GUARDIAN -> {
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_RESISTANCE, 300, 3);
                AbilityHelpers.buffAllies(player, 10, MobEffects.DAMAGE_RESISTANCE, 240, 2);
            }
            case JUSTICAR -> {
                AbilityHelpers.damageBurst(player, 6, 25, 1.5);
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_RESISTANCE, 200, 2);
            }
            case DIVINE_GUARDIAN -> {
                AbilityHelpers.buffAllies(player, 12, MobEffects.DAMAGE_RESISTANCE, 300, 3);
                AbilityHelpers.buffAllies(player, 12, MobEffects.ABSORPTION, 300, 3);
                AbilityHelpers.healArea(player, 12, 15);
            }
            case AEGIS -> {
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_RESISTANCE, 300, 4);
                AbilityHelpers.buffSelf(player, MobEffects.REGENERATION, 300, 3);
                AbilityHelpers.buffSelf(player, MobEffects.ABSORPTION, 300, 4);
                player.setAbsorptionAmount(20);
                AbilityHelpers.debuffArea(player, 10, MobEffects.MOVEMENT_SLOWDOWN, 100, 2);
            }
            case DIVINE_EXECUTIONER -> {
                AbilityHelpers.damageTarget(player, 20, 50);
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_BOOST, 240, 3);
                AbilityHelpers.buffSelf(player, MobEffects.MOVEMENT_SPEED, 240, 1);
            }
            case ZEALOT_P -> {
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_BOOST, 300, 3);
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_RESISTANCE, 300, 2);
                AbilityHelpers.buffSelf(player, MobEffects.MOVEMENT_SPEED, 300, 2);
                AbilityHelpers.healArea(player, 8, 12);
            }
            case SHAMAN -> {
                AbilityHelpers.lightningAt(player, 6, true);
            }
            case ELEMENTALIST -> {
                AbilityHelpers.lightningAt(player, 4, true);
                AbilityHelpers.lightningAt(player, 8, true);
                AbilityHelpers.lightningAt(player, 12, true);
            }
            case SPIRIT_WALKER -> {
                AbilityHelpers.buffSelf(player, MobEffects.INVISIBILITY, 160, 0);
                AbilityHelpers.buffSelf(player, MobEffects.MOVEMENT_SPEED, 200, 2);
                AbilityHelpers.buffSelf(player, MobEffects.SLOW_FALLING, 240, 0);
            }
            case STORMBRINGER -> {
                AbilityHelpers.damageBurst(player, 10, 25, 1.5);
                AbilityHelpers.lightningAt(player, 4, true);
                AbilityHelpers.lightningAt(player, 8, true);
                AbilityHelpers.lightningAt(player, 12, true);
            }
            case PYROMANCER -> {
                AbilityHelpers.shootFireball(player);
                AbilityHelpers.damageBurst(player, 6, 25, 1.0);
                AbilityHelpers.vfx(player, net.minecraft.core.particles.ParticleTypes.FLAME, 20);
            }
            case FARSEER -> {
                AbilityHelpers.buffSelf(player, MobEffects.NIGHT_VISION, 400, 0);
                AbilityHelpers.buffSelf(player, MobEffects.MOVEMENT_SPEED, 240, 2);
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_BOOST, 240, 2);
                AbilityHelpers.healArea(player, 10, 10);
            }
            case ANCESTRAL -> {
                AbilityHelpers.summonMobs(player, EntityType.SKELETON, 3);
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_BOOST, 300, 3);
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_RESISTANCE, 300, 2);
            }
            case BARD -> {
                AbilityHelpers.buffAllies(player, 12, MobEffects.DAMAGE_BOOST, 240, 1);
            }
            case MINSTREL -> {
                AbilityHelpers.buffAllies(player, 12, MobEffects.REGENERATION, 240, 2);
                AbilityHelpers.healArea(player, 12, 10);
            }
            case DANCER -> {
                AbilityHelpers.buffSelf(player, MobEffects.MOVEMENT_SPEED, 240, 3);
                AbilityHelpers.buffSelf(player, MobEffects.JUMP, 240, 2);
                AbilityHelpers.damageBurst(player, 4, 15, 1.0);
            }
            case VIRTUOSO -> {
                AbilityHelpers.buffAllies(player, 15, MobEffects.DAMAGE_BOOST, 300, 2);
                AbilityHelpers.buffAllies(player, 15, MobEffects.DAMAGE_RESISTANCE, 300, 1);
                AbilityHelpers.buffAllies(player, 15, MobEffects.REGENERATION, 300, 2);
                AbilityHelpers.healArea(player, 15, 15);
            }
            case MAESTRO -> {
                AbilityHelpers.buffAllies(player, 20, MobEffects.DAMAGE_BOOST, 400, 3);
                AbilityHelpers.buffAllies(player, 20, MobEffects.DAMAGE_RESISTANCE, 400, 2);
                AbilityHelpers.buffAllies(player, 20, MobEffects.REGENERATION, 400, 3);
                AbilityHelpers.buffAllies(player, 20, MobEffects.MOVEMENT_SPEED, 400, 2);
                AbilityHelpers.healArea(player, 20, 20);
            }
            case BLADE_DANCER -> {
                // Ten identical damageTarget calls, the longest of the repeated loops, all run
                // inside this single activation.
                for (int i = 0; i < 10; i++) AbilityHelpers.damageTarget(player, 5, 5);
                AbilityHelpers.buffSelf(player, MobEffects.MOVEMENT_SPEED, 240, 3);
            }
            case SHADOW_DANCER -> {
                AbilityHelpers.damageBurst(player, 6, 30, 1.0);
                AbilityHelpers.buffSelf(player, MobEffects.INVISIBILITY, 160, 0);
                AbilityHelpers.buffSelf(player, MobEffects.DAMAGE_BOOST, 240, 3);
            }
            case ALCHEMIST -> {
                player.heal(8);
                AbilityHelpers.buffSelf(player, MobEffects.REGENERATION, 100, 1);
            }
            case BOMBER -> {
                AbilityHelpers.damageBurst(player, 5, 20, 1.5);
                AbilityHelpers.vfx(player, net.minecraft.core.particles.ParticleTypes.EXPLOSION, 10);
            }
            case APOTHECARY -> {
                player.heal(15);
                AbilityHelpers.buffSelf(player, MobEffects.REGENERATION, 240, 2);
                AbilityHelpers.buffAllies(player, 8, MobEffects.REGENERATION, 200, 1);
            }
            case DEMOLITIONIST -> {
                AbilityHelpers.damageBurst(player, 10, 40, 2.0);
                AbilityHelpers.debuffArea(player, 10, MobEffects.MOVEMENT_SLOWDOWN, 100, 2);
            }
            case MAD_BOMBER -> {
                // Five identical damageBurst calls are followed by a sixth with larger arguments,
                // all executed one after another in this same call.
                for (int i = 0; i < 5; i++) AbilityHelpers.damageBurst(player, 4, 15, 1.0);
                AbilityHelpers.damageBurst(player, 12, 25, 1.5);
            }
            case PLAGUE_DOCTOR -> {
                AbilityHelpers.debuffArea(player, 10, MobEffects.POISON, 240, 2);
                AbilityHelpers.debuffArea(player, 10, MobEffects.WITHER, 200, 1);
                AbilityHelpers.debuffArea(player, 10, MobEffects.WEAKNESS, 200, 1);
            }
            case MUTAGENIST -> {
                // A fresh immutable list is built on each activation. Its elements are
                // Holder<MobEffect> values, the same type that buffSelf receives from MobEffects
                // everywhere else in this file.
                java.util.List<net.minecraft.core.Holder<net.minecraft.world.effect.MobEffect>> pool = java.util.List.of(
                        MobEffects.DAMAGE_BOOST, MobEffects.DAMAGE_RESISTANCE, MobEffects.MOVEMENT_SPEED,
                        MobEffects.REGENERATION, MobEffects.ABSORPTION, MobEffects.JUMP);
                // Applies all six pooled effects with the same two numeric arguments, in list
                // order, before the heal on the next line.
                for (var e : pool) AbilityHelpers.buffSelf(player, e, 300, 2);
                player.heal(20);
            }
            // Any PlayerClass value without a case lands here and does nothing. It still reaches
            // the cooldown, quest and sound steps below, so the use is spent and the sound still
            // plays.
            default -> {}
        }
        // Runs after the switch, so the cooldown is set whatever the helpers achieved. If a helper
        // throws, this line is skipped and the player can try again at once.
        setCooldown(player, cooldown);
        // Class quests that count ability uses.
        if (pc == PlayerClass.ROGUE) ClassQuestTracker.addProgress(player, "rogue_ability", 1);
        // Only ROGUE and SPIRIT_WALKER report uses. Each activation that passed both guards adds
        // 1, and calls rejected by the NONE or cooldown checks never get this far.
        if (pc == PlayerClass.SPIRIT_WALKER) ClassQuestTracker.addProgress(player, "spirit_ability", 1);
        // Passing null as the player to exclude means no one is left out, so the user hears the
        // sound along with nearby players. It plays at the player's block position with volume 1
        // and pitch 1.2, once per successful activation of any class.
        player.level().playSound(null, player.blockPosition(), SoundEvents.ENCHANTMENT_TABLE_USE, SoundSource.PLAYERS, 1f, 1.2f);
    }

    /**
     * Maps the class tier to a cooldown in ticks. At the standard 20 ticks per second, tier 1 is
     * 30 seconds, tier 2 is 24 and tier 3 is 18.
     */
    private static int baseCooldown(PlayerClass pc) {
        return switch (pc.getTier()) {
            // Example: a tier 2 class used at tick 1000 gets 480, so the ability is available
            // again from tick 1480.
            case 1 -> 600;
            case 2 -> 480;
            case 3 -> 360;
            // Any other tier value, including 0 or a tier above 3, falls back to the tier 1 length
            // of 600 ticks rather than failing.
            default -> 600;
        };
    }
}
