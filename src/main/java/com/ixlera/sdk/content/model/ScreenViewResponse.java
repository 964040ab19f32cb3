package com.ixlera.sdk.content.model;

import kf.b_2;

/**
 * Model containing screen view response.
 */
public class ScreenViewResponse {

    /**
     * Screen view tracking reads this without a null check, so a response without an audience
     * makes tracking throw.
     */
    @b_2("audience") private Audience audience;
    @b_2("createdAt") private String createdAt;
    /**
     * Typed as Object, so the shape of the payload is left to the caller.
     */
    @b_2("data") private Object data;
    /**
     * Tracking sends this value as viewId.
     */
    @b_2("id") private String id;
    @b_2("hash") private String hash;
    @b_2("name") private String name;
    @b_2("parentVersion") private String parentVersion;
    @b_2("path") private String path;
    /**
     * Integer rather than int, so an unset priority stays null instead of 0 and reaches the
     * tracking event as null.
     */
    @b_2("priority") private Integer priority;
    @b_2("updatedAt") private String updatedAt;
    @b_2("version") private String version;

    public Audience getAudience() {
        return audience;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Object getData() {
        return data;
    }

    public String getHash() {
        return hash;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentVersion() {
        return parentVersion;
    }

    public String getPath() {
        return path;
    }

    public Integer getPriority() {
        return priority;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getVersion() {
        return version;
    }

    public void setAudience(Audience audience) {
        this.audience = audience;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentVersion(String parentVersion) {
        this.parentVersion = parentVersion;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
