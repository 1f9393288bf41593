/*
 * Lets a player sell a whole inventory slot to a nearby elf for chips. The server checks the
 * sender, the elf entity and an 8-block range, and validates the slot index. It then clears the
 * slot and credits the payout through MoneyData.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.entity.custom.ElfEntity;
import com.ralvora.towers_attack.entity.custom.ElfTrades;
import com.ralvora.towers_attack.money.MoneyData;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sent client -> server to sell an inventory slot to an elf.
 * Converts the entire slot stack into Chips at the elf's sell rate.
 */
public record ElfSellPacket(int elfEntityId, int slotIndex) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<ElfSellPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("towers_attack", "elf_sell"));

    public static final StreamCodec<FriendlyByteBuf, ElfSellPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, p) -> {
                        buf.writeVarInt(p.elfEntityId());
                        buf.writeVarInt(p.slotIndex());
                    },
                    buf -> new ElfSellPacket(buf.readVarInt(), buf.readVarInt()));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ElfSellPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Requests with no server player behind them, or from a level that is not a server
            // level, are dropped.
            if (!(context.player() instanceof ServerPlayer sp)) return;
            if (!(sp.level() instanceof ServerLevel level)) return;

            Entity entity = level.getEntity(packet.elfEntityId());
            if (!(entity instanceof ElfEntity elf)) return;
            if (sp.distanceToSqr(elf) > 64.0) return;

            int slot = packet.slotIndex();
            // The index comes from the client, so anything outside 0 to the container size minus
            // one is ignored rather than read.
            if (slot < 0 || slot >= sp.getInventory().getContainerSize()) return;
            ItemStack stack = sp.getInventory().getItem(slot);
            if (stack.isEmpty()) return;

            // Payout is the per-item sell value times the stack size, so a value of 5 on a stack
            // of 12 pays 60 chips.
            int payout = ElfTrades.sellValueFor(stack) * stack.getCount();
            // The slot is emptied before the chips are credited, and both steps happen in the same
            // main-thread task.
            sp.getInventory().setItem(slot, ItemStack.EMPTY);
            MoneyData.add(sp, payout);
        });
    }
}
