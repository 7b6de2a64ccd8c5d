// Stand-in for Forge's GlobalLootModifierSerializer (see README): reads a modifier from its data file and writes it back.
package net.minecraftforge.common.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class GlobalLootModifierSerializer<T extends IGlobalLootModifier> {
    public abstract T read(ResourceLocation location, JsonObject object, LootItemCondition[] conditions);

    public abstract JsonObject write(T instance);

    /** A JSON object holding the conditions as "conditions", for write(). */
    public JsonObject makeConditions(LootItemCondition[] conditions) {
        JsonArray array = new JsonArray();
        for (LootItemCondition condition : conditions) array.add(condition.json());
        JsonObject json = new JsonObject();
        json.add("conditions", array);
        return json;
    }
}
