/*
 * Builds an encrypted NAP session cookie from plain cookie content. makeSessionToken joins the
 * content into a version-specific string, takes its MD5 validation hash, and writes the content as
 * a key-value map followed by " validate=" and the hash. getEncryptedSessionToken then AES-CBC
 * encrypts that token under a random IV and Base64-encodes the result. Random salts, IVs and
 * session ids come from leased SecureRandom instances that are returned to SecureRandomPool in
 * finally blocks. Whether the coexistence mode is on also changes how the session start time and
 * the hash encoding are chosen for version 3.
 */
package oracle.security.am.common.nap.util.encryptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import oracle.security.am.common.exceptions.NAPException;
import oracle.security.am.common.nap.constants.ObNapConstants;
import oracle.security.am.common.nap.constants.ObNapConstants.NAPVersion;
import oracle.security.am.common.nap.util.APPUtils;
import oracle.security.am.common.nap.util.Base64;
import oracle.security.am.common.nap.util.CoexistenceUtil;
import oracle.security.am.common.nap.util.CookieContent;
import oracle.security.am.common.nap.util.NAPLogger;
import oracle.security.am.common.nap.util.ObKeyValMap;

/**
 * Cookie encryptor class. Used encrypt the plain text and generates NAP cookie.
 * 
 */
public class CookieEncryptor {
    /**
     * AES key handed to doAESEncryption; it is null when the one-argument constructor was used.
     */
    private byte[] encryptKey;

    /**
     * Selects which fields go into the hash input and the map, and which charset turns strings
     * into bytes.
     */
    private NAPVersion napVersion;
    /**
     * Source of every field in the token; makeSessionToken and getSessionIdentifier read it, so it
     * must be set before they run.
     */
    private CookieContent cookieContent;

    private static final Logger logger = NAPLogger.getLogger();
    private static final String CLASS_NAME = "CookieEncryptor";
    /**
     * Key names used as aliases in the token's key-value map and in the trailing validate part.
     */
    public static final String ACL = "ACL";
    public static final String AUTHID = "AuthId";
    public static final String IP = "Ip";
    public static final String SST = "SST";
    public static final String TCT = "TCT";
    public static final String SESSIONID = "SessionId";
    public static final String SRT = "SRT";
    public static final String MIST = "MIST";
    public static final String LIST = "LIST";
    public static final String VALIDATE = "validate";
    public static final char EQUAL = '=';
    public static final char SPACE = ' ';
    public static final String DN = "DnU";
    public static final String SALT = "Salt";
    public static final String UID = "userId";
    public static final String IDREF = "idStoreRef";
    public static final String CID = "clusterId";

    /**
     * Charset for every version other than 3; version 3 uses ObNapConstants.UTF8 instead.
     */
    private static String UTF8STR = "UTF-8";

    /**
     * Constructs the CookieEncryptor class.
     * 
     * @param napVersion
     *            - NAP Cookie version
     * @param data
     *            - NAP Cookie content in plain
     * @param encryptKey
     *            - encryption key
     */
    public CookieEncryptor(NAPVersion napVersion, CookieContent data,
            byte[] encryptKey) {

        // The array is stored as given, so later changes by the caller affect the key used for
        // encryption.
        this.encryptKey = encryptKey;
        this.napVersion = napVersion;
        this.cookieContent = data;
    }

    /**
     * Constructs the CookieEncryptor class
     * 
     * @param napVersion
     *            - NAP Cookie version
     */
    public CookieEncryptor(NAPVersion napVersion) {
        // Leaves cookieContent and encryptKey null, so only the static helpers, generateSessionID
        // and createValidationHash are usable from this instance.
        this.napVersion = napVersion;
    }

    /**
     * Constructs session token from the given data
     * 
     * @return - constructed session token in bytes
     * @throws NAPException
     */
    @SuppressWarnings({ "unused", "resource" })
    private byte[] makeSessionToken() throws NAPException {
        final String METHOD_NAME = "makeSessionToken";
        logger.entering(CLASS_NAME, "makeSessionToken");

        byte[] sessionToken = null;
        try {
            // Epoch seconds, computed once so that the hash input and the map carry the same time
            // value.
            long currentTime = (System.currentTimeMillis() / 1000);
            String srt = cookieContent.getSessionRefreshTime();

            // A missing refresh time defaults to the creation time; it is used only for version 3.
            if (srt == null) {
                srt = Long.toString(currentTime);
            }

            // The hash input is a plain concatenation with no separators. Version 4 uses salt,
            // authId, IP, authLevel, time, sessionId; version 3 uses IP, authLevel, authId, time
            // or session start, refresh time, sessionId. Reordering these steps changes the hash.
            StringBuilder sbuff = new StringBuilder();
            String szAuthId = cookieContent.getAuthIdentifier();

            // Encoding Salt
            String salt = null;
            // The same salt string goes into both the hash input and the Salt entry of the map, so
            // it is generated only once.
            if (napVersion == NAPVersion.VERSION_4) {
                salt = generateEncodedSalt();
                strictAppend(sbuff, salt);
                strictAppend(sbuff, szAuthId);
            }

            strictAppend(sbuff, cookieContent.getClientIPAddress());
            strictAppend(sbuff, cookieContent.getAuthLevel());

            if (napVersion == NAPVersion.VERSION_3) {
                strictAppend(sbuff, szAuthId);
            }

            // With coexistence on, version 3 hashes the session start time chosen by
            // getSessionIdentifier rather than the raw current time.
            if (CoexistenceUtil.isCoexistence()
                    && napVersion == NAPVersion.VERSION_3) {
                strictAppend(sbuff, getSessionIdentifier((currentTime)));
            } else {
                strictAppend(sbuff, Long.toString(currentTime));
            }

            if (napVersion == NAPVersion.VERSION_3) {
                strictAppend(sbuff, srt);
            }
            strictAppend(sbuff, cookieContent.getSessionIdentifier());
            String stringToBeHashed = sbuff.toString();
            sbuff = null;
            // Returns the MD5 digest, Base64-encoded except for version 3 with coexistence on.
            byte[] vhash = createValidationHash(stringToBeHashed);
            ObKeyValMap keyValMap = new ObKeyValMap();

            if (napVersion == NAPVersion.VERSION_4) {
                keyValMap.SetValAlias(SALT, salt);
            }

            keyValMap.SetValAlias(ACL, cookieContent.getAuthLevel());
            keyValMap.SetValAlias(AUTHID, szAuthId);
            keyValMap.SetValAlias(IP, cookieContent.getClientIPAddress());

            // Version 4 records the creation time as TCT; every other version records a session
            // start time as SST.
            if (napVersion == NAPVersion.VERSION_4) {
                keyValMap.SetValAlias(TCT, Long.toString(currentTime));
            } else {
                keyValMap.SetValAlias(SST, getSessionIdentifier(currentTime));
            }

            keyValMap.SetValAlias(SESSIONID, cookieContent.getSessionIdentifier());
            keyValMap.SetValAlias(UID, cookieContent.getUserId());
            keyValMap.SetValAlias(IDREF, cookieContent.getIdStoreRef());
            keyValMap.SetValAlias(CID, cookieContent.getClusterId());

            if (napVersion == NAPVersion.VERSION_3) {
                keyValMap.SetValAlias(SRT, srt);
                keyValMap.SetValAlias(MIST, cookieContent.getMaxIdleSessionTime());
                keyValMap.SetValAlias(LIST, cookieContent.getLongestIdleSessionTime());
            }

            ByteArrayOutputStream oBs = new ByteArrayOutputStream();
            // Token layout: the map text, then " validate=", then the hash bytes after
            // APPUtils.hexEncodeSpecialChars, all in the version's charset.
            oBs.write(keyValMap.GetString().getBytes(getEncodingForNapVer(napVersion)));
            oBs.write(" validate=".getBytes(getEncodingForNapVer(napVersion)));

            oBs.write(APPUtils.hexEncodeSpecialChars(vhash));
            oBs.flush();

            sessionToken = oBs.toByteArray();
            oBs.close();
            logger.exiting(CLASS_NAME, "CookieEncryptor");
        } catch (Exception e) {
            NAPException exception = new NAPException(
                    "Exception in creating NAP Cookie. ", e);
            logger.throwing(CLASS_NAME, "CookieEncryptor", exception);
            throw exception;
        }

        return sessionToken;
    }

    /**
     * Null values add nothing, so a missing field simply drops out of the concatenated hash input.
     */
    private void strictAppend(StringBuilder strbuf, String value) {
        if (value != null) {
            strbuf.append(value);
        }
    }

    /**
     * Encrypts the given data and return the same in bytes
     * 
     * @param encryptKey
     *            - encryption key
     * @param toEncrypt
     *            - data to encrypt
     * @return - returns the encrypted output in bytes
     * @throws NAPException
     */
    public static byte[] doAESEncryption(byte[] encryptKey, byte[] toEncrypt)
            throws NAPException {
        final String METHOD_NAME = "doAESEncryption";
        logger.entering(CLASS_NAME, METHOD_NAME);

        byte[] encryptedOutput = null;
        @SuppressWarnings("unused")
        byte[] salt = null;

        try {
            // The 16 random bytes act as the CBC IV, which matches the AES block size; any other
            // length would fail in cipher.init.
            salt = generateSalt();

            // The key length must be one the provider accepts for AES (16, 24 or 32 bytes), or
            // init throws InvalidKeyException, which is wrapped below.
            SecretKeySpec skeySpec = new SecretKeySpec(encryptKey, "AES");

            // using the CBC
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            IvParameterSpec iv = new IvParameterSpec(salt);

            // init the cipher for encryption using the secret key
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

            // PKCS5 padding always adds 1 to 16 bytes; a 20-byte token becomes 32 bytes of
            // ciphertext.
            byte[] encrypted = cipher.doFinal(toEncrypt);

            ByteArrayOutputStream oBArr = new ByteArrayOutputStream();

            // The IV is written in front of the ciphertext so that a decryptor can read it back
            // from the first 16 bytes; in the example above the output is 16 + 32 = 48 bytes.
            oBArr.write(salt);
            oBArr.write(encrypted);
            oBArr.flush();
            encryptedOutput = oBArr.toByteArray();
            oBArr.close();

            if (logger.isLoggable(Level.FINER)) {
                logger.log(
                        Level.FINER,
                        "Byte stream length after encryption: {0}",
                        encryptedOutput == null ? 0 : encryptedOutput.length);
            }
        } catch (NoSuchAlgorithmException e) {
            logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME,
                    "Exception in encryption", e);
            throw new NAPException("Exception in encryption", e);
        } catch (NoSuchPaddingException e) {
            logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME,
                    "Exception in encryption", e);
            throw new NAPException("Exception in encryption", e);
        } catch (InvalidKeyException e) {
            logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME,
                    "Exception in encryption", e);
            throw new NAPException("Exception in encryption", e);
        } catch (InvalidAlgorithmParameterException e) {
            logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME,
                    "Exception in encryption", e);
            throw new NAPException("Exception in encryption", e);
        } catch (IllegalBlockSizeException e) {
            logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME,
                    "Exception in encryption", e);
            throw new NAPException("Exception in encryption", e);
        } catch (BadPaddingException e) {
            logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME,
                    "Exception in encryption", e);
            throw new NAPException("Exception in encryption", e);
        } catch (IOException e) {
            logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME,
                    "Exception in encryption", e);
            throw new NAPException("Exception in encryption", e);
        }
        logger.exiting(CLASS_NAME, METHOD_NAME);
        return encryptedOutput;
    }

    /**
     * Generates salt using cryptographically secured pseudo-random number generator
     * 
     * @return - salt in bytes generated
     * @throws NAPException
     */
    public static byte[] generateSalt() throws NAPException {
        final String METHOD_NAME = "generateSalt";
        logger.entering(CLASS_NAME, METHOD_NAME);

        SecureRandom random = null;
        byte[] randomBytes = new byte[16];
        try {

            // The instance is leased from a shared pool and handed back in finally, so it returns
            // to the pool even when nextBytes throws.
            random = SecureRandomPool.getInstance().lease();
            random.nextBytes(randomBytes);
        } catch (Exception e) {
            logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME,
                    "Exception in encryption", e);
            throw new NAPException("Exception in generating the salt", e);
        } finally {
            SecureRandomPool.getInstance().retunToPool(random);

        }
        logger.exiting(CLASS_NAME, METHOD_NAME);
        return randomBytes;
    }

    /**
     * Generates encoded salt using cryptographically secured pseudo-random number generator
     * 
     * @return - encoded salt generated from the PRNG
     * @throws NAPException
     */
    public static String generateEncodedSalt() throws NAPException {
        final String METHOD_NAME = "generateEncodedSalt";
        logger.entering(CLASS_NAME, METHOD_NAME);

        SecureRandom random = null;
        // 16 random bytes Base64-encode to 24 characters, of which only the first 16 are kept as
        // the salt string.
        byte[] randomBytes = new byte[16];
        try {

            try {
                random = SecureRandomPool.getInstance().lease();
                random.nextBytes(randomBytes);
            } catch (Exception e) {
                logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME,
                        "Exception in encryption", e);

                throw new NAPException("Exception in generating the salt", e);
            } finally {
                SecureRandomPool.getInstance().retunToPool(random);
            }

            // Output is plain Base64 characters, so decoding them as US-ASCII cannot lose data.
            byte[] encoded = Base64.encodeBase64(randomBytes);

            String salt = new String(encoded, 0, 16, "US-ASCII");

            logger.exiting(CLASS_NAME, METHOD_NAME);
            return salt;

        } catch (Exception e) {
            logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME,
                    "Exception in encryption", e);
            throw new NAPException("Exception in generating the salt", e);
        }

    }

    /**
     * Generates session identifier for newly created cookie.
     * 
     * @return - generated string which will be used as session identifier
     * @throws NoSuchAlgorithmException
     */
    public String generateSessionID() throws NoSuchAlgorithmException {

        final String METHOD_NAME = "generateSessionID";

        SecureRandom random = null;
        // Four random bytes read as a signed big-endian value, made non-negative by abs(), give a
        // number from 0 up to 2^31.
        byte[] mych = new byte[4];
        try {
            random = SecureRandomPool.getInstance().lease();
            random.nextBytes(mych);
        } catch (Exception e) {
            logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME,
                    "Exception in encryption", e);
            // Pool or generator failures are reported as NoSuchAlgorithmException, the only
            // checked exception this method declares.
            throw new NoSuchAlgorithmException(
                    "Exception in generating the salt", e);
        } finally {
            SecureRandomPool.getInstance().retunToPool(random);

        }
        String szRandomNum = new BigInteger(mych).abs().toString();

        BigInteger oRandomNum = new BigInteger(szRandomNum);

        // Unlike the token times, this is in milliseconds; for bytes {0,0,1,0} the id is 256 plus
        // the current millisecond count.
        long currentTime = new Date().getTime();

        BigInteger oCurrentTime = new BigInteger(currentTime + "");

        return oRandomNum.add(oCurrentTime).toString();
    }

    /**
     * @param stringToBeHashed
     *            - string for which the hash has to be created
     * 
     * @return - hash of the given string
     * @throws NAPException
     * 
     */
    public byte[] createValidationHash(String stringToBeHashed)
            throws NAPException {
        final String METHOD_NAME = "createValidationHash";
        logger.entering(CLASS_NAME, METHOD_NAME);

        if (stringToBeHashed == null) {
            logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME,
                    "The string to be create validate hash passed NULL");
            throw new NAPException(
                    "The string to be create validate hash passed NULL");
        }

        byte[] vHash = null;

        try {
            // The string is converted with the version's charset, so the same text hashes to the
            // same bytes only when the version matches.
            vHash = createValidationHash(stringToBeHashed.getBytes(getEncodingForNapVer(napVersion)));
        } catch (UnsupportedEncodingException e) {
            logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME,
                    "Exception in creating validation hash: " + e.getMessage());
            throw new NAPException("Exception in creating validation hash ", e);
        }

        // Encode the bytes using Base64 encoding except for the case
        // of Coexistence
        if (napVersion != NAPVersion.VERSION_3 || !CoexistenceUtil.isCoexistence()) {
            vHash = Base64.encodeBase64(vHash);
        }

        if (logger.isLoggable(Level.FINER)) {
            String message = "Input: {0}, B64 encoded hash: {1}, Raw bytes: {2}";
            Object params[] = { stringToBeHashed, new String(Base64.encodeBase64(vHash)), getByteArrayAsString(vHash) };
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, message, params);
        }

        logger.exiting(CLASS_NAME, METHOD_NAME);
        return vHash;
    }

    /**
     * Creates a validation hash for the given byte array
     * 
     * @param bytesToBeHashed
     *            - the value for which the hash has to be compute
     * @return - hash of the given byte array
     * @throws NAPException
     */
    private byte[] createValidationHash(byte[] bytesToBeHashed)
            throws NAPException {
        final String METHOD_NAME = "createValidationHash";
        logger.entering(CLASS_NAME, METHOD_NAME);

        if (bytesToBeHashed == null) {
            logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME,
                    "The string to be create validate hash passed NULL");
            throw new NAPException(
                    "The string to be create validate hash passed NULL");
        }
        MessageDigest md = null;
        byte[] validateHash = null;
        try {

            // MD5 always yields a 16-byte digest, whatever the input length, including zero.
            md = MessageDigest.getInstance("MD5");

            md.update(bytesToBeHashed, 0, bytesToBeHashed.length);

            byte[] barrValidationHash = md.digest();
            md = null;

            // The digest is copied through a stream, so the returned array is a separate copy of
            // what md.digest() produced.
            ByteArrayOutputStream ob = new ByteArrayOutputStream();
            ob.write(barrValidationHash);
            ob.flush();
            validateHash = ob.toByteArray();
            ob.close();

        } catch (NoSuchAlgorithmException e) {
            logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME,
                    "Exception in encryption", e);
            throw new NAPException("Exception in generating the salt", e);
        } catch (IOException e) {
            logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME,
                    "Exception in encryption", e);
            throw new NAPException("Exception in generating the salt", e);
        }

        logger.exiting(CLASS_NAME, METHOD_NAME);
        return validateHash;
    }

    /**
     * Returns encrypted session token in bytes
     * 
     * @return - encrypted session token in bytes
     * @throws NAPException
     */
    public byte[] getEncryptedSessionToken() throws NAPException {
        final String METHOD_NAME = "getEncryptedSessionToken";
        logger.entering(CLASS_NAME, METHOD_NAME);

        // Requires the three-argument constructor; with a null cookieContent makeSessionToken
        // fails and this method throws NAPException.
        byte[] token = makeSessionToken();
        byte[] encryptedToken = doAESEncryption(encryptKey, token);
        // Base64 of the IV plus ciphertext; the 48-byte example above encodes to 64 characters.
        byte encodedOutput[] = Base64.encodeBase64(encryptedToken);

        if (logger.isLoggable(Level.FINER)) {
            logger.log(Level.FINER, "Formed encoded cookie, length : "
                    + encodedOutput.length);
        }

        logger.exiting(CLASS_NAME, METHOD_NAME);
        return encodedOutput;
    }

    /**
     * Prints the elements of a byte array to a comma separated string. Useful for debugging and in array innitialization.
     * 
     * @param inBytes
     *            - input byte array
     * @return - comma separated byte elements of the input byte array
     */
    public static String getByteArrayAsString(byte[] inBytes) {
        // For {1,-2,3} the result is "1,-2,3"; bytes print as signed decimals, and an empty array
        // gives "".
        StringBuilder strBuilder = new StringBuilder();
        for (int cnt = 0; cnt < inBytes.length; cnt++) {
            if (cnt != 0) {
                strBuilder.append(',');
            }

            strBuilder.append(inBytes[cnt]);
        }

        return strBuilder.toString();
    }

    /**
     * Returns character set name based on the NAP version
     * 
     * @param napVersion
     *            - NAP cookie version
     * @return - character set based on the passed version
     */
    public static String getEncodingForNapVer(NAPVersion napVersion) {
        // Only the version 3 charset comes from ObNapConstants; every other version, including a
        // null version, gets "UTF-8".
        if (napVersion == NAPVersion.VERSION_3) {
            return ObNapConstants.UTF8;
        } else {
            return UTF8STR;
        }
    }

    private String getSessionIdentifier(long currentTime) {
        final String METHOD_NAME = "getSessionIdentifier";
        if (CoexistenceUtil.isCoexistence()) {
            // Use the session start time of the earlier cookie when it is
            // a positive value not after 'currentTime'
            long sessionStartTime = 0;
            // A missing or unparsable start time leaves sessionStartTime at 0, which the branches
            // below treat as a new session.
            try {
                sessionStartTime = Long.parseLong(cookieContent
                        .getSessionStartTime());
            } catch (Exception ignore) {
            }
            // Example: a start time of 5000 with currentTime 6000 is kept as is and returned as
            // "5000".
            if (sessionStartTime > 0 && sessionStartTime <= currentTime) {
                return cookieContent.getSessionStartTime();
            }
            // A new session, or a start time that does not parse, starts now
            if (sessionStartTime <= 0) {
                return Long.toString(currentTime);
            }

            // Reached only when the start time is later than currentTime; 5000000 against 6000
            // returns "5000".
            logger.logp(
                    Level.FINE,
                    CLASS_NAME,
                    METHOD_NAME,
                    "SST : {0} cannot be grater than current time : {1}",
                    new Object[] {
                            cookieContent.getSessionStartTime(),
                            currentTime });
            // Otherwise treat the start time as milliseconds and convert to seconds
            return Long.toString((sessionStartTime / 1000));
        }

        // Without coexistence the stored start time is ignored and the current time in seconds is
        // always used.
        return Long.toString(currentTime);
    }
}
