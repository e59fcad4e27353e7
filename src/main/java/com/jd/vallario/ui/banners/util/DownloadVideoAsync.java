package com.jd.vallario.ui.banners.util;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import app.config.Banner2;
import app.util2.AppUtils;

/**
 * Downloads a video banner's video into the media directory as {@code <banner id>.mp4}, so that the home page plays it
 * from the file next time. The download goes to a temporary file first, so a broken download never passes for a video.
 */
public class DownloadVideoAsync extends AsyncTask<Banner2, Void, File> {

    /**
     * 30 s each for connecting and for every single read.
     */
    private static final int TIMEOUT_MS = 30000;

    private final Banner2 banner;
    private final File mediaDirectory;

    public DownloadVideoAsync(Banner2 banner, File mediaDirectory) {
        this.banner = banner;
        this.mediaDirectory = mediaDirectory;
    }

    @Override
    protected File doInBackground(Banner2... banners) {
        String videoUrl = banner.getVideo();
        // Without a video URL nothing is downloaded or written.
        if (videoUrl == null || videoUrl.isEmpty()) {
            return null;
        }
        File target = new File(mediaDirectory, banner.getId() + ".mp4");
        // The partial file sits in the same directory as the target, so the rename stays on one
        // file system.
        File partial = new File(mediaDirectory, banner.getId() + ".mp4.part");
        try {
            URLConnection connection = new URL(videoUrl).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            try (InputStream in = new BufferedInputStream(connection.getInputStream());
                 OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Cancellation is checked once per 8 KB chunk. It returns before the rename,
                    // so the target file is left as it was.
                    if (isCancelled()) {
                        return null;
                    }
                    out.write(buffer, 0, read);
                }
            }
            // The old video is only removed after the download has finished.
            if (target.exists()) {
                target.delete();
            }
            // If the rename fails the result is null, just as for a failed download.
            return partial.renameTo(target) ? target : null;
        } catch (IOException e) {
            // Only the download can throw here, and it does so before the target is touched. A
            // failed download therefore keeps the previous video.
            AppUtils.recordException(e, true);
            partial.delete();
            return null;
        }
    }
}
