/*
 * Presenter for checking a gift card balance. checkBalance asks OnlineGiftCardRepository for the
 * card with the configured store id, then shows the formatted balance and an expiry date if one
 * parses. onCardNumberChanged classifies the typed number by length, and updateButtonState enables
 * the check button from the input length. Text for card types and errors is fetched through the
 * view's resolveString, so the presenter holds no Android resources itself.
 */
package com.jd.vallario.ui.giftcards.fragments;

import app.mesh.FasciaConfig2;
import app.giftcard.GiftCard2;
import app.logging.NetworkStatus2;
import app.util2.AppUtils;

import com.scotts.menswear.R;

import giftcard.GetGiftCardCallback;
import giftcard.OnlineGiftCardRepository;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.giftcard.GetGiftCardError;

public class GiftCardBalancePresenter implements GiftCardBalanceContract$Presenter {

    private OnlineGiftCardRepository giftCardService;

    /**
     * Formatted balance from the last successful lookup.
     */
    private String balance;

    /**
     * Raw expiry text from the last successful lookup that had one; it is kept when a later card
     * has none.
     */
    private String expiryDate;

    private GiftCardBalanceContract$View view;

    public GiftCardBalancePresenter(GiftCardBalanceFragment view, OnlineGiftCardRepository giftCardService) {
        this.view = view;
        this.giftCardService = giftCardService;
        view.setPresenter(this);
    }

    public void checkBalance(NetworkStatus2 networkStatus, String cardNumber, String pinNumber) {

        GetGiftCardCallback callback = new GetGiftCardCallback() {
            @Override
            public void onSuccess(GiftCard2 savings) {

                Date date = null;

                // Formatted with false passed to getFormattedAmount.
                balance = savings.getCurrentBalance().getFormattedAmount(false);

                // With no expiry the view gets a null date; an expiry that fails to parse also
                // gives null.
                if (savings.getExpiryDate() != null) {
                    expiryDate = savings.getExpiryDate();
                    date = parseDate(expiryDate);
                }

                view.showBalance(balance, date);
            }

            @Override
            public void onError(Object object) {

                String message;

                // An Integer error of 1 shows the check-internet text and any other integer shows
                // the API-version text; anything else is read as a GetGiftCardError and its
                // message is shown.
                if (object instanceof Integer) {
                    if ((Integer) object == 1)
                        message = view.resolveString(R.string.check_internet);
                    else
                        message = view.resolveString(R.string.api_version_error);
                    view.showError(message);
                } else {
                    message = ((GetGiftCardError) object).getError().getMessage();
                    view.showError(message);
                }
            }
        };

        giftCardService.getGiftCard(networkStatus, FasciaConfig2.getInstance().getStoreId(), cardNumber, pinNumber, callback);
    }

    /**
     * Parses with the default locale; on ParseException the exception is recorded and null is
     * returned instead of throwing.
     */
    private Date parseDate(String dateString) {

        Date date = null;
        String inputPattern = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.getDefault());

        try {
            date = inputFormat.parse(dateString);
        } catch (ParseException e) {
            AppUtils.recordException(e, true);
        }

        return date;
    }

    @Override
    public void start() {
        view.init();
    }

    public void onCardNumberChanged(String cardNumber) {
        // A length of exactly 19 means a physical card; 10 to 18 means an online card; under 10 or
        // over 19 shows the not-found text with the number inserted by String.format. finishInput
        // runs after every branch.
        if (cardNumber.length() == 19) {
            String physicalCard = view.resolveString(R.string.physical_card);
            view.showCardType(physicalCard);
        } else if (cardNumber.length() >= 10 && cardNumber.length() < 19) {
            String onlineCard = view.resolveString(R.string.online_card);
            view.showCardType(onlineCard);
        } else {
            String error = String.format(view.resolveString(R.string.giftcard_not_found), cardNumber);
            view.showError(error);
        }

        view.finishInput();
    }

    public void updateButtonState(int editableLength) {
        // A length of 9 disables the button and 10 or more enables it, so a 20-character number
        // enables it even though onCardNumberChanged reports it as not found.
        if (editableLength >= 10)
            view.setButtonEnabled(true);
        else
            view.setButtonEnabled(false);
    }
}
