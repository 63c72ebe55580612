/*
 * A stand-in for the VIP backend (billing server) that app.vip.api.VipApi talks to: a small HTTP
 * server on loopback serving its six endpoints with the JSON that the app's models read. It bills
 * nothing: every order stays unpaid and every e-mail is not VIP. Only a test's own Java call,
 * markPaid, may mark an order paid (there is no HTTP endpoint for it).
 * Start: java -cp <classes> app.vip.standin.VipStandInServer [port]   (default 8765, the port of
 * VipConfig's default base URL; another port needs -Dvip.base_url=http://127.0.0.1:PORT/).
 */
package app.vip.standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public class VipStandInServer {

    static final Pattern EMAIL = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);

    /** keyword -> {title, price} */
    static final Map<String, Object[]> PLANS = new LinkedHashMap<>();

    static {
        PLANS.put("one_year", new Object[]{"One year VIP", 88f});
        PLANS.put("forever", new Object[]{"Forever VIP", 168f});
    }

    static class Order {
        final String email;
        final String plan;
        volatile boolean paid;

        Order(String email, String plan) {
            this.email = email;
            this.plan = plan;
        }
    }

    final Map<String, Order> orders = new ConcurrentHashMap<>();
    final Set<String> vipEmails = Collections.newSetFromMap(new ConcurrentHashMap<>());
    final AtomicInteger nextTrade = new AtomicInteger(1);
    final Gson gson = new Gson();
    /** The paths asked for, in order. */
    public final List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();
    HttpServer server;

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public VipStandInServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The test's own call: marks the order paid, which makes its e-mail a VIP account. */
    public boolean markPaid(String tradeNum) {
        Order order = orders.get(tradeNum);
        if (order == null) {
            return false;
        }
        order.paid = true;
        vipEmails.add(order.email.toLowerCase());
        return true;
    }

    public List<String> tradeNums() {
        return new java.util.ArrayList<>(orders.keySet());
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        calls.add(path);
        boolean post = "POST".equals(ex.getRequestMethod());
        Map<String, String> form = post ? parseForm(ex.getRequestBody()) : new HashMap<>();
        String email = form.getOrDefault("email", "").trim();
        boolean vip = vipEmails.contains(email.toLowerCase());
        switch (path) {
            case "vip_plans": {
                List<Map<String, Object>> plans = new java.util.ArrayList<>();
                for (Map.Entry<String, Object[]> e : PLANS.entrySet()) {
                    Map<String, Object> plan = new LinkedHashMap<>();
                    plan.put("keyword", e.getKey());
                    plan.put("title", e.getValue()[0]);
                    plan.put("price", e.getValue()[1]);
                    plans.add(plan);
                }
                send(ex, 200, plans);
                return;
            }
            case "unbind_vip":
                if (post) {
                    vipEmails.remove(email.toLowerCase());
                }
                // falls through: answers as bind_vip, from the state before the unbind
            case "vip_checking":
            case "bind_vip":
                if (post) {
                    send(ex, 200, status(vip ? "ok" : "invalid"));
                    return;
                }
                break;
            case "create_order":
                if (post) {
                    String plan = form.getOrDefault("reg_plan", "");
                    if (!EMAIL.matcher(email).find()) {
                        send(ex, 400, status("invalid_email"));
                    } else if (!PLANS.containsKey(plan)) {
                        send(ex, 400, status("invalid_plan"));
                    } else if (!form.getOrDefault("invite_code", "").isEmpty()) {
                        // no invite code has been issued here
                        send(ex, 400, status("invalid_invite_code"));
                    } else {
                        String tradeNum = "T" + System.currentTimeMillis() + "_" + nextTrade.getAndIncrement();
                        orders.put(tradeNum, new Order(email, plan));
                        Map<String, Object> result = new LinkedHashMap<>();
                        result.put("trade_num", tradeNum);
                        result.put("pay_url", baseUrl() + "pay/" + tradeNum);
                        result.put("total_pay_amount", String.valueOf(PLANS.get(plan)[1]));
                        send(ex, 200, result);
                    }
                    return;
                }
                break;
            case "check_payment_for_register":
                if (post) {
                    Order order = orders.get(form.getOrDefault("trade_num", ""));
                    if (order == null) {
                        send(ex, 404, status("invalid"));
                    } else {
                        send(ex, 200, status(order.paid ? "ok" : "unpaid"));
                    }
                    return;
                }
                break;
            default:
                send(ex, 404, status("not_found"));
                return;
        }
        send(ex, 405, status("method_not_allowed"));
    }

    static Map<String, String> status(String status) {
        return Collections.singletonMap("status", status);
    }

    void send(HttpExchange ex, int code, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> parseForm(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : buf.toString("UTF-8").split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        VipStandInServer standIn = new VipStandInServer().start(port);
        System.out.println("VIP stand-in serving " + standIn.baseUrl());
    }
}
