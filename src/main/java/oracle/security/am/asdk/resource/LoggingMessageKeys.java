/*
 * Gives names to the ASDK message keys. ResourceMessageUtil.searchBundle looks a key up in the
 * logging resource bundle and falls back to the key itself when the bundle has no entry, and
 * getMessage then formats the found pattern with MessageFormat. The values run from OAMAGENT-02001
 * to OAMAGENT-02088 with no gap or repeat, so each key belongs to one constant.
 * ResourceMessageUtil and ResourceCacheHandlerImpl write several of these keys as literals rather
 * than through these constants, so a value changed here does not reach them.
 */
package oracle.security.am.asdk.resource;

/**
 * Message keys for exception classes in ASDK.
 */
public class LoggingMessageKeys
{
	/**
	 * ResourceMessageUtil.mapAAAStatus returns this key for minor status 43.
	 */
	public static final String ERR_INVALID_CERTIFICATE =
		"OAMAGENT-02001";
    /**
     * Minor status 13 maps here, and minor status 23 maps to UNKNOWN_CLIENT_ID below.
     */
    public static final String DIAGNOSTICS_FAILED = "OAMAGENT-02002";
    public static final String UNKNOWN_CLIENT_ID = "OAMAGENT-02003";
    public static final String INVALID_SCHEME_PARAMETERS = "OAMAGENT-02004";
    public static final String OPERATION_NOT_PERMITTED = "OAMAGENT-02005";
	public static final String AUTHN_PLUGIN_DENIED =
		"OAMAGENT-02006";
    public static final String MISSING_CERTIFICATE = "OAMAGENT-02007";
	public static final String NO_SUCH_SESSION_FOR_USERID =
		"OAMAGENT-02008";
	public static final String NO_SUCH_SESSION_FOR_SESSIONID =
		"OAMAGENT-02009";
    public static final String INITIALIZATION_FAILED = "OAMAGENT-02010";
	public static final String INVALID_INPUT_USER_ID = "OAMAGENT-02011";
	public static final String INVALID_INPUT_SESSION_ID =
		"OAMAGENT-02012";
	public static final String INVALID_INPUT_SESSION_DETAILS =
		"OAMAGENT-02013";
	public static final String SERVER_INCOMPATIBLE = "OAMAGENT-02014";
	public static final String ERR_PASSWORD_CHANGE_ON_RESET =
		"OAMAGENT-02015";
	public static final String INVALID_SCHEME_ID = "OAMAGENT-02016";
	public static final String ERR_AUTHN_PLUGIN_DENIED =
		"OAMAGENT-02017";
    public static final String HOSTPORT_LOOKUP_FAILED = "OAMAGENT-02018";
	public static final String ERR_NOT_LOGGED_IN = "OAMAGENT-02019";
	public static final String ERR_CACHE_CONFIGURATION =
		"OAMAGENT-02020";
	/**
	 * Minor status 2 maps to this key.
	 */
	public static final String NOCODE = "OAMAGENT-02021";
	public static final String MISSING_AUTHN_STEP = "OAMAGENT-02022";
	public static final String URL_LOOKUP_FAILED = "OAMAGENT-02023";
	public static final String NO_SCHEME_ID = "OAMAGENT-02024";
	/**
	 * No minor status maps to OK; a status of 0 maps to ENGINE_DOWN instead.
	 */
	public static final String OK = "OAMAGENT-02025";
	public static final String AUTHN_PLUGIN_ABORT = "OAMAGENT-02026";
    /**
     * getCachedResrcOp logs and throws this key when the handler was built without a service
     * client.
     */
    public static final String NOT_INITIALIZED = "OAMAGENT-02027";
	public static final String WROR_LOOKUP_FAILED = "OAMAGENT-02028";
	public static final String ERR_PASSWORD_EXPIRED =
		"OAMAGENT-02029";
	public static final String AUTHN_PLUGIN_NO_USER =
		"OAMAGENT-02030";
	public static final String NO_CONFIG_FILE = "OAMAGENT-02031";
	public static final String ERR_MOD_USER_FAILED =
		"OAMAGENT-02032";
	public static final String BAD_SESSION_TOKEN = "OAMAGENT-02033";
	public static final String ERR_USER_REVOKED = "OAMAGENT-02034";
	public static final String UNKNOWN = "OAMAGENT-02035";
	public static final String NONUNIQUE_USER = "OAMAGENT-02036";
	public static final String WROR_AUTHENT_LOOKUP_FAILED =
		"OAMAGENT-02037";
    public static final String MISSING_AUTHN_PLUGIN =
		"OAMAGENT-02038";
	public static final String ERR_WRONG_PASSWORD = "OAMAGENT-02039";
	public static final String ERR_IDLE_TIMEOUT = "OAMAGENT-02040";
	public static final String MISSING_ITEM = "OAMAGENT-02041";
	public static final String MISSING_PASSWORD = "OAMAGENT-02042";
	public static final String ERR_SESSION_TIMEOUT = "OAMAGENT-02043";
	public static final String MISSING_OPERATION = "OAMAGENT-02044";
	public static final String NULL_RESOURCE = "OAMAGENT-02045";
	public static final String ERR_USER_LOCKED_OUT =
		"OAMAGENT-02046";
    public static final String NO_INSTALL_DIR_ENV = "OAMAGENT-02047";
	public static final String CACHE_PROBLEM = "OAMAGENT-02048";
	public static final String NO_CLIENT_ID = "OAMAGENT-02049";
	public static final String NOT_PROTECTED = "OAMAGENT-02050";
	public static final String ERR_NO_USER = "OAMAGENT-02051";
	public static final String ERR_NEED_MORE_DATA = "OAMAGENT-02052";
	public static final String NO_AUTHENT_SCHEME = "OAMAGENT-02053";
	public static final String ENGINE_DOWN = "OAMAGENT-02054";
	public static final String CLIENT_NOT_IN_DIR = "OAMAGENT-02055";
    public static final String MISSING_OBCRED_PASSWORD =
		"OAMAGENT-02056";
    public static final String SD_LOOKUP_FAILED = "OAMAGENT-02057";
    public static final String INVALID_SELECTION_FILTER =
		"OAMAGENT-02058";
    public static final String NEED_PARAMETERS = "OAMAGENT-02059";
    /**
     * missHandler throws this for a resource that starts with // but has no later slash, such as
     * //host, because no host and path can be split from it; //host/a instead yields host and /a.
     */
    public static final String MISSING_RESOURCE = "OAMAGENT-02060";
	public static final String ERR_DENY = "OAMAGENT-02061";
    public static final String EXCEPTION = "OAMAGENT-02062";
	public static final String INVALID_SCHEME_MAPPING =
		"OAMAGENT-02063";
    public static final String ERR_INSUFFICIENT_LEVEL =
		"OAMAGENT-02064";
    public static final String BAD_LOCATION = "OAMAGENT-02065";
    public static final String CONFIG_FILE_READ_WRITE_FAILED =
		"OAMAGENT-02066";
    public static final String SERVER_ENTRY_NOT_FOUND =
		"OAMAGENT-02067";
    public static final String INVALID_VALUE = "OAMAGENT-02068";
    public static final String CONFIG_FILE_NOT_EXIST =
		"OAMAGENT-02069";
    /**
     * Minor status 3 maps here, and this is the highest key in the minor-status table.
     */
    public static final String EXCEPTION_OK = "OAMAGENT-02070";
    /**
     * From this key to the end, no value appears in the minor-status table, so mapAAAStatus never
     * returns any of them.
     */
    public static final String EXCEPTION_UNKNOWN = "OAMAGENT-02071";
    /**
     * missHandler wraps any exception from the protection check, the cache sync or the retainer
     * parse in an AccessException with this key and the name IsResrcOpProtected, after logging
     * INTERNAL_ERROR at SEVERE.
     */
    public static final String OPERATION_FAILURE = "OAMAGENT-02072";
    public static final String INTERNAL_ERROR = "OAMAGENT-02073";
    public static final String DIFF_ASDK_RUNTIME = "OAMAGENT-02074";
	public static final String REINITIALIZATION_ATTEMPT =
		"OAMAGENT-02075";
    public static final String CLIENT_COMPATIBILITY_MODE =
		"OAMAGENT-02076";
    public static final String BAD_AUTHN_TOKEN =
		"OAMAGENT-02077";
    public static final String AUTHN_TOKEN_EXPIRED =
		"OAMAGENT-02078";
    public static final String SESSION_EXPIRED =
		"OAMAGENT-02079";
    public static final String NO_SESSION_ID =
		"OAMAGENT-02080";
    public static final String AGENT_KEY_NOT_FOUND =
		"OAMAGENT-02081";
    public static final String JPS_FAILURE = "OAMAGENT-02082";
    public static final String TARGET_RESOURCE_CHECK_FAILED =
            "OAMAGENT-02083";
    public static final String INVALID_IDENTITY_ASSERTION =
            "OAMAGENT-02084";
    public static final String TOKEN_ISSUANCE_POLICY_CHECK_FAILED =
            "OAMAGENT-02085";
    public static final String INCOMPLETE_BOOTSTRAP_CONFIG =
            "OAMAGENT-02086";
    public static final String INCOMPLETE_SERVER_CONFIG =
            "OAMAGENT-02087";
    /**
     * Highest value defined; searchBundle returns a key missing from the bundle unchanged, so a
     * newly added constant shows its raw key until the bundle has a matching entry.
     */
    public static final String MISSING_CERT_DETAILS =
            "OAMAGENT-02088";
}
