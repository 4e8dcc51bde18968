// Part of the stand-in for the airline's back end (see StubServer): one cart, which becomes a
// booking when committed, and its rendering as the booking the app's entities read.
package com.drararex.AIX.stubserver;

import static com.drararex.AIX.stubserver.Answer.arr;
import static com.drararex.AIX.stubserver.Answer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds one cart's flights (Trip) and guests (Pax), works out its money from them, and renders it
 * as booking JSON. The total is fares by guest type on each trip, plus tax rounded from those
 * fares, an infant fee per infant per trip, and seat, add-on and fee prices, less the discount and
 * never below zero; the balance then subtracts what was paid and what vouchers covered. Rates,
 * fees, currency and check-in hours come from the shared data object. booking() assembles the
 * journeys, passengers, contacts, totals, breakups and payments. Check-in state, cancel flags,
 * boarding state and the hold expiry depend on the current clock at render time.
 */
final class Cart {

    /** One flight of the cart, with the fare chosen on it. */
    static final class Trip {
        String journeyKey;
        String fareKey;
        String carrier;
        String number;
        String origin;
        String destination;
        LocalDateTime departure;
        LocalDateTime arrival;
        String product;
        String classOfService;
        double adultFare;
        double childFare;
        boolean international;
        String status = "Confirmed";
    }

    /** One guest; seats, add-ons and check-in are kept per journey key. */
    static final class Pax {
        String key;
        String type;
        JsonObject name = obj("title", "", "first", "", "middle", "", "last", "");
        String dateOfBirth = "";
        String gender = "";
        String email = "";
        String phone = "";
        String nationality = "";
        JsonObject passport = new JsonObject();
        JsonObject infant;
        String customerNumber = "";
        final Map<String, String[]> seats = new LinkedHashMap<>(); // journeyKey -> unitKey, designator, price
        final List<String[]> ssrs = new ArrayList<>();            // ssrKey, journeyKey, code, price, name
        final Set<String> checkedIn = new LinkedHashSet<>();
    }

    final String token;
    final JsonObject data;
    final String currency;
    final List<Trip> trips = new ArrayList<>();
    final List<Pax> pax = new ArrayList<>();
    JsonObject primaryContact;
    JsonObject emergencyContact;
    JsonObject company;
    String promoCode = "";
    double discount;
    String recordLocator = "";
    String status = "Hold";
    boolean paid;
    double paidAmount;
    double voucherAmount;
    double refundDue;
    String claimedBy;
    final JsonArray payments = new JsonArray();
    final JsonArray fees = new JsonArray();
    String bookedDate = time(LocalDateTime.now());
    final JsonArray declarations = new JsonArray();

    Cart(String token, JsonObject data) {
        this.token = token;
        this.data = data;
        this.currency = Answer.str(data, "currency");
    }

    // ------------------------------------------------------------------ amounts

    double taxRate() {
        return Answer.num(data, "taxRate");
    }

    double fareOf(Trip t, Pax p) {
        return p.type.equals("CHD") ? t.childFare : t.adultFare;
    }

    double fares() {
        double sum = 0;
        for (Trip t : trips) {
            for (Pax p : pax) {
                sum += fareOf(t, p);
            }
        }
        return sum;
    }

    double infants() {
        int n = 0;
        for (Pax p : pax) {
            n += p.infant != null ? 1 : 0;
        }
        return n * trips.size() * Answer.num(data, "infantFee");
    }

    double taxes() {
        return Math.round(fares() * taxRate());
    }

    double addOns() {
        double sum = 0;
        for (Pax p : pax) {
            for (String[] s : p.ssrs) {
                sum += Double.parseDouble(s[3]);
            }
            for (String[] s : p.seats.values()) {
                sum += Double.parseDouble(s[2]);
            }
        }
        for (JsonElement f : fees) {
            sum += Answer.num(f, "amount");
        }
        return sum;
    }

    double total() {
        return Math.max(0, fares() + taxes() + infants() + addOns() - discount);
    }

    double balanceDue() {
        return Math.max(0, total() - paidAmount - voucherAmount);
    }

    /** The balance as the booking shows it: negative while a refund is due (a cancelled journey that was paid for). */
    double shownBalance() {
        return balanceDue() - refundDue;
    }

    Trip trip(String journeyKey) {
        for (Trip t : trips) {
            if (t.journeyKey.equals(journeyKey)) {
                return t;
            }
        }
        throw Answer.fail(404, "no journey " + journeyKey);
    }

    Pax pax(String key) {
        for (Pax p : pax) {
            if (p.key.equals(key)) {
                return p;
            }
        }
        throw Answer.fail(404, "no passenger " + key);
    }

    String lastNames() {
        StringBuilder b = new StringBuilder();
        for (Pax p : pax) {
            b.append('|').append(Answer.str(p.name, "last").toLowerCase());
        }
        return b.append('|').toString();
    }

    // ------------------------------------------------------------------ rendering

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ss");

    static String time(LocalDateTime t) {
        return t.format(TIME);
    }

    JsonObject designator(Trip t) {
        Flights.Station o = Flights.station(data, t.origin);
        Flights.Station d = Flights.station(data, t.destination);
        return obj("origin", t.origin, "destination", t.destination, "departure", time(t.departure),
                "arrival", time(t.arrival), "originCityName", o.city, "destinationCityName", d.city,
                "originAirportName", o.airport, "destinationAirportName", d.airport,
                "departureTerminal", "1", "arrivalTerminal", "1");
    }

    JsonObject identifier(Trip t) {
        return obj("carrierCode", t.carrier, "identifier", t.number, "opSuffix", null);
    }

    JsonObject serviceCharge(String type, String code, double amount) {
        return obj("type", type, "code", code, "amount", amount, "currencyCode", currency,
                "foreignAmount", amount, "foreignCurrencyCode", currency, "collectType", 0, "detail", "");
    }

    /** A journey as a committed booking shows it: segments, legs, fares and each guest's segment. */
    JsonObject journey(Trip t) {
        JsonArray passengerFares = new JsonArray();
        Set<String> types = new LinkedHashSet<>();
        for (Pax p : pax) {
            types.add(p.type);
        }
        for (String type : types) {
            double fare = type.equals("CHD") ? t.childFare : t.adultFare;
            passengerFares.add(obj("passengerType", type, "fareAmount", fare, "discountCode", null,
                    "serviceCharges", arr(serviceCharge("FarePrice", "", fare),
                            serviceCharge("Tax", "GST", Math.round(fare * taxRate())))));
        }
        JsonObject fare = obj("carrierCode", t.carrier, "classOfService", t.classOfService,
                "fareClassOfService", t.classOfService, "productClass", t.product,
                "fareBasisCode", t.classOfService + t.product, "fareKey", t.fareKey, "fareAvailabilityKey", t.fareKey,
                "isGoverning", true, "passengerFares", passengerFares);
        JsonObject passengerSegment = new JsonObject();
        for (Pax p : pax) {
            JsonArray seats = new JsonArray();
            String[] seat = p.seats.get(t.journeyKey);
            if (seat != null) {
                seats.add(obj("unitKey", seat[0], "unitDesignator", seat[1], "passengerKey", p.key,
                        "departureStation", t.origin, "arrivalStation", t.destination, "compartmentDesignator", "Y"));
            }
            JsonArray ssrs = new JsonArray();
            for (String[] s : p.ssrs) {
                if (s[1].equals(t.journeyKey)) {
                    ssrs.add(obj("ssrKey", s[0], "ssrCode", s[2], "feeCode", s[2], "count", 1, "passengerKey", p.key,
                            "isConfirmed", true, "market", obj("origin", t.origin, "destination", t.destination,
                                    "departureDate", time(t.departure), "identifier", identifier(t))));
                }
            }
            boolean in = p.checkedIn.contains(t.journeyKey);
            // The stand-in has no gate: once the flight has left, its guests count as boarded (2).
            boolean flown = t.departure.isBefore(java.time.LocalDateTime.now());
            passengerSegment.add(p.key, obj("passengerKey", p.key, "seats", seats, "ssrs", ssrs,
                    "hasInfant", p.infant != null, "liftStatus", flown ? 2 : in ? 1 : 0, "boardingSequence", in ? "0" + (pax.indexOf(p) + 1) : ""));
        }
        JsonObject leg = obj("legKey", t.journeyKey + "-L", "flightReference", flightReference(t),
                "designator", designator(t), "seatmapReference", t.journeyKey,
                "legInfo", obj("departureTime", time(t.departure), "arrivalTime", time(t.arrival),
                        "departureTimeUtc", time(t.departure.minusMinutes(330)), "arrivalTimeUtc", time(t.arrival.minusMinutes(330)),
                        "equipmentType", Answer.str(data, "seatMap.equipment"), "departureTerminal", "1", "arrivalTerminal", "1",
                        "eTicket", true, "capacity", 180, "lid", 180));
        JsonObject segment = obj("segmentKey", t.journeyKey + "-S", "designator", designator(t), "identifier", identifier(t),
                "flightReference", flightReference(t), "international", t.international, "isSeatmapViewable", true,
                "cabinOfService", "Y", "fares", arr(fare), "legs", arr(leg), "passengerSegment", passengerSegment,
                "status", 0);
        Trip first = trips.get(0);
        return obj("journeyKey", t.journeyKey, "designator", designator(t), "segments", arr(segment), "stops", 0,
                "flightType", 1, "isCancelAllowed", !t.departure.isBefore(LocalDateTime.now()),
                "cancelAllowed", !t.departure.isBefore(LocalDateTime.now()),
                "CheckInWindow", checkInWindow(t),
                "CheckInOpens", t.departure.minusHours((long) Answer.num(data, "checkInOpensHours")).toString(), "move", obj("maxMoveBackDays", 0, "maxMoveOutDays", 300),
                "segmentKeys", arr(t.journeyKey + "-S"), "legKeys", arr(t.journeyKey + "-L"),
                "isReturn", t != first);
    }

    static String flightReference(Trip t) {
        return t.departure.toLocalDate().toString().replace("-", "") + " " + t.carrier + t.number + " " + t.origin + t.destination;
    }

    /** "Open", "NotOpen" or "Close" (the word the app compares): check-in opens hours before departure and closes before it. */
    String checkInWindow(Trip t) {
        LocalDateTime now = LocalDateTime.now();
        if (now.isAfter(t.departure.minusMinutes((long) Answer.num(data, "checkInClosesMinutes")))) {
            return "Close";
        }
        return now.isBefore(t.departure.minusHours((long) Answer.num(data, "checkInOpensHours"))) ? "NotOpen" : "Open";
    }

    JsonObject contact(JsonObject c, String type) {
        if (c == null) {
            return null;
        }
        JsonObject out = obj("contactTypeCode", type, "emailAddress", Answer.str(c, "email"),
                "name", c.has("name") ? c.get("name") : obj("first", "", "last", ""),
                "phoneNumbers", arr(obj("type", 1, "number", Answer.str(c, "countryCode") + Answer.str(c, "phoneNumber"))),
                "address", obj("countryCode", Answer.str(c, "countryCode")), "customerNumber", Answer.str(c, "customerNumber"),
                "companyName", Answer.str(c, "companyName"));
        return out;
    }

    /** A date of birth as the booking service answers it, the day at midnight: yyyy-MM-ddT00:00:00; none is null. */
    static String isoDay(String d) {
        return d == null || d.length() < 10 ? null : d.substring(0, 10) + "T00:00:00";
    }

    JsonObject passenger(Pax p) {
        JsonObject o = obj("passengerKey", p.key, "passengerAlternateKey", p.key, "passengerTypeCode", p.type,
                "name", p.name, "customerNumber", p.customerNumber,
                "info", obj("dateOfBirth", isoDay(p.dateOfBirth), "gender", genderCode(p.gender), "nationality", p.nationality),
                "addresses", arr(obj("emailAddress", p.email, "phone", p.phone, "passengerAddressKey", p.key + "-A")),
                "travelDocuments", p.passport.size() == 0 ? arr() : arr(p.passport));
        // no infant, or an infant without a document, is null in the service's answer (not an empty shape)
        if (p.infant != null) {
            JsonObject infant = p.infant.deepCopy();
            infant.addProperty("dateOfBirth", isoDay(Answer.str(infant, "dateOfBirth")));
            if (!infant.has("travelDocuments")) {
                infant.add("travelDocuments", com.google.gson.JsonNull.INSTANCE);
            }
            o.add("infant", infant);
        } else {
            o.add("infant", com.google.gson.JsonNull.INSTANCE);
        }
        JsonArray bags = new JsonArray();
        for (Trip t : trips) {
            bags.add(obj("journeyKey", t.journeyKey, "CHKBAG", Answer.num(data, t.international
                    ? "baggageAllowance.international" : "baggageAllowance.domestic"), "CABG", 7));
        }
        o.add("bagsInfo", bags);
        return o;
    }

    /** Per journey: guests' fares, taxes and add-ons, as the fare breakup screens read them. */
    JsonArray breakups() {
        JsonArray out = new JsonArray();
        for (Trip t : trips) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Pax p : pax) {
                counts.merge(p.type, 1, Integer::sum);
            }
            JsonArray fares = new JsonArray();
            double fareSum = 0;
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                double f = e.getKey().equals("CHD") ? t.childFare : t.adultFare;
                fareSum += f * e.getValue();
                fares.add(obj("serviceTypeCode", e.getKey(), "serviceTypeName", e.getKey().equals("CHD") ? "Child" : "Adult",
                        "count", e.getValue(), "fare", f, "currencyCode", currency));
            }
            double tax = Math.round(fareSum * taxRate());
            JsonArray taxes = arr(obj("serviceTypeCode", "GST", "serviceTypeName", "Goods and services tax", "count", 1,
                    "fare", tax, "currencyCode", currency));
            JsonArray addOns = new JsonArray();
            double addOnSum = 0;
            for (Pax p : pax) {
                JsonArray charges = new JsonArray();
                double sum = 0;
                for (String[] s : p.ssrs) {
                    if (s[1].equals(t.journeyKey)) {
                        charges.add(obj("serviceTypeCode", s[2], "serviceTypeName", s[4], "count", 1,
                                "fare", Double.parseDouble(s[3]), "currencyCode", currency));
                        sum += Double.parseDouble(s[3]);
                    }
                }
                String[] seat = p.seats.get(t.journeyKey);
                if (seat != null) {
                    charges.add(obj("serviceTypeCode", "SEAT", "serviceTypeName", "Seat " + seat[1], "count", 1,
                            "fare", Double.parseDouble(seat[2]), "currencyCode", currency));
                    sum += Double.parseDouble(seat[2]);
                }
                addOnSum += sum;
                addOns.add(obj("passengerKey", p.key, "passengerTypeCode", p.type,
                        "passengerTypeName", p.type.equals("CHD") ? "Child" : "Adult", "currencyCode", currency,
                        "totalJourneyAddons", sum, "fares", arr(obj("origin", t.origin, "destination", t.destination,
                                "flightReference", flightReference(t), "currencyCode", currency,
                                "serviceCharges", charges, "totalSgementAddons", sum))));
            }
            out.add(obj("origin", t.origin, "destination", t.destination, "currencyCode", currency,
                    "passengerFares", fares, "totalPasengerFare", fareSum, "feeAndTaxes", taxes,
                    "totalFeeAndTaxes", tax, "addOns", addOns, "totalAddOns", addOnSum, "loyaltyDiscount", arr(),
                    "totalLoyaltyDiscount", 0));
        }
        return out;
    }

    JsonObject breakdown() {
        return obj("balanceDue", shownBalance(), "authorizedBalanceDue", shownBalance(), "totalAmount", total(),
                "totalCharged", paidAmount, "journeyTotals", obj("totalAmount", fares(), "totalTax", taxes(),
                        "totalDiscount", discount, "totalPoints", 0), "passengerTotals", obj("seats", obj()));
    }

    JsonObject info() {
        int code = status.equals("Hold") ? 1 : status.equals("Confirmed") ? 2 : status.equals("Closed") ? 3 : 0;
        return obj("status", recordLocator.isEmpty() ? 0 : code, "paidStatus", balanceDue() == 0 && total() > 0 ? 1 : 0,
                "priceStatus", 1, "bookedDate", bookedDate, "createdDate", bookedDate, "modifiedDate", bookedDate,
                "expirationDate", time(LocalDateTime.now().plusMinutes(20)), "owningCarrierCode", Answer.str(data, "carrier"),
                "changeAllowed", true, "channelType", 4, "bookingStatus", status);
    }

    /** The whole booking, in the shape the retrieve, state and breakup answers share. */
    JsonObject booking() {
        JsonArray journeys = new JsonArray();
        for (Trip t : trips) {
            journeys.add(journey(t));
        }
        JsonArray passengers = new JsonArray();
        for (Pax p : pax) {
            passengers.add(passenger(p));
        }
        JsonObject contacts = new JsonObject();
        if (primaryContact != null) {
            contacts.add("P", contact(primaryContact, "P"));
        }
        if (emergencyContact != null) {
            contacts.add("E", contact(emergencyContact, "E"));
        }
        if (company != null) {
            contacts.add("G", contact(company, "G"));
        }
        JsonObject booking = obj("bookingKey", token, "recordLocator", recordLocator, "currencyCode", currency,
                "breakdown", breakdown(), "breakups", breakups(), "info", info(), "journeys", journeys,
                "passengers", passengers, "contacts", contacts, "payments", paymentList(),
                "locators", obj("numericRecordLocator", recordLocator.isEmpty() ? "" : String.valueOf(Math.abs(recordLocator.hashCode()))));
        // only a booking on hold has a hold, its expiration in UTC as the app reads it ("...Z")
        if (status.equals("Hold")) {
            booking.add("hold", obj("expiration", time(LocalDateTime.now(ZoneOffset.UTC).plusMinutes(20)) + "Z"));
        }
        return booking;
    }

    /** Navitaire's gender numbers: 1 male, 2 female, 0 not given. */
    static int genderCode(String gender) {
        String g = gender.toLowerCase();
        return g.startsWith("m") ? 1 : g.startsWith("f") ? 2 : 0;
    }

    /**
     * The payments, newest first, with Navitaire's status numbers (2 pending, 3 approved), their method's code and
     * amounts: the amount asked, and what was collected (nothing while pending; a refund's is negative).
     */
    JsonArray paymentList() {
        JsonArray out = new JsonArray();
        for (int i = payments.size() - 1; i >= 0; i--) {
            JsonObject p = payments.get(i).getAsJsonObject().deepCopy();
            boolean approved = "Approved".equals(Answer.str(p, "status"));
            double amount = Answer.num(p, "amount");
            p.addProperty("status", approved ? 3 : 2);
            p.addProperty("code", Answer.str(p, "paymentMethodCode"));
            p.add("amounts", obj("amount", amount, "currencyCode", currency, "collected", approved ? amount : 0,
                    "collectedCurrencyCode", currency, "quoted", amount, "quotedCurrencyCode", currency));
            out.add(p);
        }
        return out;
    }

    static LocalDate date(String text) {
        return LocalDate.parse(text.length() >= 10 ? text.substring(0, 10) : text);
    }
}
