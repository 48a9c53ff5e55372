/*
 * An immutable on/off sound flag, fixed at construction and read through IsSoundOn.
 */
package sk.minotra.cards;

/**
 * Holds the game's sound setting.
 */
public class SoundManager {
    private final boolean soundOn;

    public SoundManager(boolean soundOn) {
        this.soundOn = soundOn;
    }

    public boolean IsSoundOn() {
        return soundOn;
    }
}
