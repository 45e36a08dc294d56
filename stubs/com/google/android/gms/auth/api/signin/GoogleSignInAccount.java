// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (Google sign-in, not
// available here): a signed-in Google account; the stand-in has none.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String mIdToken;

    GoogleSignInAccount(String idToken) {
        mIdToken = idToken;
    }

    public String getIdToken() {
        return mIdToken;
    }
}
