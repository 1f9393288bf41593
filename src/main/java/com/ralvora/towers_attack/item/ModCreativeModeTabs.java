/*
 * Declares five creative-mode inventory tabs under the gimrstowerattack namespace and fills them
 * with entries from ModItems and ModBlocks. Each tab is a supplier registered on one
 * DeferredRegister, so nothing is built until register hands that register to an event bus and the
 * registry event runs the suppliers. The icon and displayItems lambdas run later still, when the
 * game builds the tab contents, so their ModItems and ModBlocks lookups happen after those entries
 * exist. Items appear in a tab in the order of its accept calls.
 */
package com.ralvora.towers_attack.item;

import com.ralvora.towers_attack.block.ModBlocks;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeModeTabs {
    /**
     * Shared by all five tabs; its namespace matches the prefix of every translation key used for
     * the tab titles below.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TAB = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "gimrstowerattack");

    /**
     * The title is a translation key, so the shown name comes from the language resources, and the
     * icon supplier is only called when the tab is drawn, after the items have been registered.
     */
    public static final Supplier<CreativeModeTab> XP_SCROLL = CREATIVE_MODE_TAB.register("xp_scroll",
            () -> CreativeModeTab.builder()
                    .icon(() -> new ItemStack(ModItems.LOWXPSCROLL.get()))
                    .title(Component.translatable("creative_tab.gimrstowerattack.xp_scroll"))
                    .displayItems((itemDisplayParameters, output) -> {
                        // Scrolls are listed from the smallest to the largest constructor value
                        // (50, 150, 400, 1000 in ModItems); reordering these calls reorders the
                        // tab.
                        output.accept(ModItems.LOWXPSCROLL.get());
                        output.accept(ModItems.MIDXPSCROLL.get());
                        output.accept(ModItems.HIGHXPSCROLL.get());
                        output.accept(ModItems.GODXPSCROLL.get());
                        // Stones
                        output.accept(ModItems.STONE_T1.get());
                        output.accept(ModItems.STONE_T2.get());
                        output.accept(ModItems.STONE_T3.get());
                        // Credit cards
                        output.accept(ModItems.CREDIT_CARD.get());
                        // Tab order here is plain, cyan, gold, black, which differs from
                        // ALL_CREDIT_CARDS (plain, gold, cyan, black); neither order is derived
                        // from the other.
                        output.accept(ModItems.CREDIT_CARD_CYAN.get());
                        output.accept(ModItems.CREDIT_CARD_GOLD.get());
                        output.accept(ModItems.CREDIT_CARD_BLACK.get());
                        // These three stack to one and have EPIC rarity; the crown and blade are
                        // fire resistant, the eye is not.
                        output.accept(ModItems.CROWN_OF_THE_ABYSS.get());
                        output.accept(ModItems.BLADE_OF_THE_MARTYR.get());
                        output.accept(ModItems.EYE_OF_ETERNITY.get());
                    })
                    .build());

    public static final Supplier<CreativeModeTab> PEACHES = CREATIVE_MODE_TAB.register("peaches",
            () -> CreativeModeTab.builder()
                    .icon(() -> new ItemStack(ModItems.PEACH.get()))
                    .title(Component.translatable("creative_tab.gimrstowerattack.peaches"))
                    .displayItems((itemDisplayParameters, output) -> {
                        output.accept(ModItems.PEACH.get());
                        output.accept(ModItems.GOLDEN_PEACH.get());
                        // Peach wood
                        output.accept(ModBlocks.PEACH_LOG.get());
                        output.accept(ModBlocks.STRIPPED_PEACH_LOG.get());
                        output.accept(ModBlocks.PEACH_WOOD.get());
                        output.accept(ModBlocks.STRIPPED_PEACH_WOOD.get());
                        output.accept(ModBlocks.PEACH_PLANKS.get());
                        output.accept(ModBlocks.PEACH_LEAVES.get());
                        output.accept(ModBlocks.PEACH_SAPLING.get());
                        // Cinnamon wood
                        output.accept(ModItems.CINNAMON.get());
                        output.accept(ModItems.CINNAMON_BARK.get());
                        output.accept(ModBlocks.CINNAMON_LOG.get());
                        output.accept(ModBlocks.STRIPPED_CINNAMON_LOG.get());
                        output.accept(ModBlocks.CINNAMON_WOOD.get());
                        output.accept(ModBlocks.STRIPPED_CINNAMON_WOOD.get());
                        output.accept(ModBlocks.CINNAMON_PLANKS.get());
                        output.accept(ModBlocks.CINNAMON_LEAVES.get());
                        output.accept(ModBlocks.CINNAMON_SAPLING.get());
                    })
                    .build());

    public static final Supplier<CreativeModeTab> WEAPONS = CREATIVE_MODE_TAB.register("weapons",
            () -> CreativeModeTab.builder()
                    .icon(() -> new ItemStack(ModItems.SCYTHE.get()))
                    .title(Component.translatable("creative_tab.gimrstowerattack.weapons"))
                    .displayItems((itemDisplayParameters, output) -> {
                        // Four weapons first, then every book from ALL_SKILL_BOOKS in that list's
                        // order; BOOK_WAR is not in that list and appears in the Seven Seals tab
                        // instead, so no book is shown in both tabs.
                        output.accept(ModItems.DUAL_BLADES.get());
                        output.accept(ModItems.SCYTHE.get());
                        output.accept(ModItems.FLASHBANG.get());
                        output.accept(ModItems.CINNAMON_STRIPPER.get());
                        // All skill books
                        ModItems.ALL_SKILL_BOOKS().forEach(book -> output.accept(book.get()));
                    })
                    .build());

    public static final Supplier<CreativeModeTab> DRINKS = CREATIVE_MODE_TAB.register("drinks",
            () -> CreativeModeTab.builder()
                    .icon(() -> new ItemStack(ModItems.BEER_DRINK.get()))
                    .title(Component.translatable("creative_tab.gimrstowerattack.drinks"))
                    .displayItems((itemDisplayParameters, output) -> {
                        // Beer and fireball drinks stack to 4 and are RARE; the five teas below
                        // share one class and differ only by registry id.
                        output.accept(ModItems.BEER_DRINK.get());
                        output.accept(ModItems.FIREBALL_DRINK.get());
                        // Tea drinks
                        output.accept(ModItems.PEACH_TEA.get());
                        output.accept(ModItems.BERRY_TEA.get());
                        output.accept(ModItems.BLACK_TEA.get());
                        output.accept(ModItems.HERBAL_TEA.get());
                        output.accept(ModItems.CINNAMON_TEA.get());
                    })
                    .build());

    public static final Supplier<CreativeModeTab> SEVEN_SEALS = CREATIVE_MODE_TAB.register("seven_seals",
            () -> CreativeModeTab.builder()
                    .icon(() -> new ItemStack(ModItems.VALERIUS_SPAWN_EGG.get()))
                    .title(Component.translatable("creative_tab.gimrstowerattack.seven_seals"))
                    .displayItems((itemDisplayParameters, output) -> {
                        // The only tab that starts with a block; the spawn egg accepted next is
                        // also this tab's icon.
                        output.accept(ModBlocks.SEAL_ALTAR.get());
                        output.accept(ModItems.VALERIUS_SPAWN_EGG.get());
                        output.accept(ModItems.SEAL_OF_WAR.get());
                        output.accept(ModItems.SWORD_OF_WAR.get());
                        // Boss skill book
                        ModItems.BOSS_SKILL_BOOKS().forEach(book -> output.accept(book.get()));
                        // The disc and key are accepted after the boss book list, so every book in
                        // BOSS_SKILL_BOOKS lands between the sword and the disc.
                        output.accept(ModItems.CRUSADE_OF_WAR_DISC.get());
                        output.accept(ModItems.KEY_OF_WAR.get());
                    })
                    .build());

    /**
     * Must be called with the mod event bus during mod construction; until then none of the tab
     * suppliers above run and the tabs do not exist in the registry.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TAB.register(eventBus);
    }
}
