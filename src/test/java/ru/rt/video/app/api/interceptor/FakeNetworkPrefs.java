/*
 * In-memory INetworkPrefs for the interceptor tests. Every value lives in a package-private field
 * that a test sets and reads directly. The pairing is crossed: setSessionId writes sessionState,
 * getSessionId returns discoverServerUrl, and setApiUrls and getDiscoverServicesResponse share
 * urls. All flags report false.
 */
package ru.rt.video.app.api.interceptor;

import ru.rt.video.app.networkdata.data.DiscoverServicesResponse;
import ru.rt.video.app.prefs.INetworkPrefs;

/** Network prefs kept in fields, named as CorePreferences maps them (session id under deviceUid/analyticToken). */
class FakeNetworkPrefs implements INetworkPrefs {
    String sessionId = "";
    String sessionState = "";
    String discoverServerUrl = "";
    DiscoverServicesResponse urls = new DiscoverServicesResponse("", "", "");
    boolean cleared;

    /**
     * Clearing records the call in cleared and empties both session fields, but keeps urls and
     * discoverServerUrl.
     */
    @Override public void clearNetworkPrefs() { cleared = true; sessionId = ""; sessionState = ""; }
    @Override public void setDeviceUid(String deviceUid) { sessionId = deviceUid; }
    @Override public void setApiUrls(DiscoverServicesResponse discoverServices) { urls = discoverServices; }
    @Override public void setSessionId(String sessionId) { sessionState = sessionId; }
    @Override public boolean isOfflineMode() { return false; }
    @Override public boolean isTestUser() { return false; }
    @Override public String getAnalyticToken() { return sessionId; }
    @Override public boolean isAnalyticsEnabled() { return false; }
    @Override public boolean isFirstLaunch() { return false; }
    @Override public String getSessionId() { return discoverServerUrl; }
    @Override public DiscoverServicesResponse getDiscoverServicesResponse() { return urls; }
}
