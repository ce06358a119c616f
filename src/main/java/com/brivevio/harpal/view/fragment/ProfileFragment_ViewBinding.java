/*
 * ButterKnife uses this binder for ProfileFragment: the constructor, run by ButterKnife.bind,
 * assigns each @BindView field the matching view from the inflated layout. unbind reverses that by
 * setting every one of those fields back to null.
 */
package com.brivevio.harpal.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevio.harpal.R;

public class ProfileFragment_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; a null value marks the bindings as already cleared.
     */
    private ProfileFragment target;

    @UiThread
    public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the quoted field if the id is
        // absent from source or the view isn't the given class, so the layout must supply all
        // eleven ids.
        target.rl_logout = Utils.findRequiredViewAsType(source, R.id.rl_logout, "field 'rl_logout'", RelativeLayout.class);
        target.rl_login = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rl_login'", RelativeLayout.class);
        target.rl_edit_profile = Utils.findRequiredViewAsType(source, R.id.rl_edit_profile, "field 'rl_edit_profile'", RelativeLayout.class);
        target.rl_change_pwd = Utils.findRequiredViewAsType(source, R.id.rl_change_pwd, "field 'rl_change_pwd'", RelativeLayout.class);
        target.rl_myListing = Utils.findRequiredViewAsType(source, R.id.rl_myListing, "field 'rl_myListing'", RelativeLayout.class);
        target.rl_sendfeed_back = Utils.findRequiredViewAsType(source, R.id.rl_sendfeed_back, "field 'rl_sendfeed_back'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.parent_scroll_view = Utils.findRequiredViewAsType(source, R.id.parent_scroll_view, "field 'parent_scroll_view'", ScrollView.class);
        target.iv_userImage = Utils.findRequiredViewAsType(source, R.id.iv_userImage, "field 'iv_userImage'", ImageView.class);
        target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", TextView.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileFragment target = this.target;
        // A second unbind call throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on each bound field is null until bind runs again.
        target.rl_logout = null;
        target.rl_login = null;
        target.rl_edit_profile = null;
        target.rl_change_pwd = null;
        target.rl_myListing = null;
        target.rl_sendfeed_back = null;
        target.progressBar = null;
        target.parent_scroll_view = null;
        target.iv_userImage = null;
        target.et_email = null;
        target.et_name = null;
    }
}
