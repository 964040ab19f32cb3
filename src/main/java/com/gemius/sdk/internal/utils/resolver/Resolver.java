package com.gemius.sdk.internal.utils.resolver;

/**
 * Gives a value worked out when first asked (may be null when it cannot be).
 */
public interface Resolver<T> {

    T get();
}
