// Stands in for Brigadier's literal command node.
package com.mojang.brigadier.builder;

import java.util.*;
import java.util.function.*;

import com.mojang.brigadier.context.CommandContext;

public class LiteralArgumentBuilder<S> {
    public final List<LiteralArgumentBuilder<S>> children = new ArrayList<>();
    public String literal;
    public Predicate<S> requirement = source -> true;
    /**
     * A node with no executes throws IllegalArgumentException when it is run, whereas Brigadier
     * throws CommandSyntaxException for an incomplete command.
     */
    public ToIntFunction<CommandContext<S>> command = context -> {
        throw new IllegalArgumentException("Incomplete command");
    };

    public static <S> LiteralArgumentBuilder<S> literal(String literal) {
        var node = new LiteralArgumentBuilder<S>();
        node.literal = literal;
        return node;
    }

    public LiteralArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public LiteralArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }
}
