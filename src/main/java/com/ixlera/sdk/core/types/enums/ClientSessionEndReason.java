package com.ixlera.sdk.core.types.enums;

/**
 * Why a client session ended.
 */
public enum ClientSessionEndReason {
    SESSION_DESTROYED,
    SYSTEM_SIGN_OUT,
    USER_ACCOUNT_DELETED,
    CLIENT_REJECTED
}
