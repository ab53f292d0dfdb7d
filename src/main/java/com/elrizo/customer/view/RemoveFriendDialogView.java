/*
 * Asks the user to confirm removing a friend, showing the friend's name and phone number with yes
 * and no buttons. init inflates and binds the layout, fills in the friend's details and turns
 * clicks on each button into throttled callbacks on the ActionListener. A yes tap shows a progress
 * overlay and makes the yes button unclickable. The caller restores both with resetDialogStatus.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.model.rest.share.Friend;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class RemoveFriendDialogView extends RelativeLayout {
    public interface ActionListener {

        void onYesSelected();

        void onNoSelected();
    }

    @Bind(R.id.friendName)
    TradeGothicTextView mFriendName;

    @Bind(R.id.friendPhone)
    TradeGothicTextView mFriendPhone;

    @Bind(R.id.progressView)
    RelativeLayout mProgressView;

    @Bind(R.id.yesButtonTextView)
    TradeGothicTextView mYesButton;

    @Bind(R.id.noButtonTextView)
    TradeGothicTextView mNoButton;

    private Friend mFriend;

    private ActionListener mActionListener;

    /**
     * The friend and the listener are stored before init, which reads the friend's details and
     * whose click handlers call the listener.
     */
    public RemoveFriendDialogView(Context context, @NonNull Friend friend, @NonNull ActionListener actionListener) {
        super(context);
        mFriend = friend;
        mActionListener = actionListener;
        init();
    }

    public RemoveFriendDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RemoveFriendDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.dialog_remove_friend, this);
        ButterKnife.bind(this);

        mFriendName.setText(mFriend.getFriendName());
        mFriendPhone.setText(mFriend.getFriendPhoneNumber());

        // throttleFirst passes the first click and drops any further clicks within the next 500
        // ms, so a quick double tap reaches the listener only once.
        RxView.clicks(mNoButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void click) {
                        mActionListener.onNoSelected();
                    }
                });

        RxView.clicks(mYesButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void click) {
                        // The overlay is shown before the listener call, and the yes button then
                        // stays unclickable until resetDialogStatus runs.
                        mProgressView.setVisibility(VISIBLE);
                        mActionListener.onYesSelected();
                        mYesButton.setClickable(false);
                    }
                });
    }
    /**
     * Undoes the state set by a yes tap: hides the progress overlay and lets the yes button take
     * clicks again.
     */
    public void resetDialogStatus() {
        mProgressView.setVisibility(GONE);
        mYesButton.setClickable(true);
    }
}
