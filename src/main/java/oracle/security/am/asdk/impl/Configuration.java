/*
 * Holds an access SDK agent's configuration in two forms: typed fields, and a table of string
 * items (m_allItems) used for comparing one configuration with another. Built with only a logger,
 * it starts empty and each setter records its value in the table. Built from an ObKeyValMap, every
 * entry is copied into the table and the known keys are parsed into fields. Secret values are
 * decrypted as they are set; for NAP version 4 that needs the agent key, which readAgentKey loads
 * from a credential store on first use. equals and difference compare item tables after turning
 * composite entries into name=value tables.
 */
package oracle.security.am.asdk.impl;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.security.am.asdk.AccessException;
import oracle.security.am.asdk.config.ValList;
import oracle.security.am.asdk.config.ValListMember;
import oracle.security.am.common.nap.constants.ObNapConstants;
import oracle.security.am.common.nap.util.CryptFactory;
import oracle.security.am.common.nap.util.Cryptor;
import oracle.security.am.common.nap.util.ObHexCoder;
import oracle.security.am.common.nap.util.ObKeyValMap;
import oracle.security.jps.JpsContext;
import oracle.security.jps.JpsContextFactory;
import oracle.security.jps.JpsException;
import oracle.security.jps.service.credstore.Credential;
import oracle.security.jps.service.credstore.CredentialStore;
import oracle.security.jps.service.credstore.PasswordCredential;

/**
 * Getters hand out the internal arrays, lists and tables themselves, so callers see later changes
 * and can alter this object's state through them.
 */
public class Configuration {

	/**
	 * Class name passed to every logger entering, exiting and logp call.
	 */
	private static final String CN = "ASDKConfiguration";

	private Logger m_logger = null;
	/**
	 * Overwritten in milliseconds by setUserDefinedVals when the user-defined values carry
	 * poolTimeout, given there in seconds.
	 */
	private int m_poolTimeout = AccessConstants.POOL_TIMEOUT_DEFAULT;
	private int m_connectionReadTimeout = AccessConstants.CONN_READ_TIMEOUT_DEFAULT;

	private String m_webgateId;
	/**
	 * Plain password, set by setPassword or by decrypting m_encryptPassword in
	 * setEncryptedPassword.
	 */
	private char[] m_password;
	private String m_encryptPassword;
	private String m_trust = "";
	private String m_keystore = "";
	private char[] m_keystore_PP;
	private char[] m_global_pass;

	private String m_preferredHost;
	private String m_state;
    private String m_primaryServerListName;
	private String m_secondaryServerListName;
	private String m_cacheControlHeader;
	private String m_cachePragmaHeader;
	private String m_primaryCookieDomain;

	/**
	 * Once true, setPassword returns without changing anything, so the decrypted password wins
	 * over later plain-text values.
	 */
	private boolean m_passwdSetFromEncrypted = false;
	/**
	 * Stays 0 until setMode; setConfigItems maps the "security" item to one of the three
	 * AccessConstants mode values.
	 */
	private int m_mode = 0;
	private int m_cacheTimeout = 0;
	private int m_idleSessionTimeout = 0;
	private int m_maxConnections = 1;
	private int m_maxSessionTime = 3600;
	private int m_sleepFor = 60;
	private int m_failoverThreshold = 1;
	private int m_aaaTimeoutThreshold = -1;
	private int m_maxCacheElems = 100000;
	private int m_cookieSessionTime = 0;
	private int m_inactiveReconfigPeriod = -1;
	private long m_initialDelayForWatcher;
	private long m_periodForWatcher;
	private long m_configLastUpdateTime;

	private List<Map<String, String>> m_primaryServerList;
	private List<Map<String, String>> m_secondaryServerList;
	/**
	 * Gate for populateAllItems; only the logger-only constructor sets it, so setters called while
	 * loading from a map do not add items.
	 */
	private boolean m_populateConfigItems = false;
	/**
	 * Raw table of String item names to String values; server entries hold a Map's toString form
	 * and UserDefinedvals holds a HashMap's toString form.
	 */
	private Hashtable m_allItems = new Hashtable();
	/**
	 * User-defined settings after hex decoding, seeded from defaultUserDefVals before parsing.
	 */
	private HashMap<String, String> m_userDefVals = new HashMap<String, String>();
	private ValList m_ipValidationExceptions = null;
	private ValList m_logOutUrls = null;
	private ObNapConstants.NAPVersion m_napVersion = ObNapConstants.NAPVersion.VERSION_4;

	private String poolType;
	private String m_logoutRedirectUrl;
	private String m_logoutCallbackUrl;
	private String m_logoutTargetUrlParamName;
	private int m_tokenValidityPeriod = 0;

	/**
	 * Raw key bytes parsed from the hex credential value; needed by encrypt and decrypt for NAP
	 * version 4.
	 */
	private byte[] m_agentKey = null;

	/**
	 * Name/value pairs loaded into m_userDefVals before the UserDefinedvals item is parsed, so
	 * parsed entries replace these defaults.
	 */
	private String[][] defaultUserDefVals = { { "URLInUTF8Format", "true" },
			{ "proxySSLHeaderVar", "IS_SSL" },
			{ "client_request_retry_attempts", "1" },
			{ "inactiveReconfigPeriod", "10" } };

	/**
	 * Constructor
	 * 
	 * @param logObj
	 * @param napVersion
	 */
	public Configuration(Logger logObj, ObNapConstants.NAPVersion napVersion)
			throws AccessException {
		m_logger = logObj;
		// A null version keeps the VERSION_4 default.
		if (napVersion != null)
			m_napVersion = napVersion;
		// items are collected through the setters
		m_populateConfigItems = true;
	}

	/**
	 * @param kvm
	 * @param logObj
	 * @param napVersion
	 * @throws AccessException
	 */

	public Configuration(ObKeyValMap kvm, Logger logObj, ObNapConstants.NAPVersion napVersion)
			throws AccessException {
		// The version must be set before setConfigItems runs, because decrypting
		// accessClientPasswd during loading picks its cipher from m_napVersion.
		m_logger = logObj;
		if (napVersion != null)
			m_napVersion = napVersion;
		setConfigItems(kvm);
	}

	/*-----------------------------------------------------------------------
	 * Public methods
	 -----------------------------------------------------------------------*/
	public void readAgentKey() throws AccessException {
		// Fetches a password credential and converts its value from hex into m_agentKey; called
		// lazily by encrypt and decrypt when no key is held.
		String MN = "readAgentKey";
		m_logger.entering(CN, MN);
		final String MAP_NAME = "OAMAgent";
		// Built from the webgate id, so the id must be set first; with a null id, string
		// concatenation yields "null_Key".
		final String KEY = getWebgateId() + "_Key";
		final String JPS_CONTEXT_NAME = "OAMASDK";
		try {
			// retrieve webgateId_Key credentials
			JpsContext jpsContext = null;
			// Prefers the named context and falls back to the default context when the named one
			// is missing or unnamed.
			jpsContext = JpsContextFactory.getContextFactory().getContext(
					JPS_CONTEXT_NAME);
			if (jpsContext == null || jpsContext.getName() == null) {
				jpsContext = JpsContextFactory.getContextFactory().getContext();
			}
			final CredentialStore credstore = jpsContext
					.getServiceInstance(CredentialStore.class);
			Credential cred;
			try {
				// The store lookup runs inside doPrivileged, so it uses this code's own
				// permissions; an exception thrown in run arrives wrapped and is unwrapped below.
				cred = (Credential) AccessController
						.doPrivileged(new PrivilegedExceptionAction() {
							public Object run() throws Exception {
								return credstore.getCredential(MAP_NAME, KEY);
							}
						});
			} catch (PrivilegedActionException pex) {
				m_logger.log(Level.SEVERE, pex.toString());
				throw new AccessException(pex.getException());
			}
			// instanceof is false for null as well, so a missing credential fails here with the
			// same code as a credential of the wrong type.
			if (!(cred instanceof PasswordCredential)) {
				m_logger.log(Level.SEVERE, "OAMAGENT-02081");
				throw new AccessException("OAMAGENT-02081");
			}
			String password = new String(
					((PasswordCredential) cred).getPassword());
			// hexToRaw returns null for an empty value, which leaves no key; encrypt and decrypt
			// then fail on their key check.
			m_agentKey = hexToRaw(password);
		} catch (JpsException e) {
			m_logger.log(Level.SEVERE, "OAMAGENT-02082", e);
			throw new AccessException("OAMAGENT-02082", e);
		}
		m_logger.exiting(CN, MN);
	}

	public byte[] getAgentKey() {
		return m_agentKey;
	}

	public void setAgentKey(byte[] key) {
		m_agentKey = key;
	}

	/**
	 * Zeroes the array before dropping the reference so the key bytes do not stay in it; the next
	 * encrypt or decrypt loads the key again through readAgentKey.
	 */
	public void clearAgentKey() {
		if (m_agentKey != null) {
			Arrays.fill(m_agentKey, (byte) 0);
			m_agentKey = null;
		}
	}

	public void setPoolTimeout(int time) {
		m_poolTimeout = time;
	}

	public int getPoolTimeout() {
		return m_poolTimeout;
	}

	public void setConnReadTimeout(int time) {
		m_connectionReadTimeout = time;
	}

	public int getConnReadTimeout() {
		return m_connectionReadTimeout;
	}

	public void setInitialDelayForWatcher(long time) {
		m_initialDelayForWatcher = time;
		// Recorded under a different item name from the method name; only the item name matters to
		// equals and difference.
		populateAllItems("initialDelayForPoolWatcher", Long.toString(time));
	}

	public long getInitialDelayForWatcher() {
		return m_initialDelayForWatcher;
	}

	public void setPeriodForWatcher(long time) {
		m_periodForWatcher = time;
		populateAllItems("scheduleIntervalForPoolWatcher", Long.toString(time));
	}

	public long getPeriodForWatcher() {
		return m_periodForWatcher;
	}

	public void setLastUpdateTime(long time) {
		m_configLastUpdateTime = time;
		// This item is removed from both sides by equals and difference, so timestamp changes
		// alone never count as a config change.
		populateAllItems("configLastUpdateTime", Long.toString(time));
	}

	public long getLastUpdateTime() {
		return m_configLastUpdateTime;
	}

	/**
	 * Not recorded in the item table; setUserDefinedVals also assigns this field.
	 */
	public void setInactiveReconfigPeriod(int time) {
		m_inactiveReconfigPeriod = time;
	}

	public int getInactiveReconfigPeriod() {
		return m_inactiveReconfigPeriod;
	}

	public int getMode() {
		return m_mode;
	}

	public void setMode(int mode) {
		m_mode = mode;
		// Only the three known mode constants produce a "security" item; any other value is stored
		// in the field but recorded nowhere.
		if (mode == AccessConstants.OPEN_MODE_INT) {
			populateAllItems("security", "open");
		} else if (mode == AccessConstants.SIMPLE_MODE_INT) {
			populateAllItems("security", "simple");
		} else if (mode == AccessConstants.CERT_MODE_INT) {
			populateAllItems("security", "cert");
		}
	}

	/**
	 * input password will be ignored if password has been set from the encrypted
	 * password !
	 */
	public void setPassword(String password) throws AccessException {
		// Returning early keeps the password decrypted from accessClientPasswd, even over a
		// non-null plain value.
		if (m_passwdSetFromEncrypted) {
			m_logger.fine("password had been set from the encrypted one");
			return;
		}
		if (password != null) {
			m_password = password.toCharArray();
			// Recorded under "password"; maskSecrets hides this item when tables are logged.
			populateAllItems("password", password);
		} else {
			m_logger.log(Level.SEVERE, "OAMAGENT-02068");
			throw new AccessException("OAMAGENT-02068");
		}

	}

	public char[] getPassword() {
		return m_password;
	}

	/**
	 * set encrypted password.
	 */
	public void setEncryptedPassword(String val) throws AccessException {
		// The null check comes first because decrypt would otherwise throw with a different
		// detail.
		if (val == null) {
			m_logger.log(Level.SEVERE, "OAMAGENT-02068",
					"accessClientPasswd");
			throw new AccessException("OAMAGENT-02068",
					"accessClientPasswd");
		}

		m_encryptPassword = val;
		try {
			// For NAP version 4 this may call readAgentKey, so the webgate id has to be known at
			// this point unless a key was already set.
			char[] decryptedPassword = decrypt(m_encryptPassword);
			if (m_password == null || !(m_password.equals(decryptedPassword))) {
				m_logger
						.fine("password altered due to setting encrypted password");
				m_password = decryptedPassword;
				// Only when the password is replaced is the encrypted form recorded and
				// setPassword locked out.
				populateAllItems("accessClientPasswd", val);
				m_passwdSetFromEncrypted = true;
			}
		} catch (Exception e) {
			m_logger.log(Level.SEVERE, "OAMAGENT-02072",
					"encrypt password");
			m_logger.log(Level.SEVERE, "", e);
			throw new AccessException(e, "OAMAGENT-02072",
					"encrypt password");
		}

	}

	public String getEncryptedPassword() {
		return m_encryptPassword;

	}

	public char[] getGlobalPass() {
		return m_global_pass;
	}

	/*
	 * sets the global password used for encryption and decryption purpose.
	 */
	public void setGlobalPass(String globalPass) throws AccessException {
		if (globalPass == null) {
			m_logger.log(Level.SEVERE, "OAMAGENT-02068",
					"globalPassPhrase");
			throw new AccessException("OAMAGENT-02068",
					"globalPassPhrase");
		}
		char[] decryptedPassword;
		try {
			// The phrase is decrypted with the same version-dependent cipher and key as the client
			// password.
			decryptedPassword = decrypt(globalPass);
		} catch (Exception e) {
			m_logger.log(Level.SEVERE, "OAMAGENT-02072",
					"decrypt Global passphrase");
			m_logger.log(Level.SEVERE, "", e);
			throw new AccessException(e, "OAMAGENT-02072",
					"decrypt Global passphrase");
		}

		// decrypt returns null for a NAP version other than 3 or 4; the previous passphrase is
		// then kept.
		if (decryptedPassword != null) {
			m_global_pass = decryptedPassword;
		}
	}

	/*
	 * sets the global password in plain text used for encryption and decryption
	 * purpose.
	 */
	public void setGlobalPass_PlainText(char[] globalPass)
			throws AccessException {
		if (globalPass == null) {
			m_logger.log(Level.SEVERE, "OAMAGENT-02068",
					"globalPassPhrase");
			throw new AccessException("OAMAGENT-02068",
					"globalPassPhrase");
		}
		// Keeps the caller's array itself, so later changes the caller makes to that array show
		// through getGlobalPass.
		m_global_pass = globalPass;
	}

	/*
	 * Returns the keystore path.
	 */
	public String getKeystore() {
		return m_keystore;
	}

	/*
	 * sets the keystore path.
	 */
	public void setKeystore(String keystore) {
		// A null path keeps the previous value, initially the empty string.
		if (keystore != null) {
			m_keystore = keystore;
		}
	}

	/*
	 * Returns the keystore password used to open Keystore.
	 */
	public char[] getKeystore_PP() {
		return m_keystore_PP;
	}

	/*
	 * Sets the keystore password used to open Keystore
	 */
	public void setKeystore_PP(String keystore_PP) throws AccessException {
		if (keystore_PP == null) {
			m_logger.log(Level.SEVERE, "OAMAGENT-02068",
					"keystorePP");
			throw new AccessException("OAMAGENT-02068",
					"keystorePP");
		}
		char[] decryptedPassword;
		try {
			// Decrypted as in setGlobalPass; a null result leaves the earlier passphrase in place.
			decryptedPassword = decrypt(keystore_PP);
		} catch (Exception e) {
			m_logger.log(Level.SEVERE, "OAMAGENT-02072",
					"decrypt keystore password");
			m_logger.log(Level.SEVERE, "", e);
			throw new AccessException(e, "OAMAGENT-02072",
					"decrypt keystore password");
		}
		if (decryptedPassword != null) {
			m_keystore_PP = decryptedPassword;
		}
	}

	/*
	 * Sets the keystore password (in plain text) used to open Keystore
	 */
	public void setKeystore_PP_Plaintext(char[] keystore_PP)
			throws AccessException {
		if (keystore_PP == null) {
			m_logger.log(Level.SEVERE, "OAMAGENT-02068",
					"keystorePP");
			throw new AccessException("OAMAGENT-02068",
					"keystorePP");
		}
		// Keeps the caller's array itself rather than a copy, as in setGlobalPass_PlainText.
		m_keystore_PP = keystore_PP;
	}

	public String getTrust() {
		return m_trust;
	}

	public void setTrust(String trust) {
		// A null value keeps the previous trust setting, initially the empty string.
		if (trust != null) {
			m_trust = trust;
		}
	}

	public String getWebgateId() {
		return m_webgateId;
	}

	public void setWebgateId(String webgateId) {
		m_webgateId = webgateId;
		// The id is also the prefix of the credential key that readAgentKey looks up.
		populateAllItems("id", webgateId);
	}

	public void setDebug(boolean debug) {
		m_debug = debug;
		populateAllItems("debug", Boolean.toString(debug));
	}

	public void setDebug(String debug) {
		// parseBoolean gives true only for "true" in any letter case; the item records the raw
		// string, so "yes" stores false but the item "yes".
		m_debug = Boolean.parseBoolean(debug);
		populateAllItems("debug", debug);
	}

	public boolean is_debug() {
		return m_debug;
	}

	public List<Map<String, String>> getPrimaryServerList() {
    	return m_primaryServerList;
    }    
	
	public String getUserDefinedParameter(String key) {
		return m_userDefVals.get(key);
	}

	public HashMap<String, String> getUserDefinedVals() {
		return m_userDefVals;
	}

	public void setPrimaryServerList(ArrayList<Map<String, String>> priSerList) {
		// The list is stored by reference. Each map is recorded as primaryServer1, primaryServer2,
		// … using its toString, e.g. "{host=h1, port=5575}".
		m_primaryServerList = priSerList;
		if(m_primaryServerList != null){
			int size = m_primaryServerList.size();
			for (int i = 1; i <= (size); i++) {		
				Map m = m_primaryServerList.get(i - 1);
				// The list name is assigned only when the list has at least one entry.
				m_primaryServerListName = "primary_server_list";
				populateAllItems("primaryServer" + i, m.toString());
			}
		}
	}

	public List<Map<String, String>> getSecondaryServerList() {
		return m_secondaryServerList;
	}

	public void setSecondaryServerList(ArrayList<Map<String, String>> secServerList) {
		// Same scheme as the primary list, with items named secondaryServer1, secondaryServer2, …
		m_secondaryServerList = secServerList;
		if(m_secondaryServerList != null){
			int size = m_secondaryServerList.size();
			for (int i = 1; i <= (size); i++) {	
				Map m = m_secondaryServerList.get(i - 1);
			    m_secondaryServerListName = "secondary_server_list";
				populateAllItems("secondaryServer" + i, m.toString());
			}
		}
	}

	public int getCacheTimeout() {
		return m_cacheTimeout;
	}

	public void setCacheTimeout(int timeout) {
		m_cacheTimeout = timeout;
		populateAllItems("cacheTimeout", Integer.toString(timeout));
	}

	public int getIdleSessionTimeout() {
		return m_idleSessionTimeout;
	}

	public void setIdleSessionTimeout(int time) {
		m_idleSessionTimeout = time;
		populateAllItems("idleSessionTimeout", Integer.toString(time));
	}

	private boolean m_denyOnNotProtected = true;

	public void setDenyOnNotProtected(String denyOnNotProtected) {
		// parseInt throws NumberFormatException for null or non-numeric text; any non-zero value,
		// e.g. "2", means true.
		m_denyOnNotProtected = Integer.parseInt(denyOnNotProtected) == 0 ? Boolean.FALSE
				: Boolean.TRUE;
		populateAllItems("denyOnNotProtected", denyOnNotProtected);
	}

	public boolean getDenyOnNotProtected() {
		return m_denyOnNotProtected;
	}

	private boolean m_ipValidation = false;

	public void setIpValidation(String ipValidation) {
		// Same conversion as denyOnNotProtected: "0" is false and any other integer is true.
		m_ipValidation = Integer.parseInt(ipValidation) == 0 ? Boolean.FALSE
				: Boolean.TRUE;
		populateAllItems("ipValidation", ipValidation);
	}

	public boolean getIpValidation() {
		return m_ipValidation;
	}

	/**
	 * Declared here but, like every field, initialised before any constructor body runs; false
	 * until a debug item is set.
	 */
	private boolean m_debug;

	public void setPreferredHost(String preferredHost) {
		m_preferredHost = preferredHost;
		populateAllItems("preferredHost", preferredHost);
	}

	public String getPreferredHost() {
		return m_preferredHost;
	}

	public void setState(String state) {
		m_state = state;
		populateAllItems("state", state);
	}

	public String getState() {
		return m_state;
	}

	public void setMaxConnections(int maxConnections) {
		m_maxConnections = maxConnections;
		populateAllItems("maxConnections", Integer.toString(maxConnections));
	}

	public int getMaxConnections() {
		return m_maxConnections;
	}

	public void setMaxSessionTime(int maxSessionTime) {
		m_maxSessionTime = maxSessionTime;
		populateAllItems("maxSessionTime", Integer.toString(maxSessionTime));
	}

	public int getMaxSessionTime() {
		return m_maxSessionTime;
	}

	public void setSleepFor(int sleepFor) {
		m_sleepFor = sleepFor;
		populateAllItems("sleepFor", Integer.toString(sleepFor));
	}

	public int getSleepFor() {
		return m_sleepFor;
	}

	public void setFailoverThreshold(int failoverThreshold) {
		m_failoverThreshold = failoverThreshold;
		populateAllItems("failoverThreshold", Integer
				.toString(failoverThreshold));
	}

	public int getFailoverThreshold() {
		return m_failoverThreshold;
	}

	public void setTimeoutThreshold(int aaaTimeoutThreshold) {
		m_aaaTimeoutThreshold = aaaTimeoutThreshold;
		populateAllItems("aaaTimeoutThreshold", Integer
				.toString(aaaTimeoutThreshold));
	}

	public int getTimeoutThreshold() {
		return m_aaaTimeoutThreshold;
	}

	public void setMaxCacheElems(int maxCacheElems) {
		m_maxCacheElems = maxCacheElems;
		populateAllItems("maxCacheElems", Integer.toString(maxCacheElems));
	}

	public int getMaxCacheElems() {
		return m_maxCacheElems;
	}

	public void setCookieSessionTime(int cookieSessionTime) {
		m_cookieSessionTime = cookieSessionTime;
		populateAllItems("cookieSessionTime", Integer
				.toString(cookieSessionTime));
	}

	public int getCookieSessionTime() {
		return m_cookieSessionTime;
	}

	public String getCacheControlHeader() {
		return m_cacheControlHeader;
	}

	public void setCacheControlHeader(String cacheControlHeader) {
		m_cacheControlHeader = cacheControlHeader;
		populateAllItems("cacheControlHeader", cacheControlHeader);
	}

	public String getCachePragmaHeader() {
		return m_cachePragmaHeader;
	}

	public void setCachePragmaHeader(String cachePragmaHeader) {
		m_cachePragmaHeader = cachePragmaHeader;
		populateAllItems("cachePragmaHeader", cachePragmaHeader);
	}

	public String getPrimaryCookieDomain() {
		return m_primaryCookieDomain;
	}

	public void setPrimaryCookieDomain(String primaryCookieDomain) {
		m_primaryCookieDomain = primaryCookieDomain;
		populateAllItems("primaryCookieDomain", primaryCookieDomain);
	}

	public ValList getIPValidationExceptions() {
		return m_ipValidationExceptions;
	}

	public void setIPValidationExceptions(ValList vl) {
		// Not recorded in the item table; the item exists only when loaded from a key/value map.
		m_ipValidationExceptions = vl;
	}

	public ValList getLogOutUrls() {
		return m_logOutUrls;
	}

	public void setLogOutUrls(ValList vl) {
		m_logOutUrls = vl;
	}

	public String getLogoutRedirectUrl() {
		return m_logoutRedirectUrl;
	}

	public void setLogoutRedirectUrl(String url) {
		m_logoutRedirectUrl = url;
		populateAllItems("logoutRedirectUrl", url);
	}

	public String getLogoutCallbackUrl() {
		return m_logoutCallbackUrl;
	}

	public void setLogoutCallbackUrl(String url) {
		m_logoutCallbackUrl = url;
		populateAllItems("logoutCallbackUrl", url);
	}

	public String getLogoutTargetUrlParamName() {
		return m_logoutTargetUrlParamName;
	}

	public void setLogoutTargetUrlParamName(String name) {
		m_logoutTargetUrlParamName = name;
		populateAllItems("logoutTargetUrlParamName", name);
	}

	public int getTokenValidityPeriod() {
		return m_tokenValidityPeriod;
	}

	public void setTokenValidityPeriod(int tvp) {
		m_tokenValidityPeriod = tvp;
		populateAllItems("tokenValidityPeriod", Integer.toString(tvp));
	}

	/**
	 * Returns the live table, which equals and difference clone before removing keys.
	 */
	public Hashtable getAllItems() {
		return m_allItems;
	}

	public int getNumberOfItems() {
		return m_allItems.size();
	}

	public String getItem(String key) {
		return (String) m_allItems.get(key);
	}

	/**
	 * Overloads rather than overrides Object.equals, so hash-based collections still compare
	 * instances by identity. It compares item tables after removing volatile or version-specific
	 * keys.
	 */
	public boolean equals(Configuration config) {
		// Shallow clones, so the key removals below leave both live tables untouched.
		Hashtable oldConfig = (Hashtable) m_allItems.clone();
		Hashtable newConfig = (Hashtable) config.getAllItems().clone();
		oldConfig.remove("configLastUpdateTime");
		newConfig.remove("configLastUpdateTime");
		newConfig.remove("authzcookieTime");
		oldConfig.remove("authzcookieTime");

		m_logger.logp(Level.FINER, CN, "equals", "Old Config " + maskSecrets(oldConfig)
				+ " :: New Config " + maskSecrets(newConfig));

		// An empty logOutUrls in the new table is dropped from both sides, so an empty value
		// counts the same as an absent one.
		if (m_napVersion.equals(ObNapConstants.NAPVersion.VERSION_3)) {
			Object logOutURLs = newConfig.get("logOutUrls");
			if (logOutURLs != null && logOutURLs.toString().length() == 0) {
				newConfig.remove("logOutUrls");
				oldConfig.remove("logOutUrls");
			}
		} else if (m_napVersion.equals(ObNapConstants.NAPVersion.VERSION_4)) {
			// For version 4 these two items never affect the result.
			newConfig.remove("primaryCookieDomain");
			oldConfig.remove("primaryCookieDomain");

			newConfig.remove("idleSessionTimeout");
			oldConfig.remove("idleSessionTimeout");

			Object logOutTargetURL = newConfig.get("logoutTargetUrlParamName");
			if (logOutTargetURL != null
					&& logOutTargetURL.toString().length() == 0) {
				newConfig.remove("logoutTargetUrlParamName");
				oldConfig.remove("logoutTargetUrlParamName");
			}
			Object logOutURLs = newConfig.get("logOutUrls");
			if (logOutURLs != null && logOutURLs.toString().length() == 0) {
				newConfig.remove("logOutUrls");
				oldConfig.remove("logOutUrls");
			}
		}

		// Composite items are checked by equalsCompositeConfig first; if they match, they are
		// removed so the plain equality below sees only simple items.
		boolean result = equalsCompositeConfig(oldConfig, newConfig);
		m_logger.logp(Level.FINER, CN, "equals",
				"equalsCompositeConfig " + result);

		int snum = 1;
		if (result) {
			oldConfig.remove("UserDefinedvals");
			newConfig.remove("UserDefinedvals");
			oldConfig.remove("ipValidationExceptions");
			newConfig.remove("ipValidationExceptions");
			oldConfig.remove("logOutUrls");
			newConfig.remove("logOutUrls");
			// Only entry 1 of each server list is removed here; entries numbered 2 and up stay and
			// are compared as raw strings by the Hashtable equality.
			oldConfig.remove("primaryServer" + snum);
			newConfig.remove("primaryServer" + snum);
			oldConfig.remove("secondaryServer" + snum);
			newConfig.remove("secondaryServer" + snum);
			result = oldConfig.equals(newConfig);
			m_logger.logp(Level.FINER, CN, "equals",
					"after equalsCompositeConfig " + result);

		}

		m_logger.finer("equals returns " + result);

		return result;
	}

	/*
	 * Returns a copy of the config items with password values hidden, for logging.
	 */
	private Hashtable maskSecrets(Hashtable config) {
		// Shallow clone; only the two password items are masked, and other secret-bearing items
		// are logged as they are.
		Hashtable masked = (Hashtable) config.clone();
		if (masked.containsKey("password")) {
			masked.put("password", "****");
		}
		if (masked.containsKey("accessClientPasswd")) {
			masked.put("accessClientPasswd", "****");
		}
		return masked;
	}

	/**
	 * 
	 * @param config
	 * @return the changed items, or null if nothing changed
	 */
	public Hashtable difference(Configuration config) {
		// Unlike equals, authzcookieTime and the version-specific keys are not ignored here, so
		// they can make the tables differ.
		Hashtable oldConfig = (Hashtable) m_allItems.clone();
		Hashtable newConfig = (Hashtable) config.getAllItems().clone();
		oldConfig.remove("configLastUpdateTime");
		newConfig.remove("configLastUpdateTime");
		if (oldConfig.equals(newConfig)) {
			return null;
		}

		Hashtable configDiff = new Hashtable();
		// Only keys with a new value are reported, so the new keys cover the added ones too.
		Set keys = newConfig.keySet();
		Iterator iter = keys.iterator();
		String key = null;
		String val = null;
		String newVal = null;
		// Separator symbols stripped from UserDefinedvals before it is parsed into a table.
		String symbols[] = { ",", "{", "}", "[", "]" };
		while (iter.hasNext()) {
			key = (String) iter.next();
			
			val = (String) oldConfig.get(key);
			newVal = (String) newConfig.get(key);
			ArrayList priList = new ArrayList();
			ArrayList secList = new ArrayList();
			// Keys present only in the old table are not reported, so a removed item does not show
			// up in the result.
			if(newVal != null){
				// parseAndCompare splits on spaces and '=', so a plain value such as "3600"
				// becomes {3600=""}; "3600" and " 3600 " therefore count as equal.
				if (val == null || !parseAndCompare(val, newVal)) {
					if (key.startsWith("primaryServer")) {
						// The new value is parsed without stripping symbols: "{host=a, port=1}"
						// yields {"{host"="a,", "port"="1}"}.
						Hashtable priServer = parse(newVal);
						priList.add(priServer);
						// Each changed entry replaces the whole list with a new one-element list,
						// so the result keeps one server: the last changed entry that the key
						// iteration visited.
						configDiff.put("primary_server_list", priList);
					} else if (key.startsWith("secondaryServer")) {
						Hashtable secServer = parse(newVal);
						secList.add(secServer);
						configDiff.put("secondary_server_list", secList);
					} else if (key.equalsIgnoreCase("UserDefinedvals")) {
						// E.g. "{a=1, b=2}" becomes "a=1 b=2" and parses to {a=1, b=2}.
						newVal = removeSymbols(newVal, symbols);
						Hashtable userDefParams = parse(newVal);
						configDiff.put("UserDefinedvals", userDefParams);
					} else {
						configDiff.put(key, newVal);
					}
				}
			}

		}
		return configDiff;
	}

	/**
	 * Cuts the segment that begins at the first occurrence of the key, even inside another token,
	 * up to the next comma. E.g. after removeSymbols, "a=1 CurrentAgents=5 b=2" has no comma, so
	 * the text is cut at the key and "a=1 " is returned.
	 */
	private String removeDataFromString(String data, String key) {
		int indexOfKey = data.indexOf(key);
		int lastCommaIndex = data.indexOf(",", indexOfKey);
		StringBuilder sb = new StringBuilder();
		sb.append("Data ").append(data).append("Key ").append(key).append(
				"Index of Key ").append(indexOfKey).append(
				"Last index of comma ").append(lastCommaIndex);
		m_logger.logp(Level.FINER, CN, "removeDataFromString", sb.toString());
		String dataWithoutKey = data;
		// An absent key returns the data unchanged.
		if (indexOfKey >= 0) {
			if (lastCommaIndex < 0) {
				dataWithoutKey = data.substring(0, indexOfKey);
			} else {
				if (indexOfKey > 0) {
					dataWithoutKey = data.substring(0, indexOfKey);
					dataWithoutKey = dataWithoutKey
							+ data.substring(lastCommaIndex);
				} else if (indexOfKey == 0) {
					// When the key starts the string, the comma and the space after it are both
					// skipped, which assumes ", " separators.
					dataWithoutKey = data.substring(lastCommaIndex + 2);
				}
			}

			// Splicing can leave ", ," where the removed segment sat; this collapses it to a
			// single comma.
			dataWithoutKey = dataWithoutKey != null ? dataWithoutKey
					.replaceAll(", ,", ",") : null;
		}

		m_logger.logp(Level.FINER, CN, "removeDataFromString",
				"Final data is " + dataWithoutKey);
		return dataWithoutKey;
	}

	/**
	 * 
	 * @param oldConfig
	 * @param newConfig
	 * @return whether the composite items match
	 */
	private boolean equalsCompositeConfig(Hashtable oldConfig, Hashtable newConfig) {

		// Starts true so that each later block runs only while all earlier blocks have matched.
		boolean result = true;
		String symbols[] = { ",", "{", "}", "[", "]" };
		String oldConfigParam = "";
		String newConfigParam = "";
		// CurrentAgents is removed from both sides before comparing, so a change in that value
		// alone never makes configs unequal. When neither side has UserDefinedvals, result stays
		// true and the later checks decide.
		if (oldConfig.containsKey("UserDefinedvals")
				|| newConfig.containsKey("UserDefinedvals")) {
			// A side without the item compares as "", which parses to an empty table.
			Object oldUserdefinedvals = oldConfig.get("UserDefinedvals");
			if (oldUserdefinedvals != null) {
				oldConfigParam = oldUserdefinedvals.toString();
				oldConfigParam = removeSymbols(oldConfigParam, symbols);
				oldConfigParam = removeDataFromString(oldConfigParam,
						"CurrentAgents");
			}
			Object newUserdefinedvals = newConfig.get("UserDefinedvals");
			if (newUserdefinedvals != null) {
				newConfigParam = newUserdefinedvals.toString();
				newConfigParam = removeSymbols(newConfigParam, symbols);
				newConfigParam = removeDataFromString(newConfigParam,
						"CurrentAgents");
			}
			result = parseAndCompare(oldConfigParam, newConfigParam);
			m_logger.logp(Level.FINER, CN, "equalsCompositeConfig",
					"UserDefinedValue " + result);
		}

		if (result
				&& (oldConfig.containsKey("ipValidationExceptions") || newConfig
						.containsKey("ipValidationExceptions"))) {
			Object oldIpValEx = oldConfig.get("ipValidationExceptions");
			if (oldIpValEx != null) {
				oldConfigParam = oldIpValEx.toString();
			}
			Object newIpValEx = newConfig.get("ipValidationExceptions");
			if (newIpValEx != null) {
				newConfigParam = newIpValEx.toString();
			}
			// lookup is true only when the old text is non-empty and appears inside the new text,
			// so an empty old list never matches.
			result = lookup(oldConfigParam, newConfigParam);
		}

		if (result
				&& (oldConfig.containsKey("logOutUrls") || newConfig
						.containsKey("logOutUrls"))) {
			Object oldLogOutUrls = oldConfig.get("logOutUrls");
			if (oldLogOutUrls != null) {
				oldConfigParam = oldLogOutUrls.toString();
			}
			Object newLogOutUrls = newConfig.get("logOutUrls");
			if (newLogOutUrls != null) {
				newConfigParam = newLogOutUrls.toString();
			}
			result = lookup(oldConfigParam, newConfigParam);
		}

		int snum = 1;
		if (result) {
			// Walks primaryServer1, primaryServer2, … and stops at the first index that neither
			// table has, or at the first mismatch.
			while (result
					&& (oldConfig.containsKey("primaryServer" + snum) || newConfig
							.containsKey("primaryServer" + snum))) {
				Object oldServerConfig = oldConfig.get("primaryServer" + snum);
				if (oldServerConfig != null) {
					oldConfigParam = oldServerConfig.toString();
					oldConfigParam = removeSymbols(oldConfigParam, symbols);
				}
				Object newServerConfig = newConfig.get("primaryServer" + snum);
				if (newServerConfig != null) {
					newConfigParam = newServerConfig.toString();
				}
				// Only the old entry is stripped of symbols before parsing; the new entry is
				// parsed as stored.
				result = parseAndCompare(oldConfigParam, newConfigParam);
				if (result)
					++snum;
			}
		}
		// Restarts numbering for the secondary list, walked the same way as the primary list.
		snum = 1;
		if (result) {
			while (result
					&& (oldConfig.containsKey("secondaryServer" + snum) || newConfig
							.containsKey("secondaryServer" + snum))) {
				Object oldServerConfig = oldConfig.get("secondaryServer" + snum);
				if (oldServerConfig != null) {
					oldConfigParam = oldServerConfig.toString();
					oldConfigParam = removeSymbols(oldConfigParam, symbols);
				}
				Object newServerConfig = newConfig.get("secondaryServer" + snum);
				if (newServerConfig != null) {
					newConfigParam = newServerConfig.toString();
				}
				result = parseAndCompare(oldConfigParam, newConfigParam);
				if (result)
					++snum;
			}
		}

		return result;
	}

	/**
	 * 
	 * @param value
	 * @param newValue
	 * @return whether a non-empty value is contained in the new value
	 */
	private boolean lookup(String value, String newValue) {
		// E.g. old "a b" and new "x a b" gives true; old "" gives false whatever the new value.
		boolean result = false;
		if (value.length() != 0) {
			if (newValue.contains(value)) {
				result = true;
			}
		}

		return result;
	}

	private boolean parseAndCompare(String oldServerConfig, String newServerConfig) {

		// Order-insensitive: "port=1 host=a" equals "host=a port=1". When a name repeats, the last
		// value wins on both sides.
		Hashtable<String, String> oldConfig = parse(oldServerConfig);
		Hashtable<String, String> newConfig = parse(newServerConfig);
		return oldConfig.equals(newConfig);
	}

	private String removeSymbols(String config, String[] symbols) {

		int occurrence = -1;
		// Each symbol is prefixed with a backslash so that regex metacharacters such as "{" and
		// "[" match literally in replaceAll.
		String regex = "\\";
		String symbol = null;
		for (int index = 0; index < symbols.length; ++index) {
			// replaceAll runs only when the symbol is present.
			occurrence = config.indexOf(symbols[index]);
			if (occurrence != -1) {
				symbol = regex + symbols[index];
				config = config.replaceAll(symbol, "");
			}
		}
		return config;
	}

	private Hashtable parse(String serverConfig) {
		Hashtable serverInfo = new Hashtable();
		// StringTokenizer skips empty tokens, so repeated spaces are harmless and an empty string
		// yields an empty table.
		StringTokenizer serverDetails = new StringTokenizer(serverConfig, " ");
		while (serverDetails.hasMoreTokens()) {
			String nameValue = serverDetails.nextToken();
			StringTokenizer token = new StringTokenizer(nameValue, "=");
			// A token made only of '=' characters has no name token, so nextToken throws
			// NoSuchElementException.
			String name = token.nextToken();
			// Only the part up to the next '=' is kept: "u=a=b" maps u to "a", and a token without
			// '=' maps to "".
			String value = (token.hasMoreTokens()) ? token.nextToken() : "";
			serverInfo.put(name, value);
		}
		return serverInfo;
	}

	protected void populateAllItems(String key, String value) {
		// Null keys or values are skipped because Hashtable rejects nulls.
		if (m_populateConfigItems && key != null && value != null) {
			m_allItems.put(key, value);
		}
	}

	/*
	 * load config iterms from key value map. Set other important fields. Important
	 * fields are debug, mode, PrimaryServerList, etc.
	 */
	private void setConfigItems(ObKeyValMap kvm) throws AccessException {
		final String MN = "setConfigItems";

		m_logger.entering(CN, MN);
		// Iteration follows the map's key set order, so the order in which entries are handled is
		// not the order of the source.
		Set keys = kvm.keySet();
		Iterator iter = keys.iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();
			String val = kvm.GetVal(key);
			// Secret values are masked in the log, while the raw values still go into the item
			// table below.
			m_logger.finer("setConfigItems sets " + key + " : "
					+ (key.equalsIgnoreCase("accessClientPasswd")
							|| key.equalsIgnoreCase("password") ? "****" : val));
			// populate all items
			m_allItems.put(key, val);

			// debug
			if (key.equalsIgnoreCase("debug")) {
				// A null or empty debug value leaves m_debug at false.
				if (val != null && !val.equals("")) {
					is_debug();
					setDebug(kvm.GetVal(key));
				}
			}
			// mode
			else if (key.equalsIgnoreCase("security")) {
				getMode();

				if (val.equalsIgnoreCase("open")) {
					setMode(AccessConstants.OPEN_MODE_INT);
				} else if (val.equalsIgnoreCase("simple")) {
					setMode(AccessConstants.SIMPLE_MODE_INT);
				} else if (val.equalsIgnoreCase("cert")) {
					setMode(AccessConstants.CERT_MODE_INT);
				}
			} else if (key.equalsIgnoreCase("accessClientPasswd")) {
				getEncryptedPassword();
				// For version 4 decryption may read the agent key using m_webgateId, which is set
				// only if the id entry was handled earlier in this loop.
				setEncryptedPassword(val);
			} else if (key.startsWith("primaryServer")) {
				if (m_primaryServerList == null) {
					m_primaryServerList = new ArrayList();
				}
				// Each primaryServerN entry adds one map parsed from its space-separated
				// name=value pairs; list order follows key iteration, not N.
				m_primaryServerList.addAll(getServerList(val));
			} else if (key.startsWith("secondaryServer")) {
				if (m_secondaryServerList == null) {
					m_secondaryServerList = new ArrayList();
				}
				m_secondaryServerList.addAll(getServerList(val));
			} else if (key.equalsIgnoreCase("id")) {
				m_webgateId = val;
			} else if (key.equalsIgnoreCase("cacheTimeout")) {
				// 1800 is the default argument given to GetIntVal; the field itself starts at 0
				// when this key is absent.
				m_cacheTimeout = kvm.GetIntVal(key, 1800);
			} else if (key.equalsIgnoreCase("maxConnections")) {
				m_maxConnections = kvm.GetIntVal(key, 1);
			} else if (key.equalsIgnoreCase("maxSessionTime")) {
				m_maxSessionTime = kvm.GetIntVal(key, 3600);
			} else if (key.equalsIgnoreCase("sleepFor")) {
				m_sleepFor = kvm.GetIntVal(key, 60);
			} else if (key.equalsIgnoreCase("failoverThreshold")) {
				m_failoverThreshold = kvm.GetIntVal(key, 1);
			} else if (key.equalsIgnoreCase("aaaTimeoutThreshold")) {
				m_aaaTimeoutThreshold = kvm.GetIntVal(key, -1);
			} else if (key.equalsIgnoreCase("maxCacheElems")) {
				m_maxCacheElems = kvm.GetIntVal(key, 100000);
			} else if (key.equalsIgnoreCase("cookieSessionTime")) {
				m_cookieSessionTime = kvm.GetIntVal(key, 3600);
			} else if (key.equalsIgnoreCase("ipValidationExceptions")) {
				// Only the first space-separated token becomes the list's single member; an empty
				// value leaves the list unset.
				StringTokenizer tok = new StringTokenizer(val, " ");
				String member = (tok.hasMoreTokens()) ? tok.nextToken() : "";
				if ((member != null) && (!member.isEmpty())) {
					ValList vl = new ValList();
					vl.setListName("ipValidationExceptions");
					ValListMember vlm = new ValListMember();
					vlm.setValue(member);
					vl.setValListMember(vlm);
					setIPValidationExceptions(vl);
				}
			} else if (key.equalsIgnoreCase("logOutUrls")) {
				StringTokenizer tok = new StringTokenizer(val, " ");
				String member = (tok.hasMoreTokens()) ? tok.nextToken() : "";
				if ((member != null) && (!member.isEmpty())) {
					ValList vl = new ValList();
					vl.setListName("logOutUrls");
					ValListMember vlm = new ValListMember();
					vlm.setValue(member);
					vl.setValListMember(vlm);
					setLogOutUrls(vl);
				}
			} else if (key.equalsIgnoreCase("logoutRedirectUrl")) {
				// A null becomes "", but populateAllItems records nothing here because the gate is
				// off in this constructor path.
				setLogoutRedirectUrl(val == null ? "" : val);
			} else if (key.equalsIgnoreCase("logoutCallbackUrl")) {
				setLogoutCallbackUrl(val == null ? "" : val);
			} else if (key.equalsIgnoreCase("logoutTargetUrlParamName")) {
				setLogoutTargetUrlParamName(val == null ? "" : val);
			} else if (key.equalsIgnoreCase("tokenValidityPeriod")) {
				setTokenValidityPeriod(kvm.GetIntVal(key, 0));
			} else if (key.equalsIgnoreCase("configLastUpdateTime")) {
				m_configLastUpdateTime = kvm.GetLongVal(key, 0L);
			} else if (key.equalsIgnoreCase("preferredHost")) {
				m_preferredHost = val;
			} else if (key.equalsIgnoreCase("state")) {
				m_state = val;
			} else if (key.equalsIgnoreCase("idleSessionTimeout")) {
				m_idleSessionTimeout = kvm.GetIntVal(key, 3600);
			} else if (key.equalsIgnoreCase("denyOnNotProtected")) {
				// Default argument 1, so this item maps to true unless it yields 0.
				m_denyOnNotProtected = (kvm.GetIntVal(key, 1) == 0) ? Boolean.FALSE
						: Boolean.TRUE;
			} else if (key.equalsIgnoreCase("ipValidation")) {
				m_ipValidation = (kvm.GetIntVal(key, 0) == 0) ? Boolean.FALSE
						: Boolean.TRUE;
			} else if (key.equalsIgnoreCase("UserDefinedvals")) {
				setUserDefinedVals(val);
			}

		}
		
		// Set unconditionally, unlike in the list setters, so both names exist even when no server
		// entry was loaded.
		m_primaryServerListName = "primary_server_list";
		m_secondaryServerListName = "secondary_server_list";
		// With the gate off, these calls store the lists but add no items; the raw primaryServerN
		// strings copied from the map stay in the table.
		setPrimaryServerList((ArrayList) m_primaryServerList);
		setSecondaryServerList((ArrayList) m_secondaryServerList);

		m_logger.exiting(CN, MN);

	}

	/**
	 * Always returns a one-element list. E.g. "host=h1 port=5575" gives [{host=h1, port=5575}]; a
	 * token without '=' maps to "".
	 */
	private ArrayList getServerList(String serverEntry) {
		ArrayList<Map<String, String>> serverList = new ArrayList();
		Map params = new HashMap();
		StringTokenizer tok1 = new StringTokenizer(serverEntry, " ");
		while (tok1.hasMoreTokens()) {
			String nameValue = tok1.nextToken();
			StringTokenizer tok2 = new StringTokenizer(nameValue, "=");
			String name = tok2.nextToken();
			String value = (tok2.hasMoreTokens()) ? tok2.nextToken() : "";
			params.put(name, value);
		}
		serverList.add(params);
		return serverList;

	}

	protected String getPrimaryServerListName() {
		return m_primaryServerListName;
	}
	
	protected String getSecondaryServerListName() {
		return m_secondaryServerListName;
	}
	
	private void setUserDefinedVals(String vals) {
		// Defaults go in first so parsed entries replace them, and defaults not named in the input
		// remain.
		initializeUserDefParamsWithDefaultValues();
		Scanner scanner = new Scanner(vals);
		while (scanner.hasNext()) {
			// Split limit 2 keeps any further '=' inside the value.
			String setting[] = scanner.next().split("=", 2);
			String k = setting[0];
			// Values are hex-encoded in the item and decoded through ObHexCoder, then trimmed.
			String v = ObHexCoder.instance().decode(setting[1]).trim();
			try {
				if (k.equalsIgnoreCase("inactiveReconfigPeriod")) {
					m_inactiveReconfigPeriod = Integer.parseInt(v);
				} else if (k.equalsIgnoreCase("poolTimeout")) {
					int timeout = Integer.parseInt(v);
					// Seconds to milliseconds: "30" becomes 30000.
					timeout *= 1000;
					setPoolTimeout(timeout);
				} else if (k.equalsIgnoreCase("ServerConnectionReadTimeout")) {
					int timeout = Integer.parseInt(v);
					timeout *= 1000;
					setConnReadTimeout(timeout);
				}
				// Reached only when any numeric parse succeeded, so a non-numeric timeout is
				// neither applied nor stored.
				m_userDefVals.put(k, v);
			} catch (NumberFormatException nfe) {
				// non-numeric values for numeric settings are skipped
			}
		}
		// HashMap.toString gives "{k=v, k2=v2}", which equals and difference strip back to
		// name=value tokens with removeSymbols.
		m_allItems.put("UserDefinedvals", m_userDefVals.toString());
	}

	private void initializeUserDefParamsWithDefaultValues() {
		for (int rowIndex = 0; rowIndex < defaultUserDefVals.length; rowIndex++) {
			// Runs once per row, pairing column 0 as the name with column 1 as the value.
			for (int colIndex = 0; colIndex < 1; colIndex++) {
				m_userDefVals.put(defaultUserDefVals[rowIndex][colIndex],
						defaultUserDefVals[rowIndex][colIndex + 1]);
			}
		}
	}

	private String encrypt(String plainText) throws Exception {
		final String MN = "encrypt";
		m_logger.entering(CN, MN);
		// Null or empty input yields "" without touching the cipher or the key.
		if (plainText == null || plainText.length() == 0) {
			m_logger.fine("encrypt returns empty string due invalid input.");
			return "";
		}

		String obfuscatedPassword = "";
		// Version 3 uses no key; version 4 needs the agent key, loaded on demand. Any other
		// version returns "".
		if (m_napVersion.equals(ObNapConstants.NAPVersion.VERSION_3)) {
			Cryptor cryptor = CryptFactory
					.getCryptor(ObNapConstants.NAPVersion.VERSION_3);
			obfuscatedPassword = cryptor.encrypt(plainText
					.getBytes(ObNapConstants.UTF8), null);
		} else if (m_napVersion.equals(ObNapConstants.NAPVersion.VERSION_4)) {
			if (m_agentKey == null || m_agentKey.length == 0) {
				readAgentKey();
			}

			if (m_agentKey == null || m_agentKey.length == 0) {
				m_logger.log(Level.SEVERE, "OAMAGENT-02068",
						"Agent Key");
				throw new AccessException("OAMAGENT-02068",
						"Agent Key");
			}
			Cryptor cryptor = CryptFactory
					.getCryptor(ObNapConstants.NAPVersion.VERSION_4);
			obfuscatedPassword = cryptor.encrypt(plainText
					.getBytes(ObNapConstants.UTF8), m_agentKey);
		}
		m_logger.exiting(CN, MN);
		return obfuscatedPassword;
	}

	private char[] decrypt(String encryptedStr) throws Exception {
		final String MN = "decrypt";
		m_logger.entering(CN, MN);
		// Unlike encrypt, null input throws, while empty input returns an empty array.
		if (encryptedStr == null) {
			m_logger.fine("decrypt can not decrypt null.");
			throw new AccessException("OAMAGENT-02068", "password");
		}

		if (encryptedStr.length() == 0) {
			char[] empty = encryptedStr.toCharArray();
			return empty;
		}

		char[] password = null;
		if (m_napVersion.equals(ObNapConstants.NAPVersion.VERSION_3)) {
			Cryptor cryptor = CryptFactory
					.getCryptor(ObNapConstants.NAPVersion.VERSION_3);
			CharBuffer charBuffer = getCharBuffer(cryptor.decrypt(encryptedStr
					.getBytes(ObNapConstants.UTF8), null));
			// Copies up to limit only, because the decoder's backing array can be longer than the
			// decoded text.
			password = Arrays.copyOf(charBuffer.array(), charBuffer.limit());
			charBuffer = null;
		} else if (m_napVersion.equals(ObNapConstants.NAPVersion.VERSION_4)) {
			// Loads the key lazily; if it is still missing after readAgentKey, the call fails
			// under the same code as a null input.
			if (m_agentKey == null || m_agentKey.length == 0) {
				readAgentKey();
			}

			if (m_agentKey == null || m_agentKey.length == 0) {
				m_logger.log(Level.SEVERE, "OAMAGENT-02068",
						"Agent Key");
				throw new AccessException("OAMAGENT-02068",
						"Agent Key");
			}
			Cryptor cryptor = CryptFactory
					.getCryptor(ObNapConstants.NAPVersion.VERSION_4);
			CharBuffer charBuffer = getCharBuffer(cryptor.decrypt(encryptedStr
					.getBytes(ObNapConstants.UTF8), m_agentKey));
			password = Arrays.copyOf(charBuffer.array(), charBuffer.limit());
			charBuffer = null;
		}
		m_logger.exiting(CN, MN);
		// Null when the NAP version is neither 3 nor 4; the setters that call this keep their old
		// value in that case.
		return password;
	}

	private static CharBuffer getCharBuffer(byte[] password) {
		// convert byte[] to ByteBuffer
		ByteBuffer buffer = ByteBuffer.allocate(password.length);
		buffer.put(password);
		// flip sets the limit to the bytes written and the position to 0, so decode reads exactly
		// the input.
		buffer.flip();

		// convert byte[] to CharBuffer using UTF8 encoding
		Charset charSet = Charset.forName(ObNapConstants.UTF8);
		// Malformed UTF-8 sequences are replaced rather than raising an error, as Charset.decode
		// does.
		CharBuffer charBuffer = charSet.decode(buffer);

		// clear byte buffer
		clearByteBuffer(buffer);
		return charBuffer;
	}

	private static void clearByteBuffer(ByteBuffer byteBuffer) {

		// clear the byte buffer
		int length = byteBuffer.capacity();
		byte[] byteArray = new byte[length];
		for (int i = 0; i < length; i++) {
			byteArray[i] = (byte) 0;
		}

		// clear resets the position to 0, so the put overwrites the whole capacity with zeros.
		byteBuffer.clear();
		byteBuffer.put(byteArray);
		byteBuffer = null;

	}

	/*
	 * Converts an hex number to byte array
	 */
	private byte[] hexToRaw(String hexString) {
		final String MN = "decrypt";
		m_logger.entering(CN, MN);
		// Empty or null input returns null, which leaves m_agentKey unset in readAgentKey.
		if (hexString == null || hexString.length() == 0) {
			m_logger.fine("decrypt returns empty string due invalid input.");
			return null;
		}

		// Check odd length of hex string and make it even length hex string
		if (hexString.length() % 2 != 0) {
			// Pads odd lengths on the left: "abc" becomes "0abc" and gives the bytes 10 and -68.
			hexString = "0" + hexString.toLowerCase();
		} else {
			hexString = hexString.toLowerCase();
		}

		int inputLength = hexString.length();
		byte[] result = new byte[inputLength / 2];
		char[] hexChars = hexString.toCharArray();
		for (int i = 0; i < inputLength; i += 2) {
			// Character.digit returns -1 for a non-hex character; no exception is thrown and that
			// -1 is combined into the byte.
			int high = Character.digit(hexChars[i], 16);
			int low = Character.digit(hexChars[i + 1], 16);
			int value = (high << 4) | low;
			// Maps 128..255 onto the signed byte range: "ff" is 255 and becomes -1.
			if (value > 127) {
				value -= 256;
			}
			result[i / 2] = (byte) value;
		}
		m_logger.exiting(CN, MN);
		return result;
	}

	/**
	 * Not recorded in the item table, so it never affects equals or difference.
	 */
	public void setPoolType(String poolType) {
		this.poolType = poolType;
	}

	public String getPoolType() {
		return poolType;
	}

}
