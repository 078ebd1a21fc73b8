/*
 * Stand-in for the app's web server (the PHP addresses of StList, StRead, StUp, StInsert,
 * StructActivity and ShowStructActivity), which can't be had here. It answers on loopback from
 * directory.tsv, kept in memory: updates and inserts last as long as the server runs.
 * Start: java stubs/StubServer.java [port] [data file]; then run the app with
 * -Dairsoft.server=http://127.0.0.1:<port>.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    static final String[] ENTRY = {"IDF", "Nom", "Forme", "Description", "Departement", "Ville", "Pays"};
    static final String[] STRUCT = {"IDS", "ISO", "Kind", "Le_nom", "Ville", "Description"};

    final List<Map<String, String>> entries = new ArrayList<>();
    final List<Map<String, String>> structs = new ArrayList<>();
    final HttpServer server;

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/directory.tsv");
        System.out.println("airsoft.server=" + s.url());
    }

    /** Starts on loopback; port 0 takes a free one. */
    public static StubServer start(int port, String dataFile) throws IOException {
        return new StubServer(port, dataFile);
    }

    StubServer(int port, String dataFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (f[0].equals("entry")) entries.add(record(ENTRY, f));
            else if (f[0].equals("struct")) structs.add(record(STRUCT, f));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    static Map<String, String> record(String[] names, String[] f) {
        Map<String, String> r = new LinkedHashMap<>();
        for (int i = 0; i < names.length; i++) r.put(names[i], i + 1 < f.length ? f[i + 1] : "");
        return r;
    }

    synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
        String path = ex.getRequestURI().getPath();
        List<Map<String, String>> rows = new ArrayList<>();
        String reply = null;
        switch (path) {
            case "/StList1.php":
                String letter = p.getOrDefault("letter", "").toLowerCase();
                for (Map<String, String> e : entries) if (e.get("Nom").toLowerCase().contains(letter)) rows.add(e);
                break;
            case "/StRead1.php":
                for (Map<String, String> e : entries) if (e.get("IDF").equals(p.get("id"))) rows.add(e);
                break;
            case "/StUp1.php":
                for (Map<String, String> e : entries) {
                    if (e.get("Nom").equals(p.get("oldname"))) {
                        e.put("Nom", p.getOrDefault("Nom", ""));
                        e.put("Forme", p.getOrDefault("Forme", ""));
                        rows.add(e);
                    }
                }
                break;
            case "/StInsert1.php":
                int id = 0;
                for (Map<String, String> e : entries) id = Math.max(id, Integer.parseInt(e.get("IDF")));
                String[] f = new String[ENTRY.length + 1];
                f[1] = String.valueOf(id + 1);
                for (int i = 1; i < ENTRY.length; i++) f[i + 1] = p.getOrDefault(ENTRY[i], "");
                Map<String, String> added = record(ENTRY, f);
                entries.add(added);
                rows.add(added);
                break;
            case "/test3.php":
            case "/test.php":
                String kind = path.equals("/test3.php") ? "0" : "1";
                for (Map<String, String> s : structs)
                    if (s.get("ISO").equals(p.get("ISO")) && s.get("Kind").equals(kind)) rows.add(s);
                // Like the real server, a country without structures gets a null row.
                if (rows.isEmpty()) reply = "[null]";
                break;
            case "/showstruct.php":
                for (Map<String, String> s : structs) if (s.get("IDS").equals(p.get("IDS"))) rows.add(s);
                break;
            default:
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
        }
        byte[] body = (reply != null ? reply : json(rows)).getBytes(StandardCharsets.US_ASCII);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> form(String body) {
        Map<String, String> p = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.ISO_8859_1),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.ISO_8859_1));
        }
        return p;
    }

    /** A JSON array of objects; IDF and IDS are numbers, the rest strings, all in ASCII. */
    static String json(List<Map<String, String>> rows) {
        StringBuilder sb = new StringBuilder("[");
        for (Map<String, String> r : rows) {
            sb.append(sb.length() > 1 ? ",{" : "{");
            boolean first = true;
            for (Map.Entry<String, String> e : r.entrySet()) {
                sb.append(first ? "\"" : ",\"").append(e.getKey()).append("\":");
                first = false;
                if (e.getKey().startsWith("ID")) {
                    sb.append(e.getValue());
                    continue;
                }
                sb.append('"');
                for (char c : e.getValue().toCharArray()) {
                    if (c == '"' || c == '\\') sb.append('\\').append(c);
                    else if (c < 0x20 || c > 0x7e) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
                }
                sb.append('"');
            }
            sb.append('}');
        }
        return sb.append(']').toString();
    }
}
