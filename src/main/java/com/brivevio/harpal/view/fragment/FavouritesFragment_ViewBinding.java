/*
 * Connects FavouritesFragment's four view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor writes each field straight into the fragment.
 * findRequiredViewAsType fails if a view with that id is missing or is of another type.
 */
package com.brivevio.harpal.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevio.harpal.R;

public class FavouritesFragment_ViewBinding implements Unbinder {
  private FavouritesFragment target;

  @UiThread
  public FavouritesFragment_ViewBinding(FavouritesFragment target, View source) {
    this.target = target;

    target.myFavList = Utils.findRequiredViewAsType(source, R.id.rv_my_fav_list, "field 'myFavList'", RecyclerView.class);
    target.card_message = Utils.findRequiredViewAsType(source, R.id.card_message, "field 'card_message'", CardView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavouritesFragment target = this.target;
    // unbind works only once. target is cleared first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myFavList = null;
    target.card_message = null;
    target.tv_message = null;
    target.progress_bar = null;
  }
}
