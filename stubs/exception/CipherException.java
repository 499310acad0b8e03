// Stand-in for exception.CipherException of the vendored recharge SDK, which no registry serves: an unchecked exception.
package exception;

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
