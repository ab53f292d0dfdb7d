/*
 * Fills a ListView with receipt line items built from a ReceiptBreakUp, through a
 * CustomReceiptListAdapter. setReceiptData converts the API model to ReceiptItems. It then derives
 * two row positions, firstGap and secondGap, from the sizes of the fare-split, round-off and
 * payment-mode lists, plus a flag for whether any payment modes exist, and passes all of these to
 * the adapter. Construction inflates the layout and binds the views, and setReceiptData needs both
 * done first.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.adapter.CustomReceiptListAdapter;
import com.elrizo.customer.model.rest.history.recieptbreakup.ReceiptBreakUp;
import com.elrizo.customer.model.rest.history.recieptbreakup.ReceiptItems;
import com.elrizo.customer.util.ApiToLocalModelConveter;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

@Deprecated
public class ReceiptFareBreakUpView extends BaseFrame {

    @Bind(R.id.receipt_list)
    ListView receiptListView;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    int driveHours, driveMints, firstGap;
    List<ReceiptItems> list;
    SharedPreferences preferences;
    private Resources res;
    final int INVALID = -1;
    final double INVALID_USAGE = -1;
    int baseFarePerHour = INVALID;
    int discountAmount = 0;
    Double usageFare = INVALID_USAGE;
    int secondGap = 0;
    boolean showFirstGap = true;
    float driveDuration;

    public ReceiptFareBreakUpView(Context context) {
        super(context);
        init(context, null);
    }

    public ReceiptFareBreakUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    Tracker tracker;
    Context context;
    private void init(Context context, AttributeSet attrs) {
        Timber.d("init");
        // The constructor's context is kept for the adapter built in setReceiptData.
        this.context=context;
        res = getContext().getResources();
        LayoutInflater.from(getContext()).inflate(R.layout.view_dynamic_receipt_fare, this);
        ButterKnife.bind(this);
        preferences= PreferenceManager.getDefaultSharedPreferences(context);
        // Reads the values stored under Screen_Inches and Screen_Density, each defaulting to 0,
        // and only logs the screen size.
        float screenSize=preferences.getFloat("Screen_Inches",0);

        preferences.getInt("Screen_Density",0);

        Log.e("Screen Size is ",""+screenSize);
    }



    public void setReceiptData(ReceiptBreakUp receiptData) {
        list=new ArrayList<ReceiptItems>();

        list = ApiToLocalModelConveter.getReceiptItems(new ArrayList<ReceiptItems>(), receiptData);


        Log.e("List Size is ",""+list.size());

        // firstGap counts fare-split rows plus round-off rows, or fare-split rows alone when there
        // is no round-off; for example, 3 fare-split and 1 round-off give 4. With no fare split
        // neither branch runs, and firstGap keeps its previous value, which is 0 on the first
        // call.
        if(receiptData.getFareSplit()!=null && receiptData.getFareSplit().size()>0
                && receiptData.getRoundOff() !=null && receiptData.getRoundOff().size()>0) {
            firstGap = receiptData.getFareSplit().size() + receiptData.getRoundOff().size();
        }else if(receiptData.getFareSplit()!=null && receiptData.getFareSplit().size()>0){
            firstGap = receiptData.getFareSplit().size();
        }

        if(receiptData.getPaymentModes()!=null && receiptData.getPaymentModes().size()>0){
            // secondGap adds the payment-mode count to firstGap: a firstGap of 4 plus 2 modes
            // gives 6. Without payment modes, secondGap keeps its previous value.
            secondGap = firstGap+receiptData.getPaymentModes().size();
        }

        // showFirstGap is true exactly when there is at least one payment mode.
        if(receiptData.getPaymentModes()!=null && receiptData.getPaymentModes().size()>0){
            showFirstGap = true;
        }else {
            showFirstGap = false;
        }

        CustomReceiptListAdapter customReceiptAdapter = new CustomReceiptListAdapter(context, list, firstGap,secondGap, showFirstGap);
        receiptListView.setAdapter(customReceiptAdapter);
    }

}
