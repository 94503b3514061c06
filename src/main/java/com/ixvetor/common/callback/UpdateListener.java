/*
 * Receives the checked version info and, separately, a newer available update.
 */
package com.ixvetor.common.callback;

import com.ixvetor.common.events.Update;

public interface UpdateListener {
	void onUpdateAvailable(Update info);
	void onVersionChecked(Update update);
}
