/*
 * Mutable description of one program, filled in field by field through setters. Every field starts
 * null and stays null until its setter runs, and a setter given null clears the field again. Only
 * the name can be read back through a getter in this class.
 */
package com.gemius.sdk.stream;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a streamed program is: its name, length, type and catalogue data, plus custom parameters.
 */
public class ProgramData {

    public enum ProgramType {
        VIDEO,
        AUDIO
    }

    private String name;
    private Integer duration;
    private ProgramType programType;
    private String typology;
    private String series;
    private String transmissionChannel;
    /**
     * Keeps insertion order. Adding a key twice replaces its value but keeps its first position.
     */
    private final Map<String, String> customParameters = new LinkedHashMap<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** In seconds. */
    public void setDuration(Integer duration) {
        // Null leaves the length unknown, and 90 means a minute and a half.
        this.duration = duration;
    }

    public void setProgramType(ProgramType programType) {
        this.programType = programType;
    }

    public void setTypology(String typology) {
        this.typology = typology;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setTransmissionChannel(String transmissionChannel) {
        this.transmissionChannel = transmissionChannel;
    }

    public void addCustomParameter(String key, String value) {
        customParameters.put(key, value);
    }
}
