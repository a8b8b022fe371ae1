// Stand-in for Minecraft's Language: en_us translations read from assets/<namespace>/lang/en_us.json.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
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
            if (in == null) return;
            // A flat JSON object of strings, read with gson as the game does.
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet())
                getInstance().translations.put(entry.getKey(), entry.getValue().getAsString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
