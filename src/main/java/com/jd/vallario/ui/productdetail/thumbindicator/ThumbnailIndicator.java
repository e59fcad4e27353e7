/*
 * Horizontal strip of thumbnail images that marks one as selected and passes taps to an optional
 * listener. setThumbnails wraps the URLs in a model, creates a fresh presenter and loads it. For a
 * non-empty list the presenter then calls back setupAdapter, which attaches a
 * ThumbnailRecyclerAdapter that reads from that presenter. Until then there is no presenter or
 * adapter, so setSelectedItem needs setThumbnails to have run first, and selection updates need a
 * non-empty list. Selection changes flow from the presenter into updateSelection.
 */
package com.jd.vallario.ui.productdetail.thumbindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.util2.AppUtils;

import com.scotts.menswear.R;

import java.util.List;

public class ThumbnailIndicator extends RelativeLayout implements ThumbnailIndicatorContract$View {

    private Context context;
    private RecyclerView recyclerView;
    /**
     * Assigned only by setPresenter, which setThumbnails calls.
     */
    private ThumbnailIndicatorContract$Presenter presenter;
    private ThumbnailRecyclerAdapter adapter;
    private OnThumbIndicatorClicked thumbClickListener;

    public ThumbnailIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public void setPresenter(ThumbnailIndicatorContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showRenderError(ThumbnailIndicatorPresenter.ErrorCode error) {
        // Render errors are only written to the debug log; the strip is left as it is.
        AppUtils.logDebug("error in rendering thumbnails :: " + error.getMessage());
    }

    @Override
    public void notifyThumbnailClicked(int postion) {
        if (thumbClickListener != null) {
            thumbClickListener.onThumbnailSelected(postion);
        }
    }

    @Override
    public void setupAdapter() {
        // The presenter calls this only when the model has at least one URL; the adapter reads
        // URLs, count and selection back from that presenter.
        adapter = new ThumbnailRecyclerAdapter(context, presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void updateSelection(int previousSelectedPosition, int currentSelectedPosition) {
        // Both rows are rebound so the old indicator hides and the new one shows; moving from 1 to
        // 4, for example, rebinds rows 1 and 4 and then scrolls to 4.
        adapter.notifyItemChanged(previousSelectedPosition);
        adapter.notifyItemChanged(currentSelectedPosition);
        recyclerView.smoothScrollToPosition(currentSelectedPosition);
    }

    public void initView(Context context) {
        this.context = context;
        // The layout is inflated without attaching, and addView adds it at the end.
        View view = LayoutInflater.from(context).inflate(R.layout.thumbnail_indicator_layout, this, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.thumb_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(layoutManager);

        final RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Turning off change animations stops rows from cross-fading each time a selection change
        // rebinds them.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        addView(view);
    }

    public void setOnThumbIndicatorClicked(OnThumbIndicatorClicked thumbClickListener) {
        this.thumbClickListener = thumbClickListener;
    }

    public void setSelectedItem(int position) {
        presenter.setSelectedPosition(position);
    }

    public void setThumbnails(List<String> thumbList) {
        ThumbnailIndicatorModel model = new ThumbnailIndicatorModel(thumbList);
        ThumbnailIndicatorPresenter presenter = new ThumbnailIndicatorPresenter(this, model);
        setPresenter(presenter);
        presenter.loadThumbnails();
    }

    public interface OnThumbIndicatorClicked {
        void onThumbnailSelected(int position);
    }
}
