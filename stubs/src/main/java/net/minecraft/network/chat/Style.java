// Stand-in for Minecraft's Style: the colour formatting of a text.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Style {
    public static final Style EMPTY = new Style(null);
    private final ChatFormatting color;

    Style(ChatFormatting color) { this.color = color; }

    public ChatFormatting getColor() { return color; }
}
