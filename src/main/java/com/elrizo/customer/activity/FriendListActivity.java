/*
 * Shows the friends a booking is shared with. onCreate forwards the friend list and booking id
 * from the intent to a FriendListFragment, added only on a fresh start. The close icon and the
 * back key both lead to the booking states screen for the same booking. openContactsPage leads to
 * AddFriendsActivity, and each of these paths finishes this activity with the slide-out
 * transition.
 */
package com.elrizo.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.fragment.FriendListFragment;
import com.elrizo.customer.model.rest.share.SharingWith;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class FriendListActivity extends Activity  {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Holds the last created instance. It is replaced on each onCreate and cleared when that instance is destroyed.
     */
    private static FriendListActivity friendListActivity;

    public static FriendListActivity getInstance() {return friendListActivity;}
    /**
     * Taken from the intent and passed on to the fragment and to every screen this activity opens.
     */
    String bookingId="" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_list);
        ButterKnife.bind(this);

        friendListActivity = this;
        TextView closeIcon = (TextView) mToolbar.findViewById(R.id.toolbarBackButton);

        ArrayList<SharingWith> contactSharingWithArrayList;

        if (getIntent() != null) {
            // If either extra is absent, the fragment receives null for it.
            contactSharingWithArrayList = getIntent().getParcelableArrayListExtra("added_friend_list");
            bookingId = getIntent().getStringExtra("booking_id");
        }
        else{
            contactSharingWithArrayList = new ArrayList<>();
            bookingId="";
        }

        FriendListFragment friendListFragment = new FriendListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("added_friend_list",contactSharingWithArrayList);
        bundle.putString("booking_id",bookingId);
        friendListFragment.setArguments(bundle);
        // Only on a fresh start, so the fragment restored after a configuration change is not
        // duplicated.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.fragmentContainer, friendListFragment).commit();
        }

        // Clicks within 500 ms of the first are dropped, so a double tap opens the booking page
        // once.
        RxView.clicks(closeIcon)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(click -> {
                    openBookingDetailsPage();
                });
    }

    /**
     * The contact picker is told it came from this list and gets the booking id. This screen then
     * finishes so it is not left beneath the picker.
     */
    public void openContactsPage()
    {
        Intent contactsPage = new Intent(this, AddFriendsActivity.class);
        contactsPage.putExtra("from_friends_list", true);
        contactsPage.putExtra("booking_id", bookingId);
        startActivity(contactsPage);
        finish();
        overridePendingTransition(R.anim.anim_nothing,R.anim.slide_out);

    }

    @Override
    protected void onDestroy() {
        // Cleared only if still pointing at this instance, so a newer instance's reference
        // survives an older one's destruction.
        if (friendListActivity == this) {
            friendListActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        openBookingDetailsPage();
        super.onBackPressed();
    }

    public void openBookingDetailsPage()
    {
    Intent bookingPage = new Intent(this, BookingStatesActivity.class);
    // The booking id goes under the key "bookingId", unlike the "booking_id" key used for the
    // fragment and the contact picker.
    bookingPage.putExtra("bookingId", bookingId);
    bookingPage.putExtra("from", true);
    startActivity(bookingPage);
    finish();
    overridePendingTransition(R.anim.anim_nothing,R.anim.slide_out);

    }
}
