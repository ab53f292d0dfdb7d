/*
 * A compound view that shows one booking's details: trip type, date and time, start and end
 * addresses, car category and transmission, fare estimate, wallet balance, usage time and booking
 * ID. Each setter stores its string and writes it to the matching bound view at once. setTripType
 * also switches which blocks are visible, and build asks for a redraw and relayout afterwards.
 * Every constructor inflates the layout and binds the views before any setter can run.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrizo.customer.R;
import com.elrizo.customer.util.FontUtil;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

public class TripDetailsView extends RelativeLayout {

    @Bind(R.id.tripTypeTextView) public TextView tripTypeTextView;
    @Bind(R.id.tripDateAndTimeTextView) public TextView tripDateAndTimeTextView;
    @Bind(R.id.tripStartAddressTextView) public TextView tripStartAddressTextView;
    @Bind(R.id.tripEndAddressTextView) public TextView tripEndAddressTextView;
    @Bind(R.id.endAddressBlock) public LinearLayout endAddressBlock;
    @Bind(R.id.carTransmissionTypeTextView) public TextView carTransmissionTypeTextView;
    @Bind(R.id.fareEstimateTextView) public TextView fareEstimateTextView;
    @Bind(R.id.walletBalanceTextView) public TextView walletBalanceTextView;
    @Bind(R.id.verticalConnectorLineView) public View verticalConnector;
    @Bind(R.id.usageTimeBlock) public LinearLayout usageTimeBlock;
    @Bind(R.id.usageTimeTextView) public TextView usageTimeTextView;
    @Bind(R.id.carTransmissionImageView) public ImageView carTransmissionImageView;
    @Bind(R.id.bookingIdTextView) TextView bookingIdTextView;

    @Bind(R.id.usageInfo) LinearLayout usageInfo;
    @Bind(R.id.progressEta) DilatingDotsProgressBar progressEta;
    @Bind(R.id.etaInfo) TextView etaInfo;
    @Bind(R.id.goCashlessText) TextView goCashlessText;
    @Bind(R.id.walletBalanceDivider) TextView walletBalanceDivider;
    @Bind(R.id.changeButton) TextView changeButton;

    /**
     * These hold the last values passed to the setters, and the getters return these rather than
     * the text currently on screen.
     */
    private String mBookingId;
    private String mTripType;
    private String mTripDateAndTime;
    private String mTripStartAddress;
    private String mTripEndAddress;
    private String mCarType;
    private String mTripEstimateFare;
    private String mWalletBalance;
    private String mUsageTime;
    private Context mcontext;

    public TripDetailsView(Context context) {
        super(context);
        init(context);
    }

    public TripDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TripDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflation has to come before ButterKnife.bind, and the font calls need the bound views, so
     * the order inflate, bind, then style is required.
     */
    private void init(Context context) {
        mcontext = context;
        inflate(getContext(), R.layout.layout_view_trip_details, this);
        ButterKnife.bind(this);

        goCashlessText.setTypeface(FontUtil.getFontHandwriting(getContext()));
        walletBalanceDivider.setTypeface(FontUtil.getFontBold(getContext()));
        walletBalanceTextView.setTypeface(FontUtil.getFontBold(getContext()));
        changeButton.setTypeface(FontUtil.getFontBold(getContext()));
    }

    public String getTripType() {
        return mTripType;
    }

    /**
     * tripType must be non-null, since equalsIgnoreCase is called on it, and matching ignores
     * case. "round way" hides the connector and end address and lets the start address take three
     * lines. "one way" shows the end address, hides usage info and shows and starts the ETA dots.
     * Any other value, for example "Outstation", shows the connector and end address with the
     * label OutStation.
     */
    public void setTripType(String tripType) {
        mTripType = tripType;

        // Each branch sets only the views it names, so visibility changed by an earlier call with
        // a different type stays as it was.
        if (tripType.equalsIgnoreCase("Round Way")) {
            verticalConnector.setVisibility(INVISIBLE);
            endAddressBlock.setVisibility(GONE);

            tripTypeTextView.setText("Round Trip");
            tripStartAddressTextView.setMaxLines(3);

        } else if(tripType.equalsIgnoreCase("One Way")) {
            verticalConnector.setVisibility(VISIBLE);
            endAddressBlock.setVisibility(VISIBLE);
            usageInfo.setVisibility(View.GONE);
            etaInfo.setVisibility(VISIBLE);
            progressEta.setVisibility(VISIBLE);
            progressEta.showNow();

            tripTypeTextView.setText("One Way");
            usageTimeBlock.setClickable(false);
        } else {
            verticalConnector.setVisibility(VISIBLE);
            endAddressBlock.setVisibility(VISIBLE);

            tripTypeTextView.setText("OutStation");
        }

        tripTypeTextView.setTypeface(FontUtil.getFontBold(getContext()));
    }

    public String getTripDateAndTime() {
        return mTripDateAndTime;
    }

    public void setTripDateAndTime(String tripDateAndTime) {
        this.mTripDateAndTime = tripDateAndTime;
        tripDateAndTimeTextView.setText(mTripDateAndTime);
    }

    public String getTripStartAddress() {
        return mTripStartAddress;
    }

    public void setTripStartAddress(String tripStartAddress) {
        this.mTripStartAddress = tripStartAddress;
        tripStartAddressTextView.setText(mTripStartAddress);
    }

    public String getTripEndAddress() {
        return mTripEndAddress;
    }

    public void setTripEndAddress(String tripEndAddress) {
        this.mTripEndAddress = tripEndAddress;
        tripEndAddressTextView.setText(mTripEndAddress);
    }

    public String getCarTransmissionType() {
        return mCarType;
    }

    /**
     * transmissionType must be non-null; it is lowercased and searched for substrings. For
     * example, "Automatic" becomes "automatic" and picks ic_automatic, and with carCategory
     * "Sedan" the label reads "Automatic - Sedan". A value containing neither word falls back to
     * ic_luxury. Only carCategory is stored, so getCarTransmissionType returns the category, not
     * the transmission.
     */
    public void setCarType(String carCategory, String transmissionType) {
        this.mCarType = carCategory;

        String selectedType = transmissionType.toLowerCase();
        if (selectedType.contains("manual")) {
            carTransmissionImageView.setImageResource(R.drawable.ic_manual);
        } else if (selectedType.contains("automatic")) {
            carTransmissionImageView.setImageResource(R.drawable.ic_automatic);
        } else {
            carTransmissionImageView.setImageResource(R.drawable.ic_luxury);
        }

        carTransmissionTypeTextView.setText(transmissionType + " - " + carCategory);
    }

    public String getTripEstimateFare() {
        return mTripEstimateFare;
    }

    public void setTripEstimateFare(String tripEstimateFare) {
        this.mTripEstimateFare = tripEstimateFare;
        fareEstimateTextView.setText(mTripEstimateFare);
    }

    public String getWalletBalance() {
        return mWalletBalance;
    }

    public void setWalletBalance(String walletBalance) {
        this.mWalletBalance = walletBalance;
        walletBalanceTextView.setText(mWalletBalance);
    }

    public String getUsageTime() {
        return mUsageTime;
    }

    public void setUsageTime(String usageTime) {
        this.mUsageTime = usageTime;
        usageTimeTextView.setText(mUsageTime);
    }

    public void changeBookingOptionsToOngoing() {
    }

    public String getBookingId() {
        return mBookingId;
    }

    /**
     * The stored ID is kept raw; the prefix is added only to the displayed text.
     */
    public void setBookingId(String bookingId) {
        this.mBookingId = bookingId;
        bookingIdTextView.setText("BookingResponse ID: " + mBookingId);
    }

    /**
     * Call this after a batch of setters. invalidate schedules a redraw and requestLayout a new
     * measure and layout pass, since text and visibility changes can alter the view's size.
     */
    public void build() {
        invalidate();
        requestLayout();
    }

    @OnClick({R.id.tripStartAddressTextView})
    public void onMeetUpClicked() {

    }

    @OnClick({R.id.tripEndAddressTextView})
    public void onendClicked() {

    }
}
