/*
 * Replacement for the terms configuration server: an HTTP server on 127.0.0.1 answering
 * GET /getLatest/{country}/{acceptedVersion}/{sdkVersion}/{appId}/{platform}/{preCOPPA}/{ageWhenAccepted}/{level}
 * with a configuration computed from the request and a data file (terms-data.json beside this class,
 * or the JSON given to the constructor). The library is pointed at it by the system property
 * terms.server.url.
 */
package servers;

import com.sun.net.httpserver.HttpExchange;

import org.codehaus.jackson.map.ObjectMapper;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TermsServer extends LocalServer {
    private final Map<String, Object> data;
    /** How many configuration requests were answered. */
    public volatile int requests;

    public TermsServer(String dataJson) throws IOException {
        data = new ObjectMapper().readValue(dataJson, Map.class);
    }

    /** Starts a server on the shipped data and points the terms library at it. */
    public static TermsServer start() throws IOException {
        return new TermsServer(data("terms-data.json")).startServing();
    }

    /** Starts serving and points the terms library at this server. */
    public TermsServer startServing() {
        serve("terms.server.url");
        return this;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String[] segments = exchange.getRequestURI().getPath().split("/");
        byte[] body;
        int status = 200;
        if (segments.length == 10 && segments[1].equals("getLatest") && exchange.getRequestMethod().equals("GET")) {
            requests++;
            String language = exchange.getRequestHeaders().getFirst("Accept-Language");
            body = new ObjectMapper().writeValueAsBytes(configuration(segments, language == null ? "en" : language));
        } else {
            status = 404;
            body = "{}".getBytes("UTF-8");
        }
        send(exchange, status, "application/json", body);
    }

    private Map<String, Object> configuration(String[] segments, String language) {
        String country = segments[2];
        int acceptedVersion = Integer.parseInt(segments[3]);
        String level = segments[9];
        Map<String, String> countries = (Map<String, String>) data.get("countryByLanguage");
        if (country.equals("unknown")) {
            String known = countries.get(language.substring(0, Math.min(2, language.length())));
            country = known == null ? "US" : known;
        }
        int version = ((Number) data.get("version")).intValue();
        Map<String, String> documents = (Map<String, String>) data.get("documents");

        Map<String, Object> config = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, String> document : documents.entrySet()) {
            config.put(document.getKey(), url() + "/legal/" + country + "/" + language + "/" + document.getValue());
        }
        config.put("version", version);
        config.put("requiresReaccept", acceptedVersion > 0 && acceptedVersion < version);
        config.put("ageRequired", ((Map<String, Object>) data.get("ageRequired")).get(level));
        config.put("countryCode", country);
        config.put("requiresTermsAccept", data.get("requiresTermsAccept"));
        config.put("ageFailureWaitTime", data.get("ageFailureWaitTime"));
        config.put("realNameSensitive", ((List<String>) data.get("realNameSensitiveCountries")).contains(country));
        return config;
    }
}
