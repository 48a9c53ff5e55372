/*
 * Robolectric tests that drive CardsActivity through its lifecycle and check the intro video: it
 * replaces the focused MainCanvas, plays the raw intro resource, starts unlooped once prepared,
 * follows the shared sound setting for volume, hides a placeholder after 250 ms, and on completion
 * puts the canvas back with focus. launch records the canvas before postCreate, where the Video is
 * created. preparedPlayer supplies a prepared player to hand to the view's listeners. The After
 * hook resets the static sound setting so one test's change does not carry into the next.
 */
package sk.minotra.cards;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.mitevik.cards.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    private CardsActivity activity;
    private View canvas;
    private VideoView videoView;

    private void launch() {
        ActivityController<CardsActivity> controller = Robolectric.buildActivity(CardsActivity.class).create();
        activity = controller.get();
        // Captures the canvas that onCreate focused before postCreate builds the Video and
        // rearranges the view tree.
        shadowOf(activity).setCurrentFocus(activity.findViewById(android.R.id.content).findFocus());
        canvas = activity.getCurrentFocus();
        controller.start().postCreate(null).resume().visible();
        videoView = activity.findViewById(R.id.surface_view);
    }

    private MediaPlayer preparedPlayer() throws Exception {
        // Registers a 1000 ms entry with no preparation delay, so the shadow player can prepare
        // "intro" without a real file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("intro"), new MediaInfo(1000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("intro");
        player.prepare();
        // A nonzero volume set beforehand lets the sound-on test show it is kept and the sound-off
        // test show the listener forces it to zero.
        player.setVolume(0.5f, 0.5f);
        return player;
    }

    @After
    public void soundOn() {
        MainCanvas.soundManager = new SoundManager(true);
    }

    @Test
    public void launchShowsTheIntroInPlaceOfTheFocusedGameView() {
        launch();
        assertTrue(canvas instanceof MainCanvas);
        // A null parent shows the canvas was detached to make room for the video.
        assertNull(canvas.getParent());
        assertEquals("android.resource://com.mitevik.cards/" + R.raw.intro,
                shadowOf(videoView).getVideoURIString());
        assertTrue(activity.video.isPlaying());
    }

    @Test
    public void preparedPlayerStartsUnloopedAtItsVolumeAndHidesThePlaceholderAfter250ms() throws Exception {
        launch();
        MediaPlayer player = preparedPlayer();
        shadowOf(videoView).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isPlaying());
        assertFalse(player.isLooping());
        assertEquals(0.5f, shadowOf(player).getLeftVolume(), 0f);
        View placeholder = activity.findViewById(R.id.placeholder);
        // Idling 249 ms and then 1 more pins the placeholder's hide delay at exactly 250 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(249));
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(View.GONE, placeholder.getVisibility());
    }

    @Test
    public void soundOffMutesThePlayer() throws Exception {
        MainCanvas.soundManager = new SoundManager(false);
        launch();
        MediaPlayer player = preparedPlayer();
        shadowOf(videoView).getOnPreparedListener().onPrepared(player);
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(0f, shadowOf(player).getRightVolume(), 0f);
    }

    @Test
    public void completionRestoresTheFocusedGameView() throws Exception {
        launch();
        shadowOf(videoView).getOnCompletionListener().onCompletion(preparedPlayer());
        // The canvas must be back directly under the content view, not merely reattached
        // elsewhere.
        assertSame(activity.findViewById(android.R.id.content), canvas.getParent());
        assertTrue(canvas.hasFocus());
        assertFalse(activity.video.isPlaying());
    }
}
