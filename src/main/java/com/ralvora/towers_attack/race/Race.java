/*
 * Defines every playable race as a constant carrying fixed data: serialized id, patron god, rank,
 * size scale, flight flag, ability label, five stat bonuses and fire immunity. Races form linear
 * chains. getEvolution moves a race one step forward through stages 0 to 3. getEvolutionStage and
 * getRequiredStoneTier read a race's place in that chain, and getBaseRace walks it backwards by
 * scanning every constant. The text id links races to everything outside the enum: CODEC and byId
 * both resolve races through it, and the nested God and Rank enums serialize the same way. No
 * field changes after class loading, so every lookup depends only on the constant tables.
 */
package com.ralvora.towers_attack.race;

import com.mojang.serialization.Codec;

import java.util.Arrays;

import net.minecraft.network.chat.Component;
import net.minecraft.util.StringRepresentable;

/**
 * Playable races, grouped by evolution stage, followed by the command-only god races.
 */
public enum Race implements StringRepresentable {

    // ── STARTERS (stage 0) ───────────────────────────────────────
    HUMAN     ("human",     God.NONE, Rank.UNALIGNED, 1.0f, false, "None",              0, 0, 0, 0, 0, false),
    /**
     * Each row passes its arguments in this order: id, god, rank, size scale, flight flag, ability
     * label, then the vitality, mana, crit, strength and stamina bonuses, then fire immunity.
     * Whole-number literals, such as HUMAN's zeros, widen to double. Stamina is the column written
     * with negative values, for example DWARF's -0.05.
     */
    ANGEL     ("angel",     God.KING_IN_RED, Rank.LOWER, 1.0f, true,  "Light Laser",      2, 10,  5, 1, 0.05, false),
    JESTER    ("jester",    God.MISCHIEF, Rank.LOWER, 0.95f, false, "Trickster Swap",   0,  5, 15, 0, 0.15, false),
    SOUL      ("soul",      God.WRITER_OF_THE_VOID, Rank.LOWER, 1.0f, true,  "Soul Siphon",      2, 20, 10, 1, 0.10, true),
    /**
     * GOBLIN is one of the starters marked Rank.UNALIGNED; rank is set per row and is not derived
     * from stage or god.
     */
    GOBLIN    ("goblin",    God.NONE, Rank.UNALIGNED, 0.7f, false, "Scavenge",           0,  5, 10, 1, 0.10, false),
    ELF       ("elf",       God.NONE, Rank.UNALIGNED, 1.0f, false, "Eagle Eye",         1, 10, 15, 0, 0.05, false),
    DWARF     ("dwarf",     God.NONE, Rank.UNALIGNED, 0.75f, false, "Stone Skin",        6,  0,  5, 1, -0.05, false),
    MINOTAUR  ("minotaur",  God.NONE, Rank.LOWER, 1.3f, false, "Goring Charge",    4,  5,  5, 3, 0.0, false),
    NAGA      ("naga",      God.NONE, Rank.LOWER, 1.0f, false, "Venomous Bite",    3, 10, 10, 2, 0.05, false),
    SYLPH     ("sylph",     God.NONE, Rank.LOWER, 0.85f, true,  "Wind Step",         0, 20, 10, 0, 0.20, false),
    KOBOLD    ("kobold",    God.NONE, Rank.LOWER, 0.7f, false, "Trapmaster",       0, 15, 15, 1, 0.10, false),
    TROLL     ("troll",     God.NONE, Rank.LOWER, 1.2f, false, "Regeneration",     5,  5,  5, 2, -0.05, false),
    SATYR     ("satyr",     God.NONE, Rank.LOWER, 1.0f, false, "Revelry",          2, 15, 10, 1, 0.10, false),
    HARPY     ("harpy",     God.NONE, Rank.LOWER, 0.9f, true,  "Screech",          1, 10, 15, 1, 0.15, false),
    GNOLL     ("gnoll",     God.NONE, Rank.LOWER, 1.05f, false, "Frenzy",           3,  0, 20, 3, 0.10, false),
    SIREN     ("siren",     God.NONE, Rank.LOWER, 1.0f, false, "Enthrall",         1, 20, 15, 0, 0.05, false),
    REVENANT  ("revenant",  God.NONE, Rank.LOWER, 1.0f, false, "Soul Drain",       3, 15, 10, 2, 0.05, false),
    DEMON     ("demon",     God.NONE, Rank.LOWER, 1.05f, false, "Hellfire",         4, 15, 10, 3, 0.05, true),
    GIANT     ("giant",     God.NONE, Rank.LOWER, 1.5f, false, "Colossus Slam",   15,  5,  5, 5, -0.10, false),
    VAMPIRE   ("vampire",   God.NONE, Rank.LOWER, 1.0f, false, "Blood Drain",      3, 20, 15, 2, 0.15, false),
    WEREWOLF  ("werewolf",  God.NONE, Rank.LOWER, 1.1f, false, "Feral Rage",       6, 10, 20, 4, 0.10, false),
    DRAKON    ("drakon",    God.NONE, Rank.LOWER, 1.2f, true,  "Fire Breath",      5, 20, 10, 3, 0.05, true),
    STONEGOLEM("stonegolem",God.NONE, Rank.UNALIGNED, 1.3f, false, "Stone Shield",     12,  5,  0, 3, -0.10, false),
    CELESTIAL ("celestial", God.NONE, Rank.LOWER, 1.05f, true,  "Divine Judgement",5, 25,  5, 2, 0.05, false),
    WRAITH    ("wraith",    God.NONE, Rank.LOWER, 0.95f, true,  "Soul Shriek",     2, 20, 15, 1, 0.15, false),
    DRYAD     ("dryad",     God.NONE, Rank.LOWER, 1.0f, false, "Nature's Wrath",  4, 25,  5, 1, 0.10, false),
    PHOENIX   ("phoenix",   God.NONE, Rank.LOWER, 1.1f, true,  "Flame Rebirth",    6, 30, 10, 2, 0.10, true),
    VALKYRIE  ("valkyrie",  God.NONE, Rank.LOWER, 1.05f, true,  "Spear Throw",      6, 15, 15, 3, 0.10, false),
    ONI       ("oni",       God.NONE, Rank.LOWER, 1.15f, false, "Oni Fury",        8,  5, 15, 5, 0.0, false),
    YETI      ("yeti",      God.NONE, Rank.LOWER, 1.3f, false, "Frost Breath",    10,  5,  5, 4, -0.05, false),
    KITSUNE   ("kitsune",   God.NONE, Rank.LOWER, 0.95f, false, "Illusion",         3, 25, 20, 1, 0.15, false),
    CENTAUR   ("centaur",   God.NONE, Rank.LOWER, 1.1f, false, "Trample",          5, 10, 15, 2, 0.20, false),
    CYCLOPS   ("cyclops",   God.NONE, Rank.LOWER, 1.4f, false, "Boulder Throw",   10,  5,  0, 5, -0.05, false),
    ELEMENTAL ("elemental", God.NONE, Rank.LOWER, 1.05f, true,  "Prismatic Bolt",   4, 30, 10, 2, 0.0, true),
    AUTOMATON ("automaton", God.NONE, Rank.UNALIGNED, 1.2f, false, "Overclock",        12, 10,  0, 3, -0.10, false),
    SWAMP_BEAST("swamp_beast",God.NONE,Rank.LOWER, 1.15f,false,"Toxic Cloud",     8, 10,  5, 3, 0.0, false),
    MEDUSA    ("medusa",    God.NONE, Rank.LOWER, 1.0f, false, "Petrifying Gaze", 4, 20, 15, 1, 0.05, false),
    MANTICORE ("manticore", God.NONE, Rank.LOWER, 1.25f, true,  "Spine Volley",     7, 15, 15, 4, 0.05, false),
    CHIMERA   ("chimera",   God.NONE, Rank.LOWER, 1.2f, false, "Chaos Breath",    8, 20, 10, 5, 0.0, false),
    KRAKEN    ("kraken",    God.NONE, Rank.LOWER, 1.35f, false, "Tidal Wave",      10, 25,  5, 4, 0.0, false),
    DJINN     ("djinn",     God.NONE, Rank.LOWER, 1.05f, true,  "Wishing Chaos",   3, 30, 15, 1, 0.15, false),
    FROST_GIANT("frost_giant",God.NONE,Rank.LOWER, 1.5f,false,"Freezing Slam",    14, 10,  5, 5, -0.10, false),
    FIRE_GIANT("fire_giant", God.NONE, Rank.LOWER, 1.5f, false, "Burning Slam",    14, 10,  5, 6, -0.10, true),
    STORM_GIANT("storm_giant",God.NONE,Rank.LOWER, 1.45f,false,"Thunder Clap",    12, 15, 10, 4, -0.05, false),
    UNICORN   ("unicorn",   God.NONE, Rank.UNALIGNED, 1.1f, false, "Sacred Heal",     4, 30,  5, 1, 0.15, false),
    WENDIGO   ("wendigo",   God.NONE, Rank.LOWER, 1.15f, false, "Wendigo Bite",    8, 10, 20, 4, 0.05, false),
    /**
     * This row closes the stage-0 block, but the block is only a layout. A row's stage comes from
     * getEvolutionStage and isStarter, not from its position here.
     */
    BANSHEE   ("banshee",   God.NONE, Rank.LOWER, 0.95f, true,  "Death Wail",      3, 25, 10, 1, 0.20, false),

    // ── FIRST EVOLUTION (stage 1) ────────────────────────────────
    ANGEL_SERAPHIM("angel_seraphim",God.KING_IN_RED, Rank.HIGHER, 1.15f, true,  "Holy Nova",    4, 15,  5, 1, 0.05, false),
    /**
     * Stage-1 rows. Each is reached from a starter through getEvolution, for example JESTER to
     * JESTER_MIMIC. God and rank are written per row rather than copied from the base race, so
     * GOBLIN_TINKERER stays Rank.LOWER while JESTER_MIMIC is HIGHER.
     */
    JESTER_MIMIC("jester_mimic", God.MISCHIEF, Rank.HIGHER, 1.0f, false, "Disguise",      4, 10,  5, 2, 0.05, false),
    SOUL_DRAGONBORN("soul_dragonborn",God.WRITER_OF_THE_VOID,Rank.HIGHER,1.15f,true, "Dragon Breath",8,15,5,3,0.05,true),
    GOBLIN_TINKERER("goblin_tinkerer",God.NONE,Rank.LOWER, 0.75f, false, "Deploy Turret",   1,10,15,1,0.10,false),
    ELF_RANGER("elf_ranger",  God.NONE, Rank.LOWER, 1.0f, false, "Piercing Shot",   2,15,20,1,0.05,false),
    DWARF_SMITH("dwarf_smith",God.NONE, Rank.LOWER, 0.8f, false, "Forge Strike",    7, 5,  5,2,-0.05,true),
    MINOTAUR_COLOSSUS("minotaur_colossus",God.NONE,Rank.HIGHER, 1.6f, false, "Titan's Fall",      10,10,  5,5,0.0,false),
    NAGA_WYRM("naga_wyrm",    God.NONE, Rank.HIGHER, 1.2f, true,  "Acid Breath",    7, 15, 10, 4, 0.10, true),
    SYLPH_ZEPHYR("sylph_zephyr",God.NONE,Rank.HIGHER, 0.95f,true,  "Cyclone",         2, 30, 15, 1, 0.30, false),
    KOBOLD_WYRMSMITH("kobold_wyrmsmith",God.NONE,Rank.HIGHER,1.0f,false,"Dragonforge",    5, 25, 15, 3, 0.10, false),
    TROLL_ANCIENT("troll_ancient",God.NONE,Rank.HIGHER,1.4f,false,"Undying Fury",   12, 10,  5, 4, -0.05, false),
    SATYR_GROVE_WARDEN("satyr_grove_warden",God.NONE,Rank.HIGHER,1.15f,false,"Nature's Grasp",6,25,10,3,0.15,false),
    HARPY_STORMCALLER("harpy_stormcaller",God.NONE,Rank.HIGHER,1.0f,true,"Lightning Strike",4,25,15,2,0.20,false),
    GNOLL_PACK_ALPHA("gnoll_pack_alpha",God.NONE,Rank.HIGHER,1.15f,false,"Blood Howl",    7, 5, 25, 5, 0.15, false),
    SIREN_ABYSSAL("siren_abyssal",God.NONE,Rank.HIGHER,1.1f,true,"Deep Song",      5,35,20,2,0.10,false),
    REVENANT_LICH("revenant_lich",God.NONE,Rank.HIGHER,1.0f,false,"Soul Harvest",   8,30,15,4,0.05,false),
    DEMON_LORD("demon_lord",   God.NONE, Rank.HIGHER, 1.2f, false, "Hellblast",       7,25,15,5,0.05,true),
    GIANT_CHIEF("giant_chief",God.NONE,Rank.HIGHER,1.65f,false,"Earthquake",    20,10,10,7,-0.10,false),
    VAMPIRE_LORD("vampire_lord",God.NONE,Rank.HIGHER,1.05f,false,"Crimson Feast",   5,30,20,3,0.20,false),
    WEREWOLF_ALPHA("werewolf_alpha",God.NONE,Rank.HIGHER,1.2f,false,"Blood Frenzy",    9,15,25,6,0.15,false),
    WYVERN("wyvern",          God.NONE, Rank.HIGHER, 1.3f, true,  "Venom Sting",     8,25,15,5,0.10,true),
    IRON_GOLEM("iron_golem",  God.NONE, Rank.HIGHER, 1.4f, false, "Iron Fist",      16,10,5,5,-0.10,false),
    CELESTIAL_GUARDIAN("celestial_guardian",God.NONE,Rank.HIGHER,1.1f,true,"Holy Smite",7,35,10,3,0.10,false),
    SPECTER("specter",        God.NONE, Rank.HIGHER, 1.0f, true,  "Wail",           4,30,20,2,0.20,false),
    NYMPH("nymph",            God.NONE, Rank.HIGHER, 1.0f, false, "Regrowth",       6,35,10,2,0.15,false),
    FLAME_PHOENIX("flame_phoenix",God.NONE,Rank.HIGHER,1.2f,true,  "Firestorm",      9,40,15,3,0.15,true),
    SHIELD_MAIDEN("shield_maiden",God.NONE,Rank.HIGHER,1.1f,true,  "Divine Spear",   9,25,20,5,0.15,false),
    ONI_WARRIOR("oni_warrior",God.NONE, Rank.HIGHER, 1.25f,false, "Oni Slash",    11,10,20,7,0.05,false),
    FROST_YETI("frost_yeti",  God.NONE, Rank.HIGHER, 1.4f, false, "Glacial Roar",   14,10,10,6,-0.05,false),
    FOX_SPIRIT("fox_spirit",  God.NONE, Rank.HIGHER, 1.0f, false, "Fox Fire",       5,35,25,2,0.20,false),
    CENTAUR_ARCHER("centaur_archer",God.NONE,Rank.HIGHER,1.15f,false,"Rain of Arrows",7,20,20,3,0.25,false),
    CYCLOPS_SMITH("cyclops_smith",God.NONE,Rank.HIGHER,1.5f,false,"Forged Club",    14,10,5,7,-0.05,false),
    ELEMENTAL_MASTER("elemental_master",God.NONE,Rank.HIGHER,1.1f,true,"Elemental Fury",7,40,15,3,0.05,true),
    AUTOMATON_SOLDIER("automaton_soldier",God.NONE,Rank.HIGHER,1.25f,false,"Blast Cannon",  15,20,5,5,-0.10,false),
    BOG_TROLL("bog_troll",    God.NONE, Rank.HIGHER, 1.25f,false, "Swamp Rot",      11,20,10,5,0.0,false),
    GORGON("gorgon",          God.NONE, Rank.HIGHER, 1.05f,false, "Petrify",        6,30,20,2,0.10,false),
    MANTICORE_LORD("manticore_lord",God.NONE,Rank.HIGHER,1.35f,true,"Barb Volley",   10,25,20,6,0.10,false),
    CHIMERA_ALPHA("chimera_alpha",God.NONE,Rank.HIGHER,1.3f,false,"Triple Breath",  11,30,15,7,0.05,false),
    KRAKEN_LORD("kraken_lord",God.NONE,Rank.HIGHER,1.45f,false,"Abyssal Grasp",    14,35,10,6,0.0,false),
    DJINN_NOBLE("djinn_noble",God.NONE,Rank.HIGHER,1.1f,true,"Chaos Storm",      5,40,20,2,0.20,false),
    FROST_TYRANT("frost_tyrant",God.NONE,Rank.HIGHER,1.6f,false,"Blizzard",        18,15,10,7,-0.10,false),
    FIRE_TYRANT("fire_tyrant",God.NONE,Rank.HIGHER,1.6f,false,"Inferno",         18,15,10,8,-0.10,true),
    STORM_TYRANT("storm_tyrant",God.NONE,Rank.HIGHER,1.55f,false,"Thunderstorm",    16,20,15,6,-0.05,false),
    ROYAL_UNICORN("royal_unicorn",God.NONE,Rank.HIGHER,1.2f,true,"Sacred Light",   6,40,10,2,0.20,false),
    WENDIGO_HUNTER("wendigo_hunter",God.NONE,Rank.HIGHER,1.25f,false,"Cannibal Strike",11,20,25,6,0.10,false),
    SCREAMER("screamer",      God.NONE, Rank.HIGHER, 1.0f,true,  "Piercing Wail",  5,35,15,2,0.25,false),

    // ── SECOND EVOLUTION (stage 2) ───────────────────────────────
    ANGEL_ARCHON("angel_archon",        God.KING_IN_RED, Rank.HIGHER, 1.2f,true,  "Radiant Ascension",6,20,5,2,0.05,false),
    /**
     * Stage-2 rows. Adding one means adding it to this table, to the stage-2 case list in
     * getEvolutionStage and to the two getEvolution cases that lead into and out of it.
     */
    JESTER_TRICKSTER("jester_trickster",     God.MISCHIEF,    Rank.HIGHER, 1.0f,false, "Mirror Maze",         3,15,20,1,0.20,false),
    SOUL_REAPER("soul_reaper",       God.WRITER_OF_THE_VOID,Rank.HIGHER,1.1f,true, "Soul Cleave",          5,25,10,2,0.10,true),
    GOBLIN_BOMBARDIER("goblin_bombardier",God.NONE,  Rank.HIGHER,0.8f,false,"Cluster Bomb",         2,15,20,2,0.10,false),
    ELF_ARCANE_ARCHER("elf_arcane_archer",God.NONE, Rank.HIGHER,1.05f,true, "Arcane Volley",       3,30,20,2,0.10,false),
    DWARF_RUNEMASTER("dwarf_runemaster",God.NONE,  Rank.HIGHER,0.85f,false,"Runic Bulwark",       10,15,5,3,-0.05,true),
    MINOTAUR_WARLORD("minotaur_warlord",God.NONE,  Rank.HIGHER,1.35f,false,"Earthshaker",          6,5,10,4,0.0,false),
    NAGA_VENOMQUEEN("naga_venomqueen",God.NONE,  Rank.HIGHER,1.05f,false,"Serpent Spit",         4,15,15,3,0.05,false),
    SYLPH_BREEZEDANCER("sylph_breezedancer",God.NONE,Rank.HIGHER,0.9f,true,"Gale Dance",           1,30,15,0,0.30,false),
    KOBOLD_ENGINEER("kobold_engineer",God.NONE, Rank.HIGHER,0.75f,false,"Mega Trap",         1,20,20,1,0.15,false),
    TROLL_SHAMAN("troll_shaman",  God.NONE, Rank.HIGHER,1.25f,false,"Voodoo Regen",      8,10,5,3,-0.05,false),
    SATYR_BACCHANT("satyr_bacchant",God.NONE,  Rank.HIGHER,1.05f,false,"Wild Revel",         3,20,15,2,0.15,false),
    HARPY_QUEEN("harpy_queen",   God.NONE, Rank.HIGHER,0.95f,true,"Death Screech",      2,15,20,2,0.20,false),
    GNOLL_BLOODPRIEST("gnoll_bloodpriest",God.NONE,Rank.HIGHER,1.1f,false,"Blood Ritual",        4,10,20,3,0.10,false),
    SIREN_LEVIATHAN("siren_leviathan",God.NONE,  Rank.HIGHER,1.05f,true, "Tidal Crush",        3,25,15,2,0.10,false),
    REVENANT_DEATHKNIGHT("revenant_deathknight",God.NONE,Rank.HIGHER,1.1f,false,"Death Grip",        5,20,10,3,0.05,false),
    DEMON_PRINCE("demon_prince",  God.NONE, Rank.HIGHER,1.35f,true, "Inferno",            11,40,20,8,0.10,true),
    GIANT_TYRANT("giant_tyrant",  God.NONE, Rank.HIGHER,1.85f,false,"Titan's Wrath",      30,15,15,10,-0.10,false),
    VAMPIRE_DUKE("vampire_duke",  God.NONE, Rank.HIGHER,1.1f,true, "Blood Lust",         8,45,30,5,0.25,false),
    BLOOD_WOLF("blood_wolf",    God.NONE, Rank.HIGHER,1.3f,false,"Savage Leap",        14,25,30,9,0.20,false),
    DRAGON("dragon",           God.NONE, Rank.HIGHER,1.45f,true, "Dragon's Wrath",     13,40,20,8,0.15,true),
    OBSIDIAN_GOLEM("obsidian_golem",God.NONE,  Rank.HIGHER,1.55f,false,"Obsidian Shard",     24,15,10,8,-0.10,false),
    CELESTIAL_JUDGE("celestial_judge",God.NONE,Rank.HIGHER,1.2f,true,"Divine Judgement",   11,50,15,5,0.15,false),
    SHADE("shade",            God.NONE, Rank.HIGHER,1.05f,true, "Shadow Step",         7,40,30,3,0.25,false),
    DRYAD_ELDER("dryad_elder",   God.NONE, Rank.HIGHER,1.1f,false,"Nature's Wrath",      9,50,15,3,0.20,false),
    ELDER_PHOENIX("elder_phoenix",God.NONE, Rank.HIGHER,1.3f,true, "Immortal Flame",      13,55,20,5,0.20,true),
    VALKYRIE_QUEEN("valkyrie_queen",God.NONE,Rank.HIGHER,1.2f,true,"Chooser of Slain",    13,35,25,7,0.20,false),
    ONI_LORD("oni_lord",       God.NONE, Rank.HIGHER,1.4f,false,"Blood Rage",         16,20,25,10,0.10,false),
    YETI_CHIEF("yeti_chief",     God.NONE, Rank.HIGHER,1.55f,false,"Avalanche",          20,15,15,9,-0.05,false),
    NINE_TAILED("nine_tailed",   God.NONE, Rank.HIGHER,1.1f,false,"Nine Fox Fire",       8,50,35,3,0.25,false),
    CENTAUR_LORD("centaur_lord", God.NONE, Rank.HIGHER,1.25f,false,"Arrow Storm",        10,30,25,5,0.30,false),
    CYCLOPS_LORD("cyclops_lord", God.NONE, Rank.HIGHER,1.6f,false,"Earth Crusher",       20,15,10,10,-0.05,false),
    PRIMORDIAL("primordial",      God.NONE, Rank.HIGHER,1.2f,true, "Chaos Element",       11,55,20,5,0.10,true),
    MECH_LORD("mech_lord",      God.NONE, Rank.HIGHER,1.4f,false,"Overload",           22,30,10,8,-0.10,false),
    SWAMP_LORD("swamp_lord",     God.NONE, Rank.HIGHER,1.4f,false,"Plague Cloud",        16,30,15,8,0.05,false),
    GORGON_QUEEN("gorgon_queen",  God.NONE, Rank.HIGHER,1.15f,false,"Stone Curse",         9,45,30,4,0.15,false),
    MANTICORE_KING("manticore_king",God.NONE,Rank.HIGHER,1.5f,true,"Spine Storm",       15,35,25,9,0.15,false),
    CHIMERA_LORD("chimera_lord", God.NONE, Rank.HIGHER,1.45f,false,"Triple Inferno",     17,40,20,10,0.10,false),
    ABYSS_KRAKEN("abyss_kraken", God.NONE, Rank.HIGHER,1.6f,true,"Abyssal Tentacles",  21,45,15,9,0.05,false),
    DJINN_LORD("djinn_lord",    God.NONE, Rank.HIGHER,1.2f,true,"Wish Granted",       8,55,30,3,0.25,false),
    FROST_LORD("frost_lord", God.NONE, Rank.HIGHER,1.75f,false,"Ice Age",           26,20,15,10,-0.10,false),
    FIRE_LORD("fire_lord",  God.NONE, Rank.HIGHER,1.75f,false,"World Burn",        26,20,15,11,-0.10,true),
    STORM_LORD("storm_lord",   God.NONE, Rank.HIGHER,1.7f,false,"Ragnarok",           24,30,20,9,-0.05,false),
    ALICORN("alicorn",        God.NONE, Rank.HIGHER,1.3f,true,"Divine Blessing",     9,55,15,3,0.25,false),
    WENDIGO_LORD("wendigo_lord", God.NONE, Rank.HIGHER,1.4f,false,"Devour",            16,30,35,9,0.15,false),
    BANSHEE_QUEEN("banshee_queen", God.NONE, Rank.HIGHER,1.1f,true,"Scream of Death",    8,50,20,3,0.30,false),

    // ── THIRD EVOLUTION (stage 3) ────────────────────────────────
    ANGEL_SERAPH_LORD("angel_seraph_lord",God.KING_IN_RED,Rank.HIGHER,1.3f,true,"Seven Wings",8,25,5,3,0.05,false),
    /**
     * Stage-3 rows end their chains. getEvolution has no case for them, so they return null and
     * getRequiredStoneTier gives -1 even though their stage is 3.
     */
    JESTER_MADKING("jester_madking",  God.MISCHIEF,    Rank.HIGHER,1.05f,false,"Carnival of Doom",5,20,25,2,0.25,false),
    SOUL_VOIDWALKER("soul_voidwalker",God.WRITER_OF_THE_VOID,Rank.HIGHER,1.15f,true,"Void Rift",7,35,15,3,0.15,true),
    GOBLIN_WARBOSS("goblin_warboss",God.NONE,  Rank.HIGHER,1.3f,false,"Mecha Warboss",8,20,20,4,0.05,false),
    ELF_STARBLESSED("elf_starblessed",God.NONE,Rank.HIGHER,1.1f,true,"Starlight Rain",5,40,25,3,0.15,false),
    DWARF_FORGEKING("dwarf_forgeking",God.NONE,Rank.HIGHER,1.0f,false,"Volcanic Forge",15,20,5,5,-0.10,true),
    MINOTAUR_TITAN("minotaur_titan",God.NONE,Rank.HIGHER,1.6f,false,"Titan's Roar",10,5,10,6,0.0,false),
    NAGA_ABYSS_SERPENT("naga_abyss_serpent",God.NONE,Rank.HIGHER,1.15f,false,"Abyssal Spit",6,20,15,4,0.05,false),
    SYLPH_STORMDANCER("sylph_stormdancer",God.NONE,Rank.HIGHER,1.0f,true,"Tempest",2,40,20,1,0.40,false),
    KOBOLD_MASTERMIND("kobold_mastermind",God.NONE,Rank.HIGHER,0.85f,false,"Kill Box",2,30,25,2,0.20,false),
    TROLL_ELDER("troll_elder",   God.NONE,Rank.HIGHER,1.4f,false,"Ancestral Regen",12,15,5,4,-0.05,false),
    SATYR_ARCHDRUID("satyr_archdruid",God.NONE,Rank.HIGHER,1.1f,false,"Nature's Revel",5,30,20,3,0.20,false),
    HARPY_STORMQUEEN("harpy_stormqueen",God.NONE,Rank.HIGHER,1.05f,true,"Hurricane",3,20,25,3,0.25,false),
    GNOLL_HIGHPRIEST("gnoll_highpriest",God.NONE,Rank.HIGHER,1.2f,false,"Crimson Feast",6,15,25,4,0.15,false),
    SIREN_ABYSSMOTHER("siren_abyssmother",God.NONE,Rank.HIGHER,1.15f,true,"Kraken Call",5,35,20,3,0.15,false),
    REVENANT_DEATHLORD("revenant_deathlord",God.NONE,Rank.HIGHER,1.2f,false,"Legion of the Dead",8,30,10,4,0.05,false),
    DEMON_KING("demon_king",      God.NONE,Rank.HIGHER,1.55f,true,"Apocalypse",       18,60,30,12,0.15,true),
    GIANT_TITAN("giant_titan",    God.NONE,Rank.HIGHER,2.1f,false,"Worldbreaker",      45,25,20,15,-0.10,false),
    VAMPIRE_KING("vampire_king",  God.NONE,Rank.HIGHER,1.15f,true,"Immortal Rule",     12,65,40,7,0.30,false),
    MOON_BEAST("moon_beast",      God.NONE,Rank.HIGHER,1.45f,false,"Lunar Fury",       22,40,40,13,0.25,false),
    ELDER_DRAGON("elder_dragon",  God.NONE,Rank.HIGHER,1.65f,true,"Cataclysm",        20,60,30,12,0.20,true),
    ADAMANT_GOLEM("adamant_golem",God.NONE,Rank.HIGHER,1.75f,false,"Adamant Smash",   35,25,15,12,-0.10,false),
    CELESTIAL_LORD("celestial_lord",God.NONE,Rank.HIGHER,1.3f,true,"Celestial Judgement",16,70,20,8,0.20,false),
    VOID_SHADE("void_shade",     God.NONE,Rank.HIGHER,1.1f,true,"Void Erasure",       11,60,40,4,0.30,false),
    WORLD_DRYAD("world_dryad",    God.NONE,Rank.HIGHER,1.2f,false,"Gaia's Wrath",       14,70,20,5,0.25,false),
    ETERNAL_PHOENIX("eternal_phoenix",God.NONE,Rank.HIGHER,1.45f,true,"Solar Flare",     20,75,30,8,0.25,true),
    NORN("norn",              God.NONE,Rank.HIGHER,1.3f,true,"Fate's Thread",       18,55,35,10,0.25,false),
    ONI_OVERLORD("oni_overlord",  God.NONE,Rank.HIGHER,1.55f,false,"Rage of Ages",      25,35,35,14,0.15,false),
    YETI_TYRANT("yeti_tyrant",   God.NONE,Rank.HIGHER,1.7f,false,"Frozen End",        30,25,20,13,-0.05,false),
    KITSUNE_LORD("kitsune_lord",  God.NONE,Rank.HIGHER,1.15f,false,"Tenko's Wish",      12,65,45,5,0.30,false),
    CENTAUR_KING("centaur_king",  God.NONE,Rank.HIGHER,1.4f,false,"Sky Piercer",       16,45,30,8,0.35,false),
    CYCLOPS_TITAN("cyclops_titan",God.NONE,Rank.HIGHER,1.8f,false,"Mountain Fist",     30,25,15,14,-0.05,false),
    PRIMORDIAL_LORD("primordial_lord",God.NONE,Rank.HIGHER,1.3f,true,"Creation Storm",18,75,30,8,0.15,true),
    TITAN_MECH("titan_mech",     God.NONE,Rank.HIGHER,1.55f,false,"Annihilation Beam", 32,45,15,12,-0.10,false),
    PRIMORDIAL_BOG("primordial_bog",God.NONE,Rank.HIGHER,1.55f,false,"Primordial Rot",  24,45,20,12,0.10,false),
    STONE_GODDESS("stone_goddess",God.NONE,Rank.HIGHER,1.25f,false,"Petrify All",      14,60,40,7,0.20,false),
    MANTICORE_EMPEROR("manticore_emperor",God.NONE,Rank.HIGHER,1.65f,true,"Spine Apocalypse",22,50,30,13,0.20,false),
    CHIMERA_EMPEROR("chimera_emperor",God.NONE,Rank.HIGHER,1.6f,true,"Three-Headed Doom",25,55,25,14,0.15,false),
    LEVIATHAN_KING("leviathan_king",God.NONE,Rank.HIGHER,1.75f,true,"Ocean's End",     28,60,20,12,0.10,false),
    DJINN_SULTAN("djinn_sultan", God.NONE,Rank.HIGHER,1.35f,true,"Reality Wish",    12,75,40,5,0.30,false),
    ETERNAL_FROST("eternal_frost",God.NONE,Rank.HIGHER,1.9f,false,"Endless Winter",   38,30,20,14,-0.10,false),
    ETERNAL_FLAME("eternal_flame",God.NONE,Rank.HIGHER,1.9f,false,"Endless Inferno",  38,30,20,15,-0.10,true),
    ETERNAL_STORM("eternal_storm",God.NONE,Rank.HIGHER,1.85f,true,"Eternal Maelstrom",34,40,25,12,-0.05,false),
    CELESTIAL_UNICORN("celestial_unicorn",God.NONE,Rank.HIGHER,1.4f,true,"Divine Radiance",14,75,20,5,0.30,false),
    PRIMAL_WENDIGO("primal_wendigo",God.NONE,Rank.HIGHER,1.55f,false,"Endless Hunger",  25,40,45,13,0.20,false),
    DEATH_SINGER("death_singer",  God.NONE,Rank.HIGHER,1.15f,true,"Song of the End",  12,70,30,4,0.35,false),

    // ── GOD RANK (command-only) ──────────────────────────────────
    LUX_IN_TENEBRIS("lux_in_tenebris", God.KING_IN_RED, Rank.GOD, 1.2f, true, "Divine Judgement", 40,80,40,15,0.25,true),
    /**
     * God rows appear in no case list of getEvolutionStage, isStarter or getEvolution. So their
     * stage is -1, they are not starters and they never evolve. isCommandOnly and getGodSlotId
     * recognise them by identity instead.
     */
    ELIJAH("elijah",            God.MISCHIEF,    Rank.GOD, 1.1f, true, "Veil of Whispers",35,90,45,12,0.30,true),
    THE_WRITER("the_writer",       God.WRITER_OF_THE_VOID,Rank.GOD,1.25f,true, "Absolute End",     45,85,40,18,0.20,true),
    SHALLTEAR("shalltear",       God.SHALLTEAR,   Rank.GOD, 1.15f, true,  "Genesis",         50,100,30,14,0.25,true);


    /**
     * Serialized key read by CODEC, getSerializedName and byId. Editing an id changes how that
     * race is encoded and which string byId accepts for it.
     */
    private final String id;
    private final God god;
    private final Rank rank;
    /**
     * Size multiplier with 1.0 as the baseline. In this table it ranges from 0.7 (GOBLIN, KOBOLD)
     * to 2.1 (GIANT_TITAN).
     */
    private final float sizeScale;
    /**
     * Fixed per race; set on SOUL, SYLPH and ANGEL among others, and carried or dropped per row
     * along a chain.
     */
    private final boolean canFly;
    /**
     * Free-text label that does not identify a race, because rows share labels. CELESTIAL,
     * CELESTIAL_JUDGE and LUX_IN_TENEBRIS all carry Divine Judgement, and DEMON_PRINCE and
     * FIRE_TYRANT both carry Inferno.
     */
    private final String abilityName;
    /**
     * Flat per-race amounts stored as double. The constructor does not check them, so a negative
     * value, as in the stamina column, comes back unchanged from its getter.
     */
    private final double bonusVitality, bonusMana, bonusCrit, bonusStrength, bonusStamina;
    /**
     * Set on rows such as SOUL, DEMON, DRAKON, DWARF_SMITH and every FIRE_ row, but on none of the
     * FROST_ rows.
     */
    private final boolean fireImmune;

    /**
     * fromEnum builds the codec from values() and getSerializedName, so a race encodes as its id
     * string and decodes back from it. Unlike byId, decoding an unknown string yields an error
     * result instead of HUMAN.
     */
    public static final Codec<Race> CODEC = StringRepresentable.fromEnum(Race::values);

    /**
     * Runs once per constant while the enum class initialises. It copies its arguments without
     * checks, so ranges and id uniqueness rest entirely on the rows above.
     */
    Race(String id, God god, Rank rank, float sizeScale, boolean canFly, String abilityName,
         double bonusVitality, double bonusMana, double bonusCrit, double bonusStrength, double bonusStamina,
         boolean fireImmune) {
        // Plain field copies. Nothing enforces distinct ids; if two rows shared one, byId would
        // always return the earlier row.
        this.id = id;
        this.god = god;
        this.rank = rank;
        this.sizeScale = sizeScale;
        this.canFly = canFly;
        this.abilityName = abilityName;
        this.bonusVitality = bonusVitality;
        this.bonusMana = bonusMana;
        this.bonusCrit = bonusCrit;
        this.bonusStrength = bonusStrength;
        this.bonusStamina = bonusStamina;
        this.fireImmune = fireImmune;
    }

    /**
     * The accessors return the constant's fixed data; none of them computes anything.
     */
    public String getId()      { return id; }
    public God getGod()        { return god; }
    public Rank getRank()      { return rank; }
    public float getSizeScale(){ return sizeScale; }
    public boolean canFly()    { return canFly; }
    public String getAbilityName() { return abilityName; }
    public double getBonusVitality() { return bonusVitality; }
    public double getBonusMana() { return bonusMana; }
    public double getBonusCrit() { return bonusCrit; }
    public double getBonusStrength() { return bonusStrength; }
    public double getBonusStamina() { return bonusStamina; }
    public boolean isFireImmune() { return fireImmune; }

    /**
     * Builds the label from the constant name, not from id or abilityName. The first character is
     * kept, the rest is lowercased and underscores become spaces, so SWAMP_BEAST becomes Swamp
     * beast and NINE_TAILED becomes Nine tailed.
     */
    public Component getDisplayName() {
        // Only the first word is capitalised, and joined names stay joined, so STONEGOLEM yields
        // Stonegolem. Component.literal produces untranslated text.
        return Component.literal(name().charAt(0) + name().substring(1).toLowerCase().replace('_', ' '));
    }

    /**
     * Returning id makes CODEC and any other StringRepresentable handling use the id column rather
     * than the constant name.
     */
    @Override public String getSerializedName() { return id; }

    /** Looks up a race by id, falling back to HUMAN. */
    public static Race byId(String id) {
        // Linear scan over a fresh values() array, where the first row with an equal id wins.
        // equals is called on the stored id, so a null argument matches nothing and also ends at
        // HUMAN.
        for (Race r : values()) if (r.id.equals(id)) return r;
        // Unknown or null ids become HUMAN rather than failing, so from the result alone a caller
        // cannot tell a bad id from the real human id.
        return HUMAN;
    }

    /** True if this is a starter race. */
    public boolean isStarter() {
        // Lists the same constants as the stage-0 case of getEvolutionStage. The two switches have
        // to be edited together, or a race could report stage 0 without being a starter, or the
        // reverse.
        return switch (this) {
            case HUMAN, ANGEL, JESTER, SOUL, GOBLIN, ELF, DWARF, MINOTAUR, NAGA, SYLPH,
                 KOBOLD, TROLL, SATYR, HARPY, GNOLL, SIREN, REVENANT, DEMON, GIANT, VAMPIRE,
                 WEREWOLF, DRAKON, STONEGOLEM, CELESTIAL, WRAITH, DRYAD, PHOENIX, VALKYRIE,
                 ONI, YETI, KITSUNE, CENTAUR, CYCLOPS, ELEMENTAL, AUTOMATON, SWAMP_BEAST,
                 MEDUSA, MANTICORE, CHIMERA, KRAKEN, DJINN, FROST_GIANT, FIRE_GIANT,
                 STORM_GIANT, UNICORN, WENDIGO, BANSHEE -> true;
            // Every later stage and every god row falls here, and so would any new constant left
            // out of the list above.
            default -> false;
        };
    }

    /** True if this is one of the 4 command-only god races. */
    public boolean isCommandOnly() {
        // Identity checks on exactly the four rows that carry Rank.GOD. Adding a god row means
        // extending this test and getGodSlotId.
        return this == LUX_IN_TENEBRIS
            || this == ELIJAH
            || this == THE_WRITER
            || this == SHALLTEAR;
    }

    /** Slot ID for a command-only god, or null for any other race. */
    public String getGodSlotId() {
        // Each slot string equals that race's id, so getId returns the same text for these four.
        // Every other race gets null, which callers have to handle.
        return switch (this) {
            case LUX_IN_TENEBRIS -> "lux_in_tenebris";
            case ELIJAH -> "elijah";
            case THE_WRITER -> "the_writer";
            case SHALLTEAR -> "shalltear";
            default -> null;
        };
    }

    /**
     * Returns this race's evolution stage, or -1 if it has no evolution entry.
     *   0 = starter race
     *   1 = first evolution
     *   2 = second evolution
     *   3 = third evolution
     */
    public int getEvolutionStage() {
        // The stage is written out case by case rather than computed from ordinal or rank. A
        // constant left out of every list below therefore falls to -1, exactly like the god rows.
        return switch (this) {
            case HUMAN, ANGEL, JESTER, SOUL, GOBLIN, ELF, DWARF, MINOTAUR, NAGA, SYLPH,
                 KOBOLD, TROLL, SATYR, HARPY, GNOLL, SIREN, REVENANT, DEMON, GIANT, VAMPIRE,
                 WEREWOLF, DRAKON, STONEGOLEM, CELESTIAL, WRAITH, DRYAD, PHOENIX, VALKYRIE,
                 ONI, YETI, KITSUNE, CENTAUR, CYCLOPS, ELEMENTAL, AUTOMATON, SWAMP_BEAST,
                 MEDUSA, MANTICORE, CHIMERA, KRAKEN, DJINN, FROST_GIANT, FIRE_GIANT,
                 STORM_GIANT, UNICORN, WENDIGO, BANSHEE -> 0;

            // Stage 1 lists each race that some starter's getEvolution case points to, including
            // the ones whose names differ from their starter, such as WYVERN and GORGON.
            case ANGEL_SERAPHIM, JESTER_MIMIC, SOUL_DRAGONBORN, GOBLIN_TINKERER, ELF_RANGER,
                 DWARF_SMITH, MINOTAUR_COLOSSUS, NAGA_WYRM, SYLPH_ZEPHYR, KOBOLD_WYRMSMITH,
                 TROLL_ANCIENT, SATYR_GROVE_WARDEN, HARPY_STORMCALLER, GNOLL_PACK_ALPHA,
                 SIREN_ABYSSAL, REVENANT_LICH, DEMON_LORD, GIANT_CHIEF, VAMPIRE_LORD,
                 WEREWOLF_ALPHA, WYVERN, IRON_GOLEM, CELESTIAL_GUARDIAN, SPECTER,
                 NYMPH, FLAME_PHOENIX, SHIELD_MAIDEN, ONI_WARRIOR, FROST_YETI, FOX_SPIRIT,
                 CENTAUR_ARCHER, CYCLOPS_SMITH, ELEMENTAL_MASTER, AUTOMATON_SOLDIER,
                 BOG_TROLL, GORGON, MANTICORE_LORD, CHIMERA_ALPHA, KRAKEN_LORD,
                 DJINN_NOBLE, FROST_TYRANT, FIRE_TYRANT, STORM_TYRANT,
                 ROYAL_UNICORN, WENDIGO_HUNTER, SCREAMER -> 1;

            // Stage 2 lists the targets of the stage-1 cases in getEvolution, for example SHADE
            // from SPECTER and PRIMORDIAL from ELEMENTAL_MASTER.
            case ANGEL_ARCHON, JESTER_TRICKSTER, SOUL_REAPER, GOBLIN_BOMBARDIER,
                 ELF_ARCANE_ARCHER, DWARF_RUNEMASTER, MINOTAUR_WARLORD, NAGA_VENOMQUEEN,
                 SYLPH_BREEZEDANCER, KOBOLD_ENGINEER, TROLL_SHAMAN, SATYR_BACCHANT,
                 HARPY_QUEEN, GNOLL_BLOODPRIEST, SIREN_LEVIATHAN, REVENANT_DEATHKNIGHT,
                 DEMON_PRINCE, GIANT_TYRANT, VAMPIRE_DUKE, BLOOD_WOLF, DRAGON,
                 OBSIDIAN_GOLEM, CELESTIAL_JUDGE, SHADE, DRYAD_ELDER, ELDER_PHOENIX,
                 VALKYRIE_QUEEN, ONI_LORD, YETI_CHIEF, NINE_TAILED, CENTAUR_LORD,
                 CYCLOPS_LORD, PRIMORDIAL, MECH_LORD, SWAMP_LORD, GORGON_QUEEN,
                 MANTICORE_KING, CHIMERA_LORD, ABYSS_KRAKEN, DJINN_LORD, FROST_LORD,
                 FIRE_LORD, STORM_LORD, ALICORN, WENDIGO_LORD, BANSHEE_QUEEN -> 2;

            // Stage 3 lists the targets of the stage-2 cases. None of these has a getEvolution
            // case, which is why getRequiredStoneTier returns -1 for them.
            case ANGEL_SERAPH_LORD, JESTER_MADKING, SOUL_VOIDWALKER, GOBLIN_WARBOSS,
                 ELF_STARBLESSED, DWARF_FORGEKING, MINOTAUR_TITAN, NAGA_ABYSS_SERPENT,
                 SYLPH_STORMDANCER, KOBOLD_MASTERMIND, TROLL_ELDER, SATYR_ARCHDRUID,
                 HARPY_STORMQUEEN, GNOLL_HIGHPRIEST, SIREN_ABYSSMOTHER, REVENANT_DEATHLORD,
                 DEMON_KING, GIANT_TITAN, VAMPIRE_KING, MOON_BEAST, ELDER_DRAGON,
                 ADAMANT_GOLEM, CELESTIAL_LORD, VOID_SHADE, WORLD_DRYAD, ETERNAL_PHOENIX,
                 NORN, ONI_OVERLORD, YETI_TYRANT, KITSUNE_LORD, CENTAUR_KING,
                 CYCLOPS_TITAN, PRIMORDIAL_LORD, TITAN_MECH, PRIMORDIAL_BOG, STONE_GODDESS,
                 MANTICORE_EMPEROR, CHIMERA_EMPEROR, LEVIATHAN_KING, DJINN_SULTAN,
                 ETERNAL_FROST, ETERNAL_FLAME, ETERNAL_STORM, CELESTIAL_UNICORN,
                 PRIMAL_WENDIGO, DEATH_SINGER -> 3;

            // Reached by LUX_IN_TENEBRIS, ELIJAH, THE_WRITER and SHALLTEAR, none of which is
            // listed above.
            default -> -1;
        };
    }

    /** Returns the evolution target, or null if no evolution. */
    public Race getEvolution() {
        // One case per step of each chain. A chain runs starter, stage 1, stage 2, stage 3, for
        // example ANGEL to ANGEL_SERAPHIM to ANGEL_ARCHON to ANGEL_SERAPH_LORD. getBaseRace and
        // getRequiredStoneTier both depend on this table.
        return switch (this) {
            // HUMAN has no case anywhere in this switch, so it is the one starter that never
            // evolves and returns null.
            case ANGEL -> ANGEL_SERAPHIM;
            case JESTER -> JESTER_MIMIC;
            case SOUL -> SOUL_DRAGONBORN;
            case GOBLIN -> GOBLIN_TINKERER;
            case ELF -> ELF_RANGER;
            case DWARF -> DWARF_SMITH;
            case MINOTAUR -> MINOTAUR_COLOSSUS;
            case NAGA -> NAGA_WYRM;
            case SYLPH -> SYLPH_ZEPHYR;
            case KOBOLD -> KOBOLD_WYRMSMITH;
            case TROLL -> TROLL_ANCIENT;
            case SATYR -> SATYR_GROVE_WARDEN;
            case HARPY -> HARPY_STORMCALLER;
            case GNOLL -> GNOLL_PACK_ALPHA;
            case SIREN -> SIREN_ABYSSAL;
            case REVENANT -> REVENANT_LICH;
            case DEMON -> DEMON_LORD;
            case GIANT -> GIANT_CHIEF;
            case VAMPIRE -> VAMPIRE_LORD;
            case WEREWOLF -> WEREWOLF_ALPHA;
            // A target need not share its starter's name. DRAKON leads to WYVERN, then DRAGON,
            // then ELDER_DRAGON, and STONEGOLEM leads to IRON_GOLEM.
            case DRAKON -> WYVERN;
            case STONEGOLEM -> IRON_GOLEM;
            case CELESTIAL -> CELESTIAL_GUARDIAN;
            case WRAITH -> SPECTER;
            case DRYAD -> NYMPH;
            case PHOENIX -> FLAME_PHOENIX;
            case VALKYRIE -> SHIELD_MAIDEN;
            case ONI -> ONI_WARRIOR;
            case YETI -> FROST_YETI;
            case KITSUNE -> FOX_SPIRIT;
            case CENTAUR -> CENTAUR_ARCHER;
            case CYCLOPS -> CYCLOPS_SMITH;
            case ELEMENTAL -> ELEMENTAL_MASTER;
            case AUTOMATON -> AUTOMATON_SOLDIER;
            case SWAMP_BEAST -> BOG_TROLL;
            case MEDUSA -> GORGON;
            case MANTICORE -> MANTICORE_LORD;
            case CHIMERA -> CHIMERA_ALPHA;
            case KRAKEN -> KRAKEN_LORD;
            case DJINN -> DJINN_NOBLE;
            case FROST_GIANT -> FROST_TYRANT;
            case FIRE_GIANT -> FIRE_TYRANT;
            case STORM_GIANT -> STORM_TYRANT;
            case UNICORN -> ROYAL_UNICORN;
            case WENDIGO -> WENDIGO_HUNTER;
            case BANSHEE -> SCREAMER;
            // The stage-1 to stage-2 cases start here. Each left side is a stage-1 row and each
            // right side a stage-2 row.
            case ANGEL_SERAPHIM -> ANGEL_ARCHON;
            case JESTER_MIMIC -> JESTER_TRICKSTER;
            case SOUL_DRAGONBORN -> SOUL_REAPER;
            case GOBLIN_TINKERER -> GOBLIN_BOMBARDIER;
            case ELF_RANGER -> ELF_ARCANE_ARCHER;
            case DWARF_SMITH -> DWARF_RUNEMASTER;
            case MINOTAUR_COLOSSUS -> MINOTAUR_WARLORD;
            case NAGA_WYRM -> NAGA_VENOMQUEEN;
            case SYLPH_ZEPHYR -> SYLPH_BREEZEDANCER;
            case KOBOLD_WYRMSMITH -> KOBOLD_ENGINEER;
            case TROLL_ANCIENT -> TROLL_SHAMAN;
            case SATYR_GROVE_WARDEN -> SATYR_BACCHANT;
            case HARPY_STORMCALLER -> HARPY_QUEEN;
            case GNOLL_PACK_ALPHA -> GNOLL_BLOODPRIEST;
            case SIREN_ABYSSAL -> SIREN_LEVIATHAN;
            case REVENANT_LICH -> REVENANT_DEATHKNIGHT;
            case DEMON_LORD -> DEMON_PRINCE;
            case GIANT_CHIEF -> GIANT_TYRANT;
            case VAMPIRE_LORD -> VAMPIRE_DUKE;
            case WEREWOLF_ALPHA -> BLOOD_WOLF;
            case WYVERN -> DRAGON;
            case IRON_GOLEM -> OBSIDIAN_GOLEM;
            case CELESTIAL_GUARDIAN -> CELESTIAL_JUDGE;
            case SPECTER -> SHADE;
            case NYMPH -> DRYAD_ELDER;
            case FLAME_PHOENIX -> ELDER_PHOENIX;
            case SHIELD_MAIDEN -> VALKYRIE_QUEEN;
            case ONI_WARRIOR -> ONI_LORD;
            case FROST_YETI -> YETI_CHIEF;
            case FOX_SPIRIT -> NINE_TAILED;
            case CENTAUR_ARCHER -> CENTAUR_LORD;
            case CYCLOPS_SMITH -> CYCLOPS_LORD;
            case ELEMENTAL_MASTER -> PRIMORDIAL;
            case AUTOMATON_SOLDIER -> MECH_LORD;
            case BOG_TROLL -> SWAMP_LORD;
            case GORGON -> GORGON_QUEEN;
            case MANTICORE_LORD -> MANTICORE_KING;
            case CHIMERA_ALPHA -> CHIMERA_LORD;
            case KRAKEN_LORD -> ABYSS_KRAKEN;
            case DJINN_NOBLE -> DJINN_LORD;
            case FROST_TYRANT -> FROST_LORD;
            case FIRE_TYRANT -> FIRE_LORD;
            case STORM_TYRANT -> STORM_LORD;
            case ROYAL_UNICORN -> ALICORN;
            case WENDIGO_HUNTER -> WENDIGO_LORD;
            case SCREAMER -> BANSHEE_QUEEN;
            // The stage-2 to stage-3 cases start here. Each right side is a stage-3 row, so it has
            // no case of its own.
            case ANGEL_ARCHON -> ANGEL_SERAPH_LORD;
            case JESTER_TRICKSTER -> JESTER_MADKING;
            case SOUL_REAPER -> SOUL_VOIDWALKER;
            case GOBLIN_BOMBARDIER -> GOBLIN_WARBOSS;
            case ELF_ARCANE_ARCHER -> ELF_STARBLESSED;
            case DWARF_RUNEMASTER -> DWARF_FORGEKING;
            case MINOTAUR_WARLORD -> MINOTAUR_TITAN;
            case NAGA_VENOMQUEEN -> NAGA_ABYSS_SERPENT;
            case SYLPH_BREEZEDANCER -> SYLPH_STORMDANCER;
            case KOBOLD_ENGINEER -> KOBOLD_MASTERMIND;
            case TROLL_SHAMAN -> TROLL_ELDER;
            case SATYR_BACCHANT -> SATYR_ARCHDRUID;
            case HARPY_QUEEN -> HARPY_STORMQUEEN;
            case GNOLL_BLOODPRIEST -> GNOLL_HIGHPRIEST;
            case SIREN_LEVIATHAN -> SIREN_ABYSSMOTHER;
            case REVENANT_DEATHKNIGHT -> REVENANT_DEATHLORD;
            case DEMON_PRINCE -> DEMON_KING;
            case GIANT_TYRANT -> GIANT_TITAN;
            case VAMPIRE_DUKE -> VAMPIRE_KING;
            case BLOOD_WOLF -> MOON_BEAST;
            case DRAGON -> ELDER_DRAGON;
            case OBSIDIAN_GOLEM -> ADAMANT_GOLEM;
            case CELESTIAL_JUDGE -> CELESTIAL_LORD;
            case SHADE -> VOID_SHADE;
            case DRYAD_ELDER -> WORLD_DRYAD;
            case ELDER_PHOENIX -> ETERNAL_PHOENIX;
            case VALKYRIE_QUEEN -> NORN;
            case ONI_LORD -> ONI_OVERLORD;
            case YETI_CHIEF -> YETI_TYRANT;
            case NINE_TAILED -> KITSUNE_LORD;
            case CENTAUR_LORD -> CENTAUR_KING;
            case CYCLOPS_LORD -> CYCLOPS_TITAN;
            case PRIMORDIAL -> PRIMORDIAL_LORD;
            case MECH_LORD -> TITAN_MECH;
            case SWAMP_LORD -> PRIMORDIAL_BOG;
            case GORGON_QUEEN -> STONE_GODDESS;
            case MANTICORE_KING -> MANTICORE_EMPEROR;
            case CHIMERA_LORD -> CHIMERA_EMPEROR;
            case ABYSS_KRAKEN -> LEVIATHAN_KING;
            case DJINN_LORD -> DJINN_SULTAN;
            case FROST_LORD -> ETERNAL_FROST;
            case FIRE_LORD -> ETERNAL_FLAME;
            case STORM_LORD -> ETERNAL_STORM;
            case ALICORN -> CELESTIAL_UNICORN;
            case WENDIGO_LORD -> PRIMAL_WENDIGO;
            case BANSHEE_QUEEN -> DEATH_SINGER;
            // Stage-3 rows, HUMAN and the god rows land here and return null, which callers must
            // treat as the end of the chain.
            default -> null;
        };
    }

    /**
     * Returns the stone tier required to evolve this race,
     * or -1 if it cannot evolve.
     *   Stage 0 → 1: Tier 1
     *   Stage 1 → 2: Tier 2
     *   Stage 2 → 3: Tier 3
     */
    public int getRequiredStoneTier() {
        // Reads the stage from the switch above; god rows give -1 and are rejected by the first
        // test.
        int stage = getEvolutionStage();
        // The tier is stage + 1 only when a next race exists. ANGEL has stage 0 and a target,
        // giving 1, and DRAGON has stage 2, giving 3. ELDER_DRAGON has stage 3, giving -1, and
        // HUMAN has stage 0 but a null evolution, also giving -1. The null test alone is what
        // excludes HUMAN.
        return (stage >= 0 && stage < 3 && getEvolution() != null) ? (stage + 1) : -1;
    }

    /** Returns the race whose evolution is this one, or null if there is none. */
    public Race getBaseRace() {
        // Reverse lookup by brute force. For every constant it evaluates getEvolution, so each
        // call costs one pass over all races and their switch.
        for (Race r : values()) {
            // Returns the first race in declaration order whose target is this one, for example
            // ANGEL_ARCHON gives ANGEL_SERAPHIM.
            if (r.getEvolution() == this) return r;
        }
        // Starters, HUMAN and god rows are never a getEvolution target, so they get null here.
        return null;
    }

    /**
     * Returns a new array on every call, in declaration order, so HUMAN comes first and the god
     * rows are excluded.
     */
    public static Race[] starters() {
        // Filters with isStarter rather than getEvolutionStage, so the result follows the
        // isStarter list if the two ever diverge.
        return Arrays.stream(values())
                .filter(Race::isStarter)
                .toArray(Race[]::new);
    }

    /**
     * Patron god stored on each race. NONE marks races with no patron, and the second constructor
     * argument is the display text, kept apart from the serialized id.
     */
    public enum God implements StringRepresentable {
        NONE("none", "None"),
        /**
         * The display names match the god-rank race rows. KING_IN_RED shows as Lux In Tenebris,
         * the god on LUX_IN_TENEBRIS and on the ANGEL chain.
         */
        KING_IN_RED("king_in_red", "Lux In Tenebris"),
        MISCHIEF("mischief", "Elijah"),
        WRITER_OF_THE_VOID("writer_of_the_void", "The Writer of the Void"),
        /**
         * Set only on the SHALLTEAR race row; no race in the evolution chains uses it.
         */
        SHALLTEAR("shalltear", "Shalltear");

        private final String id;
        private final String displayName;

        /**
         * The parameter called name is stored as displayName. Serialization uses id through
         * getSerializedName, never the display text.
         */
        God(String id, String name) { this.id = id; this.displayName = name; }
        public String getId() { return id; }
        public String getDisplayName() { return displayName; }
        @Override public String getSerializedName() { return id; }
    }

    /**
     * Tier label on each race. UNALIGNED appears only on starter rows, LOWER on starters and three
     * stage-1 rows, HIGHER on the remaining evolved rows, and GOD on the command-only rows.
     */
    public enum Rank implements StringRepresentable {
        UNALIGNED("unaligned", "Unaligned"),
        LOWER("lower", "Lower Rank"),
        HIGHER("higher", "Higher Rank"),
        /**
         * Used on exactly the four rows that isCommandOnly tests, so rank and that method agree
         * for the current table.
         */
        GOD("god", "God");

        private final String id;
        private final String displayName;

        /**
         * As in God, the display text is separate from the serialized id, which getSerializedName
         * returns.
         */
        Rank(String id, String name) { this.id = id; this.displayName = name; }
        public String getId() { return id; }
        public String getDisplayName() { return displayName; }
        @Override public String getSerializedName() { return id; }
    }
}
