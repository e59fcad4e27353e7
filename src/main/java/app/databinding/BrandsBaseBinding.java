/*
 * Declares the views and view-model slot of a brands screen binding; a concrete subclass finds the
 * views in an inflated layout, hands them to the constructor, and decides in setViewModel how the
 * model reaches them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.jd.vallario.ui.presentation.brands.BrandsActivityViewModel;
import com.jd.vallario.util.CustomTextView;

public abstract class BrandsBaseBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final FrameLayout contentFrame;
    public final Toolbar homeToolbar;
    public final RelativeLayout rootLayout;
    public final RetryLayoutBaseBinding tabLayout;
    public final CustomTextView titleText;
    public final CustomTextView subtitleText;
    public final LinearLayout bodyLayout;
    protected BrandsActivityViewModel mViewModel;

    /**
     * Arguments are stored in the order given; titleText and subtitleText share a type, so a
     * subclass call that swaps them still compiles and binds the wrong view. tabLayout receives a
     * nested binding, not a view.
     */
    protected BrandsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBarLayout, FrameLayout contentFrame, Toolbar homeToolbar
            , RelativeLayout rootLayout, RetryLayoutBaseBinding tabLayout, CustomTextView titleText
            , CustomTextView subtitleText, LinearLayout bodyLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.contentFrame = contentFrame;
        this.homeToolbar = homeToolbar;
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyLayout = bodyLayout;
    }

    /**
     * Abstract, so each concrete binding chooses whether a new model marks views dirty and
     * schedules a rebind.
     */
    public abstract void setViewModel(BrandsActivityViewModel viewModel);

}
