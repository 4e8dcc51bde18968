// Part of the stand-in for the airline's back end (see StubServer): small JSON helpers and the
// error answer a handler throws.
package com.drararex.AIX.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class Answer {

    private Answer() {
    }

    /** An HTTP error answer: the status code and the body the app's error parsing reads. */
    static final class Failure extends RuntimeException {
        final int code;
        final JsonObject body;

        Failure(int code, String message) {
            super(message);
            this.code = code;
            this.body = StubServer.error(String.valueOf(code), message);
        }
    }

    static Failure fail(int code, String message) {
        return new Failure(code, message);
    }

    /** An object from key, value pairs; values are JSON elements, strings, numbers or booleans. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(json(item));
        }
        return a;
    }

    static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** The element at a dotted path ("a.b.0.c"), or null. */
    static JsonElement at(JsonElement e, String path) {
        for (String part : path.split("\\.")) {
            if (e == null || e.isJsonNull()) {
                return null;
            }
            if (e.isJsonArray()) {
                int i;
                try {
                    i = Integer.parseInt(part);
                } catch (NumberFormatException x) {
                    return null;
                }
                e = i < e.getAsJsonArray().size() ? e.getAsJsonArray().get(i) : null;
            } else if (e.isJsonObject()) {
                e = e.getAsJsonObject().get(part);
            } else {
                return null;
            }
        }
        return e == null || e.isJsonNull() ? null : e;
    }

    static String str(JsonElement e, String path) {
        JsonElement v = at(e, path);
        return v != null && v.isJsonPrimitive() ? v.getAsString() : "";
    }

    static double num(JsonElement e, String path) {
        JsonElement v = at(e, path);
        try {
            return v != null && v.isJsonPrimitive() ? v.getAsDouble() : 0;
        } catch (NumberFormatException x) {
            return 0;
        }
    }

    static JsonArray list(JsonElement e, String path) {
        JsonElement v = at(e, path);
        return v != null && v.isJsonArray() ? v.getAsJsonArray() : new JsonArray();
    }
}
