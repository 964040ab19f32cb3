package androidx.compose.ui.platform;

/**
 * The app's module for platform bindings (the project's own class, filed under this package).
 * AppComponent reads the application and its resources through ApplicationContextModule, so the
 * module has no members of its own.
 */
public final class PlatformModule {
}
