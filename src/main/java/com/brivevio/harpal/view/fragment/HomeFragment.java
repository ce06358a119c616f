/*
 * Home screen with two banner ads and two three-column grids of property categories, one for rent
 * and one for buy. onCreateView binds the views and builds the ad requests. onViewCreated then
 * loads the ads, hides both grid frames, sets up the adapters and calls getHomeList. That request
 * fills the grids from the response and also stores both category lists in static Constents
 * fields, where other code can read them. Tapping a category in either grid opens ListingActivity
 * with that category's id and name.
 */
package com.brivevio.harpal.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.brivevio.harpal.R;
import com.brivevio.harpal.controller.Constents;
import com.brivevio.harpal.controller.network.InternetConnectionCheck;
import com.brivevio.harpal.controller.network.RestManager;
import com.brivevio.harpal.model.api_responses.homepage_response.CatListResponse;
import com.brivevio.harpal.model.api_responses.homepage_response.HomeItemModel;
import com.brivevio.harpal.view.activity.ListingActivity;
import com.brivevio.harpal.view.adapter.HomeListingAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {
    public static final String TAG = HomeFragment.class.getName();
    /**
     * Set in onCreateView and used by every later step, including the click handler's
     * startActivity.
     */
    Context context;
    @BindView(R.id.rv_rent)
    RecyclerView rv_rent;
    @BindView(R.id.fm_rent)
    FrameLayout fmRent;
    @BindView(R.id.rv_buy)
    RecyclerView rv_buy;
    @BindView(R.id.fm_buy)
    FrameLayout fmBuy;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    @BindView(R.id.adView1)
    AdView adView1;
    @BindView(R.id.adView2)
    AdView adView2;
    /**
     * Built in onCreateView and loaded in onViewCreated, which always runs after it.
     */
    AdRequest adRequest1;
    AdRequest adRequest2;

    /**
     * The two adapters differ only in the data they are given. Their listeners behave the same.
     */
    private HomeListingAdapter buyListAdapter;
    private HomeListingAdapter rentListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        context = getContext();
        adRequest1 = new AdRequest.Builder().build();
        adRequest2 = new AdRequest.Builder().build();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adView1.setVisibility(View.VISIBLE);
        adView2.setVisibility(View.VISIBLE);
        adView1.loadAd(adRequest1);
        adView2.loadAd(adRequest2);
        // Each frame stays hidden until a "200" response brings a non-null list for that section,
        // so a section the server leaves out is never shown.
        fmRent.setVisibility(View.GONE);
        fmBuy.setVisibility(View.GONE);
        rentListAdapter = new HomeListingAdapter(context, new HomeListingAdapter.ItemClickListener() {
            @Override
            public void onItemClick(HomeItemModel homeItemModel, int action) {
                if (action == HomeListingAdapter.ITEM_CLICK) {
                    goToCatListScreen(homeItemModel);
                }
            }
        });
        buyListAdapter = new HomeListingAdapter(context, new HomeListingAdapter.ItemClickListener() {
            @Override
            public void onItemClick(HomeItemModel homeItemModel, int action) {
                if (action == HomeListingAdapter.ITEM_CLICK) {
                    goToCatListScreen(homeItemModel);
                }
            }
        });
        // Both grids lay out three categories per row.
        rv_rent.setLayoutManager(new GridLayoutManager(context, 3));
        rv_buy.setLayoutManager(new GridLayoutManager(context, 3));
        rv_buy.setAdapter(buyListAdapter);
        rv_rent.setAdapter(rentListAdapter);
        // Called from onViewCreated, so the categories are fetched once per view creation rather
        // than on every start.
        getHomeList();
    }

    /**
     * Starts ListingActivity with the extras "catid" and "cat". It uses the context's
     * startActivity rather than the fragment's.
     */
    private void goToCatListScreen(HomeItemModel homeItemModel) {
        Intent catListIntent = new Intent(context, ListingActivity.class);
        catListIntent.putExtra("catid", homeItemModel.getCatid());
        catListIntent.putExtra("cat", homeItemModel.getCategoryname());
        context.startActivity(catListIntent);
    }

    private void getHomeList() {
        // The bar is shown before the connectivity check, so the offline branch must hide it
        // again.
        progress_bar.setVisibility(View.VISIBLE);
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            tv_message.setVisibility(View.GONE);
            RestManager.instanceOf().getHomeCatList().enqueue(new Callback<CatListResponse>() {
                @Override
                public void onResponse(Call<CatListResponse> call, Response<CatListResponse> response) {
                    CatListResponse homeItemListResponse = response.body();
                    if (homeItemListResponse != null && homeItemListResponse.getStatus().equals("200")) {
                        progress_bar.setVisibility(View.GONE);
                        tv_message.setVisibility(View.GONE);
                        // Each "200" response overwrites these static fields, with null when a
                        // section is missing. In that case the matching frame keeps its earlier
                        // visibility and data.
                        Constents.rentaPropertyType = homeItemListResponse.getRent();
                        Constents.buyerPropertyType = homeItemListResponse.getBuy();
                        if (Constents.rentaPropertyType != null) {
                            fmRent.setVisibility(View.VISIBLE);
                            rentListAdapter.setData(Constents.rentaPropertyType);
                        }
                        if (Constents.buyerPropertyType != null) {
                            fmBuy.setVisibility(View.VISIBLE);
                            buyListAdapter.setData(Constents.buyerPropertyType);
                        }
                    } else {
                        // Any status other than "200", or no body, shows only a retry toast. The
                        // grids keep whatever they showed before.
                        progress_bar.setVisibility(View.GONE);
                        Toast.makeText(context, "Try Again !", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CatListResponse> call, Throwable t) {
                    // On a transport or parsing failure, only the bar is hidden and a toast shown.
                    // The grids and the shared fields are untouched.
                    progress_bar.setVisibility(View.GONE);
                    Toast.makeText(context, "Unable to reach servers. Try Again !", Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            tv_message.setVisibility(View.VISIBLE);
            progress_bar.setVisibility(View.GONE);
            Toast.makeText(context, "Please check your network connection...", Toast.LENGTH_SHORT).show();
        }
    }


}
