/*
 * Shows who a booking is shared with, built from the SharingWith entries and booking id passed in
 * as arguments. The header text and the empty-state layout follow the entry count. Each entry
 * becomes a Friend row, and a contact photo is looked up only when READ_CONTACTS is granted.
 * Tapping a row opens a confirm dialog; confirming calls the remove-friend API with the booking id
 * and phone number. On success the row is dropped and the header recomputed. Views must be bound
 * in onCreateView before onActivityCreated touches them.
 */
package com.elrizo.customer.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrizo.common.model.BaseApiResponseObject;
import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.activity.FriendListActivity;
import com.elrizo.customer.adapter.FriendListRecyclerViewAdapter;
import com.elrizo.customer.contactslibrary.Contact;
import com.elrizo.customer.contactslibrary.Contacts;
import com.elrizo.customer.contactslibrary.Query;
import com.elrizo.customer.model.rest.share.Friend;
import com.elrizo.customer.model.rest.share.SharingWith;
import com.elrizo.customer.view.RemoveFriendDialogView;
import com.elrizo.customer.view.TradeGothicTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FriendListFragment extends Fragment {
    /**
     * Matched in onRequestPermissionsResult to tell this contacts request apart from any other
     * request.
     */
    private static final int READ_CONTACT_PERMISSION_REQUEST_CODE = 76;

    @Bind(R.id.shareHeader)
    TradeGothicTextView mShareHeader;
    @Bind(R.id.friendRecyclerView)
    RecyclerView mFriendRecyclerView;
    @Bind(R.id.noFriendLayout)
    LinearLayout mNoFriendLayout;
    @Bind(R.id.fabAddFriends)
    ImageView fabAddFriends;

    /**
     * Entries read from the arguments, or an empty list when no arguments were given.
     */
    List<SharingWith> mSharingWithList;

    /**
     * Rows shown by the adapter; the same list object is passed to it and later shrunk in place on
     * removal.
     */
    private List<Friend> mFriendList;

    private FriendListRecyclerViewAdapter mFriendListRecyclerViewAdapter;

    /**
     * The dialog and view of the current remove prompt are kept in fields so the API callback can
     * dismiss or reset them.
     */
    private AlertDialog mDialog;
    private RemoveFriendDialogView mRemoveFriendDialogView;
    /**
     * Sent with every remove call; it stays null when the fragment has no arguments.
     */
    private String mBookingId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View fragmentView = inflater.inflate(R.layout.fragment_friend_list, container, false);
        // Fills the @Bind fields, which onActivityCreated and setShareHeader use right away.
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setupFriendList appends to this list, so it starts empty.
        mFriendList = new ArrayList<>();

        if (getArguments() != null) {
            mSharingWithList = getArguments().getParcelableArrayList("added_friend_list");
            mBookingId = getArguments().getString("booking_id");
        } else {
            mSharingWithList = new ArrayList<>();
        }

        // The header uses the count of entries from the arguments, before any rows are built.
        setShareHeader(mSharingWithList.size());

        // If the permission is already held, rows are built with photos at once; otherwise the
        // list waits for the permission result.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            setupFriendList(true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The user's answer arrives in onRequestPermissionsResult, which builds the list
            // either way.
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, READ_CONTACT_PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is empty when the permission request was interrupted
        if (requestCode == READ_CONTACT_PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Any other request code, or a denial, leads to rows without photos.
            setupFriendList(true);
        } else {
            setupFriendList(false);
        }
    }

    private void setupFriendList(boolean showPhoto) {
        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip
        // re-measuring.
        mFriendRecyclerView.setHasFixedSize(true);
        mFriendRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        for (SharingWith sharingWith : mSharingWithList) {
            String photoUri;
            if (showPhoto) {
                // Runs one contacts query per entry.
                photoUri = queryContactsWithSearch(sharingWith.getName(), sharingWith.getNumber());
            } else {
                photoUri = null;
            }
            String contactName;
            // An entry with a null or empty name is shown by its number instead.
            if (sharingWith.getName() != null && !sharingWith.getName().isEmpty()) {
                contactName = sharingWith.getName();
            } else {
                contactName = sharingWith.getNumber();
            }
            mFriendList.add(new Friend(photoUri, contactName, sharingWith.getInviteStatus(),
                    sharingWith.getInviteStatusMessage(), sharingWith.getNumber()));
        }

        // The adapter hands back the tapped friend and its position; both travel through the
        // dialog into the remove call.
        mFriendListRecyclerViewAdapter = new FriendListRecyclerViewAdapter(getActivity(), mFriendList, (friend, position) -> {
            showRemoveFriendDialog(friend, position);
        });
        mFriendRecyclerView.setAdapter(mFriendListRecyclerViewAdapter);
    }

    private void setShareHeader(int friendListSize) {
        // For example, 3 gives "Sharing with 3 friends", 1 gives "Sharing with 1 friend", and 0
        // gives "Sharing with no one" with the empty-state layout shown.
        if (friendListSize > 1) {
            mShareHeader.setText("Sharing with " + friendListSize + " friends");
            mNoFriendLayout.setVisibility(View.GONE);
        } else if (friendListSize == 1) {
            mShareHeader.setText("Sharing with " + friendListSize + " friend");
            mNoFriendLayout.setVisibility(View.GONE);
        } else {
            mShareHeader.setText("Sharing with no one");
            mNoFriendLayout.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    private String queryContactsWithSearch(String name, String phoneNumber) {
        String photoUri = null;
        // Without a phone number the query is skipped and null is returned.
        if (phoneNumber != null) {
            Query query = Contacts.getQuery();
            query.hasPhoneNumber();
            query.include(Contact.Field.DisplayName, Contact.Field.PhoneNumber,
                    Contact.Field.PhoneNormalizedNumber, Contact.Field.PhotoUri);
            // The query filters on the display name and on the normalized number; the first
            // contact found supplies the photo, and null is returned when none match.
            query.whereContains(Contact.Field.DisplayName, name);
            query.whereContains(Contact.Field.PhoneNormalizedNumber, phoneNumber);

            List<Contact> listContacts = query.find();

            if (!listContacts.isEmpty()) {
                photoUri = listContacts.get(0).getPhotoUri();
            }
        }
        return photoUri;
    }

    final void showRemoveFriendDialog(Friend selectedFriend, int position) {
        AlertDialog.Builder builder;
        // Uses the Material dialog theme on API 21 and later, and the device default light dialog
        // theme on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_NoActionBar_MinWidth);
        } else {
            builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        }

        // "Yes" starts the API call while the dialog stays open; only "No" or a successful removal
        // dismisses it.
        mRemoveFriendDialogView = new RemoveFriendDialogView(getActivity(), selectedFriend, new RemoveFriendDialogView.ActionListener() {
            @Override
            public void onYesSelected() {
                makeRemoveFriendApiCall(selectedFriend, position);
            }

            @Override
            public void onNoSelected() {
                mDialog.dismiss();
            }
        });

        builder.setView(mRemoveFriendDialogView);
        mDialog = builder.create();
        mDialog.show();
    }

    /**
     * Asks the server to drop this phone number from the booking. A status of "success", compared
     * without case, removes the friend locally. Any other status, or a network failure, keeps the
     * dialog open and resets its view.
     */
    private void makeRemoveFriendApiCall(final Friend friendToRemove, final int position) {

        AppController.restAdapter.getElriZoRestService().removeSingleFriend(mBookingId, friendToRemove.getFriendPhoneNumber(), new Callback<BaseApiResponseObject>() {


            @Override
            public void success(BaseApiResponseObject baseApiResponseObject, Response response) {
                if (baseApiResponseObject.getStatus().toString().equalsIgnoreCase("success")) {
                    if (mDialog != null) {
                        // The adapter position is used as an index into the app-wide contacts
                        // list, which therefore has to line up with the rows here.
                        AppController.getInstance().getContactsList().remove(position);
                        // The row is removed by object rather than by index.
                        mFriendList.remove(friendToRemove);
                        mFriendListRecyclerViewAdapter.notifyDataSetChanged();
                        // Recomputed from the remaining rows, so removing the last friend shows
                        // the empty-state layout.
                        setShareHeader(mFriendList.size());
                        mDialog.dismiss();
                    }
                } else {
                    if (mRemoveFriendDialogView != null) {
                        mRemoveFriendDialogView.resetDialogStatus();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (mRemoveFriendDialogView != null) {
                    mRemoveFriendDialogView.resetDialogStatus();
                }
            }
        });
    }

    /**
     * Also triggered by the debounced button click; it hands off to the FriendListActivity
     * instance.
     */
    @OnClick(R.id.fabAddFriends)
    public void openContactsPage() {
        FriendListActivity.getInstance().openContactsPage();
    }
}
