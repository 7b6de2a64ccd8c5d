/*
 * Adds one extra item stack to the generated loot when a chance check passes, wherever the
 * inherited loot conditions match. The nested Serializer's read builds the modifier from a JSON
 * object by looking up the id under "addition" in the Forge item registry. Its write puts the
 * item's registry key back under that same key, so read and write use one matching property.
 */
package net.velvevio.archipelagoadditions.event.loot;

import com.google.gson.JsonObject;

import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.GlobalLootModifierSerializer;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.ForgeRegistries;

public class SagefruitFromLeavesAdditionModifier extends LootModifier {
    /**
     * Fixed at construction. Each roll that passes adds a single stack of this item.
     */
    private final Item addition;

    protected SagefruitFromLeavesAdditionModifier(LootItemCondition[] conditionsIn, Item addition) {
        super(conditionsIn);

        this.addition = addition;
    }

    @Override
    protected @Nonnull List<ItemStack> doApply(List<ItemStack> generatedLoot, LootContext context) {
        // The comparison is strict: a nextFloat() result of 0.97 adds the item, while exactly 0.95
        // does not.
        if (context.m_78933_().nextFloat() > 0.95F) {
            generatedLoot.add(new ItemStack(addition, 1));
        }

        // The incoming list is changed in place and returned, so loot already generated is kept.
        return generatedLoot;
    }

    public static class Serializer extends GlobalLootModifierSerializer<SagefruitFromLeavesAdditionModifier> {

        @Override
        public SagefruitFromLeavesAdditionModifier read(ResourceLocation name, JsonObject object, LootItemCondition[] conditionsIn) {
            var addition = ForgeRegistries.ITEMS.getValue(new ResourceLocation(GsonHelper.m_13906_(object, "addition")));

            return new SagefruitFromLeavesAdditionModifier(conditionsIn, addition);
        }

        @Override
        public JsonObject write(SagefruitFromLeavesAdditionModifier instance) {
            JsonObject json = makeConditions(instance.conditions);
            json.addProperty("addition", ForgeRegistries.ITEMS.getKey(instance.addition).toString());

            return json;
        }
    }
}
