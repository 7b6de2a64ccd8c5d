/*
 * Boots a server from the "run" folder, spawns a player, a dragon of species "snow_wraith" and two
 * of the mod's water creatures, then puts the mod's blue oleander and dragon root effects on the
 * dragon. It then sends two right clicks on the dragon, one with the healer's satchel and one with
 * the dragon root remedey, each posted as an entity interaction event. After twenty level ticks it
 * prints the player's messages, every registered effect the dragon still has and the player's
 * non-empty inventory slots, so the output shows what came of the two clicks.
 */
package example;

import java.nio.file.Path;

import net.standin.dragons.StandInDragon;
import net.standin.dragons.StandInDragons;
import net.velvevio.archipelagoadditions.effect.ModEffects;
import net.velvevio.archipelagoadditions.entity.ModEntityTypes;
import net.velvevio.archipelagoadditions.entity.custom.EelEntity;
import net.velvevio.archipelagoadditions.entity.custom.GrimoraEntity;
import net.velvevio.archipelagoadditions.item.ModItems;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.Boot;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Does the host's part: boots the server with the mod, cares for a poisoned dragon and prints
 * what comes back.
 */
public class Example {
    public static void main(String[] args) {
        MinecraftServer server = Boot.start(Path.of("run"));
        ServerLevel level = server.level();

        // The player is made and added to the level first, so it already exists when the dragon's
        // calls below take it as an argument.
        ServerPlayer player = new ServerPlayer(level);
        player.m_6034_(0, 64, 0);
        level.m_7967_(player);

        StandInDragon dragon = StandInDragons.DRAGON.get().m_20615_(level);
        dragon.setSpecies("snow_wraith");
        dragon.m_21828_(player);
        dragon.m_6034_(2, 64, 0);
        level.m_7967_(dragon);

        // The eel and the grimora get x values of 30 and -30, where the player has 0 and the
        // dragon 2.
        EelEntity eel = ModEntityTypes.EEL.get().m_20615_(level);
        eel.m_6034_(30, 64, 0);
        level.m_7967_(eel);
        GrimoraEntity grimora = ModEntityTypes.GRIMORA.get().m_20615_(level);
        grimora.m_6034_(-30, 64, 0);
        level.m_7967_(grimora);

        // 24000 ticks is twenty minutes at twenty ticks a second, far longer than the twenty ticks
        // run below, so any effect gone at the end was removed by the clicks rather than by
        // running out.
        dragon.m_7292_(new MobEffectInstance(ModEffects.BLUE_OLEANDER.get(), 24000));
        dragon.m_7292_(new MobEffectInstance(ModEffects.DRAGON_ROOT.get(), 24000));

        // A right click on the dragon with each item in hand, as the game posts it.
        useOn(player, dragon, new ItemStack(ModItems.DRAGON_HEALERS_SATCHEL.get()));
        // The satchel goes first and the remedy second; each call swaps the item in the main hand
        // before posting.
        useOn(player, dragon, new ItemStack(ModItems.DRAGON_ROOT_REMEDEY.get()));

        // Twenty ticks, one second of game time, let whatever the clicks started play out before
        // the results are read.
        for (int i = 0; i < 20; i++) {
            level.tick();
        }

        for (Component message : player.messages()) {
            System.out.println("message: " + message.getString());
        }
        // Walks the whole effect registry and prints only the effects the dragon has, each by its
        // registry id.
        for (MobEffect effect : ForgeRegistries.MOB_EFFECTS.getValues()) {
            if (dragon.m_21023_(effect)) {
                System.out.println("dragon effect: " + ForgeRegistries.MOB_EFFECTS.getKey(effect));
            }
        }
        // Empty slots are skipped, so only stacks the player actually holds are printed with their
        // count and id.
        for (ItemStack stack : player.m_150109_().items) {
            if (!stack.isEmpty()) {
                System.out.println("inventory: " + stack.getCount() + " " + ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
            }
        }
    }

    /**
     * The stack is put in the main hand before the event is posted, so listeners that read the
     * held item see this stack; the event goes to MinecraftForge.EVENT_BUS, so only listeners on
     * the game bus receive it.
     */
    private static void useOn(ServerPlayer player, StandInDragon dragon, ItemStack stack) {
        player.m_8061_(EquipmentSlot.MAINHAND, stack);
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, dragon));
    }
}
