package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server (not the real one): serves the app's JSON API from the data files
 * in stubs/server/data and keeps what is posted in memory, so that later reads show it.
 */
public class StubServer {
    private static final int PAGE_SIZE = 10;
    private final Path data;
    private final Map<String, JsonArray> comments = new HashMap<>();
    private final List<String> stats = new ArrayList<>();
    private final Map<String, Integer> praises = new HashMap<>();
    private final HttpServer server;

    public StubServer(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089, Paths.get("stubs/server/data")).start();
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            query.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("/img/")) {
                body = Files.readAllBytes(data.resolve("img").resolve(Paths.get(path).getFileName()));
                type = "image/png";
            } else {
                JsonElement answer = answer(path, query);
                if (answer == null) {
                    reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (IOException | RuntimeException e) {
            reply(exchange, 404, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        reply(exchange, 200, type, body);
    }

    private JsonElement answer(String path, Map<String, String> query) throws IOException {
        switch (path) {
            case "/api/getPapers": {
                JsonArray papers = new JsonArray();
                for (JsonElement element : read("papers.json").getAsJsonArray("papers")) {
                    JsonObject paper = element.getAsJsonObject().deepCopy();
                    JsonArray dates = (JsonArray) paper.remove("dates");
                    paper.add("lastDate", dates.get(0));
                    papers.add(paper);
                }
                return object("papers", papers);
            }
            case "/api/getPaperDates": {
                for (JsonElement paper : read("papers.json").getAsJsonArray("papers")) {
                    JsonObject item = paper.getAsJsonObject();
                    if (item.get("id").getAsString().equals(query.get("id")) && item.get("code").getAsString().equals(query.get("code"))) {
                        return object("dates", item.get("dates"));
                    }
                }
                return null;
            }
            case "/api/getArticle": {
                JsonObject article = read("articles.json").getAsJsonObject(query.get("id"));
                if (article == null) return null;
                synchronized (this) {
                    article.addProperty("praiseCount", praises.getOrDefault(query.get("id"), article.get("praiseCount").getAsInt()));
                    article.addProperty("commentCount", comments(query.get("id")).size());
                }
                return object("data", article);
            }
            case "/api/praise": {
                JsonObject article = read("articles.json").getAsJsonObject(query.get("id"));
                if (article == null) return null;
                synchronized (this) {
                    int count = praises.getOrDefault(query.get("id"), article.get("praiseCount").getAsInt());
                    count = "1".equals(query.get("cancel")) ? Math.max(0, count - 1) : count + 1;
                    praises.put(query.get("id"), count);
                    return object("count", new JsonPrimitive(count));
                }
            }
            case "/api/getLiveList": {
                JsonObject live = read("lives.json").getAsJsonObject(query.get("id"));
                if (live == null) return null;
                JsonObject main = new JsonObject();
                main.add("topImg169", live.get("topImg169"));
                main.add("topImg916", live.get("topImg916"));
                main.add("liveStream", live.getAsJsonArray("lines").get(0));
                JsonArray reports = live.getAsJsonArray("reports");
                JsonArray page = new JsonArray();
                int first = Integer.parseInt(query.getOrDefault("page", "0")) * PAGE_SIZE;
                for (int i = first; i < Math.min(first + PAGE_SIZE, reports.size()); i++) {
                    page.add(reports.get(i));
                }
                JsonObject answer = object("main", main);
                answer.add("list", page);
                return answer;
            }
            case "/api/getLiveExtParams": {
                JsonObject live = read("lives.json").getAsJsonObject(query.get("id"));
                if (live == null) return null;
                JsonObject answer = object("liveTitle", live.get("liveTitle"));
                answer.add("liveStream", live.getAsJsonArray("lines").get(0));
                answer.add("liveStreamArray", live.get("lines"));
                return answer;
            }
            case "/api/getSpecial":
                return read("specials.json").get(query.get("id"));
            case "/api/getComments": {
                JsonArray list = comments(query.get("id")).deepCopy();
                if ("1".equals(query.get("sort"))) {
                    JsonArray newestFirst = new JsonArray();
                    for (int i = list.size() - 1; i >= 0; i--) newestFirst.add(list.get(i));
                    list = newestFirst;
                }
                return object("list", list);
            }
            case "/api/submitComment": {
                JsonObject comment = new JsonObject();
                comment.addProperty("userName", query.getOrDefault("userName", "游客"));
                comment.addProperty("content", query.get("content"));
                synchronized (this) {
                    comments(query.get("newsid")).add(comment);
                }
                return comment;
            }
            case "/api/stats": {
                synchronized (this) {
                    stats.add(query.get("event") + " " + query.get("data"));
                    return object("count", new JsonPrimitive(stats.size()));
                }
            }
            default:
                return null;
        }
    }

    /** The article's comments: those in comments.json, then those posted since the start. */
    private synchronized JsonArray comments(String newsId) throws IOException {
        if (!comments.containsKey(newsId)) {
            JsonArray stored = read("comments.json").getAsJsonArray(newsId);
            comments.put(newsId, stored == null ? new JsonArray() : stored);
        }
        return comments.get(newsId);
    }

    private JsonObject read(String name) throws IOException {
        return JsonParser.parseString(Files.readString(data.resolve(name))).getAsJsonObject();
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> fields = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
