// Stand-in for the app's REST server (which can't be had here): a small working replacement on
// a loopback port, with in-memory state, answering the paths of com.elrizo.customer.rest.*Service
// (ElriZoOpsDashboardService's too) and the Google web API paths that GoogleMapsApiAdapter calls.
// Start: java stubserver.ElriZoServer [port]; the app finds it through the system property
// "elrizo.server" (see the rest adapters). Cities, places and drivers come from places.json; the
// rate table, promo codes and the prepaid wallets' opening balances from tariff.json; the files
// that /static/ serves from the folder static/. Trips move on through the public methods
// confirmBooking, assignDriver, driverOnTheWay, startTrip, endTrip and collectCash (the server's
// own calls; main reads them as lines from its input). The payment pages stand in for a billing
// service: they answer unpaid, unless a test calls setPaymentsPaid(true).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ElriZoServer {

    /** The system property that points the app's rest adapters at a server. */
    public static final String SETTING = "elrizo.server";

    static final Gson GSON = new Gson();
    static final double DRIVER_SPEED_KMPH = 20;
    static final int PICKUP_OFFSET_MINUTES = 60;
    /** The usage slider's first value (round_trip_usage_lower_limit): no drive is priced for less. */
    static final int MIN_USAGE_HOURS = 2;
    static final List<String> ACTIVE = Arrays.asList("pending", "confirmed", "driver_assigned", "driver_on_way", "running");
    static final List<String> WITH_DRIVER = Arrays.asList("driver_assigned", "driver_on_way", "running");
    static final String[][] CANCELLATION_REASONS = {{"Driver is late", "late"},
            {"Driver not responding", "not_responding"}, {"Change of plans", "plan_change"}};
    static final String[] FEEDBACK_REASONS = {"Driver was late", "Rash driving", "Rude behaviour"};
    static final Map<String, String> NAMES = new HashMap<>();
    static {
        String[] names = {"classic", "Classic", "elite", "Elite", "share", "Share", "round_trip", "Round Trip",
                "one_way_trip", "One Way", "outstation", "Outstation", "pending", "Pending", "confirmed", "Confirmed",
                "driver_assigned", "Driver Assigned", "driver_on_way", "Driver On The Way", "running", "Ongoing",
                "done", "Completed", "cancelled", "Cancelled", "rejected", "Rejected", "cash", "Cash"};
        for (int i = 0; i < names.length; i += 2) {
            NAMES.put(names[i], names[i + 1]);
        }
    }
    static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");
    static final DateTimeFormatter REQUEST_TIME = DateTimeFormatter.ofPattern("d/M/yyyy H:m");
    static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("h:mm a", Locale.US);
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("d MMM", Locale.US);
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.US);

    final HttpServer http;
    final Map<String, Object> data;
    final Map<String, Object> tariff;
    final Random random = new Random();

    // State
    final Map<String, Customer> customersByMobile = new HashMap<>();
    final Map<Integer, Customer> customersById = new HashMap<>();
    final Map<String, String> otps = new HashMap<>();
    final Map<String, String> deviceTokens = new HashMap<>();
    final Map<String, String> appProfiles = new HashMap<>();
    final Map<String, Booking> bookings = new LinkedHashMap<>();
    final Map<String, double[]> driverPositions = new HashMap<>();
    /** Balances at the prepaid wallets' providers, by "mobile:wallet". */
    final Map<String, Double> walletAccounts = new HashMap<>();
    /** Links of users to prepaid wallets and the OTPs that link them, by "userId:wallet". */
    final Set<String> linkedWallets = new HashSet<>();
    final Map<String, String> walletOtps = new HashMap<>();
    int nextUserId = 1001;
    int nextBookingId = 5001;
    int nextAddressId = 1;
    boolean paymentsPaid;

    /** Server settings that the app config reports. */
    public int latestVersionCode = 1;
    public int minimumVersionCode = 1;
    public boolean showShareOnboarding = false;
    public String firstFrameImage = "first_frame.png";

    public static class Customer {
        public int id;
        public String mobile;
        public String name;
        public String email;
        public String uuid;
        public String preferredCarType;
        public String preferredPaymentMode;
        public String referralCode;
        public boolean signedUp;
        /** Saved places: type (0 home, 1 work, 2 other), address_id, name, address, latitude, longitude. */
        public final List<Map<String, Object>> favourites = new ArrayList<>();
        /** DU Money: promotional credits expire, money added doesn't; the history, newest first. */
        public double promotional;
        public double nonPromotional;
        public LocalDate promotionalExpiry;
        public final List<Map<String, Object>> transactions = new ArrayList<>();
    }

    public static class Booking {
        public String id;
        public String status = "pending";
        public Customer customer;
        public int cityId;
        public String city;
        public LocalDateTime pickup;
        public LocalDateTime created;
        public LocalDateTime started;
        public LocalDateTime ended;
        public String pickupAddress;
        public double pickupLat;
        public double pickupLng;
        public String dropAddress;
        public double dropLat;
        public double dropLng;
        public String service;
        public String type;
        public String carType;
        public String promoCode;
        public String paymentMode;
        public int estimatedMinutes;
        public double estimatedFare;
        public boolean pickNow;
        public boolean paid;
        public Integer rating;
        public String feedback;
        public String feedbackReason;
        public String cancellationReason;
        public String comments;
        public Map<String, Object> driver;
        public final List<Map<String, Object>> friends = new ArrayList<>();
        /** The fare of a done drive. */
        public Bill bill;
    }

    /** A fare from the rate table: its lines (heading, rupees), then the sums. */
    public static class Bill {
        public final List<Object[]> lines = new ArrayList<>();
        public int minutes;
        public double fare;
        public double night;
        public double discount;
        public double subtotal;
        public double tax;
        public double roundOff;
        public double total;
        public double duMoney;
        public double payable;
    }

    /** A web page or file answer. */
    static final class Page {
        final int code;
        final String type;
        final byte[] body;
        final String location;

        Page(int code, String type, byte[] body, String location) {
            this.code = code;
            this.type = type;
            this.body = body;
            this.location = location;
        }
    }

    public ElriZoServer(int port) throws IOException {
        data = load("places.json");
        tariff = load("tariff.json");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    static Map<String, Object> load(String name) throws IOException {
        try (InputStream in = ElriZoServer.class.getResourceAsStream(name)) {
            return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Object>>() { }.getType());
        }
    }

    public static ElriZoServer start(int port) throws IOException {
        ElriZoServer server = new ElriZoServer(port);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Starts the server; then each input line "confirm|assign|onway|start|end|cash BOOKING_ID [DRIVER_ID]" moves a booking on. */
    public static void main(String[] args) throws IOException {
        ElriZoServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("ElriZo server replacement at " + server.url());
        System.out.println("Move a booking on with a line: confirm|assign|onway|start|end|cash BOOKING_ID [DRIVER_ID]");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+");
            try {
                server.command(w);
                System.out.println("Booking " + w[1] + " is " + server.booking(w[1]).status);
            } catch (RuntimeException e) {
                System.out.println(e.getMessage());
            }
        }
    }

    void command(String[] w) {
        if (w.length < 2) {
            throw new IllegalArgumentException("Give a command and a booking id");
        }
        switch (w[0]) {
            case "confirm": confirmBooking(w[1]); break;
            case "assign": assignDriver(w[1], w.length > 2 ? w[2] : null); break;
            case "onway": driverOnTheWay(w[1]); break;
            case "start": startTrip(w[1]); break;
            case "end": endTrip(w[1]); break;
            case "cash": collectCash(w[1]); break;
            default: throw new IllegalArgumentException("Unknown command " + w[0]);
        }
    }

    // ---------------------------------------------------------------- the server's own calls

    /** The OTP last sent to a mobile (what the phone would get by SMS). */
    public synchronized String otpFor(String mobile) {
        return otps.get(mobile);
    }

    /** The OTP last sent to link a user's prepaid wallet. */
    public synchronized String walletOtpFor(int userId, String wallet) {
        return walletOtps.get(userId + ":" + wallet);
    }

    public synchronized Customer customer(String mobile) {
        return customersByMobile.get(mobile);
    }

    public synchronized String deviceToken(String imei) {
        return deviceTokens.get(imei);
    }

    /** A customer who has signed up before (an existing account). */
    public synchronized Customer addCustomer(String mobile, String name, String email) {
        Customer c = customersByMobile.containsKey(mobile) ? customersByMobile.get(mobile) : newCustomer(mobile);
        c.name = name;
        c.email = email;
        c.signedUp = true;
        return c;
    }

    public synchronized Booking booking(String id) {
        Booking b = bookings.get(id);
        if (b == null) {
            throw new IllegalStateException("We couldn't find booking " + id);
        }
        return b;
    }

    public synchronized void confirmBooking(String id) {
        expect(booking(id), "pending").status = "confirmed";
    }

    /** Gives the booking the named driver, or with none named the nearest free one who drives its car's gear. */
    public synchronized void assignDriver(String id, String driverId) {
        Booking b = expect(booking(id), "pending", "confirmed");
        String gear = gear(b.carType);
        Map<String, Object> d = null;
        if (driverId == null || driverId.trim().isEmpty()) {
            Object[] near = nearestFree(b.pickupLat, b.pickupLng, gear, num(cityAt(b.pickupLat, b.pickupLng), "radius_km"));
            if (near == null) {
                throw new IllegalStateException("No driver of " + b.carType + " cars is free near this pickup");
            }
            d = obj(near[0]);
        } else {
            for (Map<String, Object> o : objects("drivers")) {
                d = idOf(o).equals(driverId.trim()) ? o : d;
            }
            if (d == null) {
                throw new IllegalStateException("Unknown driver " + driverId);
            } else if (busy(d)) {
                throw new IllegalStateException(d.get("name") + " is on another drive");
            } else if (gear != null && !((List<?>) d.get("gears")).contains(gear)) {
                throw new IllegalStateException(d.get("name") + " doesn't drive " + gear + " cars");
            }
        }
        b.driver = d;
        b.status = "driver_assigned";
    }

    public synchronized void driverOnTheWay(String id) {
        expect(booking(id), "driver_assigned").status = "driver_on_way";
    }

    public synchronized void startTrip(String id) {
        Booking b = expect(booking(id), "driver_assigned", "driver_on_way");
        b.status = "running";
        b.started = LocalDateTime.now();
        driverPositions.put(idOf(b.driver), new double[] {b.pickupLat, b.pickupLng});
    }

    /** Ends the drive and bills the time it took: DU Money first, then a linked wallet that holds enough. */
    public synchronized void endTrip(String id) {
        Booking b = expect(booking(id), "running");
        b.ended = LocalDateTime.now();
        b.status = "done";
        int minutes = (int) Math.max(1, Duration.between(b.started, b.ended).toMinutes());
        b.bill = bill(b.service, b.type, minutes, tripKm(b), b.pickup, promoByCode(b.promoCode), duMoney(b.customer));
        if (b.bill.duMoney > 0) {
            spend(b.customer, b.bill.duMoney, "Drive " + b.id);
        }
        if (tripKm(b) > 0) {
            driverPositions.put(idOf(b.driver), new double[] {b.dropLat, b.dropLng});
        }
        settle(b);
    }

    /** The driver took the fare in cash. */
    public synchronized void collectCash(String id) {
        Booking b = expect(booking(id), "done");
        if (b.paid) {
            throw new IllegalStateException("Booking " + id + " is paid");
        }
        b.paymentMode = "cash";
        b.paid = true;
    }

    /** Test only: the billing stand-in's payment pages answer paid from now on. */
    public synchronized void setPaymentsPaid(boolean paid) {
        paymentsPaid = paid;
    }

    // ---------------------------------------------------------------- dispatch

    void handle(HttpExchange ex) throws IOException {
        if (System.getProperty("log") != null) System.out.println("SERVER " + ex.getRequestMethod() + " " + ex.getRequestURI());
        Map<String, String> p = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        byte[] body = read(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), p);
        }
        String path = ex.getRequestURI().getPath();
        Object answer;
        try {
            synchronized (this) {
                answer = route(path, p);
            }
        } catch (IllegalStateException e) {
            answer = error(e.getMessage());
        } catch (RuntimeException e) {
            answer = error("Bad request: " + e);
        }
        if (answer == null) {
            send(ex, 404, GSON.toJson(error("Not found: " + path)).getBytes(StandardCharsets.UTF_8), "application/json");
        } else if (answer instanceof Page) {
            Page page = (Page) answer;
            if (page.location != null) {
                ex.getResponseHeaders().set("Location", page.location);
            }
            send(ex, page.code, page.body, page.type);
        } else {
            send(ex, 200, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    Object route(String path, Map<String, String> p) {
        if (path.startsWith("/static/")) {
            return file(path.substring("/static/".length()));
        } else if (path.startsWith("/wallet/balance/customer/")) {
            return duBalance(user(segment(path, "/wallet/balance/customer/")));
        } else if (path.startsWith("/wallet/transaction/customer/")) {
            return duTransactions(user(segment(path, "/wallet/transaction/customer/")));
        } else if (path.startsWith("/payment/checkout/")) {
            return checkout(segment(path, "/payment/checkout/"), p);
        }
        if (!path.endsWith("/")) {
            path = path + "/";
        }
        switch (path) {
            case "/app/app-config/": return appConfig(p);
            case "/app/user-config/": return userConfig(p);
            case "/profile/device-log/": return deviceLog(p);
            case "/driver/nearest-driver-v3/": return nearestDriver(p);
            case "/maps/api/geocode/json/": return geocode(p);
            case "/maps/api/place/autocomplete/json/": return autocomplete(p);
            case "/maps/api/place/details/json/": return placeDetails(p);
            case "/profile/trigger-otp/": return triggerOtp(p);
            case "/profile/verify-number/": return verifyNumber(p);
            case "/profile/verify-otp/": return verifyOtp(p, p.get("otp_code"));
            case "/profile/verify-otp-message/": return verifyOtp(p, codeIn(p.get("otp_message")));
            case "/profile/complete-signup/": return completeSignup(p);
            case "/profile/registration/": return registration(p);
            case "/profile/login/v3/": return login(p);
            case "/profile/app-profile/": return appProfile(p);
            case "/profile/add-favorite/": return addFavourite(p);
            case "/profile/delete-favorite/": return deleteFavourite(p);
            case "/profile/user-favorites/": return userFavourites(p);
            case "/profile/edit-customer-profile/": return editProfile(p);
            case "/from/referral-context/": return referralContext(p);
            case "/pricing/fare-estimate/": return fareEstimate(p);
            case "/discount/validate-promo-code/": return validatePromo(p);
            case "/app/book_driver/": return bookDriver(p);
            case "/app/active-drives-card/": return activeCards(p);
            case "/app/active-rides/": return rides(p, true);
            case "/app/past-rides/": return rides(p, false);
            case "/app/mybookings/v2/": return myBookings(p);
            case "/app/booking_info/": return bookingInfo(p);
            case "/app/booking-info-v2/": return bookingInfoV2(p);
            case "/app/pickup_eta/": return pickupEta(p);
            case "/app/receipt-items/v2/": return receipt(p);
            case "/app/cancel_booking/": return cancelBooking(p);
            case "/app/update-booking-payment-mode/": return updatePaymentMode(p);
            case "/app/rate-drive/": return rateDrive(p);
            case "/app/update-friends/": return updateFriends(p);
            case "/app/remove-single-friend/": return removeFriend(p);
            case "/app/confirm_booking/":
                confirmBooking(p.get("booking_id"));
                return ok("Booking " + p.get("booking_id") + " is confirmed");
            case "/app/assign_driver/":
                assignDriver(p.get("booking_id"), p.get("driver_id"));
                return ok(booking(p.get("booking_id")).driver.get("name") + " is assigned");
            case "/fp/get-balance/": return walletBalance(p);
            case "/fp/init-connect/": return initConnect(p);
            case "/fp/verify-connect/": return verifyConnect(p);
            case "/fp/disconnect/": return disconnect(p);
            case "/payment/add-money/": return addMoney(p);
            case "/payment/redirect_success/": return html("Payment successful");
            case "/payment/redirect_failed/": return html("Payment failed");
            default: return null;
        }
    }

    // ---------------------------------------------------------------- start-up

    Map<String, Object> appConfig(Map<String, String> p) {
        int version = intOf(p.get("a_v"), 0);
        Map<String, Object> m = ok("Config");
        m.put("show_update_available", version < latestVersionCode);
        m.put("should_force_update", version < minimumVersionCode);
        m.put("update_available_title", "Update available");
        m.put("update_available_text", version < minimumVersionCode
                ? "This version is no longer supported. Please update the app."
                : "A newer version of the app is available.");
        m.put("on_boarding_flags", map("app_launch_show_share", showShareOnboarding, "share_service_onboarding", false));
        m.put("on_boarding_assets", map("first_frame_image", firstFrameImage,
                "app_launch_image", "app_launch.png", "video_url", "launch_video.mp4"));
        m.put("is_referral_active", true);
        m.put("is_promo_enabled", true);
        m.put("referral_config", map("refer_page_title", "Refer and earn", "drawer_menu_title", "Refer and earn",
                "invite_button_text", "Invite friends", "is_referral_active", true));
        m.put("car_types_v1", list(map("name", "Hatchback", "slug", "hatchback", "value", "Hatchback"),
                map("name", "Sedan", "slug", "sedan", "value", "Sedan"),
                map("name", "SUV", "slug", "suv", "value", "SUV")));
        m.put("gear_types_v1", list(map("name", "Manual", "slug", "manual", "value", "Manual"),
                map("name", "Automatic", "slug", "automatic", "value", "Automatic")));
        m.put("default_car_type", "Manual - Sedan");
        m.put("need_help_options", list(map("title", "Chat with us", "slug", "chat"),
                map("title", "FAQs", "slug", "faqs")));
        List<Object> reasons = new ArrayList<>();
        for (String[] r : CANCELLATION_REASONS) {
            reasons.add(map("title", r[0], "slug", r[1]));
        }
        m.put("cancellation_reason_list", reasons);
        List<Object> feedback = new ArrayList<>();
        for (String r : FEEDBACK_REASONS) {
            feedback.add(map("title", r));
        }
        m.put("feedback_reason_list", feedback);
        List<Object> wallets = new ArrayList<>();
        List<Object> payments = list(map("slug", "cash", "title", "Cash"));
        for (Map.Entry<String, Object> w : obj(tariff.get("wallets")).entrySet()) {
            wallets.add(map("slug", w.getKey(), "display_name", obj(w.getValue()).get("name"), "offers", list()));
            payments.add(map("slug", w.getKey(), "title", obj(w.getValue()).get("name")));
        }
        m.put("fastpay_options", wallets);
        m.put("payment_options", payments);
        m.put("wallet_add_money_options", list(500, 1000, 2000));
        m.put("round_trip_usage_lower_limit", MIN_USAGE_HOURS);
        m.put("round_trip_usage_upper_limit", 12);
        m.put("round_trip_default_usage", 4.0);
        m.put("outstation_usage_days_lower_limit", 1);
        m.put("outstation_usage_days_upper_limit", 7);
        m.put("outstation_default_usage_days", 1.0);
        m.put("outstation_usage_hours_choice", list(12, 24));
        return m;
    }

    Map<String, Object> userConfig(Map<String, String> p) {
        Customer c = user(p.get("user_id"));
        Booking unpaid = lastEnded(c, b -> !b.paid);
        Booking unrated = lastEnded(c, b -> b.paid && b.rating == null);
        List<Object> payments = new ArrayList<>();
        for (Booking b : bookings.values()) {
            if (b.customer == c && "done".equals(b.status) && !b.paid) {
                payments.add(map("booking_id", b.id, "amount", amt(b.bill.payable)));
            }
        }
        int bonus = (int) num(tariff, "referral_bonus");
        Map<String, Object> m = ok("User config");
        m.put("uuid", c.uuid);
        m.put("du_credits", String.format(Locale.US, "%.2f", duMoney(c)));
        m.put("call_active_drives_api", !ridesOf(c, true).isEmpty() || lastEnded(c, b -> !b.paid || b.rating == null) != null);
        m.put("preferred_car_type", c.preferredCarType);
        m.put("preferred_payment_mode", c.preferredPaymentMode);
        m.put("favourite_locations", favourites(c));
        m.put("has_pending_booking", map("status", unpaid != null, "booking_id", unpaid == null ? null : unpaid.id));
        m.put("last_booking_feedback_pending", map("status", unrated != null, "booking_id", unrated == null ? null : unrated.id));
        m.put("pending_actions", pendingActions(c));
        m.put("pending_payments", payments);
        m.put("show_rating_popup", unrated != null);
        m.put("show_referral_popup", false);
        m.put("referral_popup_title", "Refer and earn");
        m.put("referral_popup_text", "Invite friends with your code " + code(c) + ": they get ₹" + bonus
                + " of DU Money, and so do you.");
        return m;
    }

    Map<String, Object> deviceLog(Map<String, String> p) {
        String imei = p.get("imei_number");
        if (imei == null || p.get("gcm_token_id") == null) {
            return error("imei_number and gcm_token_id are needed");
        }
        deviceTokens.put(imei, p.get("gcm_token_id"));
        return ok("Device logged");
    }

    Map<String, Object> nearestDriver(Map<String, String> p) {
        double lat = Double.parseDouble(p.get("latitude"));
        double lng = Double.parseDouble(p.get("longitude"));
        Map<String, Object> city = cityAt(lat, lng);
        if (city == null) {
            Map<String, Object> m = ok("We are not in this area yet");
            m.put("has_service", false);
            m.put("booking_type_buttons", list());
            return m;
        }
        Object[] near = nearestFree(lat, lng, gear(p.get("car_type")), num(city, "radius_km"));
        boolean found = near != null;
        long eta = found ? eta((Double) near[1]) : 0;
        List<Object> serviceTypes = new ArrayList<>();
        for (Map.Entry<String, Object> s : obj(tariff.get("rates")).entrySet()) {
            List<Object> bookingTypes = new ArrayList<>();
            for (String b : obj(s.getValue()).keySet()) {
                bookingTypes.add(map("slug", b, "name", NAMES.get(b), "show_eta", found, "current_eta", eta,
                        "eta_ttl", 30, "eta_string", found ? eta + " min" : "No drivers",
                        "pickup_offset_minutes", PICKUP_OFFSET_MINUTES, "no_car_drivers_available", !found));
            }
            serviceTypes.add(map("slug", s.getKey(), "name", NAMES.get(s.getKey()), "booking_types", bookingTypes));
        }
        Map<String, Object> m = ok("Service available");
        m.put("has_service", true);
        m.put("city", city.get("name"));
        m.put("city_id", String.valueOf(((Number) city.get("id")).intValue()));
        m.put("zone_id", ((Number) city.get("id")).intValue());
        m.put("zone_name", city.get("name"));
        m.put("service_types", serviceTypes);
        m.put("booking_type_buttons", list(map("button_slug", "pick_now", "button_text", "Book now", "is_filled", true),
                map("button_slug", "pick_later", "button_text", "Book later", "is_filled", false)));
        m.put("allowed_eta_range", 5);
        m.put("pickup_offset_minutes", PICKUP_OFFSET_MINUTES);
        return m;
    }

    // ---------------------------------------------------------------- Google's web API paths

    Map<String, Object> geocode(Map<String, String> p) {
        // Only latlng is read and the API key is ignored, whereas Google's Geocoding API denies a
        // request without a valid key. The answer holds at most one result: the nearest place from
        // places.json within 5 km. Google's reverse geocoding usually gives several results, from
        // the street address up to the country.
        String[] ll = p.get("latlng").split(",");
        Map<String, Object> place = nearestPlace(Double.parseDouble(ll[0]), Double.parseDouble(ll[1]));
        Map<String, Object> m = new LinkedHashMap<>();
        if (place == null) {
            m.put("status", "ZERO_RESULTS");
            m.put("results", new ArrayList<>());
            return m;
        }
        m.put("status", "OK");
        m.put("results", list(placeResult(place)));
        return m;
    }

    Map<String, Object> autocomplete(Map<String, String> p) {
        String input = p.get("input") == null ? "" : p.get("input").toLowerCase(Locale.US);
        // Google matches input against its own place index and ranks the predictions. Here a
        // prediction is any place in places.json whose name and address contain the input,
        // ignoring case, listed in file order; the key and any location bias are ignored.
        List<Object> predictions = new ArrayList<>();
        for (Map<String, Object> place : objects("places")) {
            if (!input.isEmpty() && (place.get("name") + " " + place.get("address")).toLowerCase(Locale.US).contains(input)) {
                predictions.add(map("description", place.get("address"), "place_id", place.get("place_id"),
                        "structured_formatting", map("main_text", place.get("name"), "secondary_text", place.get("address"))));
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", predictions.isEmpty() ? "ZERO_RESULTS" : "OK");
        m.put("predictions", predictions);
        return m;
    }

    Map<String, Object> placeDetails(Map<String, String> p) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map<String, Object> place : objects("places")) {
            if (place.get("place_id").equals(p.get("placeid"))) {
                m.put("status", "OK");
                m.put("result", placeResult(place));
                return m;
            }
        }
        m.put("status", "NOT_FOUND");
        return m;
    }

    /**
     * The address_components list holds a single sublocality entry, whereas Google's results give
     * the full set of components, such as route, locality, administrative areas and country.
     */
    Map<String, Object> placeResult(Map<String, Object> place) {
        return map("formatted_address", place.get("address"), "name", place.get("name"), "place_id", place.get("place_id"),
                "address_components", list(map("long_name", place.get("sub_locality"), "short_name", place.get("sub_locality"),
                        "types", list("sublocality", "political"))),
                "geometry", map("location", map("lat", place.get("lat"), "lng", place.get("lng"))));
    }

    // ---------------------------------------------------------------- sign in

    Map<String, Object> triggerOtp(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (mobile == null || !mobile.matches("\\d{10}")) {
            return error("Please enter a valid 10 digit mobile number");
        }
        otps.put(mobile, String.format(Locale.US, "%04d", random.nextInt(10000)));
        Map<String, Object> m = ok("OTP sent to " + mobile);
        m.put("verify_by_call_enabled", false);
        m.put("verify_by_call_number", null);
        return m;
    }

    /** Whether the code is the one sent to the mobile; a right code is used up. */
    boolean otpMatches(String mobile, String code) {
        String sent = otps.get(mobile == null ? "" : mobile);
        if (sent == null || code == null || !sent.equals(code.trim())) {
            return false;
        }
        otps.remove(mobile);
        return true;
    }

    Map<String, Object> verifyNumber(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (!otpMatches(mobile, p.get("otp_code"))) {
            Map<String, Object> m = error("The OTP you entered is incorrect");
            m.put("otp_verified", false);
            m.put("call_verified", false);
            return m;
        }
        Customer c = customersByMobile.get(mobile);
        boolean existing = c != null && c.signedUp;
        if (c == null) {
            c = newCustomer(mobile);
        }
        Map<String, Object> m = ok("Number verified");
        m.put("otp_verified", true);
        m.put("call_verified", false);
        m.put("user_id", c.id);
        m.put("mobile", c.mobile);
        m.put("name", c.name);
        m.put("email", c.email);
        m.put("is_existing_user", existing);
        m.put("show_referral", !existing);
        return m;
    }

    Map<String, Object> verifyOtp(Map<String, String> p, String code) {
        boolean right = otpMatches(p.get("mobile"), code);
        Map<String, Object> m = right ? ok("Number verified") : error("The OTP you entered is incorrect");
        m.put("otp_verified", right);
        return m;
    }

    static String codeIn(String message) {
        Matcher m = Pattern.compile("\\b\\d{4}\\b").matcher(message == null ? "" : message);
        return m.find() ? m.group() : null;
    }

    Customer newCustomer(String mobile) {
        Customer c = new Customer();
        c.id = nextUserId++;
        c.mobile = mobile;
        c.uuid = java.util.UUID.randomUUID().toString();
        customersByMobile.put(mobile, c);
        customersById.put(c.id, c);
        return c;
    }

    /** Null when the name and email are fine, else what is wrong. */
    static String badProfile(String name, String email) {
        boolean emailOk = email != null && email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
        return name == null || name.trim().isEmpty() || !emailOk ? "Please enter your name and a valid email" : null;
    }

    Map<String, Object> completeSignup(Map<String, String> p) {
        Customer c = customersById.get(intOf(p.get("user_id"), -1));
        if (c == null || !c.mobile.equals(p.get("mobile"))) {
            return error("Please verify your mobile number first");
        }
        String bad = badProfile(p.get("name"), p.get("email"));
        if (bad != null) {
            return error(bad);
        }
        String code = p.get("referral_code");
        Customer referrer = null;
        if (code != null && !code.trim().isEmpty()) {
            for (Customer o : customersById.values()) {
                referrer = o != c && o.signedUp && code(o).equalsIgnoreCase(code.trim()) ? o : referrer;
            }
            if (referrer == null) {
                return error("This referral code is not valid");
            }
        }
        c.name = p.get("name").trim();
        c.email = p.get("email").trim();
        c.signedUp = true;
        Map<String, Object> m = ok("Welcome, " + c.name);
        m.put("display_message", referrer != null);
        if (referrer != null) {
            double bonus = num(tariff, "referral_bonus");
            credit(c, bonus, true, "Referral bonus from " + referrer.name);
            credit(referrer, bonus, true, "Referral bonus for inviting " + c.name);
            m.put("title", "₹" + amt(bonus) + " of DU Money for you");
            m.put("display_message_text", "You joined through " + referrer.name + "'s invite: ₹" + amt(bonus)
                    + " of DU Money is in your wallet for your drives.");
        }
        return m;
    }

    Map<String, Object> registration(Map<String, String> p) {
        String mobile = p.get("mobile");
        Customer c = customersByMobile.get(mobile == null ? "" : mobile);
        if (c != null && c.signedUp) {
            return error("This number is already registered, please sign in");
        } else if (mobile == null || !mobile.matches("\\d{10}")) {
            return error("Please enter a valid 10 digit mobile number");
        } else if (badProfile(p.get("name"), p.get("email")) != null) {
            return error(badProfile(p.get("name"), p.get("email")));
        }
        c = c == null ? newCustomer(mobile) : c;
        c.name = p.get("name").trim();
        c.email = p.get("email").trim();
        c.signedUp = true;
        triggerOtp(p);
        return userAnswer(c, "Registered; OTP sent to " + mobile);
    }

    Map<String, Object> login(Map<String, String> p) {
        Customer c = customersByMobile.get(p.get("mobile") == null ? "" : p.get("mobile"));
        if (c == null || !c.signedUp) {
            return error("No account has this number, please sign up");
        }
        triggerOtp(p);
        return userAnswer(c, "OTP sent to " + c.mobile);
    }

    Map<String, Object> userAnswer(Customer c, String message) {
        Map<String, Object> m = ok(message);
        m.put("user_id", c.id);
        m.put("name", c.name);
        m.put("email", c.email);
        m.put("mobile", c.mobile);
        m.put("is_verified_user", c.signedUp);
        return m;
    }

    Map<String, Object> appProfile(Map<String, String> p) {
        GSON.fromJson(p.get("data"), Map.class);
        appProfiles.put(p.get("user_phone"), p.get("data"));
        return ok("App profile saved");
    }

    // ---------------------------------------------------------------- profile, favourites, referral

    Map<String, Object> addFavourite(Map<String, String> p) {
        Customer c = user(p.get("user_id"));
        int type = intOf(p.get("address_type"), -1);
        String address = p.get("address");
        if (type < 0 || type > 2) {
            return error("Please choose home, work or other");
        } else if (address == null || address.trim().isEmpty()) {
            return error("Please choose an address");
        }
        Double.parseDouble(p.get("latitude"));
        Double.parseDouble(p.get("longitude"));
        String id = p.get("address_id");
        Map<String, Object> place = id == null || id.isEmpty() ? null : favourite(c, id);
        if (place == null) {
            if (type == 2 && c.favourites.stream().filter(f -> f.get("type").equals(2)).count() >= num(tariff, "max_other_favourites")) {
                return error("You can save up to " + amt(num(tariff, "max_other_favourites")) + " other places");
            }
            place = map("address_id", nextAddressId++);
            c.favourites.add(place);
        }
        final Map<String, Object> kept = place;
        c.favourites.removeIf(f -> f != kept && type < 2 && f.get("type").equals(type));
        place.put("type", type);
        place.put("name", type == 0 ? "Home" : type == 1 ? "Work" : p.get("name"));
        place.put("address", address.trim());
        place.put("latitude", p.get("latitude"));
        place.put("longitude", p.get("longitude"));
        return ok(place.get("name") + " is saved");
    }

    Map<String, Object> favourite(Customer c, String id) {
        for (Map<String, Object> f : c.favourites) {
            if (String.valueOf(f.get("address_id")).equals(id.trim())) {
                return f;
            }
        }
        throw new IllegalStateException("This place isn't saved");
    }

    Map<String, Object> deleteFavourite(Map<String, String> p) {
        Customer c = user(p.get("user_id"));
        Map<String, Object> place = favourite(c, String.valueOf(p.get("address_id")));
        c.favourites.remove(place);
        return ok(place.get("name") + " is deleted");
    }

    Map<String, Object> userFavourites(Map<String, String> p) {
        Map<String, Object> m = ok("Favourites");
        m.put("favourite_locations", favourites(user(p.get("user_id"))));
        return m;
    }

    static Map<String, Object> favourites(Customer c) {
        // Home and work are always there, with no address while unset: the app reads them so.
        Map<String, Object> m = map("home", map(), "work", map());
        List<Object> others = new ArrayList<>();
        for (Map<String, Object> f : c.favourites) {
            Map<String, Object> place = map("name", f.get("name"), "address", f.get("address"),
                    "address_id", f.get("address_id"), "latitude", f.get("latitude"), "longitude", f.get("longitude"));
            if (f.get("type").equals(2)) {
                others.add(place);
            } else {
                m.put(f.get("type").equals(0) ? "home" : "work", place);
            }
        }
        m.put("others", others);
        return m;
    }

    Map<String, Object> editProfile(Map<String, String> p) {
        Customer c = null;
        for (Customer o : customersById.values()) {
            c = o.uuid.equals(p.get("uuid")) ? o : c;
        }
        if (c == null) {
            return error("Please sign in again");
        }
        String bad = badProfile(p.get("first_name"), p.get("email"));
        if (bad != null) {
            return error(bad);
        }
        c.name = p.get("first_name").trim();
        c.email = p.get("email").trim();
        Map<String, Object> m = ok("Your profile is saved");
        m.put("first_name", c.name);
        m.put("email", c.email);
        return m;
    }

    /** A user's referral code: up to four letters of the name and the user id. */
    static String code(Customer c) {
        if (c.referralCode == null) {
            String letters = c.name == null ? "" : c.name.replaceAll("[^A-Za-z]", "").toUpperCase(Locale.US);
            c.referralCode = (letters.isEmpty() ? "USER" : letters.substring(0, Math.min(4, letters.length()))) + c.id;
        }
        return c.referralCode;
    }

    Map<String, Object> referralContext(Map<String, String> p) {
        Customer c = user(p.get("user_id"));
        String bonus = "₹" + amt(num(tariff, "referral_bonus"));
        String invite = "Book a trusted driver for your own car: sign up with my code " + code(c) + " and get "
                + bonus + " of DU Money for your drives.";
        Map<String, Object> m = ok("Refer and earn");
        m.put("referral_code", code(c));
        m.put("banner_image_link", url() + "/static/referral_banner.png");
        m.put("app_referral_page_text", "Give your friends " + bonus + " of DU Money when they sign up with your code, and get "
                + bonus + " yourself.");
        m.put("share_mediums_list", list("whatsapp", "facebook", "twitter", "messaging", "email"));
        m.put("html_url", url() + "/static/referral_terms.html");
        m.put("tnc_url", url() + "/static/referral_terms.html");
        m.put("email", map("subject", bonus + " for your drives", "body", invite));
        m.put("messages", list(map("facebook", invite, "fb_messenger", invite, "twitter", invite, "hangouts", invite, "default", invite)));
        m.put("button_text", "Invite friends");
        return m;
    }

    // ---------------------------------------------------------------- fares and promo codes

    /** The fare of a drive from the rate table; promo may be null; duMoney is what the user may spend of DU Money. */
    Bill bill(String service, String type, int minutes, double km, LocalDateTime pickup, Map<String, Object> promo, double duMoney) {
        Map<String, Object> r = rate(service, type);
        Bill b = new Bill();
        b.minutes = minutes;
        if (r.containsKey("per_day")) {
            int days = Math.max(1, (minutes + 1439) / 1440);
            b.lines.add(new Object[] {usage(type, minutes) + " at ₹" + amt(num(r, "per_day")) + " a day", days * num(r, "per_day")});
        } else {
            int base = (int) num(r, "base_hours");
            b.lines.add(new Object[] {"Base fare (first " + base + " hrs)", num(r, "base_fare")});
            int halfHours = (Math.max(0, minutes - base * 60) + 29) / 30;
            if (halfHours > 0) {
                b.lines.add(new Object[] {"Extra time (" + usage(type, halfHours * 30) + ")", halfHours * num(r, "per_hour") / 2});
            }
            if (r.containsKey("per_km") && km > 0) {
                b.lines.add(new Object[] {String.format(Locale.US, "Distance (%.1f km)", km), (double) Math.round(km * num(r, "per_km"))});
            }
        }
        for (Object[] line : b.lines) {
            b.fare += (Double) line[1];
        }
        Map<String, Object> night = obj(tariff.get("night_charge"));
        if (pickup.getHour() >= num(night, "from_hour") || pickup.getHour() < num(night, "to_hour")) {
            b.night = num(night, "amount");
        }
        if (promo != null) {
            double off = promo.containsKey("flat") ? num(promo, "flat") : b.fare * num(promo, "percent") / 100;
            b.discount = Math.min(Math.min(off, promo.containsKey("max_discount") ? num(promo, "max_discount") : off), b.fare);
        }
        b.subtotal = b.fare + b.night - b.discount;
        b.tax = Math.round(b.subtotal * num(tariff, "service_tax_percent")) / 100.0;
        b.total = Math.round(b.subtotal + b.tax);
        b.roundOff = b.total - b.subtotal - b.tax;
        b.duMoney = Math.min(duMoney, b.total);
        b.payable = b.total - b.duMoney;
        return b;
    }

    Map<String, Object> rate(String service, String type) {
        Object s = obj(tariff.get("rates")).get(service == null ? "" : service);
        Object r = s == null ? null : obj(s).get(type == null ? "" : type);
        if (r == null) {
            throw new IllegalStateException("We don't offer " + NAMES.getOrDefault(type, "this trip")
                    + " drives with " + NAMES.getOrDefault(service, "this service"));
        }
        return obj(r);
    }

    List<Object> rules(String service, String type) {
        Map<String, Object> r = rate(service, type);
        Map<String, Object> night = obj(tariff.get("night_charge"));
        List<Object> rules = new ArrayList<>();
        if (r.containsKey("per_day")) {
            rules.add("Billed by the day of 24 hours, ₹" + amt(num(r, "per_day")) + " a day");
            rules.add("Tolls, parking, permits and the driver's stay are extra");
        } else {
            rules.add("₹" + amt(num(r, "base_fare")) + " for the first " + amt(num(r, "base_hours")) + " hours");
            rules.add("₹" + amt(num(r, "per_hour")) + " an hour after that, billed by the half hour");
            if (r.containsKey("per_km")) {
                rules.add("₹" + amt(num(r, "per_km")) + " a km for the driver's return");
            }
        }
        rules.add("₹" + amt(num(night, "amount")) + " night charge for a pickup from " + amt(num(night, "from_hour"))
                + ":00 to " + amt(num(night, "to_hour")) + ":00");
        rules.add(amt(num(tariff, "service_tax_percent")) + "% service tax on the fare");
        return rules;
    }

    /** A bill's receipt lines in groups; with a booking, how it is paid too. */
    static List<Object> receiptGroups(Bill b, Booking booking) {
        List<Object> fare = new ArrayList<>();
        for (Object[] line : b.lines) {
            fare.add(item((String) line[0], (Double) line[1], fare.isEmpty() ? "fare" : "addition", "regular"));
        }
        if (b.night > 0) {
            fare.add(item("Night charge", b.night, "addition", "regular"));
        }
        List<Object> groups = list(fare);
        if (b.discount > 0) {
            groups.add(list(item("Promo code " + (booking == null ? "" : booking.promoCode), b.discount, "deduction", "regular")));
        }
        List<Object> taxes = list(item("Subtotal", b.subtotal, "fare", "regular"),
                item("Service tax", b.tax, "addition", "regular"));
        if (Math.abs(b.roundOff) >= 0.01) {
            taxes.add(item("Round off", Math.abs(b.roundOff), b.roundOff > 0 ? "addition" : "deduction", "regular"));
        }
        groups.add(taxes);
        List<Object> total = list(item("Total fare", b.total, "total", "bold"));
        if (b.duMoney > 0) {
            total.add(item("DU Money", b.duMoney, "deduction", "regular"));
        }
        if (booking != null) {
            total.add(item(booking.paid ? "Paid by " + NAMES.getOrDefault(booking.paymentMode, booking.paymentMode) : "To pay",
                    b.payable, "total", "bold"));
        }
        groups.add(total);
        return groups;
    }

    static Map<String, Object> item(String heading, double rupees, String type, String font) {
        return map("heading", heading, "component_value", "₹" + amt(rupees), "component_type", type, "font_size", font);
    }

    Map<String, Object> fareEstimate(Map<String, String> p) {
        int minutes = intOf(p.get("num_hours"), 0) * 60 + intOf(p.get("num_minutes"), 0);
        double km = km(Double.parseDouble(p.get("pickup_latitude")), Double.parseDouble(p.get("pickup_longitude")),
                Double.parseDouble(p.get("drop_latitude")), Double.parseDouble(p.get("drop_longitude")));
        boolean byLocation = "true".equals(p.get("calculate_using_location"));
        if (byLocation) {
            if (km == 0) {
                return error("Please choose a drop location");
            }
            minutes = (int) Math.max(MIN_USAGE_HOURS * 60, Math.ceil(km / num(tariff, "drive_speed_kmph") * 2) * 30);
        } else if (minutes <= 0) {
            return error("Please choose how long you need the driver");
        }
        Bill b = bill(p.get("service_type"), p.get("booking_type"), minutes, km, LocalDateTime.parse(p.get("pickup_datetime").trim(), REQUEST_TIME), null, 0);
        List<Object> details = new ArrayList<>();
        for (Object group : receiptGroups(b, null)) {
            details.addAll((List<?>) group);
        }
        Map<String, Object> m = ok("Fare estimate");
        m.put("fare_range", "₹" + amt(b.total));
        m.put("num_hours", minutes / 60);
        m.put("num_minutes", minutes % 60);
        m.put("fare_details", details);
        m.put("rules", rules(p.get("service_type"), p.get("booking_type")));
        m.put("sub_text", "Tolls, parking and permits are extra");
        m.put("travel_time_heading", byLocation ? "Estimated travel time" : "Usage");
        return m;
    }

    /** The promo code's rules for this drive: the code, or why it can't be used. */
    Map<String, Object> promo(String code, Customer c, int cityId, String service, String type, LocalDateTime pickup) {
        Map<String, Object> pr = promoByCode(code);
        if (pr == null) {
            throw new IllegalStateException("Enter a valid promo code");
        } else if (!allows(pr, "cities", cityId)) {
            throw new IllegalStateException(pr.get("code") + " isn't valid in this city");
        } else if (!allows(pr, "services", service)) {
            throw new IllegalStateException(pr.get("code") + " isn't valid for " + NAMES.getOrDefault(service, service) + " drives");
        } else if (!allows(pr, "booking_types", type)) {
            throw new IllegalStateException(pr.get("code") + " isn't valid for " + NAMES.getOrDefault(type, type) + " drives");
        } else if (pr.containsKey("valid_from") && pickup.toLocalDate().isBefore(LocalDate.parse((String) pr.get("valid_from")))
                || pr.containsKey("valid_till") && pickup.toLocalDate().isAfter(LocalDate.parse((String) pr.get("valid_till")))) {
            throw new IllegalStateException(pr.get("code") + " isn't valid on this date");
        } else if (Boolean.TRUE.equals(pr.get("first_drive_only")) && lastEnded(c, b -> true) != null) {
            throw new IllegalStateException(pr.get("code") + " is for a first drive only");
        }
        int used = 0;
        for (Booking b : bookings.values()) {
            used += b.customer == c && pr.get("code").equals(b.promoCode) && !"cancelled".equals(b.status) ? 1 : 0;
        }
        if (pr.containsKey("uses_per_user") && used >= num(pr, "uses_per_user")) {
            throw new IllegalStateException("You have already used " + pr.get("code"));
        }
        return pr;
    }

    Map<String, Object> promoByCode(String code) {
        for (Object o : (List<?>) tariff.get("promo_codes")) {
            if (code != null && ((String) obj(o).get("code")).equalsIgnoreCase(code.trim())) {
                return obj(o);
            }
        }
        return null;
    }

    static boolean allows(Map<String, Object> promo, String key, Object value) {
        List<?> allowed = (List<?>) promo.get(key);
        if (allowed == null) {
            return true;
        }
        for (Object a : allowed) {
            if (String.valueOf(a instanceof Number ? ((Number) a).intValue() : a).equals(String.valueOf(value))) {
                return true;
            }
        }
        return false;
    }

    Map<String, Object> validatePromo(Map<String, String> p) {
        Map<String, Object> pr = promo(p.get("promo_code"), user(p.get("user_id")), intOf(p.get("city"), 0),
                p.get("service_type"), p.get("booking_type"), LocalDateTime.parse(p.get("pickup_datetime").trim(), REQUEST_TIME));
        return ok(pr.get("code") + " applied: " + pr.get("message"));
    }

    // ---------------------------------------------------------------- bookings

    Map<String, Object> bookDriver(Map<String, String> p) {
        Booking b = new Booking();
        b.customer = user(p.get("user_id"));
        b.pickupLat = Double.parseDouble(p.get("pickup_latitude"));
        b.pickupLng = Double.parseDouble(p.get("pickup_longitude"));
        b.dropLat = Double.parseDouble(p.get("drop_latitude"));
        b.dropLng = Double.parseDouble(p.get("drop_longitude"));
        Map<String, Object> city = cityAt(b.pickupLat, b.pickupLng);
        if (city == null) {
            return error("We don't serve this pickup location yet");
        }
        b.cityId = ((Number) city.get("id")).intValue();
        b.city = (String) city.get("name");
        b.service = p.get("service_type");
        b.type = p.get("booking_type");
        rate(b.service, b.type);
        b.created = LocalDateTime.now();
        b.pickup = LocalDateTime.parse(p.get("pickup_datetime").trim(), REQUEST_TIME);
        if (b.pickup.isBefore(b.created.minusMinutes(5))) {
            return error("This pickup time has passed, please choose another");
        } else if (!"round_trip".equals(b.type) && tripKm(b) == 0) {
            return error("Please choose a drop location");
        }
        b.pickupAddress = p.get("pickup_address");
        b.dropAddress = p.get("drop_address");
        b.estimatedMinutes = intOf(p.get("estimated_trip_hours"), 0) * 60 + intOf(p.get("estimated_trip_minutes"), 0);
        b.carType = p.get("car_type");
        b.paymentMode = p.get("payment_mode") == null || p.get("payment_mode").isEmpty() ? "cash" : p.get("payment_mode");
        String code = p.get("promo_code");
        Map<String, Object> pr = code == null || code.trim().isEmpty() ? null : promo(code, b.customer, b.cityId, b.service, b.type, b.pickup);
        b.promoCode = pr == null ? null : (String) pr.get("code");
        if (p.get("sharing_with") != null && !p.get("sharing_with").trim().isEmpty()) {
            setFriends(b, p.get("sharing_with"));
        }
        b.pickNow = b.pickup.isBefore(b.created.plusMinutes(PICKUP_OFFSET_MINUTES));
        b.estimatedFare = bill(b.service, b.type, Math.max(1, b.estimatedMinutes), tripKm(b), b.pickup, pr, 0).total;
        b.id = String.valueOf(nextBookingId++);
        bookings.put(b.id, b);
        b.customer.preferredCarType = b.carType;
        b.customer.preferredPaymentMode = b.paymentMode;
        Map<String, Object> m = ok("Your booking " + b.id + " is received");
        m.put("booking_id", b.id);
        m.put("booking_status", b.status);
        return m;
    }

    void setFriends(Booking b, String json) {
        List<Map<String, Object>> given = GSON.fromJson(json, new TypeToken<List<Map<String, Object>>>() { }.getType());
        List<Map<String, Object>> friends = new ArrayList<>();
        for (Map<String, Object> f : given) {
            Map<String, Object> known = friend(b, (String) f.get("number"));
            if (f.get("number") != null && !friends.contains(known)) {
                friends.add(known != null ? known : map("name", f.get("name"), "number", f.get("number"),
                        "invite_status", "new", "invite_status_message", "INVITED"));
            }
        }
        b.friends.clear();
        b.friends.addAll(friends);
    }

    static Map<String, Object> friend(Booking b, String number) {
        for (Map<String, Object> f : b.friends) {
            if (f.get("number").equals(number)) {
                return f;
            }
        }
        return null;
    }

    Map<String, Object> updateFriends(Map<String, String> p) {
        Booking b = expect(booking(p.get("booking_id")), ACTIVE.toArray(new String[0]));
        setFriends(b, p.get("sharing_with") == null || p.get("sharing_with").isEmpty() ? "[]" : p.get("sharing_with"));
        return ok(b.friends.size() + " friends are on this drive");
    }

    Map<String, Object> removeFriend(Map<String, String> p) {
        Booking b = expect(booking(p.get("booking_id")), ACTIVE.toArray(new String[0]));
        Map<String, Object> f = friend(b, p.get("number"));
        if (f == null) {
            return error("This friend isn't on the drive");
        }
        b.friends.remove(f);
        return ok(f.get("name") + " is removed from the drive");
    }

    Map<String, Object> cancelBooking(Map<String, String> p) {
        Booking b = booking(p.get("booking_id"));
        boolean known = false;
        for (String[] r : CANCELLATION_REASONS) {
            known |= r[1].equals(p.get("cancellation_reason"));
        }
        if (b.customer.id != intOf(p.get("user_id"), -1)) {
            return error("This booking isn't yours");
        } else if (!known) {
            return error("Please choose a reason");
        } else if ("running".equals(b.status)) {
            return error("A drive that has started can't be cancelled");
        }
        expect(b, "pending", "confirmed", "driver_assigned", "driver_on_way").status = "cancelled";
        b.cancellationReason = p.get("cancellation_reason");
        b.comments = p.get("comments");
        return ok("Your booking " + b.id + " is cancelled");
    }

    Map<String, Object> updatePaymentMode(Map<String, String> p) {
        Booking b = booking(p.get("booking_id"));
        String mode = p.get("payment_mode");
        if (!"cash".equals(mode) && !linkedWallets.contains(b.customer.id + ":" + mode)) {
            return error("Please link your " + wallet(mode).get("name") + " wallet first");
        } else if (b.paid || "cancelled".equals(b.status) || "rejected".equals(b.status)) {
            return error("The payment of booking " + b.id + " can't be changed");
        }
        b.paymentMode = mode;
        b.customer.preferredPaymentMode = mode;
        settle(b);
        return ok((b.paid ? "Paid by " : "You will pay by ") + (mode.equals("cash") ? "cash" : wallet(mode).get("name")));
    }

    Map<String, Object> rateDrive(Map<String, String> p) {
        Booking b = expect(booking(p.get("booking_id")), "done");
        int rating = intOf(p.get("rating"), 0);
        if (b.customer.id != intOf(p.get("user_id"), -1)) {
            return error("This booking isn't yours");
        } else if (rating < 1 || rating > 5) {
            return error("Please give one to five stars");
        } else if (b.rating != null) {
            return error("You have rated this drive");
        }
        b.rating = rating;
        b.feedback = p.get("comments");
        b.feedbackReason = p.get("feedback_reason");
        return ok("Thanks for rating your drive");
    }

    /** A done drive is paid once nothing is left to pay, or by its linked wallet when that holds enough. */
    void settle(Booking b) {
        if (b.paid || !"done".equals(b.status)) {
            return;
        }
        String account = b.customer.mobile + ":" + b.paymentMode;
        if (b.bill.payable == 0) {
            b.paid = true;
        } else if (linkedWallets.contains(b.customer.id + ":" + b.paymentMode) && account(b.customer, b.paymentMode) >= b.bill.payable) {
            walletAccounts.put(account, account(b.customer, b.paymentMode) - b.bill.payable);
            b.paid = true;
        }
    }

    // ---------------------------------------------------------------- what the app shows of bookings

    Map<String, Object> activeCards(Map<String, String> p) {
        Customer c = user(p.get("user_id"));
        List<Object> cards = new ArrayList<>();
        for (Booking b : ridesOf(c, true)) {
            cards.add(map("booking_id", b.id, "booking_status", b.status, "booking_status_display", NAMES.get(b.status),
                    "booking_status_text", statusText(b), "booking_type", NAMES.get(b.type),
                    "pickup_address", b.pickupAddress, "pickup_time", when(b.pickup),
                    "pickup_latitude", b.pickupLat, "pickup_longitude", b.pickupLng,
                    "drop_address", b.dropAddress, "drop_latitude", b.dropLat, "drop_longitude", b.dropLng,
                    "driver_photo", b.driver == null ? null : url() + "/static/driver.png",
                    "usage_time_text", usage(b.type, b.started == null ? b.estimatedMinutes : minutesSince(b.started)),
                    "estimated_usage", usage(b.type, b.estimatedMinutes),
                    "pick_now_no_drivers_found", searching(b) && !driverNear(b),
                    "is_searching_for_drivers", searching(b) && driverNear(b), "share_booking_details", share(b)));
        }
        Map<String, Object> m = ok("Active drives");
        m.put("bookings", cards);
        m.put("total_active_drives", cards.size());
        m.put("visible_active_drives", cards.size());
        m.put("active_drives_ttl", 30);
        m.put("show_more_options", false);
        m.put("fold_text", cards.size() == 1 ? "1 active drive" : cards.size() + " active drives");
        m.put("pending_actions", pendingActions(c));
        return m;
    }

    Map<String, Object> rides(Map<String, String> p, boolean active) {
        List<Object> records = new ArrayList<>();
        for (Booking b : ridesOf(user(p.get("user_id")), active)) {
            records.add(record(b));
        }
        Map<String, Object> m = ok(active ? "Active drives" : "Past drives");
        m.put("bookings", records);
        return m;
    }

    Map<String, Object> myBookings(Map<String, String> p) {
        Customer c = user(p.get("user_id"));
        List<Object> records = new ArrayList<>();
        for (Booking b : bookings.values()) {
            if (b.customer == c) {
                records.add(record(b));
            }
        }
        Map<String, Object> m = ok("Bookings");
        m.put("bookings", records);
        return m;
    }

    Map<String, Object> bookingInfo(Map<String, String> p) {
        Map<String, Object> m = record(booking(p.get("booking_id")));
        m.putAll(ok("Booking " + p.get("booking_id")));
        return m;
    }

    Map<String, Object> pickupEta(Map<String, String> p) {
        long eta = driverEta(booking(p.get("booking_id")));
        Map<String, Object> m = ok(eta < 0 ? "No driver is on the way" : "Driver is " + eta + " mins away");
        m.put("eta", eta < 0 ? null : eta);
        return m;
    }

    Object receipt(Map<String, String> p) {
        Booking b = bookings.get(p.get("booking_id"));
        return b == null || b.bill == null ? null : map("items", receiptGroups(b.bill, b));
    }

    Map<String, Object> bookingInfoV2(Map<String, String> p) {
        Booking b = bookings.get(p.get("booking_id"));
        if (b == null) {
            return error("We couldn't find booking " + p.get("booking_id"));
        }
        long eta = driverEta(b);
        double[] at = b.driver == null ? null : position(b.driver);
        Map<String, Object> m = ok(statusText(b));
        m.put("booking_details", map("booking_id", b.id, "booking_status", b.status, "booking_status_display", NAMES.get(b.status),
                "booking_type", b.type, "booking_type_display", NAMES.get(b.type), "service_type", b.service,
                "service_type_display", NAMES.get(b.service), "payment_mode", b.paymentMode, "city_id", b.cityId,
                "car_type", b.carType, "booking_rating", b.rating));
        m.put("pickup_details", map("datetime_string", when(b.pickup), "pickup_address", b.pickupAddress,
                "pickup_latitude", b.pickupLat, "pickup_longitude", b.pickupLng,
                "time_left", Math.max(0, Duration.between(LocalDateTime.now(), b.pickup).toMinutes())));
        m.put("drop_details", map("drop_address", b.dropAddress, "drop_latitude", b.dropLat, "drop_longitude", b.dropLng));
        m.put("driver_details", b.driver == null ? new LinkedHashMap<>() : map("driver_name", b.driver.get("name"),
                "photo_url", url() + "/static/driver.png", "contact_number", b.driver.get("phone"),
                "driver_latitude", at[0], "driver_longitude", at[1], "driver_eta", eta < 0 ? "" : String.valueOf(eta),
                "show_driver_rating", true, "driver_rating", num(b.driver, "rating")));
        m.put("trip_details", map("usage_time", b.bill != null ? usage(b.type, b.bill.minutes) : b.started != null ? usage(b.type, minutesSince(b.started)) : "",
                "trip_started_at", b.started == null ? "" : when(b.started), "trip_ended_at", b.ended == null ? "" : when(b.ended),
                "estimated_usage", usage(b.type, b.estimatedMinutes)));
        m.put("payable_fare", amt(b.bill != null ? b.bill.payable : b.estimatedFare));
        m.put("collect_fare", amt(b.bill != null && !b.paid ? b.bill.payable : 0));
        m.put("pending_actions", map("booking_id", b.id, "payment_done", b.paid, "rating_done", b.rating != null));
        m.put("promo_code", b.promoCode);
        m.put("is_searching_for_drivers", searching(b) && driverNear(b));
        m.put("is_repeatable", !ACTIVE.contains(b.status));
        m.put("share_booking_details", share(b));
        m.put("share_drive_details", map("subject", "Follow my drive",
                "message", "I'm on a drive" + (b.driver == null ? "" : " with " + b.driver.get("name") + " (" + b.driver.get("phone") + ")")
                        + " from " + b.pickupAddress + (b.dropAddress == null || b.dropAddress.isEmpty() ? "" : " to " + b.dropAddress)
                        + ", booking " + b.id + "."));
        return m;
    }

    /** A booking as the lists and booking_info show it. */
    Map<String, Object> record(Booking b) {
        Map<String, Object> m = map("booking_id", b.id, "status", b.status, "booking_status", b.status, "booking_status_display", NAMES.get(b.status),
                "booking_type", NAMES.get(b.type), "booking_type_slug", b.type, "service_type", NAMES.get(b.service),
                "service_type_slug", b.service, "car_type", b.carType, "city", b.city, "city_id", b.cityId,
                "customer_mobile", b.customer.mobile, "pickup_address", b.pickupAddress, "pickup_latitude", b.pickupLat,
                "pickup_longitude", b.pickupLng, "drop_address", b.dropAddress, "drop_latitude", b.dropLat, "drop_longitude", b.dropLng,
                "pickup_datetime", b.pickup.format(SERVER_TIME), "pickup_date_str", b.pickup.format(DAY),
                "pickup_time_str", b.pickup.format(CLOCK),
                "trip_time", usage(b.type, b.bill != null ? b.bill.minutes : b.estimatedMinutes),
                "payment_mode", b.paymentMode, "promo_code", b.promoCode, "is_payment_pending", b.bill != null && !b.paid,
                "is_rating_done", b.rating != null, "rating", b.rating, "is_repeatable", !ACTIVE.contains(b.status),
                "is_searching_for_drivers", searching(b) && driverNear(b), "share_booking_details", share(b),
                "base_fare", (int) (b.bill != null ? b.bill.fare : b.estimatedFare), "amount_paid", (int) (b.paid ? b.bill.payable : 0));
        if (b.ended != null) {
            m.put("drop_datetime", b.ended.format(SERVER_TIME));
            m.put("drop_date_str", b.ended.format(DAY));
            m.put("drop_time_str", b.ended.format(CLOCK));
            m.put("payment_split", map("fare", amt(b.bill.fare), "hours", String.valueOf(b.bill.minutes / 60),
                    "minutes", String.valueOf(b.bill.minutes % 60), "trip_time", b.bill.minutes,
                    "trip_type", NAMES.get(b.type), "extra_charges", amt(b.bill.night), "night_charges", amt(b.bill.night),
                    "discount", amt(b.bill.discount), "subtotal", amt(b.bill.subtotal),
                    "service_tax_percent", amt(num(tariff, "service_tax_percent")), "service_tax", amt(b.bill.tax),
                    "service_tax_amount", amt(b.bill.tax), "round_off_value", amt(b.bill.roundOff),
                    "round_off_string", (b.bill.roundOff < 0 ? "- ₹" : "₹") + amt(Math.abs(b.bill.roundOff)),
                    "du_credits", amt(b.bill.duMoney), "payable_fare", amt(b.bill.payable),
                    "collect_fare", amt(b.paid ? 0 : b.bill.payable)));
        } else if (!ACTIVE.contains(b.status)) {
            m.put("payment_split", map("payable_fare", amt(0), "collect_fare", amt(0)));
        }
        if ("running".equals(b.status)) {
            int minutes = minutesSince(b.started);
            m.put("ongoing_trip_details", map("fare", (int) bill(b.service, b.type, Math.max(1, minutes), tripKm(b), b.pickup,
                    promoByCode(b.promoCode), 0).total, "hours", minutes / 60, "minutes", minutes % 60));
        }
        if (b.driver != null) {
            String[] name = ((String) b.driver.get("name")).split(" ", 2);
            double[] at = position(b.driver);
            m.putAll(map("driver_id", Integer.valueOf(idOf(b.driver)), "driver_name", b.driver.get("name"),
                    "driver_first_name", name[0], "driver_last_name", name.length > 1 ? name[1] : "",
                    "driver_image", url() + "/static/driver.png", "driver_number", b.driver.get("phone"),
                    "driver_latitude", at[0], "driver_longitude", at[1], "driver_rating", num(b.driver, "rating"),
                    "show_driver_rating", true));
        }
        return m;
    }

    Map<String, Object> share(Booking b) {
        int n = b.friends.size();
        double fare = b.bill != null ? b.bill.total : b.estimatedFare;
        return map("is_sharing", n > 0, "num_friends", n, "sharing_with", b.friends,
                "fare_string", "₹" + amt(Math.ceil(fare / (n + 1))) + " each");
    }

    String statusText(Booking b) {
        String driver = b.driver == null ? "" : (String) b.driver.get("name");
        switch (b.status) {
            case "pending":
                return !searching(b) ? "We will confirm your booking before the pickup"
                        : driverNear(b) ? "Looking for a driver near you" : "No driver is free near you right now";
            case "confirmed": return "Confirmed: a driver will be assigned before the pickup";
            case "driver_assigned": return driver + " will drive you";
            case "driver_on_way": return driver + " is on the way, " + driverEta(b) + " mins away";
            case "running": return "On the drive for " + usage(b.type, minutesSince(b.started));
            default: return NAMES.get(b.status);
        }
    }

    /** A pick-now booking that no driver has taken yet. */
    static boolean searching(Booking b) {
        return "pending".equals(b.status) && b.pickNow;
    }

    boolean driverNear(Booking b) {
        return nearestFree(b.pickupLat, b.pickupLng, gear(b.carType), num(cityAt(b.pickupLat, b.pickupLng), "radius_km")) != null;
    }

    /** Minutes for the driver to reach the pickup, or the drop on the drive; -1 when neither applies. */
    long driverEta(Booking b) {
        if (b.driver == null || !WITH_DRIVER.contains(b.status) || "running".equals(b.status) && tripKm(b) == 0) {
            return -1;
        }
        double[] at = position(b.driver);
        return "running".equals(b.status) ? eta(km(at[0], at[1], b.dropLat, b.dropLng)) : eta(km(at[0], at[1], b.pickupLat, b.pickupLng));
    }

    List<Booking> ridesOf(Customer c, boolean active) {
        List<Booking> rides = new ArrayList<>();
        for (Booking b : bookings.values()) {
            if (b.customer == c && ACTIVE.contains(b.status) == active) {
                rides.add(b);
            }
        }
        Comparator<Booking> byPickup = Comparator.comparing(b -> b.pickup);
        rides.sort(active ? byPickup : byPickup.reversed());
        return rides;
    }

    /** The user's done drive that ended last among those that match, or null. */
    Booking lastEnded(Customer c, Predicate<Booking> which) {
        Booking last = null;
        for (Booking b : bookings.values()) {
            if (b.customer == c && "done".equals(b.status) && which.test(b) && (last == null || !b.ended.isBefore(last.ended))) {
                last = b;
            }
        }
        return last;
    }

    Map<String, Object> pendingActions(Customer c) {
        Booking b = lastEnded(c, x -> !x.paid || x.rating == null);
        return b == null ? map("booking_id", "", "payment_done", true, "rating_done", true)
                : map("booking_id", b.id, "payment_done", b.paid, "rating_done", b.rating != null);
    }

    // ---------------------------------------------------------------- DU Money and prepaid wallets

    /** The user's DU Money; promotional credit past its expiry lapses first. */
    double duMoney(Customer c) {
        if (c.promotional > 0 && c.promotionalExpiry.isBefore(LocalDate.now())) {
            c.transactions.add(0, transaction(c.promotional, "Expired", "Promotional credit expired"));
            c.promotional = 0;
        }
        return c.promotional + c.nonPromotional;
    }

    void credit(Customer c, double amount, boolean promotional, String desc) {
        duMoney(c);
        if (promotional) {
            c.promotional += amount;
            c.promotionalExpiry = LocalDate.now().plusDays((long) num(tariff, "promotional_credit_days"));
        } else {
            c.nonPromotional += amount;
        }
        c.transactions.add(0, transaction(amount, "Earned", desc));
    }

    /** Spends promotional credit first. */
    void spend(Customer c, double amount, String desc) {
        double promotional = Math.min(c.promotional, amount);
        c.promotional -= promotional;
        c.nonPromotional -= amount - promotional;
        c.transactions.add(0, transaction(amount, "Spent", desc));
    }

    static Map<String, Object> transaction(double amount, String type, String desc) {
        return map("amount", amt(amount), "date", LocalDate.now().format(DATE), "desc", desc, "type", type);
    }

    Map<String, Object> walletComponents(Customer c) {
        duMoney(c);
        return map("promotional", map("balance", amt(c.promotional),
                        "expiry", c.promotional > 0 ? "Expires on " + c.promotionalExpiry.format(DATE) : ""),
                "non-promotional", map("balance", amt(c.nonPromotional), "expiry", "Never expires"));
    }

    Map<String, Object> duBalance(Customer c) {
        Map<String, Object> m = ok("DU Money");
        m.put("wallet_balance", amt(duMoney(c)));
        m.put("wallet_components", walletComponents(c));
        return m;
    }

    Map<String, Object> duTransactions(Customer c) {
        Map<String, Object> m = ok("DU Money history");
        m.put("txns", new ArrayList<>(c.transactions));
        m.put("wallet_components", walletComponents(c));
        return m;
    }

    Map<String, Object> wallet(String slug) {
        Object w = obj(tariff.get("wallets")).get(slug == null ? "" : slug);
        if (w == null) {
            throw new IllegalStateException("Unknown wallet " + slug);
        }
        return obj(w);
    }

    /** The balance of the mobile's account at a wallet's provider. */
    double account(Customer c, String slug) {
        Double balance = walletAccounts.get(c.mobile + ":" + slug);
        return balance != null ? balance : num(wallet(slug), "opening_balance");
    }

    Map<String, Object> walletBalance(Map<String, String> p) {
        Customer c = user(p.get("user_id"));
        String slug = p.get("wallet");
        String name = (String) wallet(slug).get("name");
        boolean linked = linkedWallets.contains(c.id + ":" + slug);
        double balance = linked ? account(c, slug) : 0;
        boolean low = linked && balance < num(tariff, "low_wallet_balance");
        Map<String, Object> m = ok(name + (linked ? " is linked" : " isn't linked"));
        m.put("linked", linked);
        m.put("balance", balance);
        m.put("is_low_balance", low);
        m.put("connect_message", list("Link your " + name + " wallet",
                "We will send an OTP to " + c.mobile + " to link its " + name + " wallet"));
        m.put("button_text", linked ? (low ? "Add money" : "Linked") : "Link");
        return m;
    }

    Map<String, Object> initConnect(Map<String, String> p) {
        Customer c = user(p.get("user_id"));
        String name = (String) wallet(p.get("wallet")).get("name");
        String key = c.id + ":" + p.get("wallet");
        if (linkedWallets.contains(key)) {
            return error("Your " + name + " wallet is linked already");
        }
        walletOtps.put(key, String.valueOf(100000 + random.nextInt(900000)));
        return ok("We sent an OTP from " + name + " to " + c.mobile);
    }

    Map<String, Object> verifyConnect(Map<String, String> p) {
        Customer c = user(p.get("user_id"));
        String name = (String) wallet(p.get("wallet")).get("name");
        String key = c.id + ":" + p.get("wallet");
        if (walletOtps.get(key) == null || !walletOtps.get(key).equals(p.get("otp"))) {
            return error("The OTP you entered is incorrect");
        }
        walletOtps.remove(key);
        linkedWallets.add(key);
        return ok("Your " + name + " wallet is linked");
    }

    Map<String, Object> disconnect(Map<String, String> p) {
        Customer c = user(p.get("user_id"));
        String name = (String) wallet(p.get("wallet")).get("name");
        if (!linkedWallets.remove(c.id + ":" + p.get("wallet"))) {
            return error("Your " + name + " wallet isn't linked");
        }
        if (p.get("wallet").equals(c.preferredPaymentMode)) {
            c.preferredPaymentMode = "cash";
        }
        return ok("Your " + name + " wallet is unlinked");
    }

    /** The billing stand-in's top-up of a linked prepaid wallet; the drives waiting on that wallet are paid from it. */
    Page checkout(String slug, Map<String, String> p) {
        Customer c = user(p.get("user_id"));
        wallet(slug);
        double amount = Double.parseDouble(p.get("amount"));
        if (!paymentsPaid || amount <= 0 || !linkedWallets.contains(c.id + ":" + slug)) {
            return redirect("/payment/redirect_failed/");
        }
        walletAccounts.put(c.mobile + ":" + slug, account(c, slug) + amount);
        for (Booking b : bookings.values()) {
            if (b.customer == c && slug.equals(b.paymentMode)) {
                settle(b);
            }
        }
        return redirect("/payment/redirect_success/");
    }

    /** The billing stand-in's DU Money top-up. */
    Page addMoney(Map<String, String> p) {
        Customer c = user(p.get("user_id"));
        double amount = Double.parseDouble(p.get("amount"));
        if (!paymentsPaid || amount <= 0) {
            return redirect("/payment/redirect_failed/");
        }
        credit(c, amount, false, "Added to DU Money");
        return redirect("/payment/redirect_success/");
    }

    Page redirect(String path) {
        return new Page(302, "text/html", new byte[0], url() + path);
    }

    static Page html(String text) {
        return new Page(200, "text/html; charset=utf-8",
                ("<html><body><h1>" + text + "</h1></body></html>").getBytes(StandardCharsets.UTF_8), null);
    }

    /** A file of the folder static/ beside this class. */
    static Page file(String name) {
        if (!name.matches("[A-Za-z0-9_.-]+")) {
            return null;
        }
        try (InputStream in = ElriZoServer.class.getResourceAsStream("static/" + name)) {
            String type = name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4"
                    : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
            return in == null ? null : new Page(200, type, read(in), null);
        } catch (IOException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- helpers

    Customer user(String id) {
        Customer c = customersById.get(intOf(id, -1));
        if (c == null) {
            throw new IllegalStateException("Unknown user");
        }
        return c;
    }

    static Booking expect(Booking b, String... states) {
        if (!Arrays.asList(states).contains(b.status)) {
            throw new IllegalStateException("Booking " + b.id + " is " + NAMES.get(b.status).toLowerCase(Locale.US));
        }
        return b;
    }

    /** The gear of a car type such as "Manual - Sedan", or null for any. */
    static String gear(String carType) {
        return carType == null ? null : carType.split(" ")[0].toLowerCase(Locale.US);
    }

    /** The free driver who drives the gear and is nearest within the radius, with the distance; or null. */
    Object[] nearestFree(double lat, double lng, String gear, double radiusKm) {
        Object[] best = null;
        for (Map<String, Object> d : objects("drivers")) {
            double[] at = position(d);
            double km = km(lat, lng, at[0], at[1]);
            if ((gear == null || ((List<?>) d.get("gears")).contains(gear)) && !busy(d) && km < radiusKm
                    && (best == null || km < (Double) best[1])) {
                best = new Object[] {d, km};
            }
        }
        return best;
    }

    boolean busy(Map<String, Object> driver) {
        for (Booking b : bookings.values()) {
            if (b.driver == driver && WITH_DRIVER.contains(b.status)) {
                return true;
            }
        }
        return false;
    }

    double[] position(Map<String, Object> driver) {
        return driverPositions.computeIfAbsent(idOf(driver), k -> new double[] {num(driver, "lat"), num(driver, "lng")});
    }

    static String idOf(Map<String, Object> driver) {
        return String.valueOf(((Number) driver.get("id")).intValue());
    }

    static long eta(double km) {
        return Math.max(1, Math.round(km / DRIVER_SPEED_KMPH * 60));
    }

    /** Pickup to drop; 0 when the booking has no drop. */
    static double tripKm(Booking b) {
        return b.dropLat == 0 && b.dropLng == 0 ? 0 : km(b.pickupLat, b.pickupLng, b.dropLat, b.dropLng);
    }

    static int minutesSince(LocalDateTime t) {
        return (int) Duration.between(t, LocalDateTime.now()).toMinutes();
    }

    static String usage(String type, int minutes) {
        if ("outstation".equals(type)) {
            int days = Math.max(1, (minutes + 1439) / 1440);
            return days + (days == 1 ? " day" : " days");
        }
        int h = minutes / 60;
        int m = minutes % 60;
        String hours = h == 1 ? "1 hr" : h + " hrs";
        String mins = m == 1 ? "1 min" : m + " mins";
        return h > 0 && m > 0 ? hours + " " + mins : h > 0 ? hours : mins;
    }

    static String when(LocalDateTime t) {
        return (t.toLocalDate().equals(LocalDate.now()) ? "Today" : t.format(DAY)) + ", " + t.format(CLOCK);
    }

    /** Rupees as the app shows them: 450, or 450.50. */
    static String amt(double rupees) {
        double r = Math.round(rupees * 100) / 100.0;
        return r == Math.rint(r) ? String.valueOf((long) r) : String.format(Locale.US, "%.2f", r);
    }

    static String segment(String path, String prefix) {
        return path.substring(prefix.length()).replace("/", "");
    }

    Map<String, Object> cityAt(double lat, double lng) {
        for (Map<String, Object> city : objects("cities")) {
            if (km(lat, lng, num(city, "lat"), num(city, "lng")) <= num(city, "radius_km")) {
                return city;
            }
        }
        return null;
    }

    Map<String, Object> nearestPlace(double lat, double lng) {
        Map<String, Object> best = null;
        double bestKm = 5;  // nothing named further than this
        for (Map<String, Object> place : objects("places")) {
            double d = km(lat, lng, num(place, "lat"), num(place, "lng"));
            if (d < bestKm) {
                bestKm = d;
                best = place;
            }
        }
        return best;
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> objects(String key) {
        return (List<Map<String, Object>>) data.get(key);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Object o) {
        return (Map<String, Object>) o;
    }

    static double num(Map<String, Object> m, String key) {
        return ((Number) m.get(key)).doubleValue();
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static int intOf(String s, int otherwise) {
        try {
            return s == null ? otherwise : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static Map<String, Object> ok(String message) {
        return map("status", "success", "message", message);
    }

    static Map<String, Object> error(String message) {
        return map("status", "error", "message", message);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static List<Object> list(Object... items) {
        List<Object> l = new ArrayList<>();
        Collections.addAll(l, items);
        return l;
    }

    static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                into.put(k, v);
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
