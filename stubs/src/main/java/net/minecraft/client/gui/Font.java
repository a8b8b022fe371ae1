// Stand-in for Minecraft's Font: every character is 6 pixels wide, lines are 9 high; wraps at spaces.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public static final int CHAR_WIDTH = 6;
    public final int lineHeight = 9;

    public int width(String text) {
        // Section-sign codes count toward width here; Minecraft's Font gives them none.
        return text.length() * CHAR_WIDTH;
    }

    public int m_92852_(FormattedText text) {
        return width(text.getString());
    }

    public int m_92724_(FormattedCharSequence text) {
        return width(text.getString());
    }

    public int m_92920_(String text, int maxWidth) {
        return wrap(text, maxWidth).size() * lineHeight;
    }

    public List<FormattedCharSequence> m_92923_(FormattedText text, int maxWidth) {
        return wrap(text.getString(), maxWidth).stream().map(s -> (FormattedCharSequence) () -> s).toList();
    }

    // Host: splits at newlines, then breaks each line at the last space that fits (dropping that
    // space), or mid-word when a word alone is too wide. Empty text gives no lines.
    public List<String> wrap(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        int fit = Math.max(1, maxWidth / CHAR_WIDTH);
        for (String rest : text.isEmpty() ? new String[0] : text.split("\n", -1)) {
            while (rest.length() > fit) {
                int cut = rest.lastIndexOf(' ', fit);
                if (cut > 0) {
                    lines.add(rest.substring(0, cut));
                    rest = rest.substring(cut + 1);
                } else {
                    lines.add(rest.substring(0, fit));
                    rest = rest.substring(fit);
                }
            }
            lines.add(rest);
        }
        return lines;
    }
}
