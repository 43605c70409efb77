// Stand-in for the game's Screen: a titled screen that, when opened, is sized, built by init and holds its widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class Screen implements Renderable {
    protected final Component f_96539_; // title
    public int f_96543_; // width
    public int f_96544_; // height
    protected Font f_96547_; // font
    protected final List<Renderable> f_169369_ = new ArrayList<>(); // renderables
    private final List<GuiEventListener> children = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** The stand-in's own hook, called by setScreen: sizes the screen, drops old widgets and builds it again. */
    public void init(Minecraft minecraft, int width, int height) {
        this.f_96543_ = width;
        this.f_96544_ = height;
        this.f_96547_ = new Font();
        this.f_169369_.clear();
        this.children.clear();
        m_7856_();
    }

    protected void m_7856_() { // init
    }

    protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) { // addRenderableWidget
        f_169369_.add(widget);
        children.add(widget);
        return widget;
    }

    public void m_7379_() { // onClose
        Minecraft.m_91087_().m_91152_(null);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { // render
        for (Renderable renderable : f_169369_) {
            renderable.m_88315_(graphics, mouseX, mouseY, partialTick);
        }
    }

    /**
     * Empty here; the game draws a gradient over the world or a dirt background.
     */
    public void m_280273_(GuiGraphics graphics) { // renderBackground
    }

    public boolean m_7043_() { // isPauseScreen
        return true;
    }

    public Component getTitle() {
        return f_96539_;
    }

    /** The stand-in's own: the screen's buttons in the order they were added (the console's `click <n>`). */
    public List<Button> buttons() {
        List<Button> buttons = new ArrayList<>();
        for (GuiEventListener child : children) {
            if (child instanceof Button button) {
                buttons.add(button);
            }
        }
        return buttons;
    }
}
