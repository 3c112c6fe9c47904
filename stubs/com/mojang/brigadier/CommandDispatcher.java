// Stands in for Brigadier's command dispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) { root.children.add(command); }

    public int execute(String input, S source) {
        var node = root;
        for (String word : input.split(" ")) {
            // Only literal words split on spaces match, and unknown input throws
            // IllegalArgumentException, unlike Brigadier's CommandSyntaxException.
            node = node.children.stream().filter(n -> n.literal.equals(word) && n.requirement.test(source))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("Unknown command: " + input));
        }
        return node.command.applyAsInt(new CommandContext<>(source));
    }
}
