/*
 * Shows a list of saved properties in a RecyclerView and lets the user act on each one. setData
 * supplies the list, and onCreateViewHolder inflates a row whose views ButterKnife binds into a
 * ViewHolder. onBindViewHolder fills the row from its model and attaches handlers for opening,
 * calling, directions, messaging, sharing and bookmarking. A bookmark tap goes through addToFav,
 * which sends the new state to the server with Retrofit. On a "200" status it writes that state
 * back to the model and redraws every row. The owner hears about rows only through
 * ItemClickListener: ITEM_CLICK for a row tap, ITEM_REMOVED when a property leaves the favourites.
 */
package com.brivevio.harpal.view.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brivevio.harpal.R;
import com.brivevio.harpal.controller.appdb.AppPref;
import com.brivevio.harpal.controller.network.InternetConnectionCheck;
import com.brivevio.harpal.controller.network.RestManager;
import com.brivevio.harpal.model.api_responses.CommonResponse;
import com.brivevio.harpal.model.api_responses.favresponse.FavPropertydetail;
import com.brivevio.harpal.view.activity.ProductDetailActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavouriteListAdapter extends RecyclerView.Adapter<FavouriteListAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list is held by reference, not copied. It is null until setData, and
     * getItemCount counts that as zero rows.
     */
    List<? extends FavPropertydetail> properties;
    ItemClickListener listener;
    /**
     * Passed as the second argument of onItemClick, so one callback can tell the events apart.
     */
    public static final int ITEM_CLICK = 100;
    public static final int LIST_EMPTY = 102;
    public static final int ITEM_REMOVED = 103;
    /**
     * Read by the ViewHolder constructor as each new holder's first isBookmark value.
     */
    private boolean isFav;

    /**
     * context serves the Glide loads, colour lookups, toasts, the call dialog and every
     * startActivity in this adapter.
     */
    public FavouriteListAdapter(Context context, boolean fav, ItemClickListener listener) {
        this.listener = listener;
        this.context = context;
    }

    public interface ItemClickListener {
        void onItemClick(FavPropertydetail model, int code);
    }

    /**
     * Replaces the whole list and redraws every row, with no per-item change notices.
     */
    public void setData(List<? extends FavPropertydetail> properties) {
        this.properties = properties;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the row's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position is always below getItemCount, so properties is non-null whenever this runs.
        FavPropertydetail model = properties.get(position);
        holder.rl_bg.setOnClickListener(view -> {
            context.startActivity(new Intent(context, ProductDetailActivity.class));

        });
        holder.tv_title.setText(model.getTitle());
        holder.tv_lineThree.setText(model.getCattype());
        holder.tv_address.setText(model.getAddress());
        holder.tv_no_of_rooms.setText(model.getType());
        holder.tv_listedBy.setText(model.getName());
        // Currency and price are joined by one space; for example "USD" and "4500" show as "USD
        // 4500".
        holder.tv_price_.setText(model.getCurrency() + " " + model.getPrice());
        // The features block is hidden only for an exact empty string. A null feature takes the
        // else branch, so the block shows with empty text.
        if (model.getFeature() != null && model.getFeature().equals("")) {
            holder.ll_features.setVisibility(View.GONE);
        } else {
            holder.ll_features.setVisibility(View.VISIBLE);
            holder.tv_features.setText(model.getFeature());
        }
        // Glide is not called when the model has no image URL.
        if (model.getProductimage() != null) {
            Glide.with(context).load(model.getProductimage()).into(holder.iv_item_image);
        }
        // Each lambda captures this row's model, so it acts on the property bound now; binding the
        // holder again replaces it.
        holder.ll_call.setOnClickListener(v -> showCallDialog(context, model.getMobile()));

        holder.ll_directions.setOnClickListener(view -> goToMapaApp(model.getLat(), model.getLon()));

        holder.ll_message.setOnClickListener(vi -> goToMessageApp(model.getMobile()));
        // "0" means not saved, and any other value counts as saved. This flag drives both the tint
        // below and what the next bookmark tap sends.
        if (model.getIsfav().equals("0")) {
            holder.isBookmark = false;
        } else {
            holder.isBookmark = true;
        }
        // A gray tint marks an unsaved property and the accent tint a saved one. SRC_IN recolours
        // only the icon's drawn shape.
        if (!holder.isBookmark) {
            holder.isBookmark = false;
            holder.iv_bookmark.setColorFilter(ContextCompat.getColor(context, R.color.bg_gray), PorterDuff.Mode.SRC_IN);
        } else {
            holder.isBookmark = true;
            holder.iv_bookmark.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        }
        // A tap requests the opposite of the current state: "0" to remove a saved property, "1" to
        // save it. The flag is not flipped here; addToFav changes it only after the server agrees.
        holder.iv_bookmark.setOnClickListener(vi -> {
            if (holder.isBookmark) {
                addToFav(model, holder, model.getPropertyId(), "0", holder.progress_bar);
            } else {
                addToFav(model, holder, model.getPropertyId(), "1", holder.progress_bar);
            }
        });
        holder.ll_share.setOnClickListener(view -> {
            shareTheApp(model.getPropertyId());
        });
        // Runs last, so the rl_bg click listener set in bind is the one in force, and a row tap
        // reports ITEM_CLICK to listener.
        holder.bind(model, listener);
    }

    @Override
    public int getItemCount() {
        return properties != null ? properties.size() : 0;
    }

    /**
     * An inner class, so each holder can read isFav and the adapter's constants.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Mirrors the bound model's isfav. The constructor sets it and onBindViewHolder sets it
         * again, so it has a value before any click reads it.
         */
        Boolean isBookmark;

        @BindView(R.id.rl_bg)
        RelativeLayout rl_bg;

        @BindView(R.id.progress_bar)
        ProgressBar progress_bar;

        @BindView(R.id.iv_item_image)
        ImageView iv_item_image;

        @BindView(R.id.tv_no_of_rooms)
        TextView tv_no_of_rooms;

        @BindView(R.id.tv_price_)
        TextView tv_price_;

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.tv_address)
        TextView tv_address;

        @BindView(R.id.tv_line3)
        TextView tv_lineThree;

        @BindView(R.id.tv_listedBy)
        TextView tv_listedBy;

        @BindView(R.id.iv_call)
        ImageView iv_call;

        @BindView(R.id.iv_directions)
        ImageView iv_directions;

        @BindView(R.id.iv_bookmark)
        ImageView iv_bookmark;

        @BindView(R.id.ll_call)
        LinearLayout ll_call;

        @BindView(R.id.ll_direction)
        LinearLayout ll_directions;

        @BindView(R.id.ll_message)
        LinearLayout ll_message;

        @BindView(R.id.ll_share)
        LinearLayout ll_share;

        @BindView(R.id.tv_features)
        TextView tv_features;

        @BindView(R.id.ll_features)
        LinearLayout ll_features;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Only a starting value; onBindViewHolder overwrites it from the model before the row
            // can be tapped.
            isBookmark = isFav;
            // Fills the @BindView fields through FavouriteListAdapter$ViewHolder_ViewBinding; they
            // are null before this line.
            ButterKnife.bind(this, itemView);
        }

        public void bind(FavPropertydetail model, ItemClickListener listener) {
            // listener is only used when the tap happens, so a null listener fails at the first
            // row tap, not at bind time.
            rl_bg.setOnClickListener(view -> listener.onItemClick(model, ITEM_CLICK));
        }
    }

    private void goToMapaApp(String latitude, String longitude) {
        // The destination goes into daddr as latitude and longitude joined by a comma; for example
        // 12.97 and 77.59 give daddr=12.97,77.59. Whichever app handles that URL opens it.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=" + latitude + "," + longitude));
        context.startActivity(intent);
    }

    private void showCallDialog(Context context, String numberToCall) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Asks before dialling. Because the dialog is cancelable, back or an outside tap closes it
        // without dialling.
        builder.setMessage("Do you want to call the owner?");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // ACTION_DIAL only opens the dialer with the number filled in. No call permission
                // is needed, and the user still presses call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + numberToCall));
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.show();

    }

    private void shareTheApp(String id) {
        // Sends a fixed plain-text message through ACTION_SEND; the system lets the user pick the
        // receiving app.
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=com.brivevio.harpal");
        i.setType("text/plain");
        context.startActivity(i);
    }

    private void goToMessageApp(String mobile) {
        // Opens the messaging app with the number in the "address" extra and a preset text in
        // "sms_body"; the user still has to send it.
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        smsIntent.setType("vnd.android-dir/mms-sms");
        smsIntent.putExtra("address", mobile);
        smsIntent.putExtra("sms_body", "Hey there , i am interested in your property.");
        context.startActivity(smsIntent);
    }

    private void addToFav(FavPropertydetail model, ViewHolder holder, String propId, String status, ProgressBar progress_bar) {
        // Without a connection nothing is sent; the progress bar is hidden and a toast is shown.
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            progress_bar.setVisibility(View.VISIBLE);
            // The server gets the property id, the stored user id and the target state, "1" or
            // "0".
            Call<CommonResponse> call = RestManager.instanceOf().addToFavourite(propId, AppPref.instance(context).getUid(), status);
            // enqueue runs the request off the main thread. Retrofit on Android delivers the
            // callbacks on the main thread, so views and toasts are used directly inside them.
            call.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    progress_bar.setVisibility(View.GONE);
                    // Success needs a non-null body with status "200". A null body, an HTTP error
                    // or any other status takes the "Try Again" branch and leaves the model and
                    // tint unchanged.
                    if (response.body() != null && response.body().getStatus().equals("200")) {
                        // The model keeps the new state, and the rows are bound again below, so a
                        // holder recycled for another row meanwhile shows that row's state.
                        model.setIsfav(status);
                        if (status.equals("1")) {
                            holder.isBookmark = true;
                            holder.iv_bookmark.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_IN);

                            Toast.makeText(context, "Added to favourite", Toast.LENGTH_SHORT).show();
                        } else {
                            holder.isBookmark = false;
                            Toast.makeText(context, "Removed from favourite", Toast.LENGTH_SHORT).show();
                            holder.iv_bookmark.setColorFilter(ContextCompat.getColor(context, R.color.cp_grey), PorterDuff.Mode.SRC_IN);
                            // Only removals reach the owner from here; saving a property raises no
                            // callback.
                            listener.onItemClick(model, ITEM_REMOVED);


                        }
                        // Redraws all rows from their models, which now carry the new isfav value.
                        notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, "Try Again !", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    // Reached when no usable response arrives, such as an I/O error or a reply
                    // that cannot be read; the bookmark state is left unchanged.
                    progress_bar.setVisibility(View.GONE);
                    Toast.makeText(context, "Unable to reach servers. Try Again !", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            progress_bar.setVisibility(View.GONE);
            Toast.makeText(context, "Please check your network connection...", Toast.LENGTH_SHORT).show();
        }
    }
}
