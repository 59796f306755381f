/*
 * Each constructor lets the superclass open the connection, then hands the mode and key material
 * to one of two negotiate methods: one for loaded KeyStore objects, one for store paths. Both wrap
 * negotiateSTS the same way. An exception or a false result closes the channel before NAPException
 * leaves the constructor, so a half-negotiated connection is not handed back to the caller. The
 * key field is separate state that only the caller sets and reads.
 */
package oracle.security.am.common.nap;

import java.security.KeyStore;
import java.util.HashMap;
import java.util.logging.Level;

import oracle.security.am.common.exceptions.NAPException;
import oracle.security.am.common.nap.util.NAPLogger;
import oracle.security.am.common.nap.util.pool.PoolableObject;

/**
 * One connection to the Access Server, ready for messages: each constructor connects (see
 * ObMessageChannelImpl) and negotiates the transport security mode (1 open, 2 simple, 3 cert)
 * with the given trust and key stores. The NMP greeting goes out with the first message, the STS
 * request. The client id and password are accepted for the callers' sake; no message carries
 * them. If the negotiation fails, the connection is closed and NAPException is thrown.
 */
public class ObMessageChannelWrapper extends ObMessageChannelImpl implements PoolableObject
{
  private static final String CLASS_NAME = "ObMessageChannelWrapper";

  /**
   * Null until setKey is called; neither the constructors nor negotiation touch it.
   */
  private String m_key;

  public ObMessageChannelWrapper(int serverPort, String serverIp, KeyStore trustStore,
      KeyStore keyStore, char[] keyStorePassPhrase, char[] globalPassPhrase, String clientId,
      char[] clientPassword, int mode, boolean debug)
    throws NAPException
  {
    super(serverPort, serverIp, debug);
    // Runs inside the constructor, so the object exists only once transport security has been
    // agreed.
    negotiate(mode, trustStore, keyStore, keyStorePassPhrase, globalPassPhrase);
  }

  public ObMessageChannelWrapper(int serverPort, String serverIp, KeyStore trustStore,
      KeyStore keyStore, char[] keyStorePassPhrase, char[] globalPassPhrase, String clientId,
      char[] clientPassword, int mode, boolean debug, HashMap<String,String> options)
    throws NAPException
  {
    super(serverPort, serverIp, debug, options);
    negotiate(mode, trustStore, keyStore, keyStorePassPhrase, globalPassPhrase);
  }

  public ObMessageChannelWrapper(int serverPort, String serverIp, KeyStore trustStore,
      KeyStore keyStore, char[] keyStorePassPhrase, char[] globalPassPhrase, String clientId,
      char[] clientPassword, int mode, boolean debug, String providerName)
    throws NAPException
  {
    super(serverPort, serverIp, debug, providerName);
    negotiate(mode, trustStore, keyStore, keyStorePassPhrase, globalPassPhrase);
  }

  /**
   * Store paths rather than KeyStore objects go to the path-taking negotiateSTS.
   */
  public ObMessageChannelWrapper(int serverPort, String serverIp, String trustStorePath,
      String keyStorePath, char[] keyStorePassPhrase, char[] globalPassPhrase, String clientId,
      char[] clientPassword, int mode, boolean debug, String providerName)
    throws NAPException
  {
    super(serverPort, serverIp, debug, providerName);
    negotiate(mode, trustStorePath, keyStorePath, keyStorePassPhrase, globalPassPhrase);
  }

  public ObMessageChannelWrapper(int serverPort, String serverIp, KeyStore trustStore,
      KeyStore keyStore, char[] keyStorePassPhrase, char[] globalPassPhrase, String clientId,
      char[] clientPassword, int mode, boolean debug, String providerName,
      HashMap<String,String> options)
    throws NAPException
  {
    super(serverPort, serverIp, debug, providerName, options);
    negotiate(mode, trustStore, keyStore, keyStorePassPhrase, globalPassPhrase);
  }

  public ObMessageChannelWrapper(int serverPort, String serverIp, String trustStorePath,
      String keyStorePath, char[] keyStorePassPhrase, char[] globalPassPhrase, String clientId,
      char[] clientPassword, int mode, boolean debug, String providerName,
      HashMap<String,String> options)
    throws NAPException
  {
    super(serverPort, serverIp, debug, providerName, options);
    negotiate(mode, trustStorePath, keyStorePath, keyStorePassPhrase, globalPassPhrase);
  }

  /**
   * Method setKey.
   * @param key String
   */
  public void setKey(String key)
  {
    // Overwrites any earlier key; null is accepted.
    m_key = key;
  }

  /**
   * Method getKey.
   * @return String
   */
  public String getKey()
  {
    return m_key;
  }

  /**
   * Closes the connection; errors are only logged.
   */
  public void close()
  {
    try
    {
      // Any failure here is swallowed. The negotiate failure paths call close just before they
      // throw, and a second exception would replace the one being reported.
      shutdown();
    }
    catch (Exception ex)
    {
      NAPLogger.log(Level.FINE, CLASS_NAME, "close", "Error while closing the channel", ex);
    }
  }

  private void negotiate(int mode, KeyStore trustStore, KeyStore keyStore,
      char[] keyStorePassPhrase, char[] globalPassPhrase)
    throws NAPException
  {
    // Needs a value because it is declared outside the try. It is read only after negotiateSTS has
    // returned, since every catch branch throws.
    boolean negotiated = false;
    try
    {
      negotiated = negotiateSTS(mode, trustStore, keyStore, keyStorePassPhrase, globalPassPhrase);
    }
    catch (RuntimeException ex)
    {
      close();
      throw new NAPException("Transport security negotiation with Access Server failed. " + ex, ex);
    }
    catch (NAPException ex)
    {
      // A NAPException keeps its own message; the channel is closed first in both catch branches.
      close();
      throw ex;
    }
    // A plain false result, with no exception, is the third way to fail and gets the same closing.
    checkNegotiated(negotiated);
  }

  /**
   * Same handling as the KeyStore variant above, for store paths.
   */
  private void negotiate(int mode, String trustStorePath, String keyStorePath,
      char[] keyStorePassPhrase, char[] globalPassPhrase)
    throws NAPException
  {
    boolean negotiated = false;
    try
    {
      negotiated = negotiateSTS(mode, trustStorePath, keyStorePath, keyStorePassPhrase,
          globalPassPhrase);
    }
    catch (RuntimeException ex)
    {
      close();
      throw new NAPException("Transport security negotiation with Access Server failed. " + ex, ex);
    }
    catch (NAPException ex)
    {
      close();
      throw ex;
    }
    checkNegotiated(negotiated);
  }

  private void checkNegotiated(boolean negotiated)
    throws NAPException
  {
    if (!negotiated)
    {
      close();
      // The message carries no cause, as nothing was thrown.
      throw new NAPException("Transport security negotiation with Access Server failed.");
    }
  }
}
