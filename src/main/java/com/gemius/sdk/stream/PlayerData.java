package com.gemius.sdk.stream;

/**
 * Data about the player itself; this app gives none (null).
 */
public class PlayerData {
}
