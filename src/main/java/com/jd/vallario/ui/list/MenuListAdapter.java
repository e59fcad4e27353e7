/*
 * Builds the rows of a nested category menu, one row per CategoryNode in a flat list whose
 * getOrder() value sets the nesting depth. onBindViewHolder styles each row in layers, and each
 * later step overrides the earlier ones. The layers run in this order: depth-based size, colour
 * and dividers; the highlight colour; expand or collapse state; padding and indicators; per-node
 * style tags; and last the message badge. Row clicks reach the NavigationItemClickHandler through
 * onItemClick as a bare list position, so the handler must read the same list this adapter holds.
 * Holders are recycled, so each step must set every view property it depends on.
 */
package com.jd.vallario.ui.list;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

import java.util.List;

import app.catalog.CategoryNode;

import app.mesh.FasciaConfig2;

import app.deeplink.NavigationItemClickHandler;

import badge.MessageBadge;

public class MenuListAdapter extends RecyclerView.Adapter<MenuListAdapter.ViewHolder> {
    /**
     * Flat list in display order, read by position and held by reference; after changing it, the
     * owner must call a RecyclerView notify method.
     */
    private List<CategoryNode> items;
    private NavigationItemClickHandler itemListener;
    /**
     * When true, enabled nodes get black title text. This runs before the expand step, so an
     * expanded parent's expand colour still wins over it.
     */
    private boolean highlightSelected;
    /**
     * Position of the most recently bound messages row; it is written only in onBindViewHolder.
     */
    private int boundPosition;

    /**
     * Caches the child views of one drawer_list_item row so that binding does not search the view
     * tree each time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CustomTextView titleView;
        private View indicatorView;
        private View dividerIndicator;
        private RelativeLayout container;
        private ImageView statusImage;
        private LinearLayout dividerLayout;
        private View dividerLine;
        private CustomTextView badgeText;

        public ViewHolder(View itemView) {
            super(itemView);
            this.titleView = (CustomTextView)itemView.findViewById(R.id.drawer_list_item_text);
            this.indicatorView = itemView.findViewById(R.id.drawer_list_item_indicator);
            this.dividerIndicator = itemView.findViewById(R.id.drawer_divider_indicator);
            this.container = (RelativeLayout)itemView.findViewById(R.id.drawer_list_item_container);
            this.statusImage = (ImageView)itemView.findViewById(R.id.title_status_image_view);
            this.dividerLayout = (LinearLayout)itemView.findViewById(R.id.divider_indicator_layout);
            this.dividerLine = itemView.findViewById(R.id.divider_line_view);
            this.badgeText = (CustomTextView)itemView.findViewById(R.id.drawer_list_item_badge_text);
            this.container = (RelativeLayout)itemView.findViewById(R.id.drawer_list_item_container);
        }
    }

    public MenuListAdapter(List<CategoryNode> items, NavigationItemClickHandler itemListener, boolean highlightSelected) {
        this.items = items;
        this.itemListener = itemListener;
        this.highlightSelected = highlightSelected;
    }

    /**
     * Passes only the position to the handler; the clicked view is not forwarded.
     */
    private void onItemClick(int position, View view) {
        itemListener.onItemClick(position);
    }

    @Override
    public MenuListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.drawer_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MenuListAdapter.ViewHolder holder, final int position) {
        final CategoryNode categoryNode = items.get(position);
        holder.titleView.setText(categoryNode.getSubtitle());
        final Context context = holder.indicatorView.getContext();

        // Left padding grows linearly with depth, plus one pixel. For example, with an item
        // padding of 16 px, an order 2 node gets (int)(1 + 16 * 2) = 33 px and an order 0 node
        // gets 1 px. The cast truncates the float.
        int paddingIndentationPx = (int) (1 + context.getResources().getDimension(R.dimen.drawer_list_item_padding) * categoryNode.getOrder());

        // Resets the style to normal first, because a recycled holder may still be bold from an
        // expanded or title row bound earlier.
        holder.titleView.setTypeface(holder.titleView.getTypeface(), Typeface.NORMAL);
        // Orders 0 to 4 are styled here. Order 0 sets only size and background, and any other
        // order sets nothing, so those properties keep what the layout or an earlier binding of
        // this holder left.
        switch (categoryNode.getOrder()) {
            case 0:
                holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.drawer_list_item_text_size_0));
                holder.container.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.drawer_list_item_0));
                break;
            case 1:
                holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.drawer_list_item_text_size_1));
                holder.container.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.drawer_list_item_1));
                holder.titleView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.drawer_list_item_text_colour_1));
                // Order 1 rows show a divider line with an invisible indicator that still takes
                // space. Orders 2 to 4 show the indicator and drop the line.
                holder.dividerLayout.setVisibility(View.VISIBLE);
                holder.dividerIndicator.setVisibility(View.INVISIBLE);
                holder.dividerLine.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.drawer_list_item_text_size_2));
                holder.container.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.drawer_list_item_2));
                holder.titleView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.drawer_list_item_text_colour_2));
                holder.dividerIndicator.setVisibility(View.VISIBLE);
                holder.dividerLine.setVisibility(View.GONE);
                break;
            case 3:
                holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.drawer_list_item_text_size_3));
                holder.container.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.drawer_list_item_3));
                holder.titleView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.drawer_list_item_text_colour_3));
                holder.dividerIndicator.setVisibility(View.VISIBLE);
                holder.dividerLine.setVisibility(View.GONE);
                break;
            case 4:
                holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.drawer_list_item_text_size_4));
                holder.container.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.drawer_list_item_4));
                holder.titleView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.drawer_list_item_text_colour_4));
                holder.dividerIndicator.setVisibility(View.VISIBLE);
                holder.dividerLine.setVisibility(View.GONE);
                break;
        }

        // Highlighting needs both conditions: the node is enabled and the adapter was built with
        // highlightSelected true.
        if(categoryNode.isEnabled()) {
            if(highlightSelected) {
                holder.titleView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.black));
            }
        }

        // set expandable color and arrow drawable
        if (!categoryNode.isLeaf()) {
            // Non-leaf rows always show the arrow image; leaf rows hide it in the else branch
            // below.
            holder.statusImage.setVisibility(View.VISIBLE);
            // Expanded parents get the expand text colour, bold type and an up arrow, overriding
            // the depth and highlight colours set above.
            if (categoryNode.isExpanded()){
                holder.titleView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.drawer_list_item_text_expand_colour_1));
                holder.titleView.setTypeface(holder.titleView.getTypeface(), Typeface.BOLD);
                holder.statusImage.setImageResource(R.drawable.ic_menu_arrow_up);
                holder.dividerLayout.setVisibility(View.VISIBLE);
                holder.dividerIndicator.setVisibility(View.VISIBLE);
                holder.dividerLine.setVisibility(View.GONE);
                // The line is first hidden and then shown again only for depths above 1. So an
                // expanded order 1 row shows the indicator without the line, while orders 2 to 4
                // show both.
                if(categoryNode.getOrder() > 1) {
                    holder.dividerLine.setVisibility(View.VISIBLE);
                }
                // Order 0 has no expanded background, so an expanded order 0 row keeps the order 0
                // colour set earlier.
                switch (categoryNode.getOrder()) {
                    case 1:
                        holder.container.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.drawer_list_item_expand_1));
                        break;
                    case 2:
                        holder.container.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.drawer_list_item_expand_2));
                        break;
                    case 3:
                        holder.container.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.drawer_list_item_expand_3));
                        break;
                    case 4:
                        holder.container.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.drawer_list_item_expand_4));
                        break;
                }
            } else {
                // Collapsed rows pick a down arrow by depth. Order 1 uses its own drawable, orders
                // 2 to 4 share one, and order 0 keeps the image already in the view.
                switch (categoryNode.getOrder()) {
                    case 1:
                        holder.statusImage.setImageResource(R.drawable.ic_menu_arrow_down_common);
                        break;
                    case 2:
                        holder.statusImage.setImageResource(R.drawable.ic_menu_arrow_down);
                        break;
                    case 3:
                        holder.statusImage.setImageResource(R.drawable.ic_menu_arrow_down);
                        break;
                    case 4:
                        holder.statusImage.setImageResource(R.drawable.ic_menu_arrow_down);
                        break;
                }

                // Repeats the normal style so that a collapsed parent is never left bold.
                holder.titleView.setTypeface(holder.titleView.getTypeface(), Typeface.NORMAL);
            }
        } else {
            holder.statusImage.setVisibility(View.GONE);
        }

        // getDimension returns pixels as a float, so these casts truncate. The same values are
        // reused later by the navigation-title-item tag.
        int paddingTopBottom = (int) context.getResources().getDimension(R.dimen.drawer_list_item_vertical_padding_dp);
        int paddingRight = (int) context.getResources().getDimension(R.dimen.drawer_list_item_right_padding_dp);

        holder.titleView.setPadding(paddingIndentationPx, paddingTopBottom, paddingRight, paddingTopBottom);

        // Rows deeper than order 1 always show the indicator. The next check also shows it for an
        // expanded node with children, so an expanded order 1 parent gets it too.
        if(categoryNode.getOrder() > 1) {
            holder.indicatorView.setVisibility(View.VISIBLE);
        } else {
            holder.indicatorView.setVisibility(View.GONE);
        }

        if(categoryNode.getChildCount() > 0 && categoryNode.isExpanded()) {
            holder.indicatorView.setVisibility(View.VISIBLE);
        }

        // Store expand state as a tag on the text view
        if (!categoryNode.isLeaf()) {
            // Only non-leaf rows are tagged; this step leaves the tag of a leaf row unchanged.
            if (categoryNode.isExpanded()) {
                holder.titleView.setTag("Open");
            } else {
                holder.titleView.setTag("Closed");
            }
        }

        // apply the customised style of the item from its tags
        if(categoryNode.getTags() != null) {

            // Tags apply in list order, so when two tags set the same property the later one wins.
            // For example, [navigation-title-item, navigation-sale-item] gives the title size and
            // bold type but the sale colour. Unknown tags fall through the switch and are ignored.
            for (String tag : categoryNode.getTags()) {

                switch (tag) {
                    case "navigation-title-item":
                        // Title rows hide both indicators, whatever the depth or expand steps set
                        // above.
                        holder.indicatorView.setVisibility(View.GONE);
                        holder.dividerIndicator.setVisibility(View.GONE);
                        holder.titleView.setTypeface(holder.titleView.getTypeface(), Typeface.BOLD);
                        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.drawer_list_item_navigation_title_item));
                        holder.titleView.setPadding(paddingIndentationPx, paddingTopBottom, paddingRight, paddingTopBottom);
                        holder.titleView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.drawer_list_text_navigation_title_item));
                        break;
                    case "navigation-sale-item":
                        holder.titleView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.menu_item_type_sale));
                        break;
                    case "navigation-uppercase":
                        // toUpperCase() uses the default locale and replaces the subtitle text set
                        // at the start of binding.
                        holder.titleView.setText(categoryNode.getSubtitle().toUpperCase());
                        break;
                }
            }
        }

        // The position is captured when the row is bound, so rows must be rebound after items move
        // for clicks to report the right index.
        holder.itemView.setOnClickListener(view -> onItemClick(position, view));

        // Hidden first so a recycled holder does not keep a count from an earlier messages row;
        // only the branch below can show it again.
        holder.badgeText.setVisibility(View.GONE);

        // The badge needs all three conditions: a leaf node, a slug equal to "messages" ignoring
        // case, and the message centre enabled in FasciaConfig2. The count is shown only when
        // MessageBadge reports messages.
        if(categoryNode.isLeaf() && categoryNode.getSlug().equalsIgnoreCase("messages") && FasciaConfig2.getInstance().isMessageCentreEnabled()) {
            if(MessageBadge.hasMessages()) {
                String messageCount = String.valueOf(MessageBadge.getMessageCount());
                holder.badgeText.setText(messageCount);
                holder.badgeText.setVisibility(View.VISIBLE);
            }
            boundPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound until a list is supplied.
        return items != null ? items.size() : 0;
    }
}
