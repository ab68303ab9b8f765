package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's own server, which can't be had: a small working server on 127.0.0.1 at the port
 * that stubs/remote-config-server.properties points the app at
 * (OkHttp's mockwebserver), state in memory. It serves the paths of the app's Retrofit interfaces
 * (UserApi, TradingPairApi, AlertsApi) under both /v1/ and /v2/, and the socket at /socket.
 * Trading pairs come from stubs/trading-pairs.json (read from the working directory). The market
 * feed can't be had either, so new prices and alerts come in through setPrice and addAlert.
 */
public class Backend {
    /** The address the app is pointed at: base_url in the remote-config stand-in's settings file. */
    private static final HttpUrl BASE = HttpUrl.get(setting("base_url"));
    private static final String PAIRS_FILE = "stubs/trading-pairs.json";
    /** Alert types in the order of their ids: SqueezePattern is 1, DailyExtremeUp is 8. */
    private static final List<String> ALERT_TYPES = Arrays.asList("SqueezePattern", "GoingUp", "GoingDown",
            "BreakingUp", "BreakingDown", "Volume", "DailyExtremeDown", "DailyExtremeUp");
    private static final DateTimeFormatter DATE =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSS'+00:00'").withZone(ZoneOffset.UTC);
    private static Backend running;

    private static String setting(String key) {
        Properties settings = new Properties();
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/remote-config-server.properties"))) {
            settings.load(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return settings.getProperty(key);
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final MockWebServer server = new MockWebServer();
    private final Map<String, Pair> pairs = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Alert> alerts = new ArrayList<>();
    private final Map<WebSocket, String> sockets = new LinkedHashMap<>();

    /** One user of the app, keyed by username; the app addresses it by userId. */
    public static class User {
        public String username;
        public String userId;
        public String invitationLink;
        public int userType;
        public String fcmToken;
        public String ref;
        public String subscriberId;
        public List<Integer> followedAlertTypeIds = new ArrayList<>();
        public Set<String> followedPairs = new LinkedHashSet<>();

        private boolean follows(Alert alert, boolean onlyFollowedSymbols) {
            return followedAlertTypeIds.contains(ALERT_TYPES.indexOf(alert.alertType) + 1)
                    && (!onlyFollowedSymbols || followedPairs.contains(alert.pairSymbol));
        }

        @Override
        public String toString() {
            return new GsonBuilder().disableHtmlEscaping().create().toJson(this);
        }
    }

    private static class Pair {
        int tradingPairID;
        String pairSymbol;
        String name;
        double lastDayClosePrice;
        double price;
        String leverage;
        boolean exchange;
    }

    private static class Alert {
        int alertId;
        String pairSymbol;
        String alertType;
        double price;
        double strength;
        Instant created;
    }

    private Backend() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(PAIRS_FILE))) {
            for (Pair pair : gson.fromJson(reader, Pair[].class)) {
                pairs.put(pair.pairSymbol, pair);
            }
        }
    }

    /** Starts the server once per JVM and returns the running one. */
    public static synchronized Backend start() throws IOException {
        if (running == null) {
            Backend backend = new Backend();
            backend.server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return backend.answer(request);
                }
            });
            backend.server.start(InetAddress.getByName(BASE.host()), BASE.port());
            running = backend;
        }
        return running;
    }

    public void shutdown() throws IOException {
        synchronized (Backend.class) {
            server.shutdown();
            running = null;
        }
    }

    public synchronized User getUser(String username) {
        return users.get(username);
    }

    public synchronized List<User> getUsers() {
        return new ArrayList<>(users.values());
    }

    /** Market input: a new price for a pair, pushed as SymbolPrice to every open socket. */
    public synchronized void setPrice(String pairSymbol, double price) {
        Pair pair = pair(pairSymbol);
        pair.price = price;
        String message = message("SymbolPrice", symbol(pair));
        for (WebSocket socket : sockets.keySet()) {
            socket.send(message);
        }
    }

    /**
     * Market input: a new alert for a pair. Sent as Alert to the sockets of users who follow the pair
     * and the alert type, and as AlertAllUsers to every socket. Returns the alert id.
     */
    public synchronized int addAlert(String pairSymbol, String alertType, double price, double strength) {
        Alert alert = new Alert();
        alert.alertId = alerts.size() + 1;
        alert.pairSymbol = pair(pairSymbol).pairSymbol;
        alert.alertType = alertType;
        alert.price = price;
        alert.strength = strength;
        alert.created = Instant.now();
        alerts.add(alert);

        Map<String, Object> data = socketAlert(alert);
        for (Map.Entry<WebSocket, String> socket : sockets.entrySet()) {
            User user = userById(socket.getValue());
            if (user != null && user.follows(alert, true)) {
                socket.getKey().send(message("Alert", data));
            }
            socket.getKey().send(message("AlertAllUsers", data));
        }
        return alert.alertId;
    }

    private synchronized MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        List<String> path = new ArrayList<>(url.pathSegments());
        if (path.size() == 1 && path.get(0).equals("socket")) {
            return new MockResponse().withWebSocketUpgrade(socketListener(url.queryParameter("userId")));
        }
        if (!path.get(0).equals("v1") && !path.get(0).equals("v2")) {
            return status(404);
        }
        path.remove(0);
        String route = request.getMethod() + " " + String.join("/", path);

        if (route.matches("GET users/[^/]+")) {
            User user = users.get(path.get(1));
            return user == null ? status(404) : model(user(user));
        }
        if (route.equals("POST users")) {
            return createUser(url.queryParameter("username"), url.queryParameter("ref"));
        }
        if (route.matches("PUT users/[^/]+/(fcm-token|alert-types|premium)")) {
            User user = userById(path.get(1));
            if (user == null) {
                return status(404);
            }
            if (path.get(2).equals("fcm-token")) {
                user.fcmToken = HttpUrl.get(BASE + "?" + request.getBody().readUtf8()).queryParameter("token");
            } else if (path.get(2).equals("alert-types")) {
                user.followedAlertTypeIds.clear();
                for (String id : url.queryParameterValues("alertTypeIds")) {
                    user.followedAlertTypeIds.add(Integer.parseInt(id));
                }
            } else {
                user.subscriberId = url.queryParameter("subscriberId");
                user.userType = Boolean.parseBoolean(url.queryParameter("isPremium")) ? 3 : 1;
            }
            return model(user(user));
        }
        if (route.equals("GET trading-pairs/subscribed")) {
            return subscribedPairs(userById(url.queryParameter("userId")));
        }
        if (route.matches("POST trading-pairs/(subscribe-all|unsubscribe-all)")) {
            return follow(userById(url.queryParameter("userId")), new ArrayList<>(pairs.values()),
                    path.get(1).equals("subscribe-all"));
        }
        if (route.matches("POST trading-pairs/[^/]+/(subscribe|unsubscribe)")) {
            Pair pair = pairs.get(path.get(1));
            return follow(userById(url.queryParameter("userId")), pair == null ? null : Arrays.asList(pair),
                    path.get(2).equals("subscribe"));
        }
        if (route.equals("GET alerts")) {
            return userAlerts(userById(url.queryParameter("userId")), Integer.parseInt(url.queryParameter("limit")),
                    Integer.parseInt(url.queryParameter("page")),
                    Boolean.parseBoolean(url.queryParameter("onlyFollowedSymbols")));
        }
        if (route.matches("GET alerts/[0-9]+")) {
            int alertId = Integer.parseInt(path.get(1));
            return alertId < 1 || alertId > alerts.size() ? status(404) : model(alert(alerts.get(alertId - 1)));
        }
        return status(404);
    }

    private MockResponse createUser(String username, String ref) {
        if (users.containsKey(username)) {
            return status(409);
        }
        User user = new User();
        user.username = username;
        user.userId = UUID.randomUUID().toString();
        user.invitationLink = BASE + "invite?ref=" + user.userId;
        user.userType = 1;
        user.ref = ref;
        user.followedAlertTypeIds.addAll(Arrays.asList(1, 2, 3, 4, 5));
        users.put(username, user);
        return model(user(user));
    }

    private MockResponse subscribedPairs(User user) {
        if (user == null) {
            return status(404);
        }
        List<Object> list = new ArrayList<>();
        for (Pair pair : pairs.values()) {
            Alert last = null;
            for (Alert alert : alerts) {
                if (alert.pairSymbol.equals(pair.pairSymbol)) {
                    last = alert;
                }
            }
            list.add(object("tradingPairID", pair.tradingPairID, "pairSymbol", pair.pairSymbol, "pairName", pair.name,
                    "quoteSymbol", pair.pairSymbol.substring(pair.pairSymbol.indexOf('-') + 1),
                    "exchange", pair.exchange, "leverage", pair.leverage,
                    "hasSubscribed", user.followedPairs.contains(pair.pairSymbol),
                    "lastAlert", last == null ? null
                            : object("alertDate", DATE.format(last.created), "alertType", last.alertType)));
        }
        return model(list);
    }

    private MockResponse follow(User user, List<Pair> which, boolean subscribe) {
        if (user == null || which == null) {
            return status(404);
        }
        for (Pair pair : which) {
            if (subscribe) {
                user.followedPairs.add(pair.pairSymbol);
            } else {
                user.followedPairs.remove(pair.pairSymbol);
            }
        }
        return model(user(user));
    }

    private MockResponse userAlerts(User user, int limit, int page, boolean onlyFollowedSymbols) {
        if (user == null) {
            return status(404);
        }
        Instant dayAgo = Instant.now().minus(24, ChronoUnit.HOURS);
        List<Object> mine = new ArrayList<>();
        int lastDay = 0;
        for (int i = alerts.size() - 1; i >= 0; i--) {
            Alert alert = alerts.get(i);
            if (user.follows(alert, onlyFollowedSymbols)) {
                mine.add(alert(alert));
                if (alert.created.isAfter(dayAgo)) {
                    lastDay++;
                }
            }
        }
        int from = Math.min((page - 1) * limit, mine.size());
        return json(200, object("model", mine.subList(from, Math.min(from + limit, mine.size())),
                "alertsCountLast24Hours", lastDay));
    }

    private WebSocketListener socketListener(String userId) {
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                synchronized (Backend.this) {
                    sockets.put(webSocket, userId);
                    webSocket.send(message("Connected", ""));
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                synchronized (Backend.this) {
                    if (gson.fromJson(text, JsonObject.class).get("eventName").getAsString().equals("GetSymbolsWithPrice")) {
                        List<Object> symbols = new ArrayList<>();
                        for (Pair pair : pairs.values()) {
                            symbols.add(symbol(pair));
                        }
                        webSocket.send(message("AllSymbolsWithPrice", symbols));
                    }
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                synchronized (Backend.this) {
                    sockets.remove(webSocket);
                }
                webSocket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                synchronized (Backend.this) {
                    sockets.remove(webSocket);
                }
            }
        };
    }

    private Pair pair(String pairSymbol) {
        Pair pair = pairs.get(pairSymbol);
        if (pair == null) {
            throw new IllegalArgumentException("unknown pair " + pairSymbol);
        }
        return pair;
    }

    private User userById(String userId) {
        for (User user : users.values()) {
            if (user.userId.equals(userId)) {
                return user;
            }
        }
        return null;
    }

    private Map<String, Object> user(User user) {
        return object("userID", user.userId, "invitationLink", user.invitationLink, "userType", user.userType,
                "followedAlertTypeIds", user.followedAlertTypeIds);
    }

    private Map<String, Object> symbol(Pair pair) {
        return object("tradingPairID", pair.tradingPairID, "pairSymbol", pair.pairSymbol,
                "lastDayClosePrice", pair.lastDayClosePrice, "price", pair.price, "name", pair.name);
    }

    private Map<String, Object> alert(Alert alert) {
        return object("alertId", alert.alertId, "title", alert.pairSymbol.replace("-", ""),
                "alertType", alert.alertType,
                "body", pairs.get(alert.pairSymbol).name + " " + alert.alertType + " at " + alert.price,
                "price", alert.price, "strength", alert.strength, "createdDate", DATE.format(alert.created),
                "chartImageUrl", BASE + "charts/" + alert.alertId + ".png");
    }

    private Map<String, Object> socketAlert(Alert alert) {
        return object("alertID", alert.alertId, "alertType", alert.alertType,
                "baseSymbol", alert.pairSymbol.substring(0, alert.pairSymbol.indexOf('-')),
                "date", DATE.format(alert.created), "name", pairs.get(alert.pairSymbol).name,
                "title", alert.pairSymbol.replace("-", ""), "strength", alert.strength,
                "data", object("price", alert.price, "strength", alert.strength));
    }

    private String message(String messageType, Object data) {
        return gson.toJson(object("messageType", messageType, "data", data));
    }

    private static Map<String, Object> object(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private MockResponse model(Object model) {
        return json(200, object("model", model));
    }

    private MockResponse json(int code, Object body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json")
                .setBody(gson.toJson(body));
    }

    private static MockResponse status(int code) {
        return new MockResponse().setResponseCode(code);
    }
}
