package com.brivevio.harpal.view.adapter;

import android.content.Context;

import com.brivevio.harpal.model.api_responses.nearby_list.NearBylisting;

/**
 * The nearby listing's cards: the favourites card with its call, directions, message, share and
 * bookmark actions. Only a row tap reaches the listener; the bookmark adds or removes the
 * favourite and the row stays.
 */
public class ListingAdapter extends FavouriteListAdapter {

    public interface ItemClickListener {
        void onItemClick(NearBylisting model, int code);
    }

    public ListingAdapter(Context context, boolean fav, ItemClickListener listener) {
        super(context, fav, (model, code) -> {
            if (code == ITEM_CLICK) {
                listener.onItemClick((NearBylisting) model, code);
            }
        });
    }
}
