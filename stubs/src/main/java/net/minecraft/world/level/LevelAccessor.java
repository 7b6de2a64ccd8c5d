// Stand-in for the game's LevelAccessor (see README): a level as spawn checks and block events see it.
package net.minecraft.world.level;

import java.util.Random;

public interface LevelAccessor extends LevelReader {
    Random m_5822_();
}
