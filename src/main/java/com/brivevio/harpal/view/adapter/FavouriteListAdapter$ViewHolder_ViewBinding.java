/*
 * Connects a FavouriteListAdapter.ViewHolder to the views of one inflated row, and later
 * disconnects it. ButterKnife.bind, called from the holder's constructor, finds this class by name
 * and runs its constructor. The constructor looks up each view by id and stores it in the matching
 * holder field. unbind reverses this by nulling the same fields. It may run only once per binding,
 * because the first call clears the target reference.
 */
package com.brivevio.harpal.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevio.harpal.R;

public class FavouriteListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields receive the views. It is null after unbind, and that is how a second
   * unbind is detected.
   */
  private FavouriteListAdapter.ViewHolder target;

  /**
   * Runs on the UI thread, since it reads views. Each lookup throws IllegalStateException if the
   * row layout lacks the id or the view has another type, and the message names the field. So a
   * layout edit that drops one of these views fails when the holder is built, not later when a row
   * is filled.
   */
  @UiThread
  public FavouriteListAdapter$ViewHolder_ViewBinding(FavouriteListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.iv_item_image = Utils.findRequiredViewAsType(source, R.id.iv_item_image, "field 'iv_item_image'", ImageView.class);
    target.tv_no_of_rooms = Utils.findRequiredViewAsType(source, R.id.tv_no_of_rooms, "field 'tv_no_of_rooms'", TextView.class);
    target.tv_price_ = Utils.findRequiredViewAsType(source, R.id.tv_price_, "field 'tv_price_'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // The field name and the id differ here: tv_lineThree is filled from R.id.tv_line3, so a
    // rename must keep the id as it is.
    target.tv_lineThree = Utils.findRequiredViewAsType(source, R.id.tv_line3, "field 'tv_lineThree'", TextView.class);
    target.tv_listedBy = Utils.findRequiredViewAsType(source, R.id.tv_listedBy, "field 'tv_listedBy'", TextView.class);
    target.iv_call = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'iv_call'", ImageView.class);
    target.iv_directions = Utils.findRequiredViewAsType(source, R.id.iv_directions, "field 'iv_directions'", ImageView.class);
    target.iv_bookmark = Utils.findRequiredViewAsType(source, R.id.iv_bookmark, "field 'iv_bookmark'", ImageView.class);
    target.ll_call = Utils.findRequiredViewAsType(source, R.id.ll_call, "field 'll_call'", LinearLayout.class);
    // Likewise, ll_directions is filled from R.id.ll_direction, without the s.
    target.ll_directions = Utils.findRequiredViewAsType(source, R.id.ll_direction, "field 'll_directions'", LinearLayout.class);
    target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    target.tv_features = Utils.findRequiredViewAsType(source, R.id.tv_features, "field 'tv_features'", TextView.class);
    target.ll_features = Utils.findRequiredViewAsType(source, R.id.ll_features, "field 'll_features'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavouriteListAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding stops here with an exception instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above trips on every later call.
    this.target = null;

    // Nulling all eighteen fields drops the holder's references to the row's views; they stay null
    // until a new binding is made.
    target.rl_bg = null;
    target.progress_bar = null;
    target.iv_item_image = null;
    target.tv_no_of_rooms = null;
    target.tv_price_ = null;
    target.tv_title = null;
    target.tv_address = null;
    target.tv_lineThree = null;
    target.tv_listedBy = null;
    target.iv_call = null;
    target.iv_directions = null;
    target.iv_bookmark = null;
    target.ll_call = null;
    target.ll_directions = null;
    target.ll_message = null;
    target.ll_share = null;
    target.tv_features = null;
    target.ll_features = null;
  }
}
