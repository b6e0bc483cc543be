/*
 * ErrorHandler that discards every error. ErrorHandler.DEFAULT_HANDLER holds one shared instance.
 */
package app.error;

public final class NoOpErrorHandler implements ErrorHandler {
    // Errors are ignored.
    @Override
    public final void onError(Exception exc) {
    }
}
