// Stand-in for the app's shopping-guide server: serves stubs/guideserver/data.json over HTTP on loopback.
package guideserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GuideServer {

    private static final String[][] PAGES = {{"20005", "我的足迹"}, {"20006", "意见反馈"}, {"20007", "客服热线"},
            {"20008", "关于我们"}, {"30001", "购物车"}, {"30002", "我的订单"}, {"30003", "物流信息"}, {"30004", "售后服务"}};

    private final JSONObject data;
    private HttpServer server;
    private ExecutorService executor;

    /** 参数错误 -> 400 */
    private static class BadRequest extends Exception {
        BadRequest(String msg) {
            super(msg);
        }
    }

    public GuideServer(File dataFile) throws IOException {
        try {
            data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    public GuideServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public JSONObject getData() {
        return data;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            route(ex, ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()));
        } catch (BadRequest | NumberFormatException e) {
            error(ex, 400, "bad parameter: " + e.getMessage());
        } catch (JSONException e) {
            error(ex, 500, e.getMessage());
        }
    }

    private void route(HttpExchange ex, String path, Map<String, String> q) throws IOException, JSONException, BadRequest {
        switch (path) {
            case "/classify": ok(ex, data.getJSONArray("categories")); return;
            case "/hot": ok(ex, data.getJSONArray("hot")); return;
            case "/rounds": ok(ex, data.getJSONArray("rounds")); return;
            case "/discount_categories": ok(ex, data.getJSONArray("discount_categories")); return;
            case "/float_ad": ok(ex, data.getJSONObject("float_ad")); return;
            case "/version": ok(ex, data.getJSONObject("version")); return;
            case "/effects": send(ex, 200, "text/html", data.getString("effects")); return;
            case "/suggest": ok(ex, suggest(q.get("q"))); return;
            case "/goods": goods(ex, q); return;
            case "/download/app.apk": send(ex, 200, "application/vnd.android.package-archive",
                    new byte[data.optInt("apk_size", 1024)]); return;
            case "/page/search": searchPage(ex, q.get("keyword")); return;
            default:
        }
        if (path.startsWith("/page/")) {
            String code = path.substring(6);
            for (String[] p : PAGES) {
                if (p[0].equals(code)) {
                    html(ex, p[1], "<p>" + p[1] + " (" + code + ")</p>");
                    return;
                }
            }
            throw new BadRequest("unknown code " + code);
        }
        error(ex, 404, "not found");
    }

    private void goods(HttpExchange ex, Map<String, String> q) throws IOException, JSONException, BadRequest {
        int cid = num(q, "cid", 0, 0), discount = num(q, "discount", 0, 0);
        int sort = num(q, "sort", 0, 0), page = num(q, "page", 1, 1), size = num(q, "size", 20, 1);
        if (sort > 3) throw new BadRequest("sort");
        String tag = q.get("tag"), round = q.get("round"), kw = q.get("keyword");
        Map<Integer, String> shows = new HashMap<>();
        JSONArray rounds = data.getJSONArray("rounds");
        for (int i = 0; i < rounds.length(); i++) {
            shows.put(rounds.getJSONObject(i).getInt("id"), rounds.getJSONObject(i).getString("round_show"));
        }
        List<JSONObject> list = new ArrayList<>();
        JSONArray all = data.getJSONArray("goods");
        for (int i = 0; i < all.length(); i++) {
            JSONObject g = all.getJSONObject(i);
            int r = g.optInt("round");
            if ((cid == 0 || g.optInt("cid") == cid) && (discount == 0 || g.optInt("discount") == discount)
                    && (tag == null || tag.isEmpty() || tag.equals(g.optString("tag")))
                    && (round == null || round.isEmpty() || r != 0 && (round.equals(String.valueOf(r)) || round.equals(shows.get(r))))
                    && (kw == null || matches(g, kw))) {
                list.add(g);
            }
        }
        Comparator<JSONObject> byId = Comparator.comparingInt(g -> g.optInt("id"));
        Comparator<JSONObject> order = sort == 1 ? Comparator.<JSONObject>comparingInt(g -> -g.optInt("sales"))
                : sort == 2 ? Comparator.comparingDouble(g -> g.optDouble("price"))
                : sort == 3 ? Comparator.<JSONObject, String>comparing(g -> g.optString("time")).reversed() : byId;
        Collections.sort(list, order.thenComparing(byId));
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * size; i < list.size() && i < page * size; i++) {
            out.put(list.get(i));
        }
        send(ex, 200, "application/json",
                new JSONObject().put("code", 0).put("total", list.size()).put("page", page).put("data", out).toString());
    }

    private JSONArray suggest(String q) throws JSONException {
        Set<String> words = new LinkedHashSet<>();
        if (q != null && !q.isEmpty()) {
            JSONArray hot = data.getJSONArray("hot"), all = data.getJSONArray("goods");
            for (int i = 0; i < hot.length(); i++) {
                if (contains(hot.getString(i), q)) words.add(hot.getString(i));
            }
            for (int i = 0; i < all.length(); i++) {
                String t = all.getJSONObject(i).optString("title");
                if (contains(t, q)) words.add(t);
            }
        }
        JSONArray out = new JSONArray();
        for (String w : words) {
            if (out.length() < 10) out.put(w);
        }
        return out;
    }

    private void searchPage(HttpExchange ex, String kw) throws IOException, JSONException, BadRequest {
        if (kw == null || kw.trim().isEmpty()) throw new BadRequest("keyword");
        StringBuilder sb = new StringBuilder("<ul>");
        JSONArray all = data.getJSONArray("goods");
        for (int i = 0; i < all.length(); i++) {
            String t = all.getJSONObject(i).optString("title");
            if (matches(all.getJSONObject(i), kw)) sb.append("<li>").append(esc(t)).append("</li>");
        }
        html(ex, "全网搜索：" + esc(kw), sb.append("</ul>").toString());
    }

    /** A keyword matches a good whose title, or whose category's name, holds it. */
    private boolean matches(JSONObject good, String kw) throws JSONException {
        JSONArray categories = data.getJSONArray("categories");
        for (int i = 0; i < categories.length(); i++) {
            JSONObject c = categories.getJSONObject(i);
            if (c.optInt("cid") == good.optInt("cid") && contains(c.optString("name"), kw)) return true;
        }
        return contains(good.optString("title"), kw);
    }

    private static boolean contains(String text, String part) {
        return text.toLowerCase().contains(part.toLowerCase());
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static int num(Map<String, String> q, String key, int def, int min) throws BadRequest {
        String v = q.get(key);
        if (v == null || v.isEmpty()) return def;
        int n = Integer.parseInt(v.trim());
        if (n < min) throw new BadRequest(key);
        return n;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static void error(HttpExchange ex, int status, String msg) throws IOException {
        send(ex, status, "application/json", "{\"code\":1,\"msg\":" + JSONObject.quote(msg) + "}");
    }

    private static void ok(HttpExchange ex, Object value) throws IOException, JSONException {
        send(ex, 200, "application/json", new JSONObject().put("code", 0).put("data", value).toString());
    }

    private static void html(HttpExchange ex, String title, String body) throws IOException {
        send(ex, 200, "text/html", "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>");
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File file = new File(args.length > 1 ? args[1] : "stubs/guideserver/data.json");
        System.out.println("GuideServer on 127.0.0.1:" + new GuideServer(file).start(port).getPort());
    }
}
