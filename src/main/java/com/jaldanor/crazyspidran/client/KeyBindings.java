/*
 * Declares the one key mapping that opens the config screen: K by default, active in game, under
 * the mod's own key category.
 */
package com.jaldanor.crazyspidran.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;
import org.lwjgl.glfw.GLFW;

public class KeyBindings {
    public static final String KEY_CATEGORY = "key.category.crazyspidran";
    public static final String KEY_OPEN_CONFIG = "key.crazyspidran.open_config";

    /**
     * The two string constants above serve as this mapping's name key and category key.
     */
    public static final KeyMapping OPEN_CONFIG_KEY = new KeyMapping(
            KEY_OPEN_CONFIG,
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_K,
            KEY_CATEGORY
    );
}
