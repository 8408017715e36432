/*
 * Stand-in for the tool's API server, which can't be had here. A plain HTTP server on loopback that
 * answers the methods that the app's requests name, from an in-memory store seeded by a JSON data
 * file (its path: system property "stub.data", default stubs/data.json). Every reply is computed
 * from what the request sent. Started by the tests, at the address of the app's api_server_url.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class StubApiServer {
    private final HttpServer server;
    private final JsonObject seed;
    private final JsonArray shares;
    private final Map<String, JsonObject> usersByDevice = new HashMap<>();
    private final Set<String> tokens = new HashSet<>();
    private final Set<String> cancelledTips = new HashSet<>();

    private StubApiServer(URI uri) throws IOException {
        try (FileReader reader = new FileReader(System.getProperty("stub.data", "stubs/data.json"))) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        shares = seed.getAsJsonArray("shares");
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext(uri.getPath(), this::handle);
    }

    /** Starts a server at the given address, for example http://127.0.0.1:18647/api. */
    public static StubApiServer start(String url) throws IOException {
        StubApiServer stub = new StubApiServer(URI.create(url));
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseReader(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject reply = new JsonObject();
        try {
            reply.add("data", answer(request.get("method").getAsString(), request.getAsJsonObject("params"),
                    text(request, "token")));
            reply.addProperty("code", 200);
            reply.addProperty("msg", "ok");
        } catch (IllegalArgumentException e) {
            reply.addProperty("code", 400);
            reply.addProperty("msg", e.getMessage());
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement answer(String method, JsonObject p, String token) {
        switch (method) {
            case "v3.user.getUserIdByDid":
                return usersByDevice.computeIfAbsent(required(p, "deviceId"), device -> {
                    JsonObject user = new JsonObject();
                    user.addProperty("userId", "u" + (usersByDevice.size() + 1));
                    user.addProperty("token", UUID.randomUUID().toString());
                    tokens.add(user.get("token").getAsString());
                    return user;
                });
            case "v4.archiveShare.addArchiveShareFromTool": {
                checkToken(token);
                JsonObject share = p.deepCopy();
                share.addProperty("id", String.valueOf(shares.size() + 1));
                share.addProperty("status", "published");
                share.addProperty("downloads", 0);
                shares.add(share);
                return share.get("id");
            }
            case "v4.archiveShare.detail4commonTool":
                return one(where(shares, "id", required(p, "id")));
            case "v4.archiveShare.select4commonTool":
                return select(p);
            case "v4.archiveShare.downloadShare": {
                checkToken(token);
                JsonObject share = one(where(shares, "id", required(p, "id")));
                share.addProperty("downloads", share.get("downloads").getAsInt() + 1);
                return new JsonPrimitive("/archives/" + share.get("id").getAsString() + ".zip");
            }
            case "v3.evteLioArchiveCategory.queryByToolId":
                return page(where(seed.getAsJsonArray("categories"), "toolId", text(p, "toolId")), p);
            case "v3.toolSearchWord.queryAll":
                return where(seed.getAsJsonArray("searchWords"), "toolId", text(p, "toolId"));
            case "v3.clientversion.checkUpdates":
                return seed.get("clientVersion");
            case "v3.app.checkUpdates":
                return updates(p.getAsJsonArray("packages"));
            case "v3.toolWarehousePackageR.list":
                return page(where(seed.getAsJsonArray("warehouse"), "toolId", text(p, "toolId")), p);
            case "v3.toolDefaultConfig.getSupportPackage": {
                JsonArray names = new JsonArray();
                for (JsonElement e : where(seed.getAsJsonArray("supportPackages"), "toolId", text(p, "toolId"))) {
                    names.add(e.getAsJsonObject().get("packageName"));
                }
                return names;
            }
            case "v3.tool.PackageConfig.queryByPackageName4commonTool":
                return one(where(where(seed.getAsJsonArray("packageConfigs"), "commonToolId", text(p, "commonToolId")),
                        "packageName", required(p, "packageName")));
            case "v3.toolDefaultConfig.queryById":
                return one(where(seed.getAsJsonArray("defaultConfigs"), "id", required(p, "id")));
            case "v3.toolUserOfflineTips.queryByToolIdWithUserId":
                return new JsonPrimitive(!cancelledTips.contains(text(p, "toolId") + "/" + required(p, "userId")));
            case "v3.toolUserOfflineTips.cancelTips":
                return new JsonPrimitive(cancelledTips.add(text(p, "toolId") + "/" + required(p, "userId")));
            default:
                throw new IllegalArgumentException("unknown method " + method);
        }
    }

    private JsonArray select(JsonObject p) {
        JsonArray found = where(where(shares, "toolId", text(p, "toolId")), "status", text(p, "status"));
        if (!text(p, "category").isEmpty()) {
            found = where(found, "category", text(p, "category"));
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : found) {
            JsonObject share = e.getAsJsonObject();
            if (text(share, "ownerName").contains(text(p, "keyword")) || text(share, "extra").contains(text(p, "keyword"))) {
                list.add(share);
            }
        }
        String key = "hot".equals(text(p, "sortField")) ? "downloads" : "id";
        list.sort(Comparator.comparingInt((JsonObject share) -> share.get(key).getAsInt()).reversed());
        JsonArray sorted = new JsonArray();
        list.forEach(sorted::add);
        return page(sorted, p);
    }

    private JsonArray updates(JsonArray installed) {
        JsonArray newer = new JsonArray();
        for (JsonElement e : installed) {
            JsonObject app = e.getAsJsonObject();
            for (JsonElement latest : where(seed.getAsJsonArray("warehouse"), "packageName", text(app, "package_name"))) {
                if (latest.getAsJsonObject().get("versionCode").getAsInt() > app.get("version_code").getAsInt()) {
                    newer.add(latest);
                }
            }
        }
        return newer;
    }

    private void checkToken(String token) {
        if (!tokens.contains(token)) {
            throw new IllegalArgumentException("token not issued: " + token);
        }
    }

    private static JsonArray where(JsonArray items, String key, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : items) {
            if (text(e.getAsJsonObject(), key).equals(value)) {
                found.add(e);
            }
        }
        return found;
    }

    private static JsonObject one(JsonArray found) {
        if (found.isEmpty()) {
            throw new IllegalArgumentException("not found");
        }
        return found.get(0).getAsJsonObject();
    }

    private static JsonArray page(JsonArray items, JsonObject p) {
        int size = p.get("pageSize").getAsInt();
        JsonArray page = new JsonArray();
        for (int i = (p.get("page").getAsInt() - 1) * size; i >= 0 && i < items.size() && page.size() < size; i++) {
            page.add(items.get(i));
        }
        return page;
    }

    private static String required(JsonObject p, String key) {
        if (text(p, key).isEmpty()) {
            throw new IllegalArgumentException(key + " is required");
        }
        return text(p, key);
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
