/* Stand-in for Restlet's Jackson extension (not served by the package registries): JSON body to object. */
package org.restlet.ext.jackson;

import org.codehaus.jackson.map.ObjectMapper;
import org.restlet.resource.ResourceException;

import java.io.IOException;

public class JacksonConverter {
    private final ObjectMapper mapper = new ObjectMapper();

    public <T> T toObject(String body, Class<T> type) {
        if (body == null || body.trim().length() == 0) {
            return null;
        }
        try {
            return mapper.readValue(body, type);
        } catch (IOException e) {
            throw new ResourceException(e);
        }
    }
}
