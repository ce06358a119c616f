/*
 * Collects photos for a property listing and then submits the whole listing. It reads the shared
 * form data from CommonUtils.getFormData and shows images already on the server in one grid and
 * newly picked local paths in another. Both lists are written back into that form data, so they
 * are still there when the user moves to the previous step and returns. Photos are picked through
 * a photo picker after a storage permission check, and the result comes back in onActivityResult.
 * Submit copies the form fields into a Bundle and calls ApiManager.addNewProperty, which answers
 * through the ResponseProgressListner methods: a dialog while it runs, closing the screen on
 * success, or an error message.
 */
package com.brivevio.harpal.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brivevio.harpal.R;
import com.brivevio.harpal.controller.Constents;
import com.brivevio.harpal.controller.appdb.AppPref;
import com.brivevio.harpal.controller.network.ApiManager;
import com.brivevio.harpal.controller.network.FailureCodes;
import com.brivevio.harpal.controller.network.ResponseProgressListner;
import com.brivevio.harpal.controller.utils.CommonUtils;
import com.brivevio.harpal.controller.utils.ListYourPropertyFormData;
import com.brivevio.harpal.model.api_responses.propertydetail.Propertyimage;
import com.brivevio.harpal.view.activity.SellMyPropertyActivity;
import com.brivevio.harpal.view.adapter.FromServerImagesAdapter;
import com.brivevio.harpal.view.adapter.SelectedImagesAdapter;

import droidninja.filepicker.FilePickerBuilder;

import java.util.ArrayList;
import java.util.List;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public class AddImagesFragment extends Fragment implements ResponseProgressListner {
    private final int CODE_FOR_READ_PERMISSION_MULTI = 103;
    private final int CODE_FOR_READ_PERMISSION = 101;
    private final int CODE_FOR_WRITE_PERMISSION = 102;
    public final static String TAG = AddImagesFragment.class.getName();
    @BindView(R.id.iv_add_image)
    ImageView iv_add_image;
    @BindView(R.id.iv_add_images)
    ImageView iv_add_images;
    @BindView(R.id.previous_tV)
    TextView previous_tV;
    @BindView(R.id.submit_tV)
    TextView submit_tV;
    @BindView(R.id.rv_images_list_from_server)
    RecyclerView rv_images_list_from_server;
    @BindView(R.id.rv_images_list)
    RecyclerView rv_images_list;
    Context context;
    ProgressDialog progressDialog;
    /**
     * Set to the first picked path each time a pick returns photos.
     */
    private String userImagePath = "";
    private int SELECT_IMAGE_REQ = 100;
    private SelectedImagesAdapter adapter;
    private FromServerImagesAdapter serverImagesAdapter;
    private ListYourPropertyFormData plotFormData;
    private ArrayList<String> imagePaths;
    /**
     * The current local image paths. This list is also passed to the picker as the files already
     * chosen, so a new pick returns the full set and replaces this list.
     */
    private ArrayList<String> filepath = new ArrayList<>();
    /**
     * Read from the "propid" argument and passed to the server image adapter. It stays null when
     * the fragment has no arguments.
     */
    private String propId = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_images, container, false);
        ButterKnife.bind(this, view);
        context = getContext();


        if (this.getArguments() != null)
            this.propId = getArguments().getString("propid");

        progressDialog = new ProgressDialog(context);
        // The dialog cannot be cancelled, so the user cannot dismiss it during an upload. Only
        // hideLoader closes it.
        progressDialog.setCancelable(false);
        progressDialog.setTitle("uploading files");
        progressDialog.setMessage("please wait");

        // This form data object is shared with the other steps, so changes made here are seen when
        // the user goes back.
        plotFormData = CommonUtils.getFormData();

        // Opens the picker for up to four photos. If permission has to be requested first, nothing
        // opens on this tap.
        iv_add_images.setOnClickListener(v->{
            if (checkPermissions())
            openGallery(4);

        });

        rv_images_list_from_server.setLayoutManager(new GridLayoutManager(context, 3));

        // Same flow, with a limit of one photo.
        iv_add_image.setOnClickListener(v -> {
            if (checkPermissions())
                openGallery(1);

        });
        // Moves the host activity to its first step. The cast requires this fragment to be hosted
        // by SellMyPropertyActivity.
        previous_tV.setOnClickListener(v -> {
            ((SellMyPropertyActivity) getActivity()).setCurrentFragment(0);
        });
        // Deleting from this grid removes the image only from the shared form data list. No server
        // call is made here.
        serverImagesAdapter = new FromServerImagesAdapter(context, propId, new FromServerImagesAdapter.ItemClickListener() {
            @Override
            public void onItemClick(Propertyimage propertyimage, int code) {
                if (code == FromServerImagesAdapter.DELETE_IMAGE)
                    deletImageFromServerList(propertyimage);
            }
        });

        rv_images_list_from_server.setAdapter(serverImagesAdapter);

        submit_tV.setOnClickListener(v -> {

            Bundle bundle = new Bundle();
            if (plotFormData != null) {
                bundle.putString("property_id", plotFormData.getProductId());
                bundle.putString("user_id", AppPref.instance(context).getUid());
                bundle.putString("title", plotFormData.getTitle());
                bundle.putString("price", plotFormData.getPrice());
                bundle.putString("currency", plotFormData.getCurrency());
                bundle.putString("feature", plotFormData.getFeatures());
                bundle.putString("description", plotFormData.getDescription());
                bundle.putString("name", plotFormData.getPropertyName());
                bundle.putString("emailid", plotFormData.getEmail());
                bundle.putString("mobile", plotFormData.getMobile());
                bundle.putString("address", plotFormData.getAddress());
                bundle.putString("city", plotFormData.getCity());
                bundle.putString("state", plotFormData.getState());
                bundle.putString("zipcode", plotFormData.getZipCode());
                // The "comment" key is filled from the description, the same value as
                // "description".
                bundle.putString("comment", plotFormData.getDescription());
                bundle.putString("type", plotFormData.getNoOffRooms());
                bundle.putString("cat_id", plotFormData.getPropertyType());
                bundle.putString("topcat_id", plotFormData.getListingType());
            }else{
                Toast.makeText(context,"Data is not complete please fill it again",Toast.LENGTH_SHORT).show();
                return;
            }

            // If server images remain, the upload goes ahead even with no local paths. If the
            // server list is null, at least one local path is required. Deleting the last server
            // image stores the list as null, so that case falls into the second branch.
            if (plotFormData.getImagelsitFromServer() != null && plotFormData.getImagelsitFromServer().size() > 0) {
                ApiManager.addNewProperty(context, bundle, filepath, this);
            } else if (plotFormData.getImagelsitFromServer() == null) {
                if (filepath != null && filepath.size() > 0) {
                    ApiManager.addNewProperty(context, bundle, filepath, this);
                } else {
                    Toast.makeText(context, "Select at least one image", Toast.LENGTH_SHORT).show();
                }
            }


        });


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView, so the bound views and serverImagesAdapter already exist
        // when the stored images are shown.
        setDataFromPrevious();
    }

    public void setDataFromPrevious() {
        if (plotFormData != null) {
            // A null or empty stored list leaves filepath as the empty list it was created with,
            // so later clear and remove calls always have a list to work on.
            if (plotFormData.getImagesSelectedPath() != null && plotFormData.getImagesSelectedPath().size() > 0) {
                this.filepath = plotFormData.getImagesSelectedPath();
            }
            // Called even when the stored list is null; in that case the add button shows and the
            // grid stays empty.
            setSelectedImagesAdapter(plotFormData.getImagesSelectedPath());
            serverImagesAdapter.setData(plotFormData.getImagelsitFromServer());
        }
    }

    private void showLoader() {
        if (progressDialog != null)
            progressDialog.show();
    }

    private void hideLoader() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 233 is the request code the photo picker answers with
        if (requestCode == 233 && resultCode == Activity.RESULT_OK && data != null) {
            // Clearing before addAll makes the picker result replace the selection instead of
            // adding to it. The picker was given the current paths, so any kept ones are already
            // in the result.
            filepath.clear();
            filepath.addAll( data.getStringArrayListExtra("SELECTED_PHOTOS"));
            if (filepath != null && filepath.size() > 0) {
                setSelectedImagesAdapter(filepath);
                // The first picked photo is also shown in the single image view.
                Glide.with(this).load(filepath.get(0)).into(iv_add_image);
                this.userImagePath = filepath.get(0);
                Toast.makeText(context, "image is set", Toast.LENGTH_SHORT).show();
                Log.d(TAG, filepath.get(0));
                Log.d(TAG, "files path array size :" + filepath.size());
            } else {
                Toast.makeText(context, "No image is selected", Toast.LENGTH_SHORT).show();
            }

        }

    }

    private void setSelectedImagesAdapter(ArrayList<String> imagePaths) {

        // The multi-add button is hidden while any local image is listed, so further picks go
        // through the single image view.
        if (imagePaths != null && imagePaths.size() > 0) {
            iv_add_images.setVisibility(View.GONE);
        } else {
            iv_add_images.setVisibility(View.VISIBLE);
        }
        this.imagePaths = imagePaths;
        // Writing the list back into the form data keeps it when the user moves between steps.
        this.plotFormData.setImagesSelectedPath(imagePaths);
        // Every call creates a new layout manager and adapter, which replace the previous ones.
        rv_images_list.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new SelectedImagesAdapter(context, new SelectedImagesAdapter.ItemClickListener() {
            @Override
            public void onItemClick(String path, int code) {
                if (code == SelectedImagesAdapter.DELETE_IMAGE)
                    deletImageFromList(path);
            }
        });

        adapter.setData(imagePaths);
        rv_images_list.setAdapter(adapter);

    }

    private void deletImageFromServerList(Propertyimage propertyimage) {

        // The stored list is changed in place and then written back.
        List<Propertyimage> list = plotFormData.getImagelsitFromServer();
        list.remove(list.indexOf(propertyimage));
        serverImagesAdapter.setData(list);

        plotFormData.setImagelsitFromServer(list);

        // An empty list is stored as null. The submit check reads null as "no server images", so
        // at least one local image is then required.
        if (list != null) {
            if (list.size() <= 0) {
                plotFormData.setImagelsitFromServer(null);
            }
        } else {
            plotFormData.setImagelsitFromServer(null);
        }
    }

    private void deletImageFromList(String path) {
        // This check runs before the removal. One path left means the list is about to become
        // empty, so the add button is shown again.
        if (this.filepath.size() == 1) {
            iv_add_images.setVisibility(View.VISIBLE);
        }
        this.filepath.remove(this.filepath.indexOf(path));
        adapter.setData(filepath);
        plotFormData.setImagesSelectedPath(filepath);

    }

    private boolean checkPermissions() {
        // Permission is requested only when both read and write are denied. If either one is
        // granted, this returns true and the picker opens. Returning false stops the current tap
        // from opening the picker.
        if ((ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_FOR_READ_PERMISSION);
            return false;
        } else {
            return true;
        }
    }

    private void openGallery(int size) {
        // setSelectedFiles marks the current paths as already chosen, and setMaxCount caps how
        // many photos the picker returns in total.
        FilePickerBuilder.getInstance().setMaxCount(size).setSelectedFiles(filepath)
                .setActivityTheme(R.style.LibAppTheme).pickPhoto(this);
    }

    @Override
    public void onResponseInProgress() {
        // Shows the dialog that blocks the screen while the request runs.
        showLoader();
    }

    @Override
    public void onResponseCompleted(Object responseObject) {

        hideLoader();
        // Only an Integer equal to 1 counts as success. Any other result only hides the dialog.
        if (responseObject instanceof Integer) {
            if ((int) responseObject == 1) {
                Toast.makeText(context, "Added Successful", Toast.LENGTH_SHORT).show();
                // After leaving the screen, the shared form data is cleared and
                // Constents.repetedBefore is reset, so the next listing starts from empty.
                getActivity().onBackPressed();
                CommonUtils.plotFormData=null;
                Constents.repetedBefore = false;
            }
        }

    }

    @Override
    public void onResponseFailed(FailureCodes error) {
        // The failure code is only written to the log. The user sees a general message.
        hideLoader();
        Log.d(TAG, "Error:" + error);
        Toast.makeText(context, "Try again later", Toast.LENGTH_SHORT).show();
    }


}
