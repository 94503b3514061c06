package com.ixvetor.login.callback;

/**
 * Receives countdown ticks with remaining milliseconds, its end, and a code-sent notice.
 */
public interface CountdownCallback {

	void onCountdownTick(long leftMills);

	void onCountdownFinished();

	void onCodeSent();
}
