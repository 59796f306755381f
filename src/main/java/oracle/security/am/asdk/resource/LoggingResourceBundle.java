/*
 * Supplies the text for agent log and error messages, keyed by message id strings of the form
 * OAMAGENT-020nn. The static table at the bottom is the only data: ListResourceBundle reads it
 * through getContents. The static helpers look strings up through a lazily loaded bundle, which
 * the Java resource loader finds by this class's own qualified name. Lookups return raw templates,
 * so the caller must fill any {0} placeholder.
 */
package oracle.security.am.asdk.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 * Besides the ListResourceBundle key lookup, it implements MessageIdKeyResourceBundle, so
 * instances can be passed to code that expects that interface. The class adds no instance state of
 * its own.
 */
public class LoggingResourceBundle extends ListResourceBundle implements MessageIdKeyResourceBundle
{
  /**
   * Holds the bundle returned by the first successful getBundle call and is never reset. The
   * locale chosen at that moment therefore stays in effect for later lookups through get and res,
   * even if the default locale changes afterwards.
   */
  private static ResourceBundle instance;

  /**
   * Returns the cached bundle, loading it on first use. Both get and res go through here, while
   * code that creates an instance of the class directly skips this cache.
   */
  public static final ResourceBundle getBundle()
  {
    // The loader search runs only while the field is still null; after the first successful load
    // every call returns the same object.
    if ( instance == null )
    {
      // The base name is this class's own qualified name, so the standard loader searches under
      // that name for the default locale and can settle on this class as the base bundle. If
      // nothing is found, it throws MissingResourceException. The field then stays null, so the
      // next call retries the search.
      instance = ResourceBundle.getBundle( "oracle.security.am.asdk.resource.LoggingResourceBundle" );
    }

    return instance;
  }

  /**
   * Looks the key up in the cached bundle and returns its value unchanged. An unknown key raises
   * MissingResourceException and a null key raises NullPointerException. For example,
   * get("OAMAGENT-02065") yields "Provided Host/IP {0} is not valid." with the placeholder still
   * in place.
   */
  public static String get( String key )
  {
    return getBundle().getString( key );
  }

  /**
   * Alias for get, with identical results and exceptions.
   */
  public static String res( String key )
  {
    return get( key );
  }

  /**
   * Returns the shared static array itself rather than a copy. ListResourceBundle reads it when it
   * first builds its internal key map, so changes made to the array after that point do not alter
   * what lookups return.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each row pairs a message id key with its text. Keys run in order from OAMAGENT-02001 to
   * OAMAGENT-02088 with no repeats. That matters because a repeated key would let a later row
   * silently replace an earlier one when the lookup map is built. Rows whose text contains {0}
   * expect one argument, which the caller's own formatting step must supply.
   */
  static final Object contents[][] = { { "OAMAGENT-02001", "The certificate used for the login is invalid." }, { "OAMAGENT-02002", "Diagnostics failed " }, { "OAMAGENT-02003", "Unknown client ID" }, { "OAMAGENT-02004", "The authentication scheme for the requested resource has invalid configured parameters." }, { "OAMAGENT-02005", "Operation not permitted on this server." },
      { "OAMAGENT-02006", "A plugin for the authentication scheme has denied authentication for the credentials." }, { "OAMAGENT-02007", "The credentials used for the login are missing a required certificate." }, { "OAMAGENT-02008", "No session exists on server for given User Id {0}. " }, { "OAMAGENT-02009", "No session exists on server for given Session Id {0}." },
      { "OAMAGENT-02010", "Oracle Access SDK initialization failed. " }, { "OAMAGENT-02011", "User Id provided is either null or empty." }, { "OAMAGENT-02012", "Session id is either null or empty." },
      { "OAMAGENT-02013", "Session details for given session id are either null or empty. No Session Details to be updated." }, { "OAMAGENT-02014", "Operation not supported on this server." }, { "OAMAGENT-02015", "The user has not been logged in due to a change of password requirement." },
      { "OAMAGENT-02016", "There is no valid authentication scheme associated with the requested resource. " }, { "OAMAGENT-02017", "A plugin for the authentication scheme has denied authentication for the credentials." },
      { "OAMAGENT-02018", "The host and port from the requested resource could not be found in the Policy database. Check if the corresponding directory service is up." }, { "OAMAGENT-02019", "User requesting access has not authenticated." },
      { "OAMAGENT-02020", "Error with cache configuration parameters." }, { "OAMAGENT-02021", "The Access Server has returned a fatal error with no detailed information." }, { "OAMAGENT-02022", "An authentication step is missing." },
      { "OAMAGENT-02023", "The requested resource could not be mapped to a policy domain in the Policy database. Check if the corresponding directory service is up." }, { "OAMAGENT-02024", "Resource {0} is unprotected, so there is no associated authentication scheme." }, { "OAMAGENT-02025", "User Ok" },
      { "OAMAGENT-02026", "A plugin for the authentication scheme has aborted processing the credentials." }, { "OAMAGENT-02027", "Oracle AccessGate API is not initialized." },
      { "OAMAGENT-02028", "The policy rule that applies to the requested resource and operation could not be found in the Policy database. Check if the corresponding directory service is up." }, { "OAMAGENT-02029", "The password has already expired." },
      { "OAMAGENT-02030", "The plugins configured for the authentication scheme did not select a user profile." }, { "OAMAGENT-02031", "No ObAccessClient.xml configuration file." }, { "OAMAGENT-02032", "Modify user entry operation failed." },
      { "OAMAGENT-02033", "Session token is either null or invalid." }, { "OAMAGENT-02034", "User revoked" }, { "OAMAGENT-02035", "Unknown error." }, { "OAMAGENT-02036", "The credentials used in the login correspond to more than one user profile in the Identity System. The correspondence must be unique." },
      { "OAMAGENT-02037", "The authentication scheme for the policy rule that applies to the requested resource and operation could not be found in the Policy database. Check if the corresponding directory service is up." },
      { "OAMAGENT-02038", "The authentication scheme is missing a configured authentication plugin." }, { "OAMAGENT-02039", "User wrong password" }, { "OAMAGENT-02040", "User's session has been idle too long." },
      { "OAMAGENT-02041", "Null or missing item name in getItem() call." }, { "OAMAGENT-02042", "The credentials used for the login are missing a required password." }, { "OAMAGENT-02043", "User's session has expired." },
      { "OAMAGENT-02044", "" }, { "OAMAGENT-02045", "The requested resource is empty." }, { "OAMAGENT-02046", "User has been locked out due to exceeded number of login attempts." }, { "OAMAGENT-02047", "OBACCESS_INSTALL_DIR not set when expected." }, { "OAMAGENT-02048", "Cache problem." },
      { "OAMAGENT-02049", "Client id in configuration is null or empty." }, { "OAMAGENT-02050", "Resource {0} is unprotected." }, { "OAMAGENT-02051", "No User" },
      { "OAMAGENT-02052", "More data is required for an authorization decision." },
      { "OAMAGENT-02053", "There is no authentication scheme defined for the policy rule or domain that applies to the requested resource and operation." }, { "OAMAGENT-02054", "The AccessGate is unable to contact any Access Servers." },
      { "OAMAGENT-02055", "AccessGate with id {0} failed to communicate with Access Server. See the log file for more information." }, { "OAMAGENT-02056", "The authentication scheme is missing the required parameter in its validate_password plugin." },
      { "OAMAGENT-02057", "The policy domain that includes the requested resource could not be found in the Policy database. Check if the corresponding directory service is up." },
      { "OAMAGENT-02058", "The authentication scheme {0} has an invalid selection filter in its selection filter plugin." }, { "OAMAGENT-02059", "Need request parameters for resource {0} isProtected() call." },
      { "OAMAGENT-02060", "Resource is either null or missing. " }, { "OAMAGENT-02061", "The user's access to the resource is denied." }, { "OAMAGENT-02062", "An exception has occurred in the Access Server." },
      {
          "OAMAGENT-02063",
          "The mapping of credentials to a user profile failed. The Access Server may not be able to connect to the user directory, or the authentication scheme may have an invalid obMappingFilter parameter for its credential_mapping plugin."
      }, { "OAMAGENT-02064", "User's authentication level is insufficient for a requested resource." }, { "OAMAGENT-02065", "Provided Host/IP {0} is not valid." }, { "OAMAGENT-02066", "Failed to read/write configuration in file {0}." }, { "OAMAGENT-02067", "Primary OAM Server entry not found." },
      { "OAMAGENT-02068", "{0} contains invalid value." }, { "OAMAGENT-02069", "Configuration file {0} does not exists." }, { "OAMAGENT-02070", "No exception." }, { "OAMAGENT-02071", "Unknown exception." }, { "OAMAGENT-02072", "Failed to perform {0} operation." }, { "OAMAGENT-02073", "Internal error." },
      { "OAMAGENT-02074", "Objects are not associated with same AccessClient instance." }, { "OAMAGENT-02075", "Default AccessClient is already initialized." }, { "OAMAGENT-02076", "Client compatibility mode is not supported." },
      { "OAMAGENT-02077", "Authn token is either null or invalid." }, { "OAMAGENT-02078", "Authn token has expired." }, { "OAMAGENT-02079", "User session has expired." }, { "OAMAGENT-02080", "No session ID is found in server response." },
      { "OAMAGENT-02081", "No agent key entry found due to JPS config error or wallet file does not exist or contains no agent key." }, { "OAMAGENT-02082", "JPS operation failure while reading key from wallet" }, { "OAMAGENT-02083", "Target resource check failed." },
      { "OAMAGENT-02084", "Invalid user identity assertion." }, { "OAMAGENT-02085", "Token issuance policy check failed." }, { "OAMAGENT-02086", "Required bootstrap configuration is not provided." }, { "OAMAGENT-02087", "Incomplete OAM server information provided {0}." },
      { "OAMAGENT-02088", "Missing cert details." } };

}
