/*
 * Handles a client-sent keybind message on the server. When the sender rides a mob tagged as a
 * dragon, the stored species string picks a set of ability flags. Every block in the mob's
 * slightly widened bounding box is then replaced or broken according to those flags and the
 * block's tags. The message carries no data, and all world changes run inside work queued from the
 * network context.
 */
package net.velvevio.archipelagoadditions.network;

import java.util.function.Supplier;

import net.velvevio.archipelagoadditions.event.ModEvents;
import net.velvevio.archipelagoadditions.util.ModTags;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkEvent;

public class AbilityKeybind {
    /**
     * Nothing is written, so decode reads nothing and just builds a fresh instance.
     */
    public static void encode(AbilityKeybind msg, FriendlyByteBuf buf) {}

    public static AbilityKeybind decode(FriendlyByteBuf buf) {
        return new AbilityKeybind();
    }

    public static void handle(AbilityKeybind msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        ctxSupplier.get().enqueueWork(() -> {
            ServerPlayer player = ctxSupplier.get().getSender();
            if (player == null) return;

            // Riders without a vehicle, and vehicles that are not dragon-tagged mobs, end the work
            // with no change.
            Entity vehicle = player.m_20202_();
            if (vehicle == null) return;

            if (!(vehicle instanceof Mob mob) || !mob.m_6095_().m_204039_(ModTags.EntityTypes.DRAGONS)) return;

            String species = ModEvents.getStoredSpecies(mob);
            boolean converts = false;
            boolean convertsDirtToSnow = false;
            boolean canDestroyIce = false;
            boolean tunnels = false;
            boolean canSlice = false;
            boolean woodMode = false;
            // The first matching species decides the abilities
            if (species.contains("hushboggle")) {
                converts = true;
                tunnels = true;
            } else if (species.contains("snow_wraith")) {
                convertsDirtToSnow = true;
                converts = true;
            } else if (species.contains("devilish_dervish") || species.contains("hackatoo") || species.contains("timberjack")) {
                canSlice = true;
                woodMode = true;
            } else if (species.contains("graveknapper") || species.contains("whispering_death")) {
                tunnels = true;
            } else if (species.contains("screaming_death")) {
                canDestroyIce = true;
                tunnels = true;
                canSlice = true;
            }

            // A species matching none of the names leaves every flag false and ends here; woodMode
            // is only set together with canSlice.
            if (!(converts || convertsDirtToSnow || canDestroyIce || tunnels || canSlice)) return;

            Level level = vehicle.f_19853_;
            TagKey<Block> iceTag = ModTags.Blocks.ICE_TUNNELING_BLOCKS;
            TagKey<Block> tunnelingTag = ModTags.Blocks.TUNNELING_BLOCKS;
            TagKey<Block> sliceableTag = ModTags.Blocks.WOOD_SLICING_BLOCKS;
            TagKey<Block> dirtTag = BlockTags.f_144274_;

            // Wood-cutting species reach two blocks past the box, others only 0.1. Example: a box
            // from x 10.3 to 12.9 grows to 10.2 and 13.0, so the loop covers columns 10 through
            // 13, because both ends are floored and the upper bound is inclusive.
            double radius = woodMode ? 2.0 : 0.1;
            AABB area = vehicle.m_142469_().m_82400_(radius);

            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
            for (int x = Mth.m_14107_(area.f_82288_); x <= Mth.m_14107_(area.f_82291_); x++) {
                for (int y = Mth.m_14107_(area.f_82289_); y <= Mth.m_14107_(area.f_82292_); y++) {
                    for (int z = Mth.m_14107_(area.f_82290_); z <= Mth.m_14107_(area.f_82293_); z++) {
                        pos.m_122178_(x, y, z);
                        BlockState state = level.m_8055_(pos);

                        // Only the first matching branch runs for each position. A snow wraith's
                        // ice is replaced before the dirt check is reached, while a screaming
                        // death has no converts flag, so its ice falls through to the destroying
                        // branch.
                        if (converts && state.m_204336_(iceTag)) {
                            level.m_46597_(pos, Blocks.f_152499_.m_49966_());
                        } else if (convertsDirtToSnow && state.m_204336_(dirtTag)) {
                            // Dirt changes only where the biome at that spot reports snow
                            // precipitation; elsewhere it stays, and the later branches are
                            // skipped for it.
                            if (level.m_204166_(pos).m_203334_().m_47530_() == Biome.Precipitation.SNOW)
                            level.m_46597_(pos, Blocks.f_152499_.m_49966_());
                        } else if (canDestroyIce && state.m_204336_(iceTag)) {
                            level.m_46953_(pos, false, player);
                        } else if (tunnels && state.m_204336_(tunnelingTag)) {
                            level.m_46953_(pos, false, player);
                        } else if (canSlice && state.m_204336_(sliceableTag)) {
                            level.m_46953_(pos, false, player);
                        }
                    }
                }
            }
        });
        // The packet is marked handled right away, before the queued work has run.
        ctxSupplier.get().setPacketHandled(true);
    }
}
