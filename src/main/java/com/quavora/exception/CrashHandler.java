/*
 * Installs itself as the process-wide handler for uncaught exceptions and keeps the handler it
 * replaced. Nothing happens until init has run. On a crash it writes one log file and then passes
 * the exception on, so the usual crash handling still runs.
 */
package com.quavora.exception;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Writes the stack trace of an uncaught exception to <external storage>/jxt/crash, where
 * ExceptionUpload sends it after the next login, then hands the exception to the handler that was
 * installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Created eagerly when the class loads, so getInstance always returns the same object.
	 */
	private static CrashHandler instance = new CrashHandler();

	/**
	 * Null when no handler was set before init. In that case the crash is only logged to the file.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		// A second init must not make this handler its own default.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			File crashFolder = new File(Environment.getExternalStorageDirectory(), "jxt/crash");
			// The result is ignored. If the folder cannot be made, the FileWriter below throws and
			// the catch takes over.
			crashFolder.mkdirs();
			// The millisecond time in the name gives each crash its own file.
			PrintWriter writer = new PrintWriter(new FileWriter(new File(crashFolder, "crash-" + System.currentTimeMillis() + ".log")));
			ex.printStackTrace(writer);
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
