/*
 * Stand-in for Restlet (not served by the package registries): the process-wide registry of the
 * converters and client connectors that a ClientResource uses.
 */
package org.restlet.engine;

import org.restlet.ext.httpclient.HttpClientHelper;
import org.restlet.ext.jackson.JacksonConverter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Engine {
    private static final Engine INSTANCE = new Engine();
    private final List<JacksonConverter> converters = new CopyOnWriteArrayList<JacksonConverter>();
    private final List<HttpClientHelper> clients = new CopyOnWriteArrayList<HttpClientHelper>();

    public static Engine getInstance() {
        return INSTANCE;
    }

    public List<JacksonConverter> getRegisteredConverters() {
        return converters;
    }

    public List<HttpClientHelper> getRegisteredClients() {
        return clients;
    }
}
