/*
 * Wraps an AppCompatDelegate created for an activity and forwards lifecycle, content-view, menu,
 * action-bar and title calls to it unchanged. The owning activity should relay its own callbacks
 * here in normal lifecycle order, with onCreate first, so the view factory is installed before any
 * content view is inflated. Only onCreate checks for a missing delegate. Every other method uses
 * it directly, so instances must come from create.
 */
package app.compat;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;

class CompatDelegate {

    private AppCompatDelegate delegate;
    static CompatDelegate create(Activity activity) {
        CompatDelegate compatDelegate =  new CompatDelegate();
        // A null callback is passed, so the AppCompat delegate has no callback object on this
        // wrapper to report action-mode events to.
        compatDelegate.delegate = AppCompatDelegate.create(activity, null);
        return  compatDelegate;
    }

    /**
     * @see AppCompatDelegate#d(View, ViewGroup.LayoutParams)
     */
    void addContentView(View v, ViewGroup.LayoutParams lp)
    {
        delegate.addContentView(v, lp);
    }
    /**
     * @see AppCompatDelegate#l()
     */
    MenuInflater getMenuInflater()
    {
        return delegate.getMenuInflater();
    }
    /**
     * @see AppCompatDelegate#m()
     */
    androidx.appcompat.app.ActionBar getSupportActionBar()
    {
        return delegate.getSupportActionBar();
    }


    /**
     * @see AppCompatDelegate#o()
     */
    void onDestroy()
    {
        delegate.onDestroy();
    }
    /**
     * @see AppCompatDelegate#p(Configuration newConfig)
     */
    void onConfigurationChanged(Configuration newConfig)
    {
        delegate.onConfigurationChanged(newConfig);
    }

    /**
     * @see AppCompatDelegate#q(Bundle)
     */
    void onCreate(Bundle arg0)
    {

        if(delegate != null) {
            // installViewFactory has to run before delegate.onCreate and before any layout is
            // inflated, so AppCompat can supply its own widget versions. It has no effect if the
            // activity's inflater already has a factory.
            delegate.installViewFactory();
            delegate.onCreate(arg0);
        }
    }

    /**
     * @see AppCompatDelegate#r()
     */
    void onStart()
    {
        delegate.onStart();
    }

    /**
     * @see AppCompatDelegate#s(Bundle)
     */
    void onSaveInstanceState(Bundle outState)
    {
        delegate.onSaveInstanceState(outState);
    }

    /**
     * @see AppCompatDelegate#t()
     */
    void onStop()
    {
        delegate.onStop();
    }

    /**
     * @see AppCompatDelegate#w()
     */
    void onPostResume()
    {
        delegate.onPostResume();
    }

    /**
     * Takes a layout resource id, which the delegate inflates into its own content parent. The
     * other setContentView variants take a ready-made view.
     */
    void setContentViewId(int resId)
    {
        delegate.setContentView(resId);
    }
    /**
     * @see AppCompatDelegate#C(View)
     */
    void setContentView(View v)
    {
        delegate.setContentView(v);
    }

    /**
     * @see AppCompatDelegate#D(View, ViewGroup.LayoutParams)
     */
    void setContentViewWithParams(View v, ViewGroup.LayoutParams lp)
    {
        delegate.setContentView(v, lp);
    }

    /**
     * @see AppCompatDelegate#G(CharSequence)
     */
    void setTitle(CharSequence title)
    {
        delegate.setTitle(title);
    }
}
