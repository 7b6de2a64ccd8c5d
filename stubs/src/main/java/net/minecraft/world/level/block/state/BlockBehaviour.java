// Stand-in for the game's BlockBehaviour (see README): a block's properties; a block with collision is solid.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.material.Material;

public abstract class BlockBehaviour {
    protected final boolean hasCollision;
    private final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
        this.hasCollision = properties.hasCollision;
    }

    public static class Properties {
        private final Material material;
        private boolean hasCollision = true;
        private float strength;

        private Properties(Material material) {
            this.material = material;
        }

        public static Properties m_60939_(Material material) {
            return new Properties(material);
        }

        public static Properties m_60926_(BlockBehaviour block) {
            Properties copy = new Properties(block.properties.material);
            copy.hasCollision = block.properties.hasCollision;
            copy.strength = block.properties.strength;
            return copy;
        }

        public Properties m_60910_() {
            hasCollision = false;
            return this;
        }

        public Properties m_60978_(float strength) {
            this.strength = strength;
            return this;
        }

        public Properties m_60966_() {
            return m_60978_(0.0F);
        }
    }
}
