// Stand-in for the Facebook SDK: the result-callback interface (supertype of FacebookCallback).
package com.facebook;

public interface s<T> {
	void onSuccess(T result);

	void onCancel();

	void onError(FacebookException error);
}
