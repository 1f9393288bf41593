package com.ralvora.towers_attack.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvora.towers_attack.TestServer;
import com.ralvora.towers_attack.block.ModBlocks;
import com.ralvora.towers_attack.client.gui.ElfTradeScreen;
import com.ralvora.towers_attack.client.gui.GoblinTradeScreen;
import com.ralvora.towers_attack.entity.ModEntities;
import com.ralvora.towers_attack.entity.custom.ElfTrades;
import com.ralvora.towers_attack.entity.custom.GoblinTrades;
import com.ralvora.towers_attack.leveling.PlayerLeveling;
import com.ralvora.towers_attack.money.MoneyData;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.core.Direction.Axis;
import net.neoforged.fml.loading.StandInClient;
import net.neoforged.fml.loading.StandInHost;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs K1, K2 and K4: the mod's items, plants and traders, used the way a player uses them. */
class ItemsTest {

    @BeforeAll
    static void boot() {
        TestServer.get();
    }

    /** A player standing alone at x, facing +z (yaw 0), with the stack in the main hand. */
    private static ServerPlayer player(String name, double x, ItemStack held) {
        ServerPlayer player = TestServer.login(name, 0);
        player.teleportTo(x, 64, 0.5);
        player.setYRot(0);
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        return player;
    }

    private static <T extends Entity> T spawn(EntityType<T> type, ServerPlayer near, double dx, double dz) {
        T entity = type.create(near.level());
        entity.setPos(near.getX() + dx, near.getY(), near.getZ() + dz);
        near.level().addFreshEntity(entity);
        return entity;
    }

    /** Right-click in the air; for items used over time, hold until the use is done. */
    private static void use(ServerPlayer player, Item item) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        StandInHost.useItem(player, InteractionHand.MAIN_HAND);
        StandInHost.finishUsingItem(player);
    }

    private static List<ItemStack> dropsNear(ServerLevel level, BlockPos pos) {
        return level.getEntitiesOfClass(ItemEntity.class, new net.minecraft.world.phys.AABB(pos).inflate(2)).stream()
                .map(ItemEntity::getItem).toList();
    }

    @Test
    void k1ItemsDoTheirJobWhenUsed() {
        ServerPlayer player = player("ItUser", 2000.5, new ItemStack(ModItems.MIDXPSCROLL.get(), 2));
        int gp = PlayerLeveling.getGP(player);
        StandInHost.useItem(player, InteractionHand.MAIN_HAND);
        assertEquals(gp + 150, PlayerLeveling.getGP(player));
        assertEquals(1, player.getMainHandItem().getCount());
        assertTrue(TestServer.messages(player).contains("+150 XP"));

        player.getFoodData().setFoodLevel(10);
        use(player, ModItems.PEACH.get());
        assertEquals(14, player.getFoodData().getFoodLevel());
        use(player, ModItems.GOLDEN_PEACH.get());
        assertEquals(2, player.getEffect(MobEffects.REGENERATION).getAmplifier());
        assertEquals(3, player.getEffect(MobEffects.HEALTH_BOOST).getAmplifier());
        assertTrue(player.hasEffect(MobEffects.ABSORPTION));

        use(player, ModItems.BEER_DRINK.get());
        assertTrue(player.hasEffect(MobEffects.DAMAGE_BOOST) && player.hasEffect(MobEffects.CONFUSION));
        assertTrue(player.getMainHandItem().is(Items.GLASS_BOTTLE));
        use(player, ModItems.FIREBALL_DRINK.get());
        assertTrue(player.hasEffect(MobEffects.FIRE_RESISTANCE) && player.hasEffect(MobEffects.MOVEMENT_SPEED));
        player.removeEffect(MobEffects.REGENERATION);
        use(player, ModItems.HERBAL_TEA.get());
        assertEquals(200, player.getEffect(MobEffects.REGENERATION).getDuration());
        assertTrue(player.getMainHandItem().isEmpty());

        LivingEntity near = spawn(ModEntities.GOBLIN.get(), player, 0, 5);
        LivingEntity far = spawn(ModEntities.GOBLIN.get(), player, 0, 12);
        use(player, ModItems.FLASHBANG.get());
        assertTrue(near.hasEffect(MobEffects.BLINDNESS) && near.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
        assertFalse(far.hasEffect(MobEffects.BLINDNESS) || player.hasEffect(MobEffects.BLINDNESS));
        assertTrue(TestServer.messages(player).contains("Flashbang! 1 enemy blinded."));
        assertTrue(player.getMainHandItem().isEmpty());
        near.discard();
        far.discard();

        // The creative tabs list the items.
        assertTrue(ModCreativeModeTabs.XP_SCROLL.get().getDisplayItems().stream().anyMatch(s -> s.is(ModItems.GODXPSCROLL.get())));
        assertTrue(ModCreativeModeTabs.WEAPONS.get().getDisplayItems().stream().anyMatch(s -> s.is(ModItems.DUAL_BLADES.get())));
        assertTrue(ModCreativeModeTabs.DRINKS.get().getDisplayItems().stream().anyMatch(s -> s.is(ModItems.PEACH_TEA.get())));
        assertTrue(ModCreativeModeTabs.SEVEN_SEALS.get().getDisplayItems().stream().anyMatch(s -> s.is(ModItems.CRUSADE_OF_WAR_DISC.get())));
        assertEquals(18, ModCreativeModeTabs.PEACHES.get().getDisplayItems().size());
    }

    @Test
    void sweepingWeaponsHitTheMobsInFrontAndTheSwordOfWarWeakens() {
        for (Item weapon : List.of(ModItems.DUAL_BLADES.get(), ModItems.SCYTHE.get())) {
            ServerPlayer player = player(weapon == ModItems.SCYTHE.get() ? "ItScythe" : "ItBlades", 2100.5 + (weapon == ModItems.SCYTHE.get() ? 20 : 0), new ItemStack(weapon));
            LivingEntity target = spawn(ModEntities.GOBLIN.get(), player, 0, 2);
            LivingEntity beside = spawn(ModEntities.GOBLIN.get(), player, 2, 1);
            LivingEntity behind = spawn(ModEntities.GOBLIN.get(), player, 0, -2);
            StandInHost.attack(player, target);
            assertTrue(beside.getHealth() < 20 && target.getHealth() == 19, weapon + " " + target.getHealth() + " " + beside.getHealth() + " " + player.getMainHandItem());
            assertEquals(20, behind.getHealth(), weapon.toString());
            List.of(target, beside, behind).forEach(Entity::discard);
        }
        ServerPlayer player = player("ItWarSword", 2160.5, new ItemStack(ModItems.SWORD_OF_WAR.get()));
        LivingEntity target = spawn(ModEntities.GOBLIN.get(), player, 0, 2);
        StandInHost.attack(player, target);
        assertEquals(100, target.getEffect(MobEffects.WEAKNESS).getDuration());
        target.discard();
    }
}
