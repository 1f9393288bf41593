/*
 * Tests races: the first-login pick screen, per-tick passives, the active ability on the race
 * loadout key, evolution stones, the evolution tree and the race and god-slot commands. Each
 * scenario changes race by command or packet and usually ticks once so passives apply. It then
 * checks attachments, attributes, health, mana or the player's latest chat line. Permission levels
 * given at login decide which commands succeed.
 */
package com.ralvora.towers_attack.race;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvora.towers_attack.TestServer;
import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.client.ClientAbilityData;
import com.ralvora.towers_attack.client.gui.RaceSelectScreen;
import com.ralvora.towers_attack.item.ModItems;
import com.ralvora.towers_attack.leveling.ManaEvents;
import com.ralvora.towers_attack.network.PickRacePacket;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.StandInClient;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Picking a race, its passives and active ability, evolution stones, the race commands. */
class RaceTest {

    /**
     * Returns the newest chat line sent to the player; it throws if there is none, because index
     * -1 is out of range.
     */
    private static String last(ServerPlayer player) {
        List<String> all = TestServer.messages(player);
        return all.get(all.size() - 1);
    }

    /**
     * Clicks one pixel inside the top-left corner of the first rendered string equal to the text.
     * A label that is not drawn fails at orElseThrow instead of producing a silent missed click.
     */
    private static void clickText(String text) {
        var drawn = StandInClient.render().getDrawnStrings().stream().filter(s -> s.text().equals(text)).findFirst().orElseThrow();
        StandInClient.click(drawn.x() + 1, drawn.y() + 1);
    }

    @Test
    void firstLoginOpensTheRaceScreenAndConfirmPicksTheRace() {
        ServerPlayer player = TestServer.loginClient("RcPicker", 0);
        assertInstanceOf(RaceSelectScreen.class, Minecraft.getInstance().screen);
        clickText("Elf");
        // Clicking the Elf label only selects it; Confirm sets the race and closes the screen.
        TestServer.clickButton("Confirm");

        assertNull(Minecraft.getInstance().screen);
        assertEquals("Welcome, Elf! Your journey begins.", last(player));
        assertEquals(Race.ELF, player.getData(ModAttachments.RACE));
        assertTrue(player.getData(ModAttachments.RACE_CHOSEN));
        // The vitality bonus is a max-health modifier with id gimrstowerattack:race_vitality_hp
        // and amount 1.0 for the elf. It is present right after the pick, without a tick.
        var vitality = player.getAttribute(Attributes.MAX_HEALTH).getModifier(
                net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "race_vitality_hp"));
        assertEquals(1.0, vitality.amount(), "the elf's vitality is applied at once");

        // With the screen closed, a second pick can only come as a packet; the server refuses it
        // and keeps the elf.
        PacketDistributor.sendToServer(new PickRacePacket("giant"));
        assertEquals("You have already chosen your race.", last(player));
        assertEquals(Race.ELF, player.getData(ModAttachments.RACE));
    }

    @Test
    void racePassivesAreAppliedEachTick() {
        ServerPlayer player = TestServer.login("RcPassive", 2);
        // One tick first lets login passives apply, so the baselines are human values.
        TestServer.tick(1);
        double health = player.getMaxHealth();
        double armor = player.getAttributeValue(Attributes.ARMOR);
        double attack = player.getAttributeValue(Attributes.ATTACK_DAMAGE);
        double speed = player.getAttributeValue(Attributes.MOVEMENT_SPEED);

        TestServer.command(player, "/gimr race set RcPassive giant");
        TestServer.tick(1);
        // Giant, compared to the human baseline: scale 1.5, +15 max health, +7.5 armor, +0.5
        // attack, and speed reduced by a tenth of the base value (for example 0.01 from a 0.1
        // base).
        assertEquals(1.5, player.getAttributeValue(Attributes.SCALE), 1e-6);
        assertEquals(health + 15, player.getMaxHealth(), 1e-6);
        assertEquals(armor + 7.5, player.getAttributeValue(Attributes.ARMOR), 1e-6);
        assertEquals(attack + 0.5, player.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
        double baseSpeed = player.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue();
        assertEquals(speed - 0.1 * baseSpeed, player.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-6);
        assertFalse(player.getAbilities().mayfly);

        TestServer.command(player, "/gimr race set RcPassive harpy");
        TestServer.tick(1);
        // Harpy gains flight as the mayfly ability and a scale of 0.9.
        assertTrue(player.getAbilities().mayfly, "a flying race may fly");
        assertEquals(0.9, player.getAttributeValue(Attributes.SCALE), 1e-6);

        TestServer.command(player, "/gimr race set RcPassive demon");
        TestServer.tick(1);
        // Leaving harpy removes mayfly again on the next tick.
        assertFalse(player.getAbilities().mayfly);
        float before = player.getHealth();
        player.hurt(player.damageSources().onFire(), 4f);
        assertEquals(before, player.getHealth(), "a fire-immune race takes no fire damage");

        TestServer.command(player, "/gimr race set RcPassive human");
        TestServer.tick(1);
        // Back to human, max health and scale match the first baseline, so earlier race modifiers
        // are replaced rather than stacked; fire hurts again.
        assertEquals(health, player.getMaxHealth(), 1e-6);
        assertEquals(1.0, player.getAttributeValue(Attributes.SCALE), 1e-6);
        player.hurt(player.damageSources().onFire(), 4f);
        assertTrue(player.getHealth() < before);
    }

    /**
     * Always sets the race of RcCaster by name, so only that test's player can use it. It ticks so
     * the race applies, sets mana after the change, presses Z, and ticks again so the key's packet
     * is handled.
     */
    private static void pressRaceKey(ServerPlayer player, String race, int mana) {
        TestServer.command(player, "/gimr race set RcCaster " + race);
        TestServer.tick(1);
        ManaEvents.setMana(player, mana);
        StandInClient.pressKey(GLFW.GLFW_KEY_Z);
        TestServer.tick(1);
    }

    @Test
    void raceAbilityRunsFromTheRaceLoadoutKey() {
        ServerPlayer player = TestServer.loginClient("RcCaster", 2);
        Minecraft.getInstance().setScreen(null);
        LivingEntity zombie = EntityType.ZOMBIE.create(player.serverLevel());
        zombie.setPos(player.getX() + 2, player.getY(), player.getZ());
        player.serverLevel().addFreshEntity(zombie);
        // Ctrl + scroll picks the race loadout, whose Z slot is the race ability.
        TestServer.command(player, "/gimr race set RcCaster troll");
        TestServer.tick(1);
        StandInClient.setKeyHeld(GLFW.GLFW_KEY_LEFT_CONTROL, true);
        // Scrolls at most three times with Ctrl held and stops once the active loadout name starts
        // with "Race:", so the loop ends even if no race loadout appears.
        for (int i = 0; i < 3 && !ClientAbilityData.getActive().name.startsWith("Race:"); i++) StandInClient.scroll(1);
        StandInClient.setKeyHeld(GLFW.GLFW_KEY_LEFT_CONTROL, false);
        assertEquals("Race: Troll", ClientAbilityData.getActive().name);

        pressRaceKey(player, "demon", 0);
        assertEquals("Not enough mana.", last(player));

        player.setHealth(4f);
        // Troll at 4 health and 25 mana: healing to 12 is +8, and mana falling to 5 is a cost of
        // 20.
        pressRaceKey(player, "troll", 25);
        assertEquals("Regeneration!", last(player), "a starter race's own ability");
        assertEquals(12f, player.getHealth());
        assertEquals(5, ManaEvents.getMana(player));

        pressRaceKey(player, "sylph_zephyr", 40);
        assertEquals("Cyclone!", last(player), "one of the abilities written for the server");
        // Mana goes from 40 to 20, and the zombie two blocks away loses 5 of its 20 health.
        assertEquals(15f, zombie.getHealth());
        assertEquals(20, ManaEvents.getMana(player));

        // The client forgets troll's cooldown on the race change; the server still refuses.
        pressRaceKey(player, "troll", 25);
        // Switching races does not clear troll's earlier use on the server, so this press is
        // refused.
        assertEquals("Ability on cooldown.", last(player));
        assertEquals(25, ManaEvents.getMana(player), "a refusal costs no mana");

        pressRaceKey(player, "demon", 35);
        // Mana goes from 35 to 20, a cost of 15; the zombie drops from 15 to 3, which is 12
        // damage.
        assertEquals(3f, zombie.getHealth(), "GenericRaceAbility: 12 damage around the caster");
        assertEquals(20, ManaEvents.getMana(player));

        // Sylph's 8-block dash north stops short of a wall 3 blocks ahead instead of passing it.
        player.teleportTo(11000.5, 64, 0.5);
        // Stone two blocks tall at x 11000, z 3 fills the player's column; flag 3 notifies
        // neighbours and clients.
        for (int y = 64; y < 66; y++) player.serverLevel().setBlock(new BlockPos(11000, y, 3), Blocks.STONE.defaultBlockState(), 3);
        pressRaceKey(player, "sylph", 40);
        // The dash starts at z 0.5, runs toward +z and ends at 2.5, the centre of the last free
        // block before the stone.
        assertEquals(2.5, player.getZ(), 1e-9);
    }

    @Test
    void stoneSkinHalvesDamageButNotFireForTenSeconds() {
        ServerPlayer player = TestServer.login("RcStoneSkin", 2);
        TestServer.command(player, "/gimr race set RcStoneSkin dwarf");
        ManaEvents.setMana(player, 20);
        // The ability is activated directly on the server, with no key, loadout or tick after the
        // race change.
        RaceEvents.activateRaceAbility(player);
        // Magic damage skips armor, so the halving comes from stone skin alone: 8 becomes 4, and
        // health goes from 20 to 16.
        player.hurt(player.damageSources().magic(), 8f);
        assertEquals(16f, player.getHealth());
        // Fire is not halved: the full 2 takes health from 16 to 14.
        player.hurt(player.damageSources().onFire(), 2f);
        assertEquals(14f, player.getHealth());
        // After 200 ticks, ten seconds, 2 magic damage lands in full, from 14 to 12.
        TestServer.tick(200);
        player.hurt(player.damageSources().magic(), 2f);
        assertEquals(12f, player.getHealth());
    }

    @Test
    void evolutionStoneOfTheRightTierEvolvesTheRace() {
        ServerPlayer player = TestServer.login("RcEvolver", 2);
        TestServer.command(player, "/gimr race set RcEvolver elf");
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.STONE_T2.get(), 2));
        StandInHost.useItem(player, InteractionHand.MAIN_HAND);
        // Elf is at stage 0 and needs tier 1; the wrong tier is refused and no stone is used.
        assertEquals("Requires a Tier 1 Evolution Stone for this stage.", last(player));
        assertEquals(Race.ELF, player.getData(ModAttachments.RACE));
        assertEquals(2, player.getMainHandItem().getCount());

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.STONE_T1.get(), 2));
        StandInHost.useItem(player, InteractionHand.MAIN_HAND);
        assertEquals("You have evolved into Elf ranger!", last(player));
        assertEquals(Race.ELF_RANGER, player.getData(ModAttachments.RACE));
        // One stone is spent; the ranger now needs tier 2, so the remaining tier 1 stone is
        // refused.
        assertEquals(1, player.getMainHandItem().getCount());
        StandInHost.useItem(player, InteractionHand.MAIN_HAND);
        assertEquals("Requires a Tier 2 Evolution Stone for this stage.", last(player));

        TestServer.command(player, "/gimr race set RcEvolver human");
        StandInHost.useItem(player, InteractionHand.MAIN_HAND);
        // Human has no evolution, and the stone is again kept.
        assertEquals("Your race (Human) has no further evolution.", last(player));
        assertEquals(1, player.getMainHandItem().getCount());
    }

    @Test
    void everyStarterEvolvesThroughTiersOneTwoThree() {
        // Walks each starter three steps. At step n the race is at stage n-1, needs a tier n
        // stone, and its evolution names it as base race.
        for (Race starter : Race.starters()) {
            if (starter == Race.HUMAN) continue;
            Race race = starter;
            for (int tier = 1; tier <= 3; tier++) {
                assertEquals(tier - 1, race.getEvolutionStage(), race.name());
                assertEquals(tier, race.getRequiredStoneTier(), race.name());
                Race next = race.getEvolution();
                assertEquals(race, next.getBaseRace(), next.name());
                race = next;
            }
            // The final form is stage 3 and takes no stone (-1), like human and the god races.
            assertEquals(3, race.getEvolutionStage(), race.name());
            assertEquals(-1, race.getRequiredStoneTier(), race.name());
        }
        assertEquals(-1, Race.HUMAN.getRequiredStoneTier());
        for (Race god : List.of(Race.LUX_IN_TENEBRIS, Race.ELIJAH, Race.THE_WRITER, Race.SHALLTEAR)) {
            assertTrue(god.isCommandOnly());
            assertEquals(-1, god.getRequiredStoneTier());
        }
        // Every race but the god races is reached from a starter exactly once.
        long reachable = java.util.Arrays.stream(Race.values()).filter(r -> r.getEvolutionStage() >= 0).count();
        assertEquals(Race.values().length - 4, reachable);
        assertEquals(Race.starters().length * 4 - 3, reachable);
    }

    @Test
    void raceAndGodSlotCommands() {
        ServerPlayer admin = TestServer.login("RcAdmin", 2);
        ServerPlayer target = TestServer.login("RcTarget", 0);
        // At permission level 2 the admin can set another player's race; race get shows the
        // display name and the ability.
        assertEquals(List.of("Set RcTarget's race to Dwarf."), TestServer.command(admin, "/gimr race set RcTarget dwarf"));
        assertEquals(List.of("RcTarget's race: Dwarf (Stone Skin)"), TestServer.command(target, "/gimr race get"));
        assertEquals(List.of("RcTarget's race: Dwarf (Stone Skin)"), TestServer.command(admin, "/gimr race get RcTarget"));
        assertTrue(TestServer.command(target, "/gimr race list").get(0).startsWith("Races: human, angel, jester,"));
        // God races are refused by race set, and the reply points to the god-slot command.
        assertEquals(List.of("God races are set via /gimr WorldData Override gods set shalltear <player>."),
                TestServer.command(admin, "/gimr race set RcTarget shalltear"));
        // At level 0 this form of the command is not accepted, so the parser reports an incorrect
        // argument and the race stays Dwarf.
        assertTrue(TestServer.command(target, "/gimr race set RcTarget giant").get(0).startsWith("Incorrect argument for command"));
        assertEquals(Race.DWARF, target.getData(ModAttachments.RACE));

        String gods = "/gimr WorldData Override gods ";
        assertTrue(TestServer.command(admin, gods + "available").get(0).contains("shalltear"));
        assertEquals(List.of("Unknown god slot: bogus"), TestServer.command(admin, gods + "set bogus RcTarget"));
        // Assigning a slot replies with two lines, notifies the target, sets the race, and moves
        // the slot from available to taken.
        assertEquals(List.of("Assigned shalltear to RcTarget.", "RcTarget has been granted the divine title: Shalltear"),
                TestServer.command(admin, gods + "set shalltear RcTarget"));
        assertTrue(TestServer.messages(target).contains("You have been granted the divine title of Shalltear."));
        assertEquals(Race.SHALLTEAR, target.getData(ModAttachments.RACE));
        assertFalse(TestServer.command(admin, gods + "available").get(0).contains("shalltear"));
        assertTrue(TestServer.command(admin, gods + "taken").contains("shalltear -> RcTarget"));
        // A slot holds one player: moving it needs a revoke first, and assigning it again to its
        // current holder gets its own reply.
        assertEquals(List.of("Slot shalltear is already held by RcTarget. Revoke first: /gimr WorldData Override gods revoke shalltear"),
                TestServer.command(admin, gods + "set shalltear RcAdmin"));
        assertEquals(List.of("RcTarget already holds shalltear."), TestServer.command(admin, gods + "set shalltear RcTarget"));
        assertTrue(TestServer.command(target, gods + "taken").get(0).startsWith("Incorrect argument for command"));

        // Revoking resets the holder to Human and tells them; revoking an empty slot reports that
        // it is empty.
        assertEquals(List.of("Revoked slot shalltear."), TestServer.command(admin, gods + "revoke shalltear"));
        assertEquals("Your god race has been revoked. You are now Human.", last(target));
        assertEquals(Race.HUMAN, target.getData(ModAttachments.RACE));
        assertEquals(List.of("Slot shalltear is already empty."), TestServer.command(admin, gods + "revoke shalltear"));
    }
}
