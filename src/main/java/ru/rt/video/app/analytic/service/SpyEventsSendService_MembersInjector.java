/*
 * Static setters that write the prefs, spy API and Rx schedulers directly into package-visible
 * fields of a SpyEventsSendService; they are independent, and each field stays unset until its own
 * setter runs.
 */
package ru.rt.video.app.analytic.service;

import ru.rt.video.app.analytic.api.ISpyApi;
import ru.rt.video.app.analytic.prefs.IAnalyticPrefs;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class SpyEventsSendService_MembersInjector {
    public static void injectPreferences(SpyEventsSendService spyEventsSendService, IAnalyticPrefs iAnalyticPrefs) {
        spyEventsSendService.preferences = iAnalyticPrefs;
    }

    public static void injectApi(SpyEventsSendService spyEventsSendService, ISpyApi iSpyApi) {
        spyEventsSendService.spyApi = iSpyApi;
    }

    public static void injectRxSchedulers(SpyEventsSendService spyEventsSendService, RxSchedulersAbs rxSchedulersAbs) {
        spyEventsSendService.rxSchedulers = rxSchedulersAbs;
    }
}
