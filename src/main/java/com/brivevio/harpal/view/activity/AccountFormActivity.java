package com.brivevio.harpal.view.activity;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brivevio.harpal.R;
import com.brivevio.harpal.controller.network.InternetConnectionCheck;
import com.brivevio.harpal.model.api_responses.CommonResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * What the small account screens share: reading and checking their fields, and sending one
 * request with the progress bar, the server's message as a toast, and finish on "200".
 */
public abstract class AccountFormActivity extends AppCompatActivity {

    protected String text(int id) {
        return typed(id).trim();
    }

    /**
     * The field as typed, for passwords, which the login screen sends untrimmed.
     */
    protected String typed(int id) {
        return ((EditText) findViewById(id)).getText().toString();
    }

    protected void setText(int id, String value) {
        ((EditText) findViewById(id)).setText(value);
    }

    /**
     * Toasts the message and answers false when the value is empty.
     */
    protected boolean required(String value, String message) {
        if (TextUtils.isEmpty(value)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    protected void send(Call<CommonResponse> call) {
        View progressBar = findViewById(R.id.progress_bar);
        if (!InternetConnectionCheck.haveNetworkConnection(this)) {
            Toast.makeText(this, "Please check your network connection...", Toast.LENGTH_SHORT).show();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                progressBar.setVisibility(View.GONE);
                CommonResponse body = response.body();
                if (body == null) {
                    Toast.makeText(AccountFormActivity.this, "Try Again !", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(AccountFormActivity.this, body.getMsg(), Toast.LENGTH_SHORT).show();
                if (body.getStatus().equals("200")) {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(AccountFormActivity.this, "Unable to reach servers. Try Again !", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
