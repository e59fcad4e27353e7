/*
 * Displays one HTML info page, chosen by a content key passed in the fragment's arguments. The
 * fragment builds its presenter in onCreate, hands it the key, and asks it to load once the views
 * exist. The presenter answers through showProgress, showError and showContent, each applied on
 * the main thread. The content and error views replace each other, so after an answer only one of
 * them is visible.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedinfopage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.logging.AppNetworkStatus;
import app.nav.NavCache;
import app.nav.NavRemoteSource;

import com.scotts.menswear.R;

/** An info page of the membership (content from the nav info pages, by its key). */
public class JDXUnlimitedInfoFragment extends Fragment implements JDXUnlimitedInfoContract$View {

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    /**
     * Bundle key under which newInstance stores the content key and onCreate reads it back.
     */
    private static final String ARG_CONTENT_KEY = "contentKey";

    private JDXUnlimitedInfoContract$Presenter presenter;
    private TextView contentText;
    private TextView errorText;
    private ImageView errorImage;
    private ProgressBar progress;

    /**
     * Arguments survive recreation, so a restored fragment finds the same key again.
     */
    public static JDXUnlimitedInfoFragment newInstance(String contentKey) {
        JDXUnlimitedInfoFragment fragment = new JDXUnlimitedInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CONTENT_KEY, contentKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter object is not kept here. The field is assigned only via setPresenter, and
        // setContentKey on the next line depends on that. requireArguments throws if the fragment
        // was created without newInstance.
        new JDXUnlimitedInfoPresenter(this, NavCache.getInstance(NavRemoteSource.getInstance(null)));
        presenter.setContentKey(requireArguments().getString(ARG_CONTENT_KEY));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_jdx_unlimited_info, container, false);
        contentText = root.findViewById(R.id.jdx_info_content);
        errorText = root.findViewById(R.id.jdx_info_error);
        errorImage = root.findViewById(R.id.jdx_info_error_image);
        progress = root.findViewById(R.id.progress_bar);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading waits for onViewCreated so that every view the answers touch has been found. A
        // new AppNetworkStatus wraps this context for the presenter.
        presenter.loadInfo(new AppNetworkStatus(requireContext()));
    }

    @Override
    public void setPresenter(JDXUnlimitedInfoContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(boolean show) {
        onMain(() -> {
            progress.setVisibility(show ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void showError(boolean containErrorImage) {
        onMain(() -> {
            contentText.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
            // containErrorImage decides whether the image shows along with the error text.
            errorImage.setVisibility(containErrorImage ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void showContent(String content) {
        onMain(() -> {
            errorText.setVisibility(View.GONE);
            errorImage.setVisibility(View.GONE);
            // FROM_HTML_MODE_LEGACY separates block elements with blank lines. The link movement
            // method makes links in the content clickable.
            contentText.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
            contentText.setVisibility(View.VISIBLE);
        });
    }

    /** Presenter callbacks may arrive on the network thread; the views are touched on the main thread. */
    private void onMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainThread.post(action);
        }
    }
}
