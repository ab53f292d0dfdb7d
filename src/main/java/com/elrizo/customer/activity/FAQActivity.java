/*
 * Shows five fixed FAQ topic titles in a ListView, one title per row, and finishes the activity
 * when the action_close text is tapped.
 */
package com.elrizo.customer.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.util.ResideMenu;

public class FAQActivity extends BaseActivity {


    public static FAQActivity instance;
    @Bind(R.id.action_close) TextView backtext;
    private ResideMenu resideMenu;
    private Toolbar toolbar;
    private View parentView;
    LaunchBaseDrawerActivity parentActivity;
    @Bind(R.id.list_faq) ListView list_faq;
    /**
     * Topic titles in display order. A row's position equals its index in this array, so position
     * 4 is "Referral".
     */
    String[] faqoptions = {"Questions before your hire","Questions while you hire","Questions for ongoing drive","Questions after the drive","Referral"};

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fragment_faq);
        // Binding has to come before setAdapter below, because list_faq is null until this call
        // fills it.
        ButterKnife.bind(this);
        // Each row inflates the faq_custom_list layout, and ArrayAdapter writes the matching
        // faqoptions string into that layout's TextView with id faqtext. That id must therefore
        // exist in the row layout.
        ArrayAdapter arrayAdapter = new ArrayAdapter(getApplicationContext(), R.layout.faq_custom_list, R.id.faqtext,faqoptions);

        list_faq.setAdapter(arrayAdapter);

        list_faq.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });




        backtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


}
