/*
 * Connects AddPropertyFormFragment to its layout. The constructor looks up twenty-one views by id
 * (spinners, edit texts, layouts, a radio group, a progress bar and text views) and stores each
 * one in the matching fragment field. unbind sets every one of those fields back to null and can
 * run only once.
 */
package com.brivevio.harpal.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevio.harpal.R;

public class AddPropertyFormFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind knows which fragment to clear. It is null once the binding has been unbound.
   */
  private AddPropertyFormFragment target;

  @UiThread
  public AddPropertyFormFragment_ViewBinding(AddPropertyFormFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is a different class. A layout change
    // that removes or changes the type of one of these views therefore fails here, when the views
    // are bound, not later when the field is used.
    target.sp_property_type = Utils.findRequiredViewAsType(source, R.id.sp_property_type, "field 'sp_property_type'", AppCompatSpinner.class);
    target.sp_no_of_rooms = Utils.findRequiredViewAsType(source, R.id.sp_no_of_rooms, "field 'sp_no_of_rooms'", AppCompatSpinner.class);
    target.spinner_state = Utils.findRequiredViewAsType(source, R.id.spinner_state, "field 'spinner_state'", AppCompatSpinner.class);
    target.rl_currency_change = Utils.findRequiredViewAsType(source, R.id.rl_currency_change, "field 'rl_currency_change'", RelativeLayout.class);
    target.rg_listing_type = Utils.findRequiredViewAsType(source, R.id.rg_listing_type, "field 'rg_listing_type'", RadioGroup.class);
    target.signUp_tV = Utils.findRequiredViewAsType(source, R.id.signUp_tV, "field 'signUp_tV'", TextView.class);
    target.et_prop_title = Utils.findRequiredViewAsType(source, R.id.et_prop_title, "field 'et_prop_title'", EditText.class);
    target.et_prop_name = Utils.findRequiredViewAsType(source, R.id.et_prop_name, "field 'et_prop_name'", EditText.class);
    target.et_prop_email = Utils.findRequiredViewAsType(source, R.id.et_prop_email, "field 'et_prop_email'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_features = Utils.findRequiredViewAsType(source, R.id.et_features, "field 'et_features'", EditText.class);
    target.et_dicript = Utils.findRequiredViewAsType(source, R.id.et_dicript, "field 'et_dicript'", EditText.class);
    target.et_prop_price = Utils.findRequiredViewAsType(source, R.id.et_prop_price, "field 'et_prop_price'", EditText.class);
    target.tv_currency_type = Utils.findRequiredViewAsType(source, R.id.tv_currency_type, "field 'tv_currency_type'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_city = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'et_city'", EditText.class);
    target.et_zipcode = Utils.findRequiredViewAsType(source, R.id.et_zipcode, "field 'et_zipcode'", EditText.class);
    target.et_sp_note = Utils.findRequiredViewAsType(source, R.id.et_sp_note, "field 'et_sp_note'", EditText.class);
    target.ll_prprty_type_view = Utils.findRequiredViewAsType(source, R.id.ll_prprty_type_view, "field 'll_prprty_type_view'", LinearLayout.class);
    target.ll_noofrooms_view = Utils.findRequiredViewAsType(source, R.id.ll_noofrooms_view, "field 'll_noofrooms_view'", LinearLayout.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the field is cleared. This lets the rest of the
    // method null the fragment's fields while the binding already counts as unbound.
    AddPropertyFormFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer holds the old views. Any use of these fields
    // after unbind gives a NullPointerException instead of touching a view that is gone.
    target.sp_property_type = null;
    target.sp_no_of_rooms = null;
    target.spinner_state = null;
    target.rl_currency_change = null;
    target.rg_listing_type = null;
    target.signUp_tV = null;
    target.et_prop_title = null;
    target.et_prop_name = null;
    target.et_prop_email = null;
    target.et_mobile = null;
    target.et_features = null;
    target.et_dicript = null;
    target.et_prop_price = null;
    target.tv_currency_type = null;
    target.et_address = null;
    target.et_city = null;
    target.et_zipcode = null;
    target.et_sp_note = null;
    target.ll_prprty_type_view = null;
    target.ll_noofrooms_view = null;
    target.progress_bar = null;
  }
}
