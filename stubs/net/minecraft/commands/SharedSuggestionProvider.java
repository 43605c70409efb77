// Stand-in for the game's SharedSuggestionProvider: suggests the given words that start with what is typed.
package net.minecraft.commands;

import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public interface SharedSuggestionProvider {
    static CompletableFuture<Suggestions> m_82967_(String[] words, SuggestionsBuilder builder) { // suggest
        String typed = builder.getRemainingLowerCase();
        for (String word : words) {
            // Matches prefixes only in this stub; the game also matches after an underscore.
            if (word.toLowerCase().startsWith(typed)) builder.suggest(word);
        }
        return builder.buildFuture();
    }
}
