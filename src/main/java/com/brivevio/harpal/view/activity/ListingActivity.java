/*
 * Shows the properties near the user's stored location for one category, narrowed by a search key,
 * and opens a property's detail screen when its row is tapped. onCreate binds the views and loads
 * a banner and an interstitial ad. It also reads the category id and title from the intent and
 * wires the list, search, clear and button listeners. onStart and every change to the search text
 * go through loadtHomeList, which sends the user id, latitude and longitude, catId, key and a
 * range. Each request cancels the one still in flight, so the fields catId, key and listCall
 * together decide what the list shows. The interstitial is shown at most once per activity
 * instance, the first time it reports loaded.
 */
package com.brivevio.harpal.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.brivevio.harpal.R;
import com.brivevio.harpal.controller.Constents;
import com.brivevio.harpal.controller.appdb.AppPref;
import com.brivevio.harpal.controller.network.Api;
import com.brivevio.harpal.controller.network.InternetConnectionCheck;
import com.brivevio.harpal.controller.network.RestManager;
import com.brivevio.harpal.model.api_responses.nearby_list.NearByPropertyResponse;
import com.brivevio.harpal.model.api_responses.nearby_list.NearBylisting;
import com.brivevio.harpal.view.adapter.ListingAdapter;
import com.brivevio.harpal.view.fragment.FilterBottomFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListingActivity extends AppCompatActivity {
    private static final String TAG = ListingActivity.class.getName();

    /**
     * Bound to the layout id ll_btn_list_property as a TextView. It is hidden at start and at each
     * request, and shown again after any "200" response, whether or not that response holds items.
     */
    @BindView(R.id.ll_btn_list_property)
    TextView tv_btn_list_property;
    @BindView(R.id.iv_clear_search)
    ImageView iv_clear_search;
    @BindView(R.id.iv_filter)
    ImageView iv_filter;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    /**
     * Shown only when a "200" response carries no items, and hidden again at each request and
     * whenever items arrive.
     */
    @BindView(R.id.tv_no_of_rooms)
    TextView tv_no_of_rooms;
    @BindView(R.id.et_serch_keyword)
    EditText et_serch_keyword;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rv_listing)
    RecyclerView rv_listing;
    /**
     * Set to "No Internet" and shown when loadtHomeList finds no connection; hidden again once a
     * response or a non-cancelled failure arrives.
     */
    @BindView(R.id.tv_message)
    TextView tv_message;
    /**
     * Hidden while a request is pending and shown only in onResponse, so it stays hidden after a
     * failure or when there is no connection.
     */
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nested_scroll_view;
    @BindView(R.id.adView1)
    AdView adView1;
    @BindView(R.id.tv_header)
    TextView tv_header;

    /**
     * Taken from the "catid" extra; when the intent has no extras it stays null and is sent as
     * null with each request.
     */
    private String catId = null;
    private List<NearBylisting> rentList;
    Context context;
    /**
     * The search text sent with every list request. The text watcher keeps it equal to the field's
     * content, and the clear button resets it.
     */
    private String key = "";
    private ListingAdapter listAdapter;
    /** The latest list request; a newer one cancels it, so an older answer never replaces a newer. */
    private Call<NearByPropertyResponse> listCall;

    AdRequest adRequest1;
    private InterstitialAd mInterstitialAd;

    /**
     * True until the interstitial has been shown once.
     */
    private boolean isLaunchedbefore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing);

        Log.d(TAG, "onCreate");

        context = this;

        ButterKnife.bind(this);

        // The banner's request is built once and kept in adRequest1.
        adRequest1 = new AdRequest.Builder().build();
        adView1.loadAd(adRequest1);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstetial_unitId));
        // Loading runs asynchronously; the listener attached at the end of onCreate shows the ad
        // when it reports loaded.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        tv_btn_list_property.setVisibility(View.GONE);


        // Both extras are read only when the intent carries some extras; the "cat" value becomes
        // the header title.
        if (getIntent().getExtras() != null) {
            catId = getIntent().getStringExtra("catid");
            String cat = getIntent().getStringExtra("cat");
            tv_header.setText(cat);
        }

        // Rows are not in the mode the false flag selects. The tap callback ignores the code it is
        // given, so every reported action opens the detail page for that property's id.
        listAdapter = new ListingAdapter(context, false, (property, code) -> goToDetaiPage(property.getPropertyId()));
        rv_listing.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv_listing.setAdapter(listAdapter);

        iv_back.setOnClickListener(view -> finish());

        tv_btn_list_property.setOnClickListener(v -> {
            Intent intent = new Intent(context, SellMyPropertyActivity.class);
            intent.putExtra("header", "Register your property");
            startActivity(intent);
        });

        iv_filter.setOnClickListener(v -> showFilterDialog());

        // Clearing the text fires the text watcher, which already sends a request with an empty
        // range. The call to loadtHomeList with nearByCenterRange then cancels that request, so
        // the range-limited list is what the screen ends up showing.
        iv_clear_search.setOnClickListener(view -> {
            et_serch_keyword.setText("");
            key = "";
            loadtHomeList("" + Constents.nearByCenterRange);
            ListingActivity.hideKeyboard(ListingActivity.this);
            iv_clear_search.setVisibility(View.GONE);
        });

        et_serch_keyword.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // Every keystroke sends a request with an empty range. For example, typing "abc" sends
            // three requests, and each new one cancels the one before it if that one has not
            // answered yet. The two branches send the same request and differ only in whether the
            // clear icon is shown.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                key = s.toString();
                if (!s.toString().isEmpty()) {
                    loadtHomeList("");
                    iv_clear_search.setVisibility(View.VISIBLE);
                } else {
                    key = "";
                    loadtHomeList("");
                    iv_clear_search.setVisibility(View.GONE);
                }
            }
        });
        // Results already load as the user types, so the search key only hides the keyboard,
        // adding a toast when the field is empty. Returning true consumes the search action; any
        // other action returns false and gets default handling.
        et_serch_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (et_serch_keyword.getText().toString().isEmpty()) {
                        Toast.makeText(context, "Please enter some key first", Toast.LENGTH_SHORT).show();
                        ListingActivity.hideKeyboard(ListingActivity.this);
                    } else {
                        ListingActivity.hideKeyboard(ListingActivity.this);
                    }
                    return true;
                }

                return false;
            }
        });


        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // The flag and the isLoaded check together limit the interstitial to a single
                // display, even if another load completes later.
                if (isLaunchedbefore) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        isLaunchedbefore = false;
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }
                }

            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }

        });
    }

    /**
     * Passes the id under the "propid" extra.
     */
    private void goToDetaiPage(String propertyId) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("propid", propertyId);
        startActivity(intent);
    }


    /**
     * Runs each time the screen becomes visible, so returning from the detail or sell screen
     * reloads the list with the centre range and the current key.
     */
    @Override
    protected void onStart() {
        super.onStart();
        loadtHomeList("" + Constents.nearByCenterRange);
    }

    @Override
    protected void onDestroy() {
        // The banner is released with the screen, so it holds neither its content nor the screen.
        adView1.destroy();
        super.onDestroy();
    }

    /**
     * The range is passed through to the API as given; callers pass either
     * Constents.nearByCenterRange or an empty string. The button, the empty-list text and the list
     * are hidden before the network check, so they are hidden in the offline case too.
     */
    public void loadtHomeList(String nearByCenterRange) {

        tv_btn_list_property.setVisibility(View.GONE);
        tv_no_of_rooms.setVisibility(View.GONE);
        nested_scroll_view.setVisibility(View.GONE);


        if (InternetConnectionCheck.haveNetworkConnection(context)) {

            progress_bar.setVisibility(View.VISIBLE);
            Api api = RestManager.instanceOf();
            // Only indexes 0 and 1 are read, so the stored value must hold latitude and longitude
            // separated by a comma; for example, "12.9,77.6" gives "12.9" and "77.6".
            String location[] = AppPref.instance(context).getLatLong().split(",");

            if (listCall != null) {
                listCall.cancel();
            }
            listCall = api.getNearbyPropertyListResponse(AppPref.instance(context).getUid(),
                    location[0], location[1], catId, key,
                    nearByCenterRange);
            listCall.enqueue(new Callback<NearByPropertyResponse>() {
                        @Override
                        public void onResponse(Call<NearByPropertyResponse> call, Response<NearByPropertyResponse> response) {
                            progress_bar.setVisibility(View.GONE);
                            // The list is made visible before the status check, so a non-"200"
                            // reply keeps showing the previous rows next to the toast.
                            nested_scroll_view.setVisibility(View.VISIBLE);
                            tv_message.setVisibility(View.GONE);
                            NearByPropertyResponse nearByPropertyResponse = response.body();
                            // The status is compared as a string.
                            if (nearByPropertyResponse != null && nearByPropertyResponse.getStatus().equals("200")) {
                                rentList = nearByPropertyResponse.getNearBylisting();
                                if (rentList != null && rentList.size() > 0) {
                                    listAdapter.setData(rentList);
                                    tv_btn_list_property.setVisibility(View.VISIBLE);
                                    tv_no_of_rooms.setVisibility(View.GONE);
                                } else {
                                    // A null list and an empty list both reach the adapter as
                                    // null.
                                    rentList = null;
                                    listAdapter.setData(rentList);
                                    tv_btn_list_property.setVisibility(View.VISIBLE);

                                    tv_no_of_rooms.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Toast.makeText(context, "Try Again !", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<NearByPropertyResponse> call, Throwable t) {
                            // A request cancelled for a newer one leaves the screen to that one.
                            if (call.isCanceled()) {
                                return;
                            }
                            progress_bar.setVisibility(View.GONE);
                            tv_message.setVisibility(View.GONE);
                            Toast.makeText(context, "Unable to reach servers. Try Again !", Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            // With no connection, no request is sent; the list stays hidden and the message text
            // explains why.
            progress_bar.setVisibility(View.GONE);
            tv_message.setVisibility(View.VISIBLE);
            tv_message.setText("No Internet");
            Toast.makeText(context, "Please check your network connection...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static, so any activity can call it. The focused view's window token picks the window whose
     * keyboard is hidden, and a fresh View stands in when nothing has focus so the call still has
     * a view to ask.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        // check if no view has focus:
        View v = activity.getCurrentFocus();
        if (v == null)
            v = new View(activity);
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Each tap builds and shows a new bottom sheet; this class reads nothing back from it.
     */
    private void showFilterDialog() {
        FilterBottomFragment fragment = new FilterBottomFragment();
        fragment.show(getSupportFragmentManager(), fragment.getTag());
    }

}
