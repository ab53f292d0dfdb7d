/*
 * Shows the details of one past trip and offers actions on it. onCreate reads the trip values from
 * the launching Intent's extras and hands them to setupHistoryDetailsView, which fills the texts,
 * fonts, driver photo and rating and decides which blocks are visible. Clicks on the repeat, fare
 * breakdown, help and close views are then routed through onClick. The repeat action reads the
 * booking cached on AppController rather than the Intent, and onBackPressed clears that cached
 * booking before finishing. mDialog holds whichever of the receipt or help dialogs was opened
 * last, and their callbacks dismiss it.
 */
package com.elrizo.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.listener.GeneralListDialogActionListener;
import com.elrizo.customer.listener.ReceiptDialogActionListener;
import com.elrizo.customer.model.User;
import com.elrizo.customer.model.rest.config.NeedHelpOption;
import com.elrizo.customer.model.rest.history.historyrides.Booking;
import com.elrizo.customer.transformation.CircleTransform;
import com.elrizo.customer.util.DataUtil;
import com.elrizo.customer.util.ElriZoConstants;
import com.elrizo.customer.util.FontUtil;
import com.elrizo.customer.view.GeneralDialogView;
import com.elrizo.customer.view.RatingView;
import com.elrizo.customer.view.ReceiptDialogView;
import com.ralrolor.hotline.Hotline;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryDetailsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tripType)
    TextView mTripType;
    @Bind(R.id.bookingClass)
    TextView mBookingClass;
    @Bind(R.id.driverPhoto)
    ImageView mDriverPhoto;
    @Bind(R.id.driverName)
    TextView mDriverName;
    @Bind(R.id.tripStartData)
    TextView mTripStartData;
    @Bind(R.id.tripStartAddress)
    TextView mTripStartAddress;
    @Bind(R.id.tripEndData)
    TextView mTripEndData;
    @Bind(R.id.tripEndAddress)
    TextView mTripEndAddress;
    @Bind(R.id.usageTime)
    TextView mUsageTime;
    @Bind(R.id.shareText)
    TextView mShareText;
    @Bind(R.id.carTransmissionImageView)
    ImageView mCarTransmissionImage;
    @Bind(R.id.carTransmissionTypeTextView)
    TextView mCarTransmissionType;
    @Bind(R.id.fare)
    TextView mFare;
    @Bind(R.id.repeatButton)
    LinearLayout mRepeatButton;
    @Bind(R.id.repeatDivider)
    View repeatDivider;
    @Bind(R.id.breakupButton)
    LinearLayout mBreakupButton;
    @Bind(R.id.helpButton)
    LinearLayout mHelpButton;
    @Bind(R.id.ratingView)
    RatingView mRatingView;
    @Bind(R.id.usageTimeBlock)
    LinearLayout usageLayout;
    @Bind(R.id.shareLayout)
    LinearLayout shareLayout;
    @Bind(R.id.toolbarCancelButton)
    TextView mBackButton;
    /**
     * The booking id from the Intent, or null when the extra is missing. It is passed to the
     * receipt dialog and sent with the help metadata.
     */
    private String mBookingId;
    private AlertDialog mDialog;
    private Context mContext;
    /**
     * Set from the is_booking_states extra. When true, the repeat button stays hidden even for a
     * repeatable trip.
     */
    private Boolean isBookingStates = false;


    /**
     * ButterKnife.bind must follow setContentView so the bound fields exist before setup touches
     * them. mContext is the application context, used for fonts, Picasso, preferences and Hotline.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_details);
        ButterKnife.bind(this);
        mContext = getApplicationContext();

        final String tripType = getIntent().getStringExtra("trip_type");
        String bookingClass = getIntent().getStringExtra("booking_class");
        // Defaults to -1 when the extra is absent. setupHistoryDetailsView treats -1 as having no
        // share count and shows the usage block instead.
        int numberOfFriends = getIntent().getIntExtra("numberFriends", -1);
        String driverPhotoUrl = getIntent().getStringExtra("driver_photo_url");
        String driverName = getIntent().getStringExtra("driver_name");
        String tripStartData = getIntent().getStringExtra("trip_start_data");
        String tripStartAddress = getIntent().getStringExtra("trip_start_address");
        String tripEndData = getIntent().getStringExtra("trip_end_data");
        String tripEndAddress = getIntent().getStringExtra("trip_end_address");
        String usageTime = getIntent().getStringExtra("usage_time");
        String fare = getIntent().getStringExtra("fare");
        String carType = getIntent().getStringExtra("car_type");
        // Defaults to 0 when no rating extra is present; the value goes straight to the
        // RatingView.
        int rating = getIntent().getIntExtra("rating", 0);
        Boolean isRepeatable = getIntent().getBooleanExtra("is_repeatable", false);
        mBookingId = getIntent().getStringExtra("booking_id");
        isBookingStates = getIntent().getBooleanExtra("is_booking_states", false);

        // The toolbar cancel view serves as a close button. Its click reaches onBackPressed
        // through onClick.
        mBackButton.setText(getResources().getString(R.string.close));

        setupHistoryDetailsView(tripType, bookingClass, numberOfFriends, driverPhotoUrl, driverName,
                tripStartData, tripStartAddress, tripEndData, tripEndAddress, usageTime, fare,
                carType, rating, isRepeatable);

        mRepeatButton.setOnClickListener(this);
        mBreakupButton.setOnClickListener(this);
        mHelpButton.setOnClickListener(this);
        mBackButton.setOnClickListener(this);
    }

    /**
     * Each text value is applied only when it is non-null, so a missing extra leaves the layout's
     * default text in place. The bold font is set alongside the text on the same views.
     */
    private void setupHistoryDetailsView(String tripType, String bookingClass, int numberOfFriends,
                                         String driverPhotoUrl, String driverName,
                                         String tripStartData, String tripStartAddress,
                                         String tripEndData, String tripEndAddress,
                                         String usageTime, String fare,
                                         String carType, int rating, Boolean isRepeatable) {

        if (tripType != null) {
            mTripType.setText(tripType);
            mTripType.setTypeface(FontUtil.getFontBold(mContext));
        }

        if (bookingClass != null) {
            mBookingClass.setText(bookingClass);
            mBookingClass.setTypeface(FontUtil.getFontBold(mContext));
        }

        // An exception thrown while building the Picasso request is only logged, and the photo
        // view keeps its current image.
        if (driverPhotoUrl != null) {
            try {
                Picasso.with(mContext).load(driverPhotoUrl).transform(new CircleTransform()).into(mDriverPhoto);
            } catch (Exception e) {
                Log.e("Exception", e.toString());
            }
        }
        if (driverName != null) {
            mDriverName.setText(driverName);
            mDriverName.setTypeface(FontUtil.getFontBold(mContext));
        }
        if (tripStartData != null) {
            mTripStartData.setText(tripStartData);
            mTripStartData.setTypeface(FontUtil.getFontBold(mContext));
        }
        if (tripStartAddress != null) {
            mTripStartAddress.setText(tripStartAddress);
        }
        if (tripEndData != null) {
            mTripEndData.setText(tripEndData);
            mTripEndData.setTypeface(FontUtil.getFontBold(mContext));
        }
        if (tripEndAddress != null) {
            mTripEndAddress.setText(tripEndAddress);
        }
        // The usage text gets a fixed "Usage: " prefix, so a usage_time of "45 min" shows "Usage:
        // 45 min". The fare likewise gets a fixed leading character.
        if (usageTime != null) {
            mUsageTime.setText("Usage: " + usageTime);
        }
        if (fare != null) {
            mFare.setText("\u20B9" + fare);
        }

        if (carType != null) {
            setupCarTransmissionView(carType);
        }

        // isRepeatable comes from getBooleanExtra with a false default, so it is not null here.
        // The divider and the button are always shown or hidden together.
        if (isRepeatable && !isBookingStates) {
            repeatDivider.setVisibility(View.VISIBLE);
            mRepeatButton.setVisibility(View.VISIBLE);
        } else {
            repeatDivider.setVisibility(View.GONE);
            mRepeatButton.setVisibility(View.GONE);
        }

        mRatingView.setRating(rating);
        // The share block appears only for the share service class with a known friend count. For
        // example, 1 gives "Shared with 1 friend", 3 gives "Shared with 3 friends", and 0 also
        // takes the plural form. Any other class, or a count of -1, shows the usage block instead.
        if (bookingClass != null && bookingClass.equalsIgnoreCase(ElriZoConstants.SERVICE_TYPE_SHARE)) {
            if (numberOfFriends != -1) {
                usageLayout.setVisibility(View.GONE);
                shareLayout.setVisibility(View.VISIBLE);
                if (numberOfFriends == 1) {
                    mShareText.setText("Shared with " + numberOfFriends + " friend");
                } else mShareText.setText("Shared with " + numberOfFriends + " friends");
            } else {
                usageLayout.setVisibility(View.VISIBLE);
                shareLayout.setVisibility(View.GONE);
            }
        } else {
            usageLayout.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the icon from the first word of the trimmed car type, compared case-insensitively.
     * "Manual Sedan" gets the manual icon, while "Automatic" or any other first word gets the
     * automatic one. The full string is shown unchanged.
     */
    private void setupCarTransmissionView(String carType) {

        if (carType.trim().split(" ")[0].equalsIgnoreCase("manual")) {
            mCarTransmissionImage.setImageResource(R.drawable.ic_manual);
        } else {
            mCarTransmissionImage.setImageResource(R.drawable.ic_automatic);
        }
        mCarTransmissionType.setText(carType);
    }

    /**
     * Builds the help list from the need-help options in the app config held by AppController.
     * Titles and icons are appended in the same loop, so index i of both lists matches option i,
     * and the position handed back on selection indexes needHelpOptionsList directly.
     */
    private void openHelp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String dialogTitle = getString(R.string.need_help);
        final List<NeedHelpOption> needHelpOptionsList = AppController.getInstance().getAppConfigResponse().getNeedHelpOptions();

        List<Integer> iconsList = new ArrayList<>();
        List<String> itemsList = new ArrayList<>();
        for (int i = 0; i < needHelpOptionsList.size(); i++) {
            itemsList.add(needHelpOptionsList.get(i).getTitle());

            // The chat slug gets the chat icon and the FAQs slug gets the FAQs icon. Every other
            // slug gets the callback icon.
            if (needHelpOptionsList.get(i).getSlug().equalsIgnoreCase(getString(R.string.slug_chat))) {
                iconsList.add(R.drawable.ic_chat);
            } else if (needHelpOptionsList.get(i).getSlug().equalsIgnoreCase(getString(R.string.slug_faqs))) {
                iconsList.add(R.drawable.ic_faqs);
            } else {
                iconsList.add(R.drawable.ic_callback);
            }
        }

        final GeneralDialogView generalDialogView = new GeneralDialogView(this,
                dialogTitle, iconsList, itemsList, new GeneralListDialogActionListener() {
            @Override
            public void onListItemSelected(String itemDetails, int position) {
                Log.d("ListResult", "Item Selected: " + itemDetails);

                User currentUser = AppController.getInstance().getCurrentUser();
                /** Ralrolor Hotline Implementation **/
                if (needHelpOptionsList.get(position).getSlug().equalsIgnoreCase(getString(R.string.slug_chat))) {
                    Map<String, String> userMeta = new HashMap<>();
                    // A null or empty booking id is replaced by a fixed placeholder, so the key is
                    // always present in the metadata.
                    if (mBookingId != null && !mBookingId.isEmpty()) {
                        userMeta.put("BookingResponse Id", mBookingId);
                    } else {
                        userMeta.put("BookingResponse Id", "No BookingResponse made at this moment");
                    }
                    userMeta.put("User ID", currentUser.getUserId().toString());
                    userMeta.put("User Name", currentUser.getName());
                    userMeta.put("Mobile Number", currentUser.getMobile());

                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
                    // The stored push token is added only when the preference holds a non-empty
                    // value; a missing preference reads as "".
                    String gcm_token = preferences.getString(ElriZoConstants.TAG_GCM_ID, "");
                    if (!gcm_token.equalsIgnoreCase("")) {
                        userMeta.put("GCM ID", gcm_token);
                    }
                    // A failure while updating user properties is swallowed so that the
                    // conversation screen still opens.
                    try {
                        Hotline.getInstance(mContext).updateUserProperties(userMeta);
                    } catch (Exception e) {

                    }
                    Hotline.showConversations(mContext);
                } else if (needHelpOptionsList.get(position).getSlug().equalsIgnoreCase(getString(R.string.slug_faqs))) {
                    Map<String, String> userMeta = new HashMap<>();
                    if (mBookingId != null && !mBookingId.isEmpty()) {
                        userMeta.put("BookingResponse Id", mBookingId);
                    } else {
                        userMeta.put("BookingResponse Id", "No BookingResponse made at this moment");
                    }
                    userMeta.put("User ID", currentUser.getUserId().toString());
                    userMeta.put("User Name", currentUser.getName());
                    userMeta.put("Mobile Number", currentUser.getMobile());

                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
                    String gcm_token = preferences.getString(ElriZoConstants.TAG_GCM_ID, "");
                    if (!gcm_token.equalsIgnoreCase("")) {
                        userMeta.put("GCM ID", gcm_token);
                    }
                    // As in the chat branch, a failed property update does not stop the FAQ screen
                    // from opening.
                    try {
                        Hotline.getInstance(mContext).updateUserProperties(userMeta);
                    } catch (Exception e) {

                    }
                    Hotline.showFAQs(mContext);
                }
                // Closes the help dialog after every selection, whether or not the slug was
                // handled.
                mDialog.dismiss();
            }
        });
        builder.setView(generalDialogView);
        // Stored in mDialog so the selection callback above can dismiss it.
        mDialog = builder.create();
        mDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.repeatButton:
                // Uses the booking cached on AppController, not the Intent extras, and proceeds
                // only when that booking is present and repeatable. Otherwise the click does
                // nothing.
                Booking booking = AppController.getInstance().getHistoryBooking();
                if (booking != null && booking.getIsRepeatable()) {
                    Intent repeatBooking = new Intent(this, ReviewActivity.class);
                    repeatBooking.putExtra("repeat_booking_details", DataUtil.convertBookingDetailsToRepeatBooking(booking));
                    startActivity(repeatBooking);
                    // After the review screen starts with the converted booking, onBackPressed
                    // closes this screen and clears the cached booking.
                    onBackPressed();
                }
                break;
            case R.id.breakupButton:

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The receipt dialog receives the booking id and the upper-cased receipt title.
                // Its close callback dismisses mDialog, which by then refers to this dialog.
                final ReceiptDialogView receiptDialogView = new ReceiptDialogView(mContext, mBookingId,
                        getResources().getString(R.string.receipt).toUpperCase(), new ReceiptDialogActionListener() {
                    @Override
                    public void onCloseSelected() {
                        mDialog.dismiss();
                    }
                });
                builder.setView(receiptDialogView);
                mDialog = builder.create();
                mDialog.show();
                break;
            case R.id.helpButton:
                openHelp();
                break;
            case R.id.toolbarCancelButton:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Clears the booking cached for the repeat action so it does not outlive this screen, then
        // finishes with the slide-out animation.
        AppController.getInstance().setHistoryBooking(null);
        finish();
        overridePendingTransition(R.anim.anim_nothing, R.anim.slide_out);
        super.onBackPressed();
    }
}
