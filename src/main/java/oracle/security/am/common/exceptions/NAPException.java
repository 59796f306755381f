package oracle.security.am.common.exceptions;

/**
 * <p>Title: NAPException</p>
 *
 * <p>Description: Checked exception raised by the NAP protocol layer.</p>
 */
public class NAPException extends Exception
{
    /**
     * A fixed serial version; keep it unchanged so that serialized instances stay compatible.
     */
    static final long serialVersionUID = 42L;

    public NAPException(String message)
    {
        super(message);
    }

    public NAPException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
