/*
 * Handles right-click use of an evolution stone. On the server it reads the player's race
 * attachment and checks that the race has a next stage whose required stone tier equals this
 * item's tier. It then stores the next race, syncs it to the client, consumes one stone unless the
 * player is in creative mode, and plays particles, a sound and a chat announcement. The client
 * only returns an early success. The stored tier also sets the tooltip text and whether the item
 * glints.
 */
package com.ralvora.towers_attack.item.custom;

import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.network.PlayerDataSync;
import com.ralvora.towers_attack.race.Race;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * EVOLUTION STONE ITEM
 * --------------------
 * Right-clicking this with the correct tier for your current race
 * advances you to the next evolution stage.
 *
 * A Tier 1 stone can only evolve races with requiredStoneTier 1.
 * Attempting to use a stone of the wrong tier fails with a message.
 * The stone is consumed on successful use outside creative mode.
 *
 * Each stone item stores its tier at construction time so the correct
 * item can be matched to the correct stage when the player right-clicks.
 */
public class EvolutionCrystalItem extends Item {

    /**
     * Stone tier, fixed per item instance; it is compared with the race's required tier and used
     * as an index into the tooltip arrays.
     */
    private final int tier;

    public EvolutionCrystalItem(Properties props, int tier) {
        super(props);
        this.tier = tier;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The client returns success without changing anything, so the race check and the race
        // change happen only on the server.
        if (level.isClientSide()) return InteractionResultHolder.sidedSuccess(stack, true);

        if (!(player instanceof ServerPlayer sp)) return InteractionResultHolder.fail(stack);

        Race current  = sp.getData(ModAttachments.RACE.get());
        Race next     = current.getEvolution();
        int  required = current.getRequiredStoneTier();

        // Either a missing next race or a required tier of -1 ends the evolution chain here;
        // passing true shows the message on the action bar.
        if (next == null || required == -1) {
            sp.displayClientMessage(
                    Component.literal("Your race (" + current.getDisplayName().getString() + ") has no further evolution.")
                            .withStyle(ChatFormatting.RED), true
            );
            return InteractionResultHolder.fail(stack);
        }

        // For example, a Tier 2 stone used by a race that requires tier 1 fails here, and the
        // stone is kept.
        if (required != tier) {
            sp.displayClientMessage(
                    Component.literal("Requires a Tier " + required + " Evolution Stone for this stage.")
                            .withStyle(ChatFormatting.RED), true
            );
            return InteractionResultHolder.fail(stack);
        }

        // Advance race
        sp.setData(ModAttachments.RACE.get(), next);
        // This must follow setData so the client receives the new race rather than the old one.
        PlayerDataSync.sendToClient(sp);

        // Consume one stone
        if (!player.isCreative()) stack.shrink(1);

        // Particle shower
        ServerLevel sl = sp.serverLevel();
        // Each of the 40 particles lands at a random angle, within 1.5 blocks of the player
        // horizontally and between 0 and 2 blocks above the player's feet.
        for (int i = 0; i < 40; i++) {
            double angle  = sl.random.nextDouble() * Math.PI * 2;
            double radius = sl.random.nextDouble() * 1.5;
            double ox = sp.getX() + Math.cos(angle) * radius;
            double oy = sp.getY() + sl.random.nextDouble() * 2.0;
            double oz = sp.getZ() + Math.sin(angle) * radius;
            sl.sendParticles(ParticleTypes.END_ROD, ox, oy, oz, 1, 0, 0.05, 0, 0.02);
        }

        // Sound + announcement
        sl.playSound(null, sp.blockPosition(), SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 1.0f, 0.6f);
        // Passing false puts this message in chat rather than on the action bar.
        sp.displayClientMessage(
                Component.literal("You have evolved into " + next.getDisplayName().getString() + "!")
                        .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD), false
        );

        return InteractionResultHolder.sidedSuccess(stack, false);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
        // Index 0 is blank, so tier must be 0 to 3 to index both arrays; tier 2 shows "Ascension"
        // in blue.
        String[] tierNames = { "", "Awakening", "Ascension", "Transcendence" };
        ChatFormatting[] tierColors = { ChatFormatting.WHITE, ChatFormatting.GREEN, ChatFormatting.BLUE,
                ChatFormatting.LIGHT_PURPLE };

        tooltip.add(Component.literal("Tier " + tier + " — " + tierNames[tier] + " Stone")
                .withStyle(tierColors[tier], ChatFormatting.BOLD));
        tooltip.add(Component.literal("Advances a race one evolution stage").withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.literal("Consumed on use").withStyle(ChatFormatting.DARK_GRAY));
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // Only tier 3 and above gets the enchanted glint.
        return tier >= 3;
    }
}
