/*
 * Lists payment methods with a checkbox each and keeps one selected index, which callers read back
 * through getSelectedPosition. getItemViewType splits rows into two layouts by the method's type
 * string, and onCreateViewHolder inflates the matching layout. onBindViewHolder ticks only the row
 * at selectedPosition and wires clicks to selectPosition. selectPosition stores the new index and
 * posts a full refresh, so every row is rebound and the old tick is cleared. Each binding also
 * reports the method's type to ProductTracker.
 */
package com.jd.vallario.ui.list;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

import java.util.List;

import app.tracking2.ProductTracker;

import cart.model.PaymentMethod2;

public class PaymentTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type values. The switch in onCreateViewHolder uses the literals 0 and 1, so these
     * values must stay in step with it.
     */
    private int typeDefault = 0;
    private int typeAndroidPay = 1;
    /**
     * Index into paymentMethods of the ticked row. It is set by the constructor and by clicks and
     * is never compared with the list size, so a value such as -1 or one past the end ticks no
     * row.
     */
    private int selectedPosition = 0;
    private List<PaymentMethod2> paymentMethods;

    /**
     * Holder for ordinary methods: a checkbox plus a logo chosen by type.
     */
    public static class PaymentTypeViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkbox;
        private ImageView logoImage;

        public PaymentTypeViewHolder(View itemView) {
            super(itemView);
            this.checkbox = (CheckBox)itemView.findViewById(R.id.payment_type_checkbox);
            this.logoImage = (ImageView)itemView.findViewById(R.id.payment_type_image);
        }
    }

    /**
     * Holder for the ANDROID PAY layout, which has card number and email views instead of a logo.
     * Binding sets only its checkbox.
     */
    public static class PaymentTypeAndroidPayViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkbox;
        private CustomTextView cardNumberText, emailText;

        public PaymentTypeAndroidPayViewHolder(View itemView) {
            super(itemView);
            this.checkbox = (CheckBox)itemView.findViewById(R.id.payment_type_checkbox);
            this.cardNumberText = (CustomTextView)itemView.findViewById(R.id.payment_type_android_pay_customer_card_number);
            this.emailText = (CustomTextView)itemView.findViewById(R.id.payment_type_android_pay_customer_email);
        }
    }

    /**
     * The selected index is stored as given, which lets a caller restore an earlier choice when
     * rebuilding the list.
     */
    public PaymentTypeAdapter(List<PaymentMethod2> paymentMethods, int selectedPosition) {
        this.paymentMethods = paymentMethods;
        this.selectedPosition = selectedPosition;
    }

    /**
     * new Handler() uses the calling thread's Looper, which for click callbacks is the main
     * thread. Posting notifyDataSetChanged therefore delays the refresh until the current click
     * handling has returned.
     */
    private void selectPosition(final int position) {
        selectedPosition = position;
        Handler mainHandler = new Handler();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the stored index as is; it matches a method only while paymentMethods keeps the same
     * order.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return paymentMethods.size();
    }

    @Override
    public int getItemViewType(int position) {
        PaymentMethod2 paymentMethod = paymentMethods.get(position);
        // The type string must match exactly, case included; every other type uses the default
        // layout.
        if(paymentMethod.getType().equals("ANDROID PAY")) {
            return typeAndroidPay;
        } else {
            return typeDefault;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PaymentMethod2 paymentMethod = paymentMethods.get(position);

        // ANDROID PAY rows return early from this branch and skip the logo switch. The row and its
        // checkbox share one listener.
        if(holder instanceof PaymentTypeAndroidPayViewHolder) {
            final PaymentTypeAndroidPayViewHolder androidPayViewHolder = (PaymentTypeAndroidPayViewHolder)holder;
            View.OnClickListener selectListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectPosition(position);
                }
            };
            // Only the selected row is ticked, so the rebind after selectPosition clears the
            // previous tick.
            androidPayViewHolder.checkbox.setChecked(getSelectedPosition() == position);
            androidPayViewHolder.checkbox.setOnClickListener(selectListener);
            holder.itemView.setOnClickListener(selectListener);
            // Runs on every bind, so rows rebound after a selection change or a scroll report
            // their type again.
            ProductTracker.getInstance().addSelectedProduct(paymentMethod.getType());
            return;
        }

        // Any holder that is not the ANDROID PAY kind is treated as the default kind, matching the
        // two kinds onCreateViewHolder creates.
        final PaymentTypeViewHolder paymentTypeViewHolder = (PaymentTypeViewHolder)holder;
        int selectedPosition = getSelectedPosition();
        // Both branches set the check state explicitly, which clears a tick left on a recycled
        // holder.
        if(selectedPosition == position) {
            paymentTypeViewHolder.checkbox.setChecked(true);
        } else {
            paymentTypeViewHolder.checkbox.setChecked(false);
        }
        // This checkbox listener and the whole-row listener below both call selectPosition, so
        // tapping either one selects the row.
        paymentTypeViewHolder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPosition(position);
            }
        });

        // Each known type string maps to its logo drawable. A type with no case leaves the logo
        // the view already had, from the layout or from an earlier binding.
        switch (paymentMethod.getType()) {
            case "ALIPAY":
                paymentTypeViewHolder.logoImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(paymentTypeViewHolder.logoImage.getContext(), R.drawable.alipay));
                break;
            case "ENTERCASH":
                paymentTypeViewHolder.logoImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(paymentTypeViewHolder.logoImage.getContext(), R.drawable.entercash_logo));
                break;
            case "AFTERPAY":
                paymentTypeViewHolder.logoImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(paymentTypeViewHolder.logoImage.getContext(), R.drawable.ic_afterpay_logo));
                break;
            case "CLEARPAY":
                paymentTypeViewHolder.logoImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(paymentTypeViewHolder.logoImage.getContext(), R.drawable.ic_clearpay_logo));
                break;
            case "RAZERPAY":
                paymentTypeViewHolder.logoImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(paymentTypeViewHolder.logoImage.getContext(), R.drawable.razerpay));
                break;
            case "GRABPAY":
                paymentTypeViewHolder.logoImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(paymentTypeViewHolder.logoImage.getContext(), R.drawable.grabpay));
                break;
            case "VISA_CHECKOUT":
                paymentTypeViewHolder.logoImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(paymentTypeViewHolder.logoImage.getContext(), R.drawable.visa_checkout));
                break;
            case "UNIONPAY":
                paymentTypeViewHolder.logoImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(paymentTypeViewHolder.logoImage.getContext(), R.drawable.unionpay));
                break;
            case "IDEAL":
                paymentTypeViewHolder.logoImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(paymentTypeViewHolder.logoImage.getContext(), R.drawable.ideal_logo));
                break;
            case "GIROPAY":
                paymentTypeViewHolder.logoImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(paymentTypeViewHolder.logoImage.getContext(), R.drawable.giropay));
                break;
            case "BOOST":
                paymentTypeViewHolder.logoImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(paymentTypeViewHolder.logoImage.getContext(), R.drawable.boost));
                break;
            case "RELY":
                paymentTypeViewHolder.logoImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(paymentTypeViewHolder.logoImage.getContext(), R.drawable.pace));
                break;
            case "CARD":
                paymentTypeViewHolder.logoImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(paymentTypeViewHolder.logoImage.getContext(), R.drawable.card_payment));
                break;
            case "FPX":
                paymentTypeViewHolder.logoImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(paymentTypeViewHolder.logoImage.getContext(), R.drawable.rms));
                break;
            case "KLARNA CREDIT":
                paymentTypeViewHolder.logoImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(paymentTypeViewHolder.logoImage.getContext(), R.drawable.ic_logo_klarna));
                break;
            case "HOOLAH_BNPL":
                paymentTypeViewHolder.logoImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(paymentTypeViewHolder.logoImage.getContext(), R.drawable.hoolah));
                break;
            case "JDX PAY":
                paymentTypeViewHolder.logoImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(paymentTypeViewHolder.logoImage.getContext(), R.drawable.x_pay_logo));
                break;
            case "GOOGLE PAY":
                paymentTypeViewHolder.logoImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(paymentTypeViewHolder.logoImage.getContext(), R.drawable.ic_google_pay_mark_800_gray));
                break;
            case "MASTERPASS":
                paymentTypeViewHolder.logoImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(paymentTypeViewHolder.logoImage.getContext(), R.drawable.masterpass));
                break;
            case "PAYPAL":
                paymentTypeViewHolder.logoImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(paymentTypeViewHolder.logoImage.getContext(), R.drawable.paypal));
                break;
            case "TOUCHN_GO_EWALLET":
                paymentTypeViewHolder.logoImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(paymentTypeViewHolder.logoImage.getContext(), R.drawable.touch_n_go));
                break;
            case "SOFORT":
                paymentTypeViewHolder.logoImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(paymentTypeViewHolder.logoImage.getContext(), R.drawable.sofort));
                break;
            case "WECHAT":
                paymentTypeViewHolder.logoImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(paymentTypeViewHolder.logoImage.getContext(), R.drawable.wechat));
                break;
            case "LAYBUY":
                paymentTypeViewHolder.logoImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(paymentTypeViewHolder.logoImage.getContext(), R.drawable.laybuy));
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectPosition(position);
            }
        });

        /**
         * available payment method for selection
         */
        ProductTracker.getInstance().addSelectedProduct(paymentMethod.getType());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;

        // These cases must match the values getItemViewType returns: 0 for default rows and 1 for
        // ANDROID PAY rows.
        switch(viewType) {
            case 0:
                View view = inflater.inflate(R.layout.payment_type_list_item, parent, false);
                viewHolder = new PaymentTypeViewHolder(view);
                break;
            case 1:
                View viewAndroidPay = inflater.inflate(R.layout.payment_type_android_pay_list_item, parent, false);
                viewHolder = new PaymentTypeAndroidPayViewHolder(viewAndroidPay);
                break;
        }

        return viewHolder;
    }

    /**
     * Uses the position as the item id.
     * @param position position in the list
     * @return the position
     */
    @Override
    public long getItemId(int position) {
        // Because ids equal positions, an id names a slot in the list rather than a particular
        // payment method.
        return position;
    }
}
