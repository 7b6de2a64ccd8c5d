// Stand-in for the game's KeyMapping (see README): a key the host can press; each press is consumed once.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private final String category;
    private int clicks;

    /**
     * Ignores keyCode, which the game binds as default.
     */
    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.category = category;
    }

    /** consumeClick: true once for each press not yet consumed. */
    public synchronized boolean m_90859_() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    /** Helper: the host presses the key. */
    public synchronized void press() {
        clicks++;
    }

    /** Helper: the translation key of the name. */
    public String name() {
        return name;
    }

    /** Helper: the translation key of the category. */
    public String category() {
        return category;
    }
}
