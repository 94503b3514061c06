/*
 * Success and failure callback pair, each receiving a single string result.
 */
package com.ixvetor.common.callback;

public interface StringResultListener {
	void onSuccess(String result);
	void onFailure(String result);
}
