// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInResult (Google sign-in, not
// available here): the outcome of a sign-in; the account is null when no one is signed in.
package com.google.android.gms.auth.api.signin;

import androidx.annotation.Nullable;

/**
 * Unlike the library's result, this stub has no isSuccess or getStatus.
 */
public class GoogleSignInResult {

    private final GoogleSignInAccount mAccount;

    public GoogleSignInResult(@Nullable GoogleSignInAccount account) {
        mAccount = account;
    }

    @Nullable
    public GoogleSignInAccount getSignInAccount() {
        return mAccount;
    }
}
