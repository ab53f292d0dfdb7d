/*
 * A cancellation dialog body that lists reasons with icons, lets the user pick one and reports Yes
 * or No to a CancelDialogActionListener. Picking a reason records its position and restyles the
 * Yes button. Yes then sends the chosen label and slug and shows a progress overlay, or sends two
 * empty strings with no overlay if nothing was picked. The item and slug lists are read at the
 * same position, so they must be in the same order.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.adapter.CancelListBaseAdapter;
import com.elrizo.customer.listener.CancelDialogActionListener;
import com.elrizo.customer.util.FontUtil;

import java.util.List;

public class CancelDialogView extends RelativeLayout {
    @Bind(R.id.cancelListView) public ListView cancelListView;
    @Bind(R.id.yesButtonTextView) public TextView yesButtonTextView;
    @Bind(R.id.noButtonTextView) public TextView noButtonTextView;
    @Bind(R.id.progressBarCancel) ProgressBar progressBarCancel;
    @Bind(R.id.progressView) RelativeLayout progressView;

    private List<String> mItemList;
    private List<String> mSlugList;
    private List<Integer> mIconsList;
    private CancelDialogActionListener mCancelDialogActionListener;
    /**
     * -1 means no reason has been picked yet; nothing in this view resets it after a row is
     * tapped.
     */
    private int mSelectedPosition = -1;

    public CancelDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CancelDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CancelDialogView(Context context, List<Integer> iconsList, List<String> itemList, List<String> slugList,
                            CancelDialogActionListener cancelDialogActionListener) {
        super(context);
        // Fields are assigned before init() because init passes mIconsList and mItemList to the
        // list adapter.
        mIconsList = iconsList;
        mItemList = itemList;
        mSlugList = slugList;
        mCancelDialogActionListener = cancelDialogActionListener;
        init();
    }

    public void init() {
        inflate(getContext(), R.layout.layout_dialog_cancel, this);
        ButterKnife.bind(this);

        // SRC_IN recolors the spinner drawable with colorProgress while keeping its shape.
        progressBarCancel.getIndeterminateDrawable().setColorFilter( getResources().getColor( R.color.colorProgress ), PorterDuff.Mode.SRC_IN );
        CancelListBaseAdapter cancelListBaseAdapter = new CancelListBaseAdapter(getContext(), mIconsList, mItemList);
        cancelListView.setAdapter(cancelListBaseAdapter);

        // Single choice mode keeps one row checked at a time.
        cancelListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        cancelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                mSelectedPosition = position;
                // Green bold text marks Yes as active once a reason is chosen.
                yesButtonTextView.setTextColor(getResources().getColor(R.color.colorLightGreen));
                yesButtonTextView.setTypeface(yesButtonTextView.getTypeface(), Typeface.BOLD);
            }
        });

        yesButtonTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSelectedPosition == -1){
                    mCancelDialogActionListener.onYesSelected("", "");
                } else{
                    // The overlay is shown only on this path, and nothing in this view hides it
                    // again.
                    progressView.setVisibility(View.VISIBLE);
                    mCancelDialogActionListener.onYesSelected(mItemList.get(mSelectedPosition), mSlugList.get(mSelectedPosition));
                }
            }
        });

        noButtonTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCancelDialogActionListener.onNoSelected();
            }
        });
        yesButtonTextView.setTypeface(FontUtil.getFontBold(getContext()));
        build();
    }

    /**
     * Invalidate and requestLayout make the view redraw and re-measure after its contents are set
     * up.
     */
    public void build() {
        invalidate();
        requestLayout();
    }
}
