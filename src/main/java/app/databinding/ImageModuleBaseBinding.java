/*
 * Holds the single image view of an image module layout and the protected model slot that
 * ImageModuleBinding assigns in setViewModel and reads when binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.home.tab.module.image.ImageModuleViewModel;

public abstract class ImageModuleBaseBinding extends ViewDataBinding {
    public final ImageView imageView;
    protected ImageModuleViewModel mViewModel;

    protected ImageModuleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

}
