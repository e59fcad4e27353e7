package com.jd.vallario.faceofjd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
 * Face of JD: the casting campaign's entrants (name, age, location, votes), loaded through the CampaignManager; a tap
 * on an entrant opens their profile ({@link ProfilePresenter}), whose vote button votes for them here.
 */
public class FaceJDActivity extends AppCompatActivity implements CampaignCallback {

    private final List<CampaignEntry> entries = new ArrayList<>();
    private View progress;
    private TextView messageText;
    private RecyclerView entryList;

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
        entryList = findViewById(R.id.recyclerview);
        entryList.setLayoutManager(new LinearLayoutManager(this));
        entryList.setAdapter(new EntryAdapter());
        loadEntries();
    }

    void loadEntries() {
        progress.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.GONE);
        CampaignManager.getInstance().fetchEntries(this);
    }

    private void showMessage(String message) {
        messageText.setText(message);
        messageText.setVisibility(View.VISIBLE);
    }

    /** Ends the loading state; a failed request shows why. Answers whether it succeeded. */
    private boolean requestDone(boolean success, HttpErrorInfo error) {
        progress.setVisibility(View.GONE);
        if (!success) {
            showMessage(getString(R.string.face_of_jd_error));
        }
        return success;
    }

    @Override
    public void onEntriesLoaded(boolean success, HttpErrorInfo error, JSONObject json) {
        if (requestDone(success, error)) {
            entries.clear();
            List<CampaignEntry> loaded = CampaignManager.getInstance().getEntries();
            if (loaded != null) {
                entries.addAll(loaded);
            }
            entryList.getAdapter().notifyDataSetChanged();
            Fragment profile = getSupportFragmentManager().findFragmentByTag(ProfilePresenter.class.getName());
            if (profile instanceof ProfilePresenter) {
                ((ProfilePresenter) profile).refresh();
            }
            if (entries.isEmpty()) {
                showMessage(getString(R.string.face_of_jd_no_entries));
            }
        }
    }

    @Override
    public void onVoted(boolean success, HttpErrorInfo error, JSONObject json) {
        if (requestDone(success, error)) {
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
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ProfilePresenter.newInstance(entry.getEntryId()), ProfilePresenter.class.getName())
                .addToBackStack(null)
                .commit();
    }

    /** One entrant a row: name and age, location, votes. */
    private class EntryAdapter extends RecyclerView.Adapter<EntryAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView details;

            Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.face_of_jd_entry_name);
                details = itemView.findViewById(R.id.face_of_jd_entry_details);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.face_of_jd_entry_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            CampaignEntry entry = entries.get(position);
            holder.name.setText(getString(R.string.iam_jd_profile_name_age, String.valueOf(entry.getName()), String.valueOf(entry.getAge())));
            holder.details.setText(String.valueOf(entry.getLocation()) + " · " + getString(R.string.iam_jd_profile_vote_count, entry.getVoteCount()));
            holder.itemView.setOnClickListener(v -> openProfile(entry));
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }
}
