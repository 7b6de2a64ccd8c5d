// Stand-in for the game's LootTables (see README): reads loot tables and (Forge) the global loot modifiers from the class path.
package net.minecraft.world.level.storage.loot;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.GlobalLootModifierSerializer;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Loot tables are read from the class path on first request and cached per id, and the global loot
 * modifiers on first use, unlike the game, which loads both from data packs on each reload.
 */
public class LootTables {
    private static final ClassLoader DATA = LootTables.class.getClassLoader();

    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();
    private List<IGlobalLootModifier> modifiers;

    /** get: the table of data/<ns>/loot_tables/<path>.json (pools of rolls and item entries), an empty one when there is no such file. */
    public synchronized LootTable m_79217_(ResourceLocation id) {
        return tables.computeIfAbsent(id, this::read);
    }

    /** Helper: the global loot modifiers of data/forge/loot_modifiers/global_loot_modifiers.json, read on first use. */
    public synchronized List<IGlobalLootModifier> modifiers() {
        if (modifiers != null) return modifiers;
        Set<ResourceLocation> entries = new LinkedHashSet<>();
        try {
            for (URL url : Collections.list(DATA.getResources("data/forge/loot_modifiers/global_loot_modifiers.json"))) {
                JsonObject list = json(url);
                if (list.has("replace") && list.get("replace").getAsBoolean()) entries.clear();
                for (JsonElement entry : list.getAsJsonArray("entries")) entries.add(new ResourceLocation(entry.getAsString()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<IGlobalLootModifier> read = new ArrayList<>();
        for (ResourceLocation id : entries) {
            URL file = DATA.getResource("data/" + id.getNamespace() + "/loot_modifiers/" + id.getPath() + ".json");
            if (file == null) throw new IllegalStateException("Missing loot modifier file for " + id);
            JsonObject json = json(file);
            GlobalLootModifierSerializer<?> serializer = ForgeRegistries.LOOT_MODIFIER_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
            if (serializer == null) throw new IllegalStateException("Unknown loot modifier type " + json.get("type") + " in " + id);
            List<LootItemCondition> conditions = new ArrayList<>();
            for (JsonElement condition : json.getAsJsonArray("conditions")) conditions.add(LootItemCondition.read(condition.getAsJsonObject()));
            read.add(serializer.read(id, json, conditions.toArray(LootItemCondition[]::new)));
        }
        modifiers = List.copyOf(read);
        return modifiers;
    }

    private LootTable read(ResourceLocation id) {
        URL url = DATA.getResource("data/" + id.getNamespace() + "/loot_tables/" + id.getPath() + ".json");
        if (url == null) return new LootTable(new ResourceLocation("minecraft", "empty"), List.of(), this);
        JsonObject json = json(url);
        List<LootTable.Pool> pools = new ArrayList<>();
        for (JsonElement element : json.has("pools") ? json.getAsJsonArray("pools") : List.<JsonElement>of()) {
            JsonObject pool = element.getAsJsonObject();
            JsonElement rolls = pool.get("rolls");
            int min = (int) Math.floor((rolls.isJsonObject() ? rolls.getAsJsonObject().get("min") : rolls).getAsFloat());
            int max = (int) Math.floor((rolls.isJsonObject() ? rolls.getAsJsonObject().get("max") : rolls).getAsFloat());
            List<LootTable.Entry> entries = new ArrayList<>();
            for (JsonElement e : pool.getAsJsonArray("entries")) {
                JsonObject entry = e.getAsJsonObject();
                // Only item entries are read, and a pool's or entry's conditions and functions are
                // never looked at, so each roll gives one item; the game also reads tag, table and
                // alternatives entries and applies them.
                if (!new ResourceLocation(entry.get("type").getAsString()).toString().equals("minecraft:item")) {
                    throw new IllegalStateException("Only item entries are read, not " + entry.get("type") + " in " + id);
                }
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.get("name").getAsString()));
                if (item == null) throw new IllegalStateException("Unknown item " + entry.get("name") + " in loot table " + id);
                entries.add(new LootTable.Entry(item, entry.has("weight") ? entry.get("weight").getAsInt() : 1));
            }
            pools.add(new LootTable.Pool(min, Math.max(min, max), entries));
        }
        return new LootTable(id, pools, this);
    }

    private static JsonObject json(URL url) {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
