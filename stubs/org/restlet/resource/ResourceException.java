/* Stand-in for Restlet (not served by the package registries): an error status or a failed connection. */
package org.restlet.resource;

public class ResourceException extends RuntimeException {
    private final int status;

    public ResourceException(int status, String message) {
        super(status + " " + message);
        this.status = status;
    }

    public ResourceException(Throwable cause) {
        super(cause);
        this.status = 1001;
    }

    public int getStatus() {
        return status;
    }
}
