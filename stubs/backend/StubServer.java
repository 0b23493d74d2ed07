/*
 * Stand-in for the app's backend server (Constants.getServer(), REST API under v1.1/) and for the
 * data side of the Firebase services (Firestore documents, the Realtime Database, custom-token
 * sign-in) and of Google Places, which the stand-ins in stubs/ reach over the _firestore/, _rtdb/,
 * _auth/ and _places/ paths of the stub protocol. Its data comes from a JSON seed file
 * (stubs/backend/seed.json); changes after start-up are kept in memory only. Messages that the
 * backend would e-mail are printed to stdout and kept for GET _mail; feedback is kept for GET _feedback.
 *
 * Start: java -cp <classes>:<jackson-databind, -core, -annotations> backend.StubServer <port> <seed.json>
 * The api key it accepts is -Dpej.apiKey, else DEFAULT_API_KEY.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Answers the app's REST calls and the Firebase and Google Places paths from one JSON seed held in
 * memory. Requests run one at a time under a lock on the server object. Unlike Firestore and the
 * Realtime Database, nothing written here outlives the process, and no Firebase or Google endpoint
 * is ever contacted.
 */
public final class StubServer {
    static final ObjectMapper M = new ObjectMapper();
    /** Accepted X-Api-Key when -Dpej.apiKey is not set: the placeholder value of LocalsApiKey. */
    static final String DEFAULT_API_KEY = "placeholder-locals-api-key";
    static final long HOUR = 3_600_000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The seed, changed in memory. */
    final ObjectNode db;
    /** Firestore: collection path -> {document id -> fields}. */
    final ObjectNode fs;
    private final String apiKey;
    private final Map<String, Long> sessions = new HashMap<>();
    /** "kind:key" -> secret: firebase custom tokens, reset keys, one-time passwords, validation keys. */
    private final Map<String, Secret> secrets = new HashMap<>();
    private final ArrayNode outbox = M.createArrayNode();
    private final OrderDesk orders = new OrderDesk(this);

    record Secret(String value, long userId, long expires) {
    }

    static final class ApiException extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String key;

        ApiException(int status, String key, String message) {
            super(message);
            this.status = status;
            this.key = key;
        }
    }

    private StubServer(ObjectNode db, String apiKey) {
        this.db = db;
        this.fs = child(db, "firestore");
        this.apiKey = apiKey;
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: backend.StubServer <port> <seed.json>");
            System.exit(2);
        }
        start(Integer.parseInt(args[0]), args[1]);
    }

    /** Serves on 127.0.0.1:port until the returned server is stopped. */
    public static HttpServer start(int port, String seedPath) throws IOException {
        StubServer stub = new StubServer((ObjectNode) M.readTree(new File(seedPath)), System.getProperty("pej.apiKey", DEFAULT_API_KEY));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", stub::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        log("listening on http://127.0.0.1:" + http.getAddress().getPort() + "/ with seed " + seedPath);
        return http;
    }

    private void handle(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        try {
            Req r = new Req(ex);
            synchronized (this) {
                out = route(r);
            }
        } catch (ApiException e) {
            status = e.status;
            out = M.createObjectNode().put("key", e.key).put("message", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = M.createObjectNode().put("key", "server_error").put("message", String.valueOf(e));
        }
        if (out == null) {
            ex.sendResponseHeaders(204, -1);
            ex.close();
            return;
        }
        byte[] bytes = out instanceof String ? ((String) out).getBytes(UTF_8) : M.writeValueAsBytes(out);
        ex.getResponseHeaders().set("Content-Type", (out instanceof String ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** A JsonNode is sent as JSON, a String as HTML, null as 204. */
    private Object route(Req r) {
        String[] a;
        if (r.path.startsWith("_firestore/")) return firestore(r, r.path.substring("_firestore/".length()));
        if (r.path.equals("_rtdb") || r.path.startsWith("_rtdb/")) return rtdb(r.path.substring("_rtdb".length()));
        if (r.match("POST", "_auth/custom-token") != null) return customToken(r.body());
        if (r.match("GET", "_places/autocomplete") != null) return autocomplete(r.q("query"), r.q("country"));
        if ((a = r.match("GET", "_places/details/*")) != null) return placeDetails(a[0]);
        if ((a = r.match("POST", "_payments/*")) != null) return orders.providerResult(id(a[0]), r.body());
        if (r.match("GET", "_mail") != null) return mailTo(r.q("to"));
        if ((a = r.match("PUT", "_configs/*")) != null) return putConfig(a[0], r.body());
        if (r.match("GET", "_feedback") != null) return db.withArray("feedback").deepCopy();
        if (r.path.equals("auth-in-app")) return resetPage(r);
        if (!r.path.startsWith("v1.1/")) throw fail(404, "resource_not_found", "No such path: " + r.path);
        if (!apiKey.equals(r.header("X-Api-Key"))) throw fail(401, "invalid_api_key", "Missing or wrong X-Api-Key");
        r.api();

        if (r.match("POST", "auth") != null) return auth(r);
        if (r.match("POST", "auth/actions/create-firebase-token") != null) return firebaseToken(account(r));
        if (r.match("GET", "users/me") != null) return account(r).get("user").deepCopy();
        if (r.match("PUT", "users/me") != null) return putMe(account(r), r.body());
        if (r.match("DELETE", "users/me") != null) return deleteMe(account(r));
        if (r.match("GET", "users/me/cards") != null) return account(r).withArray("cards").deepCopy();
        if (r.match("POST", "users/me/cards") != null) return postCard(account(r), r.body());
        if ((a = r.match("PUT", "users/me/cards/*")) != null) return putCard(account(r), a[0], r.body());
        if ((a = r.match("DELETE", "users/me/cards/*")) != null) return removeFrom(account(r).withArray("cards"), "id", a[0], true);
        if (r.match("POST", "users/me/devices") != null) return postDevice(account(r), r.body());
        if ((a = r.match("DELETE", "users/me/devices/*")) != null) return removeFrom(account(r).withArray("devices"), "deviceId", a[0], false);
        if (r.match("GET", "users/me/gnl-cards") != null) return gnlCards(account(r));
        if ((a = r.match("GET", "users/me/gnl-cards/*")) != null) return gnlCardView(gnlCard(account(r), id(a[0])));
        if (r.match("POST", "users/me/gnl-cards") != null) return postGnlCard(account(r), r.body());
        if ((a = r.match("DELETE", "users/me/gnl-cards/*")) != null) return removeFrom(account(r).withArray("gnlCards"), "id", a[0], true);
        if ((a = r.match("DELETE", "users/me/business-entities/*")) != null) return removeFrom(account(r).withArray("businessEntities"), "id", a[0], false);
        if (r.match("GET", "users/me/payment-methods") != null) return paymentMethods(account(r));
        if (r.match("GET", "users/me/orders") != null) return orders.listForCustomer(account(r), r);

        if (r.match("POST", "orders") != null) return orders.post(account(r), r.body(), r);
        if ((a = r.match("GET", "orders/*")) != null) return orders.get(account(r), id(a[0]));
        if ((a = r.match("PUT", "orders/*")) != null) return orders.put(account(r), id(a[0]), r.body());
        if ((a = r.match("POST", "orders/*/actions/send-receipt")) != null) return orders.sendReceipt(account(r), id(a[0]), r);
        if ((a = r.match("POST", "orders/*/actions/bank-id-collect")) != null) return orders.bankIdCollect(account(r), id(a[0]));
        if ((a = r.match("POST", "orders/*/actions/gnl-redemption")) != null) return orders.gnlRedemption(account(r), id(a[0]), r.body());
        if (r.match("POST", "offers/actions/claim") != null) return orders.claim(r.body());

        if (r.match("GET", "shops/views/search-closest") != null) return searchClosest(r);
        if ((a = r.match("GET", "shops/*")) != null) return shop(a[0]).deepCopy();
        if ((a = r.match("GET", "shops/*/opening-hours/*")) != null) return openingHours(shop(a[0]), a[1]);
        if ((a = r.match("GET", "shops/*/orders")) != null) return orders.listForShop(account(r), shop(a[0]), r);
        if ((a = r.match("GET", "items/*")) != null) return item(a[0]);
        if ((a = r.match("GET", "configs/*")) != null) return config(a[0]);
        if (r.match("POST", "utils/feedback") != null) return feedback(r);
        throw fail(404, "resource_not_found", "No such endpoint: " + r.method + " " + r.path);
    }

    // ---- auth and users ----

    private Object auth(Req r) {
        JsonNode in = r.body();
        String action = str(in, "action");
        String email = lower(str(in, "email"));
        String password = str(in, "password");
        ObjectNode acc;
        if (action == null) throw fail(400, "invalid_action", "action is required");
        switch (action) {
            case "register":
                if (email == null || !email.contains("@")) throw fail(400, "invalid_email", "A valid email is required");
                if (accountByEmail(email) != null) throw fail(409, "email_taken", "An account with this email already exists");
                if (password == null || password.length() < 6) throw fail(400, "invalid_password", "The password must have at least 6 characters");
                return session(newAccount(email, password));
            case "login":
                acc = knownAccount(email);
                if (!acc.path("password").asText().equals(password)) throw fail(401, "auth_wrong_password", "Wrong password");
                return session(acc);
            case "login_one_time_password":
                acc = knownAccount(email);
                Secret otp = secret("otp:" + email);
                if (otp == null || !otp.value().equals(password)) throw fail(401, "auth_wrong_password", "The one-time password is wrong or has expired");
                secrets.remove("otp:" + email);
                return session(acc);
            case "logout":
                String token = r.header("X-Auth-Token");
                if (token != null) sessions.remove(token);
                return M.createObjectNode();
            case "reset_password":
                acc = knownAccount(email);
                String resetKey = token(12);
                secrets.put("reset:" + email, new Secret(resetKey, userId(acc), now() + HOUR));
                mail(email, "Choose a new password", "Open this link to choose a new password:\n" + r.base()
                        + "auth-in-app?action=confirm_reset_password&email=" + enc(email) + "&key=" + resetKey);
                return M.createObjectNode();
            case "send_one_time_password":
                acc = knownAccount(email);
                String oneTime = token(6);
                secrets.put("otp:" + email, new Secret(oneTime, userId(acc), now() + HOUR / 4));
                mail(email, "Your login link", "Open this link on your phone to log in:\npej://auth?action=login_one_time_password&email="
                        + enc(email) + "&password=" + oneTime + "\nOne-time password: " + oneTime);
                return M.createObjectNode();
            case "send_validation":
                acc = account(r);
                if (email == null || !email.contains("@")) throw fail(400, "invalid_email", "A valid email is required");
                ObjectNode owner = accountByEmail(email);
                if (owner != null && owner != acc) throw fail(409, "email_taken", "An account with this email already exists");
                String validationKey = token(12);
                secrets.put("validate:" + email, new Secret(validationKey, userId(acc), now() + 24 * HOUR));
                mail(email, "Confirm your email", "Open this link on your phone to confirm your email"
                        + (str(in, "groupId") != null ? " for member group " + str(in, "groupId") : "") + ":\npej://auth?action=validate&email="
                        + enc(email) + "&key=" + validationKey);
                return M.createObjectNode();
            case "validate":
                Secret v = secret("validate:" + email);
                if (v == null || !v.value().equals(str(in, "key"))) throw fail(400, "invalid_key", "The validation link is wrong or has expired");
                acc = accountById(v.userId());
                if (acc == null) throw fail(404, "user_not_found", "No such user");
                ((ObjectNode) acc.get("user")).put("email", email).put("emailValidated", true);
                secrets.remove("validate:" + email);
                return M.createObjectNode().put("userId", v.userId());
            default:
                throw fail(400, "invalid_action", "Unsupported action: " + action);
        }
    }

    private ObjectNode session(ObjectNode acc) {
        String token = token(24);
        sessions.put(token, userId(acc));
        return M.createObjectNode().put("token", token).put("userId", userId(acc));
    }

    private ObjectNode newAccount(String email, String password) {
        long id = 1001;
        for (JsonNode acc : db.withArray("users")) id = Math.max(id, acc.path("user").path("id").asLong() + 1);
        ObjectNode acc = db.withArray("users").addObject();
        acc.putObject("user").put("id", id).put("email", email).put("emailValidated", false);
        acc.put("password", password);
        acc.putArray("cards");
        acc.putArray("gnlCards");
        acc.putArray("businessEntities");
        acc.putArray("devices");
        log("registered user " + id + " <" + email + ">");
        return acc;
    }

    /** The account of the X-Auth-Token session. */
    ObjectNode account(Req r) {
        Long id = sessions.get(r.header("X-Auth-Token"));
        ObjectNode acc = id == null ? null : accountById(id);
        if (acc == null) throw fail(401, "session_not_found", "Not logged in");
        return acc;
    }

    ObjectNode accountById(long id) {
        for (JsonNode acc : db.withArray("users")) if (acc.path("user").path("id").asLong() == id) return (ObjectNode) acc;
        return null;
    }

    private ObjectNode accountByEmail(String email) {
        for (JsonNode acc : db.withArray("users")) if (acc.path("user").path("email").asText().equalsIgnoreCase(email)) return (ObjectNode) acc;
        return null;
    }

    private ObjectNode knownAccount(String email) {
        ObjectNode acc = email == null ? null : accountByEmail(email);
        if (acc == null) throw fail(404, "user_not_found", "No account with this email");
        return acc;
    }

    static long userId(JsonNode acc) {
        return acc.path("user").path("id").asLong();
    }

    private ObjectNode firebaseToken(ObjectNode acc) {
        String token = token(24);
        secrets.put("firebase:" + token, new Secret(token, userId(acc), now() + HOUR));
        return M.createObjectNode().put("token", token).put("userId", userId(acc));
    }

    private ObjectNode customToken(JsonNode in) {
        Secret s = secret("firebase:" + str(in, "token"));
        if (s == null) throw fail(401, "invalid_token", "Unknown or expired custom token");
        // Unlike Firebase, the idToken and refreshToken are random hex strings rather than signed
        // tokens. The only custom tokens accepted are ones this server issued through
        // create-firebase-token within the last hour.
        return M.createObjectNode().put("uid", String.valueOf(s.userId())).put("idToken", token(24))
                .put("refreshToken", token(24)).put("expiresIn", 3600);
    }

    /** Merges the profile fields sent; id, shops, admin flags and emailValidated stay the server's. */
    private ObjectNode putMe(ObjectNode acc, JsonNode in) {
        ObjectNode user = (ObjectNode) acc.get("user");
        String email = lower(str(in, "email"));
        if (email != null && !email.equalsIgnoreCase(user.path("email").asText())) {
            ObjectNode owner = accountByEmail(email);
            if (owner != null && owner != acc) throw fail(409, "email_taken", "An account with this email already exists");
            user.put("emailValidated", false);
        }
        for (Iterator<Map.Entry<String, JsonNode>> it = in.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            if (!e.getValue().isNull() && List.of("firstName", "lastName", "dateOfBirth", "email", "phone", "address", "image", "consents", "statusDoneTutorial").contains(e.getKey()))
                user.set(e.getKey(), e.getValue());
        }
        return user.deepCopy();
    }

    private Object deleteMe(ObjectNode acc) {
        long id = userId(acc);
        removeIf(db.withArray("users"), n -> n == acc);
        sessions.values().removeIf(v -> v == id);
        log("deleted user " + id);
        return null;
    }

    /** A new card comes first, as the app shows it. */
    private ObjectNode postCard(ObjectNode acc, JsonNode in) {
        String token = str(in, "token");
        if (token == null) throw fail(400, "invalid_card", "A card token is required");
        String name = str(in, "name");
        String digits = (name != null ? name : token).replaceAll("\\D", "");
        String last4 = digits.length() >= 4 ? digits.substring(digits.length() - 4) : digits;
        JsonNode user = acc.get("user");
        ObjectNode card = M.createObjectNode().put("type", "stripe").put("id", "card_" + token(6))
                .put("name", name != null ? name : "* " + last4).put("last4", last4)
                .put("cardHolder", (user.path("firstName").asText() + " " + user.path("lastName").asText()).trim())
                .put("brand", str(in, "brand") != null ? str(in, "brand") : "Card");
        if (in.has("expMonth")) card.set("expMonth", in.get("expMonth"));
        if (in.has("expYear")) card.set("expYear", in.get("expYear"));
        acc.withArray("cards").insert(0, card);
        renumber(acc.withArray("cards"));
        return card.deepCopy();
    }

    /** Moves the card to the index sent; a name sent replaces the card's. */
    private ObjectNode putCard(ObjectNode acc, String id, JsonNode in) {
        ArrayNode cards = acc.withArray("cards");
        int at = indexOf(cards, "id", id);
        if (at < 0) throw fail(404, "resource_not_found", "No such card");
        ObjectNode card = (ObjectNode) cards.remove(at);
        if (str(in, "name") != null) card.put("name", str(in, "name"));
        int to = in.hasNonNull("index") ? Math.max(0, Math.min(cards.size(), in.get("index").asInt())) : at;
        cards.insert(to, card);
        renumber(cards);
        return card.deepCopy();
    }

    private Object postDevice(ObjectNode acc, JsonNode in) {
        String deviceId = str(in, "deviceId");
        if (deviceId == null) throw fail(400, "invalid_device", "deviceId is required");
        ArrayNode devices = acc.withArray("devices");
        if (indexOf(devices, "deviceId", deviceId) < 0)
            devices.addObject().put("deviceId", deviceId).put("deviceType", str(in, "deviceType")).put("timeCreated", now());
        return null;
    }

    private ArrayNode gnlCards(ObjectNode acc) {
        ArrayNode out = M.createArrayNode();
        for (JsonNode card : acc.withArray("gnlCards")) out.add(gnlCardView(card));
        return out;
    }

    JsonNode gnlCard(ObjectNode acc, long id) {
        for (JsonNode card : acc.withArray("gnlCards")) if (card.path("id").asLong() == id) return card;
        throw fail(404, "card_not_found", "No such member card");
    }

    /** The member card with its balance, currency and type from the card register. */
    ObjectNode gnlCardView(JsonNode card) {
        ObjectNode view = card.deepCopy();
        String number = card.path("cardNumber").asText();
        ObjectNode entry = memberCard(number);
        view.put("type", "oracle_gift_and_loyalty_card").put("last4", number.substring(Math.max(0, number.length() - 4)));
        if (entry != null) for (String f : List.of("balance", "currency", "cardType")) view.set(f, entry.get(f));
        return view;
    }

    ObjectNode memberCard(String number) {
        for (JsonNode entry : db.withArray("memberCards")) if (entry.path("cardNumber").asText().equals(number)) return (ObjectNode) entry;
        return null;
    }

    private ObjectNode postGnlCard(ObjectNode acc, JsonNode in) {
        String number = str(in, "cardNumber");
        ObjectNode entry = number == null ? null : memberCard(number);
        if (entry == null) throw fail(404, "card_not_found", "No member card has this number");
        long id = 1;
        for (JsonNode other : db.withArray("users"))
            for (JsonNode card : other.withArray("gnlCards")) {
                if (card.path("cardNumber").asText().equals(number)) throw fail(409, "card_already_added", "This member card is already added");
                id = Math.max(id, card.path("id").asLong() + 1);
            }
        if (str(in, "currency") != null && !str(in, "currency").equals(entry.path("currency").asText()))
            throw fail(400, "currency_mismatch", "The member card is in " + entry.path("currency").asText());
        ArrayNode cards = acc.withArray("gnlCards");
        ObjectNode card = cards.addObject().put("id", id).put("cardNumber", number).put("name", str(in, "name"));
        renumber(cards);
        return gnlCardView(card);
    }

    /** Saved cards and business entities; the app fetches the member cards on their own (users/me/gnl-cards) and lists them after these. */
    private ArrayNode paymentMethods(ObjectNode acc) {
        ArrayNode out = acc.withArray("cards").deepCopy();
        out.addAll(acc.withArray("businessEntities").deepCopy());
        return out;
    }

    ObjectNode customer(ObjectNode acc) {
        JsonNode user = acc.get("user");
        ObjectNode c = M.createObjectNode();
        for (String f : List.of("id", "firstName", "lastName", "email", "phone")) if (user.has(f)) c.set(f, user.get(f));
        return c;
    }

    // ---- shops, items, config, feedback ----

    ObjectNode shop(String idOrName) {
        JsonNode shop = fs.path("shops").get(idOrName);
        if (shop == null)
            for (JsonNode s : fs.path("shops")) if (idOrName.equals(s.path("uniqueName").asText(null))) shop = s;
        if (shop == null) throw fail(404, "resource_not_found", "No such shop: " + idOrName);
        return (ObjectNode) shop;
    }

    /** Shops offering every service asked for, nearest first, within range meters when given. */
    private ObjectNode searchClosest(Req r) {
        String term = lower(r.q("term"));
        boolean located = r.q("lat") != null && r.q("lng") != null;
        double lat = located ? Double.parseDouble(r.q("lat")) : 0, lng = located ? Double.parseDouble(r.q("lng")) : 0;
        record Hit(ObjectNode shop, double distance) {
        }
        List<Hit> hits = new ArrayList<>();
        for (JsonNode shop : fs.path("shops")) {
            if (!r.qs("services").stream().allMatch(s -> contains(shop.path("services"), M.getNodeFactory().textNode(s)))) continue;
            if (term != null && !shop.path("name").asText().toLowerCase().contains(term)) continue;
            double d = located ? distance(lat, lng, shop.path("location").path("latitude").asDouble(), shop.path("location").path("longitude").asDouble()) : 0;
            if (r.q("range") != null && d > Double.parseDouble(r.q("range"))) continue;
            hits.add(new Hit(shop.deepCopy(), d));
        }
        hits.sort(Comparator.comparingDouble(Hit::distance));
        return page(hits.stream().map(Hit::shop).toList(), r, 50);
    }

    private JsonNode openingHours(ObjectNode shop, String weekId) {
        JsonNode week = db.path("openingHours").path(shop.path("id").asText()).get(weekId);
        if (week == null) throw fail(404, "resource_not_found", "No opening hours for week " + weekId);
        return week.deepCopy();
    }

    /** Item key "shopId-itemId". */
    ObjectNode item(String key) {
        String[] parts = key.split("-", 2);
        JsonNode item = parts.length < 2 ? null : fs.path("shops/" + parts[0] + "/items").get(parts[1]);
        if (item == null) throw fail(404, "resource_not_found", "No such item: " + key);
        return ((ObjectNode) item.deepCopy()).put("key", key).put("shopId", Long.parseLong(parts[0])).put("itemId", Long.parseLong(parts[1]));
    }

    private JsonNode config(String id) {
        JsonNode config = db.path("configs").get(id);
        if (config == null) throw fail(404, "resource_not_found", "No such config: " + id);
        return config.deepCopy();
    }

    /** What the operators publish: the fields given replace those of the config. */
    private JsonNode putConfig(String id, JsonNode in) {
        ObjectNode config = (ObjectNode) config(id);
        config.setAll((ObjectNode) in);
        child(db, "configs").set(id, config);
        log("config " + id + " is now " + config);
        return config.deepCopy();
    }

    private Object feedback(Req r) {
        JsonNode in = r.body();
        Long uid = sessions.get(r.header("X-Auth-Token"));
        db.withArray("feedback").addObject().put("userId", uid).put("context", str(in, "context"))
                .put("message", str(in, "message")).put("timeCreated", now());
        log("feedback from user " + uid + ": " + str(in, "message") + " [" + str(in, "context") + "]");
        return null;
    }

    // ---- Firebase and Places stand-in paths ----

    private JsonNode firestore(Req r, String path) {
        String[] segs = path.split("/");
        if (segs.length % 2 == 0) {
            String id = segs[segs.length - 1];
            JsonNode data = fs.path(path.substring(0, path.length() - id.length() - 1)).get(id);
            if (data == null) throw fail(404, "resource_not_found", "No document " + path);
            return M.createObjectNode().put("id", id).set("data", data.deepCopy());
        }
        List<Map.Entry<String, JsonNode>> docs = new ArrayList<>();
        fs.path(path).fields().forEachRemaining(docs::add);
        // A query here applies at most one array-contains filter and one orderBy with a direction,
        // and returns every matching document. Firestore's other filters, limits and cursors have
        // no counterpart.
        String field = r.q("arrayContains");
        if (field != null) {
            JsonNode value = parse(r.q("value"));
            docs.removeIf(e -> !contains(e.getValue().path(field), value));
        }
        String orderBy = r.q("orderBy");
        if (orderBy != null) {
            docs.removeIf(e -> !e.getValue().has(orderBy));
            // Firestore orders values of different types by their type first. Here a number
            // compared with a string, or any two non-numbers, are compared as text.
            Comparator<Map.Entry<String, JsonNode>> c = (x, y) -> compare(x.getValue().get(orderBy), y.getValue().get(orderBy));
            docs.sort("DESCENDING".equals(r.q("direction")) ? c.reversed() : c);
        }
        ArrayNode out = M.createArrayNode();
        for (Map.Entry<String, JsonNode> e : docs) out.addObject().put("id", e.getKey()).set("data", e.getValue().deepCopy());
        return out;
    }

    /** The database holds users/{uid}/active-orders, made from the orders on each read. */
    private JsonNode rtdb(String path) {
        // Unlike the Realtime Database, this tree is rebuilt from the orders on every request,
        // whatever the HTTP method. Writes therefore change nothing, and the only data that ever
        // exists is users/{uid}/active-orders.
        ObjectNode root = M.createObjectNode();
        for (JsonNode order : orders.all())
            if (OrderDesk.active(order))
                child(child(child(child(root, "users"), order.path("customerId").asText()), "active-orders"), order.path("id").asText())
                        .setAll(orders.view(order));
        JsonNode node = root;
        for (String seg : path.split("/")) {
            if (seg.isEmpty()) continue;
            node = node.get(seg);
            if (node == null) return NullNode.getInstance();
        }
        return node;
    }

    private ArrayNode autocomplete(String query, String country) {
        ArrayNode out = M.createArrayNode();
        // Unlike Google Places, predictions come only from the seed addresses. An address matches
        // when its full text contains every query word, ignoring case. Results are capped at five
        // and come in seed order, not ranked by relevance, and an empty or missing query gives
        // none.
        List<String> words = query == null ? List.of() : Arrays.stream(query.toLowerCase().split("[\\s,]+")).filter(w -> !w.isEmpty()).toList();
        for (JsonNode a : db.withArray("addresses")) {
            if (words.isEmpty() || out.size() == 5) break;
            if (country != null && !country.equalsIgnoreCase(a.path("country").asText())) continue;
            String full = placeText(a, 2);
            if (words.stream().allMatch(w -> full.toLowerCase().contains(w)))
                out.addObject().put("placeId", a.path("placeId").asText()).put("primaryText", placeText(a, 0))
                        .put("secondaryText", placeText(a, 1)).put("fullText", full);
        }
        return out;
    }

    private ObjectNode placeDetails(String placeId) {
        for (JsonNode a : db.withArray("addresses")) {
            if (!a.path("placeId").asText().equals(placeId)) continue;
            ObjectNode out = M.createObjectNode().put("id", placeId).put("name", placeText(a, 0)).put("address", placeText(a, 2))
                    .put("lat", a.path("lat").asDouble()).put("lng", a.path("lng").asDouble());
            ArrayNode parts = out.putArray("addressComponents");
            String[][] kinds = {{"streetNumber", "street_number"}, {"route", "route"}, {"postalCode", "postal_code"}, {"city", "postal_town"}, {"countryName", "country"}};
            for (String[] k : kinds) {
                if (!a.hasNonNull(k[0])) continue;
                ObjectNode part = parts.addObject().put("name", a.path(k[0]).asText())
                        .put("shortName", k[1].equals("country") ? a.path("country").asText() : a.path(k[0]).asText());
                part.putArray("types").add(k[1]);
            }
            return out;
        }
        throw fail(404, "resource_not_found", "No such place: " + placeId);
    }

    /** 0: street line, 1: postal code, town and country, 2: both. */
    private static String placeText(JsonNode a, int which) {
        String street = (a.path("route").asText() + " " + a.path("streetNumber").asText()).trim();
        String rest = a.path("postalCode").asText() + " " + a.path("city").asText() + ", " + a.path("countryName").asText();
        return which == 0 ? street : which == 1 ? rest : street + ", " + rest;
    }

    // ---- messages ----

    void mail(String to, String subject, String body) {
        outbox.addObject().put("to", to).put("subject", subject).put("body", body).put("time", now());
        log("MAIL to=" + to + " subject=" + subject + "\n" + body.indent(4).stripTrailing());
    }

    private ArrayNode mailTo(String to) {
        ArrayNode out = M.createArrayNode();
        for (JsonNode m : outbox) if (to == null || m.path("to").asText().equalsIgnoreCase(to)) out.add(m.deepCopy());
        return out;
    }

    /** The web page of the reset link: a form that sets a new password. */
    private String resetPage(Req r) {
        Map<String, List<String>> f = "POST".equals(r.method) ? parseForm(r.text()) : r.query;
        String email = lower(first(f, "email")), key = first(f, "key"), password = first(f, "password");
        Secret s = secret("reset:" + email);
        if (!"confirm_reset_password".equals(first(f, "action")) || s == null || !s.value().equals(key))
            return html("This link is not valid or has expired.");
        String form = "<form method=\"post\"><input type=\"hidden\" name=\"action\" value=\"confirm_reset_password\">"
                + "<input type=\"hidden\" name=\"email\" value=\"" + esc(email) + "\"><input type=\"hidden\" name=\"key\" value=\"" + esc(key) + "\">"
                + "<p>New password for " + esc(email) + ":</p><input type=\"password\" name=\"password\"> <button type=\"submit\">Save</button></form>";
        if (!"POST".equals(r.method)) return html(form);
        if (password == null || password.length() < 6) return html("<p>The password must have at least 6 characters.</p>" + form);
        ObjectNode acc = accountById(s.userId());
        if (acc == null) return html("This account no longer exists.");
        acc.put("password", password);
        secrets.remove("reset:" + email);
        log("password changed for user " + s.userId());
        return html("Your password has been changed. You can log in with it in the app.");
    }

    private static String html(String body) {
        return "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>Password</title></head><body>" + body + "</body></html>";
    }

    // ---- helpers ----

    static ApiException fail(int status, String key, String message) {
        return new ApiException(status, key, message);
    }

    static void log(String line) {
        System.out.println("[stub-backend] " + line);
        System.out.flush();
    }

    static long now() {
        return System.currentTimeMillis();
    }

    private Secret secret(String key) {
        Secret s = secrets.get(key);
        return s == null || s.expires() < now() ? null : s;
    }

    static String token(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String str(JsonNode n, String field) {
        JsonNode v = n.get(field);
        return v == null || v.isNull() ? null : v.asText();
    }

    private static String lower(String s) {
        return s == null ? null : s.trim().toLowerCase();
    }

    static long id(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw fail(404, "resource_not_found", "Not an id: " + s);
        }
    }

    static ObjectNode child(ObjectNode parent, String field) {
        JsonNode c = parent.get(field);
        return c instanceof ObjectNode ? (ObjectNode) c : parent.putObject(field);
    }

    static int indexOf(ArrayNode list, String field, String value) {
        for (int i = 0; i < list.size(); i++) if (list.get(i).path(field).asText().equals(value)) return i;
        return -1;
    }

    private static Object removeFrom(ArrayNode list, String field, String value, boolean indexed) {
        int at = indexOf(list, field, value);
        if (at < 0) throw fail(404, "resource_not_found", "Nothing with " + field + " " + value);
        list.remove(at);
        if (indexed) renumber(list);
        return null;
    }

    private static void removeIf(ArrayNode list, java.util.function.Predicate<JsonNode> test) {
        for (Iterator<JsonNode> it = list.elements(); it.hasNext(); ) if (test.test(it.next())) it.remove();
    }

    private static void renumber(ArrayNode list) {
        for (int i = 0; i < list.size(); i++) ((ObjectNode) list.get(i)).put("index", i);
    }

    /** JSON equality, with numbers compared by value. */
    static boolean contains(JsonNode array, JsonNode value) {
        for (JsonNode v : array) if (v.isNumber() && value.isNumber() ? v.decimalValue().compareTo(value.decimalValue()) == 0 : v.equals(value)) return true;
        return false;
    }

    private static int compare(JsonNode a, JsonNode b) {
        return a.isNumber() && b.isNumber() ? a.decimalValue().compareTo(b.decimalValue()) : a.asText().compareTo(b.asText());
    }

    /** Great-circle distance in meters, as the app works it out. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.toRadians(lat1), b = Math.toRadians(lat2);
        double c = Math.sin(a) * Math.sin(b) + Math.cos(a) * Math.cos(b) * Math.cos(Math.abs(Math.toRadians(lng1) - Math.toRadians(lng2)));
        return Math.acos(Math.max(-1, Math.min(1, c))) * 6.371E6;
    }

    /** Offset paging: cursor is the index of the first item, limit its count. */
    static ObjectNode page(List<? extends JsonNode> all, Req r, int defaultLimit) {
        int from = r.q("cursor") != null ? Integer.parseInt(r.q("cursor")) : 0;
        int limit = r.q("limit") != null ? Integer.parseInt(r.q("limit")) : defaultLimit;
        int to = Math.min(all.size(), from + limit);
        ObjectNode out = M.createObjectNode();
        ArrayNode items = out.putArray("items");
        for (int i = from; i < to; i++) items.add(all.get(i));
        if (to < all.size()) out.put("nextPageToken", String.valueOf(to));
        return out;
    }

    private static JsonNode parse(String json) {
        try {
            return M.readTree(json);
        } catch (IOException | NullPointerException e) {
            throw fail(400, "invalid_json", "Not JSON: " + json);
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, UTF_8);
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static String first(Map<String, List<String>> m, String k) {
        List<String> l = m.get(k);
        return l == null || l.isEmpty() ? null : l.get(0);
    }

    static Map<String, List<String>> parseForm(String s) {
        Map<String, List<String>> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8);
            m.computeIfAbsent(k, x -> new ArrayList<>()).add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return m;
    }

    /** One request: path without the leading slash, query, body and headers. */
    static final class Req {
        final String method, path;
        final Map<String, List<String>> query;
        private final HttpExchange ex;
        private final byte[] raw;
        private String[] segs;
        private JsonNode json;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            query = parseForm(ex.getRequestURI().getRawQuery());
            raw = ex.getRequestBody().readAllBytes();
            segs = path.split("/");
        }

        /** Matches the rest of the path after v1.1/ from now on. */
        void api() {
            segs = path.substring("v1.1/".length()).split("/");
        }

        /** The values of the * segments, or null when method or path differ. */
        String[] match(String m, String pattern) {
            String[] p = pattern.split("/");
            if (!method.equals(m) || p.length != segs.length) return null;
            List<String> caps = new ArrayList<>();
            for (int i = 0; i < p.length; i++) {
                if (p[i].equals("*")) caps.add(segs[i]);
                else if (!p[i].equals(segs[i])) return null;
            }
            return caps.toArray(new String[0]);
        }

        String q(String k) {
            return first(query, k);
        }

        List<String> qs(String k) {
            return query.getOrDefault(k, List.of());
        }

        String header(String h) {
            return ex.getRequestHeaders().getFirst(h);
        }

        String text() {
            return new String(raw, UTF_8);
        }

        JsonNode body() {
            if (json == null) json = raw.length == 0 ? M.createObjectNode() : parse(text());
            if (!json.isObject()) throw fail(400, "invalid_json", "The body must be a JSON object");
            return json;
        }

        /** The server as the client reached it, for links. */
        String base() {
            return "http://" + (header("Host") != null ? header("Host") : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
        }

        /** The language of Accept-Language, e.g. "sv" of "sv-SE". */
        String lang() {
            String l = header("Accept-Language");
            return l == null || l.isEmpty() ? "en" : l.split("[-_,;]")[0];
        }
    }
}
