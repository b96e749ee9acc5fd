package com.velvaria.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class StubServerTest {

    private static StubServer server;

    @BeforeClass
    public static void up() throws Exception {
        System.setProperty("stub.quiet", "true");
        server = StubServer.start(0);
    }

    @AfterClass
    public static void down() {
        server.stop();
    }

    /** GET (form == null) or form POST; answers the status and the parsed envelope. */
    private static JsonObject call(String path, String form, int[] status) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.root() + path).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        status[0] = c.getResponseCode();
        InputStream in = status[0] < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return JsonParser.parseString(buf.toString("UTF-8")).getAsJsonObject();
    }

    private static JsonObject ok(String path, String form) throws Exception {
        int[] status = new int[1];
        JsonObject body = call(path, form, status);
        assertEquals(200, status[0]);
        assertEquals(body.toString(), 0, body.get("error").getAsInt());
        return body;
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    /** The app's own CityListEntity (WelcomeActivity parses the body into it), compiled from the app tree. */
    @Test
    public void cityListParsesIntoTheAppsCityListEntity() throws Exception {
        Path entities = Paths.get("../../src/main/java/com/velvaria/entity");
        Path out = Files.createTempDirectory("entity");
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", out.toString(),
                entities.resolve("CityListEntity.java").toString(), entities.resolve("CityEntity.java").toString()));
        Class<?> type = new URLClassLoader(new URL[] {out.toUri().toURL()}).loadClass("com.velvaria.entity.CityListEntity");
        Object cities = new Gson().fromJson(ok("/api5/config/config-getCitys?time=0", null), type);
        Object first = ((List<?>) type.getMethod("getCitys").invoke(cities)).get(0);
        assertEquals("长沙", first.getClass().getMethod("getCity_name").invoke(first));
        assertTrue(((List<?>) type.getMethod("getHot").invoke(cities)).size() > 0);
        assertTrue(((List<?>) type.getMethod("getZy").invoke(cities)).size() > 0);
        assertTrue(type.getMethod("getTime").invoke(cities) != null);
    }

    /** One collection, two shapes: shop_info.photo is text in the shop list, an object in the home tab's products. */
    @Test
    public void routesShapePhotosAsTheirEntitiesReadThem() throws Exception {
        JsonObject shop = ok("/mijwed/shop/shop-search?page=1&limit=1", null).getAsJsonArray("shops").get(0).getAsJsonObject();
        assertTrue(shop.getAsJsonObject("shop_info").get("photo").isJsonPrimitive());
        JsonObject home = ok("/mijwed/shop/homepage?page=1&limit=1", null).getAsJsonObject("data");
        assertTrue(home.getAsJsonArray("cases").get(0).getAsJsonObject().get("photo").isJsonObject());
        assertTrue(home.getAsJsonArray("topic_block").get(0).getAsJsonObject().get("photo").isJsonPrimitive());
    }

    @Test
    public void listPagesWithPageAndLimit() throws Exception {
        JsonObject first = ok("/api6/shop-search?page=1&limit=2", null);
        JsonObject second = ok("/api6/shop-search?page=2&limit=2", null);
        assertEquals(2, first.getAsJsonArray("shops").size());
        assertEquals(first.get("count"), second.get("count"));
        String a = first.getAsJsonArray("shops").get(0).getAsJsonObject().get("id").getAsString();
        String b = second.getAsJsonArray("shops").get(0).getAsJsonObject().get("id").getAsString();
        assertTrue(!a.equals(b));
        // a query field filters: only the shops of that category
        JsonObject planners = ok("/api6/shop-search?cat_id=2", null);
        planners.getAsJsonArray("shops").forEach(s -> assertEquals("2", s.getAsJsonObject().get("cat_id").getAsString()));
    }

    @Test
    public void commentPostedShowsInLaterList() throws Exception {
        String text = "测试评论 " + System.nanoTime();
        ok("/mijwed/unified/comment/create", "token=sample-token-10001&shop_id=3&content=" + enc(text));
        JsonObject list = ok("/api6/shop-comment?shop_id=3&page=1&limit=10", null);
        JsonObject first = list.getAsJsonArray("comments").get(0).getAsJsonObject();
        assertEquals(text, first.get("content").getAsString());
        assertEquals("李娜", first.get("nick_name").getAsString());
    }

    @Test
    public void loginChecksTheCodeAndKnowsTheUserAfterwards() throws Exception {
        String mobile = "13912345678";
        String code = ok("/mijwed/login/send-verifycode?mobile=" + mobile, null).getAsJsonObject("data").get("code").getAsString();
        int[] status = new int[1];
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals(1, call("/mijwed/login/verifycode", "mobile=" + mobile + "&code=" + wrong, status).get("error").getAsInt());
        JsonObject user = ok("/mijwed/login/verifycode", "mobile=" + mobile + "&code=" + code).getAsJsonObject("data");
        String token = user.get("token").getAsString();
        JsonObject me = ok("/mijwed/me/homepage?token=" + token, null);
        assertEquals(mobile, me.getAsJsonObject("member").get("mobile").getAsString());
        // a code works once
        assertEquals(1, call("/mijwed/login/verifycode", "mobile=" + mobile + "&code=" + code, status).get("error").getAsInt());
    }

    @Test
    public void unknownPathAnswersAnError() throws Exception {
        int[] status = new int[1];
        JsonObject body = call("/api6/no-such-thing", null, status);
        assertEquals(404, status[0]);
        assertEquals(404, body.get("error").getAsInt());
    }
}
