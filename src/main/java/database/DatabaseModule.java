package database;

/**
 * The module of the Room database and its DAOs. AppComponent builds them itself (cases 25, 26,
 * 45), so the module has no members of its own.
 */
public final class DatabaseModule {
}
