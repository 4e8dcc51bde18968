// Part of the stand-in for the airline's back end (see StubServer): one request as a handler sees it.
package com.drararex.AIX.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import java.util.HashMap;
import java.util.Map;

final class Call {
    final String verb;
    final String path;
    final JsonElement body;
    final Headers headers;
    final Map<String, String> query;
    final Map<String, String> pathVars = new HashMap<>();

    Call(String verb, String path, JsonElement body, Headers headers, Map<String, String> query) {
        this.verb = verb;
        this.path = path;
        this.body = body;
        this.headers = headers;
        this.query = query;
    }

    JsonObject body() {
        return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    /** A value of the body by dotted path ("passengers.types.0.count"), or "" when absent. */
    String str(String path) {
        return Answer.str(body, path);
    }

    String header(String name) {
        String v = headers.getFirst(name);
        return v == null ? "" : v;
    }

    /** The token the call carries (Authorization, or access-token), without a "Bearer " prefix. */
    String token() {
        String t = header("Authorization");
        if (t.isEmpty()) {
            t = header("access-token");
        }
        return t.replaceFirst("(?i)^bearer\\s+", "").trim();
    }

    String var(String name) {
        String v = pathVars.get(name);
        return v == null ? "" : java.net.URLDecoder.decode(v, java.nio.charset.StandardCharsets.UTF_8);
    }
}
