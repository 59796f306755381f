package oracle.security.am.common.nap.util.decryptor;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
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
import oracle.security.am.common.nap.util.APPUtils;
import oracle.security.am.common.nap.util.Base64;
import oracle.security.am.common.nap.util.CoexistenceUtil;
import oracle.security.am.common.nap.util.CookieContent;
import oracle.security.am.common.nap.util.NAPLogger;
import oracle.security.am.common.nap.util.ObHexCoder;
import oracle.security.am.common.nap.util.ObKeyValMap;
import oracle.security.am.common.nap.util.encryptor.CookieEncryptor;

/**
 * Class to decrypt the NAP cookie
 */
public class CookieDecryptor {

    /**
     * Logger for this class
     */
    final private static Logger logger = NAPLogger.getLogger();

    private static final String CLASS_NAME = "CookieDecryptor";

    /**
     * Encryption key which will be used by the decryptor
     */
    private byte[] decryptKey;

    /**
     * Version of the cookie
     */
    private ObNapConstants.NAPVersion napVersion;


    /**
     * Size of String "validate=", i.e. "validate" plus 1
     */
    private static final int VALIDATE_HASH_KEY_LENGTH = "validate".length() + 1;

    /**
     * Constructor which takes the version and encryption key
     * @param napVersion cookie version
     * @param decryptKey the key to use for decryption
     */
    public CookieDecryptor(ObNapConstants.NAPVersion napVersion, byte[] decryptKey) {
        // The caller's array is kept, not copied, so later changes to it affect this decryptor.
        this.decryptKey = decryptKey;
        this.napVersion = napVersion;
    }

    /**
     * This method is used to get the NAP user parameters of the user stored in the cookie
     * along with validating the integrity of the cookie by comparing the validation hash.
     * @param cookieString string containing the cookie in String format
     * @return NAP user parameters
     * @throws NAPException this method throws NAPException in case of errors
     */
    public CookieContent getDecryptedCookieParams(String cookieString)
            throws NAPException {
	    		
        if (cookieString == null) {
            logger.log(Level.FINE, "COOKIE_STR_NULL");
            throw new NAPException("NULL cookie specified to decrypt");
        }
        // The single-argument form always validates the hash.
        return getDecryptedCookieParams(cookieString, true);
    }
    
    /**
     * This method is used to get the NAP user parameters of the user stored in the cookie,
     * optionally validating the cookie integrity hash.
     * @param cookieString string containing the cookie in String format
     * @param validateHash if set to true it does the hash validation
     * @return the NAP user parameters of the user, or null if decryption yielded nothing
     * @throws NAPException this method throws NAPException in case of errors
     */
    public CookieContent getDecryptedCookieParams(String cookieString,
            boolean validateHash) throws NAPException {
        final String METHOD_NAME = "getDecryptedCookieParams";
        logger.entering(CLASS_NAME, METHOD_NAME);
        if (cookieString == null) {
            logger.log(Level.FINE, "COOKIE_STR_NULL");
            throw new NAPException("NULL cookie specified to decrypt");
        }
        // The layers are removed in order: hex decoding of special characters, then Base64, then
        // AES.
        String urlDecodedCookie = ObHexCoder.instance().decode(cookieString);
        byte[] base64DecodedCookieStr = Base64.decodeBase64(urlDecodedCookie
                .getBytes());
        byte[] decrypted = doAESDecryption(decryptKey, base64DecodedCookieStr);
        			                  
        if (logger.isLoggable(Level.FINER)) {
            logger.finer("Cookie String: " + cookieString
                    + " Decrypted Cookie String: " + new String(decrypted));
        }
        if (decrypted == null) {
            logger.log(Level.SEVERE, "DECRYPTED_STR_NULL");
            return null;
        }

        // Parse the cookie contents.
        ObKeyValMap cookieMap = null;
        try {
        	// The charset depends on napVersion and must match the one the cookie was encoded
        	// with, otherwise field values come out garbled.
        	cookieMap = new ObKeyValMap(new String(decrypted, 
                                       CookieEncryptor.getEncodingForNapVer(napVersion)));
		} catch (UnsupportedEncodingException e) {
			NAPException exception = new NAPException("Exception in decrypting NAP Cookie.", e);
			logger.throwing(CLASS_NAME, METHOD_NAME, exception);
			throw exception;		
		}
        
        // When false, no integrity check runs and the presence of the hashed fields is not
        // enforced, so the returned content is only as good as the decryption.
        if(validateHash)
        {
	        /* Get the String to perform Hashing from the cookies */
	        String stringToBeHashed = getStringForHash(cookieMap);
	        /* generate the Hash using the generator hashing text */
	        byte[] generatedValidateHash = createValidationHash(stringToBeHashed);
	        /* Read the Hash present in the cookie form validate field in the cookies */
	        byte[] cookieValHashBytes = getValidationHashFromCookie(decrypted);
	        
	        /*
	         * remove a trailing zero byte from both hashes and use the
	         * new arrays for the hash comparison
	         */
	        generatedValidateHash = removeTailingZero(generatedValidateHash);
	        cookieValHashBytes = removeTailingZero(cookieValHashBytes);
	        
	        /*
	         * in coexistence mode compare only the common prefix of both hashes; a shorter
	         * cookie hash counts only where the generated hash, read as a C string, ends there
	         */
	        if (CoexistenceUtil.isCoexistence()) {
	            // Arrays.equals needs equal lengths, so this trimming decides whether hashes of
	            // different lengths can match. With a 20-byte generated hash and a 24-byte cookie
	            // hash, the cookie hash is cut to 20. With a 16-byte cookie hash and a 20-byte
	            // generated hash whose byte 16 is zero, the generated hash is cut to 16. Any other
	            // length difference fails the check.
	            if (generatedValidateHash.length < cookieValHashBytes.length) {
	                cookieValHashBytes = Arrays.copyOf(cookieValHashBytes,
	                        generatedValidateHash.length);
	            } else if (cookieValHashBytes.length < generatedValidateHash.length
	                    && generatedValidateHash[cookieValHashBytes.length] == 0) {
	                generatedValidateHash = Arrays.copyOf(generatedValidateHash,
	                        cookieValHashBytes.length);
	            }
	        }
	        boolean hashEqual = Arrays.equals(generatedValidateHash, cookieValHashBytes);
	        
	
	        if (!hashEqual) {
	            // Both hashes are logged, in Base64 and in raw form, together with the hashed
	            // string, so a mismatch can be traced to a differing field.
	            Object[] params = new Object[] {new String(Base64.encodeBase64(generatedValidateHash)),
	            								new String(Base64.encodeBase64(cookieValHashBytes)),
	                                            stringToBeHashed, 
	                                            CookieEncryptor.getByteArrayAsString(generatedValidateHash),
	                                            CookieEncryptor.getByteArrayAsString(cookieValHashBytes)};
	            logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME,
	                    "Integrity check failure in cookie. B64 GeneratedValidateHashStr: {0}, B64 CookieValHash: {1}, stringToBeHashed {2}, GeneratedValidateHashStr: {3}, CookieValHash: {4}",
	                    params);
	            NAPException exception = new NAPException(
	                    "Integrity check failure in cookie.");
	            logger.throwing(CLASS_NAME, CLASS_NAME, exception);
	            throw exception;
	        } else {
	            if (logger.isLoggable(Level.FINER)) {
	                logger.finer("Cookie integrity check successful");
	            }
	        }
        }
        
        String authLevel = cookieMap.GetVal("ACL");
        String authIdentifier = cookieMap.GetVal("AuthId");
        String sessionIdentifier = cookieMap.GetVal("SessionId");
        String clientIPAddress = cookieMap.GetVal("Ip");
        String sst = null;
        // VERSION_4 cookies carry this value under TCT and all others under SST. This matches the
        // choice made in getStringForHash.
        if (napVersion == ObNapConstants.NAPVersion.VERSION_4) {
            sst = cookieMap.GetVal("TCT");
        } else {
            sst = cookieMap.GetVal("SST");
        }
        String srt = cookieMap.GetVal("SRT");
        String mist = cookieMap.GetVal("MIST");
        String list = cookieMap.GetVal("LIST");
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, " SST " + sst
                    + " SRT: " + srt + "  MIST: " + mist + "  list: " + list);
        }
        String uid = cookieMap.GetVal("userId");
        String idStoreRef = cookieMap.GetVal("idStoreRef");
        String clusterId = cookieMap.GetVal("clusterId");
        CookieContent cookieContent = new CookieContent(uid, idStoreRef, authLevel,
                authIdentifier, sessionIdentifier, clientIPAddress, sst, srt,
                mist, list);
        cookieContent.setClusterId(clusterId);

        logger.exiting(CLASS_NAME, METHOD_NAME, cookieContent);
        return cookieContent;
    }

    
    /**
     * this method takes the input argument as an encrypted byte array
     * and decrypts it with AES/CBC/PKCS5Padding. The first 16 bytes of
     * the input are used as the IV.
     * @param decryptKey the key to use for decryption
     * @param encryptedBytes the bytes to decrypt
     * @return the decrypted byte array
     * @throws NAPException exceptions that occurs during decryption
     */
    public static byte[] doAESDecryption(byte[] decryptKey, byte[] encryptedBytes)
            throws NAPException {
        final String METHOD_NAME = "doAESEncryption";
        logger.entering(CLASS_NAME, METHOD_NAME);
        byte[] decrypted = null;
        
        byte[] salt = new byte[16];
    	byte[] bytesToDecrypt = null;
        
        // The input is laid out as a 16-byte IV followed by the ciphertext. A 48-byte input, for
        // example, gives a 16-byte IV and 32 bytes (two AES blocks) to decrypt. Input shorter than
        // 16 bytes makes arraycopy throw IndexOutOfBoundsException rather than NAPException.
        System.arraycopy(encryptedBytes, 0, salt, 0, 16);
        bytesToDecrypt = new byte[encryptedBytes.length-16];
        System.arraycopy(encryptedBytes, 16, bytesToDecrypt, 
        		0, (encryptedBytes.length-16));
        
        // The key must be 16, 24 or 32 bytes. Other lengths are rejected as InvalidKeyException
        // when the cipher is initialised.
        SecretKeySpec skeySpec = new SecretKeySpec(decryptKey, "AES");
        Cipher cipher;
        try {
            cipher = null;
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");          
            IvParameterSpec IVSpec = new IvParameterSpec(salt);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, IVSpec);
            // doFinal strips the PKCS5 padding. A wrong key or altered ciphertext usually shows up
            // as BadPaddingException, and a ciphertext length that is not a multiple of 16 shows
            // up as IllegalBlockSizeException. Both are rethrown as NAPException.
            decrypted = cipher.doFinal(bytesToDecrypt);

        } catch (NoSuchAlgorithmException e) {
            logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME,
                    "Exception in decryption", e);
            throw new NAPException("Exception in decryption", e);
        } catch (NoSuchPaddingException e) {
            logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME,
                    "Exception in decryption", e);
            throw new NAPException("Exception in decryption", e);
        } catch (InvalidKeyException e) {
            logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME,
                    "Exception in decryption", e);
            throw new NAPException("Exception in decryption", e);
        } catch (InvalidAlgorithmParameterException e) {
            logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME,
                    "Exception in decryption", e);
            throw new NAPException("Exception in decryption", e);
        } catch (IllegalBlockSizeException e) {
            logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME,
                    "Exception in decryption", e);
            throw new NAPException("Exception in decryption", e);
        } catch (BadPaddingException e) {
            logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME,
                    "Exception in decryption", e);
            throw new NAPException("Exception in decryption", e);
        }
        logger.exiting(CLASS_NAME, METHOD_NAME);
        return decrypted;
    }

    

    /**
     * Constructs the string to generate the cookie validation hash
     * 
     * @param cookieParams
     *            the NAP user parameters
     * @return the String to be used to get the hash for
     * @throws NAPException
    */
    private String getStringForHash(ObKeyValMap cookieParams)
            throws NAPException {
        final String METHOD_NAME = "getStringForHash";
        logger.entering(CLASS_NAME, METHOD_NAME);
        String tempStr = null;
        StringBuffer sbuff = new StringBuffer();
        // The fields are concatenated with no separators, and their order must match the string
        // the cookie's hash was built from. VERSION_4 uses Salt, AuthId, Ip, ACL, TCT, SessionId.
        // VERSION_3 uses Ip, ACL, AuthId, SST, SRT, SessionId. Other versions use Ip, ACL, SST,
        // SessionId. Reordering any of them makes every check fail.
        if (napVersion == ObNapConstants.NAPVersion.VERSION_4) {
            // Salt
            tempStr = cookieParams.GetVal("Salt");
            if (tempStr == null) {
                logger.fine("Salt field not found in the cookie");
                throw new NAPException("Salt field not found in the cookie");
            } else {
                sbuff.append(tempStr);
            }
            tempStr = null;
            // AuthId
            tempStr = cookieParams.GetVal("AuthId");
            if (tempStr == null) {
                logger.fine("AuthId field not found in the cookie");
                throw new NAPException("AuthId field not found in the cookie");
            } else {
                sbuff.append(tempStr);
            }
        }
        // IP
        tempStr = null;
        tempStr = cookieParams.GetVal("Ip");
        if (tempStr == null) {
            logger.fine("IP field not found in the cookie");
            throw new NAPException("IP field not found in the cookie");
        } else {
            sbuff.append(tempStr);
        }
        // ACL
        tempStr = null;
        tempStr = cookieParams.GetVal("ACL");
        if (tempStr == null) {
            logger.fine("ACL field not found in the cookie");
            throw new NAPException("ACL field not found in the cookie");
        } else {
            sbuff.append(tempStr);
        }

        if (napVersion == ObNapConstants.NAPVersion.VERSION_3) {
            // AuthId
            tempStr = null;
            tempStr = cookieParams.GetVal("AuthId");
            if (tempStr == null) {
                logger.fine("AuthId field not found in the cookie");
                throw new NAPException("AuthId field not found in the cookie");
            } else {
                sbuff.append(tempStr);
            }

        }
        // TCT for ver4 SST for other

        tempStr = null;

        if (napVersion == ObNapConstants.NAPVersion.VERSION_4) {
            tempStr = cookieParams.GetVal("TCT");
            if (tempStr == null) {
                logger.fine("TCT field not found in the cookie");
                throw new NAPException("TCT field not found in the cookie");
            } else {
                sbuff.append(tempStr);
            }
        } else {
            tempStr = cookieParams.GetVal("SST");
            if (tempStr == null) {
                logger.fine("SST field not found in the cookie");
                throw new NAPException("SST field not found in the cookie");
            } else {
                sbuff.append(tempStr);
            }
        }

        // SRT
        tempStr = null;
        if (napVersion == ObNapConstants.NAPVersion.VERSION_3) {
            tempStr = cookieParams.GetVal("SRT");
            if (tempStr == null) {
                logger.fine("SRT field not found in the cookie");
                throw new NAPException("SRT field not found in the cookie");
            } else {
                sbuff.append(tempStr);
            }
        }
        // SessionId

        tempStr = null;
        tempStr = cookieParams.GetVal("SessionId");
        if (tempStr == null) {
            logger.fine("SessionId field not found in the cookie");
            throw new NAPException("SessionId field not found in the cookie");
        } else {
            sbuff.append(tempStr);
        }
        logger.exiting(CLASS_NAME, METHOD_NAME);
        return sbuff.toString();
    }

    /**
     * This method generates the validation hash for the constructed string
     * 
     * @param stringToBeHashed
     *            the string for which the hash is to be generated
     * @return the validation hash
     * @throws NAPException
     */
    private byte[] createValidationHash(String stringToBeHashed)
            throws NAPException {
        // A new encryptor is built for each call with the same napVersion, so the generated hash
        // follows the same version rules as the cookie being checked.
        return new CookieEncryptor(napVersion)
                .createValidationHash(stringToBeHashed);
    }

    /**
     * Gets the validation hash from the decrypted cookie
     * 
     * @param decryptedCookie
     *            the decrypted cookie
     * @return the validation hash value
     * @throws NAPException
     */
    private byte[] getValidationHashFromCookie(byte[] decryptedCookie)
            throws NAPException {
        final String METHOD_NAME = "getValidationHashFrmCookie";

        logger.entering(CLASS_NAME, METHOD_NAME);

        if (logger.isLoggable(Level.FINER)) {
            logger.finer("decryptedCookie bytes "
                    + CookieEncryptor
                            .getByteArrayAsString(decryptedCookie));
        }
        // one char per byte, so the index found is the byte offset into decryptedCookie
        String tempStr = new String(decryptedCookie, StandardCharsets.ISO_8859_1);
        // The first occurrence of "validate=" is taken as the start of the hash field. If it is
        // missing, a NAPException is thrown.
        int indexOfValidateHash = tempStr.indexOf("validate=");
        if (indexOfValidateHash == -1) {
            NAPException exception = new NAPException(
                    "No validation hash"
                            + " in cookie string "
                            + new String(decryptedCookie));
            logger.throwing(CLASS_NAME, CLASS_NAME, exception);
            throw exception;
        }

        // Everything from just after "validate=" to the end of the decrypted bytes is taken as the
        // hash, so the validate field must come last. For a 40-byte cookie with "validate=" at
        // offset 20, the hash starts at 29 and is 11 bytes long.
        byte[] ValidateHashValue = new byte[decryptedCookie.length
                - (indexOfValidateHash + VALIDATE_HASH_KEY_LENGTH)];
        System.arraycopy(decryptedCookie,
                indexOfValidateHash + VALIDATE_HASH_KEY_LENGTH,
                ValidateHashValue, 0, decryptedCookie.length
                        - (indexOfValidateHash + VALIDATE_HASH_KEY_LENGTH));

        /** Decode the special chars hex decoder */
        byte[] hexDecodedHash = APPUtils.HexDecodeSpecialChars(ValidateHashValue);
        logger.exiting(CLASS_NAME, METHOD_NAME);
        return hexDecodedHash;
    }

	/**
     * remove a trailing zero from the byte array and return the array
     * without it
     * */
	private byte[] removeTailingZero(byte[] byteArr) {
		// Only one zero byte is removed, so [1, 2, 0, 0] becomes [1, 2, 0]. An empty array is
		// returned unchanged.
		if (byteArr.length > 0 && byteArr[byteArr.length - 1] == 0) {
            byte[] byteArrnew = new byte[byteArr.length - 1];
            System.arraycopy(byteArr, 0, byteArrnew, 0, byteArr.length - 1);
            return byteArrnew;
        }
        return byteArr;
    } 

}
