// Stand-in for the app's REST server (RestApi.BASE_URL), whose fixed IP cannot be reached here.
// It answers RestApi's endpoints from stubs/server/data (data.json, pages/, images/) by
// language_code, category_id, popular flag, recipe id and posted recipeIds, on 127.0.0.1 only.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RestStubServer {

    private static final String API = "/api/v1/";
    private static final List<String> PAGE_LINKS =
            Arrays.asList("theory", "how-to-start", "accessories", "faqs", "guidelines", "disclaimer");

    private final HttpServer server;
    private final ExecutorService executor;
    private final File dataDir;
    private final JsonObject data;

    private RestStubServer(HttpServer server, ExecutorService executor, File dataDir, JsonObject data) {
        this.server = server;
        this.executor = executor;
        this.dataDir = dataDir;
        this.data = data;
    }

    public static RestStubServer start(int port) throws IOException {
        return start(port, new File("stubs/server/data"));
    }

    public static RestStubServer start(int port, File dataDir) throws IOException {
        JsonObject data;
        try (Reader reader = new InputStreamReader(
                Files.newInputStream(new File(dataDir, "data.json").toPath()), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "rest-stub-server");
            thread.setDaemon(true);
            return thread;
        });
        RestStubServer stub = new RestStubServer(server, executor, dataDir, data);
        server.createContext("/", stub::handle);
        server.setExecutor(executor);
        // The dispatcher thread takes its daemon state from the thread that starts it.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return stub;
    }

    public static void main(String[] args) throws Exception {
        RestStubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(stub.baseUrl());
        Thread.currentThread().join();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + API;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String lang = query.get("language_code");
            String method = exchange.getRequestMethod();
            if (method.equals("GET") && path.matches("/images/[A-Za-z0-9_-]+\\.png")) {
                sendFile(exchange, new File(dataDir, path.substring(1)), "image/png");
            } else if (method.equals("GET") && path.equals("/community")) {
                sendPage(exchange, lang, "community");
            } else if (path.startsWith(API)) {
                handleApi(exchange, method + " " + path.substring(API.length()), query, lang);
            } else {
                sendNotFound(exchange);
            }
        } finally {
            exchange.close();
        }
    }

    private void handleApi(HttpExchange exchange, String route, Map<String, String> query, String lang)
            throws IOException {
        if (route.equals("GET languages")) {
            JsonArray languages = data.getAsJsonArray("languages");
            sendJson(exchange, answer(true, languages.size() + " languages", languages));
            return;
        }
        if (route.startsWith("GET pages/")) {
            String link = route.substring("GET pages/".length());
            if (PAGE_LINKS.contains(link)) {
                sendPage(exchange, lang, link);
            } else {
                sendNotFound(exchange);
            }
            return;
        }
        boolean known = route.equals("GET categories") || route.equals("GET recipes")
                || route.equals("GET recipes/popular") || route.equals("GET community-support-link")
                || route.equals("POST recipes/favorite") || route.matches("GET recipe/[^/]+");
        if (!known) {
            sendNotFound(exchange);
        } else if (!hasLanguage(lang)) {
            sendJson(exchange, answer(false, "No data for language_code '"
                    + (lang == null ? "" : lang) + "'", null));
        } else if (route.equals("GET categories")) {
            JsonArray list = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("categories")) {
                list.add(categoryJson(element.getAsJsonObject(), lang));
            }
            sendJson(exchange, answer(true, list.size() + " categories", list));
        } else if (route.equals("GET recipes")) {
            String categoryId = query.get("category_id");
            if (findById("categories", categoryId) == null) {
                sendJson(exchange, answer(false, "Category not found", null));
                return;
            }
            sendJson(exchange, recipeList("category_id", categoryId, lang));
        } else if (route.equals("GET recipes/popular")) {
            sendJson(exchange, recipeList("is_popular", "1", lang));
        } else if (route.equals("GET community-support-link")) {
            JsonObject link = new JsonObject();
            link.addProperty("link", rootUrl() + "community?language_code=" + lang);
            sendJson(exchange, answer(true, "Community support link", link));
        } else if (route.startsWith("GET recipe/")) {
            JsonObject recipe = findById("recipes", route.substring("GET recipe/".length()));
            if (recipe == null) {
                sendJson(exchange, answer(false, "Recipe not found", null));
            } else {
                sendJson(exchange, answer(true, "Recipe found", recipeJson(recipe, lang)));
            }
        } else {
            sendJson(exchange, favourites(exchange, lang));
        }
    }

    private JsonObject favourites(HttpExchange exchange, String lang) throws IOException {
        JsonArray ids;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            ids = JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("recipeIds");
        } catch (JsonParseException | IllegalStateException | ClassCastException e) {
            ids = null;
        }
        if (ids == null) {
            return answer(false, "The body must be a JSON object like {\"recipeIds\":[\"1\",\"2\"]}", null);
        }
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject recipe = id.isJsonPrimitive() ? findById("recipes", id.getAsString()) : null;
            if (recipe != null) {
                list.add(recipeJson(recipe, lang));
            }
        }
        return answer(true, list.size() + " favourite recipes", list);
    }

    private JsonObject recipeList(String field, String value, String lang) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("recipes")) {
            JsonObject recipe = element.getAsJsonObject();
            if (recipe.get(field).getAsString().equals(value)) {
                list.add(recipeJson(recipe, lang));
            }
        }
        return answer(true, list.size() + " recipes", list);
    }

    private JsonObject categoryJson(JsonObject category, String lang) {
        JsonObject json = new JsonObject();
        json.add("id", category.get("id"));
        json.add("title", category.getAsJsonObject("title").get(lang));
        json.addProperty("image_path", imageUrl(category));
        json.add("is_free", category.get("is_free"));
        return json;
    }

    private JsonObject recipeJson(JsonObject recipe, String lang) {
        JsonObject text = recipe.getAsJsonObject("text").getAsJsonObject(lang);
        JsonObject json = new JsonObject();
        json.add("id", recipe.get("id"));
        json.add("title", text.get("title"));
        json.add("summery", text.get("summery"));
        for (String field : new String[] {"servings", "time", "is_popular", "is_easy", "is_veg"}) {
            json.add(field, recipe.get(field));
        }
        json.addProperty("image_path", imageUrl(recipe));
        json.add("ingredients", wrapEach(text.getAsJsonArray("ingredients"), "name"));
        json.add("directions", wrapEach(text.getAsJsonArray("directions"), "description"));
        return json;
    }

    private static JsonArray wrapEach(JsonArray values, String key) {
        JsonArray list = new JsonArray();
        for (JsonElement value : values) {
            JsonObject item = new JsonObject();
            item.add(key, value);
            list.add(item);
        }
        return list;
    }

    private JsonObject findById(String listName, String id) {
        for (JsonElement element : data.getAsJsonArray(listName)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean hasLanguage(String lang) {
        for (JsonElement element : data.getAsJsonArray("languages")) {
            if (element.getAsJsonObject().get("code").getAsString().equals(lang)) {
                return true;
            }
        }
        return false;
    }

    private String rootUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    private String imageUrl(JsonObject item) {
        return rootUrl() + "images/" + item.get("image").getAsString() + ".png";
    }

    private static JsonObject answer(boolean flag, String message, JsonElement payload) {
        JsonObject json = new JsonObject();
        json.addProperty("flag", flag);
        json.addProperty("message", message);
        if (payload != null) {
            json.add("data", payload);
        }
        return json;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private void sendPage(HttpExchange exchange, String lang, String name) throws IOException {
        if (hasLanguage(lang)) {
            sendFile(exchange, new File(dataDir, "pages/" + lang + "/" + name + ".html"), "text/html; charset=utf-8");
        } else {
            sendNotFound(exchange);
        }
    }

    private static void sendFile(HttpExchange exchange, File file, String contentType) throws IOException {
        if (file.isFile()) {
            send(exchange, 200, contentType, Files.readAllBytes(file.toPath()));
        } else {
            sendNotFound(exchange);
        }
    }

    private static void sendJson(HttpExchange exchange, JsonObject json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void sendNotFound(HttpExchange exchange) throws IOException {
        send(exchange, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
