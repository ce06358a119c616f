/*
 * On submit, sends the entered email as a reset request. No stored user id is read, so it works
 * before sign-in. An empty email stops at the required check.
 */
package com.brivevio.harpal.view.activity;

import android.os.Bundle;

import com.brivevio.harpal.R;
import com.brivevio.harpal.controller.network.RestManager;

/**
 * Asks the server to send a password reset to the account's email.
 */
public class ForgotPasswordActivity extends AccountFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            String email = text(R.id.et_email);
            if (required(email, "Email is required")) {
                send(RestManager.instanceOf().forgotPassword(email));
            }
        });
    }
}
