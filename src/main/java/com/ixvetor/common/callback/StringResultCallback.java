/*
 * Two-outcome callback that carries a string result for success or failure.
 */
package com.ixvetor.common.callback;

public interface StringResultCallback {
	void onSuccess(String result);
	void onFailure(String result);
}
