/*
 * Signs a user in with an id and password, then opens the home screen. If AppPref already holds a
 * non-empty user id, onCreate starts HomeActivity and finishes without asking for credentials. The
 * sign-in button checks that both fields are filled, then signInWithEmailAndPassword posts them to
 * the login endpoint. A "200" reply stores the user's id, email, mobile number and first name in
 * AppPref, where later screens read them, before the home screen opens. Two links lead to sign-up
 * and to password recovery.
 */
package com.brivevio.harpal.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivevio.harpal.R;
import com.brivevio.harpal.controller.appdb.AppPref;
import com.brivevio.harpal.controller.network.RestManager;
import com.brivevio.harpal.model.api_responses.user.LogInResponse;
import com.brivevio.harpal.model.api_responses.user.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {


    @BindView(R.id.create_Account)
    TextView create_Account;
    @BindView(R.id.forgot_doc)
    TextView forgot_doc;
    @BindView(R.id.et_user_id)
    EditText etUserId;
    @BindView(R.id.et_user_pass)
    EditText etUserPass;
    @BindView(R.id.rl_signIn)
    RelativeLayout tv_btn_LoginButton;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;


    private Context context;
    private String TAG = LoginActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the window first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        context = this;
        // A stored user id means a session already exists. Note that onCreate continues after
        // finish(), so the listeners below are still attached.
        if (!AppPref.instance(this).getUid().isEmpty()) {
            startActivity(new Intent(context, HomeActivity.class));
            finish();
        }
        // The button is disabled on tap and re-enabled 150 ms later whichever branch runs, so
        // repeated taps within that window are ignored. It does not wait for the request to
        // finish.
        tv_btn_LoginButton.setOnClickListener(v -> {
            tv_btn_LoginButton.setEnabled(false);
            String id = etUserId.getText().toString();
            String password = etUserPass.getText().toString();
            // TextUtils.isEmpty is true only for null or zero-length text, so an id made only of
            // spaces passes this check.
            if (TextUtils.isEmpty(id)) {
                Toast.makeText(context, "user id is required", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(password)) {
                Toast.makeText(context, "password required", Toast.LENGTH_SHORT).show();
            } else {
                signInWithEmailAndPassword(id, password);
            }
            new Handler().postDelayed(() -> tv_btn_LoginButton.setEnabled(true), 150);
        });
        create_Account.setOnClickListener(v -> {
            Intent intent = new Intent(LoginActivity.this, SignupActivity.class);
            startActivity(intent);
        });
        forgot_doc.setOnClickListener(v -> {
            Intent intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
            startActivity(intent);
        });
    }

    /**
     * The email parameter receives whatever id text the user typed. The progress bar is hidden in
     * both callbacks, whatever the outcome.
     */
    private void signInWithEmailAndPassword(String email, String password) {
        progressBar.setVisibility(View.VISIBLE);

        RestManager.instanceOf()
                .getUserLogin(email, password)
                .enqueue(new Callback<LogInResponse>() {
                    @Override
                    public void onResponse(Call<LogInResponse> call, Response<LogInResponse> response) {
                        progressBar.setVisibility(View.GONE);
                        // Statuses "200" and "400" get handled. Any other status or a null body
                        // asks the user to try again.
                        if (response != null && response.body() != null) {
                            if (response.body().getStatus().equals("200")) {
                                User user = response.body().getUser();
                                // These four values are written one by one; the first name is
                                // stored as the user name.
                                AppPref.instance(context).setUid(user.getUid());
                                AppPref.instance(context).setEmail(user.getEmail());
                                AppPref.instance(context).setMobile(user.getMobile());
                                AppPref.instance(context).setUserName(user.getFname());
                                // The fields are cleared before the screen is left, so the
                                // password text is not kept in the views.
                                etUserId.setText("");
                                etUserPass.setText("");
                                Intent intent = new Intent(context, HomeActivity.class);
                                startActivity(intent);
                                finish();
                            } else if(response.body().getStatus().equals("400")){
                                // For "400", the server's own message is shown to the user.
                                Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                Log.d(TAG, "error : sign in 400"+ response.body().getMsg());
                            } else {
                                Toast.makeText(context, "Try Again !", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, "Try Again !", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Reached when Retrofit cannot complete the call or cannot read the reply,
                    // unlike the non-"200" statuses handled above.
                    @Override
                    public void onFailure(Call<LogInResponse> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        Log.d(TAG, "error : sign in" + t.getMessage());
                        Toast.makeText(context, "Unable to reach servers. Try Again !", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Re-enables the button whenever the screen returns to view, for example after coming back
     * from sign-up.
     */
    @Override
    protected void onStart() {
        super.onStart();

        tv_btn_LoginButton.setEnabled(true);
    }

}
