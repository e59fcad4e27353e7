/*
 * Plays the URL from the "url" extra in a full-screen player view built in code. The player exists
 * only between onStart and onStop: it is built and started in one and released in the other. The
 * position field carries the playback time across a stop and start, and the instance state carries
 * it across recreation. The screen closes when playback ends, after a toast on a player error, or
 * at once when the extra is missing or empty.
 */
package com.jd.vallario.ui.banners.views;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.scotts.menswear.R;

/**
 * Plays a banner's video (the "url" extra) full screen with the player's controls; closes when the video ends.
 */
public class VideoActivity extends AppCompatActivity {

    public static final String EXTRA_URL = "url";

    private PlayerView playerView;
    private SimpleExoPlayer player;
    /**
     * Playback time in milliseconds. It is 0 on a first launch, restored in onCreate, and captured
     * in onStop.
     */
    private long position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playerView = new PlayerView(this);
        playerView.setBackgroundColor(Color.BLACK);
        FrameLayout root = new FrameLayout(this);
        root.addView(playerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        // Only a recreated activity has saved state; otherwise position stays 0 and playback
        // starts from the beginning.
        if (savedInstanceState != null) {
            position = savedInstanceState.getLong("position");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Returning before a player is built leaves player null, so onStop and onSaveInstanceState
        // skip it.
        if (url == null || url.isEmpty()) {
            finish();
            return;
        }
        player = new SimpleExoPlayer.Builder(this).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_ENDED) {
                    finish();
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Toast.makeText(VideoActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        playerView.setPlayer(player);
        // Starting at the kept position resumes playback; a stop at 12,500 ms restarts at 12,500
        // ms.
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)), position);
        player.setPlayWhenReady(true);
        player.prepare();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) {
            // The position is read before release, and the player is then nulled, so a later save
            // or stop falls back to this field.
            position = player.getCurrentPosition();
            playerView.setPlayer(null);
            player.release();
            player = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // After onStop the player is null, so the field captured there is saved instead.
        outState.putLong("position", player != null ? player.getCurrentPosition() : position);
    }
}
