/*
 * Defines a fixed catalogue of item effects. Each constant bundles a string id, a rarity tier, a
 * weapon/tool/both category, display text, an archetype and one numeric value whose meaning
 * depends on that archetype. poolFor gives the candidates for one rarity and item kind, and BOTH
 * entries land in the weapon pool and the tool pool alike. The id string is the persistent key:
 * getSerializedName hands it to CODEC and byId scans for it. STREAM_CODEC sends the enum ordinal
 * instead, so saved data depends on ids and network sync depends on declaration order.
 */
package com.ralvora.towers_attack.loot;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.StringRepresentable;

/**
 * All item effects for Towers Attack.
 * Each effect has: id, rarity, category suitability, display name, description, archetype and value.
 */
public enum ItemEffect implements net.minecraft.util.StringRepresentable {

    // ========================================================================
    // COMMON - Weapons
    // ========================================================================
    SHARPENED("sharpened", ItemRarity.COMMON, Category.WEAPON, "Sharpened", "+5% melee damage.", EffectArchetype.DAMAGE_BONUS, 0.05),
    /**
     * Each tier block below holds 20 weapon, 20 tool and 20 both entries. For any of the five
     * rarities used here, poolFor therefore returns 40 candidates. Adding or removing a constant
     * changes those pool sizes and shifts the ordinal of every later constant.
     */
    WEIGHTED("weighted", ItemRarity.COMMON, Category.WEAPON, "Weighted", "+0.2 knockback.", EffectArchetype.KNOCKBACK, 0.2),
    /**
     * ATTACK_SPEED values are fractions, so 0.05 sits beside +5%. KNOCKBACK values just above are
     * flat amounts instead, so 0.2 sits beside +0.2.
     */
    QUICKENED("quickened", ItemRarity.COMMON, Category.WEAPON, "Quickened", "+5% attack speed.", EffectArchetype.ATTACK_SPEED, 0.05),
    /**
     * DURABILITY is also a fraction, so 0.10 stands for +10%. The same archetype appears in all
     * three categories, down to HARDENED_M's 1.0 for +100%.
     */
    STURDY_BLADE("sturdy_blade", ItemRarity.COMMON, Category.WEAPON, "Sturdy Blade", "+10% durability.", EffectArchetype.DURABILITY, 0.10),
    FEATHERLIGHT("featherlight", ItemRarity.COMMON, Category.WEAPON, "Featherlight", "+2% movement speed while held.", EffectArchetype.MOVE_SPEED_HELD, 0.02),
    /**
     * CRIT_BOOST values are whole percentage points: 3.0 here for +3%. DAMAGE_BONUS and
     * ATTACK_SPEED use fractions, 0.05 for +5%, so the scale of value depends on the archetype
     * rather than on one shared rule.
     */
    HONED("honed", ItemRarity.COMMON, Category.WEAPON, "Honed", "+3% crit chance.", EffectArchetype.CRIT_BOOST, 3.0),
    PLAIN_BITE("plain_bite", ItemRarity.COMMON, Category.WEAPON, "Plain Bite", "+1 flat melee damage.", EffectArchetype.FLAT_DAMAGE, 1.0),
    /**
     * A value of 0 carries no magnitude, and getParams renders it as "0.0". GLOWING_EDGE and RUNIC
     * also store 0.
     */
    SPARKING("sparking", ItemRarity.COMMON, Category.WEAPON, "Sparking", "Flickers with harmless sparks.", EffectArchetype.ON_HIT_EFFECT, 0),
    /**
     * The chance is kept as a fraction, 0.05 for 5%. The display name stays "Bleeding" while the
     * id carries its own suffix, and ids rather than display names are what CODEC and byId match
     * on.
     */
    BLEEDING_C("bleeding_c", ItemRarity.COMMON, Category.WEAPON, "Bleeding", "5% chance to bleed.", EffectArchetype.ON_HIT_EFFECT, 0.05),
    /**
     * This armor-ignoring entry uses the FLAT_DAMAGE archetype with 2.0, the same archetype as
     * PLAIN_BITE's 1.0. The armor wording lives only in the description string. "Piercing" is also
     * the display name of PIERCING_U and PIERCING_R, which differ only by rarity, id and number.
     */
    PIERCING_C("piercing_c", ItemRarity.COMMON, Category.WEAPON, "Piercing", "Ignores 2 armor.", EffectArchetype.FLAT_DAMAGE, 2.0),
    SLICING("slicing", ItemRarity.COMMON, Category.WEAPON, "Slicing", "+2% damage.", EffectArchetype.DAMAGE_BONUS, 0.02),
    HEAVY_HIT("heavy_hit", ItemRarity.COMMON, Category.WEAPON, "Heavy Hit", "+0.1 knockback.", EffectArchetype.KNOCKBACK, 0.1),
    SWIFT_STRIKE("swift_strike", ItemRarity.COMMON, Category.WEAPON, "Swift Strike", "+3% attack speed.", EffectArchetype.ATTACK_SPEED, 0.03),
    REINFORCED_HILT("reinforced_hilt", ItemRarity.COMMON, Category.WEAPON, "Reinforced Hilt", "+5% durability.", EffectArchetype.DURABILITY, 0.05),
    /**
     * CRIT_BOOST again uses percentage points: 1.0 is +1%, not +100%.
     */
    CRITICAL_EYE("critical_eye", ItemRarity.COMMON, Category.WEAPON, "Critical Eye", "+1% crit.", EffectArchetype.CRIT_BOOST, 1.0),
    GLOWING_EDGE("glowing_edge", ItemRarity.COMMON, Category.WEAPON, "Glowing Edge", "Emits light.", EffectArchetype.SHINING, 0),
    /**
     * LIFE_STEAL is a fraction of damage, so 0.01 is 1%. It scales up to VAMPIRIC_ASCENDED's 0.35.
     */
    BLOODLETTING("bloodletting", ItemRarity.COMMON, Category.WEAPON, "Bloodletting", "+1% lifesteal.", EffectArchetype.LIFE_STEAL, 0.01),
    BRUTAL_CHOP("brutal_chop", ItemRarity.COMMON, Category.WEAPON, "Brutal Chop", "+1 flat damage.", EffectArchetype.FLAT_DAMAGE, 1.0),
    /**
     * Cursed entries are ordinary constants with negative values. Nothing in poolFor filters them,
     * so a common weapon pool of 40 includes DULL and HEAVY beside the positive effects. "Cursed"
     * exists only in the description text.
     */
    DULL("dull", ItemRarity.COMMON, Category.WEAPON, "Dull", "Cursed: -2 flat damage.", EffectArchetype.FLAT_DAMAGE, -2.0),
    /**
     * Here -0.05 means a 5% attack speed loss, and getParams gives "-0.05". HEAVY_U shares the
     * display name "Heavy" with a positive knockback, so only the id tells the two apart when
     * stored.
     */
    HEAVY("heavy", ItemRarity.COMMON, Category.WEAPON, "Heavy", "Cursed: -5% attack speed.", EffectArchetype.ATTACK_SPEED, -0.05),

    // COMMON - Tools
    EFFICIENT("efficient", ItemRarity.COMMON, Category.TOOL, "Efficient", "+10% mining speed.", EffectArchetype.MINING_SPEED, 0.10),
    /**
     * Durability fraction 0.15, i.e. +15%. The tool blocks use the same archetypes as the weapon
     * blocks with TOOL as category, so fitsWeapon is false for them.
     */
    REINFORCED("reinforced", ItemRarity.COMMON, Category.TOOL, "Reinforced", "+15% durability.", EffectArchetype.DURABILITY, 0.15),
    /**
     * FORTUNE_BOOST values are whole fortune levels stored as doubles, so 1.0 is +1. Higher tiers
     * reach 15.0 for LUCKY_GOD.
     */
    PROSPECTORS_EYE("prospectors_eye", ItemRarity.COMMON, Category.TOOL, "Prospector's Eye", "+1 fortune.", EffectArchetype.FORTUNE_BOOST, 1.0),
    /**
     * The description names two bonuses, but only MINING_SPEED with 0.05 is stored. The durability
     * half exists solely in the description string, as with other two-part texts such as BALANCED
     * and WEIGHTED_HAFTER.
     */
    STEADY_GRIP("steady_grip", ItemRarity.COMMON, Category.TOOL, "Steady Grip", "+5% mining speed and +5% durability.", EffectArchetype.MINING_SPEED, 0.05),
    /**
     * SILK_TOUCH stores 1.0 here and also for SILK_TOUCH_MASTER, so rarity and text, not the
     * value, separate the two.
     */
    DELICATE("delicate", ItemRarity.COMMON, Category.TOOL, "Delicate", "Behaves as if it had Silk Touch.", EffectArchetype.SILK_TOUCH, 1.0),
    /**
     * ON_BLOCK_BREAK_BUFF keeps one number, 1.0 beside Haste I. The 3s duration is text only, so
     * HASTE_TOUCH with its 1s text carries the same archetype and value.
     */
    TIRELESS("tireless", ItemRarity.COMMON, Category.TOOL, "Tireless", "Haste I for 3s after breaking.", EffectArchetype.ON_BLOCK_BREAK_BUFF, 1.0),
    HANDY("handy", ItemRarity.COMMON, Category.TOOL, "Handy", "+8% mining speed.", EffectArchetype.MINING_SPEED, 0.08),
    LIGHTWEIGHT("lightweight", ItemRarity.COMMON, Category.TOOL, "Lightweight", "+2% move speed.", EffectArchetype.MOVE_SPEED_HELD, 0.02),
    STURDY_HANDLE("sturdy_handle", ItemRarity.COMMON, Category.TOOL, "Sturdy Handle", "+10% durability.", EffectArchetype.DURABILITY, 0.10),
    LUCKY_STRIKE("lucky_strike", ItemRarity.COMMON, Category.TOOL, "Lucky Strike", "+0.5 fortune (rounded).", EffectArchetype.FORTUNE_BOOST, 1.0),
    SHARP_PICK("sharp_pick", ItemRarity.COMMON, Category.TOOL, "Sharp Pick", "+5% mining speed.", EffectArchetype.MINING_SPEED, 0.05),
    /**
     * This entry matches SHARP_PICK in rarity, category, archetype and value (MINING_SPEED 0.05).
     * The dirt-only condition appears only in the description.
     */
    DIGGER("digger", ItemRarity.COMMON, Category.TOOL, "Digger", "+5% speed on dirt.", EffectArchetype.MINING_SPEED, 0.05),
    /**
     * AUTO_SMELT values are chances as fractions: 0.10 here for 10%, 0.25 for SMITHS_TOOL, 0.75
     * for AUTO_SMELT_R, 1.0 for SCORCHING's 100%.
     */
    SMELTER_C("smelter_c", ItemRarity.COMMON, Category.TOOL, "Smelter", "10% chance to auto-smelt.", EffectArchetype.AUTO_SMELT, 0.10),
    HASTE_TOUCH("haste_touch", ItemRarity.COMMON, Category.TOOL, "Haste Touch", "Haste I for 1s.", EffectArchetype.ON_BLOCK_BREAK_BUFF, 1.0),
    /**
     * AUTO_REPLANT stores 1.0 on every tier. The extra bone meal or double-drop texts on later
     * tiers are not reflected in the number.
     */
    REPLANT("replant", ItemRarity.COMMON, Category.TOOL, "Replant", "Auto-replants crops.", EffectArchetype.AUTO_REPLANT, 1.0),
    /**
     * Stored as MINING_SPEED 0.15, so in the fields it is a plain +15% speed entry whatever the
     * description says about logs.
     */
    BARK_STRIPPER("bark_stripper", ItemRarity.COMMON, Category.TOOL, "Bark Stripper", "Strips logs instantly.", EffectArchetype.MINING_SPEED, 0.15),
    QUICK_DIG("quick_dig", ItemRarity.COMMON, Category.TOOL, "Quick Dig", "+3% mining speed.", EffectArchetype.MINING_SPEED, 0.03),
    TREASURE_HUNT("treasure_hunt", ItemRarity.COMMON, Category.TOOL, "Treasure Hunt", "+1% chance for extra drop.", EffectArchetype.FORTUNE_BOOST, 1.0),
    /**
     * A cursed tool entry: -0.05 lowers mining speed by 5%. It sits in the COMMON tool pool and
     * can be drawn like any other.
     */
    BLUNT("blunt", ItemRarity.COMMON, Category.TOOL, "Blunt", "Cursed: -5% mining speed.", EffectArchetype.MINING_SPEED, -0.05),
    /**
     * Negative durability fraction, -0.10 for -10%. The cursed common sets are BRITTLE and BLUNT
     * for tools, DULL and HEAVY for weapons, CHIPPED and RUSTY for both.
     */
    BRITTLE("brittle", ItemRarity.COMMON, Category.TOOL, "Brittle", "Cursed: -10% durability.", EffectArchetype.DURABILITY, -0.10),

    // COMMON - Both
    BALANCED("balanced", ItemRarity.COMMON, Category.BOTH, "Balanced", "+3% damage and +5% mining speed.", EffectArchetype.DAMAGE_BONUS, 0.03),
    /**
     * BOTH entries pass fitsWeapon and fitsTool. POLISHED is therefore in poolFor(COMMON, true)
     * and in poolFor(COMMON, false).
     */
    POLISHED("polished", ItemRarity.COMMON, Category.BOTH, "Polished", "+8% durability.", EffectArchetype.DURABILITY, 0.08),
    GRIPPED("gripped", ItemRarity.COMMON, Category.BOTH, "Gripped", "+3% attack speed.", EffectArchetype.ATTACK_SPEED, 0.03),
    SIMPLE("simple", ItemRarity.COMMON, Category.BOTH, "Simple", "+0.1 knockback.", EffectArchetype.KNOCKBACK, 0.1),
    /**
     * Only the +10% mining speed is stored. The -2% attack speed in the text has no field of its
     * own.
     */
    WEIGHTED_HAFTER("weighted_hafter", ItemRarity.COMMON, Category.BOTH, "Weighted Hafter", "+10% mining speed, -2% attack speed.", EffectArchetype.MINING_SPEED, 0.10),
    WHITTLED("whittled", ItemRarity.COMMON, Category.BOTH, "Whittled", "+12% durability.", EffectArchetype.DURABILITY, 0.12),
    CLEAN("clean", ItemRarity.COMMON, Category.BOTH, "Clean", "+1 flat damage.", EffectArchetype.FLAT_DAMAGE, 1.0),
    JAGGED("jagged", ItemRarity.COMMON, Category.BOTH, "Jagged", "+2% crit.", EffectArchetype.CRIT_BOOST, 2.0),
    /**
     * Because it is BOTH, this cursed entry can appear in either common pool. It holds -0.05
     * durability.
     */
    CHIPPED("chipped", ItemRarity.COMMON, Category.BOTH, "Chipped", "Cursed: -5% durability.", EffectArchetype.DURABILITY, -0.05),
    RUSTY("rusty", ItemRarity.COMMON, Category.BOTH, "Rusty", "Cursed: -2% damage.", EffectArchetype.DAMAGE_BONUS, -0.02),
    SMOOTH("smooth", ItemRarity.COMMON, Category.BOTH, "Smooth", "+2% mining speed.", EffectArchetype.MINING_SPEED, 0.02),
    /**
     * A BOTH copy of CRITICAL_EYE's +1% crit with the same 1.0 value; only id, category and names
     * differ.
     */
    KEEN("keen", ItemRarity.COMMON, Category.BOTH, "Keen", "+1% crit.", EffectArchetype.CRIT_BOOST, 1.0),
    STRONG("strong", ItemRarity.COMMON, Category.BOTH, "Strong", "+1% damage.", EffectArchetype.DAMAGE_BONUS, 0.01),
    TOUGH("tough", ItemRarity.COMMON, Category.BOTH, "Tough", "+3% durability.", EffectArchetype.DURABILITY, 0.03),
    LUCKY("lucky", ItemRarity.COMMON, Category.BOTH, "Lucky", "+1 fortune.", EffectArchetype.FORTUNE_BOOST, 1.0),
    SWIFT("swift", ItemRarity.COMMON, Category.BOTH, "Swift", "+1% attack speed.", EffectArchetype.ATTACK_SPEED, 0.01),
    /**
     * SHINING with 0, like GLOWING_EDGE but in the BOTH category.
     */
    RUNIC("runic", ItemRarity.COMMON, Category.BOTH, "Runic", "Slight magic glow.", EffectArchetype.SHINING, 0),
    STURDY("sturdy", ItemRarity.COMMON, Category.BOTH, "Sturdy", "+4% durability.", EffectArchetype.DURABILITY, 0.04),
    FUNCTIONAL("functional", ItemRarity.COMMON, Category.BOTH, "Functional", "+2% mining speed.", EffectArchetype.MINING_SPEED, 0.02),
    PRECISE("precise", ItemRarity.COMMON, Category.BOTH, "Precise", "+2% crit.", EffectArchetype.CRIT_BOOST, 2.0),

    // ========================================================================
    // UNCOMMON - Weapons
    // ========================================================================
    BRUTAL("brutal", ItemRarity.UNCOMMON, Category.WEAPON, "Brutal", "+10% melee damage.", EffectArchetype.DAMAGE_BONUS, 0.10),
    /**
     * BURN here holds a chance fraction, 0.30 beside 30%. The archetype number alone does not
     * carry a duration.
     */
    FLAMING("flaming", ItemRarity.UNCOMMON, Category.WEAPON, "Flaming", "30% chance to ignite.", EffectArchetype.BURN, 0.30),
    SAPPING("sapping", ItemRarity.UNCOMMON, Category.WEAPON, "Sapping", "Heals 5% of damage.", EffectArchetype.LIFE_STEAL, 0.05),
    /**
     * 8.0 percentage points of crit, on the same scale as HONED's 3.0.
     */
    CRITICAL("critical", ItemRarity.UNCOMMON, Category.WEAPON, "Critical", "+8% crit.", EffectArchetype.CRIT_BOOST, 8.0),
    SWIFT_BLADE("swift_blade", ItemRarity.UNCOMMON, Category.WEAPON, "Swift Blade", "+10% attack speed.", EffectArchetype.ATTACK_SPEED, 0.10),
    FORCEFUL("forceful", ItemRarity.UNCOMMON, Category.WEAPON, "Forceful", "+0.4 knockback.", EffectArchetype.KNOCKBACK, 0.4),
    SHARP_EDGE("sharp_edge", ItemRarity.UNCOMMON, Category.WEAPON, "Sharp Edge", "+2 flat melee damage.", EffectArchetype.FLAT_DAMAGE, 2.0),
    VENOMOUS_U("venomous_u", ItemRarity.UNCOMMON, Category.WEAPON, "Venomous", "20% chance to poison.", EffectArchetype.POISON, 0.20),
    CHILLING_U("chilling_u", ItemRarity.UNCOMMON, Category.WEAPON, "Chilling", "20% chance to slow.", EffectArchetype.FREEZE, 0.20),
    /**
     * MAX_HEALTH is a flat amount, 3.0 beside +3 max health, even though this entry is WEAPON
     * only.
     */
    LIFEBIND("lifebind", ItemRarity.UNCOMMON, Category.WEAPON, "Lifebind", "+3 max health.", EffectArchetype.MAX_HEALTH, 3.0),
    THORNED("thorned", ItemRarity.UNCOMMON, Category.WEAPON, "Thorned", "Reflects 2 damage.", EffectArchetype.THORNS, 2.0),
    /**
     * SHIELD_ON_HIT stores the absorbed amount, 2.0. The 10s interval exists only in the text.
     */
    WARDED_U("warded_u", ItemRarity.UNCOMMON, Category.WEAPON, "Warded", "Absorbs 2 damage every 10s.", EffectArchetype.SHIELD_ON_HIT, 2.0),
    PIERCING_U("piercing_u", ItemRarity.UNCOMMON, Category.WEAPON, "Piercing", "Ignores 4 armor.", EffectArchetype.FLAT_DAMAGE, 4.0),
    VAMPIRIC_U("vampiric_u", ItemRarity.UNCOMMON, Category.WEAPON, "Vampiric", "3% lifesteal.", EffectArchetype.LIFE_STEAL, 0.03),
    /**
     * EXECUTE stores the bonus fraction, 0.20 for +20%. The HP threshold is not stored: this entry
     * and EXECUTIONERS_EDGE name 20% and 25% thresholds only in their descriptions.
     */
    EXECUTIONER_U("executioner_u", ItemRarity.UNCOMMON, Category.WEAPON, "Executioner", "+20% damage below 20% HP.", EffectArchetype.EXECUTE, 0.20),
    /**
     * The below-50%-HP condition is text only. In the fields this is an ATTACK_SPEED 0.05 entry
     * identical to QUICKENED apart from rarity and names.
     */
    BERSERK_U("berserk_u", ItemRarity.UNCOMMON, Category.WEAPON, "Berserk", "+5% speed below 50% HP.", EffectArchetype.ATTACK_SPEED, 0.05),
    PLAGUED("plagued", ItemRarity.UNCOMMON, Category.WEAPON, "Plagued", "10% chance to wither.", EffectArchetype.ON_HIT_EFFECT, 0.10),
    SHOCKING("shocking", ItemRarity.UNCOMMON, Category.WEAPON, "Shocking", "10% chance to stun.", EffectArchetype.ON_HIT_EFFECT, 0.10),
    RENDING("rending", ItemRarity.UNCOMMON, Category.WEAPON, "Rending", "+3% damage.", EffectArchetype.DAMAGE_BONUS, 0.03),
    WEAKENING("weakening", ItemRarity.UNCOMMON, Category.WEAPON, "Weakening", "10% chance to weaken.", EffectArchetype.ON_HIT_EFFECT, 0.10),

    // UNCOMMON - Tools
    LUMBERJACKS_FRIEND("lumberjacks_friend", ItemRarity.UNCOMMON, Category.TOOL, "Lumberjack's Friend", "+20% speed on wood.", EffectArchetype.MINING_SPEED, 0.20),
    ORE_HUNTER("ore_hunter", ItemRarity.UNCOMMON, Category.TOOL, "Ore Hunter", "+2 fortune.", EffectArchetype.FORTUNE_BOOST, 2.0),
    /**
     * AREA_BREAK values read as block counts: 2.0 beside two blocks, 3.0 for VEIN_TOUCH_U's three
     * ores.
     */
    TRENCH_DIGGER("trench_digger", ItemRarity.UNCOMMON, Category.TOOL, "Trench Digger", "Breaks 2 adjacent blocks.", EffectArchetype.AREA_BREAK, 2.0),
    STEADFAST("steadfast", ItemRarity.UNCOMMON, Category.TOOL, "Steadfast", "+25% durability.", EffectArchetype.DURABILITY, 0.25),
    SWIFT_MINER("swift_miner", ItemRarity.UNCOMMON, Category.TOOL, "Swift Miner", "+18% mining speed.", EffectArchetype.MINING_SPEED, 0.18),
    KEEN_EYE("keen_eye", ItemRarity.UNCOMMON, Category.TOOL, "Keen Eye", "Night Vision 5s.", EffectArchetype.ON_BLOCK_BREAK_BUFF, 1.0),
    SMITHS_TOOL("smiths_tool", ItemRarity.UNCOMMON, Category.TOOL, "Smith's Tool", "25% auto-smelt.", EffectArchetype.AUTO_SMELT, 0.25),
    RESONANT("resonant", ItemRarity.UNCOMMON, Category.TOOL, "Resonant", "Haste II 2s.", EffectArchetype.ON_BLOCK_BREAK_BUFF, 2.0),
    /**
     * MAGNET values match the pull distance in blocks where the text gives one: 5.0 for
     * MAGNETIC_R, 10.0 for MAGNETIC_E, 30.0 for MAGNET_GOD. This base entry stores 1.0.
     */
    MAGNETIC("magnetic", ItemRarity.UNCOMMON, Category.TOOL, "Magnetic", "Pulls drops.", EffectArchetype.MAGNET, 1.0),
    FORTUNATE_U("fortunate_u", ItemRarity.UNCOMMON, Category.TOOL, "Fortunate", "+1 fortune.", EffectArchetype.FORTUNE_BOOST, 1.0),
    HASTE_U("haste_u", ItemRarity.UNCOMMON, Category.TOOL, "Haste", "+5% mining speed.", EffectArchetype.MINING_SPEED, 0.05),
    /**
     * XP_BOOST is a fraction, 0.05 for +5%, scaling to 1.0 for +100% on the mythic XP entries.
     */
    EXPERIENCED("experienced", ItemRarity.UNCOMMON, Category.TOOL, "Experienced", "+5% XP.", EffectArchetype.XP_BOOST, 0.05),
    GROUNDED("grounded", ItemRarity.UNCOMMON, Category.TOOL, "Grounded", "No fall damage while mining.", EffectArchetype.DAMAGE_REDUCTION, 0.10),
    VEIN_TOUCH_U("vein_touch_u", ItemRarity.UNCOMMON, Category.TOOL, "Vein Touch", "Breaks 3 ores.", EffectArchetype.AREA_BREAK, 3.0),
    /**
     * TREE_CAPITATOR stores 1.0 on every tier. LUMBERJACK, LUMBERJACK_E and FORESTER share it, so
     * rarity and text distinguish them.
     */
    TREE_FELLER("tree_feller", ItemRarity.UNCOMMON, Category.TOOL, "Tree Feller", "Breaks whole trees.", EffectArchetype.TREE_CAPITATOR, 1.0),
    REPLENISHING("replenishing", ItemRarity.UNCOMMON, Category.TOOL, "Replenishing", "Auto-replant + 10% speed.", EffectArchetype.AUTO_REPLANT, 1.0),
    STONE_BREAKER("stone_breaker", ItemRarity.UNCOMMON, Category.TOOL, "Stone Breaker", "+15% speed on stone.", EffectArchetype.MINING_SPEED, 0.15),
    GEM_SEEKER("gem_seeker", ItemRarity.UNCOMMON, Category.TOOL, "Gem Seeker", "+2 fortune on gems.", EffectArchetype.FORTUNE_BOOST, 2.0),
    FLEET("fleet", ItemRarity.UNCOMMON, Category.TOOL, "Fleet", "+5% move speed.", EffectArchetype.MOVE_SPEED_HELD, 0.05),
    DURABLE("durable", ItemRarity.UNCOMMON, Category.TOOL, "Durable", "+10% durability.", EffectArchetype.DURABILITY, 0.10),

    // UNCOMMON - Both
    BATTLEWORN("battleworn", ItemRarity.UNCOMMON, Category.BOTH, "Battleworn", "+8% damage, +10% durability.", EffectArchetype.DAMAGE_BONUS, 0.08),
    VETERANS_GRIP("veterans_grip", ItemRarity.UNCOMMON, Category.BOTH, "Veteran's Grip", "+8% attack speed.", EffectArchetype.ATTACK_SPEED, 0.08),
    BALANCED_EDGE("balanced_edge", ItemRarity.UNCOMMON, Category.BOTH, "Balanced Edge", "+4% crit, +1 fortune.", EffectArchetype.CRIT_BOOST, 4.0),
    HARDENED("hardened", ItemRarity.UNCOMMON, Category.BOTH, "Hardened", "+20% durability.", EffectArchetype.DURABILITY, 0.20),
    RUNNERS_TOOL("runners_tool", ItemRarity.UNCOMMON, Category.BOTH, "Runner's Tool", "+5% move speed.", EffectArchetype.MOVE_SPEED_HELD, 0.05),
    SEEKING("seeking", ItemRarity.UNCOMMON, Category.BOTH, "Seeking", "+1 damage, +10% mining.", EffectArchetype.FLAT_DAMAGE, 1.0),
    /**
     * CHIP_BOOST is a fraction, 0.10 for +10%. It appears in all three categories across the
     * tiers.
     */
    CHIP_LOVER("chip_lover", ItemRarity.UNCOMMON, Category.BOTH, "Chip Lover", "+10% chips.", EffectArchetype.CHIP_BOOST, 0.10),
    LUCKY_U("lucky_u", ItemRarity.UNCOMMON, Category.BOTH, "Lucky", "+2 fortune.", EffectArchetype.FORTUNE_BOOST, 2.0),
    VIGOROUS("vigorous", ItemRarity.UNCOMMON, Category.BOTH, "Vigorous", "+2 max health.", EffectArchetype.MAX_HEALTH, 2.0),
    SPRINTER("sprinter", ItemRarity.UNCOMMON, Category.BOTH, "Sprinter", "+3% sprint speed.", EffectArchetype.SPRINT_BOOST, 0.03),
    ARMORED_U("armored_u", ItemRarity.UNCOMMON, Category.BOTH, "Armored", "+1 armor.", EffectArchetype.ARMOR, 1.0),
    /**
     * DODGE_CHANCE is a fraction, 0.05 for 5%, up to EVASIVE_M's 0.30.
     */
    DODGING("dodging", ItemRarity.UNCOMMON, Category.BOTH, "Dodging", "5% dodge chance.", EffectArchetype.DODGE_CHANCE, 0.05),
    TOUGH_U("tough_u", ItemRarity.UNCOMMON, Category.BOTH, "Tough", "+5% durability.", EffectArchetype.DURABILITY, 0.05),
    SHARP_U("sharp_u", ItemRarity.UNCOMMON, Category.BOTH, "Sharp", "+2 flat damage.", EffectArchetype.FLAT_DAMAGE, 2.0),
    EFFICIENT_U("efficient_u", ItemRarity.UNCOMMON, Category.BOTH, "Efficient", "+5% mining speed.", EffectArchetype.MINING_SPEED, 0.05),
    HEAVY_U("heavy_u", ItemRarity.UNCOMMON, Category.BOTH, "Heavy", "+0.3 knockback.", EffectArchetype.KNOCKBACK, 0.3),
    PREPARED("prepared", ItemRarity.UNCOMMON, Category.BOTH, "Prepared", "+2% damage reduction.", EffectArchetype.DAMAGE_REDUCTION, 0.02),
    FAST_U("fast_u", ItemRarity.UNCOMMON, Category.BOTH, "Fast", "+2% attack speed.", EffectArchetype.ATTACK_SPEED, 0.02),
    FORTIFIED_U("fortified_u", ItemRarity.UNCOMMON, Category.BOTH, "Fortified", "+1 armor.", EffectArchetype.ARMOR, 1.0),
    HARDY("hardy", ItemRarity.UNCOMMON, Category.BOTH, "Hardy", "+1 max health.", EffectArchetype.MAX_HEALTH, 1.0),

    // ========================================================================
    // RARE - Weapons
    // ========================================================================
    BLOODTHIRST("bloodthirst", ItemRarity.RARE, Category.WEAPON, "Bloodthirst", "10% lifesteal.", EffectArchetype.LIFE_STEAL, 0.10),
    /**
     * POISON here is 0.40, while the text names Poison III for 5s. Neither level nor duration is
     * encoded in the value.
     */
    VENOMOUS("venomous", ItemRarity.RARE, Category.WEAPON, "Venomous", "Poison III 5s.", EffectArchetype.POISON, 0.40),
    CHILLING("chilling", ItemRarity.RARE, Category.WEAPON, "Chilling", "Slow II 3s.", EffectArchetype.FREEZE, 0.50),
    FRENZIED("frenzied", ItemRarity.RARE, Category.WEAPON, "Frenzied", "+20% attack speed below half HP.", EffectArchetype.ATTACK_SPEED, 0.20),
    EXECUTIONERS_EDGE("executioners_edge", ItemRarity.RARE, Category.WEAPON, "Executioner's Edge", "+50% damage below 25% HP.", EffectArchetype.EXECUTE, 0.50),
    THUNDEROUS("thunderous", ItemRarity.RARE, Category.WEAPON, "Thunderous", "Chain lightning.", EffectArchetype.CHAIN_LIGHTNING, 1.0),
    WITHERING("withering", ItemRarity.RARE, Category.WEAPON, "Withering", "Wither I 3s.", EffectArchetype.ON_HIT_EFFECT, 0.35),
    SOUL_RENDER("soul_render", ItemRarity.RARE, Category.WEAPON, "Soul Render", "+12% damage, 5% lifesteal.", EffectArchetype.DAMAGE_BONUS, 0.12),
    INFERNO("inferno", ItemRarity.RARE, Category.WEAPON, "Inferno", "Burns for 5s.", EffectArchetype.BURN, 0.80),
    FROSTBITE("frostbite", ItemRarity.RARE, Category.WEAPON, "Frostbite", "Freezes for 2s.", EffectArchetype.FREEZE, 0.60),
    VAMPIRIC_R("vampiric_r", ItemRarity.RARE, Category.WEAPON, "Vampiric", "15% lifesteal.", EffectArchetype.LIFE_STEAL, 0.15),
    ASSASSIN("assassin", ItemRarity.RARE, Category.WEAPON, "Assassin", "+30% damage from behind.", EffectArchetype.DAMAGE_BONUS, 0.30),
    THUNDERSTRIKE("thunderstrike", ItemRarity.RARE, Category.WEAPON, "Thunderstrike", "Stuns on hit.", EffectArchetype.ON_HIT_EFFECT, 0.20),
    PLAGUEBEARER("plaguebearer", ItemRarity.RARE, Category.WEAPON, "Plaguebearer", "Spreads poison.", EffectArchetype.POISON, 0.70),
    CRIPPLING("crippling", ItemRarity.RARE, Category.WEAPON, "Crippling", "Weakness III.", EffectArchetype.ON_HIT_EFFECT, 0.60),
    DRAINING("draining", ItemRarity.RARE, Category.WEAPON, "Draining", "Drains 1 heart.", EffectArchetype.LIFE_STEAL, 0.20),
    RIPOSTE("riposte", ItemRarity.RARE, Category.WEAPON, "Riposte", "Reflects 20% damage.", EffectArchetype.THORNS, 0.20),
    /**
     * SHIELD_ON_HIT amount 10.0, five times WARDED_U's 2.0.
     */
    SHIELDED_R("shielded_r", ItemRarity.RARE, Category.WEAPON, "Shielded", "Absorbs 10 damage.", EffectArchetype.SHIELD_ON_HIT, 10.0),
    CRUSHING("crushing", ItemRarity.RARE, Category.WEAPON, "Crushing", "+20% damage, +0.5 knockback.", EffectArchetype.DAMAGE_BONUS, 0.20),
    PIERCING_R("piercing_r", ItemRarity.RARE, Category.WEAPON, "Piercing", "Ignores 10 armor.", EffectArchetype.FLAT_DAMAGE, 10.0),

    // RARE - Tools
    VEIN_MINER("vein_miner", ItemRarity.RARE, Category.TOOL, "Vein Miner", "Breaks 8 connected ores or 9x9 non-ore.", EffectArchetype.AREA_BREAK, 8.0),
    /**
     * Block count again: a 2x1 tunnel is 2 × 1 = 2.0.
     */
    TUNNEL_2X1("tunnel_2x1", ItemRarity.RARE, Category.TOOL, "Tunnel 2x1", "Breaks 2x1 tunnel.", EffectArchetype.AREA_BREAK, 2.0),
    FORTUNE_HUNTER("fortune_hunter", ItemRarity.RARE, Category.TOOL, "Fortune Hunter", "+3 fortune.", EffectArchetype.FORTUNE_BOOST, 3.0),
    SILK_TOUCH_MASTER("silk_touch_master", ItemRarity.RARE, Category.TOOL, "Silk Touch Master", "Guaranteed Silk Touch.", EffectArchetype.SILK_TOUCH, 1.0),
    SCORCHING("scorching", ItemRarity.RARE, Category.TOOL, "Scorching", "Auto-smelts 100%.", EffectArchetype.AUTO_SMELT, 1.0),
    ECHOES("echoes", ItemRarity.RARE, Category.TOOL, "Echoes", "Echoes 5th block.", EffectArchetype.ON_BLOCK_BREAK_BUFF, 1.0),
    FORGED("forged", ItemRarity.RARE, Category.TOOL, "Forged", "+50% durability, +25% mining speed.", EffectArchetype.DURABILITY, 0.50),
    /**
     * 3 × 3 = 9 gives 9.0, the same number TUNNEL_3X3, EXCAVATOR and MOLE store.
     */
    METEOR_STRIKE("meteor_strike", ItemRarity.RARE, Category.TOOL, "Meteor Strike", "Breaks 3x3 ore cluster.", EffectArchetype.AREA_BREAK, 9.0),
    LUMBERJACK("lumberjack", ItemRarity.RARE, Category.TOOL, "Lumberjack", "Breaks whole trees.", EffectArchetype.TREE_CAPITATOR, 1.0),
    /**
     * TUNNEL_3X3 and EXCAVATOR share rarity, category, archetype and 9.0. Only the description
     * tells a tunnel from soft blocks.
     */
    TUNNEL_3X3("tunnel_3x3", ItemRarity.RARE, Category.TOOL, "Tunnel 3x3", "Breaks 3x3 tunnel.", EffectArchetype.AREA_BREAK, 9.0),
    EXCAVATOR("excavator", ItemRarity.RARE, Category.TOOL, "Excavator", "Breaks 3x3 soft blocks.", EffectArchetype.AREA_BREAK, 9.0),
    HASTE_R("haste_r", ItemRarity.RARE, Category.TOOL, "Haste", "+30% mining speed.", EffectArchetype.MINING_SPEED, 0.30),
    XP_HUNTER("xp_hunter", ItemRarity.RARE, Category.TOOL, "XP Hunter", "+20% XP.", EffectArchetype.XP_BOOST, 0.20),
    CHIP_HUNTER("chip_hunter", ItemRarity.RARE, Category.TOOL, "Chip Hunter", "+20% chips.", EffectArchetype.CHIP_BOOST, 0.20),
    AUTO_SMELT_R("auto_smelt_r", ItemRarity.RARE, Category.TOOL, "Auto-Smelt", "75% auto-smelt.", EffectArchetype.AUTO_SMELT, 0.75),
    LUCK_OF_THE_SEA("luck_of_the_sea", ItemRarity.RARE, Category.TOOL, "Luck of the Sea", "+3 fortune on fish.", EffectArchetype.FORTUNE_BOOST, 3.0),
    REPLANT_MASTER("replant_master", ItemRarity.RARE, Category.TOOL, "Replant Master", "Auto-replants + bone meal.", EffectArchetype.AUTO_REPLANT, 1.0),
    STONEFORM("stoneform", ItemRarity.RARE, Category.TOOL, "Stoneform", "+2 armor when mining.", EffectArchetype.ARMOR, 2.0),
    MAGNETIC_R("magnetic_r", ItemRarity.RARE, Category.TOOL, "Magnetic", "Pulls drops from 5 blocks.", EffectArchetype.MAGNET, 5.0),
    SWIFT_R("swift_r", ItemRarity.RARE, Category.TOOL, "Swift", "+10% move speed.", EffectArchetype.MOVE_SPEED_HELD, 0.10),

    // RARE - Both
    WARRIORS_TOOL("warriors_tool", ItemRarity.RARE, Category.BOTH, "Warrior's Tool", "+15% damage, +20% mining speed.", EffectArchetype.DAMAGE_BONUS, 0.15),
    /**
     * BOTH, so it joins the rare weapon and rare tool pools. Only the 8% lifesteal is stored; the
     * durability part is text.
     */
    BLOODIED("bloodied", ItemRarity.RARE, Category.BOTH, "Bloodied", "8% lifesteal, +30% durability.", EffectArchetype.LIFE_STEAL, 0.08),
    INSTINCTIVE("instinctive", ItemRarity.RARE, Category.BOTH, "Instinctive", "+12% crit, +10% attack speed.", EffectArchetype.CRIT_BOOST, 12.0),
    PATHFINDER("pathfinder", ItemRarity.RARE, Category.BOTH, "Pathfinder", "+8% move speed, +15% mining speed.", EffectArchetype.MOVE_SPEED_HELD, 0.08),
    REAPER("reaper", ItemRarity.RARE, Category.BOTH, "Reaper", "+50% damage below 15% HP.", EffectArchetype.EXECUTE, 0.50),
    SHARP_CRIT("sharp_crit", ItemRarity.RARE, Category.BOTH, "Sharp Crit", "+15% crit, +10% damage.", EffectArchetype.CRIT_BOOST, 15.0),
    PROTECTOR("protector", ItemRarity.RARE, Category.BOTH, "Protector", "+4 armor.", EffectArchetype.ARMOR, 4.0),
    JUGGERNAUT("juggernaut", ItemRarity.RARE, Category.BOTH, "Juggernaut", "+8 max health.", EffectArchetype.MAX_HEALTH, 8.0),
    THORNMAIL("thornmail", ItemRarity.RARE, Category.BOTH, "Thornmail", "Reflects 5 damage.", EffectArchetype.THORNS, 5.0),
    EVASIVE("evasive", ItemRarity.RARE, Category.BOTH, "Evasive", "10% dodge chance.", EffectArchetype.DODGE_CHANCE, 0.10),
    CHIP_MASTER("chip_master", ItemRarity.RARE, Category.BOTH, "Chip Master", "+30% chips.", EffectArchetype.CHIP_BOOST, 0.30),
    XP_MASTER("xp_master", ItemRarity.RARE, Category.BOTH, "XP Master", "+30% XP.", EffectArchetype.XP_BOOST, 0.30),
    LUCKY_R("lucky_r", ItemRarity.RARE, Category.BOTH, "Lucky", "+4 fortune.", EffectArchetype.FORTUNE_BOOST, 4.0),
    ARMORED_R("armored_r", ItemRarity.RARE, Category.BOTH, "Armored", "+2 armor, +4 max health.", EffectArchetype.ARMOR, 2.0),
    RESISTANT("resistant", ItemRarity.RARE, Category.BOTH, "Resistant", "+5% damage reduction.", EffectArchetype.DAMAGE_REDUCTION, 0.05),
    SPRINT_MASTER("sprint_master", ItemRarity.RARE, Category.BOTH, "Sprint Master", "+10% sprint speed.", EffectArchetype.SPRINT_BOOST, 0.10),
    /**
     * DOUBLE_JUMP stores 1.0 here. DOUBLE_JUMP_M stores 2.0 beside its triple jump text, so the
     * value tracks jumps beyond the first.
     */
    DOUBLE_JUMP_R("double_jump_r", ItemRarity.RARE, Category.BOTH, "Double Jump", "Allows double jump.", EffectArchetype.DOUBLE_JUMP, 1.0),
    /**
     * STEP_UP values equal the block height in the text: 1.0 here, 2.0 for AUTO_STEP_E, 3.0 for
     * AUTO_STEP_M.
     */
    AUTO_STEP("auto_step", ItemRarity.RARE, Category.BOTH, "Auto Step", "Step up 1 block.", EffectArchetype.STEP_UP, 1.0),
    HARDENED_R("hardened_r", ItemRarity.RARE, Category.BOTH, "Hardened", "+40% durability.", EffectArchetype.DURABILITY, 0.40),
    SEEKING_R("seeking_r", ItemRarity.RARE, Category.BOTH, "Seeking", "+3 damage, +15% mining.", EffectArchetype.FLAT_DAMAGE, 3.0),

    // ========================================================================
    // EPIC - Weapons
    // ========================================================================
    BLOODLETTER("bloodletter", ItemRarity.EPIC, Category.WEAPON, "Bloodletter", "20% lifesteal.", EffectArchetype.LIFE_STEAL, 0.20),
    /**
     * Filed under DAMAGE_BONUS with 0.10 rather than BURN, so the burning described exists only in
     * the text.
     */
    FLAMEBRAND("flamebrand", ItemRarity.EPIC, Category.WEAPON, "Flamebrand", "Burns 8s, +10% damage.", EffectArchetype.DAMAGE_BONUS, 0.10),
    LIGHTNING_TOUCHED("lightning_touched", ItemRarity.EPIC, Category.WEAPON, "Lightning Touched", "Chain lightning 4 blocks.", EffectArchetype.CHAIN_LIGHTNING, 1.5),
    HEART_SEEKER("heart_seeker", ItemRarity.EPIC, Category.WEAPON, "Heart Seeker", "+25% crit.", EffectArchetype.CRIT_BOOST, 25.0),
    DEVOURING("devouring", ItemRarity.EPIC, Category.WEAPON, "Devouring", "Heals 20% max HP on kill.", EffectArchetype.ON_KILL_EFFECT, 0.20),
    VOID_REND("void_rend", ItemRarity.EPIC, Category.WEAPON, "Void Rend", "+20% damage to full HP.", EffectArchetype.DAMAGE_BONUS, 0.20),
    SHADOW_MASTER("shadow_master", ItemRarity.EPIC, Category.WEAPON, "Shadow Master", "+30% damage from behind.", EffectArchetype.DAMAGE_BONUS, 0.30),
    SERPENTS_FANG("serpents_fang", ItemRarity.EPIC, Category.WEAPON, "Serpent's Fang", "Poison IV 8s.", EffectArchetype.POISON, 0.60),
    SOUL_HARVEST("soul_harvest", ItemRarity.EPIC, Category.WEAPON, "Soul Harvest", "+50% chips on kill.", EffectArchetype.CHIP_BOOST, 0.50),
    GLACIER("glacier", ItemRarity.EPIC, Category.WEAPON, "Glacier", "Slowness IV 4s.", EffectArchetype.FREEZE, 0.70),
    /**
     * 0.05 is the per-hit step. The 50% cap in the text has no field, as with ELIJAHS_GAMBIT's
     * 0.08 and 80%.
     */
    PHANTOM_EDGE("phantom_edge", ItemRarity.EPIC, Category.WEAPON, "Phantom Edge", "+5% damage per hit (max 50%).", EffectArchetype.DAMAGE_BONUS, 0.05),
    DUELISTS_CHOICE("duelists_choice", ItemRarity.EPIC, Category.WEAPON, "Duelist's Choice", "+25% attack speed, +15% crit.", EffectArchetype.ATTACK_SPEED, 0.25),
    STORMCALLER_MINI("stormcaller_mini", ItemRarity.EPIC, Category.WEAPON, "Stormcaller Mini", "Chain lightning 3 blocks.", EffectArchetype.CHAIN_LIGHTNING, 1.2),
    EXECUTIONER_E("executioner_e", ItemRarity.EPIC, Category.WEAPON, "Executioner", "+100% damage below 20% HP.", EffectArchetype.EXECUTE, 1.0),
    VAMPIRIC_E("vampiric_e", ItemRarity.EPIC, Category.WEAPON, "Vampiric", "25% lifesteal.", EffectArchetype.LIFE_STEAL, 0.25),
    THUNDERLORD("thunderlord", ItemRarity.EPIC, Category.WEAPON, "Thunderlord", "Lightning strikes nearby.", EffectArchetype.CHAIN_LIGHTNING, 2.0),
    CRIT_MASTER("crit_master", ItemRarity.EPIC, Category.WEAPON, "Crit Master", "+30% crit.", EffectArchetype.CRIT_BOOST, 30.0),
    BERSERKER_E("berserker_e", ItemRarity.EPIC, Category.WEAPON, "Berserker", "+30% attack speed below 50% HP.", EffectArchetype.ATTACK_SPEED, 0.30),
    PLAGUEBRINGER("plaguebringer", ItemRarity.EPIC, Category.WEAPON, "Plaguebringer", "Spreads Wither.", EffectArchetype.ON_HIT_EFFECT, 1.0),
    INFERNAL("infernal", ItemRarity.EPIC, Category.WEAPON, "Infernal", "Explodes on hit.", EffectArchetype.EXPLOSIVE, 1.0),

    // EPIC - Tools
    EARTHBREAKER("earthbreaker", ItemRarity.EPIC, Category.TOOL, "Earthbreaker", "Breaks 16 blocks in 2 radius.", EffectArchetype.AREA_BREAK, 16.0),
    PROSPECTORS_DREAM("prospectors_dream", ItemRarity.EPIC, Category.TOOL, "Prospector's Dream", "+5 fortune.", EffectArchetype.FORTUNE_BOOST, 5.0),
    SMELTERS_PRIDE("smelters_pride", ItemRarity.EPIC, Category.TOOL, "Smelter's Pride", "Auto-smelts all ore.", EffectArchetype.AUTO_SMELT, 1.0),
    MINERS_FURY("miners_fury", ItemRarity.EPIC, Category.TOOL, "Miner's Fury", "+50% speed after 3 ores.", EffectArchetype.MINING_SPEED, 0.50),
    /**
     * 5 × 5 = 25 gives 25.0, shared with TUNNEL_5X5 and EARTHSHATTERER.
     */
    EXCAVATOR_E("excavator_e", ItemRarity.EPIC, Category.TOOL, "Excavator", "Breaks 5x5 soft blocks.", EffectArchetype.AREA_BREAK, 25.0),
    TUNNEL_5X5("tunnel_5x5", ItemRarity.EPIC, Category.TOOL, "Tunnel 5x5", "Breaks 5x5 tunnel.", EffectArchetype.AREA_BREAK, 25.0),
    VEIN_MINER_E("vein_miner_e", ItemRarity.EPIC, Category.TOOL, "Vein Miner", "Breaks 16 connected ores.", EffectArchetype.AREA_BREAK, 16.0),
    LUMBERJACK_E("lumberjack_e", ItemRarity.EPIC, Category.TOOL, "Lumberjack", "Breaks whole trees + 10% speed.", EffectArchetype.TREE_CAPITATOR, 1.0),
    HASTE_E("haste_e", ItemRarity.EPIC, Category.TOOL, "Haste", "+50% mining speed.", EffectArchetype.MINING_SPEED, 0.50),
    FORTUNE_E("fortune_e", ItemRarity.EPIC, Category.TOOL, "Fortune", "+6 fortune.", EffectArchetype.FORTUNE_BOOST, 6.0),
    AUTO_SMELT_E("auto_smelt_e", ItemRarity.EPIC, Category.TOOL, "Auto-Smelt", "Auto-smelts + +2 fortune.", EffectArchetype.AUTO_SMELT, 1.0),
    XP_MASTER_E("xp_master_e", ItemRarity.EPIC, Category.TOOL, "XP Master", "+50% XP.", EffectArchetype.XP_BOOST, 0.50),
    CHIP_MASTER_E("chip_master_e", ItemRarity.EPIC, Category.TOOL, "Chip Master", "+50% chips.", EffectArchetype.CHIP_BOOST, 0.50),
    MAGNETIC_E("magnetic_e", ItemRarity.EPIC, Category.TOOL, "Magnetic", "Pulls drops from 10 blocks.", EffectArchetype.MAGNET, 10.0),
    LUCKY_E("lucky_e", ItemRarity.EPIC, Category.TOOL, "Lucky", "+8 fortune.", EffectArchetype.FORTUNE_BOOST, 8.0),
    STONEFORM_E("stoneform_e", ItemRarity.EPIC, Category.TOOL, "Stoneform", "+4 armor while mining.", EffectArchetype.ARMOR, 4.0),
    REPLANT_E("replant_e", ItemRarity.EPIC, Category.TOOL, "Replant Master", "Auto-replants + 25% chance for double drop.", EffectArchetype.AUTO_REPLANT, 1.0),
    SWIFT_E("swift_e", ItemRarity.EPIC, Category.TOOL, "Swift", "+15% move speed.", EffectArchetype.MOVE_SPEED_HELD, 0.15),
    DIVING_E("diving_e", ItemRarity.EPIC, Category.TOOL, "Diving", "Water breathing while mining.", EffectArchetype.ON_BLOCK_BREAK_BUFF, 1.0),
    MOUNTAINEER("mountaineer", ItemRarity.EPIC, Category.TOOL, "Mountaineer", "Step up 1 block.", EffectArchetype.STEP_UP, 1.0),

    // EPIC - Both
    CHAMPIONS_RELIC("champions_relic", ItemRarity.EPIC, Category.BOTH, "Champion's Relic", "+20% damage, +30% mining speed.", EffectArchetype.DAMAGE_BONUS, 0.20),
    BERSERKERS_MARK("berserkers_mark", ItemRarity.EPIC, Category.BOTH, "Berserker's Mark", "+20% attack speed, 15% lifesteal below half HP.", EffectArchetype.ATTACK_SPEED, 0.20),
    VOIDCALLER("voidcaller", ItemRarity.EPIC, Category.BOTH, "Voidcaller", "+15% damage, +3 fortune.", EffectArchetype.DAMAGE_BONUS, 0.15),
    ARCHMAGES_TOOL("archmages_tool", ItemRarity.EPIC, Category.BOTH, "Archmage's Tool", "+15% crit, +25% mining speed.", EffectArchetype.CRIT_BOOST, 15.0),
    PROTECTOR_E("protector_e", ItemRarity.EPIC, Category.BOTH, "Protector", "+8 armor.", EffectArchetype.ARMOR, 8.0),
    JUGGERNAUT_E("juggernaut_e", ItemRarity.EPIC, Category.BOTH, "Juggernaut", "+16 max health.", EffectArchetype.MAX_HEALTH, 16.0),
    THORNMAIL_E("thornmail_e", ItemRarity.EPIC, Category.BOTH, "Thornmail", "Reflects 10 damage.", EffectArchetype.THORNS, 10.0),
    EVASIVE_E("evasive_e", ItemRarity.EPIC, Category.BOTH, "Evasive", "20% dodge chance.", EffectArchetype.DODGE_CHANCE, 0.20),
    CHIP_MASTER_E2("chip_master_e2", ItemRarity.EPIC, Category.BOTH, "Chip Master II", "+60% chips.", EffectArchetype.CHIP_BOOST, 0.60),
    XP_MASTER_E2("xp_master_e2", ItemRarity.EPIC, Category.BOTH, "XP Master II", "+60% XP.", EffectArchetype.XP_BOOST, 0.60),
    LUCKY_E2("lucky_e2", ItemRarity.EPIC, Category.BOTH, "Lucky II", "+8 fortune.", EffectArchetype.FORTUNE_BOOST, 8.0),
    ARMORED_E("armored_e", ItemRarity.EPIC, Category.BOTH, "Armored", "+4 armor, +8 max health.", EffectArchetype.ARMOR, 4.0),
    RESISTANT_E("resistant_e", ItemRarity.EPIC, Category.BOTH, "Resistant", "+10% damage reduction.", EffectArchetype.DAMAGE_REDUCTION, 0.10),
    SPRINT_E("sprint_e", ItemRarity.EPIC, Category.BOTH, "Sprint Master", "+20% sprint speed.", EffectArchetype.SPRINT_BOOST, 0.20),
    DOUBLE_JUMP_E("double_jump_e", ItemRarity.EPIC, Category.BOTH, "Double Jump II", "Allows double jump + 10% speed.", EffectArchetype.DOUBLE_JUMP, 1.0),
    AUTO_STEP_E("auto_step_e", ItemRarity.EPIC, Category.BOTH, "Auto Step II", "Step up 2 blocks.", EffectArchetype.STEP_UP, 2.0),
    HARDENED_E("hardened_e", ItemRarity.EPIC, Category.BOTH, "Hardened", "+60% durability.", EffectArchetype.DURABILITY, 0.60),
    SEEKING_E("seeking_e", ItemRarity.EPIC, Category.BOTH, "Seeking", "+5 damage, +20% mining.", EffectArchetype.FLAT_DAMAGE, 5.0),
    WARRIOR_E("warrior_e", ItemRarity.EPIC, Category.BOTH, "Warrior", "+25% damage, +25% attack speed.", EffectArchetype.DAMAGE_BONUS, 0.25),
    TOOLMASTER_E("toolmaster_e", ItemRarity.EPIC, Category.BOTH, "Toolmaster", "+40% mining speed, +5 fortune.", EffectArchetype.MINING_SPEED, 0.40),

    // ========================================================================
    // MYTHIC - Weapons
    // ========================================================================
    VAMPIRIC_ASCENDED("vampiric_ascended", ItemRarity.MYTHIC, Category.WEAPON, "Vampiric Ascended", "35% lifesteal.", EffectArchetype.LIFE_STEAL, 0.35),
    WORLD_ENDER("world_ender", ItemRarity.MYTHIC, Category.WEAPON, "World Ender", "5% chance to instantly execute.", EffectArchetype.EXECUTE, 99.0),
    CATACLYSM("cataclysm", ItemRarity.MYTHIC, Category.WEAPON, "Cataclysm", "Explodes on hit (3 radius).", EffectArchetype.EXPLOSIVE, 3.0),
    GODSLAYER("godslayer", ItemRarity.MYTHIC, Category.WEAPON, "Godslayer", "+40% damage to bosses.", EffectArchetype.DAMAGE_BONUS, 0.40),
    SOUL_DEVOURER("soul_devourer", ItemRarity.MYTHIC, Category.WEAPON, "Soul Devourer", "Heals 40% max HP on kill.", EffectArchetype.ON_KILL_EFFECT, 0.40),
    TITAN_SLAYER("titan_slayer", ItemRarity.MYTHIC, Category.WEAPON, "Titan Slayer", "+30% damage, +15% attack speed.", EffectArchetype.DAMAGE_BONUS, 0.30),
    ETERNAL_REAPER("eternal_reaper", ItemRarity.MYTHIC, Category.WEAPON, "Eternal Reaper", "+50% damage below 25% HP, 25% lifesteal.", EffectArchetype.EXECUTE, 0.50),
    STORMCALLER("stormcaller", ItemRarity.MYTHIC, Category.WEAPON, "Stormcaller", "Chain lightning 6 blocks.", EffectArchetype.CHAIN_LIGHTNING, 2.0),
    VOID_WALKER("void_walker", ItemRarity.MYTHIC, Category.WEAPON, "Void Walker", "+25% damage, teleports behind target.", EffectArchetype.DAMAGE_BONUS, 0.25),
    BLOODMOON("bloodmoon", ItemRarity.MYTHIC, Category.WEAPON, "Bloodmoon", "25% lifesteal, heals nearby allies.", EffectArchetype.LIFE_STEAL, 0.25),
    SEVEN_SEALS_EDGE("seven_seals_edge", ItemRarity.MYTHIC, Category.WEAPON, "Seven Seals Edge", "+35% damage at full HP.", EffectArchetype.DAMAGE_BONUS, 0.35),
    SERAPHS_WRATH("seraphs_wrath", ItemRarity.MYTHIC, Category.WEAPON, "Seraph's Wrath", "+35% crit, +5% true damage.", EffectArchetype.CRIT_BOOST, 35.0),
    RELIC_OF_THE_WRITER("relic_of_the_writer", ItemRarity.MYTHIC, Category.WEAPON, "Relic of the Writer", "+30% damage, +40% mining speed.", EffectArchetype.DAMAGE_BONUS, 0.30),
    LUXS_JUDGEMENT("luxs_judgement", ItemRarity.MYTHIC, Category.WEAPON, "Lux's Judgement", "20% lifesteal, +25% damage, executes below 20%.", EffectArchetype.LIFE_STEAL, 0.20),
    SHALLTEARS_WHISPER("shalltears_whisper", ItemRarity.MYTHIC, Category.WEAPON, "Shalltear's Whisper", "+25% crit, +25% attack speed.", EffectArchetype.CRIT_BOOST, 25.0),
    ELIJAHS_GAMBIT("elijahs_gambit", ItemRarity.MYTHIC, Category.WEAPON, "Elijah's Gambit", "+8% damage per hit (max 80%).", EffectArchetype.DAMAGE_BONUS, 0.08),
    ABYSSAL("abyssal", ItemRarity.MYTHIC, Category.WEAPON, "Abyssal", "Pulls enemies in on hit.", EffectArchetype.HOMING, 1.0),
    CELESTIAL("celestial", ItemRarity.MYTHIC, Category.WEAPON, "Celestial", "Calls down a star.", EffectArchetype.EXPLOSIVE, 4.0),
    VOID_TOUCH("void_touch", ItemRarity.MYTHIC, Category.WEAPON, "Void Touch", "Deals true damage.", EffectArchetype.FLAT_DAMAGE, 20.0),
    DRAGONS_BREATH("dragons_breath", ItemRarity.MYTHIC, Category.WEAPON, "Dragon's Breath", "Burns intensely.", EffectArchetype.BURN, 2.0),

    // MYTHIC - Tools
    WORLDBREAKER("worldbreaker", ItemRarity.MYTHIC, Category.TOOL, "Worldbreaker", "Breaks 5x5x3 veins.", EffectArchetype.AREA_BREAK, 75.0),
    /**
     * 1.0 sits beside +100% mining speed on the fraction scale; the +8 fortune part is text only.
     */
    GODHAND_MINER("godhand_miner", ItemRarity.MYTHIC, Category.TOOL, "Godhand Miner", "+100% mining speed, +8 fortune.", EffectArchetype.MINING_SPEED, 1.0),
    MOTHER_LODES("mother_lodes", ItemRarity.MYTHIC, Category.TOOL, "Mother Lodes", "Breaks all ores in 3 radius.", EffectArchetype.AREA_BREAK, 64.0),
    FORTUNES_CHOSEN("fortunes_chosen", ItemRarity.MYTHIC, Category.TOOL, "Fortune's Chosen", "+10 fortune.", EffectArchetype.FORTUNE_BOOST, 10.0),
    /**
     * 7 × 7 = 49. EXCAVATOR_GOD stores the same, TUNNEL_GOD's 9 × 9 gives 81.0, and WORLDBREAKER's
     * 5 × 5 × 3 gives 75.0.
     */
    TITAN_MINER("titan_miner", ItemRarity.MYTHIC, Category.TOOL, "Titan Miner", "Breaks 7x7 tunnel.", EffectArchetype.AREA_BREAK, 49.0),
    MOLE("mole", ItemRarity.MYTHIC, Category.TOOL, "Mole", "Breaks 3x3 tunnel instantly.", EffectArchetype.AREA_BREAK, 9.0),
    EARTHSHATTERER("earthshatterer", ItemRarity.MYTHIC, Category.TOOL, "Earthshatterer", "Breaks 5x5 soft blocks.", EffectArchetype.AREA_BREAK, 25.0),
    FORESTER("forester", ItemRarity.MYTHIC, Category.TOOL, "Forester", "Breaks whole forests.", EffectArchetype.TREE_CAPITATOR, 1.0),
    SMELTING_KING("smelting_king", ItemRarity.MYTHIC, Category.TOOL, "Smelting King", "Auto-smelts + 10 fortune.", EffectArchetype.AUTO_SMELT, 1.0),
    XP_GOD("xp_god", ItemRarity.MYTHIC, Category.TOOL, "XP God", "+100% XP.", EffectArchetype.XP_BOOST, 1.0),
    CHIP_GOD("chip_god", ItemRarity.MYTHIC, Category.TOOL, "Chip God", "+100% chips.", EffectArchetype.CHIP_BOOST, 1.0),
    MAGNET_GOD("magnet_god", ItemRarity.MYTHIC, Category.TOOL, "Magnet God", "Pulls drops from 30 blocks.", EffectArchetype.MAGNET, 30.0),
    LUCKY_GOD("lucky_god", ItemRarity.MYTHIC, Category.TOOL, "Lucky God", "+15 fortune.", EffectArchetype.FORTUNE_BOOST, 15.0),
    STONEFORM_GOD("stoneform_god", ItemRarity.MYTHIC, Category.TOOL, "Stoneform God", "+10 armor while mining.", EffectArchetype.ARMOR, 10.0),
    REPLANT_GOD("replant_god", ItemRarity.MYTHIC, Category.TOOL, "Replant God", "Auto-replants + 50% double drop.", EffectArchetype.AUTO_REPLANT, 1.0),
    SWIFT_GOD("swift_god", ItemRarity.MYTHIC, Category.TOOL, "Swift God", "+25% move speed.", EffectArchetype.MOVE_SPEED_HELD, 0.25),
    DIVING_GOD("diving_god", ItemRarity.MYTHIC, Category.TOOL, "Diving God", "Water breathing + 25% mining speed.", EffectArchetype.MINING_SPEED, 0.25),
    MOUNTAINEER_GOD("mountaineer_god", ItemRarity.MYTHIC, Category.TOOL, "Mountaineer God", "Step up 2 blocks.", EffectArchetype.STEP_UP, 2.0),
    EXCAVATOR_GOD("excavator_god", ItemRarity.MYTHIC, Category.TOOL, "Excavator God", "Breaks 7x7 soft blocks.", EffectArchetype.AREA_BREAK, 49.0),
    TUNNEL_GOD("tunnel_god", ItemRarity.MYTHIC, Category.TOOL, "Tunnel God", "Breaks 9x9 tunnel.", EffectArchetype.AREA_BREAK, 81.0),

    // MYTHIC - Both
    CHAMPIONS_RELIC_M("champions_relic_m", ItemRarity.MYTHIC, Category.BOTH, "Champion's Relic", "+30% damage, +40% mining speed.", EffectArchetype.DAMAGE_BONUS, 0.30),
    BERSERKERS_MARK_M("berserkers_mark_m", ItemRarity.MYTHIC, Category.BOTH, "Berserker's Mark", "+30% attack speed, 25% lifesteal.", EffectArchetype.ATTACK_SPEED, 0.30),
    VOIDCALLER_M("voidcaller_m", ItemRarity.MYTHIC, Category.BOTH, "Voidcaller", "+25% damage, +5 fortune.", EffectArchetype.DAMAGE_BONUS, 0.25),
    ARCHMAGES_TOOL_M("archmages_tool_m", ItemRarity.MYTHIC, Category.BOTH, "Archmage's Tool", "+25% crit, +35% mining speed.", EffectArchetype.CRIT_BOOST, 25.0),
    PROTECTOR_M("protector_m", ItemRarity.MYTHIC, Category.BOTH, "Protector", "+12 armor.", EffectArchetype.ARMOR, 12.0),
    JUGGERNAUT_M("juggernaut_m", ItemRarity.MYTHIC, Category.BOTH, "Juggernaut", "+24 max health.", EffectArchetype.MAX_HEALTH, 24.0),
    THORNMAIL_M("thornmail_m", ItemRarity.MYTHIC, Category.BOTH, "Thornmail", "Reflects 20 damage.", EffectArchetype.THORNS, 20.0),
    EVASIVE_M("evasive_m", ItemRarity.MYTHIC, Category.BOTH, "Evasive", "30% dodge chance.", EffectArchetype.DODGE_CHANCE, 0.30),
    CHIP_MASTER_M("chip_master_m", ItemRarity.MYTHIC, Category.BOTH, "Chip Master", "+100% chips.", EffectArchetype.CHIP_BOOST, 1.0),
    XP_MASTER_M("xp_master_m", ItemRarity.MYTHIC, Category.BOTH, "XP Master", "+100% XP.", EffectArchetype.XP_BOOST, 1.0),
    LUCKY_M("lucky_m", ItemRarity.MYTHIC, Category.BOTH, "Lucky", "+10 fortune.", EffectArchetype.FORTUNE_BOOST, 10.0),
    ARMORED_M("armored_m", ItemRarity.MYTHIC, Category.BOTH, "Armored", "+8 armor, +16 max health.", EffectArchetype.ARMOR, 8.0),
    RESISTANT_M("resistant_m", ItemRarity.MYTHIC, Category.BOTH, "Resistant", "+20% damage reduction.", EffectArchetype.DAMAGE_REDUCTION, 0.20),
    SPRINT_M("sprint_m", ItemRarity.MYTHIC, Category.BOTH, "Sprint Master", "+30% sprint speed.", EffectArchetype.SPRINT_BOOST, 0.30),
    DOUBLE_JUMP_M("double_jump_m", ItemRarity.MYTHIC, Category.BOTH, "Double Jump", "Allows triple jump.", EffectArchetype.DOUBLE_JUMP, 2.0),
    AUTO_STEP_M("auto_step_m", ItemRarity.MYTHIC, Category.BOTH, "Auto Step", "Step up 3 blocks.", EffectArchetype.STEP_UP, 3.0),
    /**
     * Durability fraction 1.0, i.e. +100%, the largest durability value in the catalogue.
     */
    HARDENED_M("hardened_m", ItemRarity.MYTHIC, Category.BOTH, "Hardened", "+100% durability.", EffectArchetype.DURABILITY, 1.0),
    SEEKING_M("seeking_m", ItemRarity.MYTHIC, Category.BOTH, "Seeking", "+8 damage, +30% mining.", EffectArchetype.FLAT_DAMAGE, 8.0),
    WARRIOR_M("warrior_m", ItemRarity.MYTHIC, Category.BOTH, "Warrior", "+35% damage, +35% attack speed.", EffectArchetype.DAMAGE_BONUS, 0.35),
    /**
     * The last constant. Ordinals run from 0 for SHARPENED to 299 here, and STREAM_CODEC sends
     * these indices.
     */
    TOOLMASTER_M("toolmaster_m", ItemRarity.MYTHIC, Category.BOTH, "Toolmaster", "+50% mining speed, +8 fortune.", EffectArchetype.MINING_SPEED, 0.50),

    /**
     * The semicolon closes the constant list so fields and methods can follow. New constants
     * placed before it change no existing ordinal only if they are appended after TOOLMASTER_M.
     */
    ;


    /**
     * Persistent key returned by getSerializedName and matched by byId. Renaming one breaks
     * decoding of data saved through CODEC.
     */
    private final String id;
    /**
     * Compared by identity in poolFor; every constant here sets it to one of the five tiers used
     * above.
     */
    private final ItemRarity rarity;
    /**
     * Decides fitsWeapon and fitsTool, where BOTH passes both.
     */
    private final Category category;
    /**
     * Shown by getComponent. Several constants share a display name, so it is not a lookup key.
     */
    private final String displayName;
    /**
     * Player-facing text only; no method in this enum reads it, and it may mention bonuses the
     * other fields do not store.
     */
    private final String description;
    /**
     * Tells consumers how to read value: fraction, percentage points, flat amount or block count,
     * depending on the archetype.
     */
    private final EffectArchetype archetype;
    /**
     * Single magnitude per effect; negative for cursed entries and 0 for entries with no
     * magnitude.
     */
    private final double value;

    /**
     * Enum constructors run once per constant during class initialisation. No argument is checked,
     * so negatives and zero pass straight into the fields.
     */
    ItemEffect(String id, ItemRarity r, Category cat, String name, String desc, EffectArchetype arc, double val) {
        this.id = id;
        this.rarity = r;
        this.category = cat;
        this.displayName = name;
        this.description = desc;
        this.archetype = arc;
        this.value = val;
    }

    /**
     * Returns the same string that getSerializedName gives to CODEC.
     */
    public String getId() { return id; }
    public ItemRarity getRarity() { return rarity; }
    public Category getCategory() { return category; }
    public String getDisplayName() { return displayName; }
    public String getDescription() { return description; }
    public EffectArchetype getArchetype() { return archetype; }
    /**
     * Raw double; its scale depends on getArchetype, e.g. 3.0 for +3% crit but 0.05 for +5%
     * damage.
     */
    public double getValue() { return value; }
    /**
     * String.valueOf(double) always prints a decimal point: 0.05 gives "0.05", 1.0 gives "1.0",
     * -2.0 gives "-2.0", 0 gives "0.0".
     */
    public String getParams() { return String.valueOf(value); }


    /**
     * True for WEAPON and BOTH, so BOTH entries count as weapon effects in poolFor.
     */
    public boolean fitsWeapon() { return category == Category.WEAPON || category == Category.BOTH; }
    /**
     * True for TOOL and BOTH; the mirror of fitsWeapon, so only BOTH passes both tests.
     */
    public boolean fitsTool() { return category == Category.TOOL || category == Category.BOTH; }

    /**
     * Builds a new literal component on each call, so the name is shown as written and not
     * translated, coloured aqua.
     */
    public Component getComponent() { return Component.literal(displayName).withStyle(ChatFormatting.AQUA); }

    /**
     * Three categories; BOTH is what lets one constant sit in the weapon and tool pools.
     */
    public enum Category { WEAPON, TOOL, BOTH }
    /**
     * StringRepresentable hook that StringRepresentable.fromEnum uses to encode each constant as
     * its id.
     */
    @Override
    public String getSerializedName() { return id; }

    /**
     * Encodes a constant as its id string and decodes by matching that string, so an id with no
     * constant fails to decode. Reordering constants leaves this format intact.
     */
    public static final Codec<ItemEffect> CODEC = StringRepresentable.fromEnum(ItemEffect::values);
    /**
     * FriendlyByteBuf.writeEnum writes the ordinal as a VarInt and readEnum indexes values() with
     * it, so both sides must have the same constant order. Ids are not sent.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemEffect> STREAM_CODEC = StreamCodec.of(
            (buf, effect) -> buf.writeEnum(effect),
            buf -> buf.readEnum(ItemEffect.class)
    );

    /**
     * Linear scan over the 300 constants, case-sensitive: "sharpened" gives SHARPENED, "Sharpened"
     * gives null. An unknown id returns null rather than throwing, so callers must check the
     * result.
     */
    public static ItemEffect byId(String id) {
        // Calling equals on the stored id means a null argument compares false and yields null
        // instead of a NullPointerException. The first match in declaration order wins.
        for (ItemEffect e : values()) if (e.id.equals(id)) return e;
        return null;
    }

    /**
     * Collects every constant of the given rarity that fits the item kind. For example,
     * poolFor(EPIC, false) returns the 20 EPIC tool entries followed by the 20 EPIC both entries,
     * 40 in all, in declaration order. A null rarity matches nothing and gives an empty list.
     */
    public static List<ItemEffect> poolFor(ItemRarity rarity, boolean isWeapon) {
        // A fresh ArrayList per call, so the caller may shuffle or remove entries without
        // affecting later calls.
        List<ItemEffect> out = new ArrayList<>();
        for (ItemEffect e : values()) {
            // Enum identity comparison; skipping other tiers first keeps the category test to
            // matching rarities only.
            if (e.rarity != rarity) continue;
            // isWeapon picks the test: true uses fitsWeapon (WEAPON or BOTH), false uses fitsTool
            // (TOOL or BOTH).
            if (isWeapon ? e.fitsWeapon() : e.fitsTool()) out.add(e);
        }
        // Never null; an empty list comes back when nothing matches.
        return out;
    }
}
