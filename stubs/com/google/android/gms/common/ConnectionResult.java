// Stand-in for com.google.android.gms.common.ConnectionResult (Google Play services, not
// available here): the outcome of a connection to Play services.
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;
}
