package postback;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the game's postback server, which can't be had: a small HTTP server on 127.0.0.1,
 * not part of the app, run by the start and the tests on the LOG_URL address. It prints and keeps
 * each post it receives. It answers ascribe true when the posted device id, OAID or IMEI is one of
 * the attributed devices it was started with, and adcfg from the ad-config file it was started
 * with.
 */
public class PostbackServer {
    public final List<JSONObject> posts = new ArrayList<>();
    private final Set<String> attributed;
    private final String adCfg;
    private final HttpServer server;

    public PostbackServer(int port, Collection<String> attributedDevices, File adCfgFile) throws IOException {
        attributed = new HashSet<>(attributedDevices);
        adCfg = new String(Files.readAllBytes(adCfgFile.toPath()), StandardCharsets.UTF_8).trim();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Every event received so far, in order.
     */
    public synchronized List<JSONObject> events() {
        List<JSONObject> events = new ArrayList<>();
        for (JSONObject post : posts) {
            JSONArray array = post.optJSONArray("events");
            for (int i = 0; array != null && i < array.length(); i++) {
                events.add(array.optJSONObject(i));
            }
        }
        return events;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        String reply;
        try {
            JSONObject post = new JSONObject(text);
            synchronized (this) {
                posts.add(post);
            }
            System.out.println("postback server received: " + post);
            boolean ascribe = attributed.contains(post.optString("device_id"))
                    || attributed.contains(post.optString("oaid")) || attributed.contains(post.optString("imei"));
            reply = new JSONObject().put("ascribe", ascribe).put("adcfg", adCfg).toString();
        } catch (JSONException e) {
            status = 400;
            reply = "{}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
