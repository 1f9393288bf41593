/*
 * Turns right-clicking a book into choosing a skill tree: on the server the stored tree id is
 * looked up through SkillTree, compared with the tree the player already follows via PlayerSkills,
 * and, if different, saved as the player's new tree. The book is then consumed outside creative
 * mode and the player gets messages and a sound. The tooltip resolves the same id to show the
 * tree's name and description, and the item always renders with the enchantment glint.
 */
package com.ralvora.towers_attack.item.custom;

import com.ralvora.towers_attack.skills.PlayerSkills;
import com.ralvora.towers_attack.skills.SkillTree;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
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

public class SkillBookItem extends Item {

    /**
     * Id resolved through SkillTree.byId on every use and tooltip; an id with no matching tree
     * makes the book fail on use and show only "Unknown tree.".
     */
    private final String treeId;

    public SkillBookItem(String treeId, Properties properties) {
        super(properties);
        this.treeId = treeId;
    }

    public String getTreeId() { return treeId; }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The client reports success without changing anything, which plays the hand swing, while
        // the server alone does the lookup and state change.
        if (level.isClientSide()) return InteractionResultHolder.sidedSuccess(stack, true);

        if (!(player instanceof ServerPlayer sp)) return InteractionResultHolder.fail(stack);

        SkillTree tree = SkillTree.byId(treeId);
        if (tree == null) return InteractionResultHolder.fail(stack);

        String current = PlayerSkills.getTreeId(sp);
        // Only re-learning the current tree is refused, and the book is kept; any other tree,
        // including a player's first one, is accepted.
        if (treeId.equals(current)) {
            sp.displayClientMessage(
                    Component.literal("You already follow " + tree.displayName + ".")
                            .withStyle(ChatFormatting.RED), true);
            return InteractionResultHolder.fail(stack);
        }

        // Overwrites whatever tree the player had, as the tooltip warns.
        PlayerSkills.setTree(sp, tree);

        // Creative players keep the book, so it can be used again.
        if (!player.isCreative()) stack.shrink(1);

        // The true flag shows the confirmation on the action bar, while the description goes to
        // chat with false so it stays readable afterwards.
        sp.displayClientMessage(
                Component.literal("You have learned: " + tree.displayName + ".")
                        .withStyle(ChatFormatting.GOLD), true);
        sp.displayClientMessage(
                Component.literal(tree.description)
                        .withStyle(ChatFormatting.GRAY), false);

        // A null player argument makes the sound audible to everyone nearby, including the reader.
        level.playSound(null, sp.blockPosition(),
                SoundEvents.ENCHANTMENT_TABLE_USE,
                SoundSource.PLAYERS, 1.0F, 1.2F);

        // On the server, false yields a consume result rather than a swing.
        return InteractionResultHolder.sidedSuccess(stack, false);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx,
                                List<Component> lines, TooltipFlag flag) {
        SkillTree tree = SkillTree.byId(treeId);
        if (tree == null) {
            lines.add(Component.literal("Unknown tree.").withStyle(ChatFormatting.RED));
            return;
        }
        lines.add(Component.literal(tree.displayName).withStyle(ChatFormatting.GOLD));
        lines.add(Component.literal(tree.description).withStyle(ChatFormatting.GRAY));
        lines.add(Component.literal("Right-click to learn.").withStyle(ChatFormatting.DARK_GRAY));
        lines.add(Component.literal("Replaces your current tree.").withStyle(ChatFormatting.DARK_GRAY));
    }

    @Override
    public boolean isFoil(ItemStack stack) { return true; }
}
