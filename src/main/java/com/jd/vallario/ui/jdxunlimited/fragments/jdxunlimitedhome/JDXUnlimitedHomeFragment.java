/*
 * Shows the home page's status text and two buttons, and exposes the view methods its presenter
 * calls to switch between the join prompt, incomplete profile and member states. Clicks go through
 * the two listener classes to the presenter. Loading changes are forwarded to the host through
 * JDXActivityListener, and openHome hands control back to the hosting activity's onApply. Every
 * view method passes through onMain, so answers from other threads touch views on the main thread.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedhome;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jd.vallario.ui.jdxunlimited.activity.JDXActivityListener;
import com.jd.vallario.ui.jdxunlimited.activity.JDXUnlimitedActivity;
import com.scotts.menswear.R;

/** The membership home: the signed-in customer's JDX Unlimited status, "apply now" and "maybe later". */
public class JDXUnlimitedHomeFragment extends Fragment implements JDXUnlimitedHomeContract$View {

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    /**
     * Package-private so the click listeners in this package can reach it. It is set through
     * setPresenter before the view is created.
     */
    JDXUnlimitedHomeContract$Presenter presenter;
    private JDXActivityListener activityListener;
    private TextView statusText;
    private Button applyButton;
    private Button laterButton;

    @Override
    public void setPresenter(JDXUnlimitedHomeContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Hosts that don't implement the listener leave activityListener null, and setLoading then
        // does nothing.
        if (context instanceof JDXActivityListener) {
            activityListener = (JDXActivityListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_jdx_unlimited_home, container, false);
        statusText = root.findViewById(R.id.jdx_home_status);
        applyButton = root.findViewById(R.id.apply_now_button);
        laterButton = root.findViewById(R.id.maybe_later_button);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // presenter must already be set here. The activity attaches one before it commits a new
        // home, and in its own onCreate for a restored one.
        applyButton.setOnClickListener(new JDXUnlimitedApplyClickListener(this));
        laterButton.setOnClickListener(new JDXUnlimitedMaybeLaterClickListener(this));
        // The join prompt shows until the presenter's answer to loadUser replaces it.
        statusText.setText(R.string.jdx_unlimited_join_prompt);
        presenter.loadUser(requireContext());
    }

    @Override
    public void showIncompleteProfile() {
        onMain(() -> {
            // Calling setLoading inside the posted action is fine: on the main thread, its own
            // onMain runs it synchronously.
            setLoading(false);
            statusText.setText(R.string.jdx_unlimited_incomplete_profile);
            applyButton.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void openHome() {
        onMain(() -> {
            // Only the membership activity has onApply; under any other host the call does
            // nothing.
            if (getActivity() instanceof JDXUnlimitedActivity) {
                ((JDXUnlimitedActivity) getActivity()).onApply();
            }
        });
    }

    @Override
    public void showRegistrationPrompt() {
        onMain(() -> {
            statusText.setText(R.string.jdx_unlimited_join_prompt);
            applyButton.setVisibility(View.VISIBLE);
            laterButton.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void setLoading(boolean isLoading) {
        onMain(() -> {
            if (activityListener != null) {
                activityListener.onLoadingChanged(isLoading);
            }
        });
    }

    @Override
    public void showVerifiedState() {
        onMain(() -> {
            statusText.setText(R.string.jdx_unlimited_member);
            // Both buttons are hidden because a member has nothing to apply for.
            applyButton.setVisibility(View.GONE);
            laterButton.setVisibility(View.GONE);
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
