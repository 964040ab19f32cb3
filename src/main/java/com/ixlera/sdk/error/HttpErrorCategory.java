/*
 * Maps an HTTP status code onto one of the category constants.
 */
package com.ixlera.sdk.error;

/**
 * The HTTP status of a failed call, by category.
 */
public enum HttpErrorCategory {
    BAD_REQUEST,
    UNAUTHORIZED,
    FORBIDDEN,
    NOT_FOUND,
    CONFLICT,
    CLIENT_ERROR,
    SERVER_ERROR,
    UNKNOWN;

    /**
     * Exact codes are matched first, then ranges: 404 gives NOT_FOUND, 418 falls to CLIENT_ERROR,
     * 503 to SERVER_ERROR, and anything outside 400 to 599, such as 302 or 0, to UNKNOWN.
     */
    public static HttpErrorCategory getHttpErrorCategory(int httpCode) {
        switch (httpCode) {
            case 400:
                return BAD_REQUEST;
            case 401:
                return UNAUTHORIZED;
            case 403:
                return FORBIDDEN;
            case 404:
                return NOT_FOUND;
            case 409:
                return CONFLICT;
            default:
                if (httpCode >= 400 && httpCode < 500) return CLIENT_ERROR;
                if (httpCode >= 500 && httpCode < 600) return SERVER_ERROR;
                return UNKNOWN;
        }
    }
}
