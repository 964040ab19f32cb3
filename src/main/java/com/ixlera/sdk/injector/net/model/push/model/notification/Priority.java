/*
 * Pairs each priority name with a NotificationCompat priority and looks a constant up by its name.
 */
package com.ixlera.sdk.injector.net.model.push.model.notification;

import androidx.core.app.NotificationCompat;

/**
 * A push's priority as sent ("NORMAL", "HIGH", ...), with its NotificationCompat value.
 */
public enum Priority {
    /**
     * UNKNOWN and NORMAL share PRIORITY_DEFAULT, so an unrecognised priority is shown like a
     * normal push.
     */
    UNKNOWN(NotificationCompat.PRIORITY_DEFAULT),
    LOW(NotificationCompat.PRIORITY_LOW),
    NORMAL(NotificationCompat.PRIORITY_DEFAULT),
    HIGH(NotificationCompat.PRIORITY_HIGH),
    MAX(NotificationCompat.PRIORITY_MAX);

    private final int priorityValue;

    Priority(int priorityValue) {
        this.priorityValue = priorityValue;
    }

    public int getPriorityValue() {
        return priorityValue;
    }

    /**
     * Matches the constant name ignoring case, so "high" gives HIGH. Null or any other text gives
     * UNKNOWN.
     */
    public static Priority getPriorityValue(String priority) {
        for (Priority value : values()) {
            if (value.name().equalsIgnoreCase(priority)) return value;
        }
        return UNKNOWN;
    }
}
