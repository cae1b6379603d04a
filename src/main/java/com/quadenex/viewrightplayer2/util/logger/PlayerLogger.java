/*
 * Sends tagged messages to Logcat and to VmxPlayer.log through one DebugLogger built when the
 * class loads.
 */
package com.quadenex.viewrightplayer2.util.logger;

public class PlayerLogger extends DebugLogger {
    private static DebugLogger vmxLogger;

    static {
        vmxLogger = new DebugLogger("VmxPlayer.log");
    }

    public static void writeToFile(String tag, String str) {
        vmxLogger.logMessage(tag, str);
    }
}
