/*
 * Error callback. handleError forwards to onError unless it is overridden.
 */
package app.error;

public interface ErrorHandler {
    public static final NoOpErrorHandler DEFAULT_HANDLER = new NoOpErrorHandler();

    void onError(Exception exc);

    default void handleError(Exception exc) {
        onError(exc);
    }
}
