// Stand-in for Minecraft's net.minecraft.locale.Language: the en_us translations found on the class path.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Every {@code assets/<namespace>/lang/en_us.json} on the class path, merged into one table.
 * Loaded once, on the first {@link #getInstance()}. Files are read namespace by namespace in
 * alphabetical order, and within a namespace in class path order; the first file with a key wins.
 */
public final class Language {
    private static final Pattern LANG_ENTRY = Pattern.compile("assets/([^/]+)/lang/en_us\\.json");
    private static Language instance;

    private final Map<String, String> entries;

    private Language(Map<String, String> entries) {
        this.entries = entries;
    }

    /** The translations, read from the class path the first time this is called. */
    public static synchronized Language getInstance() {
        // Built lazily from a class path scan on the first call. The real class is abstract; its
        // default instance is loaded when the class initializes and can be swapped with
        // Language.inject, which this stub does not have.
        if (instance == null) {
            instance = new Language(Collections.unmodifiableMap(load()));
        }
        return instance;
    }

    /** The translation of {@code key}, or the key itself when no file has it. */
    public String getOrDefault(String key) {
        // Only this one-argument form exists here; the real class also has has(key) and
        // getOrDefault(key, fallback).
        return entries.getOrDefault(key, key);
    }

    private static Map<String, String> load() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = Language.class.getClassLoader();
        }
        Set<String> namespaces = new TreeSet<>();
        try {
            Enumeration<URL> roots = loader.getResources("assets");
            while (roots.hasMoreElements()) {
                findNamespaces(roots.nextElement(), namespaces);
            }
        } catch (IOException e) {
            warn("could not list assets on the class path", e);
        }
        String classPath = System.getProperty("java.class.path", "");
        Set<Path> seen = new HashSet<>();
        for (String entry : classPath.split(Pattern.quote(File.pathSeparator))) {
            if (!entry.isEmpty()) {
                findNamespaces(Paths.get(entry), namespaces, seen);
            }
        }
        Map<String, String> entries = new HashMap<>();
        for (String namespace : namespaces) {
            String name = "assets/" + namespace + "/lang/en_us.json";
            try {
                Enumeration<URL> files = loader.getResources(name);
                while (files.hasMoreElements()) {
                    readInto(files.nextElement(), entries);
                }
            } catch (IOException e) {
                warn("could not list " + name, e);
            }
        }
        return entries;
    }

    /** Adds the namespaces under an {@code assets} folder URL (a directory or a jar entry). */
    private static void findNamespaces(URL assets, Set<String> namespaces) {
        try {
            if ("file".equals(assets.getProtocol())) {
                addNamespacesOfDirectory(Paths.get(assets.toURI()).getParent(), namespaces);
            } else if ("jar".equals(assets.getProtocol())) {
                URLConnection connection = assets.openConnection();
                if (connection instanceof JarURLConnection jarConnection) {
                    jarConnection.setUseCaches(false);
                    try (JarFile jar = jarConnection.getJarFile()) {
                        addNamespacesOfJar(jar, namespaces);
                    }
                }
            }
        } catch (IOException | URISyntaxException | RuntimeException e) {
            warn("could not look into " + assets, e);
        }
    }

    /** Adds the namespaces of one class path entry, following a jar's manifest Class-Path. */
    private static void findNamespaces(Path entry, Set<String> namespaces, Set<Path> seen) {
        Path path = entry.toAbsolutePath().normalize();
        if (!seen.add(path)) {
            return;
        }
        try {
            if (Files.isDirectory(path)) {
                addNamespacesOfDirectory(path, namespaces);
            } else if (Files.isRegularFile(path)) {
                try (JarFile jar = new JarFile(path.toFile())) {
                    addNamespacesOfJar(jar, namespaces);
                    Manifest manifest = jar.getManifest();
                    String manifestClassPath = manifest == null ? null
                            : manifest.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
                    if (manifestClassPath != null) {
                        URI base = path.toUri();
                        for (String item : manifestClassPath.trim().split("\\s+")) {
                            if (item.isEmpty()) {
                                continue;
                            }
                            URI uri = base.resolve(item);
                            if ("file".equals(uri.getScheme())) {
                                findNamespaces(Paths.get(uri), namespaces, seen);
                            }
                        }
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            warn("could not look into " + path, e);
        }
    }

    /** Adds each {@code assets/<namespace>} under {@code root} that holds lang/en_us.json. */
    private static void addNamespacesOfDirectory(Path root, Set<String> namespaces) throws IOException {
        Path assets = root.resolve("assets");
        if (!Files.isDirectory(assets)) {
            return;
        }
        try (Stream<Path> children = Files.list(assets)) {
            children.filter(child -> Files.isRegularFile(child.resolve("lang").resolve("en_us.json")))
                    .forEach(child -> namespaces.add(child.getFileName().toString()));
        }
    }

    private static void addNamespacesOfJar(JarFile jar, Set<String> namespaces) {
        Enumeration<JarEntry> jarEntries = jar.entries();
        while (jarEntries.hasMoreElements()) {
            Matcher matcher = LANG_ENTRY.matcher(jarEntries.nextElement().getName());
            if (matcher.matches()) {
                namespaces.add(matcher.group(1));
            }
        }
    }

    private static void readInto(URL file, Map<String, String> entries) {
        try {
            URLConnection connection = file.openConnection();
            connection.setUseCaches(false);
            try (InputStream in = connection.getInputStream();
                 Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        entries.putIfAbsent(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        } catch (IOException | JsonParseException | IllegalStateException e) {
            warn("could not read " + file, e);
        }
    }

    private static void warn(String what, Exception e) {
        System.err.println("[Language] " + what + ": " + e);
    }
}
