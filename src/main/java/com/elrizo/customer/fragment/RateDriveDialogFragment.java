/*
 * Shows a non-cancellable dialog where the customer rates a drive, picks a reason for low ratings
 * and writes an optional comment. onCreateView binds the views, works out which booking to show
 * and fetches its details asynchronously into the header through UpdateUI. onStart fills the
 * reason list from app config and wires listeners that record rating, reason and comment in
 * fields. Submit passes those three to LaunchBaseDrawerActivity and may stop the controller's
 * repeat task.
 */
package com.elrizo.customer.fragment;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.activity.LaunchBaseDrawerActivity;
import com.elrizo.customer.listener.FeedbackDialogActionListener;
import com.elrizo.customer.model.rest.config.FeedbackReasonList;
import com.elrizo.customer.model.rest.config.UserConfigResponse;
import com.elrizo.customer.model.rest.newbooking.BookingResponse;
import com.elrizo.customer.transformation.CircleTransform;
import com.elrizo.customer.util.FontUtil;
import com.elrizo.customer.view.FeedbackDialogView;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class RateDriveDialogFragment extends DialogFragment {

    SharedPreferences preferences;

    /**
     * Last rating taken from the bar; it stays 0 if the user never moves it, and that 0 is what
     * submit sends.
     */
    private float ratingGiven;

    /**
     * Title of the last tapped reason row; empty means no reason, and submit clears it for ratings
     * above 3.
     */
    private String mFeedbackReason = "";
    /**
     * Trimmed comment text from the comment dialog, also passed back in to seed that dialog when
     * it reopens.
     */
    private String mCurrentFeedback = "";
    private String reason = "";
    /**
     * Comment dialog currently open; its own callback dismisses it through this field, so it is
     * assigned before the dialog is shown.
     */
    private AlertDialog mDialog;

    private String mBookingId;



    @Bind(R.id.feedbackTextView) TextView feedbackTextView;
    @Bind(R.id.buttonSubmit) RelativeLayout buttonSubmit;
    @Bind(R.id.ratingBar) RatingBar ratingBar;
    @Bind(R.id.reasonListView) ListView reasonListView;
    @Bind(R.id.drivername) TextView drivername;
    @Bind(R.id.dateTime) TextView dateTime;
    @Bind(R.id.fare) TextView fare;
    @Bind(R.id.status) TextView status;
    @Bind(R.id.tripTypeTextView) TextView tripTypeTextView;
    @Bind(R.id.driverPhotoImageView) ImageView driverPhotoImageView;
    @Bind(R.id.buttonSubmitTextView) TextView buttonSubmitTextView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_dialog_rate_drive, container, false);

        // A title-less window has to be requested before the dialog's content is shown, so it is
        // done here in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back press and outside taps cannot close the dialog, so the rating cannot be skipped
        // that way.
        setCancelable(false);

        ButterKnife.bind(this, view);

        // Any exception from reading this config or the pending-action data below, such as a null
        // nested object, lands in the outer catch.
        UserConfigResponse userConfigResponse = AppController.getInstance().getUserConfigResponse();

        // Booking id comes from the pending feedback, then the pending action, then the fragment arguments
        try {
            Timber.d("RateDriveDialog BookingResponse ID %s", userConfigResponse.getLastBookingFeedbackPending().getBookingId());

            // A pending-feedback booking id counts only when non-null and non-empty; otherwise the
            // active-cards pending action is tried.
            if (userConfigResponse.getLastBookingFeedbackPending().getBookingId() != null
                    && !userConfigResponse.getLastBookingFeedbackPending().getBookingId().equalsIgnoreCase("") && !userConfigResponse.getLastBookingFeedbackPending().getBookingId().isEmpty()) {

                getBookingDetailsFromApi(userConfigResponse.getLastBookingFeedbackPending().getBookingId());

            } else if (AppController.getInstance().getActiveCardsResponse().getPendingActions() != null && !AppController.getInstance().getActiveCardsResponse().getPendingActions().getBookingId().equalsIgnoreCase("")
                    && !AppController.getInstance().getActiveCardsResponse().getPendingActions().getBookingId().isEmpty()) {

                getBookingDetailsFromApi(AppController.getInstance().getActiveCardsResponse().getPendingActions().getBookingId());

            } else{

                try {

                    // Without a booking_id argument the empty default id is still requested; if
                    // the arguments themselves are missing, the exception is only logged.
                    mBookingId = getArguments().getString("booking_id", "");
                    getBookingDetailsFromApi(mBookingId);

                }catch (Exception e){

                    Log.e("Rate Exeption" , "" + e.toString());

                }

            }
        }catch (Exception e){

            Log.e("rate Exception" , e.toString());

            // Reached when the lookups above throw, for example when the pending-feedback object
            // is null, so the argument is the last source of the id.
            mBookingId = getArguments().getString("booking_id", "");
            getBookingDetailsFromApi(mBookingId);

        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Done in onStart, once the dialog window exists, so the width stretches to the screen
        // while the height follows the content.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        List<FeedbackReasonList> feedbackReasonList = AppController.getInstance().getAppConfigResponse().getFeedbackReasonList();

        String reasonList[] = new String[feedbackReasonList.size()];

        // Titles are copied in config order, so list row i matches feedbackReasonList entry i.
        for (int i = 0; i < feedbackReasonList.size(); i++) {
            reasonList[i] = feedbackReasonList.get(i).getTitle();
        }


        reasonListView.setAdapter(new ArrayAdapter(getActivity(), R.layout.layout_single_item_choice, android.R.id.text1, reasonList));

        reasonListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);


        reasonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                CheckedTextView item = (CheckedTextView) view.findViewById(android.R.id.text1);

                String item1 = item.getText().toString();

                mFeedbackReason = item1;

                Log.d("ReasonList", item1);


            }
        });


        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                ratingGiven = rating;

                Log.e("Rating ", "" + ratingBar.getRating());

                // A zero rating is raised to 1, so once the bar is touched submit never sends 0;
                // clearing the bar to 0 leaves ratingGiven at 1.
                if (rating <= 0) {

                    ratingBar.setRating(1);

                    ratingGiven = ratingBar.getRating();


                    Log.e("Rating ", "" + ratingBar.getRating());


                }


                // This test uses the callback's original value, so after a 0 is raised to 1 the
                // reason list is still shown. Ratings above 3 hide the reasons, while 3 or below
                // shows them; the comment field and submit button appear either way.
                if (rating > 3) {

                    reasonListView.setVisibility(View.GONE);
                    feedbackTextView.setVisibility(View.VISIBLE);
                    buttonSubmit.setVisibility(View.VISIBLE);

                } else {

                    reasonListView.setVisibility(View.VISIBLE);
                    feedbackTextView.setVisibility(View.VISIBLE);
                    buttonSubmit.setVisibility(View.VISIBLE);

                }

            }


        });


        feedbackTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                // The dialog view is seeded with the current comment and reports back through
                // onFeedbackGiven.
                FeedbackDialogView view = new FeedbackDialogView(getActivity(), mCurrentFeedback, new FeedbackDialogActionListener() {
                    @Override
                    public void onFeedbackGiven(String message) {


                        String feedback = message.trim();

                        mCurrentFeedback = feedback;


                        // Whitespace-only input trims to empty and restores the placeholder in
                        // medium gray; real text is shown in dark gray.
                        if (feedback.length() > 0) {

                            feedbackTextView.setTextColor(getResources().getColor(R.color.colorDarkGray));
                            feedbackTextView.setText(feedback);

                        } else {

                            feedbackTextView.setTextColor(getResources().getColor(R.color.colorMediumGray));
                            feedbackTextView.setText(getResources().getString(R.string.leave_comment));
                        }

                        mDialog.dismiss();

                    }
                });

                builder.setView(view);
                mDialog = builder.create();

                mDialog.show();

                // Clearing the not-focusable and alt-focusable-IM flags lets the custom view take
                // input focus and the keyboard, and the soft-input mode asks for the keyboard to
                // open at once.
                mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


            }
        });

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: choosing a reason at rating 2 and then raising the rating to 4 sends an
                // empty reason.
                if (ratingGiven > 3 && !mFeedbackReason.isEmpty()) {

                    mFeedbackReason = "";

                }

                // Feedback reaches the activity through its static instance rather than a listener
                // on this fragment, so that instance must exist when submit is tapped.
                LaunchBaseDrawerActivity.getInstance().setIsRatingPopUpShown(false);
                LaunchBaseDrawerActivity.getInstance().onFeedbackGiven(ratingGiven, mCurrentFeedback, mFeedbackReason);
                LaunchBaseDrawerActivity.getInstance().setIsMainMap(true);



                // With zero active drives, or when the response or its count is missing, the
                // repeat task stops and the bottom view and padding animation are reset; a
                // positive count leaves them as they are.
                if (AppController.getInstance().getActiveCardsResponse() != null && AppController.getInstance().getActiveCardsResponse().getTotalActiveDrives() != null && AppController.getInstance().getActiveCardsResponse().getTotalActiveDrives() == 0) {

                    AppController.getInstance().stopRepeatTask();

                    LaunchBaseDrawerActivity.getInstance().checkFragmentForBottomView(false);

                    LaunchBaseDrawerActivity.getInstance().setPaddingAnimator(false);

                } else if (AppController.getInstance().getActiveCardsResponse() == null || AppController.getInstance().getActiveCardsResponse().getTotalActiveDrives() == null) {


                    AppController.getInstance().stopRepeatTask();

                    LaunchBaseDrawerActivity.getInstance().checkFragmentForBottomView(false);

                    LaunchBaseDrawerActivity.getInstance().setPaddingAnimator(false);

                }


            }
        });

    }

    /**
     * Fills the header from the booking. A null booking changes nothing, and an exception from
     * missing nested details is logged, so views after the failing step keep their layout values.
     */
    private void UpdateUI(BookingResponse booking){
        try {

            if(booking!=null){
                drivername.setText(booking.getDriverDetails().getDriverName());
                dateTime.setText(booking.getPickupDetails().getDatetimeString());
                dateTime.setTypeface(FontUtil.getFontBold(getActivity()));
                // The fare text is the rupee-sign string followed by the payable fare's string
                // form.
                fare.setText(getResources().getString(R.string.rupee_sign) + booking.getPayableFare());
                fare.setTypeface(FontUtil.getFontBold(getActivity()));
                tripTypeTextView.setText(booking.getBookingDetails().getBookingTypeDisplay());
                status.setText(booking.getBookingDetails().getBookingStatusDisplay());
                try {
                    // Picasso loads the photo asynchronously, shows bg_driver if loading fails and
                    // applies CircleTransform; the inner try keeps a failure here from skipping
                    // the button typeface.
                    Picasso.with(getActivity()).load(booking.getDriverDetails().getPhotoUrl()).error(R.drawable.bg_driver).transform(new CircleTransform()).into(driverPhotoImageView);
                }catch (Exception e){
                    Log.e("Exception " , e.toString());
                }
                buttonSubmitTextView.setTypeface(FontUtil.getFontBold(getActivity()));
            }

        }catch (Exception e){
            Log.e("Update UI exception", e.toString());
        }
    }

    /**
     * Asynchronous Retrofit call; on success the booking goes to UpdateUI, so the header keeps its
     * layout values until the response arrives.
     */
    private void getBookingDetailsFromApi(final String bookingId) {

        AppController.restAdapter.getElriZoRestService().getNewBookingDetails(bookingId, new Callback<BookingResponse>() {
            @Override
            public void success(BookingResponse booking, Response response) {

                Timber.d("RateYourDrive BookingResponse Details for BookingResponse ID %s %s", bookingId, booking);
                UpdateUI(booking);
            }

            @Override
            public void failure(RetrofitError error) {
                // Failures are only printed: the header keeps its layout defaults and no retry is
                // made.
                error.printStackTrace();
            }
        });

    }
}
