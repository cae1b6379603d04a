/*
 * Assigns the given BillingManager to the SplashActivity's billingManager field, replacing any
 * earlier value without checks.
 */
package com.tordaria.zabava.ui.splash;

import com.tordaria.zabava.billing.BillingManager;

public final class SplashActivity_MembersInjector {
    public static void injectBillingManager(SplashActivity instance, BillingManager billingManager) {
        instance.billingManager = billingManager;
    }
}
