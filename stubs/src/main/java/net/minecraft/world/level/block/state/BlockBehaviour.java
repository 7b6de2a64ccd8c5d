// Stand-in for the game's BlockBehaviour (see README): a block's properties; a block with collision is solid. Material and strength change nothing here.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.material.Material;

public abstract class BlockBehaviour {
    protected final boolean hasCollision;

    protected BlockBehaviour(Properties properties) {
        this.hasCollision = properties.hasCollision;
    }

    public static class Properties {
        private boolean hasCollision = true;

        public static Properties m_60939_(Material material) {
            return new Properties();
        }

        public Properties m_60910_() {
            hasCollision = false;
            return this;
        }

        public Properties m_60978_(float strength) {
            return this;
        }

        public Properties m_60966_() {
            return m_60978_(0.0F);
        }
    }
}
