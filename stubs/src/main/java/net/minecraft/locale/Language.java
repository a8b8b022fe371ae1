// Stand-in for Minecraft's Language: en_us translations read from assets/<namespace>/lang/en_us.json.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static Language instance;
    private final Map<String, String> translations = new HashMap<>();

    // Created on first use with the stand-in's own minecraft translations.
    public static Language getInstance() {
        if (instance == null) {
            instance = new Language();
            loadNamespace("minecraft");
        }
        return instance;
    }

    public String getOrDefault(String key) { return translations.getOrDefault(key, key); }

    public boolean has(String key) { return translations.containsKey(key); }

    // Adds the namespace's file, if present, over what is loaded already.
    public static void loadNamespace(String namespace) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try (InputStream in = loader.getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), getInstance().translations);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // A flat JSON object of strings: its strings alternate key, value.
    static void parse(String json, Map<String, String> into) {
        String key = null;
        for (int i = 0; i < json.length(); i++) {
            if (json.charAt(i) != '"') continue;
            StringBuilder s = new StringBuilder();
            for (char c; (c = json.charAt(++i)) != '"'; s.append(c)) {
                if (c != '\\') continue;
                c = switch (c = json.charAt(++i)) {
                    case 'n' -> '\n';
                    case 't' -> '\t';
                    case 'r' -> '\r';
                    case 'b' -> '\b';
                    case 'f' -> '\f';
                    case 'u' -> {
                        i += 4;
                        yield (char) Integer.parseInt(json.substring(i - 3, i + 1), 16);
                    }
                    default -> c;
                };
            }
            if (key == null) key = s.toString();
            else {
                into.put(key, s.toString());
                key = null;
            }
        }
    }
}
