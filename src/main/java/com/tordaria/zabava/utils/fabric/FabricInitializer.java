package com.tordaria.zabava.utils.fabric;

import android.content.Context;

public class FabricInitializer {

    private Context context;
    /**
     * Package-private so the success callback in this package can read it; it may be null.
     */
    IFabricInitializationCallbacks callbacks;

    public FabricInitializer(Context context) {
        this.context = context;
    }

    public final void setInitializationCallbacks(IFabricInitializationCallbacks callbacks) {
    }

    public interface IFabricInitializationCallbacks {
        void onSuccess();
    }
}
