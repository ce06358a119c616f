/*
 * Shows a list of CheckBoxItem rows in a RecyclerView as a single-choice list: the row whose
 * position matches the stored selection gets a check icon and every other row gets a plain shape.
 * setItems supplies the data and setPosition sets the selection from outside, and both redraw
 * every row. Tapping a row's background makes that row the selection and reports the item and its
 * name to the SmallItemClickListener with the SLOT_SELECTED code.
 */
package com.brivevio.harpal.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivevio.harpal.R;
import com.brivevio.harpal.model.checkboxheleprs.CheckBoxItem;

import java.util.List;

public class TimeSlotAdapter extends RecyclerView.Adapter<TimeSlotAdapter.MyViewHolder> {
    List<CheckBoxItem> items;

    /**
     * Position of the checked row. The value -1 matches no position, so every row starts unchecked
     * until setPosition or a tap sets it.
     */
    private int seletedItem = -1;
    private LayoutInflater inflater;
    private Context context;
    private SmallItemClickListener listener;
    /**
     * Code sent to the listener with every tap, so a shared listener can tell this adapter's
     * events apart.
     */
    public  static final int SLOT_SELECTED=100;

    public TimeSlotAdapter(Context context, SmallItemClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.context=context;
        this.listener=listener;
    }

    public void setItems(List<CheckBoxItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setPosition(int seletedItem){
        this.seletedItem=seletedItem;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TimeSlotAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.time_slot_item, parent, false);
        return new TimeSlotAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        CheckBoxItem item = items.get(position);
        holder.tv_slot_name.setText(item.getName());

        // The selection is only drawn here, so a change to seletedItem shows only after the rows
        // are bound again.
        if(seletedItem==position){
            holder.iv_select_time_image.setImageDrawable(context.getResources().getDrawable(R.drawable.check_icon));
        }else{
            holder.iv_select_time_image.setImageDrawable(context.getResources().getDrawable(R.drawable.over_shape));
        }
        // The position is fixed when the row is bound. It stays correct because every selection
        // change calls notifyDataSetChanged, which binds the rows again.
        holder.ll_bg.setOnClickListener((view)->{

            // A tap on the row that is already selected still reports the item, but it skips the
            // full redraw because no other row changes.
            if(this.seletedItem==position){
                holder.iv_select_time_image.setImageDrawable(context.getResources().getDrawable(R.drawable.check_icon));
                listener.onItemClick(item,SLOT_SELECTED,item.getName());
            }else{
                this.seletedItem=position;
                listener.onItemClick(item,SLOT_SELECTED,item.getName());
                // Redrawing all rows is what takes the check off the old row. For example, with
                // row 1 selected and row 3 tapped, seletedItem becomes 3, and binding again gives
                // row 1 the plain shape.
                notifyDataSetChanged();
            }
      });

        holder.bind(item, listener);
    }

    public interface SmallItemClickListener {
        void onItemClick(CheckBoxItem item,int code,String value);
    }

    @Override
    public int getItemCount() {
        // Treating a null list as empty lets the RecyclerView attach before setItems is called.
        return items != null ? items.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_bg;
        private ImageView iv_select_time_image;
        private ConstraintLayout constraint_bg;
        private TextView tv_slot_name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_bg=itemView.findViewById(R.id.ll_item_bg);
            tv_slot_name=itemView.findViewById(R.id.tv_slot_name);
            iv_select_time_image=itemView.findViewById(R.id.iv_select_time);
        }

        public void bind(final CheckBoxItem item, final SmallItemClickListener listener) {
        }
    }


}
