package com.ralvora.towers_attack.block;

import com.ralvora.towers_attack.block.custom.BerryBushBlock;
import com.ralvora.towers_attack.block.custom.HerbPlantBlock;
import com.ralvora.towers_attack.block.custom.SealAltarBlock;
import com.ralvora.towers_attack.block.custom.ShopBlock;
import com.ralvora.towers_attack.block.custom.TeaPlantBlock;
import com.ralvora.towers_attack.item.ModItems;
import com.ralvora.towers_attack.worldgen.tree.ModTreeGrowers;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Every block here registers only once BLOCKS is attached to the mod event bus. Each block except
 * the three crops also gets a block item of the same id in ModItems.ITEMS; the crops are planted
 * from their seed items instead.
 */
public class ModBlocks {
    /**
     * The namespace matches ModItems, so a block and its item share an id such as
     * "gimrstowerattack:peach_log".
     */
    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks("gimrstowerattack");

    /**
     * Opens its menu on right-click. ShopBlockEntity is tied to this block, so the shop keeps its
     * owner, price and item while the block stands.
     */
    public static final DeferredBlock<Block> SHOP_BLOCK = registerBlock("shop_block",
            () -> new ShopBlock(BlockBehaviour.Properties.of()
                    .strength(3.0F, 6.0F).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    /**
     * Blast resistance 1200 matches obsidian, so boss fights around the altar cannot blow it up.
     */
    public static final DeferredBlock<Block> SEAL_ALTAR = registerBlock("seal_altar",
            () -> new SealAltarBlock(BlockBehaviour.Properties.of()
                    .strength(5.0F, 1200.0F).requiresCorrectToolForDrops().sound(SoundType.STONE)));

    // --- Peach wood set ---
    /**
     * Logs and wood copy the oak properties. ModBlockStateProvider casts these four to
     * RotatedPillarBlock, so they must stay pillar blocks.
     */
    public static final DeferredBlock<Block> PEACH_LOG = registerBlock("peach_log",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_LOG)));
    public static final DeferredBlock<Block> STRIPPED_PEACH_LOG = registerBlock("stripped_peach_log",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STRIPPED_OAK_LOG)));
    public static final DeferredBlock<Block> PEACH_WOOD = registerBlock("peach_wood",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_WOOD)));
    public static final DeferredBlock<Block> STRIPPED_PEACH_WOOD = registerBlock("stripped_peach_wood",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STRIPPED_OAK_WOOD)));
    public static final DeferredBlock<Block> PEACH_PLANKS = registerBlock("peach_planks",
            () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS)));
    /**
     * Leaves drop saplings and, rarely, peaches through the loot table written by
     * ModBlockLootTableProvider.
     */
    public static final DeferredBlock<Block> PEACH_LEAVES = registerBlock("peach_leaves",
            () -> new LeavesBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_LEAVES)));
    public static final DeferredBlock<Block> PEACH_SAPLING = registerBlock("peach_sapling",
            () -> new SaplingBlock(ModTreeGrowers.PEACHWOOD, BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_SAPLING)));

    // --- Cinnamon wood set ---
    /**
     * Only the cinnamon stripper strips these logs and wood, and stripping is the one source of
     * cinnamon bark.
     */
    public static final DeferredBlock<Block> CINNAMON_LOG = registerBlock("cinnamon_log",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_LOG)));
    public static final DeferredBlock<Block> STRIPPED_CINNAMON_LOG = registerBlock("stripped_cinnamon_log",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STRIPPED_OAK_LOG)));
    public static final DeferredBlock<Block> CINNAMON_WOOD = registerBlock("cinnamon_wood",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_WOOD)));
    public static final DeferredBlock<Block> STRIPPED_CINNAMON_WOOD = registerBlock("stripped_cinnamon_wood",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STRIPPED_OAK_WOOD)));
    public static final DeferredBlock<Block> CINNAMON_PLANKS = registerBlock("cinnamon_planks",
            () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS)));
    public static final DeferredBlock<Block> CINNAMON_LEAVES = registerBlock("cinnamon_leaves",
            () -> new LeavesBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_LEAVES)));
    public static final DeferredBlock<Block> CINNAMON_SAPLING = registerBlock("cinnamon_sapling",
            () -> new SaplingBlock(ModTreeGrowers.CINNAMONWOOD, BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_SAPLING)));

    // --- Crops ---
    /**
     * The crops copy wheat: no collision, random ticks, instant break. They have no block item;
     * ModItems registers the seeds that plant them.
     */
    public static final DeferredBlock<Block> TEA_PLANT = BLOCKS.register("tea_plant",
            () -> new TeaPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.WHEAT)));
    public static final DeferredBlock<Block> HERB_PLANT = BLOCKS.register("herb_plant",
            () -> new HerbPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.WHEAT)));
    public static final DeferredBlock<Block> BERRY_BUSH = BLOCKS.register("berry_bush",
            () -> new BerryBushBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.WHEAT)));

    /**
     * Registers the block and a plain block item under the same name. The item's supplier reads
     * the block, which is fine because blocks register before items.
     */
    private static <T extends Block> DeferredBlock<T> registerBlock(String name, Supplier<T> block) {
        DeferredBlock<T> toReturn = BLOCKS.register(name, block);
        ModItems.ITEMS.register(name, () -> new BlockItem(toReturn.get(), new Item.Properties()));
        return toReturn;
    }

    /**
     * Call this with the mod event bus during construction, or the holders stay unbound.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
