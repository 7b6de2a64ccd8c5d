// Stand-in for the game's TranslatableComponent (see README): a lang key and arguments, resolved from the en_us lang files on the class path.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

public class TranslatableComponent implements Component {
    private static Map<String, String> lines;

    private final String key;
    private final Object[] args;

    public TranslatableComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    /** Stand-in helper: the lang key. */
    public String getKey() {
        return key;
    }

    /** The English line with its %s filled in; the key itself when no lang file has it. */
    @Override
    public String getString() {
        String line = lines().get(key);
        if (line == null) return key;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
        }
        // This uses String.format. The game's TranslatableComponent uses its own parser, which
        // accepts only %s, %n$s and %%, so a line with any other format letter may show
        // differently in the game than here.
        return String.format(line, shown);
    }

    // Reads every assets/<ns>/lang/en_us.json on the class path (directories and jars) once.
    private static synchronized Map<String, String> lines() {
        if (lines != null) return lines;
        Map<String, String> read = new HashMap<>();
        ClassLoader loader = TranslatableComponent.class.getClassLoader();
        try {
            Set<String> namespaces = new TreeSet<>();
            for (URL root : Collections.list(loader.getResources("assets"))) {
                if (root.openConnection() instanceof JarURLConnection jar) {
                    jar.getJarFile().stream().map(entry -> entry.getName().split("/"))
                            .filter(parts -> parts.length > 1 && parts[0].equals("assets")).forEach(parts -> namespaces.add(parts[1]));
                } else {
                    try (Stream<Path> children = Files.list(Path.of(root.toURI()))) {
                        children.forEach(child -> namespaces.add(child.getFileName().toString()));
                    }
                }
            }
            for (String namespace : namespaces) {
                for (URL url : Collections.list(loader.getResources("assets/" + namespace + "/lang/en_us.json"))) {
                    try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> read.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        lines = read;
        return lines;
    }
}
