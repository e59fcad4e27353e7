package listener;

/** Told which post of the social wall was tapped, or whose add-to-basket button (by position in the wall). */
public interface SocialWallListener {
    /**
     * The position is the post's index in the wall.
     */
    void onItemClicked(int position);

    void onAddToBasketClicked(int position);
}
