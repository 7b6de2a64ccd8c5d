// Stand-in for the game's ItemStack (see README): an item, a count, wear and enchantments.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private int damage;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(@Nullable ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    /** Stand-in helper. */
    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    /** The item, or null for an empty stack. */
    @Nullable
    public Item m_41720_() {
        return isEmpty() ? null : item;
    }

    public boolean m_150930_(Item other) {
        return !isEmpty() && item == other;
    }

    /** Stand-in helper. */
    public int getCount() {
        return count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    public ItemStack m_41777_() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    public boolean m_41614_() {
        return !isEmpty() && item.food != null;
    }

    /** Forge: the food this stack gives the entity. */
    @Nullable
    public FoodProperties getFoodProperties(@Nullable LivingEntity entity) {
        return isEmpty() ? null : item.food;
    }

    /** Stand-in helper: the wear taken so far. */
    public int getDamageValue() {
        return damage;
    }

    /** Wears a damageable stack; when worn out, onBreak runs and the stack shrinks by one. */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBreak) {
        // Wears even creative players' items and ignores Unbreaking, unlike the game.
        if (isEmpty() || item.maxDamage <= 0) return;
        damage += amount;
        if (damage >= item.maxDamage) {
            onBreak.accept(entity);
            m_41774_(1);
            damage = 0;
        }
    }

    /** Stand-in helper: the stack's enchantments and levels (live). */
    public Map<Enchantment, Integer> enchantments() {
        return enchantments;
    }
}
