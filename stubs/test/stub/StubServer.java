/*
 * Stand-in for the SDK's server and the game server, on this machine (the JDK's HTTP server).
 * It computes its answers from the requests; billing always answers unpaid.
 */
package stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {

    /** The port of the SDK's and the app's server settings. */
    public static final int PORT = 18089;
    /** The app registered here (app_id in res/values). */
    static final String APP_ID = "1001";
    /** The last request on each path. */
    public static final Map<String, Map<String, String>> received = new ConcurrentHashMap<>();
    private static final Map<String, Account> accounts = new HashMap<>();
    private static HttpServer server;

    static class Account {
        String name, password, uid, token;
        boolean verified = true;
        final Map<String, String> role = new LinkedHashMap<>();
    }

    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            server.createContext("/", StubServer::handle);
            server.start();
        }
    }

    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = "POST".equals(exchange.getRequestMethod())
                ? new String(exchange.getRequestBody().readAllBytes(), UTF_8) : exchange.getRequestURI().getRawQuery();
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        received.put(path, params);
        Map<String, Object> answer;
        synchronized (StubServer.class) {
            answer = answer(path, params);
        }
        byte[] body = new Gson().toJson(answer).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static Map<String, Object> answer(String path, Map<String, String> p) {
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        Account a;
        switch (path) {
            case "/sdk/init":
                return !APP_ID.equals(p.get("app_id")) ? fail("unknown app id: " + p.get("app_id"))
                        : ok(map("platformName", "sjyx-stub", "platformType", "h5", "serverIp", "127.0.0.1",
                        "serverTime", now, "debugMode", false, "logLevel", 3, "userName", "", "password", ""));
            case "/sdk/login":
                a = accounts.get(p.get("user_name"));
                if (a == null) {
                    a = new Account();
                    a.name = p.get("user_name");
                    a.password = p.get("password");
                    a.uid = String.valueOf(100001 + accounts.size());
                    accounts.put(a.name, a);
                } else if (!a.password.equals(p.get("password"))) {
                    return fail("账号或密码错误");
                }
                a.token = UUID.randomUUID().toString();
                return ok(map("uid", a.uid, "userName", a.name, "token", a.token, "timestamp", now,
                        "sessionKey", UUID.randomUUID().toString(), "sign", Integer.toHexString((a.uid + a.token).hashCode()),
                        "userType", 1, "verified", a.verified, "userData", map("userId", a.uid),
                        "userExtra", map("content", "account " + a.name),
                        "pointInfo", map("event", "login"),
                        "payParams", map("uid", a.uid, "currency", "CNY")));
            case "/sdk/userinfo":
                a = find(x -> x.uid.equals(p.get("user_id")));
                if (a == null) {
                    return fail("unknown user: " + p.get("user_id"));
                }
                Map<String, Object> info = map("uid", a.uid, "userName", a.name);
                info.putAll(a.role);
                return ok(info);
            case "/sdk/role":
                a = find(x -> x.token.equals(p.get("token")));
                if (a == null) {
                    return fail("not logged in");
                }
                a.role.clear();
                a.role.putAll(p);
                a.role.keySet().removeAll(List.of("app_id", "trans_id", "token", "sign"));
                return ok(a.role);
            case "/sdk/pay":
                return ok(map("status", "unpaid", "billNo", p.get("billNo"), "amount", p.get("amount")));
            case "/game/login":
                a = find(x -> x.uid.equals(p.get("uid")) && x.token.equals(p.get("token")));
                return a == null ? map("code", 1, "msg", "not logged in") : map("code", 0, "msg", "ok",
                        "data", map("uid", a.uid, "url", "http://127.0.0.1:" + PORT + "/game/play?uid=" + a.uid));
            default:
                return fail("no such path: " + path);
        }
    }

    private static Account find(Predicate<Account> test) {
        return accounts.values().stream().filter(test).findFirst().orElse(null);
    }

    private static Map<String, Object> ok(Object data) {
        return map("code", 0, "msg", "ok", "data", data);
    }

    private static Map<String, Object> fail(String msg) {
        return map("code", 1, "msg", msg);
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }
}
