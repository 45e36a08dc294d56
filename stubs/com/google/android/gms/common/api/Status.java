// Stand-in for com.google.android.gms.common.api.Status (Google Play services, not available
// here): the status code of a finished call; 0 is success.
package com.google.android.gms.common.api;

public final class Status {

    private final int mStatusCode;

    public Status(int statusCode) {
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
