/*
 * Shows the configured car types in a RecyclerView beside a transmission bar and passes the chosen
 * pair to a CarTypeDialogActionListener. init inflates and binds the layout, then fills both the
 * adapter and the bar from the app config; registering as the bar's listener at once seeds
 * mSelectedTransmissionType with the first gear's value. Next reports only when the adapter has a
 * selection and otherwise shows a message through mActivity; Cancel reports cancellation. Only the
 * three-argument constructor sets mActivity and the listener.
 */
package com.elrizo.customer.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.adapter.CarTypeRecyclerViewAdapter;
import com.elrizo.customer.listener.CarTypeDialogActionListener;
import com.elrizo.customer.util.FontUtil;
import com.elrizo.customer.util.ViewUtil;

@Deprecated
public class CarTypeDialogView extends RelativeLayout
        implements CarTransmissionBarView.ActionListener {

    // UI elements
    @Bind(R.id.carTypeRecyclerView)
    RecyclerView carTypeRecyclerView;

    @Bind(R.id.car_transmission_bar)
    CarTransmissionBarView carTransmissionBarView;

    @Bind(R.id.nextButtonTextView)
    TextView nextButton;

    @Bind(R.id.cancelButtonTextView)
    TextView cancelButton;

    // Activity used to show error messages
    private Activity mActivity;

    // An action listener for returning actions to parent dialog event
    private CarTypeDialogActionListener mCarTypeDialogActionListener;

    /**
     * Built in init over the configured car types; Next reads its selection.
     */
    private CarTypeRecyclerViewAdapter mCarTypeRecyclerViewAdapter;

    private String mSelectedTransmissionType;

    public CarTypeDialogView(Context context,
                             Activity parentActivity,
                             CarTypeDialogActionListener carTypeDialogActionListener) {
        super(context);

        mActivity = parentActivity;
        mCarTypeDialogActionListener = carTypeDialogActionListener;
        init();
    }

    public CarTypeDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CarTypeDialogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        inflate(getContext(), R.layout.layout_dialog_car_type, this);
        ButterKnife.bind(this);

        // A fixed size lets the RecyclerView skip relaying itself out when the adapter's content
        // changes.
        carTypeRecyclerView.setHasFixedSize(true);
        carTypeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Initialize values for RecyclerView and populate the list
        mCarTypeRecyclerViewAdapter = new CarTypeRecyclerViewAdapter(
                getContext(), AppController
                        .getInstance()
                        .getAppConfigResponse()
                        .getCarTypesV1());
        carTypeRecyclerView.setAdapter(mCarTypeRecyclerViewAdapter);

        // The list must be set before the listener, because setActionListener clicks option 1,
        // which reads the list and calls onTransmissionTypeSelected.
        carTransmissionBarView.setTransmissionTypes(AppController
                .getInstance()
                .getAppConfigResponse()
                .getGearTypesV1());
        carTransmissionBarView.setActionListener(this);

        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null selection means no car type was picked, so a message is shown instead of
                // reporting.
                if (mCarTypeRecyclerViewAdapter.getSelectedCarType() != null) {
                    mCarTypeDialogActionListener.onCarTypeSelected(
                            mCarTypeRecyclerViewAdapter.getSelectedCarType(),
                            mSelectedTransmissionType);
                } else {
                    ViewUtil.showMessage(
                            mActivity,
                            CarTypeDialogView.this.getContext().getString(R.string.no_car_type));
                }
            }
        });
        nextButton.setTypeface(FontUtil.getFontBold(getContext()));

        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mCarTypeDialogActionListener.onCancelSelected();
            }
        });
    }

    /**
     * invalidate schedules a redraw and requestLayout a new measure and layout pass.
     */
    public void build() {
        invalidate();
        requestLayout();
    }

    /**
     * Receives the value on each bar click, including the one made while registering.
     */
    @Override
    public void onTransmissionTypeSelected(String transmissionType) {
        mSelectedTransmissionType = transmissionType;
    }
}
