// Stand-in for the game's ArmorItem (see README): a piece of armor for one slot.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
    public ArmorItem(ArmorMaterials material, EquipmentSlot slot, Properties properties) {
        // Material and slot ignored.
        super(properties);
    }
}
