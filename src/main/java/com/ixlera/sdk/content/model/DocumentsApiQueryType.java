package com.ixlera.sdk.content.model;

/**
 * The key documents are looked up by, as it appears in the request path.
 */
public enum DocumentsApiQueryType {
    ID("id"),
    SCHEMA("schema");

    private final String pathType;

    DocumentsApiQueryType(String pathType) {
        this.pathType = pathType;
    }

    public String getPathType() {
        return pathType;
    }
}
