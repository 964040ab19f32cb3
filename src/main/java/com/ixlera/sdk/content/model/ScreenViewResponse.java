/*
 * Gson model for one generated screen view returned by the content service. ContentApi reads
 * audience, id, name, priority and version from it to build the "screen.content" tracking event,
 * sending id under the name "viewId". The other fields are plain metadata that the caller can read
 * or set.
 */
package com.ixlera.sdk.content.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model containing screen view response.
 */
public class ScreenViewResponse {

    @SerializedName("audience") private Audience audience;
    @SerializedName("createdAt") private String createdAt;
    /**
     * Typed as Object, so Gson fills it with generic values, such as maps, lists, strings, numbers
     * or booleans, that match the JSON shape.
     */
    @SerializedName("data") private Object data;
    @SerializedName("id") private String id;
    @SerializedName("hash") private String hash;
    @SerializedName("name") private String name;
    @SerializedName("parentVersion") private String parentVersion;
    @SerializedName("path") private String path;
    /**
     * Boxed Integer, so a response without "priority" leaves it null rather than 0, and that null
     * is what the tracking event receives.
     */
    @SerializedName("priority") private Integer priority;
    @SerializedName("updatedAt") private String updatedAt;
    @SerializedName("version") private String version;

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
