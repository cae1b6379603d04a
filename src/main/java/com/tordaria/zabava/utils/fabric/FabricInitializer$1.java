package com.tordaria.zabava.utils.fabric;

import com.tordaria.zabava.utils.logs.CrashlyticsTree;

import io.fabric.sdk.android.InitializationCallback;

import timber.log.Timber;

class FabricInitializer$1 implements InitializationCallback {
    final FabricInitializer initializer;

    FabricInitializer$1(FabricInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public final void a() {
        Timber.a("Fabric initialization success", new Object[0]);
        // The listener is optional, and it runs before CrashlyticsTree is created.
        if (initializer.callbacks != null) initializer.callbacks.onSuccess();
        Timber.a(new CrashlyticsTree());
    }

    @Override
    public final void a(Exception obj) {
        // Failure is only logged, and callbacks are not notified.
        Timber.d(obj, "Fabric initialization failure");
    }
}
