package ca.evvavel;

/**
 * Receives the result of a CertManager call on the main thread: onSuccess with the result, or
 * onError with a code and message. By default onError hands on to handleCertError, so a caller
 * may override either.
 */
public abstract class CertCallback<T> {

    public void onSuccess(T result) {
    }

    public void onError(int code, String message) {
        handleCertError(code, message);
    }

    public void handleCertError(int code, String message) {
    }
}
