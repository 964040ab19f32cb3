package com.ixlera.sdk.client.model.client;

import com.google.gson.annotations.SerializedName;

/**
 * The consents a client gives when signing up or in; a null consent is not sent.
 */
public class Agreements {

    @SerializedName("email")
    public Boolean email;
    @SerializedName("sms")
    public Boolean sms;
    @SerializedName("push")
    public Boolean push;
}
