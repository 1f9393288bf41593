/*
 * Holds a fixed table of class advancement quests, keyed by the PlayerClass whose holder takes the
 * quest, each with a title, a description and a list of counted objectives. forParent builds the
 * matching Advancement in a switch, and findObjective and allObjectives both walk every
 * PlayerClass value through forParent, skipping classes that get null. Nothing is cached: each
 * call builds new records, so every lookup costs one pass over all the class constants.
 */
package com.ralvora.towers_attack.classes;

import java.util.ArrayList;
import java.util.List;

/**
 * Quest definitions for class advancement.
 */
public final class ClassQuests {

    /**
     * The private constructor keeps the class from being instantiated, since every member is
     * static.
     */
    private ClassQuests() {}

    /** A single quest objective. */
    public record Objective(
        String id,
        String description,
        int required
    ) {}

    /** A quest chain for class advancement. */
    public record Advancement(
        PlayerClass parent,
        String title,
        String description,
        List<Objective> objectives
    ) {}

    /** Get the advancement quest for a parent class. */
    public static Advancement forParent(PlayerClass parent) {
        // Each case builds a new Advancement that stores the parent it was asked for and one
        // objective in an unmodifiable List.of list. The description strings are display text only
        // and are never parsed, so changing a target means editing both the description and the
        // Objective's required count; a Knight reading Kill 100 hostile mobs is held to the 100 in
        // the Objective, not to the text.
        return switch (parent) {
            case KNIGHT -> new Advancement(parent,
                "Path of the Knight", "Kill 100 hostile mobs.",
                List.of(new Objective("knight_kills", "Kills", 100))
            );
            case BARBARIAN -> new Advancement(parent,
                "Path of Fury", "Take 500 damage.",
                List.of(new Objective("barb_dmg", "Damage Taken", 500))
            );
            case MONK -> new Advancement(parent,
                "Path of Discipline", "Land 100 hits.",
                List.of(new Objective("monk_hits", "Hits Landed", 100))
            );
            case ASSASSIN -> new Advancement(parent,
                "Path of Shadows", "Land 50 critical hits.",
                List.of(new Objective("assassin_crits", "Critical Hits", 50))
            );
            case ROGUE -> new Advancement(parent,
                "Path of Trickery", "Use your class ability 25 times.",
                List.of(new Objective("rogue_ability", "Abilities Used", 25))
            );
            case MAGE -> new Advancement(parent,
                "Path of Magic", "Kill 50 mobs with magic.",
                List.of(new Objective("mage_kills", "Magic Kills", 50))
            );
            case WARLOCK -> new Advancement(parent,
                "Path of Darkness", "Kill 50 mobs.",
                List.of(new Objective("warlock_kills", "Kills", 50))
            );
            case CLERIC -> new Advancement(parent,
                "Path of Faith", "Heal 500 total HP.",
                List.of(new Objective("cleric_heal", "HP Healed", 500))
            );
            case RANGER -> new Advancement(parent,
                "Path of the Wild", "Kill 50 mobs with arrows.",
                List.of(new Objective("ranger_kills", "Arrow Kills", 50))
            );
            case DRUID -> new Advancement(parent,
                "Path of Nature", "Kill 50 mobs.",
                List.of(new Objective("druid_kills", "Kills", 50))
            );
            case NECROMANCER -> new Advancement(parent,
                "Path of Death", "Summon 50 minions.",
                List.of(new Objective("necro_summons", "Minions Summoned", 50))
            );
            // PALADIN_B and PALADIN further down are separate constants with separate quests, Path
            // of Justice here and Trial of the Crusader there.
            case PALADIN_B -> new Advancement(parent,
                "Path of Justice", "Block 1000 damage.",
                List.of(new Objective("paladin_block", "Damage Blocked", 1000))
            );
            case SHAMAN -> new Advancement(parent,
                "Path of Spirits", "Kill 50 mobs.",
                List.of(new Objective("shaman_kills", "Kills", 50))
            );
            case BARD -> new Advancement(parent,
                "Path of Song", "Buff allies 50 times.",
                List.of(new Objective("bard_buffs", "Allies Buffed", 50))
            );
            case ALCHEMIST -> new Advancement(parent,
                "Path of Science", "Throw 50 potions.",
                List.of(new Objective("alch_potions", "Potions Thrown", 50))
            );
            // From here the titles switch from Path of to Trial of and the targets grow, for
            // example 200 kills for CHAMPION against 100 for KNIGHT; the split exists only in the
            // order of the cases, and nothing in this method checks a tier.
            case CHAMPION -> new Advancement(parent,
                "Trial of the Warlord", "Kill 200 mobs.",
                List.of(new Objective("champ_kills", "Kills", 200))
            );
            case PALADIN -> new Advancement(parent,
                "Trial of the Crusader", "Kill 5 Wardens.",
                List.of(new Objective("pally_warden", "Wardens Killed", 5))
            );
            // The required 10 counts near-death survivals, not hit points; the 10 HP in the
            // description is display text only.
            case BERSERKER -> new Advancement(parent,
                "Trial of the Bloodreaver", "Reach 10 HP 10 times.",
                List.of(new Objective("zerk_low_hp", "Near Death Survival", 10))
            );
            case VIKING -> new Advancement(parent,
                "Trial of Valhalla", "Take 5000 damage.",
                List.of(new Objective("viking_tank", "Damage Taken", 5000))
            );
            case GRANDMASTER -> new Advancement(parent,
                "Trial of the Divine", "Kill 200 mobs.",
                List.of(new Objective("gm_kills", "Kills", 200))
            );
            // WINDWALKER and ELEMENTALIST share the title Trial of the Storm while their objective
            // ids, ww_dash and elem_kills, differ; lookups go by objective id, so the repeated
            // title does not collide.
            case WINDWALKER -> new Advancement(parent,
                "Trial of the Storm", "Dash 500 blocks.",
                List.of(new Objective("ww_dash", "Blocks Dashed", 500))
            );
            case DUELIST -> new Advancement(parent,
                "Trial of the Perfect Strike", "Land 200 crits.",
                List.of(new Objective("duel_crits", "Critical Hits", 200))
            );
            case NIGHTBLADE -> new Advancement(parent,
                "Trial of the Void", "Kill 100 mobs from behind.",
                List.of(new Objective("nb_behind", "Backstabs", 100))
            );
            case THIEF -> new Advancement(parent,
                "Trial of Shadows", "Open 100 chests.",
                List.of(new Objective("thief_chests", "Chests Opened", 100))
            );
            case SWASHBUCKLER -> new Advancement(parent,
                "Trial of the Pirate", "Kill 200 mobs.",
                List.of(new Objective("swash_kills", "Kills", 200))
            );
            case WIZARD -> new Advancement(parent,
                "Trial of the Archmage", "Kill 200 mobs with magic.",
                List.of(new Objective("wiz_magic_kills", "Magic Kills", 200))
            );
            case SORCERER -> new Advancement(parent,
                "Trial of the Dragon", "Kill 10 Ender Dragons.",
                List.of(new Objective("sorc_dragons", "Dragons Killed", 10))
            );
            case DEMONOLOGIST -> new Advancement(parent,
                "Trial of the Prince", "Kill 50 Withers.",
                List.of(new Objective("demo_withers", "Withers Killed", 50))
            );
            // The description writes 10,000 with a comma while required holds the plain int 10000,
            // since the text is only shown to players.
            case HEXBLADE -> new Advancement(parent,
                "Trial of the Deathknight", "Deal 10,000 damage.",
                List.of(new Objective("hex_dmg", "Damage Dealt", 10000))
            );
            case PRIEST -> new Advancement(parent,
                "Trial of the High Priest", "Heal 5000 HP.",
                List.of(new Objective("priest_heal", "HP Healed", 5000))
            );
            case TEMPLAR -> new Advancement(parent,
                "Trial of the Sun", "Kill 200 mobs.",
                List.of(new Objective("temp_kills", "Kills", 200))
            );
            case HUNTER -> new Advancement(parent,
                "Trial of the Beastmaster", "Tame 10 animals.",
                List.of(new Objective("hunt_tames", "Animals Tamed", 10))
            );
            case MARKSMAN -> new Advancement(parent,
                "Trial of the Sniper", "Kill 100 mobs from 30+ blocks.",
                List.of(new Objective("marks_long_kills", "Long Kills", 100))
            );
            case LIFEBINDER -> new Advancement(parent,
                "Trial of the World Tree", "Heal 5000 HP.",
                List.of(new Objective("life_heal", "HP Healed", 5000))
            );
            case SHAPESHIFTER -> new Advancement(parent,
                "Trial of the Werewolf", "Kill 200 mobs in melee.",
                List.of(new Objective("shape_melee", "Melee Kills", 200))
            );
            case BONE_LORD -> new Advancement(parent,
                "Trial of the Emperor", "Summon 500 minions.",
                List.of(new Objective("bone_summons", "Minions Summoned", 500))
            );
            case SOUL_REAPER -> new Advancement(parent,
                "Trial of the Harvester", "Kill 500 mobs.",
                List.of(new Objective("reap_kills", "Kills", 500))
            );
            case GUARDIAN -> new Advancement(parent,
                "Trial of the Aegis", "Block 10,000 damage.",
                List.of(new Objective("guard_block", "Damage Blocked", 10000))
            );
            case JUSTICAR -> new Advancement(parent,
                "Trial of the Executioner", "Kill 200 mobs.",
                List.of(new Objective("just_kills", "Kills", 200))
            );
            case ELEMENTALIST -> new Advancement(parent,
                "Trial of the Storm", "Kill 200 mobs with magic.",
                List.of(new Objective("elem_kills", "Magic Kills", 200))
            );
            case SPIRIT_WALKER -> new Advancement(parent,
                "Trial of the Ancestors", "Use your ability 100 times.",
                List.of(new Objective("spirit_ability", "Abilities Used", 100))
            );
            case MINSTREL -> new Advancement(parent,
                "Trial of the Maestro", "Buff allies 200 times.",
                List.of(new Objective("minst_buffs", "Allies Buffed", 200))
            );
            case DANCER -> new Advancement(parent,
                "Trial of the Blade", "Dodge 500 attacks.",
                List.of(new Objective("dance_dodges", "Attacks Dodged", 500))
            );
            case BOMBER -> new Advancement(parent,
                "Trial of the Demolitionist", "Deal 10,000 damage.",
                List.of(new Objective("bomb_dmg", "Damage Dealt", 10000))
            );
            case APOTHECARY -> new Advancement(parent,
                "Trial of the Plague", "Poison 200 mobs.",
                List.of(new Objective("apoth_poisons", "Mobs Poisoned", 200))
            );
            // Any constant without a case, such as PlayerClass.NONE, yields null, and both lookups
            // below check for that before reading objectives.
            default -> null;
        };
    }

    /** Look up an objective by its ID across all quests. */
    public static Objective findObjective(String objectiveId) {
        // Scans classes in declaration order, rebuilding each Advancement, and returns the first
        // objective whose id matches. Every id in the table is distinct, so the first match is the
        // only one. The comparison is case-sensitive; a null objectiveId never equals a stored id
        // and ends in the null result, as an unknown id does.
        for (PlayerClass pc : PlayerClass.values()) {
            Advancement adv = forParent(pc);
            if (adv != null) {
                for (Objective o : adv.objectives()) {
                    if (o.id().equals(objectiveId)) return o;
                }
            }
        }
        // Null means no quest in the table owns the id, so callers must check for it.
        return null;
    }

    /** Get the objectives of every class quest. */
    public static List<Objective> allObjectives() {
        // Collects into a new, mutable ArrayList in PlayerClass declaration order; callers may
        // change it without touching the table, because forParent builds fresh lists on every
        // call.
        List<Objective> list = new ArrayList<>();
        for (PlayerClass pc : PlayerClass.values()) {
            Advancement adv = forParent(pc);
            // Classes that get null add nothing, so the result holds exactly one objective for
            // each of the 45 cases in the switch.
            if (adv != null) list.addAll(adv.objectives());
        }
        return list;
    }
}
