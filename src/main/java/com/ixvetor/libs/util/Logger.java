/*
 * A single shared Logger writes error messages to Logcat, each prefixed with a millisecond
 * timestamp, the caller's file and line, and the thread id; a lock lets only one thread at a time
 * format and write.
 */
package com.ixvetor.libs.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class Logger {

	private static Logger instance;

	private static int LOG_LEVEL = Log.DEBUG;
	
	private String TAG = "ixvetor_Logger";
	
	private Lock lock = new ReentrantLock();

	private Logger() {
		
		}

	/**
	 * The class argument is not read, so every caller gets the same instance; synchronized makes
	 * concurrent first calls create only one.
	 */
	public synchronized static Logger getInstance(Class<?> clazz) {
		if (instance == null) {
			instance = new Logger();
		}
		return instance;
	}

	@SuppressWarnings("deprecation")
	private String getCallerInfo() {
		StackTraceElement frame[] = Thread.currentThread().getStackTrace();

		if (frame != null) {
			for (StackTraceElement st : frame) {
				// Skips native frames, Thread's own frames and this class's frames, so the first
				// frame left is the code that called error.
				if (st.isNativeMethod()
						|| st.getClassName().equals(Thread.class.getName())
						|| st.getClassName().equals(this.getClass().getName())) {
					continue;
				}
				StringBuilder logBuilder = new StringBuilder("[");
				logBuilder.append(st.getFileName()).append(":")
						.append(st.getLineNumber()).append("]");

				return logBuilder.toString();
			}
		}
		return null;
	}

	private String formatMessage(String msg) {
		StringBuilder logBuilder = new StringBuilder();

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss:SSS");

		long currentThreadId = Thread.currentThread().getId();

		logBuilder.append(simpleDateFormat.format(new Date())).append(" - ");

		String callerInfo = getCallerInfo();
		// With caller info the line reads like "<time> - [Main.java:42] - 1 - msg"; without it,
		// only the time and the message.
		if (callerInfo != null) {
			logBuilder.append(callerInfo);
			logBuilder.append(" - ").append(String.valueOf(currentThreadId));
			logBuilder.append(" - ").append(msg);
		} else {
			logBuilder.append(msg);
		}

		return logBuilder.toString();
	}

	private String formatArgs(String format, Object... args) {
		
		return format == null ? "null log format" : String.format(format, args);
	}
	
	public void error(String format, Object... args) {
		// LOG_LEVEL is Log.DEBUG (3), below Log.ERROR (6), so errors are logged; a level above
		// ERROR would drop them.
		if (LOG_LEVEL > Log.ERROR)
			return;

		lock.lock();
		try {
			String finalString = formatMessage(formatArgs(format, args));
			Log.e(TAG, finalString);
		} finally {
			lock.unlock();
		}
	}

}
