// Stand-in for Minecraft's CommandSource (intermediary class_2172): completion helpers for command arguments.
package net.minecraft;

import java.util.Collection;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public interface class_2172 {
    /** getPlayerNames() */
    Collection<String> method_9262();

    /** suggestMatching(candidates, builder): the candidates that start with what is typed so far, ignoring case. */
    static CompletableFuture<Suggestions> method_9264(Stream<String> candidates, SuggestionsBuilder builder) {
        String typed = builder.getRemaining().toLowerCase(Locale.ROOT);
        // Matches prefixes only, while Minecraft also matches after an underscore, so "ingot"
        // would suggest iron_ingot.
        candidates.filter(c -> c.toLowerCase(Locale.ROOT).startsWith(typed)).forEach(builder::suggest);
        return builder.buildFuture();
    }
}
