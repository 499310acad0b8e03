// Stand-in for errors.CipherException of the vendored recharge SDK, which no registry serves: an unchecked exception.
package errors;

public class CipherException extends RuntimeException {
    public CipherException() {
    }

    public CipherException(String message) {
        super(message);
    }

    public CipherException(String message, Throwable cause) {
        super(message, cause);
    }
}
