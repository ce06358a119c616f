package com.brivevio.harpal.controller.network;

import com.brivevio.harpal.App;
import com.brivevio.harpal.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service once, for the server named by the string resource base_url.
 */
public class RestManager {
    private static Api api;

    public static Api instanceOf() {
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(App.getContext().getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return api;
    }
}
