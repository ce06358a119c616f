/*
 * Loads one property's details using the "propid" extra and the stored user id, then fills text
 * views, an image strip and a map fragment. With no network it shows a toast and sends nothing.
 * The progress bar shows during the request and is hidden in both callbacks. Only a body with
 * status "200" is rendered; anything else shows a retry toast.
 */
package com.brivevio.harpal.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.brivevio.harpal.R;
import com.brivevio.harpal.controller.appdb.AppPref;
import com.brivevio.harpal.controller.network.InternetConnectionCheck;
import com.brivevio.harpal.controller.network.RestManager;
import com.brivevio.harpal.model.api_responses.propertydetail.PropDetailResponse;
import com.brivevio.harpal.model.api_responses.propertydetail.Propertydetail;
import com.brivevio.harpal.model.api_responses.propertydetail.Propertyimage;
import com.brivevio.harpal.view.fragment.LocationOnMapFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the property given by the "propid" extra, with its images and its place on the map.
 */
public class ProductDetailActivity extends AppCompatActivity {
    private ProgressBar progress_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        progress_bar = findViewById(R.id.progress_bar);
        String propId = getIntent().getStringExtra("propid");

        if (InternetConnectionCheck.haveNetworkConnection(this)) {
            progress_bar.setVisibility(View.VISIBLE);
            // Retrofit's enqueue runs the call off the main thread and calls back on it, so the
            // callbacks may touch views.
            RestManager.instanceOf().getPropertyDetails(AppPref.instance(this).getUid(), propId).enqueue(new Callback<PropDetailResponse>() {
                @Override
                public void onResponse(Call<PropDetailResponse> call, Response<PropDetailResponse> response) {
                    progress_bar.setVisibility(View.GONE);
                    PropDetailResponse resp = response.body();
                    // The null check comes first, so an HTTP error without a body lands in the
                    // else branch.
                    if (resp != null && resp.getStatus().equals("200")) {
                        showProperty(resp);
                    } else {
                        Toast.makeText(ProductDetailActivity.this, "Try Again !", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<PropDetailResponse> call, Throwable t) {
                    progress_bar.setVisibility(View.GONE);
                    Toast.makeText(ProductDetailActivity.this, "Unable to reach servers. Try Again !", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, "Please check your network connection...", Toast.LENGTH_SHORT).show();
        }
    }

    private void showProperty(PropDetailResponse resp) {
        // Only the first entry of getPropertydetails is shown.
        Propertydetail p = resp.getPropertydetails().get(0);
        setText(R.id.tv_title, p.getTitle());
        setText(R.id.tv_price, p.getCurrency() + " " + p.getPrice());
        setText(R.id.tv_type, "For " + p.getCattype() + ": " + p.getCatId() + ", " + p.getType());
        // Example: address "Sector 18", city "Noida", state "UP", zipcode "201301" gives "Sector
        // 18, Noida, UP 201301".
        setText(R.id.tv_address, p.getAddress() + ", " + p.getCity() + ", " + p.getState() + " " + p.getZipcode());
        setText(R.id.tv_features, "Features: " + p.getFeature());
        setText(R.id.tv_description, p.getDiscription());
        setText(R.id.tv_owner, "Listed by " + p.getName() + ", " + p.getMobile());

        LinearLayout images = findViewById(R.id.ll_images);
        if (resp.getPropertyimage() != null) {
            for (Propertyimage image : resp.getPropertyimage()) {
                ImageView view = new ImageView(this);
                // Each image is two thirds of the screen width and fills the strip's height. On a
                // 1080-pixel-wide screen, 1080 * 2 / 3 = 720 pixels; integer division rounds down.
                view.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 2 / 3, LinearLayout.LayoutParams.MATCH_PARENT));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setPadding(4, 4, 4, 4);
                images.addView(view);
                // The view is added before Glide fills it, so the strip keeps the response's order
                // even if loads finish out of order.
                Glide.with(this).load(image.getImage()).into(view);
            }
        }

        LocationOnMapFragment map = new LocationOnMapFragment();
        // lat and lon arrive as strings and are parsed here; Double.valueOf throws
        // NumberFormatException on non-numeric text.
        map.lat = Double.valueOf(p.getLat());
        map.longi = Double.valueOf(p.getLon());
        // commitAllowingStateLoss, since this runs from a network callback that may arrive after
        // the activity saved its state, where commit would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.map_container, map).commitAllowingStateLoss();
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
