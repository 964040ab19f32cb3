package com.ixlera.sdk.client.model;

/**
 * A call needed the client's token and there was none.
 */
public class NoTokenException extends Exception {

    public NoTokenException() {
        super("No client token");
    }
}
