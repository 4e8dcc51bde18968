// Part of the stand-in for the airline's back end (see StubServer): stations, the timetable and
// fares, search, the cart (trip sell, guests, add-ons, seats), payment, commit, retrieval,
// check-in, boarding passes, manage booking, flight status and GST invoices.
package com.drararex.AIX.stubserver;

import static com.drararex.AIX.stubserver.Answer.arr;
import static com.drararex.AIX.stubserver.Answer.fail;
import static com.drararex.AIX.stubserver.Answer.list;
import static com.drararex.AIX.stubserver.Answer.num;
import static com.drararex.AIX.stubserver.Answer.obj;
import static com.drararex.AIX.stubserver.Answer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Flights {

    private final Backend b;
    private final JsonObject data;
    private final Map<String, JsonArray> guestUpdates = new java.util.HashMap<>();

    Flights(Backend b) {
        this.b = b;
        this.data = b.data;
    }

    // ------------------------------------------------------------------ timetable

    static final class Station {
        String code;
        String city;
        String airport;
        String country;
        String countryName;
        double lat;
        double lon;
    }

    static Station station(JsonObject data, String code) {
        for (JsonElement e : list(data, "stations")) {
            if (str(e, "code").equalsIgnoreCase(code)) {
                Station s = new Station();
                s.code = str(e, "code");
                s.city = str(e, "city");
                s.airport = str(e, "airport");
                s.country = str(e, "country");
                s.countryName = str(e, "countryName");
                s.lat = num(e, "lat");
                s.lon = num(e, "lon");
                return s;
            }
        }
        Station s = new Station();
        s.code = code;
        s.city = code;
        s.airport = code;
        s.country = "";
        s.countryName = "";
        return s;
    }

    private JsonObject route(String from, String to) {
        for (JsonElement r : list(data, "routes")) {
            if (str(r, "from").equalsIgnoreCase(from) && str(r, "to").equalsIgnoreCase(to)) {
                return r.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject product(String code) {
        for (JsonElement p : list(data, "products")) {
            if (str(p, "code").equals(code)) {
                return p.getAsJsonObject();
            }
        }
        throw fail(400, "no fare product " + code);
    }

    /** The fare of one adult on a route, day and product: base x day of week x product. */
    double fare(JsonObject route, LocalDate day, String product) {
        double factor = list(data, "dayFactors").get(day.getDayOfWeek().getValue() - 1).getAsDouble();
        return Math.round(num(route, "base") * factor * num(product(product), "factor"));
    }

    /** The flights of a route on a day as trips, one per flight, priced for the given product. */
    List<Cart.Trip> flightsOn(String from, String to, LocalDate day, String productCode) {
        List<Cart.Trip> out = new ArrayList<>();
        JsonObject r = route(from, to);
        if (r == null) {
            return out;
        }
        for (JsonElement f : list(r, "flights")) {
            out.add(trip(r, f.getAsJsonObject(), day, productCode));
        }
        return out;
    }

    private Cart.Trip trip(JsonObject r, JsonObject f, LocalDate day, String productCode) {
        Cart.Trip t = new Cart.Trip();
        t.carrier = orDefault(str(r, "carrier"), str(data, "carrier"));
        t.number = str(f, "no");
        t.origin = str(r, "from");
        t.destination = str(r, "to");
        t.departure = LocalDateTime.of(day, LocalTime.parse(str(f, "dep")));
        t.arrival = t.departure.plusMinutes((long) num(f, "min"));
        t.international = num(r, "intl") != 0 || "true".equals(str(r, "intl"));
        t.journeyKey = t.carrier + "-" + t.number + "-" + t.origin + "-" + t.destination + "-" + day.toString().replace("-", "");
        t.product = productCode;
        t.fareKey = t.journeyKey + "-" + productCode;
        t.classOfService = str(product(productCode), "classOfService");
        t.adultFare = fare(r, day, productCode);
        t.childFare = Math.round(t.adultFare * num(data, "childFactor"));
        return t;
    }

    /** The trip a journey key or fare key names ("I5-1101-DEL-BOM-20261220[-EC]"). */
    Cart.Trip tripOf(String key, String productCode) {
        String[] p = key.split("-");
        if (p.length < 5) {
            throw fail(400, "unknown journey " + key);
        }
        LocalDate day = LocalDate.parse(p[4].substring(0, 4) + "-" + p[4].substring(4, 6) + "-" + p[4].substring(6, 8));
        JsonObject r = route(p[2], p[3]);
        if (r != null) {
            for (JsonElement f : list(r, "flights")) {
                if (str(f, "no").equals(p[1])) {
                    return trip(r, f.getAsJsonObject(), day, productCode != null ? productCode : p.length > 5 ? p[5] : "EC");
                }
            }
        }
        throw fail(404, "no flight for " + key);
    }

    static LocalDate day(String text) {
        try {
            return Cart.date(text);
        } catch (DateTimeParseException | StringIndexOutOfBoundsException e) {
            throw fail(400, "bad date " + text);
        }
    }

    // ------------------------------------------------------------------ handlers

    void register() {
        b.on("getAllSource", c -> sources());
        b.on("getAllDestination", c -> destinations(c.var("sourceCode")));
        b.on("getNearestAirport", this::nearest);
        b.on("getCalendarFare", this::calendar);
        b.on("validateCalenderForDiscount", this::calendarDiscount);
        b.on("getSearchAvailability", this::availability);
        b.on("postTripSell", this::tripSell);
        b.on("getQuote", this::quote);
        b.on("initiateCart", this::initiateCart);
        b.on("addPassengerDetails", this::passengers);
        b.on("updatePassengerDetails", this::passengers);
        b.on("fetchFareBreakupAndState", c -> named(b.cart(c).booking()));
        b.on("getFareBreakup", c -> named(b.cart(c).booking()));
        b.on("fetchFareBreakup", c -> named(b.cart(c).booking()));
        b.on("fareBreakUpV3", c -> named(b.cart(c).booking()));
        b.on("fetchPaymentAmount", c -> named(b.cart(c).booking()));
        b.on("fetchPaymentAmountV2", c -> stateV2(b.cart(c)));
        b.on("bookingInState", c -> stateV2(b.cart(c)));
        b.on("getPaymentUrl", c -> named(b.cart(c).booking()));
        b.on("getFareRuleData", this::fareRules);
        b.on("ssRsAvailability", this::ssrAvailability);
        b.on("wheelchairSSRsAvailability", c -> ssrAvailabilityOf(b.cart(c), "wheelchair"));
        b.on("bundleAvailability", this::bundleAvailability);
        b.on("addSSRs", this::addSsrs);
        b.on("addWheelchair", c -> addSsrKeys(b.cart(c), list(c.body, "keys")));
        b.on("deleteWheelchair", c -> removeSsrKeys(b.cart(c), list(c.body, "keys")));
        b.on("deleteSSR", c -> removeSsrKeys(b.cart(c), arr(c.var("ssrKey"))));
        b.on("addBundle", this::addBundle);
        b.on("mapSsr", c -> obj("status", "Success", "booking", b.cart(c).booking()));
        b.on("addOn", this::addOn);
        b.on("getSeatMap", c -> seatMaps(b.cart(c), null));
        b.on("getSeatMapForJourney", c -> seatMaps(b.cart(c), c.var("journeyKey")));
        b.on("blockSeat", this::blockSeat);
        b.on("deselectSeat", this::deselectSeat);
        b.on("selectRandomSeats", this::randomSeats);
        b.on("fetchPaymentTypes", this::paymentTypes);
        b.on("processFees", this::paymentFee);
        b.on("initPaymentRequest", this::initPayment);
        b.on("initPaymentsRequest", this::initPayment);
        b.on("redirectURL", c -> paymentPage(cartOrBooking(c.query.getOrDefault("recordId", ""))));
        b.on("commitBooking", this::commit);
        b.on("commitBookingPutRequest", this::commit);
        b.on("commitCheckIn", this::commit);
        b.on("manageCommitBooking", this::commit);
        b.on("changeFlightCommitBooking", this::commit);
        b.on("validateVoucher", this::validateVoucher);
        b.on("redeemVoucher", this::redeemVoucher);
        b.on("redeemVoucherForZeroPrice", this::redeemVoucher);
        // vouchers are a member's: a request naming no one (a guest) has none
        b.on("getVoucherList", c -> str(c.body, "firstName").isEmpty() ? new JsonArray() : vouchers());
        b.on("emailItinerary", c -> obj("status", "Success", "message", "itinerary of " + booking(c.var("recordlocator")).recordLocator
                + " sent to " + contactEmail(booking(c.var("recordlocator")))));
        b.on("getItineraryAndSaveAsPDF", c -> pdf("Itinerary", cartOrBooking(c.var("bookingKey"))));
        b.on("getWithPnrCheckIn", c -> retrieve(c, true));
        b.on("getWithPnrItinerary", c -> retrieve(c, true));
        b.on("getWithPnrTrip", c -> retrieve(c, true));
        b.on("retrieveRetroClaim", c -> retrieve(c, true));
        b.on("getWithoutPnrItinerary", c -> retrieve(c, false));
        b.on("getWithoutPnrItineraryUsingContact", c -> retrieve(c, false));
        b.on("getCheckInRequirements", this::checkInRequirements);
        b.on("checkPassengersUpdate", c -> guestStatus(booking(c.var("recordLocator"))));
        b.on("putPassengersUpdate", c -> {
            guestUpdates.put(str(c.body, "validatePassengersRequest.recordLocator"), list(c.body, "validatePassengersRequest.passengers"));
            return guestStatus(b.cart(c));
        });
        b.on("postDomesticCheckInPasDetails", this::checkInDetails);
        b.on("postInternationalCheckInPasDetails", this::checkInDetails);
        b.on("addDeclaration", c -> {
            b.cart(c).declarations.add(c.body());
            return obj("status", "Success", "message", "declaration accepted");
        });
        b.on("processCheckIn", this::checkIn);
        b.on("undoCheckIn", this::undoCheckIn);
        b.on("downloadBoardingPass", this::boardingPass);
        b.on("emailBoardingPass", this::emailBoardingPass);
        b.on("getYesterdayFlightStatus", this::flightStatus);
        b.on("getTodayFlightStatus", this::flightStatus);
        b.on("getTomorrowFlightStatus", this::flightStatus);
        b.on("getTodayFlightStatusIX", this::tripInfo);
        b.on("checkFlightTripWithStatus", this::tripStatus);
        b.on("cancelJourney", this::cancelJourney);
        b.on("refundAmount", this::refund);
        b.on("divideSplitBooking", this::divide);
        b.on("postGstInvoice", this::gstInvoices);
        b.on("postGstInvoiceIX", this::gstInvoices);
        b.on("downloadGstInvoice", c -> pdf("GST invoice", booking(str(c.body, "invoiceNumber").replaceFirst("-\\d+$", ""))));
        b.on("proceedToPay", this::certificateFee);
        b.on("travelCertificateDownload", this::travelCertificate);
        b.on("travelCertificateEmail", c -> obj("status", "Success", "message", "travel certificate sent to " + contactEmail(b.cart(c))));
    }

    // ------------------------------------------------------------------ stations

    private JsonArray sources() {
        JsonArray out = new JsonArray();
        int id = 1;
        for (JsonElement s : list(data, "stations")) {
            out.add(obj("id", id++, "StationCode", str(s, "code"), "StationName", str(s, "city"),
                    "StationOldName", str(s, "city"), "AirportName", str(s, "airport"), "CountryCode", str(s, "country"),
                    "CountryName", str(s, "countryName"), "AAIFlight", true, "AABFlight", false));
        }
        return out;
    }

    private JsonArray destinations(String from) {
        JsonArray out = new JsonArray();
        Station o = station(data, from);
        for (JsonElement r : list(data, "routes")) {
            if (str(r, "from").equalsIgnoreCase(from)) {
                Station d = station(data, str(r, "to"));
                out.add(obj("location", o.city, "locationCode", o.code, "locationAirportName", o.airport,
                        "travelLocation", d.city, "travelLocationCode", d.code, "travelLocationOldName", d.city,
                        "travelLocationAirportName", d.airport, "countryCode", d.country, "countryName", d.countryName,
                        "AAIFlight", true, "AABFlight", false));
            }
        }
        return out;
    }

    private JsonObject nearest(Call c) {
        double lat = num(c.body, "latitude");
        double lon = num(c.body, "longitude");
        Station best = null;
        double bestD = Double.MAX_VALUE;
        for (JsonElement s : list(data, "stations")) {
            double d = Math.pow(num(s, "lat") - lat, 2) + Math.pow(num(s, "lon") - lon, 2);
            if (d < bestD) {
                bestD = d;
                best = station(data, str(s, "code"));
            }
        }
        return obj("stationCode", best.code, "shortName", best.city, "fullName", best.airport,
                "currencyCode", str(data, "currency"), "allowed", true, "inActive", false,
                "locationDetails", obj("countryCode", best.country, "cityCode", best.code,
                        "coordinates", obj("latitude", String.valueOf(best.lat), "longitude", String.valueOf(best.lon))));
    }

    // ------------------------------------------------------------------ search

    private JsonObject calendar(Call c) {
        String from = str(c.body, "origin");
        String to = str(c.body, "destination");
        LocalDate start = day(str(c.body, "startDate"));
        LocalDate end = str(c.body, "endDate").isEmpty() ? start.plusDays(30) : day(str(c.body, "endDate"));
        String product = str(c.body, "fareType").isEmpty() ? "EC" : str(c.body, "fareType");
        boolean withTaxes = !"false".equals(str(c.body, "includeTaxesAndFees"));
        JsonArray lowFares = new JsonArray();
        for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
            List<Cart.Trip> trips = flightsOn(from, to, d, productOrEc(product));
            double low = 0;
            for (Cart.Trip t : trips) {
                low = low == 0 ? t.adultFare : Math.min(low, t.adultFare);
            }
            double tax = Math.round(low * num(data, "taxRate"));
            boolean past = d.isBefore(LocalDate.now());
            lowFares.add(obj("date", d + "T00:00:00", "price", (int) (withTaxes ? low + tax : low), "taxesAndFees", (int) tax,
                    "noFlights", trips.isEmpty() || past, "soldOut", false, "available", past ? 0 : trips.size() * 60));
        }
        return obj("lowFares", lowFares);
    }

    private String productOrEc(String code) {
        for (JsonElement p : list(data, "products")) {
            if (str(p, "code").equals(code)) {
                return code;
            }
        }
        return "EC";
    }

    /** Percent off one fare under a promo code or offer id, as data.json's offers give it. */
    double discountOf(String promo, double amount) {
        if (promo == null || promo.isEmpty()) {
            return 0;
        }
        for (JsonElement o : list(data, "offers")) {
            if (promo.equalsIgnoreCase(str(o, "promoCode")) || promo.equalsIgnoreCase(str(o, "offerID"))) {
                double off = num(o, "flat") > 0 ? num(o, "flat") : amount * num(o, "percent") / 100;
                return Math.round(num(o, "max") > 0 ? Math.min(off, num(o, "max")) : off);
            }
        }
        return 0;
    }

    /** Whether the request's selectedTrip is this type; the app sends "One Way", "Round Trip" or "ROUND TRIP". */
    private static boolean isTrip(JsonElement body, String type) {
        return str(body, "selectedTrip").replace(" ", "").equalsIgnoreCase(type);
    }

    private JsonObject calendarDiscount(Call c) {
        String promo = str(c.body, "codes.promotionCode");
        JsonObject out = obj("status", obj("code", "200", "message", "Success"));
        String[][] legs = {{str(c.body, "origin"), str(c.body, "destination"), str(c.body, "beginDate"), "onward"},
            {str(c.body, "destination"), str(c.body, "origin"), str(c.body, "endDate"), "return"}};
        for (String[] leg : legs) {
            if (leg[2].isEmpty() || (leg[3].equals("return") && !isTrip(c.body, "RoundTrip")
                    && str(c.body, "endDate").equals(str(c.body, "beginDate")))) {
                continue;
            }
            JsonArray list = new JsonArray();
            JsonObject lowest = null;
            int type = 0;
            for (JsonElement p : list(data, "products")) {
                type++;
                double low = 0;
                for (Cart.Trip t : flightsOn(leg[0], leg[1], day(leg[2]), str(p, "code"))) {
                    low = low == 0 ? t.adultFare : Math.min(low, t.adultFare);
                }
                double off = discountOf(promo, low);
                JsonObject f = obj("type", type, "initialPrice", (int) low, "discountAmount", (int) off,
                        "discountPercent", low == 0 ? 0 : (int) Math.round(off * 100 / low), "finalPriceAfterDiscount", (int) (low - off));
                list.add(f);
                if (low > 0 && (lowest == null || num(lowest, "finalPriceAfterDiscount") > low - off)) {
                    lowest = f;
                }
            }
            out.add(leg[3] + "JourneyFareList", list);
            out.add(leg[3] + "JourneyLowestFare", lowest == null ? new JsonObject() : lowest);
        }
        return out;
    }

    private JsonObject availability(Call c) {
        JsonObject body = c.body();
        String from = str(body, "origin");
        String to = str(body, "destination");
        String promo = str(body, "codes.promotionCode");
        String currency = str(body, "codes.currencyCode").isEmpty() ? str(data, "currency") : str(body, "codes.currencyCode");
        JsonArray types = list(body, "passengers.types");
        List<String[]> legs = new ArrayList<>();
        legs.add(new String[] {from, to, str(body, "beginDate")});
        // A return leg, on the same day too, for a round trip or an end date: the app's one-way searches send no
        // end date, and the calendar's Search sends the request's default "One Way" for a return; the test
        // helpers' "OneWay" (no space) keeps their end date one way.
        if (isTrip(body, "RoundTrip") || (!str(body, "endDate").isEmpty() && !"OneWay".equals(str(body, "selectedTrip")))) {
            legs.add(new String[] {to, from, str(body, "endDate")});
        }
        JsonObject faresAvailable = new JsonObject();
        JsonArray results = new JsonArray();
        List<String> wanted = new ArrayList<>();
        for (JsonElement f : list(body, "filters.productClasses")) {
            wanted.add(f.getAsString());
        }
        for (String[] leg : legs) {
            LocalDate d = day(leg[2]);
            JsonArray journeys = new JsonArray();
            for (Cart.Trip t : flightsOn(leg[0], leg[1], d, "EC")) {
                if (t.departure.isBefore(LocalDateTime.now())) {
                    continue;
                }
                JsonArray fares = new JsonArray();
                for (JsonElement p : list(data, "products")) {
                    String code = str(p, "code");
                    if (!wanted.isEmpty() && !wanted.contains(code)) {
                        continue;
                    }
                    Cart.Trip priced = tripOf(t.journeyKey, code);
                    JsonArray passengerFares = new JsonArray();
                    double total = 0;
                    for (JsonElement type : types) {
                        String pt = str(type, "type");
                        if (pt.startsWith("INF")) {
                            continue;
                        }
                        double fare = pt.equals("CHD") ? priced.childFare : priced.adultFare;
                        double off = discountOf(promo, fare);
                        total += fare * Math.max(1, num(type, "count"));
                        JsonArray charges = arr(obj("type", "FarePrice", "amount", fare, "currencyCode", currency,
                                "foreignAmount", fare, "foreignCurrencyCode", currency, "collectType", "SellerChargeable"));
                        if (off > 0) {
                            charges.add(obj("type", "Discount", "amount", -off, "currencyCode", currency, "code", promo));
                        }
                        passengerFares.add(obj("passengerType", pt, "fareAmount", fare, "publishedFare", fare,
                                "revenueFare", fare - off, "discountedFare", fare - off, "multiplier", 1,
                                "passengerDiscountCode", "", "fareDiscountCode", promo, "loyaltyPoints", 0, "serviceCharges", charges));
                    }
                    faresAvailable.add(priced.fareKey, obj("fareAvailabilityKey", priced.fareKey, "isSumOfSector", false,
                            "fares", arr(obj("productClass", code, "classOfService", priced.classOfService,
                                    "fareBasisCode", priced.classOfService + code, "fareApplicationType", "Route",
                                    "fareStatus", "Default", "isGoverning", true, "reference", priced.fareKey,
                                    "ruleNumber", code, "passengerFares", passengerFares)),
                            "totals", obj("fareTotal", total, "revenueTotal", total - discountOf(promo, total),
                                    "publishedTotal", total, "discountedTotal", total - discountOf(promo, total), "loyaltyTotal", 0)));
                    fares.add(obj("fareAvailabilityKey", priced.fareKey, "isSumOfSector", false,
                            "details", arr(obj("availableCount", 60, "status", "Active", "reference", priced.fareKey))));
                }
                Cart probe = new Cart("", data);
                probe.trips.add(t);
                JsonObject j = probe.journey(t);
                j.remove("segments");
                JsonObject seg = obj("segmentKey", t.journeyKey + "-S", "designator", probe.designator(t),
                        "identifier", probe.identifier(t), "international", t.international, "isSeatmapViewable", true,
                        "segmentType", "Normal", "legs", arr(obj("legKey", t.journeyKey + "-L", "designator", probe.designator(t),
                                "flightReference", Cart.flightReference(t), "seatmapReference", t.journeyKey,
                                "legInfo", obj("departureTime", Cart.time(t.departure), "arrivalTime", Cart.time(t.arrival),
                                        "departureTimeUtc", Cart.time(t.departure.minusMinutes(330)), "arrivalTimeUtc", Cart.time(t.arrival.minusMinutes(330)),
                                        "equipmentType", str(data, "seatMap.equipment"), "departureTerminal", "1",
                                        "arrivalTerminal", "1", "capacity", 180, "lid", 180, "sold", 120))));
                j.add("segments", arr(seg));
                j.add("fares", fares);
                j.addProperty("flightType", "NonStop");
                j.addProperty("productCode", "EC");
                journeys.add(j);
            }
            JsonObject byMarket = new JsonObject();
            byMarket.add(leg[0] + "|" + leg[1], journeys);
            results.add(obj("trips", arr(obj("date", d + "T00:00:00", "journeysAvailableByMarket", byMarket,
                    "multipleOriginStations", false, "multipleDestinationStations", false))));
        }
        Cart cart = b.newCart();
        cart.promoCode = promo;
        return obj("data", obj("currencyCode", currency, "includeTaxesAndFees", false, "results", results,
                "faresAvailable", faresAvailable), "navToken", obj("token", cart.token, "idleTimeoutInMinutes", 20),
                "passengers", obj("totalCount", (int) num(body, "passengers.totalCount"), "types", types),
                "promoDetails", obj("isvalid", promo.isEmpty() || discountOf(promo, 1000) > 0,
                        "message", promo.isEmpty() ? "" : discountOf(promo, 1000) > 0 ? "Promo code applied" : "Invalid promo code"));
    }

    // ------------------------------------------------------------------ cart

    private Cart.Trip sellKey(JsonElement key) {
        String fareKey = str(key, "fareAvailabilityKey");
        String journeyKey = str(key, "journeyKey");
        if (fareKey.isEmpty() && journeyKey.isEmpty()) {
            throw fail(400, "no fare chosen");
        }
        String product = fareKey.isEmpty() ? "EC" : fareKey.substring(fareKey.lastIndexOf('-') + 1);
        return tripOf(journeyKey.isEmpty() ? fareKey : journeyKey, product);
    }

    /**
     * Puts the chosen fares and the guests on the cart; answers the guests' keys. A kept booking (a
     * flight change, after its old journey was cancelled) keeps its guests and other journeys: the
     * sold journeys join them, and what it paid goes to them before any refund.
     */
    private JsonArray tripSell(Call c) {
        Cart cart = b.cart(c);
        boolean kept = !cart.recordLocator.isEmpty();
        if (!kept) {
            cart.trips.clear();
            cart.pax.clear();
        }
        int held = cart.trips.size();
        for (JsonElement k : list(c.body, "keys")) {
            Cart.Trip t = sellKey(k);
            t.adultFare -= discountOf(str(c.body, "promotionCode"), t.adultFare);
            t.childFare -= discountOf(str(c.body, "promotionCode"), t.childFare);
            cart.trips.add(t);
        }
        if (cart.trips.size() == held) {
            throw fail(400, "no journeys to sell");
        }
        if (kept) {
            cart.refundDue = Math.min(cart.refundDue, Math.max(0, cart.paidAmount + cart.voucherAmount - cart.total()));
            cart.status = cart.status.equals("Closed") ? "Hold" : cart.status; // its only journey was cancelled
        }
        cart.promoCode = str(c.body, "promotionCode");
        int infants = 0;
        for (JsonElement type : kept ? new JsonArray() : list(c.body, "passengers.types")) {
            String code = str(type, "type");
            for (int i = 0; i < (int) num(type, "count"); i++) {
                if (code.startsWith("INF")) {
                    infants++;
                    continue;
                }
                Cart.Pax p = new Cart.Pax();
                p.key = "PK" + b.next();
                p.type = code.isEmpty() ? "ADT" : code;
                cart.pax.add(p);
            }
        }
        for (Cart.Pax p : cart.pax) {
            if (infants > 0 && !p.type.equals("CHD")) {
                p.infant = obj("name", obj("first", "", "last", ""), "dateOfBirth", "");
                infants--;
            }
        }
        JsonArray out = new JsonArray();
        for (Cart.Pax p : cart.pax) {
            out.add(obj("passengerKey", p.key, "passengerTypeCode", p.type));
        }
        return out;
    }

    /** Prices the chosen fares for the asked guests without touching any cart. */
    private JsonObject quote(Call c) {
        Cart probe = new Cart("", data);
        for (JsonElement k : list(c.body, "keys")) {
            probe.trips.add(sellKey(k));
        }
        for (JsonElement type : list(c.body, "passengers.types")) {
            for (int i = 0; i < (int) num(type, "count"); i++) {
                Cart.Pax p = new Cart.Pax();
                p.key = "Q" + i;
                p.type = str(type, "type");
                if (p.type.startsWith("INF")) {
                    continue;
                }
                probe.pax.add(p);
            }
        }
        int infants = (int) num(c.body, "infantCount");
        for (int i = 0; i < infants && i < probe.pax.size(); i++) {
            probe.pax.get(i).infant = new JsonObject();
        }
        probe.discount = discountOf(str(c.body, "promotionCode"), probe.fares());
        return obj("breakdown", obj("balanceDue", probe.total(), "totalAmount", probe.total()), "breakups", probe.breakups());
    }

    /** A saved cart taken up again: a new session holding the saved journeys and guests. */
    private JsonObject initiateCart(Call c) {
        Cart cart = b.newCart();
        JsonElement sell = Answer.at(c.body, "tripSellRequest");
        if (sell == null) {
            sell = Answer.at(c.body, "sell");     // AbandonedCartRequest names it "sell"
        }
        if (sell == null) {
            sell = c.body;
        }
        for (JsonElement k : list(sell, "keys")) {
            try {
                cart.trips.add(sellKey(k));
            } catch (Answer.Failure e) {
                // a saved journey that has flown or left the timetable is dropped
            }
        }
        for (JsonElement type : list(sell, "passengers.types")) {
            for (int i = 0; i < (int) num(type, "count"); i++) {
                if (!str(type, "type").startsWith("INF")) {
                    Cart.Pax p = new Cart.Pax();
                    p.key = "PK" + b.next();
                    p.type = str(type, "type");
                    cart.pax.add(p);
                }
            }
        }
        // the saved guests' names, birth dates and contacts (AbandonedCartRequest.passengersInfo, from Room)
        JsonElement info = Answer.at(c.body, "passengersInfo");
        if (info != null && info.isJsonObject()) {
            keepGuests(cart, info.getAsJsonObject());
        }
        JsonObject state = byKey(named(cart.booking()));
        for (Map.Entry<String, JsonElement> e : state.getAsJsonObject("passengers").entrySet()) {
            // a guest (or infant) not yet named has no name and no birth date, as the cart screens read it
            JsonObject p = e.getValue().getAsJsonObject();
            if (str(p, "name.first").isEmpty() && str(p, "name.last").isEmpty()) {
                p.add("name", JsonNull.INSTANCE);
            }
            for (String path : new String[] {"info", "infant"}) {
                if (Answer.at(p, path) instanceof JsonObject && str(p, path + ".dateOfBirth").isEmpty()) {
                    p.getAsJsonObject(path).add("dateOfBirth", JsonNull.INSTANCE);
                }
            }
        }
        return obj("navToken", obj("token", cart.token, "idleTimeoutInMinutes", 20),
                "paxInfoRes", obj("massage", "Success"), "statedata", obj("data", state));
    }

    /** Guests, primary and emergency contacts and company (GST) details, kept on the cart. */
    private String passengers(Call c) {
        Cart cart = b.cart(c);
        keepGuests(cart, c.body());
        return "{\"status\":\"Success\",\"passengers\":" + cart.pax.size() + "}";
    }

    /**
     * Puts the sent guests (by key, else in order) and contacts on the cart. An infant added on manage booking comes
     * as an entry of its own (type INF) under its accompanying adult's key: it goes on that adult.
     */
    private static void keepGuests(Cart cart, JsonObject body) {
        int i = 0;
        for (JsonElement e : list(body, "passengers")) {
            String key = str(e, "passengerKey");
            Cart.Pax p = null;
            for (Cart.Pax q : cart.pax) {
                if (q.key.equals(key)) {
                    p = q;
                }
            }
            if (str(e, "passengerTypeCode").startsWith("INF")) {
                if (p != null) {
                    p.infant = obj("name", Answer.at(e, "passengerBase.name"), "dateOfBirth", str(e, "passengerBase.info.dateOfBirth"),
                            "gender", Cart.genderCode(str(e, "passengerBase.info.gender")), "nationality", str(e, "passengerAddress.countryCode"));
                    JsonObject passport = passport(e, Answer.at(e, "passengerBase.name"));
                    if (passport != null) {
                        p.infant.add("travelDocuments", arr(passport));
                    }
                }
                continue;
            }
            if (p == null && i < cart.pax.size()) {
                p = cart.pax.get(i);
            }
            i++;
            if (p == null) {
                continue;
            }
            JsonElement name = Answer.at(e, "passengerBase.name");
            if (name != null) {
                p.name = name.getAsJsonObject();
            }
            p.dateOfBirth = str(e, "passengerBase.info.dateOfBirth");
            p.gender = str(e, "passengerBase.info.gender");
            p.customerNumber = str(e, "passengerBase.customerNumber");
            p.email = str(e, "passengerAddress.emailAddress");
            p.phone = str(e, "passengerAddress.phone");
            p.nationality = str(e, "passengerAddress.countryCode");
            JsonObject passport = passport(e, p.name);
            if (passport != null) {
                p.passport = passport;
            }
            JsonElement infant = Answer.at(e, "infant");
            if (infant != null) {
                p.infant = infant.getAsJsonObject();
            } else if ("true".equals(str(e, "isInfantRequired")) && p.infant == null) {
                p.infant = obj("name", obj("first", "", "last", ""), "dateOfBirth", "");
            }
        }
        if (Answer.at(body, "prContact") != null) {
            cart.primaryContact = body.getAsJsonObject("prContact");
        }
        if (Answer.at(body, "ecContact") != null) {
            cart.emergencyContact = body.getAsJsonObject("ecContact");
        }
        if (Answer.at(body, "company") != null) {
            cart.company = body.getAsJsonObject("company");
        }
    }

    /** The travel document of a sent guest's passport details under the given name, or null where no number is sent. */
    private static JsonObject passport(JsonElement guest, JsonElement name) {
        JsonElement passport = Answer.at(guest, "passportDetails");
        if (passport == null || str(passport, "number").isEmpty()) {
            return null;
        }
        return obj("documentTypeCode", "P", "number", str(passport, "number"), "expirationDate", str(passport, "expirationDate"),
                "issuedByCode", str(passport, "conuntryOfIssue"), "nationality", str(passport, "countryOfResidence"), "name", name);
    }

    /** The statuses by name (Hold, Confirmed; UnderPaid, PaidInFull), as the payment answers read them. */
    static JsonObject named(JsonObject booking) {
        JsonObject info = booking.getAsJsonObject("info");
        info.addProperty("status", info.get("bookingStatus").getAsString());
        info.addProperty("paidStatus", info.get("paidStatus").getAsInt() == 1 ? "PaidInFull" : "UnderPaid");
        info.addProperty("priceStatus", "Priced");
        return booking;
    }

    /** The booking's guests keyed by passenger key, as the cart's state reads them (a map). */
    static JsonObject byKey(JsonObject booking) {
        JsonObject byKey = new JsonObject();
        for (JsonElement p : booking.getAsJsonArray("passengers")) {
            byKey.add(str(p, "passengerKey"), p);
        }
        booking.add("passengers", byKey);
        return booking;
    }

    private JsonObject stateV2(Cart cart) {
        JsonObject o = byKey(named(cart.booking()));
        o.addProperty("balanceDue", cart.shownBalance());
        o.addProperty("totalAmount", cart.total());
        return o;
    }

    private JsonObject fareRules(Call c) {
        String code = str(c.body, "productCode").isEmpty() ? "EC" : str(c.body, "productCode");
        JsonObject p = product(productOrEc(code));
        JsonObject sample = route(str(list(data, "routes").get(0), "from"), str(list(data, "routes").get(0), "to"));
        double changeFee = Math.round(num(sample, "base") * 0.5 / num(p, "factor"));
        return obj("richText", "<h3>" + str(p, "name") + " fare rules</h3><ul><li>Change fee: " + str(data, "currency") + " "
                + (int) changeFee + " plus fare difference</li><li>Cancellation fee: " + str(data, "currency") + " "
                + (int) (changeFee * 1.5) + "</li><li>Check-in baggage: " + (int) num(data, "baggageAllowance.domestic")
                + " kg domestic, " + (int) num(data, "baggageAllowance.international") + " kg international</li></ul>");
    }

    // ------------------------------------------------------------------ add-ons

    private List<JsonElement> catalogue(String kind) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement s : list(data, "ssrs")) {
            boolean wheel = str(s, "type").equals("wheelchair");
            if (kind == null ? !wheel : kind.equals(str(s, "type"))) {
                out.add(s);
            }
        }
        return out;
    }

    private JsonObject ssrAvailability(Call c) {
        return ssrAvailabilityOf(b.cart(c), null);
    }

    /** The add-ons of data.json per journey and guest, with each guest's own ssrKey. */
    private JsonObject ssrAvailabilityOf(Cart cart, String kind) {
        JsonArray journeySsrs = new JsonArray();
        JsonArray legSsrs = new JsonArray();
        JsonObject allowance = new JsonObject();
        for (Cart.Trip t : cart.trips) {
            JsonArray ssrs = new JsonArray();
            JsonArray meals = new JsonArray();
            for (JsonElement s : catalogue(kind)) {
                JsonObject avail = new JsonObject();
                for (Cart.Pax p : cart.pax) {
                    avail.add(p.key, obj("passengerKey", p.key, "ssrKey", ssrKey(t, p, str(s, "code")), "price", num(s, "price")));
                }
                // meals are offered per leg, and the app lists one only when it is inventory-controlled with stock for every guest
                boolean meal = str(s, "type").equals("meal");
                (meal ? meals : ssrs).add(obj("ssrCode", str(s, "code"), "name", str(s, "name"), "feeCode", str(s, "code"),
                        "available", 99, "limitPerPassenger", 1, "inventoryControlled", meal, "seatDependent", false,
                        "ssrType", kind == null ? 0 : kind, "passengersAvailability", avail));
            }
            JsonObject details = obj("origin", t.origin, "destination", t.destination, "departureDate", Cart.time(t.departure),
                    "identifier", obj("carrierCode", t.carrier, "identifier", t.number));
            journeySsrs.add(obj("journeyKey", t.journeyKey, "ssrs", ssrs, "journeyDetails", details));
            if (meals.size() > 0) {
                legSsrs.add(obj("legKey", t.journeyKey + "-L", "ssrs", meals, "legDetails", details));
            }
            JsonArray bags = new JsonArray();
            for (Cart.Pax p : cart.pax) {
                bags.add(obj("baggageAllowanceKey", t.journeyKey + "-" + p.key + "-BAG", "journeyKey", t.journeyKey,
                        "passengerKey", p.key, "totalWeight", num(data, t.international ? "baggageAllowance.international"
                                : "baggageAllowance.domestic"), "weightType", 1, "typeCodes", arr("CHKBAG")));
            }
            allowance.add(t.journeyKey, bags);
        }
        JsonObject dataPart = obj("journeySsrs", journeySsrs, "legSsrs", legSsrs, "segmentSsrs", arr());
        JsonObject out = obj("data", dataPart, "baggageAllowance", allowance);
        if ("wheelchair".equals(kind)) {
            out = dataPart;
        }
        return out;
    }

    static String ssrKey(Cart.Trip t, Cart.Pax p, String code) {
        return t.journeyKey + "~" + p.key + "~" + code;
    }

    /**
     * data.json's bundles per journey: the add-ons each includes (a meal per leg, the rest per journey) and the meals
     * it can be upgraded to per leg. A guest's meal in a bundle has the key of the guest's bundle followed by "~" and
     * the meal's code, so that it goes with the bundle.
     */
    private JsonObject bundleAvailability(Call c) {
        Cart cart = b.cart(c);
        JsonArray out = new JsonArray();
        for (JsonElement bundle : list(data, "bundles")) {
            JsonObject byJourney = new JsonObject();
            for (Cart.Trip t : cart.trips) {
                if (!str(c.body, "journeyKey").isEmpty() && !str(c.body, "journeyKey").equals(t.journeyKey)) {
                    continue;
                }
                JsonArray included = new JsonArray();
                String mealIncluded = "";
                for (JsonElement code : list(bundle, "ssrs")) {
                    boolean meal = catalogue("meal").stream().anyMatch(s -> str(s, "code").equals(code.getAsString()));
                    mealIncluded = meal ? code.getAsString() : mealIncluded;
                    JsonObject offer = bundleOffer(cart, t, bundle, code.getAsString(), meal);
                    included.add(obj("ssrCode", code.getAsString(), "bundleSsrPrice", 0, "journeySsr", meal ? null : offer,
                            "legSsrs", meal ? arr(offer) : arr()));
                }
                JsonArray upgradable = new JsonArray();
                for (JsonElement code : list(bundle, "upgrades")) {
                    upgradable.add(obj("ssrCode", code.getAsString(), "upgradeFromSsrCode", mealIncluded,
                            "legSsrs", arr(bundleOffer(cart, t, bundle, code.getAsString(), true))));
                }
                byJourney.add(t.journeyKey, obj("journeyKey", t.journeyKey, "prices", arr(obj("passengerType", "ADT",
                        "totalPrice", num(bundle, "price"), "taxTotal", 0, "feePrice", num(bundle, "price"),
                        "includedSsrs", included, "upgradableSsrs", upgradable))));
            }
            out.add(obj("bundleCode", str(bundle, "code"), "name", str(bundle, "name"), "hasPrice", true, "pricesByJourney", byJourney));
        }
        return obj("data", out);
    }

    private JsonElement bundle(String code) {
        for (JsonElement e : list(data, "bundles")) {
            if (str(e, "code").equals(code)) {
                return e;
            }
        }
        return null;
    }

    /** One add-on of a bundle on a journey (or, for a meal, its leg), free to each guest. */
    private JsonObject bundleOffer(Cart cart, Cart.Trip t, JsonElement bundle, String code, boolean meal) {
        JsonObject avail = new JsonObject();
        for (Cart.Pax p : cart.pax) {
            avail.add(p.key, obj("passengerKey", p.key, "price", 0,
                    "ssrKey", meal ? ssrKey(t, p, str(bundle, "code")) + "~" + code : ssrKey(t, p, code)));
        }
        JsonObject offer = obj("ssrCode", code, "name", ssrName(code), "feeCode", code, "available", 99, "limitPerPassenger", 1,
                "inventoryControlled", true, "passengersAvailability", avail);
        offer.addProperty(meal ? "legKey" : "journeyKey", meal ? t.journeyKey + "-L" : t.journeyKey);
        return offer;
    }

    private String ssrName(String code) {
        for (JsonElement s : list(data, "ssrs")) {
            if (str(s, "code").equals(code)) {
                return str(s, "name");
            }
        }
        return code;
    }

    private double ssrPrice(String code) {
        for (JsonElement s : list(data, "ssrs")) {
            if (str(s, "code").equals(code)) {
                return num(s, "price");
            }
        }
        throw fail(404, "no add-on " + code);
    }

    private JsonObject addSsrs(Call c) {
        JsonArray keys = new JsonArray();
        for (JsonElement k : list(c.body, "keys")) {
            keys.add(str(k, "ssrKey"));
        }
        return addSsrKeys(b.cart(c), keys);
    }

    /** Adds add-ons by ssrKey ("journeyKey~passengerKey~CODE"); a repeat of one already held is kept once. */
    JsonObject addSsrKeys(Cart cart, JsonArray keys) {
        for (JsonElement k : keys) {
            String key = k.getAsString();
            String[] parts = key.split("~");
            if (parts.length != 3) {
                throw fail(400, "bad ssrKey " + key);
            }
            cart.trip(parts[0]);
            Cart.Pax p = cart.pax(parts[1]);
            boolean held = false;
            for (String[] s : p.ssrs) {
                held |= s[0].equals(key);
            }
            if (!held) {
                p.ssrs.add(new String[] {key, parts[0], parts[2], String.valueOf(ssrPrice(parts[2])), ssrName(parts[2])});
            }
        }
        return obj("data", named(cart.booking()), "status", "Success", "message", "Success");
    }

    JsonObject removeSsrKeys(Cart cart, JsonArray keys) {
        for (JsonElement k : keys) {
            String key = k.getAsString();
            for (Cart.Pax p : cart.pax) {
                p.ssrs.removeIf(s -> s[0].equals(key) || (key.startsWith(s[1]) && key.endsWith("~" + s[2]) && key.contains(p.key)));
            }
        }
        return obj("data", named(cart.booking()), "status", "Success", "message", "Success");
    }

    /** The add-on screens' one request: its ssrs keys added or deleted by operation, its bundles added (or, as "DEL", dropped) per guest. */
    private JsonObject addOn(Call c) {
        Cart cart = b.cart(c);
        JsonArray add = new JsonArray();
        JsonArray delete = new JsonArray();
        for (JsonElement k : list(c.body, "ssrs.keys")) {
            if (str(k, "ssrKey").split("~").length == 3) {
                (str(k, "operation").equals("DELETE") ? delete : add).add(str(k, "ssrKey"));
            }
        }
        removeSsrKeys(cart, delete);
        addSsrKeys(cart, add);
        for (JsonElement e : list(c.body, "bundles")) {
            JsonElement bundle = bundle(str(e, "bundleCode"));
            boolean del = str(e, "bundleCode").equals("DEL");   // a bundle deleted: the guest's bundle on the journey goes
            if (bundle == null && !del) {
                continue;
            }
            Cart.Trip t = cart.trip(str(e, "journeyKey"));
            for (JsonElement k : list(e, "passengerKeys")) {
                Cart.Pax p = cart.pax(k.getAsString());
                // a guest holds one bundle a journey, with the meal chosen in it (its key: the bundle's, "~", the meal)
                p.ssrs.removeIf(s -> s[1].equals(t.journeyKey) && (s[0].split("~").length == 4 || bundle(s[2]) != null));
                if (bundle != null) {
                    String key = ssrKey(t, p, str(bundle, "code"));
                    p.ssrs.add(new String[] {key, t.journeyKey, str(bundle, "code"), String.valueOf(num(bundle, "price")), str(bundle, "name")});
                    for (JsonElement u : list(e, "upgradeRequest.keys")) {
                        String meal = str(u, "ssrKey").substring(str(u, "ssrKey").lastIndexOf('~') + 1);
                        if (str(u, "ssrKey").equals(key + "~" + meal)) {
                            p.ssrs.add(new String[] {key + "~" + meal, t.journeyKey, meal, "0", ssrName(meal)});
                        }
                    }
                }
            }
        }
        return obj("status", "Success", "message", "added " + cart.pax.size() + " guests' add-ons");
    }

    private JsonObject addBundle(Call c) {
        Cart cart = b.cart(c);
        String code = str(c.body, "bundleCode");
        JsonElement bundle = null;
        for (JsonElement e : list(data, "bundles")) {
            if (str(e, "code").equals(code)) {
                bundle = e;
            }
        }
        if (bundle == null) {
            throw fail(404, "no bundle " + code);
        }
        Cart.Trip t = cart.trip(str(c.body, "journeyKey"));
        JsonArray keys = list(c.body, "passengerKeys");
        if (keys.size() == 0) {
            for (Cart.Pax p : cart.pax) {
                keys.add(p.key);
            }
        }
        for (JsonElement k : keys) {
            Cart.Pax p = cart.pax(k.getAsString());
            p.ssrs.add(new String[] {ssrKey(t, p, code), t.journeyKey, code, String.valueOf(num(bundle, "price")), str(bundle, "name")});
        }
        return obj("data", named(cart.booking()), "status", "Success");
    }

    // ------------------------------------------------------------------ seats

    /** The seat map of data.json for each journey (or one), with seats taken in other bookings shown reserved. */
    private JsonArray seatMaps(Cart cart, String journeyKey) {
        JsonArray out = new JsonArray();
        JsonObject sm = data.getAsJsonObject("seatMap");
        String letters = str(sm, "letters");
        for (Cart.Trip t : cart.trips) {
            if (journeyKey != null && !journeyKey.isEmpty() && !t.journeyKey.equals(journeyKey)) {
                continue;
            }
            JsonArray units = new JsonArray();
            int open = 0;
            for (int row = 1; row <= (int) num(sm, "rows"); row++) {
                for (char letter : letters.toCharArray()) {
                    String designator = row + "" + letter;
                    String taken = takenBy(t.journeyKey, designator);
                    boolean mine = false;
                    for (Cart.Pax p : cart.pax) {
                        String[] s = p.seats.get(t.journeyKey);
                        mine |= s != null && s[1].equals(designator);
                    }
                    String availability = taken != null && !taken.equals(cart.token) ? "Reserved" : mine ? "Held" : "Open";
                    open += availability.equals("Open") ? 1 : 0;
                    JsonArray unitFare = new JsonArray();
                    for (Cart.Pax p : cart.pax) {
                        unitFare.add(obj("passengerKey", p.key, "price", seatPrice(row, letter), "currencyCode", cart.currency,
                                "code", "SEAT", "seatType", appSeatType(row, letter)));
                    }
                    units.add(obj("unitKey", t.journeyKey + "~" + designator, "designator", designator,
                            "availability", availability, "assignable", !availability.equals("Reserved"),
                            "compartmentDesignator", "Y", "type", "NormalSeat", "unitFare", unitFare,
                            "properties", arr(obj("code", "TCC", "value", "Y"))));
                }
            }
            out.add(obj("seatMap", obj("name", str(sm, "equipment"), "equipmentType", str(sm, "equipment"),
                    "arrivalStation", t.destination, "departureStation", t.origin, "availableUnits", open,
                    "seatmapReference", t.journeyKey, "decks", arr(obj("number", 1, "compartments", arr(obj("designator", "Y",
                            "availableUnits", open, "length", (int) num(sm, "rows"), "width", letters.length(),
                            "sequence", 1, "orientation", 0, "units", units)))))));
        }
        return out;
    }

    private String seatType(int row, char letter) {
        JsonObject sm = data.getAsJsonObject("seatMap");
        String letters = str(sm, "letters");
        if (row <= (int) num(sm, "frontRows")) {
            return "front";
        }
        for (JsonElement e : list(sm, "exitRows")) {
            if (e.getAsInt() == row) {
                return "exit";
            }
        }
        if (letter == letters.charAt(0) || letter == letters.charAt(letters.length() - 1)) {
            return "window";
        }
        int aisle = letters.indexOf(str(sm, "aisleAfter"));
        int at = letters.indexOf(letter);
        return at == aisle || at == aisle + 1 ? "aisle" : "middle";
    }

    /** The seat type names the app's seat map reads: front and exit rows are hot seats, free ones free. */
    private String appSeatType(int row, char letter) {
        String type = seatType(row, letter);
        return type.equals("front") || type.equals("exit") ? "Hot Seat"
                : seatPrice(row, letter) == 0 ? "Free Seat" : "Standard Seat";
    }

    private double seatPrice(int row, char letter) {
        return num(data, "seatMap.prices." + seatType(row, letter));
    }

    /** The cart token holding a seat on a journey, or null. */
    private String takenBy(String journeyKey, String designator) {
        for (Cart other : allCarts()) {
            for (Cart.Pax p : other.pax) {
                String[] s = p.seats.get(journeyKey);
                if (s != null && s[1].equals(designator)) {
                    return other.token;
                }
            }
        }
        return null;
    }

    private List<Cart> allCarts() {
        List<Cart> all = new ArrayList<>(b.carts.values());
        for (Cart c : b.bookings.values()) {
            if (!all.contains(c)) {
                all.add(c);
            }
        }
        return all;
    }

    private String blockSeat(Call c) {
        Cart cart = b.cart(c);
        String unitKey = c.var("unitKey");
        String[] u = unitKey.split("~");
        if (u.length != 2) {
            throw fail(400, "bad unitKey " + unitKey);
        }
        Cart.Trip t = cart.trip(u[0]);
        Cart.Pax p = cart.pax(c.var("passengerKey"));
        String holder = takenBy(t.journeyKey, u[1]);
        if (holder != null && !holder.equals(cart.token)) {
            throw fail(409, "seat " + u[1] + " is taken");
        }
        for (Cart.Pax q : cart.pax) {
            String[] s = q.seats.get(t.journeyKey);
            if (q != p && s != null && s[1].equals(u[1])) {
                throw fail(409, "seat " + u[1] + " is held for another guest");
            }
        }
        int row = Integer.parseInt(u[1].replaceAll("\\D", ""));
        char letter = u[1].charAt(u[1].length() - 1);
        boolean checkedIn = p.checkedIn.contains(t.journeyKey);
        p.seats.put(t.journeyKey, new String[] {unitKey, u[1], String.valueOf(checkedIn ? 0 : seatPrice(row, letter))});
        return StubServer.GSON.toJson(obj("status", "Success", "seat", u[1], "passengerKey", p.key,
                "balanceDue", cart.balanceDue()));
    }

    private String deselectSeat(Call c) {
        Cart cart = b.cart(c);
        Cart.Pax p = cart.pax(c.var("passengerKey"));
        String unitKey = c.var("unitKey");
        p.seats.values().removeIf(s -> s[0].equals(unitKey) || unitKey.isEmpty());
        return StubServer.GSON.toJson(obj("status", "Success", "balanceDue", cart.balanceDue()));
    }

    /** Gives each guest without a seat the first open free (else cheapest) seat, side by side. */
    private String randomSeats(Call c) {
        Cart cart = b.cart(c);
        for (Cart.Trip t : cart.trips) {
            JsonArray maps = seatMaps(cart, t.journeyKey);
            JsonArray units = list(maps, "0.seatMap.decks.0.compartments.0.units");
            List<JsonElement> open = new ArrayList<>();
            for (JsonElement u : units) {
                if (str(u, "availability").equals("Open")) {
                    open.add(u);
                }
            }
            open.sort((x, y) -> Double.compare(num(x, "unitFare.0.price"), num(y, "unitFare.0.price")));
            int i = 0;
            for (Cart.Pax p : cart.pax) {
                if (!p.seats.containsKey(t.journeyKey) && i < open.size()) {
                    JsonElement u = open.get(i++);
                    p.seats.put(t.journeyKey, new String[] {str(u, "unitKey"), str(u, "designator"), String.valueOf(num(u, "unitFare.0.price"))});
                }
            }
        }
        return StubServer.GSON.toJson(obj("status", "Success", "data", named(cart.booking())));
    }

    // ------------------------------------------------------------------ payment and commit

    private JsonObject paymentTypes(Call c) {
        Cart cart = b.cart(c);
        JsonArray types = new JsonArray();
        JsonObject methods = new JsonObject();
        for (JsonElement t : list(data, "paymentTypes")) {
            JsonArray details = new JsonArray();
            for (JsonElement m : list(t, "methods")) {
                details.add(obj("name", str(m, "name"), "paymentMethodCode", str(m, "code"), "bankCode", str(m, "code"),
                        "pgCode", str(m, "code"), "gatewayType", str(t, "type"), "enabled", true, "altText", str(m, "name"),
                        "iconUrl", ""));
                methods.add(str(m, "code"), obj("feeCode", "CONV", "inActive", false, "name", str(m, "name"),
                        "paymentMethodCode", str(m, "code")));
            }
            types.add(obj("type", str(t, "type"), "details", details));
        }
        double fee = num(data, "convenienceFee") * Math.max(1, cart.pax.size());
        return obj("paymentTypes", types, "paymentMethodTypes", methods, "defaultPaymentAmount", obj("defaultPaymentCode",
                "CONV", "feeAmount", fee, "isFixedAmount", true));
    }

    private JsonObject paymentFee(Call c) {
        Cart cart = b.cart(c);
        double fee = num(data, "convenienceFee") * Math.max(1, cart.pax.size());
        return obj("feeAmount", fee, "isFixedAmount", true, "defaultPaymentCode", str(c.body, "feeCode"),
                "passengerFees", arr(obj("code", "CONV", "type", "PaymentFee", "serviceCharges", arr(obj("amount", fee,
                        "code", "CONV", "currencyCode", cart.currency, "type", "ServiceCharge")))));
    }

    /** A payment: approved at once if a test has set this cart paid, else left pending at the gateway. */
    private String initPayment(Call c) {
        Cart cart = b.cart(c);
        double amount = num(c.body, "amount") > 0 ? Math.min(num(c.body, "amount"), cart.balanceDue()) : cart.balanceDue();
        String key = "PAY" + b.next();
        String host = c.header("Host").isEmpty() ? "127.0.0.1" : c.header("Host");
        String gateway = "http://" + host + "/payment-gateway?recordId=" + (cart.recordLocator.isEmpty() ? cart.token : cart.recordLocator)
                + "&paymentKey=" + key;
        JsonObject payment = obj("paymentKey", key, "paymentId", b.next(), "amount", amount, "currencyCode", cart.currency,
                "paymentMethodCode", c.var("paymentMethod").isEmpty() ? str(c.body, "paymentType") : c.var("paymentMethod"),
                "status", "Pending", "attachments", arr(obj("id", 1, "paymentId", 1, "attachment", gateway)));
        cart.payments.add(payment);
        if (cart.paid) {
            b.approve(cart);
        }
        return StubServer.GSON.toJson(obj("paymentKey", key, "status", str(payment, "status"), "redirectUrl", gateway));
    }

    private String paymentPage(Cart cart) {
        return "<html><body><h3>Payment gateway stand-in</h3><p>" + cart.recordLocator + ": " + cart.currency + " "
                + cart.balanceDue() + " " + (cart.balanceDue() == 0 ? "paid" : "unpaid") + "</p></body></html>";
    }

    Cart cartOrBooking(String id) {
        if (b.bookings.containsKey(id)) {
            return b.bookings.get(id);
        }
        if (b.carts.containsKey(id)) {
            return b.carts.get(id);
        }
        throw fail(404, "no booking " + id);
    }

    Cart booking(String pnr) {
        Cart c = b.bookings.get(pnr.toUpperCase(Locale.ROOT).trim());
        if (c == null) {
            throw fail(404, "Booking not found");
        }
        return c;
    }

    /** Makes the cart a booking (a new record locator on first commit); confirmed once nothing is due. */
    private String commit(Call c) {
        Cart cart = b.cart(c);
        if (cart.trips.isEmpty() || cart.pax.isEmpty()) {
            throw fail(400, "nothing to commit");
        }
        if (cart.recordLocator.isEmpty()) {
            String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ";
            String pnr;
            do {
                StringBuilder sb = new StringBuilder();
                long n = b.next() * 7919L + System.nanoTime() % 1000;
                for (int i = 0; i < 6; i++) {
                    sb.append(i % 2 == 0 ? letters.charAt((int) (n % letters.length())) : (char) ('0' + n % 10));
                    n /= 7;
                }
                pnr = sb.toString();
            } while (b.bookings.containsKey(pnr));
            cart.recordLocator = pnr;
            cart.bookedDate = Cart.time(LocalDateTime.now());
            b.bookings.put(pnr, cart);
        }
        if (cart.balanceDue() == 0) {
            cart.status = "Confirmed";
        }
        return StubServer.GSON.toJson(obj("recordLocator", cart.recordLocator, "status", cart.status,
                "balanceDue", cart.balanceDue()));
    }

    private JsonElement voucher(String reference) {
        for (JsonElement v : list(data, "vouchers")) {
            if (str(v, "number").equalsIgnoreCase(reference.trim())) {
                return v;
            }
        }
        throw fail(404, "Invalid voucher");
    }

    private double voucherLeft(JsonElement v) {
        return num(v, "amount") - b.voucherUsed.getOrDefault(str(v, "number"), 0.0);
    }

    private JsonObject validateVoucher(Call c) {
        Cart cart = b.cart(c);
        JsonElement v = voucher(str(c.body, "referenceCode"));
        if (LocalDate.parse(str(v, "expiry")).isBefore(LocalDate.now()) || voucherLeft(v) <= 0) {
            throw fail(400, "Voucher expired or used up");
        }
        double redeemable = Math.min(voucherLeft(v), cart.balanceDue());
        return obj("reference", str(v, "number"), "voucherKey", "VK-" + str(v, "number"), "amount", num(v, "amount"),
                "available", voucherLeft(v), "redeemableAmount", redeemable, "calculatedAmount", redeemable,
                "currencyCode", cart.currency, "expiration", str(v, "expiry") + "T23:59:59", "status", "Active", "type", "Credit");
    }

    private String redeemVoucher(Call c) {
        Cart cart = b.cart(c);
        JsonElement v = voucher(str(c.body, "referenceCode"));
        double asked = num(c.body, "amount") > 0 ? num(c.body, "amount") : cart.balanceDue();
        double amount = Math.min(Math.min(asked, voucherLeft(v)), cart.balanceDue());
        if (amount <= 0 && cart.balanceDue() > 0) {
            throw fail(400, "Voucher has no balance");
        }
        b.voucherUsed.merge(str(v, "number"), amount, Double::sum);
        cart.voucherAmount += amount;
        cart.payments.add(obj("paymentKey", "VCH" + b.next(), "amount", amount, "paymentMethodCode", "VO",
                "status", "Approved", "attachments", arr()));
        if (cart.balanceDue() == 0 && !cart.recordLocator.isEmpty()) {
            cart.status = "Confirmed";
        }
        return StubServer.GSON.toJson(obj("status", "Success", "redeemed", amount, "balanceDue", cart.balanceDue()));
    }

    private JsonArray vouchers() {
        JsonArray out = new JsonArray();
        for (JsonElement v : list(data, "vouchers")) {
            // expiration in UTC ("...Z"), as the voucher lists read it (Utils.formatDateTime)
            out.add(obj("reference", str(v, "number"), "voucherKey", "VK-" + str(v, "number"), "amount", num(v, "amount"),
                    "available", String.valueOf(voucherLeft(v)), "currencyCode", str(data, "currency"),
                    "expiration", str(v, "expiry") + "T23:59:59Z", "status", voucherLeft(v) > 0 ? "Active" : "Redeemed"));
        }
        return out;
    }

    static String contactEmail(Cart cart) {
        if (cart.primaryContact != null && !str(cart.primaryContact, "email").isEmpty()) {
            return str(cart.primaryContact, "email");
        }
        for (Cart.Pax p : cart.pax) {
            if (!p.email.isEmpty()) {
                return p.email;
            }
        }
        return "";
    }

    /** A one-page PDF whose text lists the booking. */
    static byte[] pdf(String title, Cart cart) {
        StringBuilder text = new StringBuilder(title + " " + cart.recordLocator);
        for (Cart.Trip t : cart.trips) {
            text.append(" / ").append(t.carrier).append(t.number).append(' ').append(t.origin).append('-')
                    .append(t.destination).append(' ').append(Cart.time(t.departure));
        }
        for (Cart.Pax p : cart.pax) {
            text.append(" / ").append(str(p.name, "first")).append(' ').append(str(p.name, "last"));
        }
        String line = text.toString().replace("(", "[").replace(")", "]").replace("\\", "/");
        String stream = "BT /F1 10 Tf 20 400 Td (" + line + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) {
            pdf.append(String.format("%010d 00000 n \n", off));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ------------------------------------------------------------------ retrieval

    /**
     * A session on a kept booking: by record locator with a last name, e-mail or contact phone (the
     * retro claim sends the mobile number and its country code apart), or without it by route, day
     * and the same (its one field is named lastName, also on the search by contact).
     */
    private JsonObject retrieve(Call c, boolean byPnr) {
        JsonObject body = c.body();
        Cart found = null;
        if (byPnr) {
            String pnr = str(body, "recordLocator").isEmpty() ? str(body, "pnr") : str(body, "recordLocator");
            Cart cart = booking(pnr);
            String detail = !str(body, "addtnlDetail").isEmpty() ? str(body, "addtnlDetail")
                    : !str(body, "lastName").isEmpty() ? str(body, "lastName") : str(body, "mobileNumber");
            if (!detail.trim().isEmpty() && !holder(cart, detail, str(body, "countryCode"))) {
                throw fail(404, "Booking not found");
            }
            found = cart;
        } else {
            for (Cart cart : b.bookings.values()) {
                boolean route = false;
                for (Cart.Trip t : cart.trips) {
                    route |= (str(body, "origin").isEmpty() || t.origin.equalsIgnoreCase(str(body, "origin")))
                            && (str(body, "destination").isEmpty() || t.destination.equalsIgnoreCase(str(body, "destination")))
                            && (str(body, "departureDate").isEmpty() || t.departure.toLocalDate().equals(day(str(body, "departureDate"))));
                }
                if (route && holder(cart, str(body, "lastName"), "")) {
                    found = cart;
                    break;
                }
            }
            if (found == null) {
                throw fail(404, "Booking not found");
            }
        }
        String token = "NT" + b.next() + "R" + found.recordLocator;
        b.carts.put(token, found);
        return obj("data", found.booking(), "navToken", obj("token", token, "idleTimeoutInMinutes", 20),
                "AnonymousToken", token, "idProduct", false);
    }

    /** Whether [detail] is a guest's last name, the contact's or a guest's e-mail, or one of their phones. */
    static boolean holder(Cart cart, String detail, String countryCode) {
        String d = detail.toLowerCase(Locale.ROOT).trim();
        return !d.isEmpty() && (cart.lastNames().contains("|" + d + "|") || emails(cart).contains("|" + d + "|")
                || hasPhone(cart, d, countryCode));
    }

    /** Whether [number] (a [countryCode] beside it, if any) is the contact's or a guest's phone. */
    static boolean hasPhone(Cart cart, String number, String countryCode) {
        if (!number.matches("[-+0-9 ()]+")) {
            return false;   // letters or "@": a name or an e-mail
        }
        Set<String> kept = new HashSet<>();
        if (cart.primaryContact != null) {
            kept.addAll(phoneForms(str(cart.primaryContact, "phoneNumber"), str(cart.primaryContact, "countryCode")));
        }
        for (Cart.Pax p : cart.pax) {
            kept.addAll(phoneForms(p.phone, ""));
        }
        return !Collections.disjoint(phoneForms(number, countryCode), kept);
    }

    /**
     * A phone's digits, with and without its country code: "91-9876543210" (as bookings keep it, and
     * as ManageWithPNRFragment's formatter sends it) gives 919876543210 and 9876543210; a number typed
     * alone gives its digits, and with a country code beside it (digits only: a contact's "In" is
     * no dialling code) also the code before them.
     */
    static Set<String> phoneForms(String phone, String countryCode) {
        Set<String> out = new HashSet<>();
        String digits = phone.replaceAll("\\D", "");
        if (digits.isEmpty()) {
            return out;
        }
        out.add(digits);
        if (phone.lastIndexOf('-') >= 0) {
            out.add(phone.substring(phone.lastIndexOf('-') + 1).replaceAll("\\D", ""));
        }
        String code = countryCode.replaceAll("\\D", "");
        if (!code.isEmpty()) {
            out.add(code + digits);
        }
        out.remove("");
        return out;
    }

    static String emails(Cart cart) {
        StringBuilder sb = new StringBuilder("|" + contactEmail(cart).toLowerCase(Locale.ROOT) + "|");
        for (Cart.Pax p : cart.pax) {
            sb.append(p.email.toLowerCase(Locale.ROOT)).append('|');
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ check-in

    private JsonObject checkInRequirements(Call c) {
        Cart cart = b.cart(c);
        Cart.Trip t = cart.trip(c.var("journeykey"));
        String window = cart.checkInWindow(t);
        JsonObject passengers = new JsonObject();
        boolean allValid = true;
        for (Cart.Pax p : cart.pax) {
            boolean needsPassport = t.international && p.passport.size() == 0;
            boolean valid = window.equals("Open") && !needsPassport;
            allValid &= valid;
            JsonArray restrictions = new JsonArray();
            if (!window.equals("Open")) {
                restrictions.add(obj("restriction", window.equals("NotOpen") ? 1 : 2, "description", "Check-in is " + window));
            }
            if (needsPassport) {
                restrictions.add(obj("restriction", 3, "description", "Passport details required"));
            }
            passengers.add(p.key, obj("passengerKey", p.key, "isValid", valid, "restrictions", restrictions,
                    "documentRequirements", needsPassport ? arr("P") : null));
        }
        return obj("data", obj("isValid", allValid, "passengers", passengers,
                "restrictions", window.equals("Open") ? arr() : arr(window.equals("NotOpen") ? 1 : 2)));
    }

    /** Which details of each guest manage booking has changed (each may be changed once), as the app last sent them; none at first. */
    private JsonObject guestStatus(Cart cart) {
        JsonArray list = new JsonArray();
        for (Cart.Pax p : cart.pax) {
            JsonObject status = obj("passengerKey", p.key, "passengerTypeCode", p.type, "isUpdatedFirst", false,
                    "isUpdatedLast", false, "isUpdatedTitle", false, "isUpdatedDateOfBirth", false, "isUpdatedGender", false);
            for (JsonElement sent : guestUpdates.getOrDefault(cart.recordLocator, new JsonArray())) {
                status = str(sent, "passengerKey").equals(p.key) ? sent.getAsJsonObject() : status;
            }
            list.add(status);
        }
        return obj("data", obj("id", cart.recordLocator, "recordLocator", cart.recordLocator, "passengers", list),
                "status", obj("status", "Success", "message", "Success"));
    }

    private JsonObject checkInDetails(Call c) {
        Cart cart = b.cart(c);
        JsonArray ok = new JsonArray();
        JsonArray errors = new JsonArray();
        for (JsonElement d : list(c.body, "passengerDetails")) {
            Cart.Pax p;
            try {
                p = cart.pax(str(d, "passengerKey"));
            } catch (Answer.Failure f) {
                errors.add(obj("passengerkey", str(d, "passengerKey"), "isInfant", false, "service", "unknown guest"));
                continue;
            }
            boolean infant = "true".equals(str(d, "psngrIsInfant"));
            if (!str(d, "passport.number").isEmpty() && !infant) {
                p.passport = obj("documentTypeCode", "P", "number", str(d, "passport.number"),
                        "expirationDate", str(d, "passport.expirationDate"), "issuedByCode", str(d, "passport.issuingCountry"),
                        "nationality", str(d, "passengerBase.info.nationality"), "name", p.name);
            }
            if (!str(d, "passengerBase.info.nationality").isEmpty() && !infant) {
                p.nationality = str(d, "passengerBase.info.nationality");
            }
            if (!str(d, "address.emailAddress").isEmpty() && !infant) {
                p.email = str(d, "address.emailAddress");
            }
            ok.add(obj("passengerkey", p.key, "isInfant", infant, "service", "details"));
        }
        return obj("data", obj("successdata", ok, "errordata", errors));
    }

    /** Checks in the asked guests on a journey whose check-in is open; each needs a seat if seats are required. */
    private String checkIn(Call c) {
        Cart cart = b.cart(c);
        Cart.Trip t = cart.trip(c.var("journeyKey"));
        String window = cart.checkInWindow(t);
        if (!window.equals("Open")) {
            throw fail(400, "Check-in is " + window + " for this flight");
        }
        if (cart.balanceDue() > 0) {
            throw fail(402, "Balance due " + cart.balanceDue());
        }
        boolean seats = !"false".equals(str(c.body, "seatsRequired"));
        JsonArray done = new JsonArray();
        for (JsonElement e : list(c.body, "passengers")) {
            Cart.Pax p = cart.pax(str(e, "passengerKey"));
            if (seats && !p.seats.containsKey(t.journeyKey)) {
                throw fail(400, "Guest " + p.key + " has no seat");
            }
            p.checkedIn.add(t.journeyKey);
            done.add(p.key);
        }
        return StubServer.GSON.toJson(obj("status", "Success", "journeyKey", t.journeyKey, "checkedIn", done));
    }

    /** Undoes the guests' check-in on the journeys asked; answers the booking, with the caller's token as a retrieve does. */
    private JsonObject undoCheckIn(Call c) {
        Cart cart = booking(str(c.body, "pnr"));
        for (JsonElement d : list(c.body, "passengerDetail")) {
            for (JsonElement p : list(d, "passengers")) {
                cart.pax(str(p, "passengerKey")).checkedIn.remove(str(d, "journeyKey"));
            }
        }
        return obj("data", cart.booking(), "AnonymousToken", c.token());
    }

    /** Boarding passes of checked-in guests, as a PDF; a guest not checked in gets none. */
    private byte[] boardingPass(Call c) {
        Cart cart = b.cart(c);
        Cart.Trip t = cart.trip(c.query.getOrDefault("journeyKey", ""));
        Cart card = new Cart(cart.token, data);
        card.recordLocator = cart.recordLocator;
        card.trips.add(t);
        for (JsonElement k : list(c.body, "passengerKeys")) {
            Cart.Pax p = cart.pax(k.getAsString());
            if (!p.checkedIn.contains(t.journeyKey)) {
                throw fail(400, "Guest " + p.key + " is not checked in");
            }
            card.pax.add(p);
        }
        if (card.pax.isEmpty()) {
            throw fail(400, "No guests asked");
        }
        return pdf("Boarding pass", card);
    }

    private JsonObject emailBoardingPass(Call c) {
        Cart cart = b.cart(c);
        Cart.Trip t = cart.trip(c.query.getOrDefault("journeyKey", ""));
        int n = 0;
        for (Cart.Pax p : cart.pax) {
            n += p.checkedIn.contains(t.journeyKey) ? 1 : 0;
        }
        if (n == 0) {
            throw fail(400, "No guest is checked in");
        }
        String to = str(c.body, "consolidatedEmailTo").isEmpty() ? contactEmail(cart) : str(c.body, "consolidatedEmailTo");
        return obj("status", "Success", "message", n + " boarding pass(es) sent to " + to,
                "social", obj("url", "http://" + c.header("Host") + "/boarding-pass/" + cart.recordLocator));
    }

    // ------------------------------------------------------------------ flight status

    /**
     * Status of the timetable's flights of the asked carrier (the data's carrier, I5, when none is asked) on
     * the asked day, by flight number or by route. The day is
     * asked as a window in UTC (18:30 to 18:30, a day in India, whose times the timetable keeps):
     * the day its start falls on there.
     */
    private JsonObject flightStatus(Call c) {
        JsonObject body = c.body();
        LocalDate d = LocalDate.of(Integer.parseInt(orDefault(str(body, "fromYYYY"), String.valueOf(LocalDate.now().getYear()))),
                Integer.parseInt(orDefault(str(body, "fromMMonth"), String.valueOf(LocalDate.now().getMonthValue()))),
                Integer.parseInt(orDefault(str(body, "fromDD"), String.valueOf(LocalDate.now().getDayOfMonth()))))
                .atTime(Integer.parseInt(orDefault(str(body, "fromHH"), "0")), Integer.parseInt(orDefault(str(body, "fromMMin"), "0")))
                .plusMinutes(330).toLocalDate();
        JsonArray flights = new JsonArray();
        for (Cart.Trip t : timetable(d, str(body, "flightNum"), str(body, "dep"), str(body, "arr"),
                orDefault(str(body, "flightCarrier"), str(data, "carrier")))) {
            String[] times = statusTimes(t);
            flights.add(obj("flightCarrier", t.carrier, "flightNo", Integer.parseInt(t.number), "flightDep", t.origin,
                    "flightArr", t.destination, "flightDate", d.toString(), "flightDD", String.format("%02d", d.getDayOfMonth()),
                    "flightMM", String.format("%02d", d.getMonthValue()), "flightYY", String.valueOf(d.getYear()),
                    "flightStd", hhmm(t.departure), "flightSta", hhmm(t.arrival), "flightEtd", times[0], "flightEta", times[1],
                    "flightAtd", times[2], "flightAta", times[3], "flightStatus", times[4], "flightDesc", times[4],
                    "flightAcType", str(data, "seatMap.equipment"), "flightLegCD", t.origin + t.destination,
                    "flightType", t.international ? "International" : "Domestic", "flightBlkTime",
                    String.valueOf(java.time.Duration.between(t.departure, t.arrival).toMinutes())));
        }
        return obj("flightCount", flights.size(), "flightList", flights);
    }

    private static String orDefault(String v, String d) {
        return v.isEmpty() ? d : v;
    }

    /** A timetable time (India's) in UTC, as the app reads these times: it adds India's 5:30. */
    private static String hhmm(LocalDateTime t) {
        LocalDateTime utc = t.minusMinutes(330);
        return String.format("%02d:%02d", utc.getHour(), utc.getMinute());
    }

    /** Estimated and actual times and the status word the app knows, from India's clock: not yet departed, departed or arrived. */
    private static String[] statusTimes(Cart.Trip t) {
        LocalDateTime now = LocalDateTime.now(ZoneOffset.ofHoursMinutes(5, 30));
        boolean departed = now.isAfter(t.departure);
        boolean arrived = now.isAfter(t.arrival);
        return new String[] {hhmm(t.departure), hhmm(t.arrival), departed ? hhmm(t.departure) : "",
            arrived ? hhmm(t.arrival) : "", arrived ? "Arrived" : departed ? "Departed/Inflight" : "Not yet departed"};
    }

    /** The timetable's flights on a day, by number or route, of the asked carrier (any when none is asked). */
    private List<Cart.Trip> timetable(LocalDate d, String number, String from, String to, String carrier) {
        List<Cart.Trip> out = new ArrayList<>();
        String wanted = number.replaceAll("\\D", "").replaceFirst("^0+", "");
        for (JsonElement r : list(data, "routes")) {
            if ((!from.isEmpty() && !str(r, "from").equalsIgnoreCase(from)) || (!to.isEmpty() && !str(r, "to").equalsIgnoreCase(to))) {
                continue;
            }
            for (Cart.Trip t : flightsOn(str(r, "from"), str(r, "to"), d, "EC")) {
                if ((wanted.isEmpty() || t.number.replaceFirst("^0+", "").equals(wanted)) && (carrier.isEmpty() || carrier.equalsIgnoreCase(t.carrier))) {
                    out.add(t);
                }
            }
        }
        return out;
    }

    private JsonObject tripInfo(Call c) {
        JsonObject body = c.body();
        LocalDate d = day(orDefault(str(body, "beginDate"), LocalDate.now().toString()));
        String from = list(body, "originStations").size() > 0 ? list(body, "originStations").get(0).getAsString() : "";
        String to = list(body, "destinationStations").size() > 0 ? list(body, "destinationStations").get(0).getAsString() : "";
        JsonArray journeys = new JsonArray();
        for (Cart.Trip t : timetable(d, str(body, "identifier"), from, to, str(body, "carrierCode"))) {
            JsonObject des = obj("origin", t.origin, "destination", t.destination, "departure", Cart.time(t.departure),
                    "arrival", Cart.time(t.arrival));
            journeys.add(obj("journeyKey", t.journeyKey, "designator", des, "segments", arr(obj("segmentKey", t.journeyKey + "-S",
                    "designator", des, "identifier", obj("carrierCode", t.carrier, "identifier", t.number),
                    "isSeatmapViewable", true, "segmentType", 0, "legs", arr(obj("legKey", t.journeyKey + "-L", "designator", des))))));
        }
        if (journeys.size() == 0) {
            return obj("data", arr(), "errorMessage", "No flights found");
        }
        return obj("data", arr(obj("date", d + "T00:00:00", "journeys", journeys)));
    }

    private JsonObject tripStatus(Call c) {
        String legKey = c.var("legkey").replaceFirst("-L$", "");
        Cart.Trip t = tripOf(legKey, "EC");
        String[] times = statusTimes(t);
        return obj("data", obj("tripStatusKey", legKey, "verified", true, "irop", false, "originDetails", obj("station", t.origin),
                "destinationDetails", obj("station", t.destination), "operationDetails", obj(
                "equipmentType", str(data, "seatMap.equipment"), "status", !times[3].isEmpty() ? 3 : !times[2].isEmpty() ? 2 : 0,
                "identifier", obj("carrierCode", t.carrier, "identifier", t.number),
                "tripOperationTimes", obj("scheduledArrivalTime", Cart.time(t.arrival),
                        "departureTimes", obj("scheduled", Cart.time(t.departure), "estimated", Cart.time(t.departure)),
                        "touchDownTimes", obj("estimated", Cart.time(t.arrival), "actual", times[3].isEmpty() ? null : Cart.time(t.arrival)),
                        "offBlockTime", times[2].isEmpty() ? null : Cart.time(t.departure)))));
    }

    // ------------------------------------------------------------------ manage

    /** Cancels one journey of a kept booking; what was paid for it becomes a refund due. */
    private JsonObject cancelJourney(Call c) {
        Cart cart = b.cart(c);
        Cart.Trip t = cart.trip(c.var("journeyKey"));
        if (t.departure.isBefore(LocalDateTime.now())) {
            throw fail(400, "Journey has departed");
        }
        double before = cart.total();
        cart.trips.remove(t);
        for (Cart.Pax p : cart.pax) {
            p.seats.remove(t.journeyKey);
            p.ssrs.removeIf(s -> s[1].equals(t.journeyKey));
            p.checkedIn.remove(t.journeyKey);
        }
        cart.refundDue += Math.min(cart.paidAmount + cart.voucherAmount, before - cart.total());
        if (cart.trips.isEmpty()) {
            cart.status = "Closed";
        }
        return obj("data", obj("recordLocator", cart.recordLocator, "refundDue", cart.refundDue, "journeysLeft", cart.trips.size()));
    }

    private JsonObject refund(Call c) {
        Cart cart = b.cart(c);
        double amount = Math.min(num(c.body, "amount"), cart.refundDue);
        if (amount <= 0) {
            throw fail(400, "Nothing to refund");
        }
        cart.refundDue -= amount;
        cart.paidAmount -= amount;
        cart.payments.add(obj("paymentKey", "REF" + b.next(), "amount", -amount, "status", "Approved",
                "paymentMethodCode", str(c.body, "paymentMethodCode"), "attachments", arr()));
        return obj("data", obj("refunded", amount, "refundDue", cart.refundDue));
    }

    /** Moves the asked guests of a kept booking into a new booking of the same journeys. */
    private JsonObject divide(Call c) {
        Cart cart = b.cart(c);
        JsonArray keys = list(c.body, "passengerKeys");
        if (keys.size() == 0 || keys.size() >= cart.pax.size()) {
            throw fail(400, "Choose some but not all guests");
        }
        Cart child = b.newCart();
        child.trips.addAll(cart.trips);
        child.primaryContact = cart.primaryContact;
        child.emergencyContact = cart.emergencyContact;
        for (JsonElement k : keys) {
            Cart.Pax p = cart.pax(k.getAsString());
            cart.pax.remove(p);
            child.pax.add(p);
        }
        double share = cart.paidAmount * child.pax.size() / (child.pax.size() + cart.pax.size());
        cart.paidAmount -= share;
        child.paidAmount = share;
        child.status = cart.status;
        b.carts.put(child.token, child);
        child.recordLocator = "";
        commitCart(child);
        // the new booking's route per journey and both locators, as the split confirmation shows them
        JsonArray journeys = new JsonArray();
        for (Cart.Trip t : child.trips) {
            journeys.add(obj("journeyKey", t.journeyKey, "designator", obj("origin", t.origin, "destination", t.destination)));
        }
        return obj("data", obj("recordLocator", child.recordLocator, "parentRecordLocator", cart.recordLocator,
                "journeys", journeys, "locators", obj("parentRecordLocator", cart.recordLocator)));
    }

    private void commitCart(Cart cart) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ";
        String pnr;
        do {
            StringBuilder sb = new StringBuilder();
            long n = b.next() * 104729L;
            for (int i = 0; i < 6; i++) {
                sb.append(letters.charAt((int) (n % letters.length())));
                n /= 5;
            }
            pnr = sb.toString();
        } while (b.bookings.containsKey(pnr));
        cart.recordLocator = pnr;
        b.bookings.put(pnr, cart);
    }

    /** One tax invoice (INV, numbered PNR-n, by which its PDF is asked for) per journey of a kept booking, found by record locator (and origin). */
    private JsonObject gstInvoices(Call c) {
        Cart cart = booking(str(c.body, "pnr"));
        JsonArray invoices = new JsonArray();
        int n = 1;
        for (Cart.Trip t : cart.trips) {
            if (!str(c.body, "originCode").isEmpty() && !str(c.body, "originCode").equalsIgnoreCase(t.origin)) {
                continue;
            }
            double fare = 0;
            for (Cart.Pax p : cart.pax) {
                fare += cart.fareOf(t, p);
            }
            double gst = Math.round(fare * cart.taxRate());
            invoices.add(obj("invoiceNumber", cart.recordLocator + "-" + n++, "invoiceDate", cart.bookedDate.substring(0, 10),
                    "From", t.origin, "To", t.destination, "flightNo", t.carrier + t.number, "gst_amount", (int) gst,
                    "total_amount", (int) (fare + gst), "type", "INV", "journey_type", t == cart.trips.get(0) ? "Onward" : "Return"));
        }
        String name = cart.company != null ? str(cart.company, "companyName") : "";
        return obj("data", obj("PNR", cart.recordLocator, "Invoices", invoices, "GSTIN_of_Customer",
                cart.company != null ? str(cart.company, "gstNumber") : "", "GSTIN_Customer_Name", name,
                "passenger_name", cart.pax.isEmpty() ? "" : str(cart.pax.get(0).name, "first") + " " + str(cart.pax.get(0).name, "last")),
                "email", contactEmail(cart), "response_code", invoices.size() == 0 ? 404 : 200,
                "response_text", invoices.size() == 0 ? "No invoices" : "Success");
    }

    /**
     * The travel-certificate fee, added to the kept booking as a fee due for each guest asked
     * (ProceedToPayModel.passengerRequest); answers per guest whether it was processed.
     */
    private JsonArray certificateFee(Call c) {
        Cart cart = b.cart(c);
        double fee = num(data, "travelCertificateFee");
        JsonArray processed = new JsonArray();
        for (JsonElement guest : list(c.body(), "passengerRequest")) {
            cart.fees.add(obj("code", "TCRT", "amount", fee));
            processed.add(obj("isProcessed", true, "passengerKey", str(guest, "passengerKey")));
        }
        return processed;
    }

    /** The travel certificate of the asked guests on the asked journey: a PDF the server keeps and serves at the answer's link. */
    private JsonObject travelCertificate(Call c) {
        Cart cart = b.cart(c);
        Cart certificate = new Cart(cart.token, data);
        certificate.recordLocator = cart.recordLocator;
        certificate.trips.add(cart.trip(str(c.body, "journeyKey")));
        for (JsonElement k : list(c.body, "passengerKey")) {
            certificate.pax.add(cart.pax(k.getAsString()));
        }
        String name = "travel-certificate-" + cart.recordLocator + "-" + b.next() + ".pdf";
        b.documents.put(name, pdf("Travel certificate", certificate));
        return obj("status", "SUCCESS", "message", "Travel certificate ready",
                "social", obj("url", "http://" + c.header("Host") + StubServer.DOCUMENTS + name));
    }
}
