// Stand-in for Minecraft's resource manager: lists the JSON files of every mod on the classpath.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public final class ResourceManager {
    private ResourceManager() {
    }

    /** Every {@code <type>/<namespace>/<folder>/**.json}, by namespace and path below the folder. */
    public static Map<ResourceLocation, JsonObject> listJson(String type, String folder) {
        Map<ResourceLocation, JsonObject> found = new TreeMap<>((a, b) -> a.toString().compareTo(b.toString()));
        try {
            Enumeration<URL> roots = ResourceManager.class.getClassLoader().getResources(type);
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                // Only directories on the classpath are read; a root inside a jar is skipped.
                if (!"file".equals(root.getProtocol())) {
                    continue;
                }
                try (Stream<Path> namespaces = Files.list(Path.of(root.toURI()))) {
                    for (Path namespace : namespaces.toList()) {
                        Path dir = namespace.resolve(folder);
                        if (Files.isDirectory(dir)) {
                            read(namespace.getFileName().toString(), dir, found);
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot list " + type + "/*/" + folder, e);
        }
        return found;
    }

    private static void read(String namespace, Path dir, Map<ResourceLocation, JsonObject> found) throws IOException {
        List<Path> files;
        try (Stream<Path> walk = Files.walk(dir)) {
            files = walk.filter(p -> p.toString().endsWith(".json")).toList();
        }
        for (Path file : files) {
            String path = dir.relativize(file).toString().replace('\\', '/');
            try (Reader reader = Files.newBufferedReader(file)) {
                found.put(ResourceLocation.fromNamespaceAndPath(namespace, path.substring(0, path.length() - 5)),
                        JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
    }
}
