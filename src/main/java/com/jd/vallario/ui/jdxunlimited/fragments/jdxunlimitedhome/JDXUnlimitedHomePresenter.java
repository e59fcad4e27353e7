/*
 * Loads the signed-in customer and switches the Unlimited home view between the
 * incomplete-profile, verified and registration-prompt states. loadUser fetches the customer
 * through SessionManager only when the session is valid. It stores the customer and passes it to
 * updateStatus, which can also be called directly with any customer. The age check here is part of
 * profile completeness, not a separate state.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedhome;

import android.content.Context;

import app.data.model.Customer2;

import app.logging.AppNetworkStatus;

import wallet.LoyaltyInfo;

import app.callback.ResultCallback;

import app.customer.SessionManager;

import java.util.Calendar;
import java.util.Objects;

public class JDXUnlimitedHomePresenter implements JDXUnlimitedHomeContract$Presenter {

    private JDXUnlimitedHomeContract$View view;
    private SessionManager jdxService;
    private Customer2 user;
    private Calendar calendar;

    public JDXUnlimitedHomePresenter(JDXUnlimitedHomeContract$View view, SessionManager jdxService,
                                     Calendar calendar) {
        this.view = view;
        this.jdxService = jdxService;
        this.calendar = calendar;
        view.setPresenter(this);
    }

    /**
     * True for a null or under-3 birth date (including the string "null"), a null first or last
     * name, a first or last name of one character or less, or a null postcode. The length checks
     * run only once both names are non-null. The postcode is read from the primary address without
     * checking that address, so the customer must have one. Example: first name "A" marks the
     * profile incomplete.
     */
    private boolean isProfileIncomplete(Customer2 user) {
        // check if user first/last name is 1 character / empty
        return (Objects.equals(user.getDateOfBirth(), null) || (user.getDateOfBirth() != null && isBirthDateTooRecent(user.getDateOfBirth())))
                || Objects.equals(user.getFirstName(), null) || Objects.equals(user.getLastName(), null) || (user.getFirstName().length() <= 1 || user.getLastName().length() <= 1) ||
                Objects.equals(user.getPrimaryAddress().getPostcode(), null);
    }

    /**
     * Parses day, month and year from the dash-separated string and returns true when the age is
     * under 3. It counts one year less when today's day of year falls before the birth day of
     * year.
     */
    private boolean isBirthDateTooRecent(String dateOfBirth) {
        // Check if DOB is null
        if (!Objects.equals(dateOfBirth, "null")) {
            int birthDateYear = Integer.valueOf(dateOfBirth.split("-")[2]);
            int birthDateMonth = Integer.valueOf(dateOfBirth.split("-")[1]);
            int birthDateDay = Integer.valueOf(dateOfBirth.split("-")[0]);
            Calendar user = Calendar.getInstance();
            // Calendar months are zero-based
            user.set(birthDateYear, birthDateMonth - 1, birthDateDay);
            Calendar today = Calendar.getInstance();
            int age = today.get(Calendar.YEAR) - birthDateYear;
            if (today.get(Calendar.DAY_OF_YEAR) < user.get(Calendar.DAY_OF_YEAR)) {
                age--;
            }
            return !(age >= 3);
        } else {
            return true;
        }
    }

    private boolean hasValidCard(Customer2 user) {
        LoyaltyInfo loyaltyInfo = user.getLoyalty();
        // Check first that loyalty != null
        if (loyaltyInfo != null && loyaltyInfo.hasCard()) {
            return true;
        }
        return false;
    }

    @Override
    public void onHomeOpened() {
        view.openHome();
    }

    @Override
    public void onHomeClosed() {
        view.setLoading(true);
        view.showIncompleteProfile();
    }

    @Override
    public void loadUser(Context context) {
        // With no valid session, nothing is shown and the loading state is left unchanged.
        if (jdxService.hasValidSession(context)) {
            view.setLoading(true);
            jdxService.loadCartIfNeeded(context, jdxService.getCustomerId(context), new ResultCallback<Customer2>() {
                @Override
                public void onSuccess(Customer2 data) {
                    view.setLoading(false);
                    user = data;
                    updateStatus(user);
                }

                @Override
                public void onError(int networkMsg) {
                    view.setLoading(false);
                }
            }, new AppNetworkStatus(context));
        }
    }

    @Override
    public void updateStatus(Customer2 user) {
        // Completeness is checked before the card, so a cardholder with an incomplete profile
        // still sees the incomplete-profile state.
        if (isProfileIncomplete(user)) {
            view.showIncompleteProfile();
        } else {
            if (hasValidCard(user)) {
                view.showVerifiedState();
            } else {
                view.showRegistrationPrompt();
            }
        }
    }
}
