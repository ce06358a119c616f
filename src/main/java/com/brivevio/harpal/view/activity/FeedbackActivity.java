/*
 * On submit, sends the feedback box's text with the stored user id; an empty box stops at the
 * required check and nothing is sent.
 */
package com.brivevio.harpal.view.activity;

import android.os.Bundle;

import com.brivevio.harpal.R;
import com.brivevio.harpal.controller.appdb.AppPref;
import com.brivevio.harpal.controller.network.RestManager;

/**
 * Sends the user's feedback to the server.
 */
public class FeedbackActivity extends AccountFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            String feedback = text(R.id.et_feedback);
            if (required(feedback, "Feedback is required")) {
                send(RestManager.instanceOf().sendFeedback(AppPref.instance(this).getUid(), feedback));
            }
        });
    }
}
