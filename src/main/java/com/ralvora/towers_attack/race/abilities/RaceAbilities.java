/*
 * Maps each race to one ability object that is built lazily, and advances every built ability once
 * per server tick. Callers go through byRace, which drops null and HUMAN and then asks
 * createAbility for an object through the shared concurrent map, so later calls for the same race
 * return the same instance. createAbility builds a dedicated subclass for the named races and a
 * GenericRaceAbility from a row of arguments for the rest. The server tick handler walks that same
 * map and calls tick and then tickCooldown on each entry, so an ability is only advanced once
 * something has requested it. Three abilities are fetched during class initialization and held as
 * typed constants, so they are in the map before this class handles any tick.
 */
package com.ralvora.towers_attack.race.abilities;

import com.ralvora.towers_attack.race.Race;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = "gimrstowerattack")
public class RaceAbilities {

    /**
     * Holds one ability per race, shared by every byRace caller and by the tick loop.
     * computeIfAbsent on a ConcurrentHashMap is atomic per key, so two threads asking for the same
     * race at once still end up with a single instance. The map can hold neither null keys nor
     * null values. A race whose factory result is null therefore never gets an entry.
     */
    private static final Map<Race, AbilityBase> CACHE = new ConcurrentHashMap<>();

    /**
     * This must stay below CACHE: static initializers run in textual order, and byRace would
     * dereference a still-null CACHE if these constants came first. The cast throws
     * ClassCastException during class initialization if createAbility ever returns a different
     * type for DWARF. Because it is fetched eagerly, the dwarf ability is in the map and ticked
     * from the first server tick, even if nothing else asks for it.
     */
    public static final DwarfAbility DWARF = (DwarfAbility) byRace(Race.DWARF);
    /**
     * Same eager fetch and cast rule as DWARF. ELF_RANGER, ELF_ARCANE_ARCHER and ELF_STARBLESSED
     * are separate keys with separate instances, not this one.
     */
    public static final ElfAbility ELF = (ElfAbility) byRace(Race.ELF);
    /**
     * Keyed by the JESTER_MIMIC sub-race rather than JESTER, so this is the MimicAbility instance.
     * It is distinct from the JesterAbility cached under JESTER.
     */
    public static final MimicAbility JESTER_MIMIC = (MimicAbility) byRace(Race.JESTER_MIMIC);

    /**
     * Paired with the Holder overload below so that every row in createAbility can write
     * unwrap(SoundEvents.X) the same way. Java picks the overload at compile time from the
     * constant's declared type. This one passes a plain SoundEvent straight through.
     */
    private static SoundEvent unwrap(SoundEvent direct) {
        return direct;
    }

    /**
     * Chosen when the SoundEvents constant is declared as a Holder. It resolves the holder to its
     * SoundEvent with value() at the moment createAbility runs for that race.
     */
    private static SoundEvent unwrap(Holder<SoundEvent> holder) {
        return holder.value();
    }

    /**
     * Returns the shared instance for a race, or null for a null race, for HUMAN, and for any race
     * that createAbility has no arm for. Callers must check for null before use. For example,
     * byRace(Race.DWARF) returns the very object stored in DWARF, because computeIfAbsent finds
     * the entry put there during class initialization.
     */
    public static AbilityBase byRace(Race race) {
        // The null check is needed as well as meaningful: ConcurrentHashMap rejects null keys, so
        // computeIfAbsent would throw NullPointerException. HUMAN is answered here before the
        // factory runs, so it never reaches the map.
        if (race == null || race == Race.HUMAN) return null;
        // createAbility runs at most once per race whenever it returns an object, and that object
        // is stored and returned from then on. When it returns null, nothing is stored, and the
        // factory runs again on the next call for that race.
        return CACHE.computeIfAbsent(race, RaceAbilities::createAbility);
    }

    /**
     * A pure factory that keeps no state of its own. Its result is only shared and ticked because
     * byRace stores it in CACHE. Calling this directly would give a fresh instance that
     * onServerTick never sees.
     */
    private static AbilityBase createAbility(Race race) {
        // The first block of arms builds a dedicated subclass for each race listed. Every later
        // arm shares GenericRaceAbility and differs only in the arguments it passes.
        return switch (race) {
            case ANGEL -> new AngelAbility();
            case JESTER -> new JesterAbility();
            case SOUL -> new SoulAbility();
            case GOBLIN -> new GoblinAbility();
            case ELF -> new ElfAbility();
            case DWARF -> new DwarfAbility();
            case MINOTAUR -> new MinotaurAbility();
            case NAGA -> new NagaAbility();
            case SYLPH -> new SylphAbility();
            case KOBOLD -> new KoboldAbility();
            case TROLL -> new TrollAbility();
            case SATYR -> new SatyrAbility();
            case HARPY -> new HarpyAbility();
            case GNOLL -> new GnollAbility();
            case SIREN -> new SirenAbility();
            case REVENANT -> new RevenantAbility();
            case ANGEL_SERAPHIM -> new SeraphimAbility();
            case JESTER_MIMIC -> new MimicAbility();
            case SOUL_DRAGONBORN -> new DragonbornAbility();
            case GOBLIN_TINKERER -> new GoblinTinkererAbility();
            case ELF_RANGER -> new ElfRangerAbility();
            case DWARF_SMITH -> new DwarfSmithAbility();
            case MINOTAUR_COLOSSUS -> new ColossusAbility();
            case NAGA_WYRM -> new WyrmAbility();
            case SYLPH_ZEPHYR -> new ZephyrAbility();
            case KOBOLD_WYRMSMITH -> new WyrmsmithAbility();
            case TROLL_ANCIENT -> new AncientTrollAbility();
            case SATYR_GROVE_WARDEN -> new GroveWardenAbility();
            case HARPY_STORMCALLER -> new StormcallerAbility();
            case GNOLL_PACK_ALPHA -> new PackAlphaAbility();
            case SIREN_ABYSSAL -> new AbyssalSirenAbility();
            case REVENANT_LICH -> new LichAbility();
            case ANGEL_ARCHON -> new AngelArchonAbility();
            case JESTER_TRICKSTER -> new JesterTricksterAbility();
            case SOUL_REAPER -> new SoulReaperAbility();
            case GOBLIN_BOMBARDIER -> new GoblinBombardierAbility();
            case ELF_ARCANE_ARCHER -> new ElfArcaneArcherAbility();
            case DWARF_RUNEMASTER -> new DwarfRunemasterAbility();
            case MINOTAUR_WARLORD -> new MinotaurWarlordAbility();
            case NAGA_VENOMQUEEN -> new NagaVenomqueenAbility();
            case SYLPH_BREEZEDANCER -> new SylphBreezedancerAbility();
            case KOBOLD_ENGINEER -> new KoboldEngineerAbility();
            case TROLL_SHAMAN -> new TrollShamanAbility();
            case SATYR_BACCHANT -> new SatyrBacchantAbility();
            case HARPY_QUEEN -> new HarpyQueenAbility();
            case GNOLL_BLOODPRIEST -> new GnollBloodpriestAbility();
            case SIREN_LEVIATHAN -> new SirenLeviathanAbility();
            case REVENANT_DEATHKNIGHT -> new RevenantDeathknightAbility();
            case ANGEL_SERAPH_LORD -> new AngelSeraphLordAbility();
            case JESTER_MADKING -> new JesterMadkingAbility();
            case SOUL_VOIDWALKER -> new SoulVoidwalkerAbility();
            case GOBLIN_WARBOSS -> new GoblinWarbossAbility();
            case ELF_STARBLESSED -> new ElfStarblessedAbility();
            case DWARF_FORGEKING -> new DwarfForgekingAbility();
            case MINOTAUR_TITAN -> new MinotaurTitanAbility();
            case NAGA_ABYSS_SERPENT -> new NagaAbyssSerpentAbility();
            case SYLPH_STORMDANCER -> new SylphStormdancerAbility();
            case KOBOLD_MASTERMIND -> new KoboldMastermindAbility();
            case TROLL_ELDER -> new TrollElderAbility();
            case SATYR_ARCHDRUID -> new SatyrArchdruidAbility();
            case HARPY_STORMQUEEN -> new HarpyStormqueenAbility();
            case GNOLL_HIGHPRIEST -> new GnollHighpriestAbility();
            case SIREN_ABYSSMOTHER -> new SirenAbyssmotherAbility();
            case REVENANT_DEATHLORD -> new RevenantDeathlordAbility();
            case LUX_IN_TENEBRIS -> new LuxInTenebrisAbility();
            case ELIJAH -> new ElijahAbility();
            case THE_WRITER -> new TheWriterAbility();
            case SHALLTEAR -> new ShalltearAbility();

            // Each generic row passes ten arguments in this order: an int, an int, a float, a
            // float, an int, a mob effect or null, two ints, a particle type and a sound. The
            // fourth argument is written as a plain 0 in many rows, which Java widens to float,
            // while other rows pass values such as 8f. In every row where the effect is null, the
            // two ints after it are also 0.
            case DEMON -> new GenericRaceAbility(600, 15, 12f, 0, 6, null, 0, 0,
                            ParticleTypes.FLAME, unwrap(SoundEvents.GENERIC_EXPLODE));
            // Shares its sound with DEMON but uses the EXPLOSION particle and larger numbers in
            // the third and fifth positions: 20f against 12f, and 7 against 6.
            case GIANT -> new GenericRaceAbility(800, 15, 20f, 0, 7, null, 0, 0,
                            ParticleTypes.EXPLOSION, unwrap(SoundEvents.GENERIC_EXPLODE));
            // Rows in the same family reuse the particle and sound across tiers. VAMPIRE,
            // VAMPIRE_LORD, VAMPIRE_DUKE and VAMPIRE_KING all pass DAMAGE_INDICATOR and
            // VINDICATOR_AMBIENT, while their numbers and effect ints change from tier to tier.
            case VAMPIRE -> new GenericRaceAbility(600, 20, 10f, 8f, 5, MobEffects.REGENERATION, 100, 1,
                            ParticleTypes.DAMAGE_INDICATOR, unwrap(SoundEvents.VINDICATOR_AMBIENT));
            case WEREWOLF -> new GenericRaceAbility(700, 15, 15f, 0, 4, MobEffects.DAMAGE_BOOST, 200, 1,
                            ParticleTypes.CRIT, unwrap(SoundEvents.WOLF_GROWL));
            case DRAKON -> new GenericRaceAbility(700, 20, 14f, 0, 6, null, 0, 0,
                            ParticleTypes.DRAGON_BREATH, unwrap(SoundEvents.ENDER_DRAGON_GROWL));
            // STONEGOLEM's later tiers (IRON_GOLEM, OBSIDIAN_GOLEM, ADAMANT_GOLEM) keep the ASH
            // particle but switch the sound from STONE_BREAK to IRON_GOLEM_ATTACK.
            case STONEGOLEM -> new GenericRaceAbility(900, 10, 10f, 0, 5, MobEffects.DAMAGE_RESISTANCE, 200, 2,
                            ParticleTypes.ASH, unwrap(SoundEvents.STONE_BREAK));
            case CELESTIAL -> new GenericRaceAbility(700, 25, 12f, 10f, 6, null, 0, 0,
                            ParticleTypes.END_ROD, unwrap(SoundEvents.BELL_RESONATE));
            case WRAITH -> new GenericRaceAbility(600, 20, 10f, 0, 5, MobEffects.INVISIBILITY, 100, 0,
                            ParticleTypes.SOUL, unwrap(SoundEvents.SOUL_ESCAPE));
            case DRYAD -> new GenericRaceAbility(700, 25, 8f, 12f, 6, MobEffects.REGENERATION, 120, 1,
                            ParticleTypes.HAPPY_VILLAGER, unwrap(SoundEvents.BEE_POLLINATE));
            case PHOENIX -> new GenericRaceAbility(700, 30, 15f, 10f, 6, MobEffects.FIRE_RESISTANCE, 200, 0,
                            ParticleTypes.FLAME, unwrap(SoundEvents.BLAZE_SHOOT));
            case VALKYRIE -> new GenericRaceAbility(700, 20, 15f, 0, 5, MobEffects.MOVEMENT_SPEED, 200, 1,
                            ParticleTypes.END_ROD, unwrap(SoundEvents.TRIDENT_THROW));
            case ONI -> new GenericRaceAbility(700, 15, 18f, 0, 5, MobEffects.DAMAGE_BOOST, 200, 2,
                            ParticleTypes.LAVA, unwrap(SoundEvents.HOGLIN_ANGRY));
            case YETI -> new GenericRaceAbility(800, 15, 15f, 0, 6, MobEffects.DAMAGE_RESISTANCE, 200, 1,
                            ParticleTypes.SNOWFLAKE, unwrap(SoundEvents.POLAR_BEAR_WARNING));
            case KITSUNE -> new GenericRaceAbility(600, 25, 8f, 0, 5, MobEffects.INVISIBILITY, 120, 0,
                            ParticleTypes.ENCHANT, unwrap(SoundEvents.ENDERMAN_AMBIENT));
            case CENTAUR -> new GenericRaceAbility(700, 15, 12f, 0, 5, MobEffects.MOVEMENT_SPEED, 200, 2,
                            ParticleTypes.CRIT, unwrap(SoundEvents.HORSE_GALLOP));
            case CYCLOPS -> new GenericRaceAbility(800, 15, 18f, 0, 6, null, 0, 0,
                            ParticleTypes.EXPLOSION, unwrap(SoundEvents.GENERIC_EXPLODE));
            case ELEMENTAL -> new GenericRaceAbility(600, 30, 14f, 0, 7, null, 0, 0,
                            ParticleTypes.ENCHANT, unwrap(SoundEvents.EVOKER_CAST_SPELL));
            case AUTOMATON -> new GenericRaceAbility(900, 20, 12f, 5f, 5, MobEffects.DAMAGE_RESISTANCE, 200, 2,
                            ParticleTypes.ELECTRIC_SPARK, unwrap(SoundEvents.REDSTONE_TORCH_BURNOUT));
            case SWAMP_BEAST -> new GenericRaceAbility(700, 20, 12f, 0, 6, null, 0, 0,
                            ParticleTypes.ITEM_SLIME, unwrap(SoundEvents.SLIME_ATTACK));
            case MEDUSA -> new GenericRaceAbility(700, 25, 10f, 0, 5, null, 0, 0,
                            ParticleTypes.CRIT, unwrap(SoundEvents.SPIDER_AMBIENT));
            case MANTICORE -> new GenericRaceAbility(700, 20, 14f, 0, 6, MobEffects.DAMAGE_BOOST, 180, 1,
                            ParticleTypes.CRIT, unwrap(SoundEvents.ARROW_SHOOT));
            case CHIMERA -> new GenericRaceAbility(700, 25, 15f, 0, 6, null, 0, 0,
                            ParticleTypes.DRAGON_BREATH, unwrap(SoundEvents.RAVAGER_ROAR));
            case KRAKEN -> new GenericRaceAbility(800, 30, 16f, 0, 8, null, 0, 0,
                            ParticleTypes.BUBBLE, unwrap(SoundEvents.ELDER_GUARDIAN_AMBIENT));
            case DJINN -> new GenericRaceAbility(600, 30, 12f, 5f, 6, MobEffects.MOVEMENT_SPEED, 150, 1,
                            ParticleTypes.ENCHANT, unwrap(SoundEvents.EVOKER_CAST_SPELL));
            case FROST_GIANT -> new GenericRaceAbility(900, 20, 22f, 0, 7, MobEffects.DAMAGE_RESISTANCE, 200, 2,
                            ParticleTypes.SNOWFLAKE, unwrap(SoundEvents.GLASS_BREAK));
            case FIRE_GIANT -> new GenericRaceAbility(900, 20, 24f, 0, 7, MobEffects.FIRE_RESISTANCE, 200, 0,
                            ParticleTypes.FLAME, unwrap(SoundEvents.FIRECHARGE_USE));
            case STORM_GIANT -> new GenericRaceAbility(800, 20, 20f, 0, 7, null, 0, 0,
                            ParticleTypes.ELECTRIC_SPARK, unwrap(SoundEvents.LIGHTNING_BOLT_THUNDER));
            case UNICORN -> new GenericRaceAbility(600, 30, 8f, 15f, 6, MobEffects.REGENERATION, 120, 2,
                            ParticleTypes.HEART, unwrap(SoundEvents.BELL_RESONATE));
            case WENDIGO -> new GenericRaceAbility(700, 20, 16f, 0, 5, MobEffects.DAMAGE_BOOST, 200, 2,
                            ParticleTypes.CRIT, unwrap(SoundEvents.WARDEN_ROAR));
            case BANSHEE -> new GenericRaceAbility(600, 25, 10f, 0, 6, null, 0, 0,
                            ParticleTypes.SOUL, unwrap(SoundEvents.VEX_AMBIENT));

            // The second generic block lines up row for row with the first, covering the same
            // thirty families in the same order. In every family the first int is 50 lower than in
            // the tier before. DEMON (600, 15, 12f, 0, 6) becomes DEMON_LORD (550, 25, 20f, 0, 7),
            // which also swaps the FLAME particle for SOUL_FIRE_FLAME.
            case DEMON_LORD -> new GenericRaceAbility(550, 25, 20f, 0, 7, null, 0, 0,
                            ParticleTypes.SOUL_FIRE_FLAME, unwrap(SoundEvents.GENERIC_EXPLODE));
            // GIANT_CHIEF is one of the rows that changes particle from its base tier, moving from
            // EXPLOSION to EXPLOSION_EMITTER. It keeps GENERIC_EXPLODE as its sound.
            case GIANT_CHIEF -> new GenericRaceAbility(750, 25, 30f, 0, 8, null, 0, 0,
                            ParticleTypes.EXPLOSION_EMITTER, unwrap(SoundEvents.GENERIC_EXPLODE));
            case VAMPIRE_LORD -> new GenericRaceAbility(550, 30, 16f, 15f, 6, MobEffects.REGENERATION, 150, 2,
                            ParticleTypes.DAMAGE_INDICATOR, unwrap(SoundEvents.VINDICATOR_AMBIENT));
            case WEREWOLF_ALPHA -> new GenericRaceAbility(650, 25, 22f, 0, 5, MobEffects.DAMAGE_BOOST, 250, 2,
                            ParticleTypes.CRIT, unwrap(SoundEvents.WOLF_GROWL));
            case WYVERN -> new GenericRaceAbility(650, 30, 20f, 0, 7, null, 0, 0,
                            ParticleTypes.DRAGON_BREATH, unwrap(SoundEvents.ENDER_DRAGON_GROWL));
            case IRON_GOLEM -> new GenericRaceAbility(850, 20, 18f, 0, 6, MobEffects.DAMAGE_RESISTANCE, 250, 3,
                            ParticleTypes.ASH, unwrap(SoundEvents.IRON_GOLEM_ATTACK));
            case CELESTIAL_GUARDIAN -> new GenericRaceAbility(650, 35, 18f, 15f, 7, null, 0, 0,
                            ParticleTypes.END_ROD, unwrap(SoundEvents.BELL_RESONATE));
            case SPECTER -> new GenericRaceAbility(550, 30, 15f, 0, 6, MobEffects.INVISIBILITY, 150, 0,
                            ParticleTypes.SOUL, unwrap(SoundEvents.SOUL_ESCAPE));
            case NYMPH -> new GenericRaceAbility(650, 35, 12f, 18f, 7, MobEffects.REGENERATION, 150, 2,
                            ParticleTypes.HAPPY_VILLAGER, unwrap(SoundEvents.BEE_POLLINATE));
            case FLAME_PHOENIX -> new GenericRaceAbility(650, 40, 22f, 15f, 7, MobEffects.FIRE_RESISTANCE, 250, 1,
                            ParticleTypes.FLAME, unwrap(SoundEvents.BLAZE_SHOOT));
            case SHIELD_MAIDEN -> new GenericRaceAbility(650, 30, 22f, 0, 6, MobEffects.MOVEMENT_SPEED, 250, 2,
                            ParticleTypes.END_ROD, unwrap(SoundEvents.TRIDENT_THROW));
            case ONI_WARRIOR -> new GenericRaceAbility(650, 25, 26f, 0, 6, MobEffects.DAMAGE_BOOST, 250, 3,
                            ParticleTypes.LAVA, unwrap(SoundEvents.HOGLIN_ANGRY));
            case FROST_YETI -> new GenericRaceAbility(750, 25, 22f, 0, 7, MobEffects.DAMAGE_RESISTANCE, 250, 2,
                            ParticleTypes.SNOWFLAKE, unwrap(SoundEvents.POLAR_BEAR_WARNING));
            case FOX_SPIRIT -> new GenericRaceAbility(550, 35, 12f, 0, 6, MobEffects.INVISIBILITY, 150, 0,
                            ParticleTypes.ENCHANT, unwrap(SoundEvents.ENDERMAN_AMBIENT));
            case CENTAUR_ARCHER -> new GenericRaceAbility(650, 25, 18f, 0, 6, MobEffects.MOVEMENT_SPEED, 250, 3,
                            ParticleTypes.CRIT, unwrap(SoundEvents.HORSE_GALLOP));
            case CYCLOPS_SMITH -> new GenericRaceAbility(750, 25, 26f, 0, 7, null, 0, 0,
                            ParticleTypes.EXPLOSION, unwrap(SoundEvents.GENERIC_EXPLODE));
            case ELEMENTAL_MASTER -> new GenericRaceAbility(550, 40, 20f, 0, 8, null, 0, 0,
                            ParticleTypes.ENCHANT, unwrap(SoundEvents.EVOKER_CAST_SPELL));
            case AUTOMATON_SOLDIER -> new GenericRaceAbility(850, 30, 18f, 8f, 6, MobEffects.DAMAGE_RESISTANCE, 250, 3,
                            ParticleTypes.ELECTRIC_SPARK, unwrap(SoundEvents.REDSTONE_TORCH_BURNOUT));
            case BOG_TROLL -> new GenericRaceAbility(650, 30, 18f, 0, 7, null, 0, 0,
                            ParticleTypes.ITEM_SLIME, unwrap(SoundEvents.SLIME_ATTACK));
            case GORGON -> new GenericRaceAbility(650, 35, 15f, 0, 6, null, 0, 0,
                            ParticleTypes.CRIT, unwrap(SoundEvents.SPIDER_AMBIENT));
            case MANTICORE_LORD -> new GenericRaceAbility(650, 30, 20f, 0, 7, MobEffects.DAMAGE_BOOST, 220, 2,
                            ParticleTypes.CRIT, unwrap(SoundEvents.ARROW_SHOOT));
            case CHIMERA_ALPHA -> new GenericRaceAbility(650, 35, 22f, 0, 7, null, 0, 0,
                            ParticleTypes.DRAGON_BREATH, unwrap(SoundEvents.RAVAGER_ROAR));
            case KRAKEN_LORD -> new GenericRaceAbility(750, 40, 24f, 0, 9, null, 0, 0,
                            ParticleTypes.BUBBLE, unwrap(SoundEvents.ELDER_GUARDIAN_AMBIENT));
            case DJINN_NOBLE -> new GenericRaceAbility(550, 40, 18f, 8f, 7, MobEffects.MOVEMENT_SPEED, 200, 2,
                            ParticleTypes.ENCHANT, unwrap(SoundEvents.EVOKER_CAST_SPELL));
            case FROST_TYRANT -> new GenericRaceAbility(850, 30, 32f, 0, 8, MobEffects.DAMAGE_RESISTANCE, 250, 3,
                            ParticleTypes.SNOWFLAKE, unwrap(SoundEvents.GLASS_BREAK));
            case FIRE_TYRANT -> new GenericRaceAbility(850, 30, 35f, 0, 8, MobEffects.FIRE_RESISTANCE, 250, 1,
                            ParticleTypes.FLAME, unwrap(SoundEvents.FIRECHARGE_USE));
            case STORM_TYRANT -> new GenericRaceAbility(750, 30, 28f, 0, 8, null, 0, 0,
                            ParticleTypes.ELECTRIC_SPARK, unwrap(SoundEvents.LIGHTNING_BOLT_THUNDER));
            case ROYAL_UNICORN -> new GenericRaceAbility(550, 40, 12f, 22f, 7, MobEffects.REGENERATION, 180, 3,
                            ParticleTypes.HEART, unwrap(SoundEvents.BELL_RESONATE));
            case WENDIGO_HUNTER -> new GenericRaceAbility(650, 30, 24f, 0, 6, MobEffects.DAMAGE_BOOST, 250, 3,
                            ParticleTypes.CRIT, unwrap(SoundEvents.WARDEN_ROAR));
            case SCREAMER -> new GenericRaceAbility(550, 35, 15f, 0, 7, null, 0, 0,
                            ParticleTypes.SOUL, unwrap(SoundEvents.VEX_AMBIENT));

            // Third tier, again one row per family in the same order, with the first int down
            // another 50. The demon line continues with DEMON_PRINCE at 500, 40, 30f, 0, 9. This
            // is the first demon row to swap the sound, from GENERIC_EXPLODE to WITHER_SPAWN.
            case DEMON_PRINCE -> new GenericRaceAbility(500, 40, 30f, 0, 9, null, 0, 0,
                            ParticleTypes.SOUL_FIRE_FLAME, unwrap(SoundEvents.WITHER_SPAWN));
            // Tracing the giant line through this tier: the first int runs 800, 750, 700, the
            // third runs 20f, 30f, 45f, and the fifth runs 7, 8, 10.
            case GIANT_TYRANT -> new GenericRaceAbility(700, 35, 45f, 0, 10, null, 0, 0,
                            ParticleTypes.EXPLOSION_EMITTER, unwrap(SoundEvents.GENERIC_EXPLODE));
            case VAMPIRE_DUKE -> new GenericRaceAbility(500, 45, 22f, 22f, 8, MobEffects.REGENERATION, 200, 3,
                            ParticleTypes.DAMAGE_INDICATOR, unwrap(SoundEvents.VINDICATOR_AMBIENT));
            case BLOOD_WOLF -> new GenericRaceAbility(600, 35, 35f, 0, 7, MobEffects.DAMAGE_BOOST, 300, 3,
                            ParticleTypes.CRIT, unwrap(SoundEvents.WOLF_GROWL));
            case DRAGON -> new GenericRaceAbility(600, 40, 30f, 0, 9, null, 0, 0,
                            ParticleTypes.DRAGON_BREATH, unwrap(SoundEvents.ENDER_DRAGON_GROWL));
            case OBSIDIAN_GOLEM -> new GenericRaceAbility(800, 30, 30f, 0, 8, MobEffects.DAMAGE_RESISTANCE, 300, 4,
                            ParticleTypes.ASH, unwrap(SoundEvents.IRON_GOLEM_ATTACK));
            case CELESTIAL_JUDGE -> new GenericRaceAbility(600, 50, 28f, 22f, 9, null, 0, 0,
                            ParticleTypes.END_ROD, unwrap(SoundEvents.BELL_RESONATE));
            case SHADE -> new GenericRaceAbility(500, 40, 22f, 0, 8, MobEffects.INVISIBILITY, 200, 0,
                            ParticleTypes.SOUL, unwrap(SoundEvents.SOUL_ESCAPE));
            case DRYAD_ELDER -> new GenericRaceAbility(600, 50, 18f, 28f, 9, MobEffects.REGENERATION, 200, 3,
                            ParticleTypes.HAPPY_VILLAGER, unwrap(SoundEvents.BEE_POLLINATE));
            case ELDER_PHOENIX -> new GenericRaceAbility(600, 55, 32f, 22f, 9, MobEffects.FIRE_RESISTANCE, 300, 2,
                            ParticleTypes.FLAME, unwrap(SoundEvents.BLAZE_SHOOT));
            case VALKYRIE_QUEEN -> new GenericRaceAbility(600, 35, 32f, 0, 8, MobEffects.MOVEMENT_SPEED, 300, 3,
                            ParticleTypes.END_ROD, unwrap(SoundEvents.TRIDENT_THROW));
            case ONI_LORD -> new GenericRaceAbility(600, 35, 40f, 0, 8, MobEffects.DAMAGE_BOOST, 300, 4,
                            ParticleTypes.LAVA, unwrap(SoundEvents.HOGLIN_ANGRY));
            case YETI_CHIEF -> new GenericRaceAbility(700, 35, 34f, 0, 9, MobEffects.DAMAGE_RESISTANCE, 300, 3,
                            ParticleTypes.SNOWFLAKE, unwrap(SoundEvents.POLAR_BEAR_WARNING));
            case NINE_TAILED -> new GenericRaceAbility(500, 50, 18f, 0, 8, MobEffects.INVISIBILITY, 200, 0,
                            ParticleTypes.ENCHANT, unwrap(SoundEvents.ENDERMAN_AMBIENT));
            case CENTAUR_LORD -> new GenericRaceAbility(600, 35, 28f, 0, 8, MobEffects.MOVEMENT_SPEED, 300, 4,
                            ParticleTypes.CRIT, unwrap(SoundEvents.HORSE_GALLOP));
            case CYCLOPS_LORD -> new GenericRaceAbility(700, 35, 40f, 0, 9, null, 0, 0,
                            ParticleTypes.EXPLOSION, unwrap(SoundEvents.GENERIC_EXPLODE));
            case PRIMORDIAL -> new GenericRaceAbility(500, 55, 30f, 0, 10, null, 0, 0,
                            ParticleTypes.ENCHANT, unwrap(SoundEvents.EVOKER_CAST_SPELL));
            case MECH_LORD -> new GenericRaceAbility(800, 40, 28f, 12f, 8, MobEffects.DAMAGE_RESISTANCE, 300, 4,
                            ParticleTypes.ELECTRIC_SPARK, unwrap(SoundEvents.REDSTONE_TORCH_BURNOUT));
            case SWAMP_LORD -> new GenericRaceAbility(600, 40, 28f, 0, 9, null, 0, 0,
                            ParticleTypes.ITEM_SLIME, unwrap(SoundEvents.SLIME_ATTACK));
            case GORGON_QUEEN -> new GenericRaceAbility(600, 45, 22f, 0, 8, null, 0, 0,
                            ParticleTypes.CRIT, unwrap(SoundEvents.SPIDER_AMBIENT));
            case MANTICORE_KING -> new GenericRaceAbility(600, 40, 30f, 0, 9, MobEffects.DAMAGE_BOOST, 260, 3,
                            ParticleTypes.CRIT, unwrap(SoundEvents.ARROW_SHOOT));
            case CHIMERA_LORD -> new GenericRaceAbility(600, 45, 34f, 0, 9, null, 0, 0,
                            ParticleTypes.DRAGON_BREATH, unwrap(SoundEvents.RAVAGER_ROAR));
            case ABYSS_KRAKEN -> new GenericRaceAbility(700, 50, 38f, 0, 11, null, 0, 0,
                            ParticleTypes.BUBBLE, unwrap(SoundEvents.ELDER_GUARDIAN_AMBIENT));
            case DJINN_LORD -> new GenericRaceAbility(500, 55, 26f, 12f, 9, MobEffects.MOVEMENT_SPEED, 250, 3,
                            ParticleTypes.ENCHANT, unwrap(SoundEvents.EVOKER_CAST_SPELL));
            case FROST_LORD -> new GenericRaceAbility(800, 40, 48f, 0, 10, MobEffects.DAMAGE_RESISTANCE, 300, 4,
                            ParticleTypes.SNOWFLAKE, unwrap(SoundEvents.GLASS_BREAK));
            case FIRE_LORD -> new GenericRaceAbility(800, 40, 52f, 0, 10, MobEffects.FIRE_RESISTANCE, 300, 2,
                            ParticleTypes.FLAME, unwrap(SoundEvents.FIRECHARGE_USE));
            case STORM_LORD -> new GenericRaceAbility(700, 40, 42f, 0, 10, null, 0, 0,
                            ParticleTypes.ELECTRIC_SPARK, unwrap(SoundEvents.LIGHTNING_BOLT_THUNDER));
            case ALICORN -> new GenericRaceAbility(500, 55, 18f, 32f, 9, MobEffects.REGENERATION, 240, 4,
                            ParticleTypes.HEART, unwrap(SoundEvents.BELL_RESONATE));
            case WENDIGO_LORD -> new GenericRaceAbility(600, 40, 36f, 0, 8, MobEffects.DAMAGE_BOOST, 300, 4,
                            ParticleTypes.CRIT, unwrap(SoundEvents.WARDEN_ROAR));
            case BANSHEE_QUEEN -> new GenericRaceAbility(500, 50, 22f, 0, 9, null, 0, 0,
                            ParticleTypes.SOUL, unwrap(SoundEvents.VEX_AMBIENT));

            // Fourth and last generic tier, and the first int drops 50 once more. DEMON_KING ends
            // the demon line at 450, 60, 48f, 0, 12. Across the four tiers the second int went 15,
            // 25, 40, 60 and the third went 12f, 20f, 30f, 48f.
            case DEMON_KING -> new GenericRaceAbility(450, 60, 48f, 0, 12, null, 0, 0,
                            ParticleTypes.SOUL_FIRE_FLAME, unwrap(SoundEvents.WITHER_SPAWN));
            // GIANT_TITAN closes the giant line at 650, 55, 75f, 0, 14, which is 50 below
            // GIANT_TYRANT's first int of 700.
            case GIANT_TITAN -> new GenericRaceAbility(650, 55, 75f, 0, 14, null, 0, 0,
                            ParticleTypes.EXPLOSION_EMITTER, unwrap(SoundEvents.GENERIC_EXPLODE));
            // Like the other regeneration rows, VAMPIRE_KING passes nonzero values in both numeric
            // slots, 32f and 32f. Every null-effect row in this tier leaves the fourth slot at 0.
            case VAMPIRE_KING -> new GenericRaceAbility(450, 65, 32f, 32f, 10, MobEffects.REGENERATION, 300, 4,
                            ParticleTypes.DAMAGE_INDICATOR, unwrap(SoundEvents.VINDICATOR_AMBIENT));
            case MOON_BEAST -> new GenericRaceAbility(550, 55, 55f, 0, 10, MobEffects.DAMAGE_BOOST, 400, 4,
                            ParticleTypes.CRIT, unwrap(SoundEvents.WOLF_GROWL));
            case ELDER_DRAGON -> new GenericRaceAbility(550, 60, 50f, 0, 12, null, 0, 0,
                            ParticleTypes.DRAGON_BREATH, unwrap(SoundEvents.ENDER_DRAGON_GROWL));
            case ADAMANT_GOLEM -> new GenericRaceAbility(750, 50, 45f, 0, 10, MobEffects.DAMAGE_RESISTANCE, 400, 5,
                            ParticleTypes.ASH, unwrap(SoundEvents.IRON_GOLEM_ATTACK));
            case CELESTIAL_LORD -> new GenericRaceAbility(550, 70, 40f, 35f, 11, null, 0, 0,
                            ParticleTypes.END_ROD, unwrap(SoundEvents.BELL_RESONATE));
            case VOID_SHADE -> new GenericRaceAbility(450, 60, 32f, 0, 10, MobEffects.INVISIBILITY, 300, 0,
                            ParticleTypes.SOUL, unwrap(SoundEvents.SOUL_ESCAPE));
            case WORLD_DRYAD -> new GenericRaceAbility(550, 70, 28f, 45f, 11, MobEffects.REGENERATION, 300, 4,
                            ParticleTypes.HAPPY_VILLAGER, unwrap(SoundEvents.BEE_POLLINATE));
            case ETERNAL_PHOENIX -> new GenericRaceAbility(550, 75, 50f, 32f, 11, MobEffects.FIRE_RESISTANCE, 400, 3,
                            ParticleTypes.FLAME, unwrap(SoundEvents.BLAZE_SHOOT));
            case NORN -> new GenericRaceAbility(550, 55, 50f, 0, 10, MobEffects.MOVEMENT_SPEED, 400, 4,
                            ParticleTypes.END_ROD, unwrap(SoundEvents.TRIDENT_THROW));
            case ONI_OVERLORD -> new GenericRaceAbility(550, 55, 60f, 0, 10, MobEffects.DAMAGE_BOOST, 400, 5,
                            ParticleTypes.LAVA, unwrap(SoundEvents.HOGLIN_ANGRY));
            case YETI_TYRANT -> new GenericRaceAbility(650, 55, 55f, 0, 11, MobEffects.DAMAGE_RESISTANCE, 400, 4,
                            ParticleTypes.SNOWFLAKE, unwrap(SoundEvents.POLAR_BEAR_WARNING));
            case KITSUNE_LORD -> new GenericRaceAbility(450, 65, 28f, 0, 10, MobEffects.INVISIBILITY, 300, 0,
                            ParticleTypes.ENCHANT, unwrap(SoundEvents.ENDERMAN_AMBIENT));
            case CENTAUR_KING -> new GenericRaceAbility(550, 45, 42f, 0, 10, MobEffects.MOVEMENT_SPEED, 400, 5,
                            ParticleTypes.CRIT, unwrap(SoundEvents.HORSE_GALLOP));
            case CYCLOPS_TITAN -> new GenericRaceAbility(650, 55, 65f, 0, 11, null, 0, 0,
                            ParticleTypes.EXPLOSION, unwrap(SoundEvents.GENERIC_EXPLODE));
            case PRIMORDIAL_LORD -> new GenericRaceAbility(450, 75, 45f, 0, 13, null, 0, 0,
                            ParticleTypes.ENCHANT, unwrap(SoundEvents.EVOKER_CAST_SPELL));
            case TITAN_MECH -> new GenericRaceAbility(750, 60, 55f, 22f, 10, MobEffects.DAMAGE_RESISTANCE, 400, 5,
                            ParticleTypes.ELECTRIC_SPARK, unwrap(SoundEvents.REDSTONE_TORCH_BURNOUT));
            case PRIMORDIAL_BOG -> new GenericRaceAbility(550, 60, 45f, 0, 11, null, 0, 0,
                            ParticleTypes.ITEM_SLIME, unwrap(SoundEvents.SLIME_ATTACK));
            case STONE_GODDESS -> new GenericRaceAbility(550, 65, 35f, 0, 10, null, 0, 0,
                            ParticleTypes.CRIT, unwrap(SoundEvents.SPIDER_AMBIENT));
            case MANTICORE_EMPEROR -> new GenericRaceAbility(550, 60, 45f, 0, 11, MobEffects.DAMAGE_BOOST, 350, 4,
                            ParticleTypes.CRIT, unwrap(SoundEvents.ARROW_SHOOT));
            case CHIMERA_EMPEROR -> new GenericRaceAbility(550, 65, 52f, 0, 11, null, 0, 0,
                            ParticleTypes.DRAGON_BREATH, unwrap(SoundEvents.RAVAGER_ROAR));
            case LEVIATHAN_KING -> new GenericRaceAbility(650, 70, 58f, 0, 13, null, 0, 0,
                            ParticleTypes.BUBBLE, unwrap(SoundEvents.ELDER_GUARDIAN_AMBIENT));
            case DJINN_SULTAN -> new GenericRaceAbility(450, 75, 38f, 22f, 11, MobEffects.MOVEMENT_SPEED, 350, 4,
                            ParticleTypes.ENCHANT, unwrap(SoundEvents.EVOKER_CAST_SPELL));
            case ETERNAL_FROST -> new GenericRaceAbility(750, 60, 75f, 0, 12, MobEffects.DAMAGE_RESISTANCE, 400, 5,
                            ParticleTypes.SNOWFLAKE, unwrap(SoundEvents.GLASS_BREAK));
            case ETERNAL_FLAME -> new GenericRaceAbility(750, 60, 80f, 0, 12, MobEffects.FIRE_RESISTANCE, 400, 3,
                            ParticleTypes.FLAME, unwrap(SoundEvents.FIRECHARGE_USE));
            case ETERNAL_STORM -> new GenericRaceAbility(650, 60, 68f, 0, 12, null, 0, 0,
                            ParticleTypes.ELECTRIC_SPARK, unwrap(SoundEvents.LIGHTNING_BOLT_THUNDER));
            case CELESTIAL_UNICORN -> new GenericRaceAbility(450, 75, 28f, 52f, 11, MobEffects.REGENERATION, 350, 5,
                            ParticleTypes.HEART, unwrap(SoundEvents.BELL_RESONATE));
            case PRIMAL_WENDIGO -> new GenericRaceAbility(550, 60, 55f, 0, 10, MobEffects.DAMAGE_BOOST, 400, 5,
                            ParticleTypes.CRIT, unwrap(SoundEvents.WARDEN_ROAR));
            case DEATH_SINGER -> new GenericRaceAbility(450, 70, 32f, 0, 11, null, 0, 0,
                            ParticleTypes.SOUL, unwrap(SoundEvents.VEX_AMBIENT));

            // Catches HUMAN and any Race constant without an arm, and returns null. byRace then
            // stores nothing and hands null back to its caller. A Race constant added without a
            // matching arm still compiles and simply gets no ability through this method.
            default -> null;
        };
    }

    /**
     * NeoForge posts ServerTickEvent.Post after each server tick. The method is static so that the
     * class-level EventBusSubscriber can register it without an instance.
     */
    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        // Only abilities already in CACHE are advanced. A race nobody has requested through byRace
        // is not ticked, apart from the three constants fetched at class load. Iteration over a
        // ConcurrentHashMap is weakly consistent, so an ability added on another thread during the
        // loop may be picked up in this pass or the next, without a
        // ConcurrentModificationException. No null check is needed because the map never holds
        // null values.
        for (AbilityBase ability : CACHE.values()) {
            // Within one pass, each ability runs tick before tickCooldown. The order across
            // different abilities follows the map's iteration order, which is unspecified, so no
            // ability can rely on another having been ticked first in the same pass.
            ability.tick();
            ability.tickCooldown();
        }
    }
}
