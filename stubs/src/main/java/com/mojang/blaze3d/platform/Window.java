// Stand-in for Minecraft's Window: only the GUI-scaled size.
package com.mojang.blaze3d.platform;

public class Window {
    /**
     * Fixed 427 by 240 until set; Minecraft's follows the game window.
     */
    private int width = 427, height = 240;

    public int m_85445_() {
        return width;
    }

    public int m_85446_() {
        return height;
    }

    public void setGuiScaledSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
