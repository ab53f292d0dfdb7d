/*
 * Declares the main backend API as Retrofit method stubs: sign-up and OTP verification, app and
 * user configuration, bookings with fare estimates, cancellation and ratings, ride history,
 * favourite addresses, prepaid-wallet linking, promo codes and onboarding media downloads. Every
 * method returns void and takes a Callback last, so Retrofit runs it asynchronously and delivers
 * the parsed body, or the failure, to that callback. @Query values travel in the URL while @Field
 * values go in a form-encoded POST body, and the adapter's interceptor adds its query parameters
 * to both kinds. The string constants are not used by the annotated calls; they hold fixed pages
 * and payment paths.
 */
package com.elrizo.customer.rest;

import com.elrizo.common.model.BaseApiResponseObject;
import com.elrizo.customer.model.User;
import com.elrizo.customer.model.rest.DriverETAResponse;
import com.elrizo.customer.model.rest.OtpResponse;
import com.elrizo.customer.model.rest.TriggerOtpResponse;
import com.elrizo.customer.model.rest.VerifyNumberResponse;
import com.elrizo.customer.model.rest.activecards.ActiveCardsResponse;
import com.elrizo.customer.model.rest.booking.Booking;
import com.elrizo.customer.model.rest.booking.CancelBookingResponse;
import com.elrizo.customer.model.rest.booking.CreateBookingResponse;
import com.elrizo.customer.model.rest.booking.FareEstimateResponse;
import com.elrizo.customer.model.rest.booking.Receipt;
import com.elrizo.customer.model.rest.config.AppConfigResponse;
import com.elrizo.customer.model.rest.config.UserConfigResponse;
import com.elrizo.customer.model.rest.fastpay.GetBalanceResponse;
import com.elrizo.customer.model.rest.favouriteaddress.UserFavAddressResponse;
import com.elrizo.customer.model.rest.history.HistoryApiResponse;
import com.elrizo.customer.model.rest.history.historyrides.HistoryRideResponse;
import com.elrizo.customer.model.rest.location.NearestDriverResponse;
import com.elrizo.customer.model.rest.newbooking.BookingResponse;
import com.elrizo.customer.model.rest.paymentMode.PaymentResponse;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.Streaming;

public interface ElriZoRestService {

	/**
	 * A String.format template with two %s slots: formatting it with a base B and a value 77
	 * yields B/payment/checkout/77/, so a base that ends in a slash gives a double slash.
	 */
	public static final String PAYMENT_INITIATION_URL = "%s/payment/checkout/%s/";
	public static final String PAYMENT_REDIRECTION_SUCCEEDED = "/payment/redirect_success/";
	public static final String PAYMENT_REDIRECTION_FAILED = "/payment/redirect_failed/";

	public static final String PLAY_STORE_PKG_NAME = "com.elrizo.customer";
	public static final String FARE_CHART = "http://www.service-host.example/mobilefarechart.html";
	public static final String ABOUT_US_URL = "http://www.service-host.example/mobileabout.html";
	public static final String TERMS_URL = "http://www.service-host.example/tnc-new.html";

	/**
	 * Ends with an open user_id= query, so the caller appends the ID itself; appending 42 gives
	 * ...?user_id=42. Its host is fixed and is not switched by the debug flag.
	 */
	public static final String INVITE_URL = "http://web.staging-host.example/from/app-share/?user_id=";

	@FormUrlEncoded
	@POST("/profile/trigger-otp/")
	void triggerOtp(@Field("mobile") String mobileno,
			Callback<TriggerOtpResponse> callback);

	/**
	 * user_id goes as a String query here and in userConfig, while most booking and history calls
	 * take it as an int.
	 */
	@GET("/app/app-config/")
	void appConfig(@Query("user_id") String user_id,
			Callback<AppConfigResponse> callback);

	/**
	 * Same response type that ElriZoRestAdapter reads back from AppPreferences for its uuid query
	 * parameter.
	 */
	@GET("/app/user-config/")
	void userConfig(@Query("user_id") String user_id,
					Callback<UserConfigResponse> callback);

	/**
	 * The two ride lists below parse into HistoryRideResponse, while this older call uses
	 * HistoryApiResponse.
	 */
	@Deprecated
	@GET("/app/mybookings/v2/")
	void getHistoryList(@Query("user_id") int user_id,
                        Callback<HistoryApiResponse> callback);

	@GET("/app/active-drives-card/")
	void getActiveCardsInfo(@Query("user_id") String user_id,
                            Callback<ActiveCardsResponse> callback);

	@GET("/app/active-rides/")
	void getActiveRides(@Query("user_id") int user_id,
                        Callback<HistoryRideResponse> callback);

	@GET("/app/past-rides/")
	void getPastRides(@Query("user_id") int user_id,
                      Callback<HistoryRideResponse> callback);

	/**
	 * Both OTP calls post the same device identifiers, each to its own path. This one sends the
	 * whole received message as otp_message, while verifyOTPCode below sends just the code as
	 * otp_code.
	 */
	@FormUrlEncoded
	@POST("/profile/verify-otp-message/")
	void verifyOTP(@Field("mobile") String mobileno,
                   @Field("otp_message") String otpmsg,
                   @Field("imei_number") String imeiNumber,
                   @Field("googleAdvertiserId") String googleAdvertiserId,
                   Callback<BaseApiResponseObject> callback);

	@FormUrlEncoded
	@POST("/profile/verify-otp/")
	void verifyOTPCode(@Field("mobile") String mobileno,
                       @Field("otp_code") String otpcode,
                       @Field("imei_number") String imeiNumber,
                       @Field("googleAdvertiserId") String googleAdvertiserId,
                       Callback<OtpResponse> callback);

	/**
	 * user_id is an int field, so it is always posted; String fields passed as null are left out
	 * of the form.
	 */
	@FormUrlEncoded
	@POST("/profile/complete-signup/")
	void completeSignup(@Field("user_id") int user_id,
                        @Field("mobile") String mobileno,
                        @Field("name") String name, @Field("email") String email,
                        @Field("referral_code") String referralCode,
                        @Field("imei_number") String imeiNumber,
                        Callback<OtpResponse> callback);

	@FormUrlEncoded
	@POST("/app/update-booking-payment-mode/")
	void updatePaymentMode(@Field("booking_id") String booking_id,
                           @Field("payment_mode") String payment_mode,
                           Callback<PaymentResponse> callback);

	/**
	 * This overload adds car_type and requests the path without a trailing slash. The two-argument
	 * overload uses the slash-terminated path, so the two reach different URLs.
	 */
	@GET("/driver/nearest-driver-v3")
	void nearestDriver(@Query("latitude") double latitude,
			@Query("longitude") double longitude,
			@Query("car_type") String car_type,
			Callback<NearestDriverResponse> callback);

	@GET("/driver/nearest-driver-v3/")
	void nearestDriver(@Query("latitude") double latitude,
			@Query("longitude") double longitude,
			Callback<NearestDriverResponse> callback);

	/**
	 * Every primitive here is always sent: doubles in Java string form (77.0 goes as 77.0) and
	 * calculate_using_location as true or false. Drop coordinates are sent whatever
	 * hasDropLocation says; the flag only travels beside them.
	 */
	@GET("/pricing/fare-estimate/")
	void getFareEstimate(@Query("city_id") int city_id,
						 @Query("num_hours") int num_hours,
						 @Query("num_minutes") int num_minutes,
						 @Query("service_type") String service_type,
						 @Query("booking_type") String booking_type,
						 @Query("pickup_datetime") String pickup_datetime,
						 @Query("pickup_latitude") double pickupLatitude,
						 @Query("pickup_longitude") double pickupLongitude,
						 @Query("drop_latitude") double dropLatitude,
						 @Query("drop_longitude") double dropLongitude,
						 @Query("calculate_using_location") boolean hasDropLocation,
						 Callback<FareEstimateResponse> callback);

	/**
	 * getNewBookingDetails below reads a booking from a different path into BookingResponse; this
	 * one parses into Booking.
	 */
	@GET("/app/booking_info/")
	void getBookingDetails(@Query("booking_id") String booking_id, Callback<Booking> callback);

	@GET("/app/pickup_eta/")
	void getDriverETA(@Query("booking_id") String booking_id, Callback<DriverETAResponse> callback);

	/**
	 * cancellation_reason and comments are omitted from the form when null, while user_id, an int,
	 * is always posted.
	 */
	@FormUrlEncoded
	@POST("/app/cancel_booking/")
	void cancelBooking(@Field("user_id") int user_id,
                       @Field("booking_id") String booking_id,
                       @Field("cancellation_reason") String cancellation_reason,
                       @Field("comments") String comments,
                       Callback<CancelBookingResponse> callback);

	/**
	 * Nineteen form fields: ints and doubles are always posted, whereas each String left null,
	 * such as promo_code or sharing_with, is dropped from the form. pickup_datetime is sent as the
	 * caller formats it, with no conversion here.
	 */
	@FormUrlEncoded
	@POST("/app/book_driver/")
	void createBooking(@Field("user_id") int user_id,
                       @Field("city_id") int city_id,
                       @Field("city") String city,
                       @Field("customer_mobile") String customer_mobile,
                       @Field("pickup_datetime") String pickup_datetime,
                       @Field("pickup_address") String pickup_address,
                       @Field("pickup_latitude") double pickup_latitude,
                       @Field("pickup_longitude") double pickup_longitude,
                       @Field("drop_address") String drop_address,
                       @Field("drop_latitude") double drop_latitude,
                       @Field("drop_longitude") double drop_longitude,
                       @Field("service_type") String service_type,
                       @Field("booking_type") String booking_type,
                       @Field("estimated_trip_hours") int estimated_trip_hours,
                       @Field("estimated_trip_minutes") int estimated_trip_minutes,
                       @Field("car_type") String car_type,
                       @Field("promo_code") String promo_code,
                       @Field("payment_mode") String payment_mode,
                       @Field("sharing_with") String sharing_with,
                       Callback<CreateBookingResponse> callback);

	/**
	 * Replies with a User directly rather than a wrapper response object.
	 */
	@FormUrlEncoded
	@POST("/profile/registration/")
	void signUp(@Field("name") String name,
                @Field("mobile") String mobile_no,
                @Field("email") String email,
                @Field("referral_code") String referral_code,
                @Field("imei_number") String imei_number,
				@Field("googleAdvertiserId") String googleAdvertiserId,
                Callback<User> callback);

    /**
     * Both overloads post to the same path. This one adds otp_code and the other leaves it out
     * entirely; in either, any null String field is skipped.
     */
    @FormUrlEncoded
    @POST("/profile/verify-number/")
    void verifyNumber(@Field("mobile") String mobile_no,
                      @Field("otp_code") String otpCode,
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
                      Callback<VerifyNumberResponse> callback);

    @FormUrlEncoded
    @POST("/profile/verify-number/")
    void verifyNumber(@Field("mobile") String mobile_no,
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
                      Callback<VerifyNumberResponse> callback);

	/**
	 * Posts only mobile, unlike ElriZoRestWalletService.signIn.
	 */
	@FormUrlEncoded
	@POST("/profile/login/v3/")
	void signIn(@Field("mobile") String mobileno, Callback<User> callback);

	/**
	 * Sends sharing_with as one string, as createBooking does, while removeSingleFriend below
	 * takes a single number.
	 */
	@FormUrlEncoded
	@POST("/app/update-friends/")
	void updateFriendsList(@Field("booking_id") String bookingId, @Field("sharing_with") String sharingWith, Callback<BaseApiResponseObject> callback);

	/**
	 * The JSON text is sent as the value of one form field, data, so its braces and quotes are
	 * percent-encoded in the body.
	 */
	@FormUrlEncoded
	@POST("/profile/app-profile/")
	void sendAppProfileData(@Field("data") String json, Callback<BaseApiResponseObject> callback);

	/**
	 * rating is an int and always posted; comments and feedback_reason drop out when null.
	 */
	@FormUrlEncoded
	@POST("/app/rate-drive/")
	void RateDriver(@Field("user_id") int user_id,
                    @Field("booking_id") String booking_id,
                    @Field("rating") int rating,
                    @Field("comments") String comments,
                    @Field("feedback_reason") String feedbackReason,
                    Callback<BaseApiResponseObject> callback);

	@GET("/app/receipt-items/v2/")
	void getReceipt(@Query("booking_id") String booking_id, Callback<Receipt> callback);

	@GET("/app/booking-info-v2/")
	void getNewBookingDetails(@Query("booking_id") String booking_id, Callback<BookingResponse> callback);

	/**
	 * latitude and longitude are Strings here, sent exactly as given, and address_id is a String
	 * although DeleteFavAddress takes an int.
	 */
	@FormUrlEncoded
	@POST("/profile/add-favorite/")
	void addFavAddress(@Field("user_id") int user_id,
                       @Field("latitude") String latitude,
                       @Field("longitude") String longitude,
                       @Field("name") String name,
                       @Field("address") String address,
                       @Field("address_type") int address_type,
                       @Field("address_id") String address_id,
                       Callback<BaseApiResponseObject> callback);

	@GET("/profile/user-favorites/")
	void getUserFavAddress(@Query("user_id") int user_id, Callback<UserFavAddressResponse> callback);

	/**
	 * Streaming leaves the body unbuffered, so the receiver must read the callback's Response body
	 * as a stream and close it. The name is path-encoded, so a slash inside it is escaped rather
	 * than opening a subfolder.
	 */
	@POST("/static/{imageName}")
	@Streaming
	void downloadOnboardingImage(@Path("imageName") String imageName, Callback<Response> callback);

	/**
	 * Same as the image download, with the same unbuffered body; only the parameter name differs.
	 */
	@POST("/static/{videoName}")
	@Streaming
	void downloadOnboardingVideo(@Path("videoName") String videoName, Callback<Response> callback);

	/**
	 * The wallet and user_id pair here is the same pair that init-connect, verify-connect and
	 * disconnect below post as form fields.
	 */
	@GET("/fp/get-balance/")
	void getPrepaidWalletBalance(@Query("wallet") String wallet, @Query("user_id") int userId, Callback<GetBalanceResponse> callback);

	@FormUrlEncoded
	@POST("/fp/init-connect/")
	void initiateConnect(@Field("wallet") String wallet, @Field("user_id") int userId, Callback<BaseApiResponseObject> callback);

	/**
	 * Posts device details as form fields, separate from the interceptor's query parameters that
	 * go on the URL of the same request.
	 */
	@FormUrlEncoded
	@POST("/profile/device-log/")
    void sendDeviceLog(@Field("imei_number") String imei, @Field("gcm_token_id") String token, @Field("device_model") String model, @Field("app_version") String appVersion, Callback<BaseApiResponseObject> callback);

	/**
	 * otp is posted as typed, so a code typed as 0123 keeps its leading zero.
	 */
	@FormUrlEncoded
	@POST("/fp/verify-connect/")
	void verifyConnect(@Field("wallet") String wallet, @Field("user_id") int userId, @Field("otp") String otp, Callback<BaseApiResponseObject> callback);

	@FormUrlEncoded
	@POST("/fp/disconnect/")
	void disconnectWallet(@Field("wallet") String wallet, @Field("user_id") int userId, Callback<BaseApiResponseObject> callback);

	/**
	 * All parameters go in the query. city is an int here, although createBooking posts city as a
	 * String and city_id as an int.
	 */
	@GET("/discount/validate-promo-code/")
	void validatePromoCode(@Query("promo_code") String promoCode,
						   @Query("user_id") int userId,
						   @Query("city") int city,
						   @Query("service_type") String serviceType,
						   @Query("booking_type") String bookingType,
						   @Query("pickup_datetime") String pickupDatetime,
						   @Query("isemulator") int isEmulator,
						   Callback<BaseApiResponseObject> callback);

	@FormUrlEncoded
	@POST("/app/remove-single-friend/")
	void removeSingleFriend(@Field("booking_id") String bookingId, @Field("number") String friendNumber, Callback<BaseApiResponseObject> callback);

	@FormUrlEncoded
	@POST("/profile/delete-favorite/")
	void DeleteFavAddress(@Field("user_id") int userId, @Field("address_id") int addressId,Callback<BaseApiResponseObject> callback);

}
