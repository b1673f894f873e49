/* Stand-in for Restlet (not served by the package registries): a language tag such as "en". */
package org.restlet.data;

public class Language {
    private final String name;

    public Language(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
