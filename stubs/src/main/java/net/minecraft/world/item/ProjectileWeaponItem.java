// Stand-in for the game's ProjectileWeaponItem (see README): a bow-like weapon.
package net.minecraft.world.item;

public class ProjectileWeaponItem extends Item {
    public ProjectileWeaponItem(Properties properties) {
        super(properties);
    }
}
