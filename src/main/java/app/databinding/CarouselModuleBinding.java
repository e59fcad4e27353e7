/*
 * Declares the abstract base for a carousel module's data binding. It holds final references to a
 * header title, a container, a tab strip, a subtitle and a ViewPager2, resolved by a subclass from
 * its layout, plus a view model field for that subclass to fill. The constructor forwards the
 * component, root and observed-field count to ViewDataBinding and stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jd.vallario.ui.home.tab.module.carousel.CarouselModuleViewModel;
import com.jd.vallario.util.CustomTextView;

public abstract class CarouselModuleBinding extends ViewDataBinding {

  public final CustomTextView headerTitle;
  public final FrameLayout carouselContainer;

  public final TabLayout tabLayout;
  public final CustomTextView subtitleText;
  public final ViewPager2 viewPager;
  /**
   * Protected and not final so a subclass setter can assign it; nothing in this class reads it.
   */
  protected CarouselModuleViewModel viewModel;


  /**
   * CarouselModuleBinding
   * @param component Object
   * @param rootView View
   * @param localFieldCount int
   * @param headerTitle CustomTextView
   * @param carouselContainer FrameLayout
   * @param tabLayout TabLayout
   * @param subtitleText CustomTextView
   * @param viewPager ViewPager2
   */
  protected CarouselModuleBinding(Object component, View rootView, int localFieldCount, CustomTextView headerTitle, FrameLayout carouselContainer, TabLayout tabLayout, CustomTextView subtitleText, ViewPager2 viewPager) {
    // localFieldCount sizes ViewDataBinding's table of observed fields.
    super(component, rootView, localFieldCount);
        this.headerTitle = headerTitle;
        this.carouselContainer = carouselContainer;
      this.tabLayout = tabLayout;
      this.subtitleText = subtitleText;
      this.viewPager = viewPager;
  }
}
