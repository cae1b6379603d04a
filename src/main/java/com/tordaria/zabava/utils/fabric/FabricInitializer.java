/*
 * Starts Fabric with a callback. On success it logs, notifies the registered callbacks and then
 * plants a CrashlyticsTree into Timber, and on failure it only logs the exception. Callbacks are
 * read when success fires, so setInitializationCallbacks must run before that to be notified.
 */
package com.tordaria.zabava.utils.fabric;

import android.content.Context;

import com.tordaria.zabava.utils.logs.CrashlyticsTree;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.InitializationCallback;

import timber.log.Timber;

public class FabricInitializer {

    private Context context;
    /**
     * Read by the success callback; it may be null.
     */
    IFabricInitializationCallbacks callbacks;

    public FabricInitializer(Context context) {
        this.context = context;
    }

    public final void setInitializationCallbacks(IFabricInitializationCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public final void initialize() {
        Fabric.with(new Fabric.Builder(context).initializationCallback(new InitializationCallback<Fabric>() {
            @Override
            public void success(Fabric fabric) {
                Timber.d("Fabric initialization success");
                // onSuccess runs before the tree is planted, so Timber calls made inside it do not
                // reach CrashlyticsTree.
                if (callbacks != null) callbacks.onSuccess();
                Timber.plant(new CrashlyticsTree());
            }

            @Override
            public void failure(Exception obj) {
                Timber.e(obj, "Fabric initialization failure");
            }
        }).build());
    }

    public interface IFabricInitializationCallbacks {
        void onSuccess();
    }
}
