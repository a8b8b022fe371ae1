// Stand-in for Minecraft's ChatFormatting: text colours and removal of section-sign codes.
package net.minecraft;

public enum ChatFormatting {
    GRAY, DARK_GRAY;

    public static String m_126649_(String text) {
        return text == null ? null : text.replaceAll("(?i)\u00a7[0-9a-fk-or]", "");
    }
}
