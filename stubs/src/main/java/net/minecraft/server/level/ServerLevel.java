// Stand-in for the game's ServerLevel (see README): the server's level, with its villages and block drops.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final List<BlockPos> villages = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer m_142572_() {
        return server;
    }

    /** Within the 16-block section of a village position or a neighbouring one. */
    public boolean m_8843_(BlockPos pos) {
        for (BlockPos village : villages) {
            if (Math.abs((village.m_123341_() >> 4) - (pos.m_123341_() >> 4)) <= 1
                    && Math.abs((village.m_123342_() >> 4) - (pos.m_123342_() >> 4)) <= 1
                    && Math.abs((village.m_123343_() >> 4) - (pos.m_123343_() >> 4)) <= 1) return true;
        }
        return false;
    }

    /** Stand-in helper: marks a village at the position. */
    public void addVillage(BlockPos pos) {
        villages.add(pos);
    }

    /** With drops, rolls the block's loot table "ns:blocks/path" and records each stack in events(). */
    @Override
    public boolean m_46953_(BlockPos pos, boolean drop, @Nullable Entity breaker) {
        ResourceLocation block = ForgeRegistries.BLOCKS.getKey(m_8055_(pos).getBlock());
        if (drop && block != null && !m_46859_(pos)) {
            // Drops are only recorded as event lines, never spawned as item entities as in the
            // game, and the loot context holds just the origin, without the block state, tool or
            // breaker the game adds.
            LootContext context = new LootContext.Builder(this)
                    .m_78972_(LootContextParams.f_81460_, new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5))
                    .m_78975_(LootContextParamSets.f_81416_);
            ResourceLocation table = new ResourceLocation(block.getNamespace(), "blocks/" + block.getPath());
            for (ItemStack stack : server.m_129898_().m_79217_(table).m_79129_(context)) {
                events().add("drop " + ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " " + stack.getCount());
            }
        }
        return super.m_46953_(pos, drop, breaker);
    }
}
