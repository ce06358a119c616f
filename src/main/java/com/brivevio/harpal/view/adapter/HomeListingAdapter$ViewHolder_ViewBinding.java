/*
 * Connects a HomeListingAdapter.ViewHolder to its row's three views. rl_bg, iv_cat_image and
 * tv_cat_name are looked up by id in the constructor and nulled by unbind, which throws if run
 * twice on the same binding.
 */
package com.brivevio.harpal.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevio.harpal.R;

public class HomeListingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeListingAdapter.ViewHolder target;

  @UiThread
  public HomeListingAdapter$ViewHolder_ViewBinding(HomeListingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type throws IllegalStateException naming the field, at the
    // moment the holder is created.
    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
    target.iv_cat_image = Utils.findRequiredViewAsType(source, R.id.iv_cat_image, "field 'iv_cat_image'", ImageView.class);
    target.tv_cat_name = Utils.findRequiredViewAsType(source, R.id.tv_cat_name, "field 'tv_cat_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_bg = null;
    target.iv_cat_image = null;
    target.tv_cat_name = null;
  }
}
