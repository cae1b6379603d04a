// Stands in for io.fabric.sdk.android.InitializationCallback (Fabric, not on Maven Central).
package io.fabric.sdk.android;

public interface InitializationCallback<T> {
    void success(T fabric);

    void failure(Exception exception);
}
