/*
 * Checks the chip economy on a running test server, with a connected client for the screens. It
 * covers balance commands, chips paid for kills, the credit card handed out on first join with its
 * bank screen, and shop blocks that are claimed, stocked, priced and bought from. Actions go
 * through commands, StandInHost calls, button clicks and raw packets. Results are read from
 * MoneyData, inventories, the shop block entity and each player's recorded chat. Where only new
 * lines matter, the message count is taken before acting and compared with the lines after it.
 */
package com.ralvora.towers_attack.money;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvora.towers_attack.TestServer;
import com.ralvora.towers_attack.block.ModBlocks;
import com.ralvora.towers_attack.block.entity.ShopBlockEntity;
import com.ralvora.towers_attack.client.gui.BankScreen;
import com.ralvora.towers_attack.client.gui.ShopScreen;
import com.ralvora.towers_attack.item.ModItems;
import com.ralvora.towers_attack.item.custom.CreditCardItem;
import com.ralvora.towers_attack.network.ShopActionPacket;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

/** Chips by command and for kills, the credit card and bank screen, shop blocks. */
class MoneyTest {

    /**
     * Returns the recorded chat from index from onward; callers pass the size they noted before
     * acting.
     */
    private static List<String> since(ServerPlayer player, int from) {
        List<String> all = TestServer.messages(player);
        return all.subList(from, all.size());
    }

    /**
     * Spawns the mob one block east and hits it until it dies, so the kill reward is paid as in
     * play.
     */
    private static void kill(ServerPlayer player, EntityType<? extends LivingEntity> type) {
        LivingEntity mob = type.create(player.serverLevel());
        mob.setPos(player.getX() + 1, player.getY(), player.getZ());
        player.serverLevel().addFreshEntity(mob);
        while (mob.isAlive()) StandInHost.attack(player, mob);
    }

    /**
     * Counts inventory slots that hold a card, not items, so a stack of several cards would count
     * once.
     */
    private static int cards(ServerPlayer player) {
        int n = 0;
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            if (player.getInventory().getItem(i).getItem() instanceof CreditCardItem) n++;
        }
        return n;
    }

    @Test
    void moneyCommandsReadAndChangeBalances() {
        ServerPlayer admin = TestServer.login("MoAdmin", 2);
        ServerPlayer target = TestServer.login("MoTarget", 0);

        assertEquals(List.of("Added 500 Chips to MoTarget."), TestServer.command(admin, "/gimr money add 500 MoTarget"));
        assertEquals(List.of("MoTarget's balance: 500 Chips"), TestServer.command(admin, "/gimr money get MoTarget"));
        assertEquals(List.of("Set MoTarget's balance to 1234567 Chips."), TestServer.command(admin, "/gimr money set 1234567 MoTarget"));
        // The player's own query shows the balance with thousands separators, unlike the admin's
        // set reply.
        assertEquals(List.of("Your balance: 1,234,567 Chips"), TestServer.command(target, "/gimr money get"));
        // Removing more than the balance leaves 0.
        assertEquals(List.of("Removed 2000000 Chips from MoTarget."), TestServer.command(admin, "/gimr money remove 2000000 MoTarget"));
        // The reply names the full 2,000,000 removed, but the balance stops at 0 rather than going
        // negative.
        assertEquals(0, MoneyData.get(target));
        assertEquals(List.of("Added 7 Chips to MoAdmin."), TestServer.command(admin, "/gimr money add 7"));
        assertEquals(7, MoneyData.get(admin));

        // Only admins change balances.
        TestServer.command(target, "/gimr money add 100");
        // target has permission level 0, so the add is refused and the balance stays 0.
        assertEquals(0, MoneyData.get(target));
    }

    @Test
    void killingMobsPaysChipsWithTheFirstBossBonusOnce() {
        // Permission level 0: kill rewards need no admin rights.
        ServerPlayer player = TestServer.login("MoKiller", 0);
        // A zombie (20 health, 2 attack) is worth 20 * 0.25 + 2 * 0.5 = 6 chips.
        kill(player, EntityType.ZOMBIE);
        assertEquals(List.of("Your balance: 6 Chips"), TestServer.command(player, "/gimr money get"));

        // A wither (300 health, 2 attack) has base 76: x8 for the first kill, x5 after.
        kill(player, EntityType.WITHER);
        // By the zombie formula the wither's base is 300 × 0.25 + 2 × 0.5 = 76; the first kill
        // pays 76 × 8 = 608.
        assertEquals(6 + 608, MoneyData.get(player));
        kill(player, EntityType.WITHER);
        // The second wither pays the regular 76 × 5 = 380.
        assertEquals(6 + 608 + 380, MoneyData.get(player));
    }

    @Test
    void firstJoinGivesOneCardThatShowsTheBalance() {
        ServerPlayer player = TestServer.loginClient("MoCardholder", 2);
        List<String> told = TestServer.messages(player);
        // The card's colour varies, so any of the four names is accepted.
        assertTrue(told.stream().anyMatch(m -> m.matches("You received a (Violet|Gold|Cyan|Black) ATM Credit Card\\.")), told.toString());
        assertTrue(told.contains("Right-click it to view your chip balance."), told.toString());
        assertEquals(1, cards(player));
        // The card lands in the main hand, the hand used to open the bank screen below.
        assertInstanceOf(CreditCardItem.class, player.getMainHandItem().getItem());

        TestServer.command(player, "/gimr money set 4321");
        Minecraft.getInstance().setScreen(null); // the race screen a first login opens
        // Using the card with a balance of 4321 opens the bank screen, which shows that amount
        // with separators.
        StandInHost.useItem(player, InteractionHand.MAIN_HAND);
        assertInstanceOf(BankScreen.class, Minecraft.getInstance().screen);
        assertTrue(TestServer.drawnText().contains("4,321 Chips"), TestServer.drawnText().toString());
        Minecraft.getInstance().setScreen(null);

        // Logging in again gives no second card.
        TestServer.get().logout(player);
        ServerPlayer back = TestServer.loginClient("MoCardholder", 2);
        // The second login records no messages, so no card notice is sent again.
        assertEquals(List.of(), TestServer.messages(back));
        assertEquals(1, cards(back));
        assertEquals(4321, MoneyData.get(back));
        Minecraft.getInstance().setScreen(null);
    }

    @Test
    void shopIsClaimedPricedAndSellsToCardHolders() {
        ServerPlayer owner = TestServer.loginClient("MoShopOwner", 0);
        BlockPos pos = BlockPos.containing(50000, 64, 50000);
        owner.setPos(pos.getX() + 1.5, pos.getY(), pos.getZ() + 0.5);
        owner.serverLevel().setBlock(pos, ModBlocks.SHOP_BLOCK.get().defaultBlockState(), 3);
        // The shop's block entity is read straight from the level, so owner, stock, price and
        // payout can be checked directly.
        ShopBlockEntity shop = (ShopBlockEntity) owner.level().getBlockEntity(pos);
        Minecraft.getInstance().setScreen(null);

        int before = TestServer.messages(owner).size();
        // A plain right-click on an unowned shop only gives the claim hint; the shifted click with
        // an empty hand then claims it.
        StandInHost.useItemOn(owner, pos, Direction.UP);
        owner.setShiftKeyDown(true);
        owner.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        StandInHost.useItemOn(owner, pos, Direction.UP);
        owner.setShiftKeyDown(false);
        assertEquals(List.of("Shift + Right-click to claim this shop.", "You now own this shop!"), since(owner, before));
        assertEquals(owner.getUUID(), shop.getOwnerUUID());

        // The owner opens the shop, shift-clicks a diamond into it and sets the price with + and -.
        owner.getInventory().setItem(1, new ItemStack(Items.DIAMOND, 3));
        StandInHost.useItemOn(owner, pos, Direction.UP);
        assertInstanceOf(ShopScreen.class, Minecraft.getInstance().screen);
        // Shift-clicking from the shop menu moves the diamonds put in inventory slot 1 into the
        // shop, as the next line checks.
        owner.containerMenu.quickMoveStack(owner, 29);
        assertEquals(Items.DIAMOND, shop.getItemForSale().getItem());
        TestServer.clickButton("+");
        TestServer.clickButton("+");
        // Two presses raise the price to 30.
        assertTrue(TestServer.drawnText().contains("Price: 30 Chips"), TestServer.drawnText().toString());
        for (int i = 0; i < 3; i++) TestServer.clickButton("-");
        // Three presses from 30 end at 10, not below it.
        assertTrue(TestServer.drawnText().contains("Price: 10 Chips"), "the price floor is 10");

        // A card holder (every player gets a card on first join) buys once they have enough chips.
        ServerPlayer buyer = TestServer.loginClient("MoShopBuyer", 0);
        buyer.setPos(pos.getX() - 0.5, pos.getY(), pos.getZ() + 0.5);
        Minecraft.getInstance().setScreen(null);
        // 5 chips is under the price of 10.
        MoneyData.set(buyer, 5);
        StandInHost.useItemOn(buyer, pos, Direction.UP);
        int ownerBefore = TestServer.messages(owner).size();
        TestServer.clickButton("BUY");
        assertEquals("Not enough Chips!", TestServer.messages(buyer).get(TestServer.messages(buyer).size() - 1));
        // The refused buy leaves the buyer's chips untouched.
        assertEquals(5, MoneyData.get(buyer));
        MoneyData.set(buyer, 100);
        TestServer.clickButton("BUY");
        assertEquals("Purchased for 10 Chips!", TestServer.messages(buyer).get(TestServer.messages(buyer).size() - 1));
        // 100 - 10 = 90 for the buyer, and the owner, who had 0, receives the 10.
        assertEquals(90, MoneyData.get(buyer));
        assertEquals(1, buyer.getInventory().countItem(Items.DIAMOND));
        assertTrue(shop.getItemForSale().isEmpty());
        assertEquals(10, MoneyData.get(owner));
        assertEquals(List.of("MoShopBuyer bought your item for 10 Chips!"), since(owner, ownerBefore));
        // Only the owner prices; without a card in hand nobody else gets in.
        PacketDistributor.sendToServer(new ShopActionPacket(ShopActionPacket.Action.PRICE_UP));
        assertEquals(10, shop.getPrice());
        buyer.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // With an empty hand the buyer is turned away before any screen opens.
        StandInHost.useItemOn(buyer, pos, Direction.UP);
        assertEquals("You need a Credit Card to interact with this shop.", TestServer.messages(buyer).get(TestServer.messages(buyer).size() - 1));
        buyer.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.CREDIT_CARD.get()));
        // With a card in hand again the shop screen opens, ready for the BUY below.
        StandInHost.useItemOn(buyer, pos, Direction.UP);

        // With the owner offline the price waits in the shop until the owner claims it.
        shop.setItem(0, new ItemStack(Items.EMERALD));
        // The owner is offline when the sale happens, so the payment cannot be credited to an
        // online player.
        TestServer.get().logout(owner);
        TestServer.clickButton("BUY");
        // The 10 is held as the shop's pending payout.
        assertEquals(10, shop.getPendingPayout());
        ServerPlayer back = TestServer.loginClient("MoShopOwner", 0);
        Minecraft.getInstance().setScreen(null);
        // Drawing the screen only reads the payout: it still shows Claim when opened again.
        StandInHost.useItemOn(back, pos, Direction.UP);
        Minecraft.getInstance().setScreen(null);
        // Opening a second time still shows Claim, because drawing the screen did not take the
        // payout.
        StandInHost.useItemOn(back, pos, Direction.UP);
        TestServer.clickButton("Claim");
        assertEquals("Claimed 10 Chips from your shop!", TestServer.messages(back).get(TestServer.messages(back).size() - 1));
        // 10 from the first sale plus the 10 just claimed.
        assertEquals(20, MoneyData.get(back));
        assertEquals(0, shop.getPendingPayout());
        Minecraft.getInstance().setScreen(null);
    }
}
