// Stand-in for Brigadier's com.mojang.brigadier.CommandDispatcher: holds the command tree and parses and runs typed lines.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * the command tree under one root. execute walks the typed line (words separated by single
 * spaces, no leading slash) down the tree: a literal child matching the next word is taken
 * before argument children; nodes whose requires fails for the source are skipped. The command
 * of the node where the line ends runs with the arguments parsed on the way
 */
public class CommandDispatcher<S> {
    public static final char ARGUMENT_SEPARATOR_CHAR = ' ';

    private final RootCommandNode<S> root;

    public CommandDispatcher() {
        this(new RootCommandNode<>());
    }

    public CommandDispatcher(RootCommandNode<S> root) {
        this.root = root;
    }

    /**
     * builds the literal and adds it under the root; a literal registered again is merged into
     * the existing one
     */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> build = command.build();
        root.addChild(build);
        return build;
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    /**
     * parses input for source and runs the command it ends on, returning that command's result.
     * Throws CommandSyntaxException when the line matches no command, an argument doesn't parse,
     * or the last node has no executes; exceptions thrown by the command itself pass through
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        Parse<S> parse = parseNodes(root, new StringReader(input), source, new LinkedHashMap<>());
        if (parse.cursor < input.length()) {
            if (parse.error != null) throw parse.error;
            if (parse.node == root) {
                throw new CommandSyntaxException("Unknown or incomplete command", input, parse.cursor);
            }
            throw new CommandSyntaxException("Incorrect argument for command", input, parse.cursor);
        }
        Command<S> command = parse.node.getCommand();
        if (command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command", input, parse.cursor);
        }
        return command.run(new CommandContext<>(source, input, parse.arguments));
    }

    /**
     * tries each usable relevant child of node at the reader's cursor and keeps the best outcome:
     * a whole line parsed without error, then a partial parse without error, then an error; the
     * one reaching further wins a tie, then the earlier child
     */
    private Parse<S> parseNodes(CommandNode<S> node, StringReader reader, S source, Map<String, Object> args) {
        int start = reader.getCursor();
        Parse<S> best = null;
        for (CommandNode<S> child : relevantNodes(node, reader)) {
            if (!child.canUse(source)) continue;
            StringReader r = new StringReader(reader);
            Map<String, Object> childArgs = new LinkedHashMap<>(args);
            Parse<S> candidate;
            try {
                consume(child, r, childArgs);
                if (r.canRead() && r.peek() != ARGUMENT_SEPARATOR_CHAR) {
                    throw r.error("Expected whitespace to end one argument, but found trailing data");
                }
                if (r.canRead(2)) {
                    r.skip();
                    candidate = parseNodes(child, r, source, childArgs);
                } else {
                    candidate = new Parse<>(child, childArgs, r.getCursor(), null, r.getString().length());
                }
            } catch (CommandSyntaxException e) {
                candidate = new Parse<>(node, args, start, e, reader.getString().length());
            }
            if (best == null || candidate.rank() > best.rank()
                    || candidate.rank() == best.rank() && candidate.cursor > best.cursor) {
                best = candidate;
            }
        }
        return best != null ? best : new Parse<>(node, args, start, null, reader.getString().length());
    }

    /**
     * only the literal child named by the next word when there is one, otherwise the argument
     * children
     */
    private List<CommandNode<S>> relevantNodes(CommandNode<S> node, StringReader reader) {
        if (!reader.canRead()) return List.of();
        String text = reader.getString();
        int end = text.indexOf(ARGUMENT_SEPARATOR_CHAR, reader.getCursor());
        String word = text.substring(reader.getCursor(), end < 0 ? text.length() : end);
        CommandNode<S> literal = node.getChild(word);
        if (literal instanceof LiteralCommandNode) return List.of(literal);
        List<CommandNode<S>> result = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof ArgumentCommandNode) result.add(child);
        }
        return result;
    }

    /**
     * moves the reader past the child's literal, or parses its argument into args; an argument
     * error without a position gets the argument's start as its position
     */
    private void consume(CommandNode<S> child, StringReader reader, Map<String, Object> args)
            throws CommandSyntaxException {
        int start = reader.getCursor();
        if (child instanceof LiteralCommandNode<S> literal) {
            reader.setCursor(start + literal.getLiteral().length());
            return;
        }
        ArgumentCommandNode<S, ?> argument = (ArgumentCommandNode<S, ?>) child;
        try {
            args.put(argument.getName(), argument.getType().parse(reader));
        } catch (CommandSyntaxException e) {
            if (e.getInput() != null) throw e;
            throw new CommandSyntaxException(e.getRawMessage(), reader.getString(), start);
        }
    }

    /**
     * where a parse stopped: the last node reached, the arguments so far, the cursor of the first
     * character not consumed (or of the argument that failed), and the error if one failed
     */
    private static final class Parse<S> {
        final CommandNode<S> node;
        final Map<String, Object> arguments;
        final int cursor;
        final CommandSyntaxException error;
        final boolean complete;

        Parse(CommandNode<S> node, Map<String, Object> arguments, int cursor, CommandSyntaxException error,
              int inputLength) {
            this.node = node;
            this.arguments = arguments;
            this.cursor = cursor;
            this.error = error;
            this.complete = error == null && cursor >= inputLength;
        }

        int rank() {
            return complete ? 2 : error == null ? 1 : 0;
        }
    }
}
