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
        compatDelegate.delegate = AppCompatDelegate.g(activity, null);
        return  compatDelegate;
    }

    /**
     * @see AppCompatDelegate#d(View, ViewGroup.LayoutParams)
     */
    void addContentView(View v, ViewGroup.LayoutParams lp)
    {
        delegate.d(v, lp);
    }
    /**
     * @see AppCompatDelegate#l()
     */
    MenuInflater getMenuInflater()
    {
        return delegate.l();
    }
    /**
     * @see AppCompatDelegate#m()
     */
    androidx.appcompat.app.ActionBar getSupportActionBar()
    {
        return delegate.m();
    }


    /**
     * @see AppCompatDelegate#o()
     */
    void onDestroy()
    {
        delegate.o();
    }
    /**
     * @see AppCompatDelegate#p(Configuration newConfig)
     */
    void onConfigurationChanged(Configuration newConfig)
    {
        delegate.p(newConfig);
    }

    /**
     * @see AppCompatDelegate#q(Bundle)
     */
    void onCreate(Bundle arg0)
    {

        if(delegate != null) {
            delegate.n();
            delegate.q(arg0);
        }
    }

    /**
     * @see AppCompatDelegate#r()
     */
    void onStart()
    {
        delegate.r();
    }

    /**
     * @see AppCompatDelegate#s(Bundle)
     */
    void onSaveInstanceState(Bundle outState)
    {
        delegate.s(outState);
    }

    /**
     * @see AppCompatDelegate#t()
     */
    void onStop()
    {
        delegate.t();
    }

    /**
     * @see AppCompatDelegate#w()
     */
    void onPostResume()
    {
        delegate.w();
    }

    void setContentViewId(int resId)
    {
        delegate.B(resId);
    }
    /**
     * @see AppCompatDelegate#C(View)
     */
    void setContentView(View v)
    {
        delegate.C(v);
    }

    /**
     * @see AppCompatDelegate#D(View, ViewGroup.LayoutParams)
     */
    void setContentViewWithParams(View v, ViewGroup.LayoutParams lp)
    {
        delegate.D(v, lp);
    }

    /**
     * @see AppCompatDelegate#G(CharSequence)
     */
    void setTitle(CharSequence title)
    {
        delegate.G(title);
    }
}
