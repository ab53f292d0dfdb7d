/*
 * Checks the app's logic helpers against fixed JSON parsed with Gson. The areas covered are
 * preference storage through AppController and AppPreferences, favourite-address lookups and
 * limits in DataUtil, booking-type and pickup-offset lookups, recent locations, pickup-time
 * formatting and windows in CalendarUtil and StringUtil, usage-slider positions in NumberUtil, and
 * Pacman's call-group completion. Most address tests share the FAVOURITES user config, which
 * place() builds. Time-based tests read the clock before and after each call, so their assertions
 * hold whatever moment they run at.
 */
package com.elrizo.customer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elrizo.customer.AppController;
import com.elrizo.customer.AppTest;
import com.elrizo.customer.model.AcceptableDates;
import com.elrizo.customer.model.BookingDateTime;
import com.elrizo.customer.model.Favourite;
import com.elrizo.customer.model.RecentLocation;
import com.elrizo.customer.model.rest.booking.Booking;
import com.elrizo.customer.model.rest.config.AppConfigResponse;
import com.elrizo.customer.model.rest.config.UserConfigResponse;
import com.elrizo.customer.model.rest.location.NearestDriverResponse;
import com.elrizo.customer.util.pacman.CallGroup;
import com.elrizo.customer.util.pacman.Pacman;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Rules that jobs rest on in the app's own logic classes. */
public class LogicRulesTest extends AppTest {
    /**
     * One Gson instance parses every JSON fixture in these tests.
     */
    private static final Gson GSON = new Gson();
    /**
     * Milliseconds per minute, used to turn minute offsets into clock bounds.
     */
    private static final long MINUTE = 60000L;

    private static UserConfigResponse userConfig(String json) {
        return GSON.fromJson(json, UserConfigResponse.class);
    }

    /**
     * Builds one saved-place JSON object. A null name becomes a JSON null, and a null latitude
     * leaves out both coordinates; when a latitude is given, the longitude is always "77.6". For
     * example, place("Club", "1 Hill Street", 10, null) gives {"name":"Club","address":"1 Hill
     * Street","address_id":10}. Values are pasted in without escaping.
     */
    private static String place(String name, String address, int id, String latitude) {
        return "{\"name\":" + (name == null ? "null" : "\"" + name + "\"") + ",\"address\":\"" + address
                + "\",\"address_id\":" + id + (latitude == null ? "" : ",\"latitude\":\"" + latitude + "\",\"longitude\":\"77.6\"") + "}";
    }

    /** Home saved, work without an address, three others: one without a name, one without a position. */
    private static final UserConfigResponse FAVOURITES = userConfig("{\"du_credits\":\"150.5\",\"favourite_locations\":{"
            + "\"home\":" + place("Home", "12 Palm Road", 7, "12.97") + ",\"work\":{\"address_id\":8},\"others\":["
            + place("Gym", "5 Lake View", 9, "12.9") + "," + place("Club", "1 Hill Street", 10, null) + ","
            + place(null, "2 Park Avenue", 11, "12.8") + "]}}");

    @Test
    public void preferencesKeepConfigBookingAndSignInAcrossInstancesUntilCleared() {
        AppController app = AppController.getInstance();
        app.setUserConfigResponse(userConfig("{\"du_credits\":\"120\"}"));
        app.setBooking(GSON.fromJson("{\"status\":\"success\"}", Booking.class));
        new AppPreferences(app).saveloginstatus(true);

        // A new AppPreferences on the same app still sees the credits set through AppController,
        // so the values go through storage and not through one instance's fields.
        AppPreferences next = new AppPreferences(app);
        assertEquals("120", next.getUserConfig().getDuCredits());
        assertNotNull(app.getBooking());
        assertTrue(next.getloginstatus());

        // Clearing the booking removes only the stored booking; the user config stays.
        app.setBooking(null);
        assertNull(new AppPreferences(app).getBookingPref());
        assertNotNull(app.getUserConfigResponse());

        // clear() on one instance is seen by a later one: sign-in reads false and the user config
        // reads null.
        next.clear();
        AppPreferences signedOut = new AppPreferences(app);
        assertFalse(signedOut.getloginstatus());
        assertNull(signedOut.getUserConfig());
    }

    @Test
    public void savedAddressesMatchIgnoringCaseAndShowTheirLabel() {
        // Addresses match whatever their case, for home and for others alike.
        assertTrue(DataUtil.isFavouriteAddressPresent(FAVOURITES, "12 PALM ROAD"));
        assertEquals("Home", DataUtil.getAddressType(FAVOURITES, "12 palm road"));
        assertEquals("Gym", DataUtil.getAddressType(FAVOURITES, "5 LAKE VIEW"));
        // The unnamed "other" place is found, but its label is the empty string.
        assertEquals("", DataUtil.getAddressType(FAVOURITES, "2 Park Avenue"));
        assertFalse(DataUtil.isFavouriteAddressPresent(FAVOURITES, "3 Unknown Lane"));

        // The numeric address_id 10 in the JSON is read back as the string "10".
        assertEquals("10", DataUtil.getFavouriteAddress(FAVOURITES, "1 hill street").getAddressId());
        assertEquals(DataUtil.TYPE_OTHER, DataUtil.getFavouriteAddress(FAVOURITES, "1 hill street").getAddressType());
    }

    @Test
    public void homeOrWorkWithoutAnAddressIsNotSavedAndOnlyOthersCountTowardsTheLimit() {
        assertTrue(DataUtil.isAddressTypeAdded(FAVOURITES, DataUtil.TYPE_HOME).isPresent());
        // Home has an address, so it counts as added, with id "7".
        assertEquals("7", DataUtil.isAddressTypeAdded(FAVOURITES, DataUtil.TYPE_HOME).getAddressId());
        // Work holds only an address_id, so it does not count as added.
        assertFalse(DataUtil.isAddressTypeAdded(FAVOURITES, DataUtil.TYPE_WORK).isPresent());
        assertFalse(DataUtil.isWorkAdded(FAVOURITES));
        // Three others with addresses reach the limit, even though one lacks a name and another a
        // position.
        assertTrue(DataUtil.isFavouriteLimitReached(FAVOURITES));

        UserConfigResponse twoSaved = userConfig("{\"favourite_locations\":{\"others\":[" + place("Gym", "5 Lake View", 9, "1")
                + "," + place("Club", "1 Hill Street", 10, "1") + ",{\"name\":\"Draft\",\"address_id\":12}]}}");
        // Two others with addresses plus a Draft that has no address do not reach the limit, so an
        // entry without an address is not counted.
        assertFalse(DataUtil.isFavouriteLimitReached(twoSaved));
    }

    @Test
    public void destinationPickerListsHomeWorkThenOthersThatHaveAPosition() {
        List<Favourite> favourites = DataUtil.getFavouritesFromUserConfig(FAVOURITES);
        // The list holds home, Gym and the unnamed Park Avenue place. Work (no address) and Club
        // (no position) are left out.
        assertEquals(3, favourites.size());
        assertEquals("home", favourites.get(0).getAddressType());
        assertEquals(new LatLng(12.97, 77.6), favourites.get(0).getLatLng());
        assertEquals("Gym", favourites.get(1).getAddressName());
        assertEquals("other", favourites.get(2).getAddressType());
        assertEquals("2 Park Avenue", favourites.get(2).getAddress());
    }

    @Test
    public void duMoneyBalanceIsReadFromTheUserConfigAndMissingCountsAsNone() {
        // The balance is the string "150.5" parsed as a number; a null config gives 0.
        assertEquals(150.5, DataUtil.getDuWalletBalance(FAVOURITES), 0);
        assertEquals(0, DataUtil.getDuWalletBalance(null), 0);
    }

    @Test
    public void bookingTypeIsFoundBySlugsAndItsPickupOffsetFallsBackToTheReplys() {
        NearestDriverResponse reply = GSON.fromJson("{\"pickup_offset_minutes\":45,\"service_types\":["
                + "{\"slug\":\"elite\",\"booking_types\":[{\"slug\":\"one_way_trip\",\"pickup_offset_minutes\":90}]},"
                + "{\"slug\":\"classic\",\"booking_types\":[{\"slug\":\"one_way_trip\",\"pickup_offset_minutes\":30},"
                + "{\"slug\":\"round_trip\",\"current_eta\":12}]}]}", NearestDriverResponse.class);
        // Slugs match whatever their case: "CLASSIC" / "Round_Trip" finds classic's round_trip
        // entry, with current_eta 12.
        assertEquals(12L, (long) DataUtil.getBookingTypeDetailsFromTripType(reply, "CLASSIC", "Round_Trip").getCurrentEta());
        // A booking type that classic does not list gives null.
        assertNull(DataUtil.getBookingTypeDetailsFromTripType(reply, "classic", "outstation"));

        // Classic's own one_way_trip offset of 30 is used and elite's 90 is not, so the service
        // type is matched before the booking type.
        assertEquals(30, DataUtil.getPickupOffsetTimeFromTripType(reply, "classic", "one_way_trip"));
        // Classic's round_trip has no offset of its own, so the reply-level 45 is used.
        assertEquals(45, DataUtil.getPickupOffsetTimeFromTripType(reply, "classic", "round_trip"));
        // A null reply gives 0 rather than failing.
        assertEquals(0, DataUtil.getPickupOffsetTimeFromTripType(null, "classic", "round_trip"));
    }

    @Test
    public void recentPickupsAreKeptOnTheDeviceInOrder() {
        AppController app = AppController.getInstance();
        // Before anything is saved, the result is an empty list, not null.
        assertTrue(DataUtil.getRecentLocations(app).isEmpty());
        DataUtil.saveRecentLocations(app, Arrays.asList(new RecentLocation("12 Palm Road", "Indiranagar", new LatLng(12.97, 77.64)),
                new RecentLocation("5 Lake View", "Ulsoor", new LatLng(12.98, 77.62))));
        // Both entries come back in the order they were saved, with their positions intact.
        List<RecentLocation> kept = DataUtil.getRecentLocations(app);
        assertEquals(2, kept.size());
        assertEquals("12 Palm Road", kept.get(0).getAddress());
        assertEquals(new LatLng(12.98, 77.62), kept.get(1).getLatLng());
    }

    @Test
    public void pickupTimesAreSentInTheFormTheBookingRequestReads() throws Exception {
        // Reading the clock before and after the call bounds "now", so the assertions allow for
        // time passing during the call.
        long before = System.currentTimeMillis();
        BookingDateTime later = CalendarUtil.getDefaultBookingDateTime(30, true);
        long after = System.currentTimeMillis();

        // getDateTime() holds forms like "5-Mar-2017 9:45 PM", parsed here in the US locale so
        // month names are English.
        Date laterTime = new SimpleDateFormat("d-MMM-yyyy h:mm a", Locale.US).parse(later.getDateTime());
        Calendar laterCalendar = Calendar.getInstance();
        laterCalendar.setTime(laterTime);
        // a booking for later starts at the next quarter hour strictly after now plus the offset
        assertEquals(0, laterCalendar.get(Calendar.MINUTE) % 15);
        // Worked case: if now is 10:07 and the offset is 30, now plus the offset is 10:37 and the
        // pickup is 10:45. At exactly 10:45 it moves on to 11:00, which is why the upper bound is
        // 45 minutes.
        assertTrue(laterTime.getTime() > before + 30 * MINUTE);
        assertTrue(laterTime.getTime() <= after + 45 * MINUTE);
        // the booking request parses the server form, MainMapFragment's "dd/MM/yyyy HH:mm"
        assertEquals(laterTime, new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(StringUtil.getServerReadyDateTime(later.getDateTime())));
    }

    @Test
    public void pickupTimeShowsItsDayAndTime() {
        Calendar day = Calendar.getInstance();
        // Calendar.set with five fields leaves the seconds as they were, which the display does
        // not show; 21:30 must appear as 9:30 PM.
        day.set(2017, Calendar.MARCH, 5, 21, 30);
        // The round trip's fare-estimate callback shortens this at its last ", ".
        assertEquals("5 Mar 2017, 9:30 PM", CalendarUtil.getDisplayDateTime(day));
    }

    @Test
    public void acceptableWindowIsTheEtaGiveOrTakeTheRangeAndPickLaterStartsAfterTheOffset() {
        long before = System.currentTimeMillis();
        // An ETA of 20 with a range of 5 gives a window of 15 to 25 minutes from now, and the
        // pick-later minimum is 60 minutes. Null inputs put the lower end at now.
        AcceptableDates dates = CalendarUtil.getAcceptableDates(20L, 5, 60L);
        AcceptableDates missing = CalendarUtil.getAcceptableDates(null, null, null);
        long after = System.currentTimeMillis();
        assertMinutesFromNow(15, dates.getLowerAcceptableDate(), before, after);
        assertMinutesFromNow(25, dates.getHigherAcceptableDate(), before, after);
        assertMinutesFromNow(60, dates.getMinimumDateForPickLater(), before, after);
        assertMinutesFromNow(0, missing.getLowerAcceptableDate(), before, after);
    }

    /**
     * Passes if the date lies in the span between the earliest and latest possible "now" moved
     * forward by the given minutes.
     */
    private static void assertMinutesFromNow(long minutes, Calendar date, long before, long after) {
        long time = date.getTimeInMillis();
        assertTrue(time >= before + minutes * MINUTE && time <= after + minutes * MINUTE);
    }

    @Test
    public void serverUsageLandsOnTheSliderValueThatIsBooked() {
        // Sets the round-trip usage lower limit to 1, the first value on the slider below.
        AppController.getInstance().setAppConfigResponse(GSON.fromJson("{\"round_trip_usage_lower_limit\":1}", AppConfigResponse.class));
        // ReviewDetailsView's slider for limits 1 and 4 shows the usage MainMapFragment books
        List<Double> slider = Arrays.asList(1.0, 1.5, 2.0, 2.5, 3.0, 3.5, 4.0);
        // The usage string that gets booked for 2 hours 40 minutes, parsed to a number.
        double booked = Double.parseDouble(StringUtil.getEstimatedUsageTimeFromServerMetrics(2, 40));
        assertEquals(NumberUtil.getUsageSliderPositionFromEstimate(booked, slider), NumberUtil.getUsageSliderPositionFromEstimate(2, 40));
        // On the slider 1.0 to 4.0 in half steps, 2 h 40 is expected at index 3 (2.5) and 2 h 0 at
        // index 2 (2.0). 20 minutes, below the lower limit, is expected at index 0, and 3.2 at
        // index 4 (3.0).
        assertEquals(3, NumberUtil.getUsageSliderPositionFromEstimate(2, 40));
        assertEquals(2, NumberUtil.getUsageSliderPositionFromEstimate(2, 0));
        assertEquals(0, NumberUtil.getUsageSliderPositionFromEstimate(0, 20));
        assertEquals(4, NumberUtil.getUsageSliderPositionFromEstimate(3.2, slider));
    }

    @Test
    public void startupCallGroupsCompleteOnceAfterTheFollowUpCall() {
        // A one-element array, because the lambda cannot assign a local variable but can change an
        // array slot.
        int[] completed = {0};
        // ConfigScreenActivity's groups: app config, user config (+ active cards), location and nearest driver
        Pacman.initialize(Arrays.asList(new CallGroup(19864L, 1), new CallGroup(19720L, 1), new CallGroup(16992L, 2)),
                () -> completed[0]++);
        Pacman.postCallGroupUpdate(19864L);
        Pacman.postCallGroupUpdate(19720L, 1);
        Pacman.postCallGroupUpdate(16992L);
        Pacman.postCallGroupUpdate(16992L);
        // Group 16992 had its two updates and 19864 its one, but the two-argument update for 19720
        // has not finished that group, so nothing has completed.
        assertEquals(0, completed[0]);
        Pacman.postCallGroupUpdate(19720L);
        // The plain update for 19720 finishes the last open group, and the callback runs.
        assertEquals(1, completed[0]);
        Pacman.postCallGroupUpdate(19720L);
        // An update after completion does not run the callback again.
        assertEquals(1, completed[0]);
    }
}
