/*
 * Checks the dragon hunter mobs in a live, ticked level. Each test spawns hunters through the
 * local helper and places tamed dragons with the base fixture. It then ticks until a condition
 * holds or a tick cap runs out, and asserts on targets, held weapons, health lost, arrows and
 * fangs. The level and player come from the base class, and the floor is widened before each test
 * so that distant mobs stand on stone. Mobs stay in the level across loop rounds unless a test
 * discards them.
 */
package net.velvevio.archipelagoadditions;

import static net.velvevio.archipelagoadditions.entity.ModEntityTypes.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.AbstractIllager.IllagerArmPose;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.standin.dragons.StandInDragon;
import net.velvevio.archipelagoadditions.effect.ModEffects;
import net.velvevio.archipelagoadditions.item.ModItems;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DragonHuntersTest extends ModTestBase {
    @BeforeEach
    void widerFloor() {
        // The base floor spans -12 to 12. JUnit runs this after the base class's setup, so spots
        // as far as 20 blocks out, such as the deadeye test's, also have stone under them.
        fill(block("stone"), -30, 63, -30, 30, 63, 30);
    }

    @Test
    void marksmanChargesAndShootsDragon() {
        var marksman = hunter(DRAGON_HUNTER_MARKSMAN.get(), -8, 4); // out of the player's line
        var dragon = dragon("nadder", 2, 4);
        assertHolds(marksman, ModItems.DRAGON_HUNTER_CROSSBOW.get());
        assertEquals(IllagerArmPose.CROSSBOW_HOLD, marksman.m_6768_());
        // Each wait is capped at 600 ticks. tickUntil returns false if the condition never holds,
        // which fails the assertion instead of hanging the test.
        assertTrue(tickUntil(600, marksman::isChargingCrossbow));
        assertEquals(IllagerArmPose.CROSSBOW_CHARGE, marksman.m_6768_());
        // Only the marksman can shoot here, so the first Arrow in the level is its bolt.
        assertTrue(tickUntil(600, () -> !all(Arrow.class).isEmpty()));
        assertAimed(all(Arrow.class).get(0), marksman, dragon);
        // The bolt gets at most 20 ticks to land on the dragon, 10 blocks away along x.
        assertTrue(tickUntil(20, () -> dragon.lastHurtByMob() == marksman));
        assertEquals(dragon.m_21233_() - 4, dragon.m_21223_(), 1e-4); // the bolt's speed 1.6, times 2, rounded up
    }

    @Test
    void deadeyeSpotsDragonPastMarksmanRange() {
        var deadeye = hunter(DRAGON_HUNTER_DEADEYE.get(), -20, 0);
        var marksman = hunter(DRAGON_HUNTER_MARKSMAN.get(), -20, 6);
        // 40 blocks off: inside the deadeye's follow range of 48, outside the marksman's 32
        var dragon = dragon("nadder", 20, 0);
        assertHolds(deadeye, ModItems.DRAGON_HUNTER_CROSSBOW.get());
        // The deadeye at x -20 and the dragon at x 20 are 40 blocks apart. The marksman, 6 blocks
        // to the side, is sqrt(1600 + 36) ≈ 40.4 away, still past its 32.
        assertTrue(tickUntil(600, () -> deadeye.m_5448_() != null));
        assertSame(dragon, deadeye.m_5448_());
        assertNull(marksman.m_5448_());
        // Spotting the dragon is not enough: the deadeye must also land a hit within the cap.
        assertTrue(tickUntil(600, () -> dragon.lastHurtByMob() == deadeye));
    }

    @Test
    void spearerSpearsDragon() {
        var spearer = hunter(DRAGON_HUNTER_SPEARER.get(), -3, 0);
        var dragon = dragon("nadder", 2, 0);
        assertHolds(spearer, ModItems.NADDER_SPINE_SPEAR.get());
        // The spearer starts 5 blocks from the dragon, so it has to close in before any lost
        // health shows.
        assertTrue(tickUntil(600, () -> dragon.m_21223_() < dragon.m_21233_()));
        // Exactly 5 health lost catches both a second hit and a different damage value.
        assertEquals(dragon.m_21233_() - 5, dragon.m_21223_(), 1e-4);
        // doors open only where the server says there is a village
        assertFalse(spearer.m_21573_().canOpenDoors());
        // Marks a village at the spearer's own position. The single tick lets the mob take in the
        // change before the door check.
        level.addVillage(spearer.m_142538_());
        tick(1);
        assertTrue(spearer.m_21573_().canOpenDoors());
    }

    @Test
    void hunterStrikesFromRavager() {
        var hunter = hunter(DRAGON_HUNTER.get(), -2, 0);
        assertHolds(hunter, ModItems.NADDER_SPINE_SPEAR.get());
        // The ravager is added at the hunter's spot and the hunter mounts it, which raises the
        // hunter above the dragon as the comment below allows for.
        hunter.ride(add(EntityType.RAVAGER.m_20615_(level), -2, 64, 0));
        // 3 off, 1.65 below: within ((1.95 - 0.1) * 2)^2 + the dragon's width 2
        var dragon = dragon("nadder", 1, 0);
        // Worked: 3² + 1.65² ≈ 11.72, which is below 3.7² + 2 = 15.69, so the dragon counts as
        // within the mounted reach.
        assertTrue(tickUntil(600, () -> dragon.lastHurtByMob() == hunter));
    }

    @Test
    void trapperRingsCloseTargetWithFangs() {
        var trapper = hunter(DRAGON_HUNTER_TRAPPER.get(), -5, 5);
        // The target is set by hand, so the test does not wait on target selection. The dragon is
        // only 2 blocks off, which is the close case.
        trapper.m_6710_(dragon("nadder", -3, 5));
        assertTrue(tickUntil(600, () -> !all(EvokerFangs.class).isEmpty()));
        List<EvokerFangs> fangs = all(EvokerFangs.class);
        assertEquals(13, fangs.size());
        // Fangs are sorted by horizontal distance to the trapper with a 0.15 tolerance: 5 at
        // radius 1.5 and 8 at 2.5 make up the 13.
        assertEquals(5, fangs.stream().filter(f -> Math.abs(flat(f, trapper) - 1.5) < 0.15).count());
        assertEquals(8, fangs.stream().filter(f -> Math.abs(flat(f, trapper) - 2.5) < 0.15).count());
    }

    @Test
    void attributesFollowTheirConfigKeys() {
        // the config defaults of max health, armor, speed and follow range
        check(DRAGON_HUNTER_SPEARER.get(), 40, 6, 0.4, 18);
        check(DRAGON_HUNTER.get(), 40, 6, 0.35, 16);
        check(DRAGON_HUNTER_MARKSMAN.get(), 40, 0, 0.35, 32);
        // The deadeye alone has 30 health, and it has the longest follow range, 48, which the
        // deadeye range test relies on.
        check(DRAGON_HUNTER_DEADEYE.get(), 30, 0, 0.35, 48);
        check(DRAGON_HUNTER_TRAPPER.get(), 40, 0, 0.5, 16);
    }

    @Test
    void huntersPickDragonsOverOtherTamables() {
        EntityType<StandInDragon> beast = beast();
        for (EntityType<? extends Mob> type : threeKinds()) {
            Mob hunter = hunter(type, -3, 0);
            // The non-dragon tamable is 3 blocks from the hunter. For 200 ticks it is the only
            // candidate, and the hunter must stay without a target.
            var other = add(beast.m_20615_(level), -6, 64, 0);
            tick(200);
            assertNull(hunter.m_5448_());
            var dragon = dragon("nadder", 3, 0);
            assertTrue(tickUntil(600, () -> hunter.m_5448_() != null));
            // The type id in the message names which of the three kinds picked wrong.
            assertSame(dragon, hunter.m_5448_(), type.id().toString());
            // All three are discarded so that the next kind starts with no leftover dragon or
            // beast to see.
            List.of(hunter, other, dragon).forEach(e -> e.m_142687_(Entity.RemovalReason.DISCARDED));
        }
    }

    @Test
    void hurtAlertsIdleIllagersUnlessAllyOrCreative() {
        // Each kind gets its own row along z (0, 60, 120), 60 blocks apart, well beyond the
        // 18-block alert range noted below.
        double z = -60;
        for (EntityType<? extends Mob> type : threeKinds()) {
            z += 60;
            Mob victim = hunter(type, 0, z);
            var idle = add(EntityType.EVOKER.m_20615_(level), 10, 64, z);
            var busy = add(EntityType.EVOKER.m_20615_(level), -10, 64, z);
            Mob far = hunter(DRAGON_HUNTER.get(), 0, z + 25); // out of the 18 blocks
            busy.m_6710_(far);
            float health = victim.m_21223_();
            // A player's hit alerts the idle evoker 10 blocks off, while the busy one keeps its
            // target and the far hunter, 25 off, gets none.
            assertTrue(victim.m_6469_(new DamageSource("player", player), 4));
            assertSame(player, idle.m_5448_(), type.id().toString());
            assertSame(far, busy.m_5448_());
            assertNull(far.m_5448_());
            // The idle evoker's target is cleared so the next two hits can show that they raise no
            // alert.
            idle.m_6710_(null);
            assertTrue(victim.m_6469_(new DamageSource("mob", far), 4)); // hunters are allies
            // The abilities flag set here is the creative case named in the test. It is cleared
            // again right after the one hit.
            player.m_150110_().f_35937_ = true;
            assertTrue(victim.m_6469_(new DamageSource("player", player), 4));
            player.m_150110_().f_35937_ = false;
            assertNull(idle.m_5448_());
            // All three hits still deal damage, 3 × 4 = 12 health off, whether or not an alert
            // fires.
            assertEquals(health - 12, victim.m_21223_(), 1e-4);
        }
    }

    @Test
    void marksmanBoltCarriesRefinedRootOneTimeInFive() {
        var marksman = hunter(DRAGON_HUNTER_MARKSMAN.get(), -4, 4);
        var dragon = dragon("nadder", 2, 4);
        marksman.m_6710_(dragon);
        // A hundred shots go straight through the attack call, skipping the charge, to give a
        // sample for the one-in-five rate.
        for (int i = 0; i < 100; i++) marksman.m_6504_(dragon, 1.0F);
        int carrying = 0;
        for (Arrow arrow : all(Arrow.class)) {
            assertAimed(arrow, marksman, dragon);
            // Bolts without effects are plain and only need the aim check.
            if (arrow.effects().isEmpty()) continue;
            carrying++;
            var effect = arrow.effects().get(0);
            assertSame(ModEffects.REFINED_DRAGON_ROOT.get(), effect.effect());
            // The effect lasts 1200 ticks at amplifier 0.
            assertEquals(1200, effect.m_19557_());
            assertEquals(0, effect.amplifier());
        }
        // About 20 of 100 are expected. The bounds of 9 to 34 leave room for chance.
        assertTrue(carrying > 8 && carrying < 35, "about one in five: " + carrying);
        // One toxic bolt flies alone and hits the dragon.
        Arrow toxic = all(Arrow.class).stream().filter(a -> !a.effects().isEmpty()).findFirst().orElseThrow();
        // Every other arrow is discarded so that only the toxic bolt can reach the dragon and put
        // the effect on it.
        all(Arrow.class).forEach(a -> { if (a != toxic) a.m_142687_(Entity.RemovalReason.DISCARDED); });
        // The test allows 10 ticks for the 6-block flight, after which the bolt must be gone from
        // the level.
        assertTrue(tickUntil(10, () -> dragon.m_21023_(ModEffects.REFINED_DRAGON_ROOT.get())));
        assertTrue(toxic.isRemoved());
    }

    @Test
    void trapperLinesFangsOnlyOverSturdyFloor() {
        fill(Blocks.AIR, 0, 63, 4, 3, 63, 6); // a gap under 3 of the 16 points,
        fill(block("stone"), 0, 61, 4, 3, 61, 6); // its bottom too deep to count;
        fill(block("stone"), 4, 64, 4, 4, 64, 6); // a step the next fang stands on
        // The trapper at x -8 and the dragon at x 6 are 14 blocks apart on z 5. That is the long
        // case, which lines fangs up instead of ringing them.
        var trapper = hunter(DRAGON_HUNTER_TRAPPER.get(), -8, 5);
        trapper.m_6710_(dragon("nadder", 6, 5));
        assertTrue(tickUntil(600, () -> !all(EvokerFangs.class).isEmpty()));
        List<EvokerFangs> fangs = all(EvokerFangs.class);
        // The 16 points less the 3 over the gap leave 13 fangs.
        assertEquals(13, fangs.size());
        for (EvokerFangs f : fangs) {
            // Every fang stays on the z 5 line within 0.2.
            assertEquals(5, f.m_20189_(), 0.2);
            assertFalse(f.m_20185_() >= 0 && f.m_20185_() < 4, "over the gap");
            // Fangs over the step at x 4 stand on top of it at y 65. The rest stand on the floor
            // at 64.
            assertEquals(f.m_20185_() >= 4 && f.m_20185_() < 5 ? 65 : 64, f.m_20186_(), 1e-6);
        }
    }

    @Test
    void spearerReachFromMountIsTheRavagersOnly() {
        // a mount as wide (2) but no ravager, dragon 3 blocks off; a ravager, dragon 4 off (past its reach)
        Mob onBeast = hunter(DRAGON_HUNTER_SPEARER.get(), -20, -20), onRavager = hunter(DRAGON_HUNTER_SPEARER.get(), -20, 20);
        onBeast.ride(add(beast().m_20615_(level), -20, 64, -20));
        onRavager.ride(add(EntityType.RAVAGER.m_20615_(level), -20, 64, 20));
        var near = dragon("nadder", -17, -20);
        var beyond = dragon("nadder", -16, 20);
        // Both spearers must first take their dragon as target, so the later lack of hits cannot
        // come from never targeting.
        assertTrue(tickUntil(600, () -> onBeast.m_5448_() == near && onRavager.m_5448_() == beyond));
        tick(100);
        // After 100 more ticks neither dragon is hurt. The beast's width gives no reach, and 4
        // blocks is past the ravager's.
        assertNull(near.lastHurtByMob());
        assertNull(beyond.lastHurtByMob());
    }

    /**
     * The spawn setup runs with normal difficulty and a natural spawn reason before the mob joins
     * the level. The held-weapon checks are made on mobs that went through this setup.
     */
    private <T extends Mob> T hunter(EntityType<T> type, double x, double z) {
        T mob = type.m_20615_(level);
        mob.m_6034_(x, 64, z);
        mob.m_6518_(level, new DifficultyInstance(Difficulty.NORMAL), MobSpawnType.NATURAL, null, null);
        level.m_7967_(mob);
        return mob;
    }

    // A tamable of a type outside the dragons tag.
    private static EntityType<StandInDragon> beast() {
        // The beast is 2 by 2 blocks, as wide as a dragon, under its own type id.
        EntityType<StandInDragon> type = EntityType.Builder.m_20704_(StandInDragon::new, MobCategory.CREATURE)
                .m_20699_(2.0F, 2.0F).m_20712_("standindragons:tame_beast");
        // Gives the type the base mob attribute set.
        type.attributes = Mob.m_21552_().m_22265_();
        return type;
    }

    private <T> List<T> all(Class<T> type) {
        // Scans every entity in the level and keeps those of the given class, cast to it. An empty
        // list means none are present.
        return level.entities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    private static double flat(Entity a, Entity b) {
        // Only horizontal distance counts, and height is ignored. For example, gaps of 3 on x and
        // 4 on z give 5.
        return Math.hypot(a.m_20185_() - b.m_20185_(), a.m_20189_() - b.m_20189_());
    }

    private static void assertHolds(Mob mob, Item item) {
        // Passes only when the held stack matches this item.
        assertTrue(mob.m_21205_().m_150930_(item));
    }

    // Toward the target's body (its eyes less 0.4).
    private static void assertAimed(Arrow arrow, Mob shooter, Entity target) {
        // The aim runs from the shooter's eyes to 0.4 below the target's eyes, normalised to unit
        // length.
        Vec3 aim = new Vec3(target.m_20185_() - shooter.m_20185_(), target.m_20188_() - 0.4 - shooter.m_20188_(),
                target.m_20189_() - shooter.m_20189_()).m_82541_();
        // For unit vectors the squared gap is about the angle squared: sqrt(0.002) ≈ 0.045
        // radians.
        assertTrue(aim.m_82546_(arrow.m_20184_().m_82541_()).m_82556_() < 0.002); // within about 2.5 degrees
    }

    private void check(EntityType<? extends Mob> type, double health, double armor, double speed, double follow) {
        Mob mob = hunter(type, 0, 0);
        // All four values are compared at once with a tolerance of 1e-9, and the type id names the
        // failing kind.
        assertArrayEquals(new double[] {health, armor, speed, follow}, new double[] {mob.m_21233_(), mob.m_21133_(Attributes.f_22284_),
                mob.m_21133_(Attributes.f_22279_), mob.m_21133_(Attributes.f_22277_)}, 1e-9, type.id().toString());
    }

    // The kinds with their own goals, allies and hurt alert (hunter and deadeye inherit).
    private static List<EntityType<? extends Mob>> threeKinds() {
        return List.of(DRAGON_HUNTER_MARKSMAN.get(), DRAGON_HUNTER_SPEARER.get(), DRAGON_HUNTER_TRAPPER.get());
    }
}
