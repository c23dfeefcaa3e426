// Stand-in for the DSP ad server: on 127.0.0.1 it serves adverts from a file and records the event reports.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * GET /api/v2/android/adverts answers from the adverts file, a JSON object that maps each ad_id
 * to its adverts; the first ad_num of them (1 when not asked) are sent, none for an unknown ad_id.
 * "{base}" in the file stands for this server's address. An unreadable file gives HTTP 500.
 * POST /api/v2/android/events records the reported parameters. Any other GET (notice URL pings)
 * is recorded and answered with the file of that name beside the adverts file, else 404.
 * The sign parameter is not checked.
 */
public class DspAdServer {
    public final List<Map<String, String>> adRequests = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> events = new CopyOnWriteArrayList<>();
    public final List<String> pings = new CopyOnWriteArrayList<>();
    private final File advertsFile;
    private final HttpServer server;
    private int trades;

    public DspAdServer(File advertsFile, int port) throws IOException {
        this.advertsFile = advertsFile;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } catch (Exception e) {
                    reply(exchange, 500, e.toString().getBytes("UTF-8"));
                }
            }
        });
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        if (path.equals("/api/v2/android/adverts")) {
            Map<String, String> params = parse(query);
            adRequests.add(params);
            String text = new String(Files.readAllBytes(advertsFile.toPath()), "UTF-8");
            JSONArray all = new JSONObject(text.replace("{base}", getBaseUrl())).optJSONArray(params.get("ad_id"));
            int count = params.containsKey("ad_num") ? Integer.parseInt(params.get("ad_num")) : 1;
            JSONArray adverts = new JSONArray();
            for (int i = 0; all != null && i < all.length() && i < count; i++) {
                adverts.put(all.get(i));
            }
            JSONObject data = new JSONObject().put("trade_id", "trade-" + (++trades)).put("adverts", adverts);
            reply(exchange, 200, new JSONObject().put("code", 0).put("msg", "ok").put("data", data).toString().getBytes("UTF-8"));
        } else if (path.equals("/api/v2/android/events") && "POST".equals(exchange.getRequestMethod())) {
            events.add(parse(new String(exchange.getRequestBody().readAllBytes(), "UTF-8")));
            reply(exchange, 200, "{\"code\":0,\"msg\":\"ok\",\"data\":{}}".getBytes("UTF-8"));
        } else {
            pings.add(path + (query != null ? "?" + query : ""));
            File file = new File(advertsFile.getParentFile(), path);
            if (file.isFile()) {
                reply(exchange, 200, Files.readAllBytes(file.toPath()));
            } else {
                reply(exchange, 404, new byte[0]);
            }
        }
    }

    /** The URL-encoded form or query as a map, in its order; a name without "=" maps to "". */
    static Map<String, String> parse(String query) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                params.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
        if ("HEAD".equals(exchange.getRequestMethod())) {
            // A HEAD reply gives the length of the body it leaves out.
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(code, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
