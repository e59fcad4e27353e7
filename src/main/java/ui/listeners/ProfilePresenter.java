/*
 * Shows one campaign entrant, found by the id kept in the fragment arguments, and binds that entry
 * into the layout each time refresh runs. The entry is looked up again in CampaignManager on every
 * refresh, so the screen follows the manager's current entries. Every button handler reads the
 * entry field that refresh set and does nothing, or shows a message, when it is null.
 */
package ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scotts.menswear.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.campaign.CampaignEntry;
import app.campaign.CampaignManager;
import app.campaigncallback.CampaignCallback;
import app.databinding.ProfileFragmentBinding;
import app.imageviewer.ImageLoader;

/**
 * Face of JD: one entrant's profile (name and age, votes, their answer, casting event), bound through
 * {@link ProfileFragmentBinding}. Its buttons vote for the entrant (through the hosting screen's campaign callback), open
 * their social profile, share it, play their video, show their casting event and photos; their contact links
 * (e-mail, web page) open in the app that handles them.
 */
public class ProfilePresenter extends Fragment {

    /**
     * Key shared by newInstance and refresh; both must use the same string or the entry is never
     * found.
     */
    private static final String ARG_ENTRY_ID = "entryID";

    /** Messages of the profile, in a dialog. */
    public final Dialogs dialogs = new Dialogs();

    private ProfileFragmentBinding binding;
    private CampaignEntry entry;

    /**
     * The entry id travels in the arguments bundle, so it is still there when the fragment is
     * re-created from saved state.
     */
    public static ProfilePresenter newInstance(String entryId) {
        ProfilePresenter fragment = new ProfilePresenter();
        Bundle args = new Bundle();
        args.putString(ARG_ENTRY_ID, entryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.profile_fragment, container, false);
        binding = new ProfileFragmentBinding(null, root);
        binding.setPresenter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Fills the views before they are returned, so the first frame already shows the entry.
        refresh();
        return root;
    }

    /** Shows the entrant as the campaign has them now (after a vote the entries are loaded again). */
    public void refresh() {
        // Missing arguments give a null id, which findEntry turns into a null entry.
        String entryId = getArguments() != null ? getArguments().getString(ARG_ENTRY_ID) : null;
        entry = findEntry(entryId);
        // Before onCreateView the binding is null, and an unknown id leaves entry null; either way
        // nothing is drawn, but entry is still updated for the handlers.
        if (binding == null || entry == null) {
            return;
        }
        binding.setViewModel(entry);
        binding.executePendingBindings();
        JSONObject casting = entry.getCastingLocation();
        // With a casting location the title carries its name; without one it shows the no-casting
        // string.
        binding.titleText.setText(casting != null
                ? getString(R.string.iam_jd_profile_casting_location, casting.optString("name"))
                : getString(R.string.iam_jd_profile_no_casting));
        binding.footerText.setText(entry.getShortUrl());
        showContacts();
    }

    /**
     * Linear scan of the manager's entries; the first entry whose id equals the argument wins, and
     * a null list or null id gives null.
     */
    private static CampaignEntry findEntry(String entryId) {
        List<CampaignEntry> entries = CampaignManager.getInstance().getEntries();
        if (entries != null && entryId != null) {
            for (CampaignEntry candidate : entries) {
                if (entryId.equals(candidate.getEntryId())) {
                    return candidate;
                }
            }
        }
        return null;
    }

    /** A row for each way to reach the entrant: e-mail and web page. */
    private void showContacts() {
        LinearLayout contacts = binding.getRoot().findViewById(R.id.iam_jd_profile_container);
        // Rows are rebuilt from scratch, so calling refresh again does not stack duplicate rows.
        contacts.removeAllViews();
        // Each row is added only when its value is non-empty, so an entrant with neither an e-mail
        // address nor a short URL gets no rows.
        if (!TextUtils.isEmpty(entry.getEmailAddress())) {
            addContact(contacts, getString(R.string.iam_jd_profile_email, entry.getEmailAddress()),
                    new EmailClickListener(this, "mailto:" + entry.getEmailAddress()));
        }
        if (!TextUtils.isEmpty(entry.getShortUrl())) {
            addContact(contacts, getString(R.string.iam_jd_profile_link, entry.getShortUrl()),
                    new UrlClickListener(this, entry.getShortUrl()));
        }
    }

    private void addContact(LinearLayout contacts, String text, View.OnClickListener listener) {
        TextView row = new TextView(getActivity());
        row.setText(text);
        // setPadding takes pixels, so this is 16 px above and below the text.
        row.setPadding(0, 16, 0, 16);
        row.setOnClickListener(listener);
        contacts.addView(row);
    }

    /** A contact link (mailto:, tel: or a web address) in the app that handles it. */
    void onContactClicked(String value) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(value));
        // Checks first that some app can take the link, because starting an intent no app handles
        // would throw; otherwise the raw link is shown in an error dialog.
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            dialogs.showMessage(getString(R.string.error), value);
        }
    }

    /** The entrant's social profile (Instagram, Twitter, Facebook or Tumblr, the first they gave), or null. */
    Intent getProfileIntent() {
        if (entry == null) {
            return null;
        }
        String[] links = {entry.getInstagramUrl(), entry.getTwitterUrl(), entry.getFacebook(), entry.getTumblrUrl()};
        for (String link : links) {
            if (!TextUtils.isEmpty(link) && (link.startsWith("http://") || link.startsWith("https://"))) {
                return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            }
        }
        return null;
    }

    public void onVoteClick(View view) {
        // Votes only when the hosting activity implements CampaignCallback, which is handed to the
        // manager as the callback; otherwise the tap does nothing.
        if (entry != null && getActivity() instanceof CampaignCallback) {
            CampaignManager.getInstance().vote(entry.getEntryId(), 1, (CampaignCallback) getActivity());
        }
    }

    public void onSocialClick(View view) {
        // Delegates to ProfileLinkClickListener with this fragment and the tapped view.
        new ProfileLinkClickListener(this).onClick(view);
    }

    public void onShareClick(View view) {
        if (entry == null) {
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // A missing short URL becomes empty text, so the message never shows the word null.
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.iam_jd_profile_share_text, entry.getName(),
                entry.getShortUrl() != null ? entry.getShortUrl() : ""));
        startActivity(Intent.createChooser(share, getString(R.string.iam_jd_profile_share)));
    }

    public void onVideoClick(View view) {
        String videos = entry != null ? entry.getVideoUrls() : null;
        String first = videos != null ? videos.split(",")[0].trim() : "";
        if (first.startsWith("http://") || first.startsWith("https://")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(first)));
        } else {
            dialogs.showMessage(getString(R.string.iam_jd_profile_video), getString(R.string.iam_jd_profile_no_video));
        }
    }

    public void onCastingClick(View view) {
        JSONObject casting = entry != null ? entry.getCastingLocation() : null;
        if (casting == null) {
            dialogs.showMessage(getString(R.string.iam_jd_profile_casting), getString(R.string.iam_jd_profile_no_casting));
            return;
        }
        List<String> lines = new ArrayList<>();
        // Missing or empty keys are skipped (optString gives "" for a missing key), e.g. a
        // location with only a name and a date gives two lines joined by a newline.
        for (String key : new String[]{"name", "address", "date"}) {
            if (!TextUtils.isEmpty(casting.optString(key))) {
                lines.add(casting.optString(key));
            }
        }
        dialogs.showMessage(getString(R.string.iam_jd_profile_casting), TextUtils.join("\n", lines));
    }

    /** Shows or hides the entrant's photos. */
    public void onGalleryClick(View view) {
        JSONArray images = entry != null ? entry.getImages() : null;
        List<String> urls = new ArrayList<>();
        if (images != null) {
            for (int i = 0; i < images.length(); i++) {
                JSONObject image = images.optJSONObject(i);
                // Only images with a non-empty retinaImageURL are kept, in array order; items that
                // are not objects are skipped, since optJSONObject gives null for them.
                if (image != null && !TextUtils.isEmpty(image.optString("retinaImageURL"))) {
                    urls.add(image.optString("retinaImageURL"));
                }
            }
        }
        if (urls.isEmpty()) {
            dialogs.showMessage(getString(R.string.iam_jd_profile_gallery), getString(R.string.iam_jd_profile_no_photos));
            return;
        }
        // Each tap toggles: a visible strip is hidden and a hidden or gone one is shown, and the
        // adapter is replaced each time with the current URLs.
        boolean show = binding.frameContainer.getVisibility() != View.VISIBLE;
        binding.recyclerView.setAdapter(new PhotoAdapter(urls));
        binding.frameContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Shows a titled message in a dialog. */
    public class Dialogs {
        /**
         * Uses the fragment's current activity and shows nothing when the fragment is detached, so
         * no builder is made without a context.
         */
        public void showMessage(String title, String message) {
            Context context = getActivity();
            if (context != null) {
                new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                        .setPositiveButton(android.R.string.ok, null).show();
            }
        }
    }

    /**
     * Binds one image per URL, from the list built by onGalleryClick.
     */
    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> urls;

        PhotoAdapter(List<String> urls) {
            this.urls = urls;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            // Width and height both come from one dimension, so each photo is square and cropped
            // to fill it.
            int size = parent.getResources().getDimensionPixelSize(R.dimen.iam_jd_profile_photo_size);
            image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // ViewHolder is abstract, so an empty anonymous subclass is enough to hold the
            // ImageView.
            return new RecyclerView.ViewHolder(image) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageLoader.loadContextImage(holder.itemView.getContext(), urls.get(position), (ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }
    }
}
