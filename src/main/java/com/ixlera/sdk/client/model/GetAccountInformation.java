/*
 * Gson fills these fields from the account response; with no getters here, only reflection reads
 * them.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * The client's account as Ixlera holds it.
 */
public class GetAccountInformation {

    /**
     * A boxed Long, so an absent clientId stays null rather than 0.
     */
    @SerializedName("clientId")
    private Long clientId;
    @SerializedName("email")
    private String email;
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("customId")
    private String customId;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("phone")
    private String phone;
}
