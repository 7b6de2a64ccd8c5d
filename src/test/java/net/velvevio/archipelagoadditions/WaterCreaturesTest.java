/*
 * Exercises the mod's water creatures and the Grimora inside ModTestBase's level. Each test builds
 * terrain with fill, places mobs with spawn or add, and advances the game with tick or tickUntil.
 * It then asserts on entity state such as m_5448_, m_21223_, m_20146_ or isRemoved. Timed checks
 * count ticks exactly, so adding or dropping a tick call shifts every number after it. Random
 * outcomes are checked over many tries against bounds rather than once.
 */
package net.velvevio.archipelagoadditions;

import static net.velvevio.archipelagoadditions.entity.ModEntityTypes.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.ForgeRegistries;
import net.standin.dragons.StandInDragon;
import net.velvevio.archipelagoadditions.effect.ModEffects;
import net.velvevio.archipelagoadditions.entity.custom.*;
import net.velvevio.archipelagoadditions.item.ModItems;
import org.junit.jupiter.api.Test;

class WaterCreaturesTest extends ModTestBase {
    /**
     * Both corners are inclusive, so y 55 to 57 gives three blocks. A later fill overwrites an
     * earlier one, which is how the stone box in the eel hunting test is hollowed out with water.
     */
    private void water(int x1, int y1, int z1, int x2, int y2, int z2) {
        fill(block("water"), x1, y1, z1, x2, y2, z2);
    }

    /** Right after the tick of a hit: biting lasts that tick and nine more. */
    private void assertBitesTenTicks(BooleanSupplier biting) {
        // Trace from the tick of the hit: true now, still true eight ticks later, false one tick
        // after that. A bite timer one tick shorter fails the second check, and one tick longer
        // fails the third.
        assertTrue(biting.getAsBoolean());
        tick(8);
        assertTrue(biting.getAsBoolean());
        tick(1);
        assertFalse(biting.getAsBoolean());
    }

    private GiantScreamingEelEntity giantEel(double x, double y, double z) {
        return spawn(GIANT_SCREAMING_EEL, x, y, z);
    }

    private void scent() {
        // 1200 * 25 = 30000 ticks, longer than any tick count in these tests, so the scent never
        // runs out mid-test.
        player.m_7292_(new MobEffectInstance(ModEffects.DRAGON_BLOOD_SCENT.get(), 1200 * 25));
    }

    @Test
    void spawnRulesTakeOpenWaterFromSeaLevelTo13Below() {
        // The x 100 column also has water at y 64 to 66, so the rules must reject by height and
        // not only because water ends. Accepted heights run from 63 down to 50, which is 13 below.
        water(100, 48, 0, 100, 66, 0);
        water(102, 55, 0, 102, 57, 0); // three deep: air over its top, air under its bottom
        MobSpawnType why = MobSpawnType.NATURAL;
        // All four static checks share one signature, so wrapping each as a Predicate lets one
        // loop put the same accepts and rejects to every creature.
        List<Predicate<BlockPos>> rules = List.of(
                p -> EelEntity.checkEelSpawnRules(EEL.get(), level, why, p, level.f_46441_),
                p -> IceTailPikeEntity.checkIceTailSpawnRules(ICE_TAIL_PIKE.get(), level, why, p, level.f_46441_),
                p -> SeaSlugEntity.checkSeaSlugSpawnRules(SEA_SLUG.get(), level, why, p, level.f_46441_),
                p -> GiantScreamingEelEntity.checkSurfaceGiantEelSpawnRules(GIANT_SCREAMING_EEL.get(), level, why, p, level.f_46441_));
        // Position (102, 56) passes with water directly above and below it, while its two
        // neighbours in the same short column fail. So the rules look at the blocks over and under
        // the spot, not just the spot itself.
        for (Predicate<BlockPos> rule : rules) {
            // y 50 and 63 of the deep column, the middle of the short one
            for (int[] p : new int[][] {{100, 50}, {100, 63}, {102, 56}}) assertTrue(rule.test(new BlockPos(p[0], p[1], 0)));
            // too deep, above sea level, no water, air above, air below
            for (int[] p : new int[][] {{100, 49}, {100, 64}, {101, 56}, {102, 57}, {102, 55}}) assertFalse(rule.test(new BlockPos(p[0], p[1], 0)));
        }
    }

    @Test
    void waterBucketTakesEachFishIntoItsBucket() {
        water(4, 64, -2, 8, 65, 2);
        // Each call builds a fresh entity from the registered type, so the one pool serves all
        // three fish in turn.
        scoop(EEL.get().m_20615_(level), ModItems.EEL_BUCKET.get());
        scoop(ICE_TAIL_PIKE.get().m_20615_(level), ModItems.ICE_TAIL_PIKE_BUCKET.get());
        scoop(SEA_SLUG.get().m_20615_(level), ModItems.SEA_SLUG_BUCKET.get());
    }

    private void scoop(Entity fish, Item bucket) {
        add(fish, 6, 64, 0);
        // A ResourceLocation with no namespace resolves to minecraft, so this is the vanilla water
        // bucket.
        ItemStack waterBucket = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("water_bucket")));
        assertEquals(InteractionResult.SUCCESS, use(waterBucket, fish));
        assertTrue(player.m_21205_().m_150930_(bucket));
        // Both checks are needed: the held item must turn into the fish's own bucket, and the fish
        // must leave the level.
        assertTrue(fish.isRemoved());
    }

    @Test
    void eelHuntsOtherFishButNeverEels() {
        // The stone is one block larger than the water on every side, keeping both eels in. The
        // water spans 9, 5 and 9 blocks, so corner to corner is about 13.7, under the 16 the
        // existing comment relies on.
        fill(block("stone"), 29, 51, -6, 40, 58, 5);
        water(30, 52, -5, 39, 57, 4); // walled, and all within the eels' follow range of 16
        EelEntity eel = spawn(EEL, 34, 54, 0), other = spawn(EEL, 35.5, 54, 0);
        // With only the two eels present, tickUntil must run all 2000 ticks without either m_5448_
        // becoming non-null.
        assertFalse(tickUntil(2000, () -> eel.m_5448_() != null || other.m_5448_() != null));
        SeaSlugEntity slug = spawn(SEA_SLUG, 37, 54, 0);
        assertTrue(tickUntil(3000, () -> eel.m_5448_() != null || other.m_5448_() != null));
        // Either eel may be the one that picks the slug, so the check takes whichever m_5448_ is
        // set.
        assertSame(slug, eel.m_5448_() != null ? eel.m_5448_() : other.m_5448_());
    }

    @Test
    void giantEelSparesOwnersAndScentedPlayersAndHuntsDragons() {
        water(7, 64, -1, 10, 66, 1);
        GiantScreamingEelEntity pet = giantEel(9, 65, 0);
        pet.m_21828_(player);
        // The pet is tamed to the player before anything else is in the water, so for 1500 ticks
        // its m_5448_ must stay null with only its owner near.
        assertFalse(tickUntil(1500, () -> pet.m_5448_() != null));
        scent();
        // The wild eel is spawned after the scent and one block from the pet. For 1500 ticks it
        // must pass over both the scented player and the tamed eel.
        GiantScreamingEelEntity wild = giantEel(8, 65, 0);
        // neither the scented player nor the tamed eel
        assertFalse(tickUntil(1500, () -> wild.m_5448_() != null || pet.m_5448_() != null));
        // 12 blocks off: beyond the dragons' eel fear (8), within the eel's follow range (16)
        StandInDragon dragon = dragon("gronckle", -4, 0);
        assertTrue(tickUntil(2000, () -> wild.m_5448_() != null));
        assertSame(dragon, wild.m_5448_());
        // The wild eel has found the dragon, yet the tamed one still has no target of its own.
        assertNull(pet.m_5448_());
        // The target is forced by hand. isAngry must still be false one tick later, so a tamed eel
        // stays calm even with a target set.
        pet.m_6710_(dragon);
        tick(1);
        assertFalse(pet.isAngry());
    }

    @Test
    void giantEelSwimsToAPlayerAndBites() {
        water(3, 64, 0, 12, 64, 0); // a channel towards the player at x 0
        // The eel starts at the far end of the one-block channel, 12.5 blocks from the player.
        GiantScreamingEelEntity eel = giantEel(12.5, 64, 0.5);
        assertTrue(tickUntil(2000, () -> eel.m_5448_() != null));
        assertSame(player, eel.m_5448_());
        assertTrue(eel.isAngry());
        // Taken before the approach. By the time the player is hurt, this value must have fallen
        // by more than 30, so the eel has to swim in rather than bite from where it spawned.
        double from = eel.m_20280_(player);
        // The player's m_21223_ starts at 20, so any bite within 300 ticks shows as a value below
        // it.
        assertTrue(tickUntil(300, () -> player.m_21223_() < 20));
        assertTrue(eel.m_20280_(player) < from - 30);
        // tickUntil stops on the first tick the player's value drops, which is the tick of the hit
        // that assertBitesTenTicks needs.
        assertBitesTenTicks(eel::isBiting);
    }

    @Test
    void giantEelOutOfWaterLosesAirAndTakes2AtMinus20() {
        scent();
        water(6, 64, 6, 10, 66, 10);
        GiantScreamingEelEntity wet = giantEel(8, 64, 8), dry = giantEel(-8, 64, -8);
        wet.m_20301_(100);
        tick(1);
        // The 100 set on wet reads back as 300 after a single tick in the pool, so in water the
        // value jumps straight to 300 rather than climbing.
        assertEquals(300, wet.m_20146_());
        tick(318);
        // dry has been out of water for 1 + 318 = 319 ticks: 300 - 319 = -19, one per tick.
        // m_21223_ is still at its 30.
        assertEquals(-19, dry.m_20146_());
        assertEquals(30, dry.m_21223_());
        tick(1);
        // The 320th tick would reach -20, but instead the value is reset to 0 and 2 health is
        // taken, 30 to 28.
        assertEquals(0, dry.m_20146_());
        assertEquals(28, dry.m_21223_());
        tick(20);
        // Twenty more ticks count 0 down to -20 again and take another 2, 28 to 26.
        assertEquals(26, dry.m_21223_());
    }

    @Test
    void dragonBloodBottleTamesOneGiantEelInThree() {
        water(3, 64, -2, 12, 66, 2);
        GiantScreamingEelEntity angry = giantEel(8, 65, 0);
        angry.m_6710_(player);
        tick(1);
        // An eel whose m_6710_ was set to the player refuses the bottle with PASS, and the stack
        // is left in the hand.
        assertEquals(InteractionResult.PASS, use(stack(ModItems.DRAGON_BLOOD_BOTTLE), angry));
        assertFalse(player.m_21205_().isEmpty());
        int tamed = 0;
        // With a one-in-three chance over 90 tries the mean is 30. The range 20 to 40 allows for
        // chance but still fails if taming always or never succeeds.
        for (int i = 0; i < 90; i++) {
            GiantScreamingEelEntity eel = giantEel(8, 65, 0);
            ItemStack bottle = stack(ModItems.DRAGON_BLOOD_BOTTLE);
            assertEquals(InteractionResult.SUCCESS, use(bottle, eel));
            assertTrue(bottle.isEmpty());
            // The last event the level recorded must match the outcome: entity_event 7 when tamed,
            // 6 when not.
            assertEquals(eel.m_21824_() ? "entity_event 7" : "entity_event 6", level.events().get(level.events().size() - 1));
            if (eel.m_21824_()) tamed++;
            assertSame(eel.m_21824_() ? player : null, eel.m_142480_());
        }
        assertTrue(tamed >= 20 && tamed <= 40, "tamed " + tamed + " of 90");
    }

    @Test
    void tamedGiantEelsHealOnMeatAndBreedATamedChild() {
        water(4, 64, -1, 6, 65, 1); // small, so random swims seldom break off the courtship
        GiantScreamingEelEntity a = giantEel(5, 64, 0), b = giantEel(5.5, 64, 0.5);
        a.m_21828_(player);
        b.m_21828_(player);
        // 6 damage takes a from 30 to 24, leaving room for heals before love.
        a.m_6469_(DamageSource.f_19312_, 6);
        ItemStack meat = new ItemStack(ModItems.EEL.get(), 8);
        // Sagefruit is refused with PASS and leaves the value at 24.
        assertEquals(InteractionResult.PASS, use(new ItemStack(ModItems.SAGEFRUIT.get()), a));
        assertEquals(24, a.m_21223_());
        assertEquals(InteractionResult.SUCCESS, use(meat, a));
        assertEquals(28, a.m_21223_()); // the eel item's 4 nutrition
        use(meat, a); // healed to full, so the next one is for love
        // The third piece healed 28 to the 30 cap rather than starting love, so m_27593_ is still
        // false; only a piece fed at full health sets it.
        assertFalse(a.m_27593_());
        use(meat, a);
        use(meat, b);
        assertTrue(a.m_27593_() && b.m_27593_());
        // 8 pieces minus four feedings (two heals on a, one love each on a and b) leaves 4, so
        // even the capped heal used up a piece.
        assertEquals(4, meat.getCount());
        // The level starts with the player and the two eels, so a fourth entity, at index 3 by
        // insertion order, is the child.
        assertTrue(tickUntil(600, () -> level.entities().size() > 3));
        GiantScreamingEelEntity child = (GiantScreamingEelEntity) level.entities().get(3);
        assertTrue(child.m_21824_());
        // The child's m_142504_ must equal the player's m_142081_, tying it to the parents' owner.
        assertEquals(player.m_142081_(), child.m_142504_());
    }

    @Test
    void hunterEelHuntsTamedAnimalsAndPlayersAndBites() {
        water(0, 64, 0, 12, 64, 0);
        // The player stands six blocks to the side of the channel, off the hunter's swimming line.
        player.m_6034_(0, 64, 6);
        player.m_150110_().f_35937_ = true; // creative: no target while the pet is hunted
        GiantScreamingEelEntity pet = giantEel(1.5, 64, 0.5);
        pet.m_21828_(player);
        HunterGiantScreamingEelEntity hunter = spawn(HUNTER_GIANT_SCREAMING_EEL, 12.5, 64, 0.5);
        assertTrue(tickUntil(2000, () -> hunter.m_5448_() != null));
        assertSame(pet, hunter.m_5448_());
        // The pet starts at 30 like any giant eel here, so any drop below it marks the first bite.
        assertTrue(tickUntil(300, () -> pet.m_21223_() < 30));
        assertBitesTenTicks(hunter::isBiting);
        pet.m_142687_(Entity.RemovalReason.DISCARDED);
        player.m_150110_().f_35937_ = false;
        // With the pet gone and creative off, the hunter's m_5448_ must move to the player within
        // 2000 ticks.
        assertTrue(tickUntil(2000, () -> hunter.m_5448_() == player));
    }

    @Test
    void grimoraLimitedLifeWithersAndSurvivesSaveAndLoad() {
        GrimoraEntity grimora = spawn(GRIMORA, 0, 75, 0);
        grimora.setLimitedLife(40);
        tick(39);
        // After 39 ticks of a 40 life, m_21223_ is still 2.
        assertEquals(2, grimora.m_21223_());
        tick(1);
        // It drops to 1 exactly on the 40th tick.
        assertEquals(1, grimora.m_21223_());
        tick(19);
        assertFalse(grimora.isRemoved());
        tick(1);
        // The grimora is removed on the 60th tick, twenty after the drop, and not on the 59th.
        assertTrue(grimora.isRemoved());

        GrimoraEntity saved = spawn(GRIMORA, 5, 75, 0);
        saved.setLimitedLife(25);
        tick(5);
        CompoundTag tag = saved.m_20240_(new CompoundTag());
        // 25 was set and 5 ticks have run, so the tag stores the 20 that are left, not the 25 that
        // were set.
        assertEquals(20, tag.m_128451_("LifeTicks"));
        GrimoraEntity loaded = GRIMORA.get().m_20615_(level);
        // The fresh grimora takes its count from the tag and then joins the level.
        loaded.load(tag);
        level.m_7967_(loaded);
        tick(19);
        // It resumes from 20, dropping on its 20th tick just as an unsaved one would.
        assertEquals(2, loaded.m_21223_());
        tick(1);
        assertEquals(1, loaded.m_21223_());
        // A grimora with no setLimitedLife call writes no LifeTicks key at all.
        assertFalse(spawn(GRIMORA, 0, 75, 5).m_20240_(new CompoundTag()).m_128441_("LifeTicks"));
    }

    @Test
    void grimoraBiteInfectsADragonOnceUnlessTheToxinIsOff() {
        StandInDragon first = dragon("gronckle"); // at x 2
        GrimoraEntity grimora = spawn(GRIMORA, 4, 66, 0);
        assertTrue(tickUntil(600, grimora::isRemoved));
        // One bite takes the dragon from 40 to 39, and the grimora is removed after biting.
        assertEquals(39, first.m_21223_());
        int duration = first.m_21124_(ModEffects.GRIMORA_STAGE_ONE.get()).m_19557_();
        // The effect is read straight after the removal. The range allows the 11500 set by the
        // bite or one tick less.
        assertTrue(duration >= 11499 && duration <= 11500);

        config("Grimora", "Disable Grimora Toxin?", true);
        StandInDragon second = dragon("gronckle", -4, 0);
        GrimoraEntity next = spawn(GRIMORA, 0, 66, 0); // nearer the infected dragon, which it passes over
        // With the toxin off, the second dragon still loses health but gets no stage one, and the
        // grimora stays alive.
        assertTrue(tickUntil(600, () -> second.m_21223_() < 40));
        assertFalse(second.m_21023_(ModEffects.GRIMORA_STAGE_ONE.get()));
        assertFalse(next.isRemoved());
        // The already infected first dragon takes no second bite and is still at 39.
        assertEquals(39, first.m_21223_());
    }

    @Test
    void grimoraFliesAboutKeepsItsAirAndOpensDoorsOnlyWhenAllowed() {
        GrimoraEntity grimora = spawn(GRIMORA, 0, 75, 0);
        double low = 75, high = 75, far = 0;
        for (int i = 0; i < 600; i++) {
            tick(1);
            low = Math.min(low, grimora.m_20186_());
            high = Math.max(high, grimora.m_20186_());
            // Height is tracked as the lowest and highest m_20186_, and spread as the greatest
            // horizontal distance from the spawn column at the origin.
            far = Math.max(far, Math.hypot(grimora.m_20185_(), grimora.m_20189_()));
        }
        assertTrue(high - low > 4 && far > 4); // strolls reach 4 up or down, 7 across
        // After 600 ticks in the air, m_20146_ is still at 300 and m_21223_ is at 2.
        assertEquals(300, grimora.m_20146_());
        assertEquals(2, grimora.m_21223_());
        assertFalse(grimora.m_21573_().canOpenDoors());
        config("Grimora", "Grimora can open doors", true);
        // The flag is checked once before it is set and once on a grimora spawned after it.
        assertTrue(spawn(GRIMORA, 0, 75, 0).m_21573_().canOpenDoors());
    }
}
