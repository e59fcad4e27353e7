/*
 * Decodes the photo named by the Uri argument, sampled down, into sourceImage and shows it in the
 * CropView. A gallery pick or camera shot can replace it; a failed decode keeps the old one and
 * shows a toast. The camera button first secures the runtime permission. Done runs
 * GenerateCroppedImageTask off the main thread on the CropView's rectangle, and the task's path
 * goes to the parent fragment manager, where MyStylesStep1Fragment listens. Request codes are
 * shared with step 1, and the gesture-less buttons' listeners reach the package-private fields
 * directly.
 */
package com.jd.vallario.ui.mystyles;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.scotts.menswear.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * My Styles, framing the photo: the photo fills a square frame in which it is zoomed and moved ({@link CropView}); it may
 * be swapped for another from the gallery or the camera. Done (after a reminder) crops what the frame shows into a file
 * of the app ({@link GenerateCroppedImageTask}) and hands its path back as the fragment result {@link #RESULT_KEY}.
 */
public class MyStylesCropFragment extends DialogFragment {

    /**
     * MyStylesStep1Fragment registers for this key on the same parent fragment manager and reads
     * the path under RESULT_PATH.
     */
    static final String RESULT_KEY = "my_styles_crop";
    static final String RESULT_PATH = "path";
    private static final String ARG_PHOTO = "photo";
    /**
     * This value is used twice: as the target longer side when sampling the decode, and as the cap
     * on the saved crop's sides.
     */
    private static final int MAX_SIDE = 1600;

    /**
     * These package-private fields are read by the click listeners; sourceImage is the exact
     * bitmap the CropView shows, so the crop rectangle's pixels match it.
     */
    CropView cropView;
    Bitmap sourceImage;
    /**
     * This starts false for each new dialog; openCamera sets it, after which the camera button
     * skips the permission check.
     */
    boolean cameraPermissionGranted;
    private ProgressBar progress;

    static MyStylesCropFragment newInstance(Uri photo) {
        MyStylesCropFragment fragment = new MyStylesCropFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PHOTO, photo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_styles_crop, container, false);
        cropView = view.findViewById(R.id.my_styles_crop_view);
        progress = view.findViewById(R.id.progressSpinner);
        view.findViewById(R.id.my_styles_crop_camera_button).setOnClickListener(new MyStylesCropCameraClickListener(this));
        view.findViewById(R.id.my_styles_crop_done_button).setOnClickListener(new MyStylesCropDoneClickListener(this));
        view.findViewById(R.id.my_styles_crop_gallery_button).setOnClickListener(new MyStylesCropGalleryClickListener(this));
        // With no argument, showPhoto receives null and shows the error toast over an empty frame.
        Uri photo = getArguments() != null ? getArguments().getParcelable(ARG_PHOTO) : null;
        showPhoto(photo);
        return view;
    }

    void takePhoto() {
        // A camera intent without an output location returns only a small thumbnail in the "data"
        // extra, and onActivityResult uses that thumbnail.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), MyStylesStep1Fragment.REQUEST_CAMERA);
    }

    /** The camera may be used (the permission is there): from now on the camera button takes a photo at once. */
    void openCamera() {
        cameraPermissionGranted = true;
        takePhoto();
    }

    void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, MyStylesStep1Fragment.REQUEST_GALLERY);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 comes from the camera button's listener, and a result of 0 means the
        // permission was granted.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                openCamera();
            } else {
                Toast.makeText(getActivity(), R.string.permission_denied, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result leaves the current photo in the frame.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == MyStylesStep1Fragment.REQUEST_GALLERY) {
            showPhoto(data.getData());
        } else if (requestCode == MyStylesStep1Fragment.REQUEST_CAMERA && data.getExtras() != null) {
            // The camera thumbnail is shown as it is, without the sampled decode.
            showBitmap((Bitmap) data.getExtras().get("data"));
        }
    }

    private void showPhoto(Uri photo) {
        Bitmap bitmap = null;
        if (photo != null) {
            // The stream is closed by try-with-resources; openInputStream may return null, which
            // is treated as a failed decode.
            try (InputStream in = requireContext().getContentResolver().openInputStream(photo)) {
                bitmap = in != null ? BitmapFactory.decodeStream(in, null, sampledOptions(photo)) : null;
            } catch (IOException | SecurityException e) {
                bitmap = null;
            }
        }
        showBitmap(bitmap);
    }

    /** Reads the photo's size and picks a power-of-two sampling that keeps its longer side at least {@value #MAX_SIDE}. */
    private BitmapFactory.Options sampledOptions(Uri photo) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A second stream is opened because the bounds-only pass has already consumed the first
        // one.
        try (InputStream in = requireContext().getContentResolver().openInputStream(photo)) {
            if (in != null) {
                BitmapFactory.decodeStream(in, null, options);
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // The sample size doubles while the halved size still reaches MAX_SIDE. For a 4000×3000
        // photo, 4000/2=2000 ≥ 1600 gives a sample of 2, and then 4000/4=1000 stops the loop, so
        // the decode is 2000×1500. If the size was not read, the loop doesn't run and the sample
        // stays 1.
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        return options;
    }

    private void showBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            // A failed photo leaves the previous sourceImage and CropView contents in place.
            Toast.makeText(getActivity(), R.string.my_styles_photo_error, Toast.LENGTH_LONG).show();
            return;
        }
        sourceImage = bitmap;
        cropView.setImageBitmap(bitmap);
    }

    /** Crops the photo to the framed part (no side above {@value #MAX_SIDE} pixels) and saves it as a JPEG. */
    class GenerateCroppedImageTask extends AsyncTask<Void, Void, String> {
        private final Bitmap source;
        private final RectF rect;
        private final File target;

        GenerateCroppedImageTask(Bitmap source, RectF rect) {
            this.source = source;
            this.rect = rect;
            // The constructor runs on the main thread from the confirm click, so the context and
            // the spinner are safe to touch here. The file name is fixed, so each crop overwrites
            // the last one.
            this.target = new File(requireContext().getFilesDir(), "my_styles_photo.jpg");
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... voids) {
            // An empty rectangle, for example when the CropView has no bitmap, gives null and ends
            // in the error toast.
            if (source == null || rect == null || rect.isEmpty()) {
                return null;
            }
            // Rounding can push the rectangle past the bitmap, so it is clamped. For example, a
            // rect of 499.6..1500.4 on a 2000-wide photo gives left 500 and width min(1500, 1001)
            // = 1001.
            int left = Math.max(0, Math.round(rect.left));
            int top = Math.max(0, Math.round(rect.top));
            int width = Math.min(source.getWidth() - left, Math.round(rect.width()));
            int height = Math.min(source.getHeight() - top, Math.round(rect.height()));
            if (width <= 0 || height <= 0) {
                return null;
            }
            Bitmap cropped = Bitmap.createBitmap(source, left, top, width, height);
            // Scaled so the longer side is at most MAX_SIDE; a 2000×1500 crop gets 0.8 and becomes
            // 1600×1200, while smaller crops keep their size.
            float scale = Math.min(1f, MAX_SIDE / (float) Math.max(width, height));
            if (scale < 1f) {
                cropped = Bitmap.createScaledBitmap(cropped, Math.round(width * scale), Math.round(height * scale), true);
            }
            try (FileOutputStream out = new FileOutputStream(target)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                return target.getAbsolutePath();
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String path) {
            // If the dialog is gone, no UI is touched, though the file may already be written.
            if (!isAdded()) {
                return;
            }
            progress.setVisibility(View.GONE);
            if (path == null) {
                Toast.makeText(getActivity(), R.string.my_styles_photo_error, Toast.LENGTH_LONG).show();
                return;
            }
            Bundle result = new Bundle();
            result.putString(RESULT_PATH, path);
            // The result is set before dismiss, which hands the path to step 1's listener while
            // its view is alive.
            getParentFragmentManager().setFragmentResult(RESULT_KEY, result);
            dismiss();
        }
    }
}
