package com.jd.vallario.faceofjd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import com.scotts.menswear.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.campaign.CampaignEntry;
import app.campaign.CampaignManager;
import app.campaign.EntryManager;
import app.databinding.IamJdSearchBaseBinding;
import app.listeners.EntryListener;
import error.HttpErrorInfo;
import ui.listeners.InfiniteScrollFragment;

/**
 * The Face of JD entries search through {@link EntryManager}: the entrants whose name or location holds the typed term,
 * bound through {@link app.databinding.IamJdSearchBinding}, or, by region, within the region chosen among the
 * campaign's entrants' locations ({@link app.databinding.IamJdRegionSearchBinding}). A tap opens a profile.
 */
public class IamJdSearchFragment extends InfiniteScrollFragment implements EntryListener {

    private static final String ARG_BY_REGION = "byRegion";

    private IamJdSearchBaseBinding binding;
    private String region;

    public static IamJdSearchFragment newInstance(boolean byRegion) {
        IamJdSearchFragment fragment = new IamJdSearchFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_BY_REGION, byRegion);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean byRegion = requireArguments().getBoolean(ARG_BY_REGION);
        binding = DataBindingUtil.inflate(inflater, byRegion ? R.layout.fragment_iam_jd_region_search
                : R.layout.fragment_iam_jd_search, container, false);
        binding.setSearchModel(this);
        binding.iamJdProfileGridview.setOnItemClickListener((parent, view, position, id) ->
                ((FaceJDActivity) requireActivity()).openProfile((CampaignEntry) parent.getItemAtPosition(position)));
        binding.search.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return true;
        });
        binding.searchButton.setOnClickListener(v -> search());
        if (binding.iamJdFilterByRegion != null) {
            List<String> regions = regions();
            binding.iamJdFilterByRegion.setAdapter(new ArrayAdapter<>(requireContext(),
                    android.R.layout.simple_spinner_dropdown_item, regions));
            binding.iamJdFilterByRegion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String chosen = position == 0 ? null : regions.get(position);
                    if (!Objects.equals(chosen, region)) {
                        region = chosen;
                        search();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        search();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    /** All regions, then each location of the campaign's entrants once. */
    private List<String> regions() {
        List<String> regions = new ArrayList<>();
        regions.add(getString(R.string.iam_jd_all_regions));
        List<CampaignEntry> entries = CampaignManager.getInstance().getEntries();
        if (entries != null) {
            for (CampaignEntry entry : entries) {
                if (entry.getLocation() != null && !regions.contains(entry.getLocation())) {
                    regions.add(entry.getLocation());
                }
            }
        }
        return regions;
    }

    /** A new search from its first page. */
    private void search() {
        EntryManager.getInstance().resetEntries();
        setLastPage(false);
        loadNextPage();
    }

    @Override
    protected void loadNextPage() {
        setLoading(true);
        binding.iamJdLoadingContainer.setVisibility(View.VISIBLE);
        String term = binding.search.getText().toString().trim();
        EntryManager.getInstance().search(this, null, null, null, term.isEmpty() ? null : term, region, null);
    }

    @Override
    public void onEntriesLoaded(boolean success, HttpErrorInfo error, JSONObject json) {
        setLoading(false);
        if (binding == null) {
            return;
        }
        binding.iamJdLoadingContainer.setVisibility(View.GONE);
        if (!success) {
            binding.iamJdEntriesCount.setText(R.string.face_of_jd_error);
            return;
        }
        EntryManager entries = EntryManager.getInstance();
        setLastPage(!entries.hasMoreEntries());
        binding.iamJdEntriesCount.setText(getString(R.string.iam_jd_entries_count, entries.getTotalCount()));
        binding.iamJdProfileGridview.setAdapter(new FaceJDActivity.EntryGridAdapter(entries.getEntries()));
    }
}
