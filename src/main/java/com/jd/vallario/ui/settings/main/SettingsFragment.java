package com.jd.vallario.ui.settings.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jd.vallario.ui.list.SettingsListAdapter;
import com.scotts.menswear.R;

import java.util.Arrays;

/**
 * The settings list: the open-source licences (position 0) and the shopping country (position 1); a tap puts the
 * chosen page on top in the settings container (see {@link SettingsItemClickListener}).
 */
public class SettingsFragment extends Fragment {

    /** The manager the chosen pages are put in with: the one of the hosting activity. */
    FragmentManager activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    /**
     * Builds the list; the order of its two labels must match the positions handled in
     * SettingsItemClickListener.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The manager that added this fragment, which is the activity's; the click listener reads
        // this field at tap time, so it is set before the listener is attached.
        activity = getParentFragmentManager();
        ListView list = view.findViewById(R.id.settings_list);
        list.setAdapter(new SettingsListAdapter(requireActivity(), R.layout.settings_list_item,
                Arrays.asList(getString(R.string.settings_licences), getString(R.string.settings_country))));
        list.setOnItemClickListener(new SettingsItemClickListener(this));
    }
}
