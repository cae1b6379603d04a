// Stands in for com.google.android.gms.common.api.CommonStatusCodes (Play services base, not on Maven Central).
package com.google.android.gms.common.api;

public class CommonStatusCodes {
    public static final int SIGN_IN_REQUIRED = 4;
    public static final int API_NOT_CONNECTED = 17;
}
