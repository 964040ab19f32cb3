package com.ixlera.sdk.content.model;

/**
 * Which documents to fetch: by a kind of key (type) and its value, in a schema version.
 */
public class DocumentsApiQuery {

    public DocumentsApiQueryType type;
    public String typeValue;
    public String version;
}
