package com.milatec.ceramshop.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's whole state: tables of JSON rows loaded from the seed, plus uploaded pictures and
 * the verification codes sent. Every top-level array of the seed becomes a table; a row field
 * "x_days" or "x_hours" (an offset from start-up) becomes "x" in epoch milliseconds, and "days"
 * becomes "time".
 */
final class Store {
    final String baseUrl;
    final long started = System.currentTimeMillis();
    final JsonObject config;
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** Uploaded pictures by id. */
    final Map<String, byte[]> uploads = new HashMap<>();
    /** account -> {code, purpose, expiry millis}. */
    final Map<String, String[]> codes = new HashMap<>();
    /** account -> last code sent, kept after use. */
    final Map<String, String> sent = new HashMap<>();
    private final Map<String, Long> seq = new HashMap<>();

    Store(JsonObject seed, String baseUrl) {
        this.baseUrl = baseUrl;
        config = seed.getAsJsonObject("config");
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> rows = table(e.getKey());
            for (JsonElement el : e.getValue().getAsJsonArray()) rows.add(times(el.getAsJsonObject()));
        }
    }

    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Next numeric id of a table, above every id already in it. */
    String next(String table, String idKey) {
        String key = table + "." + idKey;
        long n = seq.computeIfAbsent(key, k -> {
            long max = 0;
            for (JsonObject row : table(table)) {
                try {
                    max = Math.max(max, Long.parseLong(row.get(idKey).getAsString()));
                } catch (RuntimeException ignored) {
                    // ids that are not numbers do not take part
                }
            }
            return max;
        }) + 1;
        seq.put(key, n);
        return String.valueOf(n);
    }

    private JsonObject times(JsonObject row) {
        for (String k : new ArrayList<>(row.keySet())) {
            JsonElement v = row.get(k);
            if (!v.isJsonPrimitive() || !v.getAsJsonPrimitive().isNumber()) continue;
            double n = v.getAsDouble();
            if (k.equals("days")) row.addProperty("time", started + (long) (n * 86400000L));
            else if (k.endsWith("_days")) row.addProperty(k.substring(0, k.length() - 5), started + (long) (n * 86400000L));
            else if (k.endsWith("_hours")) row.addProperty(k.substring(0, k.length() - 6), started + (long) (n * 3600000L));
            else continue;
            row.remove(k);
        }
        return row;
    }
}
