/*
 * Shows home-page categories, each as a name and a Glide-loaded image, and reports a tapped
 * category to the owner with ITEM_CLICK. setData supplies the list, and onCreateViewHolder
 * inflates item_home_category and binds its views with ButterKnife. onBindViewHolder fills the row
 * and attaches its click handler.
 */
package com.brivevio.harpal.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brivevio.harpal.R;
import com.brivevio.harpal.model.api_responses.homepage_response.HomeItemModel;

import java.util.List;
import java.util.Objects;

public class HomeListingAdapter extends RecyclerView.Adapter<HomeListingAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference and null until setData; getItemCount counts that as zero rows.
     */
    List<HomeItemModel> categories;
    ItemClickListener listener;
    public static final int ITEM_CLICK = 100;
    public static final int LIST_EMPTY = 102;

    public HomeListingAdapter(Context context, ItemClickListener listener) {
        this.listener = listener;
        this.context = context;
    }

    public interface ItemClickListener {
        void onItemClick(HomeItemModel model, int code);
    }

    public void setData(List<HomeItemModel> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeItemModel model = categories.get(position);
        holder.tv_cat_name.setText(model.getCategoryname());
        // requireNonNull throws a NullPointerException before Glide is reached if the adapter got
        // a null context.
        Glide.with(Objects.requireNonNull(context)).load(model.getImage()).into(holder.iv_cat_image);
        holder.bind(model, listener);
    }

    @Override
    public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_bg)
        RelativeLayout rl_bg;

        @BindView(R.id.iv_cat_image)
        ImageView iv_cat_image;

        @BindView(R.id.tv_cat_name)
        TextView tv_cat_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(HomeItemModel model, ItemClickListener listener) {
            // Each bind replaces the click listener, so a recycled row reports the category bound
            // to it now, not the one it showed before.
            rl_bg.setOnClickListener(view -> listener.onItemClick(model, ITEM_CLICK));
        }
    }
}
