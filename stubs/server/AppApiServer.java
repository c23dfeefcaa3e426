// Stand-in for the app's API server: answers the app's calls on 127.0.0.1 from a data file it is given, keeping what is posted in memory.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data file: {"videos": [video], "ad_config": {place: [ad]}}, a video holding its vod_play_list,
 * recommend_ids, special_list, discuss_list and comment_list (each comment with its children).
 * Replies are {"code": 0 or 1, "msg", "result"}.
 */
public class AppApiServer {
    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, List<Map<String, String>>> posts = new HashMap<>();
    private int nextId = 1000;

    public AppApiServer(String dataFile, int port) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/", this::handle);
        http.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The forms posted to a path, such as "api/feedback/add", oldest first. */
    public synchronized List<Map<String, String>> posted(String path) {
        return posts.getOrDefault(path, new ArrayList<>());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> form = DspAdServer.parse(exchange.getRequestURI().getRawQuery());
        form.putAll(DspAdServer.parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        if ("POST".equals(exchange.getRequestMethod())) {
            posts.computeIfAbsent(path, k -> new ArrayList<>()).add(form);
        }
        JsonObject body = new JsonObject();
        try {
            body.addProperty("msg", "成功");
            body.add("result", answer(path, form, body));
            body.addProperty("code", 0);
        } catch (IllegalArgumentException e) {
            body.addProperty("code", 1);
            body.addProperty("msg", e.getMessage());
        }
        byte[] out = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private JsonElement answer(String path, Map<String, String> form, JsonObject body) {
        switch (path) {
            case "api/vod/detail": {
                JsonObject detail = video(form.get("id")).deepCopy();
                JsonArray recommends = new JsonArray();
                for (JsonElement id : detail.getAsJsonArray("recommend_ids")) {
                    recommends.add(video(id.getAsString()));
                }
                detail.add("recommend_list", recommends);
                return detail;
            }
            case "api/comment/add": {
                JsonObject video = video(form.get("vod_id"));
                if (form.getOrDefault("content", "").trim().isEmpty()) {
                    throw new IllegalArgumentException("评论内容不能为空");
                }
                int pid = Integer.parseInt(form.get("pid"));
                JsonObject entry = new JsonObject();
                entry.addProperty("id", nextId++);
                if (pid == 0) {
                    entry.addProperty("user_id", Integer.parseInt(form.get("user_id")));
                    entry.addProperty("user_name", form.get("user_name"));
                    entry.addProperty("content", form.get("content"));
                    entry.add("children", new JsonArray());
                    JsonArray comments = new JsonArray();
                    comments.add(entry);
                    comments.addAll(video.getAsJsonArray("comment_list"));
                    video.add("comment_list", comments);
                    body.addProperty("msg", "评论成功");
                } else {
                    entry.addProperty("fromUserId", Integer.parseInt(form.get("user_id")));
                    entry.addProperty("fromUserName", form.get("user_name"));
                    entry.addProperty("toUserId", Integer.parseInt(form.get("to_user_id")));
                    entry.addProperty("toUserName", form.get("to_user_name"));
                    entry.addProperty("words", form.get("content"));
                    find(video.getAsJsonArray("comment_list"), pid, "评论不存在").getAsJsonArray("children").add(entry);
                    body.addProperty("msg", "回复成功");
                }
                return entry;
            }
            case "api/discuss/delete": {
                JsonArray discusses = video(form.get("vod_id")).getAsJsonArray("discuss_list");
                discusses.remove(find(discusses, Integer.parseInt(form.get("id")), "讨论不存在"));
                body.addProperty("msg", "删除成功");
                return null;
            }
            case "api/ad/config":
                return data.get("ad_config");
            case "api/ad/report":
                return null;
            case "api/feedback/add":
                body.addProperty("msg", "感谢您的反馈");
                return null;
            default:
                throw new IllegalArgumentException("未知接口 " + path);
        }
    }

    private JsonObject video(String id) {
        return find(data.getAsJsonArray("videos"), id == null ? -1 : Integer.parseInt(id), "视频不存在");
    }

    private static JsonObject find(JsonArray array, int id, String missing) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException(missing);
    }
}
