/*
 * Logs each uncaught exception with its thread's name, then hands it to the default handler that
 * was in place when this instance was created.
 */
package net.ixvetor.app;

import android.util.Log;

/**
 * 全局异常: 记录未捕获的异常后交给系统原来的处理器
 */
public class AppException extends Exception implements Thread.UncaughtExceptionHandler {

	private final Thread.UncaughtExceptionHandler defaultHandler;

	private AppException() {
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	public static AppException getAppExceptionHandler() {
		return new AppException();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("AppException", "uncaught exception in " + thread.getName(), ex);
		// With no earlier default handler, the exception is only logged.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
