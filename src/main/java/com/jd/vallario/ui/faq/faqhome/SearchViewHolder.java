/*
 * Finds the SearchView in a search row, reaches into it by id for its inner text field and close
 * button, and styles the text: black text, a warm grey hint, size 14.
 */
package com.jd.vallario.ui.faq.faqhome;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.scotts.menswear.R;

public class SearchViewHolder extends RecyclerView.ViewHolder {

    public EditText searchText;
    public SearchView searchView;
    public View closeButton;

    public SearchViewHolder(View view, Context context) {
        super(view);

        searchView = (SearchView) view.findViewById(R.id.searchview);

        int searchSrcTextId = com.scotts.menswear.R.id.search_src_text;

        searchText = (EditText) searchView.findViewById(searchSrcTextId);

        searchText.setTextColor(context.getResources().getColor(
                R.color.iam_jd_black));

        searchText.setHintTextColor(context.getResources().getColor(R.color.warm_grey));

        // setTextSize with a plain float uses scaled pixels, so 14 follows the user's font size
        // setting.
        searchText.setTextSize(14.0F);

        int closeButtonId = com.scotts.menswear.R.id.search_close_btn;

        closeButton = searchView.findViewById(closeButtonId);
    }
}
