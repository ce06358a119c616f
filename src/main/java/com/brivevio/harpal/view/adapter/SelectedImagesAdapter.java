/*
 * Shows one Glide-loaded thumbnail per path in the list given to setData. Tapping a row's delete
 * icon only passes that path with DELETE_IMAGE to the listener. The adapter never removes anything
 * from its list. The listener has to change the list and call setData again before the row
 * disappears.
 */
package com.brivevio.harpal.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivevio.harpal.R;

import java.util.List;

/**
 * Shows picked image files. The delete icon reports the file's path with DELETE_IMAGE.
 */
public class SelectedImagesAdapter extends RecyclerView.Adapter<SelectedImagesAdapter.ViewHolder> {
    public static final int DELETE_IMAGE = 100;
    private final Context context;
    private final ItemClickListener listener;
    private List<String> paths;

    public SelectedImagesAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(String path, int code);
    }

    /**
     * A null list shows nothing.
     */
    public void setData(List<String> paths) {
        // Held by reference; changes made to the list elsewhere show after the next notify.
        this.paths = paths;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_selected_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String path = paths.get(position);
        Glide.with(context).load(path).into(holder.iv_selected_image);
        // The lambda captures the path, not the position, so it reports the right file even after
        // rows shift.
        holder.iv_delet_item.setOnClickListener(v -> listener.onItemClick(path, DELETE_IMAGE));
    }

    @Override
    public int getItemCount() {
        return paths != null ? paths.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_selected_image;
        private final ImageView iv_delet_item;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_selected_image = itemView.findViewById(R.id.iv_selected_image);
            iv_delet_item = itemView.findViewById(R.id.iv_delet_item);
        }
    }
}
