/*
 * Sends only spy-server traffic to logging: each log call forwards its record to the inherited
 * LogApiManager only when the request url contains the spy server url read from analytic prefs.
 */
package ru.rt.video.app.analytic.log;

import android.text.TextUtils;

import ru.rt.video.app.analytic.prefs.IAnalyticPrefs;
import ru.rt.video.app.log.LoggerInterceptor;
import ru.rt.video.app.utils.log.LogApiManager;

public class SpyLoggerInterceptor extends LoggerInterceptor {
    private IAnalyticPrefs prefs;

    public SpyLoggerInterceptor(IAnalyticPrefs prefs, LogApiManager logApiManager) {
        super(logApiManager);
        this.prefs = prefs;
    }

    @Override
    public final void log(String method, String url, String query, String answer, String headers, int code, String message, boolean isZipped) {
        String spyServerUrl = prefs.getDiscoverServicesResponse().getSpyServerUrl();
        // An empty or null spy url logs nothing; without this check, url.contains("") would be
        // true for every url.
        if (!TextUtils.isEmpty(spyServerUrl) && url.contains(spyServerUrl)) {
            logApiManager.addRecord(method, url, query, answer, headers, code, message, isZipped);
        }
    }
}
