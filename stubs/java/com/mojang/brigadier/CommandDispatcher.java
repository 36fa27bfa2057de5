// Stand-in for brigadier's CommandDispatcher (not the real class): the command tree; a line is parsed word by
// word through the nodes the source may use, and the command of the node where it ends runs.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, s -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> args = new HashMap<>();
        CommandNode<S> node = walk(root, new StringReader(input), source, new HashMap<>(), args);
        return node.getCommand().run(new CommandContext<>(source, args));
    }

    private CommandNode<S> walk(CommandNode<S> node, StringReader reader, S source, Map<String, Object> args, Map<String, Object> out) throws CommandSyntaxException {
        String input = reader.getString();
        if (!reader.canRead()) {
            if (node.getCommand() == null) throw reader.error("Unknown or incomplete command, see below for error", reader.getCursor());
            out.putAll(args);
            return node;
        }
        if (node != root) {
            if (reader.peek() != ' ') throw reader.error("Expected whitespace to end one argument, but found trailing data", reader.getCursor());
            reader.setCursor(reader.getCursor() + 1);
        }
        int start = reader.getCursor();
        CommandSyntaxException best = null;
        // Children are tried in insertion order, and the first whose remaining walk succeeds is
        // taken; Brigadier instead keeps only a literal that matches the next word over its
        // argument siblings, so here an argument added before a literal can take that word.
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) continue;
            reader.setCursor(start);
            Map<String, Object> childArgs = new HashMap<>(args);
            try {
                if (child.isLiteral()) {
                    int end = input.indexOf(' ', start);
                    if (end < 0) end = input.length();
                    if (!input.substring(start, end).equals(child.getName())) continue;
                    reader.setCursor(end);
                } else {
                    childArgs.put(child.getName(), child.getType().parse(reader));
                }
                return walk(child, reader, source, childArgs, out);
            } catch (CommandSyntaxException e) {
                if (best == null || e.getCursor() > best.getCursor()) best = e;
            }
        }
        if (best != null) throw best;
        throw reader.error(node == root ? "Unknown or incomplete command, see below for error" : "Incorrect argument for command", start);
    }
}
