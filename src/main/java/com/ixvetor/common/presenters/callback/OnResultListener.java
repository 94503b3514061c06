/*
 * Single-method callback that delivers a typed result; BasePresenter implements it for its models.
 */
package com.ixvetor.common.presenters.callback;

public interface OnResultListener<T> {
	void onResult(T value);
}
