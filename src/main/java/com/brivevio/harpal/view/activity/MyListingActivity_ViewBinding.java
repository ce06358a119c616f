/*
 * Binds the five view fields of a MyListingActivity to views looked up by id, and clears them on
 * unbind. The one-argument constructor searches the activity's window decor view. Each binding may
 * be unbound only once.
 */
package com.brivevio.harpal.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevio.harpal.R;

/**
 * Binds each annotated field of MyListingActivity to its view by id. findRequiredViewAsType throws
 * if the id is absent or the view has another type.
 */
public class MyListingActivity_ViewBinding implements Unbinder {
  private MyListingActivity target;

  @UiThread
  public MyListingActivity_ViewBinding(MyListingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyListingActivity_ViewBinding(MyListingActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_add_more = Utils.findRequiredViewAsType(source, R.id.iv_add_more, "field 'iv_add_more'", ImageView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.card_message = Utils.findRequiredViewAsType(source, R.id.card_message, "field 'card_message'", CardView.class);
    target.rv_listing = Utils.findRequiredViewAsType(source, R.id.rv_listing, "field 'rv_listing'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyListingActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding keeps no reference to the activity
    // afterwards.
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object lives on.
    target.iv_back = null;
    target.iv_add_more = null;
    target.progress_bar = null;
    target.card_message = null;
    target.rv_listing = null;
  }
}
