package oracle.security.am.common.nap.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * <p>Title: Cryptor</p>
 *
 * <p>Description: AES/GCM encryption of the configuration secrets (accessClientPasswd and the
 * password.xml pass phrases). The text form is the 12-byte random IV followed by the cipher text
 * and its 16-byte tag, in URL-safe Base64 without padding. It holds only A-Z, a-z, 0-9, '-' and
 * '_', so it goes unescaped into a key=value string or an XML attribute. A wrong key or an
 * altered text fails the tag check rather than giving garbage.</p>
 */
public class Cryptor
{
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Used when the caller passes no key; null when the caller must give one. */
    private final byte[] m_builtInKey;

    Cryptor(byte[] builtInKey)
    {
        m_builtInKey = builtInKey;
    }

    /**
     * key is an AES key of 16, 24 or 32 bytes, or null for the built-in key of the NAP version.
     */
    public String encrypt(byte[] plainText, byte[] key) throws GeneralSecurityException
    {
        byte[] iv = new byte[IV_LENGTH];
        // A fresh random IV on every call, because GCM loses its confidentiality and integrity
        // when an IV repeats under one key. Encrypting the same text twice therefore gives
        // different texts.
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getKeySpec(key), new GCMParameterSpec(TAG_BITS, iv));
        // For example, 10 plain bytes give 10 + 16 tag bytes, plus the 12 IV bytes, for 38 bytes.
        // That is 51 Base64 characters without padding.
        byte[] out = new byte[IV_LENGTH + cipher.getOutputSize(plainText.length)];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        cipher.doFinal(plainText, 0, plainText.length, out, IV_LENGTH);
        return new String(java.util.Base64.getUrlEncoder().withoutPadding().encode(out),
            StandardCharsets.US_ASCII);
    }

    /**
     * encryptedText is the UTF-8 bytes of a text made by encrypt; the result is the plain bytes.
     */
    public byte[] decrypt(byte[] encryptedText, byte[] key) throws GeneralSecurityException
    {
        byte[] in;
        try
        {
            in = java.util.Base64.getUrlDecoder().decode(encryptedText);
        }
        catch (IllegalArgumentException ex)
        {
            // Wrapped so callers handle a single exception type. '+', '/' and '=' are rejected
            // here.
            throw new GeneralSecurityException("encrypted text is not URL-safe Base64", ex);
        }
        // The IV and the tag alone take 12 + 16 = 28 bytes. An empty plain text encrypts to
        // exactly 28.
        if (in.length < IV_LENGTH + TAG_BITS / 8)
        {
            throw new GeneralSecurityException("encrypted text is too short");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The IV is read back from the first 12 bytes, where encrypt put it.
        cipher.init(Cipher.DECRYPT_MODE, getKeySpec(key),
            new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
        return cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
    }

    private SecretKeySpec getKeySpec(byte[] key) throws InvalidKeyException
    {
        byte[] k = (key != null) ? key : m_builtInKey;
        // An empty key counts as no key. Other wrong lengths fail with InvalidKeyException in
        // cipher.init.
        if (k == null || k.length == 0)
        {
            throw new InvalidKeyException("no key given");
        }
        return new SecretKeySpec(k, "AES");
    }
}
