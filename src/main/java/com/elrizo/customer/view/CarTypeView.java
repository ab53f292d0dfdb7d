/*
 * A horizontal, snapping car-type picker whose items come from the app config. Construction
 * inflates the layout, binds the recycler view and turns each configured car type into a Car,
 * choosing drawables by keywords in its slug. getSelectedCar reads the label of the centered item
 * and maps it back to a config entry. selectCar scrolls back toward the start, then after a delay
 * scrolls forward by item width times the entry's index.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.adapter.CarTypeSnappingRecyclerViewAdapter;
import com.elrizo.customer.model.Car;
import com.elrizo.customer.model.rest.config.CarTypesV1;

import java.util.ArrayList;
import java.util.List;

public class CarTypeView extends RelativeLayout {
    /**
     * Slug keywords, matched with contains and tested in this order, so a slug containing both
     * "hatchback" and "sedan" counts as a hatchback.
     */
    public static final String HATCHBACK = "hatchback";
    public static final String SEDAN = "sedan";
    public static final String SUV = "suv";
    public static final String LUXURY = "luxury";

    @Bind(R.id.carTypeSnappingRecyclerView)
    CarTypeSnappingRecyclerView mCarTypeSnappingRecyclerView;

    /**
     * Holds config entries in the same order as the adapter's list, so an index here is used as an
     * item position when scrolling.
     */
    private List<CarTypesV1> mCarTypes;

    public CarTypeView(Context context) {
        super(context);
        init();
    }

    public CarTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CarTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating must come before ButterKnife.bind, because the bound recycler view lives in
        // the inflated layout.
        inflate(getContext(), R.layout.view_car_type, this);
        ButterKnife.bind(this);
        List<Car> carList = new ArrayList<>();

        mCarTypes = AppController.getInstance().getAppConfigResponse().getCarTypesV1();

        for (CarTypesV1 carType : mCarTypes) {
            carList.add(convertCarTypeToCar(carType));
        }

        CarTypeSnappingRecyclerViewAdapter carTypeSnappingRecyclerViewAdapter =
                new CarTypeSnappingRecyclerViewAdapter(getContext(), carList);

        mCarTypeSnappingRecyclerView.setHasFixedSize(true);
        mCarTypeSnappingRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mCarTypeSnappingRecyclerView.setSnapEnabled(true, true);
        mCarTypeSnappingRecyclerView.setAdapter(carTypeSnappingRecyclerViewAdapter);
    }

    /**
     * The first keyword found in the slug wins, e.g. slug "mini-suv" maps to the SUV drawables; no
     * match returns null.
     */
    private Car convertCarTypeToCar(CarTypesV1 carType) {
        String carTypeString = carType.getSlug();
        if (carTypeString.contains(HATCHBACK)) {
            return new Car(carType.getName(), R.drawable.car_hatchback, R.drawable.ic_review_hatchback, carType.getSlug(), carType.getValue());
        } else if (carTypeString.contains(SEDAN)) {
            return new Car(carType.getName(), R.drawable.car_sedan, R.drawable.ic_review_sedan, carType.getSlug(), carType.getValue());
        } else if (carTypeString.contains(SUV)) {
            return new Car(carType.getName(), R.drawable.car_suv, R.drawable.ic_review_xuv, carType.getSlug(), carType.getValue());
        } else if (carTypeString.contains(LUXURY)) {
            return new Car(carType.getName(), R.drawable.car_luxury, R.drawable.ic_review_luxury, carType.getSlug(), carType.getValue());
        }
        return null;
    }

    private CarTypesV1 getCarTypeFromString(String carType) {
        // indexOf compares with CarTypesV1.equals against a probe built only from the given
        // string.
        int carTypeIndex = mCarTypes.indexOf(new CarTypesV1(carType));

        if (carTypeIndex != -1) {
            return mCarTypes.get(carTypeIndex);
        } else {
            return null;
        }
    }

    public Car getSelectedCar() {
        // The carType label of the centered item is the only link from the slider back to a config
        // entry.
        TextView selectedCarTypeText = (TextView) mCarTypeSnappingRecyclerView.getCenterView().findViewById(R.id.carType);
        CarTypesV1 selectedCarType = getCarTypeFromString(selectedCarTypeText.getText().toString());

        // Builds a fresh Car on each call rather than reusing the adapter's instance.
        return selectedCarType != null ? convertCarTypeToCar(selectedCarType) : null;
    }

    public void scrollCarSliderToInitialPosition() {
        View childView = mCarTypeSnappingRecyclerView.getCenterView();
        if (childView != null) {
            int selectedPosition = mCarTypeSnappingRecyclerView.getChildLayoutPosition(childView);
            // Assumes equal item widths: centered at position 2 with 300 px items gives scrollX =
            // -600, back to the first item.
            int scrollX = -(childView.getWidth() * selectedPosition);
            mCarTypeSnappingRecyclerView.smoothUserScrollBy(scrollX, 0);
        } else {
            // With no centered view, falls back to the first attached child.
            View firstChildView = mCarTypeSnappingRecyclerView.getChildAt(0);
            mCarTypeSnappingRecyclerView.scrollToView(firstChildView);
        }
    }

    public void selectCar(String car) {
        scrollCarSliderToInitialPosition();
        // The probe sets both name and value to the argument, so whether it matches depends on
        // CarTypesV1.equals.
        CarTypesV1 selectedCar = new CarTypesV1();
        selectedCar.setName(car);
        selectedCar.setValue(car);
        int position = mCarTypes.indexOf(selectedCar);

        View childView = mCarTypeSnappingRecyclerView.getChildAt(0);
        // Width comes from the first attached child, e.g. index 3 with 300 px items gives 900; a
        // missing entry gives -1 and thus one width backward.
        final int scrollX = childView.getWidth() * position;

        // scroll to the selected car after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 500 ms after the backward scroll above has started; scrollX is final so the
                // runnable can capture it.
                mCarTypeSnappingRecyclerView.smoothUserScrollBy(scrollX, 0);
            }
        }, 500);
    }
}
