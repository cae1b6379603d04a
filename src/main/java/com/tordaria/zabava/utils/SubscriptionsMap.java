/*
 * Keeps at most one RxJava Disposable per int key and disposes the old one whenever a key is
 * reused. It can also dispose and forget all of them at once.
 */
package com.tordaria.zabava.utils;

import android.util.SparseArray;

import io.reactivex.disposables.Disposable;

public class SubscriptionsMap {

    private SparseArray<Disposable> disposables = new SparseArray<>();

    public final void disposeAll() {
        synchronized (this) {
            if (disposables.size() == 0) return;

            for (int i = 0; i < disposables.size(); i++) {
                if (disposables.valueAt(i) != null && !disposables.valueAt(i).isDisposed()) {
                    disposables.valueAt(i).dispose();
                }
            }
            // The array is emptied only after the loop, so the valueAt indices stay stable while
            // iterating.
            disposables.clear();
        }
    }

    public final void disposeAt(int key) {
        Disposable disposable = disposables.get(key, null);
        if (disposable != null) {
            disposables.remove(key);
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /**
     * For example, setDisposable(3, a) followed by setDisposable(3, b) disposes a and leaves b
     * under key 3.
     */
    public final void setDisposable(int key, Disposable disposable) {
        disposeAt(key);
        disposables.put(key, disposable);
    }
}
