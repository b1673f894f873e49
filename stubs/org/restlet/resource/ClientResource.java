/*
 * Stand-in for Restlet (not served by the package registries): a client-side resource. get(Class) sends
 * the GET through the registered client connector and maps the body with the registered converter.
 */
package org.restlet.resource;

import org.restlet.data.ClientInfo;
import org.restlet.data.Preference;
import org.restlet.data.Language;
import org.restlet.engine.Engine;
import org.restlet.ext.httpclient.HttpClientHelper;
import org.restlet.ext.jackson.JacksonConverter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ClientResource {
    private final StringBuilder uri;
    private final ClientInfo clientInfo = new ClientInfo();

    public ClientResource(String uri) {
        this.uri = new StringBuilder(uri);
    }

    public ClientResource addSegment(String segment) {
        if (uri.charAt(uri.length() - 1) != '/') {
            uri.append('/');
        }
        try {
            uri.append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public <T> T get(Class<T> type) {
        // In this stub, the call throws unless both registries hold an entry, whereas Restlet's
        // engine also finds connectors and converters on its own, including its built-in HTTP
        // client.
        if (Engine.getInstance().getRegisteredClients().isEmpty()
                || Engine.getInstance().getRegisteredConverters().isEmpty()) {
            throw new ResourceException(1002, "No client connector or converter registered");
        }
        StringBuilder languages = new StringBuilder();
        for (Preference<Language> preference : clientInfo.getAcceptedLanguages()) {
            languages.append(languages.length() == 0 ? "" : ",").append(preference.getMetadata().getName());
        }
        HttpClientHelper client = Engine.getInstance().getRegisteredClients().get(0);
        String body = client.get(uri.toString(), languages.toString());
        JacksonConverter converter = Engine.getInstance().getRegisteredConverters().get(0);
        return converter.toObject(body, type);
    }
}
