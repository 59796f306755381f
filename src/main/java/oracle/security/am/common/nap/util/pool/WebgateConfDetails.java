package oracle.security.am.common.nap.util.pool;

import java.security.KeyStore;
import java.util.HashMap;

/**
 * Connection settings shared by every server of a RoundRobinObjectPoolManager. The trust and key
 * stores are either file paths (type "") or KeyStore objects (type "keystore"); getTruststore and
 * getKeystore return them as given, and getTypeTrustorKeystore tells which.
 */
public class WebgateConfDetails
{
    private final String m_clientId;
    private final char[] m_password;
    private final int m_mode;
    private final Object m_truststore;
    private final Object m_keystore;
    private final char[] m_keystorePP;
    private final char[] m_globalPP;
    private final boolean m_debug;
    private final String m_providerName;
    private final HashMap<String, String> m_options;
    private final String m_typeTrustorKeystore;

    /**
     * Path form. The timeout is not kept: the pools take theirs from "pool_timeout".
     */
    public WebgateConfDetails(String clientId, char[] password, int mode, String truststore,
                              String keystore, char[] keystorePP, char[] globalPP, boolean debug,
                              int timeout, String providerName, HashMap<String, String> options,
                              String typeTrustorKeystore)
    {
        this(clientId, password, mode, truststore, keystore, keystorePP,
             globalPP, debug, providerName, options, typeTrustorKeystore);
    }

    /**
     * KeyStore form. The timeout is not kept: the pools take theirs from "pool_timeout".
     */
    public WebgateConfDetails(String clientId, char[] password, int mode, KeyStore truststore,
                              KeyStore keystore, char[] keystorePP, char[] globalPP, boolean debug,
                              int timeout, String providerName, HashMap<String, String> options,
                              String typeTrustorKeystore)
    {
        this(clientId, password, mode, truststore, keystore, keystorePP,
             globalPP, debug, providerName, options, typeTrustorKeystore);
    }

    /**
     * Both public forms land here, so the stores are held as Object. Nothing checks that
     * typeTrustorKeystore agrees with what was passed, so a String path given with type "keystore"
     * is kept as it is.
     */
    private WebgateConfDetails(String clientId, char[] password, int mode, Object truststore,
                               Object keystore, char[] keystorePP, char[] globalPP, boolean debug,
                               String providerName, HashMap<String, String> options,
                               String typeTrustorKeystore)
    {
        m_clientId = clientId;
        // The char arrays are kept and returned as the same array objects, not copies: a caller
        // that clears its array after construction clears the value held here too.
        m_password = password;
        m_mode = mode;
        m_truststore = truststore;
        m_keystore = keystore;
        m_keystorePP = keystorePP;
        m_globalPP = globalPP;
        m_debug = debug;
        m_providerName = providerName;
        // Held by reference and returned as is by getOptions, so a change made through any holder
        // is seen by every user of this object.
        m_options = options;
        m_typeTrustorKeystore = typeTrustorKeystore;
    }

    /**
     * Only "keystore" and "" are described; any other value is stored without complaint.
     */
    public String getTypeTrustorKeystore()
    {
        return m_typeTrustorKeystore;
    }

    /**
     * @return a KeyStore when the type is "keystore", otherwise a String path
     */
    public Object getTruststore()
    {
        return m_truststore;
    }

    /**
     * @return a KeyStore when the type is "keystore", otherwise a String path
     */
    public Object getKeystore()
    {
        return m_keystore;
    }

    public char[] getKeystore_PP()
    {
        return m_keystorePP;
    }

    public char[] getGlobal_PP()
    {
        return m_globalPP;
    }

    public String getClientId()
    {
        return m_clientId;
    }

    public char[] getPassword()
    {
        return m_password;
    }

    public int getMode()
    {
        return m_mode;
    }

    public boolean isDebug()
    {
        return m_debug;
    }

    public String getProviderName()
    {
        return m_providerName;
    }

    public HashMap<String, String> getOptions()
    {
        return m_options;
    }
}
