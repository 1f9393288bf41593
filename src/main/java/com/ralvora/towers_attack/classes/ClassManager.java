package com.ralvora.towers_attack.classes;

import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.network.PlayerDataSync;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

/**
 * Server-side helpers for reading/writing the player's chosen class and applying its stats.
 */
public final class ClassManager {

    private ClassManager() {
    }

    // Stable modifier IDs — value is recomputed and reapplied when needed.
    private static final ResourceLocation ID_VIT_HP = id("class_vitality_hp");     // +1 max HP per point
    private static final ResourceLocation ID_VIT_ARM = id("class_vitality_armor"); // +0.5 armor per point
    private static final ResourceLocation ID_STR = id("class_strength");           // +0.1 damage per point
    private static final ResourceLocation ID_STA = id("class_stamina");            // movement speed multiplier

    private static net.minecraft.resources.ResourceLocation id(String path) {
        return net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("gimrstowerattack", path);
    }

    /** Returns the player's current class, or {@link PlayerClass#NONE}. */
    public static PlayerClass getClass(Player player) {
        return PlayerClass.byId(player.getData(ModAttachments.PLAYER_CLASS.get()));
    }

    /** Sets the player's class, applies its stat modifiers and syncs the data to the client. */
    public static void setClass(ServerPlayer player, PlayerClass playerClass) {
        player.setData(ModAttachments.PLAYER_CLASS.get(), playerClass.getId());
        // Data is written first because applyClassAttributes reads the class back from the player.
        // The client sync comes last so it carries the new state.
        applyClassAttributes(player);
        PlayerDataSync.sendToClient(player);
    }

    /**
     * Recomputes and applies the max-HP, armor, attack-damage and movement-speed modifiers
     * for the player's current class. Safe to call any time the class or inherited totals change.
     */
    public static void applyClassAttributes(Player player) {
        PlayerClass cls = getClass(player);

        // 10 total vitality gives +10 max HP and +5 armor. 20 strength gives +2 attack damage.
        setModifier(player, Attributes.MAX_HEALTH, ID_VIT_HP,
                cls.getTotalBonusVitality() * 1.0, AttributeModifier.Operation.ADD_VALUE);

        setModifier(player, Attributes.ARMOR, ID_VIT_ARM,
                cls.getTotalBonusVitality() * 0.5, AttributeModifier.Operation.ADD_VALUE);

        setModifier(player, Attributes.ATTACK_DAMAGE, ID_STR,
                cls.getTotalBonusStrength() * 0.1, AttributeModifier.Operation.ADD_VALUE);

        // Stamina: applied as a multiplier of the base movement speed.
        setModifier(player, Attributes.MOVEMENT_SPEED, ID_STA,
                cls.getTotalBonusStamina(), AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
    }

    private static void setModifier(Player player, Holder<Attribute> attributeHolder,
                                    ResourceLocation modifierId, double desiredAmount,
                                    AttributeModifier.Operation operation) {
        AttributeInstance instance = player.getAttribute(attributeHolder);
        // Players lacking the attribute are left unchanged.
        if (instance == null) {
            return;
        }

        // Replace any existing transient modifier rather than stacking duplicates.
        AttributeModifier existing = instance.getModifier(modifierId);
        // A zero amount removes the modifier instead of keeping one worth 0.
        if (desiredAmount == 0) {
            if (existing != null) {
                instance.removeModifier(modifierId);
            }
            return;
        }
        // Transient modifiers are not saved with the player, so this must run again after every
        // load or respawn. The modifier is only re-added when its amount changes.
        if (existing == null || existing.amount() != desiredAmount) {
            if (existing != null) {
                instance.removeModifier(modifierId);
            }
            instance.addTransientModifier(new AttributeModifier(modifierId, desiredAmount, operation));
        }
    }
}
