/*
 * Lists the awakening paths, each with a serialized id, display name and chat colour, with NONE
 * for no path. CODEC and byId turn ids back into constants, and byId falls back to NONE for
 * unknown ids. getRankTitle builds the ordinal rank titles shown in chat and nametags.
 */
package com.ralvora.towers_attack.awakening;

import com.mojang.serialization.Codec;

import net.minecraft.ChatFormatting;
import net.minecraft.util.StringRepresentable;

public enum AwakeningType implements StringRepresentable {
    NONE("none", "None", ChatFormatting.GRAY),
    DEMON_LORD("demon_lord", "Demon Lord", ChatFormatting.DARK_RED),
    HERO("hero", "Hero", ChatFormatting.GOLD),
    SAGE("sage", "Sage", ChatFormatting.AQUA);

    public static final Codec<AwakeningType> CODEC = StringRepresentable.fromEnum(AwakeningType::values);
    private final String id;
    private final String displayName;
    private final ChatFormatting color;

    AwakeningType(String id, String displayName, ChatFormatting color) {
        this.id = id; this.displayName = displayName; this.color = color;
    }
    public String getId() { return id; }
    public String getDisplayName() { return displayName; }
    public ChatFormatting getColor() { return color; }
    @Override public String getSerializedName() { return id; }

    public static AwakeningType byId(String id) {
        for (AwakeningType t : values()) if (t.id.equals(id)) return t;
        return NONE;
    }

    /**
     * Joins an ordinal with the path's word. For example, HERO rank 1 gives "1st Saint", SAGE rank
     * 12 gives "12th Sage" and rank 22 gives "22nd". NONE yields only the ordinal followed by a
     * trailing space.
     */
    public String getRankTitle(int rank) {
        String suffix;
        int mod10 = rank % 10;
        int mod100 = rank % 100;
        // Numbers ending in 11, 12 and 13 take "th" instead of following their last digit.
        if (mod10 == 1 && mod100 != 11) suffix = "st";
        else if (mod10 == 2 && mod100 != 12) suffix = "nd";
        else if (mod10 == 3 && mod100 != 13) suffix = "rd";
        else suffix = "th";

        String pre = switch (this) {
            case DEMON_LORD -> "Star";
            case HERO -> "Saint";
            case SAGE -> "Sage";
            default -> "";
        };
        return rank + suffix + " " + pre;
    }
}
