/*
 * Builds the mod's server chat commands: a /gimr root with branches for leveling, titles, race,
 * skills, money, class, awakening, nations, personal claims, bounties, reputation and world-slot
 * overrides, plus a standalone /gnc toggle. Each xNode() method returns a Brigadier builder that
 * onRegisterCommands attaches under the root when the RegisterCommandsEvent fires. At run time,
 * control flows from the matched node's lambda into the mod's managers, player attachments or
 * persistent NBT, and then back to the sender as a chat reply. Helpers at the bottom resolve the
 * acting or named player, read arguments and send green success or red failure feedback, which
 * return 1 and 0 as the command result. Branches that change player-visible data usually end with
 * PlayerDataSync.sendToClient so the client copy matches the server.
 */
package com.ralvora.towers_attack.event;

import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.awakening.AwakeningManager;
import com.ralvora.towers_attack.awakening.AwakeningType;
import com.ralvora.towers_attack.classes.ClassManager;
import com.ralvora.towers_attack.classes.ClassTrial;
import com.ralvora.towers_attack.classes.PlayerClass;
import com.ralvora.towers_attack.item.ModItems;
import com.ralvora.towers_attack.item.custom.SkillBookItem;
import com.ralvora.towers_attack.leveling.PlayerLeveling;
import com.ralvora.towers_attack.leveling.PlayerStats;
import com.ralvora.towers_attack.money.MoneyData;
import com.ralvora.towers_attack.nation.BountyManager;
import com.ralvora.towers_attack.nation.Nation;
import com.ralvora.towers_attack.nation.NationManager;
import com.ralvora.towers_attack.nation.PersonalClaimsManager;
import com.ralvora.towers_attack.nation.ReputationManager;
import com.ralvora.towers_attack.network.OpenLeaderboardPacket;
import com.ralvora.towers_attack.network.PlayerDataSync;
import com.ralvora.towers_attack.race.Race;
import com.ralvora.towers_attack.skills.PlayerSkills;
import com.ralvora.towers_attack.skills.SkillTree;
import com.ralvora.towers_attack.titles.TitleDefinition;
import com.ralvora.towers_attack.titles.TitleManager;
import com.ralvora.towers_attack.titles.TitleRarity;
import com.ralvora.towers_attack.world.ModGameRules;
import com.ralvora.towers_attack.world.WorldGodSlots;
import com.ralvora.towers_attack.world.WorldSkillSlots;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.GameRules;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.registries.DeferredItem;

@EventBusSubscriber(modid = "gimrstowerattack")
public final class GPCommands {

    /**
     * Permission level 2 is the vanilla operator level used for cheat-style commands. Every branch
     * that passes this predicate to requires() is hidden from and rejected for lower-level
     * sources, and Brigadier applies that check before any argument parsing or execution.
     */
    private static final Predicate<CommandSourceStack> ADMIN = s -> s.hasPermission(2);

    /**
     * Runs once per command-registration pass and builds two roots on the same dispatcher. Any
     * subtree left out of this chain is unreachable, even if its builder method exists further
     * down the class.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // The leveling literal groups five builders under one extra path word, giving /gimr
        // leveling level|xp|reset|resetpoint|prestige. Every other subtree hangs directly off
        // /gimr. worldDataNode receives its two path words as arguments, which produces the
        // two-word path /gimr WorldData Override.
        event.getDispatcher().register(

                Commands.literal("gimr")

                        .then(Commands.literal("help")
                                .executes(GPCommands::help))

                        .then(Commands.literal("leveling")
                                .then(levelNode())
                                .then(xpNode())
                                .then(resetNode())
                                .then(resetPointNode())
                                .then(prestigeNode())
                        )

                        .then(titlesNode())
                        .then(raceNode())
                        .then(skillNode())
                        .then(moneyNode())
                        .then(classNode())
                        .then(awakeningNode())
                        .then(nationNode())
                        .then(claimNode())
                        .then(bountyNode())
                        .then(repNode())
                        .then(worldDataNode("WorldData", "Override"))
        );

        // A short alias that toggles the same gimr_nation_chat flag as /gimr nation chat, with the
        // same messages. It needs no permission, but the sender must be a player who belongs to a
        // nation.
        event.getDispatcher().register(Commands.literal("gnc")
                .executes(ctx -> {
                    ServerPlayer p = self(ctx);
                    if (p == null) return 0;

                    Nation nation = NationManager.get(p.server).getNationByPlayer(p.getUUID());
                    if (nation == null) return failure(ctx, "You are not in a Nation!");

                    // CompoundTag.getBoolean returns false for a missing key, so a player who has
                    // never toggled starts in global chat, and the first use turns nation chat on.
                    // The flag lives in persistent NBT, so it is read elsewhere rather than here.
                    boolean currentState = p.getPersistentData().getBoolean("gimr_nation_chat");
                    if (currentState) {
                        p.getPersistentData().putBoolean("gimr_nation_chat", false);
                        return success(ctx, "§cNation chat disabled. You are now speaking in Global chat.");
                    } else {
                        p.getPersistentData().putBoolean("gimr_nation_chat", true);
                        return success(ctx, "§aNation chat enabled. You are now speaking in " + nation.getName() + " chat.");
                    }
                })
        );
    }

    /**
     * Prints a gold header and one gray line per top-level path, then returns 1. The list is
     * written out by hand, so a new subtree added to the registration chain also needs its own
     * entry here to show up in help.
     */
    private static int help(CommandContext<CommandSourceStack> ctx) {
        header(ctx, "Gimr Commands");
        for (String s : List.of("leveling", "titles", "race", "skill",
                "money", "class", "awakening", "nation", "claim", "bounty", "rep", "WorldData Override")) {
            info(ctx, "/gimr " + s);
        }
        return 1;
    }

    /**
     * Both add and remove need ADMIN, and each has a self form and a named-player form, where
     * selfOrTarget picks the player by the boolean. Add requires at least 1. Remove accepts 0,
     * which reaches PlayerLeveling.removeGP unchanged. The amount is read inside the lambda, so it
     * is fetched from the same context that selfOrTarget received.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> xpNode() {
        return Commands.literal("xp")
                .then(Commands.literal("add")
                        .requires(ADMIN)
                        .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                .executes(ctx -> selfOrTarget(ctx, false, p -> { int a = intArg(ctx, "amount"); PlayerLeveling.addGP(p, a); return "Added " + a + " XP to " + name(p) + "."; }))
                                .then(Commands.argument("player", EntityArgument.player())
                                        .executes(ctx -> selfOrTarget(ctx, true,  p -> { int a = intArg(ctx, "amount"); PlayerLeveling.addGP(p, a); return "Added " + a + " XP to " + name(p) + "."; }))
                                )
                        )
                )
                .then(Commands.literal("remove")
                        .requires(ADMIN)
                        .then(Commands.argument("amount", IntegerArgumentType.integer(0))
                                .executes(ctx -> selfOrTarget(ctx, false, p -> { int a = intArg(ctx, "amount"); PlayerLeveling.removeGP(p, a); return "Removed " + a + " XP from " + name(p) + "."; }))
                                .then(Commands.argument("player", EntityArgument.player())
                                        .executes(ctx -> selfOrTarget(ctx, true,  p -> { int a = intArg(ctx, "amount"); PlayerLeveling.removeGP(p, a); return "Removed " + a + " XP from " + name(p) + "."; }))
                                )
                        )
                );
    }

    /**
     * Set and add reject values below 1, and remove accepts 0. Remove reuses addLevel with a
     * negated value. For example, "remove 3" on a level-10 player calls setLevel(p, 7). Any lower
     * bound on the final level comes from PlayerLeveling.setLevel and is not enforced here.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> levelNode() {
        return Commands.literal("level")
                .then(Commands.literal("set")
                        .requires(ADMIN)
                        .then(Commands.argument("lvl", IntegerArgumentType.integer(1))
                                .executes(ctx -> selfOrTarget(ctx, false, p -> setLevel(p, intArg(ctx, "lvl"))))
                                .then(Commands.argument("player", EntityArgument.player())
                                        .executes(ctx -> selfOrTarget(ctx, true, p -> setLevel(p, intArg(ctx, "lvl"))))
                                )
                        )
                )
                .then(Commands.literal("add")
                        .requires(ADMIN)
                        .then(Commands.argument("lvl", IntegerArgumentType.integer(1))
                                .executes(ctx -> selfOrTarget(ctx, false, p -> addLevel(p, intArg(ctx, "lvl"))))
                                .then(Commands.argument("player", EntityArgument.player())
                                        .executes(ctx -> selfOrTarget(ctx, true, p -> addLevel(p, intArg(ctx, "lvl"))))
                                )
                        )
                )
                .then(Commands.literal("remove")
                        .requires(ADMIN)
                        .then(Commands.argument("lvl", IntegerArgumentType.integer(0))
                                .executes(ctx -> selfOrTarget(ctx, false, p -> addLevel(p, -intArg(ctx, "lvl"))))
                                .then(Commands.argument("player", EntityArgument.player())
                                        .executes(ctx -> selfOrTarget(ctx, true, p -> addLevel(p, -intArg(ctx, "lvl"))))
                                )
                        )
                );
    }
    /**
     * The reply reads the level back through getLevel instead of echoing lvl, so it reports
     * whatever PlayerLeveling actually stored after any adjustment it made.
     */
    private static String setLevel(ServerPlayer p, int lvl) { PlayerLeveling.setLevel(p, lvl); return "Set " + name(p) + " to level " + PlayerLeveling.getLevel(p) + "."; }
    /**
     * Reads the current level and writes current + delta, which means a concurrent change between
     * the two calls would be overwritten. The reply again reads back the stored value.
     */
    private static String addLevel(ServerPlayer p, int delta) { PlayerLeveling.setLevel(p, PlayerLeveling.getLevel(p) + delta); return name(p) + " is now level " + PlayerLeveling.getLevel(p) + "."; }

    /**
     * Resets all stats through PlayerStats.forceResetStats. It is admin-only and works on the
     * sender or on a named player.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> resetNode() {
        return Commands.literal("reset")
                .requires(ADMIN)
                .executes(ctx -> selfOrTarget(ctx, false, GPCommands::resetStats))
                .then(Commands.argument("player", EntityArgument.player())
                        .executes(ctx -> selfOrTarget(ctx, true, GPCommands::resetStats))
                );
    }
    private static String resetStats(ServerPlayer p) { PlayerStats.forceResetStats(p); return "Reset all stats for " + name(p) + "."; }

    /**
     * Only an add operation exists, with a minimum of 1. The points go through
     * PlayerStats.addResetPoints, and the reply echoes the requested amount.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> resetPointNode() {
        return Commands.literal("resetpoint")
                .then(Commands.literal("add")
                        .requires(ADMIN)
                        .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                .executes(ctx -> selfOrTarget(ctx, false, p -> giveReset(p, intArg(ctx, "amount"))))
                                .then(Commands.argument("player", EntityArgument.player())
                                        .executes(ctx -> selfOrTarget(ctx, true, p -> giveReset(p, intArg(ctx, "amount"))))
                                )
                        )
                );
    }
    private static String giveReset(ServerPlayer p, int a) { PlayerStats.addResetPoints(p, a); return "Gave " + a + " Reset Point(s) to " + name(p) + "."; }

    /**
     * Available to any player, with no ADMIN check, but only for the sender. It has no
     * confirmation step, so a level-100-or-higher player who runs it loses their level
     * immediately.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> prestigeNode() {
        return Commands.literal("prestige")
                .executes(ctx -> {
                    ServerPlayer p = self(ctx);
                    if (p == null) return 0;
                    int currentLevel = PlayerLeveling.getLevel(p);
                    // The threshold is an inclusive 100. A level-99 player gets the failure reply,
                    // and nothing is changed for them.
                    if (currentLevel < 100) {
                        return failure(ctx, "You must be at least Level 100 to Prestige!");
                    }

                    // The prestige counter lives in a data attachment, separate from the level.
                    // For example, a stored prestige of 2 becomes 3, and both the broadcast and
                    // the reply compute currentPrestige + 1 instead of reading the value back.
                    int currentPrestige = p.getData(ModAttachments.PRESTIGE_LEVEL.get());
                    p.setData(ModAttachments.PRESTIGE_LEVEL.get(), currentPrestige + 1);

                    // The level drops to 1 before stats are force-reset, so the reset runs against
                    // the new level. The prestige increment above happens first, so it already
                    // holds if either call throws.
                    PlayerLeveling.setLevel(p, 1);
                    PlayerStats.forceResetStats(p);
                    // Writes -1 into persistent NBT under the key shown. The value is consumed
                    // elsewhere, and this command only clears it alongside the prestige reset.
                    p.getPersistentData().putInt("gimr_last_awakening_rank", -1);

                    p.server.getPlayerList().broadcastSystemMessage(
                            Component.literal("§6§l[!] " + p.getGameProfile().getName() + " has reached Prestige " + (currentPrestige + 1) + "!"), false);

                    return success(ctx, "§6You have prestiged! You are now Prestige " + (currentPrestige + 1) + " and Level 1.");
                });
    }

    /**
     * Listing is open to everyone, while reload, grant, remove, equip and unequip require ADMIN.
     * The three title-id actions share titleAction, and unequip is written out separately because
     * it takes no title argument.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> titlesNode() {
        return Commands.literal("titles")
                .then(Commands.literal("list")
                        .executes(GPCommands::listTitles))
                .then(Commands.literal("reload")
                        .requires(ADMIN)
                        .executes(ctx -> { TitleManager.load(ctx.getSource().getServer()); return success(ctx, "Titles reloaded."); }))
                .then(titleAction("grant",  TitleManager::grant,  "Granted title %s to %s."))
                .then(titleAction("remove", TitleManager::remove, "Removed title %s from %s."))
                .then(titleAction("equip",  TitleManager::equip,  "Equipped %s for %s."))
                .then(Commands.literal("unequip")
                        .requires(ADMIN)
                        .executes(ctx -> selfOrTarget(ctx, false,
                                p -> { TitleManager.unequip(p); return "Unequipped title from " + name(p) + "."; }))
                        .then(Commands.argument("player", EntityArgument.player())
                                .executes(ctx -> selfOrTarget(ctx, true,
                                        p -> { TitleManager.unequip(p); return "Unequipped title from " + name(p) + "."; })))
                );
    }

    /**
     * The boolean result tells titleSelfOrTarget whether to report success or failure. It lets
     * TitleManager::grant, ::remove and ::equip plug in as method references.
     */
    @FunctionalInterface private interface TitleAction { boolean run(ServerPlayer p, String id); }

    /**
     * Builds "<literal> <title> [player]". Suggestions list every loaded title id at the time of
     * typing, but Brigadier does not limit input to them. Any single word parses, and unknown ids
     * are left to the action's false result.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> titleAction(String literal, TitleAction action, String fmt) {
        return Commands.literal(literal)
                .requires(ADMIN)
                .then(Commands.argument("title", StringArgumentType.word())
                        .suggests((c, b) -> { for (TitleDefinition t : TitleManager.all()) b.suggest(t.id()); return b.buildFuture(); })
                        .executes(ctx -> titleSelfOrTarget(ctx, false, action, fmt))
                        .then(Commands.argument("player", EntityArgument.player())
                                .executes(ctx -> titleSelfOrTarget(ctx, true, action, fmt))
                        )
                );
    }

    /**
     * The format string takes the title id first and the player name second. For example, "Granted
     * title %s to %s." with id knight_oath and a player named Ryn becomes "Granted title
     * knight_oath to Ryn." A false result from the action gives a single combined message, so the
     * reply cannot tell an unknown id from a refused action.
     */
    private static int titleSelfOrTarget(CommandContext<CommandSourceStack> ctx, boolean hasPlayer, TitleAction action, String fmt) {
        ServerPlayer t = playerOrNull(ctx, hasPlayer);
        if (t == null) return 0;
        String id = StringArgumentType.getString(ctx, "title");
        return action.run(t, id)
                ? success(ctx, String.format(fmt, id, name(t)))
                : failure(ctx, "Unknown title or action failed: " + id);
    }

    /**
     * The empty check comes first, so an empty registry gives a failure reply and result 0 instead
     * of a header with nothing under it.
     */
    private static int listTitles(CommandContext<CommandSourceStack> ctx) {
        List<TitleDefinition> all = TitleManager.all();
        if (all.isEmpty()) return failure(ctx, "No titles loaded.");

        header(ctx, "Titles (" + all.size() + ")");
        for (TitleRarity rarity : TitleRarity.values()) {
            // Groups titles by rarity in enum declaration order and skips rarities with no titles,
            // so the printed order follows TitleRarity, not load order.
            List<TitleDefinition> list = all.stream().filter(t -> t.rarity() == rarity).toList();
            if (list.isEmpty()) continue;

            ChatFormatting color = rarityColor(rarity);
            // The empty string forces string concatenation. Without it, two ChatFormatting values
            // added together would not compile. The legacy formatting codes then colour and bold
            // the rarity name, followed by a dark-gray count.
            info(ctx, color + "" + ChatFormatting.BOLD + rarity.name() + " "
                    + ChatFormatting.DARK_GRAY + "(" + list.size() + ")");
            info(ctx, "   " + color + list.stream()
                    .map(TitleDefinition::id)
                    .collect(Collectors.joining("  ")));
        }
        // Returns the total number of titles as the command result, not 1, so a command block
        // reading the result gets the count.
        return all.size();
    }

    /**
     * Set is admin-only and always names a target player, while get and list are open. Race ids
     * are suggested from Race.values(), and the parsed word is passed to Race.byId.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> raceNode() {
        return Commands.literal("race")
                .then(Commands.literal("set")
                        .requires(ADMIN)
                        .then(Commands.argument("player", EntityArgument.player())
                                .then(Commands.argument("race", StringArgumentType.word())
                                        .suggests((c, b) -> { for (Race r : Race.values()) b.suggest(r.getId()); return b.buildFuture(); })
                                        .executes(ctx -> {
                                            ServerPlayer t = EntityArgument.getPlayer(ctx, "player");
                                            Race race = Race.byId(StringArgumentType.getString(ctx, "race"));
                                            // Races flagged command-only cannot be set here. The
                                            // reply points to the god-slot override, which also
                                            // records the slot holder in WorldGodSlots, and this
                                            // branch never touches that record.
                                            if (race.isCommandOnly()) {
                                                return failure(ctx, "God races are set via /gimr WorldData Override gods set "
                                                        + race.getGodSlotId() + " <player>.");
                                            }
                                            // The attachment is written first and then synced, so
                                            // the client sees the new race.
                                            t.setData(ModAttachments.RACE.get(), race);
                                            PlayerDataSync.sendToClient(t);
                                            return success(ctx, "Set " + name(t) + "'s race to "
                                                    + race.getDisplayName().getString() + ".");
                                        })
                                )
                        )
                )
                .then(Commands.literal("get")
                        .executes(ctx -> showRace(ctx, self(ctx)))
                        .then(Commands.argument("player", EntityArgument.player())
                                .executes(ctx -> showRace(ctx, EntityArgument.getPlayer(ctx, "player")))
                        )
                )
                .then(Commands.literal("list")
                        .executes(ctx -> success(ctx,
                                "Races: " + Arrays.stream(Race.values()).map(Race::getId).collect(Collectors.joining(", "))))
                );
    }

    /**
     * Returns 0 when self() already failed for a non-player source. Otherwise it shows the display
     * name and ability name of the stored race, and assumes the RACE attachment yields a non-null
     * value.
     */
    private static int showRace(CommandContext<CommandSourceStack> ctx, ServerPlayer p) {
        if (p == null) return 0;
        Race r = p.getData(ModAttachments.RACE.get());
        return success(ctx, name(p) + "'s race: " + r.getDisplayName().getString()
                + " (" + r.getAbilityName() + ")");
    }

    /**
     * Reset clears the tree through PlayerSkills.clearTree, while refund calls
     * resetTreeKeepAssignment, which the reply describes as keeping the tree. Both are admin-only
     * and work on the sender or a named player. List is open, and book is admin-only and gives the
     * item to the sender.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> skillNode() {
        return Commands.literal("skill")
                .then(Commands.literal("reset")
                        .requires(ADMIN)
                        .executes(ctx -> selfOrTarget(ctx, false, p -> { PlayerSkills.clearTree(p); return "Cleared skill tree for " + name(p) + "."; }))
                        .then(Commands.argument("player", EntityArgument.player())
                                .executes(ctx -> selfOrTarget(ctx, true,  p -> { PlayerSkills.clearTree(p); return "Cleared skill tree for " + name(p) + "."; }))
                        )
                )
                .then(Commands.literal("refund")
                        .requires(ADMIN)
                        .executes(ctx -> selfOrTarget(ctx, false, p -> { PlayerSkills.resetTreeKeepAssignment(p); return "Refunded points for " + name(p) + " (tree kept)."; }))
                        .then(Commands.argument("player", EntityArgument.player())
                                .executes(ctx -> selfOrTarget(ctx, true,  p -> { PlayerSkills.resetTreeKeepAssignment(p); return "Refunded points for " + name(p) + " (tree kept)."; }))
                        )
                )
                .then(skillPointsNode())
                .then(skillTreeNode())
                .then(Commands.literal("list")
                        .executes(ctx -> success(ctx,
                                "Trees: " + SkillTree.all().stream().map(t -> t.id).collect(Collectors.joining(", "))))
                )
                .then(Commands.literal("book")
                        .requires(ADMIN)
                        .then(Commands.argument("tree", StringArgumentType.word())
                                .suggests((c, b) -> { for (SkillTree t : SkillTree.all()) b.suggest(t.id); return b.buildFuture(); })
                                .executes(GPCommands::giveBook)
                        )
                );
    }

    /**
     * Gives a skill book only to the sender. The tree id must resolve through SkillTree.byId
     * before the item search starts, so an unknown id fails with "Unknown tree" even when an item
     * with a matching path exists.
     */
    private static int giveBook(CommandContext<CommandSourceStack> ctx) {
        ServerPlayer self = self(ctx);
        if (self == null) return 0;
        String id = StringArgumentType.getString(ctx, "tree");
        SkillTree tree = SkillTree.byId(id);
        if (tree == null) return failure(ctx, "Unknown tree: " + id);

        // Finds the book by naming convention: the registry path must equal the tree id plus
        // "_book". For example, tree "frost" matches an item path "frost_book". Regular books are
        // searched before boss books, and the first match wins.
        DeferredItem<SkillBookItem> book = Stream.concat(ModItems.ALL_SKILL_BOOKS().stream(), ModItems.BOSS_SKILL_BOOKS().stream())
                .filter(b -> b.getId().getPath().equals(id + "_book"))
                .findFirst().orElse(null);
        if (book == null) return failure(ctx, "No book item found for " + id);

        ItemStack stack = book.get().getDefaultInstance();
        // If the inventory cannot take the stack, it is dropped in the world near the player. The
        // false argument means the drop is not recorded as thrown by the player.
        if (!self.getInventory().add(stack)) self.drop(stack, false);
        return success(ctx, "Given book: " + tree.displayName);
    }

    /**
     * Add needs at least 1 and set accepts 0, and both are admin-only. Get is open to any sender
     * for their own points or another player's. The named-player get calls
     * EntityArgument.getPlayer directly, so an unmatched selector reaches Brigadier as a syntax
     * error instead of passing through failure().
     */
    private static LiteralArgumentBuilder<CommandSourceStack> skillPointsNode() {
        return Commands.literal("points")
                .then(Commands.literal("add")
                        .requires(ADMIN)
                        .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                .executes(ctx -> selfOrTarget(ctx, false, p -> addSkillPts(p, intArg(ctx, "amount"))))
                                .then(Commands.argument("player", EntityArgument.player())
                                        .executes(ctx -> selfOrTarget(ctx, true,  p -> addSkillPts(p, intArg(ctx, "amount"))))
                                )
                        )
                )
                .then(Commands.literal("set")
                        .requires(ADMIN)
                        .then(Commands.argument("amount", IntegerArgumentType.integer(0))
                                .executes(ctx -> selfOrTarget(ctx, false, p -> setSkillPts(p, intArg(ctx, "amount"))))
                                .then(Commands.argument("player", EntityArgument.player())
                                        .executes(ctx -> selfOrTarget(ctx, true,  p -> setSkillPts(p, intArg(ctx, "amount"))))
                                )
                        )
                )
                .then(Commands.literal("get")
                        .executes(ctx -> { ServerPlayer p = self(ctx); return p == null ? 0 : success(ctx, "Your skill points: " + PlayerSkills.getPoints(p)); })
                        .then(Commands.argument("player", EntityArgument.player())
                                .executes(ctx -> { ServerPlayer t = EntityArgument.getPlayer(ctx, "player"); return success(ctx, name(t) + "'s skill points: " + PlayerSkills.getPoints(t)); })
                        )
                );
    }
    /**
     * The reply echoes the requested amount rather than reading the total back, because
     * PlayerSkills.addPoints returns nothing used here.
     */
    private static String addSkillPts(ServerPlayer p, int a) { PlayerSkills.addPoints(p, a); return "Gave " + a + " skill point(s) to " + name(p) + "."; }
    private static String setSkillPts(ServerPlayer p, int a) { PlayerSkills.setPoints(p, a); return "Set " + name(p) + "'s skill points to " + a + "."; }

    // ── /gimr claim ───────────────────────────────────────────────────────────

    private static LiteralArgumentBuilder<CommandSourceStack> claimNode() {
        // Personal claims work on the chunk the sender stands in. Claims are stored in the manager
        // of the sender's current level, but the per-player cap is counted through the server-wide
        // getTotalClaimCount.
        return Commands.literal("claim")
                .then(Commands.literal("claim").executes(ctx -> {
                    ServerPlayer p = self(ctx); if (p == null) return 0;
                    // ChunkPos.toLong packs the chunk x and z into one long, and that long is the
                    // key used for both personal and nation claims.
                    long chunk = new ChunkPos(p.blockPosition()).toLong();
                    PersonalClaimsManager manager = PersonalClaimsManager.get(p.serverLevel());

                    // The checks run in this order: already personally owned in this level, then
                    // owned by a nation, then the cap. A player at the cap who stands on a claimed
                    // chunk sees "already claimed" rather than the cap message.
                    if (manager.getOwner(chunk) != null) return failure(ctx, "This chunk is already claimed!");
                    if (NationManager.get(p.server).getNationByChunk(chunk) != null) return failure(ctx, "This chunk belongs to a Nation!");
                    // The limit is at most 2. With 2 chunks already claimed, the comparison 2 >= 2
                    // rejects the claim. With 1, it passes, and the reply then reads "2/2".
                    if (PersonalClaimsManager.getTotalClaimCount(p.server, p.getUUID()) >= 2) return failure(ctx, "You can only claim 2 personal chunks!");

                    // The count in the reply is read again after claiming, so it includes the new
                    // chunk.
                    manager.claim(chunk, p.getUUID());
                    return success(ctx, "Chunk claimed! You now have " + PersonalClaimsManager.getTotalClaimCount(p.server, p.getUUID()) + "/2 chunks.");
                }))
                .then(Commands.literal("unclaim").executes(ctx -> {
                    ServerPlayer p = self(ctx); if (p == null) return 0;
                    long chunk = new ChunkPos(p.blockPosition()).toLong();
                    PersonalClaimsManager manager = PersonalClaimsManager.get(p.serverLevel());

                    // The sender's UUID is compared against the stored owner with equals. An
                    // unowned chunk returns a null owner, equals(null) is false, and the command
                    // reports "You don't own this chunk!".
                    if (!p.getUUID().equals(manager.getOwner(chunk))) return failure(ctx, "You don't own this chunk!");

                    manager.unclaim(chunk);
                    return success(ctx, "Personal chunk unclaimed.");
                }));
    }

    // ── /gimr bounty ──────────────────────────────────────────────────────────

    private static LiteralArgumentBuilder<CommandSourceStack> bountyNode() {
        // Open to all players. The placer pays from their own Chips, and the amount goes onto the
        // target's bounty. The minimum of 100 is enforced by the argument type before execution.
        return Commands.literal("bounty")
                .then(Commands.literal("add").then(Commands.argument("player", EntityArgument.player())
                        .then(Commands.argument("amount", IntegerArgumentType.integer(100))
                                .executes(ctx -> {
                                    ServerPlayer p = self(ctx);
                                    ServerPlayer target = EntityArgument.getPlayer(ctx, "player");
                                    int amount = intArg(ctx, "amount");
                                    if (p == null) return 0;

                                    // trySpend is the only gate. When it returns false, nothing is
                                    // added and no broadcast is sent. When it returns true, the
                                    // amount has already been taken from the placer before the
                                    // bounty is recorded.
                                    if (!MoneyData.trySpend(p, amount)) return failure(ctx, "You don't have enough Chips!");

                                    BountyManager.get(p.server).addBounty(target.getUUID(), amount);
                                    p.server.getPlayerList().broadcastSystemMessage(
                                            Component.literal("§6§l[!] " + p.getGameProfile().getName() + " placed a " + amount + " Chip bounty on " + target.getGameProfile().getName() + "!"), false);
                                    return success(ctx, "Bounty placed.");
                                })))
                ).then(Commands.literal("check").then(Commands.argument("player", EntityArgument.player()).executes(ctx -> {
                    ServerPlayer target = EntityArgument.getPlayer(ctx, "player");
                    // The bounty is read as a long from the server-wide BountyManager. Any player
                    // can check any online player.
                    long bounty = BountyManager.get(target.server).getBounty(target.getUUID());
                    return success(ctx, name(target) + " has a bounty of " + bounty + " Chips.");
                })));
    }

    // ── /gimr rep ─────────────────────────────────────────────────────────────

    private static LiteralArgumentBuilder<CommandSourceStack> repNode() {
        // Check is open for oneself or another online player. Add is admin-only and takes an
        // unbounded integer, so a negative amount is passed through to ReputationManager.addRep as
        // is.
        return Commands.literal("rep")
                .then(Commands.literal("check")
                        .executes(ctx -> {
                            ServerPlayer p = self(ctx); if (p == null) return 0;
                            int rep = ReputationManager.get(p.server).getRep(p.getUUID());
                            return success(ctx, "Your reputation is: " + rep);
                        })
                        .then(Commands.argument("player", EntityArgument.player())
                                .executes(ctx -> {
                                    ServerPlayer t = EntityArgument.getPlayer(ctx, "player");
                                    int rep = ReputationManager.get(t.server).getRep(t.getUUID());
                                    return success(ctx, name(t) + "'s reputation is: " + rep);
                                })))
                .then(Commands.literal("add")
                        .requires(ADMIN)
                        .then(Commands.argument("player", EntityArgument.player())
                                .then(Commands.argument("amount", IntegerArgumentType.integer())
                                        .executes(ctx -> {
                                            ServerPlayer t = EntityArgument.getPlayer(ctx, "player");
                                            int amount = intArg(ctx, "amount");
                                            // The reply echoes the signed amount. For example,
                                            // "add <player> -5" reports "Added -5 rep".
                                            ReputationManager.get(t.server).addRep(t.getUUID(), amount);
                                            return success(ctx, "Added " + amount + " rep to " + name(t) + ".");
                                        }))));
    }

    /**
     * Nation actions are driven by the sender's own membership, found through getNationByPlayer.
     * Rank checks use isTopRank for invite, trust and claim, and an exact KING match for tax.
     * After editing a nation's collections directly, each branch calls setDirty on the manager
     * itself.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> nationNode() {
        return Commands.literal("nation")
                .then(Commands.literal("create").then(Commands.argument("name", StringArgumentType.word())
                        .executes(ctx -> {
                            ServerPlayer p = self(ctx); if (p == null) return 0;
                            String name = StringArgumentType.getString(ctx, "name");
                            NationManager manager = NationManager.get(p.server);

                            // The order of checks matters, because the fee is taken last. A player
                            // who is already in a nation or not awakened is rejected before any
                            // Chips are spent.
                            if (manager.getNationByPlayer(p.getUUID()) != null) return failure(ctx, "You are already in a nation!");
                            if (p.getData(ModAttachments.AWAKENING_TYPE.get()) == AwakeningType.NONE)
                                return failure(ctx, "You must be Awakened to create a Nation!");

                            // The creation fee is 20,000 Chips, spent through trySpend. If
                            // createNation then throws, the fee has already been deducted.
                            if (!MoneyData.trySpend(p, 20000L)) return failure(ctx, "You need 20,000 Chips to create a Nation!");

                            // The name is a single Brigadier word, so it cannot contain spaces.
                            // This branch does not check whether another nation already uses the
                            // name.
                            manager.createNation(name, p);
                            return success(ctx, "Nation '" + name + "' created successfully!");
                        })))
                .then(Commands.literal("invite").then(Commands.argument("player", EntityArgument.player())
                        .executes(ctx -> {
                            ServerPlayer p = self(ctx); ServerPlayer target = EntityArgument.getPlayer(ctx, "player");
                            if (p == null) return 0;
                            Nation nation = NationManager.get(p.server).getNationByPlayer(p.getUUID());

                            // The sender must be in a nation and hold a rank whose isTopRank is
                            // true. The failure text names those ranks as Kings and Dukes. A
                            // sender with no nation gets the same message.
                            if (nation != null && nation.getRank(p.getUUID()).isTopRank()) {
                                if (NationManager.get(p.server).getNationByPlayer(target.getUUID()) != null)
                                    return failure(ctx, name(target) + " is already in a nation!");
                                // The target joins at once as COMMONER, with no accept step, by
                                // writing straight into the members map returned by getMembers.
                                nation.getMembers().put(target.getUUID(), Nation.NationRank.COMMONER);
                                // The member map was edited outside any manager method, so
                                // setDirty is called explicitly to flag the manager's data as
                                // changed.
                                NationManager.get(p.server).setDirty();
                                target.displayClientMessage(Component.literal("§aYou have joined the nation of " + nation.getName()), false);
                                return success(ctx, "Invited and added " + name(target) + " to your nation.");
                            }
                            return failure(ctx, "Only Kings and Dukes can invite players!");
                        })))
                .then(Commands.literal("trust").then(Commands.argument("player", EntityArgument.player())
                        .executes(ctx -> {
                            ServerPlayer p = self(ctx); ServerPlayer target = EntityArgument.getPlayer(ctx, "player");
                            if (p == null) return 0;
                            Nation nation = NationManager.get(p.server).getNationByPlayer(p.getUUID());

                            // Adds the target's UUID to the nation's trusted set. The target's own
                            // nation membership is not checked. Duplicate trusts depend on the
                            // collection type returned by getTrustedPlayers.
                            if (nation != null && nation.getRank(p.getUUID()).isTopRank()) {
                                nation.getTrustedPlayers().add(target.getUUID());
                                NationManager.get(p.server).setDirty();
                                return success(ctx, "Trusted " + name(target) + " in your territory.");
                            }
                            return failure(ctx, "Only Kings and Dukes can trust players!");
                        })))
                .then(Commands.literal("tax").then(Commands.argument("amount", IntegerArgumentType.integer(0))
                        .executes(ctx -> {
                            ServerPlayer p = self(ctx); if (p == null) return 0;
                            Nation nation = NationManager.get(p.server).getNationByPlayer(p.getUUID());

                            // Only the exact KING rank may set the tax, which is stricter than the
                            // isTopRank check used elsewhere. The argument allows 0 and up, and
                            // the reply reads the stored amount back.
                            if (nation != null && nation.getRank(p.getUUID()) == Nation.NationRank.KING) {
                                nation.setTaxAmount(IntegerArgumentType.getInteger(ctx, "amount"));
                                NationManager.get(p.server).setDirty();
                                return success(ctx, "Nation tax set to " + nation.getTaxAmount() + " Chips per day.");
                            }
                            return failure(ctx, "Only the King can change the tax!");
                        })))

                .then(Commands.literal("claim")
                        .executes(ctx -> {
                            ServerPlayer p = self(ctx);
                            if (p == null) return 0;
                            Nation nation = NationManager.get(p.server).getNationByPlayer(p.getUUID());

                            // Claiming costs the nation, not the player: 5,000 Chips from the
                            // treasury. The chunk is the one the sender stands in.
                            if (nation != null && nation.getRank(p.getUUID()).isTopRank()) {
                                long chunk = new ChunkPos(p.blockPosition()).toLong();
                                // A chunk is refused if any nation holds it, or if a personal
                                // claim exists in the sender's current level. Both failures use
                                // the same message.
                                if (NationManager.get(p.server).getNationByChunk(chunk) != null) return failure(ctx, "This chunk is already claimed!");
                                if (PersonalClaimsManager.get(p.serverLevel()).getOwner(chunk) != null) return failure(ctx, "This chunk is already claimed!");
                                // The treasury must hold at least 5,000. For example, with 7,000
                                // the claim goes through and leaves 2,000. With 4,999 it fails and
                                // nothing changes.
                                if (nation.getTreasury() < 5000L) return failure(ctx, "Your nation needs 5,000 Chips in the treasury to claim this chunk!");

                                // The treasury is debited before claimChunk runs, so if claimChunk
                                // throws, the treasury stays reduced.
                                nation.addTreasury(-5000L);
                                NationManager.get(p.server).claimChunk(nation, chunk);
                                return success(ctx, "Claimed chunk for " + nation.getName() + "!");
                            }
                            return failure(ctx, "Only Kings and Dukes can claim land!");
                        })
                )
                .then(Commands.literal("info")
                        .executes(ctx -> {
                            ServerPlayer p = self(ctx);
                            if (p == null) return 0;
                            Nation nation = NationManager.get(p.server).getNationByPlayer(p.getUUID());
                            // Shows details of the sender's own nation only. A nationless sender
                            // gets a failure and result 0.
                            if (nation == null) return failure(ctx, "You are not in a Nation!");

                            header(ctx, "Nation Info: " + nation.getName());
                            // the leader may be offline; fall back to their UUID
                            ServerPlayer king = p.server.getPlayerList().getPlayer(nation.getLeaderId());
                            info(ctx, "King: " + (king != null ? king.getName().getString() : String.valueOf(nation.getLeaderId())));
                            info(ctx, "Members: " + nation.getMembers().size());
                            info(ctx, "Treasury: " + nation.getTreasury() + " Chips");
                            info(ctx, "Daily Tax: " + nation.getTaxAmount() + " Chips");
                            info(ctx, "Claimed Chunks: " + nation.getClaimedChunks().size());
                            info(ctx, "Your Rank: " + nation.getRank(p.getUUID()).name());
                            return 1;
                        })
                )
                .then(Commands.literal("chat")
                        .executes(ctx -> {
                            ServerPlayer p = self(ctx);
                            if (p == null) return 0;
                            Nation nation = NationManager.get(p.server).getNationByPlayer(p.getUUID());
                            if (nation == null) return failure(ctx, "You are not in a Nation!");

                            // Same toggle as /gnc: a missing key reads as false, so the first use
                            // enables nation chat.
                            boolean currentState = p.getPersistentData().getBoolean("gimr_nation_chat");
                            if (currentState) {
                                p.getPersistentData().putBoolean("gimr_nation_chat", false);
                                return success(ctx, "§cNation chat disabled. You are now speaking in Global chat.");
                            } else {
                                p.getPersistentData().putBoolean("gimr_nation_chat", true);
                                return success(ctx, "§aNation chat enabled. You are now speaking in " + nation.getName() + " chat.");
                            }
                        })
                );
    }

    /**
     * Set is admin-only and names a target. Unknown tree ids fail before PlayerSkills.setTree is
     * called. Get shows the sender's tree or a named player's.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> skillTreeNode() {
        return Commands.literal("tree")
                .then(Commands.literal("set")
                        .requires(ADMIN)
                        .then(Commands.argument("player", EntityArgument.player())
                                .then(Commands.argument("tree", StringArgumentType.word())
                                        .suggests((c, b) -> { for (SkillTree t : SkillTree.all()) b.suggest(t.id); return b.buildFuture(); })
                                        .executes(ctx -> {
                                            ServerPlayer t = EntityArgument.getPlayer(ctx, "player");
                                            String id = StringArgumentType.getString(ctx, "tree");
                                            SkillTree tree = SkillTree.byId(id);
                                            if (tree == null) return failure(ctx, "Unknown tree: " + id);
                                            PlayerSkills.setTree(t, tree);
                                            return success(ctx, "Set " + name(t) + "'s tree to " + tree.displayName + ".");
                                        })
                                )
                        )
                )
                .then(Commands.literal("get")
                        .executes(ctx -> showTree(ctx, self(ctx)))
                        .then(Commands.argument("player", EntityArgument.player())
                                .executes(ctx -> showTree(ctx, EntityArgument.getPlayer(ctx, "player")))
                        )
                );
    }

    /**
     * Returns 0 when self() failed. A player with no tree is shown as "(none)" instead of causing
     * an error.
     */
    private static int showTree(CommandContext<CommandSourceStack> ctx, ServerPlayer p) {
        if (p == null) return 0;
        SkillTree t = PlayerSkills.getTree(p);
        return success(ctx, name(p) + "'s tree: " + (t == null ? "(none)" : t.displayName));
    }

    /**
     * Mounted under /gimr WorldData Override, so the whole subtree inherits that node's ADMIN
     * requirement. Each divine-skill slot has at most one holder, tracked in the server-wide
     * WorldSkillSlots.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> skillsOverrideNode() {
        return Commands.literal("skills")   // → /gimr WorldData Override skills ...

                .then(Commands.literal("set")
                        .then(Commands.argument("skillbook", StringArgumentType.word())
                                .suggests((c, b) -> {
                                    for (String id : WorldSkillSlots.allSlotIds()) b.suggest(id);
                                    return b.buildFuture();
                                })
                                .then(Commands.argument("player", EntityArgument.player())
                                        .executes(ctx -> skillSet(ctx,
                                                StringArgumentType.getString(ctx, "skillbook"),
                                                EntityArgument.getPlayer(ctx, "player")))))
                )

                .then(Commands.literal("revoke")
                        .then(Commands.argument("skillbook", StringArgumentType.word())
                                .suggests((c, b) -> {
                                    for (String id : WorldSkillSlots.allSlotIds()) b.suggest(id);
                                    return b.buildFuture();
                                })
                                .executes(ctx -> skillRevoke(ctx, StringArgumentType.getString(ctx, "skillbook")))))
                .then(Commands.literal("available")
                        .executes(ctx -> {
                            WorldSkillSlots data = WorldSkillSlots.get(ctx.getSource().getServer());
                            // Lists slot ids from the static allSlotIds order, dropping those
                            // whose isTaken is true. When every slot is taken, the empty joined
                            // string becomes "(none)".
                            String list = Arrays.stream(WorldSkillSlots.allSlotIds())
                                    .filter(s -> !data.isTaken(s)).collect(Collectors.joining(", "));
                            return success(ctx, "Available divine skills: " + (list.isEmpty() ? "(none)" : list));
                        }))
                .then(Commands.literal("taken")
                        .executes(ctx -> {
                            WorldSkillSlots data = WorldSkillSlots.get(ctx.getSource().getServer());
                            // occupiedSlots maps slot id to a holder string used only for display.
                            // The command result is the number of taken slots, not 1.
                            Map<String, String> taken = data.occupiedSlots();
                            if (taken.isEmpty()) return success(ctx, "No divine skills are taken.");
                            header(ctx, "Taken divine skills");
                            taken.forEach((s, o) -> info(ctx, s + " -> " + o));
                            return taken.size();
                        }));
    }

    /**
     * Grants a divine-skill slot and its linked tree together. The slot must map to a tree id
     * through treeForSlot, and that id must resolve through SkillTree.byId. If either step yields
     * null, nothing is written.
     */
    private static int skillSet(CommandContext<CommandSourceStack> ctx, String slot, ServerPlayer target) {
        String treeId = WorldSkillSlots.treeForSlot(slot);
        SkillTree tree = treeId == null ? null : SkillTree.byId(treeId);
        if (tree == null) return failure(ctx, "Unknown divine skill: " + slot);

        WorldSkillSlots data = WorldSkillSlots.get(ctx.getSource().getServer());
        // Re-granting a slot to its current holder reports success without changing anything.
        // Granting to anyone else while the slot is held fails, and the reply includes the exact
        // revoke command to run first.
        if (data.isTaken(slot)) {
            UUID h = data.getHolder(slot);
            if (h != null && h.equals(target.getUUID()))
                return success(ctx, name(target) + " already holds " + slot + ".");
            return failure(ctx, "Divine skill " + slot + " is already held by "
                    + data.getHolderName(slot) + ". Revoke first: /gimr WorldData Override skills revoke " + slot);
        }

        // The slot is recorded before the tree is set, which keeps WorldSkillSlots and the
        // player's tree in step. Any tree the target held before is replaced with no refund step
        // here.
        data.assign(slot, target);
        PlayerSkills.setTree(target, tree);

        // The success message goes to the sender, and its return value is discarded. The method
        // goes on to message the target with the tree's name and description, broadcasts the
        // ascension to every player, and returns 1 itself.
        success(ctx, "Granted divine skill " + slot + " to " + name(target) + ".");
        target.displayClientMessage(Component.literal("You have ascended: " + tree.displayName + ".")
                .withStyle(ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD), false);
        target.displayClientMessage(Component.literal(tree.description)
                .withStyle(ChatFormatting.GRAY), false);
        ctx.getSource().getServer().getPlayerList().broadcastSystemMessage(
                Component.literal(name(target) + " has ascended as " + tree.displayName + "!")
                        .withStyle(ChatFormatting.LIGHT_PURPLE), false);
        return 1;
    }

    /**
     * Frees a divine-skill slot. Unknown slot ids are rejected before WorldSkillSlots is touched.
     */
    private static int skillRevoke(CommandContext<CommandSourceStack> ctx, String slot) {
        String treeId = WorldSkillSlots.treeForSlot(slot);
        if (treeId == null) return failure(ctx, "Unknown divine skill: " + slot);

        WorldSkillSlots data = WorldSkillSlots.get(ctx.getSource().getServer());
        // revoke returns the previous holder's UUID, or null when the slot was already free, which
        // is reported as success.
        UUID old = data.revoke(slot);
        if (old == null) return success(ctx, "Divine skill " + slot + " is already empty.");

        // Only an online previous holder is updated. An offline holder loses the slot record but
        // keeps their tree, because nothing here changes offline player data.
        ServerPlayer prev = ctx.getSource().getServer().getPlayerList().getPlayer(old);
        if (prev != null) {
            // only clear their tree if it's still the one this slot granted
            if (treeId.equals(PlayerSkills.getTreeId(prev))) PlayerSkills.clearTree(prev);
            prev.displayClientMessage(Component.literal("Your divine skill has been revoked.")
                    .withStyle(ChatFormatting.RED), false);
        }
        return success(ctx, "Revoked divine skill " + slot + ".");
    }

    /**
     * Get is open, while add, set and remove are admin-only. Add needs at least 1, and set and
     * remove accept 0. Balances are displayed through MoneyData.format, but the admin replies echo
     * the raw integer argument.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> moneyNode() {
        return Commands.literal("money")
                .then(Commands.literal("get")
                        .executes(ctx -> { ServerPlayer p = self(ctx); return p == null ? 0 : success(ctx, "Your balance: " + MoneyData.format(MoneyData.get(p)) + " Chips"); })
                        .then(Commands.argument("player", EntityArgument.player())
                                .executes(ctx -> { ServerPlayer t = EntityArgument.getPlayer(ctx, "player"); return success(ctx, name(t) + "'s balance: " + MoneyData.format(MoneyData.get(t)) + " Chips"); })
                        )
                )
                .then(Commands.literal("add")
                        .requires(ADMIN)
                        .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                .executes(ctx -> selfOrTarget(ctx, false, p -> addMoney(p, intArg(ctx, "amount"))))
                                .then(Commands.argument("player", EntityArgument.player())
                                        .executes(ctx -> selfOrTarget(ctx, true, p -> addMoney(p, intArg(ctx, "amount"))))
                                )
                        )
                )
                .then(Commands.literal("set")
                        .requires(ADMIN)
                        .then(Commands.argument("amount", IntegerArgumentType.integer(0))
                                .executes(ctx -> selfOrTarget(ctx, false, p -> setMoney(p, intArg(ctx, "amount"))))
                                .then(Commands.argument("player", EntityArgument.player())
                                        .executes(ctx -> selfOrTarget(ctx, true, p -> setMoney(p, intArg(ctx, "amount"))))
                                )
                        )
                )
                .then(Commands.literal("remove")
                        .requires(ADMIN)
                        .then(Commands.argument("amount", IntegerArgumentType.integer(0))
                                .executes(ctx -> selfOrTarget(ctx, false, p -> removeMoney(p, intArg(ctx, "amount"))))
                                .then(Commands.argument("player", EntityArgument.player())
                                        .executes(ctx -> selfOrTarget(ctx, true, p -> removeMoney(p, intArg(ctx, "amount"))))
                                )
                        )
                );
    }
    private static String addMoney(ServerPlayer p, int a)    { MoneyData.add(p, a); return "Added " + a + " Chips to " + name(p) + "."; }
    private static String setMoney(ServerPlayer p, int a)    { MoneyData.set(p, a); return "Set " + name(p) + "'s balance to " + a + " Chips."; }
    /**
     * Clamps at zero instead of going negative. For example, a balance of 300 with remove 500
     * gives max(0, -200) = 0. The 0L literal keeps the subtraction and the comparison in long
     * arithmetic.
     */
    private static String removeMoney(ServerPlayer p, int a) { MoneyData.set(p, Math.max(0L, MoneyData.get(p) - a)); return "Removed " + a + " Chips from " + name(p) + "."; }

    /**
     * All write branches are admin-only and take an explicit player. Set passes the parsed class
     * to ClassManager.setClass, and reset sets PlayerClass.NONE through the same method.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> classNode() {
        return Commands.literal("class")
                .then(Commands.literal("set")
                        .requires(ADMIN)
                        .then(Commands.argument("player", EntityArgument.player())
                                .then(Commands.argument("class", StringArgumentType.word())
                                        .suggests((c, b) -> { for (PlayerClass pc : PlayerClass.values()) b.suggest(pc.getId()); return b.buildFuture(); })
                                        .executes(ctx -> {
                                            ServerPlayer t = EntityArgument.getPlayer(ctx, "player");
                                            PlayerClass pc = PlayerClass.byId(StringArgumentType.getString(ctx, "class"));
                                            ClassManager.setClass(t, pc);
                                            return success(ctx, "Set " + name(t) + "'s class to " + pc.getDisplayName() + ".");
                                        })
                                )
                        )
                )
                .then(Commands.literal("reset")
                        .requires(ADMIN)
                        .then(Commands.argument("player", EntityArgument.player())
                                .executes(ctx -> {
                                    ServerPlayer t = EntityArgument.getPlayer(ctx, "player");
                                    ClassManager.setClass(t, PlayerClass.NONE);
                                    return success(ctx, "Cleared " + name(t) + "'s class.");
                                })
                        )
                )
                .then(Commands.literal("trial")
                        .then(Commands.literal("complete")
                                .requires(ADMIN)
                                .then(Commands.argument("player", EntityArgument.player())
                                        .executes(ctx -> {
                                            ServerPlayer t = EntityArgument.getPlayer(ctx, "player");
                                            // Completing a trial fills every objective of every
                                            // part to its required count, then sets the completion
                                            // flag. Progress and flag are both written, so code
                                            // that reads either one sees a finished trial.
                                            for (ClassTrial.Part part : ClassTrial.parts())
                                                for (ClassTrial.Objective obj : part.objectives())
                                                    ClassTrial.setProgress(t, obj.id(), obj.required());
                                            t.setData(ModAttachments.CLASS_TRIAL_COMPLETE.get(), true);
                                            PlayerDataSync.sendToClient(t);
                                            return success(ctx, "Completed trial for " + name(t) + ".");
                                        })
                                )
                        )
                        .then(Commands.literal("reset")
                                .requires(ADMIN)
                                .then(Commands.argument("player", EntityArgument.player())
                                        .executes(ctx -> {
                                            ServerPlayer t = EntityArgument.getPlayer(ctx, "player");
                                            // Map.of() stores an empty map that cannot be
                                            // modified. Progress is wiped and the completion flag
                                            // cleared, then synced, so the client shows a fresh
                                            // trial.
                                            t.setData(ModAttachments.CLASS_TRIAL_PROGRESS.get(), Map.of());
                                            t.setData(ModAttachments.CLASS_TRIAL_COMPLETE.get(), false);
                                            PlayerDataSync.sendToClient(t);
                                            return success(ctx, "Reset trial for " + name(t) + ".");
                                        })
                                )
                        )
                );
    }

    /**
     * The two literals come from the caller, which builds "/gimr WorldData Override". The
     * requirement on the Override node covers both the gods and the skills subtrees beneath it.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> worldDataNode(String root, String override) {
        return Commands.literal(root) // WorldData
                .then(Commands.literal(override) // Override
                        .requires(ADMIN)
                        .then(Commands.literal("gods")

                                .then(Commands.literal("set")
                                        .then(Commands.argument("godtitle", StringArgumentType.word())
                                                .suggests((c, b) -> { for (String id : WorldGodSlots.allSlotIds()) b.suggest(id); return b.buildFuture(); })
                                                .then(Commands.argument("player", EntityArgument.player())
                                                        .executes(ctx -> godSet(ctx,
                                                                StringArgumentType.getString(ctx, "godtitle"),
                                                                EntityArgument.getPlayer(ctx, "player")))))
                                )
                                .then(Commands.literal("revoke")
                                        .then(Commands.argument("godtitle", StringArgumentType.word())
                                                .suggests((c, b) -> { for (String id : WorldGodSlots.allSlotIds()) b.suggest(id); return b.buildFuture(); })
                                                .executes(ctx -> godRevoke(ctx, StringArgumentType.getString(ctx, "godtitle")))))
                                .then(Commands.literal("available")
                                        .executes(ctx -> {
                                            // Same listing logic as the divine-skill "available"
                                            // branch, but over WorldGodSlots. A full world prints
                                            // "(none)".
                                            WorldGodSlots data = WorldGodSlots.get(ctx.getSource().getServer());
                                            String list = Arrays.stream(WorldGodSlots.allSlotIds())
                                                    .filter(s -> !data.isTaken(s))
                                                    .collect(Collectors.joining(", "));
                                            return success(ctx, "Available god slots: " + (list.isEmpty() ? "(none)" : list));
                                        })
                                )
                                .then(Commands.literal("taken")
                                        .executes(ctx -> {
                                            WorldGodSlots data = WorldGodSlots.get(ctx.getSource().getServer());
                                            Map<String, String> taken = data.occupiedSlots();
                                            if (taken.isEmpty()) return success(ctx, "No god slots are taken.");
                                            header(ctx, "Taken god slots");
                                            taken.forEach((s, owner) -> info(ctx, s + " -> " + owner));
                                            return taken.size();
                                        })
                                )
                        )
                        .then(skillsOverrideNode())
                );
    }

    /**
     * Each god slot maps to a Race through raceForSlot. An unknown slot fails before any data is
     * loaded or changed.
     */
    private static int godSet(CommandContext<CommandSourceStack> ctx, String slot, ServerPlayer target) {
        Race race = WorldGodSlots.raceForSlot(slot);
        if (race == null) return failure(ctx, "Unknown god slot: " + slot);

        WorldGodSlots data = WorldGodSlots.get(ctx.getSource().getServer());
        // A repeat assignment to the same player is a no-op success. A slot held by someone else
        // must be revoked first, which keeps at most one holder per slot.
        if (data.isTaken(slot)) {
            UUID h = data.getHolder(slot);
            if (h != null && h.equals(target.getUUID()))
                return success(ctx, name(target) + " already holds " + slot + ".");
            return failure(ctx, "Slot " + slot + " is already held by " + data.getHolderName(slot)
                    + ". Revoke first: /gimr WorldData Override gods revoke " + slot);
        }

        // The slot is recorded, then the race attachment is set and synced. This is the path for
        // the command-only races that race set refuses.
        data.assign(slot, target);
        target.setData(ModAttachments.RACE.get(), race);
        PlayerDataSync.sendToClient(target);

        success(ctx, "Assigned " + slot + " to " + name(target) + ".");
        target.displayClientMessage(Component.literal("You have been granted the divine title of "
                        + race.getDisplayName().getString() + ".")
                .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD), false);
        ctx.getSource().getServer().getPlayerList().broadcastSystemMessage(
                Component.literal(name(target) + " has been granted the divine title: "
                        + race.getDisplayName().getString()).withStyle(ChatFormatting.GOLD), false);
        return 1;
    }

    /**
     * No slot-name lookup happens first. The reply depends only on whether WorldGodSlots.revoke
     * returns a previous holder.
     */
    private static int godRevoke(CommandContext<CommandSourceStack> ctx, String slot) {
        WorldGodSlots data = WorldGodSlots.get(ctx.getSource().getServer());
        UUID old = data.revoke(slot);
        if (old == null) return success(ctx, "Slot " + slot + " is already empty.");

        ServerPlayer prev = ctx.getSource().getServer().getPlayerList().getPlayer(old);
        // An online previous holder is reset to HUMAN and synced. An offline holder's race is left
        // as it was, because only the slot record changes.
        if (prev != null) {
            prev.setData(ModAttachments.RACE.get(), Race.HUMAN);
            PlayerDataSync.sendToClient(prev);
            prev.displayClientMessage(Component.literal("Your god race has been revoked. You are now Human.")
                    .withStyle(ChatFormatting.RED), false);
        }
        return success(ctx, "Revoked slot " + slot + ".");
    }

    /**
     * Shared runner for actions that return a reply string. The action runs only when a player was
     * resolved. Its string becomes a green success and the result is 1. A failed resolution has
     * already sent its own red message and yields 0.
     */
    private static int selfOrTarget(CommandContext<CommandSourceStack> ctx, boolean hasPlayer, Function<ServerPlayer, String> action) {
        ServerPlayer t = playerOrNull(ctx, hasPlayer);
        return t == null ? 0 : success(ctx, action.apply(t));
    }

    /**
     * hasPlayer chooses between the "player" argument and the command source. The source route
     * throws for consoles and command blocks. Either exception is turned into a failure message
     * plus null, so callers only need a null check.
     */
    private static ServerPlayer playerOrNull(CommandContext<CommandSourceStack> ctx, boolean hasPlayer) {
        try { return hasPlayer ? EntityArgument.getPlayer(ctx, "player") : ctx.getSource().getPlayerOrException(); }
        catch (CommandSyntaxException e) { failure(ctx, e.getMessage()); return null; }
    }

    /**
     * Used by branches that act on the sender. It returns null after replying when the source is
     * not a player, for example the server console.
     */
    private static ServerPlayer self(CommandContext<CommandSourceStack> ctx) {
        try { return ctx.getSource().getPlayerOrException(); }
        catch (CommandSyntaxException e) { failure(ctx, e.getMessage()); return null; }
    }

    /**
     * Reads a parsed integer argument by name. The argument's bounds were already enforced during
     * parsing, so the value is in range here.
     */
    private static int intArg(CommandContext<CommandSourceStack> ctx, String name) {
        return IntegerArgumentType.getInteger(ctx, name);
    }

    /**
     * Uses the account profile name rather than the display name, so nicknames or decorated names
     * never appear in replies.
     */
    private static String name(ServerPlayer p) { return p.getGameProfile().getName(); }

    /**
     * Sends green feedback to the source only. The false flag stops it being relayed to other
     * operators. Returns 1, which is the value most branches pass back as their command result.
     */
    private static int success(CommandContext<CommandSourceStack> ctx, String message) {
        ctx.getSource().sendSuccess(() -> Component.literal(message).withStyle(ChatFormatting.GREEN), false);
        return 1;
    }

    /**
     * Sends red feedback and returns 0 so callers can write return failure(...) in a single step.
     * Branches that return this value report a failed command to Brigadier.
     */
    private static int failure(CommandContext<CommandSourceStack> ctx, String message) {
        ctx.getSource().sendFailure(Component.literal(message).withStyle(ChatFormatting.RED));
        return 0;
    }

    /**
     * Gold, bold title line framed by box-drawing bars, used before multi-line listings such as
     * help, titles, nation info and taken slots.
     */
    private static void header(CommandContext<CommandSourceStack> ctx, String text) {
        ctx.getSource().sendSuccess(
                () -> Component.literal("━━━ " + text + " ━━━").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD),
                false);
    }

    /**
     * Gray body line with no return value, so callers decide the final command result themselves.
     */
    private static void info(CommandContext<CommandSourceStack> ctx, String text) {
        ctx.getSource().sendSuccess(() -> Component.literal(text).withStyle(ChatFormatting.GRAY), false);
    }

    /**
     * The switch expression has no default, so every TitleRarity constant must appear in a case or
     * this method stops compiling. Several rarities share a colour: COMMON and UNCOMMON share
     * gray, EPIC and DEMI_GOD share light purple, and MYTHIC and GOD share gold.
     */
    private static ChatFormatting rarityColor(TitleRarity rarity) {
        return switch (rarity) {
            case COMMON, UNCOMMON -> ChatFormatting.GRAY;
            case RARE -> ChatFormatting.AQUA;
            case EPIC, DEMI_GOD -> ChatFormatting.LIGHT_PURPLE;
            case MYTHIC, GOD -> ChatFormatting.GOLD;
            case LEGENDARY -> ChatFormatting.RED;
        };
    }

    /**
     * Ranks is open and client-driven. Awaken, reset, progress and limit are admin-only. Each
     * write either recounts through AwakeningManager.forceUpdate, syncs the player, or does both.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> awakeningNode() {
        return Commands.literal("awakening")
                .then(Commands.literal("ranks")
                        .executes(ctx -> {
                            ServerPlayer p = self(ctx);
                            if (p == null) return 0;
                            // Only a packet goes to the client. The boolean tells it whether the
                            // viewer holds permission level 2, the same level as ADMIN, and the
                            // client uses that to decide what the leaderboard screen shows.
                            PacketDistributor.sendToPlayer(p, new OpenLeaderboardPacket(p.hasPermissions(2)));
                            return 1;
                        }))
                .then(Commands.literal("awaken")
                        .requires(ADMIN)
                        .then(Commands.argument("player", EntityArgument.player())
                                .then(Commands.argument("type", StringArgumentType.word())
                                        .suggests((c, b) -> {
                                            for (AwakeningType type : AwakeningType.values()) {
                                                if (type != AwakeningType.NONE) b.suggest(type.getId());
                                            }
                                            return b.buildFuture();
                                        })
                                        .executes(ctx -> {
                                            ServerPlayer t = EntityArgument.getPlayer(ctx, "player");
                                            AwakeningType type = AwakeningType.byId(StringArgumentType.getString(ctx, "type"));
                                            // Suggestions leave out NONE, but typed input still
                                            // goes to byId. A result equal to NONE is rejected so
                                            // this branch cannot act as a reset.
                                            if (type == AwakeningType.NONE) return failure(ctx, "Invalid type.");

                                            t.setData(ModAttachments.AWAKENING_TYPE.get(), type);
                                            t.displayClientMessage(Component.literal("§6§lYou have been awakened as a " + type.getDisplayName() + "!"), false);

                                            // forceUpdate runs with the whole server after the
                                            // type changes, then the player is synced. Reset below
                                            // follows the same order.
                                            AwakeningManager.forceUpdate(t.server);
                                            PlayerDataSync.sendToClient(t);
                                            return success(ctx, "Awakened " + name(t) + " as " + type.getDisplayName() + ".");
                                        })
                                )
                        )
                )
                .then(Commands.literal("reset")
                        .requires(ADMIN)
                        .then(Commands.argument("player", EntityArgument.player())
                                .executes(ctx -> {
                                    ServerPlayer t = EntityArgument.getPlayer(ctx, "player");
                                    t.setData(ModAttachments.AWAKENING_TYPE.get(), AwakeningType.NONE);
                                    t.displayClientMessage(Component.literal("§cYour awakening has been reset."), false);

                                    AwakeningManager.forceUpdate(t.server);
                                    PlayerDataSync.sendToClient(t);
                                    return success(ctx, "Reset awakening for " + name(t) + ".");
                                })
                        )
                )
                .then(Commands.literal("progress")
                        .requires(ADMIN)
                        .then(Commands.argument("player", EntityArgument.player())
                                .then(Commands.argument("quest", StringArgumentType.word())
                                        .then(Commands.argument("amount", IntegerArgumentType.integer(0))
                                                .executes(ctx -> {
                                                    ServerPlayer t = EntityArgument.getPlayer(ctx, "player");
                                                    String questId = StringArgumentType.getString(ctx, "quest");
                                                    int amount = intArg(ctx, "amount");
                                                    // The stored progress map is copied into a HashMap
                                                    // before editing, so the attachment's map is never
                                                    // changed in place, and the new map replaces it
                                                    // through setData. The quest id is not checked
                                                    // against any list.
                                                    Map<String, Integer> progress = new HashMap<>(t.getData(ModAttachments.AWAKENING_PROGRESS.get()));
                                                    progress.put(questId, amount);
                                                    t.setData(ModAttachments.AWAKENING_PROGRESS.get(), progress);
                                                    PlayerDataSync.sendToClient(t);
                                                    return success(ctx, "Set " + questId + " to " + amount + " for " + name(t) + ".");
                                                })
                                        )
                                )
                        )
                )
                .then(Commands.literal("limit")
                        .requires(ADMIN)
                        .then(Commands.argument("type", StringArgumentType.word())
                                .suggests((c, b) -> {
                                    for (AwakeningType type : AwakeningType.values()) {
                                        if (type != AwakeningType.NONE) b.suggest(type.getId());
                                    }
                                    return b.buildFuture();
                                })
                                .then(Commands.argument("amount", IntegerArgumentType.integer(0, 50))
                                        .executes(ctx -> {
                                            // The range 0 to 50 is enforced by the argument type.
                                            // NONE is rejected after the amount has been read, so
                                            // no game rule changes for it.
                                            AwakeningType type = AwakeningType.byId(StringArgumentType.getString(ctx, "type"));
                                            int amount = intArg(ctx, "amount");
                                            if (type == AwakeningType.NONE) return failure(ctx, "Invalid type.");

                                            GameRules rules = ctx.getSource().getServer().getGameRules();
                                            // Only DEMON_LORD, HERO and SAGE have a matching game
                                            // rule. Any other valid type reaches the empty
                                            // default, changes nothing, and still gets a success
                                            // reply and a forceUpdate.
                                            switch (type) {
                                                case DEMON_LORD -> rules.getRule(ModGameRules.MAX_DEMON_LORDS).set(amount, ctx.getSource().getServer());
                                                case HERO -> rules.getRule(ModGameRules.MAX_HEROES).set(amount, ctx.getSource().getServer());
                                                case SAGE -> rules.getRule(ModGameRules.MAX_SAGES).set(amount, ctx.getSource().getServer());
                                                default -> { }
                                            }

                                            // A recount runs right after a limit changes, so
                                            // AwakeningManager can apply the new cap straight away
                                            // instead of waiting for its own next update.
                                            AwakeningManager.forceUpdate(ctx.getSource().getServer());
                                            return success(ctx, "Set " + type.getDisplayName() + " limit to " + amount + ".");
                                        })
                                )
                        )
                );
    }
}
