// Stand-in for the land-records API server, which can't be had here. It answers the POST form
// requests that MainActivity sends, computed from the table DATA_DIR/villages.txt, and serves the
// villages' KML files from DATA_DIR under /kml/.
// Run alone: java stubs/api/landapi/LandRecordApi.java PORT DATA_DIR
package landapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LandRecordApi {
    static final String API_PATH = "/admin-panel/includes/api/api-data.php";
    // Columns of villages.txt
    static final int DISTRICT_ID = 0, DISTRICT = 1, MANDAL_ID = 2, MANDAL = 3, VILLAGE_ID = 4, VILLAGE = 5,
            LAT = 6, LNG = 7, KML = 8;

    private final HttpServer server;
    private final Path dataDir;

    public LandRecordApi(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        LandRecordApi api = new LandRecordApi(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Land-records API stand-in on http://127.0.0.1:" + api.port() + API_PATH);
    }

    private List<String[]> rows() throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(dataDir.resolve("villages.txt"), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                rows.add(line.trim().split("\\|"));
            }
        }
        return rows;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int code = 200;
        byte[] body;
        try {
            if (path.equals(API_PATH) && exchange.getRequestMethod().equals("POST")) {
                String host = exchange.getRequestHeaders().getFirst("Host");
                body = answer(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)), host)
                        .getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/kml/") && isKmlFile(path.substring(5))) {
                body = Files.readAllBytes(dataDir.resolve(path.substring(5)));
            } else {
                code = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
            }
        } catch (IllegalArgumentException e) {
            code = 400;
            body = e.getMessage().getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private boolean isKmlFile(String name) throws IOException {
        for (String[] row : rows()) {
            if (row[KML].equals(name)) {
                return true;
            }
        }
        return false;
    }

    static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private String answer(Map<String, String> form, String host) throws IOException {
        String req = String.valueOf(form.get("req"));
        String districtId = form.get("distict_id"), mandalId = form.get("mandal_id"), villageId = form.get("village_id");
        // The rows that match every id received; a list goes one level below the last id given.
        Map<String, String> list = new LinkedHashMap<>();
        for (String[] row : rows()) {
            boolean inDistrict = row[DISTRICT_ID].equals(districtId);
            boolean inMandal = inDistrict && row[MANDAL_ID].equals(mandalId);
            switch (req) {
                case "get_distict":
                    list.put(row[DISTRICT_ID], row[DISTRICT]);
                    break;
                case "get_mandal":
                    if (inDistrict) list.put(row[MANDAL_ID], row[MANDAL]);
                    break;
                case "get_village":
                    if (inMandal) list.put(row[VILLAGE_ID], row[VILLAGE]);
                    break;
                case "get_kml":
                    if (inMandal && row[VILLAGE_ID].equals(villageId) && !row[KML].equals("-")) {
                        return "{\"status\":\"1\",\"village_file\":" + quote("http://" + host + "/kml/" + row[KML])
                                + ",\"lat\":" + quote(row[LAT]) + ",\"lng\":" + quote(row[LNG]) + "}";
                    }
                    break;
                default:
                    throw new IllegalArgumentException("unknown req " + req);
            }
        }
        switch (req) {
            case "get_distict":
                return json("distict", list, "distict_id", "distict_name");
            case "get_mandal":
                return json("mandal", list, "mandal_id", "mandal");
            case "get_village":
                return json("village", list, "village_id", "village_name");
            default:
                return "{\"status\":\"0\"}";
        }
    }

    private static String json(String name, Map<String, String> list, String idKey, String nameKey) {
        StringBuilder json = new StringBuilder("{\"" + name + "\":[");
        for (Map.Entry<String, String> item : list.entrySet()) {
            json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
                    .append("{\"").append(idKey).append("\":").append(quote(item.getKey()))
                    .append(",\"").append(nameKey).append("\":").append(quote(item.getValue())).append('}');
        }
        return json.append("]}").toString();
    }

    private static String quote(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
