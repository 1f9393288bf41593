/*
 * Defines a fixed tree of player classes: NONE plus fifteen tier-1 base classes, each with two
 * tier-2 children that each have two tier-3 children. Every constant carries a string id, a
 * display name, a chat color, an upward parent link and a tier number. Upward links live in the
 * constructor arguments, while the downward links are written out again by hand in getChildren, so
 * the two must be kept in step when a class is added or moved. Total stat bonuses walk the parent
 * chain through getAncestors and sum the per-class self bonuses, and byId turns a stored id string
 * back into a constant.
 */
package com.ralvora.towers_attack.classes;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public enum PlayerClass {

    /**
     * NONE has no parent and tier 0, so getChildren gives it an empty array and the cooldown
     * switch sends it to the 600-tick default. It falls to the default branch of every bonus
     * switch: vitality 10, strength 5, stamina 0.05, mana 20, crit 8. Those values are nonzero, so
     * NONE's totals are not zero.
     */
    NONE("none", "No Class", ChatFormatting.GRAY, null, 0),

    KNIGHT("knight", "Knight", ChatFormatting.GOLD, null, 1),
    /**
     * This tier-2 PALADIN under KNIGHT is a different constant from the base PALADIN_B, although
     * both show the display name "Paladin". Only the ids tell them apart.
     */
    CHAMPION("champion", "Champion", ChatFormatting.YELLOW, KNIGHT, 2),
    PALADIN("paladin", "Paladin", ChatFormatting.WHITE, KNIGHT, 2),
    WARLORD("warlord", "Warlord", ChatFormatting.RED, CHAMPION, 3),
    DREADKNIGHT("dreadknight", "Dreadknight", ChatFormatting.DARK_RED, CHAMPION, 3),
    CRUSADER("crusader", "Crusader", ChatFormatting.AQUA, PALADIN, 3),
    INQUISITOR("inquisitor", "Inquisitor", ChatFormatting.DARK_PURPLE, PALADIN, 3),

    BARBARIAN("barbarian", "Barbarian", ChatFormatting.RED, null, 1),
    BERSERKER("berserker", "Berserker", ChatFormatting.DARK_RED, BARBARIAN, 2),
    VIKING("viking", "Viking", ChatFormatting.DARK_AQUA, BARBARIAN, 2),
    BLOODREAVER("bloodreaver", "Bloodreaver", ChatFormatting.DARK_RED, BERSERKER, 3),
    JUGGERNAUT("juggernaut", "Juggernaut", ChatFormatting.DARK_GRAY, BERSERKER, 3),
    VALHALLA("valhalla", "Valhalla", ChatFormatting.GOLD, VIKING, 3),
    /**
     * WARLORD_B shows the same display name "Warlord" as WARLORD under CHAMPION. Its id
     * "warlord_b" is what keeps byId lookups distinct.
     */
    WARLORD_B("warlord_b", "Warlord", ChatFormatting.RED, VIKING, 3),

    MONK("monk", "Monk", ChatFormatting.YELLOW, null, 1),
    GRANDMASTER("grandmaster", "Grandmaster", ChatFormatting.WHITE, MONK, 2),
    WINDWALKER("windwalker", "Windwalker", ChatFormatting.AQUA, MONK, 2),
    DIVINE_MONK("divine_monk", "Divine Monk", ChatFormatting.WHITE, GRANDMASTER, 3),
    DEMON_MONK("demon_monk", "Demon Monk", ChatFormatting.DARK_RED, GRANDMASTER, 3),
    STORMFIST("stormfist", "Stormfist", ChatFormatting.BLUE, WINDWALKER, 3),
    ASURA("asura", "Asura", ChatFormatting.LIGHT_PURPLE, WINDWALKER, 3),

    ASSASSIN("assassin", "Assassin", ChatFormatting.DARK_PURPLE, null, 1),
    DUELIST("duelist", "Duelist", ChatFormatting.YELLOW, ASSASSIN, 2),
    NIGHTBLADE("nightblade", "Nightblade", ChatFormatting.DARK_GRAY, ASSASSIN, 2),
    DIVINE_DUELIST("divine_duelist", "Divine Duelist", ChatFormatting.AQUA, DUELIST, 3),
    DEMONIC_DUELIST("demonic_duelist", "Demonic Duelist", ChatFormatting.DARK_RED, DUELIST, 3),
    SHADOWLORD("shadowlord", "Shadowlord", ChatFormatting.DARK_PURPLE, NIGHTBLADE, 3),
    VOIDWALKER("voidwalker", "Voidwalker", ChatFormatting.BLACK, NIGHTBLADE, 3),

    ROGUE("rogue", "Rogue", ChatFormatting.GRAY, null, 1),
    THIEF("thief", "Thief", ChatFormatting.DARK_GRAY, ROGUE, 2),
    SWASHBUCKLER("swashbuckler", "Swashbuckler", ChatFormatting.GOLD, ROGUE, 2),
    TRICKSTER("trickster", "Trickster", ChatFormatting.LIGHT_PURPLE, THIEF, 3),
    MASTER_BURGLAR("master_burglar", "Master Burglar", ChatFormatting.DARK_GRAY, THIEF, 3),
    PIRATE_KING("pirate_king", "Pirate King", ChatFormatting.RED, SWASHBUCKLER, 3),
    CORSAIR("corsair", "Corsair", ChatFormatting.AQUA, SWASHBUCKLER, 3),

    MAGE("mage", "Mage", ChatFormatting.LIGHT_PURPLE, null, 1),
    WIZARD("wizard", "Wizard", ChatFormatting.BLUE, MAGE, 2),
    SORCERER("sorcerer", "Sorcerer", ChatFormatting.DARK_PURPLE, MAGE, 2),
    ARCHMAGE("archmage", "Archmage", ChatFormatting.AQUA, WIZARD, 3),
    CHRONOMANCER("chronomancer", "Chronomancer", ChatFormatting.GOLD, WIZARD, 3),
    DRAGON_SORCERER("dragon_sorcerer", "Dragon Sorcerer", ChatFormatting.RED, SORCERER, 3),
    ELEMENTAL_LORD("elemental_lord", "Elemental Lord", ChatFormatting.YELLOW, SORCERER, 3),

    WARLOCK("warlock", "Warlock", ChatFormatting.DARK_PURPLE, null, 1),
    DEMONOLOGIST("demonologist", "Demonologist", ChatFormatting.DARK_RED, WARLOCK, 2),
    HEXBLADE("hexblade", "Hexblade", ChatFormatting.DARK_BLUE, WARLOCK, 2),
    DEMON_PRINCE("demon_prince", "Demon Prince", ChatFormatting.RED, DEMONOLOGIST, 3),
    VOID_CALLER("void_caller", "Void Caller", ChatFormatting.BLACK, DEMONOLOGIST, 3),
    DEATHKNIGHT("deathknight", "Deathknight", ChatFormatting.DARK_GRAY, HEXBLADE, 3),
    SOULBINDER("soulbinder", "Soulbinder", ChatFormatting.DARK_AQUA, HEXBLADE, 3),

    CLERIC("cleric", "Cleric", ChatFormatting.WHITE, null, 1),
    PRIEST("priest", "Priest", ChatFormatting.YELLOW, CLERIC, 2),
    TEMPLAR("templar", "Templar", ChatFormatting.GOLD, CLERIC, 2),
    HIGH_PRIEST("high_priest", "High Priest", ChatFormatting.WHITE, PRIEST, 3),
    BISHOP("bishop", "Bishop", ChatFormatting.AQUA, PRIEST, 3),
    SUNPRIEST("sunpriest", "Sunpriest", ChatFormatting.YELLOW, TEMPLAR, 3),
    ZEALOT("zealot", "Zealot", ChatFormatting.RED, TEMPLAR, 3),

    RANGER("ranger", "Ranger", ChatFormatting.GREEN, null, 1),
    HUNTER("hunter", "Hunter", ChatFormatting.DARK_GREEN, RANGER, 2),
    MARKSMAN("marksman", "Marksman", ChatFormatting.YELLOW, RANGER, 2),
    BEASTMASTER("beastmaster", "Beastmaster", ChatFormatting.DARK_GREEN, HUNTER, 3),
    SHADOW_HUNTER("shadow_hunter", "Shadow Hunter", ChatFormatting.DARK_PURPLE, HUNTER, 3),
    SNIPER("sniper", "Sniper", ChatFormatting.DARK_GRAY, MARKSMAN, 3),
    WINDRUNNER("windrunner", "Windrunner", ChatFormatting.AQUA, MARKSMAN, 3),

    DRUID("druid", "Druid", ChatFormatting.DARK_GREEN, null, 1),
    LIFEBINDER("lifebinder", "Lifebinder", ChatFormatting.LIGHT_PURPLE, DRUID, 2),
    SHAPESHIFTER("shapeshifter", "Shapeshifter", ChatFormatting.GREEN, DRUID, 2),
    WORLD_TREE("world_tree", "World Tree", ChatFormatting.AQUA, LIFEBINDER, 3),
    ARCHDRUID("archdruid", "Archdruid", ChatFormatting.GOLD, LIFEBINDER, 3),
    WEREWOLF("werewolf", "Werewolf", ChatFormatting.DARK_RED, SHAPESHIFTER, 3),
    LYCANTHROPE("lycanthrope", "Lycanthrope", ChatFormatting.GRAY, SHAPESHIFTER, 3),

    NECROMANCER("necromancer", "Necromancer", ChatFormatting.DARK_GREEN, null, 1),
    BONE_LORD("bone_lord", "Bone Lord", ChatFormatting.WHITE, NECROMANCER, 2),
    SOUL_REAPER("soul_reaper", "Soul Reaper", ChatFormatting.DARK_AQUA, NECROMANCER, 2),
    BONE_EMPEROR("bone_emperor", "Bone Emperor", ChatFormatting.GOLD, BONE_LORD, 3),
    DEATHLESS("deathless", "Deathless", ChatFormatting.DARK_PURPLE, BONE_LORD, 3),
    HARVESTER("harvester", "Harvester", ChatFormatting.RED, SOUL_REAPER, 3),
    SOUL_EATER("soul_eater", "Soul Eater", ChatFormatting.BLACK, SOUL_REAPER, 3),

    /**
     * PALADIN_B is a tier-1 base class. Its parent is null, and it is listed in baseClasses.
     */
    PALADIN_B("paladin_b", "Paladin", ChatFormatting.WHITE, null, 1),
    GUARDIAN("guardian", "Guardian", ChatFormatting.DARK_AQUA, PALADIN_B, 2),
    JUSTICAR("justicar", "Justicar", ChatFormatting.GOLD, PALADIN_B, 2),
    DIVINE_GUARDIAN("divine_guardian", "Divine Guardian", ChatFormatting.AQUA, GUARDIAN, 3),
    AEGIS("aegis", "Aegis", ChatFormatting.WHITE, GUARDIAN, 3),
    DIVINE_EXECUTIONER("divine_executioner", "Divine Executioner", ChatFormatting.RED, JUSTICAR, 3),
    /**
     * ZEALOT_P shares the display name "Zealot" with ZEALOT under TEMPLAR. The two are told apart
     * only by id.
     */
    ZEALOT_P("zealot_p", "Zealot", ChatFormatting.YELLOW, JUSTICAR, 3),

    SHAMAN("shaman", "Shaman", ChatFormatting.BLUE, null, 1),
    ELEMENTALIST("elementalist", "Elementalist", ChatFormatting.LIGHT_PURPLE, SHAMAN, 2),
    SPIRIT_WALKER("spirit_walker", "Spirit Walker", ChatFormatting.GRAY, SHAMAN, 2),
    STORMBRINGER("stormbringer", "Stormbringer", ChatFormatting.AQUA, ELEMENTALIST, 3),
    PYROMANCER("pyromancer", "Pyromancer", ChatFormatting.RED, ELEMENTALIST, 3),
    FARSEER("farseer", "Farseer", ChatFormatting.DARK_AQUA, SPIRIT_WALKER, 3),
    ANCESTRAL("ancestral", "Ancestral", ChatFormatting.GOLD, SPIRIT_WALKER, 3),

    BARD("bard", "Bard", ChatFormatting.LIGHT_PURPLE, null, 1),
    MINSTREL("minstrel", "Minstrel", ChatFormatting.YELLOW, BARD, 2),
    DANCER("dancer", "Dancer", ChatFormatting.AQUA, BARD, 2),
    VIRTUOSO("virtuoso", "Virtuoso", ChatFormatting.GOLD, MINSTREL, 3),
    MAESTRO("maestro", "Maestro", ChatFormatting.WHITE, MINSTREL, 3),
    BLADE_DANCER("blade_dancer", "Blade Dancer", ChatFormatting.RED, DANCER, 3),
    SHADOW_DANCER("shadow_dancer", "Shadow Dancer", ChatFormatting.DARK_PURPLE, DANCER, 3),

    ALCHEMIST("alchemist", "Alchemist", ChatFormatting.GREEN, null, 1),
    BOMBER("bomber", "Bomber", ChatFormatting.RED, ALCHEMIST, 2),
    APOTHECARY("apothecary", "Apothecary", ChatFormatting.LIGHT_PURPLE, ALCHEMIST, 2),
    DEMOLITIONIST("demolitionist", "Demolitionist", ChatFormatting.DARK_RED, BOMBER, 3),
    MAD_BOMBER("mad_bomber", "Mad Bomber", ChatFormatting.YELLOW, BOMBER, 3),
    PLAGUE_DOCTOR("plague_doctor", "Plague Doctor", ChatFormatting.DARK_GREEN, APOTHECARY, 3),
    MUTAGENIST("mutagenist", "Mutagenist", ChatFormatting.DARK_PURPLE, APOTHECARY, 3);

    /**
     * The id is the key byId matches against, so it must stay unique across all constants. The
     * display names are not unique.
     */
    private final String id;
    private final String displayName;
    private final ChatFormatting color;
    /**
     * The parent is null for NONE and for every tier-1 class; getAncestors stops when it reaches
     * null. Each child is listed after its parent, so the constructor argument names a constant
     * that has already been built.
     */
    private final PlayerClass parent;
    /**
     * The tier is 0 for NONE and 1 to 3 for the tree levels. It is set by hand, not derived from
     * the parent chain, and getAbilityCooldownTicks uses it.
     */
    private final int tier;

    PlayerClass(String id, String displayName, ChatFormatting color, PlayerClass parent, int tier) {
        this.id = id;
        this.displayName = displayName;
        this.color = color;
        this.parent = parent;
        this.tier = tier;
    }

    public String getId() { return id; }
    public String getDisplayName() { return displayName; }
    public ChatFormatting getColor() { return color; }
    public PlayerClass getParent() { return parent; }
    public int getTier() { return tier; }

    /**
     * The result is built as a literal with the enum's color applied. The display name is used as
     * is, with no translation key.
     */
    public Component getComponent() {
        return Component.literal(displayName).withStyle(color);
    }

    // Look up a class by its id, NONE if unknown
    public static PlayerClass byId(String id) {
        // This is a linear scan over all 106 constants, and values() hands back a new array on
        // each call. An unknown id, or a null id (equals(null) is false), ends on NONE rather than
        // throwing, so callers cannot tell a bad id from the "none" id.
        for (PlayerClass c : values()) {
            if (c.id.equals(id)) return c;
        }
        return NONE;
    }

    // Get children of this class
    public PlayerClass[] getChildren() {
        // This switch must mirror the parent fields: every child listed here should name this
        // constant as its parent. Tier-3 classes and NONE reach the default and get an empty
        // array, never null. A fresh array is built on each call, so callers may change it freely.
        return switch (this) {
            case KNIGHT -> new PlayerClass[]{CHAMPION, PALADIN};
            case CHAMPION -> new PlayerClass[]{WARLORD, DREADKNIGHT};
            case PALADIN -> new PlayerClass[]{CRUSADER, INQUISITOR};
            case BARBARIAN -> new PlayerClass[]{BERSERKER, VIKING};
            case BERSERKER -> new PlayerClass[]{BLOODREAVER, JUGGERNAUT};
            case VIKING -> new PlayerClass[]{VALHALLA, WARLORD_B};
            case MONK -> new PlayerClass[]{GRANDMASTER, WINDWALKER};
            case GRANDMASTER -> new PlayerClass[]{DIVINE_MONK, DEMON_MONK};
            case WINDWALKER -> new PlayerClass[]{STORMFIST, ASURA};
            case ASSASSIN -> new PlayerClass[]{DUELIST, NIGHTBLADE};
            case DUELIST -> new PlayerClass[]{DIVINE_DUELIST, DEMONIC_DUELIST};
            case NIGHTBLADE -> new PlayerClass[]{SHADOWLORD, VOIDWALKER};
            case ROGUE -> new PlayerClass[]{THIEF, SWASHBUCKLER};
            case THIEF -> new PlayerClass[]{TRICKSTER, MASTER_BURGLAR};
            case SWASHBUCKLER -> new PlayerClass[]{PIRATE_KING, CORSAIR};
            case MAGE -> new PlayerClass[]{WIZARD, SORCERER};
            case WIZARD -> new PlayerClass[]{ARCHMAGE, CHRONOMANCER};
            case SORCERER -> new PlayerClass[]{DRAGON_SORCERER, ELEMENTAL_LORD};
            case WARLOCK -> new PlayerClass[]{DEMONOLOGIST, HEXBLADE};
            case DEMONOLOGIST -> new PlayerClass[]{DEMON_PRINCE, VOID_CALLER};
            case HEXBLADE -> new PlayerClass[]{DEATHKNIGHT, SOULBINDER};
            case CLERIC -> new PlayerClass[]{PRIEST, TEMPLAR};
            case PRIEST -> new PlayerClass[]{HIGH_PRIEST, BISHOP};
            case TEMPLAR -> new PlayerClass[]{SUNPRIEST, ZEALOT};
            case RANGER -> new PlayerClass[]{HUNTER, MARKSMAN};
            case HUNTER -> new PlayerClass[]{BEASTMASTER, SHADOW_HUNTER};
            case MARKSMAN -> new PlayerClass[]{SNIPER, WINDRUNNER};
            case DRUID -> new PlayerClass[]{LIFEBINDER, SHAPESHIFTER};
            case LIFEBINDER -> new PlayerClass[]{WORLD_TREE, ARCHDRUID};
            case SHAPESHIFTER -> new PlayerClass[]{WEREWOLF, LYCANTHROPE};
            case NECROMANCER -> new PlayerClass[]{BONE_LORD, SOUL_REAPER};
            case BONE_LORD -> new PlayerClass[]{BONE_EMPEROR, DEATHLESS};
            case SOUL_REAPER -> new PlayerClass[]{HARVESTER, SOUL_EATER};
            case PALADIN_B -> new PlayerClass[]{GUARDIAN, JUSTICAR};
            case GUARDIAN -> new PlayerClass[]{DIVINE_GUARDIAN, AEGIS};
            case JUSTICAR -> new PlayerClass[]{DIVINE_EXECUTIONER, ZEALOT_P};
            case SHAMAN -> new PlayerClass[]{ELEMENTALIST, SPIRIT_WALKER};
            case ELEMENTALIST -> new PlayerClass[]{STORMBRINGER, PYROMANCER};
            case SPIRIT_WALKER -> new PlayerClass[]{FARSEER, ANCESTRAL};
            case BARD -> new PlayerClass[]{MINSTREL, DANCER};
            case MINSTREL -> new PlayerClass[]{VIRTUOSO, MAESTRO};
            case DANCER -> new PlayerClass[]{BLADE_DANCER, SHADOW_DANCER};
            case ALCHEMIST -> new PlayerClass[]{BOMBER, APOTHECARY};
            case BOMBER -> new PlayerClass[]{DEMOLITIONIST, MAD_BOMBER};
            case APOTHECARY -> new PlayerClass[]{PLAGUE_DOCTOR, MUTAGENIST};
            default -> new PlayerClass[]{};
        };
    }

    // Get all ancestors (from parent to base)
    public List<PlayerClass> getAncestors() {
        // Ancestors are collected nearest first, starting from the parent. For example, WARLORD
        // gives [CHAMPION, KNIGHT], while a base class or NONE gives an empty list. The NONE check
        // also ends the walk if a chain ever reaches NONE, although no constant above has NONE as
        // its parent.
        List<PlayerClass> list = new ArrayList<>();
        PlayerClass current = this.parent;
        while (current != null && current != NONE) {
            list.add(current);
            current = current.parent;
        }
        return list;
    }

    // Base classes (tier 1) - exclude NONE
    public static PlayerClass[] baseClasses() {
        // The base classes are listed in declaration order, with NONE left out. This list is kept
        // by hand, apart from the tier field, and a new array is returned on each call.
        return new PlayerClass[]{KNIGHT, BARBARIAN, MONK, ASSASSIN, ROGUE, MAGE, WARLOCK, CLERIC, RANGER, DRUID, NECROMANCER, PALADIN_B, SHAMAN, BARD, ALCHEMIST};
    }

    // Self stat bonuses per class (how much this class itself contributes)
    public double getSelfBonusVitality() {
        // Each constant is matched by at most one case. Most tier-2 and all tier-3 classes fall to
        // the default of 10, so CHAMPION gives 10 while PALADIN gives 20. For example, the total
        // vitality of CRUSADER is 10 (its default) + 20 (PALADIN) + 8 (KNIGHT) = 38.
        return switch (this) {
            case KNIGHT, PALADIN_B, SHAMAN, BARD -> 8.0;
            case PALADIN, GUARDIAN, JUSTICAR -> 20.0;
            case BARBARIAN, BERSERKER, VIKING -> 12.0;
            case MONK, GRANDMASTER, WINDWALKER -> 6.0;
            case ASSASSIN, ROGUE, RANGER -> 4.0;
            case MAGE, WARLOCK, ALCHEMIST -> 2.0;
            case CLERIC, DRUID, NECROMANCER -> 6.0;
            default -> 10.0;
        };
    }

    public double getSelfBonusStrength() {
        // Strength stacks down a line when every level has its own case. WARLORD totals 8 + 8
        // (CHAMPION) + 8 (KNIGHT) = 24, and BLOODREAVER totals 10 + 10 + 10 = 30.
        return switch (this) {
            case KNIGHT, CHAMPION, WARLORD, DREADKNIGHT, PALADIN_B, JUSTICAR -> 8.0;
            case BARBARIAN, BERSERKER, BLOODREAVER, JUGGERNAUT -> 10.0;
            case MONK, ASSASSIN, ROGUE -> 6.0;
            case MAGE, WARLOCK, CLERIC, NECROMANCER, ALCHEMIST -> 2.0;
            case RANGER, DRUID, SHAMAN, BARD -> 4.0;
            default -> 5.0;
        };
    }

    /**
     * Stamina is a small fraction and can be negative. PALADIN totals -0.05 + -0.05 = -0.10, and
     * CRUSADER totals 0.05 (default) - 0.05 - 0.05 = -0.05. These sums are floating-point, so they
     * may not be exact decimals.
     */
    public double getSelfBonusStamina() {
        return switch (this) {
            case KNIGHT, PALADIN, PALADIN_B, GUARDIAN -> -0.05;
            case BARBARIAN, SHAMAN, BARD -> 0.10;
            case MONK, ASSASSIN, ROGUE, RANGER -> 0.15;
            case MAGE, WARLOCK, DRUID, NECROMANCER -> 0.0;
            default -> 0.05;
        };
    }

    /**
     * The mana default of 20 is higher than the 5 or 15 given to the martial bases. ARCHMAGE
     * totals 20 (default) + 20 (WIZARD, default) + 40 (MAGE) = 80.
     */
    public double getSelfBonusMana() {
        return switch (this) {
            case KNIGHT, BARBARIAN, ASSASSIN, ROGUE -> 5.0;
            case MONK, RANGER -> 15.0;
            case MAGE, WARLOCK, CLERIC, DRUID, NECROMANCER -> 40.0;
            case PALADIN_B, SHAMAN, BARD, ALCHEMIST -> 25.0;
            default -> 20.0;
        };
    }

    /**
     * Crit is highest along the RANGER, MARKSMAN and SNIPER line, where each level has its own 25,
     * so SNIPER totals 75. WINDRUNNER, which falls to the default, totals 8 + 25 + 25 = 58.
     */
    public double getSelfBonusCrit() {
        return switch (this) {
            case KNIGHT, CLERIC, PALADIN_B -> 5.0;
            case BARBARIAN, MONK, BARD -> 15.0;
            case ASSASSIN, ROGUE, RANGER, MARKSMAN, SNIPER -> 25.0;
            case MAGE, WARLOCK, DRUID, NECROMANCER -> 10.0;
            default -> 8.0;
        };
    }

    // Total bonuses (self + all ancestors up to base)
    public double getTotalBonusVitality() {
        // Each total passes one self-bonus getter to accumulate. The five totals differ only in
        // which getter they pass.
        return accumulate(PlayerClass::getSelfBonusVitality);
    }

    public double getTotalBonusStrength() {
        return accumulate(PlayerClass::getSelfBonusStrength);
    }

    public double getTotalBonusStamina() {
        return accumulate(PlayerClass::getSelfBonusStamina);
    }

    public double getTotalBonusMana() {
        return accumulate(PlayerClass::getSelfBonusMana);
    }

    public double getTotalBonusCrit() {
        return accumulate(PlayerClass::getSelfBonusCrit);
    }

    // Sums the given stat over this class and each ancestor in turn
    private double accumulate(Function<PlayerClass, Double> getter) {
        // The method reference returns a boxed Double that is unboxed here. The class's own value
        // is added first, then each ancestor's value nearest first. For a base class or NONE the
        // result is just its own value, because the ancestor list is empty.
        double v = getter.apply(this).doubleValue();
        for (PlayerClass p : getAncestors()) {
            v += getter.apply(p).doubleValue();
        }
        return v;
    }

    // Ability cooldown (ticks) based on tier
    public int getAbilityCooldownTicks() {
        // At Minecraft's 20 ticks per second, these are 30, 24 and 18 seconds. NONE's tier 0, or
        // any tier outside 1 to 3, takes the 600-tick default.
        return switch (getTier()) {
            case 1 -> 600;  // 30 seconds for base classes
            case 2 -> 480;  // 24 seconds
            case 3 -> 360;  // 18 seconds for 3rd tier
            default -> 600;
        };
    }

    // Ability name per class
    public String getAbilityName() {
        // Only the constants named here get their own ability name; every other constant,
        // including NONE, every tier-3 class and tier-2 classes such as PALADIN, VIKING and
        // WINDWALKER, returns "Empowered Strike". Nothing here links the name to the cooldown or
        // to any behaviour.
        return switch (this) {
            case KNIGHT -> "Rally";
            case CHAMPION -> "Heroic Strike";
            case BARBARIAN -> "Bloodrage";
            case BERSERKER -> "Recklessness";
            case MONK -> "Inner Focus";
            case GRANDMASTER -> "Flurry";
            case ASSASSIN -> "Shadowstep";
            case DUELIST -> "Riposte";
            case ROGUE -> "Vanish";
            case THIEF -> "Pickpocket";
            case MAGE -> "Fireball";
            case WIZARD -> "Frostbolt";
            case WARLOCK -> "Soul Drain";
            case DEMONOLOGIST -> "Summon Imp";
            case CLERIC -> "Heal";
            case PRIEST -> "Blessing";
            case RANGER -> "Eagle Eye";
            case HUNTER -> "Call Beast";
            case DRUID -> "Regrowth";
            case LIFEBINDER -> "Rejuvenate";
            case NECROMANCER -> "Raise Dead";
            case BONE_LORD -> "Bone Armor";
            case PALADIN_B -> "Divine Shield";
            case GUARDIAN -> "Fortress";
            case SHAMAN -> "Lightning Bolt";
            case ELEMENTALIST -> "Chain Lightning";
            case BARD -> "Inspire";
            case MINSTREL -> "Soothing Melody";
            case ALCHEMIST -> "Throw Potion";
            case BOMBER -> "Explosive Flask";
            default -> "Empowered Strike";
        };
    }
}
