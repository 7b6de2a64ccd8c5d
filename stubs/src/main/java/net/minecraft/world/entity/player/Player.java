// Stand-in for the game's Player (see README): inventory, abilities, messages shown to it and items it dropped.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private final List<Component> messages = new ArrayList<>();
    private final List<ItemStack> dropped = new ArrayList<>();

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public boolean m_7500_() {
        return abilities.f_35937_;
    }

    /** Chat and action-bar messages alike are kept in messages(). */
    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
    }

    public void m_36176_(ItemStack stack, boolean includeThrower) {
        // The stack is recorded instead of spawned as an item in the level, as the game does.
        dropped.add(stack);
    }

    /** No teams or PvP rules here. */
    public boolean m_7099_(Player other) {
        return true;
    }

    /** Stand-in helper: every message shown, oldest first. */
    public List<Component> messages() {
        return messages;
    }

    /** Stand-in helper: every stack dropped through m_36176_. */
    public List<ItemStack> dropped() {
        return dropped;
    }
}
