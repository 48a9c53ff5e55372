package sk.minotra.cards;

import android.os.Bundle;

import inlogic.android.app.InlogicMidletActivity;

/**
 * The launcher activity: shows the game's view, then plays the intro over it.
 */
public class CardsActivity extends InlogicMidletActivity {
    Video video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainCanvas canvas = new MainCanvas(this);
        setContentView(canvas);
        // The intro swaps out the focused view and refocuses it afterwards, so the canvas must
        // hold focus first.
        canvas.requestFocus();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Built only once the canvas is attached and focused.
        video = new Video();
    }
}
