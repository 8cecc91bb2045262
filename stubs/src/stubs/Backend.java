// Stand-in for the real NFPP back-end, which can't be had. A small HTTP server (JDK com.sun.net.httpserver) that
// answers the app's /api/ calls from the files in the stubs folder (users.txt, seed.sql, weather.json), keeps what
// the app uploads (patches, rows per table, images, crash reports, exported DB) and serves it back.
// Standalone: javac -d out stubs/src/stubs/*.java && java -cp out stubs.Backend [port, default 8080] (from the repo root).
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.*;

public class Backend implements HttpHandler {
    static final String[] IMAGES = {"farmer_picture", "pest_disease_alert_image", "visit_report_img",
            "crop_management_activity_data_image"};
    /** Row keys ReversePatchActivity reads per table: the table name + "_" + each word; "=" marks a bare key. */
    static final Map<String, String> RESTORE = Map.of(
            "crop_management_activity_data", "id farmer_id plot_id crop_management_activity_id choices_id text_area"
                    + " image stage crop_management_practice_id crop_id =batch",
            "date_of_germination", "id plot_id date farmer_id crop_id",
            "fertilizer_data", "id farmer_id plot_id fertilizer_id others quanty unit_id brand date crop_id"
                    + " crop_management_practice_id applied",
            "irrigation_data", "id farmer_id plot_id date crop_id crop_management_practice_id applied",
            "pesticide_data", "id farmer_id plot_id pesticide_id others quanty unit_id brand pest_disease_id"
                    + " pest_disease_others date crop_id crop_management_practice_id applied",
            "pest_disease_alert", "id plot_id date crop_pest_disease_id area_affected observation escalate image"
                    + " farmer_id disease_other crop_id",
            "pest_disease_alert_reply", "id pest_disease_alert_id farmer_id plot_id date details stage",
            "picture", "id table referance_id name stage",
            "plot", "farmer_plot_id farmer_id latitude longitude area stage crop_id name");
    /** Restore keys that the upload names differently (plot rows are joined with their plot_geo row). */
    static final Map<String, String> ALIAS = Map.of("batch", "crop_management_activity_data_batch",
            "pest_disease_alert_disease_other", "pest_disease_alert_crop_pest_disease_other",
            "plot_farmer_plot_id", "plot_id", "plot_latitude", "plot_geo_latitude", "plot_longitude", "plot_geo_longitude");
    static final Pattern IMAGE_PATH = Pattern.compile("/(applications/images/)?(\\w+\\.(jpg|png))");

    record Row(int id, Map<String, String> v) {}

    final HttpServer server;
    final Path images;
    final WeatherStub weather;
    final Map<String, String[]> users = new HashMap<>();          // user name -> password, user id, display name
    final Map<String, String> tokens = new HashMap<>();           // token -> user id
    final List<String> seed = new ArrayList<>();                  // download patches, patch id = index + 1
    final Map<String, String> held = new LinkedHashMap<>();       // token + " " + patch id -> uploaded patch JSON
    final Map<String, Map<String, Row>> tables = new HashMap<>(); // user id + " " + table -> natural key -> row
    final List<String> crashes = new ArrayList<>();
    byte[] db;
    int serial;

    Backend(int port) throws IOException {
        File dir = new File(System.getProperty("nfpp.stubs", "stubs"));
        for (String l : Files.readAllLines(new File(dir, "users.txt").toPath())) {
            String[] f = l.split("\t");
            if (f.length == 4) users.put(f[0], new String[]{f[1], f[2], f[3]});
        }
        for (String l : Files.readAllLines(new File(dir, "seed.sql").toPath()))
            if (!l.isBlank() && !l.strip().startsWith("--")) seed.add(l.strip());
        weather = new WeatherStub(new File(dir, "weather.json"));
        images = Files.createTempDirectory("nfpp-images");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port). */
    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String domain() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        for (File f : Objects.requireNonNull(images.toFile().listFiles())) f.delete();
        images.toFile().delete();
    }

    public static void main(String[] a) {
        System.out.println("NFPP back-end stand-in at " + start(a.length > 0 ? Integer.parseInt(a[0]) : 8080).domain());
    }

    public synchronized void addPatch(String sql) { seed.add(sql); }

    public synchronized int patchCount() { return seed.size(); }

    /** Raw uploaded patch texts of the user, in arrival order. */
    public synchronized List<String> patches(String userId) {
        List<String> out = new ArrayList<>();
        held.forEach((k, v) -> { if (userId.equals(tokens.get(k.split(" ")[0]))) out.add(v); });
        return out;
    }

    /** Uploaded rows of one table for the user (image fields hold the saved file names). */
    public synchronized List<Map<String, String>> rows(String userId, String table) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Row r : tables.getOrDefault(userId + " " + table, Map.of()).values()) out.add(r.v);
        return out;
    }

    public synchronized byte[] uploadedDb() { return db; }

    public synchronized List<String> crashReports() { return new ArrayList<>(crashes); }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "application/json";
        Matcher img = IMAGE_PATH.matcher(path);
        byte[] out;
        int code = 200;
        if (path.startsWith("/api")) { // HomeScreen.getPatch re-decodes its answer as if it was read as ISO-8859-1
            out = json(api(ex)).getBytes(UTF_8);
            type = "application/json; charset=" + (String.valueOf(ex.getRequestURI().getQuery()).startsWith("type=get_patch&") ? "ISO-8859-1" : "UTF-8");
        }
        else if (path.startsWith("/data/2.5/forecast"))
            out = json(weather.forecast(path.endsWith("/daily"), params(ex))).getBytes(US_ASCII);
        else if (img.matches() && Files.isRegularFile(images.resolve(img.group(2)))) {
            out = Files.readAllBytes(images.resolve(img.group(2)));
            type = img.group(3).equals("png") ? "image/png" : "image/jpeg";
        } else {
            out = "Not found".getBytes(US_ASCII);
            type = "text/plain";
            code = 404;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    Object api(HttpExchange ex) {
        try {
            Map<String, String> p = params(ex);
            String type = p.getOrDefault("type", ""), token = p.getOrDefault("token", ""), user = tokens.get(token);
            String table = p.getOrDefault("table_name", "");
            if (type.equals("login")) {
                String[] u = users.get(p.getOrDefault("username", ""));
                if (u == null || !u[0].equals(p.get("password"))) return fail("Invalid username or password");
                byte[] t = new byte[16];
                new SecureRandom().nextBytes(t);
                tokens.put(token = HexFormat.of().formatHex(t), u[1]);
                return ok("token", token, "user_id", u[1], "user_name", u[2]);
            }
            if (user == null) return fail("Invalid Token");
            switch (type) {
                case "get_patch_count": case "get_patch_multiple": {
                    int from = Integer.parseInt(p.get("patch_id"));
                    int cnt = Integer.parseInt(p.getOrDefault("patch_cnt", "" + seed.size()));
                    List<Object> ids = new ArrayList<>(), content = new ArrayList<>();
                    for (int i = from + 1; i <= seed.size() && ids.size() < cnt; i++) {
                        ids.add(i);
                        content.add(Map.of("patch", seed.get(i - 1)));
                    }
                    return type.equals("get_patch_count") ? ok("patch_id", ids) : ok("content", content);
                }
                case "get_patch": {
                    int n = Integer.parseInt(p.get("patch_id"));
                    return n >= 1 && n <= seed.size() ? ok("patch", seed.get(n - 1)) : fail("No such patch");
                }
                case "check_patch":
                    return held.containsKey(token + " " + Integer.parseInt(p.get("patch_id"))) ? ok() : fail("Patch not found");
                case "send_patch": {
                    String data = p.getOrDefault("data_update", ""), key = token + " " + Integer.parseInt(p.get("patch_id"));
                    if (data.isBlank()) return fail("Nothing to store");
                    if (!held.containsKey(key)) store(user, token, data);
                    held.putIfAbsent(key, data);
                    return ok();
                }
                case "crash_report":
                    crashes.add(p.getOrDefault("report", ""));
                    return ok();
                case "post_db":
                    if (p.containsKey("file")) db = p.get("file").getBytes(ISO_8859_1);
                    return ok();
                case "check_reverse_patch":
                    return tables.keySet().stream().anyMatch(k -> k.startsWith(user + " ")) ? ok() : fail("Nothing to restore");
                case "get_reverse_patch_count": case "get_reverse_patch_data": {
                    if (!RESTORE.containsKey(table)) return fail("Incorrect Data");
                    String id = p.getOrDefault("id", ""), crop = p.getOrDefault("crop_id", "");
                    int from = id.isEmpty() ? 0 : Integer.parseInt(id), limit = Integer.parseInt(p.getOrDefault("limit", "20"));
                    List<Object> ids = new ArrayList<>(), data = new ArrayList<>();
                    for (Row r : tables.getOrDefault(user + " " + table, Map.of()).values()) {
                        if (!crop.equals(r.v.getOrDefault(table + "_crop_id", crop))) continue;
                        ids.add(r.id);
                        if (r.id >= from && data.size() < limit) data.add(restoreRow(user, table, r));
                    }
                    return type.endsWith("count") ? ok("id", ids) : ok("data", data);
                }
                default:
                    return fail("Unknown type");
            }
        } catch (Exception e) {
            return fail("Incorrect Data");
        }
    }

    /**
     * Keeps the rows of an uploaded patch per (user, table), upserted by natural key; Base64 images become files.
     * A farmer photo's file name also becomes a download patch, so a fresh install gets it and Restore fetches it.
     */
    void store(String user, String token, String data) throws Exception {
        for (Object entry : (List<?>) ((Map<?, ?>) parse(data)).get("patch")) {
            String table = (String) ((Map<?, ?>) entry).get("table");
            for (Object o : (List<?>) ((Map<?, ?>) entry).get("data")) {
                Map<String, String> r = new LinkedHashMap<>();
                ((Map<?, ?>) o).forEach((k, v) -> r.put((String) k, v == null ? "" : v.toString()));
                for (String f : IMAGES) if (r.containsKey(f)) r.put(f, saveImage(r.get(f)));
                String key = switch (table) {
                    case "plot" -> r.get("plot_id");
                    case "plot_geo", "perimeter_mapping" -> r.get(table + "_plot_id");
                    case "farmer" -> r.get("farmer_id");
                    case "date_of_germination", "crop_loss" ->
                            r.get(table + "_farmer_id") + " " + r.get(table + "_plot_id") + " " + r.get(table + "_crop_id");
                    default -> token + " " + r.getOrDefault("id", r.get(table + "_id"));
                };
                Map<String, Row> rows = tables.computeIfAbsent(user + " " + table, k -> new LinkedHashMap<>());
                Row old = rows.get(key);
                rows.put(key, new Row(old == null ? ++serial : old.id, r));
                if (table.equals("farmer") && r.get("farmer_picture").matches("\\w+\\.(jpg|png)"))
                    seed.add("UPDATE farmer SET farmer_picture = '" + r.get("farmer_picture") + "' WHERE farmer_id = " + Long.parseLong(key));
            }
        }
    }

    /** Saves a Base64 JPEG/PNG under a name made from its content and returns the name; other values stay as they are. */
    String saveImage(String v) throws Exception {
        byte[] b;
        try {
            b = Base64.getDecoder().decode(v.replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            return v;
        }
        boolean jpg = b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8;
        if (!jpg && !(b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G')) return v;
        String name = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(b)) + (jpg ? ".jpg" : ".png");
        Files.write(images.resolve(name), b);
        return name;
    }

    /** The row under the keys Restore reads; its id is the server's own, as device ids repeat across installs. */
    Map<String, String> restoreRow(String user, String table, Row r) {
        Map<String, String> v = r.v, src = new HashMap<>(v), out = new LinkedHashMap<>();
        if (table.equals("plot")) Optional.ofNullable(tables.getOrDefault(user + " plot_geo", new HashMap<>()).get(v.get("plot_id")))
                .ifPresent(g -> src.putAll(g.v));
        for (String k : RESTORE.get(table).split(" ")) {
            k = k.startsWith("=") ? k.substring(1) : table + "_" + k;
            out.put(k, k.equals(table + "_id") ? "" + r.id : src.getOrDefault(ALIAS.getOrDefault(k, k), ""));
        }
        return out;
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", true);
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> fail(String msg) {
        Map<String, Object> m = ok("msg", msg);
        m.put("status", false);
        return m;
    }

    /** Query string plus url-encoded or multipart body; multipart values (files too) are kept as ISO-8859-1 text. */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("multipart/")) {
            String boundary = "--" + ct.replaceAll(".*boundary=\"?([^\";]+).*", "$1");
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
                Matcher m = Pattern.compile("(?s)name=\"([^\"]*)\".*?\r\n\r\n(.*)\r\n\\z").matcher(part);
                if (m.find()) p.put(m.group(1), m.group(2));
            }
        } else form(new String(body, UTF_8), p);
        return p;
    }

    static void form(String s, Map<String, String> p) {
        if (s != null) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    /** JSON text of maps, collections, strings, numbers and booleans; quotes, backslashes and control characters are escaped. */
    static String json(Object o) {
        StringBuilder b = new StringBuilder();
        write(b, o);
        return b.toString();
    }

    static void write(StringBuilder b, Object o) {
        if (o instanceof Map<?, ?> m) {
            b.append('{');
            for (Map.Entry<?, ?> e : m.entrySet()) {
                if (b.charAt(b.length() - 1) != '{') b.append(',');
                write(b, String.valueOf(e.getKey()));
                b.append(':');
                write(b, e.getValue());
            }
            b.append('}');
        } else if (o instanceof Collection<?> c) {
            b.append('[');
            for (Object x : c) {
                if (b.charAt(b.length() - 1) != '[') b.append(',');
                write(b, x);
            }
            b.append(']');
        } else if (o instanceof String s) {
            b.append('"');
            for (char c : s.toCharArray())
                b.append(c == '"' || c == '\\' ? "\\" + c : c < 32 ? String.format("\\u%04x", (int) c) : "" + c);
            b.append('"');
        } else b.append(o);
    }

    /** Reads JSON text: objects become LinkedHashMaps, arrays Lists, numbers BigDecimals. */
    static Object parse(String s) { return new Reader(s).value(); }

    static final class Reader {
        final String s;
        int i;

        Reader(String s) { this.s = s; }

        char next() {
            while (Character.isWhitespace(s.charAt(i))) i++;
            return s.charAt(i);
        }

        boolean more(char end) {
            char c = next();
            i++;
            if (c != ',' && c != end) throw new IllegalArgumentException("JSON: unexpected " + c + " at " + i);
            return c == ',';
        }

        Object value() {
            char c = next();
            if (c == '{' || c == '[') {
                Map<String, Object> m = new LinkedHashMap<>();
                List<Object> l = new ArrayList<>();
                char end = c == '{' ? '}' : ']';
                i++;
                if (next() == end) i++;
                else do {
                    if (c == '[') l.add(value());
                    else {
                        String k = (String) value();
                        if (next() != ':') throw new IllegalArgumentException("JSON: ':' expected at " + i);
                        i++;
                        m.put(k, value());
                    }
                } while (more(end));
                return c == '{' ? m : l;
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                for (i++; (c = s.charAt(i++)) != '"'; b.append(c))
                    if (c == '\\') {
                        c = s.charAt(i++);
                        if (c == 'u') {
                            c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
                            i += 4;
                        } else if ("bfnrt".indexOf(c) >= 0) c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c));
                    }
                return b.toString();
            }
            int j = i;
            while (i < s.length() && ",:]} \t\r\n".indexOf(s.charAt(i)) < 0) i++;
            String w = s.substring(j, i);
            return w.equals("true") ? Boolean.TRUE : w.equals("false") ? Boolean.FALSE : w.equals("null") ? null : new BigDecimal(w);
        }
    }
}
