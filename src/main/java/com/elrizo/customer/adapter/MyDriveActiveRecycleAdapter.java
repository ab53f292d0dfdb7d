/*
 * Shows a list of active bookings in a RecyclerView, with one row layout for bookings still
 * searching for a driver and another for the rest. Normal rows show trip details, a share-ride
 * friend count and a driver photo, and slide a panel of action buttons in or out according to each
 * booking's show flag. Taps on a row's content, info, time or back views rewrite the show flags in
 * the list, record the tapped position and rebind every row through notifyDataSetChanged. The
 * clicked flag and clickedPosition let only the tapped row animate, while the other rows change
 * state at once. Cancel, help and view-details taps pass the booking to the MyDriveActiveFragment
 * instance.
 */
package com.elrizo.customer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrizo.customer.R;
import com.elrizo.customer.fragment.MyDriveActiveFragment;
import com.elrizo.customer.model.rest.history.historyrides.Booking;
import com.elrizo.customer.transformation.CircleTransform;
import com.elrizo.customer.util.ElriZoConstants;
import com.elrizo.customer.view.RippleBackground;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyDriveActiveRecycleAdapter extends RecyclerView.Adapter<MyDriveActiveRecycleAdapter.ViewHolder> {
    /**
     * Used to inflate rows, load animations and start Picasso requests.
     */
    Context activity;
    /**
     * The list passed in is kept by reference, so show flags set by taps are written to these
     * Booking objects, and outside changes to the list need a notify call.
     */
    List<Booking> data;
    /**
     * Set by a tap that changes show flags, and cleared when the row at clickedPosition is next
     * bound.
     */
    Boolean clicked=false;
    /**
     * Adapter position of the last tap; it stays NO_POSITION until the first tap.
     */
    int clickedPosition = RecyclerView.NO_POSITION;


    public MyDriveActiveRecycleAdapter(Context activity , List<Booking> data){
        this.activity = activity;
        this.data = data;
    }


    /**
     * Returns 1 for a booking searching for drivers and 0 otherwise; onCreateViewHolder, the
     * ViewHolder constructor and onBindViewHolder all branch on this same split.
     */
    @Override
    public int getItemViewType(int position) {
        if(data.get(position).getIsSearchingForDrivers()){
            return 1;
        }
        else
        {
            return 0;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = null;
        ViewHolder holder = null;
        // Any view type other than 0 gets the search-driver layout.
        if(viewType==0)
        {



            itemView = LayoutInflater.
                    from(activity).
                    inflate(R.layout.view_my_drive_active_item, parent, false);
            // The view type is passed on so the holder looks up only the views that exist in the
            // inflated layout.
            holder = new ViewHolder(itemView,viewType);

        }
        else
        {
            itemView = LayoutInflater.
                    from(activity).
                    inflate(R.layout.view_my_drive_active_item_search_driver, parent, false);
            holder = new ViewHolder(itemView,viewType);

        }




        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // This test must match getItemViewType, because the detail, share and button views are
        // looked up only in type-0 holders and stay null in search rows.
        if(!data.get(position).getIsSearchingForDrivers()) {

            holder.txtTripType.setText(data.get(position).getBookingType().toUpperCase());
            holder.txtBookingType.setText(data.get(position).getBookingStatusDisplay().toUpperCase());
            holder.txtDateTime.setText(data.get(position).getPickupDateStr() + " " + data.get(position).getPickupTimeStr());
            holder.txtPickUp.setText(data.get(position).getPickupAddress().toString());
            // A drop address such as "Main St" shows the destination row and hides the trip time;
            // a null or empty one hides the destination and shows getTripTime instead.
            if (data.get(position).getDropAddress() != null && !data.get(position).getDropAddress().isEmpty() && !data.get(position).getDropAddress().equalsIgnoreCase("")) {
                holder.destinationLayout.setVisibility(View.VISIBLE);
                holder.txtDrop.setText(data.get(position).getDropAddress().toString());
                holder.timeLayout.setVisibility(View.GONE);
            } else {
                holder.destinationLayout.setVisibility(View.GONE);
                holder.timeLayout.setVisibility(View.VISIBLE);
                holder.txtETA.setText(data.get(position).getTripTime());
            }

            // Only share bookings show the friend count; every other service type hides it.
            if (data.get(position).getServiceTypeSlug().equalsIgnoreCase(ElriZoConstants.SERVICE_TYPE_SHARE)) {
                holder.layoutShare.setVisibility(View.VISIBLE);
                // Missing share details, a null friend count or any exception while reading them
                // hides the share layout rather than failing the bind.
                try {
                    if (data.get(position).getShareBookingDetails() != null && data.get(position).getShareBookingDetails().getNumFriends() != null) {
                        holder.layoutShare.setVisibility(View.VISIBLE);
                        // The count is padded with one space on each side, for example " 2 ".
                        holder.countFriends.setText(" " + data.get(position).getShareBookingDetails().getNumFriends() + " ");
                        // A count of 1 reads "friend"; counts of 0 or 2 and more read "friends".
                        if (data.get(position).getShareBookingDetails().getNumFriends() > 0) {
                            if (data.get(position).getShareBookingDetails().getNumFriends() == 1) {
                                holder.friendsText.setText("friend");
                            } else {
                                holder.friendsText.setText("friends");
                            }
                        } else if (data.get(position).getShareBookingDetails().getNumFriends() == 0) {
                            holder.layoutShare.setVisibility(View.VISIBLE);
                            holder.countFriends.setText(" " + data.get(position).getShareBookingDetails().getNumFriends() + " ");
                            holder.friendsText.setText("friends");
                        }
                    }
                    else
                    {
                        holder.layoutShare.setVisibility(View.GONE);
                    }
                }
                catch (Exception e)
                {
                    holder.layoutShare.setVisibility(View.GONE);
                }
            } else {
                holder.layoutShare.setVisibility(View.GONE);
            }

            // Ongoing bookings get the gray cancel icon, and onClick also ignores cancel taps on
            // them.
            if (data.get(position).getBookingStatus().equalsIgnoreCase(ElriZoConstants.ONGOING_STATUS))
                holder.cancelImage.setImageResource(R.drawable.ic_cancel_gray);
            else
                holder.cancelImage.setImageResource(R.drawable.ic_canceldrive);
            // expand or collapse the action buttons of this item
            boolean animateRow = clicked && position == clickedPosition;
            // A row that was open when another one was tapped gets animateRow false here, so
            // animate() hides its panel at once, while the tapped row slides.
            if (data.get(position).getShow()) {
                animate(true, animateRow, holder.buttonLayout, holder.imgBack, holder.imgCalender);
            } else {
                animate(false, animateRow, holder.buttonLayout, holder.imgBack, holder.imgCalender);
            }

            // The flag is cleared once the tapped row is rebound.
            if (animateRow) {
                clicked = false;
            }
            // For any status other than pending or confirmed, the driver photo is loaded and cut
            // to a circle, with bg_driver shown if loading fails.
            if (!(data.get(position).getBookingStatus().equalsIgnoreCase(ElriZoConstants.PENDING_STATUS)) && !(data.get(position).getBookingStatus().equalsIgnoreCase(ElriZoConstants.CONFIRM_STATUS))) {


                Picasso.with(activity).load(data.get(position).getDriverImage()).error(R.drawable.bg_driver).transform(new CircleTransform()).into(holder.driverImage);
            } else {
                // A reused row may hold, or still be loading, another booking's driver photo.
                Picasso.with(activity).cancelRequest(holder.driverImage);
                holder.driverImage.setImageResource(R.drawable.ic_generic);
            }
        }
        else
        {

            // The ripple is started on every bind of a search row, and its status text uses the
            // raw booking status, not the display string used in normal rows.
            holder.rippleBackground.startRippleAnimation();
            holder.txtTripType.setText(data.get(position).getBookingType().toUpperCase());
            holder.txtBookingType.setText(data.get(position).getBookingStatus().toUpperCase());
            holder.txtPickUp.setText(data.get(position).getPickupAddress().toString());
        }


    }

    @Override
    public int getItemCount() {
        // The count is read straight from the shared list.
        return data.size();
    }

    /**
     * Holds the views of either layout, depending on the view type; fields from the other layout
     * stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout mainContent;
        LinearLayout layoutContent;
        ImageView imgBack, cancelImage, imgCalender;
        TextView txtTripType, txtBookingType, txtDateTime, txtPickUp, txtDrop, txtETA;
        LinearLayout infoLayout, timeLayout, destinationLayout, buttonLayout, layoutTime, cancelDrive, helpDrive, viewDrive
                , layoutShare;
        TextView  friendsText,countFriends;
        ImageView driverImage;

        RippleBackground rippleBackground;
        TextView txtSearchDriver;
        LinearLayout pickUpLayout;
        public ViewHolder(View itemView,int viewType) {
            super(itemView);
            // Both layouts use the same ids for the trip type, booking type and pickup address, so
            // those three fields work in both kinds of rows.
            if(viewType==0) {
                mainContent = (RelativeLayout) itemView.findViewById(R.id.main_content);
                layoutContent = (LinearLayout) itemView.findViewById(R.id.layout_content);
                imgBack = (ImageView) itemView.findViewById(R.id.image_back);
                cancelImage = (ImageView) itemView.findViewById(R.id.cancelImage);
                imgCalender = (ImageView) itemView.findViewById(R.id.image_calender);
                txtTripType = (TextView) itemView.findViewById(R.id.text_trip_type);
                txtBookingType = (TextView) itemView.findViewById(R.id.text_booking_type);
                txtDateTime = (TextView) itemView.findViewById(R.id.text_date_time);
                txtPickUp = (TextView) itemView.findViewById(R.id.tv_pick_up_address);
                txtDrop = (TextView) itemView.findViewById(R.id.tv_destination_address_meet);
                txtETA = (TextView) itemView.findViewById(R.id.tv_eta);
                infoLayout = (LinearLayout) itemView.findViewById(R.id.info_layout);
                timeLayout = (LinearLayout) itemView.findViewById(R.id.time_layout);
                destinationLayout = (LinearLayout) itemView.findViewById(R.id.destination_layout);
                buttonLayout = (LinearLayout) itemView.findViewById(R.id.button_layout);
                layoutTime = (LinearLayout) itemView.findViewById(R.id.layout_time);
                cancelDrive = (LinearLayout) itemView.findViewById(R.id.cancel_drive);
                helpDrive = (LinearLayout) itemView.findViewById(R.id.help_drive);
                viewDrive = (LinearLayout) itemView.findViewById(R.id.view_drive);

                layoutShare = (LinearLayout) itemView.findViewById(R.id.layout_share);
                friendsText = (TextView) itemView.findViewById(R.id.friendsText);
                countFriends = (TextView) itemView.findViewById(R.id.countFriends);

                driverImage = (ImageView) itemView.findViewById(R.id.driverPhotoImageView);
            }
            else
            {

                rippleBackground=(RippleBackground)itemView.findViewById(R.id.content);
                txtSearchDriver = (TextView) itemView.findViewById(R.id.text_search_driver);
                pickUpLayout = (LinearLayout) itemView.findViewById(R.id.pick_up_layout);
                txtTripType = (TextView) itemView.findViewById(R.id.text_trip_type);
                txtBookingType = (TextView) itemView.findViewById(R.id.text_booking_type);
                txtPickUp = (TextView) itemView.findViewById(R.id.tv_pick_up_address);
            }


            // Only normal rows get click listeners, so taps on search rows reach no handler here.
            if(viewType==0) {
                layoutContent.setOnClickListener(this);
                infoLayout.setOnClickListener(this);
                imgBack.setOnClickListener(this);
                layoutTime.setOnClickListener(this);
                cancelDrive.setOnClickListener(this);
                helpDrive.setOnClickListener(this);
                viewDrive.setOnClickListener(this);
            }


        }
        @Override
        public void onClick(View v) {
            // During a layout change the position can be NO_POSITION, and returning here keeps the
            // list from being indexed with it.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            clickedPosition = getAdapterPosition();
            // A content tap toggles this row; opening it also clears every other booking's flag,
            // so a tap on an open row closes it and a tap on a closed row closes the others. For
            // example, with row 1 open, tapping row 2 sets flags to false, false, true and
            // clickedPosition to 2.
            if (v.getId() == R.id.layout_content) {
                try {
                    if (data.get(this.getAdapterPosition()).getShow())
                        data.get(this.getAdapterPosition()).setShow(false);
                    else {
                        data.get(this.getAdapterPosition()).setShow(true);
                        for (int i = 0; i < data.size(); i++) {
                            if (i != this.getAdapterPosition())
                                data.get(i).setShow(false);
                        }
                    }
                    clicked = true;
                    // Every row is rebound, not just this one, because opening one row can close
                    // any other.
                    notifyDataSetChanged();
                } catch (ArrayIndexOutOfBoundsException _exception) {
                    Log.e("Array Exception", _exception.toString());
                }
            } else if (v.getId() == R.id.info_layout) {
                try {
                    data.get(this.getAdapterPosition()).setShow(true);
                    for (int i = 0; i < data.size(); i++) {
                        if (i != this.getAdapterPosition())
                            data.get(i).setShow(false);
                    }
                    clicked = true;
                    notifyDataSetChanged();
                } catch (ArrayIndexOutOfBoundsException _exception) {
                    Log.e("Array Exception", _exception.toString());
                }
            } else if (v.getId() == R.id.image_back) {
                try {
                    data.get(this.getAdapterPosition()).setShow(false);
                    clicked = true;
                    notifyDataSetChanged();
                } catch (ArrayIndexOutOfBoundsException _exception) {
                    Log.e("Array Exception", _exception.toString());
                }
            } else if (v.getId() == R.id.layout_time) {
                try {
                    if (data.get(this.getAdapterPosition()).getShow())
                        data.get(this.getAdapterPosition()).setShow(false);
                    else {
                        data.get(this.getAdapterPosition()).setShow(true);
                        for (int i = 0; i < data.size(); i++) {
                            if (i != this.getAdapterPosition())
                                data.get(i).setShow(false);
                        }
                    }
                    clicked = true;
                    notifyDataSetChanged();
                } catch (ArrayIndexOutOfBoundsException _exception) {
                    Log.e("Array Exception", _exception.toString());
                }
            } else if (v.getId() == R.id.cancel_drive) {
                // Cancel is passed on only when the booking is not ongoing.
                if (!data.get(this.getAdapterPosition()).getBookingStatus().equalsIgnoreCase(ElriZoConstants.ONGOING_STATUS))
                    MyDriveActiveFragment.getInstance().clickOnCancel(data.get(this.getAdapterPosition()));
            } else if (v.getId() == R.id.help_drive) {
                MyDriveActiveFragment.getInstance().clickOnHelp(data.get(this.getAdapterPosition()));
            } else if (v.getId() == R.id.view_drive) {
                MyDriveActiveFragment.getInstance().clickOnViewDetails(data.get(this.getAdapterPosition()));
            }
        }


    }

    /**
     * The clicked parameter hides the field of the same name and is the per-row animateRow value.
     * Opening acts only if the panel is GONE, so rebinding a row that is already open leaves it
     * alone. Closing acts only if the panel is VISIBLE, and animates only for the tapped row.
     */
    public void animate(boolean expand, boolean clicked, final LinearLayout button, final ImageView imageBack, final ImageView imageCalender) {
        if (expand) {
            if (button.getVisibility() == View.GONE) {
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_right_without_alpha);
                button.startAnimation(animation);
                // The panel becomes visible at once while it slides in; the back and calendar
                // icons swap only when the back-arrow animation ends.
                button.setVisibility(View.VISIBLE);

                Animation backImageAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_right);
                imageBack.startAnimation(backImageAnimation);
                backImageAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        imageBack.setVisibility(View.VISIBLE);
                        imageCalender.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

        } else {
            if (button.getVisibility() == View.VISIBLE) {
                // An untapped row, for example one closed because another row was opened, skips
                // the slide-out and swaps icons and hides the panel at once.
                if (clicked) {
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_out_right_without_alpha);
                    button.startAnimation(animation);
                    button.setVisibility(View.GONE);

                    Animation backImageAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_out_left);
                    imageBack.startAnimation(backImageAnimation);
                    backImageAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The calendar icon replaces the back arrow only after the slide-out
                            // ends.
                            imageBack.setVisibility(View.GONE);
                            imageCalender.setVisibility(View.VISIBLE);

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                } else {
                    imageBack.setVisibility(View.GONE);
                    imageCalender.setVisibility(View.VISIBLE);
                    button.setVisibility(View.GONE);
                }
            }
        }


    }
}
