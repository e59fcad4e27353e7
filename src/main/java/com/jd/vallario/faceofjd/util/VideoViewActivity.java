package com.jd.vallario.faceofjd.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.scotts.menswear.R;

/** Plays one Face of JD video full screen: a loading dialog until the video is prepared ({@link PreparedListener}). */
public class VideoViewActivity extends AppCompatActivity {

    public static final String EXTRA_VIDEO_URL = "video_url";

    ProgressDialog progressDialog;
    VideoView videoView;

    public static Intent createIntent(Context context, String videoUrl) {
        Intent intent = new Intent(context, VideoViewActivity.class);
        intent.putExtra(EXTRA_VIDEO_URL, videoUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        videoView = findViewById(R.id.video_view);

        String url = getIntent().getStringExtra(EXTRA_VIDEO_URL);
        if (url == null || url.isEmpty()) {
            Toast.makeText(this, R.string.video_not_available, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.video_loading));
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(dialog -> finish());
        progressDialog.show();

        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoURI(Uri.parse(url));
        videoView.setOnPreparedListener(new PreparedListener(this));
        videoView.setOnCompletionListener(player -> finish());
        videoView.setOnErrorListener((player, what, extra) -> {
            progressDialog.dismiss();
            Toast.makeText(this, R.string.video_not_available, Toast.LENGTH_LONG).show();
            finish();
            return true;
        });
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
