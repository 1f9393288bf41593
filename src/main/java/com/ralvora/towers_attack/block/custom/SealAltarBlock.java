/*
 * Handles using an item on the altar block. A registered summon item raises its boss above the
 * altar, provided the per-boss limit from the game rule is not reached, no living boss of that
 * type exists, and there is room for it to spawn. Each successful summon increments a count stored
 * in the world's summon data, takes one item from non-creative players, strikes visual-only
 * lightning, plays a sound and tells every player. Every check and effect runs on the server; the
 * client only reports success.
 */
package com.ralvora.towers_attack.block.custom;

import com.ralvora.towers_attack.boss.BossSummonData;
import com.ralvora.towers_attack.boss.BossSummons;
import com.ralvora.towers_attack.boss.ModGameRules;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** Right-click with a boss summon item on a Seal Altar to summon that boss. */
public class SealAltarBlock extends Block {
    public SealAltarBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        BossSummons.Entry entry = BossSummons.byItem(stack);
        // Items that are not summon items fall through to the block's normal interaction.
        if (entry == null) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;

        if (level instanceof ServerLevel server) {
            BossSummonData data = BossSummonData.get(server);
            int maxSummons = server.getGameRules().getInt(ModGameRules.BOSS_SUMMON_LIMIT);
            // A limit of zero or less means unlimited. With a limit of 3, a boss already summoned
            // 3 times is refused.
            if (maxSummons > 0 && data.getCount(entry.id()) >= maxSummons) {
                player.displayClientMessage(
                        Component.translatable("message.gimrstowerattack.seal_broken", entry.title()),
                        true);
                // CONSUME ends the interaction without spending the item, so refused summons cost
                // nothing.
                return ItemInteractionResult.CONSUME;
            }

            EntityType<?> bossType = entry.entity().get();
            // One living boss of the same type anywhere in this level blocks a new summon,
            // wherever it is.
            for (Entity e : server.getAllEntities()) {
                if (e.getType() == bossType && e.isAlive()) {
                    player.displayClientMessage(
                            Component.translatable("message.gimrstowerattack.boss_alive", entry.title()),
                            true);
                    return ItemInteractionResult.CONSUME;
                }
            }

            Entity boss = bossType.create(server);
            if (boss == null) {
                // create can return null, in which case nothing is spent and nothing is counted.
                return ItemInteractionResult.FAIL;
            }

            // Centred on the block and one block up, turned 180° from the player's yaw so it faces
            // them. A player at yaw 90 gives a boss at yaw 270.
            boss.moveTo(pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5,
                    player.getYRot() + 180.0f, 0.0f);

            // This must come after moveTo, because the check tests the boss's bounding box at its
            // current position.
            if (!server.noCollision(boss)) {
                player.displayClientMessage(
                        Component.translatable("message.gimrstowerattack.no_room"),
                        true);
                return ItemInteractionResult.CONSUME;
            }

            // Only mobs get finalizeSpawn, which applies difficulty-based setup. The EVENT spawn
            // type and null group data are passed as is.
            if (boss instanceof Mob mob) {
                mob.finalizeSpawn(server, server.getCurrentDifficultyAt(pos), MobSpawnType.EVENT, null);
            }

            server.addFreshEntity(boss);
            // The count rises only after the boss is added, and the limit check above reads it.
            data.increment(entry.id());

            // Creative players keep their summon item.
            if (!player.getAbilities().instabuild) {
                stack.shrink(1);
            }

            LightningBolt lightning = EntityType.LIGHTNING_BOLT.create(server);
            if (lightning != null) {
                lightning.moveTo(pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5);
                // Visual-only lightning does no damage and lights no fire.
                lightning.setVisualOnly(true);
                server.addFreshEntity(lightning);
            }

            // A null player means everyone in range hears it, including the summoner, at a lowered
            // pitch of 0.8.
            server.playSound(null, pos, SoundEvents.WITHER_SPAWN, SoundSource.HOSTILE, 1.0f, 0.8f);
            // With false, this goes to every online player's chat rather than the action bar.
            server.getServer().getPlayerList().broadcastSystemMessage(
                    Component.translatable("message.gimrstowerattack.boss_summoned",
                            player.getDisplayName(), entry.title()),
                    false);
        }

        // The client gets here at once without checks, so the hand swings even when the server
        // later refuses.
        return ItemInteractionResult.SUCCESS;
    }
}
