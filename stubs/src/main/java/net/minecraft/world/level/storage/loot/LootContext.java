// Stand-in for the game's LootContext (see README): the random of one loot roll and (Forge) the id of the table rolled.
package net.minecraft.world.level.storage.loot;

import java.util.Random;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootContext {
    private final Random random;
    private ResourceLocation queriedLootTableId;

    private LootContext(Random random) {
        this.random = random;
    }

    public Random m_78933_() { // getRandom
        return random;
    }

    /** Forge: the id of the loot table being rolled (set by LootTable.m_79129_). */
    public ResourceLocation getQueriedLootTableId() {
        return queriedLootTableId;
    }

    public void setQueriedLootTableId(ResourceLocation id) {
        queriedLootTableId = id;
    }

    /** Takes the level's random; the parameters are accepted, but nothing read here looks at them. */
    public static class Builder {
        private final Random random;

        public Builder(ServerLevel level) {
            this.random = level.f_46441_;
        }

        public <T> Builder m_78972_(LootContextParam<T> param, T value) { // withParameter
            return this;
        }

        public <T> Builder m_78984_(LootContextParam<T> param, T value) { // withOptionalParameter
            return this;
        }

        public LootContext m_78975_(LootContextParamSet set) { // create
            // Required parameters are not checked here; the game throws when one is missing.
            return new LootContext(random);
        }
    }
}
