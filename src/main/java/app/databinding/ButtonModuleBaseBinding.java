/*
 * Abstract binding base that holds direct references to a button container and its two text views,
 * each handed in once by a subclass constructor, plus a protected view model slot that this class
 * never sets.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.home.tab.module.button.ButtonModuleViewModel;
import com.jd.vallario.util.CustomTextView;

public abstract class ButtonModuleBaseBinding extends ViewDataBinding {

    public final CustomTextView secondaryText;
    public final LinearLayout buttonContainer;
    public final CustomTextView primaryText;
    protected ButtonModuleViewModel mViewModel;

    protected ButtonModuleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CustomTextView secondaryText, LinearLayout buttonContainer, CustomTextView primaryText) {
        // The local field count sizes the base class's table of watched observables.
        super(_bindingComponent, _root, _localFieldCount);
        this.secondaryText = secondaryText;
        this.buttonContainer = buttonContainer;
        this.primaryText = primaryText;
    }
}
