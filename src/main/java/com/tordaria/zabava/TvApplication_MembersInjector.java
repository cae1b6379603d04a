/*
 * Stores a ConnectivityManager and a ConnectionStatusObserver into a TvApplication's fields, one
 * static method each, with no checks, so a null argument is stored as is.
 */
package com.tordaria.zabava;

import android.net.ConnectivityManager;

import com.tordaria.zabava.utils.ConnectionStatusObserver;

public final class TvApplication_MembersInjector {
    public static void injectConnectivityManager(TvApplication tvApplication, ConnectivityManager connectivityManager) {
        tvApplication.connectivityManager = connectivityManager;
    }

    public static void injectConnectionStatusObserver(TvApplication tvApplication, ConnectionStatusObserver connectionStatusObserver) {
        tvApplication.connectionStatusObserver = connectionStatusObserver;
    }
}
