/*
 * Builds name-based (MD5) UUIDs with UUID.nameUUIDFromBytes from a string joined with the device
 * ID, so equal inputs on one device give equal UUIDs.
 */
package com.ixlera.sdk.core.uuid;

import com.ixlera.sdk.core.utils.DeviceInfo;

import java.util.UUID;

public class UuidGenerator {

    public static String generateUuidFromTime() {
        // Uses whole seconds, so two calls within the same second on one device return the same
        // UUID.
        return UUID.nameUUIDFromBytes(new StringBuilder(Long.toString(System.currentTimeMillis() / 1000))
                .append(DeviceInfo.getDeviceId())
                .toString()
                .getBytes()).toString();
    }

    public static String generateUuidFromString(String param) {
        return UUID.nameUUIDFromBytes(new StringBuilder(param)
                .append(DeviceInfo.getDeviceId())
                .toString()
                .getBytes()).toString();
    }


}
