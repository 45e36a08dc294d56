// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions (Google sign-in, not
// available here): what a sign-in asks for; the stand-in sign-in never signs anyone in, so the
// requests are taken and not kept.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static final class Builder {

        public Builder(GoogleSignInOptions options) {
        }

        /**
         * The client id is ignored here, and build returns fresh empty options whatever was
         * requested.
         */
        public Builder requestIdToken(String serverClientId) {
            return this;
        }

        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
