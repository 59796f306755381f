package oracle.security.am.common.nap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import javax.crypto.SecretKey;
import javax.net.ssl.SSLSession;

import oracle.security.am.common.nap.util.NAPLogger;

/**
 * TLS session state used by the "simple" transport security exchange, on either end of the
 * channel. JSSE has no public accessor for the TLS 1.2 master secret, so it is read from
 * sun.security.ssl.SSLSessionImpl by reflection; the JVM needs
 * --add-opens java.base/sun.security.ssl=ALL-UNNAMED for that.
 */
public class ObMessageChannelState
{
  public enum ChannelRole {
    CLIENT, SERVER
  };

  private static final String CLASS_NAME = "ObMessageChannelState";
  private static final String SSL_SESSION_IMPL = "sun.security.ssl.SSLSessionImpl";
  private static final String GET_MASTER_SECRET = "getMasterSecret";

  private final ChannelRole m_role;

  /**
   * Constructor for ObMessageChannelState.
   * @param role ChannelRole
   */
  public ObMessageChannelState(ChannelRole role)
  {
    // The role only labels error messages; both roles read the secret the same way.
    m_role = role;
  }

  /**
   * Method getSSLMasterSecretKey.
   * Both ends of a session get the same value.
   * @param session SSLSession of a completed TLS 1.2 (or older) handshake
   * @return the 48 byte master secret as lower case hex, in ASCII bytes (96 bytes)
   * @throws IllegalAccessException if the secret cannot be reached: not a JSSE session, the
   *         package is not opened to this module, or the session has no master secret
   * @throws InvocationTargetException if the accessor itself fails
   */
  public byte[] getSSLMasterSecretKey(SSLSession session)
    throws IllegalAccessException, InvocationTargetException
  {
    final String method = "getSSLMasterSecretKey";
    NAPLogger.logEntry(CLASS_NAME, method);
    Object secret;
    try
    {
      // Looked up by name at run time, so there is no compile-time tie to JDK internals. A session
      // from another provider fails the isInstance check.
      Class<?> sessionClass = Class.forName(SSL_SESSION_IMPL);
      if (!sessionClass.isInstance(session))
      {
        throw new IllegalAccessException("Not a " + SSL_SESSION_IMPL + ": " + session);
      }
      Method getMasterSecret = sessionClass.getDeclaredMethod(GET_MASTER_SECRET);
      // Required because the accessor is not public. Without the --add-opens flag this throws
      // InaccessibleObjectException, which the catch below turns into IllegalAccessException.
      getMasterSecret.setAccessible(true);
      secret = getMasterSecret.invoke(session);
    }
    catch (ClassNotFoundException | NoSuchMethodException | RuntimeException ex)
    {
      // RuntimeException covers InaccessibleObjectException, thrown when sun.security.ssl is
      // not opened to this module
      IllegalAccessException iae = new IllegalAccessException(
          "Unable to read the TLS master secret (" + m_role + "): " + ex);
      iae.initCause(ex);
      throw iae;
    }
    // A result that is not a SecretKey, or a key whose getEncoded gives null, ends in the same
    // IllegalAccessException.
    byte[] encoded = (secret instanceof SecretKey) ? ((SecretKey) secret).getEncoded() : null;
    if (encoded == null)
    {
      throw new IllegalAccessException("No TLS master secret in session (" + m_role + ")");
    }
    NAPLogger.logExit(CLASS_NAME, method);
    // For example, 48 secret bytes become 96 hex characters, one ASCII byte each. No exit is
    // logged on the failure paths above.
    return ObMessageChannelImpl.encode(encoded).getBytes(StandardCharsets.US_ASCII);
  }
}
