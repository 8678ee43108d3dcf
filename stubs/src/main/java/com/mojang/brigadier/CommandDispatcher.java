// Stand-in for brigadier's CommandDispatcher: only what this mod uses.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command";
    private static final String INCORRECT = "Incorrect argument for command";
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> args = new HashMap<>();
        CommandNode<S> node = walk(new StringReader(input), source, args);
        if (node == root || node.getCommand() == null) {
            throw new CommandSyntaxException(UNKNOWN);
        }
        return node.getCommand().run(new CommandContext<>(source, args));
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        int start = input.lastIndexOf(' ') + 1;
        SuggestionsBuilder result = new SuggestionsBuilder(input, start);
        Map<String, Object> args = new HashMap<>();
        CommandNode<S> node;
        try {
            node = start == 0 ? root : walk(new StringReader(input.substring(0, start - 1)), source, args);
        } catch (CommandSyntaxException e) {
            return result.buildFuture();
        }
        CommandContext<S> context = new CommandContext<>(source, args);
        for (CommandNode<S> child : children(node, source)) {
            if (child instanceof LiteralCommandNode<S>) {
                if (child.getName().toLowerCase(Locale.ROOT).startsWith(result.getRemainingLowerCase())) {
                    result.suggest(child.getName());
                }
            } else if (child instanceof ArgumentCommandNode<S, ?> arg && arg.getCustomSuggestions() != null) {
                try {
                    SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
                    for (Suggestion s : arg.getCustomSuggestions().getSuggestions(context, builder).join().getList()) {
                        result.suggest(s.getText());
                    }
                } catch (CommandSyntaxException e) {
                    // a failing provider just contributes nothing
                }
            }
        }
        return result.buildFuture();
    }

    private List<CommandNode<S>> children(CommandNode<S> node, S source) {
        CommandNode<S> from = node.getRedirect() != null ? node.getRedirect() : node;
        return from.getChildren().stream().filter(c -> c.canUse(source)).toList();
    }

    private CommandNode<S> walk(StringReader reader, S source, Map<String, Object> args)
            throws CommandSyntaxException {
        CommandNode<S> node = root;
        while (reader.canRead()) {
            if (node != root) {
                reader.skip();
            }
            node = next(children(node, source), reader, args);
        }
        return node;
    }

    private CommandNode<S> next(List<CommandNode<S>> candidates, StringReader reader, Map<String, Object> args)
            throws CommandSyntaxException {
        if (candidates.isEmpty()) {
            throw new CommandSyntaxException(INCORRECT);
        }
        int start = reader.getCursor();
        String rest = reader.getRemaining();
        String word = rest.contains(" ") ? rest.substring(0, rest.indexOf(' ')) : rest;
        if (word.isEmpty()) {
            throw new CommandSyntaxException(UNKNOWN);
        }
        for (CommandNode<S> child : candidates) {
            if (child instanceof LiteralCommandNode<S> && child.getName().equals(word)) {
                reader.setCursor(start + word.length());
                return child;
            }
        }
        CommandSyntaxException error = null;
        int tried = 0;
        // This stub returns the first argument child that parses the word; Brigadier tries every
        // child, follows each one deeper and keeps the best complete parse.
        for (CommandNode<S> child : candidates) {
            if (child instanceof ArgumentCommandNode<S, ?> arg) {
                tried++;
                reader.setCursor(start);
                try {
                    Object value = arg.getType().parse(reader);
                    // A value that ends mid-word becomes a generic incorrect-argument error here,
                    // where Brigadier reports that whitespace was expected.
                    if (reader.getCursor() > start && (!reader.canRead() || reader.peek() == ' ')) {
                        args.put(arg.getName(), value);
                        return arg;
                    }
                    error = new CommandSyntaxException(INCORRECT);
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
        }
        reader.setCursor(start);
        throw tried == 1 ? error : new CommandSyntaxException(UNKNOWN);
    }
}
