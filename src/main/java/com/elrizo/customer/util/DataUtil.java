package com.elrizo.customer.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrizo.customer.model.Favourite;
import com.elrizo.customer.model.RecentLocation;
import com.elrizo.customer.model.RepeatBooking;
import com.elrizo.customer.model.rest.booking.FareDetail;
import com.elrizo.customer.model.rest.booking.Item;
import com.elrizo.customer.model.rest.booking.Receipt;
import com.elrizo.customer.model.rest.config.BookingType;
import com.elrizo.customer.model.rest.config.FavouriteLocations;
import com.elrizo.customer.model.rest.config.ServiceType;
import com.elrizo.customer.model.rest.config.UserConfigResponse;
import com.elrizo.customer.model.rest.favouriteaddress.FavouriteAddress;
import com.elrizo.customer.model.rest.favouriteaddress.FavouriteAddressType;
import com.elrizo.customer.model.rest.favouriteaddress.Other;
import com.elrizo.customer.model.rest.history.historyrides.Booking;
import com.elrizo.customer.model.rest.location.NearestDriverResponse;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads of the stored configs and replies that several screens share, and their conversions to
 * the app's own models.
 *
 * Favourites: the user config holds a home, a work and any number of other places. A place counts
 * as saved when it has an address; addresses match ignoring case. Types are 0 home, 1 work,
 * 2 other, as in AddressSearchView.
 */
public class DataUtil {
    public static final int TYPE_HOME = 0;
    public static final int TYPE_WORK = 1;
    public static final int TYPE_OTHER = 2;
    /**
     * Other places a user may keep besides home and work.
     */
    public static final int MAX_OTHER_FAVOURITES = 3;

    private static final String RECENT_LOCATIONS_FILE = "recent_locations";
    private static final String RECENT_LOCATIONS = "recent_locations";

    private static FavouriteLocations favourites(UserConfigResponse userConfig) {
        return userConfig != null ? userConfig.getFavouriteLocations() : null;
    }

    private static boolean isSaved(Other place) {
        return place != null && place.getAddress() != null;
    }

    private static List<Other> others(UserConfigResponse userConfig) {
        FavouriteLocations favouriteLocations = favourites(userConfig);
        return favouriteLocations != null && favouriteLocations.getOthers() != null
                ? favouriteLocations.getOthers() : Collections.<Other>emptyList();
    }

    /**
     * The saved place of the given type (home or work), or null; other places have no single one.
     */
    private static Other placeOfType(UserConfigResponse userConfig, int addressType) {
        FavouriteLocations favouriteLocations = favourites(userConfig);
        if (favouriteLocations == null) {
            return null;
        }
        Other place = addressType == TYPE_HOME ? favouriteLocations.getHome()
                : addressType == TYPE_WORK ? favouriteLocations.getWork() : null;
        return isSaved(place) ? place : null;
    }

    /**
     * The type of the saved place with this address: home, then work, then the others are tried.
     * -1 when none has it.
     */
    private static int typeOfAddress(UserConfigResponse userConfig, String address) {
        for (int type : new int[]{TYPE_HOME, TYPE_WORK}) {
            Other place = placeOfType(userConfig, type);
            if (place != null && place.getAddress().equalsIgnoreCase(address)) {
                return type;
            }
        }
        return otherWithAddress(userConfig, address) != null ? TYPE_OTHER : -1;
    }

    private static Other otherWithAddress(UserConfigResponse userConfig, String address) {
        for (Other other : others(userConfig)) {
            if (isSaved(other) && other.getAddress().equalsIgnoreCase(address)) {
                return other;
            }
        }
        return null;
    }

    public static boolean isFavouriteAddressPresent(UserConfigResponse userConfig, String address) {
        return typeOfAddress(userConfig, address) >= 0;
    }

    /**
     * The label shown instead of a saved address: "Home", "Work" or the other place's name; "" when
     * the address is not saved or its place has no name.
     */
    public static String getAddressType(UserConfigResponse userConfig, String address) {
        switch (typeOfAddress(userConfig, address)) {
            case TYPE_HOME:
                return "Home";
            case TYPE_WORK:
                return "Work";
            case TYPE_OTHER:
                String name = otherWithAddress(userConfig, address).getName();
                return name != null ? name : "";
            default:
                return "";
        }
    }

    /**
     * Type and id of the saved place with this address, or null when it is not saved.
     */
    public static FavouriteAddress getFavouriteAddress(UserConfigResponse userConfig, String address) {
        int type = typeOfAddress(userConfig, address);
        if (type < 0) {
            return null;
        }
        Other place = type == TYPE_OTHER ? otherWithAddress(userConfig, address) : placeOfType(userConfig, type);
        return new FavouriteAddress(type, idOf(place));
    }

    /**
     * Whether a home or work place is saved, and its id.
     */
    public static FavouriteAddressType isAddressTypeAdded(UserConfigResponse userConfig, int addressType) {
        Other place = placeOfType(userConfig, addressType);
        return place != null ? new FavouriteAddressType(true, idOf(place))
                : new FavouriteAddressType(false, null);
    }

    private static String idOf(Other place) {
        return place.getAddressId() != null ? String.valueOf(place.getAddressId()) : null;
    }

    public static boolean isHomeAdded(UserConfigResponse userConfig) {
        return placeOfType(userConfig, TYPE_HOME) != null;
    }

    public static boolean isWorkAdded(UserConfigResponse userConfig) {
        return placeOfType(userConfig, TYPE_WORK) != null;
    }

    /**
     * True once MAX_OTHER_FAVOURITES other places are saved; home and work don't count.
     */
    public static boolean isFavouriteLimitReached(UserConfigResponse userConfig) {
        int saved = 0;
        for (Other other : others(userConfig)) {
            if (isSaved(other)) {
                saved++;
            }
        }
        return saved >= MAX_OTHER_FAVOURITES;
    }

    /**
     * The saved places for the destination picker: home, work, then the others, each with a
     * readable position. Their type is "home", "work" or "other".
     */
    public static List<Favourite> getFavouritesFromUserConfig(UserConfigResponse userConfig) {
        List<Favourite> favourites = new ArrayList<>();
        addFavourite(favourites, placeOfType(userConfig, TYPE_HOME), "Home", "home");
        addFavourite(favourites, placeOfType(userConfig, TYPE_WORK), "Work", "work");
        for (Other other : others(userConfig)) {
            if (isSaved(other)) {
                addFavourite(favourites, other, other.getName(), "other");
            }
        }
        return favourites;
    }

    private static void addFavourite(List<Favourite> favourites, Other place, String name, String type) {
        if (place == null) {
            return;
        }
        try {
            LatLng latLng = new LatLng(Double.parseDouble(place.getLatitude()), Double.parseDouble(place.getLongitude()));
            favourites.add(new Favourite(name, type, place.getAddress(), null, latLng));
        } catch (NullPointerException | NumberFormatException e) {
            // a place without a readable position can't be picked
        }
    }

    /**
     * DU money balance of the user; 0 when the config or its credits are missing or unreadable.
     */
    public static double getDuWalletBalance(UserConfigResponse userConfig) {
        try {
            return Double.parseDouble(userConfig.getDuCredits());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The booking type (trip type) offered under the service type, both matched by slug ignoring
     * case; null when either is not offered.
     */
    public static BookingType getBookingTypeDetailsFromTripType(NearestDriverResponse nearestDriverResponse, String serviceType, String tripType) {
        if (nearestDriverResponse == null || nearestDriverResponse.getServiceTypes() == null) {
            return null;
        }
        for (ServiceType service : nearestDriverResponse.getServiceTypes()) {
            if (service.getSlug() != null && service.getSlug().equalsIgnoreCase(serviceType) && service.getBookingTypes() != null) {
                for (BookingType bookingType : service.getBookingTypes()) {
                    if (bookingType.getSlug() != null && bookingType.getSlug().equalsIgnoreCase(tripType)) {
                        return bookingType;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Minutes from now before which a booking for later may not start: the booking type's own
     * offset, else the reply's general one, else 0.
     */
    public static long getPickupOffsetTimeFromTripType(NearestDriverResponse nearestDriverResponse, String serviceType, String tripType) {
        BookingType bookingType = getBookingTypeDetailsFromTripType(nearestDriverResponse, serviceType, tripType);
        if (bookingType != null && bookingType.getPickupOffsetMinutes() != null) {
            return bookingType.getPickupOffsetMinutes();
        }
        if (nearestDriverResponse != null && nearestDriverResponse.getPickupOffsetMinutes() != null) {
            return nearestDriverResponse.getPickupOffsetMinutes();
        }
        return 0;
    }

    /**
     * A past booking's settings, to book it again. A side without coordinates has no position.
     */
    public static RepeatBooking convertBookingDetailsToRepeatBooking(Booking booking) {
        return new RepeatBooking(booking.getCityId() != null ? booking.getCityId() : 0, booking.getCity(),
                booking.getPickupAddress(), booking.getDropAddress(),
                booking.getBookingType(), booking.getBookingTypeSlug(),
                booking.getServiceType(), booking.getServiceTypeSlug(),
                booking.getCarType(), booking.getPaymentMode(),
                toLatLng(booking.getPickupLatitude(), booking.getPickupLongitude()),
                toLatLng(booking.getDropLatitude(), booking.getDropLongitude()));
    }

    private static LatLng toLatLng(Double latitude, Double longitude) {
        return latitude != null && longitude != null ? new LatLng(latitude, longitude) : null;
    }

    /**
     * A fare estimate's lines as a receipt of one group, in the same order.
     */
    public static Receipt convertFareDetailsToReceipt(List<FareDetail> fareDetails) {
        List<Item> items = new ArrayList<>();
        if (fareDetails != null) {
            for (FareDetail fareDetail : fareDetails) {
                Item item = new Item();
                item.setHeading(fareDetail.getHeading());
                item.setComponentValue(fareDetail.getComponentValue());
                item.setComponentType(fareDetail.getComponentType());
                item.setFontSize(fareDetail.getFontSize());
                items.add(item);
            }
        }
        Receipt receipt = new Receipt();
        List<List<Item>> groups = new ArrayList<>();
        groups.add(items);
        receipt.setItems(groups);
        return receipt;
    }

    /**
     * The recent pickups kept on this device, oldest first; an empty list when none are kept.
     */
    public static List<RecentLocation> getRecentLocations(Context context) {
        String json = recentLocationsPreferences(context).getString(RECENT_LOCATIONS, null);
        List<RecentLocation> recentLocations = json != null
                ? new Gson().<List<RecentLocation>>fromJson(json, new TypeToken<List<RecentLocation>>() {
        }.getType()) : null;
        return recentLocations != null ? recentLocations : new ArrayList<RecentLocation>();
    }

    public static void saveRecentLocations(Context context, List<RecentLocation> recentLocations) {
        recentLocationsPreferences(context).edit().putString(RECENT_LOCATIONS, new Gson().toJson(recentLocations)).commit();
    }

    private static SharedPreferences recentLocationsPreferences(Context context) {
        return context.getSharedPreferences(RECENT_LOCATIONS_FILE, Context.MODE_PRIVATE);
    }
}
