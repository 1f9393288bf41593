package com.ralvora.towers_attack.loot;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Custom data components for tower-loot items.
 *
 * <ul>
 *   <li><b>RARITY</b> — which tier this item is ({@link ItemRarity})</li>
 *   <li><b>EFFECTS</b> — list of non-vanilla effects ({@link ItemEffect})</li>
 * </ul>
 *
 * Components need CODEC and STREAM_CODEC so they can be
 * serialized to NBT and synced over the network.
 */
public final class ModDataComponents {

    /**
     * This namespace matches the modid the event subscribers use.
     */
    public static final DeferredRegister<DataComponentType<?>> COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "gimrstowerattack");

    /** The rarity tier of a loot item. */
    public static final Supplier<DataComponentType<ItemRarity>> RARITY =
            COMPONENTS.register("rarity", () -> DataComponentType.<ItemRarity>builder()
                    .persistent(ItemRarity.CODEC)
                    .networkSynchronized(ItemRarity.STREAM_CODEC)
                    .build());

    /**
     * Ordered list of effects applied to this item, rolled based on
     * the item's rarity.
     *
     * Order matters: effects are processed top-to-bottom in handlers.
     */
    public static final Supplier<DataComponentType<List<ItemEffect>>> EFFECTS =
            COMPONENTS.register("effects", () -> DataComponentType.<List<ItemEffect>>builder()
                    .persistent(ItemEffect.CODEC.listOf())
                    .networkSynchronized(ItemEffect.STREAM_CODEC.apply(ByteBufCodecs.list()))
                    .build());

    /**
     * Both components are persistent and network-synchronized. Stamps survive saving and reach the
     * client, where the tooltip handler reads them.
     */
    private ModDataComponents() {}

    /**
     * Must run on the mod event bus during setup, before RARITY.get() or EFFECTS.get() is called.
     */
    public static void register(IEventBus modEventBus) {
        COMPONENTS.register(modEventBus);
    }
}
