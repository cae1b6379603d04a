/*
 * Places the given TimeSyncController in a TimeChangedReceiver's timeSyncController field,
 * overwriting any previous one.
 */
package com.tordaria.zabava.utils.timesync;

public final class TimeChangedReceiver_MembersInjector {
    public static void injectTimeSyncController(TimeChangedReceiver instance, TimeSyncController timeSyncController) {
        instance.timeSyncController = timeSyncController;
    }
}
