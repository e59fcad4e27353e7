/*
 * Inflates the shared address form and gives the billing and delivery subclasses visibility
 * toggles, message lookup and validation. The validate overload without field strings reads each
 * input from the inflated form, filling the county from the Irish spinner when needed, and passes
 * the values to the overload that takes strings. That overload builds an AddressValidator whose
 * three listeners write into the message and fieldName fields, runs it, and then hands whatever
 * those fields hold to the ValidAddressCallback. Those two fields are state shared between each
 * validate call and its listeners, so they only mean something for the call that set them.
 */
package com.jd.vallario.ui.customviews.address;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.util.CustomEditText;
import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

import settings.AppSettings;

import addressvalidation.AddressErrorListener;
import addressvalidation.AddressValidator;

import app.validation.AltValidationListener;
import app.validation.ValidationListener;

/**
 * A base class for address views
 */
public class AddressView extends FrameLayout {

    private LinearLayout closedContainer;
	private LoadingProgressView progressContainer;
	/**
	 * The last message recorded by a listener during the current validate run; null afterwards
	 * means no listener method that sets it was called.
	 */
	private String message;
	/**
	 * The form field the message belongs to, such as "postcode"; every listener method that sets
	 * message also sets this, and both are reset together.
	 */
	private String fieldName;

	public AddressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * Inflating with this as root attaches the layout, so the findViewById calls below and every
	 * later lookup in subclasses depend on this having run first.
	 */
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.address_view, this);

		this.closedContainer = findViewById(R.id.address_closed_container);
		this.progressContainer = findViewById(R.id.address_progress_container);
	}

	/**
	 * Id 2 is resolved through AppSettings.getKey and getTextForKey; every other id, such as 52 or
	 * 103 used by validate, goes straight to AppSettings.getText.
	 */
	public String loadMessage(int id) {
        if (id == 2) {
            return AppSettings.getTextForKey(this.getContext(), AppSettings.getKey(id));
        } else {
            return AppSettings.getText(this.getContext(), id);
        }
    }

	/**
	 * GONE rather than INVISIBLE, so the hidden container takes no layout space; the same holds
	 * for the progress toggle below.
	 */
	public void setClosedContainerVisible(boolean visible) {
		if (visible) {
			closedContainer.setVisibility(VISIBLE);
		} else {
			closedContainer.setVisibility(GONE);
		}
	}

	public void setProgressVisible(boolean visible) {
		if (visible) {
			progressContainer.setVisibility(VISIBLE);
		} else {
			progressContainer.setVisibility(GONE);
		}
	}

	/**
	 * countryCode must be non-null, because equals is called on it; email is not read by this
	 * method.
	 */
	public void validate(ValidAddressCallback validAddressCallback, String email, String countryCode) {
		String firstName = ((CustomEditText)findViewById(R.id.address_input_first_name)).getText().toString();
		String lastName = ((CustomEditText)findViewById(R.id.address_input_last_name)).getText().toString();
		String line1 = ((CustomEditText)findViewById(R.id.address_input_address_1)).getText().toString();
		String line2 = ((CustomEditText)findViewById(R.id.address_input_address_2)).getText().toString();
		String city = ((CustomEditText)findViewById(R.id.address_input_town)).getText().toString();
		String county = ((CustomEditText)findViewById(R.id.address_input_county)).getText().toString();
		// If we have no county field, it may be because we have the Irish county
		// spinner instead
		if (countryCode.equals("ie") && (county == null || county.equals(""))) {
			// Only reached for "ie" when the county text field is empty.
			Spinner countyView = findViewById(R.id.address_input_county_spinner);
			// Position 0 is skipped, so leaving the spinner on its first entry passes an empty
			// county on to the validator.
			if (countyView.getSelectedItemPosition() != 0) {
				// The cast requires the spinner's item views to be CustomTextView; a null selected
				// view also leaves county empty.
				CustomTextView view = (CustomTextView) countyView.getSelectedView();
				if (view != null) {
					county = view.getText().toString();
				}
			}
		}
		String postcode = ((CustomEditText)findViewById(R.id.address_input_postcode)).getText().toString();
		validate(validAddressCallback, firstName, lastName, line1, line2, city, county, postcode, countryCode);
	}

	/** Checks an address read from another form (the checkout's delivery card) by the same rules, with the same messages. */
	public void validate(ValidAddressCallback validAddressCallback, String firstName, String lastName, String line1,
						 String line2, String city, String county, String postcode, String countryCode) {
        // Reset so that a result from an earlier call is not reported again when this run triggers
        // no listener.
        message = null;
        fieldName = null;

        // Each listener method overwrites both fields, so when several fire in one run the last
        // one called decides what is reported; for example, if onTownEmpty and then
        // onPostcodeEmpty fire, the callback gets the postcode message and "postcode".
        AddressValidator validator = new AddressValidator(
                new AddressErrorListener() {
                    @Override
                    public void onCountyInvalid() {
                        message = loadMessage(103);
                        fieldName = "county";
                    }

                    @Override
                    public void onAddressLine2TooLong() {
                        message = loadMessage(52);
                        fieldName = "address_2";
                    }

                    @Override
                    public void onTownEmpty() {
                        message = loadMessage(50);
                        fieldName = "town";
                    }

                    @Override
                    public void onPostcodeInvalid() {
                        message = loadMessage(59);
                        fieldName = "postcode";
                    }

                    @Override
                    public void onAddressLine1TooLong() {
                        message = loadMessage(52);
                        fieldName = "address_1";
                    }

                    @Override
                    public void onAddressLine1Empty() {
                        message = loadMessage(48);
                        fieldName = "address_1";
                    }

                    @Override
                    public void onPostcodeEmpty() {
                        message = loadMessage(46);
                        fieldName = "postcode";
                    }

                    @Override
                    public void onPostcodeFormatInvalid() {
                        message = loadMessage(59);
                        fieldName = "postcode";
                    }

                    @Override
                    public void onCountyEmpty() {
                        message = loadMessage(51);
                        fieldName = "county";
                    }

                    // isValid writes nothing, so it never changes what is reported.
                    @Override
                    public void isValid() {

                    }
                },
                new ValidationListener() {
                    @Override
                    public void onEmpty() {
                        message = loadMessage(39);
                        fieldName = "first_name";
                    }

                    @Override
                    public void onValid() {
                        message = loadMessage(107);
                        fieldName = "first_name";
                    }

                    @Override
                    public void onTooLong() {
                        message = loadMessage(101);
                        fieldName = "first_name";
                    }

                    @Override
                    public void isValid() {

                    }
                },
                new AltValidationListener() {
                    // The last-name listener follows the first-name one, with its own message ids
                    // and the "last_name" field.
                    @Override
                    public void onValid() {
                        message = loadMessage(108);
                        fieldName = "last_name";
                    }

                    @Override
                    public void onEmpty() {
                        message = loadMessage(69);
                        fieldName = "last_name";
                    }

                    @Override
                    public void onTooLong() {
                        message = loadMessage(102);
                        fieldName = "last_name";
                    }

                    @Override
                    public void isValid() {

                    }
                }
        );

        // Listeners must fire during this call, because the callback runs as soon as it returns;
        // any listener call made later is not reported.
        validator.validate(firstName, lastName, line1, line2, city, county, postcode, countryCode);
        // A null message and field here mean that no listener method recording a result ran during
        // validate.
        validAddressCallback.onValidationResult(message, fieldName);

    }
}
