package ui.listeners;

import android.view.View;

/** What the Face of JD campaign home's buttons do (bound by {@link app.databinding.IamJdFragmentBinding}). */
public interface IamJdViewModel {

    /** "Enter now": from the entrant's side of the campaign. */
    void onEnterNowClick(View view);

    /** "Join the campaign": to the entrants, to find and vote for one. */
    void onJoinCampaignClick(View view);
}
