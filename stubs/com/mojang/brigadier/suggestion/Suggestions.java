// Stand-in for Brigadier's Suggestions: a sorted list of suggestions for one place in the input.
package com.mojang.brigadier.suggestion;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class Suggestions {
    private final List<Suggestion> list;

    /** The given suggestions without duplicates, sorted by text ignoring case. */
    public Suggestions(List<Suggestion> list) {
        this.list = list.stream().distinct()
                .sorted(Comparator.comparing(Suggestion::getText, String::compareToIgnoreCase))
                .toList();
    }

    public List<Suggestion> getList() {
        return list;
    }

    public static CompletableFuture<Suggestions> empty() {
        return CompletableFuture.completedFuture(new Suggestions(List.of()));
    }
}
