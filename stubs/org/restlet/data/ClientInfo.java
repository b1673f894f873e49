/* Stand-in for Restlet (not served by the package registries): what the client accepts (Accept-Language). */
package org.restlet.data;

import java.util.ArrayList;
import java.util.List;

public class ClientInfo {
    private List<Preference<Language>> acceptedLanguages = new ArrayList<Preference<Language>>();

    public List<Preference<Language>> getAcceptedLanguages() {
        return acceptedLanguages;
    }

    public void setAcceptedLanguages(List<Preference<Language>> acceptedLanguages) {
        this.acceptedLanguages = acceptedLanguages;
    }
}
