package com.ralvora.towers_attack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.race.Race;
import com.ralvora.towers_attack.titles.TitleManager;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.loading.StandInLoader;

import org.junit.jupiter.api.Test;

/** Job A1: the mod loads through the host's loader and its parts are in place at server start. */
class ModLoadsTest {

    @Test
    void registersRulesAndTitlesAreReadyAfterStart() {
        MinecraftServer server = TestServer.get();
        assertTrue(StandInLoader.modInstance() instanceof towers_attack);

        assertFalse(ModAttachments.ATTACHMENT_TYPES.getEntries().isEmpty());
        ModAttachments.ATTACHMENT_TYPES.getEntries().forEach(h -> assertTrue(h.isBound(), h.getId().toString()));

        assertEquals(20, server.getGameRules().getInt(com.ralvora.towers_attack.world.ModGameRules.MANA_BASE_MAX));
        assertEquals(1, server.getGameRules().getInt(com.ralvora.towers_attack.boss.ModGameRules.BOSS_SUMMON_LIMIT));

        assertFalse(TitleManager.all().isEmpty(), "titles are loaded when the server starts");
        assertTrue(server.getServerDirectory().resolve("config/gimrstowerattack/titles").toFile().isDirectory());
    }

    @Test
    void attachmentsSurviveRespawn() {
        ServerPlayer player = TestServer.login("Respawner", 0);
        player.setData(ModAttachments.RACE, Race.values()[1]);
        player.setData(ModAttachments.GRAND_POINTS, 1234);
        player.hurt(player.damageSources().magic(), 1000f);
        assertTrue(player.isDeadOrDying());

        ServerPlayer back = TestServer.get().respawn(player);
        assertEquals(Race.values()[1], back.getData(ModAttachments.RACE));
        assertEquals(1234, back.getData(ModAttachments.GRAND_POINTS));
    }
}
