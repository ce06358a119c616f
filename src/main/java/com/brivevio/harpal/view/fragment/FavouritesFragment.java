/*
 * Shows a list of favourite properties for the user id stored in AppPref, fetched from the server
 * each time the fragment starts. onCreateView binds the views and builds the adapter once, and
 * onStart calls getHomeList. getHomeList checks connectivity, requests the favourites and fills
 * the adapter from the response callback. rentList holds the last fetched list and is shared by
 * that callback and the adapter's listener, which removes entries from it when the adapter reports
 * a removal. Tapping an item opens the detail screen with the property id.
 */
package com.brivevio.harpal.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivevio.harpal.R;
import com.brivevio.harpal.controller.appdb.AppPref;
import com.brivevio.harpal.controller.network.InternetConnectionCheck;
import com.brivevio.harpal.controller.network.RestManager;
import com.brivevio.harpal.model.api_responses.favresponse.FavListResponse;
import com.brivevio.harpal.model.api_responses.favresponse.FavPropertydetail;
import com.brivevio.harpal.view.activity.ProductDetailActivity;
import com.brivevio.harpal.view.adapter.FavouriteListAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavouritesFragment extends Fragment {
    public static final String TAG = FavouritesFragment.class.getName();
    /**
     * Set in onCreateView and used for the layout manager, adapter, intents, toasts and the
     * connectivity check, so all of those need onCreateView to have run first.
     */
    Context context;
    @BindView(R.id.rv_my_fav_list)
    RecyclerView myFavList;
    @BindView(R.id.card_message)
    CardView card_message;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    /**
     * Created once per view in onCreateView. It is refilled both by the network callback and by
     * the removal branch of its own listener.
     */
    FavouriteListAdapter listingAdapter;
    /**
     * Last list received from the server, and null until the first "200" response. The removal
     * branch edits this same list before handing it back to the adapter.
     */
    List<FavPropertydetail> rentList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favourites, container, false);
        ButterKnife.bind(this, view);
        context = getContext();
        myFavList.setLayoutManager(new LinearLayoutManager(context));
        // Clicks are routed by action code. Any code other than ITEM_CLICK or ITEM_REMOVED is
        // ignored.
        listingAdapter = new FavouriteListAdapter(context, true, new FavouriteListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(FavPropertydetail listitemModel, int action) {
                if (action == FavouriteListAdapter.ITEM_CLICK)
                    goToDetaiPage(listitemModel.getPropertyId());

                if (action == FavouriteListAdapter.ITEM_REMOVED) {
                    // remove matches by equals, so the model the adapter passes back must be an
                    // element of rentList, or equal to one, for the row to disappear.
                    rentList.remove(listitemModel);
                    listingAdapter.setData(rentList);
                }
            }
        });
        myFavList.setAdapter(listingAdapter);
        return view;
    }

    /**
     * Starts ProductDetailActivity with the property id under the extra key "propid".
     */
    private void goToDetaiPage(String id) {
        Intent detailPageIntent = new Intent(context, ProductDetailActivity.class);
        detailPageIntent.putExtra("propid", id);
        startActivity(detailPageIntent);
    }

    /**
     * Runs on every start, not only the first, so coming back from the detail page fetches the
     * list again and shows any change made there.
     */
    @Override
    public void onStart() {
        super.onStart();
        getHomeList();
    }

    private void getHomeList() {
        // When offline, no request is made. tv_message and a toast appear, and rentList and the
        // adapter keep their previous contents.
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            tv_message.setVisibility(View.GONE);

            progress_bar.setVisibility(View.VISIBLE);
            // enqueue returns at once and the callbacks run later, so the progress bar stays
            // visible until one of them hides it.
            RestManager.instanceOf().getFavourite(
                    AppPref.instance(context).getUid()
            ).enqueue(new Callback<FavListResponse>() {
                @Override
                public void onResponse(Call<FavListResponse> call, Response<FavListResponse> response) {
                    progress_bar.setVisibility(View.GONE);
                    FavListResponse favListResponse = response.body();
                    // Status is compared as a string. A status other than "200" or "400", or no
                    // body, changes nothing on screen except hiding the progress bar.
                    if (favListResponse != null && favListResponse.getStatus().equals("200")) {
                        // Each "200" response replaces rentList rather than adding to it.
                        rentList = favListResponse.getPropertydetails();
                        if (rentList != null && rentList.size() > 0) {
                            // Every returned item is marked with isfav "1" before display.
                            // setIsfav already changes pd in place, and set writes it back at the
                            // index indexOf finds, which is the first equal element.
                            for (FavPropertydetail pd : rentList) {
                                int counter = rentList.indexOf(pd);
                                pd.setIsfav("1");
                                rentList.set(counter, pd);
                            }

                            listingAdapter.setData(rentList);
                            card_message.setVisibility(View.GONE);
                        } else {
                            // An empty or null list empties the adapter and shows the same message
                            // card as a "400" status.
                            listingAdapter.setData(rentList);
                            card_message.setVisibility(View.VISIBLE);
                        }
                    } else if (favListResponse != null && favListResponse.getStatus().equals("400")) {
                        card_message.setVisibility(View.VISIBLE);
                    }
                }


                // On a network or parsing failure only the progress bar and a toast change. The
                // list and the message card stay as they were.
                @Override
                public void onFailure(Call<FavListResponse> call, Throwable t) {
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
