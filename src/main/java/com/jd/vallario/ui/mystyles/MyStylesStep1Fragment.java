/*
 * The gallery and camera buttons start activities for results. onActivityResult turns either
 * result into a Uri, saving the camera's thumbnail to a cache file, and opens MyStylesCropFragment
 * with it. The crop dialog writes the framed photo to a file and sends its path back as a fragment
 * result on the parent fragment manager. The listener registered in onCreateView decodes that file
 * into the preview.
 */
package com.jd.vallario.ui.mystyles;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.scotts.menswear.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * My Styles, step 1: the customer picks a photo of their outfit from the gallery or takes one with the camera (asking
 * for the camera permission first), then frames it in {@link MyStylesCropFragment}; the framed photo is shown here.
 */
public class MyStylesStep1Fragment extends Fragment {

    /**
     * These codes are also used by MyStylesCropFragment for its own pick and camera requests.
     */
    static final int REQUEST_GALLERY = 2;
    static final int REQUEST_CAMERA = 3;

    private ImageView preview;
    private TextView messageText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_styles_step1, container, false);
        preview = view.findViewById(R.id.my_style_image);
        messageText = view.findViewById(R.id.my_styles_step1_message);
        view.findViewById(R.id.my_styles_step1_gallery_button).setOnClickListener(new MyStylesStep1GalleryClickListener(this));
        view.findViewById(R.id.my_styles_step1_camera_button).setOnClickListener(new MyStylesStep1CameraClickListener(this));
        // The listener follows the view's lifecycle, so a path is delivered only while this view
        // exists; it uses the parent manager because the crop dialog is shown there.
        getParentFragmentManager().setFragmentResultListener(MyStylesCropFragment.RESULT_KEY, getViewLifecycleOwner(),
                (key, result) -> showCroppedPhoto(result.getString(MyStylesCropFragment.RESULT_PATH)));
        return view;
    }

    void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    void openCamera() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the one the camera button's listener uses.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                openCamera();
            } else {
                Toast.makeText(getActivity(), R.string.permission_denied, Toast.LENGTH_LONG).show();
            }
        }
    }

    /** The chosen photo (a gallery address) or the camera's picture goes to the crop dialog. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Uri photo = null;
        if (requestCode == REQUEST_GALLERY) {
            photo = data.getData();
        } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            // The crop dialog takes a Uri, so the thumbnail is written to a file first.
            photo = savePhoto((Bitmap) data.getExtras().get("data"));
        }
        if (photo == null) {
            Toast.makeText(getActivity(), R.string.my_styles_photo_error, Toast.LENGTH_LONG).show();
            return;
        }
        // The dialog is shown on the parent manager, the same one the result listener watches.
        MyStylesCropFragment.newInstance(photo).show(getParentFragmentManager(), MyStylesCropFragment.class.getName());
    }

    /** The camera's picture as a file of the app's cache, for the crop dialog to read. */
    private Uri savePhoto(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The name is fixed, so each new camera shot overwrites the last one.
        File file = new File(requireContext().getCacheDir(), "my_styles_camera.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return Uri.fromFile(file);
        } catch (IOException e) {
            return null;
        }
    }

    private void showCroppedPhoto(String path) {
        // A null path or a file that can't be decoded shows the error text and keeps any earlier
        // preview.
        Bitmap bitmap = path != null ? BitmapFactory.decodeFile(path) : null;
        if (bitmap == null) {
            messageText.setText(R.string.my_styles_photo_error);
            return;
        }
        preview.setImageBitmap(bitmap);
        preview.setVisibility(View.VISIBLE);
        messageText.setText(R.string.my_styles_photo_ready);
    }
}
