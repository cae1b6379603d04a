// Stands in for com.google.android.gms.common.api.ResolvableApiException (Play services base, not on Maven
// Central). The stand-in credentials client never raises it, so there is nothing to resolve.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

public class ResolvableApiException extends ApiException {

    public ResolvableApiException(int statusCode) {
        super(statusCode);
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("No resolution without Play services");
    }
}
