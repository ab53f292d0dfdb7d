package com.elrizo.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrizo.customer.activity.AddFriendsActivity;
import com.elrizo.customer.activity.ConfigScreenActivity;
import com.elrizo.customer.activity.LaunchBaseDrawerActivity;
import com.elrizo.customer.activity.ReviewActivity;
import com.elrizo.customer.fragment.MyDrivePastFragment;
import com.elrizo.customer.model.User;
import com.elrizo.customer.util.ResideMenu;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

import stubserver.ElriZoServer;

/** Sharing a booking with friends from the phone's contacts (J10), repeating a past drive (J20). */
@Config(qualifiers = "w411dp-h891dp")
public class RepeatAndFriendsJobsTest extends AppTest {

    /** The phone's contacts: name and number rows, as the contacts provider gives them. */
    static final List<String[]> CONTACTS = new ArrayList<>();

    public static class PhoneBook extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(projection); // contact id, name, photo, number, normalized number
            for (int i = 0; i < CONTACTS.size(); i++) {
                String[] c = CONTACTS.get(i);
                rows.addRow(new Object[] {i + 1, c[0], null, c[1], "+91" + c[1]});
            }
            return rows;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void framesWithTheClock() {
        ShadowChoreographer.setPaused(true);
        CONTACTS.clear();
        ProviderInfo info = new ProviderInfo();
        info.authority = ContactsContract.AUTHORITY;
        Robolectric.buildContentProvider(PhoneBook.class).create(info);
    }

    static void idle(long ms) throws Exception {
        long end = SystemClock.uptimeMillis() + ms;
        waitFor(() -> SystemClock.uptimeMillis() >= end);
    }

    static LaunchBaseDrawerActivity home() throws Exception {
        phoneAt(12.9763, 77.5929);
        Robolectric.buildActivity(ConfigScreenActivity.class).setup();
        LaunchBaseDrawerActivity home = Robolectric.buildActivity(LaunchBaseDrawerActivity.class, nextStarted()).setup().get();
        waitFor(() -> home.getEtaLayout().getVisibility() == View.VISIBLE);
        idle(1000);
        return home;
    }

    /** Picks Share on the service bar (its third place): the app opens the friends screen. */
    static AddFriendsActivity shareService(LaunchBaseDrawerActivity home) throws Exception {
        View bar = home.findViewById(R.id.psb_hor);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() * 5 / 6f, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth() * 5 / 6f, 10, 0));
        idle(600);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        AddFriendsActivity add = Robolectric.buildActivity(AddFriendsActivity.class, nextStarted()).setup().get();
        idle(1000);
        return add;
    }

    static void tapContact(AddFriendsActivity add, int position) {
        ListView contacts = add.findViewById(R.id.contactListView);
        shadowOf(contacts).populateItems();
        contacts.getChildAt(position).findViewById(R.id.selected_image).performClick();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void tap(View root, String label) {
        View v = TrackBookingJobsTest.find(root, label);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    @Test
    public void friendsFromContactsAndATypedNumberGoWithTheBooking() throws Exception {
        User user = signedInUser("9876513001", "Nila");
        CONTACTS.add(new String[] {"Anu", "9811111111"});
        CONTACTS.add(new String[] {"Bala", "9822222222"});
        LaunchBaseDrawerActivity home = home();
        AddFriendsActivity add = shareService(home);
        assertTrue(screen(add).contains("Bala"));
        tapContact(add, 0);
        tapContact(add, 1);
        ((EditText) add.findViewById(R.id.bottomEditMobileNumber)).setText("9833333333");
        add.findViewById(R.id.bottomNumberNotifyImage).performClick();
        assertEquals("3 FRIENDS", text(add.getWindow().getDecorView(), R.id.toolbarTitle));
        add.findViewById(R.id.doneButton).performClick();
        assertTrue(add.isFinishing());

        assertEquals("3", text(home.getShareFab(), R.id.friendCount));
        home.findViewById(R.id.mapPointer).performClick();
        idle(1500);
        tap(home.findViewById(R.id.bookingButtonsView), "Book now");
        idle(1500);
        tap(home.findViewById(R.id.reviewDetailsView), "Request driver");
        ElriZoServer.Booking booked = shownBooking();
        assertEquals("share", booked.service);
        assertEquals(3, booked.friends.size());
        assertEquals("9822222222", booked.friends.get(1).get("number"));
        assertEquals("9833333333", booked.friends.get(2).get("number"));
    }

    /** The booking the app shows first on its active cards, once it has one. */
    static ElriZoServer.Booking shownBooking() throws Exception {
        waitFor(() -> AppController.getInstance().getActiveCardsResponse() != null
                && !AppController.getInstance().getActiveCardsResponse().getBookings().isEmpty());
        return server.booking(AppController.getInstance().getActiveCardsResponse().getBookings().get(0).getBookingId());
    }
}
