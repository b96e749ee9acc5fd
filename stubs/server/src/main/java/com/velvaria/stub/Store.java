// The app's server stand-in (stubs/server): its records, in memory, loaded from stub-data.json.
package com.velvaria.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stand-in's records: named collections of JSON objects held in memory, loaded at start from
 * stub-data.json (one array per collection name). Every write goes through here, so a later read
 * sees it. Ids are numbers handed out per collection after the highest one loaded (DETAILS: one sequence).
 */
public class Store {

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final Map<String, Long> nextIds = new LinkedHashMap<>();
    /** Posts and questions, which the app names by one detail_id: their ids are handed out in one sequence. */
    private static final List<String> DETAILS = List.of("shuos", "questions");
    /** Seconds at load time; the city list's "time" (the app's cache stamp) is this value. */
    private final long loadedAt = System.currentTimeMillis() / 1000L;

    /** Loads the named class-path resource; "{root}" in its text becomes the server's own root URL. */
    public static Store fromResource(String name, String root) {
        Store store = new Store();
        InputStream in = Store.class.getClassLoader().getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException("stub data not found on the class path: " + name);
        }
        try (InputStream input = in) {
            String text = new String(input.readAllBytes(), StandardCharsets.UTF_8).replace("{root}", root);
            JsonObject data = JsonParser.parseString(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : data.entrySet()) {
                if (e.getKey().startsWith("_") || !e.getValue().isJsonArray()) {
                    continue; // "_comment" and the like
                }
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    list.add(item.getAsJsonObject());
                }
                store.collections.put(e.getKey(), list);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return store;
    }

    public long loadedAt() {
        return loadedAt;
    }

    /** A snapshot of the collection (empty when it does not exist). */
    public synchronized List<JsonObject> all(String name) {
        List<JsonObject> list = collections.get(name);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public synchronized List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(name)) {
            if (test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    public synchronized JsonObject find(String name, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : all(name)) {
            if (value.equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }

    /** Adds the record at the front (newest first in lists), giving it an id when it has none. */
    public synchronized JsonObject insert(String name, JsonObject record) {
        List<JsonObject> list = collections.computeIfAbsent(name, k -> new ArrayList<>());
        if (!record.has("id")) {
            record.addProperty("id", String.valueOf(nextId(name)));
        }
        list.add(0, record);
        return record;
    }

    /** Moves the stored record to just after the one whose id is afterId (it stays where it is when there is none). */
    public synchronized void moveAfter(String name, JsonObject record, String afterId) {
        List<JsonObject> list = collections.get(name);
        JsonObject after = find(name, "id", afterId);
        if (after != null && list.removeIf(o -> o == record)) {
            list.add(list.indexOf(after) + 1, record);
        }
    }

    public synchronized int remove(String name, Predicate<JsonObject> test) {
        List<JsonObject> list = collections.get(name);
        if (list == null) {
            return 0;
        }
        int before = list.size();
        list.removeIf(test);
        return before - list.size();
    }

    private long nextId(String name) {
        List<String> space = DETAILS.contains(name) ? DETAILS : List.of(name);
        Long next = nextIds.get(space.get(0));
        if (next == null) {
            long max = 0;
            for (JsonObject o : space.stream().flatMap(c -> collections.getOrDefault(c, List.of()).stream()).toList()) {
                try {
                    max = Math.max(max, Long.parseLong(str(o, "id")));
                } catch (NumberFormatException ignored) {
                    // ids that are not numbers take no part
                }
            }
            next = max + 1;
        }
        nextIds.put(space.get(0), next + 1);
        return next;
    }

    /** A field as text ("" for objects/arrays, null when missing). */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            return e.getAsString();
        }
        return "";
    }

    /** True when the field equals the value, or holds it (array, or comma-separated text). */
    public static boolean matches(JsonObject o, String field, String value) {
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) {
            return false;
        }
        if (e.isJsonArray()) {
            for (JsonElement item : (JsonArray) e) {
                if (item.isJsonPrimitive() && item.getAsString().equals(value)) {
                    return true;
                }
            }
            return false;
        }
        if (!e.isJsonPrimitive()) {
            return false;
        }
        String s = e.getAsString();
        if (s.equals(value)) {
            return true;
        }
        for (String part : s.split(",")) {
            if (part.trim().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** True when any text field (top level or one level down) contains the keyword. */
    public static boolean containsText(JsonObject o, String keyword) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().contains(keyword)) {
                return true;
            }
            if (v.isJsonObject()) {
                for (Map.Entry<String, JsonElement> inner : v.getAsJsonObject().entrySet()) {
                    JsonElement w = inner.getValue();
                    if (w.isJsonPrimitive() && w.getAsJsonPrimitive().isString() && w.getAsString().contains(keyword)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
