/*
 * Lets a player buy one trade from an elf. The client sends the elf's entity id and a trade id. On
 * its main thread the server checks the player, the elf and the distance, and looks the trade up
 * in that elf's list. It then charges chips through MoneyData and gives the player a copy of the
 * result item.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.entity.custom.ElfEntity;
import com.ralvora.towers_attack.entity.custom.ElfTrades;
import com.ralvora.towers_attack.money.MoneyData;

import java.util.List;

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
 * Sent client -> server when the player picks a trade entry in the elf shop.
 */
public record ElfBuyPacket(int elfEntityId, String tradeId) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<ElfBuyPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("towers_attack", "elf_buy"));

    public static final StreamCodec<FriendlyByteBuf, ElfBuyPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, p) -> {
                        buf.writeVarInt(p.elfEntityId());
                        buf.writeUtf(p.tradeId());
                    },
                    buf -> new ElfBuyPacket(buf.readVarInt(), buf.readUtf()));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ElfBuyPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer sp)) return;
            if (!(sp.level() instanceof ServerLevel level)) return;

            Entity entity = level.getEntity(packet.elfEntityId());
            if (!(entity instanceof ElfEntity elf)) return;
            // Compares squared distance, so 64.0 means 8 blocks: a player 7 blocks away (49) may
            // buy, while one 9 blocks away (81) may not.
            if (sp.distanceToSqr(elf) > 64.0) return;

            // Trades are looked up by the elf's UUID, and a trade id the elf does not offer ends
            // the request with no message.
            List<ElfTrades.Trade> trades = ElfTrades.tradesFor(elf.getUUID());
            ElfTrades.Trade trade = trades.stream()
                    .filter(t -> t.id().equals(packet.tradeId()))
                    .findFirst()
                    .orElse(null);
            if (trade == null) return;

            // The item is handed over only after trySpend reports success.
            if (!MoneyData.trySpend(sp, trade.chipCost())) return;

            // The trade's stack is copied so the stored trade entry itself is never given away; if
            // the inventory cannot take the copy, it is dropped by the player.
            ItemStack result = trade.result().copy();
            if (!sp.getInventory().add(result)) sp.drop(result, false);
        });
    }
}
