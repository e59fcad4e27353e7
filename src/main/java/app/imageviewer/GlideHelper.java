/*
 * Static shortcuts that get Glide's request manager for an activity, context, fragment or fragment
 * activity and cast it to GlideRequestManager. Each cast throws ClassCastException unless Glide
 * returns that subtype.
 */
package app.imageviewer;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class GlideHelper {

    public static GlideRequestManager withActivity(Activity activity) {
        return (GlideRequestManager) Glide.with(activity);
    }

    public static GlideRequestManager withContext(Context context) {
        return (GlideRequestManager) Glide.with(context);
    }

    public static GlideRequestManager withFragment(Fragment fragment) {
        return (GlideRequestManager) Glide.with(fragment);
    }

    public static GlideRequestManager withFragmentActivity(FragmentActivity activity) {
        return (GlideRequestManager) Glide.with(activity);
    }
}
