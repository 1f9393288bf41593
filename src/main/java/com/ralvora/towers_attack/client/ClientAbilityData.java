/*
 * Builds three ability loadouts, class, race and skills, from the client-side class, race and
 * skill data, and tracks which one is active. checkRebuild compares the current ids and a
 * purchased-skill key with the last values it saw, and calls rebuildLoadouts only when something
 * changed. A rebuild carries remaining cooldowns over by ability id. tick counts class and race
 * cooldowns down by one each call and copies skill cooldowns from ClientSkillData. KeyInputHandler
 * calls these every tick, reads getActive, and starts cooldowns after an ability is used.
 */
package com.ralvora.towers_attack.client;

import com.ralvora.towers_attack.classes.PlayerClass;
import com.ralvora.towers_attack.race.Race;
import com.ralvora.towers_attack.skills.SkillNode;
import com.ralvora.towers_attack.skills.SkillTree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ClientAbilityData {

    public enum AbilityType { SKILL, CLASS, RACE }

    public static class Ability {
        public String id, name;
        public ResourceLocation icon;
        /**
         * cooldown is the number of ticks left before the ability can be used again. maxCooldown
         * is what an activation resets cooldown to; it is 0 for skills.
         */
        public int cooldown, maxCooldown;
        public AbilityType type;
        public Ability(String id, String name, AbilityType type, int maxCooldown) {
            this.id = id; this.name = name; this.type = type; this.maxCooldown = maxCooldown;
            // Load icon texture from resources (PNG in assets/gimrstowerattack/textures/gui/abilities/)
            String prefix = switch(type) { case SKILL -> "skill_"; case CLASS -> "class_"; case RACE -> "race_"; };
            this.icon = ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "textures/gui/abilities/" + prefix + id + ".png");
        }
    }

    public static class Loadout {
        public String name;
        /**
         * Slots 0, 1 and 2 answer the Z, X and C keys. An empty slot means that key does nothing.
         */
        public Ability[] slots = new Ability[3];
        public Loadout(String name) { this.name = name; }
    }

    /**
     * The list is filled in order: class, race, skills. activeIndex indexes into it.
     */
    public static final List<Loadout> loadouts = new ArrayList<>();
    public static int activeIndex = 0;
    private static final Map<String, Integer> cooldownCache = new HashMap<>();

    // Change-detection
    private static String lastClassId      = null;
    private static String lastRaceId       = null;
    private static String lastTreeId       = null;
    // Track which active skills are purchased so unlocking triggers a rebuild
    private static String lastPurchasedKey = null;

    // ── Poll: call every client tick from KeyInputHandler ────────────────────
    public static void checkRebuild() {
        String  curClassId = ClientClassData.getClassId();
        Race    curRace    = ClientRaceData.get();
        // A missing race counts as "human" for change detection.
        String  curRaceId  = curRace != null ? curRace.getId() : "human";
        SkillTree curTree  = ClientSkillData.getTree();
        String  curTreeId  = curTree != null ? curTree.id : "";

        // Build a key describing which active skills are purchased
        String purchasedKey = "";
        if (curTree != null) {
            SkillNode z = curTree.getActive(SkillNode.NodeType.ACTIVE_Z);
            SkillNode x = curTree.getActive(SkillNode.NodeType.ACTIVE_X);
            SkillNode c = curTree.getActive(SkillNode.NodeType.ACTIVE_C);
            // Example: Z bought with id "a", X not bought, C absent gives "a|-|-". Buying a skill
            // changes the key, which forces a rebuild that puts it in a slot.
            purchasedKey = (z != null && ClientSkillData.hasPurchased(z.id()) ? z.id() : "-")
                         + "|" + (x != null && ClientSkillData.hasPurchased(x.id()) ? x.id() : "-")
                         + "|" + (c != null && ClientSkillData.hasPurchased(c.id()) ? c.id() : "-");
        }

        // On the first call every last value is null, so the equals checks fail and the loadouts
        // are built.
        if (!curClassId.equals(lastClassId)
                || !curRaceId.equals(lastRaceId)
                || !curTreeId.equals(lastTreeId)
                || !purchasedKey.equals(lastPurchasedKey)) {
            lastClassId      = curClassId;
            lastRaceId       = curRaceId;
            lastTreeId       = curTreeId;
            lastPurchasedKey = purchasedKey;
            rebuildLoadouts();
        }
    }

    public static void rebuildLoadouts() {
        // Save current cooldowns before clearing
        cooldownCache.clear();
        for (Loadout l : loadouts) {
            for (Ability a : l.slots) {
                // Only positive cooldowns are saved. Because they are keyed by id alone, two
                // abilities with the same id share one entry.
                if (a != null && a.cooldown > 0) cooldownCache.put(a.id, a.cooldown);
            }
        }
        loadouts.clear();

        // ── Loadout 0: Class ability ─────
        {
            String classId     = ClientClassData.getClassId();
            PlayerClass pClass = PlayerClass.byId(classId);
            Loadout l1 = new Loadout("Class: " + pClass.getDisplayName());
            // The tier's cooldown, as on the server: 600 ticks (30 s) at tier 1, 480 at tier 2, 360 at tier 3.
            if (pClass != PlayerClass.NONE) {
                // Always shown once a class is selected
                l1.slots[0] = new Ability(classId, pClass.getAbilityName(), AbilityType.CLASS, pClass.getAbilityCooldownTicks());
            }
            loadouts.add(l1);
        }

        // ── Loadout 1: Race ability ─────
        {
            Race race = ClientRaceData.get();
            Loadout l2 = new Loadout("Race: " + (race != null ? race.getDisplayName().getString() : "Human"));
            if (race != null && race != Race.HUMAN) {
                // Race abilities use a fixed 400-tick cooldown, which is 20 s at 20 ticks per
                // second. Human, or no race at all, leaves the slot empty.
                l2.slots[0] = new Ability(race.getId(), race.getAbilityName(), AbilityType.RACE, 400);
            }
            loadouts.add(l2);
        }

        // ── Loadout 2: Skill active abilities ──────────
        SkillTree tree = ClientSkillData.getTree();
        Loadout l3 = new Loadout(tree != null ? "Skills: " + capitalize(tree.id) : "Skills: None");
        if (tree != null) {
            // Slot 0 ← Z, Slot 1 ← X, Slot 2 ← C
            addSkillToSlot(l3, tree.getActive(SkillNode.NodeType.ACTIVE_Z), 0);
            addSkillToSlot(l3, tree.getActive(SkillNode.NodeType.ACTIVE_X), 1);
            addSkillToSlot(l3, tree.getActive(SkillNode.NodeType.ACTIVE_C), 2);
        }
        loadouts.add(l3);

        // Restore cooldowns
        for (Loadout l : loadouts)
            for (Ability a : l.slots)
                if (a != null && cooldownCache.containsKey(a.id))
                    a.cooldown = cooldownCache.getOrDefault(a.id, 0);

        // Pulls the active index back to the first loadout if it no longer fits the rebuilt list.
        if (activeIndex >= loadouts.size()) activeIndex = 0;
    }

    private static void addSkillToSlot(Loadout loadout, SkillNode node, int index) {
        if (node == null) return;
        // Skills not yet bought stay null, so their key sends nothing.
        if (!ClientSkillData.hasPurchased(node.id())) return; // not learned yet
        loadout.slots[index] = new Ability(node.id(), node.name(), AbilityType.SKILL, 0);
    }

    private static String capitalize(String s) {
        if (s == null || s.isEmpty()) return "";
        // Only the first letter is upper-cased and underscores become spaces, so "some_tree"
        // becomes "Some tree".
        return Character.toUpperCase(s.charAt(0)) + s.substring(1).replace('_', ' ');
    }

    public static Loadout getActive() {
        // Builds the list on first use. The rebuild always adds three loadouts, so the get below
        // is in range.
        if (loadouts.isEmpty()) rebuildLoadouts();
        return loadouts.get(activeIndex);
    }

    public static void cycle(int dir) {
        if (loadouts.isEmpty()) return;
        // Java's % can return a negative number. For example, index 0 with dir -1 and size 3 gives
        // -1, and adding 3 makes it 2, so the cycle wraps backwards.
        activeIndex = (activeIndex + dir) % loadouts.size();
        if (activeIndex < 0) activeIndex += loadouts.size();
    }

    public static void tick() {
        for (Loadout l : loadouts) {
            for (Ability a : l.slots) {
                if (a == null) continue;
                if (a.type == AbilityType.SKILL) {
                    // Skill cooldowns are overwritten from ClientSkillData. Class and race
                    // cooldowns fall by one each call and stop at 0.
                    a.cooldown = ClientSkillData.cooldownRemaining(a.id);
                } else if (a.cooldown > 0) {
                    a.cooldown--;
                }
            }
        }
    }
}
