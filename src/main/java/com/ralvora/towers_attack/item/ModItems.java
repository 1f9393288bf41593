/*
 * Registers the mod's items under the gimrstowerattack namespace through one
 * DeferredRegister.Items and exposes each as a DeferredItem handle that resolves to the real item
 * once registration has run. Every entry is a supplier, so item constructors, attribute builders
 * and the block lookups for seed items run only during the item registry event, not when this
 * class loads. Static fields initialize top to bottom, and every initializer after ITEMS,
 * including those going through registerBook, calls ITEMS.register during class initialization.
 * ALL_SKILL_BOOKS and BOSS_SKILL_BOOKS split the book handles between the creative tabs, and
 * ALL_CREDIT_CARDS groups the four cards.
 */
package com.ralvora.towers_attack.item;

import com.ralvora.towers_attack.block.ModBlocks;
import com.ralvora.towers_attack.entity.ModEntities;
import com.ralvora.towers_attack.item.custom.BeerDrinkItem;
import com.ralvora.towers_attack.item.custom.CinnamonStripperItem;
import com.ralvora.towers_attack.item.custom.CreditCardItem;
import com.ralvora.towers_attack.item.custom.DualBladesItem;
import com.ralvora.towers_attack.item.custom.EvolutionCrystalItem;
import com.ralvora.towers_attack.item.custom.FireballDrinkItem;
import com.ralvora.towers_attack.item.custom.FlashbangItem;
import com.ralvora.towers_attack.item.custom.LowXpScrollItem;
import com.ralvora.towers_attack.item.custom.ScytheItem;
import com.ralvora.towers_attack.item.custom.SealItem;
import com.ralvora.towers_attack.item.custom.SkillBookItem;
import com.ralvora.towers_attack.item.custom.SwordOfWarItem;
import com.ralvora.towers_attack.item.custom.Tea;

import java.util.List;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    /**
     * Declared before every other field because the field initializers and registerBook below use
     * it while the class initializes.
     */
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("gimrstowerattack");

    /**
     * All four scroll tiers use LowXpScrollItem and differ only by id and the int passed to its
     * constructor: 50, 150, 400 and 1000 from low to god tier; each stacks to 64.
     */
    public static final DeferredItem<LowXpScrollItem> LOWXPSCROLL = ITEMS.register("lowxpscroll",
            () -> new LowXpScrollItem(new Item.Properties().stacksTo(64), 50));
    public static final DeferredItem<LowXpScrollItem> MIDXPSCROLL = ITEMS.register("midxpscroll",
            () -> new LowXpScrollItem(new Item.Properties().stacksTo(64), 150));
    public static final DeferredItem<LowXpScrollItem> HIGHXPSCROLL = ITEMS.register("highxpscroll",
            () -> new LowXpScrollItem(new Item.Properties().stacksTo(64), 400));
    public static final DeferredItem<LowXpScrollItem> GODXPSCROLL = ITEMS.register("godxpscroll",
            () -> new LowXpScrollItem(new Item.Properties().stacksTo(64), 1000));

    /**
     * The three relics are plain Item instances with a stack size of 1 and EPIC rarity;
     * fireResistant on the crown and blade keeps their dropped entities from burning up in fire or
     * lava, while the eye has no such flag.
     */
    public static final DeferredItem<Item> CROWN_OF_THE_ABYSS = ITEMS.register("crown_of_the_abyss",
            () -> new Item(new Item.Properties().stacksTo(1).rarity(net.minecraft.world.item.Rarity.EPIC).fireResistant()));
    public static final DeferredItem<Item> BLADE_OF_THE_MARTYR = ITEMS.register("blade_of_the_martyr",
            () -> new Item(new Item.Properties().stacksTo(1).rarity(net.minecraft.world.item.Rarity.EPIC).fireResistant()));
    public static final DeferredItem<Item> EYE_OF_ETERNITY = ITEMS.register("eye_of_eternity",
            () -> new Item(new Item.Properties().stacksTo(1).rarity(net.minecraft.world.item.Rarity.EPIC)));

    // Cinnamon items
    public static final DeferredItem<Item> CINNAMON = ITEMS.register("cinnamon",
            () -> new Item(new Item.Properties().stacksTo(32)));
    public static final DeferredItem<Item> CINNAMON_BARK = ITEMS.register("cinnamon_bark",
            () -> new Item(new Item.Properties().stacksTo(32)));
    /**
     * durability(120) gives the tool a maximum damage of 120; how much each use costs is decided
     * by CinnamonStripperItem.
     */
    public static final DeferredItem<Item> CINNAMON_STRIPPER = ITEMS.register("cinnamon_stripper",
            () -> new CinnamonStripperItem(
                    new Item.Properties().durability(120).stacksTo(1)));

    /**
     * Typed as DeferredItem<Item>, so get() returns a plain Item and code needing
     * FireballDrinkItem must cast; BEER_DRINK below follows the same pattern with the same stack
     * size of 4 and RARE rarity.
     */
    public static final DeferredItem<Item> FIREBALL_DRINK = ITEMS.register("fireball_drink",
            () -> new FireballDrinkItem(new Item.Properties().stacksTo(4).rarity(net.minecraft.world.item.Rarity.RARE)));

    public static final DeferredItem<Item> BEER_DRINK = ITEMS.register("beer_drink",
            () -> new BeerDrinkItem(new Item.Properties().stacksTo(4).rarity(net.minecraft.world.item.Rarity.RARE)));

    /**
     * jukeboxPlayable links the disc to the song key from ModJukeboxSongs so a jukebox can play
     * it; the sound and length come from that song's registry entry, not from this item.
     */
    public static final DeferredItem<Item> CRUSADE_OF_WAR_DISC = ITEMS.register("crusade_of_war_disc",
            () -> new Item(new Item.Properties().stacksTo(1).rarity(net.minecraft.world.item.Rarity.RARE)
                    .jukeboxPlayable(ModJukeboxSongs.CRUSADE_OF_WAR)));

    /**
     * Each peach takes its eating behaviour from its own food properties object, PEACH and
     * GOLD_PEACH respectively.
     */
    public static final DeferredItem<Item> PEACH = ITEMS.register("peach",
            () -> new Item(new Item.Properties().food(ModFoodProperties.PEACH)));
    public static final DeferredItem<Item> GOLDEN_PEACH = ITEMS.register("golden_peach",
            () -> new Item(new Item.Properties().food(ModFoodProperties.GOLD_PEACH)));

    /**
     * DeferredSpawnEggItem takes the entity handle rather than a resolved entity type, so the egg
     * can be built without the entity being looked up first; the two hex ints are the egg's base
     * and spot colors in 0xRRGGBB form, and the goblin and elf eggs share the same second color.
     */
    public static final DeferredItem<Item> GOBLIN_SPAWN_EGG = ITEMS.register("goblin_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntities.GOBLIN, 0x419B1B, 0x216802, new Item.Properties()));
    public static final DeferredItem<Item> VALERIUS_SPAWN_EGG = ITEMS.register("valerius_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntities.VALERIUS, 0xE3D811, 0xC6D1BF, new Item.Properties()));

    public static final DeferredItem<Item> ELF_SPAWN_EGG = ITEMS.register("elf_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntities.ELF, 0xF8EEDA, 0x216802, new Item.Properties()));

    public static final DeferredItem<Item> KEY_OF_WAR = ITEMS.register("key_of_war",
            () -> new Item(new Item.Properties().rarity(net.minecraft.world.item.Rarity.EPIC).stacksTo(1).fireResistant()));

    /**
     * Attack modifiers come from each weapon class's static createAttributes and are stored in the
     * item properties at construction; changing damage or speed means editing that method, not
     * this entry.
     */
    public static final DeferredItem<DualBladesItem> DUAL_BLADES = ITEMS.register("dual_blades",
            () -> new DualBladesItem(
                    new Item.Properties()
                            .fireResistant()
                            .attributes(DualBladesItem.createAttributes())
                            .rarity(net.minecraft.world.item.Rarity.EPIC))
    );

    public static final DeferredItem<ScytheItem> SCYTHE = ITEMS.register("scythe",
            () -> new ScytheItem(
                    new Item.Properties()
                            .fireResistant()
                            .attributes(ScytheItem.createAttributes())
                            .rarity(net.minecraft.world.item.Rarity.EPIC))
    );

    public static final DeferredItem<SwordOfWarItem> SWORD_OF_WAR = ITEMS.register("sword_of_war",
            () -> new SwordOfWarItem(
                    new Item.Properties()
                            .fireResistant()
                            .attributes(SwordOfWarItem.createAttributes())
                            .rarity(net.minecraft.world.item.Rarity.EPIC))
    );

    public static final DeferredItem<SealItem> SEAL_OF_WAR = ITEMS.register("seal_of_war",
            () -> new SealItem(
                    new Item.Properties().stacksTo(1).rarity(net.minecraft.world.item.Rarity.EPIC),
                    "Valerius"));

    /**
     * Up to 8 flashbangs fit in one stack, the only EPIC item in this class allowed more than one
     * per stack.
     */
    public static final DeferredItem<FlashbangItem> FLASHBANG = ITEMS.register("flashbang",
            () -> new FlashbangItem(
                    new Item.Properties().stacksTo(8).rarity(net.minecraft.world.item.Rarity.EPIC)));

    // --- Credit Cards ---
    public static final DeferredItem<CreditCardItem> CREDIT_CARD = ITEMS.register("credit_card",
            () -> new CreditCardItem(new Item.Properties().stacksTo(1).fireResistant()));
    /**
     * All four cards are CreditCardItem instances with identical properties, so in this class they
     * differ only by registry id.
     */
    public static final DeferredItem<CreditCardItem> CREDIT_CARD_GOLD = ITEMS.register("credit_card_gold",
            () -> new CreditCardItem(new Item.Properties().stacksTo(1).fireResistant()));
    public static final DeferredItem<CreditCardItem> CREDIT_CARD_CYAN = ITEMS.register("credit_card_cyan",
            () -> new CreditCardItem(new Item.Properties().stacksTo(1).fireResistant()));
    public static final DeferredItem<CreditCardItem> CREDIT_CARD_BLACK = ITEMS.register("credit_card_black",
            () -> new CreditCardItem(new Item.Properties().stacksTo(1).fireResistant()));

    /**
     * Builds a new immutable list on each call, in the order plain, gold, cyan, black; changing it
     * throws UnsupportedOperationException, and a fifth card must be added here by hand.
     */
    public static List<DeferredItem<CreditCardItem>> ALL_CREDIT_CARDS() {
        return List.of(CREDIT_CARD, CREDIT_CARD_GOLD, CREDIT_CARD_CYAN, CREDIT_CARD_BLACK);
    }

    // --- Per-tree Skill Books ---
    private static DeferredItem<SkillBookItem> registerBook(String treeId) {
        // The registry id is the tree id plus _book, so fang becomes fang_book, and the same tree
        // id is handed to SkillBookItem; the lambda captures treeId so each book keeps its own.
        // Registering the same tree id twice would give a duplicate name, which DeferredRegister
        // rejects.
        return ITEMS.register(treeId + "_book",
                () -> new SkillBookItem(treeId, new Item.Properties().stacksTo(1).fireResistant()));
    }
    /**
     * Each book is registered as the class loads, in field order, and each call returns its own
     * handle.
     */
    public static final DeferredItem<SkillBookItem> BOOK_FANG       = registerBook("fang");
    public static final DeferredItem<SkillBookItem> BOOK_FRACTURE   = registerBook("fracture");
    public static final DeferredItem<SkillBookItem> BOOK_EDGE       = registerBook("edge");
    public static final DeferredItem<SkillBookItem> BOOK_FIRE       = registerBook("fire");
    public static final DeferredItem<SkillBookItem> BOOK_ICE        = registerBook("ice");
    public static final DeferredItem<SkillBookItem> BOOK_EARTH      = registerBook("earth");
    public static final DeferredItem<SkillBookItem> BOOK_WIND       = registerBook("wind");
    public static final DeferredItem<SkillBookItem> BOOK_SILENT_TIDE = registerBook("silent_tide");
    public static final DeferredItem<SkillBookItem> BOOK_HOLLOW_CROWN = registerBook("hollow_crown");
    public static final DeferredItem<SkillBookItem> BOOK_VOID_DRAKE = registerBook("void_drake");
    public static final DeferredItem<SkillBookItem> BOOK_SERPENT    = registerBook("serpent");
    public static final DeferredItem<SkillBookItem> BOOK_CARTOGRAPHER = registerBook("cartographer");
    public static final DeferredItem<SkillBookItem> BOOK_HALCYON    = registerBook("halcyon");
    public static final DeferredItem<SkillBookItem> BOOK_WARDEN     = registerBook("warden");
    public static final DeferredItem<SkillBookItem> BOOK_UNMADE_SUN = registerBook("unmade_sun");
    public static final DeferredItem<SkillBookItem> BOOK_STORM      = registerBook("storm");
    public static final DeferredItem<SkillBookItem> BOOK_BLOOD      = registerBook("blood");
    public static final DeferredItem<SkillBookItem> BOOK_SHADOW     = registerBook("shadow");
    public static final DeferredItem<SkillBookItem> BOOK_RADIANCE   = registerBook("radiance");
    public static final DeferredItem<SkillBookItem> BOOK_WILDHEART  = registerBook("wildheart");
    public static final DeferredItem<SkillBookItem> BOOK_VENOM      = registerBook("venom");
    public static final DeferredItem<SkillBookItem> BOOK_OATH       = registerBook("oath");
    public static final DeferredItem<SkillBookItem> BOOK_BERSERKER  = registerBook("berserker");
    public static final DeferredItem<SkillBookItem> BOOK_PHANTOM    = registerBook("phantom");
    public static final DeferredItem<SkillBookItem> BOOK_ARCANE     = registerBook("arcane");
    public static final DeferredItem<SkillBookItem> BOOK_FORTUNE    = registerBook("fortune");
    public static final DeferredItem<SkillBookItem> BOOK_HAWKEYE    = registerBook("hawkeye");
    public static final DeferredItem<SkillBookItem> BOOK_SIEGE      = registerBook("siege");
    public static final DeferredItem<SkillBookItem> BOOK_EXECUTIONER = registerBook("executioner");
    public static final DeferredItem<SkillBookItem> BOOK_BONECALLER = registerBook("bonecaller");
    public static final DeferredItem<SkillBookItem> BOOK_BRIAR      = registerBook("briar");
    public static final DeferredItem<SkillBookItem> BOOK_CHRONO     = registerBook("chrono");
    public static final DeferredItem<SkillBookItem> BOOK_PILGRIM    = registerBook("pilgrim");
    public static final DeferredItem<SkillBookItem> BOOK_TITAN      = registerBook("titan");
    public static final DeferredItem<SkillBookItem> BOOK_STARBORN   = registerBook("starborn");
    /**
     * Registered like the others but kept out of ALL_SKILL_BOOKS and returned only by
     * BOSS_SKILL_BOOKS, which puts it in the Seven Seals tab instead of the weapons tab.
     */
    public static final DeferredItem<SkillBookItem> BOOK_WAR        = registerBook("war");

    /**
     * Returns the 35 non-boss books in the order the weapons tab shows them; a new book field
     * shows up in no tab until it is added here or to BOSS_SKILL_BOOKS, and listing one twice
     * would make the tab add the same item twice.
     */
    public static List<DeferredItem<SkillBookItem>> ALL_SKILL_BOOKS() {
        return List.of(BOOK_FANG, BOOK_FRACTURE, BOOK_EDGE, BOOK_FIRE, BOOK_ICE, BOOK_EARTH,
                BOOK_WIND, BOOK_SILENT_TIDE, BOOK_HOLLOW_CROWN, BOOK_VOID_DRAKE, BOOK_SERPENT,
                BOOK_CARTOGRAPHER, BOOK_HALCYON, BOOK_WARDEN, BOOK_UNMADE_SUN, BOOK_STORM,
                BOOK_BLOOD, BOOK_SHADOW, BOOK_RADIANCE, BOOK_WILDHEART, BOOK_VENOM,
                BOOK_OATH, BOOK_BERSERKER, BOOK_PHANTOM, BOOK_ARCANE, BOOK_FORTUNE,
                BOOK_HAWKEYE, BOOK_SIEGE, BOOK_EXECUTIONER, BOOK_BONECALLER, BOOK_BRIAR,
                BOOK_CHRONO, BOOK_PILGRIM, BOOK_TITAN, BOOK_STARBORN);
    }

    /**
     * Single-entry list holding only BOOK_WAR; like the other list methods it builds a new
     * immutable list on each call.
     */
    public static List<DeferredItem<SkillBookItem>> BOSS_SKILL_BOOKS() {
        return List.of(BOOK_WAR);
    }

    // --- Evolution Crystals ---
    public static final DeferredItem<EvolutionCrystalItem> STONE_T1 = ITEMS.register("stone_t1",
            () -> new EvolutionCrystalItem(new Item.Properties().stacksTo(16).rarity(net.minecraft.world.item.Rarity.COMMON), 1));
    /**
     * Crystal tiers pass 1, 2 and 3 to EvolutionCrystalItem with rarity rising from COMMON to
     * UNCOMMON to RARE; all stack to 16 and only tier 3 is fire resistant.
     */
    public static final DeferredItem<EvolutionCrystalItem> STONE_T2 = ITEMS.register("stone_t2",
            () -> new EvolutionCrystalItem(new Item.Properties().stacksTo(16).rarity(net.minecraft.world.item.Rarity.UNCOMMON), 2));
    public static final DeferredItem<EvolutionCrystalItem> STONE_T3 = ITEMS.register("stone_t3",
            () -> new EvolutionCrystalItem(new Item.Properties().stacksTo(16).fireResistant().rarity(net.minecraft.world.item.Rarity.RARE), 3));

    // --- Teas ---
    public static final DeferredItem<Item> CINNAMON_TEA = ITEMS.register("cinnamon_tea",
            () -> new Tea(new Item.Properties().stacksTo(16)));
    /**
     * The five teas share the Tea class and identical properties with a stack of 16, so here they
     * differ only by registry id.
     */
    public static final DeferredItem<Item> BLACK_TEA = ITEMS.register("black_tea",
            () -> new Tea(new Item.Properties().stacksTo(16)));
    public static final DeferredItem<Item> BERRY_TEA = ITEMS.register("berry_tea",
            () -> new Tea(new Item.Properties().stacksTo(16)));
    public static final DeferredItem<Item> HERBAL_TEA = ITEMS.register("herbal_tea",
            () -> new Tea(new Item.Properties().stacksTo(16)));
    public static final DeferredItem<Item> PEACH_TEA = ITEMS.register("peach_tea",
            () -> new Tea(new Item.Properties().stacksTo(16)));

    // --- Tea plant seeds ---
    public static final DeferredItem<Item> TEA_SEEDS = ITEMS.register("tea_seeds",
            () -> new net.minecraft.world.item.ItemNameBlockItem(ModBlocks.TEA_PLANT.get(), new Item.Properties()));
    /**
     * Tea leaves, tea berries and herbs are plain items with default properties, each registered
     * right after the seed of the same plant.
     */
    public static final DeferredItem<Item> TEA_LEAVES = ITEMS.register("tea_leaves",
            () -> new Item(new Item.Properties()));
    /**
     * Seed items are ItemNameBlockItems: using one places the plant block from ModBlocks, while
     * the item keeps its own name. The ModBlocks get() runs only inside this supplier, during item
     * registration, which comes after block registration; calling it while the class loads would
     * find no block yet.
     */
    public static final DeferredItem<Item> BERRY_SEEDS = ITEMS.register("berry_seeds",
            () -> new net.minecraft.world.item.ItemNameBlockItem(ModBlocks.BERRY_BUSH.get(), new Item.Properties()));
    public static final DeferredItem<Item> TEA_BERRIES = ITEMS.register("tea_berries",
            () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> HERB_SEEDS = ITEMS.register("herb_seeds",
            () -> new net.minecraft.world.item.ItemNameBlockItem(ModBlocks.HERB_PLANT.get(), new Item.Properties()));
    public static final DeferredItem<Item> HERBS = ITEMS.register("herbs",
            () -> new Item(new Item.Properties()));
}
