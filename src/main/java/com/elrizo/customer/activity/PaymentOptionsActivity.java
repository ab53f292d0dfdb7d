/*
 * Lists the payment options from the app's loaded configuration and returns the chosen one. It
 * turns each configured option into a display model with an icon picked by its slug and shows them
 * through PaymentListBaseAdapter. Tapping a row hands that model to the SummaryFragment instance
 * and closes the screen, while the toolbar's cancel button closes it without a choice.
 */
package com.elrizo.customer.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.adapter.PaymentListBaseAdapter;
import com.elrizo.customer.fragment.SummaryFragment;
import com.elrizo.customer.model.rest.config.PaymentOption;

import java.util.ArrayList;
import java.util.List;

public class PaymentOptionsActivity extends BaseActivity {

    @Bind(R.id.paymentOptionsListView)              ListView paymentOptionsListView;
    @Bind(R.id.addMoneySection)                     RelativeLayout addMoneySection;
    @Bind(R.id.toolbar)                             Toolbar toolbar;
    @Bind(R.id.paymentAmountEditText)               TextView paymentAmountEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_options);

        ButterKnife.bind(this);
        // The cancel button is looked up inside the toolbar, which ButterKnife.bind has just
        // filled.
        TextView cancelButton = (TextView) toolbar.findViewById(R.id.toolbarCancelButton);

        // The options come from the AppController singleton's config response and are shown in the
        // order it returns them.
        List<PaymentOption> paymentOptions = AppController.getInstance().getAppConfigResponse().getPaymentOptions();
        // The list is final so the click listener can read it, and row positions match it because
        // the adapter is built from this same list.
        final List<com.elrizo.customer.model.PaymentOption> paymentOptionList;
        paymentOptionList = new ArrayList<com.elrizo.customer.model.PaymentOption>();

        // Slugs are compared case-insensitively with string resources, and any slug matching none
        // of the four gets the generic gateway icon. Every model receives -1.0, and only the paytm
        // entry receives true.
        for(PaymentOption paymentOption : paymentOptions){
            if(paymentOption.getSlug().equalsIgnoreCase(getString(R.string.slug_paytm))){
                paymentOptionList.add(new com.elrizo.customer.model.PaymentOption(R.drawable.ic_paytm, paymentOption.getTitle(), -1.0, true));
            }
            else if(paymentOption.getSlug().equalsIgnoreCase(getString(R.string.slug_payu))){
                paymentOptionList.add(new com.elrizo.customer.model.PaymentOption(R.drawable.ic_payu, paymentOption.getTitle(), -1.0, false));
            }
            else if(paymentOption.getSlug().equalsIgnoreCase(getString(R.string.slug_freecharge))){
                paymentOptionList.add(new com.elrizo.customer.model.PaymentOption(R.drawable.ic_freecharge, paymentOption.getTitle(), -1.0, false));
            }
            else if(paymentOption.getSlug().equalsIgnoreCase(getString(R.string.slug_cash))){
                paymentOptionList.add(new com.elrizo.customer.model.PaymentOption(R.drawable.ic_cash, paymentOption.getTitle(), -1.0, false));
            }
            else{
                paymentOptionList.add(new com.elrizo.customer.model.PaymentOption(R.drawable.ic_gateway, paymentOption.getTitle(), -1.0, false));
            }
        }

        PaymentListBaseAdapter paymentListBaseAdapter = new PaymentListBaseAdapter(getApplicationContext(),paymentOptionList);
        paymentOptionsListView.setAdapter(paymentListBaseAdapter);
        paymentOptionsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The clicked position indexes paymentOptionList directly, since the adapter shows
                // that list in order.
                SummaryFragment.getInstance().onPaymentOptionSelected(paymentOptionList.get(position));
                finish();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the screen without passing any option to SummaryFragment.
                finish();
            }
        });
    }
}
