/*
 * Bottom sheet for choosing a distance in kilometres from 2 to 60, either by dragging a seek bar
 * or by tapping plus and minus icons. mProgress holds the chosen value and all three controls keep
 * it in step, rewriting the tvRange label with it. The value starts from the shared
 * Constents.nearByCenterRange. The apply card writes it back there, asks the hosting
 * ListingActivity to reload with that range as a string, and dismisses the sheet.
 */
package com.brivevio.harpal.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivevio.harpal.R;
import com.brivevio.harpal.controller.Constents;
import com.brivevio.harpal.view.activity.ListingActivity;

import java.util.LinkedList;
import java.util.List;

public class FilterBottomFragment extends BottomSheetDialogFragment {

    @BindView(R.id.card_aply_fltr)
    CardView card_aply_fltr;
    @BindView(R.id.seekBar)
    AppCompatSeekBar seekBar;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.iv_increase)
    ImageView iv_increase;
    @BindView(R.id.iv_decrease)
    ImageView iv_decrease;
    /**
     * Current range in km. It starts at 0 and is replaced from Constents.nearByCenterRange in
     * onCreateView.
     */
    private int mProgress = 0;
    private Context context;

    /**
     * Creates the sheet with an empty argument bundle. No arguments are read back.
     */
    public static FilterBottomFragment newInstance() {
        Bundle args = new Bundle();
        FilterBottomFragment fragment = new FilterBottomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visit_filter, container, false);
        context = getContext();
        ButterKnife.bind(this, view);
        // Max 60 matches the upper bound that the listener and the plus button enforce. The bar's
        // own minimum stays 0, so the lower bound of 2 is kept only by code.
        seekBar.setMax(60);

        mProgress = Constents.nearByCenterRange;
        seekBar.setProgress(Constents.nearByCenterRange);
        tvRange.setText(Constents.nearByCenterRange + " Km");
        List<String> bedRooms = new LinkedList<>();
        bedRooms.add("Member One");
        bedRooms.add("Member Two");
        bedRooms.add("Member Three");
        bedRooms.add("Member Four");

        List<String> bathRooms = new LinkedList<>();
        bathRooms.add("Open");
        bathRooms.add("Close");


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A drag to 0 or 1 shows a toast and leaves mProgress and the label at their last
                // valid value. For example, dragging from 5 down to 1 keeps mProgress at 5 while
                // the bar shows 1.
                if (progress >= 2 && progress <= 60) {
                    tvRange.setText("Km" + " " + progress);
                    mProgress = progress;
                } else {
                    Toast.makeText(context, "You reach the limit", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Example: at 3, a tap gives 2; at 2, the next tap only shows the min-limit toast.
        // setProgress also fires onProgressChanged, which sets the same value again.
        iv_decrease.setOnClickListener(view1 -> {
            if (mProgress > 2) {
                mProgress = --mProgress;
                seekBar.setProgress(mProgress);
                tvRange.setText("Km" + " " + mProgress);
            } else {
                Toast.makeText(context, "You reach the min limit", Toast.LENGTH_SHORT).show();
            }
        });

        // Mirror of the minus button with a cap of 60. At 60, a tap only shows the max-limit
        // toast.
        iv_increase.setOnClickListener(view1 -> {
            if (mProgress < 60) {
                mProgress = ++mProgress;
                seekBar.setProgress(mProgress);
                tvRange.setText("Km" + " " + mProgress);
            } else {
                Toast.makeText(context, "You reach the max limit", Toast.LENGTH_SHORT).show();
            }
        });


        // The sheet must be hosted by ListingActivity, because getActivity() is cast to it. The
        // shared range is updated before the reload, so the activity and any later sheet see the
        // new value.
        card_aply_fltr.setOnClickListener(view1 -> {
            Constents.nearByCenterRange = mProgress;
            ((ListingActivity) getActivity()).loadtHomeList(Constents.nearByCenterRange + "");
            dismiss();
        });

        return view;
    }
}
