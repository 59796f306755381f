/*
 * Stand-in for the outside JPS credential store: the checked exception of the JPS API. The
 * stand-in throws it when the credential store file cannot be found, read or parsed.
 */
package oracle.security.jps;

public class JpsException extends Exception {

    private static final long serialVersionUID = 1L;

    public JpsException(String message) {
        super(message);
    }

    public JpsException(String message, Throwable cause) {
        super(message, cause);
    }
}
