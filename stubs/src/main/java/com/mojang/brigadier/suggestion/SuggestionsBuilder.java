// Stand-in for brigadier's SuggestionsBuilder: only what this mod uses.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final String remaining;
    private final List<String> texts = new ArrayList<>();

    public SuggestionsBuilder(String input, int start) {
        this.remaining = input.substring(start);
    }

    public String getRemaining() {
        return remaining;
    }

    public String getRemainingLowerCase() {
        return remaining.toLowerCase(Locale.ROOT);
    }

    /**
     * Brigadier skips a text equal to the typed remainder; this stub keeps it and drops only
     * repeats.
     */
    public SuggestionsBuilder suggest(String text) {
        if (!texts.contains(text)) {
            texts.add(text);
        }
        return this;
    }

    public CompletableFuture<Suggestions> buildFuture() {
        List<Suggestion> list = new ArrayList<>();
        texts.stream().sorted(String.CASE_INSENSITIVE_ORDER).forEach(t -> list.add(new Suggestion(t)));
        return CompletableFuture.completedFuture(new Suggestions(list));
    }
}
