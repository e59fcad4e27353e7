package styles;

/** The screen that lists My Styles and is handed to MyStylesListAdapter (the adapter reports no taps yet). */
public interface StyleClickListener {
}
