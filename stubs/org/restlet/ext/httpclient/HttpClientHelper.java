/*
 * Stand-in for Restlet's HTTP client extension (not served by the package registries): the HTTP
 * connector, through HttpURLConnection.
 */
package org.restlet.ext.httpclient;

import org.restlet.Client;
import org.restlet.resource.ResourceException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpClientHelper {
    private static final int TIMEOUT_MILLIS = 10000;

    /**
     * The Client argument is ignored in this stub, whereas Restlet's connector helper keeps the
     * client it serves.
     */
    public HttpClientHelper(Client client) {
    }

    /** GET with Accept: application/json; an error status or a failed connection throws ResourceException. */
    public String get(String uri, String acceptLanguage) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestProperty("Accept", "application/json");
            if (acceptLanguage.length() > 0) {
                connection.setRequestProperty("Accept-Language", acceptLanguage);
            }
            int status = connection.getResponseCode();
            if (status >= 300) {
                throw new ResourceException(status, connection.getResponseMessage());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new ResourceException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
