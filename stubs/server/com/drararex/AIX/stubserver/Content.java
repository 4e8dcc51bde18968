// Part of the stand-in for the airline's back end (see StubServer): the content models (CMS),
// offers, countries and phone codes, push-notification registration and fare alerts.
package com.drararex.AIX.stubserver;

import static com.drararex.AIX.stubserver.Answer.arr;
import static com.drararex.AIX.stubserver.Answer.fail;
import static com.drararex.AIX.stubserver.Answer.list;
import static com.drararex.AIX.stubserver.Answer.num;
import static com.drararex.AIX.stubserver.Answer.obj;
import static com.drararex.AIX.stubserver.Answer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

final class Content {

    private Content() {
    }

    static void register(Backend b) {
        JsonObject data = b.data;
        // Content models: data.json's values for each model path, the rest completed from the
        // app's model classes; the home model's currency list comes from data.json's currencies.
        b.on("getHomeModel", c -> withCurrencies(b.content("/home.model.json"), data));
        for (String[] m : new String[][] {
            {"getFlightSearchAvailabilityModel", "/flight-availability.model.json"},
            {"getPassengerInfoModel", "/guest-information.model.json"},
            {"getBookingConfModel", "/booking-confirmation.model.json"},
            {"getCheckInHomeModel", "/checkin-home.model.json"},
            {"getCheckInModel", "/checkin.model.json"},
            {"getCheckInConfModel", "/check-in-confirmation.model.json"},
            {"getRetroClaimModel", "/retro-claim.model.json"},
            {"getMyAccountModel", "/my-account.model.json"},
            {"getLoyaltyBenefits", "/loyalty-benefits-mb.model.json"}}) {
            b.on(m[0], c -> b.content(m[1]));
        }
        b.on("AAICmsNetworkService.getCountryCodes", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement k : list(data, "countries")) {
                // The content model's code is the dialling code's digits ("91"): the app matches it against "91".
                out.add(obj("countryId", str(k, "code"), "countryName", str(k, "name"), "countryCode", str(k, "dial").replace("+", ""),
                        "countryFlag", "/flags/" + str(k, "code").toLowerCase() + ".png",
                        "minLength", str(k, "min"), "maxLength", str(k, "max"), "isOtp", true));
            }
            return obj("countries", out, ":type", "countrycodes", "damPath", "/flags");
        });
        b.on("AAINetworkService.getCountryCodes", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement k : list(data, "countries")) {
                out.add(obj("id", str(k, "code"), "name", str(k, "name"), "countryCode", str(k, "dial"),
                        "flag", "/flags/" + str(k, "code").toLowerCase() + ".png", "minlength", (int) num(k, "min"),
                        "maxlength", (int) num(k, "max"), "masking", false,
                        "mobileNumberRegex", "^[0-9]{" + (int) num(k, "min") + "," + (int) num(k, "max") + "}$",
                        "error", "Enter a valid " + str(k, "name") + " mobile number"));
            }
            return obj("countries", out);
        });
        b.on("getCountries", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement k : list(data, "countries")) {
                out.add(obj("countryCode", str(k, "code"), "name", str(k, "name"), "inActive", false, "cities", arr()));
            }
            return out;
        });
        b.on("getStates", c -> {
            String code = c.query.getOrDefault("CountryCode", "");
            JsonArray out = new JsonArray();
            for (JsonElement k : list(data, "countries")) {
                if (str(k, "code").equalsIgnoreCase(code)) {
                    for (JsonElement s : list(k, "states")) {
                        out.add(obj("countryCode", str(k, "code"), "provinceStateCode", s.getAsJsonArray().get(0).getAsString(),
                                "name", s.getAsJsonArray().get(1).getAsString(), "inActive", false, "cities", arr()));
                    }
                }
            }
            return out;
        });
        b.on("discoverOffers", c -> offers(data, c.body(), false));
        b.on("validateOffersRequest", c -> offers(data, c.body(), true));
        b.on("getOfferIds", c -> {
            String ids = c.query.getOrDefault("offerIds", "");
            JsonArray out = new JsonArray();
            for (JsonElement o : list(data, "offers")) {
                if (ids.isEmpty() || ("," + ids + ",").contains("," + str(o, "offerID") + ",")) {
                    out.add(aemOffer(o));
                }
            }
            return out;
        });
        b.on("getValidateOfferId", c -> {
            String id = c.query.getOrDefault("offerId", "");
            for (JsonElement o : list(data, "offers")) {
                if (str(o, "offerID").equalsIgnoreCase(id)) {
                    JsonObject a = aemOffer(o);
                    a.addProperty("offerDetailsTitle_aad", str(o, "offerName"));
                    a.addProperty("offerDetails_aad", describe(o));
                    a.addProperty("offerCaption_aad", str(o, "offerName"));
                    a.addProperty("offerTermsTitle_aad", "Terms and conditions");
                    a.addProperty("offerTerms_aad", "Valid for travel booked from " + str(o, "from") + " to " + str(o, "to") + ".");
                    a.add("highlights_aad", arr(obj("highlightText", "Promo code", "highlightDetail",
                            str(o, "promoCode").isEmpty() ? "Applied automatically" : str(o, "promoCode"), "highlightIcon", "")));
                    return a;
                }
            }
            throw fail(404, "no offer " + id);
        });
        b.on("getCompareFareModel", c -> compareFares(data, c.var("curr")));
        b.on("updateNotification", c -> {
            JsonObject body = c.body();
            long now = System.currentTimeMillis();
            JsonObject details = obj("_id", b.next(), "fcmToken", str(body, "fcmToken"), "navHash", str(body, "navHash"),
                    "tcpHash", str(body, "tcpHash"), "notificationType", str(body, "notificationType"),
                    "devices", arr(obj("token", str(body, "device.token"), "platformIdentifier", str(body, "device.platformaIdentifier"))),
                    "createdDateTime", now, "updatedDateTime", now, "lastDateOfAppAccess", now);
            b.notifications.put(str(body, "fcmToken"), details);
            return obj("status", obj("code", "200", "message", "Success"), "details", details);
        });
        b.on("createSubscriptions", c -> {
            JsonObject body = c.body();
            if (str(body, "address.value").isEmpty() || str(body, "origin_code").isEmpty() || str(body, "destination_code").isEmpty()) {
                throw fail(400, "email, origin and destination are required");
            }
            String key = str(body, "address.value") + "|" + str(body, "origin_code") + "|" + str(body, "destination_code");
            boolean isNew = !b.subscriptions.containsKey(key);
            int id = isNew ? b.next() : b.subscriptions.get(key);
            b.subscriptions.put(key, id);
            return obj("is_new", isNew, "manage_subscriptions_url", "http://" + c.header("Host") + "/alerts/manage?id=" + id,
                    "subscription", obj("id", id, "address", body.get("address"), "origin_code", str(body, "origin_code"),
                            "destination_code", str(body, "destination_code"), "culture_code", str(body, "culture_code"),
                            "partner_id", str(body, "partner_id"), "outbound_dates", body.get("outbound_dates"),
                            "inbound_dates", body.get("inbound_dates"), "passengers", obj("adults", 1, "children", 0, "infants", 0)));
        });
    }

    private static JsonObject withCurrencies(JsonElement model, JsonObject data) {
        JsonArray details = new JsonArray();
        for (JsonElement c : list(data, "currencies")) {
            details.add(obj("currencyCode", str(c, "code"), "currencyName", str(c, "name"), "currencySymbol", str(c, "symbol"),
                    "currencyConvFee", "0", "currencyConvFeeIX", "0", "currencyDecimalPrecision", 2, "flagIcon", "",
                    "isPaymentDisable", false));
        }
        JsonObject root = model.getAsJsonObject();
        JsonObject header = child(child(child(child(root, ":items"), "root"), ":items"), "header");
        JsonObject currency = child(header, "currencyModel");
        currency.add("currencyDetails", details);
        return root;
    }

    private static JsonObject child(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonObject()) {
            o.add(key, new JsonObject());
        }
        return o.getAsJsonObject(key);
    }

    /** Offers that apply to the asked route, dates and types (and, when validating, the asked offer or code). */
    private static JsonObject offers(JsonObject data, JsonObject body, boolean validate) {
        JsonArray out = new JsonArray();
        LocalDate today = LocalDate.now();
        for (JsonElement o : list(data, "offers")) {
            if (today.isBefore(LocalDate.parse(str(o, "from"))) || today.isAfter(LocalDate.parse(str(o, "to")))) {
                continue;
            }
            // offerType carries the customer's segments (Generic, Loyalty, Personalised): loyalty offers need "Loyalty"
            if (list(body, "offerType").size() > 0 && str(o, "offerType").equals("Loyalty") && !list(body, "offerType").toString().contains("Loyalty")) {
                continue;
            }
            String asked = str(body, "offerID").isEmpty() ? str(body, "dynamicPromoCode") : str(body, "offerID");
            if (validate && !asked.equalsIgnoreCase(str(o, "offerID")) && !asked.equalsIgnoreCase(str(o, "promoCode"))) {
                continue;
            }
            long advance = str(body, "travelOnwardDate").isEmpty() ? 0
                    : ChronoUnit.DAYS.between(today, Flights.day(str(body, "travelOnwardDate")));
            out.add(obj("offerID", str(o, "offerID"), "offerName", str(o, "offerName"), "offerType", str(o, "offerType"),
                    "offerCategory", str(o, "offerCategory"), "offerDescription", describe(o), "offerDiscoverable", true,
                    "staticPromoCode", str(o, "promoCode"), "dynamicPromoCode", str(o, "promoCode"),
                    "origin", str(body, "origin").isEmpty() ? origins(data) : str(body, "origin"), "bookingStartDate", str(o, "from"), "bookingEndDate", str(o, "to"),
                    "travelStartDate", str(o, "from"), "travelEndDate", str(o, "to"), "minAdvancePurchaseDays", 0, "daysToTravel", advance,
                    "perPassengerUsageLimit", 1, "tier", arr()));
        }
        boolean ok = !validate || out.size() > 0;
        // the app reads a code that matches no offer from status.message "404"
        return obj("offerList", out, "status", obj("code", ok ? "200" : "404", "message", ok ? "Success" : "404"));
    }

    /** Every station code, comma-separated: an offer asked for without an origin applies from all of them. */
    private static String origins(JsonObject data) {
        StringBuilder out = new StringBuilder();
        for (JsonElement st : list(data, "stations")) {
            out.append(out.length() == 0 ? "" : ",").append(str(st, "code"));
        }
        return out.toString();
    }

    private static String describe(JsonElement o) {
        return num(o, "flat") > 0 ? "Flat " + (int) num(o, "flat") + " off"
                : (int) num(o, "percent") + "% off" + (num(o, "max") > 0 ? " up to " + (int) num(o, "max") : "");
    }

    private static JsonObject aemOffer(JsonElement o) {
        return obj("offerId_aai", str(o, "offerID"), "offerId_aaiaad", str(o, "offerID"), "offerTitle_aai", str(o, "offerName"),
                "offerTitle_tcp", str(o, "offerName"), "description_aai", describe(o), "description_tcp", describe(o),
                "offerCategory", str(o, "offerCategory"), "offerExpiringIn_aai", "Valid till " + str(o, "to"),
                "offerExpiringIn_tcp", "Valid till " + str(o, "to"), "expiryDate_tcp", str(o, "to"),
                "isLoyalOffer", str(o, "offerType").equals("Loyalty"), "hideCta", false, "isStatic_static", false,
                "viewDetailText_aai", "View details", "offerImage_aai", "", "appOfferImage", "", "offerImage_tcp", "",
                "termsAndConditions_tcp", arr("Valid from " + str(o, "from") + " to " + str(o, "to")),
                "redirectionURL_tcp", "/offers?offerId=" + str(o, "offerID"));
    }

    /** The fare products side by side: baggage, change and cancellation, meal and seat per product. */
    private static JsonObject compareFares(JsonObject data, String currency) {
        JsonArray benefits = new JsonArray();
        for (JsonElement p : list(data, "products")) {
            double f = num(p, "factor");
            String code = str(p, "code");
            benefits.add(obj("productID", code, "productName", str(p, "name"), "isIX", "true",
                    "baggageBenefits", arr(obj("baggageCode", "CHK", "passengerBenefits", arr(obj("passengerCode", "ADT",
                            "passengerBenefit", (int) (num(data, "baggageAllowance.domestic") + (f > 1.5 ? 10 : 0)) + " kg")))),
                    "changeBenefits", arr(obj("changeCode", "CHG", "changeBenefit", f > 1.2 ? "Free change" : "Change fee applies")),
                    "cancellationBenefits", arr(obj("cancelCode", "CNL", "cancelBenefit", f > 1.2 ? "Low cancellation fee" : "Cancellation fee applies")),
                    "mealBenefits", arr(obj("mealCode", "MEAL", "mealBenefit", f > 1.5 ? "Complimentary meal" : "Paid meals")),
                    "seatBenefits", arr(obj("seatCode", "SEAT", "seatBenefit", f > 1.5 ? "Free seat" : "Paid seats"))));
        }
        return obj("fareTableTitle", "Compare fares (" + (currency.isEmpty() ? str(data, "currency") : currency) + ")",
                "productBenefits", benefits, "baggageLabel", "Check-in baggage", "changeLabel", "Change",
                "cancellationLabel", "Cancellation", "mealLabel", "Meal", "seatLabel", "Seat",
                "baggageTypes", arr(obj("baggageCode", "CHK", "baggageLabel", "Check-in", "passengerTypes",
                        arr(obj("passengerCode", "ADT", "passengerLabel", "Adult")))),
                "changeTypes", arr(obj("changeCode", "CHG", "changeLabel", "Change")),
                "cancelTypes", arr(obj("cancelCode", "CNL", "cacnelLabel", "Cancellation")),
                "mealTypes", arr(obj("mealCode", "MEAL", "mealLabel", "Meal")),
                "seatTypes", arr(obj("seatCode", "SEAT", "seatLabel", "Seat")));
    }
}
