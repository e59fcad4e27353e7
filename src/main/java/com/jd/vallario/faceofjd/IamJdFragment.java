package com.jd.vallario.faceofjd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.scotts.menswear.R;

import app.campaign.CampaignManager;
import app.databinding.IamJdBinding;
import ui.listeners.IamJdViewModel;

/**
 * The Face of JD campaign home, bound through {@link IamJdBinding}: the entrants the campaign has (a tap opens a
 * profile), Enter now (the entrants by region) and Join the campaign (the entrants search, to vote).
 */
public class IamJdFragment extends Fragment implements IamJdViewModel {

    private IamJdBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_iam_jd, container, false);
        binding.setViewModel(this);
        // Applies the view model now instead of on the next frame.
        binding.executePendingBindings();
        binding.profileGridView.setOnItemClickListener((parent, view, position, id) ->
                ((FaceJDActivity) requireActivity()).openProfile((app.campaign.CampaignEntry) parent.getItemAtPosition(position)));
        // Fills the grid from what CampaignManager already holds, e.g. when coming back from the
        // search.
        showEntries();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Dropped with the view, so showEntries called while this fragment is on the back stack
        // does nothing.
        binding = null;
        super.onDestroyView();
    }

    /** The campaign's entrants as last loaded. */
    void showEntries() {
        if (binding != null) {
            binding.profileGridView.setAdapter(new FaceJDActivity.EntryGridAdapter(CampaignManager.getInstance().getEntries()));
        }
    }

    @Override
    public void onEnterNowClick(View view) {
        ((FaceJDActivity) requireActivity()).openSearch(true);
    }

    @Override
    public void onJoinCampaignClick(View view) {
        ((FaceJDActivity) requireActivity()).openSearch(false);
    }
}
