package com.ixlera.sdk.client.model.push;

import kf.b_2;

/**
 * All values are final and fixed at construction; only the algorithm is not taken from the caller.
 */
public class RegisterForPushRequest {

    /**
     * Always EC256's id, which is 1; callers cannot pick another algorithm.
     */
    @b_2("algorithm") private final int algorithm = PushEncryptionAlgorithm.EC256.getAlgorithmId();
    @b_2("deviceId") private final String deviceId;
    @b_2("registrationId") private final String registrationId;
    @b_2("type") private final String type;
    @b_2("manufacturer") private final String manufacturer;
    @b_2("model") private final String model;
    @b_2("osVersion") private final String osVersion;
    @b_2("product") private final String product;
    @b_2("screenWidth") private final int screenWidth;
    @b_2("screenHeight") private final int screenHeight;
    @b_2("mobilePushAgreement") private final boolean mobilePushAgreement;
    @b_2("publicKey") private final String publicKey;

    /**
     * The agreement parameter fills mobilePushAgreement. No getter exposes algorithm, the
     * agreement flag or publicKey.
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
     * Only the numeric id goes into the request, so any new constant needs its own distinct id.
     * EC256 is currently the only constant.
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
