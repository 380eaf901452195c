// Stand-in for the SDK's back-end (sign-in and billing) on 127.0.0.1 and a free port, reached through
// the U2_HOST setting. Accounts live in memory; pay answers unpaid unless a test sets paid.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class U2StubServer {

    public volatile boolean paid;
    public String telephone = "400-000-0000";
    private final Map<String, JSONObject> requests = new ConcurrentHashMap<>();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> uids = new ConcurrentHashMap<>();
    private HttpServer server;

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last decoded request of a path ("init", "login", ...), or null. */
    public JSONObject last(String path) {
        return requests.get(path);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String body = "<html><body>pay</body></html>";
        try {
            if ("POST".equals(exchange.getRequestMethod())) {
                String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                // The body's first five characters are skipped and the rest is decoded as URL-safe
                // Base64 JSON; any failure gives the code 0 reply below.
                JSONObject request = new JSONObject(new String(Base64.getUrlDecoder().decode(form.substring(5)), StandardCharsets.UTF_8));
                requests.put(path, request);
                body = answer(path, request).toString();
            }
        } catch (Exception e) {
            body = "{\"code\":0,\"msg\":\"bad request\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private JSONObject answer(String path, JSONObject request) throws Exception {
        JSONObject data = new JSONObject();
        JSONObject reply = new JSONObject().put("code", 1).put("msg", "成功").put("data", data);
        switch (path) {
            case "init":
                data.put("gameid", request.get("gameid")).put("appid", request.get("appid")).put("float", 1).put("speed", 1);
                break;
            case "login":
                String name = request.optString("username");
                String password = request.optString("password");
                if (name.isEmpty() || password.isEmpty()) {
                    return reply.put("code", 0).put("msg", "账号或密码为空");
                }
                // The first login of a name stores its password, so any new name signs in; later
                // logins must repeat that password.
                if (!password.equals(passwords.computeIfAbsent(name, n -> password))) {
                    return reply.put("code", 0).put("msg", "密码错误");
                }
                data.put("token", UUID.randomUUID().toString()).put("trumpetusername", name + "_1")
                        .put("trumpetId", uids.computeIfAbsent(name, n -> String.valueOf(10000 + uids.size())));
                break;
            case "payway":
                return reply.put("data", new JSONArray().put("alipay").put("wxpay"));
            case "pay":
                return paid ? reply.put("msg", "支付成功") : reply.put("code", 0).put("msg", "未支付");
            case "contact":
                data.put("telephone", telephone).put("qq", "10000");
                break;
        }
        return reply;
    }
}
