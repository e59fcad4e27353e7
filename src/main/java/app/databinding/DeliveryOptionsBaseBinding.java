/*
 * Holds final references to the views of a delivery-options screen for the code that drives it.
 * These cover the delivery and pickup choices with their headers, the store and delivery-method
 * cards, two buttons, a spinner and a divider. It binds no data itself. A subclass finds the views
 * and passes them up in the constructor's fixed parameter order, and the fields never change after
 * that.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.customviews.checkout.DeliveryMethodView;
import com.jd.vallario.ui.customviews.checkout.StoreDeliveryView;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;

public abstract class DeliveryOptionsBaseBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox deliveryCheckbox;

    @NonNull
    public final CustomButton continueButton;

    @NonNull
    public final CustomButton homeDeliveryButton;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final LinearLayout cncLayout;
    @NonNull
    public final LinearLayout deliveryLayout;
    /**
     * The layout's root; DeliveryOptionsBinding passes slot 0 here and clears its tag.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CardView deliveryMethodCard;
    @NonNull
    public final DeliveryMethodView deliveryMethodView;
    @NonNull
    public final CardView storeDeliveryCard;

    @NonNull
    public final StoreDeliveryView storeDeliveryView;

    @NonNull
    public final CheckBox pickupCheckbox;

    @NonNull
    public final ConstraintLayout selectionLayout;

    @NonNull
    public final LoadingProgressView spinner;
    @NonNull
    public final CustomTextView cncHeaderText;

    @NonNull
    public final CustomTextView cncSubheaderText;

    @NonNull
    public final CustomTextView deliveryHeaderText;

    @NonNull
    public final CustomTextView deliverySubheaderText;

    /**
     * Typed as plain View, so only View methods apply without a cast.
     */
    @NonNull
    public final View dividerView;

    /**
     * Parameters are positional and many share a type: two each of CheckBox, CustomButton,
     * LinearLayout, ConstraintLayout and CardView, plus four CustomTextViews. A swapped argument
     * in a subclass therefore compiles but wires the wrong view. DeliveryOptionsBinding, for
     * example, passes slot 7 as deliveryCheckbox and slot 8 as pickupCheckbox.
     */
    protected DeliveryOptionsBaseBinding(
            @Nullable final Object bindingComponent,
            @NonNull final View root,
            final int localFieldCount,
            @NonNull final CheckBox deliveryCheckbox,
            @NonNull final CustomButton continueButton,
            @NonNull final CustomButton homeDeliveryButton,
            @NonNull final ImageView closeIcon,
            @NonNull final LinearLayout cncLayout,
            @NonNull final LinearLayout deliveryLayout,
            @NonNull final ConstraintLayout rootLayout,
            @NonNull final CardView deliveryMethodCard,
            @NonNull final DeliveryMethodView deliveryMethodView,
            @NonNull final CardView storeDeliveryCard,
            @NonNull final StoreDeliveryView storeDeliveryView,
            @NonNull final CheckBox pickupCheckbox,
            @NonNull final ConstraintLayout selectionLayout,
            @NonNull final LoadingProgressView spinner,
            @NonNull final CustomTextView cncHeaderText,
            @NonNull final CustomTextView cncSubheaderText,
            @NonNull final CustomTextView deliveryHeaderText,
            @NonNull final CustomTextView deliverySubheaderText,
            @NonNull final View dividerView) {
        // localFieldCount is the number of observable slots the subclass will register;
        // DeliveryOptionsBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.deliveryCheckbox = deliveryCheckbox;
        this.continueButton = continueButton;
        this.homeDeliveryButton = homeDeliveryButton;
        this.closeIcon = closeIcon;
        this.cncLayout = cncLayout;
        this.deliveryLayout = deliveryLayout;
        this.rootLayout = rootLayout;
        this.deliveryMethodCard = deliveryMethodCard;
        this.deliveryMethodView = deliveryMethodView;
        this.storeDeliveryCard = storeDeliveryCard;
        this.storeDeliveryView = storeDeliveryView;
        this.pickupCheckbox = pickupCheckbox;
        this.selectionLayout = selectionLayout;
        this.spinner = spinner;
        this.cncHeaderText = cncHeaderText;
        this.cncSubheaderText = cncSubheaderText;
        this.deliveryHeaderText = deliveryHeaderText;
        this.deliverySubheaderText = deliverySubheaderText;
        this.dividerView = dividerView;
    }
}
