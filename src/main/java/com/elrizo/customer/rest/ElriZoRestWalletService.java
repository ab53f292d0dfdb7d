/*
 * Declares the wallet reads together with sign-up and sign-in variants that post more device
 * fields than their ElriZoRestService counterparts, plus a profile edit. All methods are
 * asynchronous void calls taking a Callback last. The two wallet reads are GETs and the rest are
 * form-encoded POSTs. Because ElriZoRestWalletAdapter builds this service, every request also
 * carries that adapter's query parameters.
 */
package com.elrizo.customer.rest;

import com.elrizo.customer.model.User;
import com.elrizo.customer.model.rest.user.EditUserResponce;
import com.elrizo.customer.model.rest.wallet.WalletBalanceResponse;
import com.elrizo.customer.model.rest.wallet.WalletTransactionResponce;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Created by ElriZoRestWalletAdapter. The wallet calls carry the customer ID in the URL path, not
 * as a query parameter.
 */
public interface ElriZoRestWalletService {
    /**
     * Same path as ElriZoRestService.signUp, with extra attribution fields. Any of them left null
     * is omitted from the form.
     */
    @FormUrlEncoded
    @POST("/profile/registration/")
    void signUp(@Field("name") String name,
                @Field("mobile") String mobile_no,
                @Field("email") String email,
                @Field("referral_code") String referral_code,
                @Field("imei_number") String imei_number,
                @Field("googleAdvertiserId") String googleAdvertiserId,
                @Field("platform") String platform,
                @Field("media_source") String mediaSource,
                @Field("ipv4") String ipv4,
                @Field("ipv6") String ipv6,
                @Field("customer_user_id") String customerUserId,
                @Field("advertising_id") String advertising_id,
                @Field("appsflyer_device_id") String appsflyer_device_id,
                @Field("mac_w") String mac_w,
                @Field("mac_e") String mac_e,
                @Field("yozio_metadata") String yozio_metadata,
                Callback<User> callback);


    /**
     * With id 42 the request goes to /wallet/balance/customer/42/. The id is URL-encoded, so a
     * slash in it does not add a path segment.
     */
    @GET("/wallet/balance/customer/{id}/")
    void getCustomerWalletBalance(@Path("id") String id,
                                  Callback<WalletBalanceResponse> callback);

    /**
     * Same id placement as the balance call, on the transaction path.
     */
    @GET("/wallet/transaction/customer/{id}/")
    void getCustomerWalletTransaction(@Path("id") String id, Callback<WalletTransactionResponce> callback);

    /**
     * Same path as ElriZoRestService.signIn, but also posts imei_number and googleAdvertiserId.
     */
    @FormUrlEncoded
    @POST("/profile/login/v3/")
    void signIn(@Field("mobile") String mobile, @Field("imei_number") String imei_number,
                @Field("googleAdvertiserId") String googleAdvertiserId,
                Callback<User> callback);

    /**
     * The profile is addressed by uuid, not user_id; a null first_name or email is left out of the
     * form.
     */
    @FormUrlEncoded
    @POST("/profile/edit-customer-profile/")
    void editProfile(@Field("uuid") String uuid,
                     @Field("first_name") String first_name,
                     @Field("email") String email,
                     Callback<EditUserResponce> callback);

}
