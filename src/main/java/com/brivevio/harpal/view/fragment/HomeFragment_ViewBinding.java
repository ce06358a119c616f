/*
 * Wires HomeFragment's eight view fields to views found by id in the inflated layout: both grids,
 * their frames, the message text, the progress bar and the two ad views. unbind clears them all.
 * findRequiredViewAsType fails if an id is missing or its view is not of the expected type, so the
 * layout must contain all eight views.
 */
package com.brivevio.harpal.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.brivevio.harpal.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.fmRent = Utils.findRequiredViewAsType(source, R.id.fm_rent, "field 'fmRent'", FrameLayout.class);
    target.fmBuy = Utils.findRequiredViewAsType(source, R.id.fm_buy, "field 'fmBuy'", FrameLayout.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.rv_buy = Utils.findRequiredViewAsType(source, R.id.rv_buy, "field 'rv_buy'", RecyclerView.class);
    target.rv_rent = Utils.findRequiredViewAsType(source, R.id.rv_rent, "field 'rv_rent'", RecyclerView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    // The ad views are bound like the rest. HomeFragment loads ads into them only after binding,
    // in onViewCreated.
    target.adView1 = Utils.findRequiredViewAsType(source, R.id.adView1, "field 'adView1'", AdView.class);
    target.adView2 = Utils.findRequiredViewAsType(source, R.id.adView2, "field 'adView2'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fmRent = null;
    target.fmBuy = null;
    target.tv_message = null;
    target.rv_buy = null;
    target.rv_rent = null;
    target.progress_bar = null;
    target.adView1 = null;
    target.adView2 = null;
  }
}
