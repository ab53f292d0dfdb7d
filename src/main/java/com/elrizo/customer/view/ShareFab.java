/*
 * Draws a share button from the fab_share_gold layout that shows either a friend count or a plus
 * icon, chosen by setFriendsCount. The value passed in is also kept in mCount and returned by
 * getFriendsCount.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class ShareFab extends RelativeLayout {

    @Bind(R.id.friendCount)
    TradeGothicTextView mFriendCount;

    @Bind(R.id.plus)
    View mPlus;

    private int mCount;

    public ShareFab(Context context) {
        super(context);
        init();
    }

    public ShareFab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShareFab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.fab_share_gold, this);
        ButterKnife.bind(this);
        // Typeface.BOLD equals 1, which TradeGothicTextView's setTypeface override reads as its
        // bold style, so this switches the label to the bold font regardless of the typeface
        // argument.
        mFriendCount.setTypeface(mFriendCount.getTypeface(), Typeface.BOLD);
    }

    public void setFriendsCount(int friendsCount) {
        mCount = friendsCount;
        // Zero or negative counts show the plus icon instead, and the label's earlier text is not
        // cleared; for example 3 shows "3" and hides the plus, then 0 brings the plus back.
        if(friendsCount > 0) {
            mFriendCount.setText(String.valueOf(friendsCount));
            mPlus.setVisibility(GONE);
        } else {
            mPlus.setVisibility(VISIBLE);
        }
    }

    public int getFriendsCount() {
        return mCount;
    }
}
