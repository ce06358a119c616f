/*
 * Shows the properties that belong to the user whose id is stored in AppPref. onStart calls
 * getHomeList, which fetches them and stores the result in rentList. rentList is shared with
 * refreshTheList, which edits it when the adapter reports a removal and then hands it back to the
 * adapter. A message card is shown when the server returns no properties. The add button opens the
 * sell screen, and the next onStart reloads the list.
 */
package com.brivevio.harpal.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivevio.harpal.R;
import com.brivevio.harpal.controller.appdb.AppPref;
import com.brivevio.harpal.controller.network.Api;
import com.brivevio.harpal.controller.network.InternetConnectionCheck;
import com.brivevio.harpal.controller.network.RestManager;
import com.brivevio.harpal.model.api_responses.user.MyPropertyListResponse;
import com.brivevio.harpal.model.api_responses.user.MyPropertydetail;
import com.brivevio.harpal.view.adapter.MyPropListingAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the signed-in user's own properties. An item is dropped locally when the adapter reports
 * ITEM_REMOVED, and a new one can be added.
 */
public class MyListingActivity extends AppCompatActivity {
    private static final String TAG = ListingActivity.class.getName();

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_add_more)
    ImageView iv_add_more;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.card_message)
    CardView card_message;
    @BindView(R.id.rv_listing)
    RecyclerView rv_listing;
    /**
     * Replaced by each "200" response and changed in place by refreshTheList. Removals therefore
     * work only after a response has filled it.
     */
    List<MyPropertydetail> rentList;
    Context context;
    private MyPropListingAdapter listAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_listing);
        context = this;
        ButterKnife.bind(this);

        // Any code other than ITEM_REMOVED is ignored here.
        listAdapter = new MyPropListingAdapter(context, (property, code) -> {
            if (code == MyPropListingAdapter.ITEM_REMOVED) {
                refreshTheList(property);
            }
        });
        rv_listing.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv_listing.setAdapter(listAdapter);

        iv_back.setOnClickListener(view -> finish());

        // Opens the sell screen with the header "Add New" and the "for" extra set to "edit".
        iv_add_more.setOnClickListener(v -> {
            Intent intent = new Intent(context, SellMyPropertyActivity.class);
            intent.putExtra("header", "Add New");
            intent.putExtra("for", "edit");
            startActivity(intent);
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reloads every time the screen becomes visible, so changes made on the sell screen appear
        // on return.
        getHomeList();
    }

    /**
     * List.remove(Object) removes the first element equal to the reported property. Giving the
     * same list back to the adapter redraws it without sending a new request.
     */
    private void refreshTheList(MyPropertydetail property) {
        rentList.remove(property);
        listAdapter.setData(rentList);
    }

    private void getHomeList() {
        // With no connection, only a toast appears, and the rows and card from the last load stay
        // as they were.
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            progress_bar.setVisibility(View.VISIBLE);
            Api api = RestManager.instanceOf();
            api.getMyPropertyList(AppPref.instance(context).getUid())
                    .enqueue(new Callback<MyPropertyListResponse>() {
                        @Override
                        public void onResponse(Call<MyPropertyListResponse> call, Response<MyPropertyListResponse> response) {
                            progress_bar.setVisibility(View.GONE);
                            MyPropertyListResponse nearByPropertyResponse = response.body();
                            // The status is compared as a string.
                            if (nearByPropertyResponse != null && nearByPropertyResponse.getStatus().equals("200")) {
                                rentList = nearByPropertyResponse.getPropertydetails();
                                if (rentList != null && rentList.size() > 0) {
                                    card_message.setVisibility(View.GONE);
                                    listAdapter.setData(rentList);
                                } else {
                                    // A null or empty list is still passed to the adapter, so rows
                                    // from an earlier load are replaced, and the message card is
                                    // shown.
                                    listAdapter.setData(rentList);
                                    card_message.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // For a non-"200" status or a null body, the current rows and the
                                // card are left unchanged.
                                Toast.makeText(context, "Try Again !", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<MyPropertyListResponse> call, Throwable t) {
                            // A failed call keeps the previous rows and only reports the error.
                            progress_bar.setVisibility(View.GONE);
                            Toast.makeText(context, "Unable to reach servers. Try Again !", Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            progress_bar.setVisibility(View.GONE);
            Toast.makeText(context, "Please check your network connection...", Toast.LENGTH_SHORT).show();
        }
    }

}
