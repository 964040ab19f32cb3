package api;

/**
 * The module of the Retrofit services. AppComponent builds them itself (cases 3, 12, 13, 19, 40),
 * so the module has no members of its own.
 */
public final class ApiModule {
}
