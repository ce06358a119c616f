/*
 * Shows the signed-in user's profile, or a guest state, with rows that open the edit, password,
 * listing and feedback screens. onCreateView inflates and binds the layout, picks guest or
 * signed-in rows by whether the stored uid is empty, and wires every click. onStart first fills
 * the name and email cached in AppPref and then calls getUserInfo. getUserInfo fetches details
 * asynchronously and, on a "200" status, refreshes the views and AppPref and fills the fields that
 * the edit-profile click forwards. Logout clears AppPref, finishes the task's activities and opens
 * the login screen.
 */
package com.brivevio.harpal.view.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brivevio.harpal.R;
import com.brivevio.harpal.controller.appdb.AppPref;
import com.brivevio.harpal.controller.network.RestManager;
import com.brivevio.harpal.model.api_responses.user.UserDetailResponse;
import com.brivevio.harpal.view.activity.ChangePasswordActivity;
import com.brivevio.harpal.view.activity.EditProfileActivity;
import com.brivevio.harpal.view.activity.FeedbackActivity;
import com.brivevio.harpal.view.activity.LoginActivity;
import com.brivevio.harpal.view.activity.MyListingActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class ProfileFragment extends Fragment {

    /**
     * Log tag for the request-failure message in getUserInfo.
     */
    public static final String TAG= ProfileFragment.class.getName();
    @BindView(R.id.rl_logout)
    RelativeLayout rl_logout;
    @BindView(R.id.rl_login)
    RelativeLayout rl_login;
    @BindView(R.id.rl_edit_profile)
    RelativeLayout rl_edit_profile;
    @BindView(R.id.rl_change_pwd)
    RelativeLayout rl_change_pwd;
    @BindView(R.id.rl_myListing)
    RelativeLayout rl_myListing;
    @BindView(R.id.rl_sendfeed_back)
    RelativeLayout rl_sendfeed_back;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.parent_scroll_view)
    ScrollView parent_scroll_view;

    @BindView(R.id.iv_userImage)
    ImageView iv_userImage;
    @BindView(R.id.et_email)
    TextView et_email;
    @BindView(R.id.et_name)
    TextView et_name;
    /**
     * Taken from getContext in onCreateView; every listener, the logout dialog and the request
     * callback use this stored reference.
     */
    Context context;
    /**
     * Only a "200" response in getUserInfo sets these, so they stay null until the first
     * successful fetch; the edit-profile click sends them as extras.
     */
    private String userImage,fname,lname,mobileNo,landLineNo,emailId,address;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_profile, container, false);
        // Must run before any bound field below is touched, or they are still null.
        ButterKnife.bind(this,view);
        context=getContext();

        // Editing stays off until getUserInfo gets a "200" response, because the click listener
        // forwards fields that only a successful response fills in.
        rl_edit_profile.setEnabled(false);

        // An empty uid is treated as no signed-in user: login row shown, logout hidden, and a
        // placeholder name with a blank email.
        if(AppPref.instance(context).getUid().isEmpty()){
            rl_logout.setVisibility(GONE);
            rl_login.setVisibility(VISIBLE);
            et_name.setText("Guest User");
            et_email.setText("");
        }else {
            rl_logout.setVisibility(VISIBLE);
            rl_login.setVisibility(GONE);
        }
        // Each key string is what EditProfileActivity has to read back; the landline value travels
        // under "landLineN".
        rl_edit_profile.setOnClickListener(v -> {
            Intent intent=new Intent(context,EditProfileActivity.class);
            intent.putExtra("userImage",userImage);
            intent.putExtra("fname",fname);
            intent.putExtra("lname",lname);
            intent.putExtra("mobileNo",mobileNo);
            intent.putExtra("landLineN",landLineNo);
            intent.putExtra("emailId",emailId);
            intent.putExtra("address",address);
            startActivity(intent);
        });
        rl_change_pwd.setOnClickListener(v -> {
           Intent intent= new Intent(context, ChangePasswordActivity.class);
           // The password, listing and feedback rows all pass the same "title" extra, "Flats".
           intent.putExtra("title","Flats");
           startActivity(intent);
        });
        rl_myListing.setOnClickListener(v -> {
            Intent intent= new Intent(context, MyListingActivity.class);
            intent.putExtra("title","Flats");
            startActivity(intent);
        });
        rl_sendfeed_back.setOnClickListener(v -> {
            Intent intent= new Intent(context, FeedbackActivity.class);
            intent.putExtra("title","Flats");
            startActivity(intent);
        });
        rl_logout.setOnClickListener(v -> showLogOutDialog());
        rl_login.setOnClickListener(v -> startActivity(new Intent(context, LoginActivity.class)));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Cached values appear at once so the header isn't blank while the request runs; a
        // successful response overwrites them.
        if(!AppPref.instance(context).getUid().isEmpty()) {
            et_email.setText(AppPref.instance(context).getEmail());
            et_name.setText(AppPref.instance(context).getUserName());
        }
        // Runs on every start, including when returning from EditProfileActivity, so the screen
        // re-fetches each time it becomes visible.
        getUserInfo();
    }

    private void showLogOutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Do you want to logout?");
        builder.setCancelable(true);
        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Toast.makeText(context,"Log Out",Toast.LENGTH_SHORT).show();
                        // Preferences are cleared before the activities close, so the next screen
                        // starts with no stored user.
                        AppPref.instance(context).clear();
                        dialog.dismiss();
                        // Closes this activity and those below it in the task that share its
                        // affinity; the login screen is then started from the still-held context.
                        getActivity().finishAffinity();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                });

        builder.setNegativeButton(
                "NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * The spinner shows and editing stays off until one of the two callbacks runs.
     */
    private void getUserInfo(){
        progressBar.setVisibility(VISIBLE);
        rl_edit_profile.setEnabled(false);

        // Retrofit's enqueue runs the call off the main thread and, on Android, delivers the
        // callbacks on the main thread, so they can touch views directly.
        RestManager.instanceOf().getUserInfo(AppPref.instance(context).getUid()).enqueue(new Callback<UserDetailResponse>() {
            @Override
            public void onResponse(Call<UserDetailResponse> call, Response<UserDetailResponse> response) {
                // Hidden for every response, before the status is checked.
                progressBar.setVisibility(GONE);
                // This is the status string inside the body, not the HTTP code. Any other value
                // leaves the views and preferences unchanged, and editing off.
                if(response!=null && response.body()!=null && response.body().getStatus().equals("200")){
                    // Editing is enabled once the fields it forwards are filled.
                    rl_edit_profile.setEnabled(true);

                    UserDetailResponse userDetail=response.body();
                    userImage=userDetail.getUserImage();
                    fname=userDetail.getFname();
                    lname=userDetail.getLname();
                    mobileNo=userDetail.getMobileNo();
                    landLineNo=userDetail.getLandLineNo();
                    emailId=userDetail.getEmailId();
                    address=userDetail.getAddress();

                    // Stored so the next onStart shows these values before its own fetch
                    // completes.
                    AppPref.instance(context).setEmail(userDetail.getEmailId());
                    AppPref.instance(context).setMobile(userDetail.getMobileNo());
                    AppPref.instance(context).setUserName(userDetail.getFname());

                    et_email.setText(userDetail.getEmailId());
                    et_name.setText(userDetail.getFname());
                    // Glide loads the image from the returned value into the view asynchronously;
                    // with no image the previous picture stays.
                    if(userDetail.getUserImage()!=null && context!=null)
                        Glide.with(context).load(userDetail.getUserImage()).into(iv_userImage);

                }

            }

            @Override
            public void onFailure(Call<UserDetailResponse> call, Throwable t) {
                progressBar.setVisibility(GONE);
                // Editing is turned off even if an earlier fetch filled the fields, so a failed
                // refresh never forwards them.
                rl_edit_profile.setEnabled(false);
                Log.d(TAG, "error : sign in" + t.getMessage());
            }
        });
    }

}
