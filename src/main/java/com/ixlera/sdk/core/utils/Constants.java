/*
 * Declares an empty final class with no fields or methods.
 */
package com.ixlera.sdk.core.utils;

public final class Constants {
}
