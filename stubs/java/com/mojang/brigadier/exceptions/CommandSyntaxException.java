// Stand-in for brigadier's CommandSyntaxException (not the real class): a command line that does not parse,
// or an argument that names nothing; its message is what the player is told.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private final int cursor;

    public CommandSyntaxException(String message) { this(message, -1); }

    public CommandSyntaxException(String message, int cursor) {
        super(message, null, false, false);
        this.cursor = cursor;
    }

    public int getCursor() { return cursor; }
}
