/*
 * Handles the reply to a fare estimate request for MainMapFragment, writing its results into the
 * fragment's fields and review view. A reply counts only when its status is success and its hours
 * and minutes match the newest request in the fragment's call list, or when the request was the
 * first. Any other reply changes nothing. A failed call only hides the loader.
 */
package com.elrizo.customer.fragment;

import android.animation.ValueAnimator;

import com.elrizo.customer.model.rest.FareEstimateCall;
import com.elrizo.customer.model.rest.booking.FareEstimateResponse;
import com.elrizo.customer.util.DataUtil;
import com.elrizo.customer.util.StringUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class MainMapFragment$13 implements Callback<FareEstimateResponse> {
	final MainMapFragment this$0;
	/**
	 * When true, the reply is shown even if it matches no pending request, and its hours and
	 * minutes become the selected usage time.
	 */
	final boolean val$isFirstCall;

	MainMapFragment$13(MainMapFragment this$0, boolean isFirstCall) {
		this.this$0 = this$0;
		this.val$isFirstCall = isFirstCall;
	}

	public void failure(RetrofitError error) {
		this.this$0.mReviewDetailsView.toggleProgressLoader(false);
	}

	public void success(FareEstimateResponse fareEstimateResponse, Response response) {
		if(fareEstimateResponse.getStatus().equalsIgnoreCase("success")) {
			FareEstimateCall lastCallDetails;
			try {
				// Newest request made. If the index is out of range, the reply is compared against
				// 0 hours 0 minutes instead.
				lastCallDetails = (FareEstimateCall)this.this$0.mMadeFareEstimateCallList.get(this.this$0.mMadeFareEstimateCallList.size() - 1);
			} catch (ArrayIndexOutOfBoundsException e) {
				lastCallDetails = new FareEstimateCall(0, 0);
			}

			FareEstimateCall callDetailsFromResponse = new FareEstimateCall(fareEstimateResponse.getNumHours(), fareEstimateResponse.getNumMinutes());
			// Only the response matching the latest request (or the first call) updates the view
			if(lastCallDetails.equals(callDetailsFromResponse) || this.val$isFirstCall) {
				this.this$0.mReviewDetailsView.toggleProgressLoader(false);
				int fareEstimateValue = 0;
				// Strips the rupee sign, so ₹450 parses to 450. Text that is not a plain integer,
				// such as 300-400, leaves the fare at 0.
				String fareEstimate = fareEstimateResponse.getFareRange().replaceAll("₹", "");

				try {
					fareEstimateValue = Integer.parseInt(fareEstimate);
				} catch (NumberFormatException e) {
				}
				this.this$0.mEstimatedFare = fareEstimateValue;
				// Counts the displayed fare up from zero
				ValueAnimator valueAnimator = ValueAnimator.ofInt(new int[]{0, fareEstimateValue});
				valueAnimator.setDuration(200L);
				valueAnimator.addUpdateListener(MainMapFragment$13$$Lambda$1.lambdaFactory$(this));
				valueAnimator.start();
				// Emptied after an accepted reply, so later replies are matched only against
				// requests recorded after this point.
				this.this$0.mMadeFareEstimateCallList.clear();
				this.this$0.mReviewDetailsView.setReceipt(DataUtil.convertFareDetailsToReceipt(fareEstimateResponse.getFareDetails()));
				if(this.val$isFirstCall) {
					this.this$0.mCurrentSelectedUsageTime = StringUtil.getEstimatedUsageTimeFromServerMetrics(fareEstimateResponse.getNumHours(), fareEstimateResponse.getNumMinutes());
					this.this$0.mReviewDetailsView.onEtaLoadingComplete(fareEstimateResponse.getNumHours(), fareEstimateResponse.getNumMinutes());
					this.this$0.mUsageTimeHour = fareEstimateResponse.getNumHours();
					this.this$0.mUsageTimeMinutes = fareEstimateResponse.getNumMinutes();
				}

				// The flag is cleared after one check, so the rules dialog is considered at most
				// once until the flag is set again.
				if(this.this$0.shouldCheckForRulesDialog) {
					this.this$0.decideToShowRulesDialog(fareEstimateResponse, this.this$0.mSelectedTripType);
					this.this$0.shouldCheckForRulesDialog = false;
					return;
				}
			}

		}
	}

	/**
	 * Runs on each animation frame. It prefixes the rupee sign to the current integer, so 120
	 * becomes ₹120, and shows it in the review view.
	 */
	final void _lambda$success$0(ValueAnimator valueAnimatorUpdate) {
		String fareEstimateText = "₹" + valueAnimatorUpdate.getAnimatedValue().toString();
		this.this$0.mReviewDetailsView.updateFareEstimateText(fareEstimateText);
	}
}
