/*
 * Connects AddImagesFragment to its layout. The constructor looks up each view by id in the given
 * root view and stores it in the matching fragment field, and unbind sets those fields back to
 * null. A binding can be unbound only once; a second call throws.
 */
package com.brivevio.harpal.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevio.harpal.R;

public class AddImagesFragment_ViewBinding implements Unbinder {
  private AddImagesFragment target;

  @UiThread
  public AddImagesFragment_ViewBinding(AddImagesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the layout or the view is not of the given
    // class. The quoted text names the field in that error.
    target.iv_add_image = Utils.findRequiredViewAsType(source, R.id.iv_add_image, "field 'iv_add_image'", ImageView.class);
    target.iv_add_images = Utils.findRequiredViewAsType(source, R.id.iv_add_images, "field 'iv_add_images'", ImageView.class);
    target.previous_tV = Utils.findRequiredViewAsType(source, R.id.previous_tV, "field 'previous_tV'", TextView.class);
    target.submit_tV = Utils.findRequiredViewAsType(source, R.id.submit_tV, "field 'submit_tV'", TextView.class);
    target.rv_images_list_from_server = Utils.findRequiredViewAsType(source, R.id.rv_images_list_from_server, "field 'rv_images_list_from_server'", RecyclerView.class);
    target.rv_images_list = Utils.findRequiredViewAsType(source, R.id.rv_images_list, "field 'rv_images_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddImagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call to unbind throw the exception above.
    this.target = null;

    target.iv_add_image = null;
    target.iv_add_images = null;
    target.previous_tV = null;
    target.submit_tV = null;
    target.rv_images_list_from_server = null;
    target.rv_images_list = null;
  }
}
