// Stand-in for Minecraft's GuiGraphics: records each text and texture draw call in order.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    // kind: "text" (what = the string), "blit" (what = texture), "widget" (what = label), "background".
    public record Draw(String kind, Object what, int x, int y, int width, int height, int color) {
    }

    private final List<Draw> draws = new ArrayList<>();

    public List<Draw> draws() {
        return draws;
    }

    public void add(String kind, Object what, int x, int y, int width, int height, int color) {
        draws.add(new Draw(kind, what, x, y, width, height, color));
    }

    /**
     * dropShadow is ignored in this stub, unlike Minecraft, which draws the text with a shadow
     * when it is true.
     */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        int w = font.width(text);
        add("text", text, x, y, w, font.lineHeight, color);
        return x + w;
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return m_280056_(font, text.getString(), x, y, color, dropShadow);
    }

    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
        return m_280056_(font, text.getString(), x, y, color, dropShadow);
    }

    public void m_280554_(Font font, FormattedText text, int x, int y, int lineWidth, int color) {
        for (FormattedCharSequence line : font.m_92923_(text, lineWidth)) {
            m_280649_(font, line, x, y, color, false);
            y += font.lineHeight;
        }
    }

    /**
     * The u and v offsets are ignored here, while in Minecraft they choose the texture region that
     * is drawn.
     */
    public void m_280218_(ResourceLocation texture, int x, int y, int uOffset, int vOffset, int width, int height) {
        add("blit", texture, x, y, width, height, -1);
    }

    public void m_280398_(ResourceLocation texture, int x, int y, int blitOffset, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) {
        add("blit", texture, x, y, width, height, -1);
    }
}
