/*
 * Fetches the latest terms configuration over HTTP with Restlet. The constructor registers a
 * Jackson converter and the Apache HttpClient connector on the process-wide Restlet Engine, then
 * appends the request path and sets the Accept-Language preference on one ClientResource. After
 * that, downloadConfiguration issues the GET and wraps the parsed TermsConfig.
 */
package com.velteno.libterms.http.REST.Restlet;

import com.velteno.libterms.http.REST.TermsConfigurationRESTService;
import com.velteno.libterms.http.TermsConfigurationDownloadResult;
import com.velteno.libterms.http.TermsConfigurationRequestParameters;
import com.velteno.libterms.model.TermsConfig;
import com.velteno.libterms.utils.TermsLog;

import java.util.ArrayList;
import java.util.List;

import org.restlet.data.ClientInfo;
import org.restlet.data.Language;
import org.restlet.data.Preference;
import org.restlet.engine.Engine;
import org.restlet.ext.httpclient.HttpClientHelper;
import org.restlet.ext.jackson.JacksonConverter;
import org.restlet.resource.ClientResource;
import org.restlet.resource.ResourceException;

public final class TermsConfigurationRestletServiceController implements TermsConfigurationRESTService {

    private final TermsConfigurationRequestParameters parameters;
    private final ClientResource clientResource;

    public TermsConfigurationRestletServiceController(final TermsConfigurationRequestParameters parameters) {
        this(parameters, new ClientResource(parameters.endpoint));
    }

    private TermsConfigurationRestletServiceController(final TermsConfigurationRequestParameters parameters,
                                                       final ClientResource clientResource) {
        this.parameters = parameters;

        Engine.getInstance().getRegisteredConverters().add(new JacksonConverter());
        // Clearing the shared client list before adding HttpClientHelper makes it the only
        // registered connector, which also affects any other Restlet use in the same process.
        Engine.getInstance().getRegisteredClients().clear();
        Engine.getInstance().getRegisteredClients().add(new HttpClientHelper(null));

        this.clientResource = clientResource;
        buildRequestPath();
        setAcceptLanguageHeader();
    }

    /**
     * Segments are appended in this fixed order. For example, countryCode GB and currentVersion 3
     * give endpoint/getLatest/GB/3/, followed by sdkVersion, appId, the literal Android, preCOPPA,
     * ageWhenAccepted and complianceLevelString. toString is called on currentVersion, preCOPPA
     * and ageWhenAccepted, so they must be non-null.
     */
    private void buildRequestPath() {
        clientResource.addSegment("getLatest");
        clientResource.addSegment(parameters.countryCode);
        clientResource.addSegment(parameters.currentVersion.toString());
        clientResource.addSegment(parameters.sdkVersion);
        clientResource.addSegment(parameters.appId);
        clientResource.addSegment("Android");
        clientResource.addSegment(parameters.preCOPPA.toString());
        clientResource.addSegment(parameters.ageWhenAccepted.toString());
        clientResource.addSegment(parameters.complianceLevelString);
    }

    /**
     * Any Throwable here is only logged, so construction still succeeds and the request goes out
     * without a language preference.
     */
    private void setAcceptLanguageHeader() {
        try {
            final ClientInfo clientInfo = clientResource.getClientInfo();
            final List<Preference<Language>> acceptedLanguages = new ArrayList<Preference<Language>>(1);

            final Language language = new Language(parameters.acceptLanguage);
            acceptedLanguages.add(new Preference<Language>(language));

            clientInfo.setAcceptedLanguages(acceptedLanguages);

            TermsLog.d("TermsConfigurationRestletServiceController", "Device language for HTTP 'accept-language' Header: " + parameters.acceptLanguage);
        } catch (Throwable t) {
            TermsLog.e("TermsConfigurationRestletServiceController", "Failed to set accept-language header");
        }
    }

    /**
     * Blocks on the GET and lets Jackson map the body to TermsConfig. A null result becomes an
     * IllegalStateException, which the catch below does not intercept. A ResourceException, such
     * as an HTTP error status, is logged and rethrown.
     */
    @Override
    public TermsConfigurationDownloadResult downloadConfiguration() {
        try {
            final TermsConfig config = this.clientResource.get(TermsConfig.class);

            if (config != null) {
                TermsLog.d("TermsConfigurationRestletServiceController", "Data: " + config);
                return new TermsConfigurationDownloadResult(config);
            } else {
                throw new IllegalStateException(
                        "Failed to convert downloaded config data to JSON representation"
                );
            }
        } catch (ResourceException e) {
            TermsLog.e(
                    "TermsConfigurationRestletServiceController",
                    "Failed to download terms: " + e
            );
            throw e;
        }
    }
}
