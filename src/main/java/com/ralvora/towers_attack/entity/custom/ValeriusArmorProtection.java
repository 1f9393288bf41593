package com.ralvora.towers_attack.entity.custom;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/** Reduces armor wear on players hit by Valerius.
 *
 *  Loss-rebate approach: snapshot the damage value of each armor piece before
 *  the hit, let vanilla apply its armor damage, then restore 80% of the
 *  durability lost on each piece during this hit.
 */
@EventBusSubscriber(modid = "gimrstowerattack")
public final class ValeriusArmorProtection {

    private static final float WEAR_REDUCTION = 0.80f;
    /**
     * The slot order gives the snapshot index, so both handlers must read the same order.
     */
    private static final EquipmentSlot[] ARMOR_SLOTS = {
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };

    /**
     * Keyed by player UUID. The incoming-damage handler stores a snapshot only for hits from
     * Valerius, before armor wears, and Post consumes it.
     */
    private static final Map<UUID, int[]> SNAPSHOT = new ConcurrentHashMap<>();

    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!(event.getSource().getEntity() instanceof ValeriusEntity)) return;
        int[] snap = new int[4];
        for (int i = 0; i < 4; i++) {
            snap[i] = player.getItemBySlot(ARMOR_SLOTS[i]).getDamageValue();
        }
        SNAPSHOT.put(player.getUUID(), snap);
    }

    @SubscribeEvent
    public static void onDamagePost(LivingDamageEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Removing the entry makes each snapshot apply to one hit. Post does not recheck the
        // source; it acts on whatever snapshot is stored.
        int[] before = SNAPSHOT.remove(player.getUUID());
        if (before == null) return;

        for (int i = 0; i < 4; i++) {
            ItemStack stack = player.getItemBySlot(ARMOR_SLOTS[i]);
            if (!stack.isDamageableItem()) continue;
            int after = stack.getDamageValue();
            int actualLoss = after - before[i];
            // Skips pieces that lost nothing, including a piece swapped in with less damage since
            // the snapshot.
            if (actualLoss <= 0) continue;
            // A 4-point loss restores 3 (3.2 rounded), leaving 1 point of wear. A 1-point loss
            // restores 1 (0.8 rounds up), leaving no wear.
            int restore = Math.round(actualLoss * WEAR_REDUCTION);
            if (restore <= 0) continue;
            stack.setDamageValue(Math.max(0, after - restore));
        }
    }
}
