/*
 * Immutable Gson request body that registers a device for push messages. It carries the device and
 * registration ids, hardware and OS details, screen size in pixels, the user's push agreement and
 * a public key, along with the id of the encryption algorithm. All values are fixed at
 * construction, and only the descriptive fields have getters.
 */
package com.ixlera.sdk.client.model.push;

import com.google.gson.annotations.SerializedName;

public class RegisterForPushRequest {

    /**
     * Set from EC256 for every instance, so it always serializes as 1; no constructor argument or
     * setter can change it.
     */
    @SerializedName("algorithm") private final int algorithm = PushEncryptionAlgorithm.EC256.getAlgorithmId();
    @SerializedName("deviceId") private final String deviceId;
    @SerializedName("registrationId") private final String registrationId;
    @SerializedName("type") private final String type;
    @SerializedName("manufacturer") private final String manufacturer;
    @SerializedName("model") private final String model;
    @SerializedName("osVersion") private final String osVersion;
    @SerializedName("product") private final String product;
    @SerializedName("screenWidth") private final int screenWidth;
    @SerializedName("screenHeight") private final int screenHeight;
    @SerializedName("mobilePushAgreement") private final boolean mobilePushAgreement;
    @SerializedName("publicKey") private final String publicKey;

    /**
     * The agreement argument is stored as mobilePushAgreement and sent under that JSON name.
     */
    public RegisterForPushRequest(String deviceId, String registrationId, String type, String manufacturer,
                                  String model, String osVersion, String product, int screenWidth, int screenHeight,
                                  boolean agreement, String publicKey) {
        this.deviceId = deviceId;
        this.registrationId = registrationId;
        this.type = type;
        this.manufacturer = manufacturer;
        this.model = model;
        this.osVersion = osVersion;
        this.product = product;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.mobilePushAgreement = agreement;
        this.publicKey = publicKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getProduct() {
        return product;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public String getType() {
        return type;
    }

    /**
     * Maps each supported algorithm to the integer id sent in the "algorithm" field; EC256 carries
     * id 1.
     */
    public enum PushEncryptionAlgorithm {

        EC256(1);

        private final int algorithmId;

        PushEncryptionAlgorithm(int algorithmId) {
            this.algorithmId = algorithmId;
        }

        public int getAlgorithmId() {
            return algorithmId;
        }
    }
}
