package oracle.security.am.common.nap.util;

import oracle.security.am.common.nap.constants.ObNapConstants;

/**
 * <p>Title: CryptFactory</p>
 *
 * <p>Description: Gives the Cryptor of a NAP version. VERSION_4 (11G) encrypts with the agent key
 * the caller passes. VERSION_3 (10G compatibility) has no agent key and is called with null, so
 * its Cryptor falls back to a key built into the SDK.</p>
 */
public class CryptFactory
{
    /**
     * The VERSION_3 key. Anyone holding the SDK can read it, so it keeps a password out of plain
     * sight and no more; use VERSION_4 and the agent key for real protection.
     */
    private static final byte[] VERSION_3_KEY = {
        (byte) 0x6b, (byte) 0x49, (byte) 0xd0, (byte) 0x59, (byte) 0xFD, (byte) 0xab, (byte) 0xa3,
        (byte) 0x92, (byte) 0x81, (byte) 0xc5, (byte) 0x5F, (byte) 0x4f, (byte) 0x7e, (byte) 0x35,
        (byte) 0xe3, (byte) 0x16 };

    /**
     * Both Cryptors are shared by every caller. A Cryptor holds only its key between calls.
     */
    private static final Cryptor VERSION_3_CRYPTOR = new Cryptor(VERSION_3_KEY);
    /**
     * No built-in key, so encrypt and decrypt throw InvalidKeyException when the caller also
     * passes null.
     */
    private static final Cryptor KEYED_CRYPTOR = new Cryptor(null);

    /**
     * Any version other than VERSION_3 needs a key on every call.
     */
    public static Cryptor getCryptor(ObNapConstants.NAPVersion napVersion)
    {
        // Any other version, null included, gets the keyed Cryptor.
        if (napVersion == ObNapConstants.NAPVersion.VERSION_3)
        {
            return VERSION_3_CRYPTOR;
        }
        return KEYED_CRYPTOR;
    }
}
