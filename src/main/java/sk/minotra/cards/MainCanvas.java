/*
 * A focusable dark-green view that also holds a public static sound setting any code can read or
 * replace.
 */
package sk.minotra.cards;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * The game's view.
 */
public class MainCanvas extends View {
    public static SoundManager soundManager = new SoundManager(true);

    public MainCanvas(Context context) {
        super(context);
        // Lets the activity's requestFocus take effect in touch mode.
        setFocusableInTouchMode(true);
        setBackgroundColor(Color.rgb(0, 100, 0));
    }
}
