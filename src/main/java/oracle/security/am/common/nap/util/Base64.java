package oracle.security.am.common.nap.util;

/**
 * <p>Title: Base64</p>
 *
 * <p>Description: Standard Base64 with padding and no line breaks, as the cookie code and the
 * cache-flush passwords expect.</p>
 */
public class Base64
{
    public static byte[] encodeBase64(byte[] data)
    {
        return java.util.Base64.getEncoder().encode(data);
    }

    public static byte[] decodeBase64(byte[] data)
    {
        // Throws IllegalArgumentException on input outside the standard alphabet, including the
        // URL-safe '-' and '_' that Cryptor writes.
        return java.util.Base64.getDecoder().decode(data);
    }
}
