/*
 * Attaches FilterBottomFragment's five view fields to views looked up by id in the inflated sheet:
 * the apply card, the seek bar, the range label and the two step icons. unbind sets them back to
 * null. A lookup fails at once if an id is absent or its view has another type.
 */
package com.brivevio.harpal.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevio.harpal.R;

public class FilterBottomFragment_ViewBinding implements Unbinder {
  private FilterBottomFragment target;

  @UiThread
  public FilterBottomFragment_ViewBinding(FilterBottomFragment target, View source) {
    this.target = target;

    target.card_aply_fltr = Utils.findRequiredViewAsType(source, R.id.card_aply_fltr, "field 'card_aply_fltr'", CardView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", AppCompatSeekBar.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    target.iv_increase = Utils.findRequiredViewAsType(source, R.id.iv_increase, "field 'iv_increase'", ImageView.class);
    target.iv_decrease = Utils.findRequiredViewAsType(source, R.id.iv_decrease, "field 'iv_decrease'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterBottomFragment target = this.target;
    // Guards against a second unbind: target is nulled before the fields are, so any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_aply_fltr = null;
    target.seekBar = null;
    target.tvRange = null;
    target.iv_increase = null;
    target.iv_decrease = null;
  }
}
