/*
 * Holds the home screen's app bar, logo, tabs, optional collapsing toolbar and view pager, plus
 * the HomeViewModel kept in mViewModel. Subclasses implement setViewModel and are the ones to
 * write mViewModel; callers read it back through getViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jd.vallario.ui.home.HomeViewModel;

public abstract class HomeBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Nullable, unlike the other views, so callers must check it before use.
     */
    @Nullable
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Written only by subclasses, in their setViewModel; stays null until then.
     */
    protected HomeViewModel mViewModel;

    protected HomeBaseBinding(
            final Object bindingComponent,
            final View root,
            final int localFieldCount,
            @NonNull final AppBarLayout appBar,
            @NonNull final ImageView logoImage,
            @NonNull final TabLayout tabLayout,
            @Nullable final CollapsingToolbarLayout collapsingToolbar,
            @NonNull final ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.logoImage = logoImage;
        this.tabLayout = tabLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable final HomeViewModel viewModel);

    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }
}
