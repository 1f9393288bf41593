/*
 * Defines sapling tree growers that each grow one regular tree from a configured feature key. The
 * empty optionals leave the mega-tree and flower-variant features unset, so only PEACH_KEY or
 * CINNAMON_KEY is ever placed.
 */
package com.ralvora.towers_attack.worldgen.tree;

import com.ralvora.towers_attack.worldgen.ModConfiguredFeatures;

import java.util.Optional;

import net.minecraft.world.level.block.grower.TreeGrower;

/**
 * Tree growers for the saplings added by this mod.
 */
public class ModTreeGrowers {

    public static final TreeGrower PEACHWOOD = new TreeGrower(
            "gimrstowerattack:peachwood",
            Optional.empty(),
            Optional.of(ModConfiguredFeatures.PEACH_KEY),
            Optional.empty()
    );

    public static final TreeGrower CINNAMONWOOD = new TreeGrower(
            "gimrstowerattack:cinnamonwood",
            Optional.empty(),
            Optional.of(ModConfiguredFeatures.CINNAMON_KEY),
            Optional.empty()
    );
}
