/*
 * Covers summoning the boss at the seal altar, the boss fight, the forge roll of rarity and
 * effects onto crafted tools, and what those effects do in combat and mining. The bossSummonLimit
 * rule is read once before any test and put back after all of them. The per-world "war" summon
 * count persists from test to test, so each test reads it first and sets the limit relative to it.
 * Each test works at its own x coordinate (3000, 3100, 3300, 3400) so its entities stay apart. The
 * forge roll only happens while the holder's persistent "gimr_forge_open" flag is set, so each
 * test that sets the flag removes it before it ends.
 */
package com.ralvora.towers_attack.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvora.towers_attack.TestServer;
import com.ralvora.towers_attack.block.ModBlocks;
import com.ralvora.towers_attack.boss.BossSummonData;
import com.ralvora.towers_attack.boss.ModGameRules;
import com.ralvora.towers_attack.client.audio.BossMusicSoundInstance;
import com.ralvora.towers_attack.entity.ModEntities;
import com.ralvora.towers_attack.entity.custom.DivineSpearEntity;
import com.ralvora.towers_attack.entity.custom.ValeriusEntity;
import com.ralvora.towers_attack.leveling.CritHandler;
import com.ralvora.towers_attack.loot.ItemEffect;
import com.ralvora.towers_attack.loot.ItemRarity;
import com.ralvora.towers_attack.loot.ModDataComponents;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The seal altar and the Valerius fight; forge-rolled loot and its effects. */
class BossAndLootTest {

    /**
     * Game rule value from before the tests. The tests raise and lower the limit, and
     * restoreSummonLimit writes this value back.
     */
    private static int limitBefore;

    @BeforeAll
    static void boot() {
        // Read before any test runs, so the value saved is the world's own and not one a test has
        // set.
        limitBefore = TestServer.get().getGameRules().getInt(ModGameRules.BOSS_SUMMON_LIMIT);
    }

    @AfterAll
    static void restoreSummonLimit() {
        // Runs after every test, including failed ones, so a lowered limit cannot refuse summons
        // in later runs on the same world.
        summonLimit(TestServer.get().overworld(), limitBefore);
    }

    /**
     * Puts the player at (x+0.5, 64, 0.5) and the altar at (x, 63, 6), about six blocks ahead
     * along +z. Flag 3 makes the placement update neighbours and reach clients. Returns the altar
     * position for summon.
     */
    private static BlockPos altar(ServerPlayer player, int x) {
        player.teleportTo(x + 0.5, 64, 0.5);
        BlockPos altar = new BlockPos(x, 63, 6);
        player.serverLevel().setBlock(altar, ModBlocks.SEAL_ALTAR.get().defaultBlockState(), 3);
        return altar;
    }

    /** Sets bossSummonLimit, by default to one more Valerius summon than the world has had. */
    private static void summonLimit(ServerLevel level, Integer limit) {
        // With no limit given, the count decides. If the world has had 4 war summons, the limit
        // becomes 5, which allows exactly one more. The second test shows that a limit of 0 does
        // not refuse a summon.
        int value = limit != null ? limit : BossSummonData.get(level).getCount("war") + 1;
        level.getGameRules().getRule(ModGameRules.BOSS_SUMMON_LIMIT).set(value, level.getServer());
    }

    private static ValeriusEntity summon(ServerPlayer player, BlockPos altar) {
        // Uses the seal on the altar's top face, then returns the first living Valerius within
        // three blocks of the altar box, or null. Because any living one counts, a refused summon
        // beside a living boss returns that same boss.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SEAL_OF_WAR.get()));
        StandInHost.useItemOn(player, altar, Direction.UP);
        return player.serverLevel().getEntitiesOfClass(ValeriusEntity.class, new AABB(altar).inflate(3), LivingEntity::isAlive)
                .stream().findFirst().orElse(null);
    }

    private static LivingEntity goblin(Entity near, double dx, double dz) {
        // Goblins spawn with 20 health, a number the damage checks in these tests count down from.
        LivingEntity goblin = ModEntities.GOBLIN.get().create(near.level());
        goblin.setPos(near.getX() + dx, near.getY(), near.getZ() + dz);
        near.level().addFreshEntity(goblin);
        return goblin;
    }

    private static String lastMessage(ServerPlayer player) {
        // Throws if the player has received no messages yet, so call it only after an action that
        // must answer.
        List<String> messages = TestServer.messages(player);
        return messages.get(messages.size() - 1);
    }

    @Test
    void sealAltarSummonsValeriusWhoseFightRunsItsPhases() {
        // The client-backed player is needed to check the boss music. Closing any open screen
        // keeps it from catching input.
        ServerPlayer player = TestServer.loginClient("BoSummoner", 0);
        Minecraft.getInstance().setScreen(null);
        // A second player away from the altar, used to check that the announcement reaches
        // everyone while the boss bar does not.
        ServerPlayer elsewhere = TestServer.login("BoElsewhere", 0);
        ServerLevel level = player.serverLevel();
        BlockPos altar = altar(player, 3000);
        // Allows exactly one more summon, whatever earlier runs have left in the count.
        summonLimit(level, null);
        int count = BossSummonData.get(level).getCount("war");

        ValeriusEntity boss = summon(player, altar);
        assertNotNull(boss);
        assertEquals(count + 1, BossSummonData.get(level).getCount("war"));
        assertTrue(player.getMainHandItem().isEmpty());
        // The summon strikes lightning at the altar.
        assertFalse(level.getEntitiesOfClass(LightningBolt.class, new AABB(altar).inflate(2)).isEmpty());
        assertTrue(TestServer.messages(elsewhere).contains("BoSummoner has summoned Valerius!"));

        // The boss bar picks up nearby players and the music starts only after a tick.
        TestServer.tick(1);
        assertTrue(boss.getBossEvent().getPlayers().contains(player));
        assertFalse(boss.getBossEvent().getPlayers().contains(elsewhere));
        assertTrue(Minecraft.getInstance().getSoundManager().getActiveSounds().stream().anyMatch(s -> s instanceof BossMusicSoundInstance));

        // Phase two at half health: a 55-tick transition, the boss's new colours at its middle.
        // An ability he has begun (30 ticks at most) runs to its end before the transition starts.
        boss.setHealth(boss.getMaxHealth() / 2);
        // Stops as soon as the boss reports state 12, and waits at most 31 ticks, which covers an
        // ability of up to 30 ticks finishing first.
        for (int t = 0; t <= 30 && boss.getState() != 12; t++) TestServer.tick(1);
        assertEquals(12, boss.getState(), "the transition has begun");
        // hurt returns false while the transition runs, so even a player hit is absorbed.
        assertFalse(boss.hurt(player.damageSources().playerAttack(player), 10), "invulnerable during the transition");
        TestServer.tick(55);
        assertTrue(boss.isPhase2());
        // Progress is still exactly half: the transition neither healed nor hurt him after
        // setHealth(max / 2).
        assertEquals(0.5f, boss.getBossEvent().getProgress());
        assertEquals(BossEvent.BossBarColor.RED, boss.getBossEvent().getColor());
        // Phase two also renames the bar, as well as recolouring it red.
        assertEquals("Valerius, Avatar of Divine War", boss.getBossEvent().getName().getString());

        // Its spears hurt what they hit.
        LivingEntity target = goblin(boss, 0, 8);
        // A spear created here by hand, owned by the boss so its hit counts as his, and fired
        // along +z at speed 2 toward the goblin 8 blocks away. Five ticks at 2 blocks per tick
        // carry it past 8 blocks.
        DivineSpearEntity spear = ModEntities.DIVINE_SPEAR.get().create(level);
        spear.setOwner(boss);
        spear.setPos(boss.getX(), boss.getY() + 1, boss.getZ());
        spear.shoot(0, 0, 1, 2.0f, 0.0f);
        level.addFreshEntity(spear);
        TestServer.tick(5);
        // 20 starting health minus the spear's hit leaves 5, so one spear deals 15.
        assertEquals(5, target.getHealth());
        assertTrue(spear.isRemoved());
        // Removed so it cannot be hit by, or distract the boss during, the later steps.
        target.discard();

        // His hits wear armour a fifth as much: an 8-point hit wears 2, of which 2 are restored.
        ItemStack helmet = new ItemStack(Items.DIAMOND_HELMET);
        player.setItemSlot(EquipmentSlot.HEAD, helmet);
        // Full health so the 8-point hit cannot kill the player before the helmet is checked.
        player.setHealth(player.getMaxHealth());
        player.hurt(level.damageSources().mobAttack(boss), 8);
        assertEquals(0, helmet.getDamageValue());

        // The 100,000 damage is far above any maximum health, so he dies. After the next tick the
        // bar has no players and the music has stopped.
        boss.hurt(player.damageSources().playerAttack(player), 100_000);
        TestServer.tick(1);
        assertTrue(boss.getBossEvent().getPlayers().isEmpty());
        assertFalse(Minecraft.getInstance().getSoundManager().getActiveSounds().stream().anyMatch(s -> s instanceof BossMusicSoundInstance));
    }

    @Test
    void altarRefusesWithoutRoomWhileOneLivesAndPastTheLimitAndTheBossThrowsSpears() {
        // Checks each refusal in turn: a blocked space, a living boss, and a spent limit. Between
        // them it also checks that he throws spears at a distant target.
        ServerPlayer player = TestServer.login("BoRules", 0);
        ServerLevel level = player.serverLevel();
        BlockPos altar = altar(player, 3100);
        BossSummonData data = BossSummonData.get(level);
        summonLimit(level, null);
        int count = data.getCount("war");

        // Stone two blocks above the altar takes the space the boss needs. It is removed again
        // right after the refusal.
        level.setBlock(altar.above(2), Blocks.STONE.defaultBlockState(), 3);
        assertNull(summon(player, altar));
        assertEquals("There is no room for the boss here", lastMessage(player));
        level.setBlock(altar.above(2), Blocks.AIR.defaultBlockState(), 3);

        ValeriusEntity boss = summon(player, altar);
        // Raises the limit to the new count plus one, so only the living boss can cause the next
        // refusal.
        summonLimit(level, null);
        // The refused summon finds the living boss beside the altar, so summon returns him rather
        // than null.
        assertEquals(boss, summon(player, altar));
        assertEquals("Valerius is already alive", lastMessage(player));
        // A refused summon leaves the seal in the hand and does not add to the count.
        assertTrue(player.getMainHandItem().is(ModItems.SEAL_OF_WAR.get()));
        assertEquals(count + 1, data.getCount("war"));

        // Whoever hits him is his target; in phase one, a target more than 10 blocks away draws spears.
        StandInHost.attack(player, boss);
        // 14 blocks along z from the boss is past the 10-block reach, so he must throw rather than
        // close in.
        player.teleportTo(player.getX(), 64, boss.getZ() + 14);
        AABB around = new AABB(altar).inflate(20);
        // Waits at most 300 ticks for a spear to appear within 20 blocks of the altar, and stops
        // at the first one.
        for (int i = 0; i < 300 && level.getEntitiesOfClass(DivineSpearEntity.class, around).isEmpty(); i++) {
            TestServer.tick(1);
        }
        assertEquals(player, boss.getTarget());
        assertFalse(level.getEntitiesOfClass(DivineSpearEntity.class, around).isEmpty());
        // The boss and spears are cleared, and the player brought back, so the last summons face
        // neither a living boss nor a stray spear.
        boss.discard();
        level.getEntitiesOfClass(DivineSpearEntity.class, around).forEach(Entity::discard);
        player.teleportTo(3100.5, 64, 0.5);

        // The limit now equals the count after one summon, so no further summon is allowed.
        summonLimit(level, count + 1);
        assertNull(summon(player, altar));
        assertEquals("The seal of Valerius is broken: it cannot be summoned again", lastMessage(player));
        // With the limit at 0 the summon goes through and counts, bringing the total to count + 2.
        // The boss is discarded at once.
        summonLimit(level, 0);
        summon(player, altar).discard();
        assertEquals(count + 2, data.getCount("war"));
    }

    /**
     * Forces MYTHIC rarity and exactly the given effects onto the tool, skipping the roll, and
     * puts it in the main hand. It returns the same stack so callers can read its durability
     * afterwards.
     */
    private static ItemStack held(ServerPlayer player, ItemStack tool, ItemEffect... effects) {
        tool.set(ModDataComponents.RARITY.get(), ItemRarity.MYTHIC);
        tool.set(ModDataComponents.EFFECTS.get(), List.of(effects));
        player.setItemInHand(InteractionHand.MAIN_HAND, tool);
        return tool;
    }

    /**
     * Returns the first inventory slot holding the item. It throws an AssertionError so a missing
     * item fails the test with that message.
     */
    private static ItemStack find(ServerPlayer player, Item item) {
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            if (player.getInventory().getItem(i).is(item)) return player.getInventory().getItem(i);
        }
        throw new AssertionError(item + " not in the inventory");
    }

    @Test
    void forgeCraftedToolsRollRarityAndEffectsShownInTheirTooltip() {
        ServerPlayer player = TestServer.loginClient("LoSmith", 0);
        Minecraft.getInstance().setScreen(null);
        player.getInventory().clearContent();
        // Nothing in this version opens the forge; the flag is set as the roll reads it.
        player.getPersistentData().putBoolean("gimr_forge_open", true);
        // The craft only puts the sword in the inventory. The tick that follows runs the roll
        // before the sword is read.
        StandInHost.craft(player, new ItemStack(Items.DIAMOND_SWORD));
        TestServer.tick(1);
        ItemStack sword = find(player, Items.DIAMOND_SWORD);
        ItemRarity rarity = sword.get(ModDataComponents.RARITY.get());
        List<ItemEffect> effects = sword.get(ModDataComponents.EFFECTS.get());
        assertNotNull(rarity);
        assertFalse(effects.isEmpty());

        // The tooltip shows the rarity as a "★" line, and each effect as a "◆" name line plus its
        // own description line.
        List<String> tooltip = sword.getTooltipLines(Item.TooltipContext.EMPTY, Minecraft.getInstance().player, TooltipFlag.NORMAL)
                .stream().map(Component::getString).toList();
        assertTrue(tooltip.contains("★ " + rarity.getDisplayName()), tooltip.toString());
        for (ItemEffect effect : effects) {
            assertTrue(tooltip.contains("◆ " + effect.getDisplayName()) && tooltip.contains(effect.getDescription()), tooltip.toString());
        }

        // Without the flag, a crafted tool gets no rarity component at all.
        player.getPersistentData().remove("gimr_forge_open");
        StandInHost.craft(player, new ItemStack(Items.IRON_PICKAXE));
        TestServer.tick(1);
        assertFalse(find(player, Items.IRON_PICKAXE).has(ModDataComponents.RARITY.get()));
    }

    @Test
    void rollsStayWithinTheRarityTableAndTheToolKind() {
        // Posts the crafted event straight to the bus 400 times, alternating swords (even i) and
        // pickaxes. The roll then acts on each stack in place, with no tick needed.
        ServerPlayer player = TestServer.login("LoRoller", 0);
        player.getPersistentData().putBoolean("gimr_forge_open", true);
        Map<ItemRarity, Integer> counts = new EnumMap<>(ItemRarity.class);
        for (int i = 0; i < 400; i++) {
            boolean weapon = i % 2 == 0;
            ItemStack stack = new ItemStack(weapon ? Items.IRON_SWORD : Items.IRON_PICKAXE);
            NeoForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, stack));
            ItemRarity rarity = stack.get(ModDataComponents.RARITY.get());
            List<ItemEffect> effects = stack.get(ModDataComponents.EFFECTS.get());
            counts.merge(rarity, 1, Integer::sum);
            // Effect slots by rarity: MYTHIC 3, EPIC 2, any other 1. Each roll must fill at least
            // one slot and never repeat an effect, which the Set size check catches.
            int slots = rarity == ItemRarity.MYTHIC ? 3 : rarity == ItemRarity.EPIC ? 2 : 1;
            assertTrue(!effects.isEmpty() && effects.size() <= slots && effects.size() == Set.copyOf(effects).size(), rarity + " " + effects);
            for (ItemEffect effect : effects) {
                // Every effect comes from its stack's own rarity tier and suits the kind of tool,
                // weapon or not.
                assertEquals(rarity, effect.getRarity());
                assertTrue(weapon ? effect.fitsWeapon() : effect.fitsTool(), effect.toString());
            }
        }
        // Of 400 rolls, more than 180 (45%) must be COMMON and fewer than 25 (6.25%) MYTHIC.
        assertTrue(counts.get(ItemRarity.COMMON) > 180 && counts.getOrDefault(ItemRarity.MYTHIC, 0) < 25, counts.toString());

        ItemStack rolled = held(player, new ItemStack(Items.IRON_SWORD), ItemEffect.CATACLYSM);
        ItemStack bread = new ItemStack(Items.BREAD);
        // A stack that already has effects keeps them when the event fires again, and bread, which
        // is not a tool, gets no rarity.
        NeoForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, rolled));
        NeoForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, bread));
        assertEquals(List.of(ItemEffect.CATACLYSM), rolled.get(ModDataComponents.EFFECTS.get()));
        assertFalse(bread.has(ModDataComponents.RARITY.get()));
        player.getPersistentData().remove("gimr_forge_open");
        TestServer.tick(1); // the tick after a craft looks for the crafted item once
    }

    @Test
    void weaponEffectsActOnHitsAndKills() {
        ServerPlayer player = TestServer.login("LoFighter", 0);
        player.teleportTo(3300.5, 64, 0.5);
        // An explosive hit hurts what stands around the target, and its blast sets off no blast of its own.
        held(player, new ItemStack(Items.IRON_SWORD), ItemEffect.CATACLYSM);
        // Player faces +z, so the target stands 2 blocks ahead and the bystander 2 blocks to its
        // side.
        LivingEntity target = goblin(player, 0, 2);
        LivingEntity beside = goblin(player, 2, 2);
        StandInHost.attack(player, target);
        assertTrue(beside.getHealth() < 20 && target.getHealth() < 20);

        // Chain lightning arcs to at most three others.
        held(player, new ItemStack(Items.IRON_SWORD), ItemEffect.STORMCALLER);
        // Four more goblins within a couple of blocks of the target. With the bystander, five
        // could be struck, and the count must come to exactly three.
        List<LivingEntity> around = List.of(goblin(player, -1, 3), goblin(player, 1, 3), goblin(player, -1, 1), goblin(player, 1, 1));
        float before = beside.getHealth();
        StandInHost.attack(player, target);
        // The bystander was already hurt by the blast, so it is counted only if its health fell
        // again after this hit.
        long arced = around.stream().filter(g -> g.getHealth() < 20).count() + (beside.getHealth() < before ? 1 : 0);
        assertEquals(3, arced);

        // Flat damage kills, and the kill heals 40% of max health.
        held(player, new ItemStack(Items.IRON_SWORD), ItemEffect.VOID_TOUCH, ItemEffect.SOUL_DEVOURER);
        // Health 5 leaves room to see the heal. With a 20-health maximum the kill should bring it
        // to 5 + 8 = 13.
        player.setHealth(5);
        StandInHost.attack(player, target);
        assertTrue(target.isDeadOrDying());
        assertEquals(5 + player.getMaxHealth() * 0.4f, player.getHealth(), 0.01f);

        // A forged crit effect adds its percent to the holder's crit chance.
        TestServer.tick(1);
        int without = CritHandler.getCritChance(player);
        held(player, new ItemStack(Items.IRON_SWORD), ItemEffect.CRITICAL);
        TestServer.tick(1);
        assertEquals(without + 8, CritHandler.getCritChance(player));
        around.forEach(LivingEntity::discard);
        beside.discard();
    }

    @Test
    void toolEffectsActOnMining() {
        ServerPlayer player = TestServer.login("LoMiner", 0);
        player.teleportTo(3400.5, 64, 0.5);
        ServerLevel level = player.serverLevel();
        // Area break takes the connected blocks of the same kind, up to its size.
        BlockPos origin = new BlockPos(3400, 70, 5);
        // Five connected coal ores eastward from the origin, plus one at west(3), which is cut off
        // by the air between them.
        for (int i = 0; i < 5; i++) level.setBlock(origin.east(i), Blocks.COAL_ORE.defaultBlockState(), 3);
        level.setBlock(origin.west(3), Blocks.COAL_ORE.defaultBlockState(), 3);
        ItemStack pickaxe = held(player, new ItemStack(Items.DIAMOND_PICKAXE), ItemEffect.WORLDBREAKER);
        int damage = pickaxe.getDamageValue();
        StandInHost.breakBlock(player, origin);
        for (int i = 0; i < 5; i++) assertTrue(level.getBlockState(origin.east(i)).isAir());
        assertTrue(level.getBlockState(origin.west(3)).is(Blocks.COAL_ORE));
        // Four extra blocks broken, so at least one durability point each beyond the usual wear.
        assertTrue(pickaxe.getDamageValue() >= damage + 4);
        for (int i = 0; i < 5; i++) level.setBlock(origin.east(i), Blocks.COAL_ORE.defaultBlockState(), 3);
        held(player, new ItemStack(Items.DIAMOND_PICKAXE), ItemEffect.TRENCH_DIGGER);
        StandInHost.breakBlock(player, origin);
        // Of the four ores east of the origin, two remain, so the trench break takes two besides
        // the origin along this row.
        assertEquals(2, IntStream.range(1, 5).filter(i -> !level.getBlockState(origin.east(i)).isAir()).count());

        // Drops: silk touch keeps the block itself; a big fortune doubles them.
        BlockPos leaves = new BlockPos(3405, 70, 9);
        // Peach leaves drop only themselves here because of the silk-touch effect.
        level.setBlock(leaves, ModBlocks.PEACH_LEAVES.get().defaultBlockState(), 3);
        held(player, new ItemStack(Items.DIAMOND_PICKAXE), ItemEffect.DELICATE);
        StandInHost.breakBlock(player, leaves);
        assertEquals(List.of("1 gimrstowerattack:peach_leaves"), dropsAt(level, leaves));
        BlockPos planks = new BlockPos(3410, 70, 9);
        level.setBlock(planks, Blocks.OAK_PLANKS.defaultBlockState(), 3);
        held(player, new ItemStack(Items.DIAMOND_PICKAXE), ItemEffect.LUCKY_GOD);
        StandInHost.breakBlock(player, planks);
        // LUCKY_GOD gives two planks where one block breaks, double the single plank it drops
        // otherwise.
        assertEquals(List.of("1 minecraft:oak_planks", "1 minecraft:oak_planks"), dropsAt(level, planks));

        // Mining speed effects compound.
        held(player, new ItemStack(Items.DIAMOND_PICKAXE), ItemEffect.EFFICIENT, ItemEffect.HANDY);
        // The event starts from speed 2.0. EFFICIENT and HANDY multiply in turn (+10%, then +8%),
        // giving 2.376, not the 2.36 they would give added together.
        PlayerEvent.BreakSpeed speed = NeoForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(player, Blocks.STONE.defaultBlockState(), 2.0f, origin));
        assertEquals(2.0f * 1.10f * 1.08f, speed.getNewSpeed(), 0.001f);
    }

    /**
     * Describes each item entity within a block of the position by its stack's toString, which
     * these tests compare as "count namespace:id".
     */
    private static List<String> dropsAt(ServerLevel level, BlockPos pos) {
        return level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1)).stream().map(e -> e.getItem().toString()).toList();
    }
}
