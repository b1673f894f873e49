/*
 * Supplies the trust checks for TlsSocketFactory's TLS context by forwarding every call to the
 * platform's default X509 trust manager. The constructor looks that manager up once. Each check
 * then throws CertificateException exactly when the platform manager does.
 */
package com.velteno.bopit.andorid.gplay1.facebook;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager {
		final TlsSocketFactory factory;
		// certificate checks are delegated to the platform's trust store
		private final X509TrustManager platformTrustManager;

		TrustAllManager(TlsSocketFactory factory)
				throws NoSuchAlgorithmException, KeyStoreException {
			super();
			this.factory = factory;
			TrustManagerFactory trustManagerFactory = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// Initializing with a null KeyStore makes the factory use the system's default trust
			// store.
			trustManagerFactory.init((KeyStore) null);
			X509TrustManager found = null;
			// The first X509TrustManager in the array is used, and other TrustManager types are
			// passed over.
			for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
				if (trustManager instanceof X509TrustManager) {
					found = (X509TrustManager) trustManager;
					break;
				}
			}
			// Throwing here stops TlsSocketFactory construction, rather than leaving a manager
			// that would hit a null on every check.
			if (found == null) {
				throw new KeyStoreException("No X509TrustManager available");
			}
			this.platformTrustManager = found;
		}

		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType)
				throws CertificateException {
			platformTrustManager.checkClientTrusted(chain, authType);
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType)
				throws CertificateException {
			platformTrustManager.checkServerTrusted(chain, authType);
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			// Callers see the same issuer list that the delegated checks rely on.
			return platformTrustManager.getAcceptedIssuers();
		}
	}
