// Part of the stand-in for the airline's back end (see StubServer): the handlers by endpoint, and
// what the server keeps in memory (carts and bookings, users, issued tokens and OTPs).
package com.drararex.AIX.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Handlers are registered by the name of the Retrofit method they answer ("getAllSource").
 * A method with no handler of its own answers with the plain shape of its answer type.
 */
final class Backend {

    final JsonObject data;
    final Map<String, Function<Call, Object>> handlers = new HashMap<>();

    /** Carts by the token that names them (the nav token of a search or a retrieve). */
    final Map<String, Cart> carts = new HashMap<>();
    /** Committed bookings by record locator. */
    final Map<String, Cart> bookings = new LinkedHashMap<>();
    /** Push registrations by FCM token, fare-alert subscriptions by email|origin|destination. */
    final Map<String, JsonObject> notifications = new HashMap<>();
    final Map<String, Integer> subscriptions = new HashMap<>();
    /** Documents issued as links (travel certificates), by file name, served under StubServer.DOCUMENTS. */
    final Map<String, byte[]> documents = new HashMap<>();
    final Accounts accounts;
    final Flights flights;
    private int serial = 1000;

    Backend(JsonObject data) {
        this.data = data;
        this.flights = new Flights(this);
        this.accounts = new Accounts(this);
        Content.register(this);
        flights.register();
        accounts.register();
    }

    void on(String method, Function<Call, Object> handler) {
        handlers.put(method, handler);
    }

    Method handlerFor(List<Method> methods) {
        for (Method m : methods) {
            if (handlers.containsKey(m.getDeclaringClass().getSimpleName() + "." + m.getName())
                    || handlers.containsKey(m.getName())) {
                return m;
            }
        }
        return null;
    }

    Object handle(Method m, Call call) {
        Function<Call, Object> h = handlers.get(m.getDeclaringClass().getSimpleName() + "." + m.getName());
        if (h == null) {
            h = handlers.get(m.getName());
        }
        if (h == null) {
            return new JsonObject();
        }
        Object answer = h.apply(call);
        return answer == null ? new JsonObject() : answer;
    }

    /** A new number for keys and ids, unique in this server's run. */
    synchronized int next() {
        return ++serial;
    }

    /** The cart the call's token names; a token this server did not issue is refused. */
    Cart cart(Call call) {
        Cart c = carts.get(call.token());
        if (c == null) {
            throw Answer.fail(401, "session expired or unknown token");
        }
        return c;
    }

    Cart newCart() {
        Cart c = new Cart("NT" + next() + Long.toHexString(System.nanoTime()), data);
        carts.put(c.token, c);
        return c;
    }

    /** Used amounts of data.json's vouchers, by voucher number. */
    final Map<String, Double> voucherUsed = new HashMap<>();

    /**
     * Sets paid the carts and bookings an id names: a record locator, a cart's token, or the email
     * of a booking's contact or guest. Their pending payments are approved now, later ones at once;
     * a booking's balance still due is then paid too (as by a payment made elsewhere), which confirms it.
     */
    void setPaid(String id) {
        boolean any = false;
        for (Cart c : new java.util.ArrayList<>(carts.values())) {
            if (c.token.equals(id) || c.recordLocator.equalsIgnoreCase(id)
                    || Flights.emails(c).contains("|" + id.toLowerCase(java.util.Locale.ROOT) + "|")) {
                c.paid = true;
                approve(c);
                if (c.balanceDue() > 0 && !c.recordLocator.isEmpty()) {
                    c.payments.add(Answer.obj("paymentKey", "PAY" + next(), "paymentId", next(), "amount", c.balanceDue(),
                            "currencyCode", c.currency, "paymentMethodCode", "CC", "status", "Pending"));
                    approve(c);
                }
                any = true;
            }
        }
        if (!any) {
            throw new IllegalArgumentException("no booking or cart " + id);
        }
    }

    /** Approves the cart's pending gateway payments, up to what is due. */
    void approve(Cart c) {
        for (JsonElement p : c.payments) {
            JsonObject payment = p.getAsJsonObject();
            if ("Pending".equals(Answer.str(payment, "status"))) {
                double amount = Math.min(Answer.num(payment, "amount"), c.balanceDue());
                payment.addProperty("amount", amount); // what was taken
                payment.addProperty("status", "Approved");
                payment.add("attachments", new com.google.gson.JsonArray());
                c.paidAmount += amount;
            }
        }
        if (c.balanceDue() == 0 && !c.recordLocator.isEmpty()) {
            c.status = "Confirmed";
        }
    }

    String otpFor(String who) {
        return accounts.otps.get(who);
    }

    JsonElement content(String path) {
        return Answer.at(data, "content") != null && data.getAsJsonObject("content").has(path)
                ? data.getAsJsonObject("content").get(path).deepCopy() : new JsonObject();
    }
}
