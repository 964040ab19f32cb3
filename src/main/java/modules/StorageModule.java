package modules;

/**
 * The module of the encrypted preferences and the settings. AppComponent builds them itself
 * (cases 32, 33), so the module has no members of its own.
 */
public final class StorageModule {
}
