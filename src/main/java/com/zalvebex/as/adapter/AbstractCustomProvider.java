package com.zalvebex.as.adapter;

import android.content.Context;

import com.zalvebex.as.controller.listener.ProviderListener;

import java.util.Properties;

/**
 * Base of the partner providers. Each request's properties carry, besides the partner's settings,
 * the "context", the "controllerId" the events go to and the "providerListener" of the core.
 */
public abstract class AbstractCustomProvider implements Provider {
	protected final String name;
	protected ProviderListener providerListener;
	protected String controllerId;
	private Properties properties = new Properties();

	protected AbstractCustomProvider(String name) {
		this.name = name;
	}

	/**
	 * A partner's SDK must be in the build before its provider is made.
	 */
	protected static void checkDependency(String className) {
		try {
			Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(className + " is missing from the build", e);
		}
	}

	protected void configureRequest(Properties parameters) {
		properties = parameters;
		providerListener = (ProviderListener) parameters.get("providerListener");
		controllerId = parameters.getProperty("controllerId");
	}

	protected abstract void initNewInstance(Properties parameters);

	protected abstract void initExistingInstance(Properties parameters);

	protected Context getContext() {
		return (Context) properties.get("context");
	}

	/**
	 * A required setting that is missing throws IllegalArgumentException.
	 */
	protected String getProperty(String key, boolean required) {
		Object value = properties.get(key);
		if (value == null && required) {
			throw new IllegalArgumentException(name + " needs the property " + key);
		}
		return value == null ? null : value.toString();
	}
}
