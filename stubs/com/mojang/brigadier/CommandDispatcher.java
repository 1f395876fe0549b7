// Stand-in for Brigadier's CommandDispatcher: a tree of literals, executed word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", s -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return root.getChild(node.getName());
    }

    public CommandNode<S> getRoot() { return root; }

    /** Walks the words of the input through the literal tree; unknown words, failed requirements or a node without a command are refused. */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = root;
        // Literals only, split on spaces; Brigadier also parses typed arguments.
        for (String word : input.trim().split(" +")) {
            CommandNode<S> child = node.getChild(word);
            if (child == null || !child.canUse(source)) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            node = child;
        }
        if (node == root || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, input));
    }
}
