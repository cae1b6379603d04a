/*
 * A Timber debug tree whose log override has an empty body, so nothing is output.
 */
package com.tordaria.zabava.utils.logs;

import timber.log.Timber;

public class CrashlyticsTree extends Timber.DebugTree {

    @Override protected final void log(final int type, final String tag, final String message, final Throwable throwable) {
    }
}
