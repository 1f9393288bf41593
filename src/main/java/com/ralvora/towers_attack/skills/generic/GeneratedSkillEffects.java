package com.ralvora.towers_attack.skills.generic;

import com.ralvora.towers_attack.skills.GeneratedSkillTrees;
import com.ralvora.towers_attack.skills.SkillNode;
import com.ralvora.towers_attack.skills.SkillNode.NodeType;
import com.ralvora.towers_attack.skills.SkillTree;
import com.ralvora.towers_attack.towers_attack;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registers what the 25 trees of {@link GeneratedSkillTrees} do, read from their own node
 * descriptions, so the figures a player reads are the figures that apply.
 *
 * <p>Every root and passive description is a comma-separated list of phrases such as
 * "+12% attack speed" or "Regenerate 0.75 HP/s", and each phrase names one {@link GenericStat}.
 * Every active description follows one of eight sentence shapes (Burst, Strike, Dash, Drain, Heal,
 * Pull, "Enemies within ... gain", "... for Ns"), each one an {@link ActiveSpec.Type}. A phrase or
 * sentence that fits no shape is logged and skipped, never guessed at.
 */
public final class GeneratedSkillEffects {

    private GeneratedSkillEffects() {}

    /** A number as the descriptions write it: 4, 0.3, 12.5. */
    private static final String N = "(\\d+(?:\\.\\d+)?)";

    /**
     * Each passive phrase, matched whole and ignoring case (the descriptions write both
     * "Regenerate" and "regenerate"), and the stat it adds to. The HP thresholds in the
     * conditional phrases are the ones GenericSkillHooks tests (35%, 70% and 40%), written out so
     * that a description promising another threshold is reported instead of silently misapplied.
     */
    private static final List<PhraseRule> PHRASES = List.of(
            rule("\\+" + N + "% damage", GenericStat.DAMAGE_PCT),
            rule("\\+" + N + "% damage to enemies below 35% HP", GenericStat.LOW_TARGET_DAMAGE_PCT),
            rule("\\+" + N + "% damage to enemies above 70% HP", GenericStat.HIGH_TARGET_DAMAGE_PCT),
            rule("\\+" + N + "% damage below 40% HP", GenericStat.LOW_HP_DAMAGE_PCT),
            rule("\\+" + N + "% damage while sprinting", GenericStat.SPRINT_DAMAGE_PCT),
            rule("\\+" + N + "% projectile damage", GenericStat.PROJECTILE_DAMAGE_PCT),
            rule("\\+" + N + " attack damage", GenericStat.ATTACK_DAMAGE),
            rule("\\+" + N + "% attack speed", GenericStat.ATTACK_SPEED_PCT),
            rule("\\+" + N + "% crit chance", GenericStat.CRIT_CHANCE),
            rule("\\+" + N + "% crit damage", GenericStat.CRIT_DAMAGE_PCT),
            rule(N + "% lifesteal", GenericStat.LIFESTEAL_PCT),
            rule("-" + N + "% damage taken", GenericStat.DAMAGE_REDUCTION_PCT),
            rule("-" + N + "% damage taken below 40% HP", GenericStat.LOW_HP_REDUCTION_PCT),
            rule(N + "% dodge chance", GenericStat.DODGE_PCT),
            rule("reflect " + N + "% of damage taken", GenericStat.THORNS_PCT),
            rule("-" + N + "% fall damage", GenericStat.FALL_REDUCTION_PCT),
            rule("\\+" + N + " max health", GenericStat.MAX_HEALTH),
            rule("\\+" + N + " armor", GenericStat.ARMOR),
            rule("\\+" + N + "% movement speed", GenericStat.MOVE_SPEED_PCT),
            rule("\\+" + N + "% knockback resistance", GenericStat.KNOCKBACK_RES),
            rule("\\+" + N + " reach", GenericStat.REACH),
            rule("regenerate " + N + " HP/s", GenericStat.REGEN_PER_SEC),
            rule("heal " + N + " HP on kill", GenericStat.ON_KILL_HEAL),
            rule("gain " + N + " absorption on kill", GenericStat.ON_KILL_ABSORB),
            rule("-" + N + "% ability cooldowns", GenericStat.COOLDOWN_REDUCTION_PCT),
            rule(N + "% chance to poison on hit", GenericStat.POISON_CHANCE),
            rule(N + "% chance to slow on hit", GenericStat.SLOW_CHANCE),
            rule(N + "% chance to weaken on hit", GenericStat.WEAKNESS_CHANCE),
            rule(N + "% chance to ignite on hit", GenericStat.IGNITE_CHANCE),
            rule(N + "% chance to wither on hit", GenericStat.WITHER_CHANCE));

    // ---- Active sentence shapes (the first sentence of an active's description) ----

    /** "Burst (5 blocks): 9 damage and knockback." */
    private static final Pattern BURST = Pattern.compile("Burst \\(" + N + " blocks\\): " + N + " damage and knockback");
    /** "Strike up to 14 blocks: 11 damage, pierces." */
    private static final Pattern STRIKE = Pattern.compile("Strike up to " + N + " blocks: " + N + " damage(, pierces)?");
    /** "Dash 9 blocks, hitting enemies for 8 damage." */
    private static final Pattern DASH_HIT = Pattern.compile("Dash " + N + " blocks, hitting enemies for " + N + " damage");
    /** "Dash 11 blocks, passing through danger." */
    private static final Pattern DASH_SAFE = Pattern.compile("Dash " + N + " blocks, passing through danger");
    /** "Drain enemies within 5 blocks: 8 damage each, heal 60% of it." */
    private static final Pattern DRAIN = Pattern.compile("Drain enemies within " + N + " blocks: " + N + " damage each, heal " + N + "% of it");
    /** "Heal 10 HP." */
    private static final Pattern HEAL = Pattern.compile("Heal " + N + " HP");
    /** "Pull enemies within 9 blocks, 5 damage." */
    private static final Pattern PULL = Pattern.compile("Pull enemies within " + N + " blocks, " + N + " damage");
    /** "Enemies within 8 blocks take 4 damage and gain: Weakness 6s, Slowness 4s." (damage optional) */
    private static final Pattern DEBUFF = Pattern.compile("Enemies within " + N + " blocks (?:take " + N + " damage and )?gain: (.+)");
    /** "Strength II, Resistance, Regeneration for 12s." */
    private static final Pattern BUFF = Pattern.compile("(.+) for (\\d+)s");

    /**
     * The descriptions give no knockback or pull strength, so these are the fixed values every
     * generated Burst and Pull uses. GenericActives turns a Burst's power into a knockback of
     * power * 0.5 and a Pull's into a speed of power * 0.6 toward the caster.
     */
    private static final double BURST_KNOCKBACK_POWER = 1.0;
    private static final double PULL_POWER = 1.5;

    /** Effect names as the descriptions write them, to the keys GenericActives knows. */
    private static final Map<String, String> EFFECT_KEYS = Map.ofEntries(
            Map.entry("speed", "speed"),
            Map.entry("slowness", "slow"),
            Map.entry("strength", "strength"),
            Map.entry("resistance", "resist"),
            Map.entry("regeneration", "regen"),
            Map.entry("absorption", "absorb"),
            Map.entry("jump boost", "jump"),
            Map.entry("weakness", "weak"),
            Map.entry("poison", "poison"),
            Map.entry("wither", "wither"),
            Map.entry("blindness", "blind"),
            Map.entry("haste", "haste"),
            Map.entry("fire resistance", "fireres"),
            Map.entry("slow falling", "slowfall"),
            Map.entry("glowing", "glow"),
            Map.entry("invisibility", "invis"),
            Map.entry("luck", "luck"));

    private static final List<String> ROMAN = List.of("I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X");

    /**
     * Registers every generated tree with its cap multiplier, every root and passive node by node
     * id, and every active by its effect id. Called once, by GenericSkillRegistry on first lookup.
     */
    static void register() {
        for (SkillTree tree : GeneratedSkillTrees.createAll()) {
            GenericSkillRegistry.tree(tree.id, capMultiplier(tree.id));
            String particle = particle(tree.id);
            for (SkillNode node : tree.nodes) {
                if (node.type() == NodeType.ROOT || node.type() == NodeType.PASSIVE) {
                    GenericSkillRegistry.passive(node.id(), passiveStats(node));
                } else {
                    ActiveSpec spec = activeSpec(node, particle);
                    if (spec != null) GenericSkillRegistry.active(node.effectId(), spec);
                }
            }
        }
    }

    /**
     * The caps grow with the figures: war's figures run 1.5 times the twenty base trees' (+6%
     * damage at its root where the base trees have +4%), and the divine trees' 3 times (+12%).
     */
    private static double capMultiplier(String treeId) {
        if (treeId.equals("war")) return 1.5;
        if (treeId.startsWith("divine_")) return 3.0;
        return 1.0;
    }

    // ---- Passives ----

    /**
     * The node's description as the alternating stat/amount arguments of
     * {@link GenericSkillRegistry#passive}. "+12% attack speed, +7% damage." gives
     * ATTACK_SPEED_PCT, 12.0, DAMAGE_PCT, 7.0. A stat named twice in one description is summed.
     */
    private static Object[] passiveStats(SkillNode node) {
        Map<GenericStat, Double> stats = new EnumMap<>(GenericStat.class);
        for (String phrase : stripPeriod(node.description()).split(",\\s*")) {
            PhraseRule match = null;
            Matcher m = null;
            for (PhraseRule r : PHRASES) {
                m = r.pattern().matcher(phrase.trim());
                if (m.matches()) { match = r; break; }
            }
            if (match == null) {
                unreadable(node, phrase);
                continue;
            }
            stats.merge(match.stat(), Double.parseDouble(m.group(1)), Double::sum);
        }
        List<Object> args = new ArrayList<>();
        stats.forEach((stat, amount) -> { args.add(stat); args.add(amount); });
        return args.toArray();
    }

    // ---- Actives ----

    /**
     * Builds the active from its description: the first sentence gives the type and figures, an
     * optional second sentence lists the effects with their own durations ("Slowness 3s, Glowing
     * 5s"). Mana and cooldown are not in the descriptions, so the ActiveSpec defaults (20 mana, 30
     * s) stand. Returns null, after logging, for a description of no known shape.
     */
    private static ActiveSpec activeSpec(SkillNode node, String particle) {
        String[] sentences = stripPeriod(node.description()).split("\\.\\s+");
        String first = sentences[0].trim();
        ActiveSpec.Builder b;
        Matcher m;

        if ((m = BURST.matcher(first)).matches()) {
            b = ActiveSpec.of(node.name(), ActiveSpec.Type.NOVA)
                    .radius(num(m, 1)).damage(num(m, 2)).power(BURST_KNOCKBACK_POWER);
        } else if ((m = STRIKE.matcher(first)).matches()) {
            b = ActiveSpec.of(node.name(), ActiveSpec.Type.RAY)
                    .radius(num(m, 1)).damage(num(m, 2)).pierce(m.group(3) != null);
        } else if ((m = DASH_HIT.matcher(first)).matches()) {
            // A Dash's power is its distance in blocks.
            b = ActiveSpec.of(node.name(), ActiveSpec.Type.DASH).power(num(m, 1)).damage(num(m, 2));
        } else if ((m = DASH_SAFE.matcher(first)).matches()) {
            b = ActiveSpec.of(node.name(), ActiveSpec.Type.DASH).power(num(m, 1));
        } else if ((m = DRAIN.matcher(first)).matches()) {
            b = ActiveSpec.of(node.name(), ActiveSpec.Type.DRAIN)
                    .radius(num(m, 1)).damage(num(m, 2)).heal(num(m, 3) / 100.0);
        } else if ((m = HEAL.matcher(first)).matches()) {
            // A Heal's power is the health restored.
            b = ActiveSpec.of(node.name(), ActiveSpec.Type.HEAL).power(num(m, 1));
        } else if ((m = PULL.matcher(first)).matches()) {
            b = ActiveSpec.of(node.name(), ActiveSpec.Type.PULL)
                    .radius(num(m, 1)).damage(num(m, 2)).power(PULL_POWER);
        } else if ((m = DEBUFF.matcher(first)).matches()) {
            b = ActiveSpec.of(node.name(), ActiveSpec.Type.DEBUFF).radius(num(m, 1));
            if (m.group(2) != null) b.damage(num(m, 2));
            // The effects are part of this sentence, each with its own duration.
            if (!addEffects(b, node, m.group(3), -1)) return null;
        } else if ((m = BUFF.matcher(first)).matches()) {
            // One duration, after "for", shared by every effect in the list.
            b = ActiveSpec.of(node.name(), ActiveSpec.Type.BUFF);
            if (!addEffects(b, node, m.group(1), Integer.parseInt(m.group(2)))) return null;
        } else {
            unreadable(node, first);
            return null;
        }

        // Any later sentence is an effect list with per-effect durations.
        for (int i = 1; i < sentences.length; i++) {
            if (!addEffects(b, node, sentences[i].trim(), -1)) return null;
        }
        return b.particle(particle).build();
    }

    /**
     * Adds each effect of a comma-separated list such as "Poison II 8s, Slowness 5s". With a
     * shared duration (seconds >= 0) the items carry none of their own ("Strength II,
     * Resistance"). The numeral is the level, so "II" is amplifier 1 and no numeral is amplifier
     * 0. Returns false, after logging, if an item cannot be read.
     */
    private static boolean addEffects(ActiveSpec.Builder b, SkillNode node, String list, int sharedSeconds) {
        for (String item : list.split(",\\s*")) {
            List<String> words = new ArrayList<>(List.of(item.trim().split("\\s+")));
            int seconds = sharedSeconds;
            if (sharedSeconds < 0) {
                String last = words.isEmpty() ? "" : words.remove(words.size() - 1);
                if (!last.matches("\\d+s")) {
                    unreadable(node, item);
                    return false;
                }
                seconds = Integer.parseInt(last.substring(0, last.length() - 1));
            }
            int amplifier = 0;
            if (!words.isEmpty() && ROMAN.contains(words.get(words.size() - 1))) {
                amplifier = ROMAN.indexOf(words.remove(words.size() - 1));
            }
            String key = EFFECT_KEYS.get(String.join(" ", words).toLowerCase(Locale.ROOT));
            if (key == null) {
                unreadable(node, item);
                return false;
            }
            b.fx(key, seconds, amplifier);
        }
        return true;
    }

    // ---- Helpers ----

    /** The particle a tree's actives draw with: one of the keys GenericActives maps. */
    private static String particle(String treeId) {
        return switch (treeId) {
            case "storm" -> "ELECTRIC_SPARK";
            case "blood", "berserker" -> "DAMAGE_INDICATOR";
            case "shadow", "executioner" -> "SMOKE";
            case "radiance", "oath", "starborn", "war", "divine_aegis" -> "END_ROD";
            case "wildheart", "briar", "divine_creation" -> "HAPPY_VILLAGER";
            case "venom" -> "ITEM_SLIME";
            case "arcane", "chrono", "divine_eternity" -> "ENCHANT";
            case "bonecaller", "divine_ruin" -> "SOUL_FIRE_FLAME";
            case "siege", "pilgrim", "titan" -> "ASH";
            case "phantom" -> "CLOUD";
            // fortune and hawkeye keep the default.
            default -> "CRIT";
        };
    }

    private static String stripPeriod(String s) {
        String t = s.trim();
        return t.endsWith(".") ? t.substring(0, t.length() - 1) : t;
    }

    private static double num(Matcher m, int group) {
        return Double.parseDouble(m.group(group));
    }

    private static void unreadable(SkillNode node, String text) {
        towers_attack.LOGGER.warn("Skill node {}: cannot read \"{}\" from its description; that part gives nothing",
                node.id(), text);
    }

    private static PhraseRule rule(String regex, GenericStat stat) {
        return new PhraseRule(Pattern.compile(regex, Pattern.CASE_INSENSITIVE), stat);
    }

    private record PhraseRule(Pattern pattern, GenericStat stat) {}
}
