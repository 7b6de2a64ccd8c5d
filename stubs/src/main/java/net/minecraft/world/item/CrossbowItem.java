// Stand-in for the game's CrossbowItem (see README): a crossbow (shooting is the mob's part).
package net.minecraft.world.item;

public class CrossbowItem extends ProjectileWeaponItem {
    public CrossbowItem(Properties properties) {
        super(properties);
    }
}
