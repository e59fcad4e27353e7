/*
 * Picks which Unlimited state the view shows for the signed-in customer. Without a session,
 * checkEligibility prompts registration. With one, it shows loading and fetches the customer
 * through SessionManager. The callback stores the customer in member, then runs the checks in a
 * fixed order: incomplete profile, then loyalty card, then birth date.
 */
package com.jd.vallario.ui.jdxunlimited.activity;

import android.content.Context;

import app.data.model.Customer2;

import app.logging.AppNetworkStatus;

import wallet.LoyaltyInfo;

import app.callback.ResultCallback;

import app.customer.SessionManager;

import java.util.Calendar;
import java.util.Objects;

public class JDXUnlimitedActivityPresenter implements JDXUnlimitedActivityContract$Presenter {

    private final SessionManager jdxService;
    private final JDXUnlimitedActivityContract$View view;
    private Customer2 member;

    /**
     * Hands itself to the view through setPresenter while being constructed.
     */
    JDXUnlimitedActivityPresenter(JDXUnlimitedActivityContract$View view, SessionManager jdxService) {
        this.view = view;
        this.jdxService = jdxService;
        view.setPresenter(this);
    }

    /**
     * Splits a day-month-year string on dashes and returns true when the age is under 3, or when
     * the string is the literal "null". Example: born 15-06-2022 and checked on 1 March 2025 gives
     * 2025 - 2022 = 3, but day 60 comes before day 166, so the age drops to 2 and the result is
     * true.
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

    private boolean hasValidCard() {
        LoyaltyInfo loyaltyInfo = member.getLoyalty();
        // Check first that loyalty != null
        if (loyaltyInfo != null && loyaltyInfo.hasCard()) {
            return true;
        }
        return false;
    }

    /**
     * A missing primary address does not count as incomplete; only a null last name, or an address
     * whose postcode is null, does.
     */
    private boolean isProfileIncomplete() {
        return Objects.equals(member.getLastName(), null)
                || ((member.getPrimaryAddress() != null) && Objects.equals(member.getPrimaryAddress().getPostcode(), null));
    }

    /**
     * A null birth date passes here, so such a customer falls through to the registration prompt
     * rather than the ineligible state.
     */
    private boolean isBirthDateInvalid() {
        return member.getDateOfBirth() != null && isBirthDateTooRecent(member.getDateOfBirth());
    }

    @Override
    public void checkEligibility(Context context, boolean isUserEligible) {
        // A true flag shows the ineligible state at once, with no session check and no loading.
        if (isUserEligible) {
            view.showIneligible();
        } else {
            if (jdxService.hasValidSession(context)) {
                String customerId = jdxService.getCustomerId(context);
                view.setLoading(true);
                jdxService.loadCartIfNeeded(context, customerId, new ResultCallback<Customer2>() {
                    @Override
                    public void onSuccess(Customer2 data) {
                        // member must be assigned before the checks below, because all of them
                        // read it.
                        member = data;
                        view.setLoading(false);
                        if (isProfileIncomplete()) {
                            view.showIncompleteProfile();
                        } else if (hasValidCard()) {
                            view.showVerifiedState();
                        } else {
                            if (isBirthDateInvalid()) {
                                view.showIneligible();
                            } else {
                                view.showRegistrationPrompt();
                            }
                        }
                    }

                    @Override
                    public void onError(int networkMsg) {
                        view.setLoading(false);
                    }
                }, new AppNetworkStatus(context));
            } else {
                view.showRegistrationPrompt();
            }

        }
    }
}
