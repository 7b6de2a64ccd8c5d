/*
 * Drives ModEvents' world handlers by posting the game's events on MinecraftForge.EVENT_BUS, or by
 * letting ModTestBase's spawns and ticks raise them, then asserts what the handlers changed. The
 * helpers at the bottom build each scenario: push, washed and target each make a fresh dragon and
 * read back one number or target, and check returns a spawn event's result. Several tests call
 * config first, so a handler must read its setting when the event fires. The trade test reads
 * Boot.trades directly.
 */
package net.velvevio.archipelagoadditions;

import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;
import static net.minecraftforge.eventbus.api.Event.Result.*;
import static net.velvevio.archipelagoadditions.effect.ModEffects.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.stream.IntStream;

import net.velvevio.archipelagoadditions.entity.ModEntityTypes;
import net.velvevio.archipelagoadditions.entity.custom.GrimoraEntity;
import net.velvevio.archipelagoadditions.entity.goal.ModSmallDragonPerchGoal;
import net.velvevio.archipelagoadditions.item.ModItems;
import net.velvevio.archipelagoadditions.villager.ModVillagers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraftforge.event.entity.living.LivingSpawnEvent.CheckSpawn;
import net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickBlock;
import net.minecraftforge.event.world.BlockEvent.BreakEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.Boot;
import net.minecraftforge.registries.RegistryObject;
import net.standin.dragons.StandInDragons;

import org.junit.jupiter.api.Test;

/** ModEvents' world handlers, through the game's events. */
class WorldHandlersTest extends ModTestBase {
    /**
     * Breaking this block alerts illagers, but clicking it does not, since it holds no container.
     */
    private static final String CRATE = "archipelagoadditions:dragon_proof_egg_crate";

    @Test
    void joinStoresSpeciesAndSmallDragonPerches() {
        // StoredSpecies is read straight after dragon() returns, so it is written when the dragon
        // joins, with no tick needed.
        assertEquals("snow_wraith", dragon("snow_wraith").getPersistentData().m_128461_("StoredSpecies"));
        fill(block("stone"), 3, 64, 3, 3, 64, 3);
        var small = spawn(StandInDragons.SMALL_DRAGON, 0.5, 64, 3.5);
        // Exactly one ModSmallDragonPerchGoal, at priority 5, is in the small dragon's goal list.
        assertEquals(List.of(5), perches(small));
        tick(600);
        // The dragon spawned next to the lone stone block and must end up on top of it, one block
        // above.
        assertEquals(new BlockPos(3, 65, 3), small.m_142538_());
    }

    @Test
    void evokersVexBecomesAGrimora() {
        Mob evoker = evoker(5);
        // Before the config is set, a vex owned by an evoker stays in the level.
        assertTrue(level.entities().contains(vex(evoker)));
        config("Dragon Hunters", "Enable Grimora summoning", true);
        Vex vex = vex(evoker);
        assertFalse(level.entities().contains(vex));
        // Once enabled, an owned vex never appears in the level, and a grimora takes its block
        // position instead.
        assertEquals(vex.m_142538_(), grimoras().get(0).m_142538_());
        assertTrue(level.entities().contains(vex(null)));
        // A vex with a null owner is left alone, so only one grimora exists.
        assertEquals(1, grimoras().size());
    }

    @Test
    void joinAndTickRules() {
        config("Dragon Behaviour", "Disable small dragon block perching", true);
        // With perching disabled, no perch goal is added.
        assertEquals(List.of(), perches(spawn(StandInDragons.SMALL_DRAGON, 0, 64, 3)));
        // On the client nothing is stored or reset.
        Level client = new Level(true);
        var ghost = StandInDragons.DRAGON.get().m_20615_(client);
        ghost.setSpecies("snow_wraith");
        client.m_7967_(ghost);
        ghost.m_146917_(100);
        client.tick();
        assertEquals("", ghost.getPersistentData().m_128461_("StoredSpecies"));
        // 100 becomes 98 after one client tick, not the 0 a reset would give.
        assertEquals(98, ghost.frozenTicks());
    }

    @Test
    void breakingAGuardedBlockAlertsIllagersWithin48() {
        Mob near = evoker(40), far = evoker(60);
        // The crate is at (1,64,1). The evoker at x 40 is about 39 blocks off, within 48, and the
        // one at x 60 about 59 blocks off, beyond it.
        EVENT_BUS.post(breaking(put(1, CRATE, false)));
        assertSame(player, near.m_5448_());
        assertNull(far.m_5448_());
    }

    @Test
    void alertRules() {
        Mob marksman = spawn(ModEntityTypes.DRAGON_HUNTER_MARKSMAN, 20, 64, 0);
        // A chest placed as in the game; a guarded crate, which holds no container; a container put in stone.
        BlockPos chest = put(1, "chest", false), crate = put(3, CRATE, false), stone = put(2, "stone", true);
        // Clicking a placed chest alerts, but clicking the crate does not.
        assertTrue(alerted(marksman, click(chest)));
        assertFalse(alerted(marksman, click(crate)));
        // The stone block carries a container block entity, yet neither clicking nor breaking it
        // alerts.
        assertFalse(alerted(marksman, click(stone)));
        assertFalse(alerted(marksman, breaking(stone)));
        player.m_150110_().f_35937_ = true; // creative
        // In creative mode neither breaking the crate nor clicking the chest alerts.
        assertFalse(alerted(marksman, breaking(crate)));
        assertFalse(alerted(marksman, click(chest)));
    }

    @Test
    void coldDragonNeitherFreezesNorTakesFreezeDamage() {
        fill(block("powder_snow"), 0, 64, -2, 4, 66, 2);
        var cold = dragon("snow_wraith");
        var warm = dragon("gronckle");
        tick(300);
        assertEquals(1, cold.frozenTicks()); // reset first, then one tick in the snow
        // The count takes 140 ticks to reach full. The remaining 160 ticks give four hits of 1, so
        // 40 becomes 36.
        assertEquals(140, warm.frozenTicks()); // fully frozen: 1 freeze damage every 40 ticks
        assertEquals(36, warm.m_21223_());
        // Freeze damage f_146701_ is refused outright (m_6469_ returns false) for the cold dragon,
        // while f_19312_ still lands.
        assertFalse(cold.m_6469_(DamageSource.f_146701_, 4));
        assertTrue(cold.m_6469_(DamageSource.f_19312_, 4));
    }

    @Test
    void dragonsFleeEelsHorizontally() {
        // The dragon starts at x 2, so an eel at x -3 is 5 blocks away and pushes it 0.25 away
        // along x. An eel at x -12 is 14 blocks away and gives no push.
        assertEquals(0.25, push("gronckle", -3, false), 1e-9);
        // With no eel at all, a player using an eel item pushes the dragon 0.4.
        assertEquals(0.4, push("gronckle", Double.NaN, true), 1e-9);
        // A typhoomerang does not move even with an eel 5 blocks away.
        assertEquals(0.0, push("typhoomerang", -3, false), 1e-9);
        assertEquals(0.0, push("gronckle", -12, false), 1e-9); // beyond 8 blocks
    }

    @Test
    void tidalDragonsGetAirBackInWater() {
        fill(block("water"), 0, 64, -2, 4, 66, 2);
        var tidal = dragon("shockjaw");
        var other = dragon("gronckle");
        tidal.m_20301_(100);
        tick(19);
        // Nineteen underwater ticks take m_20146_ from 100 to 81, one per tick, so the refill does
        // not happen before the 20th tick.
        assertEquals(81, tidal.m_20146_());
        tick(1);
        assertEquals(17999, tidal.m_20146_()); // 18000, then one tick under water
        assertTrue(other.m_20146_() < 300);
    }

    @Test
    void grimoraStagesWashOffInOceanOrRiverWater() {
        fill(block("water"), 0, 64, -2, 4, 66, 2);
        // Plains water leaves stage one in place, while ocean or river water clears it within 20
        // ticks.
        assertFalse(washed("plains", 2));
        assertTrue(washed("ocean", 2));
        assertTrue(washed("river", 2));
        // At x 8 the dragon is outside the pool, which spans x 0 to 4.
        assertFalse(washed("ocean", 8)); // out of the water
        player.m_7292_(new MobEffectInstance(GRIMORA_STAGE_ONE.get(), 11500));
        tick(20);
        assertTrue(player.m_21023_(GRIMORA_STAGE_ONE.get())); // players are skipped
        config("Grimora", "Enable Grimora Outbreak: Incurable Grimora Stage 3 Infection & Diluted Changewing Acid remedy for Stage 1 & 2?", true);
        // With the outbreak setting on, even ocean water no longer clears stage one.
        assertFalse(washed("ocean", 2));
    }

    @Test
    void stageThreeHostSpawnsGrimoras() {
        config("Grimora", "Number of Grimora spawning from Infested Dragons", 3);
        var host = dragon("gronckle");
        host.m_7292_(new MobEffectInstance(GRIMORA_STAGE_THREE.get(), 1_000_000));
        // The loop runs for up to 4000 ticks and stops at the first tick any grimora exists, so
        // all three must appear on that same tick.
        for (int i = 0; i < 4000 && grimoras().isEmpty(); i++) tick(1);
        assertEquals(3, grimoras().size());
        // Each spawned grimora must have a LifeTicks value of at least 600.
        grimoras().forEach(g -> assertTrue(g.m_20240_(new CompoundTag()).m_128451_("LifeTicks") >= 600));
        Set<Entity> first = Set.copyOf(grimoras());
        host.m_21195_(GRIMORA_STAGE_THREE.get());
        tick(2000);
        // After the effect is removed, no new grimora may appear over 2000 ticks. Some of the
        // first ones may be gone, hence a subset check rather than equality.
        assertTrue(first.containsAll(grimoras()));
    }

    @Test
    void calmedDragonsDropNewTargetsUnlessImmune() {
        // Refined dragon root clears the target of a snow_wraith but not a gronckle.
        assertNull(target("snow_wraith", REFINED_DRAGON_ROOT));
        assertSame(player, target("gronckle", REFINED_DRAGON_ROOT)); // root-immune
        // Dragon nip clears the target of a gronckle but not a hushboggle.
        assertNull(target("gronckle", DRAGON_NIP));
        assertSame(player, target("hushboggle", DRAGON_NIP)); // nip-immune
        // With both effects, the gronckle is cleared while the screaming_death keeps its target.
        // With no effect, the target stays.
        assertNull(target("gronckle", DRAGON_NIP, REFINED_DRAGON_ROOT));
        assertSame(player, target("screaming_death", DRAGON_NIP, REFINED_DRAGON_ROOT));
        assertSame(player, target("gronckle"));
    }

    @Test
    void waterCreaturesSpawnInWaterNearSeaLevel() {
        fill(block("water"), 30, 45, 0, 30, 66, 0);
        for (var type : List.of(ModEntityTypes.EEL, ModEntityTypes.ICE_TAIL_PIKE, ModEntityTypes.GIANT_SCREAMING_EEL, ModEntityTypes.SEA_SLUG)) {
            // y 50 is 13 below sea level; x 31 is dry
            assertEquals(List.of(DEFAULT, DEFAULT, DENY, DENY, DENY),
                    List.of(check(type, 30, 55), check(type, 30, 50), check(type, 30, 64), check(type, 30, 49), check(type, 31, 55)));
        }
    }

    @Test
    void tradesPerProfessionAndLevel() {
        // Offer counts for levels 1 to 5 of the mod's trader.
        assertEquals(List.of(1, 2, 8, 7, 4), sizes(ModVillagers.DRAGON_HUNTER_TRADER.get()));
        // The mod gives f_35590_ four level-1 offers and f_35591_ one at level 1 and two at level
        // 2.
        assertEquals(List.of(4, 0, 0, 0, 0), sizes(VillagerProfession.f_35590_));
        assertEquals(List.of(1, 2, 0, 0, 0), sizes(VillagerProfession.f_35591_));
        // Level 2's first offer, built with a null trader and a seeded Random, must cost two
        // armorwing scales for a rune.
        var scales = Boot.trades.get(ModVillagers.DRAGON_HUNTER_TRADER.get()).get(2).get(0).getOffer(null, new Random(1));
        assertTrue(scales.getCost().m_150930_(ModItems.ARMORWING_SCALES.get()));
        assertEquals(2, scales.getCost().getCount());
        assertTrue(scales.getResult().m_150930_(ModItems.RUNE.get()));
    }

    private static List<Integer> sizes(VillagerProfession profession) {
        // get(l).size() throws if any level from 1 to 5 has no list, so every level must be
        // present even when empty.
        return IntStream.rangeClosed(1, 5).mapToObj(l -> Boot.trades.get(profession).get(l).size()).toList();
    }

    private List<Integer> perches(Mob mob) {
        // Keeps the priorities of ModSmallDragonPerchGoal entries in the goal selector f_21345_.
        // An empty list means no perch goal was added.
        return mob.f_21345_.entries().stream().filter(e -> e.goal instanceof ModSmallDragonPerchGoal).map(e -> e.priority).toList();
    }

    private Mob evoker(double x) {
        return add(EntityType.EVOKER.m_20615_(level), x, 64, 0);
    }

    private Vex vex(Mob owner) {
        Vex vex = EntityType.VEX.m_20615_(level);
        // The owner is set before add, so it is already in place when the vex joins and the
        // grimora swap looks at it.
        vex.setOwner(owner);
        return add(vex, 4, 65, 4);
    }

    private List<Entity> grimoras() {
        // Removed entities are filtered out, so a grimora that has died no longer counts.
        return level.entities().stream().filter(e -> e instanceof GrimoraEntity && !e.isRemoved()).toList();
    }

    private BlockPos put(int at, String id, boolean container) {
        BlockPos pos = new BlockPos(at, 64, at);
        // The block goes in at (at,64,at) in its default state.
        level.m_46597_(pos, block(id).m_49966_());
        // The container is attached whatever the block is, which is how the stone case gets one.
        if (container) level.putBlockEntity(pos, new BaseContainerBlockEntity());
        return pos;
    }

    private BreakEvent breaking(BlockPos pos) {
        return new BreakEvent(level, pos, level.m_8055_(pos), player);
    }

    private RightClickBlock click(BlockPos pos) {
        return new RightClickBlock(player, InteractionHand.MAIN_HAND, pos);
    }

    private boolean alerted(Mob illager, Event event) {
        // The target is cleared first so one from an earlier event cannot carry into this result.
        illager.m_6710_(null);
        EVENT_BUS.post(event);
        return illager.m_5448_() == player;
    }

    /** How far a new dragon moves along x on its fifth tick (the fear check); eelX NaN: no eel. */
    private double push(String species, double eelX, boolean playerUsesEel) {
        // Everything but the player is discarded so that eels and dragons from earlier calls
        // cannot affect this one.
        level.entities().forEach(e -> { if (e != player) e.m_142687_(Entity.RemovalReason.DISCARDED); });
        var dragon = dragon(species);
        // After four ticks, the next tick is the fifth, the one measured. Any eel is added just
        // before it.
        tick(4);
        if (!Double.isNaN(eelX)) spawn(ModEntityTypes.EEL, eelX, 64, 0);
        // The player starts using either an eel item or a rune in the main hand, so only the eel
        // case can cause fear.
        player.setItemInHand(InteractionHand.MAIN_HAND, stack(playerUsesEel ? ModItems.EEL : ModItems.RUNE));
        player.startUsing(InteractionHand.MAIN_HAND);
        double x = dragon.m_20185_();
        tick(1);
        return dragon.m_20185_() - x;
    }

    /** Whether a new infected dragon at x in the biome loses stage one on its 20th tick. */
    private boolean washed(String biome, double x) {
        // Sets one biome for the whole level. Its id is what Holder's tag check looks at, so the
        // id alone makes it ocean, river or plains.
        level.setBiome(new Holder<>(new ResourceLocation(biome), new Biome(Biome.Precipitation.RAIN)));
        var dragon = dragon("gronckle");
        // The dragon is moved to x after spawning: x 2 lies inside the pool used by the washing
        // test, x 8 outside it.
        dragon.m_6034_(x, 64, 0);
        dragon.m_7292_(new MobEffectInstance(GRIMORA_STAGE_ONE.get(), 11500));
        tick(20);
        return !dragon.m_21023_(GRIMORA_STAGE_ONE.get());
    }

    @SafeVarargs
    private LivingEntity target(String species, RegistryObject<MobEffect>... effects) {
        var dragon = dragon(species);
        for (var effect : effects) dragon.m_7292_(new MobEffectInstance(effect.get(), 200));
        // The target is read straight after m_6710_ with no tick, so a calming effect must drop it
        // during that call.
        dragon.m_6710_(player);
        return dragon.m_5448_();
    }

    private Event.Result check(RegistryObject<? extends EntityType<? extends Mob>> type, int x, int y) {
        // The creature is placed at the block's centre on x and z and at its floor on y. The
        // result after posting is whatever the handlers set.
        var event = new CheckSpawn(type.get().m_20615_(level), level, x + 0.5, y, 0.5, MobSpawnType.NATURAL);
        EVENT_BUS.post(event);
        return event.getResult();
    }
}
