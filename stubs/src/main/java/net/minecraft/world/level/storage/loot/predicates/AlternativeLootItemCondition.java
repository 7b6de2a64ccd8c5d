// Stand-in for the game's AlternativeLootItemCondition (see README): "minecraft:alternative", true when any term holds.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.LootContext;

/**
 * Unlike the game's class, has no getType() or validate(); read() and json() stand in for its
 * serializer.
 */
public class AlternativeLootItemCondition implements LootItemCondition {
    private final List<LootItemCondition> terms;

    AlternativeLootItemCondition(List<LootItemCondition> terms) {
        this.terms = List.copyOf(terms);
    }

    static AlternativeLootItemCondition read(JsonObject json) {
        List<LootItemCondition> terms = new ArrayList<>();
        for (JsonElement term : json.getAsJsonArray("terms")) terms.add(LootItemCondition.read(term.getAsJsonObject()));
        return new AlternativeLootItemCondition(terms);
    }

    @Override
    public boolean test(LootContext context) {
        for (LootItemCondition term : terms) {
            if (term.test(context)) return true;
        }
        return false;
    }

    @Override
    public JsonObject json() {
        JsonArray array = new JsonArray();
        for (LootItemCondition term : terms) array.add(term.json());
        JsonObject json = new JsonObject();
        json.addProperty("condition", "minecraft:alternative");
        json.add("terms", array);
        return json;
    }
}
