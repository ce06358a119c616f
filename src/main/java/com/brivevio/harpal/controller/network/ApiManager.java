/*
 * Uploads a property listing as one multipart request and reports the outcome through
 * ResponseProgressListner instead of a Retrofit callback. Bundle fields become text parts and
 * local paths become image parts, and the request is then enqueued on the Api from RestManager.
 */
package com.brivevio.harpal.controller.network;

import android.content.Context;
import android.os.Bundle;

import com.brivevio.harpal.model.api_responses.CommonResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Requests that report through a ResponseProgressListner rather than a Retrofit callback.
 */
public class ApiManager {

    /**
     * Uploads the form fields and the image files as one multipart request. The listener hears
     * "in progress", then Integer 1 on status "200" or a FailureCodes value otherwise, each on the
     * main thread.
     */
    public static void addNewProperty(Context context, Bundle fields, ArrayList<String> localImagePaths, ResponseProgressListner listener) {
        // Sent first, so even a FILE_ERROR comes after an in-progress call.
        listener.onResponseInProgress();
        Map<String, RequestBody> parts = new HashMap<>();
        for (String key : fields.keySet()) {
            String value = fields.getString(key);
            // Bundle.getString gives null for a non-String value; such a field is sent empty
            // rather than dropped.
            parts.put(key, RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value));
        }
        List<MultipartBody.Part> images = new ArrayList<>();
        for (String path : localImagePaths) {
            File file = new File(path);
            // One path that is not a file ends the upload before anything is sent.
            if (!file.isFile()) {
                listener.onResponseFailed(FailureCodes.FILE_ERROR);
                return;
            }
            // All images share the part name images[] and go out in list order.
            images.add(MultipartBody.Part.createFormData("images[]", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file)));
        }
        RestManager.instanceOf().addProperty(parts, images).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // An HTTP error leaves body() null, so it also counts as SERVER_ERROR.
                if (response.body() != null && "200".equals(response.body().getStatus())) {
                    listener.onResponseCompleted(1);
                } else {
                    listener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                listener.onResponseFailed(FailureCodes.NETWORK_ERROR);
            }
        });
    }
}
