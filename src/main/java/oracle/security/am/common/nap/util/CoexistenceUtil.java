package oracle.security.am.common.nap.util;

/**
 * <p>Title: CoexistenceUtil</p>
 *
 * <p>Description: Tells whether this process runs beside older (10G) servers, whose version 3
 * tokens carry a session identifier and a raw validation hash. It is on when the system property
 * "oracle.security.am.coexistence" is "true", and must be set alike where tokens are made and
 * read.</p>
 */
public class CoexistenceUtil
{
    public static boolean isCoexistence()
    {
        // Read on every call. An unset property or any value other than "true" (case ignored)
        // gives false.
        return Boolean.getBoolean("oracle.security.am.coexistence");
    }
}
