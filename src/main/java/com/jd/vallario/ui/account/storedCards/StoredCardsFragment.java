/*
 * Shows a customer's stored cards as a list, with an empty-state text, a message line and a
 * spinner, and hands loading and deleting to StoredCardsPresenter. The presenter calls back into
 * showCards, showError, onCardDeleted and setLoading. Each of these re-posts itself to the main
 * thread and acts only while the fragment is attached and has a view. setPresenter must be called
 * before the view is created, because onViewCreated starts the load.
 */
package com.jd.vallario.ui.account.storedCards;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.account.AccountFragmentUpdateListener;
import com.jd.vallario.ui.list.StoredCardRecyclerAdapter;
import com.scotts.menswear.R;

import java.util.List;

import payment.PaymentCard;

/** The customer's stored payment cards, each with its delete button. */
public class StoredCardsFragment extends Fragment implements StoredCardRecyclerAdapter.ItemListener {

    /**
     * Argument key for the customer id given to newInstance; getCustomerId reads it back for every
     * load and delete.
     */
    private static final String ARG_CUSTOMER_ID = "customerId";

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    private StoredCardsPresenter presenter;
    private AccountFragmentUpdateListener updateListener;

    private RecyclerView cardList;
    private TextView emptyText;
    private TextView messageText;
    private View loading;

    public static StoredCardsFragment newInstance(String customerId) {
        StoredCardsFragment fragment = new StoredCardsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CUSTOMER_ID, customerId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setUpdateListener(AccountFragmentUpdateListener listener) {
        updateListener = listener;
    }

    void setPresenter(StoredCardsPresenter presenter) {
        this.presenter = presenter;
    }

    private String getCustomerId() {
        // Null when the fragment was created without arguments.
        return getArguments() != null ? getArguments().getString(ARG_CUSTOMER_ID) : null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_stored_cards, container, false);
        cardList = root.findViewById(R.id.stored_cards_list);
        emptyText = root.findViewById(R.id.stored_cards_empty);
        messageText = root.findViewById(R.id.stored_cards_message);
        loading = root.findViewById(R.id.stored_cards_loading);
        cardList.setLayoutManager(new LinearLayoutManager(requireContext()));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on each view creation, so returning to the fragment fetches the cards again.
        presenter.loadCards(requireContext(), getCustomerId());
    }

    /**
     * Returns true only when the caller may touch views now. Off the main thread it posts the
     * caller's own call and returns false. That posted call comes back here on the main thread and
     * proceeds only if the fragment is still attached with a view.
     */
    private boolean onMainThread(Runnable action) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Retrofit may answer on its own thread: the views are touched on the main one
            mainThread.post(action);
            return false;
        }
        return isAdded() && getView() != null;
    }

    void showCards(List<PaymentCard> cards) {
        if (!onMainThread(() -> showCards(cards))) return;
        cardList.setAdapter(new StoredCardRecyclerAdapter(this, cards, true));
        // An empty list hides the list and shows the empty text; otherwise the reverse.
        cardList.setVisibility(cards.isEmpty() ? View.GONE : View.VISIBLE);
        emptyText.setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void showError(int errorCode) {
        if (!onMainThread(() -> showError(errorCode))) return;
        // Code 1 shows the internet-check text; every other code shows the generic failure text.
        messageText.setText(errorCode == 1 ? R.string.check_internet : R.string.stored_cards_failed);
        messageText.setVisibility(View.VISIBLE);
    }

    /**
     * Called by the presenter after a delete succeeds. The adapter callback onCardDeleted(int,
     * PaymentCard) below is different: it requests the delete.
     */
    void onCardDeleted(PaymentCard card) {
        if (!onMainThread(() -> onCardDeleted(card))) return;
        messageText.setText(getString(R.string.stored_cards_deleted, card.getNumber()));
        messageText.setVisibility(View.VISIBLE);
    }

    void setLoading(boolean isLoading) {
        if (!onMainThread(() -> setLoading(isLoading))) return;
        loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        // Starting a load hides any earlier message. Ending one leaves the message, so a delete
        // confirmation shown after the spinner stops stays visible.
        if (isLoading) {
            messageText.setVisibility(View.GONE);
        }
        if (updateListener != null) {
            // Also tells the enclosing account screen about loading, when a listener was set.
            updateListener.setLoading(isLoading);
        }
    }

    @Override
    public void onCardClicked(int pos) {
        // a stored card has nothing to open: its row shows all there is
        messageText.setVisibility(View.GONE);
    }

    @Override
    public void onCardDeleted(int pos, PaymentCard card) {
        // The position is ignored; the card and the customer id from the arguments go to the
        // presenter.
        presenter.deleteCard(requireContext(), getCustomerId(), card);
    }
}
