/*
 * Shows a fixed three-item list of wallet usage steps in a vertical RecyclerView above a button,
 * and reports button taps through its nested ActionListener. Every constructor runs init, which
 * inflates the layout, binds the views, configures the list and wires the click. The listener is
 * not a constructor argument. Callers supply it through setActionListener, and the click handler
 * reads it only when the button is tapped, so it can be set after construction.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.adapter.WalletReasonRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class WalletOnboardingView extends RelativeLayout {

    public interface ActionListener {
        void onGoCashlessPressed();
    }

    @Bind(R.id.reasonRecyclerView)
    RecyclerView mReasonRecyclerView;

    @Bind(R.id.goCashlessButton)
    LinearLayout mGoCashless;

    private ActionListener mActionListener;

    public WalletOnboardingView(Context context) {
        super(context);
        init();
    }

    public WalletOnboardingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WalletOnboardingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_wallet_onboarding, this);
        ButterKnife.bind(this);

        // setHasFixedSize tells the RecyclerView that adapter content changes will not change its
        // own size, which lets it skip a full relayout; this code never changes the list after
        // setting it.
        mReasonRecyclerView.setHasFixedSize(true);
        mReasonRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The reasons are hard-coded strings in display order, and the adapter receives this list
        // together with the context.
        List<String> reasonList = new ArrayList<>();
        reasonList.add("Use any of the above online prepaid wallets");
        reasonList.add("Keep your wallet recharged with enough balance");
        reasonList.add("We will auto debit it at the end of the drive");
        mReasonRecyclerView.setAdapter(new WalletReasonRecyclerViewAdapter(getContext(), reasonList));

        mGoCashless.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mActionListener.onGoCashlessPressed();
            }
        });
    }

    /**
     * Can be called at any time after construction and replaces any earlier listener.
     */
    public void setActionListener(ActionListener actionListener){
        mActionListener = actionListener;
    }
}
