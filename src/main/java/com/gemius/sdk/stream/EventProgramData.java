package com.gemius.sdk.stream;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a player event says beyond its type and position: the part of the program and whether it
 * started by itself.
 */
public class EventProgramData {

    private Integer partID;
    private Boolean autoPlay;

    public void setPartID(Integer partID) {
        this.partID = partID;
    }

    public void setAutoPlay(Boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    Map<String, String> toParameters() {
        Map<String, String> params = new LinkedHashMap<>();
        if (partID != null) params.put("partID", String.valueOf(partID));
        if (autoPlay != null) params.put("autoPlay", String.valueOf(autoPlay));
        return params;
    }
}
