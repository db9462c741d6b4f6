/*
 * Stand-in for the service's backend, which can't be had (it commands the vehicles): a small
 * HTTP server (the JDK's, plus zxing core for the ID card's code) on 127.0.0.1 that keeps its state in memory and answers, from the request
 * and that state, the routes the app's UserService calls (index.php?route=...), the Bluetooth key
 * server (terControl/getBelKey.do) and the ID-card reader (api/v1/idcard/ocr). It also serves the
 * payment page of recharges and deposits, which stands in for the payment provider and answers
 * unpaid. The starting data is data.json beside this file. Not the real service.
 * Start: java -cp <classes> server.Backend [port]   (default port 8089)
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;


public class Backend {

    interface Route {
        Object handle(Req r);
    }

    /** A refused request: its errorCode and msg go back to the app. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    /** An answer with its own msg, or with a non-zero errorCode that still carries data. */
    static final class Reply {
        final int code;
        final String msg;
        final Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    /** One request: its query and form fields, the address it was sent to, its signed-in user. */
    static final class Req {
        final Map<String, String> p;
        final String base;
        Accounts.User user;

        Req(Map<String, String> p, String base) {
            this.p = p;
            this.base = base;
        }

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        double d(String key) {
            try {
                return Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return Double.NaN;
            }
        }

        int i(String key, int otherwise) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        /** The address of a path the stand-in serves, as this request reached it. */
        String url(String path) {
            return path.startsWith("/") ? base + path.substring(1) : path;
        }
    }

    final Map<String, Object> data;
    final Accounts accounts;
    final Rides rides;
    final List<byte[]> images = new ArrayList<>();
    private final Map<String, Route> open = new HashMap<>();
    private final Map<String, Route> signed = new HashMap<>();
    private final HttpServer http;
    private PaymentGateway gateway = (orderSn, amount) -> false;

    @SuppressWarnings("unchecked")
    private Backend(int port) throws IOException {
        data = (Map<String, Object>) Json.parse(readData());
        accounts = new Accounts(this);
        rides = new Rides(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the stand-in on 127.0.0.1 at port (0 = any free port). */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** For tests only: the payment provider the payment page asks. */
    public synchronized void setPaymentGateway(PaymentGateway gateway) {
        this.gateway = gateway;
    }

    synchronized PaymentGateway gateway() {
        return gateway;
    }

    /** The starting data as read from data.json, for tests that need its values. */
    public Map<String, Object> data() {
        return data;
    }

    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + b.port() + "/");
    }

    private static String readData() throws IOException {
        if (Files.exists(Paths.get("stubs/server/data.json"))) {
            return new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
        }
        try (InputStream in = Backend.class.getResourceAsStream("/server/data.json")) {
            if (in == null) throw new IOException("stubs/server/data.json not found");
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    void open(String route, Route fn) {
        open.put(route, fn);
    }

    void signed(String route, Route fn) {
        signed.put(route, fn);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                p.putAll(form(new String(body, StandardCharsets.UTF_8)));
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/";
            if (path.endsWith("/index.php")) {
                send(ex, 200, "application/json", Json.write(api(new Req(p, base))));
            } else if (path.endsWith("/terControl/getBelKey.do")) {
                send(ex, 200, "application/json", Json.write(belKey(p.get("machineNO"))));
            } else if (path.endsWith("/api/v1/idcard/ocr")) {
                send(ex, 200, "application/json", Json.write(readCard(part(type, body, "file"))));
            } else if (path.equals("/pay")) {
                send(ex, 200, "text/html; charset=utf-8", accounts.payPage(p.get("order_sn")));
            } else if (path.equals("/pay/confirm")) {
                String sn = String.valueOf(p.get("order_sn"));
                String status = accounts.confirm(sn);
                ex.getResponseHeaders().set("Location", base + "pay/return?order_sn=" + sn + "&status=" + status + "&kind=" + accounts.kind(sn));
                send(ex, 302, "text/plain", status);
            } else if (path.equals("/pay/return")) {
                send(ex, 200, "text/html; charset=utf-8", page("Payment " + p.get("status"),
                        "paid".equals(p.get("status")) ? "The payment went through." : "The payment was not made."));
            } else if (path.equals("/article")) {
                Map<String, Object> a = accounts.article(String.valueOf(p.get("id")));
                send(ex, 200, "text/html; charset=utf-8", page(str(a.get("title")), str(a.get("content"))));
            } else if (path.startsWith("/image/")) {
                byte[] img = image(path.substring(7));
                ex.getResponseHeaders().set("Content-Type", img.length > 1 && img[0] == (byte) 0xFF ? "image/jpeg" : "image/png");
                ex.sendResponseHeaders(200, img.length);
                ex.getResponseBody().write(img);
            } else if (path.equals("/ad.png")) {
                ex.getResponseHeaders().set("Content-Type", "image/png");
                byte[] img = solid(new Color(0x2F, 0xC5, 0x84));
                ex.sendResponseHeaders(200, img.length);
                ex.getResponseBody().write(img);
            } else {
                send(ex, 404, "text/plain", "Not found");
            }
        } catch (Fail f) {
            send(ex, 404, "text/plain", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** One index.php call: the route picks the handler; a signed route needs the user's current sign. */
    synchronized Map<String, Object> api(Req r) {
        String route = String.valueOf(r.p.get("route"));  // as sent: a route with a space is unknown
        Route fn = signed.get(route);
        try {
            r.user = accounts.session(r);
            if (fn != null && r.user == null) {
                return reply(99, "Your session has ended. Please sign in again.", null);
            }
            if (fn == null && (fn = open.get(route)) == null) {
                return reply(404, "Unknown route " + route, null);
            }
            Object out = fn.handle(r);
            return out instanceof Reply ? reply(((Reply) out).code, ((Reply) out).msg, ((Reply) out).data) : reply(0, "ok", out);
        } catch (Fail f) {
            return reply(f.code, f.getMessage(), null);
        }
    }

    private static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> m = m("errorCode", code, "msg", msg);
        if (data != null) m.put("data", data);
        return m;
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body style=\"font-family:sans-serif;margin:24px\"><h2>"
                + esc(title) + "</h2>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                m.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                // a malformed pair is left out
            }
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** The bytes of the multipart part with the given name, or an empty array. */
    private static byte[] part(String type, byte[] body, String name) {
        int at = type.indexOf("boundary=");
        if (at < 0) return new byte[0];
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).contains("name=\"" + name + "\"")) {
                String content = part.substring(head + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                return content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return new byte[0];
    }

    // ---- the two outside hosts ----

    /** The Bluetooth key of a lock the stand-in knows: ret "1" and the key; else ret "0" and no key. */
    Map<String, Object> belKey(String lockSn) {
        synchronized (this) {
            if (lockSn == null || rides.byLock(lockSn.trim()) == null) return m("ret", "0", "data", "");
        }
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest(("tbit-key:" + lockSn.trim()).getBytes(StandardCharsets.UTF_8));
            StringBuilder key = new StringBuilder();
            for (int i = 0; i < 16; i++) key.append(i == 0 ? "" : " ").append(String.format("%02X", h[i]));
            return m("ret", "1", "data", key.toString());
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The ID card's fields, read from the QR code printed on the card (zxing): "id|old id|name|
     * birthday ddMMyyyy|sex|address|issue date". Nothing read gives {}.
     */
    static Map<String, Object> readCard(byte[] img) {
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(img));
            if (image == null) return out;
            int w = image.getWidth(), h = image.getHeight();
            int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
            String[] f = new QRCodeReader().decode(bitmap).getText().split("\\|");
            if (f.length < 6 || !f[3].matches("\\d{8}")) return out;
            out.put("id", f[0]);
            out.put("name", f[2]);
            out.put("birthday", f[3].substring(0, 2) + "/" + f[3].substring(2, 4) + "/" + f[3].substring(4));
            out.put("address", f[5]);
        } catch (IOException | ReaderException | RuntimeException e) {
            // no card code on it: nothing read
        }
        return out;
    }

    // ---- images ----

    /** Keeps an uploaded Base64 image and answers the path it is served at, or "" if there is none. */
    String keepImage(String base64) {
        if (base64.isEmpty()) return "";
        try {
            images.add(java.util.Base64.getMimeDecoder().decode(base64));
            return "/image/" + images.size();
        } catch (IllegalArgumentException e) {
            throw new Fail(1, "The picture could not be read");
        }
    }

    private synchronized byte[] image(String n) {
        try {
            return images.get(Integer.parseInt(n) - 1);
        } catch (RuntimeException e) {
            throw new Fail(404, "No such image");
        }
    }

    private static byte[] solid(Color c) throws IOException {
        BufferedImage img = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, 600, 800);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- small helpers shared by the handlers ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<String, Object>();
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<Object>();
    }

    static String str(Object o) {
        return o == null ? "" : o instanceof Double || o instanceof Long ? Json.write(o) : o.toString();
    }

    static double num(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : o == null ? 0 : Double.parseDouble(o.toString());
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String date(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    /** Whole VND with a dot every three digits, e.g. 100.000. */
    static String vnd(long amount) {
        return String.format(java.util.Locale.ROOT, "%,d", amount).replace(',', '.');
    }

    /** The items of one page (the request's "page", from 1; ten a page). */
    static <T> List<T> page(List<T> all, Req r) {
        int from = Math.max(0, r.i("page", 1) - 1) * 10;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + 10, all.size())));
    }
}
