package com.ixvetor.login.callback;

/**
 * Receives the countdown's start, its ticks with remaining milliseconds, and its end.
 */
public interface CountdownCallback {

	void onCountdownTick(long leftMills);

	void onCountdownStarted();

	void onCountdownEnded();
}
