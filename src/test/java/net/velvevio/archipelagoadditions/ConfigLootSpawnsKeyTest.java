/*
 * Exercises the ability key while riding each species, the written common config file and its
 * value clamping, the sagefruit loot modifier's rate and JSON round trip, and each biome's spawn
 * entries. Blocks are read back by registry path and spawns are flattened to one sorted string, so
 * checks compare plain text. Config changes go through config(), after which the next read sees
 * the new value.
 */
package net.velvevio.archipelagoadditions;

import static org.junit.jupiter.api.Assertions.*;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.client.ClientRegistry;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.Boot;
import net.minecraftforge.registries.ForgeRegistries;
import net.standin.dragons.StandInDragon;
import net.velvevio.archipelagoadditions.config.ArchipelagoAdditionsCommonConfigs;
import net.velvevio.archipelagoadditions.effect.ModEffects;
import net.velvevio.archipelagoadditions.event.loot.SagefruitFromLeavesAdditionModifier;
import net.velvevio.archipelagoadditions.item.ModItems;
import org.junit.jupiter.api.Test;

class ConfigLootSpawnsKeyTest extends ModTestBase {
    /** Rides the mount (null: on foot), presses the key; the level tick runs the queued server work. */
    private void pressAbility(Entity mount) {
        // Null keeps the player on foot, which the species test uses to show the key does nothing
        // without a mount.
        if (mount != null) player.ride(mount);
        abilityKey().press();
        // Order matters: the client tick has to pick up the press before the level tick runs the
        // server's work.
        Boot.clientTick();
        level.tick();
    }

    private static KeyMapping abilityKey() {
        return ClientRegistry.keys().stream().filter(k -> k.name().equals("key.archipelagoadditions.ability")).findFirst().orElseThrow();
    }

    /**
     * Every mount stands at y 64, so y 63 under it is the floor row the tunneling checks look at.
     */
    private StandInDragon mount(String species, int x, int z) {
        StandInDragon dragon = dragon(species);
        dragon.m_6034_(x, 64, z); // box x-1..x+1, y 64..66, z-1..z+1
        return dragon;
    }

    private void put(String id, int x, int y, int z) {
        level.m_46597_(new BlockPos(x, y, z), block(id).m_49966_());
    }

    private String at(int x, int y, int z) {
        return ForgeRegistries.BLOCKS.getKey(level.m_8055_(new BlockPos(x, y, z)).getBlock()).getPath();
    }

    @Test
    void abilityKeyOnSnowWraithMakesPowderSnow() {
        // A snowy biome: here dirt also turns to powder snow, while the rain-biome case in the
        // next test keeps its dirt.
        level.setBiome(new Holder<>(new ResourceLocation("snowy_plains"), new Biome(Biome.Precipitation.SNOW)));
        put("ice", 3, 65, 0);
        put("ice", 0, 64, -2); // rests against the box's corner
        // Reach check: ice at x 3 converts and ice at x 5 stays, so the ability's range ends
        // between them.
        put("ice", 5, 64, 0);
        put("dirt", 2, 63, 0);
        pressAbility(dragon("snow_wraith"));
        assertEquals("powder_snow", at(3, 65, 0));
        assertEquals("powder_snow", at(0, 64, -2));
        assertEquals("powder_snow", at(2, 63, 0));
        assertEquals("ice", at(5, 64, 0));
        assertEquals("stone", at(1, 63, 0));
        KeyMapping key = abilityKey();
        // A translation exists when the rendered text differs from the raw key; both the key name
        // and its category need one.
        assertNotEquals(key.name(), new TranslatableComponent(key.name()).getString());
        assertNotEquals(key.category(), new TranslatableComponent(key.category()).getString());
    }

    @Test
    void abilityKeyActsByTheMountsSpecies() {
        // On foot: nothing, even with ice in the player's own box.
        put("ice", 0, 64, 0);
        pressAbility(null);
        assertEquals("ice", at(0, 64, 0));
        // Snow wraith in the default rain biome: ice converts, dirt stays.
        put("ice", -8, 65, -8);
        put("dirt", -8, 63, -8);
        pressAbility(mount("snow_wraith", -8, -8));
        assertEquals("powder_snow", at(-8, 65, -8));
        assertEquals("dirt", at(-8, 63, -8));
        // Screaming death: breaks ice, the tunneling floor and wood it touches; not beyond its box.
        put("ice", -8, 65, 8);
        put("oak_log", -9, 64, 7);
        pressAbility(mount("screaming_death", -8, 8));
        assertEquals("air", at(-8, 65, 8));
        // Never placed: the stone floor under the box counts for tunneling and is broken, while
        // the same stone at x -11, two past the box's x -9 edge, stays.
        assertEquals("air", at(-8, 63, 8));
        assertEquals("air", at(-9, 64, 7));
        assertEquals("stone", at(-11, 63, 8));
        // Timberjack: cuts wood (oak log, in the mod's tag through #minecraft:logs) up to 2 blocks past its box, leaves stone and ice.
        put("oak_log", 10, 65, 0);
        // The box spans x 7 to 9: the log at x 10 lies one past and is cut, the one at x 12 lies
        // three past and is not.
        put("oak_log", 12, 65, 0);
        put("ice", 8, 65, 0);
        pressAbility(mount("timberjack", 8, 0));
        assertEquals("air", at(10, 65, 0));
        assertEquals("oak_log", at(12, 65, 0));
        assertEquals("ice", at(8, 65, 0));
        assertEquals("stone", at(8, 63, 0));
        // Another species: nothing.
        put("ice", 0, 65, 8);
        pressAbility(mount("gronckle", 0, 8));
        assertEquals("ice", at(0, 65, 8));
    }

    @Test
    void configFileIsWrittenAndReadAgain() {
        // Counts the static ConfigValue fields of the config class; the keys found in the file
        // must match this count.
        long values = Arrays.stream(ArchipelagoAdditionsCommonConfigs.class.getFields())
                .filter(f -> Modifier.isStatic(f.getModifiers()) && ForgeConfigSpec.ConfigValue.class.isAssignableFrom(f.getType())).count();
        int keys = 0;
        try (CommentedFileConfig file = CommentedFileConfig.of(CONFIG)) {
            file.load();
            assertEquals(10, file.valueMap().size()); // sections, each holding plain keys only
            for (String section : file.valueMap().keySet()) {
                // Section and key names hold spaces and punctuation, so paths go in as lists of
                // parts rather than dotted strings, which night-config would split at each dot.
                CommentedConfig entries = file.get(List.of(section));
                for (String key : entries.valueMap().keySet()) {
                    keys++;
                    assertFalse(entries.valueMap().get(key) instanceof CommentedConfig, key);
                    assertFalse(entries.getComment(List.of(key)).isBlank(), key);
                }
            }
            assertEquals("Disable Dragon Brushing?", file.getComment(List.of("Dragon Grooming", "Disable dragon brushing")).trim());
            assertEquals(false, file.get(List.of("Dragon Grooming", "Disable dragon brushing")));
        }
        assertEquals(values, keys);

        Item bone = ForgeRegistries.ITEMS.getValue(new ResourceLocation("bone"));
        use(stack(ModItems.DRAGON_BRUSH), dragon("snow_wraith"));
        assertEquals(1, count(bone));
        // A fresh dragon and brush follow, so the first brushing's cooldown and wear cannot be why
        // the result is PASS.
        config("Dragon Grooming", "Disable dragon brushing", true);
        StandInDragon dragon = dragon("snow_wraith");
        ItemStack brush = stack(ModItems.DRAGON_BRUSH);
        // PASS hands the click on untouched: the bone count stays at 1, the brush takes no wear
        // and no bond is given.
        assertEquals(InteractionResult.PASS, use(brush, dragon));
        assertEquals(1, count(bone));
        assertEquals(0, brush.getDamageValue());
        assertFalse(dragon.m_21023_(ModEffects.BONDED.get()));
    }

    @Test
    void priceOutsideItsRangeReadsAsNearestBoundAndIsSaved() {
        // Each pair is written value then expected value: 65 reads as the top bound 64, 0 as the
        // bottom bound 1, and the non-number "two" as 2.
        for (Object[] price : new Object[][] {{65, 64}, {0, 1}, {"two", 2}}) { // written, read and saved
            config("Johann", "Remedy base price", price[0]);
            assertEquals(price[1], ArchipelagoAdditionsCommonConfigs.REMEDY_BASE_PRICE.get());
            try (CommentedFileConfig file = CommentedFileConfig.of(CONFIG)) {
                file.load();
                assertEquals(price[1], file.get(List.of("Johann", "Remedy base price")));
            }
        }
    }

    /**
     * Rolls the table afresh each time and totals sagefruit by item count, so a stack of two would
     * break the per-roll limit below.
     */
    private int sagefruitIn(String table, int rolls) {
        int found = 0;
        for (int i = 0; i < rolls; i++) {
            LootContext context = new LootContext.Builder(level).m_78975_(LootContextParamSets.f_81416_);
            List<ItemStack> loot = level.m_142572_().m_129898_().m_79217_(new ResourceLocation(table)).m_79129_(context);
            int here = (int) loot.stream().filter(s -> s.m_150930_(ModItems.SAGEFRUIT.get())).mapToInt(ItemStack::getCount).sum();
            assertTrue(here <= 1 && !loot.get(0).m_150930_(ModItems.SAGEFRUIT.get())); // added after the table's own drop
            found += here;
        }
        return found;
    }

    @Test
    void sagefruitFromLeavesAboutOneRollInTwenty() {
        // A fixed seed keeps the count repeatable; one in twenty over 2000 rolls is 100, and 70 to
        // 130 leaves room for spread.
        level.f_46441_.setSeed(11L);
        int found = sagefruitIn("minecraft:blocks/oak_leaves", 2000);
        assertTrue(found > 70 && found < 130, "sagefruit in " + found + " of 2000 leaves rolls");
        assertEquals(0, sagefruitIn("minecraft:blocks/gravel", 2000));
    }

    @Test
    void sagefruitSerializerWritesWhatItReads() {
        var serializer = ArchipelagoAdditions.SAGEFRUIT_FROM_LEAVES.get();
        var modifier = level.m_142572_().m_129898_().modifiers().stream()
                .filter(SagefruitFromLeavesAdditionModifier.class::isInstance).map(SagefruitFromLeavesAdditionModifier.class::cast).findFirst().orElseThrow();
        JsonObject written = serializer.write(modifier);
        assertEquals("archipelagoadditions:sagefruit", written.get("addition").getAsString());
        List<LootItemCondition> conditions = new ArrayList<>();
        // read takes the conditions apart from the JSON, so they are decoded from the written
        // array first.
        for (JsonElement c : written.getAsJsonArray("conditions")) conditions.add(LootItemCondition.read(c.getAsJsonObject()));
        var read = serializer.read(new ResourceLocation("archipelagoadditions:sagefruit_from_leaves"), written, conditions.toArray(LootItemCondition[]::new));
        assertEquals(written, serializer.write(read));
    }

    /**
     * Flattens Boot.spawns to biome[entries] groups in its iteration order, each entry as 'path
     * weight min-max category', sorted within the biome so registration order does not matter.
     */
    private static String spawns() {
        StringBuilder all = new StringBuilder();
        Boot.spawns.forEach((biome, builder) -> {
            List<String> entries = new ArrayList<>();
            for (MobCategory c : MobCategory.values())
                for (var d : builder.get(c)) entries.add(d.type.id().getPath() + " " + d.weight + " " + d.minCount + "-" + d.maxCount + " " + c);
            Collections.sort(entries);
            // List toString yields "[a, b]", which is why the constants below carry their own ', '
            // separators.
            all.append(biome.getPath()).append(entries).append(' ');
        });
        return all.toString().trim();
    }

    /**
     * Biome order follows Boot.spawns, so this order must match it; both frozen biomes are always
     * expected empty.
     */
    private static String expect(String swamp, String ocean, String river) {
        return "swamp[" + swamp + "] ocean[" + ocean + "] frozen_ocean[] river[" + river + "] frozen_river[]";
    }

    /**
     * Fragments in sorted order: eel, giant, sea_slug in ocean and eel, grimora, ice_tail_pike in
     * river, so R_GRIMORA sits between R_EEL and PIKE.
     */
    private static final String EEL = "eel 10 1-1 WATER_AMBIENT, ", GIANT = "giant_screaming_eel 1 1-1 WATER_CREATURE",
            SLUG = ", sea_slug 10 1-5 WATER_AMBIENT", R_EEL = "eel 2 1-1 WATER_AMBIENT, ", R_GRIMORA = "grimora 1 1-3 WATER_CREATURE, ",
            PIKE = "ice_tail_pike 5 1-5 WATER_AMBIENT";

    @Test
    void biomesGetTheModsSpawns() {
        assertEquals(expect("grimora 40 3-6 WATER_CREATURE", EEL + GIANT + SLUG, R_EEL + PIKE), spawns());
    }

    @Test
    void eachSpawnFlagRemovesItsOwnEntry() {
        config("Grimora", "Disable Grimora from Spawning in Swamps?", true);
        assertEquals(expect("", EEL + GIANT + SLUG, R_EEL + PIKE), spawns());
        // The outbreak flag adds a river grimora rather than removing anything.
        config("Grimora", "Enable Grimora Outbreak: Incurable Grimora Stage 3 Infection & Diluted Changewing Acid remedy for Stage 1 & 2?", true);
        assertEquals(expect("", EEL + GIANT + SLUG, R_EEL + R_GRIMORA + PIKE), spawns());
        // One flag drops eels from both ocean and river.
        config("Aquatic Creatures", "Disable Eels from Spawning?", true);
        assertEquals(expect("", GIANT + SLUG, R_GRIMORA + PIKE), spawns());
        config("Aquatic Creatures", "Disable Sea Slugs from Spawning?", true);
        assertEquals(expect("", GIANT, R_GRIMORA + PIKE), spawns());
        config("Aquatic Creatures", "Disable Giant Screaming Eels from Spawning?", true);
        assertEquals(expect("", "", R_GRIMORA + PIKE), spawns());
        config("Aquatic Creatures", "Disable Ice Tail Pike from Spawning?", true);
        // Grimora is now the last river entry, so it is spelled out without R_GRIMORA's trailing
        // separator.
        assertEquals(expect("", "", "grimora 1 1-3 WATER_CREATURE"), spawns());
    }
}
