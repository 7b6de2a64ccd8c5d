// Stand-in for the game's MinecraftServer (see README): one ServerLevel and the loot tables.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.LootTables;

public class MinecraftServer {
    private final LootTables lootTables = new LootTables();
    private final ServerLevel level = new ServerLevel(this);

    public LootTables m_129898_() {
        return lootTables;
    }

    /** Stand-in helper: the server's one level. */
    public ServerLevel level() {
        return level;
    }
}
