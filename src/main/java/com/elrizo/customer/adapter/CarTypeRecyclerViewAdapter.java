/*
 * Shows car types as rows with an icon, a name and a radio button, and keeps one tapped type as
 * the selection. onBindViewHolder picks the icon from the type's slug and draws a row
 * full-strength and checked only when its item is the stored selection. Taps reach onClick through
 * the listener each ViewHolder puts on its item view. onClick dims and unchecks every attached
 * row, highlights the tapped one and stores its item, which getSelectedCarType returns.
 */
package com.elrizo.customer.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.model.rest.config.CarTypesV1;

import java.util.List;

/**
 * Adapter class for displaying the car types
 */
@Deprecated
public class CarTypeRecyclerViewAdapter
        extends RecyclerView.Adapter<CarTypeRecyclerViewAdapter.ViewHolder>
        implements View.OnClickListener {
    /**
     * Slugs matched in onBindViewHolder; a slug outside these four sets no image.
     */
    public static final String HATCHBACK = "hatchback";
    public static final String SEDAN = "sedan";
    public static final String SUV = "suv";
    public static final String LUXURY = "luxury";
    /**
     * Alpha for the chosen row's icon and name; other rows are drawn at half opacity.
     */
    public static final float ALPHA_SELECTED = 1;
    public static final float ALPHA_NORMAL = 0.5f;

    private List<CarTypesV1> mCarTypes;
    private Context mContext;
    /**
     * Compared by reference in onBindViewHolder, so it must be the very object held in mCarTypes;
     * null means nothing is chosen.
     */
    private CarTypesV1 mSelectedCarType;
    public CarTypeRecyclerViewAdapter(Context context, List<CarTypesV1> carTypes) {
        this.mContext = context;
        this.mCarTypes = carTypes;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_single_item_car, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CarTypesV1 carType = mCarTypes.get(position);

        switch (carType.getSlug()) {
            case HATCHBACK:
                holder.carTypeImage.setImageResource(R.drawable.ic_hatchback);

                break;
            case SEDAN:
                holder.carTypeImage.setImageResource(R.drawable.ic_sedan);

                break;
            case SUV:
                holder.carTypeImage.setImageResource(R.drawable.ic_suv);

                break;
            case LUXURY:
                holder.carTypeImage.setImageResource(R.drawable.ic_luxury);

                break;
        }

        // Binding draws the row to match the stored selection.
        boolean selected = carType == mSelectedCarType;
        holder.carTypeImage.setAlpha(selected ? ALPHA_SELECTED : ALPHA_NORMAL);
        holder.carType.setAlpha(selected ? ALPHA_SELECTED : ALPHA_NORMAL);
        holder.radioButton.setChecked(selected);

        holder.carType.setText(carType.getName());
    }

    @Override
    public int getItemCount() {
        return mCarTypes.size();
    }

    @Override
    public void onClick(View view) {
        // The listener sits on the item view, so its parent is the RecyclerView; the cast relies
        // on the row being a direct child.
        RecyclerView mRecyclerView = (RecyclerView) view.getParent();
        ViewHolder holder = (ViewHolder) mRecyclerView.getChildViewHolder(view);

        // Clearing first leaves one checked row among those on screen; it also nulls
        // mSelectedCarType, which is set again below.
        deselectItems(mRecyclerView);

        holder.carTypeImage.setAlpha(ALPHA_SELECTED);
        holder.carType.setAlpha(ALPHA_SELECTED);
        holder.radioButton.setChecked(true);

        // Maps the tapped child to its index in mCarTypes, e.g. the row laid out at position 2
        // stores mCarTypes.get(2).
        int itemPosition = mRecyclerView.getChildLayoutPosition(view);

        mSelectedCarType = mCarTypes.get(itemPosition);
    }

    /**
     * Resets only rows attached as children; rows bound later get the right look because
     * onBindViewHolder checks mSelectedCarType.
     */
    private void deselectItems(RecyclerView recyclerView) {
        for (int i = 0; i < recyclerView.getChildCount(); ++i) {
            View view = recyclerView.getChildAt(i);
            ViewHolder holder = (ViewHolder) recyclerView.getChildViewHolder(view);
            holder.carTypeImage.setAlpha(ALPHA_NORMAL);
            holder.carType.setAlpha(ALPHA_NORMAL);
            holder.radioButton.setChecked(false);
        }

        mSelectedCarType = null;
    }

    /**
     * Null until a row is tapped.
     */
    public CarTypesV1 getSelectedCarType() {
        return mSelectedCarType;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.carTypeImageView) ImageView carTypeImage;
        @Bind(R.id.carTypeTextView) TextView carType;
        @Bind(R.id.radioButton) AppCompatRadioButton radioButton;

        public ViewHolder(View itemView) {
            super(itemView);

            // Fills the three @Bind fields through the generated ViewBinder.
            ButterKnife.bind(this, itemView);

            // Attach a click listener to the whole item view
            itemView.setOnClickListener(CarTypeRecyclerViewAdapter.this);
        }
    }
}
