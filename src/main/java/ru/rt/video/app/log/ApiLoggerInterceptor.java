/*
 * Forwards API call records to LogApiManager but drops any call whose base URL contains the spy
 * server URL from the stored discover-services response.
 */
package ru.rt.video.app.log;

import ru.rt.video.app.prefs.INetworkPrefs;
import ru.rt.video.app.utils.log.LogApiManager;

public class ApiLoggerInterceptor extends LoggerInterceptor {
    private INetworkPrefs networkPrefs;

    public ApiLoggerInterceptor(INetworkPrefs networkPrefs, LogApiManager logApiManager) {
        super(logApiManager);
        this.networkPrefs = networkPrefs;
    }

    @Override
    protected void log(String time, String baseUrl, String params, String body, String type, int code, String message,
                       boolean exclude) {
        // The spy server URL is looked up again on every call, so it follows changes to the stored
        // response.
        if (!baseUrl.contains(networkPrefs.getDiscoverServicesResponse().getSpyServerUrl())) {
            logApiManager.addRecord(time, baseUrl, params, body, type, code, message, exclude);
        }
    }
}
