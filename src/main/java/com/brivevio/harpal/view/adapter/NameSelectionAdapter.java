/*
 * Shows one checkbox row per CheckBoxItem, labelled with its name and set from its checked flag. A
 * tap writes the checkbox's new state back into the item and passes the item with ITEM_CHECKED or
 * ITEM_UNCHECKED. The items are the caller's own objects, so the changes show in the caller's
 * list.
 */
package com.brivevio.harpal.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.brivevio.harpal.R;
import com.brivevio.harpal.model.checkboxheleprs.CheckBoxItem;

import java.util.List;

/**
 * One checkable row per item. A tap toggles the item and reports ITEM_CHECKED or ITEM_UNCHECKED.
 */
public class NameSelectionAdapter extends RecyclerView.Adapter<NameSelectionAdapter.ViewHolder> {
    public static final int ITEM_CHECKED = 100;
    public static final int ITEM_UNCHECKED = 101;
    private final ItemClickListener listener;
    private List<CheckBoxItem> items;

    public NameSelectionAdapter(Context context, ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(CheckBoxItem item, int code);
    }

    public void setData(List<CheckBoxItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.name_selection_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CheckBoxItem item = items.get(position);
        holder.cb_name.setText(item.getName());
        // Set on each bind, so a recycled row shows this item's state rather than the previous
        // one's.
        holder.cb_name.setChecked(item.isChecked());
        holder.cb_name.setOnClickListener(v -> {
            // By the time the click listener runs, the CheckBox has already toggled itself, so
            // isChecked is the new state. Example: tapping an unchecked row gives true and
            // ITEM_CHECKED.
            item.setChecked(holder.cb_name.isChecked());
            listener.onItemClick(item, item.isChecked() ? ITEM_CHECKED : ITEM_UNCHECKED);
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox cb_name;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            cb_name = itemView.findViewById(R.id.cb_name);
        }
    }
}
