/*
 * Builds a dialog body from the dialog_rules layout: a title showing the booking type, a vertical
 * list of rule strings, and a close button that reports back through DialogActionListener. The
 * rules, title text and listener come in through the four-argument constructor and are read once
 * in init(), and the view offers no way to change them afterwards.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.adapter.RulesRecyclerViewAdapter;
import com.elrizo.customer.util.FontUtil;

import java.util.List;

public class RulesDialogView extends RelativeLayout {

    private List<String> mRules;
    private DialogActionListener mDialogActionListener;

    private String mBookingType;

    @Bind(R.id.rulesRecyclerView) RecyclerView mRulesRecyclerView;
    @Bind(R.id.closeButton) TextView mCloseButton;
    @Bind(R.id.dialogTitle) TextView mDialogTitle;

    /**
     * The fields are assigned before init() because init() reads all three; calling init() first
     * would give the adapter a null list and the title null text.
     */
    public RulesDialogView(Context context, List<String> rules, String bookingType, DialogActionListener dialogActionListener) {
        super(context);
        mRules = rules;
        mBookingType = bookingType;
        mDialogActionListener = dialogActionListener;
        init();
    }

    public RulesDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RulesDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.dialog_rules, this);
        // Binding has to follow inflate, since the @Bind fields are looked up among the children
        // that inflate just added.
        ButterKnife.bind(this);
        mDialogTitle.setText(mBookingType);
        // Fixed size tells RecyclerView that adapter changes will not resize the list view itself,
        // so it can skip a full relayout.
        mRulesRecyclerView.setHasFixedSize(true);
        mRulesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RulesRecyclerViewAdapter rulesRecyclerViewAdapter = new RulesRecyclerViewAdapter(getContext(), mRules);
        mRulesRecyclerView.setAdapter(rulesRecyclerViewAdapter);
        mCloseButton.setTypeface(FontUtil.getFontBold(getContext()));
        mCloseButton.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                mDialogActionListener.onCloseSelected();
            }
        });
    }

    public interface DialogActionListener {
        void onCloseSelected();
    }
}
