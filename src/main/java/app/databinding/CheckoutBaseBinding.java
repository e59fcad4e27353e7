/*
 * Holds the views of a checkout layout and an activity reference for a concrete binding to fill.
 * The subclass maps the inflated layout's views to slots and passes them to the constructor, which
 * stores each in a final public field; mActivity is set afterwards through the subclass's setter.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.jd.vallario.ui.ProgressSpinnerGrey;
import com.jd.vallario.ui.checkout.CheckoutActivity;
import com.jd.vallario.util.CustomTextView;

public abstract class CheckoutBaseBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final ProgressSpinnerGrey basketLoadingProgress;
    public final FrameLayout basketSpinner;
    public final FrameLayout checkoutContentFrame;
    public final DrawerLayout checkoutDrawerLayout;
    public final RelativeLayout checkoutFragment;
    public final Toolbar checkoutToolbar;
    public final CustomTextView checkoutToolbarTitle;
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Not assigned here, so it is null until the concrete binding's setter stores an activity.
     */
    protected CheckoutActivity mActivity;

    /**
     * Parameters are stored by position; basketSpinner and checkoutContentFrame are both
     * FrameLayout, so swapped arguments would compile and bind the wrong view.
     */
    protected CheckoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBarLayout, ProgressSpinnerGrey basketLoadingProgress, FrameLayout basketSpinner
            , FrameLayout checkoutContentFrame, DrawerLayout checkoutDrawerLayout
            , RelativeLayout checkoutFragment, Toolbar checkoutToolbar, CustomTextView checkoutToolbarTitle
            , CoordinatorLayout coordinatorLayout) {
        // _localFieldCount sizes the table of observable slots the subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.basketLoadingProgress = basketLoadingProgress;
        this.basketSpinner = basketSpinner;
        this.checkoutContentFrame = checkoutContentFrame;
        this.checkoutDrawerLayout = checkoutDrawerLayout;
        this.checkoutFragment = checkoutFragment;
        this.checkoutToolbar = checkoutToolbar;
        this.checkoutToolbarTitle = checkoutToolbarTitle;
        this.coordinatorLayout = coordinatorLayout;
    }

}
