/*
 * Replacement for the game's score server (the weekly Facebook friends tournament): an HTTP server
 * on 127.0.0.1 answering
 *   GET  /bopit_fb/api/getTimestamp                     a new timestamp; its key is the hash
 *                                                        (HashUtil) of the timestamp and the salt
 *   POST /bopit_fb/api/{key}/friends  friendsIds=a,b,..  the stored scores of those ids
 *   GET  /bopit_fb/api/{key}/update/{userId}/{score}     stores the user's score
 * and, for the friends' photos, GET /{id}/picture with a placeholder image (friend-photo.png).
 * A key that no issued timestamp gives is refused. The salt and the first scores come from
 * scores-data.json beside this class; the scores are kept in memory. The game is pointed at it by
 * the system properties scores.server.url and graph.server.url.
 */
package servers;

import com.sun.net.httpserver.HttpExchange;

import com.velteno.bopit.andorid.gplay1.util.HashUtil;

import org.codehaus.jackson.map.ObjectMapper;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ScoreServer extends LocalServer {
    private static final String API = "/bopit_fb/api/";

    private final String salt;
    private final Set<String> keys = new HashSet<String>();
    /** The stored scores by Facebook user id. */
    public final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();

    public ScoreServer(String dataJson) throws IOException {
        Map<String, Object> data = new ObjectMapper().readValue(dataJson, Map.class);
        salt = (String) data.get("salt");
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) data.get("scores")).entrySet()) {
            scores.put(entry.getKey(), ((Number) entry.getValue()).intValue());
        }
    }

    /** Starts a server on the shipped data and points the game at it. */
    public static ScoreServer start() throws IOException {
        return new ScoreServer(data("scores-data.json")).startServing();
    }

    /** Starts serving and points the game's score and photo URLs at this server. */
    public ScoreServer startServing() {
        serve("scores.server.url", "graph.server.url");
        return this;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] segments = path.startsWith(API) ? path.substring(API.length()).split("/") : new String[0];
        Object result;
        if (path.endsWith("/picture")) {
            send(exchange, 200, "image/png", ScoreServer.class.getResourceAsStream("friend-photo.png").readAllBytes());
            return;
        }
        if (segments.length == 1 && segments[0].equals("getTimestamp")) {
            long timestamp = System.currentTimeMillis() / 1000;
            synchronized (keys) {
                keys.add(HashUtil.hash(timestamp + salt));
            }
            result = Collections.singletonMap("timestamp", timestamp);
        } else if (!validKey(segments)) {
            result = null;
        } else if (segments.length == 2 && segments[1].equals("friends") && exchange.getRequestMethod().equals("POST")) {
            result = friends(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
        } else if (segments.length == 4 && segments[1].equals("update")) {
            result = update(segments[2], Integer.parseInt(segments[3]));
        } else {
            send(exchange, 404, "application/json", "{}".getBytes("UTF-8"));
            return;
        }
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("status", result != null);
        body.put("result", result != null ? result : "Invalid key");
        send(exchange, 200, "application/json", new ObjectMapper().writeValueAsBytes(body));
    }

    private boolean validKey(String[] segments) {
        synchronized (keys) {
            return segments.length > 1 && keys.contains(segments[0]);
        }
    }

    /** The stored scores of the ids in the form field friendsIds; ids with no score are left out. */
    private synchronized List<Map<String, String>> friends(String form) throws IOException {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (String field : form.split("&")) {
            if (!field.startsWith("friendsIds=")) {
                continue;
            }
            for (String id : URLDecoder.decode(field.substring("friendsIds=".length()), "UTF-8").split(",")) {
                if (scores.containsKey(id)) {
                    Map<String, String> row = new LinkedHashMap<String, String>();
                    row.put("score", String.valueOf(scores.get(id)));
                    row.put("fb_id", id);
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    private synchronized String update(String userId, int score) {
        Integer stored = scores.put(userId, score);
        return stored == null ? "User Added" : "User score updated";
    }
}
