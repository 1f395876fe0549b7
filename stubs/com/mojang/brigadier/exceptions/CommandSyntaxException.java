// Stand-in for Brigadier's CommandSyntaxException: input the dispatcher refused.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    /**
     * Brigadier's takes an exception type and Message.
     */
    public CommandSyntaxException(String message) { super(message); }
}
