/*
 * Hosts the Face of JD screens and passes itself to CampaignManager as the callback. loadEntries
 * shows the spinner and asks for the entrants, and every callback ends the loading state through
 * requestDone. A successful entry load refreshes the home and, when it is open, the profile, each
 * found by the class-name tag it was added with. A successful vote reloads the entrants. The home
 * reaches back through openProfile and openSearch, and EntryGridAdapter renders the entrants in
 * the home's grid.
 */
package com.jd.vallario.faceofjd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.scotts.menswear.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.campaign.CampaignEntry;
import app.campaign.CampaignManager;
import app.campaigncallback.CampaignCallback;
import error.HttpErrorInfo;
import ui.listeners.ProfilePresenter;

/**
 * Face of JD: the casting campaign's home ({@link IamJdFragment}: its entrants, loaded through the CampaignManager, with
 * Enter now and Join the campaign, which open the entries search by region or by name, {@link IamJdSearchFragment}); a
 * tap on an entrant opens their profile ({@link ProfilePresenter}), whose vote button votes for them here.
 */
public class FaceJDActivity extends AppCompatActivity implements CampaignCallback {

    private View progress;
    private TextView messageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_jd);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.face_of_jd_title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
        progress = findViewById(R.id.progressSpinner);
        messageText = findViewById(R.id.face_of_jd_message);
        // After a recreation the FragmentManager restores the home itself, so adding it again
        // would stack a second one; commitNow makes it findable by its tag at once.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_frame, new IamJdFragment(), IamJdFragment.class.getName())
                    .commitNow();
        }
        // Runs on every creation, recreations included, so the entrants are fetched afresh each
        // time.
        loadEntries();
    }

    void loadEntries() {
        progress.setVisibility(View.VISIBLE);
        // Hides any earlier error or status text, so that only the answer to this request shows.
        messageText.setVisibility(View.GONE);
        CampaignManager.getInstance().fetchEntries(this);
    }

    private void showMessage(String message) {
        messageText.setText(message);
        messageText.setVisibility(View.VISIBLE);
    }

    /** Ends the loading state; a failed request shows why. Answers whether it succeeded. */
    private boolean requestDone(boolean success, HttpErrorInfo error) {
        // Every callback passes through here, so the spinner hides whichever request finished;
        // every failure shows the same text, whatever the error holds.
        progress.setVisibility(View.GONE);
        if (!success) {
            showMessage(getString(R.string.face_of_jd_error));
        }
        return success;
    }

    @Override
    public void onEntriesLoaded(boolean success, HttpErrorInfo error, JSONObject json) {
        if (requestDone(success, error)) {
            List<CampaignEntry> entries = CampaignManager.getInstance().getEntries();
            Fragment home = getSupportFragmentManager().findFragmentByTag(IamJdFragment.class.getName());
            if (home instanceof IamJdFragment) {
                ((IamJdFragment) home).showEntries();
            }
            // Found only while the profile is added under this tag; otherwise the refresh is
            // skipped.
            Fragment profile = getSupportFragmentManager().findFragmentByTag(ProfilePresenter.class.getName());
            if (profile instanceof ProfilePresenter) {
                ((ProfilePresenter) profile).refresh();
            }
            // A null or empty list still counts as success; the message appears after the grid has
            // been refreshed.
            if (entries == null || entries.isEmpty()) {
                showMessage(getString(R.string.face_of_jd_no_entries));
            }
        }
    }

    @Override
    public void onVoted(boolean success, HttpErrorInfo error, JSONObject json) {
        if (requestDone(success, error)) {
            // loadEntries hides the message, so it must run before the voted text is shown, or the
            // text would vanish at once.
            loadEntries();
            showMessage(getString(R.string.face_of_jd_voted));
        }
    }

    @Override
    public void onConfigLoaded(boolean success, HttpErrorInfo error, JSONObject json) {
        requestDone(success, error);
    }

    @Override
    public void onMyEntryLoaded(boolean success, CampaignEntry entry, HttpErrorInfo error, JSONObject json) {
        requestDone(success, error);
    }

    @Override
    public void onMediaUploaded(boolean success, HttpErrorInfo error, JSONObject json) {
        requestDone(success, error);
    }

    @Override
    public void onMediaUploadFailed(boolean success, HttpErrorInfo error, JSONObject json) {
        // Counts as a failure, whatever the success flag says.
        requestDone(false, error);
    }

    @Override
    public void onEntrySubmitted(boolean success, HttpErrorInfo error, JSONObject json) {
        requestDone(success, error);
    }

    @Override
    public void onEntryDeleted(boolean success, HttpErrorInfo error, JSONObject json) {
        requestDone(success, error);
    }

    @Override
    public void onEntryUpdated(boolean success, HttpErrorInfo error, JSONObject json) {
        requestDone(success, error);
    }

    /** The entrant's profile, over the list (back closes it). */
    void openProfile(CampaignEntry entry) {
        // Added over the whole content view rather than replacing the home, so the list stays
        // beneath it; the tag lets onEntriesLoaded refresh it.
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ProfilePresenter.newInstance(entry.getEntryId()), ProfilePresenter.class.getName())
                .addToBackStack(null)
                .commit();
    }

    /** The entries search in place of the home (back returns to it): by region too, or by name only. */
    void openSearch(boolean byRegion) {
        // Replaces the home, so back brings the home back, and it rebuilds its grid in
        // onCreateView.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, IamJdSearchFragment.newInstance(byRegion))
                .addToBackStack(null)
                .commit();
    }

    /** The entrants of a grid, one a cell: name and age, location, votes. */
    static class EntryGridAdapter extends BaseAdapter {
        /**
         * A copy of its own, so later changes to the manager's list do not alter the count the
         * grid was laid out with.
         */
        private final List<CampaignEntry> entries;

        EntryGridAdapter(List<CampaignEntry> entries) {
            // A null list gives an empty grid.
            this.entries = entries != null ? new ArrayList<>(entries) : new ArrayList<>();
        }

        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public CampaignEntry getItem(int position) {
            return entries.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, because no stable id is kept.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused; only a new one is inflated.
            View cell = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.face_of_jd_entry_item, parent, false);
            // String.valueOf keeps null fields printable as null; an age of 21 is passed to the
            // name-and-age text as the string 21, and the location is followed by a dot separator
            // and the vote-count text.
            CampaignEntry entry = entries.get(position);
            ((TextView) cell.findViewById(R.id.face_of_jd_entry_name)).setText(parent.getContext().getString(
                    R.string.iam_jd_profile_name_age, String.valueOf(entry.getName()), String.valueOf(entry.getAge())));
            ((TextView) cell.findViewById(R.id.face_of_jd_entry_details)).setText(String.valueOf(entry.getLocation()) + " · "
                    + parent.getContext().getString(R.string.iam_jd_profile_vote_count, entry.getVoteCount()));
            return cell;
        }
    }
}
