// Stand-in for Brigadier's CommandDispatcher: holds the command tree, parses a line, runs it and suggests completions.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private static final SimpleCommandExceptionType UNKNOWN_COMMAND = fail("Unknown command");
    private static final SimpleCommandExceptionType INCOMPLETE_COMMAND = fail("Incomplete command");
    private static final SimpleCommandExceptionType INCORRECT_ARGUMENT = fail("Incorrect argument for command");
    private static final SimpleCommandExceptionType INVALID_ARGUMENT = fail("Invalid argument");

    private final RootCommandNode<S> root = new RootCommandNode<>();

    private static SimpleCommandExceptionType fail(String message) {
        return new SimpleCommandExceptionType(new LiteralMessage(message));
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        root.addChild(command.build());
        return (LiteralCommandNode<S>) root.getChild(command.getLiteral());
    }

    public ParseResults<S> parse(String command, S source) {
        StringReader reader = new StringReader(command);
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = root;
        CommandNode<S> parent = root;
        int lastTokenStart = 0;
        CommandSyntaxException exception = null;

        while (reader.canRead()) {
            int start = reader.getCursor();
            if (node != root) {
                if (reader.peek() != ' ') {
                    exception = INCORRECT_ARGUMENT.create();
                    break;
                }
                reader.skip();
                start = reader.getCursor();
            }
            CommandNode<S> next = null;
            String word = reader.readUnquotedString();
            // Node requirements are never checked here, so every child is tried for any source;
            // Brigadier skips children the source cannot use.
            for (CommandNode<S> child : node.getChildren()) {
                if (child instanceof LiteralCommandNode && child.getName().equals(word)) {
                    next = child;
                    break;
                }
            }
            CommandSyntaxException argumentFailure = null;
            if (next == null) {
                // The first argument child that parses wins here, whereas Brigadier parses every
                // argument child and keeps the best result.
                for (CommandNode<S> child : node.getChildren()) {
                    if (!(child instanceof ArgumentCommandNode<S, ?> argument)) {
                        continue;
                    }
                    reader.setCursor(start);
                    try {
                        Object value = argument.getType().parse(reader);
                        if (reader.canRead() && reader.peek() != ' ') {
                            throw INVALID_ARGUMENT.create();
                        }
                        arguments.put(argument.getName(), value);
                        next = child;
                        break;
                    } catch (CommandSyntaxException e) {
                        if (argumentFailure == null) {
                            argumentFailure = e;
                        }
                    }
                }
            }
            if (next == null) {
                reader.setCursor(start);
                if (argumentFailure != null) {
                    exception = argumentFailure;
                } else {
                    exception = node == root ? UNKNOWN_COMMAND.create() : INCORRECT_ARGUMENT.create();
                }
                break;
            }
            parent = node;
            node = next;
            lastTokenStart = start;
        }
        CommandContext<S> context = new CommandContext<>(source, command, arguments);
        return new ParseResults<>(context, reader, node, parent, lastTokenStart, exception);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.getException() != null) {
            throw parse.getException();
        }
        if (parse.getReader().canRead()) {
            throw INCORRECT_ARGUMENT.create();
        }
        if (parse.getNode() == root) {
            throw UNKNOWN_COMMAND.create();
        }
        // Only the final node's command runs, and redirects and forks are not followed, unlike
        // Brigadier.
        Command<S> command = parse.getNode().getCommand();
        if (command == null) {
            throw INCOMPLETE_COMMAND.create();
        }
        return command.run(parse.getContext());
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        String input = parse.getReader().getString();
        CommandNode<S> node = parse.getNode();
        int start = parse.getReader().getCursor();
        boolean lastTokenComplete = !parse.getReader().canRead() && parse.getException() == null;
        if (lastTokenComplete && node != root && !input.endsWith(" ")) {
            // complete the last word typed rather than suggesting the one after it
            node = parse.getParent();
            start = parse.getLastTokenStart();
        }

        SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
        Set<String> texts = new LinkedHashSet<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof LiteralCommandNode
                    && child.getName().toLowerCase().startsWith(builder.getRemainingLowerCase())) {
                texts.add(child.getName());
            } else if (child instanceof ArgumentCommandNode<S, ?> argument && argument.getCustomSuggestions() != null) {
                try {
                    Suggestions given = argument.getCustomSuggestions()
                            .getSuggestions(parse.getContext(), new SuggestionsBuilder(input, start)).join();
                    for (Suggestion suggestion : given.getList()) {
                        texts.add(suggestion.getText());
                    }
                } catch (CommandSyntaxException | RuntimeException e) {
                    // a failing provider just gives nothing
                }
            }
        }
        texts.forEach(builder::suggest);
        return builder.buildFuture();
    }
}
