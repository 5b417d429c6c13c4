package com.milatec.ceramshop.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * Stand-in for the shop's server, which can't be had here: it answers every API of the app
 * (config.Urls' base address + "Module/action", POSTed as form fields or multipart) with the
 * {"flag","message","data"} JSON the app reads as MilaTecResponse, computing each answer from an
 * in-memory state seeded from /stub-server/seed.json. It also serves the pictures its answers
 * point at (GET img/NAME.png and System/img/id/ID). Payment by WeChat/Alipay is never confirmed
 * (the billing service is not rebuilt); verification codes go to its log in place of the SMS
 * gateway and can be read back with {@link #lastVerifyCode(String)}.
 */
public final class ShopServer {

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store st;
    private final Map<String, Kit.H> apis = new HashMap<>();
    private final Map<String, byte[]> drawn = new ConcurrentHashMap<>();

    private ShopServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        JsonObject seed;
        try (InputStream in = ShopServer.class.getResourceAsStream("/stub-server/seed.json")) {
            if (in == null) throw new IOException("/stub-server/seed.json not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        st = new Store(seed, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        new AccountApi(st).register(apis);
        new CatalogApi(st).register(apis);
        new TradeApi(st).register(apis);
        new OrderApi(st).register(apis);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Base address the app appends API names to, e.g. "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return st.baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last verification code "sent" to this mobile number, or null. */
    public String lastVerifyCode(String mobile) {
        synchronized (st) {
            return st.sent.get(mobile);
        }
    }

    public static void main(String[] args) {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("img/") || path.startsWith("System/img/id/")) {
                image(ex, path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.png$", ""));
                return;
            }
            int code = 200;
            JsonObject out = new JsonObject();
            Kit.H h = apis.get(path);
            if (h == null) {
                code = 404;
                out.addProperty("flag", "error");
                out.addProperty("message", "接口不存在：" + path);
            } else {
                Req r = Req.parse(ex);
                synchronized (st) {
                    try {
                        JsonElement data = h.call(r);
                        out.addProperty("flag", "success");
                        out.addProperty("message", r.msg);
                        if (data != null) out.add("data", data);
                    } catch (Kit.Fail f) {
                        out.addProperty("flag", "error");
                        out.addProperty("message", f.getMessage());
                        if (f.data != null) out.add("data", f.data);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        code = 500;
                        out.addProperty("flag", "error");
                        out.addProperty("message", "服务器内部错误");
                    }
                }
            }
            send(ex, code, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void image(HttpExchange ex, String name) throws IOException {
        byte[] b;
        synchronized (st) {
            b = st.uploads.get(name);
        }
        if (b == null) b = drawn.computeIfAbsent(name, ShopServer::draw);
        boolean jpeg = b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8;
        send(ex, 200, jpeg ? "image/jpeg" : "image/png", b);
    }

    /** A small solid-colour PNG whose colour follows the name. */
    private static byte[] draw(String name) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        float hue = Math.floorMod(name.hashCode(), 360) / 360f;
        int rgb = Color.HSBtoRGB(hue, 0.45f, 0.85f);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }
}
