// Stand-in for Brigadier's Message: a piece of text, used for failure messages.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
