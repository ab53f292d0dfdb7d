/*
 * Lets the user choose a car and a transmission and hands the result to an ActionListener. init
 * inflates the layout, binds the views and fills the transmission bar from the app config. Only
 * then does it register this view as the bar's listener, because registering clicks the bar's
 * first option, which reads that list and reports its value into mSelectedCarTransmission. A
 * preselected type string can then override both choices, and Okay combines the car from
 * mCarTypeView with the stored transmission.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.model.Car;
import com.elrizo.customer.util.FontUtil;

public class CarDialogView extends RelativeLayout implements CarTransmissionBarView.ActionListener {
    // Interface members
    public interface ActionListener {
        void onOkaySelected(Car car);

        void onCancelSelected();
    }

    private ActionListener mActionListener;

    @Bind(R.id.cancelButtonTextView)
    TextView mCancelButton;

    @Bind(R.id.okayButtonTextView)
    TextView mOkayButton;

    @Bind(R.id.carTypeView)
    CarTypeView mCarTypeView;

    @Bind(R.id.carTransmissionBar)
    CarTransmissionBarView mCarTransmissionBar;

    private String mSelectedCarType;

    private String mSelectedCarTransmission;

    private String mSelectedCar;

    public CarDialogView(Context context, String selectedCarType, ActionListener actionListener) {
        super(context);
        mSelectedCarType = selectedCarType;
        mActionListener = actionListener;
        init();
    }

    public CarDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CarDialogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.dialog_car_type, this);
        ButterKnife.bind(this);
        mCarTransmissionBar.setTransmissionTypes(AppController.getInstance().getAppConfigResponse().getGearTypesV1());
        mCarTransmissionBar.setActionListener(this);
        mOkayButton.setTypeface(FontUtil.getFontBold(getContext()));
        mCancelButton.setOnClickListener(view -> mActionListener.onCancelSelected());
        // The Car comes from mCarTypeView; its transmission is whichever value the bar last
        // reported or the preselected string supplied.
        mOkayButton.setOnClickListener(view -> {
            Car selectedCar = mCarTypeView.getSelectedCar();
            selectedCar.setCarTransmission(mSelectedCarTransmission);
            mActionListener.onOkaySelected(selectedCar);
        });
        // Selected car type is expected as "<transmission> - <car>[/...]"
        String[] carTypeParts = mSelectedCarType.split("-");
        // Only a string with exactly one hyphen is applied; for example "Automatic - Sedan/Van"
        // gives transmission "Automatic" and car "Sedan", while a string with no hyphen keeps the
        // bar's first option.
        if(carTypeParts.length == 2) {
            mCarTransmissionBar.selectTransmission(carTypeParts[0].trim());
            // selectTransmission only restyles the bar and calls no listener, so the value is
            // stored here directly.
            mSelectedCarTransmission = carTypeParts[0].trim();
            mSelectedCar = carTypeParts[1].trim();
            if(mSelectedCar.contains("/")) {
                mSelectedCar = mSelectedCar.substring(0, mSelectedCar.indexOf("/"));
            }
            // The car is chosen on a Handler tied to the constructing thread's looper, half a
            // second after init.
            new Handler().postDelayed(() -> mCarTypeView.selectCar(mSelectedCar), 500);
        }
    }

    /**
     * Called on every bar click, including the one made when this view registers as the bar's
     * listener.
     */
    @Override
    public void onTransmissionTypeSelected(String transmissionType) {
        mSelectedCarTransmission = transmissionType;
    }
}
