// Stand-in for Brigadier's CommandExceptionType: marks a kind of command failure.
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
