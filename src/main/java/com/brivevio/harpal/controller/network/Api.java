/*
 * Declares the server's endpoints for Retrofit, which builds the implementation that RestManager
 * hands out. A method here only makes a Call, and nothing is sent until that Call is executed or
 * enqueued. Form-encoded POSTs put their arguments in the request body, GETs put them in the query
 * string, and addProperty sends a multipart body. Gson turns each reply into the named response
 * class by matching JSON keys to field names. Retrofit leaves out a query or form parameter whose
 * value is null, while an empty string goes out as an empty value.
 */
package com.brivevio.harpal.controller.network;

import com.brivevio.harpal.model.api_responses.AddNewFieldRequestResponse;
import com.brivevio.harpal.model.api_responses.CommonResponse;
import com.brivevio.harpal.model.api_responses.favresponse.FavListResponse;
import com.brivevio.harpal.model.api_responses.features_types.FeatureResponse;
import com.brivevio.harpal.model.api_responses.homepage_response.CatListResponse;
import com.brivevio.harpal.model.api_responses.nearby_list.NearByPropertyResponse;
import com.brivevio.harpal.model.api_responses.propertydetail.PropDetailResponse;
import com.brivevio.harpal.model.api_responses.room_type.RoomTypeResponse;
import com.brivevio.harpal.model.api_responses.statelist_response.StateListResponse;
import com.brivevio.harpal.model.api_responses.user.LogInResponse;
import com.brivevio.harpal.model.api_responses.user.MyPropertyListResponse;
import com.brivevio.harpal.model.api_responses.user.UserDetailResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * The app's server. Every reply carries "status" ("200" on success) and most a "msg".
 */
public interface Api {

    /**
     * Sends the credentials as the form fields userid and password; besides status and msg, the
     * reply carries the User.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LogInResponse> getUserLogin(@Field("userid") String userId, @Field("password") String password);

    /**
     * A taken email or mobile answers "400".
     */
    @FormUrlEncoded
    @POST("signup")
    Call<CommonResponse> signUp(@Field("fname") String fname, @Field("lname") String lname, @Field("email") String email,
                                @Field("mobile") String mobile, @Field("password") String password);

    /**
     * Takes only the email; the reply is the bare status and msg.
     */
    @FormUrlEncoded
    @POST("forgotpassword")
    Call<CommonResponse> forgotPassword(@Field("email") String email);

    /**
     * Its field names (mobileNo, emailId, landLineNo) differ from signup's and match the keys of
     * the userinfo reply, so a loaded profile maps onto them field for field.
     */
    @FormUrlEncoded
    @POST("updateprofile")
    Call<CommonResponse> updateProfile(@Field("uid") String uid, @Field("fname") String fname, @Field("lname") String lname,
                                       @Field("mobileNo") String mobileNo, @Field("landLineNo") String landLineNo,
                                       @Field("emailId") String emailId, @Field("address") String address);

    /**
     * The old password must match the stored one.
     */
    @FormUrlEncoded
    @POST("changepassword")
    Call<CommonResponse> changePassword(@Field("uid") String uid, @Field("oldpassword") String oldPassword,
                                        @Field("newpassword") String newPassword);

    /**
     * Sends one free-text feedback for the given uid.
     */
    @FormUrlEncoded
    @POST("feedback")
    Call<CommonResponse> sendFeedback(@Field("uid") String uid, @Field("feedback") String feedback);

    /**
     * Lists the properties owned by uid, each with only the short fields a list row shows.
     */
    @GET("myproperties")
    Call<MyPropertyListResponse> getMyPropertyList(@Query("uid") String uid);

    /**
     * catId and range may be null or empty: then every category, or the server's default range.
     */
    @GET("nearby")
    Call<NearByPropertyResponse> getNearbyPropertyListResponse(@Query("uid") String uid, @Query("lat") String latitude,
                                                               @Query("long") String longitude, @Query("catid") String catId,
                                                               @Query("key") String key, @Query("range") String range);

    /**
     * Takes no parameters; the reply splits the categories into a rent list and a buy list.
     */
    @GET("categories")
    Call<CatListResponse> getHomeCatList();

    /**
     * Lists uid's favourites as FavPropertydetail cards.
     */
    @GET("favourites")
    Call<FavListResponse> getFavourite(@Query("uid") String uid);

    /**
     * Loads the profile of uid; its fields sit at the top level of the reply rather than in a
     * nested user.
     */
    @GET("userinfo")
    Call<UserDetailResponse> getUserInfo(@Query("uid") String uid);

    /**
     * This call and the next two take no parameters and return fixed lists: room types, states and
     * features.
     */
    @GET("roomtypes")
    Call<RoomTypeResponse> getRoomTypeList();

    @GET("states")
    Call<StateListResponse> getStateList();

    @GET("features")
    Call<FeatureResponse> getFeaturesList();

    /**
     * Passes uid along with propid; the reply holds the details and, in a separate list, the
     * images with their ids.
     */
    @GET("property")
    Call<PropDetailResponse> getPropertyDetails(@Query("uid") String uid, @Query("propid") String propId);

    /**
     * Asks for a category that does not exist yet under the given listing type; the reply is
     * status and msg only.
     */
    @FormUrlEncoded
    @POST("categoryrequest")
    Call<AddNewFieldRequestResponse> requestForOtherFeature(@Field("uid") String uid, @Field("listingtype") String listingType,
                                                            @Field("category") String category);

    /**
     * imageid is the id of a Propertyimage from the property reply; both ids are needed to remove
     * one stored image.
     */
    @FormUrlEncoded
    @POST("deleteimage")
    Call<CommonResponse> deletePropertyImage(@Field("propid") String propId, @Field("imageid") String imageId);

    /**
     * status "1" adds the property to the user's favourites, "0" removes it.
     */
    @FormUrlEncoded
    @POST("favourite")
    Call<CommonResponse> addToFavourite(@Field("propid") String propId, @Field("uid") String uid, @Field("status") String status);

    /**
     * Sends uid along with propid.
     */
    @FormUrlEncoded
    @POST("deleteproperty")
    Call<CommonResponse> deleteProperty(@Field("propid") String propId, @Field("uid") String uid);

    /**
     * A new property when "property_id" is empty, else an update of that one.
     */
    @Multipart
    @POST("addproperty")
    Call<CommonResponse> addProperty(@PartMap Map<String, RequestBody> fields, @Part List<MultipartBody.Part> images);
}
