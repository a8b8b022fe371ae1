// Stand-in for Minecraft's client singleton: holds the local player, client level, options, window, screen and clipboard.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;

public class Minecraft {
    private static Minecraft instance;
    public LocalPlayer f_91074_;
    public ClientLevel level;
    public final Options f_91066_ = new Options();
    public final Font font = new Font();
    public final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
    public Screen screen;
    public String clipboard = "";
    private final Window window = new Window();

    public static Minecraft m_91087_() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public static void reset() {
        instance = new Minecraft();
    }

    /**
     * Only stores the screen and calls init; Minecraft also calls removed on the old screen and
     * may replace null with a title or death screen.
     */
    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, window.m_85445_(), window.m_85446_());
    }

    public Window m_91268_() {
        return window;
    }
}
