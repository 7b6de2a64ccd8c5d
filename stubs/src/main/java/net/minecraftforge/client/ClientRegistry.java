// Stand-in for Forge's ClientRegistry (see README): keeps the registered key mappings.
package net.minecraftforge.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;

public class ClientRegistry {
    private static final List<KeyMapping> KEYS = new ArrayList<>();

    public static synchronized void registerKeyBinding(KeyMapping key) {
        KEYS.add(key);
    }

    /** Helper: every registered key mapping, in order. */
    public static synchronized List<KeyMapping> keys() {
        return List.copyOf(KEYS);
    }
}
