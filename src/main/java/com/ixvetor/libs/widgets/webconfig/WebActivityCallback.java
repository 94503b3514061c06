/*
 * Events the web chrome and view clients send to their host: load progress and completion, and the
 * steps of entering and leaving fullscreen video.
 */
package com.ixvetor.libs.widgets.webconfig;

import android.view.View;

public interface WebActivityCallback {

	void onLoadComplete();

	void fullViewAddView(View view);

	void onFullScreenExited();

	void onFullScreenEntering();

	void onFullScreenEntered();

	void onFullScreenExiting();

	void onProgressChanged(int progress);

	void onPageLoadStart(String url);


}
