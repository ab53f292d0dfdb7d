/*
 * Shows a fare breakdown as a fixed set of label and amount TextViews inflated from a layout into
 * this RelativeLayout. Each constructor inflates the layout and binds the fields. Callers then
 * fill titles through the title setters and amounts through the amount setters. Every amount
 * setter can tint the first character of its text green when isAddition is true or red otherwise.
 * build asks for a redraw and relayout once callers have finished.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class FareBreakupView extends RelativeLayout {

    /**
     * Both setUsageTimeTextViewTitle and setFareUsageAmount write fareUsageAmountTextView, so
     * whichever runs last decides what it shows.
     */
    @Bind(R.id.fareUsageAmountTextView)
    public TextView fareUsageAmountTextView;
    @Bind(R.id.oneWayAmountTextView)
    public TextView oneWayAmountTextView;
    @Bind(R.id.discountedAmountTextView)
    public TextView discountedTextView;
    @Bind(R.id.serviceTaxAmountTextView)
    public TextView serviceTaxAmountTextView;
    @Bind(R.id.subtotalAmountTextView)
    public TextView subtotalAmountTextView;
    @Bind(R.id.walletBalanceAmountTextView)
    public TextView walletBalanceAmountTextView;
    /**
     * The field is roundingOffTextView but its id is roundingUpTextView. setRoundingOffAmount
     * writes this field, while setRoundingUptitle writes the separate roundingUpTextViewtitle.
     */
    @Bind(R.id.roundingUpTextView)
    public TextView roundingOffTextView;
    @Bind(R.id.totalAmountTextView)
    public TextView totalAmountTextView;
    @Bind(R.id.totalUsageTimeTextView)
    public TextView totalUsageTimeTextView;
    @Bind(R.id.oneWayChargeTextView)
    public TextView oneWayChargeTextView;
    @Bind(R.id.oneWayChargeAmountTextView)
    public TextView oneWayChargeAmountTextView;
    @Bind(R.id.serviceTaxTextView)
    public TextView serviceTaxTextView;
    @Bind(R.id.serviceTaxPercentageTextView)
    public TextView serviceTaxPercentageTextView;
    @Bind(R.id.subtotalTextView)
    public TextView subtotalTextView;
	@Bind(R.id.roundingUpTextViewtitle)
	public TextView roundingUpTextViewtitle;
    @Bind(R.id.walletBalanceHeadingTextView)
    public TextView walletBalanceHeadingTextView;
    @Bind(R.id.totalTextView)
    public TextView totalTextView;

    /**
     * Every constructor funnels into init, so the views exist and the fields are bound whether the
     * view is created in code or from XML.
     */
    public FareBreakupView(Context context) {
        super(context);
        init();
    }

    public FareBreakupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FareBreakupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflating with this as the root attaches the layout's children directly under this view.
     * Binding must come after inflation, because the binder looks the ids up among those children
     * and fails if any is missing.
     */
    private void init() {
        inflate(getContext(), R.layout.layout_view_fare_breakup, this);
        ButterKnife.bind(this);
    }

    /**
     * Puts usgaetitle into fareUsageAmountTextView and the usage time into totalUsageTimeTextView.
     */
    public void setUsageTimeTextViewTitle(String usgaetitle, String totalUsageTime) {
        fareUsageAmountTextView.setText(usgaetitle);
        totalUsageTimeTextView.setText(totalUsageTime);
    }

    public void setoneWayChargeTextViewTitle(String oneWayCharge, String oneWayChargeAmount) {
        oneWayChargeTextView.setText(oneWayCharge);
        oneWayChargeAmountTextView.setText(oneWayChargeAmount);
    }

    /**
     * Writes discountedTextView, the same view that setDiscountedAmount targets, so the later of
     * the two calls decides its text.
     */
    public void setdiscountTextViewTitle(String discount, String discountedAmount) {
        discountedTextView.setText(discount);
    }

    public void setserviceTaxTextViewTitle(String serviceTax, String serviceTaxPercentage) {
        serviceTaxTextView.setText(serviceTax);
        serviceTaxPercentageTextView.setText(serviceTaxPercentage);
    }

    public void setsubtotalTextViewTitle(String subtotal) {
        subtotalTextView.setText(subtotal);
    }

    public void setRoundingUptitle(String roundingUpText) {
        roundingUpTextViewtitle.setText(roundingUpText);
    }

    public void setWalletBalanceHeadingTextView(String walletBalanceHeading) {
        walletBalanceHeadingTextView.setText(walletBalanceHeading);
    }

    public void settotalTextViewTitle(String totaltitle) {
        totalTextView.setText(totaltitle);
    }

    /**
     * Wraps fareAmount in a SpannableString so that a colour can cover part of it. With doColor
     * false the text is shown plain and isAddition is ignored. With doColor true only the span
     * from 0 to 1 is coloured, so for "+120" just the "+" turns green when isAddition is true, or
     * red when it is false. Because of that range, fareAmount must hold at least one character
     * when doColor is true, since SpannableString rejects a span that runs past the end of the
     * text.
     */
    public void setFareUsageAmount(String fareAmount, boolean isAddition,boolean doColor) {
        Spannable fareSpannable = new SpannableString(fareAmount);
        if(doColor) {
            if (isAddition) {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span from
                // taking on the colour.
                fareSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorGreen)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                fareSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorRed)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        fareUsageAmountTextView.setText(fareSpannable);
    }

    /**
     * Same colouring rule as setFareUsageAmount, applied to oneWayAmountTextView.
     */
    public void setOneWayAmount(String fareAmount, boolean isAddition, boolean doColor) {
        Spannable fareSpannable = new SpannableString(fareAmount);
        if(doColor) {
            if (isAddition) {
                fareSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorGreen)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                fareSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorRed)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        oneWayAmountTextView.setText(fareSpannable);
    }

    /**
     * Same colouring rule, applied to discountedTextView, which setdiscountTextViewTitle also
     * writes.
     */
    public void setDiscountedAmount(String fareAmount, boolean isAddition, boolean doColor) {
        Spannable fareSpannable = new SpannableString(fareAmount);
        if(doColor) {
            if (isAddition) {
                fareSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorGreen)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                fareSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorRed)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        discountedTextView.setText(fareSpannable);
    }

    /**
     * Same colouring rule, applied to serviceTaxAmountTextView.
     */
    public void setServiceTaxAmount(String fareAmount, boolean isAddition, boolean doColor) {
        Spannable fareSpannable = new SpannableString(fareAmount);
        if(doColor) {
            if (isAddition) {
                fareSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorGreen)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                fareSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorRed)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        serviceTaxAmountTextView.setText(fareSpannable);
    }

    /**
     * Same colouring rule, applied to subtotalAmountTextView.
     */
    public void setSubtotalAmount(String fareAmount, boolean isAddition, boolean doColor) {
        Spannable fareSpannable = new SpannableString(fareAmount);
        if(doColor) {
            if (isAddition) {
                fareSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorGreen)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                fareSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorRed)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        subtotalAmountTextView.setText(fareSpannable);
    }

    /**
     * Same colouring rule, applied to roundingOffTextView (id roundingUpTextView).
     */
    public void setRoundingOffAmount(String fareAmount, boolean isAddition, boolean doColor) {
        Spannable fareSpannable = new SpannableString(fareAmount);
        if(doColor) {
            if (isAddition) {
                fareSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorGreen)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                fareSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorRed)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        roundingOffTextView.setText(fareSpannable);
    }
    /**
     * Same colouring rule, applied to walletBalanceAmountTextView.
     */
    public void setWalletBalanceAmount(String fareAmount, boolean isAddition, boolean doColor) {
        Spannable fareSpannable = new SpannableString(fareAmount);
        if(doColor) {
            if (isAddition) {
                fareSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorGreen)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                fareSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorRed)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        walletBalanceAmountTextView.setText(fareSpannable);
    }

    /**
     * Same colouring rule, applied to totalAmountTextView.
     */
    public void setTotalAmount(String fareAmount, boolean isAddition, boolean doColor) {
        Spannable fareSpannable = new SpannableString(fareAmount);
        if(doColor) {
            if (isAddition) {
                fareSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorGreen)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                fareSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorRed)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        totalAmountTextView.setText(fareSpannable);
    }

    /**
     * Requests a redraw and a new layout pass after values have been set. It changes no text
     * itself.
     */
    public void build() {
        invalidate();
        requestLayout();
    }
}
