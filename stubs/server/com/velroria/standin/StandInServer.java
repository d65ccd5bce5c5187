// Stand-in for the app's server (test code, JDK only): a small working replacement of the backend
// behind the app's https://*.example/ base URLs, with in-memory state and the operator's settings
// from stubs/standin-data.properties. Tests and the start command call ensureStarted().
package com.velroria.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One HTTPS server on 127.0.0.1:443. Requests are routed by the last path segment (whatever the
 * host or a /user/ prefix) to one handler per ApiServices method; arguments come from the form body
 * and the query. Every reply is HTTP 200 with JSON; errors are status "0" with a message.
 */
public final class StandInServer {

    private static boolean started;
    private static final Object LOCK = new Object();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm a", Locale.ENGLISH);
    private static final Map<String, Function<Map<String, String>, String>> ROUTES = new HashMap<>();

    // operator settings (data file)
    private static Properties settings;
    private static int startBalance;
    private static final Map<String, Game> GAMES = new LinkedHashMap<>(); // every id a bid may name
    private static final List<Game> HOME = new ArrayList<>(), KING = new ArrayList<>(), STAR = new ArrayList<>();

    // in-memory state
    private static final Map<String, Account> BY_MOBILE = new HashMap<>(), BY_ID = new HashMap<>();
    private static final Map<String, String> OTPS = new HashMap<>(); // mobile -> pending OTP
    private static final Set<String> VERIFIED = new HashSet<>(); // mobiles whose OTP was verified
    private static int nextUserId = 1001;

    /** A home-list game, a King or star bazar, or a star-line slot; {@code row} holds its JSON keys. */
    private static final class Game {
        final String id, kind, name;
        final Map<String, String> row = new LinkedHashMap<>();
        final List<Map<String, String>> chart = new ArrayList<>();
        final List<Game> slots = new ArrayList<>();

        Game(String id, String kind, String name) {
            this.id = id;
            this.kind = kind;
            this.name = name;
        }

        boolean timeOn() {
            return kind.equals("game") ? on(row.get("game_status")) && on(row.get("time")) : on(row.get("time_status"));
        }

        boolean openSessionOver() {
            return kind.equals("game") && !on(row.get("opentime_status"));
        }
    }

    private static final class Account {
        final String id, mobile;
        final Map<String, String> profile = new LinkedHashMap<>();
        String password, token;
        int balance;
        final List<Map<String, String>> bids = new ArrayList<>(), transactions = new ArrayList<>(),
                withdrawals = new ArrayList<>();

        Account(String id, String mobile) {
            this.id = id;
            this.mobile = mobile;
        }
    }

    public static synchronized void ensureStarted() {
        if (started) return;
        HttpsServer s;
        try {
            // listens where stubs/hosts (jdk.net.hosts.file) points the app's hosts: 127.0.0.1
            s = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("api.example"), 443), 0);
        } catch (BindException alreadyServing) {
            started = true; // another Robolectric sandbox's copy of this class already serves in this JVM
            return;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
        try {
            loadData(System.getProperty("standin.data", "stubs/standin-data.properties"));
            char[] pass = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "stubs/standin.p12"))) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ctx = SSLContext.getInstance("TLS"); // JDK TLS: needs Robolectric's conscryptMode=OFF
            ctx.init(kmf.getKeyManagers(), null, null);
            s.setHttpsConfigurator(new HttpsConfigurator(ctx));
            s.createContext("/", StandInServer::exchange);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin-https");
                t.setDaemon(true);
                return t;
            }));
            routes();
            s.start();
            started = true;
            log("serving https://" + s.getAddress().getAddress().getHostAddress() + ":443/");
        } catch (Exception e) {
            s.stop(0);
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /** Lets a test answer one endpoint in its own way; returns the handler it replaces, to put back. */
    public static Function<Map<String, String>, String> route(String name, Function<Map<String, String>, String> handler) {
        synchronized (LOCK) {
            return ROUTES.put(name, handler);
        }
    }

    // ---- HTTP ----

    private static void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
        String name = path.substring(path.lastIndexOf('/') + 1);
        String body;
        try {
            Map<String, String> p = new LinkedHashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            byte[] raw = ex.getRequestBody().readAllBytes();
            form(new String(raw, StandardCharsets.UTF_8), p);
            log(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + path + " " + masked(p));
            Function<Map<String, String>, String> handler = ROUTES.get(name);
            synchronized (LOCK) {
                body = handler != null ? handler.apply(p)
                        : Json.obj("status", "0", "message", "Unknown endpoint " + name, "mesg", "Unknown endpoint " + name);
            }
        } catch (RuntimeException e) {
            log("error in " + name + ": " + e);
            body = Json.obj("status", "0", "message", "Server error: " + e.getMessage(), "mesg", "Server error");
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void form(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static String masked(Map<String, String> p) {
        Map<String, String> m = new LinkedHashMap<>(p);
        for (String k : m.keySet()) if (k.contains("password")) m.put(k, "***");
        return m.toString();
    }

    private static void log(String line) {
        System.out.println("[standin] " + line);
    }

    // ---- routes: one per ApiServices method ----

    private static void routes() {
        // account
        ROUTES.put("checkUserExist", p -> BY_MOBILE.containsKey(arg(p, "mobile"))
                ? Json.obj("status", "1", "message", "Welcome back, please enter your password")
                : Json.obj("status", "0", "message", "New number, please verify it with an OTP"));
        ROUTES.put("login", StandInServer::login);
        ROUTES.put("sendTokenData", p -> {
            Account a = BY_ID.get(arg(p, "user_id"));
            if (a == null) return Json.obj("status", "0", "message", "Unknown user");
            a.token = arg(p, "token");
            return Json.obj("status", "1", "message", "Token saved");
        });
        ROUTES.put("signup", StandInServer::signup);
        // An OTP goes out by SMS (the log) only; verifyotp checks it here and marks the mobile verified.
        ROUTES.put("checkOtp", p -> {
            if (arg(p, "mobile").isEmpty()) return Json.obj("status", "0");
            issueOtp(arg(p, "mobile"));
            return Json.obj("status", "1");
        });
        ROUTES.put("resendotp", ROUTES.get("checkOtp"));
        ROUTES.put("verifyotp", p -> {
            String mobile = arg(p, "mobile");
            if (arg(p, "otp").isEmpty() || !arg(p, "otp").equals(OTPS.get(mobile))) return Json.obj("status", "0");
            OTPS.remove(mobile);
            VERIFIED.add(mobile);
            return Json.obj("status", "1");
        });
        ROUTES.put("forgotPassword", p -> {
            String mobile = arg(p, "mobile");
            if (!BY_MOBILE.containsKey(mobile)) {
                return Json.obj("status", "0", "message", "This mobile number is not registered");
            }
            issueOtp(mobile);
            return Json.obj("status", "1", "message", "OTP sent to " + mobile);
        });
        ROUTES.put("UpdatePassword", p -> {
            Account a = BY_MOBILE.get(arg(p, "mobile"));
            if (a == null) return Json.obj("status", "0", "message", "This mobile number is not registered");
            if (arg(p, "password").isEmpty()) return Json.obj("status", "0", "message", "Please enter a password");
            if (!VERIFIED.remove(a.mobile)) return Json.obj("status", "0", "message", "Please verify your mobile number with an OTP");
            a.password = arg(p, "password");
            return Json.obj("status", "1", "message", "Password updated, please sign in");
        });
        ROUTES.put("ChangePassword", p -> {
            Account a = BY_ID.get(arg(p, "user_id"));
            if (a == null) return Json.obj("status", "0", "message", "Unknown user");
            if (!a.password.equals(arg(p, "old_password"))) return Json.obj("status", "0", "message", "Old password is wrong");
            if (arg(p, "new_password").isEmpty()) return Json.obj("status", "0", "message", "Please enter a new password");
            a.password = arg(p, "new_password");
            return Json.obj("status", "1", "message", "Password changed");
        });
        ROUTES.put("myProfile", p -> {
            Account a = BY_ID.get(arg(p, "user_id"));
            return a == null ? Json.obj("status", "0") : profile(a);
        });
        ROUTES.put("updateProfile", p -> {
            Account a = BY_ID.get(arg(p, "user_id"));
            if (a == null) return Json.obj("status", "0");
            for (String k : Arrays.asList("fullname", "phonepe", "googlepay", "paytm", "bank_name", "branch", "account_no", "ifsccode")) {
                if (p.containsKey(k) && !(k.equals("fullname") && p.get(k).trim().isEmpty())) a.profile.put(k, p.get(k));
            }
            return profile(a);
        });

        // information
        ROUTES.put("whatsAppCall", p -> Json.obj("status", "1", "number", setting("contact.number")));
        ROUTES.put("newUpdate", p -> Json.obj("status", "1", "version", setting("app.version"), "apk", setting("app.apk")));
        ROUTES.put("notice", p -> Json.obj("status", "1"));
        ROUTES.put("broadcastNoticeList", p -> Json.obj("status", "1", "notice", setting("notice.notice"),
                "withdraw_req_no", setting("notice.withdraw_req_no"), "notice_no", setting("notice.notice_no")));
        ROUTES.put("filedonoff", p -> Json.arr(Collections.singletonList(row("fildonoff", setting("fildonoff")))));
        ROUTES.put("rateChart", p -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (String v : setting("rate").split(",")) rows.add(row("status", "1", "point_ten_value", v.trim()));
            return Json.arr(rows);
        });
        ROUTES.put("getBalance", p -> {
            Account a = BY_ID.get(arg(p, "user_id"));
            return a == null ? Json.obj("status", "0", "balance", "0") : Json.obj("status", "1", "balance", String.valueOf(a.balance));
        });
        ROUTES.put("gameHistoryList", p -> {
            Account a = BY_ID.get(arg(p, "user_id"));
            if (a == null || a.bids.isEmpty()) return Json.arr(Collections.singletonList(row("status", "0", "message", "No history found")));
            return Json.arr(newestFirst(a.bids));
        });
        ROUTES.put("transactionDetails", p -> {
            Account a = BY_ID.get(arg(p, "user_id"));
            if (a == null || a.transactions.isEmpty()) return Json.arr(Collections.singletonList(row("status_value", "0", "message", "No transactions")));
            return Json.arr(newestFirst(a.transactions));
        });
        ROUTES.put("withdrawAccountDetails", StandInServer::withdraw);

        // games
        ROUTES.put("gameList", p -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Game g : HOME) rows.add(g.row);
            return Json.arr(rows);
        });
        ROUTES.put("chartList", p -> {
            Game g = GAMES.get(arg(p, "game_id"));
            return Json.arr(g == null ? Collections.<Map<String, String>>emptyList() : g.chart);
        });
        ROUTES.put("checkgametimestatus", StandInServer::timeStatus);
        ROUTES.put("checkgametimestatusbazar", StandInServer::timeStatus);
        ROUTES.put("bazarGameList", p -> {
            List<Map<String, String>> rows = new ArrayList<>();
            String type = arg(p, "type");
            for (Game g : type.equals("0") ? KING : type.equals("1") ? STAR : Collections.<Game>emptyList()) rows.add(g.row);
            return Json.arr(rows);
        });
        ROUTES.put("starLineGameList", p -> {
            Game g = GAMES.get(arg(p, "game_id"));
            List<Map<String, String>> rows = new ArrayList<>();
            if (g != null) for (Game slot : g.slots) rows.add(slot.row);
            return Json.arr(rows);
        });

        // bids: a JSON list of {digit, point, game_status}, or of {openPana, closeSingle, point}
        listBids("sendSavedData", "Single Digit");
        listBids("sendFirstDigitSavedData", "First Digit");
        listBids("sendSecondDigitSavedData", "Second Digit");
        listBids("sendSinngleStarDigitSavedData", "Star Single Digit");
        listBids("sendSavedRedJodiData", "Red Jodi");
        listBids("sendSavedJodiData", "Jodi");
        listBids("sendSavedTriplePanaData", "Triple Pana");
        listBids("sendSavedSinglePanaData", "Single Pana");
        listBids("sendSavedDoublePanaData", "Double Pana");
        listBids("sendSavedHalfSangamData", "Half Sangam");
        listBids("sendSavedFullSangamData", "Full Sangam");
        // one bid: points on each of the comma-separated items in `digits`
        singleBid("sendSavedSpData", "SP");
        singleBid("sendSavedDpData", "DP");
        singleBid("sendSavedSpMotorData", "SP Motor");
        singleBid("sendSavedDpMotorData", "DP Motor");
        singleBid("sendSavedFamilyJodiData", "Family Jodi");
        singleBid("sendSavedredfamilyData", "Red Family Jodi");
        singleBid("sendSavedFamilyPanelData", "Family Panel");
    }

    // ---- account handlers ----

    private static String login(Map<String, String> p) {
        Account a = BY_MOBILE.get(arg(p, "mobile"));
        if (a == null || !a.password.equals(arg(p, "password"))) {
            return Json.obj("status", "0", "message", "Wrong Mobile/Password");
        }
        return Json.obj("status", "1", "message", "Login successful", "user_id", a.id, "fullname", a.profile.get("fullname"),
                "email", a.profile.get("email"), "mobile", a.mobile, "role", "user");
    }

    private static String signup(Map<String, String> p) {
        String mobile = arg(p, "mobile");
        if (mobile.isEmpty() || arg(p, "name").trim().isEmpty() || arg(p, "password").isEmpty()) {
            return Json.obj("status", "0", "message", "Please enter name, mobile and password", "mobile", mobile);
        }
        if (BY_MOBILE.containsKey(mobile)) {
            return Json.obj("status", "0", "message", "This mobile number is already registered", "mobile", mobile);
        }
        if (!VERIFIED.remove(mobile)) {
            return Json.obj("status", "0", "message", "Please verify your mobile number with an OTP", "mobile", mobile);
        }
        Account a = register(mobile, arg(p, "name").trim(), arg(p, "email"), arg(p, "password"));
        return Json.obj("status", "1", "message", "Registration successful, please sign in", "mobile", a.mobile);
    }

    private static Account register(String mobile, String name, String email, String password) {
        Account a = new Account("u" + nextUserId++, mobile);
        a.password = password;
        a.balance = startBalance;
        a.profile.put("fullname", name);
        a.profile.put("email", email);
        for (String k : Arrays.asList("phonepe", "googlepay", "paytm", "account_no", "branch", "ifsccode", "bank_name")) a.profile.put(k, "");
        BY_MOBILE.put(mobile, a);
        BY_ID.put(a.id, a);
        return a;
    }

    private static String issueOtp(String mobile) {
        String otp = String.format("%04d", RANDOM.nextInt(10000));
        OTPS.put(mobile, otp);
        log("OTP for " + mobile + ": " + otp);
        return otp;
    }

    private static String profile(Account a) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("status", "1");
        m.put("fullname", a.profile.get("fullname"));
        m.put("email", a.profile.get("email"));
        m.put("mobile", a.mobile);
        m.put("uniqueid", a.id);
        for (String k : Arrays.asList("phonepe", "googlepay", "paytm", "account_no", "branch", "ifsccode", "bank_name")) m.put(k, a.profile.get(k));
        return Json.obj(m);
    }

    private static String withdraw(Map<String, String> p) {
        Account a = BY_ID.get(arg(p, "user_id"));
        if (a == null) return Json.obj("status", "0", "msg", "Unknown user");
        int amount = points(arg(p, "point"));
        if (amount <= 0) return Json.obj("status", "0", "msg", "Please enter a valid amount");
        if (amount > a.balance) return Json.obj("status", "0", "msg", "Insufficient balance: you have " + a.balance + " points");
        a.balance -= amount;
        String date = now();
        a.withdrawals.add(row("amount", String.valueOf(amount), "date", date, "status", "Pending"));
        a.transactions.add(row("status", "Pending", "status_value", "1", "message", "Withdrawal requested",
                "amount", String.valueOf(amount), "comment", "Withdrawal request", "date", date,
                "game_name", "Withdrawal", "balancegame", String.valueOf(a.balance)));
        return Json.obj("status", "1", "msg", "Withdrawal request of " + amount + " points received");
    }

    // ---- game handlers ----

    private static String timeStatus(Map<String, String> p) {
        Game g = GAMES.get(arg(p, "game_id"));
        return g == null ? Json.obj("status", "0", "time", "off") : Json.obj("status", "1", "time", g.timeOn() ? "on" : "off");
    }

    /** The bid lists (SignleDigit, TriplePana, RedJodi, pana, jodi screens; sangam with openPana/closeSingle). */
    private static void listBids(String endpoint, String gameType) {
        ROUTES.put(endpoint, p -> {
            List<String[]> bids = new ArrayList<>(); // number, points, session, message
            try {
                for (Map<String, String> item : Json.parseArray(p.get("data"))) {
                    boolean sangam = item.containsKey("openPana");
                    String number = sangam ? item.get("openPana") + "-" + item.get("closeSingle") : item.get("digit");
                    String session = sangam ? "open" : item.get("game_status");
                    bids.add(new String[]{number, item.get("point"), session == null ? "" : session, "Bid placed"});
                }
            } catch (IllegalArgumentException e) {
                return Json.obj("status", "0", "mesg", "Invalid bid data");
            }
            return save(p, gameType, bids);
        });
    }

    /** One number with the list it covers (SP/DP, motors, family jodi/panel): points x items. */
    private static void singleBid(String endpoint, String gameType) {
        ROUTES.put(endpoint, p -> {
            List<String> items = new ArrayList<>();
            for (String d : arg(p, "digits").replaceAll("[\\[\\]]", "").split(",")) if (!d.trim().isEmpty()) items.add(d.trim());
            int each = points(arg(p, "points"));
            if (items.isEmpty()) return Json.obj("status", "0", "mesg", "No numbers to play");
            String number = arg(p, "number").isEmpty() ? String.join(",", items) : arg(p, "number");
            String total = each <= 0 ? "" : String.valueOf(each * items.size());
            return save(p, gameType, Collections.singletonList(new String[]{number, total, arg(p, "type"),
                    items.size() + " x " + each + ": " + String.join(", ", items)}));
        });
    }

    /** Checks user, game, points and balance; then debits and keeps the bids. Nothing changes on refusal. */
    private static String save(Map<String, String> p, String gameType, List<String[]> bids) {
        Account a = BY_ID.get(arg(p, "user_id"));
        if (a == null) return Json.obj("status", "0", "mesg", "Please sign in again");
        Game g = GAMES.get(arg(p, "game_id"));
        if (g != null && !g.slots.isEmpty() && !arg(p, "time_slot").isEmpty()) { // a star bazar: a named slot must be one of its slots
            Game bazar = g;
            for (Game slot : bazar.slots) if (slot.row.get("time_slot").equals(arg(p, "time_slot"))) g = slot;
            if (g == bazar) return Json.obj("status", "0", "mesg", "Please choose a time slot of " + bazar.name);
        }
        if (g == null) return Json.obj("status", "0", "mesg", "Unknown game");
        if (!g.timeOn()) return Json.obj("status", "0", "mesg", "Betting is closed for " + g.name);
        if (bids.isEmpty()) return Json.obj("status", "0", "mesg", "Please add points!");
        int total = 0;
        for (String[] b : bids) {
            int pts = points(b[1]);
            if (pts <= 0 || b[0] == null || b[0].isEmpty()) return Json.obj("status", "0", "mesg", "Invalid number or points");
            if (b[2].equalsIgnoreCase("open") && g.openSessionOver()) {
                return Json.obj("status", "0", "mesg", "Open betting is over for " + g.name + ", play the close session");
            }
            total += pts;
        }
        if (total > a.balance) {
            return Json.obj("status", "0", "mesg", "Insufficient balance: you have " + a.balance + " points, the bid needs " + total);
        }
        String date = now();
        for (String[] b : bids) {
            a.balance -= points(b[1]);
            a.bids.add(row("status", "1", "message", b[3], "game_name", g.name, "game_type", gameType, "date", date,
                    "number", b[0], "point", String.valueOf(points(b[1])), "balancegame", String.valueOf(a.balance)));
        }
        a.transactions.add(row("status", "Success", "status_value", "1", "message", "Bid placed", "amount", String.valueOf(total),
                "comment", gameType + " bid (" + bids.size() + (bids.size() == 1 ? " entry)" : " entries)"), "date", date,
                "game_name", g.name, "balancegame", String.valueOf(a.balance)));
        return Json.obj("status", "1", "mesg", "Bid Play Sucessfully");
    }

    // ---- data file ----

    private static void loadData(String path) throws IOException {
        GAMES.clear();
        HOME.clear();
        KING.clear();
        STAR.clear();
        BY_MOBILE.clear();
        BY_ID.clear();
        Properties p = new Properties();
        try (Reader r = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            p.load(r);
        }
        settings = p;
        startBalance = Integer.parseInt(setting("balance.start"));
        for (String id : list("games")) {
            String[] c = cols("game." + id, 8);
            Game g = add(new Game(id, "game", c[0]), HOME);
            put(g.row, "status", "1", "game_id", id, "game_name", c[0], "open_time", c[1], "close_time", c[2], "result", c[3],
                    "game_status", c[4], "time", c[5], "opentime_status", c[6], "fildonoff", c[7]);
            for (int n = 1; p.containsKey("chart." + id + "." + n); n++) {
                String[] d = cols("chart." + id + "." + n, 4);
                g.chart.add(row("date", d[0], "open", d[1], "jodi", d[2], "close", d[3]));
            }
        }
        for (String kind : Arrays.asList("king", "star")) {
            for (String id : list(kind + ".bazars")) {
                String[] c = cols(kind + "." + id, 6);
                Game g = add(new Game(id, kind, c[0]), kind.equals("king") ? KING : STAR);
                put(g.row, "game_id", id, "game_name", c[0], "open_time", c[1], "close_time", c[2], "result", c[3],
                        "opentime_status", c[4], "time_slot", "", "time_status", c[5]);
                for (int n = 1; p.containsKey("slot." + id + "." + n); n++) {
                    // a slot carries its bazar's id; a bid names the slot by game_id and time_slot
                    String[] s = cols("slot." + id + "." + n, 5);
                    Game slot = new Game(id, "slot", c[0] + " " + s[0]);
                    g.slots.add(slot);
                    put(slot.row, "game_id", id, "game_name", c[0], "open_time", s[2], "close_time", c[2], "result", s[4],
                            "opentime_status", s[3], "time_slot", s[0], "time_status", s[1]);
                }
            }
        }
        String[] demo = cols("demo", 4);
        register(demo[0], demo[1], demo[2], demo[3]);
    }

    private static Game add(Game g, List<Game> list) {
        if (GAMES.put(g.id, g) != null) throw new IllegalArgumentException("standin data: game id " + g.id + " used twice");
        list.add(g);
        return g;
    }

    private static String setting(String key) {
        String v = settings.getProperty(key);
        if (v == null) throw new IllegalArgumentException("standin data: missing " + key);
        return v.trim();
    }

    private static List<String> list(String key) {
        List<String> ids = new ArrayList<>();
        for (String id : setting(key).split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
        return ids;
    }

    private static String[] cols(String key, int n) {
        String[] c = setting(key).split("\\|", -1);
        if (c.length != n) throw new IllegalArgumentException("standin data: " + key + " needs " + n + " columns");
        for (int i = 0; i < n; i++) c[i] = c[i].trim();
        return c;
    }

    // ---- small helpers ----

    private static String arg(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static int points(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean on(String status) {
        return "on".equalsIgnoreCase(status);
    }

    private static String now() {
        return LocalDateTime.now().format(DATE);
    }

    private static Map<String, String> row(String... kv) {
        return put(new LinkedHashMap<>(), kv);
    }

    private static Map<String, String> put(Map<String, String> m, String... kv) {
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private static List<Map<String, String>> newestFirst(List<Map<String, String>> rows) {
        List<Map<String, String>> copy = new ArrayList<>(rows);
        Collections.reverse(copy);
        return copy;
    }

    private StandInServer() {
    }
}
