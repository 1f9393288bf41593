// Stand-in for Brigadier's com.mojang.brigadier.suggestion.SuggestionsBuilder: collects completions for the word being typed.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * the typed input and where the word being completed starts; suggest adds a completion for it
 */
public class SuggestionsBuilder {
    private final String input;
    private final int start;
    private final List<String> result = new ArrayList<>();

    public SuggestionsBuilder(String input, int start) {
        this.input = input;
        this.start = start;
    }

    public String getInput() {
        return input;
    }

    public int getStart() {
        return start;
    }

    /**
     * the text typed so far for the word being completed
     */
    public String getRemaining() {
        return input.substring(start);
    }

    /**
     * adds text unless it is exactly what is already typed
     */
    public SuggestionsBuilder suggest(String text) {
        if (!text.equals(getRemaining())) result.add(text);
        return this;
    }

    public Suggestions build() {
        return new Suggestions(start, result);
    }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(build());
    }
}
