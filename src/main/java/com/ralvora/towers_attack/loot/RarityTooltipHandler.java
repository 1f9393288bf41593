package com.ralvora.towers_attack.loot;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/**
 * Adds rarity + effect lines to item tooltips for stamped loot items.
 *
 * The rarity line has a star prefix and the rarity-colored name.
 * Each effect gets a line with:
 * - Effect name in aqua + bold
 * - Description in gray italic, if present
 *
 * Format:
 *   ★ Epic          ← rarity star + colored name
 *   ◆ Ignite         ← effect name (aqua bold)
 *     Sets enemies on fire        ← description (gray italic)
 */
@EventBusSubscriber(modid = "gimrstowerattack", value = Dist.CLIENT)
public final class RarityTooltipHandler {

    private RarityTooltipHandler() {}

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // Empty stacks get no extra lines.
        if (stack.isEmpty()) return;

        ItemRarity rarity = stack.get(ModDataComponents.RARITY.get());
        // Only items with a RARITY stamp get lines. EFFECTS alone shows nothing.
        if (rarity == null) return;

        List<ItemEffect> effects = stack.get(ModDataComponents.EFFECTS.get());

        // Rarity header line
        event.getToolTip().add(Component.empty());
        // Added after a blank separator line. Uses the rarity's own color value, not
        // getFormatting.
        MutableComponent rarityLine = Component.literal("★ ").setStyle(Style.EMPTY.withColor(rarity.getColor()));
        rarityLine.append(Component.literal(rarity.getDisplayName()).setStyle(
                Style.EMPTY.withColor(rarity.getColor()).withBold(true)));
        event.getToolTip().add(rarityLine);

        // Effect lines
        if (effects != null && !effects.isEmpty()) {
            for (ItemEffect effect : effects) {
                // Effect name line: ◆ EffectName
                MutableComponent effectLine = Component.literal("◆ ").setStyle(Style.EMPTY.withColor(ChatFormatting.AQUA));
                effectLine.append(Component.literal(effect.getDisplayName()).setStyle(
                        Style.EMPTY.withColor(ChatFormatting.AQUA).withBold(true)));
                event.getToolTip().add(effectLine);

                // Description line (gray italic)
                if (!effect.getDescription().isEmpty()) {
                    event.getToolTip().add(Component.literal(effect.getDescription())
                            .setStyle(Style.EMPTY.withColor(ChatFormatting.GRAY).withItalic(true)));
                }
            }
        }
    }
}
