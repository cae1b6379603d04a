// Stands in for com.google.firebase.messaging.RemoteMessage (Firebase messaging, not on Maven Central): the message's
// id, data and priority.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    public static final int PRIORITY_NORMAL = 2;
    public static final int PRIORITY_HIGH = 1;
    private final String messageId;
    private final Map<String, String> data;
    private final int priority;

    RemoteMessage(String messageId, Map<String, String> data, int priority) {
        this.messageId = messageId;
        this.data = data;
        this.priority = priority;
    }

    public String getMessageId() {
        return messageId;
    }

    public Map<String, String> getData() {
        return data;
    }

    public int getPriority() {
        return priority;
    }
}
