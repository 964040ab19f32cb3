package com.ixlera.sdk.client.data;

/**
 * A client's identity as stored on the device: its uuid, and the login, custom identifier and
 * custom e-mail the app gave it.
 */
public class ClientProfile {

    private final String uuid;
    private String login;
    private String customIdentifier;
    private String customEmail;

    public ClientProfile(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getCustomIdentifier() {
        return customIdentifier;
    }

    public void setCustomIdentifier(String customIdentifier) {
        this.customIdentifier = customIdentifier;
    }

    public String getCustomEmail() {
        return customEmail;
    }

    public void setCustomEmail(String customEmail) {
        this.customEmail = customEmail;
    }
}
