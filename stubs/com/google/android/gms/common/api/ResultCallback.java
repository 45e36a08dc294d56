// Stand-in for com.google.android.gms.common.api.ResultCallback (Google Play services, not
// available here): receives the result of a PendingResult.
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

public interface ResultCallback<R> {
    void onResult(@NonNull R result);
}
