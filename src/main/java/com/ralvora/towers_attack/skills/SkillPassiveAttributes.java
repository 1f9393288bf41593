package com.ralvora.towers_attack.skills;

import com.ralvora.towers_attack.skills.generic.GenericSkillAttributes;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

/**
 * Bridges purchased tree skills into Minecraft attribute modifiers. Nodes
 * without an entry in {@link #applyNode} contribute no attribute effect.
 *
 * {@link #applyAll(Player)} rebuilds the transient modifiers.
 */
public final class SkillPassiveAttributes {

    private SkillPassiveAttributes() {}

    /**
     * The modifiers are transient and are not saved with the player. This rebuilds them from the
     * current purchases: every node modifier is cleared first, so a tree the player left keeps
     * none, and the owned nodes of the current tree are added again.
     */
    public static void applyAll(Player player) {
        // Generic path attributes apply even before any per-skill node has been purchased.
        GenericSkillAttributes.apply(player);

        clearAll(player);
        SkillTree tree = PlayerSkills.getTree(player);
        // With no tree there are no nodes to walk, so no per-node modifier is added.
        if (tree == null) return;
        // Apply purchased nodes, clear the rest
        for (SkillNode node : tree.nodes) {
            boolean owned = PlayerSkills.hasPurchased(player, node.id());
            if (owned) applyNode(player, node);
            else clearNode(player, node);
        }
    }

    public static void clearAll(Player player) {
        clearAttr(player, Attributes.ARMOR);
        clearAttr(player, Attributes.MAX_HEALTH);
        clearAttr(player, Attributes.ATTACK_DAMAGE);
        clearAttr(player, Attributes.MOVEMENT_SPEED);
        clearAttr(player, Attributes.ATTACK_SPEED);
        clearAttr(player, Attributes.KNOCKBACK_RESISTANCE);
        clearAttr(player, Attributes.ENTITY_INTERACTION_RANGE);
    }

    private static void applyNode(Player player, SkillNode node) {
        // Cases must match node ids exactly, and an id with no case adds nothing. Modifier ids use
        // only the node id, so the same node id in two trees would share one modifier.
        switch (node.id()) {
            // ── Fracture ──
            case "fracture_a3" -> add(player, Attributes.MAX_HEALTH, node.id(),
                    0.15, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            case "fracture_c1" -> add(player, Attributes.ARMOR, node.id(),
                    2.0, AttributeModifier.Operation.ADD_VALUE);

            // ── Edge ──
            case "edge_a1" -> add(player, Attributes.ATTACK_DAMAGE, node.id(),
                    1.0, AttributeModifier.Operation.ADD_VALUE);
            case "edge_c1" -> {
                // Nodes that touch two attributes use suffixed ids. clearNode must remove them
                // under the same suffixes.
                add(player, Attributes.ATTACK_DAMAGE, node.id() + "_dmg",
                        1.0, AttributeModifier.Operation.ADD_VALUE);
                add(player, Attributes.ATTACK_SPEED, node.id() + "_spd",
                        -0.05, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            }

            // ── Earth ──
            case "earth_root" -> add(player, Attributes.ARMOR, node.id(),
                    1.0, AttributeModifier.Operation.ADD_VALUE);
            case "earth_a1" -> add(player, Attributes.ARMOR, node.id(),
                    2.0, AttributeModifier.Operation.ADD_VALUE);
            case "earth_a2" -> add(player, Attributes.KNOCKBACK_RESISTANCE, node.id(),
                    0.25, AttributeModifier.Operation.ADD_VALUE);
            // Knockback resistance is clamped to 0..1, so this node alone gives full resistance.
            case "earth_a5" -> add(player, Attributes.KNOCKBACK_RESISTANCE, node.id(),
                    1.0, AttributeModifier.Operation.ADD_VALUE);

            // ── Wind ──
            case "wind_root" -> add(player, Attributes.MOVEMENT_SPEED, node.id(),
                    0.03, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            case "wind_a1" -> add(player, Attributes.MOVEMENT_SPEED, node.id(),
                    0.05, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            case "wind_b3" -> add(player, Attributes.ATTACK_SPEED, node.id(),
                    0.10, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            case "wind_b5" -> add(player, Attributes.MOVEMENT_SPEED, node.id(),
                    0.15, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            case "wind_c3" -> add(player, Attributes.ENTITY_INTERACTION_RANGE, node.id(),
                    1.0, AttributeModifier.Operation.ADD_VALUE);
            case "wind_c5" -> {
                // +15% move speed and +10% attack speed
                add(player, Attributes.MOVEMENT_SPEED, node.id() + "_spd",
                        0.15, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
                add(player, Attributes.ATTACK_SPEED, node.id() + "_atk",
                        0.10, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            }

            // ── Serpent ──
            case "serpent_root" -> add(player, Attributes.ATTACK_SPEED, node.id(),
                    0.05, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            case "serpent_a1" -> add(player, Attributes.ATTACK_SPEED, node.id(),
                    0.05, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            case "serpent_a4" -> add(player, Attributes.ATTACK_SPEED, node.id(),
                    0.05, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            case "serpent_a5" -> add(player, Attributes.ATTACK_SPEED, node.id(),
                    0.20, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);

            // ── Cartographer passive ──
            case "cartographer_b1" -> add(player, Attributes.MOVEMENT_SPEED, node.id(),
                    0.05, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);

            case "ice_b3", "serpent_c4" -> {
                // No passive attribute
            }

            // Other nodes deliberately contribute nothing to attributes
            default -> { }
        }
    }

    private static void clearNode(Player player, SkillNode node) {
        String id = node.id();
        // The id is removed from every attribute, because the attribute used by the node is not
        // looked up here. Removing an id that is absent does nothing.
        remove(player, Attributes.ARMOR, id);
        remove(player, Attributes.MAX_HEALTH, id);
        remove(player, Attributes.ATTACK_DAMAGE, id);
        remove(player, Attributes.ATTACK_SPEED, id);
        remove(player, Attributes.MOVEMENT_SPEED, id);
        remove(player, Attributes.KNOCKBACK_RESISTANCE, id);
        remove(player, Attributes.ENTITY_INTERACTION_RANGE, id);

        // Node-specific secondary modifiers
        remove(player, Attributes.ATTACK_DAMAGE, id + "_dmg");
        // "_spd" is edge_c1's attack-speed id and also wind_c5's movement-speed id, so it is
        // removed from both attributes.
        remove(player, Attributes.ATTACK_SPEED, id + "_spd");
        remove(player, Attributes.ATTACK_SPEED, id + "_atk");
        remove(player, Attributes.MOVEMENT_SPEED, id + "_spd");
    }

    private static void add(Player player, Holder<Attribute> attr, String nodeId, double amount,
                             AttributeModifier.Operation op) {
        AttributeInstance inst = player.getAttribute(attr);
        // Attributes the player does not have are skipped silently.
        if (inst == null) return;
        ResourceLocation modId = modifierId(nodeId);
        AttributeModifier existing = inst.getModifier(modId);
        // An equal amount means the modifier is already in place, so it is left untouched.
        if (existing != null && existing.amount() == amount) return;
        // The old modifier must be removed first, because an id can appear only once on an
        // attribute.
        if (existing != null) inst.removeModifier(modId);
        inst.addTransientModifier(new AttributeModifier(modId, amount, op));
    }

    private static void remove(Player player, Holder<Attribute> attr, String nodeId) {
        AttributeInstance inst = player.getAttribute(attr);
        if (inst == null) return;
        inst.removeModifier(modifierId(nodeId));
    }

    private static void clearAttr(Player player, Holder<Attribute> attr) {
        AttributeInstance inst = player.getAttribute(attr);
        if (inst == null) return;
        // Removes every skill_<node> modifier of this class; the generated trees' skill_generic_
        // ones stay.
        for (AttributeModifier m : inst.getModifiers()) {
            String path = m.id().getPath();
            if (m.id().getNamespace().equals("gimrstowerattack") && path.startsWith("skill_")
                    && !path.startsWith("skill_generic_")) inst.removeModifier(m.id());
        }
    }

    private static ResourceLocation modifierId(String nodeId) {
        // Example: node "wind_a1" becomes gimrstowerattack:skill_wind_a1. Node ids must therefore
        // be valid resource-path characters.
        return ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "skill_" + nodeId);
    }
}
