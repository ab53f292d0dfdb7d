/*
 * Feeds a ViewPager with one card for each active booking in an ActiveCardsResponse, plus an
 * optional last card that opens the drive history. The constructor sets how many booking cards
 * exist (mSize), and getCount adds the history card when the response asks for it. instantiateItem
 * then picks and fills a layout for each position from the booking at that index. A booking still
 * searching for drivers gets the search layout; otherwise its status string selects one of five
 * fillings of a shared pending-driver layout. Taps on status cards go through a flag on the
 * LaunchBaseDrawerActivity singleton, which is set before the booking states page opens.
 */
package com.elrizo.customer.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrizo.customer.R;
import com.elrizo.customer.activity.LaunchBaseDrawerActivity;
import com.elrizo.customer.model.rest.activecards.ActiveCardsResponse;
import com.elrizo.customer.transformation.CircleTransform;
import com.elrizo.customer.util.ElriZoConstants;
import com.elrizo.customer.view.RippleBackground;
import com.squareup.picasso.Picasso;

/**
 * Holds no per-page state: every card is rebuilt from response each time instantiateItem runs, so
 * a card's contents reflect whatever response holds when that page is created.
 */
public class BottomViewPagerAdapter extends PagerAdapter {

    /**
     * Number of booking cards, not counting the history card. It stays 0 unless a constructor sets
     * it, and removeItem sets it back to 0.
     */
    private int mSize;
    /**
     * Used to get the layout inflater and as the Picasso context for driver photos.
     */
    public Context context;
    /**
     * Source of all card data, indexed directly by page position through getBookings(). It may be
     * null, and then getCount reports no pages.
     */
    public ActiveCardsResponse response;

    /**
     * Caps the card count at the smaller of the reported active-drive total and the number of
     * bookings actually present, so positions below mSize always index into the list. For example,
     * 3 active drives with 2 bookings gives mSize 2, and 2 active drives with 5 bookings also
     * gives mSize 2.
     */
    public BottomViewPagerAdapter(Context context, ActiveCardsResponse response) {
        this.context = context;
        this.response = response;
        // A null response, or a total of 0 or less, leaves mSize at 0 and never touches the
        // bookings list.
        if (response != null && response.getTotalActiveDrives() > 0) {
            // Requires a non-null bookings list whenever the total is positive, since size() is
            // called on it here.
            if (response.getBookings().size() >= response.getTotalActiveDrives()) {
                this.mSize = response.getTotalActiveDrives();
            } else {
                this.mSize = response.getBookings().size();
            }
        }
    }

    /**
     * Sets only the count; response stays null. Because getCount returns 0 for a null response,
     * count takes effect only once response is assigned through the public field.
     */
    public BottomViewPagerAdapter(Context context, int count) {
        this.context = context;
        this.mSize = count;
    }

    @Override
    public int getCount() {
        // With showMoreOptions on, one page follows the bookings. For example, mSize 2 gives 3
        // pages: positions 0 and 1 are bookings and position 2 is the history card.
        if (response != null && response.getShowMoreOptions()) {
            return mSize + 1;
        } else if (response != null && !response.getShowMoreOptions()) {
            return mSize;
        }
        // Reached only when response is null, whatever mSize holds.
        return 0;
    }

    /**
     * instantiateItem returns the card View itself as the page key, so a simple identity
     * comparison is enough.
     */
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * Detaches the card View that instantiateItem added; the object received is that same View.
     */
    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        view.removeView((View) object);
    }

    /**
     * Builds the card for one position, adds it to the pager's container and returns it as the
     * page key. A position equal to mSize is the history card only when showMoreOptions is on;
     * every other position is read from the bookings list at that index. The branches are tried in
     * order, and the first match decides the layout. response must be non-null here; when it is
     * null, getCount returns 0, so the pager has no pages to instantiate.
     */
    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        View view = null;
        // Each card below is inflated with a null parent, so its size comes only from the addView
        // call at the end.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        // The extra last page links to the drive history.
        if (response.getShowMoreOptions() && position == mSize) {
            // Inflated without a parent, like every card here; the MATCH_PARENT parameters are
            // applied when it is added below.
            view = inflater.inflate(R.layout.view_final_bottom_card, null);
            Button btnMyDrives = (Button) view.findViewById(R.id.btn_my_drives);
            // Reaches the host screen through LaunchBaseDrawerActivity's static instance rather
            // than through the adapter's context.
            btnMyDrives.setOnClickListener(v -> LaunchBaseDrawerActivity.getInstance().openHistoryPage());
        } else if (response.getBookings().get(position).getIsSearchingForDrivers() != null && response.getBookings().get(position).getIsSearchingForDrivers()) {
            // Reached when a booking is still searching for drivers, and then this card is shown
            // whatever the status string says. The Boolean is null-checked first because unboxing
            // null would throw.
            view = inflater.inflate(R.layout.view_search_driver, null);
            RippleBackground rippleBackground = (RippleBackground) view.findViewById(R.id.content);
            TextView txtTripType = (TextView) view.findViewById(R.id.text_trip_type);
            TextView txtBookingType = (TextView) view.findViewById(R.id.booking_type);
            TextView txtPickUpAddress = (TextView) view.findViewById(R.id.tv_pick_up_address);

            // The ripple starts as soon as the card is built, before it is attached to the pager.
            rippleBackground.startRippleAnimation();
            txtTripType.setText(response.getBookings().get(position).getBookingType());
            txtBookingType.setText(response.getBookings().get(position).getPickupTime());
            txtPickUpAddress.setText(response.getBookings().get(position).getPickupAddress());
        } else if (response.getBookings().get(position).getBookingStatus().equalsIgnoreCase(ElriZoConstants.PENDING_STATUS)) {
            // Pending, confirmed, driver-assigned, on-the-way and ongoing bookings all reuse this
            // one layout and differ only in which parts they show and fill. Status strings are
            // matched ignoring case.
            view = inflater.inflate(R.layout.view_pending_driver, null);
            ImageView driverImage = (ImageView) view.findViewById(R.id.driverPhotoImageView);
            TextView txtDescription = (TextView) view.findViewById(R.id.text_description);
            TextView txtBookingType = (TextView) view.findViewById(R.id.booking_type);
            TextView txtPickUpAddress = (TextView) view.findViewById(R.id.tv_pick_up_address);
            TextView txtDropAddress = (TextView) view.findViewById(R.id.tv_drop_address);
            TextView txtDateTime = (TextView) view.findViewById(R.id.tv_time);
            TextView txtTripType = (TextView) view.findViewById(R.id.text_trip_type);
            TextView txtUsage = (TextView) view.findViewById(R.id.usage_time);

            LinearLayout layoutTime = (LinearLayout) view.findViewById(R.id.layout_time);
            LinearLayout shareLayout = (LinearLayout) view.findViewById(R.id.layout_share);
            TextView txtCountFriends = (TextView) view.findViewById(R.id.countFriends);
            TextView txtFriends = (TextView) view.findViewById(R.id.friendsText);

            LinearLayout dropLayout = (LinearLayout) view.findViewById(R.id.layout_destination);
            LinearLayout usageTimeLayout = (LinearLayout) view.findViewById(R.id.layout_usage_time);
            TextView txtUsageTime = (TextView) view.findViewById(R.id.tv_usage_time);

            txtDescription.setText(response.getBookings().get(position).getBookingStatusText());
            txtTripType.setText(response.getBookings().get(position).getBookingType());
            // INVISIBLE rather than GONE keeps the photo's space in the layout while no driver is
            // shown; the later statuses set it to VISIBLE.
            driverImage.setVisibility(View.INVISIBLE);
            txtBookingType.setText(response.getBookings().get(position).getBookingStatusDisplay());
            txtBookingType.setTypeface(Typeface.DEFAULT_BOLD);
            // The running-usage line is used only by ongoing bookings; here the scheduled pickup
            // time is shown in the time row instead.
            txtUsage.setVisibility(View.GONE);
            layoutTime.setVisibility(View.VISIBLE);
            txtDateTime.setText(response.getBookings().get(position).getPickupTime());
            txtPickUpAddress.setText(response.getBookings().get(position).getPickupAddress());

            // Exactly one of two rows is shown. A non-empty drop address shows the destination row
            // and hides the estimated-usage row; a null or empty one hides the destination and
            // shows the estimated usage.
            if (response.getBookings().get(position).getDropAddress() != null && !response.getBookings().get(position).getDropAddress().isEmpty()) {
                dropLayout.setVisibility(View.VISIBLE);
                txtDropAddress.setText(response.getBookings().get(position).getDropAddress());
                usageTimeLayout.setVisibility(View.GONE);
            } else {
                dropLayout.setVisibility(View.GONE);
                usageTimeLayout.setVisibility(View.VISIBLE);
                txtUsageTime.setText(response.getBookings().get(position).getEstimatedUsage());
            }

            try {
                // The share row appears only for a non-null, non-zero friend count, and the inner
                // check hides it again for negative counts. For example, 1 shows " 1 " with
                // "friend", 3 shows " 3 " with "friends", and -2 hides the row.
                if (response.getBookings().get(position).getShareBookingDetails() != null &&
                        response.getBookings().get(position).getShareBookingDetails().getNumFriends() != null &&
                        response.getBookings().get(position).getShareBookingDetails().getNumFriends() != 0) {
                    shareLayout.setVisibility(View.VISIBLE);
                    txtCountFriends.setText(" " + response.getBookings().get(position).getShareBookingDetails().getNumFriends() + " ");
                    if (response.getBookings().get(position).getShareBookingDetails().getNumFriends() > 0) {
                        if (response.getBookings().get(position).getShareBookingDetails().getNumFriends() == 1) {
                            txtFriends.setText("friend");
                        } else {
                            txtFriends.setText("friends");
                        }
                    } else {
                        shareLayout.setVisibility(View.GONE);
                    }

                } else {
                    shareLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any exception while reading the share details only hides the row, so the rest of
                // the card is still built and returned.
                shareLayout.setVisibility(View.GONE);
            }

            // The listener captures this position and reads the booking again at tap time, so it
            // uses whatever response holds when the tap happens.
            view.setOnClickListener(v -> {
                        // The activity-wide flag lets only the first tap through. It is set before
                        // the page opens, so a second quick tap on this card or any other card is
                        // ignored. This adapter only ever sets it to true.
                        if (!LaunchBaseDrawerActivity.getInstance().getAdapterClicked()) {
                            LaunchBaseDrawerActivity.getInstance().setAdapterClicked(true);
                            LaunchBaseDrawerActivity.getInstance().openBookingStatesPage(response.getBookings().get(position).getBookingId(), true);
                        }
                    }
            );
        } else if (response.getBookings().get(position).getBookingStatus().equalsIgnoreCase(ElriZoConstants.CONFIRM_STATUS)) {
            // Same layout and filling as the pending card, except that the driver photo slot is
            // made visible; no image is loaded into it for this status.
            view = inflater.inflate(R.layout.view_pending_driver, null);
            ImageView driverImage = (ImageView) view.findViewById(R.id.driverPhotoImageView);
            TextView txtDescription = (TextView) view.findViewById(R.id.text_description);
            TextView txtBookingType = (TextView) view.findViewById(R.id.booking_type);
            TextView txtPickUpAddress = (TextView) view.findViewById(R.id.tv_pick_up_address);
            TextView txtDropAddress = (TextView) view.findViewById(R.id.tv_drop_address);
            TextView txtDateTime = (TextView) view.findViewById(R.id.tv_time);
            TextView txtTripType = (TextView) view.findViewById(R.id.text_trip_type);
            TextView txtUsage = (TextView) view.findViewById(R.id.usage_time);

            LinearLayout layoutTime = (LinearLayout) view.findViewById(R.id.layout_time);
            LinearLayout shareLayout = (LinearLayout) view.findViewById(R.id.layout_share);
            TextView txtCountFriends = (TextView) view.findViewById(R.id.countFriends);
            TextView txtFriends = (TextView) view.findViewById(R.id.friendsText);

            LinearLayout dropLayout = (LinearLayout) view.findViewById(R.id.layout_destination);
            LinearLayout usageTimeLayout = (LinearLayout) view.findViewById(R.id.layout_usage_time);
            TextView txtUsageTime = (TextView) view.findViewById(R.id.tv_usage_time);

            txtBookingType.setText(response.getBookings().get(position).getBookingStatusDisplay());
            txtTripType.setText(response.getBookings().get(position).getBookingType());
            txtBookingType.setTypeface(Typeface.DEFAULT_BOLD);
            txtDescription.setText(response.getBookings().get(position).getBookingStatusText());
            // VISIBLE with no Picasso load, so the slot shows whatever the layout itself provides.
            driverImage.setVisibility(View.VISIBLE);
            txtUsage.setVisibility(View.GONE);
            layoutTime.setVisibility(View.VISIBLE);
            txtDateTime.setText(response.getBookings().get(position).getPickupTime());
            txtPickUpAddress.setText(response.getBookings().get(position).getPickupAddress());

            if (response.getBookings().get(position).getDropAddress() != null && !response.getBookings().get(position).getDropAddress().isEmpty()) {
                dropLayout.setVisibility(View.VISIBLE);
                txtDropAddress.setText(response.getBookings().get(position).getDropAddress());
                usageTimeLayout.setVisibility(View.GONE);
            } else {
                dropLayout.setVisibility(View.GONE);
                usageTimeLayout.setVisibility(View.VISIBLE);
                txtUsageTime.setText(response.getBookings().get(position).getEstimatedUsage());
            }

            try {
                if (response.getBookings().get(position).getShareBookingDetails() != null &&
                        response.getBookings().get(position).getShareBookingDetails().getNumFriends() != null &&
                        response.getBookings().get(position).getShareBookingDetails().getNumFriends() != 0) {
                    shareLayout.setVisibility(View.VISIBLE);
                    txtCountFriends.setText(" " + response.getBookings().get(position).getShareBookingDetails().getNumFriends() + " ");
                    if (response.getBookings().get(position).getShareBookingDetails().getNumFriends() > 0) {
                        if (response.getBookings().get(position).getShareBookingDetails().getNumFriends() == 1) {
                            txtFriends.setText("friend");
                        } else {
                            txtFriends.setText("friends");
                        }
                    } else {
                        shareLayout.setVisibility(View.GONE);
                    }
                } else {
                    shareLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                shareLayout.setVisibility(View.GONE);
            }

            view.setOnClickListener(v -> {
                if (!LaunchBaseDrawerActivity.getInstance().getAdapterClicked()) {
                    LaunchBaseDrawerActivity.getInstance().setAdapterClicked(true);
                    LaunchBaseDrawerActivity.getInstance().openBookingStatesPage(response.getBookings().get(position).getBookingId(), true);
                }
            });
        } else if (response.getBookings().get(position).getBookingStatus().equalsIgnoreCase(ElriZoConstants.DRIVER_ASSIGNED)) {
            // Driver-assigned cards add the driver's photo, loaded by Picasso and cropped by
            // CircleTransform; everything else matches the confirmed card.
            view = inflater.inflate(R.layout.view_pending_driver, null);
            ImageView driverImage = (ImageView) view.findViewById(R.id.driverPhotoImageView);
            TextView txtDescription = (TextView) view.findViewById(R.id.text_description);
            TextView txtBookingType = (TextView) view.findViewById(R.id.booking_type);
            TextView txtPickUpAddress = (TextView) view.findViewById(R.id.tv_pick_up_address);
            TextView txtDropAddress = (TextView) view.findViewById(R.id.tv_drop_address);
            TextView txtDateTime = (TextView) view.findViewById(R.id.tv_time);
            TextView txtTripType = (TextView) view.findViewById(R.id.text_trip_type);
            TextView txtUsage = (TextView) view.findViewById(R.id.usage_time);

            LinearLayout layoutTime = (LinearLayout) view.findViewById(R.id.layout_time);
            LinearLayout shareLayout = (LinearLayout) view.findViewById(R.id.layout_share);
            TextView txtCountFriends = (TextView) view.findViewById(R.id.countFriends);
            TextView txtFriends = (TextView) view.findViewById(R.id.friendsText);

            LinearLayout dropLayout = (LinearLayout) view.findViewById(R.id.layout_destination);
            LinearLayout usageTimeLayout = (LinearLayout) view.findViewById(R.id.layout_usage_time);
            TextView txtUsageTime = (TextView) view.findViewById(R.id.tv_usage_time);

            txtBookingType.setText(response.getBookings().get(position).getBookingStatusDisplay());
            txtTripType.setText(response.getBookings().get(position).getBookingType());
            txtBookingType.setTypeface(Typeface.DEFAULT_BOLD);
            txtDescription.setText(response.getBookings().get(position).getBookingStatusText());
            driverImage.setVisibility(View.VISIBLE);
            txtUsage.setVisibility(View.GONE);
            layoutTime.setVisibility(View.VISIBLE);
            // Picasso loads asynchronously: the request is tied to the ImageView, and the photo
            // appears after the card has already been added to the pager.
            Picasso.with(context).load(response.getBookings().get(position).getDriverPhoto()).transform(new CircleTransform()).into(driverImage);
            txtDateTime.setText(response.getBookings().get(position).getPickupTime());
            txtPickUpAddress.setText(response.getBookings().get(position).getPickupAddress());

            if (response.getBookings().get(position).getDropAddress() != null && !response.getBookings().get(position).getDropAddress().isEmpty()) {
                dropLayout.setVisibility(View.VISIBLE);
                txtDropAddress.setText(response.getBookings().get(position).getDropAddress());
                usageTimeLayout.setVisibility(View.GONE);
            } else {
                dropLayout.setVisibility(View.GONE);
                usageTimeLayout.setVisibility(View.VISIBLE);
                txtUsageTime.setText(response.getBookings().get(position).getEstimatedUsage());
            }

            try {
                if (response.getBookings().get(position).getShareBookingDetails() != null &&
                        response.getBookings().get(position).getShareBookingDetails().getNumFriends() != null &&
                        response.getBookings().get(position).getShareBookingDetails().getNumFriends() != 0) {
                    shareLayout.setVisibility(View.VISIBLE);
                    txtCountFriends.setText(" " + response.getBookings().get(position).getShareBookingDetails().getNumFriends() + " ");
                    if (response.getBookings().get(position).getShareBookingDetails().getNumFriends() > 0) {
                        if (response.getBookings().get(position).getShareBookingDetails().getNumFriends() == 1) {
                            txtFriends.setText("friend");
                        } else {
                            txtFriends.setText("friends");
                        }
                    } else {
                        shareLayout.setVisibility(View.GONE);
                    }
                } else {
                    shareLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                shareLayout.setVisibility(View.GONE);
            }

            view.setOnClickListener(v -> {
                if (!LaunchBaseDrawerActivity.getInstance().getAdapterClicked()) {
                    LaunchBaseDrawerActivity.getInstance().setAdapterClicked(true);
                    LaunchBaseDrawerActivity.getInstance().openBookingStatesPage(response.getBookings().get(position).getBookingId(), true);
                }
            });
        } else if (response.getBookings().get(position).getBookingStatus().equalsIgnoreCase(ElriZoConstants.ON_WAY_STATUS)) {
            // On-the-way cards are filled exactly like driver-assigned ones, photo included; only
            // the status that selects them differs.
            view = inflater.inflate(R.layout.view_pending_driver, null);
            ImageView driverImage = (ImageView) view.findViewById(R.id.driverPhotoImageView);
            TextView txtDescription = (TextView) view.findViewById(R.id.text_description);
            TextView txtBookingType = (TextView) view.findViewById(R.id.booking_type);
            TextView txtPickUpAddress = (TextView) view.findViewById(R.id.tv_pick_up_address);
            TextView txtDropAddress = (TextView) view.findViewById(R.id.tv_drop_address);
            TextView txtDateTime = (TextView) view.findViewById(R.id.tv_time);
            TextView txtTripType = (TextView) view.findViewById(R.id.text_trip_type);
            TextView txtUsage = (TextView) view.findViewById(R.id.usage_time);

            LinearLayout layoutTime = (LinearLayout) view.findViewById(R.id.layout_time);
            LinearLayout shareLayout = (LinearLayout) view.findViewById(R.id.layout_share);
            TextView txtCountFriends = (TextView) view.findViewById(R.id.countFriends);
            TextView txtFriends = (TextView) view.findViewById(R.id.friendsText);

            LinearLayout dropLayout = (LinearLayout) view.findViewById(R.id.layout_destination);
            LinearLayout usageTimeLayout = (LinearLayout) view.findViewById(R.id.layout_usage_time);
            TextView txtUsageTime = (TextView) view.findViewById(R.id.tv_usage_time);

            txtBookingType.setText(response.getBookings().get(position).getBookingStatusDisplay());
            txtTripType.setText(response.getBookings().get(position).getBookingType());
            txtBookingType.setTypeface(Typeface.DEFAULT_BOLD);
            txtDescription.setText(response.getBookings().get(position).getBookingStatusText());
            driverImage.setVisibility(View.VISIBLE);
            txtUsage.setVisibility(View.GONE);
            layoutTime.setVisibility(View.VISIBLE);
            Picasso.with(context).load(response.getBookings().get(position).getDriverPhoto()).transform(new CircleTransform()).into(driverImage);
            txtDateTime.setText(response.getBookings().get(position).getPickupTime());
            txtPickUpAddress.setText(response.getBookings().get(position).getPickupAddress());

            if (response.getBookings().get(position).getDropAddress() != null && !response.getBookings().get(position).getDropAddress().isEmpty()) {
                dropLayout.setVisibility(View.VISIBLE);
                txtDropAddress.setText(response.getBookings().get(position).getDropAddress());
                usageTimeLayout.setVisibility(View.GONE);
            } else {
                dropLayout.setVisibility(View.GONE);
                usageTimeLayout.setVisibility(View.VISIBLE);
                txtUsageTime.setText(response.getBookings().get(position).getEstimatedUsage());
            }

            try {
                if (response.getBookings().get(position).getShareBookingDetails() != null &&
                        response.getBookings().get(position).getShareBookingDetails().getNumFriends() != null &&
                        response.getBookings().get(position).getShareBookingDetails().getNumFriends() != 0) {
                    shareLayout.setVisibility(View.VISIBLE);
                    txtCountFriends.setText(" " + response.getBookings().get(position).getShareBookingDetails().getNumFriends() + " ");
                    if (response.getBookings().get(position).getShareBookingDetails().getNumFriends() > 0) {
                        if (response.getBookings().get(position).getShareBookingDetails().getNumFriends() == 1) {
                            txtFriends.setText("friend");
                        } else {
                            txtFriends.setText("friends");
                        }
                    } else {
                        shareLayout.setVisibility(View.GONE);
                    }
                } else {
                    shareLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                shareLayout.setVisibility(View.GONE);
            }

            view.setOnClickListener(v -> {
                if (!LaunchBaseDrawerActivity.getInstance().getAdapterClicked()) {
                    LaunchBaseDrawerActivity.getInstance().setAdapterClicked(true);
                    LaunchBaseDrawerActivity.getInstance().openBookingStatesPage(response.getBookings().get(position).getBookingId(), true);
                }
            });
        } else if (response.getBookings().get(position).getBookingStatus().equalsIgnoreCase(ElriZoConstants.ONGOING_STATUS)) {
            // Ongoing cards replace the pickup time with the running usage: the time row is
            // hidden, tv_time is never looked up, and the usage text appears under a fixed
            // description.
            view = inflater.inflate(R.layout.view_pending_driver, null);
            ImageView driverImage = (ImageView) view.findViewById(R.id.driverPhotoImageView);
            TextView txtDescription = (TextView) view.findViewById(R.id.text_description);
            TextView txtBookingType = (TextView) view.findViewById(R.id.booking_type);
            TextView txtPickUpAddress = (TextView) view.findViewById(R.id.tv_pick_up_address);
            TextView txtDropAddress = (TextView) view.findViewById(R.id.tv_drop_address);
            TextView txtTripType = (TextView) view.findViewById(R.id.text_trip_type);
            TextView txtUsage = (TextView) view.findViewById(R.id.usage_time);

            LinearLayout layoutTime = (LinearLayout) view.findViewById(R.id.layout_time);
            LinearLayout shareLayout = (LinearLayout) view.findViewById(R.id.layout_share);
            TextView txtCountFriends = (TextView) view.findViewById(R.id.countFriends);
            TextView txtFriends = (TextView) view.findViewById(R.id.friendsText);

            LinearLayout dropLayout = (LinearLayout) view.findViewById(R.id.layout_destination);
            LinearLayout usageTimeLayout = (LinearLayout) view.findViewById(R.id.layout_usage_time);
            TextView txtUsageTime = (TextView) view.findViewById(R.id.tv_usage_time);

            txtBookingType.setText(response.getBookings().get(position).getBookingStatusDisplay());
            txtTripType.setText(response.getBookings().get(position).getBookingType());
            txtBookingType.setTypeface(Typeface.DEFAULT_BOLD);
            // Fixed text replaces the booking's status text here and serves as the label for the
            // usage value set just below.
            txtDescription.setText("Your usage time is");
            driverImage.setVisibility(View.VISIBLE);
            // This usage line is hidden by every other status and shown only here, filled from the
            // booking's usage time text.
            txtUsage.setVisibility(View.VISIBLE);
            txtUsage.setText(response.getBookings().get(position).getUsageTimeText());
            // GONE collapses the time row entirely, unlike the INVISIBLE used for the pending
            // photo.
            layoutTime.setVisibility(View.GONE);
            Picasso.with(context).load(response.getBookings().get(position).getDriverPhoto()).transform(new CircleTransform()).into(driverImage);
            txtPickUpAddress.setText(response.getBookings().get(position).getPickupAddress());

            if (response.getBookings().get(position).getDropAddress() != null && !response.getBookings().get(position).getDropAddress().isEmpty()) {
                dropLayout.setVisibility(View.VISIBLE);
                txtDropAddress.setText(response.getBookings().get(position).getDropAddress());
                usageTimeLayout.setVisibility(View.GONE);
            } else {
                dropLayout.setVisibility(View.GONE);
                usageTimeLayout.setVisibility(View.VISIBLE);
                txtUsageTime.setText(response.getBookings().get(position).getEstimatedUsage());
            }

            try {
                if (response.getBookings().get(position).getShareBookingDetails() != null &&
                        response.getBookings().get(position).getShareBookingDetails().getNumFriends() != null &&
                        response.getBookings().get(position).getShareBookingDetails().getNumFriends() != 0) {
                    shareLayout.setVisibility(View.VISIBLE);
                    txtCountFriends.setText(" " + response.getBookings().get(position).getShareBookingDetails().getNumFriends() + " ");
                    if (response.getBookings().get(position).getShareBookingDetails().getNumFriends() > 0) {
                        if (response.getBookings().get(position).getShareBookingDetails().getNumFriends() == 1) {
                            txtFriends.setText("friend");
                        } else {
                            txtFriends.setText("friends");
                        }
                    } else {
                        shareLayout.setVisibility(View.GONE);
                    }
                } else {
                    shareLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                shareLayout.setVisibility(View.GONE);
            }

            view.setOnClickListener(v -> {
                if (!LaunchBaseDrawerActivity.getInstance().getAdapterClicked()) {
                    LaunchBaseDrawerActivity.getInstance().setAdapterClicked(true);
                    LaunchBaseDrawerActivity.getInstance().openBookingStatesPage(response.getBookings().get(position).getBookingId(), true);
                }
            });
        }
        // Added with MATCH_PARENT width and height, since the card was inflated without a parent
        // and has no layout parameters of its own yet.
        viewGroup.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Returning the View itself is what isViewFromObject and destroyItem rely on.
        return view;
    }

    /**
     * Leaves mSize unchanged and only asks the pager to recount, so the new count comes from the
     * current mSize and showMoreOptions. PagerAdapter's default getItemPosition reports existing
     * pages as unchanged, so pages already built are not refilled by this call.
     */
    public void addItem() {
        notifyDataSetChanged();
    }

    /**
     * Drops every booking card. With showMoreOptions on, getCount becomes 1 and position 0 equals
     * mSize, so only the history card remains; with it off, the pager becomes empty.
     */
    public void removeItem() {
        mSize = 0;
        notifyDataSetChanged();
    }

}
