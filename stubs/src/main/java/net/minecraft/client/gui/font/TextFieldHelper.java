// Stand-in for Minecraft's TextFieldHelper: edits a string through getter/setter with a cursor and a filter (no copy/paste keys).
package net.minecraft.client.gui.font;

import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;

public class TextFieldHelper {
    private final Supplier<String> getter;
    private final Consumer<String> setter;
    private final Predicate<String> filter;
    private int cursor;

    /**
     * The clipboard arguments go unused here; Minecraft's helper also keeps a selection.
     */
    public TextFieldHelper(Supplier<String> getter, Consumer<String> setter, Supplier<String> clipboardGetter, Consumer<String> clipboardSetter, Predicate<String> filter) {
        this.getter = getter;
        this.setter = setter;
        this.filter = filter;
        this.cursor = getter.get().length();
    }

    // Host: cursor position in the text, kept within it.
    public int cursor() {
        return cursor = Math.max(0, Math.min(cursor, getter.get().length()));
    }

    // Printable characters only (no control characters, DEL or the section sign); true when the character is one.
    public boolean m_95143_(char c) {
        if (c < ' ' || c == 127 || c == '\u00a7') return false;
        String s = getter.get();
        int at = cursor();
        String next = s.substring(0, at) + c + s.substring(at);
        if (filter.test(next)) {
            setter.accept(next);
            cursor = at + 1;
        }
        return true;
    }

    // Backspace 259, delete 261, right 262, left 263, home 268, end 269.
    public boolean m_95145_(int keyCode) {
        String s = getter.get();
        int at = cursor();
        switch (keyCode) {
            case 259 -> {
                if (at > 0) {
                    setter.accept(s.substring(0, at - 1) + s.substring(at));
                    cursor = at - 1;
                }
            }
            case 261 -> {
                if (at < s.length()) setter.accept(s.substring(0, at) + s.substring(at + 1));
            }
            case 262 -> cursor = Math.min(at + 1, s.length());
            case 263 -> cursor = Math.max(at - 1, 0);
            case 268 -> cursor = 0;
            case 269 -> cursor = s.length();
            default -> {
                return false;
            }
        }
        return true;
    }

    public static void m_95155_(Minecraft minecraft, String text) {
        minecraft.clipboard = text;
    }

    // Formatting codes (section sign and the next character) are stripped.
    public static String m_95169_(Minecraft minecraft) {
        return minecraft.clipboard.replaceAll("\u00a7.?", "");
    }
}
