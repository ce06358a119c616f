/*
 * Lists the user's own properties, given through setData, one card each. Edit starts
 * SellMyPropertyActivity with a fixed header and the property id. Delete sends the property id and
 * stored user id, showing that card's progress bar meanwhile. Only a status "200" answer passes
 * ITEM_REMOVED to the listener. The adapter never changes its own list, so removing the row is up
 * to the listener.
 */
package com.brivevio.harpal.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.brivevio.harpal.R;
import com.brivevio.harpal.controller.appdb.AppPref;
import com.brivevio.harpal.controller.network.InternetConnectionCheck;
import com.brivevio.harpal.controller.network.RestManager;
import com.brivevio.harpal.model.api_responses.CommonResponse;
import com.brivevio.harpal.model.api_responses.user.MyPropertydetail;
import com.brivevio.harpal.view.activity.SellMyPropertyActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's own properties. Edit opens the sell form for the property; delete removes it on the
 * server and then reports it with ITEM_REMOVED.
 */
public class MyPropListingAdapter extends RecyclerView.Adapter<MyPropListingAdapter.ViewHolder> {
    /**
     * The only code this adapter ever passes to the listener.
     */
    public static final int ITEM_REMOVED = 100;
    /**
     * Used for Glide loads, starting the edit screen, the network check, AppPref and toasts.
     */
    private final Context context;
    private final ItemClickListener listener;
    /**
     * Null until setData is called, which getItemCount treats as empty; the list is held by
     * reference.
     */
    private List<MyPropertydetail> properties;

    public MyPropListingAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(MyPropertydetail model, int code);
    }

    public void setData(List<MyPropertydetail> properties) {
        this.properties = properties;
        // Every call rebinds every visible row, even when the same list is passed again.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_listing, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyPropertydetail model = properties.get(position);
        holder.tv_title.setText(model.getTitle());
        // Example: currency "INR" and price "25000" show as "INR 25000".
        holder.tv_price.setText(model.getCurrency() + " " + model.getPrice());
        holder.tv_address.setText(model.getAddress());
        if (model.getProductimage() != null) {
            Glide.with(context).load(model.getProductimage()).into(holder.iv_item_image);
        }
        // Listeners are set on each bind, so a recycled holder acts on the model now bound. The
        // lambdas capture the model, not the position.
        holder.tv_edit.setOnClickListener(v -> {
            // The intent has no new-task flag, so context must be an activity context for
            // startActivity.
            Intent intent = new Intent(context, SellMyPropertyActivity.class);
            intent.putExtra("header", "Edit property");
            intent.putExtra("propid", model.getPropertyId());
            context.startActivity(intent);
        });
        // The holder's own progress bar is passed, so only the tapped card shows loading.
        holder.tv_delete.setOnClickListener(v -> deleteProperty(model, holder.progress_bar));
    }

    @Override
    public int getItemCount() {
        return properties != null ? properties.size() : 0;
    }

    private void deleteProperty(MyPropertydetail model, ProgressBar progress_bar) {
        // With no network nothing is sent and only a toast is shown.
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            progress_bar.setVisibility(View.VISIBLE);
            RestManager.instanceOf().deleteProperty(model.getPropertyId(), AppPref.instance(context).getUid()).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    progress_bar.setVisibility(View.GONE);
                    // A null body, as from an HTTP error, and any status other than "200" both end
                    // in the retry toast.
                    if (response.body() != null && response.body().getStatus().equals("200")) {
                        Toast.makeText(context, "Property deleted", Toast.LENGTH_SHORT).show();
                        // Passes the same model object that was bound, so the listener can find it
                        // in its list.
                        listener.onItemClick(model, ITEM_REMOVED);
                    } else {
                        Toast.makeText(context, "Try Again !", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    // A failed call also hides the bar, and the listener hears nothing.
                    progress_bar.setVisibility(View.GONE);
                    Toast.makeText(context, "Unable to reach servers. Try Again !", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(context, "Please check your network connection...", Toast.LENGTH_SHORT).show();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_item_image;
        private final TextView tv_title;
        private final TextView tv_price;
        private final TextView tv_address;
        private final TextView tv_edit;
        private final TextView tv_delete;
        private final ProgressBar progress_bar;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_item_image = itemView.findViewById(R.id.iv_item_image);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_price = itemView.findViewById(R.id.tv_price_);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_edit = itemView.findViewById(R.id.tv_edit);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            progress_bar = itemView.findViewById(R.id.progress_bar);
        }
    }
}
