/*
 * Binds LoginActivity's six view fields to its layout, and later clears them. The one-argument
 * constructor uses the window's decor view as the root, and each lookup requires the id to exist
 * and the view to match the declared type, or it throws. unbind nulls every field and throws if it
 * is called a second time.
 */
package com.brivevio.harpal.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevio.harpal.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.etUserId = Utils.findRequiredViewAsType(source, R.id.et_user_id, "field 'etUserId'", EditText.class);
    target.etUserPass = Utils.findRequiredViewAsType(source, R.id.et_user_pass, "field 'etUserPass'", EditText.class);
    // The sign-in field is bound from the id rl_signIn, which must be a RelativeLayout or a
    // subclass of it.
    target.tv_btn_LoginButton = Utils.findRequiredViewAsType(source, R.id.rl_signIn, "field 'tv_btn_LoginButton'", RelativeLayout.class);
    target.create_Account = Utils.findRequiredViewAsType(source, R.id.create_Account, "field 'create_Account'", TextView.class);
    target.forgot_doc = Utils.findRequiredViewAsType(source, R.id.forgot_doc, "field 'forgot_doc'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The target is cleared first, so this instance unbinds only once and stops holding the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserId = null;
    target.etUserPass = null;
    target.tv_btn_LoginButton = null;
    target.create_Account = null;
    target.forgot_doc = null;
    target.progressBar = null;
  }
}
