// Stand-in for the airline's back end: the five HTTP services the app reaches through Retrofit
// (model/remote/networking: AAINetworkService, AAICmsNetworkService, AAISsoNetworkService,
// AAITcpNetworkService, SmartAlertsNetworkService), whose hosts can't be had here. One server on
// 127.0.0.1 serves all five at the root of one port; answers are computed from the request, from
// stubs/server/data.json and from what earlier calls kept in memory (carts, bookings, users).
package com.drararex.AIX.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The routes are read off the app's Retrofit interfaces (verb, path, answer type), so every
 * endpoint they declare is served at the path the app calls: at the root, or under a service's
 * prefix (/api/, /cms/, /sso/, /tcp/, /alerts/) where a relative Retrofit path meets a base URL
 * that carries one. Each answer is computed by a handler
 * (Backend) and completed to the shape of the declared answer type (Skeleton). Answers typed
 * {@code Response<String>} go out as one JSON string holding the answer's JSON text, which is what
 * Retrofit's Gson converter hands the app as that String.
 */
public final class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** Where the documents the back end links to (Backend.documents) are served. */
    static final String DOCUMENTS = "/documents/";
    private static final String[] SERVICES = {
        "com.drararex.AIX.model.remote.networking.AAINetworkService",
        "com.drararex.AIX.model.remote.networking.AAICmsNetworkService",
        "com.drararex.AIX.model.remote.networking.AAISsoNetworkService",
        "com.drararex.AIX.model.remote.networking.AAITcpNetworkService",
        "com.drararex.AIX.model.remote.networking.SmartAlertsNetworkService",
    };

    private static HttpServer server;
    private static Backend backend;
    private static List<Route> routes;

    private StubServer() {
    }

    /** Starts the server on a free port of 127.0.0.1 (once; later calls return the same port). */
    public static synchronized int start() {
        return start(0);
    }

    /** Starts the server on the given port of 127.0.0.1 (0: any free port); returns the port. */
    public static synchronized int start(int port) {
        if (server != null) {
            return server.getAddress().getPort();
        }
        try {
            backend = new Backend(Data.load());
            routes = readRoutes();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", StubServer::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            return server.getAddress().getPort();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start", e);
        }
    }

    /** The base URL every service of the app is pointed at: http://127.0.0.1:PORT/ */
    public static String baseUrl() {
        return "http://127.0.0.1:" + start() + "/";
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Forgets carts, bookings, users, issued tokens and OTPs (the data file is kept). */
    public static synchronized void reset() {
        if (backend != null) {
            backend = new Backend(backend.data);
        }
    }

    /**
     * Marks a payment paid: the id is a booking's record locator or a cart's token (as sent in the
     * Authorization header). Payments are unpaid unless a test's own call sets them paid here; a
     * booking's balance due is then paid, which confirms it.
     */
    public static void setPaid(String id) {
        start();
        backend.setPaid(id);
    }

    /** Lets every access token issued so far expire, as an hour's wait would; refresh tokens stay good. */
    public static void expireAccessTokens() {
        start();
        synchronized (backend) {
            backend.accounts.expireAccessTokens();
        }
    }

    /** The OTP last issued to an email address or phone number, for a test to type in. */
    public static String otpFor(String emailOrPhone) {
        start();
        return backend.otpFor(emailOrPhone);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in back end on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ routing

    /** One declared endpoint: verb, path pattern, the interface methods behind it. */
    static final class Route {
        final String verb;
        final Pattern pattern;
        final List<String> vars = new ArrayList<>();
        final List<Method> methods = new ArrayList<>();
        final String template;

        Route(String verb, String template) {
            this.verb = verb;
            this.template = template;
            StringBuilder re = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            int at = 0;
            // a variable may be empty: the app sends the itinerary's {version} as "" (Utils.getVersionOnFlightType)
            while (m.find()) {
                re.append(Pattern.quote(template.substring(at, m.start()))).append("([^/]*)");
                vars.add(m.group(1));
                at = m.end();
            }
            re.append(Pattern.quote(template.substring(at)));
            pattern = Pattern.compile(re.toString());
        }
    }

    private static List<Route> readRoutes() {
        Map<String, Route> byKey = new LinkedHashMap<>();
        for (String name : SERVICES) {
            Class<?> service;
            try {
                service = Class.forName(name);
            } catch (ClassNotFoundException e) {
                continue; // a service left out of the build is simply not served
            }
            for (Method m : service.getDeclaredMethods()) {
                String[] vp = verbAndPath(m);
                if (vp == null) {
                    continue;
                }
                String path = vp[1];
                int q = path.indexOf('?');
                if (q >= 0) {
                    path = path.substring(0, q);
                }
                path = "/" + path.trim().replaceFirst("^/+", "");
                Route r = byKey.computeIfAbsent(vp[0] + " " + path, k -> new Route(vp[0], k.substring(k.indexOf(' ') + 1)));
                r.methods.add(m);
            }
        }
        List<Route> list = new ArrayList<>(byKey.values());
        list.sort(Comparator.comparingInt(r -> r.vars.size()));
        return list;
    }

    private static String[] verbAndPath(Method m) {
        for (Annotation a : m.getAnnotations()) {
            String kind = a.annotationType().getName();
            if (!kind.startsWith("retrofit2.http.")) {
                continue;
            }
            String simple = a.annotationType().getSimpleName();
            try {
                if (simple.equals("HTTP")) {
                    return new String[] {
                        (String) a.annotationType().getMethod("method").invoke(a),
                        (String) a.annotationType().getMethod("path").invoke(a)
                    };
                }
                if (simple.matches("GET|POST|PUT|DELETE|PATCH|HEAD")) {
                    return new String[] {simple, (String) a.annotationType().getMethod("value").invoke(a)};
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    /** The answer type of a Retrofit method: X of a suspend fun returning Response<X> or X. */
    static Type answerType(Method m) {
        Type[] params = m.getGenericParameterTypes();
        Type t = m.getGenericReturnType();
        if (params.length > 0 && params[params.length - 1] instanceof ParameterizedType
                && ((ParameterizedType) params[params.length - 1]).getRawType().getTypeName().equals("kotlin.coroutines.Continuation")) {
            t = ((ParameterizedType) params[params.length - 1]).getActualTypeArguments()[0];
            if (t instanceof WildcardType) {
                t = ((WildcardType) t).getLowerBounds()[0];
            }
        }
        if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType().getTypeName().equals("retrofit2.Response")) {
            t = ((ParameterizedType) t).getActualTypeArguments()[0];
        }
        return t;
    }

    // ------------------------------------------------------------------ one exchange

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().trim();
            String verb = ex.getRequestMethod();
            Call call = null;
            Route route = null;
            if (verb.equals("GET") && path.startsWith(DOCUMENTS)) {
                Backend owner;
                synchronized (StubServer.class) {
                    owner = backend;
                }
                byte[] document;
                synchronized (owner) {
                    document = owner.documents.get(path.substring(DOCUMENTS.length()));
                }
                if (document == null) {
                    send(ex, 404, "application/json", error("404", "no document " + path).toString().getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/pdf", document);
                }
                return;
            }
            if (!matches(verb, path)) {
                path = path.replaceFirst("^/(api|cms|sso|tcp|alerts)(?=/)", ""); // a service's own prefix
            }
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(path);
                if (r.verb.equals(verb) && m.matches()) {
                    route = r;
                    call = new Call(verb, path, readBody(ex), ex.getRequestHeaders(), query(ex.getRequestURI().getRawQuery()));
                    for (int i = 0; i < r.vars.size(); i++) {
                        call.pathVars.put(r.vars.get(i), m.group(i + 1));
                    }
                    break;
                }
            }
            if (route == null) {
                send(ex, 404, "application/json", error("404", "no endpoint " + verb + " " + path).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Method method = route.methods.get(0);
            Object answer;
            Backend b;
            synchronized (StubServer.class) {
                b = backend;
            }
            try {
                synchronized (b) {
                    Method chosen = b.handlerFor(route.methods);
                    method = chosen != null ? chosen : method;
                    answer = b.handle(method, call);
                }
            } catch (Answer.Failure f) {
                send(ex, f.code, "application/json", f.body.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Type type = answerType(method);
            boolean content = method.getDeclaringClass().getSimpleName().equals("AAICmsNetworkService");
            if (answer instanceof byte[]) {
                send(ex, 200, "application/pdf", (byte[]) answer);
            } else if (type == String.class) {
                String text = answer instanceof JsonElement ? GSON.toJson((JsonElement) answer) : String.valueOf(answer);
                send(ex, 200, "application/json", GSON.toJson(text).getBytes(StandardCharsets.UTF_8));
            } else {
                JsonElement full = Skeleton.complete(type, (JsonElement) answer, content);
                send(ex, 200, "application/json", GSON.toJson(full).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", error("500", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static boolean matches(String verb, String path) {
        for (Route r : routes) {
            if (r.verb.equals(verb) && r.pattern.matcher(path).matches()) {
                return true;
            }
        }
        return false;
    }

    static JsonObject error(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("status", o);
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("description", message);
        body.add("errorResult", result);
        body.addProperty("message", message);
        body.addProperty("errorMessage", message);   // the key the loyalty-service error readers take (HomeFragment, PaymentSuccessFragment)
        return body;
    }

    private static JsonElement readBody(HttpExchange ex) throws IOException {
        byte[] bytes = ex.getRequestBody().readAllBytes();
        if (bytes.length == 0) {
            return null;
        }
        try {
            return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
