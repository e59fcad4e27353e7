/*
 * Presenter for customising a gift card delivery. start seeds the date and time pickers with the
 * current moment through showDate and showTime. validateForm checks every field and sets each
 * error flag. submitGiftCard builds a GiftCardDelivery for email or SMS, normalises the mobile
 * number, converts the chosen date and time into a sortable timestamp, and hands the delivery to
 * the view. The cart id comes from CartManager's current cart via CheckoutHelper.
 */
package com.jd.vallario.ui.giftcards.fragments;

import app.cart.CartManager;
import app.giftcard.GiftCardDelivery;
import app.logging.CheckoutHelper;
import app.util2.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class GiftCardCustomisationPresenter implements GiftCardCustomisationContract$Presenter {

    private GiftCardCustomisationContract$View view;

    private final CartManager giftCardService;

    public GiftCardCustomisationPresenter(GiftCardCustomisationContract$View view, CartManager giftCardService) {
        this.view = view;
        this.giftCardService = giftCardService;
        view.setPresenter(this);
    }

    public void submitGiftCard(String cartProductId, boolean isEmail, String email, String phoneNumber, String sender,
                               String recipient, String date, String emailMessage, String smsMessage, String time) {

        GiftCardDelivery delivery = new GiftCardDelivery();
        // The delivery is tied to the cart by the note CheckoutHelper reads from the current cart.
        delivery.setCartId(CheckoutHelper.getInstance().getNote(giftCardService.getCart()));
        delivery.setCartProductId(cartProductId);

        if (isEmail) {
            delivery.setEmail(email);
            delivery.setDeliveryType("EMAIL");
        } else {
            // Numbers accepted by validateForm become a 44-prefixed form: "07000000000" drops its
            // leading 0 and becomes "447000000000", and a 10-digit "7000000000" gives the same
            // result.
            if (phoneNumber.length() == 11 && phoneNumber.startsWith("0"))
                phoneNumber = phoneNumber.substring(1);
            phoneNumber = "44" + phoneNumber;
            delivery.setMobile(phoneNumber);
            delivery.setDeliveryType("SMS");
        }

        delivery.setSender(sender);
        delivery.setRecipient(recipient);

        Calendar calendar = Calendar.getInstance();
        // date must be in dd-MM-yyyy and time in HH:mm, joined with a T to match inputFormat; if
        // parsing fails, the exception is recorded and the calendar keeps the current moment, so
        // delivery is scheduled for now.
        String deliveryDateTime = date + "T" + time;
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy'T'HH:mm", Locale.getDefault());

        try {
            calendar.setTime(inputFormat.parse(deliveryDateTime));
        } catch (ParseException e) {
            AppUtils.recordException(e, true);
        }

        // Output is year-first with seconds, and the seconds are always 00 when the input parsed.
        String outputPattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.getDefault());
        Date scheduledDate = new Date();
        scheduledDate.setTime(calendar.getTimeInMillis());

        delivery.setDeliveryDate(outputFormat.format(scheduledDate));

        // The message field matches the chosen channel, so the other channel's text is dropped.
        if (isEmail)
            delivery.setMessage(emailMessage);
        else
            delivery.setMessage(smsMessage);

        view.submitRequest(delivery);
    }

    private final Pattern emailPattern = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
            "\\@" +
            "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
            "(" +
            "\\." +
            "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
            ")+"
    );

    private boolean isValidEmail(String email) {
        // matches() needs the whole string to fit the pattern, not just a part of it.
        return emailPattern.matcher(email).matches();
    }

    /**
     * Month is padded to two digits but day and year are not: year, 3 and 5 give month "03" and
     * day "5".
     */
    public void showDate(int year, int month, int day) {

        String yearText = Integer.toString(year);

        String monthText = Integer.toString(month);
        if (monthText.length() == 1)
            monthText = "0" + monthText;

        String dayText = Integer.toString(day);

        view.showSelectedDate(yearText, monthText, dayText);
    }

    /**
     * Minutes are zero-padded and hours are not: 9 and 5 give "9" and "05".
     */
    public void showTime(int hour, int minute) {

        String hourText = Integer.toString(hour);

        String minuteText = String.format("%02d", minute);

        view.showSelectedTime(hourText, minuteText);
    }

    public boolean validateForm(String name, String recipientEmail, String recipientMobile, String senderName,
                                String giftMessage, boolean isEmail) {
        // Every rule runs even after one fails, so all field errors are set in one pass rather
        // than stopping at the first.
        boolean valid = true;

        if (name.length() < 2) {
            view.setRecipientError(true);
            valid = false;
        } else
            view.setRecipientError(false);

        if (isEmail) {
            if (isValidEmail(recipientEmail)) {
                view.setEmailError(false);
            } else {
                view.setEmailError(true);
                valid = false;
            }
        } else {
            // The mobile must be 10 characters, or 11 starting with 0, the same forms
            // submitGiftCard turns into the 44 prefix.
            if (recipientMobile.length() != 10 && !(recipientMobile.length() == 11 && recipientMobile.startsWith("0"))) {
                view.setPhoneError(true);
                valid = false;
            } else
                view.setPhoneError(false);
        }

        // Sender names must be 2 to 10 characters long; 11 characters is rejected.
        if (senderName.length() < 2 || senderName.length() > 10) {
            view.setSenderError(true);
            valid = false;
        } else
            view.setSenderError(false);

        if (giftMessage.length() < 2) {
            view.setMessageError(isEmail, true);
            valid = false;
        } else
            view.setMessageError(isEmail, false);

        return valid;
    }

    @Override
    public void start() {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so 1 is added to match the 1-based month showDate expects.
        int monthOfYear = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        showDate(year, monthOfYear, dayOfMonth);
        showTime(hour, minute);
    }

}
