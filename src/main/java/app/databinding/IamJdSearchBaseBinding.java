/*
 * Abstract binding base for a search screen. A subclass passes every view it found in the inflated
 * layout to the constructor, which stores each one in a public final field, so screens can reach
 * the views without looking them up. The search model sits in a protected field that only
 * subclasses can see. setSearchModel is abstract, so each concrete binding defines how the model
 * is stored and applied.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.ProgressSpinnerGrey;
import com.jd.vallario.ui.customviews.gridview.ExpandableHeightGridView;
import com.jd.vallario.util.CustomEditText;
import com.jd.vallario.util.CustomTextView;

import ui.listeners.InfiniteScrollFragment;

/** The views of the Face of JD entries search, by name ({@link IamJdSearchBinding}) or by region too ({@link IamJdRegionSearchBinding}). */
public abstract class IamJdSearchBaseBinding extends ViewDataBinding {
  public final RelativeLayout iamJdEntriesContainer;

  public final CustomTextView iamJdEntriesCount;

  /** Only in the region search. */
  public final Spinner iamJdFilterByRegion;

  public final LinearLayout iamJdFilterContainer;

  public final ProgressSpinnerGrey iamJdLoadingContainer;

  public final ExpandableHeightGridView iamJdProfileGridview;

  public final Spinner iamJdSortBy;

  public final ImageView placeHolderBanner;

  public final NestedScrollView scrollView;

  public final CustomEditText search;

  public final ImageView searchButton;

  public final RelativeLayout searchFilterContainer;

  public final LinearLayout searchLayout;

  public final Spinner talentsSpinner;

  /**
   * Subclasses read this when they bind. There is no getter here, so outside code can only reach
   * it through setSearchModel.
   */
  protected InfiniteScrollFragment mSearchModel;

  protected IamJdSearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout iamJdEntriesContainer, CustomTextView iamJdEntriesCount, Spinner iamJdFilterByRegion,
      LinearLayout iamJdFilterContainer, ProgressSpinnerGrey iamJdLoadingContainer,
      ExpandableHeightGridView iamJdProfileGridview, Spinner iamJdSortBy, ImageView placeHolderBanner,
      NestedScrollView scrollView, CustomEditText search, ImageView searchButton,
      RelativeLayout searchFilterContainer, LinearLayout searchLayout, Spinner talentsSpinner) {
    // The base class keeps the root and sizes its table of watched observables from
    // _localFieldCount before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.iamJdEntriesContainer = iamJdEntriesContainer;
    this.iamJdEntriesCount = iamJdEntriesCount;
    this.iamJdFilterByRegion = iamJdFilterByRegion;
    this.iamJdFilterContainer = iamJdFilterContainer;
    this.iamJdLoadingContainer = iamJdLoadingContainer;
    this.iamJdProfileGridview = iamJdProfileGridview;
    this.iamJdSortBy = iamJdSortBy;
    this.placeHolderBanner = placeHolderBanner;
    this.scrollView = scrollView;
    this.search = search;
    this.searchButton = searchButton;
    this.searchFilterContainer = searchFilterContainer;
    this.searchLayout = searchLayout;
    this.talentsSpinner = talentsSpinner;
  }

  /**
   * Each concrete binding implements this to store the fragment and apply it to its views.
   */
  public abstract void setSearchModel(InfiniteScrollFragment searchModel);
}
