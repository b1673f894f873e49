/* Stand-in for Restlet (not served by the package registries): one accepted value of a request header. */
package org.restlet.data;

public class Preference<T> {
    private final T metadata;

    public Preference(T metadata) {
        this.metadata = metadata;
    }

    public T getMetadata() {
        return metadata;
    }
}
