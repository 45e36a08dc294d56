// Stand-in for com.google.firebase.iid.InstanceIdResult (Firebase, not reachable here): the push
// token of this app.
package com.google.firebase.iid;

import androidx.annotation.NonNull;

public class InstanceIdResult {

    private final String mToken;

    InstanceIdResult(String token) {
        mToken = token;
    }

    @NonNull
    public String getToken() {
        return mToken;
    }
}
