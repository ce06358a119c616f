/*
 * On submit, checks first name, email, mobile and password in that order, then sends them with the
 * last name as a new account request. The first empty required field stops the chain and nothing
 * is sent. The password is read through typed, the other fields through text.
 */
package com.brivevio.harpal.view.activity;

import android.os.Bundle;

import com.brivevio.harpal.R;
import com.brivevio.harpal.controller.network.RestManager;

/**
 * Creates an account; its email or mobile then signs in.
 */
public class SignupActivity extends AccountFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            String fname = text(R.id.et_fname);
            String email = text(R.id.et_email);
            String mobile = text(R.id.et_mobile);
            String password = typed(R.id.et_password);
            if (required(fname, "First name is required") && required(email, "Email is required")
                    && required(mobile, "Mobile is required") && required(password, "Password is required")) {
                send(RestManager.instanceOf().signUp(fname, text(R.id.et_lname), email, mobile, password));
            }
        });
    }
}
