/*
 * Drives the mod's items, plants and traders through the same calls a player's actions make,
 * checking the world, inventory, effects, money and chat after each one. The helpers log a player
 * in at a chosen x, facing +z, and spawn entities relative to that player, so "in front" means
 * positive z. Each test keeps to its own x range (2000–2400) so its drops and mobs stay apart. The
 * trading tests log in a client-backed player, because buying goes through the trade screen that
 * opens on the client and a click on its first row.
 */
package com.ralvora.towers_attack.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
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
import com.ralvora.towers_attack.network.ElfSellPacket;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Direction.Axis;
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
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.loading.StandInClient;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod's items, plants and traders, used the way a player uses them. */
class ItemsTest {

    @BeforeAll
    static void boot() {
        // Getting the server up front means the first test does not pay the startup, and the
        // server already exists when the others need it.
        TestServer.get();
    }

    /** A player standing alone at x, facing +z (yaw 0), with the stack in the main hand. */
    private static ServerPlayer player(String name, double x, ItemStack held) {
        // Each call logs in a new player by name, so every test starts with its own.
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

    /** Picks up what lies around the block. */
    private static List<ItemStack> pickUp(ServerLevel level, BlockPos pos) {
        // Looks two blocks around the position. The found entities are discarded so later checks
        // at the same spot do not count them again.
        List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(2));
        drops.forEach(Entity::discard);
        return drops.stream().map(ItemEntity::getItem).toList();
    }

    private static String lastMessage(ServerPlayer player) {
        // Throws if the player has no messages yet, so call it only after an action that must
        // answer.
        List<String> messages = TestServer.messages(player);
        return messages.get(messages.size() - 1);
    }

    @Test
    void itemsDoTheirJobWhenUsed() {
        // Two scrolls, so that using one leaves a count of 1 to check.
        ServerPlayer player = player("ItUser", 2000.5, new ItemStack(ModItems.MIDXPSCROLL.get(), 2));
        int gp = PlayerLeveling.getGP(player);
        StandInHost.useItem(player, InteractionHand.MAIN_HAND);
        assertEquals(gp + 150, PlayerLeveling.getGP(player));
        assertEquals(1, player.getMainHandItem().getCount());
        assertTrue(TestServer.messages(player).contains("+150 XP"));

        player.getFoodData().setFoodLevel(10);
        use(player, ModItems.PEACH.get());
        // Food level 10 before, 14 after, so a peach restores 4.
        assertEquals(14, player.getFoodData().getFoodLevel());
        use(player, ModItems.GOLDEN_PEACH.get());
        // Amplifiers 2 and 3 are the potion levels III and IV.
        assertEquals(2, player.getEffect(MobEffects.REGENERATION).getAmplifier());
        assertEquals(3, player.getEffect(MobEffects.HEALTH_BOOST).getAmplifier());
        assertTrue(player.hasEffect(MobEffects.ABSORPTION));

        use(player, ModItems.BEER_DRINK.get());
        assertTrue(player.hasEffect(MobEffects.DAMAGE_BOOST) && player.hasEffect(MobEffects.CONFUSION));
        assertTrue(player.getMainHandItem().is(Items.GLASS_BOTTLE));
        use(player, ModItems.FIREBALL_DRINK.get());
        assertTrue(player.hasEffect(MobEffects.FIRE_RESISTANCE) && player.hasEffect(MobEffects.MOVEMENT_SPEED));
        // Clears the golden peach's regeneration so that the 200-tick duration read next is the
        // tea's own.
        player.removeEffect(MobEffects.REGENERATION);
        use(player, ModItems.HERBAL_TEA.get());
        assertEquals(200, player.getEffect(MobEffects.REGENERATION).getDuration());
        assertTrue(player.getMainHandItem().isEmpty());

        // One goblin 5 blocks away and one 12 blocks away. Only the near one falls within the
        // flashbang's reach.
        LivingEntity near = spawn(ModEntities.GOBLIN.get(), player, 0, 5);
        LivingEntity far = spawn(ModEntities.GOBLIN.get(), player, 0, 12);
        use(player, ModItems.FLASHBANG.get());
        assertTrue(near.hasEffect(MobEffects.BLINDNESS) && near.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
        // The user is never blinded, and the far goblin is out of range, so the message counts
        // exactly one enemy.
        assertFalse(far.hasEffect(MobEffects.BLINDNESS) || player.hasEffect(MobEffects.BLINDNESS));
        assertTrue(TestServer.messages(player).contains("Flashbang! 1 enemy blinded."));
        assertTrue(player.getMainHandItem().isEmpty());
        near.discard();
        far.discard();

        // Each creative tab builds its list, which holds its icon.
        for (var tab : ModCreativeModeTabs.CREATIVE_MODE_TAB.getEntries()) {
            // For each registered tab, its display list must include the item it shows as its
            // icon.
            assertTrue(tab.get().getDisplayItems().stream().anyMatch(s -> s.is(tab.get().getIconItem().getItem())), tab.getId().toString());
        }
    }

    @Test
    void strippingPlantingAndHarvesting() {
        ServerPlayer player = player("ItFarmer", 2200.5, new ItemStack(ModItems.CINNAMON_STRIPPER.get()));
        ServerLevel level = player.serverLevel();
        BlockPos log = new BlockPos(2200, 64, 3);
        // The log lies along X, and the stripped log must keep that axis, as the full state
        // comparison checks.
        level.setBlock(log, ModBlocks.CINNAMON_LOG.get().defaultBlockState().setValue(RotatedPillarBlock.AXIS, Axis.X), 3);
        StandInHost.useItemOn(player, log, Direction.NORTH);
        assertEquals(ModBlocks.STRIPPED_CINNAMON_LOG.get().defaultBlockState().setValue(RotatedPillarBlock.AXIS, Axis.X), level.getBlockState(log));
        assertTrue(pickUp(level, log).stream().anyMatch(s -> s.is(ModItems.CINNAMON_BARK.get())));
        // One strip costs the stripper one durability point.
        assertEquals(1, player.getMainHandItem().getDamageValue());

        BlockPos soil = new BlockPos(2202, 63, 3);
        level.setBlock(soil, Blocks.DIRT.defaultBlockState(), 3);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModBlocks.PEACH_SAPLING.get()));
        StandInHost.useItemOn(player, soil, Direction.UP);
        assertTrue(level.getBlockState(soil.above()).is(ModBlocks.PEACH_SAPLING.get()));

        BlockPos farmland = new BlockPos(2204, 63, 3);
        BlockPos plant = farmland.above();
        level.setBlock(farmland, Blocks.FARMLAND.defaultBlockState(), 3);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.TEA_SEEDS.get()));
        // The seed is used up, planting an age-0 tea plant on the farmland above.
        StandInHost.useItemOn(player, farmland, Direction.UP);
        CropBlock tea = (CropBlock) ModBlocks.TEA_PLANT.get();
        assertEquals(tea.getStateForAge(0), level.getBlockState(plant));
        assertTrue(player.getMainHandItem().isEmpty());

        // Random ticks grow it (and tick the sapling); the rule is raised so that takes some hundred ticks, not hours.
        GameRules.IntegerValue randomTickSpeed = level.getGameRules().getRule(GameRules.RULE_RANDOMTICKING);
        // Default speed 3 is put back right after, so later tests grow things at the normal rate.
        randomTickSpeed.set(4096, level.getServer());
        // Stops at full age, or after 5000 ticks, in which case the age assertion fails.
        for (int i = 0; i < 5000 && !tea.isMaxAge(level.getBlockState(plant)); i++) TestServer.tick(1);
        randomTickSpeed.set(3, level.getServer());
        // Grown to age 7, it is picked by a right-click (and stays planted), or broken.
        assertEquals(tea.getStateForAge(7), level.getBlockState(plant));
        // Picking by right-click resets the plant to age 0 and drops both leaves and a seed.
        StandInHost.useItemOn(player, plant, Direction.UP);
        assertEquals(tea.getStateForAge(0), level.getBlockState(plant));
        List<ItemStack> picked = pickUp(level, plant);
        assertTrue(picked.stream().anyMatch(s -> s.is(ModItems.TEA_LEAVES.get())), picked.toString());
        assertTrue(picked.stream().anyMatch(s -> s.is(ModItems.TEA_SEEDS.get())), picked.toString());
        // Flag 2 sets age 7 again without updating neighbours, so the break below acts on a grown
        // plant.
        level.setBlock(plant, tea.getStateForAge(7), 2);
        StandInHost.breakBlock(player, plant);
        assertTrue(level.getBlockState(plant).isAir());
        assertTrue(pickUp(level, plant).stream().anyMatch(s -> s.is(ModItems.TEA_LEAVES.get())));
    }

    /** Right-clicks the trader as the client's player and clicks the first row of the trade screen that opens. */
    private static void buyFirstRow(ServerPlayer player, Entity trader, Class<?> screenType) {
        StandInHost.interact(player, trader, InteractionHand.MAIN_HAND);
        var screen = Minecraft.getInstance().screen;
        assertInstanceOf(screenType, screen);
        // The trade screen's 380×220 panel is centred, and its first row begins 20 right and 45
        // down from the panel's corner. For a 1280×720 screen that is (470, 295).
        StandInClient.click((screen.width - 380) / 2.0 + 20, (screen.height - 220) / 2.0 + 45);
    }

    @Test
    void tradersSellForChips() {
        ServerPlayer player = TestServer.loginClient("ItTrader", 0);
        player.teleportTo(2300.5, 64, 0.5);
        player.getInventory().clearContent();
        MoneyData.set(player, 5000);
        TestServer.tick(1);

        Entity goblin = spawn(ModEntities.GOBLIN.get(), player, 0, 3);
        // Trades depend on the trader's UUID, so reading the list for this goblin shows what the
        // first row sells.
        GoblinTrades.Trade goblinTrade = GoblinTrades.tradesFor(goblin.getUUID()).get(0);
        buyFirstRow(player, goblin, GoblinTradeScreen.class);
        assertEquals(5000 - goblinTrade.chipCost(), MoneyData.get(player));
        assertEquals(goblinTrade.result().getCount(), player.getInventory().countItem(goblinTrade.result().getItem()));
        assertEquals("Bought " + goblinTrade.result().getCount() + "× " + goblinTrade.result().getHoverName().getString()
                + " for " + goblinTrade.chipCost() + " Chips.", lastMessage(player));

        Entity elf = spawn(ModEntities.ELF.get(), player, 3, 0);
        ElfTrades.Trade elfTrade = ElfTrades.tradesFor(elf.getUUID()).get(0);
        long before = MoneyData.get(player);
        buyFirstRow(player, elf, ElfTradeScreen.class);
        assertEquals(before - elfTrade.chipCost(), MoneyData.get(player));
        // At least, not exactly, so items of the same kind bought from the goblin still pass.
        assertTrue(player.getInventory().countItem(elfTrade.result().getItem()) >= elfTrade.result().getCount());
        Minecraft.getInstance().setScreen(null);
        goblin.discard();
        elf.discard();
    }

    @Test
    void tradersRefuseTheTooPoorAndTheTooFarAndElvesVaryTheirPrices() {
        ServerPlayer player = TestServer.loginClient("ItHaggler", 0);
        player.teleportTo(2400.5, 64, 0.5);
        player.getInventory().clearContent();
        // Five chips is too little for either trader's first row.
        MoneyData.set(player, 5);
        TestServer.tick(1);

        Entity goblin = spawn(ModEntities.GOBLIN.get(), player, 0, 3);
        Entity elf = spawn(ModEntities.ELF.get(), player, 3, 0);
        buyFirstRow(player, goblin, GoblinTradeScreen.class);
        assertEquals("Not enough chips.", lastMessage(player));
        // The refusal is both sent in chat and drawn on the open screen.
        assertTrue(TestServer.drawnText().contains("Not enough chips"));
        buyFirstRow(player, elf, ElfTradeScreen.class);
        // The elf refuses too, leaving the balance unchanged.
        assertEquals(5, MoneyData.get(player));

        MoneyData.set(player, 5000);
        // Both traders moved 9 blocks away, out of trading reach, with money now to spare.
        goblin.setPos(player.getX(), player.getY(), player.getZ() + 9);
        elf.setPos(player.getX() + 9, player.getY(), player.getZ());
        buyFirstRow(player, goblin, GoblinTradeScreen.class);
        assertEquals("You're too far from the goblin.", lastMessage(player));
        buyFirstRow(player, elf, ElfTradeScreen.class);
        assertEquals(5000, MoneyData.get(player));
        // Neither distant trade paid out or took chips.
        assertTrue(player.getInventory().isEmpty());
        Minecraft.getInstance().setScreen(null);

        // Selling a stack to an elf pays 35% of the pool price per item.
        elf.setPos(player.getX() + 3, player.getY(), player.getZ());
        player.getInventory().setItem(5, new ItemStack(Items.DIAMOND, 2));
        PacketDistributor.sendToServer(new ElfSellPacket(elf.getId(), 5));
        // 175 per diamond is 35% of a 500-chip pool price.
        assertEquals(5000 + 2 * 175, MoneyData.get(player));
        assertTrue(player.getInventory().getItem(5).isEmpty());
        // A bundle's share is split over its items: eight iron ingots bought for 300 sell for 8 × 13.
        player.getInventory().setItem(5, new ItemStack(Items.IRON_INGOT, 8));
        PacketDistributor.sendToServer(new ElfSellPacket(elf.getId(), 5));
        // 35% of 300 is 105, and 105 split over 8 items is 13.125, which rounds down to 13. Eight
        // ingots pay 104.
        assertEquals(5000 + 2 * 175 + 8 * 13, MoneyData.get(player));
        goblin.discard();
        elf.discard();

        // An elf always offers the same trades, each within 15% of its pool price.
        for (int i = 0; i < 50; i++) {
            UUID uuid = UUID.randomUUID();
            List<ElfTrades.Trade> trades = ElfTrades.tradesFor(uuid);
            // Two lookups for the same UUID must give the same trade ids and costs in the same
            // order.
            assertEquals(trades.stream().map(t -> t.id() + t.chipCost()).toList(), ElfTrades.tradesFor(uuid).stream().map(t -> t.id() + t.chipCost()).toList());
            for (ElfTrades.Trade trade : trades) {
                int base = ElfTrades.all().stream().filter(t -> t.id().equals(trade.id())).findFirst().orElseThrow().chipCost();
                // Each cost must lie between the rounded 85% and 115% of its base in the full
                // table. A base of 300 allows 255 to 345.
                assertTrue(trade.chipCost() >= Math.round(base * 0.85) && trade.chipCost() <= Math.round(base * 1.15), trade.toString());
            }
        }
    }

    @Test
    void sweepingWeaponsHitTheMobsInFrontAndTheSwordOfWarWeakens() {
        // The player faces +z, so the target is 2 ahead, one goblin is ahead to the side, and one
        // is 2 behind.
        for (Item weapon : List.of(ModItems.DUAL_BLADES.get(), ModItems.SCYTHE.get())) {
            boolean scythe = weapon == ModItems.SCYTHE.get();
            ServerPlayer player = player(scythe ? "ItScythe" : "ItBlades", scythe ? 2120.5 : 2100.5, new ItemStack(weapon));
            LivingEntity target = spawn(ModEntities.GOBLIN.get(), player, 0, 2);
            LivingEntity beside = spawn(ModEntities.GOBLIN.get(), player, 2, 1);
            LivingEntity behind = spawn(ModEntities.GOBLIN.get(), player, 0, -2);
            StandInHost.attack(player, target);
            assertTrue(beside.getHealth() < 20 && target.getHealth() < 20, weapon.toString());
            // The goblin behind stays at its full 20 health, so the sweep covers only the front.
            assertEquals(20, behind.getHealth(), weapon.toString());
            List.of(target, beside, behind).forEach(Entity::discard);
        }
        ServerPlayer player = player("ItWarSword", 2160.5, new ItemStack(ModItems.SWORD_OF_WAR.get()));
        // Read before the tick that applies the held sword's attributes, so this is the bare-hand
        // value.
        double bareHand = player.getAttributeValue(Attributes.ATTACK_DAMAGE);
        TestServer.tick(1);
        LivingEntity target = spawn(ModEntities.GOBLIN.get(), player, 0, 2);
        StandInHost.attack(player, target);
        // A fresh goblin at 20 loses bare hand plus 10 in one hit, and is weakened for 100 ticks.
        assertEquals(20 - bareHand - 10, target.getHealth(), 0.001, "bare hand plus the sword's 10");
        assertEquals(100, target.getEffect(MobEffects.WEAKNESS).getDuration());
        target.discard();
    }
}
