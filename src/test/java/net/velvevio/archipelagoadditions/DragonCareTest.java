/*
 * Each test puts a care item in the player's hand and applies it to a dragon or other mob, either
 * through use() or by posting Forge's EntityInteract event itself, then checks the returned or
 * cancellation result, the target's effects, stack and inventory counts and the last chat key.
 * Config flags are flipped mid-test with config() to show how each handler backs off.
 */
package net.velvevio.archipelagoadditions;

import static org.junit.jupiter.api.Assertions.*;

import net.velvevio.archipelagoadditions.effect.ModEffects;
import net.velvevio.archipelagoadditions.entity.ModEntityTypes;
import net.velvevio.archipelagoadditions.entity.custom.GrimoraEntity;
import net.velvevio.archipelagoadditions.item.ModItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.standin.dragons.StandInDragon;

import org.junit.jupiter.api.Test;

/** The care items on a dragon, the blood scent, through ModEvents' handlers. */
class DragonCareTest extends ModTestBase {
    /**
     * Prefix of the translation keys the handlers send; lastMessage is compared with it plus the
     * case's suffix.
     */
    private static final String MSG = "message.archipelagoadditions.";

    /**
     * Posts on the Forge bus directly, unlike use(), so a test can see whether any handler
     * cancelled the event; an uncancelled event means no handler took the click.
     */
    private PlayerInteractEvent.EntityInteract click(Player who, ItemStack stack, Entity target) {
        who.setItemInHand(InteractionHand.MAIN_HAND, stack);
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(who, InteractionHand.MAIN_HAND, target);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    @Test
    void satchelNamesEveryProblemPresent() {
        StandInDragon dragon = dragon("gronckle");
        give(dragon, ModEffects.BLUE_OLEANDER, 6000);
        give(dragon, ModEffects.DRAGON_ROOT, 6000);
        PlayerInteractEvent.EntityInteract event = click(player, stack(ModItems.DRAGON_HEALERS_SATCHEL), dragon);
        assertTrue(event.isCanceled());
        // Cancelled with SUCCESS is how a handler marks the click as consumed.
        assertEquals(InteractionResult.SUCCESS, event.getCancellationResult());
        assertEquals(MSG + "dragon_healers_satchel.blue_oleander_and_dragon_root", lastMessage());

        give(dragon, ModEffects.GRIMORA_STAGE_TWO, 6000);
        use(stack(ModItems.DRAGON_HEALERS_SATCHEL), dragon);
        // With a Grimora stage on top of both toxins, the satchel switches to a single everything
        // key.
        assertEquals(MSG + "dragon_healers_satchel.everything", lastMessage());

        StandInDragon refined = dragon("gronckle");
        give(refined, ModEffects.REFINED_DRAGON_ROOT, 6000);
        use(stack(ModItems.DRAGON_HEALERS_SATCHEL), refined);
        assertEquals(MSG + "dragon_healers_satchel.refined_dragon_root", lastMessage());

        // A healthy dragon fails, and the key is the remedy's no_effect, not a satchel one.
        assertEquals(InteractionResult.FAIL, use(stack(ModItems.DRAGON_HEALERS_SATCHEL), dragon("gronckle")));
        assertEquals(MSG + "dragon_remedy.no_effect", lastMessage());
    }

    @Test
    void remedyClearsBothRootsForABowl() {
        StandInDragon dragon = dragon("gronckle");
        give(dragon, ModEffects.DRAGON_ROOT, 6000);
        give(dragon, ModEffects.REFINED_DRAGON_ROOT, 6000);
        // Three, so the count after one use shows exactly one was taken.
        ItemStack remedies = new ItemStack(ModItems.DRAGON_ROOT_REMEDEY.get(), 3);
        assertEquals(InteractionResult.SUCCESS, use(remedies, dragon));
        assertFalse(dragon.m_21023_(ModEffects.DRAGON_ROOT.get()) || dragon.m_21023_(ModEffects.REFINED_DRAGON_ROOT.get()));
        assertEquals(2, remedies.getCount());
        // One container is returned to the inventory for the remedy used.
        assertEquals(1, count(Items.f_42399_));

        // A creative player keeps the remedy.
        player.m_150110_().f_35937_ = true;
        give(dragon, ModEffects.DRAGON_ROOT, 6000);
        use(remedies, dragon);
        // Still 2 while creative, yet the root is cured.
        assertEquals(2, remedies.getCount());
        assertFalse(dragon.m_21023_(ModEffects.DRAGON_ROOT.get()));

        config("Dragon Toxins", "Disable dragon root curability", true);
        give(dragon, ModEffects.DRAGON_ROOT, 6000);
        PlayerInteractEvent.EntityInteract event = click(player, remedies, dragon);
        // With curability off no handler takes the click: the event goes uncancelled and the root
        // stays.
        assertFalse(event.isCanceled());
        assertTrue(dragon.m_21023_(ModEffects.DRAGON_ROOT.get()));
    }

    @Test
    void scauldronVenomClearsOleanderForAGlassBottle() {
        StandInDragon dragon = dragon("gronckle");
        give(dragon, ModEffects.BLUE_OLEANDER, 6000);
        ItemStack venom = stack(ModItems.SCAULDRON_VENOM_BOTTLE);
        assertEquals(InteractionResult.SUCCESS, use(venom, dragon));
        assertFalse(dragon.m_21023_(ModEffects.BLUE_OLEANDER.get()));
        assertTrue(venom.isEmpty());
        // The single bottle is used up and one empty container is returned.
        assertEquals(1, count(Items.f_42590_));
    }

    @Test
    void saltCuresGrimoraUnlessTheOutbreakIsOnThenOnlyTheAcidHelps() {
        StandInDragon dragon = dragon("gronckle");
        give(dragon, ModEffects.GRIMORA_STAGE_ONE, 6000);
        give(dragon, ModEffects.GRIMORA_STAGE_THREE, 6000);
        assertEquals(InteractionResult.SUCCESS, use(stack(ModItems.SALT), dragon));
        // With the outbreak off, one salt clears stage one and stage three together.
        assertFalse(dragon.m_21023_(ModEffects.GRIMORA_STAGE_ONE.get()) || dragon.m_21023_(ModEffects.GRIMORA_STAGE_THREE.get()));

        config("Grimora", "Enable Grimora Outbreak: Incurable Grimora Stage 3 Infection & Diluted Changewing Acid remedy for Stage 1 & 2?", true);
        give(dragon, ModEffects.GRIMORA_STAGE_TWO, 6000);
        give(dragon, ModEffects.GRIMORA_STAGE_THREE, 6000);
        // With the outbreak on, salt is not handled at all, so stage two stays.
        assertFalse(click(player, stack(ModItems.SALT), dragon).isCanceled());
        assertTrue(dragon.m_21023_(ModEffects.GRIMORA_STAGE_TWO.get()));

        // The acid still reports SUCCESS although stage three remains; it clears stage two only
        // and sends the enhanced_grimora no_effect key.
        assertEquals(InteractionResult.SUCCESS, use(stack(ModItems.DILUTED_CHANGEWING_ACID), dragon));
        assertFalse(dragon.m_21023_(ModEffects.GRIMORA_STAGE_TWO.get()));
        assertTrue(dragon.m_21023_(ModEffects.GRIMORA_STAGE_THREE.get()));
        assertEquals(MSG + "enhanced_grimora.no_effect", lastMessage());
        // The acid's container comes back as one clay pot.
        assertEquals(1, count(ModItems.CLAY_POT.get()));
    }

    @Test
    void dragonNipCalmsForFifteenSecondsButNotTheImmuneOrInfected() {
        StandInDragon dragon = dragon("gronckle");
        ItemStack nip = new ItemStack(ModItems.DRAGON_NIP.get(), 2);
        assertEquals(InteractionResult.SUCCESS, use(nip, dragon));
        // 300 ticks is fifteen seconds at Minecraft's 20 ticks per second.
        assertEquals(300, dragon.m_21124_(ModEffects.DRAGON_NIP.get()).m_19557_());
        assertEquals(1, nip.getCount());

        // Screaming death refuses the nip with the restless key.
        assertEquals(InteractionResult.FAIL, use(nip, dragon("screaming_death")));
        assertEquals(MSG + "dragon_restless", lastMessage());
        StandInDragon infected = dragon("gronckle");
        give(infected, ModEffects.GRIMORA_STAGE_ONE, 6000);
        assertEquals(InteractionResult.FAIL, use(nip, infected));
        assertFalse(infected.m_21023_(ModEffects.DRAGON_NIP.get()));
        // Neither refusal used any nip: the second of the two is still there.
        assertEquals(1, nip.getCount());
    }

    @Test
    void brushingGivesTheOwnerTheDragonsLootOnceEveryThirtyMinutes() {
        StandInDragon dragon = dragon("gronckle");
        ItemStack brush = stack(ModItems.DRAGON_BRUSH);
        assertEquals(InteractionResult.SUCCESS, use(brush, dragon));
        assertEquals(1, count(ForgeRegistries.ITEMS.getValue(new ResourceLocation("bone"))));
        assertTrue(dragon.m_21023_(ModEffects.BONDED.get()));
        // Each successful brushing costs one point of durability.
        assertEquals(1, brush.getDamageValue());

        assertEquals(InteractionResult.FAIL, use(brush, dragon));
        assertEquals(MSG + "dragon_brush.cooldown", lastMessage());
        // The rendered cooldown message must mention 30.
        assertTrue(player.messages().get(player.messages().size() - 1).getString().contains("30"));

        // A second player on a fresh gronckle, so the cooldown cannot be the reason;
        // lastMessage(stranger) reads that player's chat.
        ServerPlayer stranger = add(new ServerPlayer(level), 1, 64, 1);
        assertEquals(InteractionResult.FAIL, click(stranger, stack(ModItems.DRAGON_BRUSH), dragon("gronckle")).getCancellationResult());
        assertEquals(MSG + "dragon_brush.not_owner", lastMessage(stranger));

        var eel = spawn(ModEntityTypes.GIANT_SCREAMING_EEL, 3, 64, 3);
        use(stack(ModItems.DRAGON_BRUSH), eel);
        // The giant screaming eel is no dragon, so the brush refuses it with not_dragon.
        assertEquals(MSG + "dragon_brush.not_dragon", lastMessage());
    }

    @Test
    void dragonBloodCapturesAGrimoraAsAnEgg() {
        GrimoraEntity grimora = spawn(ModEntityTypes.GRIMORA, 2, 64, 2);
        ItemStack blood = stack(ModItems.DRAGON_BLOOD_BOTTLE);
        assertEquals(InteractionResult.SUCCESS, use(blood, grimora));
        assertTrue(grimora.isRemoved());
        assertTrue(blood.isEmpty());
        // The grimora is removed, the one blood bottle is spent and a single spawn egg is handed
        // over.
        assertEquals(1, count(ModItems.GRIMORA_SPAWN_EGG.get()));
    }

    @Test
    void killingADragonLeavesAScentThatMilkCannotWashAndDragonsShun() {
        StandInDragon victim = dragon("gronckle");
        // 1000 damage makes sure one hit kills.
        victim.m_6469_(new DamageSource("player", player), 1000.0F);
        MobEffectInstance scent = player.m_21124_(ModEffects.DRAGON_BLOOD_SCENT.get());
        // 1200 ticks is a minute, so the scent lasts 25 minutes.
        assertEquals(1200 * 25, scent.m_19557_());
        player.m_21195_(ModEffects.DRAGON_BLOOD_SCENT.get());
        // Still present: removal is refused while the removable flag is off.
        assertTrue(player.m_21023_(ModEffects.DRAGON_BLOOD_SCENT.get()));

        PlayerInteractEvent.EntityInteract event = click(player, new ItemStack(Items.f_42616_), dragon("gronckle"));
        assertTrue(event.isCanceled());
        // Carrying the scent, a click on a fresh dragon is cancelled and answered with the
        // dragon_blood_scent key.
        assertEquals(MSG + "dragon_blood_scent", lastMessage());

        config("Dragon Hunters", "dragon blood scent removable", true);
        player.m_21195_(ModEffects.DRAGON_BLOOD_SCENT.get());
        // Once the flag is on, the same removal succeeds.
        assertFalse(player.m_21023_(ModEffects.DRAGON_BLOOD_SCENT.get()));
    }

    @Test
    void nothingHappensOnTheClientSide() {
        // On a client-side level the handlers do nothing: the event stays uncancelled, the root
        // stays and no message is sent.
        Level client = new Level(true);
        Player clientPlayer = new Player(client) {};
        StandInDragon dragon = net.standin.dragons.StandInDragons.DRAGON.get().m_20615_(client);
        give(dragon, ModEffects.DRAGON_ROOT, 6000);
        PlayerInteractEvent.EntityInteract event = click(clientPlayer, stack(ModItems.DRAGON_ROOT_REMEDEY), dragon);
        assertFalse(event.isCanceled());
        assertTrue(dragon.m_21023_(ModEffects.DRAGON_ROOT.get()));
        assertTrue(clientPlayer.messages().isEmpty());
    }
}
