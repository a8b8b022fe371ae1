// Stand-in for Minecraft's MutableComponent: a literal or translatable text with a style.
package net.minecraft.network.chat;

import java.util.IllegalFormatException;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text, key;
    private final Object[] args;
    private Style style = Style.EMPTY;

    // Either text (a literal) or key (translatable, with format arguments) is set.
    MutableComponent(String text, String key, Object... args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        // This replaces the whole style, unlike Minecraft, which keeps earlier formats and merges
        // this one.
        style = new Style(format);
        return this;
    }

    @Override
    public Style getStyle() { return style; }

    // Translations use %s / %1$s placeholders; component arguments are resolved too.
    // A missing key shows the key itself, a malformed pattern shows the pattern unformatted.
    @Override
    public String getString() {
        if (key == null) return text;
        String pattern = Language.getInstance().getOrDefault(key);
        Object[] a = args.clone();
        for (int i = 0; i < a.length; i++) if (a[i] instanceof Component c) a[i] = c.getString();
        try {
            return String.format(pattern, a);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    @Override
    public String toString() { return getString(); }
}
