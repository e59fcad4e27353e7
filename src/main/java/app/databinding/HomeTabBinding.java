/*
 * Declares the view fields of a home tab layout plus two binding variables, a CampaignEntry and a
 * ProfilePresenter, that a concrete binding receives through the abstract setters. The constructor
 * takes views already found in the inflated layout and stores each in a public final field that
 * callers reach directly. The two variables are never assigned here, so they stay null until
 * subclass code sets them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign.CampaignEntry;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;
import ui.listeners.ProfilePresenter;

public abstract class HomeTabBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinatorLayout;
    public final CustomTextView titleText;
    public final ImageView leftIcon;
    public final FrameLayout frameContainer;
    public final ImageView rightIcon;
    public final CustomTextView subtitleText;
    public final CustomTextView captionText;
    public final CustomTextView headingText;
    public final ImageView imageTop;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    public final View divider;
    public final ImageView imageBottom;
    public final CustomButton primaryButton;
    public final RelativeLayout buttonContainer;
    public final CustomButton secondaryButton;
    public final ImageView iconImage;
    public final RecyclerView recyclerView;
    public final LinearLayout firstSection;
    public final LinearLayout secondSection;
    public final LinearLayout thirdSection;
    public final RelativeLayout fourthSection;
    public final LinearLayout fifthSection;
    public final RelativeLayout sixthSection;
    public final LinearLayout seventhSection;
    public final LinearLayout eighthSection;
    public final CustomTextView footerText;
    public final RelativeLayout footerContainer;
    /**
     * Unlike the view fields these are mutable and null after construction; only subclass code can
     * change them.
     */
    protected CampaignEntry viewModel;
    protected ProfilePresenter presenter;

    /**
     * Twenty-six views arrive by position and are assigned in declaration order. Many share a
     * type, for example five ImageView parameters and eight section layouts, so a caller that
     * swaps two of them compiles and binds the wrong view.
     */
    protected HomeTabBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CoordinatorLayout coordinatorLayout, CustomTextView titleText, ImageView leftIcon
            , FrameLayout frameContainer, ImageView rightIcon, CustomTextView subtitleText
            , CustomTextView captionText, CustomTextView headingText, ImageView imageTop
            , View divider, ImageView imageBottom, CustomButton primaryButton
            , RelativeLayout buttonContainer, CustomButton secondaryButton, ImageView iconImage
            , RecyclerView recyclerView, LinearLayout firstSection, LinearLayout secondSection
            , LinearLayout thirdSection, RelativeLayout fourthSection, LinearLayout fifthSection
            , RelativeLayout sixthSection, LinearLayout seventhSection, LinearLayout eighthSection
            , CustomTextView footerText, RelativeLayout footerContainer) {
        // _localFieldCount sizes the table of observable slots the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.frameContainer = frameContainer;
        this.rightIcon = rightIcon;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.headingText = headingText;
        this.imageTop = imageTop;
        this.divider = divider;
        this.imageBottom = imageBottom;
        this.primaryButton = primaryButton;
        this.buttonContainer = buttonContainer;
        this.secondaryButton = secondaryButton;
        this.iconImage = iconImage;
        this.recyclerView = recyclerView;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.fourthSection = fourthSection;
        this.fifthSection = fifthSection;
        this.sixthSection = sixthSection;
        this.seventhSection = seventhSection;
        this.eighthSection = eighthSection;
        this.footerText = footerText;
        this.footerContainer = footerContainer;
    }

    /**
     * Abstract: the concrete binding decides whether a new entry marks views dirty and schedules a
     * rebind.
     */
    public abstract void setViewModel(CampaignEntry viewModel);

    /**
     * Same contract for the presenter, which is kept apart from the entry so either can change
     * alone.
     */
    public abstract void setPresenter(ProfilePresenter presenter);

}
