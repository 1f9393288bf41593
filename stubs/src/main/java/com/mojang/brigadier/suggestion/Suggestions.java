// Stand-in for Brigadier's com.mojang.brigadier.suggestion.Suggestions: the completions offered for an argument.
package com.mojang.brigadier.suggestion;

import java.util.List;

/**
 * the suggested texts, in the order they were added, for the input from start on
 */
public class Suggestions {
    private final int start;
    private final List<String> list;

    public Suggestions(int start, List<String> list) {
        this.start = start;
        this.list = List.copyOf(list);
    }

    public int getStart() {
        return start;
    }

    public List<String> getList() {
        return list;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public String toString() {
        return "Suggestions{start=" + start + ", list=" + list + "}";
    }
}
