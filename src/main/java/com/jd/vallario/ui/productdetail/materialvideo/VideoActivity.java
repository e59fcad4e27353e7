/*
 * Plays one product video URL full screen, either in a StretchVideoView with its own controls or,
 * when the casting extra is set, through the nested RemotePlayer and ExoPlayer's control view.
 * onCreate reads the extras, hooks up listener objects built with this activity, then either
 * connects the remote player or hands the URI to the video view. A main-thread Handler runs two
 * jobs the methods share: progressUpdate refreshes the seek bar and icon while playing, and
 * hideControls hides the controls after a delay. isPlaying, pausePlayback and setControlsVisible
 * branch on casting so both paths use the same calls, and onDestroy clears the handler and
 * releases the player.
 */
package com.jd.vallario.ui.productdetail.materialvideo;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerControlView;

import com.scotts.menswear.R;

import java.util.Locale;

/**
 * Full-screen product video (material controls: an animated play/pause button, a seek bar and the position and
 * duration). The video plays in a {@link StretchVideoView}; with {@link #EXTRA_CASTING} it is streamed through an
 * ExoPlayer ({@link RemotePlayer}) whose own controls stand in for the material ones.
 */
public class VideoActivity extends AppCompatActivity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_AUTO_PLAY = "autoPlay";
    public static final String EXTRA_CASTING = "casting";
    public static final String EXTRA_EVENT_CATEGORY = "eventCategory";
    public static final String EXTRA_EVENT_LABEL = "eventLabel";

    /**
     * Both delays are in milliseconds for postDelayed: controls hide 3 s after being scheduled,
     * and progress refreshes every half second.
     */
    private static final long CONTROLS_HIDE_DELAY = 3000L;
    private static final long PROGRESS_INTERVAL = 500L;

    /** Plays the video through ExoPlayer and its own controls. */
    static class RemotePlayer {
        private SimpleExoPlayer player;

        /**
         * prepare starts loading the media, and setPlayer lets the ExoPlayer view's own buttons
         * drive this player.
         */
        void connect(VideoActivity activity, Uri uri, PlayerControlView controls) {
            player = new SimpleExoPlayer.Builder(activity).build();
            player.setMediaItem(MediaItem.fromUri(uri));
            player.prepare();
            controls.setPlayer(player);
        }

        boolean isConnected() {
            // STATE_IDLE covers a player not yet prepared, stopped or failed, so this is true only
            // after a working prepare.
            return player != null && player.getPlaybackState() != Player.STATE_IDLE;
        }

        /**
         * No null check: callers may only seek between connect and release.
         */
        void seek(long positionMs) {
            player.seekTo(positionMs);
        }

        /**
         * setPlayWhenReady starts playback once enough is buffered, not necessarily at once;
         * before connect or after release it does nothing.
         */
        void play(boolean play) {
            if (player != null) {
                player.setPlayWhenReady(play);
            }
        }

        boolean isPlaying() {
            return player != null && player.isPlaying();
        }

        void release() {
            // Clearing the reference makes later play and isPlaying calls no-ops and a second
            // release harmless.
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }

    /**
     * Created even when not casting; its release in onDestroy then does nothing because no player
     * was built.
     */
    final RemotePlayer remotePlayer = new RemotePlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideControls = () -> setControlsVisible(false);
    /**
     * Reposts itself only while playing, so the chain ends on pause or completion until
     * restartPlayback posts it again.
     */
    private final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            updateControls();
            if (isPlaying()) {
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    StretchVideoView videoView;
    PlayPauseView playPauseView;
    View playButton;
    SeekBar progressBar;
    TextView durationLabel;
    TextView positionLabel;
    private View controls;
    private View endState;
    private ProgressBar loading;
    private PlayerControlView remoteControls;

    boolean casting;
    boolean prepared;
    boolean autoPlay;
    int duration;
    String eventCategory;
    String eventLabel;
    /**
     * Tracks which icon the animated view shows; it is flipped together with each performClick so
     * the two stay in step.
     */
    private boolean iconShowsPause;
    /**
     * Position in milliseconds saved on a local pause and set back to 0 at completion.
     */
    private int resumePosition;
    private int videoWidth;
    private int videoHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_video);

        videoView = findViewById(R.id.material_video_view);
        playPauseView = findViewById(R.id.material_video_play_pause);
        playButton = findViewById(R.id.material_video_play_button);
        progressBar = findViewById(R.id.material_video_progress);
        durationLabel = findViewById(R.id.material_video_duration);
        positionLabel = findViewById(R.id.material_video_position);
        controls = findViewById(R.id.material_video_controls);
        endState = findViewById(R.id.material_video_end);
        loading = findViewById(R.id.material_video_loading);
        remoteControls = findViewById(R.id.material_video_remote_controls);

        String url = getIntent().getStringExtra(EXTRA_URL);
        // Autoplay defaults to on and casting to off when the extras are absent.
        autoPlay = getIntent().getBooleanExtra(EXTRA_AUTO_PLAY, true);
        casting = getIntent().getBooleanExtra(EXTRA_CASTING, false);
        eventCategory = getIntent().getStringExtra(EXTRA_EVENT_CATEGORY);
        // A missing label falls back to the URL and a missing category to "Product Video".
        eventLabel = getIntent().getStringExtra(EXTRA_EVENT_LABEL) != null
                ? getIntent().getStringExtra(EXTRA_EVENT_LABEL) : url;
        if (eventCategory == null) {
            eventCategory = "Product Video";
        }
        // Checked after the extras are read; finish plus return leaves no listeners or player set
        // up.
        if (url == null || url.isEmpty()) {
            Toast.makeText(this, R.string.material_video_error, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // The icon animates when the playback state changes (updateControls clicks it); the user taps its frame
        playPauseView.setOnClickListener(new VideoPlayPauseIconClickListener(this));
        // performClick still runs the listener on a view that is not clickable, which is how
        // updateControls animates it.
        playPauseView.setClickable(false);
        playButton.setOnClickListener(new VideoPlayButtonClickListener(this));
        progressBar.setOnSeekBarChangeListener(new VideoSeekBarListener(this));
        // After completion resumePosition is 0, so restartPlayback skips the seek and playback
        // starts from the beginning; updateControls then flips the icon to pause.
        endState.setOnClickListener(v -> {
            endState.setVisibility(View.GONE);
            restartPlayback();
            videoView.start();
            updateControls();
        });
        // A tap anywhere shows the controls; they are hidden again only if the video is playing.
        findViewById(R.id.material_video_root).setOnClickListener(v -> {
            setControlsVisible(true);
            scheduleControlsHide();
        });

        Uri uri = Uri.parse(url);
        // Casting hides the custom controls and the spinner at once, since the ExoPlayer view
        // handles its own state.
        if (casting) {
            controls.setVisibility(View.GONE);
            remoteControls.setVisibility(View.VISIBLE);
            remoteControls.addVisibilityListener(new VideoRemoteControlsVisibilityListener(this));
            remotePlayer.connect(this, uri, remoteControls);
            remotePlayer.play(autoPlay);
            loading.setVisibility(View.GONE);
        } else {
            // Records the video's pixel size for layoutVideo before passing the event on to
            // VideoPreparedListener.
            videoView.setOnPreparedListener(mp -> {
                loading.setVisibility(View.GONE);
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                new VideoPreparedListener(this).onPrepared(mp);
            });
            videoView.setOnCompletionListener(new VideoCompletionListener(this));
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            videoView.setOnErrorListener((mp, what, extra) -> {
                loading.setVisibility(View.GONE);
                Toast.makeText(this, R.string.material_video_error, Toast.LENGTH_LONG).show();
                return true;
            });
            // layoutVideo runs on every layout pass; it returns early until the parent has a width
            // and the video is prepared.
            videoView.getViewTreeObserver().addOnGlobalLayoutListener(new VideoLayoutListener(this));
            // Set last, after all listeners are in place, so the prepared and error callbacks find
            // them.
            videoView.setVideoURI(uri);
        }
    }

    boolean isPlaying() {
        return casting ? remotePlayer.isPlaying() : videoView.isPlaying();
    }

    /**
     * The position is saved only for local playback, and the pending hide is cancelled so the
     * controls stay up while paused.
     */
    void pausePlayback() {
        if (casting) {
            remotePlayer.play(false);
        } else {
            videoView.pause();
            resumePosition = videoView.getCurrentPosition();
        }
        handler.removeCallbacks(hideControls);
        setControlsVisible(true);
    }

    /** Gets the video view ready to play from where it stopped (or from the start after the end). */
    void restartPlayback() {
        endState.setVisibility(View.GONE);
        // Seeks only for a position strictly between 0 and duration; a position of 0 or a duration
        // of 0 means no seek.
        if (resumePosition > 0 && resumePosition < duration) {
            videoView.seekTo(resumePosition);
        }
        // Removing before posting keeps a single progressUpdate chain running.
        handler.removeCallbacks(progressUpdate);
        handler.postDelayed(progressUpdate, PROGRESS_INTERVAL);
        scheduleControlsHide();
    }

    /** Shows the position of the playback and the play or pause icon that matches it. */
    void updateControls() {
        if (!casting) {
            int position = videoView.getCurrentPosition();
            progressBar.setProgress(position);
            // Whole seconds go after a fixed "0:", so 7400 ms shows as 0:07.
            positionLabel.setText(String.format(Locale.getDefault(), "0:%02d", position / 1000));
        }
        // The icon is clicked only when it disagrees with the real state, so repeated calls do not
        // toggle it back and forth.
        if (isPlaying() != iconShowsPause) {
            iconShowsPause = !iconShowsPause;
            playPauseView.performClick();
        }
    }

    void scheduleControlsHide() {
        // Removing first makes repeated taps push the hide back instead of stacking several hides.
        handler.removeCallbacks(hideControls);
        if (isPlaying()) {
            handler.postDelayed(hideControls, CONTROLS_HIDE_DELAY);
        }
    }

    /** The ExoPlayer controls were shown or hidden: the status bar follows them. */
    void onControlsStateChanged() {
        // LOW_PROFILE dims the system bars while the ExoPlayer controls are hidden.
        getWindow().getDecorView().setSystemUiVisibility(remoteControls.isVisible()
                ? View.SYSTEM_UI_FLAG_VISIBLE : View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    void resetPlaybackUi() {
        handler.removeCallbacks(progressUpdate);
        handler.removeCallbacks(hideControls);
        // Zeroing the saved position makes the next restartPlayback start from the beginning.
        resumePosition = 0;
        progressBar.setProgress(0);
        positionLabel.setText("0");
        updateControls();
    }

    void showEndState() {
        // No hide is scheduled, so the controls and the end overlay stay up until tapped.
        setControlsVisible(true);
        endState.setVisibility(View.VISIBLE);
    }

    /** Keeps the video at its own aspect ratio across the width of the screen. */
    void layoutVideo() {
        View parent = (View) videoView.getParent();
        int width = parent.getWidth();
        if (width == 0 || !prepared) {
            return;
        }
        // Example: parent width 1080 and a 1920x1080 video give 1080 × 0.5625 = 607.5, rounded to
        // 608 px tall; the width check stops params being set again on every layout pass.
        if (videoWidth > 0 && videoHeight > 0 && videoView.getWidth() != width) {
            ViewGroup.LayoutParams params = videoView.getLayoutParams();
            params.width = width;
            params.height = Math.round(width * (videoHeight / (float) videoWidth));
            videoView.setLayoutParams(params);
        }
    }

    private void setControlsVisible(boolean visible) {
        // Casting always keeps these controls GONE; INVISIBLE keeps their space so the video does
        // not shift when they hide.
        controls.setVisibility(casting ? View.GONE : (visible ? View.VISIBLE : View.INVISIBLE));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only if playing, saving the position, and updateControls switches the icon to
        // play.
        if (isPlaying()) {
            pausePlayback();
            updateControls();
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping every pending callback keeps runnables from touching views after destroy.
        handler.removeCallbacksAndMessages(null);
        remotePlayer.release();
        super.onDestroy();
    }
}
