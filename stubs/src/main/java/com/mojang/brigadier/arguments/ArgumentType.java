// Stand-in for Brigadier's com.mojang.brigadier.arguments.ArgumentType: parses one argument from the typed line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * reads its value at the reader's cursor and leaves the cursor just after it
 */
public interface ArgumentType<T> {
    T parse(StringReader reader) throws CommandSyntaxException;
}
