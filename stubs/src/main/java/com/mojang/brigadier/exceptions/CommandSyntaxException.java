// Stand-in for Brigadier's com.mojang.brigadier.exceptions.CommandSyntaxException: a command error with a readable message.
package com.mojang.brigadier.exceptions;

/**
 * raised when a typed line can't be parsed or a command refuses to run. When the input and
 * cursor are known, getMessage adds where in the line it happened
 */
public class CommandSyntaxException extends Exception {
    private static final long serialVersionUID = 1L;
    private static final int CONTEXT_AMOUNT = 10;

    private final String rawMessage;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message) {
        this(message, null, -1);
    }

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message, null, false, false);
        this.rawMessage = message;
        this.input = input;
        this.cursor = cursor;
    }

    /**
     * the message alone, without the position in the input
     */
    public String getRawMessage() {
        return rawMessage;
    }

    /**
     * the message, followed by " at position N: ...text<--[HERE]" when the input is known
     */
    @Override
    public String getMessage() {
        String context = getContext();
        return context == null ? rawMessage : rawMessage + " at position " + cursor + ": " + context;
    }

    /**
     * up to ten characters of input before the cursor, marked with <--[HERE]; null without input
     */
    public String getContext() {
        if (input == null || cursor < 0) return null;
        int end = Math.min(input.length(), cursor);
        StringBuilder b = new StringBuilder();
        if (end > CONTEXT_AMOUNT) b.append("...");
        b.append(input, Math.max(0, end - CONTEXT_AMOUNT), end);
        b.append("<--[HERE]");
        return b.toString();
    }

    public String getInput() {
        return input;
    }

    public int getCursor() {
        return cursor;
    }
}
