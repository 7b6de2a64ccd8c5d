// Stand-in for Forge's LootTableIdCondition (see README): "forge:loot_table_id", true for one loot table.
package net.minecraftforge.common.loot;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * Unlike Forge's class, has no getType() or serializer; json() stands in for writing it.
 */
public class LootTableIdCondition implements LootItemCondition {
    private final ResourceLocation id;

    public LootTableIdCondition(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public boolean test(LootContext context) {
        return id.equals(context.getQueriedLootTableId());
    }

    @Override
    public JsonObject json() {
        JsonObject json = new JsonObject();
        json.addProperty("condition", "forge:loot_table_id");
        json.addProperty("loot_table_id", id.toString());
        return json;
    }
}
