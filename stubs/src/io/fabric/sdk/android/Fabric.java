// Stands in for io.fabric.sdk.android.Fabric (Fabric, not on Maven Central): starts no kit and reports nothing
// anywhere; initializing succeeds at once.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private final InitializationCallback<Fabric> callback;

    private Fabric(InitializationCallback<Fabric> callback) {
        this.callback = callback;
    }

    public static Fabric with(Fabric fabric) {
        if (fabric.callback != null) {
            fabric.callback.success(fabric);
        }
        return fabric;
    }

    public static class Builder {
        private InitializationCallback<Fabric> callback;

        public Builder(Context context) {
        }

        public Builder initializationCallback(InitializationCallback<Fabric> callback) {
            this.callback = callback;
            return this;
        }

        public Fabric build() {
            return new Fabric(callback);
        }
    }
}
