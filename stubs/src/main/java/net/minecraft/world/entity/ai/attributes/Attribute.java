// Stand-in for the game's Attribute (see README): a named number with a range (health, speed...).
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String id;
    private final double min;
    private final double max;

    public Attribute(String id, double min, double max) {
        this.id = id;
        this.min = min;
        this.max = max;
    }

    double clamp(double value) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    public String toString() {
        return id;
    }
}
