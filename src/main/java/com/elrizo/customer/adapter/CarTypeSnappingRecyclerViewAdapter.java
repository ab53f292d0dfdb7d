/*
 * Displays Car items as rows of a picture and a type label, with no selection or click handling.
 * onCreateViewHolder inflates single_item_car_type without attaching it, and the ViewHolder fills
 * its fields through ButterKnife. onBindViewHolder then sets both from the Car at that position,
 * using its getCarImage value as a drawable resource id.
 */
package com.elrizo.customer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.model.Car;
import com.elrizo.customer.view.TradeGothicTextView;

import java.util.List;

public class CarTypeSnappingRecyclerViewAdapter
    extends RecyclerView.Adapter<CarTypeSnappingRecyclerViewAdapter.ViewHolder> {

  private Context mContext;
  /**
   * Held by reference, not copied, so it reflects the caller's edits once the adapter is notified.
   */
  private List<Car> mCarList;

  public CarTypeSnappingRecyclerViewAdapter(Context context, List<Car> cars) {
    this.mContext = context;
    this.mCarList = cars;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(
        LayoutInflater.from(mContext).inflate(R.layout.single_item_car_type, parent, false));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    holder.carImage.setImageResource(mCarList.get(position).getCarImage());
    holder.carType.setText(mCarList.get(position).getCarType());
  }

  @Override
  public int getItemCount() {
    return mCarList.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.car) ImageView carImage;

    @Bind(R.id.carType) TradeGothicTextView carType;

    public ViewHolder(View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);
    }
  }
}
