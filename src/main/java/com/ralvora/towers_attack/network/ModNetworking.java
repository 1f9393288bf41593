/*
 * Registers the mod's custom payloads, binding each payload type to its stream codec and handler
 * and fixing which way it travels. Server-bound registrations let the server decode and handle
 * what clients send, such as the goblin and elf trade requests. Client-bound ones let the client
 * receive state, such as ClassSyncPacket. All registrations share one registrar, so they sit under
 * the same network version, and a new payload must be added here before it is used.
 */
package com.ralvora.towers_attack.network;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Subscribes on the mod event bus because payload registration is a mod-lifecycle event, and the
 * annotation is what lets the static register method be found.
 */
@EventBusSubscriber(modid = "gimrstowerattack", bus = EventBusSubscriber.Bus.MOD)
public class ModNetworking {

    /**
     * Runs during mod loading; each call below names the payload's TYPE, its STREAM_CODEC and its
     * static handle method.
     */
    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // The version string "1" is shared by every payload below; NeoForge compares it between
        // client and server when they negotiate the connection.
        PayloadRegistrar registrar = event.registrar("1");

        // --- Client -> Server ---
        registrar.playToServer(
                AllocateStatPacket.TYPE,
                AllocateStatPacket.STREAM_CODEC,
                AllocateStatPacket::handle
        );

        // Stat resets, like stat allocation above, travel only from client to server.
        registrar.playToServer(
                ResetStatsPacket.TYPE,
                ResetStatsPacket.STREAM_CODEC,
                ResetStatsPacket::handle
        );

        // --- Server -> Client ---
        registrar.playToClient(
                SyncPlayerDataPacket.TYPE,
                SyncPlayerDataPacket.STREAM_CODEC,
                SyncPlayerDataPacket::handle
        );

        // Title data is pushed to the client, alongside the player data sync above.
        registrar.playToClient(
                SyncTitleDataPacket.TYPE,
                SyncTitleDataPacket.STREAM_CODEC,
                SyncTitleDataPacket::handle
        );

        // --- Client -> Server: Abilities ---
        registrar.playToServer(
                ActivateAbilityPacket.TYPE,
                ActivateAbilityPacket.STREAM_CODEC,
                ActivateAbilityPacket::handle
        );

        // --- Client -> Server: Race ---
        registrar.playToServer(
                PickRacePacket.TYPE,
                PickRacePacket.STREAM_CODEC,
                PickRacePacket::handle
        );

        // --- Server -> Client: Open Race GUI ---
        registrar.playToClient(
                OpenRaceSelectPacket.TYPE,
                OpenRaceSelectPacket.STREAM_CODEC,
                OpenRaceSelectPacket::handle
        );

        // --- Client -> Server: Title ---
        registrar.playToServer(
                EquipTitlePacket.TYPE,
                EquipTitlePacket.STREAM_CODEC,
                EquipTitlePacket::handle
        );

        // --- Server -> Client: Race info ---
        registrar.playToClient(
                SyncRacePacket.TYPE,
                SyncRacePacket.STREAM_CODEC,
                SyncRacePacket::handle
        );

        // --- Skill Tree: Client -> Server ---
        registrar.playToServer(
                PurchaseSkillNodePacket.TYPE,
                PurchaseSkillNodePacket.STREAM_CODEC,
                PurchaseSkillNodePacket::handle
        );
        // Skill tree resets are client requests handled on the server.
        registrar.playToServer(
                ResetSkillTreePacket.TYPE,
                ResetSkillTreePacket.STREAM_CODEC,
                ResetSkillTreePacket::handle
        );
        // Skill abilities are activated by a client request that the server decodes.
        registrar.playToServer(
                ActivateSkillAbilityPacket.TYPE,
                ActivateSkillAbilityPacket.STREAM_CODEC,
                ActivateSkillAbilityPacket::handle
        );

        // --- Skill Tree: Server -> Client ---
        registrar.playToClient(
                SyncMoneyPacket.TYPE,
                SyncMoneyPacket.STREAM_CODEC,
                SyncMoneyPacket::handle
        );
        // Skill data, like money, is pushed from server to client.
        registrar.playToClient(
                SyncSkillDataPacket.TYPE,
                SyncSkillDataPacket.STREAM_CODEC,
                SyncSkillDataPacket::handle
        );

        // --- Quests ---
        registrar.playToClient(
                QuestSyncPacket.TYPE,
                QuestSyncPacket.STREAM_CODEC,
                QuestSyncPacket::handle
        );
        // Quest claims flow the other way from quest sync: the client asks and the server handles
        // the claim.
        registrar.playToServer(
                QuestClaimPacket.TYPE,
                QuestClaimPacket.STREAM_CODEC,
                QuestClaimPacket::handle
        );

        // --- Death penalty sync ---
        registrar.playToClient(
                SyncDeathPenaltyPacket.TYPE,
                SyncDeathPenaltyPacket.STREAM_CODEC,
                SyncDeathPenaltyPacket::handle
        );

        // --- Goblin shop trade ---
        registrar.playToServer(
                GoblinBuyPacket.TYPE,
                GoblinBuyPacket.STREAM_CODEC,
                GoblinBuyPacket::handle
        );

        // --- Elf shop trade ---
        registrar.playToServer(
                ElfBuyPacket.TYPE,
                ElfBuyPacket.STREAM_CODEC,
                ElfBuyPacket::handle
        );
        // Selling carries an elf entity id and an inventory slot index, and ElfSellPacket's
        // handler checks both before anything changes.
        registrar.playToServer(
                ElfSellPacket.TYPE,
                ElfSellPacket.STREAM_CODEC,
                ElfSellPacket::handle
        );

        // --- Class system ---
        registrar.playToClient(
                ClassSyncPacket.TYPE,
                ClassSyncPacket.STREAM_CODEC,
                ClassSyncPacket::handle
        );
        // Class choice goes from client to server, while ClassSyncPacket above carries class state
        // to the client.
        registrar.playToServer(
                ClassSelectPacket.TYPE,
                ClassSelectPacket.STREAM_CODEC,
                ClassSelectPacket::handle
        );

        // Class abilities are triggered by a server-bound request.
        registrar.playToServer(
                ActivateClassAbilityPacket.TYPE,
                ActivateClassAbilityPacket.STREAM_CODEC,
                ActivateClassAbilityPacket::handle
        );
        // Class advancement is requested by the client and handled on the server.
        registrar.playToServer(
                ClassAdvancePacket.TYPE,
                ClassAdvancePacket.STREAM_CODEC,
                ClassAdvancePacket::handle
        );
        // Awakening choices are server-bound, while the awakening state and progress below go to
        // the client.
        registrar.playToServer(
                ChooseAwakeningPacket.TYPE,
                ChooseAwakeningPacket.STREAM_CODEC,
                ChooseAwakeningPacket::handle
        );

        // --- Limit change ---
        registrar.playToServer(
                ChangeLimitPacket.TYPE,
                ChangeLimitPacket.STREAM_CODEC,
                ChangeLimitPacket::handle
        );

        // --- Awakening state sync ---
        registrar.playToClient(
                SyncAwakeningPacket.TYPE,
                SyncAwakeningPacket.STREAM_CODEC,
                SyncAwakeningPacket::handle
        );
        // Awakening progress has its own client-bound payload, separate from the awakening state
        // sync.
        registrar.playToClient(
                SyncAwakeningProgressPacket.TYPE,
                SyncAwakeningProgressPacket.STREAM_CODEC,
                SyncAwakeningProgressPacket::handle
        );

        // --- Leaderboard ---
        registrar.playToClient(
                OpenLeaderboardPacket.TYPE,
                OpenLeaderboardPacket.STREAM_CODEC,
                OpenLeaderboardPacket::handle
        );

        // --- Shop actions ---
        registrar.playToServer(
                ShopActionPacket.TYPE,
                ShopActionPacket.STREAM_CODEC,
                ShopActionPacket::handle
        );

        // --- Nations ---
        registrar.playToClient(
                SyncNationPacket.TYPE,
                SyncNationPacket.STREAM_CODEC,
                SyncNationPacket::handle
        );
        // Nation actions and nation menu requests go to the server.
        registrar.playToServer(
                NationActionPacket.TYPE,
                NationActionPacket.STREAM_CODEC,
                NationActionPacket::handle
        );
        registrar.playToServer(
                OpenNationMenuPacket.TYPE,
                OpenNationMenuPacket.STREAM_CODEC,
                OpenNationMenuPacket::handle
        );
        // Nation leaderboard requests go to the server, and SyncNationLeaderboardPacket below
        // carries nation leaderboard data to the client.
        registrar.playToServer(
                OpenNationLeaderboardPacket.TYPE,
                OpenNationLeaderboardPacket.STREAM_CODEC,
                OpenNationLeaderboardPacket::handle
        );
        // Nation leaderboard data is client-bound.
        registrar.playToClient(
                SyncNationLeaderboardPacket.TYPE,
                SyncNationLeaderboardPacket.STREAM_CODEC,
                SyncNationLeaderboardPacket::handle
        );

        // Race abilities are server-bound like class and skill abilities, though they are
        // registered after the nation payloads.
        registrar.playToServer(
                ActivateRaceAbilityPacket.TYPE,
                ActivateRaceAbilityPacket.STREAM_CODEC,
                ActivateRaceAbilityPacket::handle
        );

        // --- Cutscene state sync ---
        registrar.playToClient(
                SyncCutsceneStatePacket.TYPE,
                SyncCutsceneStatePacket.STREAM_CODEC,
                SyncCutsceneStatePacket::handle
        );

        // --- Awakening animation (server -> client) ---
        registrar.playToClient(
                PlayAwakeningAnimationPacket.TYPE,
                PlayAwakeningAnimationPacket.STREAM_CODEC,
                PlayAwakeningAnimationPacket::handle
        );
    }
}
