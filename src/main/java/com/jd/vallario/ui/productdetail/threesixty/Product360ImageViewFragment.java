/*
 * Shows a product's spin frames one at a time, picked by a seek bar. onViewCreated starts the
 * presenter and asks it to load images for the SKU argument. The View methods below take the
 * results and only write the status text, the frame list and the seek bar. The frames list is
 * shared state: showThumbnails replaces it, and the seek bar listener reads it by index each time
 * the progress moves.
 */
package com.jd.vallario.ui.productdetail.threesixty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.scotts.menswear.R;

import java.util.ArrayList;
import java.util.List;

import app.image.model.ImageAsset;
import app.logging.AppNetworkStatus;

/**
 * The 360° view of a product with a spin set: its frames (loaded by {@link Product360ImageViewPresenter}) shown one at
 * a time, turned with the seek bar.
 */
public class Product360ImageViewFragment extends Fragment implements Product360ImageViewContract$View {

    private static final String ARG_SKU = "sku";

    private Product360ImageViewPresenter presenter;
    private TextView status;
    private ImageView image;
    private SeekBar seek;
    private final List<ImageAsset> frames = new ArrayList<>();

    public static Product360ImageViewFragment newInstance(String sku) {
        Product360ImageViewFragment fragment = new Product360ImageViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SKU, sku);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(Product360ImageViewContract$Presenter presenter) {
        // Casts to the concrete presenter, so any other implementation of the contract's Presenter
        // fails here with a ClassCastException.
        this.presenter = (Product360ImageViewPresenter) presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_product_360, container, false);
        status = root.findViewById(R.id.product_360_status);
        image = root.findViewById(R.id.product_360_image);
        seek = root.findViewById(R.id.product_360_seek);
        // Progress is used directly as the frame index, so the bar's range must match the list
        // (see showThumbnails). fromUser is ignored, so setProgress calls that change the value
        // land here too.
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                showFrame(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If no presenter was set before the view was created, nothing is started or loaded and
        // the status stays as inflated.
        if (presenter != null) {
            presenter.start();
            presenter.loadImages(new AppNetworkStatus(requireContext()), requireArguments().getString(ARG_SKU));
        }
    }

    private void showFrame(int index) {
        // Out-of-range indices and frames without an original URL are skipped, leaving the
        // previous frame on screen. For example, with an empty list showFrame(0) fails the check 0
        // < 0 and does nothing.
        if (index >= 0 && index < frames.size() && frames.get(index).getOriginalUrl() != null) {
            Glide.with(this).load(frames.get(index).getOriginalUrl()).into(image);
        }
    }

    @Override
    public void showInitialState() {
        // Clearing first means a progress event can't load a frame from an earlier load, and the
        // bar stays hidden until thumbnails arrive.
        frames.clear();
        seek.setVisibility(View.GONE);
        status.setText(R.string.product_detail_360);
    }

    @Override
    public void showThumbnails(List<ImageAsset> thumbnails) {
        // A result that arrives after the view is gone is dropped, because the fields still point
        // at the old view's widgets.
        if (getView() == null) {
            return;
        }
        frames.clear();
        frames.addAll(thumbnails);
        status.setText(getString(R.string.product_detail_360_frames, frames.size()));
        // The max is the last index, so 36 frames give progress 0..35 with one step per frame. For
        // zero frames, max(-1, 0) keeps the max at 0.
        seek.setMax(Math.max(frames.size() - 1, 0));
        seek.setProgress(0);
        // With one frame or none there is nothing to turn, so the bar is hidden; showFrame(0)
        // still draws a single frame.
        seek.setVisibility(frames.size() > 1 ? View.VISIBLE : View.GONE);
        showFrame(0);
    }

    @Override
    public void setLoading(boolean loading) {
        // Only the start of loading writes the status; setLoading(false) leaves whatever
        // showThumbnails or showError last wrote.
        if (loading && getView() != null) {
            status.setText(R.string.product_detail_360_loading);
        }
    }

    @Override
    public void showError(int error) {
        // The error code isn't used, so every failure shows the same message, and nothing is shown
        // once the view is gone.
        if (getView() != null) {
            status.setText(R.string.product_detail_360_error);
        }
    }
}
