/*
 * Defines the five rarity tiers, each carrying a string id, a roll weight, a tooltip color, a
 * display name and two numeric tuning values. The id is the serialized form for both the saved
 * CODEC and the network STREAM_CODEC, and byId maps an id back with COMMON as the fallback.
 */
package com.ralvora.towers_attack.loot;

import com.mojang.serialization.Codec;

import net.minecraft.ChatFormatting;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.StringRepresentable;

/**
 * Rarity tier for loot-generated items. Stored as a custom data component
 * on itemstacks.
 *
 * Weights determine roll chances — higher tier (closer to MYTHIC)
 * means lower chance.
 */
public enum ItemRarity implements StringRepresentable {
    /**
     * Weights sum to 100 and the rarity roll walks constants in declaration order, so a roll of
     * 0–59 gives COMMON, 60–84 UNCOMMON, 85–94 RARE, 95–98 EPIC and 99 MYTHIC; reordering
     * constants shifts those ranges.
     */
    COMMON("common", 60, 0xFFAAAAAA, "Common", 1.0d, 0.2d),
    UNCOMMON("uncommon", 25, 0xFF55FF55, "Uncommon", 1.1d, 0.3d),
    RARE("rare", 10, 0xFF55AAFF, "Rare", 1.25d, 0.45d),
    EPIC("epic", 4, 0xFFAA55FF, "Epic", 1.5d, 0.65d),
    MYTHIC("mythic", 1, 0xFFFF5555, "Mythic", 2.0d, 0.9d);

    public static final Codec<ItemRarity> CODEC = StringRepresentable.fromEnum(ItemRarity::values);
    /**
     * The network form sends the id string, so an unknown id arriving from the other side decodes
     * as COMMON instead of failing.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemRarity> STREAM_CODEC = StreamCodec.of(
            (buf, rarity) -> buf.writeUtf(rarity.id),
            buf -> byId(buf.readUtf())
    );

    private final String id;
    private final int weight;     // relative weight for rolling
    private final int color;      // text color for tooltip
    private final String displayName;
    private final double statMultiplier;
    private final double effectChance;

    ItemRarity(String id, int weight, int color, String displayName,
               double statMultiplier, double effectChance) {
        this.id = id;
        this.weight = weight;
        this.color = color;
        this.displayName = displayName;
        this.statMultiplier = statMultiplier;
        this.effectChance = effectChance;
    }

    public String getId() { return id; }
    public int getWeight() { return weight; }
    public int getColor() { return color; }
    public String getDisplayName() { return displayName; }
    public double getStatMultiplier() { return statMultiplier; }
    public double getEffectChance() { return effectChance; }

    /** Chat formatting matching the rarity tier. */
    public ChatFormatting getFormatting() {
        return switch (this) {
            case COMMON -> ChatFormatting.GRAY;
            case UNCOMMON -> ChatFormatting.GREEN;
            case RARE -> ChatFormatting.BLUE;
            case EPIC -> ChatFormatting.LIGHT_PURPLE;
            case MYTHIC -> ChatFormatting.RED;
        };
    }

    /**
     * getComponent styles with these fixed ChatFormatting colors rather than the color field,
     * which the tooltip code reads through getColor.
     */
    public Component getComponent() {
        return Component.literal(displayName).withStyle(getFormatting());
    }

    @Override
    public String getSerializedName() { return id; }

    public static ItemRarity byId(String id) {
        for (ItemRarity r : values()) {
            if (r.id.equals(id)) return r;
        }
        return COMMON;
    }
}
