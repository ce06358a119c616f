/*
 * Connects ListingActivity's view fields to the views in its layout, and later clears them.
 * ButterKnife.bind(this) in the activity creates this class, whose one-argument constructor uses
 * the window's decor view as the search root. The two-argument constructor accepts any root, looks
 * up each id and casts the view, and throws when a view is missing or has a different type. unbind
 * sets each bound field back to null and may run only once per instance.
 */
package com.brivevio.harpal.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.brivevio.harpal.R;

public class ListingActivity_ViewBinding implements Unbinder {
  private ListingActivity target;

  @UiThread
  public ListingActivity_ViewBinding(ListingActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListingActivity_ViewBinding(ListingActivity target, View source) {
    // The target is kept so that unbind can find the fields it must clear.
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_filter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
    target.iv_clear_search = Utils.findRequiredViewAsType(source, R.id.iv_clear_search, "field 'iv_clear_search'", ImageView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.tv_no_of_rooms = Utils.findRequiredViewAsType(source, R.id.tv_no_of_rooms, "field 'tv_no_of_rooms'", TextView.class);
    // The field name differs from the id: the view with id ll_btn_list_property must be a TextView
    // in the layout.
    target.tv_btn_list_property = Utils.findRequiredViewAsType(source, R.id.ll_btn_list_property, "field 'tv_btn_list_property'", TextView.class);
    target.et_serch_keyword = Utils.findRequiredViewAsType(source, R.id.et_serch_keyword, "field 'et_serch_keyword'", EditText.class);
    target.rv_listing = Utils.findRequiredViewAsType(source, R.id.rv_listing, "field 'rv_listing'", RecyclerView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.nested_scroll_view = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nested_scroll_view'", NestedScrollView.class);
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    // The layout view adView1 must be an AdView for this cast to succeed.
    target.adView1 = Utils.findRequiredViewAsType(source, R.id.adView1, "field 'adView1'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListingActivity target = this.target;
    // The target is cleared before the fields, so a second call throws, and the binding no longer
    // holds on to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_filter = null;
    target.iv_clear_search = null;
    target.progress_bar = null;
    target.tv_no_of_rooms = null;
    target.tv_btn_list_property = null;
    target.et_serch_keyword = null;
    target.rv_listing = null;
    target.tv_message = null;
    target.nested_scroll_view = null;
    target.tv_header = null;
    target.adView1 = null;
  }
}
