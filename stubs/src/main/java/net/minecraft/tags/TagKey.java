// Stand-in for the game's TagKey (see README): a tag id whose members are read from the data files on the class path.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {
    private static final Map<String, Set<ResourceLocation>> MEMBERS = new HashMap<>();

    private final String folder;
    private final ResourceLocation location;

    /** folder: "blocks", "items", "fluids", "entity_types" or "worldgen/biome". */
    public TagKey(String folder, ResourceLocation location) {
        this.folder = folder;
        this.location = location;
    }

    /** Stand-in helper: whether the id is in the tag. */
    public boolean contains(ResourceLocation id) {
        return id != null && members(folder, location).contains(id);
    }

    // Every data/<ns>/tags/<folder>/<path>.json on the class path, merged in class path order;
    // "replace" drops what earlier files gave, "#ns:tag" entries add that tag's members.
    private static synchronized Set<ResourceLocation> members(String folder, ResourceLocation tag) {
        String key = folder + "/" + tag;
        Set<ResourceLocation> known = MEMBERS.get(key);
        if (known != null) return known;
        MEMBERS.put(key, Set.of()); // a tag that reaches itself adds nothing more
        Set<ResourceLocation> ids = new LinkedHashSet<>();
        String file = "data/" + tag.getNamespace() + "/tags/" + folder + "/" + tag.getPath() + ".json";
        try {
            for (URL url : Collections.list(TagKey.class.getClassLoader().getResources(file))) {
                JsonObject json;
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    json = JsonParser.parseReader(reader).getAsJsonObject();
                }
                if (json.has("replace") && json.get("replace").getAsBoolean()) ids.clear();
                for (JsonElement value : json.getAsJsonArray("values")) {
                    // The "required" flag is ignored: missing ids are still added and missing tags
                    // add nothing, where the game fails to load the tag.
                    String id = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                    if (id.startsWith("#")) {
                        ids.addAll(members(folder, new ResourceLocation(id.substring(1))));
                    } else {
                        ids.add(new ResourceLocation(id));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        MEMBERS.put(key, ids);
        return ids;
    }
}
