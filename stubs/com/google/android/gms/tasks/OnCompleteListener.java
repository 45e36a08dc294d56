// Stand-in for com.google.android.gms.tasks.OnCompleteListener (Google Play services tasks, not
// available here): told when a Task has finished.
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public interface OnCompleteListener<TResult> {
    void onComplete(@NonNull Task<TResult> task);
}
