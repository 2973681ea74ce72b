/*
 * Stand-in for the emojicon library, which no registry serves: a small working popup of emoji over
 * the keyboard, with only what CustomInputMethodService calls.
 */
package emojicon.emoji;

public class Emojicon {
    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}
