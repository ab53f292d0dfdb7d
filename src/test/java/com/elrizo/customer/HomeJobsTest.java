/*
 * Robolectric tests that drive the customer home screen end to end against the stub server held by
 * the base class. Each test signs a user in, then calls home(), which builds the config screen,
 * builds the drawer activity from the intent it started, and waits until the pickup bar shows the
 * starting place and the ETA layout is visible. Helpers find views by their text and walk up to a
 * clickable parent, type into the address field a key at a time, pick suggestion rows, and play a
 * map drag as a touch down, a camera move and a touch up. Assertions check both what the screen
 * shows and what the server recorded for the customer, such as the favourites list. home must be
 * called before any helper that reads the home field.
 */
package com.elrizo.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrizo.customer.activity.ConfigScreenActivity;
import com.elrizo.customer.activity.ErrorMessageActivity;
import com.elrizo.customer.activity.LaunchBaseDrawerActivity;
import com.elrizo.customer.fragment.MainMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * The home screen's jobs, from the launcher for a signed-in user: the side menu and the
 * active-drive cards, picking pickup and drop, the car type with its ETA, and favourites.
 */
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: Robolectric's 320x470 dp leaves the booking buttons no room
public class HomeJobsTest extends AppTest {

    /**
     * Set by home() in each test; pickup(), etaShown(), type() and drag() all read state that
     * exists only after it, so calling them first fails.
     */
    private LaunchBaseDrawerActivity home;

    /** The home screen, reached from the launcher as the start reaches it, at Cubbon Park. */
    private void home() throws Exception {
        // The phone's location is set before the config screen is built, so the first pickup the
        // home screen looks up is at these coordinates.
        phoneAt(12.9763, 77.5929);
        Robolectric.buildActivity(ConfigScreenActivity.class).setup();
        // The config screen starts the home screen rather than showing it, so the started intent
        // is taken and the drawer activity is built from it, keeping any extras it carries.
        Intent next = nextStarted();
        home = Robolectric.buildActivity(LaunchBaseDrawerActivity.class, next).setup().get();
        // Both conditions are needed: the address can show before the ETA, which depends on the
        // pickup lookup having come back.
        waitFor(() -> text(home.getAddressSearchView(), R.id.tv_address_copy).contains("Cubbon Park") && etaShown());
        idle(1000);
    }

    /**
     * Reads the main address line of the pickup bar; when the pickup matches a saved favourite,
     * later tests expect it to hold the favourite's name, such as "Home", instead of the address.
     */
    private String pickup() {
        return ((TextView) home.getAddressSearchView().findViewById(R.id.tv_address)).getText().toString();
    }

    /**
     * Only visibility is checked, not content: the unserviceable-area test finds its message
     * inside this same layout.
     */
    private boolean etaShown() {
        return home.getEtaLayout().getVisibility() == View.VISIBLE;
    }

    /** Runs the main looper for the given time on its clock. */
    /** Taps the shown view under root whose text is text. */
    private static void tap(View root, String text) {
        // The assertion names the missing text, so a failed lookup reports which label was not on
        // screen.
        View view = find(root, text);
        assertNotNull("no " + text, view);
        // Labels are often plain text views inside a clickable row, so the loop climbs to the
        // nearest ancestor with a click listener; if none has one it stops at the top view, and
        // the click there has no handler to run.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Flattens a view to text: a TextView gives its own text, a group gives each child's text
     * followed by a space, and any other view gives nothing. For example, a row holding text views
     * "A" and "B" gives "A B ".
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i))).append(' ');
            }
        }
        return out.toString();
    }

    /**
     * Only rows currently attached to the list are searched, so a row scrolled out of view gives
     * null; matching is by substring and the first row that contains the name wins.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Opens the pick-address layout from a bar and types the text a key at a time. */
    private RecyclerView type(View bar, String typed) throws Exception {
        // The bar's search view opens the pick-address layout; the 1.5 s idle lets it open before
        // the field is looked up.
        bar.findViewById(R.id.view_search_bar).performClick();
        idle(1500);
        // The field is found on the activity, not inside the bar, so the pickup and drop bars
        // share one input field.
        EditText field = home.findViewById(R.id.destinationEditText);
        // Clearing first drops text left from an earlier search; with an empty string to type, the
        // field stays empty, which the favourites test uses to show saved places instead of
        // suggestions.
        field.setText("");
        // One append per character gives one text change per key, as typing would. "Kora" gives
        // four changes: "K", "Ko", "Kor", "Kora".
        for (char c : typed.toCharArray()) {
            field.append(String.valueOf(c));
        }
        // The list is returned at once, before any lookup has answered, so callers must wait for
        // its rows.
        return home.findViewById(R.id.autocompleteRecyclerView);
    }

    private void pick(RecyclerView suggestions, String name) throws Exception {
        // After the sleep the row is looked up again rather than reused, because the list may have
        // rebound its rows while the test waited.
        waitFor(() -> row(suggestions, name) != null);
        Thread.sleep(1000); // the list takes taps a second after it is made, by the wall clock
        row(suggestions, name).performClick();
    }

    /** A person's drag of the map that leaves target at the centre. */
    private static void drag(LatLng target) throws Exception {
        // The map fragment is a child of the main map fragment, so this overload works only once
        // that fragment exists, which is after home().
        drag((SupportMapFragment) MainMapFragment.getInstance().getChildFragmentManager().findFragmentById(R.id.map), target);
    }

    private static void drag(SupportMapFragment fragment, LatLng target) throws Exception {
        // A one-element array lets the async callback store the map; the wait holds the test until
        // the callback has run.
        GoogleMap[] map = new GoogleMap[1];
        fragment.getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        View touched = fragment.getView();
        // Both events share the same down time, which makes them one gesture: a touch down at
        // (100,100) before the camera move and a touch up at (300,300) after it surround the move
        // as a person's drag would.
        long down = SystemClock.uptimeMillis();
        touched.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
        map[0].dragTo(target);
        // The idle between the move and the lift lets camera-move callbacks run while the finger
        // is still down.
        idle(300);
        touched.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 300, 300, 0));
    }

    private static String shownMessage() throws Exception {
        // Messages are shown by starting the error-message activity, so the next started intent
        // must target it; if another activity was started instead, the assertion fails before the
        // "error_message" extra is read.
        Intent message = nextStarted();
        assertEquals(ErrorMessageActivity.class.getName(), message.getComponent().getClassName());
        return message.getStringExtra("error_message");
    }

    private static View dialog() throws Exception {
        // The latest dialog must also be showing, so a dialog dismissed earlier is not taken; the
        // custom content view comes from the dialog's shadow.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    @Test
    public void sideMenuOpensEachPage() throws Exception {
        signedInUser("9876510009", "Asha");
        home();
        // Each pair is a menu label and the simple class name of the fragment it should show;
        // "Book now" comes last so the loop ends back on the map page.
        String[][] pages = {{"My drives", "MyDrivesFragment"}, {"FastPay", "FastPayFragment"}, {"Fare chart", "FareChartFragment"}, {"Refer and earn", "ReferralFragment"},
                {"We care", "WeCareFragmentMain"}, {"About us", "AboutUsFragment"}, {"Book now", "MainMapFragment"}};
        for (String[] page : pages) {
            // The home action reopens the side menu before every tap, because picking a page
            // closes it.
            home.findViewById(R.id.action_home).performClick();
            idle(500);
            tap(home.getResideMenu(), page[0]);
            idle(1000);
            assertEquals(page[1], home.getVisibleFragment().getClass().getSimpleName());
        }
        home.findViewById(R.id.action_home).performClick();
        // The profile page is reached through the menu's profile header, not through a labelled
        // item.
        home.getResideMenu().getProfile_layout().performClick();
        idle(1000);
        assertEquals("ViewProfileFragment", home.getVisibleFragment().getClass().getSimpleName());
        home.findViewById(R.id.action_home).performClick();
        // Feedback opens a dialog rather than a page, so a showing dialog is asserted instead of a
        // fragment.
        tap(home.getResideMenu(), "Feedback");
        assertNotNull(dialog());
    }

    @Test
    public void activeDriveCardsShowAndFollowTheServer() throws Exception {
        int user = signedInUser("9876510008", "Asha").getUserId();
        // The pattern has no zero padding, so a time of hour 9 and minute 7 is written 9:7.
        String pickupAt = LocalDateTime.now().plusHours(2).format(DateTimeFormatter.ofPattern("d/M/yyyy H:m"));
        String booked = post("/app/book_driver/", "user_id=" + user + "&pickup_latitude=12.9763&pickup_longitude=77.5929"
                + "&drop_latitude=0&drop_longitude=0&service_type=classic&booking_type=round_trip&pickup_datetime=" + pickupAt
                + "&pickup_address=Cubbon Park&estimated_trip_hours=4&car_type=Manual - Sedan");
        // The regex pulls the booking id out of the raw JSON reply; if it does not match,
        // replaceAll returns the whole reply unchanged and that string is sent to the server as
        // the id.
        String id = booked.replaceAll(".*\"booking_id\":\"(\\d+)\".*", "$1");
        home();
        View panel = home.findViewById(R.id.sliding_layout);
        // A newly booked drive first shows its card in the pending state.
        waitFor(() -> text(panel).contains("Pending"));
        server.confirmBooking(id);
        // Advancing the main looper's clock by 31 s lets timed work posted by the app run; only
        // after that is the card expected to show the confirmed state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        waitFor(() -> text(panel).contains("Confirmed"));
        // The server takes the booking through driver assignment, trip start, trip end and cash
        // collection; after another 31 s the rate-drive fragment is expected, looked up by tag on
        // the platform fragment manager.
        server.assignDriver(id, "101");
        server.startTrip(id);
        server.endTrip(id);
        server.collectCash(id);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        waitFor(() -> home.getFragmentManager().findFragmentByTag("RateDrive") != null);
    }

    @Test
    public void pickPickupAndDropByAutocomplete() throws Exception {
        signedInUser("9876510001", "Asha");
        home();
        // Picking the suggestion replaces the pickup, and the ETA has to come back again for the
        // new place.
        pick(type(home.getAddressSearchView(), "Kora"), "Koramangala");
        waitFor(() -> pickup().contains("Koramangala") && etaShown());
        // The trip type is set to one way before the map pointer tap; the final screen text must
        // still show it after the drop is picked.
        tap(home.findViewById(R.id.tripTypeBar), "One Way");
        idle(600);
        home.findViewById(R.id.mapPointer).performClick();
        idle(600);
        // The drop is chosen through the destination bar with the same type-and-pick flow used for
        // the pickup.
        pick(type(home.getDestinationAddressSearchView(), "Indira"), "Indiranagar");
        waitFor(() -> home.getDestinationAddressSearchView().getAddress().contains("Indiranagar"));
        String shown = screen(home);
        assertTrue(shown.contains("One Way"));
        // The screen shows the long form of the picked suggestion, not the short row label.
        assertTrue(shown.contains("80 Feet Road, Koramangala, Bangalore"));
    }

    @Test
    public void draggingTheMapLooksUpTheAddressAtTheCentre() throws Exception {
        signedInUser("9876510002", "Asha");
        home();
        // The drag moves the centre to new coordinates; the pickup bar must then show the address
        // looked up there, and the ETA must come back for it.
        drag(new LatLng(12.9756, 77.6066));
        waitFor(() -> pickup().contains("MG Road"));
        waitFor(this::etaShown);
    }

    @Test
    public void anUnserviceablePickupHidesTheBooking() throws Exception {
        signedInUser("9876510003", "Asha");
        home();
        // These coordinates lie outside the served area: the ETA layout shows a not-served message
        // and the trip type bar is made invisible, which is not the same as gone.
        drag(new LatLng(13.0827, 80.2751));
        waitFor(() -> text(home.getEtaLayout()).contains("We are not in this area yet"));
        waitFor(() -> home.findViewById(R.id.tripTypeBar).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void anEmptyAutocompleteResultClearsTheSuggestions() throws Exception {
        signedInUser("9876510004", "Asha");
        home();
        RecyclerView suggestions = type(home.getAddressSearchView(), "K"); // one lookup: no older answer comes late
        waitFor(() -> row(suggestions, "Koramangala") != null);
        ((EditText) home.findViewById(R.id.destinationEditText)).append("q");
        waitFor(() -> suggestions.getAdapter().getItemCount() == 0);
        // The pickup is left as it was, because nothing was picked from the list.
        assertTrue(pickup().contains("Cubbon Park"));
    }

    @Test
    public void carTypeAsksTheEtaOfItsDrivers() throws Exception {
        signedInUser("9876510005", "Asha");
        home();
        pick(type(home.getAddressSearchView(), "Kora"), "Koramangala");
        // "2 min" is the ETA shown for the picked pickup before any car type is chosen.
        waitFor(() -> pickup().contains("Koramangala") && screen(home).contains("2 min"));
        home.findViewById(R.id.mapPointer).performClick();
        idle(1500);
        // Automatic is chosen in the drive details, then the booking goes through Book now and
        // Request driver, which shows the ETA dialog.
        tap(home.findViewById(R.id.selectDriveDetailsLayout), "Automatic");
        tap(home.findViewById(R.id.bookingButtonsView), "Book now");
        idle(1500);
        tap(home.findViewById(R.id.reviewDetailsView), "Request driver");
        View eta = dialog();
        // Only the driver of automatic cars, some 5 km away, is asked: not the manual one beside it.
        assertTrue(Integer.parseInt(((TextView) eta.findViewById(R.id.etaMinutes)).getText().toString()) > 10);
    }

    @Test
    public void favouriteSavedOnTheMapIsListedAndTheProfileAddsAndDeletes() throws Exception {
        String mobile = "9876510006";
        signedInUser(mobile, "Asha");
        home();
        // The favourite panel saves the current pickup; the message names the favourite slot it
        // was saved under.
        home.getAddressSearchView().findViewById(R.id.favLayout).performClick();
        idle(600);
        home.getAddressSearchView().findViewById(R.id.saveButton).performClick();
        assertEquals("Home is saved", shownMessage());
        // The server keeps the full address of the pickup as the first favourite.
        assertEquals("Cubbon Park, Kasturba Road, Bangalore", server.customer(mobile).favourites.get(0).get("address"));
        // Once saved, the pickup bar shows the favourite's name instead of its address.
        waitFor(() -> pickup().equals("Home"));
        idle(1000);
        // Typing nothing opens the pick layout with an empty field, so the saved favourites are
        // listed rather than suggestions.
        type(home.getAddressSearchView(), "");
        waitFor(() -> text(home.findViewById(R.id.favouritesRecyclerView)).contains("Cubbon Park"));

        // Back closes the pick layout before the profile is opened from the side menu.
        home.onBackPressed();
        idle(1000);
        home.findViewById(R.id.action_home).performClick();
        home.getResideMenu().getProfile_layout().performClick();
        // The profile's list and its adapter appear only after the profile loads, so both are
        // waited for before the count is read.
        waitFor(() -> home.findViewById(R.id.favouritesListView) != null
                && ((ListView) home.findViewById(R.id.favouritesListView)).getAdapter() != null);
        ListView favourites = home.findViewById(R.id.favouritesListView);
        assertEquals(2, favourites.getAdapter().getCount());
        home.findViewById(R.id.addFavouriteButton).performClick();
        idle(1000);
        // The add screen is a fragment found by tag, with its own map as a child fragment.
        Fragment add = home.getSupportFragmentManager().findFragmentByTag("PickAddressFragment");
        drag((SupportMapFragment) add.getChildFragmentManager().findFragmentById(R.id.mapFragment), new LatLng(12.9756, 77.6066));
        TextView picked = add.getView().findViewById(R.id.pickedAddressEditText);
        // The picked address field fills in from a lookup at the dragged centre, which runs
        // asynchronously.
        waitFor(() -> picked.getText().toString().startsWith("MG Road"));
        tap(add.getView(), "SAVE");
        waitFor(() -> server.customer(mobile).favourites.size() == 2);
        // The second favourite saved from the profile takes the name "Work".
        assertEquals("Work", server.customer(mobile).favourites.get(1).get("name"));
        // After saving, the add fragment is removed; the list is used only once it has gone.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("PickAddressFragment") == null);
        // Opening the first item and confirming delete in the toolbar and dialog removes the first
        // favourite, leaving "Work" at index 0.
        shadowOf(favourites).performItemClick(0);
        idle(1000);
        home.findViewById(R.id.toolbarDeleteButton).performClick();
        dialog().findViewById(R.id.deleteButtonTextView).performClick();
        waitFor(() -> server.customer(mobile).favourites.size() == 1);
        assertEquals("Work", server.customer(mobile).favourites.get(0).get("name"));
    }

    @Test
    public void aFavouriteOpenedOnceIsKeptWhenAnotherPlaceIsSaved() throws Exception {
        String mobile = "9876510011";
        int user = signedInUser(mobile, "Asha").getUserId();
        // A favourite of type 2 with an empty address id is added through REST before the home
        // screen opens, at the same coordinates as the phone.
        post("/profile/add-favorite/", "user_id=" + user + "&latitude=12.9763&longitude=77.5929&name=Gym"
                + "&address=Cubbon Park, Kasturba Road, Bangalore&address_type=2&address_id=");
        home();
        // Because the pickup matches the seeded favourite, the bar shows its name from the start.
        waitFor(() -> pickup().equals("Gym"));
        home.getAddressSearchView().findViewById(R.id.favLayout).performClick();
        idle(600);
        // The panel is opened and cancelled on the existing favourite before the map is moved.
        home.getAddressSearchView().findViewById(R.id.cancelButton).performClick();
        drag(new LatLng(12.9756, 77.6066));
        waitFor(() -> pickup().startsWith("MG Road"));
        home.getAddressSearchView().findViewById(R.id.favLayout).performClick();
        idle(600);
        // The place at the new centre is saved as "Other" while the earlier favourite stays as it
        // was.
        home.getAddressSearchView().findViewById(R.id.saveButton).performClick();
        assertEquals("Other is saved", shownMessage());
        assertEquals(2, server.customer(mobile).favourites.size());
        // The first favourite still holds its original address after the second save.
        assertEquals("Cubbon Park, Kasturba Road, Bangalore", server.customer(mobile).favourites.get(0).get("address"));
    }

    @Test
    public void aFavouriteIsSavedInTheProfileOnceTheMapIsReady() throws Exception {
        String mobile = "9876510012";
        signedInUser(mobile, "Asha");
        home();
        home.findViewById(R.id.action_home).performClick();
        home.getResideMenu().getProfile_layout().performClick();
        waitFor(() -> home.findViewById(R.id.addFavouriteButton) != null);
        home.findViewById(R.id.addFavouriteButton).performClick();
        // Running pending transactions makes the add fragment and its view exist at once, without
        // waiting on the looper.
        home.getSupportFragmentManager().executePendingTransactions();
        View add = home.getSupportFragmentManager().findFragmentByTag("PickAddressFragment").getView();
        tap(add, "SAVE"); // before the map is ready: nothing to save yet
        idle(1000);
        assertEquals(0, server.customer(mobile).favourites.size());
        // After a second of idle time the map is ready, and the same tap now saves one favourite.
        tap(add, "SAVE");
        waitFor(() -> server.customer(mobile).favourites.size() == 1);
    }

    @Test
    public void theFavouriteLimitStopsAnotherOtherPlace() throws Exception {
        String mobile = "9876510007";
        int user = signedInUser(mobile, "Asha").getUserId();
        // Five favourites are seeded with types 0 for Home, 1 for Work and 2 for the rest; for
        // example, "Gym" is stored with address "Gym Road" and type 2.
        for (String place : new String[]{"Home", "Work", "Gym", "Club", "Park"}) {
            post("/profile/add-favorite/", "user_id=" + user + "&latitude=12.97&longitude=77.6&name=" + place + "&address=" + place
                    + " Road&address_type=" + (place.equals("Home") ? 0 : place.equals("Work") ? 1 : 2) + "&address_id=");
        }
        home();
        home.getAddressSearchView().findViewById(R.id.favLayout).performClick();
        idle(600);
        // "Other" is picked in the panel before saving, with favourites already seeded for every
        // name in the loop.
        tap(home.getAddressSearchView(), "Other");
        home.getAddressSearchView().findViewById(R.id.saveButton).performClick();
        // Instead of saving, a dialog with an OK button appears, and the server still holds five
        // favourites.
        assertNotNull(dialog().findViewById(R.id.okButtonTextView));
        assertEquals(5, server.customer(mobile).favourites.size());
    }
}
