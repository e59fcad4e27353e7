/*
 * Keeps the toolbar basket icon in step with the basket size and sends taps on it to checkout.
 * updateBasketIcon switches the basket menu item's action view between two layouts. The full
 * layout has a badge showing the count; the empty one has none. Each call attaches a fresh click
 * listener to whichever layout is shown, and that listener opens checkout through
 * DeepLinkNavigator. One shared instance is created lazily.
 */
package app.deeplink;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scotts.menswear.R;

public class BasketMenu {

    private static BasketMenu instance;

    private BasketMenu() {}

    public static BasketMenu getInstance() {
        if(instance==null) {
            instance = new BasketMenu();
        }
        return instance;
    }

    /**
     * Does nothing for a null menu or for one without the basket item. Counts of zero or below,
     * such as 0 or -1, show the empty layout, while 3 shows the full layout with badge text "3".
     * Each call replaces the previous action view.
     */
    public void updateBasketIcon(Menu menu, int basketItemsCount) {
        if(menu != null) {
            MenuItem menuItem = menu.findItem(R.id.menu_basket);
            String count = Integer.toString(basketItemsCount);
            BasketClickListener basketClickListener = new BasketClickListener();

            if (menuItem != null) {
                if (basketItemsCount > 0) {
                    menuItem.setActionView(R.layout.basket_full);
                    RelativeLayout basketFull = (RelativeLayout) menuItem.getActionView();
                    TextView badgeCount = (TextView) basketFull.findViewById(R.id.basket_menu);
                    badgeCount.setText(count);
                    basketFull.setOnClickListener(basketClickListener);
                } else {
                    menuItem.setActionView(R.layout.basket_empty);
                    RelativeLayout basketEmpty = (RelativeLayout) menuItem.getActionView();
                    basketEmpty.setOnClickListener(basketClickListener);
                }
            }
        }
    }

    private class BasketClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Checkout opens only when the tapped view still has a context.
            if(v.getContext() != null) {
                DeepLinkNavigator.getInstance().openCheckout(v.getContext(), true, null);
            }
        }
    }
}
