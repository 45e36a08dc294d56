// Stand-in for com.google.android.gms.common.api.OptionalPendingResult (Google Play services, not
// available here): a PendingResult that can be read at once when it is done.
package com.google.android.gms.common.api;

public class OptionalPendingResult<R> extends PendingResult<R> {

    public OptionalPendingResult(R result) {
        super(result);
    }

    /**
     * Always true here; the real result can still be pending.
     */
    public boolean isDone() {
        return true;
    }

    public R get() {
        return getResult();
    }
}
