/*
 * Builds the receipt dialog: while init runs it asks the REST service for the receipt of the given
 * booking id. A successful reply hides the progress overlay and hands the Receipt to the embedded
 * ReceiptView. A failed reply, or no network, shows a toast instead. The close button only reports
 * onCloseSelected to the ReceiptDialogActionListener.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.common.util.AppUtils;
import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.listener.ReceiptDialogActionListener;
import com.elrizo.customer.model.rest.booking.Receipt;
import com.elrizo.customer.util.FontUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ReceiptDialogView extends RelativeLayout {

    @Bind(R.id.receiptView)
    ReceiptView mReceiptView;

    @Bind(R.id.progressLoaderReceipt)
    ProgressBar mProgressLoader;

    @Bind(R.id.progressLayout)
    RelativeLayout mProgressLayout;

    @Bind(R.id.title)
    TextView dilogTitle;

    @Bind(R.id.closeButton)
    TextView mCloseButton;

    private ReceiptDialogActionListener mReceiptDialogActionListener;

    private String mBookingId;
    private String title;

    public ReceiptDialogView(Context context, String bookingId,
                             ReceiptDialogActionListener receiptDialogActionListener) {
        super(context);
        mBookingId = bookingId;
        title = "";
        mReceiptDialogActionListener = receiptDialogActionListener;
        init();
    }

    public ReceiptDialogView(Context context, String bookingId, String title,
                             ReceiptDialogActionListener receiptDialogActionListener) {
        super(context);
        mBookingId = bookingId;
        this.title = title;
        mReceiptDialogActionListener = receiptDialogActionListener;
        init();
    }

    public ReceiptDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReceiptDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.dialog_receipt, this);
        ButterKnife.bind(this);

        // Sets the title only when a non-empty one was given; null or "" leaves the layout's own
        // text in place.
        if (title != null && !title.equalsIgnoreCase("") && !title.isEmpty()) {
            dilogTitle.setText(title);
        }
        // Tints the spinner's indeterminate drawable with colorProgress; SRC_IN keeps the
        // drawable's shape and replaces its colour.
        mProgressLoader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorProgress), PorterDuff.Mode.SRC_IN);
        mCloseButton.setTypeface(FontUtil.getFontBold(getContext()));

        // The request starts during construction, so mBookingId must be assigned before init runs,
        // as the two booking-id constructors do.
        makeFareBreakupApiCall(mBookingId);

        mCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mReceiptDialogActionListener.onCloseSelected();
            }
        });
    }

    /**
     * Checks connectivity first; without a network it shows the no_internet toast and sends
     * nothing. Otherwise getReceipt runs with a Retrofit callback. On success the callback hides
     * the overlay, reveals mReceiptView and fills it from the Receipt. On failure it hides the
     * overlay and shows the generic error toast, leaving mReceiptView as it was.
     */
    private void makeFareBreakupApiCall(String bookingId) {
        AppUtils appUtils = new AppUtils(getContext());
        if (appUtils.isNetworkAvailable()) {
            AppController.restAdapter.getElriZoRestService().getReceipt(bookingId, new Callback<Receipt>() {
                @Override
                public void success(Receipt receipt, Response response) {
                    mProgressLayout.setVisibility(GONE);
                    // The receipt view is made visible just before it is populated, so it appears
                    // only once data has arrived.
                    mReceiptView.setVisibility(VISIBLE);
                    mReceiptView.populateRecyclerView(receipt);
                }

                @Override
                public void failure(RetrofitError error) {
                    mProgressLayout.setVisibility(GONE);
                    Toast.makeText(getContext(), getContext().getString(R.string.error_message), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(getContext(), getContext().getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }
    }

}
