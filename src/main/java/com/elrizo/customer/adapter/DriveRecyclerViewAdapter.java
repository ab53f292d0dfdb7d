/*
 * Displays past bookings as clickable rows showing trip type, service class, driver name, pickup
 * date and time, payable fare and status, plus a circular driver photo loaded with Picasso.
 * Cancelled bookings hide the driver name and show a fixed cancelled image in place of the photo.
 * A tap goes from the ViewHolder's click handler to the adapter's current OnItemClickListener
 * together with the row position. Taps are ignored while no listener is set.
 */
package com.elrizo.customer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrizo.customer.R;
import com.elrizo.customer.model.rest.history.Booking;
import com.elrizo.customer.transformation.CircleTransform;
import com.elrizo.customer.util.FontUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DriveRecyclerViewAdapter extends RecyclerView.Adapter<DriveRecyclerViewAdapter.ViewHolder> {

    /**
     * Must be non-null; it is read for both the count and every bind.
     */
    private List<Booking> itemsData;
    private Context mContext;
    /**
     * The listener belongs to this adapter instance. Calling setOnItemClickListener replaces it for
     * this adapter only.
     */
    public OnItemClickListener mOnItemClickListener;

    /**
     * An inner class, so each holder reads the enclosing adapter's mContext and its current
     * listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public TextView tripTypeTextView;
        public TextView bookingClassTextView;
        public TextView driverNameTextView;
        public TextView driveDateTimeTextView;
        public TextView driveAmountTextView;
        public TextView driveStatusTextView;
        public ImageView driverPhotoImageView;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            tripTypeTextView = (TextView) itemLayoutView.findViewById(R.id.tripTypeTextView);
            bookingClassTextView = (TextView) itemLayoutView.findViewById(R.id.bookingClass);
            driverNameTextView = (TextView) itemLayoutView.findViewById(R.id.driverNameTextView);
            driveDateTimeTextView = (TextView) itemLayoutView.findViewById(R.id.driveDateTimeTextView);
            driveAmountTextView = (TextView) itemLayoutView.findViewById(R.id.driveAmountTextView);
            driveStatusTextView = (TextView) itemLayoutView.findViewById(R.id.driverStatusTextView);
            driverPhotoImageView = (ImageView) itemLayoutView.findViewById(R.id.driverPhotoImageView);
            // The bold font is applied once per holder because it does not depend on the bound
            // booking.
            tripTypeTextView.setTypeface(FontUtil.getFontBold(mContext));
            bookingClassTextView.setTypeface(FontUtil.getFontBold(mContext));
            driverNameTextView.setTypeface(FontUtil.getFontBold(mContext));
            // The whole row is the click target.
            itemLayoutView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Log.d("RecyclerView", "OnClick Called!");
            if(mOnItemClickListener != null) {
                Log.d("RecyclerView", "ItemClickListener Not Null!");
                // getPosition is read at click time, so the listener gets the holder's current row
                // rather than the row it was first bound to.
                mOnItemClickListener.onItemClick(v,getPosition());
            }
        }

    }

    public DriveRecyclerViewAdapter(Context context, List<Booking> itemsData) {
        this.mContext = context;
        this.itemsData = itemsData;
    }


    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflate your layout and pass it to view holder
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_single_item_drive, parent, false);

        // Inflating against the parent without attaching applies the row's own layout_ attributes.
        final ViewHolder viewHolder = new ViewHolder(itemLayoutView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {

        String tripType = itemsData.get(position).getBookingType();
        String bookingClass = itemsData.get(position).getServiceType();
        // Null name parts show as the text null.
        String driverName = (itemsData.get(position).getDriverFirstName() + " " + itemsData.get(position).getDriverLastName());
        // Date and time are put on separate lines.
        String tripDateAndTime = itemsData.get(position).getPickupDateStr() + "\n" + itemsData.get(position).getPickupTimeStr();
        // getPaymentSplit and getPayableFare must be non-null; intValue drops the fraction, so
        // 249.75 is shown as 249.
        int tripAmount = itemsData.get(position).getPaymentSplit().getPayableFare().intValue();
        String tripStatus = itemsData.get(position).getBookingStatusDisplay();

        viewHolder.tripTypeTextView.setText(tripType);
        viewHolder.bookingClassTextView.setText(bookingClass);
        viewHolder.driverNameTextView.setText(driverName);
        viewHolder.driveDateTimeTextView.setText(tripDateAndTime);
        // Shows the rupee_sign string directly followed by the whole-number fare.
        viewHolder.driveAmountTextView.setText(mContext.getResources().getString(R.string.rupee_sign) +
                tripAmount);
        viewHolder.driveStatusTextView.setText(tripStatus);

        // The cancelled check uses getStatus, which must be non-null, not the displayed status
        // text.
        if(itemsData.get(position).getStatus().equalsIgnoreCase("cancelled")){
            try {
                // Both branches set the name's visibility, so a recycled row from a cancelled
                // booking shows the name again.
                viewHolder.driverNameTextView.setVisibility(View.GONE);
                // Any failure while starting the image load is logged, and the rest of the row
                // keeps its bound text.
                Picasso.with(mContext).load(R.drawable.bg_cancelled).transform(new CircleTransform()).into(viewHolder.driverPhotoImageView);
            } catch (Exception e) {
                Log.e("Exception ",e.toString() );
            }
        }
        else {
            try {
                viewHolder.driverNameTextView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(itemsData.get(position).getDriverImage()).transform(new CircleTransform()).into(viewHolder.driverPhotoImageView);
            } catch (Exception e) {
                Log.e("Exception ",e.toString() );
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null makes taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    // Return the size of your itemsData (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return itemsData.size();
    }

    /**
     * Receives the tapped row view and its position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
