// Part of the stand-in for the airline's back end (see StubServer): sign-in (a plain stand-in: it
// issues OTPs it keeps and accepts back, and accepts the tokens it issued, an access token for its hour), profiles, family
// members, GST details, NeuPass and loyalty points, kept per user in memory.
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
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class Accounts {

    /** One member. */
    static final class User {
        String hash;
        String email = "";
        String phone = "";
        String countryCode = "+91";
        String password = "";
        String salutation = "";
        String firstName = "";
        String lastName = "";
        String dob = "";
        String gender = "";
        String loyal = "N";
        String nskCustomerNumber = "";
        String personKey = "";
        double points;
        JsonObject passport = new JsonObject();
        JsonObject tax = new JsonObject();
        JsonObject emergency = new JsonObject();
        final Map<String, JsonObject> family = new LinkedHashMap<>();
        final Map<String, JsonObject> gsts = new LinkedHashMap<>();
        final JsonArray addresses = new JsonArray();
        String company = "";
    }

    private final Backend b;
    private final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();
    /** Issued OTPs: by refId the target ("email:x" or "phone:+91 9..") and the code. */
    private final Map<String, String[]> otpByRef = new HashMap<>();
    /** The OTP last issued to an email or phone number (for tests). */
    final Map<String, String> otps = new HashMap<>();
    private final Map<String, String> authCodes = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    /** When each access token stops being accepted (its ttl after issue, or as expireAccessTokens ages it). */
    private final Map<String, Long> expiresAt = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, String> resetTokens = new HashMap<>();

    Accounts(Backend b) {
        this.b = b;
    }

    void register() {
        b.on("checkEmail", c -> checkEmail(c, str(c.body, "email")));
        b.on("checkNeuPassEmail", c -> checkEmail(c, str(plain(c, "email").body, "email")));
        b.on("checkPhone", c -> checkPhone(c));
        b.on("NeuPasscheckPhone", c -> checkPhone(plain(c, "countryCode", "phone")));
        b.on("resendOtp", c -> {
            String[] o = otpByRef.get(str(c.body, "refId"));
            if (o == null) {
                throw fail(400, "Unknown refId");
            }
            return obj("refId", issueOtp(o[0], str(c.body, "refId")), "message", "OTP sent");
        });
        b.on("verifyPhoneOtp", c -> verified(c, "phone:" + phoneKey(str(c.body, "countryCode"), str(c.body, "phone"))));
        b.on("NeuPassVerifyPhone", c -> verified(plain(c, "countryCode", "phone", "otp"), "phone:" + phoneKey(str(c.body, "countryCode"), str(c.body, "phone"))));
        b.on("verifyEmailOtp", c -> verified(c, "email:" + str(c.body, "email").toLowerCase()));
        b.on("accessToken", this::accessToken);
        b.on("refreshToken", c -> {
            String hash = refreshTokens.get(str(c.body, "refreshToken"));
            if (hash == null) {
                throw fail(401, "Invalid refresh token");
            }
            return obj("accessToken", issueAccess(hash), "expires_in", "3600", "message", "Success");
        });
        b.on("loginWithPasswordForEmail", c -> login(byEmail(str(c.body, "email")), str(c.body, "password")));
        b.on("loginWithPasswordForMobile", c -> login(byPhone(phoneKey(str(c.body, "countryCode"), str(c.body, "phone"))),
                str(c.body, "password")));
        b.on("sendForgotPasswordMobileOTP", c -> {
            String key = phoneKey(str(c.body, "countryCode"), str(c.body, "phone"));
            if (byPhone(key) == null) {
                throw fail(404, "No account with this number");
            }
            return obj("refId", issueOtp("phone:" + key, null), "message", "OTP sent");
        });
        b.on("sendForgotPasswordEmailOTP", c -> {
            if (byEmail(str(c.body, "email")) == null) {
                throw fail(404, "No account with this email");
            }
            return obj("refId", issueOtp("email:" + str(c.body, "email").toLowerCase(), null), "message", "OTP sent");
        });
        b.on("verifyForgotPasswordMobileOTP", c -> resetToken(checkOtp(c, "phone:" + phoneKey(str(c.body, "countryCode"), str(c.body, "phone")))));
        b.on("verifyForgotPasswordEmailOTP", c -> resetToken(checkOtp(c, "email:" + str(c.body, "email").toLowerCase())));
        b.on("resetPasswordMobile", c -> {
            String hash = resetTokens.remove(str(c.body, "passwordResetToken"));
            if (hash == null) {
                throw fail(401, "Invalid reset token");
            }
            users.get(hash).password = newPassword(c);
            return obj("message", "Password reset");
        });
        b.on("setPassword", c -> {
            user(c).password = newPassword(c);
            return obj("message", "Password set");
        });
        b.on("updatePassword", c -> {
            User u = user(c);
            if (!u.password.equals(str(c.body, "oldPassword"))) {
                throw fail(400, "Old password is wrong");
            }
            u.password = newPassword(c);
            return obj("message", "Password updated");
        });
        b.on("user", c -> {
            User u = user(c);
            JsonObject body = c.body();
            u.email = str(body, "email").isEmpty() ? u.email : str(body, "email").toLowerCase();
            u.firstName = str(body, "firstName");
            u.lastName = str(body, "lastName");
            u.salutation = str(body, "salutation");
            u.dob = str(body, "dob");
            u.gender = str(body, "gender");
            return obj("success", "true", "user", ssoUser(u));
        });
        b.on("signOutUser", c -> {
            String token = c.header("authorization").replaceFirst("(?i)^bearer\\s+", "");
            if (accessTokens.remove(token) == null) {
                throw fail(401, "Invalid token");
            }
            return obj("code", "200", "message", "Signed out");
        });
        b.on("fetchCustomerV3", c -> profile(user(c)));
        b.on("fetchCustomer", c -> profile(user(c)));
        b.on("customerFetch", c -> points(user(c)));
        b.on("updateProfile", this::updateProfile);
        b.on("updatePassportProfile", this::updateProfile);
        b.on("addUpdateFamilyDetails", c -> {
            User u = user(c);
            JsonObject f = c.body().getAsJsonObject("familyDetail");
            if (f == null) {
                throw fail(400, "familyDetail missing");
            }
            String id = str(f, "id").isEmpty() ? "FM" + b.next() : str(f, "id");
            f.addProperty("id", id);
            u.family.put(id, f);
            return obj("customerHash", u.hash, "status", obj("code", "201", "message", "Family member saved")); // the app reads "201" as saved
        });
        b.on("changeEmail", c -> {
            User u = user(c);
            String email = str(c.body, "email").toLowerCase();
            if (byEmail(email) != null && byEmail(email) != u) {
                throw fail(409, "Email already in use");
            }
            return obj("refId", issueOtp("email:" + email, null), "success", "true", "emailEnrolled", false, "userType", "existing");
        });
        b.on("changePhone", c -> {
            User u = user(c);
            String key = phoneKey(str(c.body, "countryCode"), str(c.body, "phone"));
            if (byPhone(key) != null && byPhone(key) != u) {
                throw fail(409, "Number already in use");
            }
            return obj("refId", issueOtp("phone:" + key, null), "success", "true");
        });
        b.on("verifyChangeEmailOtp", c -> {
            User u = user(c);
            u.email = checkOtp(c, "email:" + str(c.body, "email").toLowerCase()).substring(6);
            return obj("success", "true", "message", "Email changed");
        });
        b.on("verifyChangePhoneOtp", c -> {
            User u = user(c);
            checkOtp(c, "phone:" + phoneKey(str(c.body, "countryCode"), str(c.body, "phone")));
            u.countryCode = str(c.body, "countryCode");
            u.phone = str(c.body, "phone");
            return obj("success", "true", "message", "Phone changed");
        });
        b.on("nonLoyalToLoyalUser", c -> {
            User u = user(c);
            u.loyal = "Y";
            return obj("customerHash", u.hash, "loyalCustomer", u.loyal, "status", obj("code", "200", "message", "Success"));
        });
        b.on("addMembership", c -> {
            User u = user(c);
            u.loyal = "Y";
            return obj("status", obj("code", 200, "displayMessage", "Membership added"), "message", obj("planId", str(c.body, "planId"),
                    "planName", str(c.body, "planName"), "purchaseType", str(c.body, "purchaseType"), "customerHash", u.hash, "status", "Active"));
        });
        b.on("addLoyaltyFlag", c -> {
            user(c).loyal = "Y";
            return obj("status", "Success");
        });
        b.on("updateNeuPassProfile", c -> obj("loyalCustomer", str(c.body, "loyalCustomer"), "programId", str(c.body, "programId"),
                "status", obj("code", "200", "message", "Success")));
        b.on("person", c -> {
            JsonObject body = c.body();
            String number = "NSK" + b.next();
            return obj("data", obj("customerNumber", number, "personKey", "PER" + b.next(), "name", body.get("name"),
                    "emailAddress", str(body, "emailAddresses.0.email"), "phoneNumber", str(body, "phoneNumbers.0.number"),
                    "status", "Active", "type", "Customer"), "status", obj("status", "Success", "message", "Success"));
        });
        b.on("validateProfile", this::validateProfile);
        b.on("emailValidation", c -> {
            // The app sends emailKey Base64-encoded (Sha256ConverterUtils.base64encode); a raw address is read as is.
            String email = str(c.body, "emailKey");
            if (!email.contains("@")) {
                try {
                    email = new String(java.util.Base64.getDecoder().decode(email.trim()), java.nio.charset.StandardCharsets.UTF_8);
                } catch (IllegalArgumentException e) {
                    // not Base64: checked as sent
                }
            }
            boolean ok = email.matches("^[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}$");
            return obj("isValid", ok, "message", ok ? "Valid email" : "Invalid email");
        });
        b.on("createOrderForTCP", c -> {
            JsonObject body = c.body();
            return obj("orderId", "ORD" + b.next(), "merchantOrderRef", str(body, "merchantOrderRef"),
                    "checkoutAmount", (int) num(body, "checkoutAmount"), "finalPayableAmount", (int) num(body, "checkoutAmount"),
                    "currency", "INR", "custId", str(body, "custId"), "customerName", str(body, "custName"),
                    "channel", str(body, "channel"), "createdAt", Cart.time(LocalDateTime.now()),
                    "callBackUrl", str(body, "callBackUrl"), "paymentStatus", "PENDING", "disableLoyaltyRedemption", true);
        });
        b.on("nonLoggedInTPM", c -> obj("orderId", "ORD" + b.next(), "checkoutAmount", (int) num(c.body, "checkoutAmount"),
                "paymentStatus", "PENDING"));
        b.on("processCustomerRetro", this::retroClaim);
        b.on("getCustomerDetails", this::customerBookings);
        b.on("getGstModule", c -> obj("data", gsts(user(c)), "status", obj("status", "Success", "message", "Success")));
        b.on("saveGstModule", c -> saveGst(user(c), "GST" + b.next(), c.body()));
        b.on("updateGstModule", c -> {
            User u = user(c);
            if (!u.gsts.containsKey(c.var("gstID"))) {
                throw fail(404, "No GST details " + c.var("gstID"));
            }
            return saveGst(u, c.var("gstID"), c.body());
        });
        b.on("deleteGstModule", c -> {
            User u = user(c);
            u.gsts.clear();
            return obj("status", obj("status", "Success", "message", "Deleted"));
        });
        b.on("notifiedGst", c -> {
            User u = user(c);
            if (u.gsts.isEmpty()) { // the app's first visit opens an empty record, whose gstId its save then updates
                String id = "GST" + b.next();
                u.gsts.put(id, obj("gstId", id, "createdDate", Cart.time(LocalDateTime.now()), "isNotified", false));
            }
            for (JsonObject g : u.gsts.values()) {
                g.addProperty("isNotified", true);
            }
            return obj("data", u.gsts.values().iterator().next(), "status", obj("status", "Success", "message", "Success"));
        });
        b.on("getSsoResponse", c -> {
            User u = users.get(accessTokens.get(str(c.body, "accessToken")));
            if (u == null) {
                throw fail(401, "Invalid token");
            }
            return obj("success", "true", "accessToken", str(c.body, "accessToken"), "refreshToken", str(c.body, "refreshToken"),
                    "customerHash", u.hash, "firstName", u.firstName, "lastName", u.lastName, "email", u.email, "phone", u.phone);
        });
        b.on("getAuthorizationToken", c -> obj("token", b.newCart().token, "idleTimeoutInMinutes", 20));
    }

    // ------------------------------------------------------------------ OTPs and tokens

    private String token() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    /** A new access token of the member's, good for its ttl (3600 s). */
    private String issueAccess(String hash) {
        String access = "AT" + b.next() + token();
        accessTokens.put(access, hash);
        expiresAt.put(access, System.currentTimeMillis() + 3_600_000L);
        return access;
    }

    /** Every access token issued so far expires now, as an hour's wait would leave it; refresh tokens stay good. */
    void expireAccessTokens() {
        expiresAt.replaceAll((t, at) -> 0L);
    }

    static String phoneKey(String countryCode, String phone) {
        String cc = countryCode.replaceAll("[^0-9]", "");
        return "+" + (cc.isEmpty() ? "91" : cc) + " " + phone.replaceAll("[^0-9]", "");
    }

    /**
     * The NeuPass activation sheets send each value as its Base64 text followed by the SHA-256
     * (hex) of that text: the value is read back from the Base64 part. Other values stay as sent.
     */
    private static Call plain(Call c, String... fields) {
        JsonObject body = c.body();
        for (String f : fields) {
            String v = str(body, f);
            if (v.length() > 64 && v.substring(v.length() - 64).matches("[0-9a-f]{64}")) {
                try {
                    body.addProperty(f, new String(java.util.Base64.getDecoder().decode(v.substring(0, v.length() - 64)), java.nio.charset.StandardCharsets.UTF_8));
                } catch (IllegalArgumentException e) {
                    // not Base64: read as sent
                }
            }
        }
        return c;
    }

    /** Issues a 4-digit OTP for a target ("email:..", "phone:.."); answers the refId. */
    private String issueOtp(String target, String refId) {
        String otp = String.format("%04d", random.nextInt(10000));
        String ref = refId != null ? refId : "REF" + b.next();
        otpByRef.put(ref, new String[] {target, otp});
        otps.put(target.substring(target.indexOf(':') + 1), otp);
        if (target.startsWith("phone:")) {
            otps.put(target.substring(target.indexOf(' ') + 1), otp); // by the bare number too
        }
        return ref;
    }

    /** Accepts the OTP issued under the call's refId (or the last one for the target); answers the target. */
    private String checkOtp(Call c, String target) {
        String ref = str(c.body, "refId");
        String[] o = otpByRef.get(ref);
        if (o == null) {
            for (Map.Entry<String, String[]> e : otpByRef.entrySet()) {
                if (e.getValue()[0].equals(target)) {
                    o = e.getValue();
                    ref = e.getKey();
                }
            }
        }
        if (o == null || !o[0].equals(target) || !o[1].equals(str(c.body, "otp").trim())) {
            throw fail(400, "Invalid OTP");
        }
        otpByRef.remove(ref);
        return o[0];
    }

    private User byEmail(String email) {
        for (User u : users.values()) {
            if (!email.isEmpty() && u.email.equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    private User byPhone(String key) {
        for (User u : users.values()) {
            if (!u.phone.isEmpty() && phoneKey(u.countryCode, u.phone).equals(key)) {
                return u;
            }
        }
        return null;
    }

    /** The user of the call's access token (authorization or access-token header); else 401. */
    User user(Call c) {
        String token = c.header("authorization");
        if (token.isEmpty()) {
            token = c.header("access-token");
        }
        token = token.replaceFirst("(?i)^bearer\\s+", "").trim();
        String hash = accessTokens.get(token);
        if (hash == null || expiresAt.get(token) < System.currentTimeMillis()) {
            throw fail(401, "Invalid or expired access token");
        }
        return users.get(hash);
    }

    private JsonObject checkEmail(Call c, String email) {
        User u = byEmail(email);
        String ref = "true".equals(str(c.body, "sendOtp")) ? issueOtp("email:" + email.toLowerCase(), null) : "";
        return obj("emailEnrolled", u != null, "emailVerified", u != null, "refId", ref,
                "userType", u == null ? "new" : "existing", "message", ref.isEmpty() ? "Checked" : "OTP sent");
    }

    private JsonObject checkPhone(Call c) {
        String key = phoneKey(str(c.body, "countryCode"), str(c.body, "phone"));
        User u = byPhone(key);
        String ref = "true".equals(str(c.body, "sendOtp")) ? issueOtp("phone:" + key, null) : "";
        return obj("phoneNumberEnrolled", u != null, "phoneVerified", u != null, "refId", ref,
                "userType", u == null ? "new" : "existing", "passwordSetFlag", u != null && !u.password.isEmpty(),
                "emailMasked", u == null || u.email.isEmpty() ? "" : u.email.charAt(0) + "***" + u.email.substring(u.email.indexOf('@')),
                "loyalCustomer", u == null ? "N" : u.loyal, "message", ref.isEmpty() ? "Checked" : "OTP sent");
    }

    /** An accepted OTP signs the member in (a new member is created on first sign-in): answers an auth code. */
    private JsonObject verified(Call c, String target) {
        checkOtp(c, target);
        User u = target.startsWith("email:") ? byEmail(target.substring(6)) : byPhone(target.substring(6));
        if (u == null) {
            u = new User();
            u.hash = "CH" + b.next() + token();
            if (target.startsWith("email:")) {
                u.email = target.substring(6);
            } else {
                u.countryCode = str(c.body, "countryCode").isEmpty() ? "+91" : str(c.body, "countryCode");
                u.phone = str(c.body, "phone");
            }
            u.loyal = str(c.body, "loyalCustomer").isEmpty() ? "N" : str(c.body, "loyalCustomer");
            users.put(u.hash, u);
        }
        String code = "AC" + b.next() + token();
        authCodes.put(code, u.hash);
        return obj("authCode", code, "success", "true", "user", ssoUser(u));
    }

    private JsonObject login(User u, String password) {
        if (u == null || u.password.isEmpty() || !u.password.equals(password)) {
            throw fail(401, "Wrong user name or password");
        }
        String code = "AC" + b.next() + token();
        authCodes.put(code, u.hash);
        return obj("authCode", code, "success", "true");
    }

    private JsonObject accessToken(Call c) {
        String hash = authCodes.remove(c.var("authCode"));
        if (hash == null) {
            throw fail(401, "Invalid auth code");
        }
        String access = issueAccess(hash);
        String refresh = "RT" + b.next() + token();
        refreshTokens.put(refresh, hash);
        return obj("accessToken", access, "refreshToken", refresh, "ttl", "3600", "message", "Success",
                "idToken", obj("customerHash", hash));
    }

    private JsonObject resetToken(String target) {
        User u = target.startsWith("email:") ? byEmail(target.substring(6)) : byPhone(target.substring(6));
        if (u == null) {
            throw fail(404, "No account");
        }
        String t = "PR" + b.next() + token();
        resetTokens.put(t, u.hash);
        return obj("passwordResetToken", t, "message", "OTP verified");
    }

    private static String newPassword(Call c) {
        String p = str(c.body, "password");
        if (p.length() < 8 || (!str(c.body, "confirmPassword").isEmpty() && !p.equals(str(c.body, "confirmPassword")))) {
            throw fail(400, "Passwords must match and have 8 or more characters");
        }
        return p;
    }

    // ------------------------------------------------------------------ profile

    private JsonObject ssoUser(User u) {
        return obj("id", u.hash, "customerHash", u.hash, "email", u.email, "firstName", u.firstName, "lastName", u.lastName,
                "salutation", u.salutation, "dob", u.dob, "gender", u.gender, "countryCode", u.countryCode,
                "phone", u.phone.isEmpty() ? 0 : Long.parseLong(u.phone.replaceAll("\\D", "")), "loyalCustomer", u.loyal,
                "phoneVerified", !u.phone.isEmpty(), "emailVerified", !u.email.isEmpty(), "username", u.email.isEmpty() ? u.phone : u.email,
                "enabled", true, "userActive", true, "brandLoyal", u.loyal.equals("Y"));
    }

    private JsonObject profile(User u) {
        JsonArray family = new JsonArray();
        for (JsonObject f : u.family.values()) {
            family.add(f);
        }
        String tier = list(b.data, "loyalty.tiers").get(Math.min(3, (int) (u.points / 5000))).getAsString();
        return obj("customerHash", u.hash, "id", u.hash, "loyalCustomer", u.loyal, "dob", u.dob, "gender", u.gender,
                "primaryEmailId", u.email, "emailVerified", u.email.isEmpty() ? "N" : "Y", "phoneVerified", u.phone.isEmpty() ? "N" : "Y",
                "nameDetails", obj("salutation", u.salutation, "firstName", u.firstName, "lastName", u.lastName),
                "primaryMobile", obj("isdCode", u.countryCode, "phoneNumber", u.phone),
                "addresses", u.addresses, "companyInfo", obj("companyName", u.company),
                "identificationDetail", obj("passportDetail", u.passport, "taxInfo", u.tax),
                "brandData", obj("aaiNSKCustomerNumber", u.nskCustomerNumber, "aaiPersonKey", u.personKey,
                        "brandActivationStatus", u.loyal.equals("Y") ? "Active" : "Inactive", "familyDetails", family,
                        "emergencyContact", u.emergency),
                // the app reads a missing neuPassInfo as "not a NeuPass member" (activation offers)
                "neuPassInfo", !u.loyal.equals("Y") ? null : obj("status", "Active", "planName", tier,
                        "startDate", LocalDate.now().toString(), "endDate", LocalDate.now().plusYears(1).toString()),
                "status", obj("code", "200", "message", "Success"));
    }

    private JsonObject points(User u) {
        String tier = list(b.data, "loyalty.tiers").get(Math.min(3, (int) (u.points / 5000))).getAsString();
        return obj("firstname", u.firstName, "lastname", u.lastName, "mobile", u.phone, "external_id", u.hash,
                "current_slab", tier, "loyalty_points", u.points, "lifetime_points", u.points, "type", "LOYALTY",
                "points_summaries", arr(slabSummary(u, tier)),
                "group_points_summaries", arr(obj("loyalty_points", u.points, "lifetime_points", String.valueOf(u.points),
                        "group_program_id", "1", "title", "NeuCoins", "description", "NeuCoins", "points_to_currency_ratio", "1")));
    }

    /** The tier's summary: the next tier ("Ignore" at the top), the points still needed for it (one tier per 5000) and the expiry. */
    private JsonObject slabSummary(User u, String tier) {
        JsonArray tiers = list(b.data, "loyalty.tiers");
        int n = Math.min(3, (int) (u.points / 5000));
        String gap = String.valueOf((int) ((n + 1) * 5000 - u.points));
        return obj("currentSlab", tier, "slabSNo", String.valueOf(n + 1), "nextSlab", n == 3 ? "Ignore" : tiers.get(n + 1).getAsString(),
                "slabExpiryDate", LocalDate.now().plusYears(1) + " 23:59:59",
                "gap_to_upgrade", obj("upgrade_strategy", arr(
                        obj("upgrade_based_on", "POINTS", "upgrade_threshold", String.valueOf((n + 1) * 5000),
                                "customer_upgrade_entity_values", obj("current_value", String.valueOf((int) u.points), "gap_to_upgrade", gap)),
                        obj("upgrade_based_on", "FLIGHTS", "upgrade_threshold", String.valueOf((n + 1) * 5),
                                "customer_upgrade_entity_values", obj("current_value", "0", "gap_to_upgrade", String.valueOf((n + 1) * 5))))));
    }

    private JsonObject updateProfile(Call c) {
        User u = user(c);
        JsonObject body = c.body();
        if (Answer.at(body, "nameDetails") != null) {
            u.salutation = str(body, "nameDetails.salutation");
            u.firstName = str(body, "nameDetails.firstName");
            u.lastName = str(body, "nameDetails.lastName");
        }
        if (!str(body, "dob").isEmpty()) {
            u.dob = str(body, "dob");
        }
        if (!str(body, "gender").isEmpty()) {
            u.gender = str(body, "gender");
        }
        if (Answer.at(body, "identificationDetail.passportDetail") != null) {
            u.passport = body.getAsJsonObject("identificationDetail").getAsJsonObject("passportDetail");
        }
        if (Answer.at(body, "identificationDetail.taxInfo") != null) {
            u.tax = body.getAsJsonObject("identificationDetail").getAsJsonObject("taxInfo");
        }
        if (list(body, "addresses").size() > 0) { // an update that sends none (the documents screen) keeps them
            while (u.addresses.size() > 0) {
                u.addresses.remove(0);
            }
            for (JsonElement a : list(body, "addresses")) {
                // the member's saved address is their primary one (the first, where several are sent)
                a.getAsJsonObject().addProperty("isPrimary", String.valueOf(u.addresses.size() == 0));
                u.addresses.add(a);
            }
        }
        if (!str(body, "companyInfo.companyName").isEmpty()) {
            u.company = str(body, "companyInfo.companyName");
        }
        if (Answer.at(body, "brandData.emergencyContact") != null) {
            u.emergency = body.getAsJsonObject("brandData").getAsJsonObject("emergencyContact");
        }
        if (!str(body, "brandData.aaiNSKCustomerNumber").isEmpty()) {
            u.nskCustomerNumber = str(body, "brandData.aaiNSKCustomerNumber");
            u.personKey = str(body, "brandData.aaiPersonKey");
        }
        for (JsonElement f : list(body, "brandData.familyDetails")) {
            String id = str(f, "id").isEmpty() ? "FM" + b.next() : str(f, "id");
            f.getAsJsonObject().addProperty("id", id);
            u.family.put(id, f.getAsJsonObject());
        }
        return obj("customerHash", u.hash, "loyalCustomer", u.loyal, "programId", str(body, "programId"),
                "status", obj("code", "200", "message", "Profile updated"));
    }

    /** A guest matches a member when the email (or phone) is a member's: then name, title and birth date are compared. */
    private JsonObject validateProfile(Call c) {
        JsonObject body = c.body();
        String email = str(body, "passengerAddress.emailAddress");
        User u = byEmail(email);
        if (u == null && !str(body, "passengerAddress.phone").isEmpty()) {
            u = byPhone(phoneKey(str(body, "passengerAddress.countryCode"), str(body, "passengerAddress.phone")));
        }
        if (u == null) {
            return obj("isValidPassenger", true, "isEmailSame", false, "isDobSame", false, "isTitleSame", false,
                    "loyalCustomer", "N", "loyaltyInfo", arr());
        }
        boolean dob = u.dob.isEmpty() || u.dob.startsWith(str(body, "passengerBase.info.dateOfBirth").length() >= 10
                ? str(body, "passengerBase.info.dateOfBirth").substring(0, 10) : "~");
        boolean title = u.salutation.isEmpty() || u.salutation.equalsIgnoreCase(str(body, "passengerBase.name.title"));
        boolean name = u.lastName.isEmpty() || u.lastName.equalsIgnoreCase(str(body, "passengerBase.name.last"));
        String tier = list(b.data, "loyalty.tiers").get(Math.min(3, (int) (u.points / 5000))).getAsString();
        return obj("isValidPassenger", dob && title && name, "isEmailSame", u.email.equalsIgnoreCase(email), "isDobSame", dob,
                "isTitleSame", title, "loyalCustomer", u.loyal, "salutation", u.salutation,
                "brandData", obj("aaiNSKCustomerNumber", u.nskCustomerNumber, "aaiPersonKey", u.personKey),
                "loyaltyInfo", arr(obj("currentSlab", tier, "slabSNo", "1")),
                "neuPassInfo", obj("status", u.loyal.equals("Y") ? "Active" : "Inactive", "planName", tier));
    }

    private JsonArray gsts(User u) {
        JsonArray out = new JsonArray();
        for (JsonObject g : u.gsts.values()) {
            out.add(g);
        }
        return out;
    }

    private JsonObject saveGst(User u, String id, JsonObject body) {
        String number = str(body, "gstNumber").toUpperCase();
        if (!number.matches("^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z][1-9A-Z]Z[0-9A-Z]$")) {
            throw fail(400, "Invalid GST number");
        }
        String now = Cart.time(LocalDateTime.now());
        JsonObject g = u.gsts.getOrDefault(id, obj("gstId", id, "createdDate", now, "isNotified", false));
        g.addProperty("gstNumber", number);
        g.addProperty("gstEmail", str(body, "gstEmail"));
        g.addProperty("companyName", str(body, "companyName"));
        g.addProperty("updatedDate", now);
        u.gsts.put(id, g);
        return obj("data", g, "status", obj("status", "Success", "message", "Saved"));
    }

    /** The member's bookings: those whose contact or guest email or phone is the member's. */
    private JsonArray customerBookings(Call c) {
        User u = user(c);
        JsonArray out = new JsonArray();
        for (Cart cart : b.bookings.values()) {
            boolean mine = (!u.email.isEmpty() && Flights.emails(cart).contains("|" + u.email.toLowerCase() + "|"))
                    || (!u.phone.isEmpty() && Flights.hasPhone(cart, u.phone, u.countryCode));
            if (!mine || cart.trips.isEmpty()) {
                continue;
            }
            Cart.Trip t = cart.trips.get(0);
            JsonArray names = new JsonArray();
            for (Cart.Pax p : cart.pax) {
                names.add(p.name);
            }
            out.add(obj("recordLocator", cart.recordLocator, "origin", t.origin, "destination", t.destination,
                    "flightDate", Cart.time(t.departure), "flightNumber", t.carrier + t.number, "passengerCount", cart.pax.size(),
                    "bookingStatus", cart.status, "expiredDate", Cart.time(cart.trips.get(cart.trips.size() - 1).arrival), "name", names));
        }
        return out;
    }

    /** NeuCoins for a flown booking of the member's: points per rupee of fare, once per booking. */
    private JsonObject retroClaim(Call c) {
        User u = user(c);
        Cart cart = b.bookings.get(str(c.body, "pnr").toUpperCase().trim());
        if (cart == null || !Flights.hasPhone(cart, str(c.body, "mobileNumber"), str(c.body, "countryCode"))) {
            return obj("status", "Booking not found for this mobile number", "statusCode", "404");
        }
        if (!cart.status.equals("Confirmed") || cart.trips.get(0).departure.isAfter(LocalDateTime.now())) {
            return obj("status", "Only flown bookings can be claimed", "statusCode", "400");
        }
        if (cart.claimedBy != null) {
            return obj("status", "Already claimed", "statusCode", "409");
        }
        cart.claimedBy = u.hash;
        double earned = Math.floor(cart.fares() * num(b.data, "loyalty.pointsPerRupee"));
        u.points += earned;
        return obj("status", "Claimed " + (int) earned + " NeuCoins", "statusCode", "200");
    }
}
