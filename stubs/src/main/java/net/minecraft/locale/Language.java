// Stand-in for Minecraft's Language: the en_us translations of every mod on the classpath.
package net.minecraft.locale;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public final class Language {
    private static Language instance;

    private final Map<String, String> translations = new HashMap<>();

    private Language() {
        for (Map.Entry<ResourceLocation, JsonObject> file : ResourceManager.listJson("assets", "lang").entrySet()) {
            if (file.getKey().getPath().equals("en_us")) {
                file.getValue().entrySet().forEach(e -> translations.put(e.getKey(), e.getValue().getAsString()));
            }
        }
    }

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
        }
        return instance;
    }

    public String getOrDefault(String key) {
        return translations.getOrDefault(key, key);
    }

    public boolean has(String key) {
        return translations.containsKey(key);
    }
}
