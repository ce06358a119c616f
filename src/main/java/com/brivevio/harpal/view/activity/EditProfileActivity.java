/*
 * Fills the profile form from the launching intent's string extras and, on submit, sends every
 * field with the stored user id as one update. First name, mobile and email must be non-empty.
 * Last name, landline and address may be empty and are sent as read.
 */
package com.brivevio.harpal.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.brivevio.harpal.R;
import com.brivevio.harpal.controller.appdb.AppPref;
import com.brivevio.harpal.controller.network.RestManager;

/**
 * Edits the signed-in user's profile, prefilled from the extras ProfileFragment puts.
 */
public class EditProfileActivity extends AccountFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        Intent intent = getIntent();
        // getStringExtra returns null for a missing key, and that null is passed straight to
        // setText.
        setText(R.id.et_fname, intent.getStringExtra("fname"));
        setText(R.id.et_lname, intent.getStringExtra("lname"));
        setText(R.id.et_mobile, intent.getStringExtra("mobileNo"));
        setText(R.id.et_landline, intent.getStringExtra("landLineN"));
        setText(R.id.et_email, intent.getStringExtra("emailId"));
        setText(R.id.et_address, intent.getStringExtra("address"));
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            String fname = text(R.id.et_fname);
            String mobile = text(R.id.et_mobile);
            String email = text(R.id.et_email);
            // The && chain stops at the first empty required field, so only that field's message
            // appears and nothing is sent.
            if (required(fname, "First name is required") && required(mobile, "Mobile is required")
                    && required(email, "Email is required")) {
                send(RestManager.instanceOf().updateProfile(AppPref.instance(this).getUid(), fname, text(R.id.et_lname),
                        mobile, text(R.id.et_landline), email, text(R.id.et_address)));
            }
        });
    }
}
