// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging, not
// reachable here): one push message with its sender and data. Messages built here carry data only,
// so they have no notification part.
package com.google.firebase.messaging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final String mFrom;
    private final Map<String, String> mData;
    private final Notification mNotification;

    private RemoteMessage(String from, Map<String, String> data, Notification notification) {
        mFrom = from;
        mData = data;
        mNotification = notification;
    }

    @Nullable
    public String getFrom() {
        return mFrom;
    }

    @NonNull
    public Map<String, String> getData() {
        return mData;
    }

    @Nullable
    public Notification getNotification() {
        return mNotification;
    }

    public static class Notification {
        private final String mBody;

        Notification(String body) {
            mBody = body;
        }

        @Nullable
        public String getBody() {
            return mBody;
        }
    }

    public static class Builder {
        private final String mFrom;
        private final Map<String, String> mData = new HashMap<String, String>();

        /** @param from the sender of the message */
        public Builder(@NonNull String from) {
            mFrom = from;
        }

        public Builder addData(String key, String value) {
            mData.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(mFrom, new HashMap<String, String>(mData), null);
        }
    }
}
