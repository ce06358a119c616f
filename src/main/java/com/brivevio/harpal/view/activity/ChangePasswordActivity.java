/*
 * Checks the change-password form on submit and sends the change for the stored user id. Both
 * password fields must be non-empty and the new one must equal the confirmation before any request
 * is made. The screen never compares the current password itself; the server judges it.
 */
package com.brivevio.harpal.view.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.brivevio.harpal.R;
import com.brivevio.harpal.controller.appdb.AppPref;
import com.brivevio.harpal.controller.network.RestManager;

/**
 * Changes the signed-in user's password; the current one must match.
 */
public class ChangePasswordActivity extends AccountFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            String oldPassword = typed(R.id.et_old_password);
            String newPassword = typed(R.id.et_new_password);
            if (required(oldPassword, "Current password is required") && required(newPassword, "New password is required")) {
                // The confirmation is compared only after both required checks pass, so an empty
                // new password never reaches this message.
                if (!newPassword.equals(typed(R.id.et_confirm_password))) {
                    Toast.makeText(this, "Passwords do not match", Toast.LENGTH_SHORT).show();
                } else {
                    send(RestManager.instanceOf().changePassword(AppPref.instance(this).getUid(), oldPassword, newPassword));
                }
            }
        });
    }
}
