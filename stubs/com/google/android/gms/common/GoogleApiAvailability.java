// Stand-in for com.google.android.gms.common.GoogleApiAvailability (Google Play services, not
// available here): the stand-in Play services in stubs/ are always present, so the check passes.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * Always SUCCESS, whatever the device; Play services reports missing or outdated installs.
     */
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
