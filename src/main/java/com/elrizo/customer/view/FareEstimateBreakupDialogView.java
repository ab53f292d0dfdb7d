/*
 * Shows a fare estimate receipt alongside a progress area that stays up until receipt data is
 * present. The receipt can come through the constructor, where init shows it at once, or later
 * through onReceiptDataAvailable. Presses on the close button are throttled and passed to the
 * ActionListener's onCloseSelected.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.model.rest.booking.Receipt;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class FareEstimateBreakupDialogView extends RelativeLayout
{
	@Bind(R.id.receiptView)
	ReceiptView                                          mReceiptView;
	@Bind(R.id.closeButton)
	TradeGothicTextView                                  mCloseButton;
	@Bind(R.id.progressLoaderReceipt)
	ProgressBar                                          mProgressLoader;
	@Bind(R.id.progressLayout)
	RelativeLayout                                       mProgressLayout;
	private Receipt                                      mReceipt;
	private FareEstimateBreakupDialogView.ActionListener mActionListener;

	/**
	 * mReceipt is assigned before init runs because init reads it to decide whether to show the
	 * receipt straight away.
	 */
	public FareEstimateBreakupDialogView(Context context, Receipt receipt, FareEstimateBreakupDialogView.ActionListener
																	       actionListener)
	{
		super(context);
		mReceipt = receipt;
		mActionListener = actionListener;
		init();
	}

	/**
	 * These constructors leave mReceipt and mActionListener unset, so the receipt appears only
	 * once onReceiptDataAvailable is called.
	 */
	public FareEstimateBreakupDialogView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public FareEstimateBreakupDialogView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init()
	{
		inflate(getContext(), R.layout.dialog_fare_estimate_breakup, this);
		ButterKnife.bind(this);
		// Tints the spinner with colorProgress. SRC_IN keeps the drawable's shape and replaces its
		// colour.
		mProgressLoader.getIndeterminateDrawable()
			.setColorFilter(getResources().getColor(R.color.colorProgress), PorterDuff.Mode.SRC_IN);
		mCloseButton.setTypeface(mCloseButton.getTypeface(), Typeface.BOLD);
		// With a null receipt this step is skipped and the view waits for onReceiptDataAvailable.
		if (mReceipt != null)
		{
			mReceiptView.populateRecyclerView(mReceipt);
			mReceiptView.setVisibility(VISIBLE);
			mProgressLayout.setVisibility(GONE);
		}
		// throttleFirst passes the first click and drops any further clicks in the next 500 ms, so
		// a double tap calls onCloseSelected only once.
		RxView.clicks(mCloseButton).throttleFirst(500L, TimeUnit.MILLISECONDS)
			.subscribe(new Action1<Void>()
			{
				@Override
				public void call(Void click)
				{
					mActionListener.onCloseSelected();
				}
			});
	}

	/**
	 * Does the same work as the non-null branch in init, for receipts that arrive after the view
	 * is built.
	 */
	public void onReceiptDataAvailable(Receipt receipt)
	{
		mReceiptView.populateRecyclerView(receipt);
		mReceiptView.setVisibility(VISIBLE);
		mProgressLayout.setVisibility(GONE);
	}

	public interface ActionListener
	{
		void onCloseSelected();
	}
}
