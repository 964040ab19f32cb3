/*
 * Deprecated callback interface with separate hide and show notifications.
 */
package app.util;

@Deprecated
public interface Listener {
    void onHide();

    void onShow();
}
