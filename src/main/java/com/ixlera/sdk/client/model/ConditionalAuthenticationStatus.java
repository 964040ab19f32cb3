package com.ixlera.sdk.client.model;

/**
 * Where a conditional sign-in stands.
 */
public enum ConditionalAuthenticationStatus {
    SUCCESS,
    UNAUTHORIZED,
    ACTIVATION_REQUIRED,
    REGISTRATION_REQUIRED,
    APPROVAL_REQUIRED,
    TERMS_ACCEPTANCE_REQUIRED
}
