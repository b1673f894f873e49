/*
 * Stand-in for Restlet (not served by the package registries): a client connector, named only as the
 * (unused) argument of HttpClientHelper's constructor.
 */
package org.restlet;

public class Client {
}
