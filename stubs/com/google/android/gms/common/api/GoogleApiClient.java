// Stand-in for com.google.android.gms.common.api.GoogleApiClient (Google Play services, not
// available here): the stand-in Play services are local, so connecting succeeds at once.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(@Nullable Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(@NonNull ConnectionResult result);
    }

    private final List<ConnectionCallbacks> mCallbacks = new ArrayList<ConnectionCallbacks>();
    private boolean mConnected;

    /**
     * Connects at once and calls every registered onConnected before returning; the real client
     * connects asynchronously and can fail.
     */
    public void connect() {
        if (!mConnected) {
            mConnected = true;
            for (ConnectionCallbacks callbacks : new ArrayList<ConnectionCallbacks>(mCallbacks)) {
                callbacks.onConnected(null);
            }
        }
    }

    public boolean isConnected() {
        return mConnected;
    }

    /** Registers the callbacks; when already connected, onConnected is called at once. */
    public void registerConnectionCallbacks(@NonNull ConnectionCallbacks callbacks) {
        mCallbacks.add(callbacks);
        if (mConnected) {
            callbacks.onConnected(null);
        }
    }

    public static final class Builder {
        private boolean mAutoManage;

        public Builder(@NonNull Context context) {
        }

        /** An auto-managed client is connected while its activity lives, so it is built connected. */
        public Builder enableAutoManage(@NonNull FragmentActivity activity, @Nullable OnConnectionFailedListener listener) {
            // The activity and listener are ignored, so the client is never disconnected when the
            // activity stops, unlike real auto-management.
            mAutoManage = true;
            return this;
        }

        public <O> Builder addApi(@NonNull Api<O> api, @NonNull O options) {
            return this;
        }

        public GoogleApiClient build() {
            GoogleApiClient client = new GoogleApiClient();
            if (mAutoManage) {
                client.connect();
            }
            return client;
        }
    }
}
