/*
 * JSON body whose email and password are fixed at construction, while uuid and deviceId are set
 * afterwards and stay null until then.
 */
package com.ixlera.sdk.client.model.client;

import com.google.gson.annotations.SerializedName;

/**
 * The body registering a new client with email and password.
 */
public class RegisterClient {

    @SerializedName("email")
    private String email;
    @SerializedName("password")
    private String password;
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("deviceId")
    private String deviceId;

    public RegisterClient(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Only email has a getter; the other fields can't be read back here.
     */
    public String getEmail() {
        return email;
    }
}
