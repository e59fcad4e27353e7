/*
 * Holds public references to the forty views of an address form: country and address spinners, a
 * postcode lookup, a predictive input, editable name and address fields, text views named as saved
 * copies of them, action buttons and a progress container. No view model or variable is declared.
 * A subclass finds the views and passes them to the constructor, which only stores them. Callers
 * read and drive the views directly through these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.util.CustomAutoCompleteTextView;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomEditText;
import com.jd.vallario.util.CustomTextView;

public abstract class DeliveryAddressBinding extends ViewDataBinding {
  public final CustomEditText address1Input;

  public final CustomTextView address1Saved;

  public final CustomEditText address2Input;

  public final CustomTextView address2Saved;

  public final Spinner addressSpinner;

  public final LinearLayout addressSpinnerBorderContainer;

  public final LinearLayout addressSpinnerContainer;

  public final CustomButton addressLookupButton;

  public final CustomTextView countrySaved;

  public final Spinner countrySpinner;

  public final LinearLayout countrySpinnerContainer;

  public final CustomTextView countySaved;

  public final CustomEditText lastName;

  public final CustomEditText lookupPostcode;

  public final CustomButton manualButton;

  public final RelativeLayout manualButtonContainer;

  public final CustomButton newButton;

  public final RelativeLayout newButtonContainer;

  public final LinearLayout predictiveContainer;

  public final CustomAutoCompleteTextView predictiveInput;

  public final CustomButton predictiveInputManualButton;

  public final RelativeLayout postcodeContainer;

  public final CustomTextView postcodeSaved;

  public final RelativeLayout postcodeLookup;

  public final RelativeLayout postcodeLookupContainer;

  public final RelativeLayout postcodeLookupExtra;

  public final CustomButton clearButton;

  public final LinearLayout closedContainer;

  public final CustomButton closedEditButton;

  public final CardView rootCard;

  public final CustomButton continueButton;

  public final CustomEditText county;

  public final LinearLayout editContainer;

  public final CustomEditText firstName;

  public final CustomTextView nameSaved;

  public final CustomEditText postcode;

  public final FrameLayout progressContainer;

  public final CustomEditText town;

  public final CustomTextView townSaved;

  public final CustomTextView spinnerTitle;

  /**
   * Views are taken by position in this parameter order, which differs from the field order. There
   * are eight CustomEditText, eight CustomTextView and seven CustomButton parameters, so a
   * misordered argument of the same type still compiles and wires the wrong view.
   */
  protected DeliveryAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout postcodeContainer, Spinner countrySpinner, LinearLayout countrySpinnerContainer,
        CustomButton addressLookupButton, CustomEditText lookupPostcode, CustomButton manualButton,
        RelativeLayout manualButtonContainer, CustomButton newButton, RelativeLayout newButtonContainer,
        LinearLayout predictiveContainer, CustomAutoCompleteTextView predictiveInput,
        CustomButton predictiveInputManualButton, Spinner addressSpinner, LinearLayout addressSpinnerBorderContainer,
        LinearLayout addressSpinnerContainer, CustomTextView spinnerTitle, RelativeLayout postcodeLookup,
        RelativeLayout postcodeLookupContainer, RelativeLayout postcodeLookupExtra, CustomEditText address1Input,
        CustomTextView address1Saved, CustomEditText address2Input, CustomTextView address2Saved,
        CustomTextView countrySaved, CustomTextView countySaved, CustomEditText lastName,
        CustomTextView postcodeSaved, CustomTextView townSaved, CustomButton clearButton,
        LinearLayout closedContainer, CustomButton closedEditButton, CardView rootCard,
        CustomButton continueButton, CustomEditText county, LinearLayout editContainer, CustomEditText firstName,
        CustomTextView nameSaved, CustomEditText postcode, FrameLayout progressContainer, CustomEditText town) {
    // _localFieldCount is the number of observable slots the subclass will register;
    // DeliveryAddressBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.address1Input = address1Input;
    this.address1Saved = address1Saved;
    this.address2Input = address2Input;
    this.address2Saved = address2Saved;
    this.addressSpinner = addressSpinner;
    this.addressSpinnerBorderContainer = addressSpinnerBorderContainer;
    this.addressSpinnerContainer = addressSpinnerContainer;
    this.addressLookupButton = addressLookupButton;
    this.countrySaved = countrySaved;
    this.countrySpinner = countrySpinner;
    this.countrySpinnerContainer = countrySpinnerContainer;
    this.countySaved = countySaved;
    this.lastName = lastName;
    this.lookupPostcode = lookupPostcode;
    this.manualButton = manualButton;
    this.manualButtonContainer = manualButtonContainer;
    this.newButton = newButton;
    this.newButtonContainer = newButtonContainer;
    this.predictiveContainer = predictiveContainer;
    this.predictiveInput = predictiveInput;
    this.predictiveInputManualButton = predictiveInputManualButton;
    this.postcodeContainer = postcodeContainer;
    this.postcodeSaved = postcodeSaved;
    this.postcodeLookup = postcodeLookup;
    this.postcodeLookupContainer = postcodeLookupContainer;
    this.postcodeLookupExtra = postcodeLookupExtra;
    this.clearButton = clearButton;
    this.closedContainer = closedContainer;
    this.closedEditButton = closedEditButton;
    this.rootCard = rootCard;
    this.continueButton = continueButton;
    this.county = county;
    this.editContainer = editContainer;
    this.firstName = firstName;
    this.nameSaved = nameSaved;
    this.postcode = postcode;
    this.progressContainer = progressContainer;
    this.town = town;
    this.townSaved = townSaved;
    this.spinnerTitle = spinnerTitle;
  }
}
