/*
 * Parses a push banner whose template arrives as a JSON string under the content key of a push
 * data map, and checks it before use. fromJson turns the string into an object, then validate runs
 * isBannerValid and, if that passes, the template's own validate.
 */
package com.ixlera.sdk.injector.net.model.push.banner;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;
import com.ixlera.sdk.injector.IxleraPushKeys;
import com.ixlera.sdk.injector.net.exception.Validable;
import com.ixlera.sdk.injector.net.exception.ValidationException;
import com.ixlera.sdk.injector.net.model.ContentType;
import com.ixlera.sdk.injector.net.model.MessageType;
import com.ixlera.sdk.injector.net.model.push.model.IxleraData;

import java.io.Serializable;
import java.util.Map;

public class IxleraBanner extends IxleraData implements Serializable, Validable {

    @SerializedName("content")
    private TemplateBanner templateBanner;

    public static IxleraBanner fromJson(Map<String, String> data, Gson gson) {
        IxleraBanner banner = null;
        try {
            String jsonBanner = data.get("content");
            // The raw string is wrapped as the value of a content key so Gson maps it onto
            // templateBanner. A missing key yields content null, which leaves templateBanner null.
            banner = (IxleraBanner) gson.fromJson("{\"content\": " + jsonBanner + "}", IxleraBanner.class);
            banner.validate();
        } catch (Exception e) {
            // The banner is assigned before validate, so a validation failure is only printed and
            // the unvalidated banner is still returned; null comes back only when parsing itself
            // throws.
            e.printStackTrace();
        }
        return banner;
    }

    public TemplateBanner getTemplateBanner() {
        return templateBanner;
    }

    public boolean isBannerValid() {
        // All four checks must pass. The issuer must equal the Ixlera issuer key exactly.
        return isIxleraIssuer() && getContentType() != ContentType.UNKNOWN && getMessageType() != MessageType.UNKNOWN && getTemplateBanner() != null;
    }

    public boolean isIxleraIssuer() {
        return IxleraPushKeys.IXLERA_ISSUER.getKey().equals(issuer);
    }

    @Override
    public void validate() throws ValidationException {
        if (!isBannerValid()) {
            throw new ValidationException("Banner is invalid");
        }
        templateBanner.validate();
    }
}
