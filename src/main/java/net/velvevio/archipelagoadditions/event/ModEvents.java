/*
 * Listens on the Forge event bus for the mod's dragon mechanics: right-clicks with remedy, care
 * and capture items, dragon deaths, spawn checks, world joins, per-tick updates, damage, targeting
 * and villager trades. Most handlers first test the DRAGONS entity tag and read the common config,
 * so each feature can be switched off on its own. Species strings are worked out once by
 * getSpecies, cached in each entity's persistent NBT under StoredSpecies, and read back by
 * getStoredSpecies for comparison against the static species sets. Item handlers report their
 * outcome by canceling the interaction event and setting its result, and share helpers for
 * consuming items, handing items back and the no-effect reply.
 */
package net.velvevio.archipelagoadditions.event;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import net.velvevio.archipelagoadditions.ArchipelagoAdditions;
import net.velvevio.archipelagoadditions.block.ModBlocks;
import net.velvevio.archipelagoadditions.config.ArchipelagoAdditionsCommonConfigs;
import net.velvevio.archipelagoadditions.effect.ModEffects;
import net.velvevio.archipelagoadditions.entity.ModEntityTypes;
import net.velvevio.archipelagoadditions.entity.custom.DragonHunterDeadeyeEntity;
import net.velvevio.archipelagoadditions.entity.custom.DragonHunterEntity;
import net.velvevio.archipelagoadditions.entity.custom.DragonHunterMarksmanEntity;
import net.velvevio.archipelagoadditions.entity.custom.DragonHunterSpearerEntity;
import net.velvevio.archipelagoadditions.entity.custom.DragonHunterTrapperEntity;
import net.velvevio.archipelagoadditions.entity.custom.EelEntity;
import net.velvevio.archipelagoadditions.entity.custom.GiantScreamingEelEntity;
import net.velvevio.archipelagoadditions.entity.custom.GrimoraEntity;
import net.velvevio.archipelagoadditions.entity.custom.IceTailPikeEntity;
import net.velvevio.archipelagoadditions.entity.custom.SeaSlugEntity;
import net.velvevio.archipelagoadditions.entity.goal.ModSmallDragonPerchGoal;
import net.velvevio.archipelagoadditions.item.ModItems;
import net.velvevio.archipelagoadditions.util.ModTags;
import net.velvevio.archipelagoadditions.villager.ModVillagers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.event.entity.living.PotionEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered automatically on the Forge event bus for this mod id; every member is static, and the
 * only per-entity state lives in each entity's persistent NBT data.
 */
@Mod.EventBusSubscriber(modid = ArchipelagoAdditions.MOD_ID)
public class ModEvents {
    /**
     * Species read in onLivingTick and onLivingHurt; entries must match the lowercased output of
     * getSpecies to take effect.
     */
    private static final Set<String> COLD_DRAGONS = Set.of("hushboggle", "screaming_death", "scuttleclaw", "snow_wraith", "woolly_howl");
    /**
     * Species that ignore refined dragon root in onTargetChange and keep choosing targets under
     * it.
     */
    private static final Set<String> DRAGON_ROOT_IMMUNE = Set.of("gronckle", "graveknapper", "screaming_death");
    /**
     * Species that refuse the dragon nip item and also keep targeting while the nip effect is on
     * them.
     */
    private static final Set<String> DRAGON_NIP_IMMUNE = Set.of("graveknapper", "hushboggle", "screaming_death", "whispering_death");
    /**
     * Species that handleEelFear leaves alone.
     */
    private static final Set<String> EEL_IMMUNE_DRAGONS = Set.of("typhoomerang", "skrill");
    /**
     * Species whose value onLivingTick tops up to 18000 on its 20-tick checks.
     */
    private static final Set<String> TIDAL_DRAGONS = Set.of("shockjaw", "sandwraith", "scauldron", "windwalker");

    /**
     * Grants the blood scent to a player credited with killing any tagged dragon. Duration is 1200
     * ticks, one minute at 20 ticks per second, per configured unit, so a setting of 5 gives 6000
     * ticks; the effect has amplifier 0, is not ambient, shows no particles and keeps its icon.
     */
    @SubscribeEvent
    public static void onDragonKilled(LivingDeathEvent event) {
        if (!ArchipelagoAdditionsCommonConfigs.DISABLE_DRAGON_BLOOD_SCENT.get() && event.getSource().m_7639_() instanceof Player player) {
            if (event.getEntity().m_6095_().m_204039_(ModTags.EntityTypes.DRAGONS)) {
                player.m_7292_(new MobEffectInstance(ModEffects.DRAGON_BLOOD_SCENT.get(),
                        1200 * ArchipelagoAdditionsCommonConfigs.DRAGON_BLOOD_SCENT_DURATION.get(), 0, false, false, true));
            }
        }
    }

    /**
     * When the scent is configured as not removable, every removal request for it is canceled, so
     * it lasts its full duration and tamable dragons keep refusing the player in onEntityInteract
     * until it expires.
     */
    @SubscribeEvent
    public static void onEffectRemove(PotionEvent.PotionRemoveEvent event) {
        if (event.getPotion() == ModEffects.DRAGON_BLOOD_SCENT.get()) {
            if (!ArchipelagoAdditionsCommonConfigs.DRAGON_BLOOD_SCENT_REMOVABLE.get()) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        Level level = event.getWorld();
        // Item effects, loot rolls and messages only run where this flag is false; returning
        // before touching the event leaves the other side's interaction untouched.
        if (level.f_46443_) return;

        Player player = event.getPlayer();
        ItemStack stack = event.getItemStack();
        Entity target = event.getTarget();
        // Only living targets are handled; any other entity passes through to normal interaction.
        if (!(target instanceof LivingEntity livingTarget)) return;

        boolean isDragon = livingTarget.m_6095_().m_204039_(ModTags.EntityTypes.DRAGONS);

        // Branches are tried in order and only the first match runs, so a player holding any of
        // these items never reaches the blood-scent refusal at the end. Most remedies require the
        // DRAGONS tag, the brush only needs a tamable target and lets dragonBrush reject
        // non-dragons with its own message, and the blood bottle only needs a GrimoraEntity.
        if (stack.m_150930_(ModItems.DRAGON_HEALERS_SATCHEL.get()) && isDragon) {
            healersSatchel(event, player, level, livingTarget);
        } else if (stack.m_150930_(ModItems.DRAGON_ROOT_REMEDEY.get()) && isDragon) {
            dragonRootRemedy(event, player, level, livingTarget, stack);
        } else if (stack.m_150930_(ModItems.SCAULDRON_VENOM_BOTTLE.get()) && isDragon) {
            scauldronVenom(event, player, level, livingTarget, stack);
        } else if (stack.m_150930_(ModItems.SALT.get()) && isDragon) {
            saltCure(event, player, livingTarget, stack);
        } else if (stack.m_150930_(ModItems.DILUTED_CHANGEWING_ACID.get()) && isDragon) {
            acidCure(event, player, level, livingTarget, stack);
        } else if (stack.m_150930_(ModItems.DRAGON_NIP.get()) && isDragon && livingTarget instanceof TamableAnimal tamable) {
            dragonNip(event, player, level, tamable, stack);
        } else if (stack.m_150930_(ModItems.DRAGON_BRUSH.get()) && livingTarget instanceof TamableAnimal tamable) {
            dragonBrush(event, player, level, tamable, stack, isDragon);
        } else if (stack.m_150930_(ModItems.DRAGON_BLOOD_BOTTLE.get()) && livingTarget instanceof GrimoraEntity grimora) {
            grimoraCapture(event, player, level, grimora, stack);
        }
        else if (isDragon && livingTarget instanceof TamableAnimal && player.m_21023_(ModEffects.DRAGON_BLOOD_SCENT.get())) {
            // Reached only when no item branch matched, e.g. an empty hand or an unrelated item: a
            // tamable dragon refuses a player carrying the blood scent, and canceling without a
            // set result blocks the normal interaction.
            player.m_5661_(new TranslatableComponent("message.archipelagoadditions.dragon_blood_scent"), true);
            event.setCanceled(true);
        }
    }

    /**
     * Diagnoses without curing or consuming the satchel: picks one translation key by priority and
     * appends it to the satchel message prefix. Combined poisons win over single ones, the two
     * root variants are only told apart when nothing else is present, and wild aggression or
     * dragon nip are only reported when no poison is found. Example: blue oleander plus refined
     * dragon root gives blue_oleander_and_dragon_root, while refined root alone gives
     * refined_dragon_root.
     */
    private static void healersSatchel(PlayerInteractEvent.EntityInteract event, Player player, Level level, LivingEntity target) {
        boolean hasOleander = target.m_21023_(ModEffects.BLUE_OLEANDER.get());
        boolean hasRoot = target.m_21023_(ModEffects.DRAGON_ROOT.get()) || target.m_21023_(ModEffects.REFINED_DRAGON_ROOT.get());
        boolean hasGrimora = target.m_21023_(ModEffects.GRIMORA_STAGE_ONE.get()) || target.m_21023_(ModEffects.GRIMORA_STAGE_TWO.get()) || target.m_21023_(ModEffects.GRIMORA_STAGE_THREE.get());
        String diagnosisKey = null;
        if (hasOleander && hasRoot && hasGrimora) {
            diagnosisKey = "everything";
        } else if (hasOleander && hasRoot) {
            diagnosisKey = "blue_oleander_and_dragon_root";
        } else if (hasOleander && hasGrimora) {
            diagnosisKey = "blue_oleander_and_grimora";
        } else if (hasRoot && hasGrimora) {
            diagnosisKey = "dragon_root_and_grimora";
        } else if (hasOleander) {
            diagnosisKey = "blue_oleander";
        } else if (target.m_21023_(ModEffects.DRAGON_ROOT.get())) {
            diagnosisKey = "dragon_root";
        } else if (target.m_21023_(ModEffects.REFINED_DRAGON_ROOT.get())) {
            diagnosisKey = "refined_dragon_root";
        } else if (hasGrimora) {
            diagnosisKey = "grimora";
        } else if (target.m_21023_(ModEffects.WILD_AGGRESSION.get())) {
            diagnosisKey = "wild_aggression";
        } else if (target.m_21023_(ModEffects.DRAGON_NIP.get())) {
            diagnosisKey = "dragon_nip";
        }
        // A null key means none of the tracked effects was found, which is reported as a failed
        // use rather than a success.
        if (diagnosisKey != null) {
            player.m_5661_(new TranslatableComponent("message.archipelagoadditions.dragon_healers_satchel." + diagnosisKey), true);
            level.m_5594_(null, target.m_142538_(), SoundEvents.f_11773_, SoundSource.PLAYERS, 2.0F, 1.0F);
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
        } else {
            sendNoEffectMessage(event, player);
        }
    }

    /**
     * Clears both dragon root variants in one use; cured turns true if either was present, and
     * only then is one remedy consumed and a container item handed back. With the cure disabled
     * the method returns without touching the event, so the click falls through to normal
     * handling.
     */
    private static void dragonRootRemedy(PlayerInteractEvent.EntityInteract event, Player player, Level level, LivingEntity target, ItemStack stack) {
        if (ArchipelagoAdditionsCommonConfigs.DISABLE_DRAGON_ROOT_CURE.get()) return;
        boolean cured = false;
        if (target.m_21023_(ModEffects.REFINED_DRAGON_ROOT.get())) {
            target.m_21195_(ModEffects.REFINED_DRAGON_ROOT.get());
            cured = true;
        }
        if (target.m_21023_(ModEffects.DRAGON_ROOT.get())) {
            target.m_21195_(ModEffects.DRAGON_ROOT.get());
            cured = true;
        }
        if (cured) {
            level.m_5594_(null, target.m_142538_(), SoundEvents.f_11970_, SoundSource.PLAYERS, 1.0F, 1.0F);
            // giveItemOrDrop drops the returned item at the player's feet when it cannot be added
            // to the inventory.
            giveItemOrDrop(player, new ItemStack(Items.f_42399_));
            shrinkItem(player, stack);
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
        } else {
            sendNoEffectMessage(event, player);
        }
    }

    /**
     * Removes only blue oleander, consuming the venom bottle and handing back a container item; a
     * disabled config returns without canceling, as with the other cures.
     */
    private static void scauldronVenom(PlayerInteractEvent.EntityInteract event, Player player, Level level, LivingEntity target, ItemStack stack) {
        if (ArchipelagoAdditionsCommonConfigs.DISABLE_OLEANDER_CURE.get()) return;
        if (target.m_21023_(ModEffects.BLUE_OLEANDER.get())) {
            target.m_21195_(ModEffects.BLUE_OLEANDER.get());
            level.m_5594_(null, target.m_142538_(), SoundEvents.f_11970_, SoundSource.PLAYERS, 1.0F, 1.0F);
            giveItemOrDrop(player, new ItemStack(Items.f_42590_));
            shrinkItem(player, stack);
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
        } else {
            sendNoEffectMessage(event, player);
        }
    }

    /**
     * Strips all three grimora stages at once; one salt is consumed however many stages were
     * present.
     */
    private static void saltCure(PlayerInteractEvent.EntityInteract event, Player player, LivingEntity target, ItemStack stack) {
        // Salt and diluted acid are exclusive grimora cures: salt works only while the enhanced
        // toxin option is off, acidCure only while it is on, and DISABLE_GRIMORA_CURE turns both
        // off.
        if (ArchipelagoAdditionsCommonConfigs.DISABLE_GRIMORA_CURE.get() || ArchipelagoAdditionsCommonConfigs.ENABLE_ENHANCED_GRIMORA_TOXIN.get()) return;
        boolean removed = false;
        if (target.m_21023_(ModEffects.GRIMORA_STAGE_ONE.get())) {
            target.m_21195_(ModEffects.GRIMORA_STAGE_ONE.get());
            removed = true;
        }
        if (target.m_21023_(ModEffects.GRIMORA_STAGE_TWO.get())) {
            target.m_21195_(ModEffects.GRIMORA_STAGE_TWO.get());
            removed = true;
        }
        if (target.m_21023_(ModEffects.GRIMORA_STAGE_THREE.get())) {
            target.m_21195_(ModEffects.GRIMORA_STAGE_THREE.get());
            removed = true;
        }
        if (removed) {
            target.f_19853_.m_5594_(null, target.m_142538_(), SoundEvents.f_12003_, SoundSource.PLAYERS, 1.5F, 0.6F);
            shrinkItem(player, stack);
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
        } else {
            sendNoEffectMessage(event, player);
        }
    }

    /**
     * Enhanced-toxin counterpart of saltCure: stages one and two are removed, but stage three
     * stays and only triggers a warning. When stage three is the only stage present, removed stays
     * false, so the warning is followed by the no-effect message and nothing is consumed. On
     * success the acid is consumed and a clay pot handed back.
     */
    private static void acidCure(PlayerInteractEvent.EntityInteract event, Player player, Level level, LivingEntity target, ItemStack stack) {
        if (!ArchipelagoAdditionsCommonConfigs.ENABLE_ENHANCED_GRIMORA_TOXIN.get() || ArchipelagoAdditionsCommonConfigs.DISABLE_GRIMORA_CURE.get()) return;
        boolean removed = false;
        if (target.m_21023_(ModEffects.GRIMORA_STAGE_ONE.get())) {
            target.m_21195_(ModEffects.GRIMORA_STAGE_ONE.get());
            removed = true;
        }
        if (target.m_21023_(ModEffects.GRIMORA_STAGE_TWO.get())) {
            target.m_21195_(ModEffects.GRIMORA_STAGE_TWO.get());
            removed = true;
        }
        if (target.m_21023_(ModEffects.GRIMORA_STAGE_THREE.get())) {
            player.m_5661_(new TranslatableComponent("message.archipelagoadditions.enhanced_grimora.no_effect"), true);
        }
        if (removed) {
            level.m_5594_(null, target.m_142538_(), SoundEvents.f_12003_, SoundSource.PLAYERS, 1.5F, 0.6F);
            giveItemOrDrop(player, new ItemStack(ModItems.CLAY_POT.get()));
            shrinkItem(player, stack);
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
        } else {
            sendNoEffectMessage(event, player);
        }
    }

    /**
     * Calms a tamable dragon by applying the dragon nip effect for 300 ticks, 15 seconds at 20
     * ticks per second, which onTargetChange reads to drop new targets. Species in
     * DRAGON_NIP_IMMUNE, and any dragon under a grimora stage or wild aggression, refuse it: the
     * item is kept, a restless message is shown and the interaction fails.
     */
    private static void dragonNip(PlayerInteractEvent.EntityInteract event, Player player, Level level, TamableAnimal tamable, ItemStack stack) {
        if (ArchipelagoAdditionsCommonConfigs.DISABLE_DRAGON_NIP.get()) return;
        String species = getStoredSpecies(tamable);
        if (!DRAGON_NIP_IMMUNE.contains(species) && !tamable.m_21023_(ModEffects.GRIMORA_STAGE_ONE.get()) && !tamable.m_21023_(ModEffects.GRIMORA_STAGE_TWO.get()) && !tamable.m_21023_(ModEffects.GRIMORA_STAGE_THREE.get()) && !tamable.m_21023_(ModEffects.WILD_AGGRESSION.get())) {
            tamable.m_7292_(new MobEffectInstance(ModEffects.DRAGON_NIP.get(), 300));
            level.m_5594_(null, tamable.m_142538_(), SoundEvents.f_144068_, SoundSource.PLAYERS, 1.0F, 1.0F);
            shrinkItem(player, stack);
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
        } else {
            player.m_5661_(new TranslatableComponent("message.archipelagoadditions.dragon_restless"), true);
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.FAIL);
        }
    }

    /**
     * Brushing is allowed once per DRAGON_BRUSH_COOLDOWN minutes for each entity and only by its
     * owner, rewarding a roll of the entity's loot table and, when enabled, the bonded effect.
     */
    private static void dragonBrush(PlayerInteractEvent.EntityInteract event, Player player, Level level, TamableAnimal tamable, ItemStack stack, boolean isDragon) {
        if (ArchipelagoAdditionsCommonConfigs.DISABLE_DRAGON_BRUSH.get()) return;
        // Non-dragon tamables get a message and PASS instead of FAIL, still with the event
        // canceled so nothing else happens.
        if (!isDragon) {
            player.m_5661_(new TranslatableComponent("message.archipelagoadditions.dragon_brush.not_dragon"), true);
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.PASS);
            return;
        }
        long cooldown = ArchipelagoAdditionsCommonConfigs.DRAGON_BRUSH_COOLDOWN.get();
        CompoundTag entityData = tamable.getPersistentData();
        // Time is counted in whole minutes of wall-clock time, not game ticks, so the cooldown
        // keeps running while the world is unloaded; the last use is kept in the entity's
        // persistent data under DragonBrushLastUsed.
        long currentTime = System.currentTimeMillis() / 60000L;
        long lastBrushed = entityData.m_128454_("DragonBrushLastUsed");
        // Example: cooldown 30, last brushed at minute 1000, now minute 1010: 10 is below 30, so
        // the player is told 20 minutes remain. Failed attempts never update the stored time.
        if (currentTime - lastBrushed < cooldown) {
            long timeLeft = cooldown - (currentTime - lastBrushed);
            player.m_5661_(new TranslatableComponent("message.archipelagoadditions.dragon_brush.cooldown", timeLeft), true);
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.FAIL);
            return;
        }
        // Besides the first check on the tamable, its owner UUID must equal the player's; anyone
        // else gets not_owner and FAIL, and the cooldown is not started.
        if (tamable.m_21824_() && Objects.equals(tamable.m_142504_(), player.m_142081_())) {
            // Drops come from the loot table id the entity itself reports, rolled with the entity,
            // its position and the player as context, and each resulting stack goes through
            // giveItemOrDrop.
            ResourceLocation lootTableId = tamable.m_5743_();
            // The loot lookup needs the server from the level; if none is returned, the brush
            // still applies bonding, wear and cooldown but yields no items.
            if (level.m_142572_() != null) {
                LootTable lootTable = level.m_142572_().m_129898_().m_79217_(lootTableId);
                LootContext context = new LootContext.Builder((ServerLevel) level)
                        .m_78972_(LootContextParams.f_81455_, tamable)
                        .m_78972_(LootContextParams.f_81460_, tamable.m_20182_())
                        .m_78984_(LootContextParams.f_81458_, player)
                        .m_78975_(LootContextParamSets.f_81416_);
                for (ItemStack drop : lootTable.m_79129_(context)) {
                    giveItemOrDrop(player, drop);
                }
            }
            if (ArchipelagoAdditionsCommonConfigs.ENABLE_BRUSH_BONDING.get()) {
                // 12000 ticks is ten minutes at 20 ticks per second; amplifier 0 with ambient and
                // visible both false.
                tamable.m_7292_(new MobEffectInstance(ModEffects.BONDED.get(), 12000, 0, false, false));
            }
            // One point of brush wear is skipped for players with the ability flag that shrinkItem
            // also checks; the callback receives the player and the hand in use when the brush
            // breaks.
            if (!player.m_150110_().f_35937_) {
                stack.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));
            }
            // The timestamp is written only after a successful brush, so denied or failed attempts
            // leave the cooldown unchanged.
            entityData.m_128356_("DragonBrushLastUsed", currentTime);
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
        } else {
            player.m_5661_(new TranslatableComponent("message.archipelagoadditions.dragon_brush.not_owner"), true);
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.FAIL);
        }
    }

    /**
     * Captures any GrimoraEntity with no further checks: plays a sound, uses one blood bottle,
     * gives a grimora spawn egg and discards the entity. Removal with the DISCARDED reason does
     * not kill it, so onDragonKilled does not run for it.
     */
    private static void grimoraCapture(PlayerInteractEvent.EntityInteract event, Player player, Level level, GrimoraEntity grimora, ItemStack stack) {
        if (ArchipelagoAdditionsCommonConfigs.DISABLE_GRIMORA_CAPTURE.get()) return;
        level.m_5594_(null, grimora.m_142538_(), SoundEvents.f_11770_, SoundSource.PLAYERS, 1.0F, 1.0F);
        shrinkItem(player, stack);
        giveItemOrDrop(player, new ItemStack(ModItems.GRIMORA_SPAWN_EGG.get()));
        grimora.m_142687_(Entity.RemovalReason.DISCARDED);
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
    }

    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinWorldEvent event) {
        // Everything below runs only where this check fails, so spawning the replacement grimora
        // and adding goals happen once, on that side.
        if (event.getWorld().m_5776_()) return;
        Entity entity = event.getEntity();
        // getSpecies is called rather than getStoredSpecies, so StoredSpecies is rewritten on
        // every join even when a value is already stored.
        if (entity instanceof Mob dragon && dragon.m_6095_().m_204039_(ModTags.EntityTypes.DRAGONS)) {
            getSpecies(dragon); // Caches the species in NBT
        }
        if (entity instanceof Vex vex && ArchipelagoAdditionsCommonConfigs.ENABLE_DRAGON_HUNTER_GRIMORA.get()) {
            // Canceling the join keeps the vex out of the world; the grimora takes its exact
            // position, and the early return skips the perch-goal step for the vex.
            if (vex.m_34026_() instanceof Evoker) {
                event.setCanceled(true);
                GrimoraEntity grimora = new GrimoraEntity(ModEntityTypes.GRIMORA.get(), event.getWorld());
                grimora.m_6034_(vex.m_20185_(), vex.m_20186_(), vex.m_20189_());
                event.getWorld().m_7967_(grimora);
                return;
            }
        }
        if (entity instanceof PathfinderMob mob) {
            if (mob.m_6095_().m_204039_(ModTags.EntityTypes.SMALL_DRAGON) && !ArchipelagoAdditionsCommonConfigs.DISABLE_SMALL_DRAGON_PERCHING.get()) {
                // Registered at priority 5 with the mob's goal selector, and only while small
                // dragon perching is enabled.
                mob.f_21345_.m_25352_(5, new ModSmallDragonPerchGoal(mob, 1.0D));
            }
        }
    }

    /**
     * Breaking any block in GUARDED_BY_DRAGON_HUNTERS alerts every dragon hunter type around its
     * position; players for whom the first check holds are ignored.
     */
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getPlayer().m_7500_()) return;
        if (event.getState().m_204336_(ModTags.Blocks.GUARDED_BY_DRAGON_HUNTERS)) {
            alertAllHunters((Level) event.getWorld(), event.getPlayer(), event.getPos());
        }
    }

    @SubscribeEvent
    public static void onContainerOpen(PlayerInteractEvent.RightClickBlock event) {
        if (event.getPlayer().m_7500_()) return;
        Level level = event.getWorld();
        BlockPos pos = event.getPos();
        // Right-clicks only alert hunters when the guarded block has a container block entity, so
        // guarded blocks without one react to breaking but not to clicks.
        if (level.m_7702_(pos) instanceof BaseContainerBlockEntity) {
            if (level.m_8055_(pos).m_204336_(ModTags.Blocks.GUARDED_BY_DRAGON_HUNTERS)) {
                alertAllHunters(level, event.getPlayer(), pos);
            }
        }
    }

    /**
     * Per-tick driver for dragon species traits and grimora infestation. Work is spread over the
     * entity's own tick counter: eel fear every 5 ticks, and the tidal top-up, water cure and
     * grimora spreading every 20 ticks, so different entities run these on different ticks.
     */
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingUpdateEvent event) {
        LivingEntity entity = event.getEntityLiving();
        Level level = entity.f_19853_;
        // Players and armor stands are skipped entirely, so they never get the water cure, grimora
        // spreading or key cleanup below.
        if (level.f_46443_ || entity instanceof Player || entity instanceof ArmorStand) {
            return;
        }
        int tickCount = entity.f_19797_;
        if (entity instanceof Mob dragon && dragon.m_6095_().m_204039_(ModTags.EntityTypes.DRAGONS)) {
            String species = getStoredSpecies(dragon);
            if (COLD_DRAGONS.contains(species)) {
                // COLD_DRAGONS have this value reset to 0 on every tick, alongside onLivingHurt
                // canceling their damage from one fixed source.
                dragon.m_146917_(0);
            }
            if (!ArchipelagoAdditionsCommonConfigs.DISABLE_DRAGON_EEL_FEAR.get() && tickCount % 5 == 0) {
                handleEelFear(dragon, level);
            }
        }
        if (tickCount % 20 == 0) {
            if (entity instanceof Mob dragon && dragon.m_6095_().m_204039_(ModTags.EntityTypes.DRAGONS)) {
                String species = getStoredSpecies(dragon);
                // A tidal dragon passing the first check has its value restored to 18000 whenever
                // a 20-tick check finds it below 300.
                if (TIDAL_DRAGONS.contains(species) && dragon.m_20071_() && dragon.m_20146_() < 300) {
                    dragon.m_20301_(18000);
                }
            }
            // The passive water cure follows the same mode as saltCure: only while grimora cures
            // are enabled and the enhanced toxin is off. An infected entity passing the water
            // check inside a biome with either tag loses all three stages at once.
            if (!ArchipelagoAdditionsCommonConfigs.DISABLE_GRIMORA_CURE.get() && !ArchipelagoAdditionsCommonConfigs.ENABLE_ENHANCED_GRIMORA_TOXIN.get()) {
                if (entity.m_20069_() && (entity.m_21023_(ModEffects.GRIMORA_STAGE_ONE.get()) || entity.m_21023_(ModEffects.GRIMORA_STAGE_TWO.get()) || entity.m_21023_(ModEffects.GRIMORA_STAGE_THREE.get()))) {
                    Holder<Biome> biomeHolder = level.m_204166_(entity.m_142538_());
                    if (biomeHolder.m_203656_(BiomeTags.f_207605_) || biomeHolder.m_203656_(BiomeTags.f_207603_)) {
                        entity.m_21195_(ModEffects.GRIMORA_STAGE_ONE.get());
                        entity.m_21195_(ModEffects.GRIMORA_STAGE_TWO.get());
                        entity.m_21195_(ModEffects.GRIMORA_STAGE_THREE.get());
                    }
                }
            }
            if (!ArchipelagoAdditionsCommonConfigs.DISABLE_GRIMORA_SPREADING.get()) {
                boolean hasStageThree = entity.m_21023_(ModEffects.GRIMORA_STAGE_THREE.get());
                // Entities without stage three lose the GrimoraSpawnTimer and
                // GrimoraInitialSpawned keys; testing for either key first avoids writing to the
                // tag when neither exists.
                if (!hasStageThree) {
                    CompoundTag persistentData = entity.getPersistentData();
                    if (persistentData.m_128441_("GrimoraSpawnTimer") || persistentData.m_128441_("GrimoraInitialSpawned")) {
                        persistentData.m_128473_("GrimoraSpawnTimer");
                        persistentData.m_128473_("GrimoraInitialSpawned");
                    }
                } else if (level instanceof ServerLevel serverLevel && level.f_46441_.nextFloat() < 0.05F) {
                    spawnGrimora(serverLevel, entity, ArchipelagoAdditionsCommonConfigs.GRIMORA_INFESTATION_SPAWN_COUNT.get());
                }
            }
        }
    }

    /**
     * Pushes a dragon horizontally away from the first threat within its bounding box grown by 8
     * blocks: an entity tagged EELS, or a player passing the first check whose checked item is
     * ModItems.EEL. Immune species and dragons under wild aggression or grimora stage two or three
     * are not pushed.
     */
    private static void handleEelFear(Mob dragon, Level level) {
        String species = getStoredSpecies(dragon);
        if (EEL_IMMUNE_DRAGONS.contains(species) || dragon.m_21023_(ModEffects.WILD_AGGRESSION.get()) || dragon.m_21023_(ModEffects.GRIMORA_STAGE_TWO.get()) || dragon.m_21023_(ModEffects.GRIMORA_STAGE_THREE.get())) {
            return;
        }
        List<LivingEntity> nearbyThreats = level.m_6443_(LivingEntity.class, dragon.m_142469_().m_82400_(8),
                (target) -> (target instanceof Player p && p.m_6117_() && p.m_21211_().m_150930_(ModItems.EEL.get())) || target.m_6095_().m_204039_(ModTags.EntityTypes.EELS));
        if (!nearbyThreats.isEmpty()) {
            // Only the first entity returned is used; with several threats nearby, which one wins
            // depends on the order the level returns them.
            LivingEntity primaryThreat = nearbyThreats.get(0);
            Vec3 pushDirection = dragon.m_20182_().m_82546_(primaryThreat.m_20182_());
            // A zero-length offset, when the threat stands at exactly the dragon's position,
            // cannot be normalized, so no push happens.
            if (pushDirection.m_82556_() > 0) {
                pushDirection = pushDirection.m_82541_();
                double pushStrength = primaryThreat instanceof Player ? 0.4 : 0.25;
                // Horizontal velocity is replaced and vertical velocity kept. Example: dragon at
                // x=10, z=0 and eel at x=7, z=4 give offset (3, -4), normalized (0.6, -0.8), times
                // 0.25 for a velocity of (0.15, unchanged, -0.2); a player threat would use 0.4.
                dragon.m_20334_(pushDirection.f_82479_ * pushStrength, dragon.m_20184_().f_82480_, pushDirection.f_82481_ * pushStrength);
                dragon.f_19864_ = true;
            }
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Only damage from DamageSource.f_146701_ is handled, compared by identity; cold species
        // then take none of it.
        if (event.getSource() != DamageSource.f_146701_) return;
        if (event.getEntityLiving() instanceof Mob dragon && dragon.m_6095_().m_204039_(ModTags.EntityTypes.DRAGONS)) {
            if (COLD_DRAGONS.contains(getStoredSpecies(dragon))) {
                event.setCanceled(true);
                event.setAmount(0);
            }
        }
    }

    /**
     * When a dragon picks a non-null target, refined dragon root or dragon nip clears it unless
     * the species is immune to that effect; plain dragon root is not checked here. Example: a
     * gronckle with both effects is root-immune, so the first branch is skipped, but not
     * nip-immune, so the second clears the target; a screaming_death is in both sets and keeps it.
     */
    @SubscribeEvent
    public static void onTargetChange(LivingChangeTargetEvent event) {
        if (event.getEntity() instanceof Mob dragon && dragon.m_6095_().m_204039_(ModTags.EntityTypes.DRAGONS) && event.getNewTarget() != null) {
            boolean hasDragonRoot = dragon.m_21023_(ModEffects.REFINED_DRAGON_ROOT.get());
            boolean hasDragonNip = dragon.m_21023_(ModEffects.DRAGON_NIP.get());
            if (hasDragonRoot || hasDragonNip) {
                String species = getStoredSpecies(dragon);
                if (hasDragonRoot && !DRAGON_ROOT_IMMUNE.contains(species)) {
                    event.setNewTarget(null);
                } else if (hasDragonNip && !DRAGON_NIP_IMMUNE.contains(species)) {
                    event.setNewTarget(null);
                }
            }
        }
    }

    /**
     * Each listed entity class is checked against its own static spawn rule with the event's
     * world, spawn reason, block position and the world's random source. A failing rule denies the
     * spawn, while a passing one leaves the result untouched so other checks still decide.
     */
    @SubscribeEvent
    public static void onCheckSpawn(LivingSpawnEvent.CheckSpawn event) {
        LivingEntity entity = event.getEntityLiving();
        boolean denySpawn = false;
        if (entity instanceof IceTailPikeEntity) {
            // The event coordinates are doubles; the BlockPos constructor rounds each down to the
            // containing block.
            denySpawn = !IceTailPikeEntity.checkIceTailSpawnRules(ModEntityTypes.ICE_TAIL_PIKE.get(), event.getWorld(), event.getSpawnReason(), new BlockPos(event.getX(), event.getY(), event.getZ()), event.getWorld().m_5822_());
        } else if (entity instanceof EelEntity) {
            denySpawn = !EelEntity.checkEelSpawnRules(ModEntityTypes.EEL.get(), event.getWorld(), event.getSpawnReason(), new BlockPos(event.getX(), event.getY(), event.getZ()), event.getWorld().m_5822_());
        } else if (entity instanceof GiantScreamingEelEntity) {
            denySpawn = !GiantScreamingEelEntity.checkSurfaceGiantEelSpawnRules(ModEntityTypes.GIANT_SCREAMING_EEL.get(), event.getWorld(), event.getSpawnReason(), new BlockPos(event.getX(), event.getY(), event.getZ()), event.getWorld().m_5822_());
        } else if (entity instanceof SeaSlugEntity) {
            denySpawn = !SeaSlugEntity.checkSeaSlugSpawnRules(ModEntityTypes.SEA_SLUG.get(), event.getWorld(), event.getSpawnReason(), new BlockPos(event.getX(), event.getY(), event.getZ()), event.getWorld().m_5822_());
        }
        if (denySpawn) {
            event.setResult(Event.Result.DENY);
        }
    }

    /**
     * A cached empty string still counts as present, so an entity without variant data is not
     * serialized again here.
     */
    public static String getStoredSpecies(Mob dragon) {
        CompoundTag persistentData = dragon.getPersistentData();
        return persistentData.m_128441_("StoredSpecies") ? persistentData.m_128461_("StoredSpecies") : getSpecies(dragon);
    }

    /**
     * Because this saves the whole entity into a fresh CompoundTag, the per-tick callers go
     * through getStoredSpecies and only reach it on a cache miss. A VariantGroup string wins and
     * is lowercased, e.g. SCREAMING_DEATH becomes screaming_death; otherwise an integer variant
     * becomes its decimal text, e.g. 3 gives "3", which matches none of the species sets; with
     * neither key the result is empty.
     */
    private static String getSpecies(Mob dragon) {
        CompoundTag nbt = new CompoundTag();
        dragon.m_20240_(nbt);
        String species = "";
        if (nbt.m_128441_("VariantGroup")) {
            species = nbt.m_128461_("VariantGroup").toLowerCase();
        } else if (nbt.m_128441_("variant")) {
            species = String.valueOf(nbt.m_128451_("variant"));
        }
        dragon.getPersistentData().m_128359_("StoredSpecies", species);
        return species;
    }

    /**
     * Spawns count grimoras around the host, one block up, then plays a single sound for the whole
     * batch. Horizontal offsets are (nextDouble - 0.5) * 6, between -3 and 3 blocks; a count of
     * zero or less spawns nothing but still plays the sound, and a null from the entity type skips
     * just that spawn.
     */
    private static void spawnGrimora(ServerLevel serverLevel, LivingEntity host, int count) {
        for (int i = 0; i < count; i++) {
            GrimoraEntity grimora = ModEntityTypes.GRIMORA.get().m_20615_(serverLevel);
            if (grimora != null) {
                double offsetX = (serverLevel.f_46441_.nextDouble() - 0.5) * 6.0;
                double offsetZ = (serverLevel.f_46441_.nextDouble() - 0.5) * 6.0;
                BlockPos spawnPos = host.m_142538_().m_142022_(offsetX, 1.0, offsetZ);
                grimora.m_7678_(spawnPos.m_123341_(), spawnPos.m_123342_(), spawnPos.m_123343_(), serverLevel.f_46441_.nextFloat() * 360.0F, 0.0F);
                // Life is 20 * (30 + nextInt(90)) ticks, 30 to 119 seconds: a roll of 0 gives 600
                // ticks and a roll of 89 gives 2380.
                grimora.setLimitedLife(20 * (30 + serverLevel.f_46441_.nextInt(90)));
                serverLevel.m_7967_(grimora);
            }
        }
        serverLevel.m_5594_(null, host.m_142538_(), SoundEvents.f_12004_, SoundSource.HOSTILE, 1.0F, 0.6F);
    }

    /**
     * Each dragon hunter class has its own static alertNearbyEntities, so all five are called with
     * the same arguments and the false flag; a hunter type left out of this list would not react
     * to guarded blocks.
     */
    private static void alertAllHunters(Level level, Player player, BlockPos pos) {
        DragonHunterEntity.alertNearbyEntities(level, player, pos, false);
        DragonHunterDeadeyeEntity.alertNearbyEntities(level, player, pos, false);
        DragonHunterMarksmanEntity.alertNearbyEntities(level, player, pos, false);
        DragonHunterSpearerEntity.alertNearbyEntities(level, player, pos, false);
        DragonHunterTrapperEntity.alertNearbyEntities(level, player, pos, false);
    }

    /**
     * Tries the inventory first; when the add reports failure, the stack is dropped at the player
     * instead.
     */
    private static void giveItemOrDrop(Player player, ItemStack itemStack) {
        if (!player.m_150109_().m_36054_(itemStack)) {
            player.m_36176_(itemStack, false);
        }
    }

    /**
     * Consumes one item unless the player has the ability flag checked here, the same flag
     * dragonBrush checks before wearing the brush.
     */
    private static void shrinkItem(Player player, ItemStack stack) {
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
    }

    /**
     * Shared failure reply for the cures: shows the no-effect message with the overlay flag set
     * and cancels with FAIL so the normal interaction does not run.
     */
    private static void sendNoEffectMessage(PlayerInteractEvent.EntityInteract event, Player player) {
        player.m_5661_(new TranslatableComponent("message.archipelagoadditions.dragon_remedy.no_effect"), true);
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.FAIL);
    }

    /**
     * Adds trade listings by villager level, 1 to 5, for the dragon hunter trader and two vanilla
     * professions. Each MerchantOffer takes cost, result, max uses, villager XP and a 0.02 price
     * multiplier; e.g. the first level-1 listing trades one dragon blood bottle for one rune, up
     * to ten times, for 1 XP each.
     */
    @SubscribeEvent
    public static void addCustomTrades(VillagerTradesEvent event) {
        if (event.getType() == ModVillagers.DRAGON_HUNTER_TRADER.get()) {
            Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = event.getTrades();
            trades.get(1).add((trader, random) -> new MerchantOffer(new ItemStack(ModItems.DRAGON_BLOOD_BOTTLE.get(), 1), new ItemStack(ModItems.RUNE.get(), 1), 10, 1, 0.02F));
            // The scale cost is chosen each time a villager rolls this listing: a random item from
            // DRAGON_SCALES, copied so the tag's own stack is not changed, then set to a count of
            // 2; if the tag yields no items, armorwing scales are used. A second identical listing
            // follows, so a villager can roll two separate scale offers.
            trades.get(2).add((trader, random) -> {
                Ingredient tagIngredient = Ingredient.m_204132_(ModTags.Items.DRAGON_SCALES);
                ItemStack[] matchingStacks = tagIngredient.m_43908_();
                ItemStack paymentStack = matchingStacks.length > 0
                        ? matchingStacks[random.nextInt(matchingStacks.length)].m_41777_()
                        : new ItemStack(ModItems.ARMORWING_SCALES.get());
                paymentStack.m_41764_(2);
                return new MerchantOffer(paymentStack, new ItemStack(ModItems.RUNE.get(), 1), 10, 8, 0.02F);
            });
            trades.get(2).add((trader, random) -> {
                Ingredient tagIngredient = Ingredient.m_204132_(ModTags.Items.DRAGON_SCALES);
                ItemStack[] matchingStacks = tagIngredient.m_43908_();
                ItemStack paymentStack = matchingStacks.length > 0
                        ? matchingStacks[random.nextInt(matchingStacks.length)].m_41777_()
                        : new ItemStack(ModItems.ARMORWING_SCALES.get());
                paymentStack.m_41764_(2);
                return new MerchantOffer(paymentStack, new ItemStack(ModItems.RUNE.get(), 1), 10, 8, 0.02F);
            });
            // Level 3 mixes selling materials for runes with buying flowers and dragon root for
            // runes; the rune count on either side sets the price.
            trades.get(3).add((trader, random) -> new MerchantOffer(new ItemStack(ModItems.DRAGON_PROOF_METAL_SCRAP.get(), 4), new ItemStack(ModItems.RUNE.get(), 4), 12, 15, 0.02F));
            trades.get(3).add((trader, random) -> new MerchantOffer(new ItemStack(ModItems.RUNE.get(), 2), new ItemStack(ModItems.RED_OLEANDER_FLOWER.get(), 5), 5, 15, 0.02F));
            trades.get(3).add((trader, random) -> new MerchantOffer(new ItemStack(ModItems.VENOM_GLAND.get(), 1), new ItemStack(ModItems.RUNE.get(), 1), 12, 15, 0.02F));
            trades.get(3).add((trader, random) -> new MerchantOffer(new ItemStack(ModItems.NADDER_SPINE.get(), 1), new ItemStack(ModItems.RUNE.get(), 3), 5, 15, 0.02F));
            trades.get(3).add((trader, random) -> new MerchantOffer(new ItemStack(ModItems.WHISPERING_DEATH_SPINE.get(), 1), new ItemStack(ModItems.RUNE.get(), 3), 5, 15, 0.02F));
            trades.get(3).add((trader, random) -> new MerchantOffer(new ItemStack(ModItems.RAZORWHIP_SPINE.get(), 1), new ItemStack(ModItems.RUNE.get(), 3), 5, 15, 0.02F));
            trades.get(3).add((trader, random) -> new MerchantOffer(new ItemStack(ModItems.WOOLLY_HOWL_FUR.get(), 1), new ItemStack(ModItems.RUNE.get(), 3), 5, 15, 0.02F));
            trades.get(3).add((trader, random) -> new MerchantOffer(new ItemStack(ModItems.RUNE.get(), 12), new ItemStack(ModItems.DRAGON_ROOT.get(), 1), 5, 30, 0.02F));
            trades.get(4).add((trader, random) -> new MerchantOffer(new ItemStack(ModItems.DRAGON_PROOF_METAL_INGOT.get(), 1), new ItemStack(ModItems.RUNE.get(), 20), 5, 25, 0.02F));
            trades.get(4).add((trader, random) -> new MerchantOffer(new ItemStack(ModItems.RUNE.get(), 20), new ItemStack(ModItems.SNOW_WRAITH_TOOTH.get(), 1), 3, 25, 0.02F));
            trades.get(4).add((trader, random) -> new MerchantOffer(new ItemStack(ModBlocks.DRAGON_PROOF_EGG_CRATE.get(), 1), new ItemStack(ModItems.RUNE.get(), 16), 3, 25, 0.02F));
            trades.get(4).add((trader, random) -> new MerchantOffer(new ItemStack(ModItems.GRIMORA_SPAWN_EGG.get(), 1), new ItemStack(ModItems.RUNE.get(), 8), 3, 25, 0.02F));
            trades.get(4).add((trader, random) -> new MerchantOffer(new ItemStack(ModItems.RUNE.get(), 16), new ItemStack(ModItems.GRIMORA_SPAWN_EGG.get(), 1), 3, 25, 0.02F));
            trades.get(4).add((trader, random) -> new MerchantOffer(new ItemStack(ModItems.RUNE.get(), 20), new ItemStack(ModItems.REFINED_DRAGON_ROOT.get(), 1), 5, 30, 0.02F));
            trades.get(4).add((trader, random) -> new MerchantOffer(new ItemStack(ModItems.RUNE.get(), 2), new ItemStack(ModItems.BLUE_OLEANDER_FLOWER.get(), 5), 5, 20, 0.02F));
            // All four plate armor pieces cost 32 runes each, with 3 uses and 30 XP per trade.
            trades.get(5).add((trader, random) -> new MerchantOffer(new ItemStack(ModItems.RUNE.get(), 32), new ItemStack(ModItems.DRAGON_HUNTER_PLATE_LEGGINGS.get(), 1), 3, 30, 0.02F));
            trades.get(5).add((trader, random) -> new MerchantOffer(new ItemStack(ModItems.RUNE.get(), 32), new ItemStack(ModItems.DRAGON_HUNTER_PLATE_BOOTS.get(), 1), 3, 30, 0.02F));
            trades.get(5).add((trader, random) -> new MerchantOffer(new ItemStack(ModItems.RUNE.get(), 32), new ItemStack(ModItems.DRAGON_HUNTER_PLATE_CHESTPLATE.get(), 1), 3, 30, 0.02F));
            trades.get(5).add((trader, random) -> new MerchantOffer(new ItemStack(ModItems.RUNE.get(), 32), new ItemStack(ModItems.DRAGON_HUNTER_PLATE_HELMET.get(), 1), 3, 30, 0.02F));
        }
        // Both vanilla professions only gain entries; the trades already listed at each level
        // stay.
        if (event.getType() == VillagerProfession.f_35590_) {
            Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = event.getTrades();

            trades.get(1).add((trader, random) -> new MerchantOffer(new ItemStack(Items.f_42616_, 1), new ItemStack(ModItems.SAGEFRUIT.get(), 1), 10, 8, 0.02F));
            trades.get(1).add((trader, random) -> new MerchantOffer(new ItemStack(ModItems.SAGEFRUIT.get(), 1), new ItemStack(Items.f_42616_, 1), 10, 8, 0.02F));
            trades.get(1).add((trader, random) -> new MerchantOffer(new ItemStack(Items.f_42616_, 1), new ItemStack(ModItems.VANAHEIM_FRUIT.get(), 1), 10, 8, 0.02F));
            trades.get(1).add((trader, random) -> new MerchantOffer(new ItemStack(ModItems.VANAHEIM_FRUIT.get(), 1), new ItemStack(Items.f_42616_, 1), 10, 8, 0.02F));
        }
        if (event.getType() == VillagerProfession.f_35591_) {
            Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = event.getTrades();

            // Fish sell in bulk, 15 sea slugs or ice tail pikes, or 8 eels, for one of the result
            // item, up to 16 times each.
            trades.get(1).add((trader, random) -> new MerchantOffer(new ItemStack(ModItems.SEA_SLUG.get(), 15), new ItemStack(Items.f_42616_, 1), 16, 8, 0.02F));
            trades.get(2).add((trader, random) -> new MerchantOffer(new ItemStack(ModItems.ICE_TAIL_PIKE.get(), 15), new ItemStack(Items.f_42616_, 1), 16, 8, 0.02F));
            trades.get(2).add((trader, random) -> new MerchantOffer(new ItemStack(ModItems.EEL.get(), 8), new ItemStack(Items.f_42616_, 1), 16, 8, 0.02F));
        }
    }
}
