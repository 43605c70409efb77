/*
 * Declares ModItems as an empty class with no fields or methods.
 */
package com.jaldanor.crazyspidran.core;

public class ModItems {}
