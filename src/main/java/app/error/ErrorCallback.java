/*
 * Callback contract with two methods that each receive a Throwable to report.
 */
package app.error;

public interface ErrorCallback {
    void onFailure(Throwable error);

    void onError(Throwable error);
}
