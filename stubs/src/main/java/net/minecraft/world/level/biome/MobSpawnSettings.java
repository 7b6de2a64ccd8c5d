// Stand-in for the game's MobSpawnSettings (see README): spawn entries per mob category, as biome loading collects them.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class MobSpawnSettings {
    public static class Builder {
        private final Map<MobCategory, List<SpawnerData>> spawns = new HashMap<>();

        public Builder m_48376_(MobCategory category, SpawnerData data) {
            spawns.computeIfAbsent(category, c -> new ArrayList<>()).add(data);
            return this;
        }

        /** Stand-in helper: the entries of a category. */
        public List<SpawnerData> get(MobCategory category) {
            return spawns.getOrDefault(category, List.of());
        }
    }

    public static class SpawnerData {
        public final EntityType<?> type;
        public final int weight;
        public final int minCount;
        public final int maxCount;

        public SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {
            // A misc-category type is kept as given here; the game puts a pig in its place.
            this.type = type;
            this.weight = weight;
            this.minCount = minCount;
            this.maxCount = maxCount;
        }
    }
}
