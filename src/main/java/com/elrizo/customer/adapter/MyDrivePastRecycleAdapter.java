/*
 * Shows past bookings as RecyclerView rows, each able to expand and reveal a button bar.
 * onBindViewHolder fills a row from its Booking, then calls animate with the booking's show flag.
 * ViewHolder.onClick changes show flags in the shared data list, sets clicked and clickedPosition,
 * and calls notifyDataSetChanged so every row rebinds. Expanding one row clears the flag on all
 * others, and only the tapped row animates its change. Repeat, help and view-details taps go to
 * MyDrivePastFragment instead.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.fragment.MyDrivePastFragment;
import com.elrizo.customer.model.rest.history.historyrides.Booking;
import com.elrizo.customer.transformation.CircleTransform;
import com.elrizo.customer.util.ElriZoConstants;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyDrivePastRecycleAdapter extends RecyclerView.Adapter<MyDrivePastRecycleAdapter.ViewHolder> {

    /**
     * Holds the caller's list reference, not a copy; onClick writes show flags into these Booking
     * objects, and they drive the next bind.
     */
    List<Booking> data;
    Context activity;
    /**
     * Set true by a row click just before notifyDataSetChanged. animate() then slides a collapsing
     * row out instead of hiding it at once. It is reset once the tapped row is rebound.
     */
    Boolean clicked=false;
    /**
     * Adapter position of the last click that passed the NO_POSITION check; onBindViewHolder
     * compares it with each bound position to pick the one row that may animate.
     */
    int clickedPosition = RecyclerView.NO_POSITION;

    public MyDrivePastRecycleAdapter(Context activity, List<Booking> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public MyDrivePastRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params are resolved, and attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.view_my_drive_past_item, parent, false);
        return new MyDrivePastRecycleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getBookingType and getServiceType are upper-cased directly, so they must be non-null for
        // every booking in the list.
        holder.txtTripType.setText(data.get(position).getBookingType().toUpperCase());
        holder.txtBookingType.setText(data.get(position).getServiceType().toUpperCase());
        holder.txtDate.setText(data.get(position).getPickupDateStr());
        holder.txtTime.setText(data.get(position).getPickupTimeStr());
        holder.txtAmount.setText(activity.getResources().getString(R.string.rupee_sign) + data.get(position).getPaymentSplit().getPayableFare());
        // "cancelled" and "done", in any letter case, show the cancel_ride and done_ride strings;
        // any other status text is shown as received.
        if (data.get(position).getBookingStatus().equalsIgnoreCase("cancelled")) {
            holder.txtBookingTask.setText(activity.getResources().getString(R.string.cancel_ride));
        } else if(data.get(position).getBookingStatus().equalsIgnoreCase("done")) {
            holder.txtBookingTask.setText(activity.getResources().getString(R.string.done_ride));
        } else {
            holder.txtBookingTask.setText(data.get(position).getBookingStatus());
        }

        // This test reads getBookingStatusDisplay, not the getBookingStatus used above, so the
        // label and the cancelled layout come from two separate fields. Visibilities are set in
        // both branches because the holder may be recycled from a row in the other state.
        if(!data.get(position).getBookingStatusDisplay().equalsIgnoreCase("CANCELLED")){
            holder.layoutDriverName.setVisibility(View.VISIBLE);
            holder.infoLayout.setVisibility(View.VISIBLE);

            holder.txtPickUp.setText(data.get(position).getPickupAddress().toString());
            // The destination row shows only for a non-null, non-empty drop address.
            if (data.get(position).getDropAddress() != null && !data.get(position).getDropAddress().isEmpty() && !data.get(position).getDropAddress().equalsIgnoreCase("")) {
                holder.destinationLayout.setVisibility(View.VISIBLE);
                holder.txtDrop.setText(data.get(position).getDropAddress().toString());
            } else {
                holder.destinationLayout.setVisibility(View.GONE);
            }

            // Share bookings hide the destination row even when a drop address exists, and show
            // the friend count in its place.
            if(data.get(position).getServiceTypeSlug().equalsIgnoreCase(ElriZoConstants.SERVICE_TYPE_SHARE)){
                holder.destinationLayout.setVisibility(View.GONE);
                holder.shareLayout.setVisibility(View.VISIBLE);
                try {
                    if(data.get(position).getShareBookingDetails() != null && data.get(position).getShareBookingDetails().getNumFriends() != null) {
                        holder.shareLayout.setVisibility(View.VISIBLE);
                        // The count is padded by one space on each side. For example, 1 gives " 1
                        // " with "friend", 3 gives " 3 " with "friends", and 0 gives " 0 " with
                        // "friends". A negative count sets only the count text, so friendsText
                        // keeps what this holder showed before.
                        holder.countFriends.setText(" " + data.get(position).getShareBookingDetails().getNumFriends() + " ");
                        if (data.get(position).getShareBookingDetails().getNumFriends() > 0) {
                            if (data.get(position).getShareBookingDetails().getNumFriends() == 1) {
                                holder.friendsText.setText("friend");
                            } else {
                                holder.friendsText.setText("friends");
                            }
                        } else if(data.get(position).getShareBookingDetails().getNumFriends() == 0) {
                            holder.shareLayout.setVisibility(View.VISIBLE);
                            holder.countFriends.setText(" " + data.get(position).getShareBookingDetails().getNumFriends() + " ");
                            holder.friendsText.setText("friends");
                        }
                    } else {
                        holder.shareLayout.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    holder.shareLayout.setVisibility(View.GONE);
                }
            }else{
                holder.shareLayout.setVisibility(View.GONE);
            }
            holder.txtDriverName.setText(data.get(position).getDriverName());
            // Picasso loads the driver image cropped to a circle; if the load fails, the bg_driver
            // drawable is shown instead.
            Picasso.with(activity)
                    .load(data.get(position).getDriverImage())
                    .error(R.drawable.bg_driver)
                    .transform(new CircleTransform())
                    .into(holder.driverPhoto);
        }else{
            holder.layoutDriverName.setVisibility(View.GONE);
            holder.infoLayout.setVisibility(View.GONE);
            // Rows whose display status is cancelled show the fixed bg_cancelled drawable in the
            // same circle instead of a driver photo.
            Picasso.with(activity)
                    .load(R.drawable.bg_cancelled)
                    .transform(new CircleTransform())
                    .into(holder.driverPhoto);
        }
        // The icon only reflects the flag; the click handler checks getIsRepeatable again before
        // forwarding a repeat.
        if(data.get(position).getIsRepeatable())
        {
            holder.repeatImage.setImageResource(R.drawable.ic_repeat);
        }else
        {
            holder.repeatImage.setImageResource(R.drawable.ic_repeat_disable);
        }

        // Only the row just tapped animates, and only while clicked is still set; every other row
        // snaps to its state. Example: with row 2 open, tapping row 0 sets show on 0 and clears it
        // on 2. After rebinding, row 0 slides open while row 2 closes without animation.
        boolean animateRow = clicked && position == clickedPosition;
        if(data.get(position).getShow()){
            animate(true,animateRow,holder.buttonLayout,holder.imgBack,holder.imgGreenDot);
        }else{
            animate(false,animateRow,holder.buttonLayout,holder.imgBack,holder.imgGreenDot);
        }

        // Resetting the flag here means later binds, such as those from scrolling, do not animate
        // until the next click sets clicked again.
        if (animateRow) {
            this.clicked = false;
        }
    }

    @Override
    public int getItemCount() {
        // The count reads the shared list directly, so any change to that list needs a notify call
        // before RecyclerView asks again.
        return data.size();
    }

     /**
      * An inner class, so onClick can read data, clicked and clickedPosition and call
      * notifyDataSetChanged on this adapter.
      */
     public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @Bind(R.id.main_content)
        RelativeLayout mainContent;
        @Bind(R.id.layout_content)
        LinearLayout layoutContent;
        @Bind(R.id.text_trip_type)
        TextView txtTripType;
        @Bind(R.id.text_booking_type)
        TextView txtBookingType;
        @Bind(R.id.layout_driver_name)
        RelativeLayout layoutDriverName;
        @Bind(R.id.text_driver_title)
        TextView txtDriverName;
        @Bind(R.id.im_search_icon)
        ImageView imgGreenDot;
        @Bind(R.id.im_back_icon)
        ImageView imgBack;
        @Bind(R.id.tv_pick_up_address)
        TextView txtPickUp;
        @Bind(R.id.tv_destination_address_meet)
        TextView txtDrop;
        @Bind(R.id.destination_layout)
        LinearLayout destinationLayout;
        @Bind(R.id.info_layout)
        LinearLayout infoLayout;
        @Bind(R.id.button_layout)
        LinearLayout buttonLayout;
        @Bind(R.id.layout_booking_details)
        RelativeLayout layoutBookingDetails;
        @Bind(R.id.driverPhotoImageView)
        ImageView driverPhoto;
        @Bind(R.id.text_date)
        TextView txtDate;
        @Bind(R.id.text_time)
        TextView txtTime;
        @Bind(R.id.text_amount)
        TextView txtAmount;
        @Bind(R.id.text_booking_task)
        TextView txtBookingTask;
        @Bind(R.id.repeat_drive)
        LinearLayout repeatDrive;
        @Bind(R.id.repeatImage)
        ImageView repeatImage;
        @Bind(R.id.help_drive)
        LinearLayout helpDrive;
        @Bind(R.id.view_drive)
        LinearLayout viewDrive;
        @Bind(R.id.layout_share)
        LinearLayout shareLayout;
        @Bind(R.id.countFriends)
        TextView countFriends;
        @Bind(R.id.friendsText)
        TextView friendsText;


        public ViewHolder(View itemView) {
            super(itemView);
            // bind fills the fields, so it has to run before the listener calls below; otherwise
            // each setOnClickListener would hit a null field.
            ButterKnife.bind(this, itemView);
            // Eight row views share this holder as their listener, and onClick tells them apart by
            // view id; the other bound views get no listener.
            infoLayout.setOnClickListener(this);
            imgBack.setOnClickListener(this);
            layoutDriverName.setOnClickListener(this);
            layoutBookingDetails.setOnClickListener(this);
            layoutContent.setOnClickListener(this);
            repeatDrive.setOnClickListener(this);
            helpDrive.setOnClickListener(this);
            viewDrive.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // After notifyDataSetChanged the holder reports NO_POSITION until the next layout
            // pass. A quick second tap is therefore dropped rather than used as a list index.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Recorded for every accepted click, including repeat, help and view-details, though
            // only the branches that set clicked lead to an animation.
            clickedPosition = getAdapterPosition();
            if (view.getId() == R.id.layout_content){
                try {
                    // Tapping the row content toggles expansion, except for bookings whose status
                    // is "cancelled"; expanding clears show on every other booking, so only one
                    // row stays open.
                    if(!data.get(getAdapterPosition()).getBookingStatus().equalsIgnoreCase("cancelled")) {
                        if(!data.get(getAdapterPosition()).getShow()) {
                            data.get(getAdapterPosition()).setShow(true);
                            for (int i = 0; i < data.size(); i++) {
                                if (i != getAdapterPosition()) {
                                    data.get(i).setShow(false);
                                }
                            }

                        }else{
                            data.get(getAdapterPosition()).setShow(false);
                        }
                        // Set before the refresh so the rebind of this row sees it and animates
                        // the change.
                        clicked = true;
                        notifyDataSetChanged();
                    }
                }catch (ArrayIndexOutOfBoundsException exception)
                {
                    Log.e("Array Exception",exception.toString());
                }
            }
            else if (view.getId() == R.id.info_layout){
                try {

                    // Same toggle without the status check; this view is hidden for rows whose
                    // display status is cancelled, so those rows cannot reach it.
                    if(!data.get(getAdapterPosition()).getShow()) {
                        data.get(getAdapterPosition()).setShow(true);
                        for (int i = 0; i < data.size(); i++) {
                            if (i != getAdapterPosition()) {
                                data.get(i).setShow(false);
                            }
                        }

                    }else{
                        data.get(getAdapterPosition()).setShow(false);
                    }
                    clicked = true;
                    notifyDataSetChanged();
                }catch (ArrayIndexOutOfBoundsException exception)
                {
                    Log.e("Array Exception",exception.toString());
                }
                }else if(view.getId() == R.id.im_back_icon)
            {
                try {
                    // The back icon only collapses, whatever the current state.
                    data.get(getAdapterPosition()).setShow(false);
                    clicked =true;
                    notifyDataSetChanged();
                }catch (ArrayIndexOutOfBoundsException exception)
                {
                    Log.e("Array Exception",exception.toString());
                }
            }
             else if (view.getId() == R.id.layout_driver_name){
                try {
                    // The driver area toggles exactly like the info area, including clearing every
                    // other row on expand.
                    if(!data.get(getAdapterPosition()).getShow()) {
                        data.get(getAdapterPosition()).setShow(true);
                        for (int i = 0; i < data.size(); i++) {
                            if (i != getAdapterPosition()) {
                                data.get(i).setShow(false);
                            }
                        }

                    }else{
                        data.get(getAdapterPosition()).setShow(false);
                    }
                    clicked = true;
                    notifyDataSetChanged();
                }catch (ArrayIndexOutOfBoundsException exception)
                {
                    Log.e("Array Exception",exception.toString());
                }
            }else if (view.getId() == R.id.layout_booking_details){
                try {
                    // Booking details only ever expands. When the row is already open the flags
                    // stay as they are, but clicked is still set and the list refreshes; animate
                    // then finds the bar already visible and changes nothing.
                    if(!data.get(getAdapterPosition()).getBookingStatus().equalsIgnoreCase("cancelled")) {
                        if(!data.get(getAdapterPosition()).getShow()) {
                            data.get(getAdapterPosition()).setShow(true);
                            for (int i = 0; i < data.size(); i++) {
                                if (i != getAdapterPosition()) {
                                    data.get(i).setShow(false);
                                }
                            }

                        }
                        clicked = true;
                        notifyDataSetChanged();
                    }
                }catch (ArrayIndexOutOfBoundsException exception)
                {
                    Log.e("Array Exception",exception.toString());
                }
            }else if(view.getId() == R.id.repeat_drive)
            {

                // Repeat is forwarded only for repeatable bookings, while help and view-details
                // below are always forwarded. All three pass the tapped Booking to the instance
                // returned by MyDrivePastFragment.getInstance.
                if(data.get(getAdapterPosition()).getIsRepeatable()) {
                    MyDrivePastFragment.getInstance().clickOnRepeat(data.get(getAdapterPosition()));
                }

                }else if(view.getId() == R.id.help_drive)
            {

                MyDrivePastFragment.getInstance().clickOnHelp(data.get(getAdapterPosition()));
            }else if(view.getId() == R.id.view_drive)
            {
                MyDrivePastFragment.getInstance().clickOnViewDetails(data.get(getAdapterPosition()));
            }
            }
        }

    /**
     * animate is the target state taken from the booking's show flag. Inside this method, clicked
     * means the parameter, not the field of the same name, and decides whether a collapse slides.
     * Each direction acts only when the bar is in the opposite state, so rebinding a row already
     * in its target state changes nothing.
     */
    public void animate(boolean animate, boolean clicked, final LinearLayout button, final ImageView imgBack, final ImageView imgGreenDot) {
        if (animate) {
            if (button.getVisibility() == View.GONE) {
                // Expanding always slides in: the bar becomes visible at once, while the back icon
                // and the dot swap only when the back icon's slide-in ends.
                Animation bottomUp = AnimationUtils.loadAnimation(activity, R.anim.slide_in_right_without_alpha);
                button.startAnimation(bottomUp);
                button.setVisibility(View.VISIBLE);
                Animation right_in = AnimationUtils.loadAnimation(activity, R.anim.slide_in_right);
                imgBack.startAnimation(right_in);
                right_in.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        imgBack.setVisibility(View.VISIBLE);
                        imgGreenDot.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        } else {
            if(button.getVisibility() == View.VISIBLE){
                // Only the tapped row slides closed; other rows hide the bar and swap the icons at
                // once, which also resets recycled holders reused for a collapsed booking.
                if(clicked){
                    Animation bottomUp = AnimationUtils.loadAnimation(activity, R.anim.slide_out_right_without_alpha);
                    button.startAnimation(bottomUp);
                    button.setVisibility(View.GONE);
                    Animation right_out = AnimationUtils.loadAnimation(activity, R.anim.slide_out_left);
                    imgBack.startAnimation(right_out);
                    right_out.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // As on expand, the icons swap only when the back icon's slide-out
                            // ends.
                            imgBack.setVisibility(View.GONE);
                            imgGreenDot.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }else{
                    imgBack.setVisibility(View.GONE);
                    imgGreenDot.setVisibility(View.VISIBLE);
                    button.setVisibility(View.GONE);
                }
            }
        }
    }

    }
