/*
 * Displays a RecyclerView of Friend entries, each with a photo, a name, invite status text and a
 * remove button. onBindViewHolder loads the friend's photo URL through CircleTransform and shows a
 * ring, or, with no photo, loads a default icon and hides the ring. It also hides the remove
 * button for declined invites. Only the remove button is wired to the adapter's onClick, which
 * throttles taps, walks up from the button to its row to find the adapter position, and reports
 * the Friend and that position to the listener.
 */
package com.elrizo.customer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.model.rest.share.Friend;
import com.elrizo.customer.transformation.CircleTransform;
import com.elrizo.customer.view.TradeGothicTextView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FriendListRecyclerViewAdapter extends RecyclerView.Adapter<FriendListRecyclerViewAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Compared, ignoring case, against each friend's invite status.
     */
    public static final String DECLINED = "declined";
    private Context mContext;
    private List<Friend> mFriendList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Shared by every row's remove button; because it starts at construction time, taps in the
     * first second after creation are ignored.
     */
    private long lastClickTime = System.currentTimeMillis();


    public FriendListRecyclerViewAdapter(Context context, List<Friend> friendList, OnItemClickListener onItemClickListener){
        mContext = context;
        mFriendList = friendList;
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.single_item_friend_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        Friend currentFriend = mFriendList.get(position);
        // Both a null and an empty photo string fall to the default icon branch.
        if (currentFriend.getFriendPhoto() != null && !currentFriend.getFriendPhoto().isEmpty()){
            Picasso.with(mContext)
                    .load(currentFriend.getFriendPhoto())
                    .transform(new CircleTransform())
                    .into(viewHolder.friendPhoto);
            viewHolder.ring.setVisibility(View.VISIBLE);
        } else {
            Picasso.with(mContext)
                    .load(R.drawable.ic_user_white)
                    .into(viewHolder.friendPhoto);
            // INVISIBLE rather than GONE keeps the ring's space in the layout, so rows with and
            // without photos line up.
            viewHolder.ring.setVisibility(View.INVISIBLE);
        }

        // Declined invites cannot be removed from here; their button is hidden but still occupies
        // its space.
        if (currentFriend.getFriendInviteStatus().equalsIgnoreCase(DECLINED)){
            viewHolder.removeFriendButton.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.removeFriendButton.setVisibility(View.VISIBLE);
        }

        viewHolder.friendName.setText(currentFriend.getFriendName());
        viewHolder.friendInviteStatus.setText(currentFriend.getFriendInviteStatusMessage());
    }

    @Override
    public int getItemCount() {
        return mFriendList.size();
    }

    public interface OnItemClickListener{
        void onRemoveClicked(Friend friend, int position);
    }

    @Override
    public void onClick(View view) {
        // Only the remove button's id is handled; any other view passed here does nothing.
        switch (view.getId()) {
            case R.id.removeFriendButton:

                // Ignore clicks that follow the previous one too closely
                long now = System.currentTimeMillis();
                // One second must pass between handled taps, so a second tap 600 ms after the
                // first is dropped.
                if ( now - lastClickTime < ViewHolder.CLICK_TIME_INTERVAL ) {
                    return;
                }
                lastClickTime = now;

                // The button's parent is taken as the row view and the row's parent as the
                // RecyclerView, so the button must be a direct child of the row's root view.
                View parentView = (View) view.getParent();
                RecyclerView recyclerView = (RecyclerView) parentView.getParent();
                int selectedChildPosition = recyclerView.getChildLayoutPosition(parentView);

                // A listener must be supplied to the constructor, as it is called directly here.
                mOnItemClickListener.onRemoveClicked(mFriendList.get(selectedChildPosition), selectedChildPosition);

                break;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        /**
         * Minimum gap in milliseconds between two handled remove taps.
         */
        private static final long CLICK_TIME_INTERVAL = 1000;

        @Bind(R.id.friendPhoto)
        ImageView friendPhoto;
        @Bind(R.id.ring)
        View ring;
        @Bind(R.id.friendName)
        TradeGothicTextView friendName;
        @Bind(R.id.friendInviteStatus)
        TradeGothicTextView friendInviteStatus;
        @Bind(R.id.removeFriendButton)
        ImageView removeFriendButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the button, not the whole row, reports clicks to the adapter.
            removeFriendButton.setOnClickListener(FriendListRecyclerViewAdapter.this);
        }
    }
}
