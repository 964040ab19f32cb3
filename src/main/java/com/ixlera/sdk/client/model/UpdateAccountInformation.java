/*
 * Gson writes each of the five account fields under its pinned key; the constructor sets them all
 * once, and there are no setters.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * The account fields the client changes; a null field is left as it is.
 */
public class UpdateAccountInformation {

    @SerializedName("email")
    private String email;
    @SerializedName("customId")
    private String customId;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("phone")
    private String phone;

    /**
     * For example, passing only a lastName with four nulls gives a body holding just lastName
     * under Gson's default null handling.
     */
    public UpdateAccountInformation(String email, String customId, String firstName, String lastName, String phone) {
        this.email = email;
        this.customId = customId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
    }
}
