/*
 * Connects a FromServerImagesAdapter.ViewHolder to the three views of its row. The constructor
 * looks each view up by id and stores it. unbind nulls the same fields, and because it clears
 * target first, a second call on the same binding throws.
 */
package com.brivevio.harpal.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevio.harpal.R;

public class FromServerImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FromServerImagesAdapter.ViewHolder target;

  @UiThread
  public FromServerImagesAdapter$ViewHolder_ViewBinding(FromServerImagesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the layout lacks the id or the
    // view has another type.
    target.iv_selected_image = Utils.findRequiredViewAsType(source, R.id.iv_selected_image, "field 'iv_selected_image'", ImageView.class);
    target.iv_delet_item = Utils.findRequiredViewAsType(source, R.id.iv_delet_item, "field 'iv_delet_item'", ImageView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FromServerImagesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_selected_image = null;
    target.iv_delet_item = null;
    target.progress_bar = null;
  }
}
