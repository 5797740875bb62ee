package com.telleza.wxjm.log;

/**
 * Captures whatever default handler is installed when this object is created and passes each
 * non-null uncaught throwable straight to it, with no handling of its own.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (throwable != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
