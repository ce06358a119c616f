// Stand-in for the app's backend, which can't be had (see README).
package com.brivevio.harpal.stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, which can't be had (see README). A small HTTP server on this
 * machine that answers every request of the app's Api, keeping its data in memory, seeded at start
 * from seed.json beside it. It checks credentials, finds properties within a range of a point,
 * keeps favourites, stores listings and uploaded images (served back by URL), and records profile
 * changes, category requests and feedback. Each reply carries "status" ("200" or "400") and "msg".
 */
public class StubServer {
    /** Used when a nearby search gives no range. */
    static final double DEFAULT_RANGE_KM = 10;
    private static final double EARTH_RADIUS_KM = 6371.0;

    private final HttpServer server;
    private final String baseUrl;
    private final Gson gson = new Gson();

    private List<Map<String, String>> users;
    private List<Map<String, String>> categories;
    private List<Map<String, String>> states;
    private List<Map<String, String>> cities;
    private List<String> roomTypes;
    private List<String> features;
    private final List<Property> properties = new ArrayList<>();
    private final Map<String, Set<String>> favourites = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final List<Map<String, String>> categoryRequests = new ArrayList<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private int nextId = 1000;
    /** Paths whose next request a test has asked to fail with HTTP 500, or to answer late. */
    private final Set<String> failNext = ConcurrentHashMap.newKeySet();
    private final Map<String, Long> delayNext = new ConcurrentHashMap<>();

    /** A listing with its stored images: imageid to file name, in upload order. */
    private static class Property {
        final Map<String, String> fields;
        final Map<String, String> images = new LinkedHashMap<>();

        Property(Map<String, String> fields) {
            this.fields = fields;
        }

        String get(String key) {
            return fields.get(key);
        }
    }

    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(port);
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("server stand-in listening on http://localhost:" + port + "/");
    }

    private StubServer(int port) throws IOException {
        baseUrl = "http://localhost:" + port + "/";
        seed();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handleInTurn);
        // each request waits on its own thread, so a late answer holds back no other
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task);
            thread.setDaemon(true);
            return thread;
        }));
    }

    /** The next request to the path gets HTTP 500 with no JSON body. */
    public void failNext(String path) {
        failNext.add(path);
    }

    /** The next request to the path is answered only after the given time. */
    public void delayNext(String path, long millis) {
        delayNext.put(path, millis);
    }

    private void handleInTurn(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Long delay = delayNext.remove(path);
        if (delay != null) {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (failNext.remove(path)) {
            send(exchange, 500, "server error".getBytes(StandardCharsets.UTF_8));
        } else {
            handle(exchange);
        }
    }

    @SuppressWarnings("unchecked")
    private void seed() throws IOException {
        Map<String, Object> seed;
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() {
            }.getType());
        }
        users = (List<Map<String, String>>) seed.get("users");
        categories = (List<Map<String, String>>) seed.get("categories");
        states = (List<Map<String, String>>) seed.get("states");
        cities = (List<Map<String, String>>) seed.get("cities");
        roomTypes = (List<String>) seed.get("roomTypes");
        features = (List<String>) seed.get("features");
        for (String name : new String[]{"flat.png", "house.png", "office.png", "plot.png", "room.png"}) {
            try (InputStream in = StubServer.class.getResourceAsStream("/images/" + name)) {
                images.put(name, readAll(in));
            }
        }
        for (Map<String, Object> p : (List<Map<String, Object>>) seed.get("properties")) {
            Map<String, String> fields = new HashMap<>();
            p.forEach((key, value) -> {
                if (value instanceof String) fields.put(key, (String) value);
            });
            Property property = new Property(fields);
            for (String file : (List<String>) p.get("images")) {
                property.images.put(String.valueOf(nextId++), file);
            }
            properties.add(property);
        }
        ((Map<String, List<String>>) seed.get("favourites")).forEach((uid, ids) -> favourites.put(uid, new LinkedHashSet<>(ids)));
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        if (path.startsWith("/images/") && images.containsKey(path.substring(8))) {
            byte[] image = images.get(path.substring(8));
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg");
            send(exchange, 200, image);
            return;
        }
        Map<String, String> params = new HashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), params, files);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        Map<String, Object> reply;
        switch (path) {
            case "/login": reply = login(params); break;
            case "/signup": reply = signUp(params); break;
            case "/forgotpassword": reply = forgotPassword(params); break;
            case "/userinfo": reply = userInfo(params); break;
            case "/updateprofile": reply = updateProfile(params); break;
            case "/changepassword": reply = changePassword(params); break;
            case "/feedback": reply = feedback(params); break;
            case "/categories": reply = categories(); break;
            case "/nearby": reply = nearby(params); break;
            case "/favourites": reply = favourites(params); break;
            case "/favourite": reply = favourite(params); break;
            case "/property": reply = property(params); break;
            case "/myproperties": reply = myProperties(params); break;
            case "/deleteproperty": reply = deleteProperty(params); break;
            case "/roomtypes": reply = list("typename", "typename", roomTypes); break;
            case "/states": reply = list("statename", "state", names(states, "state")); break;
            case "/features": reply = list("featurename", "featurename", features); break;
            case "/categoryrequest": reply = categoryRequest(params); break;
            case "/deleteimage": reply = deleteImage(params); break;
            case "/addproperty": reply = addProperty(params, files); break;
            default:
                send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
                return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    // ---- accounts

    private Map<String, Object> login(Map<String, String> p) {
        Map<String, String> user = userByLogin(p.get("userid"));
        if (user == null || !user.get("password").equals(p.get("password"))) {
            return fail("Invalid user id or password");
        }
        Map<String, String> u = new HashMap<>();
        for (String key : new String[]{"uid", "email", "mobile", "fname"}) u.put(key, user.get(key));
        Map<String, Object> reply = ok("Welcome " + user.get("fname"));
        reply.put("user", u);
        return reply;
    }

    private Map<String, Object> signUp(Map<String, String> p) {
        if (blank(p.get("fname")) || blank(p.get("email")) || blank(p.get("mobile")) || blank(p.get("password"))) {
            return fail("Name, email, mobile and password are required");
        }
        if (userByLogin(p.get("email")) != null || userByLogin(p.get("mobile")) != null) {
            return fail("An account with this email or mobile already exists");
        }
        Map<String, String> user = new HashMap<>();
        user.put("uid", String.valueOf(nextId++));
        for (String key : new String[]{"fname", "lname", "email", "mobile", "password"}) user.put(key, orEmpty(p.get(key)));
        user.put("landLineNo", "");
        user.put("address", "");
        user.put("userImage", "");
        users.add(user);
        return ok("Account created, please sign in");
    }

    private Map<String, Object> forgotPassword(Map<String, String> p) {
        for (Map<String, String> user : users) {
            if (user.get("email").equalsIgnoreCase(orEmpty(p.get("email")))) {
                return ok("A reset link has been sent to " + user.get("email"));
            }
        }
        return fail("No account with this email");
    }

    private Map<String, Object> userInfo(Map<String, String> p) {
        Map<String, String> user = user(p.get("uid"));
        if (user == null) return fail("User not found");
        Map<String, Object> reply = ok("");
        reply.put("userImage", blank(user.get("userImage")) ? null : imageUrl(user.get("userImage")));
        reply.put("fname", user.get("fname"));
        reply.put("lname", user.get("lname"));
        reply.put("mobileNo", user.get("mobile"));
        reply.put("landLineNo", user.get("landLineNo"));
        reply.put("emailId", user.get("email"));
        reply.put("address", user.get("address"));
        return reply;
    }

    private Map<String, Object> updateProfile(Map<String, String> p) {
        Map<String, String> user = user(p.get("uid"));
        if (user == null) return fail("User not found");
        if (blank(p.get("fname")) || blank(p.get("emailId")) || blank(p.get("mobileNo"))) {
            return fail("Name, email and mobile are required");
        }
        for (String login : new String[]{p.get("emailId"), p.get("mobileNo")}) {
            Map<String, String> other = userByLogin(login);
            if (other != null && other != user) return fail("This email or mobile belongs to another account");
        }
        user.put("fname", p.get("fname"));
        user.put("lname", orEmpty(p.get("lname")));
        user.put("mobile", p.get("mobileNo"));
        user.put("landLineNo", orEmpty(p.get("landLineNo")));
        user.put("email", p.get("emailId"));
        user.put("address", orEmpty(p.get("address")));
        return ok("Profile updated");
    }

    private Map<String, Object> changePassword(Map<String, String> p) {
        Map<String, String> user = user(p.get("uid"));
        if (user == null) return fail("User not found");
        if (!user.get("password").equals(p.get("oldpassword"))) return fail("Current password is wrong");
        if (blank(p.get("newpassword"))) return fail("New password is required");
        user.put("password", p.get("newpassword"));
        return ok("Password changed");
    }

    private Map<String, Object> feedback(Map<String, String> p) {
        if (blank(p.get("feedback"))) return fail("Feedback is required");
        Map<String, String> entry = new HashMap<>();
        entry.put("uid", orEmpty(p.get("uid")));
        entry.put("feedback", p.get("feedback"));
        feedback.add(entry);
        return ok("Thank you for your feedback");
    }

    // ---- browsing

    private Map<String, Object> categories() {
        Map<String, Object> reply = ok("");
        reply.put("rent", categoriesOf("Rent"));
        reply.put("buy", categoriesOf("Buy"));
        return reply;
    }

    private List<Map<String, String>> categoriesOf(String type) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> c : categories) {
            if (c.get("type").equals(type)) {
                Map<String, String> item = new HashMap<>();
                item.put("catid", c.get("catid"));
                item.put("categoryname", c.get("categoryname"));
                item.put("image", imageUrl(c.get("image")));
                list.add(item);
            }
        }
        return list;
    }

    private Map<String, Object> nearby(Map<String, String> p) {
        double lat, lon;
        try {
            lat = Double.parseDouble(p.get("lat"));
            lon = Double.parseDouble(p.get("long"));
        } catch (RuntimeException e) {
            return fail("Location is required");
        }
        double range = blank(p.get("range")) ? DEFAULT_RANGE_KM : Double.parseDouble(p.get("range"));
        String key = orEmpty(p.get("key")).trim().toLowerCase();
        List<Property> found = new ArrayList<>();
        for (Property property : properties) {
            boolean inCategory = blank(p.get("catid")) || property.get("catid").equals(p.get("catid"));
            boolean matches = key.isEmpty() || (property.get("title") + "\n" + property.get("address") + "\n" + property.get("city")).toLowerCase().contains(key);
            if (inCategory && matches && distanceKm(lat, lon, property) <= range) found.add(property);
        }
        found.sort(Comparator.comparingDouble(property -> distanceKm(lat, lon, property)));
        List<Map<String, String>> cards = new ArrayList<>();
        for (Property property : found) cards.add(card(property, p.get("uid")));
        Map<String, Object> reply = ok("");
        reply.put("nearBylisting", cards);
        return reply;
    }

    /** Great-circle distance from the point to the property, by the haversine formula. */
    static double distanceKm(double lat, double lon, double toLat, double toLon) {
        double dLat = Math.toRadians(toLat - lat);
        double dLon = Math.toRadians(toLon - lon);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(toLat)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(a));
    }

    private double distanceKm(double lat, double lon, Property property) {
        return distanceKm(lat, lon, Double.parseDouble(property.get("lat")), Double.parseDouble(property.get("lon")));
    }

    /** A property as a card shows it, with whether it is one of the user's favourites. */
    private Map<String, String> card(Property property, String uid) {
        Map<String, String> card = new HashMap<>();
        for (String key : new String[]{"propertyId", "title", "address", "type", "name", "currency", "price", "feature", "mobile", "lat", "lon"}) {
            card.put(key, property.get(key));
        }
        card.put("cattype", category(property.get("catid")).get("type"));
        card.put("isfav", favourites.getOrDefault(orEmpty(uid), Set.of()).contains(property.get("propertyId")) ? "1" : "0");
        card.put("productimage", firstImage(property));
        return card;
    }

    private Map<String, Object> favourites(Map<String, String> p) {
        if (user(p.get("uid")) == null) return fail("Sign in to keep favourites");
        List<Map<String, String>> cards = new ArrayList<>();
        for (String id : favourites.getOrDefault(p.get("uid"), Set.of())) {
            Property property = property(id);
            if (property != null) cards.add(card(property, p.get("uid")));
        }
        Map<String, Object> reply = ok("");
        reply.put("propertydetails", cards);
        return reply;
    }

    private Map<String, Object> favourite(Map<String, String> p) {
        if (user(p.get("uid")) == null) return fail("Sign in to keep favourites");
        if (property(p.get("propid")) == null) return fail("Property not found");
        Set<String> ids = favourites.computeIfAbsent(p.get("uid"), uid -> new LinkedHashSet<>());
        if ("1".equals(p.get("status"))) {
            ids.add(p.get("propid"));
            return ok("Added to favourite");
        } else if ("0".equals(p.get("status"))) {
            ids.remove(p.get("propid"));
            return ok("Removed from favourite");
        }
        return fail("Unknown status");
    }

    private Map<String, Object> property(Map<String, String> p) {
        Property property = property(p.get("propid"));
        if (property == null) return fail("Property not found");
        Map<String, String> detail = new HashMap<>(property.fields);
        detail.remove("uid");
        detail.remove("catid");
        detail.put("catId", category(property.get("catid")).get("categoryname"));
        detail.put("cattype", category(property.get("catid")).get("type"));
        List<Map<String, String>> imageList = new ArrayList<>();
        property.images.forEach((id, file) -> {
            Map<String, String> image = new HashMap<>();
            image.put("imageid", id);
            image.put("image", imageUrl(file));
            imageList.add(image);
        });
        Map<String, Object> reply = ok("");
        reply.put("propertydetails", List.of(detail));
        reply.put("propertyimage", imageList);
        return reply;
    }

    // ---- selling

    private Map<String, Object> myProperties(Map<String, String> p) {
        if (user(p.get("uid")) == null) return fail("User not found");
        List<Map<String, String>> list = new ArrayList<>();
        for (Property property : properties) {
            if (property.get("uid").equals(p.get("uid"))) {
                Map<String, String> item = new HashMap<>();
                for (String key : new String[]{"propertyId", "title", "currency", "price", "address"}) item.put(key, property.get(key));
                item.put("productimage", firstImage(property));
                list.add(item);
            }
        }
        Map<String, Object> reply = ok("");
        reply.put("propertydetails", list);
        return reply;
    }

    private Map<String, Object> deleteProperty(Map<String, String> p) {
        Property property = property(p.get("propid"));
        if (property == null || !property.get("uid").equals(p.get("uid"))) return fail("Property not found");
        properties.remove(property);
        favourites.values().forEach(ids -> ids.remove(property.get("propertyId")));
        return ok("Property deleted");
    }

    private Map<String, Object> categoryRequest(Map<String, String> p) {
        if (user(p.get("uid")) == null) return fail("User not found");
        String type = orEmpty(p.get("listingtype"));
        String name = orEmpty(p.get("category")).trim();
        if (name.isEmpty() || !(type.equals("Rent") || type.equals("Buy"))) return fail("Property type and listing type are required");
        for (Map<String, String> c : categories) {
            if (c.get("type").equals(type) && c.get("categoryname").equalsIgnoreCase(name)) return fail("This property type already exists");
        }
        Map<String, String> request = new HashMap<>();
        request.put("uid", p.get("uid"));
        request.put("listingtype", type);
        request.put("category", name);
        categoryRequests.add(request);
        return ok("Your request for " + name + " has been sent");
    }

    private Map<String, Object> deleteImage(Map<String, String> p) {
        Property property = property(p.get("propid"));
        if (property == null || property.images.remove(orEmpty(p.get("imageid"))) == null) return fail("Image not found");
        return ok("Image removed");
    }

    private Map<String, Object> addProperty(Map<String, String> p, Map<String, byte[]> files) {
        Map<String, String> user = user(p.get("user_id"));
        if (user == null) return fail("Sign in to list a property");
        Map<String, String> category = category(p.get("cat_id"));
        if (category == null || !category.get("type").equals(p.get("topcat_id"))) return fail("Select a property type");
        for (String key : new String[]{"title", "name", "emailid", "mobile", "address", "city", "state", "zipcode"}) {
            if (blank(p.get(key))) return fail(key + " is required");
        }
        Property property;
        if (blank(p.get("property_id"))) {
            if (files.isEmpty()) return fail("Select at least one image");
            Map<String, String> fields = new HashMap<>();
            fields.put("propertyId", String.valueOf(nextId++));
            fields.put("uid", user.get("uid"));
            property = new Property(fields);
            properties.add(property);
        } else {
            property = property(p.get("property_id"));
            if (property == null || !property.get("uid").equals(user.get("uid"))) return fail("Property not found");
        }
        Map<String, String> f = property.fields;
        f.put("catid", category.get("catid"));
        for (String key : new String[]{"title", "price", "type", "address", "city", "state", "zipcode", "feature", "comment", "name", "mobile", "emailid"}) {
            f.put(key, orEmpty(p.get(key)));
        }
        f.put("discription", orEmpty(p.get("description")));
        // the form sends a label such as "INR (₹)" or the bare symbol: the symbol is kept
        String currency = orEmpty(p.get("currency"));
        f.put("currency", currency.contains("(") ? currency.substring(currency.indexOf('(') + 1, currency.indexOf(')')) : currency);
        String[] point = place(p.get("city"), p.get("state"));
        f.put("lat", point[0]);
        f.put("lon", point[1]);
        files.forEach((name, bytes) -> {
            String id = String.valueOf(nextId++);
            String file = "upload" + id + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
            images.put(file, bytes);
            property.images.put(id, file);
        });
        return ok("Property saved");
    }

    /** Coordinates of a listing: its city's when known, else its state's, else India's centre. */
    private String[] place(String city, String state) {
        for (Map<String, String> c : cities) {
            if (c.get("city").equalsIgnoreCase(orEmpty(city).trim())) return new String[]{c.get("lat"), c.get("lon")};
        }
        for (Map<String, String> s : states) {
            if (s.get("state").equals(state)) return new String[]{s.get("lat"), s.get("lon")};
        }
        return new String[]{"22.9734", "78.6569"};
    }

    // ---- helpers

    private Map<String, String> user(String uid) {
        for (Map<String, String> user : users) if (user.get("uid").equals(uid)) return user;
        return null;
    }

    private Map<String, String> userByLogin(String login) {
        if (blank(login)) return null;
        for (Map<String, String> user : users) {
            if (user.get("email").equalsIgnoreCase(login.trim()) || user.get("mobile").equals(login.trim())) return user;
        }
        return null;
    }

    private Map<String, String> category(String catid) {
        for (Map<String, String> c : categories) if (c.get("catid").equals(catid)) return c;
        return null;
    }

    private Property property(String id) {
        for (Property property : properties) if (property.get("propertyId").equals(id)) return property;
        return null;
    }

    private String firstImage(Property property) {
        return property.images.isEmpty() ? null : imageUrl(property.images.values().iterator().next());
    }

    private String imageUrl(String file) {
        return baseUrl + "images/" + file;
    }

    private static List<String> names(List<Map<String, String>> list, String key) {
        List<String> names = new ArrayList<>();
        for (Map<String, String> item : list) names.add(item.get(key));
        return names;
    }

    private static Map<String, Object> list(String listKey, String itemKey, List<String> values) {
        List<Map<String, String>> items = new ArrayList<>();
        for (String value : values) items.add(Map.of(itemKey, value));
        Map<String, Object> reply = ok("");
        reply.put(listKey, items);
        return reply;
    }

    private static Map<String, Object> ok(String msg) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("status", "200");
        reply.put("msg", msg);
        return reply;
    }

    private static Map<String, Object> fail(String msg) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("status", "400");
        reply.put("msg", msg);
        return reply;
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    private static void parseForm(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Splits a multipart body into its text fields and its files (file name to bytes). */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields, Map<String, byte[]> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (fileName != null) {
                files.put(fileName, content);
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String headerValue(String headers, String key) {
        int at = headers.indexOf("; " + key + "=\"");
        if (at < 0) return null;
        int from = at + key.length() + 4;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }
}
