package oracle.security.am.common.nap.util.pool;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.logging.Level;

import oracle.security.am.common.nap.ObMessageChannelWrapper;

/**
 * Builds the connections to one Access Server: every constructObject opens a new
 * ObMessageChannelWrapper (connect and transport security negotiation) with the settings given
 * here. The trust and key stores are either KeyStore objects or file paths, after the constructor
 * used.
 */
public class AccessServerConnectionFactory implements PoolableObjectFactory
{
    // connect timeout of validateObject, in ms
    private static final int VALIDATE_TIMEOUT = 3000;

    /**
     * The arrays are stored as given. Clearing keyStorePP, globalPP or password after construction
     * changes every connection built later.
     */
    private final int m_port;
    private final String m_host;
    private final KeyStore m_trustStore;
    private final KeyStore m_keyStore;
    private final String m_trustStorePath;
    private final String m_keyStorePath;
    private final boolean m_useKeyStores;
    private final char[] m_keyStorePP;
    private final char[] m_globalPP;
    private final String m_clientId;
    private final char[] m_password;
    private final int m_mode;
    private final boolean m_debug;
    private final String m_providerName;
    private final HashMap<String, String> m_options;

    /**
     * KeyStore form.
     */
    public AccessServerConnectionFactory(int port, String host, KeyStore trustStore,
                                         KeyStore keyStore, char[] keyStorePP, char[] globalPP,
                                         String clientId, char[] password, int mode,
                                         boolean debug, String providerName,
                                         HashMap<String, String> options)
    {
        m_port = port;
        m_host = host;
        m_trustStore = trustStore;
        m_keyStore = keyStore;
        m_trustStorePath = null;
        m_keyStorePath = null;
        // Fixes which ObMessageChannelWrapper constructor constructObject uses. The two path
        // fields stay null.
        m_useKeyStores = true;
        m_keyStorePP = keyStorePP;
        m_globalPP = globalPP;
        m_clientId = clientId;
        m_password = password;
        m_mode = mode;
        m_debug = debug;
        m_providerName = providerName;
        m_options = options;
    }

    /**
     * Path form.
     */
    public AccessServerConnectionFactory(int port, String host, String trustStorePath,
                                         String keyStorePath, char[] keyStorePP, char[] globalPP,
                                         String clientId, char[] password, int mode,
                                         boolean debug, String providerName,
                                         HashMap<String, String> options)
    {
        m_port = port;
        m_host = host;
        m_trustStore = null;
        m_keyStore = null;
        m_trustStorePath = trustStorePath;
        m_keyStorePath = keyStorePath;
        // The path fields are used here and the KeyStore fields stay null.
        m_useKeyStores = false;
        m_keyStorePP = keyStorePP;
        m_globalPP = globalPP;
        m_clientId = clientId;
        m_password = password;
        m_mode = mode;
        m_debug = debug;
        m_providerName = providerName;
        m_options = options;
    }

    /**
     * @return a new, negotiated ObMessageChannelWrapper to the server
     * @throws Exception if the connection or the negotiation fails
     */
    public PoolableObject constructObject() throws Exception
    {
        // Every call opens and negotiates a new connection. Nothing is cached here.
        if (m_useKeyStores)
        {
            return new ObMessageChannelWrapper(m_port, m_host, m_trustStore, m_keyStore,
                m_keyStorePP, m_globalPP, m_clientId, m_password, m_mode, m_debug,
                m_providerName, m_options);
        }
        return new ObMessageChannelWrapper(m_port, m_host, m_trustStorePath, m_keyStorePath,
            m_keyStorePP, m_globalPP, m_clientId, m_password, m_mode, m_debug, m_providerName,
            m_options);
    }

    /**
     * Checks that the server accepts TCP connections: connects with a short timeout and closes
     * at once, without sending anything.
     * @return true if the connect succeeded
     */
    public boolean validateObject()
    {
        // The socket is closed in finally whether the connect succeeds or fails. The return value
        // is fixed before the close runs.
        Socket socket = new Socket();
        try
        {
            // The 3 s timeout bounds only the connect. Resolving the host name in
            // InetSocketAddress is not covered, and a name that does not resolve fails the connect
            // with an IOException. A null host or a port outside 0..65535 makes InetSocketAddress
            // throw IllegalArgumentException, hence the second catch.
            socket.connect(new InetSocketAddress(m_host, m_port), VALIDATE_TIMEOUT);
            return true;
        }
        catch (IOException | IllegalArgumentException e)
        {
            // Logged at FINE because an unreachable server is an expected answer of this check.
            PoolLogger.log(Level.FINE, "Access Server " + m_host + ":" + m_port
                + " is not reachable: " + e);
            return false;
        }
        finally
        {
            try
            {
                socket.close();
            }
            catch (IOException e)
            {
                // nothing to do
            }
        }
    }
}
