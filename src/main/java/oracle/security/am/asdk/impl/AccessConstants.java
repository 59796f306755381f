/*
 * Shared string and number constants: configuration keys, file names and paths, security mode
 * names and numbers, connection-pool settings and their defaults, a pattern for IPv4 addresses,
 * and the operation labels put into error messages.
 */
package oracle.security.am.asdk.impl;

public interface AccessConstants {
   /**
    * DEFAULT_LOGGER_NAME and PACKAGE_NAME hold the same string.
    */
   public static final String DEFAULT_LOGGER_NAME = "oracle.security.am.asdk";
   public static final String PACKAGE_NAME = "oracle.security.am.asdk";
   public static final String ACCESS_LOGGER_NAME = "AccessLogger";
   /**
    * Message bundle that AccessLogger attaches, so log calls can pass keys such as OAMAGENT-02020;
    * ASDK_RESOURCE_BUNDLE below holds the same name.
    */
   public static final String RESOURCE_BUNDLE_NAME = "oracle.security.am.asdk.resource.LoggingResourceBundle";
   public static final String OBACCESS_INSTALL_DIR = "OBACCESS_INSTALL_DIR";
   public static final String OAM_ASDK_CONFIG_DIR = "OAM_ASDK_CONFIG_DIR";
  
   public static final String ACCESS_CLIENT_BRIVAVEL_FILE_PATH = "/brivavel/lib/ObAccessClient.xml";
   
   public static final String ACCESS_CLIENT_FILE_NAME = "ObAccessClient.xml";
   
   //Default Client keystore and truststore file name
   public static final String ACCESS_CLIENT_KEYSTORE = "oamclient-keystore.jks";
   public static final String ACCESS_CLIENT_TRUSTSTORE = "oamclient-truststore.jks";
   public static final String ACCESS_CLIENT_SIMPLE_MODE_CERT_PATH = "simple/";
   public static final String ACCESS_CLIENT_CERT_PATH = "/brivavel/config/";
   public static final String ACCESS_CLIENT_PASSWORD_FILE_NAME = "password.xml";
   public static final String ID_PASSWORD = "password";
   public static final String ENCRYPTED_PASSWORD = "accessClientPasswd";
   
   public static final String IP_ADDRESS = "IP Address";
   public static final String ACCESS_GATE_ID = "AGID";
   public static final String AGENT_KEY = "Agent Key";
   public static final String WEBGATE_ID = "id";
   public static final String DEBUG_VALUE = "debug";

   public static final String TRANSPORT_SECURITY = "security";
   public static final String STATE = "state";
   public static final String PRIMARY_COOKIE_DOMAIN = "primaryCookieDomain";
   public static final String PREFERRED_HOST = "preferredHost";
   /**
    * AccessCacheImpl reads these two as numeric strings: maxCacheElems caps the entries in each
    * cache, and cacheTimeout is the entry lifetime in seconds, where 0 means entries never expire.
    */
   public static final String MAXIMUM_CACHE_ELEMENTS = "maxCacheElems";
   public static final String CACHE_TIMEOUT = "cacheTimeout";
   public static final String COOKIE_SESSION_TIME = "cookieSessionTime";
   public static final String IP_VALIDATION_EXCEPTIONS = "ipValidationExceptions";
   public static final String LOGOUT_URLS = "logOurUrls";
   public static final String LOGOUT_REDIRECT_URL = "logoutRedirectUrl";      
   public static final String LOGOUT_CALLBACK_URL = "logoutCallbackUrl";       
   public static final String LOGOUT_TARGET_URL_PARAM_NAME = "logoutTargetUrlParamName";
	
   public static final String TOKEN_VALIDITY_PERIOD = "tokenValidityPeriod";      
   public static final String MAXIMUM_SESSION_TIME = "maxSessionTime";
   public static final String MAXIMUM_CONNECTIONS = "maxConnections";
   public static final String IDLE_SESSION_TIMEOUT = "idleSessionTimeout";
   public static final String FAILOVER_THRESHOLD = "failoverThreshold";
   public static final String TIMEOUT_THRESHOLD = "aaaTimeoutThreshold";
   public static final String SLEEP_TIME = "sleepFor";
   public static final String DENY_ON_NOT_PROTECTED = "denyOnNotProtected";
   public static final String CACHE_PRAGMA_HEADER = "cachePragmaHeader";
   public static final String CACHE_CONTROL_HEADER = "cacheControlHeader";
   public static final String IP_VALIDATION = "ipValidation";

   public static final String SERVER_CONN_READ_TIMEOUT = "ServerConnectionReadTimeout";

   public static final String POOL_TYPE = "poolType";
   public static final String DEFAULT_POOL_TYPE = "default";
   public static final String POOL_TYPE_IDENTIFIER = "TYPE";
   
   /**
    * The numbers 1 to 3 pair with the names open, simple and cert below, in the same order.
    */
   public static final int OPEN_MODE_INT = 1;
   public static final int SIMPLE_MODE_INT = 2;
   public static final int CERT_MODE_INT = 3;
   
   public static final String OPEN_MODE = "open";
   public static final String SIMPLE_MODE = "simple";
   public static final String CERT_MODE = "cert";
   
   public static final String KEYSTORE = "keystoreFilePath";
   public static final String KEYSTORE_PP = "keystorePP";
   public static final String TRUST = "trustFilePath";
   public static final String GLOBAL_PASS_PHRASE = "globalPassPhrase";
   public static final String ASDK_CONFIG_JAXB_FILES = "oracle.security.am.asdk.config";
   /**
    * Key of the standard Java system property that holds the path separator, not the separator
    * itself.
    */
   public static final String FILE_SEPARATOR = "file.separator";
   public static final String DEFAULT_FILE_SEPARATOR = "/";
   public static final String EMPTY_STRING = "";
   public static final String ERROR_INVALID_PASSWORD = "Can not set password to null or empty string.";
   
   /**
    * The timeout and watcher keys below are each followed by a matching _DEFAULT value:
    * poolTimeout, the pool watcher's initial delay and schedule interval, and
    * ServerConnectionReadTimeout.
    */
   public static final int MIN_NUM_OF_CONNECTIONS = 5;
   public static final String POOL_TIMEOUT = "poolTimeout";
   public static final String POOL_WATCHER_INITIAL_DELAY = "initialDelayForPoolWatcher";
   public static final String POOL_WATCHER_SCHEDULE_INTERVAL = "scheduleIntervalForPoolWatcher";
   public static final int POOL_TIMEOUT_DEFAULT = 30000;
   public static final int POOL_WATCHER_INITIAL_DELAY_DEFAULT = 60000;
   public static final int POOL_WATCHER_SCHEDULE_INTERVAL_DEFAULT = 120000;
   public static final int CONN_READ_TIMEOUT_DEFAULT = 60000;
   
   public static final String IPADDRESS_PATTERN = 
       "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
       "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";
       
   public static final String ASDK_RESOURCE_BUNDLE = "oracle.security.am.asdk.resource.LoggingResourceBundle"; 
   
   public static final int BUFF_SIZE = 128;
   
   /**
    * Operation labels put into error messages; for example, AuthnSchemeCacheHandlerImpl passes
    * OP_GET_AUTHN_SCHEME with OAMAGENT-02072 when a scheme fetch throws.
    */
   public static final String OP_GET_SESSION_TOKEN = "get session token";
   public static final String OP_LOGOUT = "logout";
   public static final String OP_GET_SESSION_ID = "get session Ids";
   public static final String OP_TERMINATE_SESSION = "terminate session";
   public static final String OP_SET_SESSION_ATTR = "set session attributes";
   public static final String OP_GET_SESSION_ATTR = "get session attributes";
   public static final String OP_CREATE_CLIENT = "create access client";
   public static final String OP_CREATE_SESSION = "create user session";
   public static final String OP_ENCRYPT_PASSWORD = "encrypt password";
   public static final String OP_DECRYPT_PASSWORD = "decrypt password";
   public static final String OP_DECRYPT_GLOBAL_PASSWORD = "decrypt Global passphrase";
   public static final String OP_DECRYPT_KEYSTORE_PASSWORD = "decrypt keystore password";
   public static final String OP_AUTHENTICATE = "Authentication";
   public static final String OP_AUTHORIZATION = "Authorization";
   public static final String OP_AUTHN_AUTHZ = "Authentication & Authorization";
   public static final String OP_AUTHENTICATE_AND_AUTHN_AUTHZ = "Authentication or Authentication & Authorization";
   public static final String OP_BACKUP_CONFIG_FILE = "backup configuration file";
   public static final String OP_GET_AUTHN_SCHEME = "get authentication scheme";
   public static final String OP_COPY_FILE = "copy XML file";
   public static final String OP_COPY_FILE_FAILED = "copyFile fails because there exists new file";
   public static final String OP_IS_RESRC_OP_PROTECTED=  "IsResrcOpProtected";
}
