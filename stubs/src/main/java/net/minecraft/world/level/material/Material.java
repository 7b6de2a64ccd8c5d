// Stand-in for the game's Material (see README): the block materials the mod names, as plain markers.
package net.minecraft.world.level.material;

public final class Material {
    public static final Material f_76278_ = new Material();
    public static final Material f_76300_ = new Material();
    public static final Material f_76320_ = new Material();
    public static final Material f_76279_ = new Material();

    private Material() {
    }
}
