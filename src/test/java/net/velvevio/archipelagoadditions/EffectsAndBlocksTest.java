/*
 * Runs the mod's status effects and its two blocks on tamed dragons and ravagers in a ticked
 * level. Each test gives an effect with a duration or places a block, then ticks. It checks
 * health, targets, riders, positions, attributes, persistent data or the player's last message.
 * Dragons of different species show which kinds the toxins hurt, resist or leave alone, and
 * ravagers serve as mobs outside the dragons. Tests that call config rewrite one value first, and
 * the base class brings back the defaults for the next test.
 */
package net.velvevio.archipelagoadditions;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.RegistryObject;
import net.standin.dragons.StandInDragon;
import net.velvevio.archipelagoadditions.block.ModBlocks;
import net.velvevio.archipelagoadditions.effect.ModEffects;
import net.velvevio.archipelagoadditions.entity.ModEntityTypes;
import net.velvevio.archipelagoadditions.item.ModItems;
import org.junit.jupiter.api.Test;

class EffectsAndBlocksTest extends ModTestBase {
    private Ravager ravager(double x, double z) {
        // Ravagers are placed on the floor at y 64.
        return add(EntityType.RAVAGER.m_20615_(level), x, 64, z);
    }

    private static boolean has(LivingEntity mob, RegistryObject<MobEffect> effect) {
        // True while the mob carries the effect.
        return mob.m_21023_(effect.get());
    }

    @Test
    void blueOleanderHurtsDragonsEvery12000TicksHarderEachTime() {
        StandInDragon dragon = dragon("snow_wraith", 2, 0), scauldron = dragon("scauldron", -4, 0);
        Ravager ravager = ravager(0, 6);
        // The 36005 ticks are the sum of the ticks run below (11999 + 1 + 12000 + 12000 + 5), so
        // the effect ends exactly at the last step.
        for (LivingEntity mob : new LivingEntity[] {dragon, scauldron, ravager}) give(mob, ModEffects.BLUE_OLEANDER, 36005);
        tick(11999);
        assertEquals(40, dragon.m_21223_());
        tick(1);
        // There is no damage through tick 11999, and the 12000th tick takes 4.
        assertEquals(36, dragon.m_21223_());
        tick(12000);
        assertEquals(30, dragon.m_21223_());
        tick(12000);
        // The second hit takes 6 (36 to 30) and the third takes 9 (30 to 21), so each hit is
        // larger than the last.
        assertEquals(21, dragon.m_21223_());
        // The scauldron and the ravager lose nothing over all three rounds.
        assertEquals(40, scauldron.m_21223_());
        assertEquals(ravager.m_21233_(), ravager.m_21223_());
        var data = dragon.getPersistentData();
        // The hit count and the last hit's tick live in the dragon's persistent data while the
        // effect runs.
        assertTrue(data.m_128441_("BlueOleanderDamageCount") && data.m_128441_("BlueOleanderLastDamageTick"));
        tick(5);
        assertFalse(has(dragon, ModEffects.BLUE_OLEANDER));
        // Both keys are gone once the effect has run out.
        assertFalse(data.m_128441_("BlueOleanderDamageCount") || data.m_128441_("BlueOleanderLastDamageTick"));
    }

    @Test
    void oleanderLethalityCanBeDisabled() {
        config("Dragon Toxins", "Disable oleander lethality", true);
        StandInDragon dragon = dragon("snow_wraith", 2, 0);
        give(dragon, ModEffects.BLUE_OLEANDER, 20000);
        // The 12001 ticks pass the 12000-tick mark, yet health stays at 40.
        tick(12001);
        assertEquals(40, dragon.m_21223_());
    }

    @Test
    void dragonRootTurnsADragonOnTheNearestOtherDragon() {
        StandInDragon dragon = dragon("snow_wraith", 2, 0), near = dragon("nadder", 8, 0);
        // This third dragon is 10 blocks from the rooted one, farther than the 6 to x 8, so the
        // nearer one is chosen.
        dragon("nadder", -8, 0);
        give(dragon, ModEffects.DRAGON_ROOT, 200);
        // The root acts on the tenth tick: 9 ticks leave no target, and the 10th sets it.
        tick(9);
        assertNull(dragon.m_5448_());
        tick(1);
        assertSame(near, dragon.m_5448_());
    }

    @Test
    void dragonRootClearsTheTargetWithNoDragonNearButSparesImmuneSpecies() {
        StandInDragon dragon = dragon("snow_wraith", 2, 0);
        ravager(-4, 0); // not a dragon: does not count
        // It starts with the player as target, which the root must drop since no other dragon is
        // near.
        dragon.m_6710_(player);
        give(dragon, ModEffects.DRAGON_ROOT, 200);
        tick(10);
        assertNull(dragon.m_5448_());

        StandInDragon gronckle = dragon("gronckle", 8, 0);
        gronckle.m_6710_(player);
        give(gronckle, ModEffects.DRAGON_ROOT, 200);
        tick(10);
        assertSame(player, gronckle.m_5448_());
        // The immune gronckle keeps the player. The snow wraith, still under its 200-tick root,
        // turns on the gronckle, the only dragon near, 6 blocks off.
        assertSame(gronckle, dragon.m_5448_());
    }

    @Test
    void refinedDragonRootGroundsTheDragonAndThrowsItsRiders() {
        StandInDragon dragon = dragon("snow_wraith", 2, 0);
        // The dragon is raised to y 70 so that the descent can be measured. The push and the rider
        // test that the effect stops both horizontal movement and riding.
        dragon.m_6034_(2, 70, 0);
        dragon.m_6710_(ravager(-4, 0));
        player.ride(dragon);
        dragon.m_20334_(0.5, 0, 0.5);
        give(dragon, ModEffects.REFINED_DRAGON_ROOT, 200);
        tick(1);
        assertNull(dragon.m_5448_());
        assertTrue(dragon.m_20197_().isEmpty());
        assertNull(player.m_20202_());
        // The message goes to the thrown player and is checked to have an English line.
        assertEquals("message.archipelagoadditions.refined_dragon_root_dismount", lastMessage());
        // Straight down at the descent speed, -0.3.
        assertEquals(69.7, dragon.m_20186_(), 1e-9);
        assertEquals(2, dragon.m_20185_(), 1e-9);
        tick(40);
        // 70 − 0.3 × 20 = 64 after 20 ticks, where the floor stops it. The 40 ticks leave room.
        assertEquals(64, dragon.m_20186_(), 1e-9);
        dragon.m_20334_(0.5, 0, 0.5);
        tick(3);
        // A horizontal push given on the ground is still cancelled while the effect lasts.
        assertEquals(2, dragon.m_20185_(), 1e-9);
        assertEquals(0, dragon.m_20189_(), 1e-9);
    }

    @Test
    void refinedDragonRootSpeciesRulesAndDescentSpeed() {
        config("Dragon Toxins", "Dragon Descent Speed?", -0.5);
        Ravager ravager = ravager(-6, 6);
        StandInDragon timberjack = dragon("timberjack", 2, 0), gronckle = dragon("gronckle", -4, 0), flyer = dragon("nadder", 6, 6);
        flyer.m_6034_(6, 70, 6);
        player.ride(timberjack);
        timberjack.m_6710_(ravager);
        gronckle.m_6710_(ravager);
        timberjack.m_20334_(0.5, 0, 0);
        for (LivingEntity mob : new LivingEntity[] {timberjack, gronckle, flyer}) give(mob, ModEffects.REFINED_DRAGON_ROOT, 200);
        tick(1);
        // Resistant: loses its target only.
        assertNull(timberjack.m_5448_());
        // The player stays on the resistant timberjack, and the 0.5 push still moves it.
        assertSame(timberjack, player.m_20202_());
        assertTrue(timberjack.m_20185_() > 2.4);
        // Immune: keeps its target.
        assertSame(ravager, gronckle.m_5448_());
        // 70 − 0.5 = 69.5 after one tick, so the nadder falls at the configured speed.
        assertEquals(69.5, flyer.m_20186_(), 1e-9);
    }

    @Test
    void grimoraStageOneLeadsToStageTwoAndStageTwoToStageThreeForGood() {
        StandInDragon dragon = dragon("snow_wraith", 2, 0);
        Ravager ravager = ravager(-6, 6);
        give(dragon, ModEffects.GRIMORA_STAGE_ONE, 10);
        give(ravager, ModEffects.GRIMORA_STAGE_TWO, 10);
        // 10 ticks run both effects out.
        tick(10);
        assertFalse(has(dragon, ModEffects.GRIMORA_STAGE_ONE));
        // Put on for 11500 in stage one's last ticks, less the ticks since.
        int stageTwo = dragon.m_21124_(ModEffects.GRIMORA_STAGE_TWO.get()).m_19557_();
        assertTrue(stageTwo >= 11497 && stageTwo <= 11500, "stage two for " + stageTwo);
        assertFalse(has(ravager, ModEffects.GRIMORA_STAGE_TWO));
        // Stage three's duration lies within 100 of the largest int, so it stays for good.
        assertTrue(ravager.m_21124_(ModEffects.GRIMORA_STAGE_THREE.get()).m_19557_() > Integer.MAX_VALUE - 100);
    }

    @Test
    void grimoraProgressionFlagsStopEachStage() {
        config("Grimora", "Allow stage two grimora", false);
        config("Grimora", "Allow stage three grimora", false);
        Ravager one = ravager(2, 6), two = ravager(-6, 6);
        give(one, ModEffects.GRIMORA_STAGE_ONE, 10);
        give(two, ModEffects.GRIMORA_STAGE_TWO, 10);
        // After 12 ticks both 10-tick effects have ended without turning into the next stage.
        tick(12);
        assertFalse(has(one, ModEffects.GRIMORA_STAGE_ONE) || has(one, ModEffects.GRIMORA_STAGE_TWO));
        assertFalse(has(two, ModEffects.GRIMORA_STAGE_TWO) || has(two, ModEffects.GRIMORA_STAGE_THREE));
    }

    @Test
    void grimoraStageTwoThrowsRidersAndHuntsTheNearestNonGrimoraMob() {
        StandInDragon dragon = dragon("snow_wraith", 2, 0);
        // The grimora is 3 blocks from the dragon, nearer than either ravager, and must be passed
        // over.
        spawn(ModEntityTypes.GRIMORA, 2, 64, 3);
        Ravager near = ravager(7, 0);
        ravager(-8, 0);
        player.ride(dragon);
        // Acts on durations divisible by 20, so at once here.
        give(dragon, ModEffects.GRIMORA_STAGE_TWO, 100);
        tick(1);
        assertTrue(dragon.m_20197_().isEmpty());
        // The ravager at x 7 is 5 blocks away and the one at -8 is 10, so the nearer one is
        // hunted.
        assertSame(near, dragon.m_5448_());
    }

    @Test
    void grimoraStageThreeSkipsInfectedNeighboursAndDropsInfectedTargets() {
        Ravager host = ravager(0, 6), infected = ravager(3, 6), far = ravager(-6, 6);
        player.ride(host);
        give(infected, ModEffects.GRIMORA_STAGE_TWO, 1000);
        give(host, ModEffects.GRIMORA_STAGE_THREE, 200);
        // The infected ravager is 3 blocks from the host and the far one is 6.
        tick(1);
        assertTrue(host.m_20197_().isEmpty());
        assertNull(host.m_5448_()); // nearest carries stage two: no new target this round
        infected.m_21195_(ModEffects.GRIMORA_STAGE_TWO.get());
        // With stage two removed, the nearest ravager is a fit target again at the next check,
        // within 20 ticks.
        tick(20);
        assertSame(infected, host.m_5448_());
        give(infected, ModEffects.GRIMORA_STAGE_THREE, 1000);
        // The infected target is now 18 blocks from the host, so the far ravager, 6 off, is picked
        // instead.
        infected.m_6034_(0, 64, -12); // infected target, now out of reach
        tick(20);
        assertSame(far, host.m_5448_());

        config("Grimora", "Enable stage two grimora hostility", false);
        Ravager calm = ravager(6, 0);
        give(calm, ModEffects.GRIMORA_STAGE_TWO, 100);
        tick(1);
        // With hostility disabled, stage two picks no target even on a duration of 100, which is
        // divisible by 20.
        assertNull(calm.m_5448_());
    }

    @Test
    void bearTrapHoldsAMobStillWhileItStandsInIt() {
        StandInDragon dragon = dragon("snow_wraith", 2, 0);
        BlockPos trap = new BlockPos(2, 64, 0);
        // The trap goes into the dragon's own block space, so the dragon stands in it.
        level.m_46597_(trap, ModBlocks.BEAR_TRAP.get().m_49966_());
        tick(5);
        assertTrue(has(dragon, ModEffects.TRAPPED));
        // Being trapped drops movement speed to 0.
        assertEquals(0, dragon.m_21133_(Attributes.f_22279_));
        level.m_46953_(trap, false, null);
        // The trap is removed without drops. The 20 ticks let the 20-tick effect run out and speed
        // return to 0.3.
        tick(20);
        assertFalse(has(dragon, ModEffects.TRAPPED));
        assertEquals(0.3, dragon.m_21133_(Attributes.f_22279_), 1e-9);
    }

    @Test
    void bondedRaisesHealthArmorAndDamageWhileItLasts() {
        StandInDragon dragon = dragon("snow_wraith", 2, 0);
        give(dragon, ModEffects.BONDED, 5);
        // The config's buffs: health 10, armour 2, damage 2.
        assertEquals(50, dragon.m_21233_());
        assertEquals(2, dragon.m_21133_(Attributes.f_22284_));
        // Attack damage is 4 plus 2.
        assertEquals(6, dragon.m_21133_(Attributes.f_22281_));
        tick(5);
        assertEquals(40, dragon.m_21233_());
        assertEquals(0, dragon.m_21133_(Attributes.f_22284_));
        assertEquals(4, dragon.m_21133_(Attributes.f_22281_));
        // The file's buff, read when brushing by the owner puts the effect on.
        config("Dragon Grooming", "Bonding health buff", 9.0);
        StandInDragon brushed = dragon("snow_wraith", -2, 0);
        use(stack(ModItems.DRAGON_BRUSH), brushed);
        // 40 plus the configured 9.
        assertEquals(49, brushed.m_21233_());
    }

    @Test
    void blueOleanderBushPoisonsAMobInIt() {
        Ravager ravager = ravager(5, 5);
        level.m_46597_(new BlockPos(5, 64, 5), ModBlocks.BLUE_OLEANDER.get().m_49966_());
        tick(1);
        // One tick inside the bush is enough for the effect.
        assertTrue(ravager.m_21023_(MobEffects.f_19614_));
    }

    @Test
    void blocksGiveTheirEffectsOnContactButNotOnPeacefulOrClientSide() {
        Block trap = ModBlocks.BEAR_TRAP.get(), bush = ModBlocks.BLUE_OLEANDER.get();
        BlockPos pos = new BlockPos(5, 64, 5);
        Ravager mob = ravager(5, 5);
        // The contact hook is called directly, without ticking.
        trap.m_7892_(trap.m_49966_(), level, pos, mob);
        bush.m_7892_(bush.m_49966_(), level, pos, mob);
        assertEquals(20, mob.m_21124_(ModEffects.TRAPPED.get()).m_19557_());
        assertEquals(mob.m_21233_() - 4, mob.m_21223_());
        // The trap gives 20 ticks of trapped, and the bush gives 4 damage and 40 ticks of the
        // effect.
        assertEquals(40, mob.m_21124_(MobEffects.f_19614_).m_19557_());

        Mob other = ravager(-5, 5);
        // A level built as client side. The server level is set to peaceful, and each block then
        // touches the second ravager in both levels.
        Level client = new Level(true);
        level.setDifficulty(Difficulty.PEACEFUL);
        for (Level where : new Level[] {client, level})
            for (Block block : new Block[] {trap, bush}) block.m_7892_(block.m_49966_(), where, pos, other);
        // Neither level puts either effect on the mob.
        assertFalse(has(other, ModEffects.TRAPPED) || other.m_21023_(MobEffects.f_19614_));
    }
}
