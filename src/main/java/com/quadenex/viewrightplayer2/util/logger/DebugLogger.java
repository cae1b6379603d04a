package com.quadenex.viewrightplayer2.util.logger;

import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A simple logger on file system
 */
public class DebugLogger {
	public static String basePath;

	/**
	 * Default logger instance
	 */
	private static volatile DebugLogger defaultInstance = new DebugLogger();

	private boolean enabled;

	protected DebugLogger() {
		this("Debug.log");
	}

	private SimpleDateFormat dateFormat;

	/**
	 * The name of the resulting log file
	 */
	private String fileName;


	/**
	 * Constructor
	 *
	 * @param fileName - The name of required file
	 */
	protected DebugLogger(String fileName) {
		// Each new instance wipes any earlier file of the same name, so the log holds only lines
		// written since it was built.
		enabled = true;
		this.fileName = fileName;
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
		// Removing logging file
		deleteLogFile();

		// Writing first strings to file
		String className = this.getClass().getName();
		writeToFile(className, "---------------- Start logging ------------------");
	}

	/**
	 * A non-null basePath overrides everything. Otherwise the external storage root is used if
	 * writable, else the public Documents folder. Below API 19 that folder name is given
	 * literally.
	 */
	private static String getLogDirectory() {
		if (basePath != null) {
			return basePath;
		}

		File dir = Environment.getExternalStorageDirectory();
		if (dir.canWrite()) {
			return dir.getAbsolutePath();
		} else {
			if (Build.VERSION.SDK_INT >= 19) {
				return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
			}
			return Environment.getExternalStoragePublicDirectory("Documents").getAbsolutePath();
		}
	}

	/**
	 * Removing logging file
	 */
	private synchronized void deleteLogFile() {
		File dir = new File(DebugLogger.getLogDirectory() + "/Acme");
		if (!dir.exists()) {
			return;
		}
		File file = new File(dir, fileName);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * Writing string to a file on SDCARD
	 *
	 * @param clzName - Class name
	 * @param str     - what to write
	 */
	private synchronized void writeToFile(String clzName, String str) {
		if (!enabled) {
			return;
		}

		File dir = new File(DebugLogger.getLogDirectory() + "/Acme");
		// If mkdir fails, createNewFile below throws and file logging is switched off.
		if (!dir.exists()) {
			dir.mkdir();
		}

		File file = new File(dir, fileName);
		boolean isFileCreated = true;
		if (!file.exists()) {
			try {
				isFileCreated = file.createNewFile();
			} catch (IOException e) {
				Log.d("DebugLogger", "Error: " + e);
				// Stays off for the rest of this instance's life; logcat output from logMessage
				// continues.
				enabled = false;
			}
		}

		// createNewFile returns false if the file appeared after the exists check; that line is
		// then skipped.
		if (!enabled || !isFileCreated) {
			return;
		}

		// Opened in append mode and closed on every call, also when the write fails, so each line
		// is flushed before returning; a failed write is only logged.
		try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, true))) {
			writer.append(dateFormat.format(new Date())).append(": ").append(clzName).append(": ").append(str);
			writer.newLine();
		} catch (IOException e) {
			Log.d("DebugLogger", "Error: " + e);
		}
	}

	/**
	 * Logging to LogCat and to the file
	 *
	 * @param tag - Tag`s title
	 * @param msg - Message title
	 */
	public final synchronized void logMessage(String tag, String msg) {
		Log.d(tag, msg);
		writeToFile(tag, msg);
	}
}
