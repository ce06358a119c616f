/*
 * Lists the images already stored on the server for one property and lets each one be deleted.
 * setData supplies the list, and each row loads its image with Glide. The row's delete icon calls
 * removeFromList, which asks the server to delete that image under propId. A confirmed deletion is
 * reported to the owner with DELETE_IMAGE.
 */
package com.brivevio.harpal.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brivevio.harpal.R;
import com.brivevio.harpal.controller.network.InternetConnectionCheck;
import com.brivevio.harpal.controller.network.RestManager;
import com.brivevio.harpal.model.api_responses.CommonResponse;
import com.brivevio.harpal.model.api_responses.propertydetail.Propertyimage;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FromServerImagesAdapter extends RecyclerView.Adapter<FromServerImagesAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference; null until setData, which getItemCount counts as zero rows.
     */
    List<Propertyimage> images;
    ItemClickListener listener;
    public static final int DELETE_IMAGE = 100;
    public static final int LIST_EMPTY = 102;
    /**
     * The property these images belong to; it is sent with every delete request.
     */
    private String propId;

    /**
     * propId is fixed for the adapter's life, so one adapter serves a single property.
     */
    public FromServerImagesAdapter(Context context, String propId, ItemClickListener listener) {
        this.listener = listener;
        this.context = context;
        this.propId = propId;
    }

    public interface ItemClickListener {
        void onItemClick(Propertyimage model, int code);
    }

    public void setData(List<Propertyimage> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_selected_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Propertyimage image = images.get(position);
        // requireNonNull throws a NullPointerException before Glide is reached if the adapter was
        // built with a null context.
        Glide.with(Objects.requireNonNull(context)).load(image.getImage()).into(holder.iv_selected_image);
        // Points the delete icon at this row's image; binding a recycled holder again replaces
        // that listener.
        holder.bind(image, listener);
    }

    @Override
    public int getItemCount() {
        return images != null ? images.size() : 0;
    }

    /**
     * An inner class, so the delete handler can reach the adapter's context, propId and listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_selected_image)
        ImageView iv_selected_image;

        @BindView(R.id.iv_delet_item)
        ImageView iv_delet_item;

        @BindView(R.id.progress_bar)
        ProgressBar progress_bar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Propertyimage image, ItemClickListener listener) {
            // Each tap starts its own request, and the progress bar stays visible until that
            // request's reply arrives.
            iv_delet_item.setOnClickListener(view -> removeFromList(context, image, progress_bar));
        }
    }

    /**
     * Deletes on the server only, and the row stays in images; the owner must drop it when it
     * gets DELETE_IMAGE. Nothing is sent without a connection. Any reply other than a body with
     * status "200" leaves the list as it is.
     */
    private void removeFromList(Context context, Propertyimage propertyimage, ProgressBar progress_bar) {
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            progress_bar.setVisibility(View.VISIBLE);
            // The image is named by the adapter's propId together with the image's own id.
            Call<CommonResponse> call = RestManager.instanceOf().deletePropertyImage(propId, propertyimage.getImageid());
            // Retrofit on Android delivers these callbacks on the main thread, so the toast and
            // progress bar are used directly.
            call.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    progress_bar.setVisibility(View.GONE);
                    if (response.body() != null && response.body().getStatus().equals("200")) {
                        Toast.makeText(context, "Image removed", Toast.LENGTH_SHORT).show();
                        // propertyimage is the same object taken from images, so the owner can
                        // find it in its list by identity.
                        listener.onItemClick(propertyimage, DELETE_IMAGE);
                    } else {
                        Toast.makeText(context, "Try Again !", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    // Covers a request that gets no usable response, such as a timeout or an
                    // unreadable reply; the row stays.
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
