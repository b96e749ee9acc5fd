// The app's server stand-in (stubs/server): one request as the stand-in reads it (route key, parameters, uploads, user).
package com.velvaria.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the stand-in: its route key (the path with the server root and ".html" taken
 * off), its parameters from the query string and the body (form, multipart or JSON, as the app's
 * clients send them), its uploaded files, and the user it belongs to, if any.
 */
public class Request {

    /** A file part of a multipart body. */
    public static class Upload {
        public final String field;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Leading path segments that name one of the app's server roots (Constants, ApiEndpoints, Retrofit paths). */
    static final String[] ROOTS = {"api5", "api6", "mobile", "bridalhub", "mijwed", "api"};

    public final String method;
    public final String rawPath;
    public final String key;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, Upload> files = new LinkedHashMap<>();
    public final Map<String, String> headers = new LinkedHashMap<>();
    /** The body when it was a JSON object (its arrays and objects kept as they came), else null. */
    public JsonObject json;
    /** The signed-in user's record, set by the server from the token or uid, else null. */
    public JsonObject user;
    /** "http://127.0.0.1:port" as the client reached it, for URLs of stored uploads. */
    public String base;

    Request(String method, String rawPath) {
        this.method = method;
        this.rawPath = rawPath;
        this.key = routeKey(rawPath);
    }

    /** "/api6/zhibo-yuyue.html" gives "zhibo-yuyue"; "/mijwed/hotel/hotlist/" gives "hotel/hotlist". */
    public static String routeKey(String path) {
        String p = path == null ? "" : path.replaceAll("/{2,}", "/");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/") || p.endsWith("?")) {
            p = p.substring(0, p.length() - 1);
        }
        int slash = p.indexOf('/');
        if (slash > 0) {
            String first = p.substring(0, slash);
            for (String root : ROOTS) {
                if (root.equals(first)) {
                    p = p.substring(slash + 1);
                    break;
                }
            }
        }
        if (p.endsWith(".html")) {
            p = p.substring(0, p.length() - 5);
        }
        return p;
    }

    static Request read(HttpExchange ex) throws IOException {
        Request r = new Request(ex.getRequestMethod(), ex.getRequestURI().getPath());
        for (Map.Entry<String, java.util.List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) {
                r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
        }
        r.parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = r.headers.getOrDefault("content-type", "");
        if (body.length > 0) {
            if (type.startsWith("multipart/")) {
                r.parseMultipart(body, type);
            } else if (type.contains("json") || (body[0] == '{')) {
                r.parseJson(new String(body, StandardCharsets.UTF_8));
            } else {
                r.parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }
        // camelCase names (hotelId, xitieId, shopId) also answer to their snake_case form (hotel_id...)
        for (String k : new java.util.ArrayList<>(r.params.keySet())) {
            String snake = k.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
            r.params.putIfAbsent(snake, r.params.get(k));
        }
        String host = r.headers.get("host");
        r.base = "http://" + (host != null ? host : "127.0.0.1");
        return r;
    }

    /** The first of the named parameters that is present and not empty. */
    public String param(String... names) {
        for (String n : names) {
            String v = params.get(n);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    public int intParam(int fallback, String... names) {
        try {
            String v = param(names);
            return v == null ? fallback : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    void parseForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k), decode(v));
        }
    }

    private void parseJson(String text) {
        try {
            JsonElement root = JsonParser.parseString(text);
            if (root.isJsonObject()) {
                json = root.getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : root.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } catch (RuntimeException e) {
            parseForm(text);
        }
    }

    private void parseMultipart(byte[] body, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = type.substring(b + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
            byte[] data = java.util.Arrays.copyOfRange(body, dataStart, dataEnd);
            String name = headerAttr(head, "name");
            String fileName = headerAttr(head, "filename");
            if (name != null) {
                if (fileName != null) {
                    String ct = "application/octet-stream";
                    for (String line : head.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) {
                            ct = line.substring(13).trim();
                        }
                    }
                    files.put(name, new Upload(name, fileName, ct, data));
                } else {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerAttr(String head, String attr) {
        String marker = attr + "=\"";
        int i = 0;
        while ((i = head.indexOf(marker, i)) >= 0) {
            // "name=" must not be the tail of "filename="
            if (i == 0 || !Character.isLetter(head.charAt(i - 1))) {
                int end = head.indexOf('"', i + marker.length());
                return end < 0 ? null : head.substring(i + marker.length(), end);
            }
            i += marker.length();
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
