// Stand-in for the game's LootItemCondition (see README): a test on a loot roll; reads the condition kinds the mod's data uses.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.function.Predicate;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.loot.LootTableIdCondition;

public interface LootItemCondition extends Predicate<LootContext> {
    /** Helper: the condition as its data file writes it. */
    JsonObject json();

    /** Helper: reads "forge:loot_table_id" and "minecraft:alternative"; any other kind is an error. */
    static LootItemCondition read(JsonObject json) {
        String kind = new ResourceLocation(json.get("condition").getAsString()).toString();
        return switch (kind) {
            case "forge:loot_table_id" -> new LootTableIdCondition(new ResourceLocation(json.get("loot_table_id").getAsString()));
            case "minecraft:alternative" -> AlternativeLootItemCondition.read(json);
            default -> throw new IllegalArgumentException("Unknown loot condition " + kind);
        };
    }
}
