// Stand-in for Brigadier's ParseResults: what CommandDispatcher.parse got through, for execution and suggestions.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

public class ParseResults<S> {
    private final CommandContext<S> context;
    private final StringReader reader;
    private final CommandNode<S> node;
    private final CommandNode<S> parent;
    private final int lastTokenStart;
    /**
     * Holds a single exception, where Brigadier's ParseResults keeps a map from each node that
     * failed to its exception.
     */
    private final CommandSyntaxException exception;

    // reader's cursor is where parsing stopped; parent and lastTokenStart describe the last token consumed
    public ParseResults(CommandContext<S> context, StringReader reader, CommandNode<S> node,
                        CommandNode<S> parent, int lastTokenStart, CommandSyntaxException exception) {
        this.context = context;
        this.reader = reader;
        this.node = node;
        this.parent = parent;
        this.lastTokenStart = lastTokenStart;
        this.exception = exception;
    }

    public CommandContext<S> getContext() {
        return context;
    }

    public StringReader getReader() {
        return reader;
    }

    public CommandNode<S> getNode() {
        return node;
    }

    public CommandNode<S> getParent() {
        return parent;
    }

    public int getLastTokenStart() {
        return lastTokenStart;
    }

    public CommandSyntaxException getException() {
        return exception;
    }
}
