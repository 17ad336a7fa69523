package guideserver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

// 导购服务器替身的筛选、排序、分页与错误规则
public class GuideServerTest {

    private static GuideServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = new GuideServer(new File("stubs/guideserver/data.json")).start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static HttpURLConnection open(String path) throws Exception {
        return (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + path).openConnection();
    }

    private static String text(String path) throws Exception {
        HttpURLConnection conn = open(path);
        assertEquals(path, 200, conn.getResponseCode());
        try (InputStream in = conn.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    private static JSONObject json(String path) throws Exception {
        JSONObject json = new JSONObject(text(path));
        assertEquals(0, json.getInt("code"));
        return json;
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    @Test
    public void filtersByCategoryTagAndRound() throws Exception {
        JSONArray all = server.getData().getJSONArray("goods");
        int expected = 0;
        for (int i = 0; i < all.length(); i++) {
            expected += all.getJSONObject(i).getInt("cid") == 2 ? 1 : 0;
        }
        JSONObject r = json("/goods?cid=2&size=100");
        assertTrue(expected > 0);
        assertEquals(expected, r.getInt("total"));
        assertEquals(expected, r.getJSONArray("data").length());
        for (int i = 0; i < expected; i++) {
            assertEquals(2, r.getJSONArray("data").getJSONObject(i).getInt("cid"));
        }
        JSONArray nine = json("/goods?cid=1&tag=" + enc("9块9包邮")).getJSONArray("data");
        assertTrue(nine.length() > 0);
        for (int i = 0; i < nine.length(); i++) {
            assertEquals("9块9包邮", nine.getJSONObject(i).getString("tag"));
            assertEquals(1, nine.getJSONObject(i).getInt("cid"));
        }
        assertEquals(json("/goods?round=2").toString(), json("/goods?round=12:00").toString());
        assertEquals(0, json("/goods?round=4").getInt("total"));
    }

    @Test
    public void sortsByPriceAndSales() throws Exception {
        JSONArray byPrice = json("/goods?sort=2&size=100").getJSONArray("data");
        JSONArray bySales = json("/goods?sort=1&size=100").getJSONArray("data");
        assertEquals(server.getData().getJSONArray("goods").length(), byPrice.length());
        for (int i = 1; i < byPrice.length(); i++) {
            assertTrue(byPrice.getJSONObject(i - 1).getDouble("price") <= byPrice.getJSONObject(i).getDouble("price"));
            assertTrue(bySales.getJSONObject(i - 1).getInt("sales") >= bySales.getJSONObject(i).getInt("sales"));
        }
    }

    @Test
    public void pagesWithConstantTotal() throws Exception {
        int total = server.getData().getJSONArray("goods").length();
        Set<Integer> ids = new HashSet<>();
        for (int page = 1; page <= total / 10 + 2; page++) {
            JSONObject r = json("/goods?size=10&page=" + page);
            JSONArray data = r.getJSONArray("data");
            assertEquals(total, r.getInt("total"));
            assertEquals(page, r.getInt("page"));
            assertEquals(Math.max(0, Math.min(10, total - (page - 1) * 10)), data.length());
            for (int i = 0; i < data.length(); i++) {
                ids.add(data.getJSONObject(i).getInt("id"));
            }
        }
        assertTrue(total % 10 != 0);
        assertEquals(total, ids.size());
        assertEquals(20, json("/goods").getJSONArray("data").length());
    }

    @Test
    public void badParametersAndUnknownPaths() throws Exception {
        for (String bad : new String[]{"/goods?page=x", "/goods?size=0", "/goods?sort=9", "/goods?cid=a", "/page/99999"}) {
            assertEquals(bad, 400, open(bad).getResponseCode());
        }
        assertEquals(404, open("/nothing").getResponseCode());
    }

    @Test
    public void suggestsAndMatchesKeywords() throws Exception {
        JSONArray words = json("/suggest?q=" + enc("零食")).getJSONArray("data");
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < words.length(); i++) {
            assertTrue(words.getString(i).contains("零食"));
            assertTrue(seen.add(words.getString(i)));
        }
        assertTrue(seen.contains("零食") && seen.size() > 1 && seen.size() <= 10);
        assertEquals("T恤", json("/suggest?q=t").getJSONArray("data").getString(0));
        JSONObject usb = json("/goods?keyword=usb");
        assertEquals(1, usb.getInt("total"));
        assertTrue(usb.getJSONArray("data").getJSONObject(0).getString("title").contains("USB"));
        assertTrue(text("/page/search?keyword=" + enc("零食")).contains(words.getString(1)));
        String page = text("/page/20005");
        assertTrue(page.contains("我的足迹") && page.contains("20005"));
    }
}
