/*
 * Plays a bundled intro video in place of the current midlet screen, then puts that screen back.
 * The constructor, on the UI thread, detaches the focused view, shows the video layout and starts
 * loading the clip. onPrepared hides a placeholder and starts playback, muted when sound is off,
 * and onCompletion restores the saved view. isPlaying is true from when the video view is found
 * until completion clears it.
 */
package sk.minotra.cards;

import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.mitevik.cards.R;

import inlogic.android.app.InlogicMidletActivity;

public class Video implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    VideoView mVideoView = null;
    View mActiveView = null;

    public Video() {

        InlogicMidletActivity.DEFAULT_ACTIVITY.runOnUiThread(new Runnable() {
            public void run() {
                // save active view and remove it from view hierarchy
                mActiveView = InlogicMidletActivity.DEFAULT_ACTIVITY.getCurrentFocus();
                // The saved view is detached from its parent so it can be handed back to
                // setContentView later, since a view still attached elsewhere cannot be added
                // again.
                ViewGroup vg = (ViewGroup)(mActiveView.getParent());
                vg.removeView(mActiveView);

                // set view with VideoView
                InlogicMidletActivity.DEFAULT_ACTIVITY.setContentView(R.layout.video);

                // find video view
                mVideoView = InlogicMidletActivity.DEFAULT_ACTIVITY.findViewById(R.id.surface_view);

                playVideo();
            }
        });
    }

    /**
     * Start playing video
     */
    private void playVideo() {
        try {
            // The URI addresses the raw resource by its numeric id under the app's own package.
            Uri video = Uri.parse("android.resource://" + InlogicMidletActivity.DEFAULT_ACTIVITY.getPackageName() + "/" + R.raw.intro);

            mVideoView.setSoundEffectsEnabled(false);
            mVideoView.setOnPreparedListener(this);
            mVideoView.setOnCompletionListener(this);
            mVideoView.setVideoURI(video);

            mVideoView.requestFocus();

        } catch (Exception e) {
            Log.e("", "error: " + e.getMessage(), e);
            if (mVideoView != null) {
                mVideoView.stopPlayback();
            }
        }
    }

    /**
     * Handle video completion
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        InlogicMidletActivity.DEFAULT_ACTIVITY.runOnUiThread(new Runnable() {
            public void run() {
                InlogicMidletActivity.DEFAULT_ACTIVITY.setContentView(mActiveView);
                mActiveView.requestFocus();
                mVideoView = null;
            }
        });
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The placeholder is hidden 250 ms after preparation rather than at once.
        InlogicMidletActivity.DEFAULT_ACTIVITY.getHandler().postDelayed(new Runnable() {
            public void run() {
                View placeHolder = InlogicMidletActivity.DEFAULT_ACTIVITY.findViewById(R.id.placeholder);
                if (placeHolder != null) placeHolder.setVisibility(View.GONE);
            }
        }, 250);
        try {
            if (mp.isPlaying()) {
                mp.stop();
                mp.release();
                mp = new MediaPlayer();
            }
            // Zero volume on both channels mutes the clip while the sound manager reports sound
            // off.
            if (!MainCanvas.soundManager.IsSoundOn())
                mp.setVolume(0f, 0f);
            mp.setLooping(false);
            mp.start();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean isPlaying() {
        // The reference is set by the constructor's UI-thread task and cleared in onCompletion.
        return mVideoView != null;
    }

}
