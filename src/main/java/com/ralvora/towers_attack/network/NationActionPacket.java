/*
 * Carries a nation command from a client to the server as an action name plus an optional target
 * UUID string, and applies it to the sender's nation on the server thread. The handler looks up
 * the sender's nation once and then branches. A join request needs a sender with no nation, and
 * every other action needs membership. Each action checks the sender's rank before changing
 * NationManager state. Changes end with manager.setDirty() and NationSyncHandler.sync, so the data
 * is saved and the sender's menu refreshes. Actions that name another player fall through to a
 * shared target-parsing path and a switch at the end.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.money.MoneyData;
import com.ralvora.towers_attack.nation.Nation;
import com.ralvora.towers_attack.nation.NationManager;
import com.ralvora.towers_attack.nation.PersonalClaimsManager;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * targetUuid is read only by PROMOTE, DEMOTE, KICK, ACCEPT_JOIN and DENY_JOIN; every other action
 * returns before it is looked at, so those may send any string, such as an empty one.
 */
public record NationActionPacket(Action action, String targetUuid) implements CustomPacketPayload {
    public enum Action { 
        CLAIM, UNCLAIM, TAX_UP, TAX_DOWN, PROMOTE, DEMOTE, KICK, UPGRADE, 
        REQUEST_JOIN, ACCEPT_JOIN, DENY_JOIN, LEAVE, DISBAND, DEPOSIT 
    }
    public static final Type<NationActionPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "nation_action"));
    /**
     * The action travels as its enum name, so decoding with Action.valueOf needs the exact
     * constant name, and renaming a constant changes what goes over the wire.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, NationActionPacket> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.STRING_UTF8, p -> p.action().name(),
        ByteBufCodecs.STRING_UTF8, NationActionPacket::targetUuid,
        (act, uuid) -> new NationActionPacket(Action.valueOf(act), uuid)
    );
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(NationActionPacket packet, IPayloadContext context) {
        // enqueueWork moves the body onto the main server thread, where NationManager and player
        // state are read and changed.
        context.enqueueWork(() -> {
            // Only a server-side sender is handled; anything else is ignored.
            if (!(context.player() instanceof ServerPlayer player)) return;
            NationManager manager = NationManager.get(player.server);
            Nation nation = manager.getNationByPlayer(player.getUUID());

            // This is handled before the membership check because it needs a sender with no
            // nation. The request goes to the nation owning the chunk the sender stands in, and
            // nothing happens on unclaimed ground.
            if (packet.action() == Action.REQUEST_JOIN) {
                if (nation != null) return;
                ChunkPos cp = new ChunkPos(player.blockPosition());
                Nation target = manager.getNationByChunk(cp.toLong());
                if (target != null) {
                    target.getJoinRequests().add(player.getUUID());
                    manager.setDirty();
                    player.displayClientMessage(Component.literal("§aRequest sent to join " + target.getName() + "!"), true);
                    NationSyncHandler.sync(player);
                }
                return;
            }

            // From here on the sender must belong to a nation; cp and the sender's rank r are
            // shared by the branches below.
            if (nation == null) return;
            ChunkPos cp = new ChunkPos(player.blockPosition());
            Nation.NationRank r = nation.getRank(player.getUUID());

            if (packet.action() == Action.DEPOSIT) {
                // The treasury is credited only if the 1,000 chips were taken from the sender, so
                // a failed spend leaves both untouched and marks nothing dirty.
                if (MoneyData.trySpend(player, 1000L)) {
                    nation.addTreasury(1000L);
                    manager.setDirty();
                    player.displayClientMessage(Component.literal("§aDeposited 1,000 Chips to the Nation Treasury."), true);
                    NationSyncHandler.sync(player);
                } else {
                    player.displayClientMessage(Component.literal("§cYou need 1,000 Chips to deposit!"), true);
                }
                return;
            }

            if (packet.action() == Action.LEAVE) {
                // The KING is refused here and pointed to disbanding; any other rank is simply
                // removed from the member map.
                if (r == Nation.NationRank.KING) {
                    player.displayClientMessage(Component.literal("§cYou are the King! You must use 'Disband Nation' or abdicate first."), true);
                    return;
                }
                nation.getMembers().remove(player.getUUID());
                player.displayClientMessage(Component.literal("§aYou have left " + nation.getName() + "."), false);
                manager.setDirty();
                NationSyncHandler.sync(player);
                return;
            }

            if (packet.action() == Action.DISBAND) {
                if (r != Nation.NationRank.KING) {
                    player.displayClientMessage(Component.literal("§cOnly the King can disband the nation!"), true);
                    return;
                }
                // Members are told before deleteNation runs, while the nation still lists them;
                // members who are offline get no message.
                for (UUID uuid : nation.getMembers().keySet()) {
                    ServerPlayer member = player.server.getPlayerList().getPlayer(uuid);
                    if (member != null) {
                        member.displayClientMessage(Component.literal("§cThe nation " + nation.getName() + " has been disbanded by the King."), false);
                    }
                }
                manager.deleteNation(nation);
                player.displayClientMessage(Component.literal("§cYou have disbanded " + nation.getName() + "."), false);
                NationSyncHandler.sync(player);
                return;
            }

            if (packet.action() == Action.CLAIM || packet.action() == Action.UNCLAIM) {
                // Both act on the chunk the sender stands in. A claim costs 5,000 from the
                // treasury; with less, or on a personal claim, it is skipped without a message but
                // still marked dirty and resynced.
                if (!r.isTopRank()) return;
                if (packet.action() == Action.CLAIM && nation.getTreasury() >= 5000L
                        && PersonalClaimsManager.get(player.serverLevel()).getOwner(cp.toLong()) == null) {
                    nation.addTreasury(-5000L); manager.claimChunk(nation, cp.toLong());
                } else if (packet.action() == Action.UNCLAIM) manager.unclaimChunk(nation, cp.toLong());
                manager.setDirty(); NationSyncHandler.sync(player); return;
            }
            if (packet.action() == Action.TAX_UP || packet.action() == Action.TAX_DOWN) {
                // Tax moves in steps of 10 and never drops below 0: at 5, TAX_DOWN gives max(0,
                // -5) = 0.
                if (r != Nation.NationRank.KING) return;
                if (packet.action() == Action.TAX_UP) nation.setTaxAmount(nation.getTaxAmount() + 10);
                else nation.setTaxAmount(Math.max(0, nation.getTaxAmount() - 10));
                manager.setDirty(); NationSyncHandler.sync(player); return;
            }
            if (packet.action() == Action.UPGRADE) {
                if (r != Nation.NationRank.KING) return;
                // The price grows with the level. At level 3 it costs 150,000, and paying it
                // raises the nation to level 4 and announces this to every online player. With too
                // little treasury nothing changes, but the save flag and sync still run.
                long cost = nation.getLevel() * 50000L;
                if (nation.getTreasury() >= cost) { nation.addTreasury(-cost); nation.setLevel(nation.getLevel() + 1); player.server.getPlayerList().broadcastSystemMessage(Component.literal("§6§l[!] " + nation.getName() + " has reached Level " + nation.getLevel() + "!"), false); }
                manager.setDirty(); NationSyncHandler.sync(player); return;
            }
            // Target actions need a UUID; an empty or malformed string ends the handler without
            // saving or syncing.
            if (packet.targetUuid().isEmpty()) return;
            UUID target;
            try {
                target = UUID.fromString(packet.targetUuid());
            } catch (IllegalArgumentException e) {
                return;
            }
            // No target action may act on the sender themself or on the nation's leader.
            if (target.equals(player.getUUID()) || target.equals(nation.getLeaderId())) return;
            // PROMOTE, DEMOTE and KICK need the target to be a member, while ACCEPT_JOIN and
            // DENY_JOIN target players outside the nation and skip this check.
            if ((packet.action() == Action.PROMOTE || packet.action() == Action.DEMOTE || packet.action() == Action.KICK)
                    && !nation.getMembers().containsKey(target)) return;
            Nation.NationRank tr = nation.getRank(target);
            switch (packet.action()) {
                // A KING may change any target that reaches here, but a DUKE only those ranked
                // below DUKE. Promotion is capped at DUKE: a target already at DUKE stays at DUKE,
                // and one a step below moves up to DUKE.
                case PROMOTE: if (r == Nation.NationRank.KING || (r == Nation.NationRank.DUKE && tr.ordinal() < Nation.NationRank.DUKE.ordinal())) nation.getMembers().put(target, Nation.NationRank.values()[Math.min(Nation.NationRank.DUKE.ordinal(), tr.ordinal() + 1)]); break;
                // Demotion uses the same permission test and is floored at COMMONER, so a COMMONER
                // stays a COMMONER.
                case DEMOTE: if (r == Nation.NationRank.KING || (r == Nation.NationRank.DUKE && tr.ordinal() < Nation.NationRank.DUKE.ordinal())) nation.getMembers().put(target, Nation.NationRank.values()[Math.max(Nation.NationRank.COMMONER.ordinal(), tr.ordinal() - 1)]); break;
                // Kicking uses the same permission test, and the removed player is told only if
                // they are online.
                case KICK: if (r == Nation.NationRank.KING || (r == Nation.NationRank.DUKE && tr.ordinal() < Nation.NationRank.DUKE.ordinal())) { nation.getMembers().remove(target); ServerPlayer p = player.server.getPlayerList().getPlayer(target); if (p != null) p.displayClientMessage(Component.literal("§cYou have been kicked from " + nation.getName()), false); } break;
                // The target must still have no nation, since they may have joined another after
                // asking. On acceptance they start as COMMONER and, if online, get their own sync.
                case ACCEPT_JOIN: if (r.isTopRank() && nation.getJoinRequests().contains(target) && manager.getNationByPlayer(target) == null) { nation.getJoinRequests().remove(target); nation.getMembers().put(target, Nation.NationRank.COMMONER); ServerPlayer joiner = player.server.getPlayerList().getPlayer(target); if (joiner != null) { joiner.displayClientMessage(Component.literal("§aYou have been accepted into " + nation.getName() + "!"), false); NationSyncHandler.sync(joiner); } } break;
                case DENY_JOIN: if (r.isTopRank() && nation.getJoinRequests().contains(target)) nation.getJoinRequests().remove(target); break;
                default: break;
            }
            // Every target action ends here, so the save flag and the sender's sync happen even
            // when a permission test failed and nothing changed.
            manager.setDirty(); NationSyncHandler.sync(player);
        });
    }
}
