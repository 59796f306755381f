/*
 * AccessClient builds a connection client to the access servers, from either an XML configuration
 * file or a bootstrap Hashtable, and keeps its configuration current. Both constructors set the
 * protocol version from the compatibility mode and pick a logger. The file path then runs through
 * initialize, which locates the file and reads the configuration and certificate details. The
 * table path runs through programmaticInitialize, which flattens the table into a key=value string
 * for ObKeyValMap. Both end in initializeHelper, which connects, fetches newer configuration from
 * the server, reconnects if it changed, builds the cache manager and starts a daemon timer that
 * repeats the update under lock_Obj, the same lock shutdown holds. A process-wide default instance
 * lives in s_clientInstance, while createInstance returns untracked instances.
 */
package oracle.security.am.asdk;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import oracle.security.am.asdk.impl.AccessCacheManagerImpl;
import oracle.security.am.asdk.impl.AccessConstants;
import oracle.security.am.asdk.impl.AccessLogger;
import oracle.security.am.asdk.impl.ConfigXMLHandler;
import oracle.security.am.asdk.impl.Configuration;
import oracle.security.am.asdk.impl.ResourceMessageUtil;
import oracle.security.am.common.aaaclient.ObAAAServiceClient;
import oracle.security.am.common.exceptions.NAPException;
import oracle.security.am.common.nap.constants.ObNapConstants.NAPVersion;
import oracle.security.am.common.nap.obauthservicelib.ObAAAStatus;
import oracle.security.am.common.nap.util.NAPLogger;
import oracle.security.am.common.nap.util.ObHexCoder;
import oracle.security.am.common.nap.util.ObKeyValMap;

public final class AccessClient {

	private static final String SDK_VERSION = "OAMAccessSDK_Ver_11.1.2.3.0";

	/**
	 * OAM_10G selects NAP version 3 and OAM_11G version 4 in initNAPVersion; only version 4 makes
	 * the client read, carry forward and clear an agent key.
	 */
	public enum CompatibilityMode {
		OAM_10G, OAM_11G
	}

	/**
	 * Set once in either constructor, from the given logger name or "AccessLogger". The same
	 * logger is handed to the static AccessLogger and NAPLogger, so the most recently constructed
	 * instance decides where those write.
	 */
	private Logger m_logger = null;

	private static final String CN = "AccessClient";

	// Configuration items
	public static final String CFG_WEBGATE_ID = "id";

	/**
	 * This key and the other public CFG_ keys name entries of the bootstrap Hashtable. Server
	 * lists are ArrayLists of Hashtables keyed by host, port and numOfConnections, and
	 * UserDefinedvals holds a Hashtable of strings.
	 */
	public static final String CFG_DEBUG_VALUE = "debug";

	public static final String CFG_TRANSPORT_SECURITY = "security";

	public static final String CFG_ENCRYPTED_PASSWORD = "accessClientPasswd";

	public static final String CFG_PRIMARY_SERVER_LIST = "primary_server_list";

	public static final String CFG_SEC_SERVER_LIST = "secondary_server_list";

	public static final String CFG_USER_DEF_VALS = "UserDefinedvals";

	public static final String CFG_PASSPHRASE = "passphrase";

	public static final String CFG_KEYSTORE = "keystore";

	public static final String CFG_TRUSTSTORE = "truststore";

	public static final String CFG_SERVER_HOST = "host";

	public static final String CFG_SERVER_PORT = "port";

	public static final String CFG_SERVER_MAX_CONNS = "numOfConnections";

	public static final String CFG_POOL_TIMEOUT = "poolTimeOut";

	public static final String CFG_SERVER_CONNECTION_READ_TIMEOUT = "ServerConnectionReadTimeout";

	public static final String CFG_TCP_CONNECT_TIMEOUT = "aaaTimeoutThreshold";

	/**
	 * Prefix for the numbered entries populateServerDetails writes, e.g. primaryServer1,
	 * primaryServer2 in list order.
	 */
	private static final String PRIMARY_SERVER = "primaryServer";

	private static final String SECONDARY_SERVER = "secondaryServer";

	/**
	 * isInitialized is only a null test on this field, so initialization failures and shutdown set
	 * it back to null.
	 */
	private ObAAAServiceClient m_obClient = null;

	/**
	 * Replaced wholesale by updateConfig when the server returns different values, and set to null
	 * by shutdown; the timer task checks for that null before updating.
	 */
	private Configuration m_config = null;

	/**
	 * Filled by readConfigFromServer and parsed by updateConfig right after; the field only
	 * carries the server reply between the two.
	 */
	private ObKeyValMap m_newConfigKeyValMap = null;

	/**
	 * The caller's location, either a directory or a full ObAccessClient<n>.xml path. When none
	 * was given, getConfigLocation overwrites it with the directory it resolves from the system
	 * property, the environment variable or the jar directory.
	 */
	private String m_configLocation = null;

	/**
	 * Directory handed to readCertDetails at start and on every file-based reconnect; derived in
	 * initialize and null if no separator was found.
	 */
	private String m_certLocation = null;

	/**
	 * Milliseconds stamp written by getClient and updateLastAccessTime, read by the timer task in
	 * idle-check mode so updates are skipped while the client is unused.
	 */
	private long m_lastAccessTime = 0;

	/**
	 * Set by updateConfig when the inactive reconfiguration period changes; the timer task clears
	 * it and reschedules with the new period.
	 */
	private boolean m_restartTimerTask = false;

	/**
	 * True for Hashtable-built clients. It turns off writing the configuration to a file and
	 * rereading certificate details. It also makes reconnecting and callback notification depend
	 * on a non-empty difference.
	 */
	private boolean m_programmaticInitialization = false;

	/**
	 * A daemon timer, so it does not keep the JVM alive; replaced on every restart and cancelled
	 * by shutdown.
	 */
	private Timer m_configUpdateTimer = null;

	/**
	 * Optional; updateConfig notifies it only for programmatic clients, only when the difference
	 * is non-empty, and before m_config is replaced.
	 */
	private ConfigUpdateCallback m_confupdtcallbk = null;

	/**
	 * Set only on the file path and null for programmatic clients, which is why each use is
	 * guarded by !m_programmaticInitialization.
	 */
	private ConfigXMLHandler m_configXMLHandler = null;

	/**
	 * Result of Configuration.difference from the last update that found a change; returned as-is
	 * by getConfigDifference and null before any such update.
	 */
	private Hashtable m_configDiff = null;
	
	// guards shutdown and the periodic configuration update
	private Object lock_Obj = new Object();

	/**
	 * Volatile so the double-checked locking in createDefaultInstance publishes a fully
	 * constructed object; shutdown clears it when it refers to the instance being shut down.
	 */
	private static volatile AccessClient s_clientInstance;

	/**
	 * Built from all configuration items only after the first server update, so it sees server
	 * values; no code in this class rebuilds it on later updates.
	 */
	private AccessCacheManagerImpl m_cacheManager = null;

	// default is NAP 4
	private NAPVersion m_napVersion = NAPVersion.VERSION_4;

	/**
	 * The default branch is reached only for a value that is neither constant; a null p_mode
	 * throws NullPointerException at the switch itself.
	 */
	private void initNAPVersion(CompatibilityMode p_mode) throws AccessException {
		switch (p_mode) {
			case OAM_10G:
				m_napVersion = NAPVersion.VERSION_3;
				break;
	
			case OAM_11G:
				m_napVersion = NAPVersion.VERSION_4;
				break;
	
			default:
				m_logger.log(Level.SEVERE, "OAMAGENT-02076");
				throw new AccessException("OAMAGENT-02076");
		}

	}

	public boolean isInitialized() {
		return (m_obClient != null);
	}

	/**
	 * Passes an empty location, so initialize falls back to the search in getConfigLocation; a
	 * later call naming a real location then fails the comparison in the main overload.
	 */
	public static AccessClient createDefaultInstance(CompatibilityMode p_mode)
			throws AccessException {
		return createDefaultInstance("", p_mode);
	}

	public static AccessClient createDefaultInstance() throws AccessException {
		return createDefaultInstance(CompatibilityMode.OAM_11G);
	}

	/**
	 * Only the first call builds the instance and later calls return it, but any non-null location
	 * whose string differs from the stored one throws 02075. Example: a first call with "/a" then
	 * a call with "/b" throws, while a null location skips the check.
	 */
	public static AccessClient createDefaultInstance(String configLocation,
			CompatibilityMode p_mode) throws AccessException {

		if (s_clientInstance == null) {
			synchronized (AccessClient.class) {

				if (s_clientInstance == null) {
					// The constructor runs initialization to completion, so a failure throws
					// before s_clientInstance is assigned and the next call tries again.
					AccessClient client = new AccessClient(configLocation,
							"oracle.security.am.asdk", p_mode);
					if (configLocation != null) {
						// initialize may overwrite m_configLocation with a resolved directory.
						// Storing the caller's string again, before the instance is published,
						// keeps the comparison below stable for calls with the same argument.
						client.m_configLocation = new String(configLocation);
					}
					s_clientInstance = client;
				}
			}
		}

		if (configLocation != null
				&& configLocation.compareTo(s_clientInstance.m_configLocation) != 0) {
			(s_clientInstance.getLogger()).log(Level.SEVERE, "OAMAGENT-02075");
			throw new AccessException("OAMAGENT-02075");
		}

		return s_clientInstance;
	}

	public static AccessClient createDefaultInstance(String configLocation)
			throws AccessException {
		return createDefaultInstance(configLocation, CompatibilityMode.OAM_11G);
	}

	/**
	 * Unlike the location overload, any call made once the default instance exists throws 02075,
	 * even with the same table. A caller that sees null but loses the race inside the lock gets
	 * the existing instance back instead of an exception.
	 */
	public static AccessClient createDefaultInstance(Hashtable bootstrapConfig,
			CompatibilityMode p_mode, ConfigUpdateCallback confupdtcallbk) throws AccessException {

		if (s_clientInstance == null) {

			synchronized (AccessClient.class) {
				if (s_clientInstance == null) {
					s_clientInstance = new AccessClient(bootstrapConfig, "oracle.security.am.asdk", p_mode, confupdtcallbk);
				}
			}

		} else {
			(s_clientInstance.getLogger()).log(Level.SEVERE, "OAMAGENT-02075");
			throw new AccessException("OAMAGENT-02075");
		}

		return s_clientInstance;
	}
	
	public static AccessClient createDefaultInstance(Hashtable bootstrapConfig, ConfigUpdateCallback confupdtcallbk)
			throws AccessException {
		return createDefaultInstance(bootstrapConfig,
				CompatibilityMode.OAM_11G, confupdtcallbk);
	}

	/**
	 * These diagnostics go through getClient, so they throw 02010 before initialization and
	 * refresh the last-access time. This method and the directory variant wrap only NAPException,
	 * while getClientDiagnosticInfo wraps any exception.
	 */
	public final Hashtable getServerDiagnosticInfo() throws AccessException {

		try {
			return getClient().getServerDiagnosticInfo();

		} catch (NAPException ex) {
			m_logger.log(Level.SEVERE, "OAMAGENT-02002", ex);
			throw new AccessException("OAMAGENT-02002", ex);
		}

	}

	public final Hashtable getDirectoryDiagnosticInfo() throws AccessException {

		try {

			return getClient().getDirectoryDiagnosticInfo();

		} catch (NAPException ex) {
			m_logger.log(Level.SEVERE, "OAMAGENT-02002", ex);
			throw new AccessException("OAMAGENT-02002", ex);
		}

	}

	public final Hashtable getClientDiagnosticInfo() throws AccessException {

		try {

			return getClient().getClientDiagnosticInfo();

		} catch (Exception ex) {
			m_logger.log(Level.SEVERE, "OAMAGENT-02002", ex);
			throw new AccessException("OAMAGENT-02002", ex);
		}

	}

	/**
	 * Create an instance of AccessClient using a customized logger. This method
	 * &#10;has a customized version of the logger associated. Do not use this
	 * method if logger is not needed. &#10;Use this method only if the user of
	 * the AccessClient have a logger programmatically configured.
	 * @param loggerName
	 *            The name that appears in the log entry. This value must match
	 *            &#10;the name specified in the
	 *            <logger>
	 *            tag in the logging configuration file.
	 * @return AccessClient Instance of AccessClient
	 * @exception AccessException
	 *                General exception thrown due to processing error in
	 *                AccessClient
	 */
	public static AccessClient createInstance(String loggerName,
			CompatibilityMode p_mode) throws AccessException {
		return createInstance("", loggerName, p_mode);
	}

	public static AccessClient createInstance(String loggerName)
			throws AccessException {
		return createInstance(loggerName, CompatibilityMode.OAM_11G);
	}

	/**
	 * Each call constructs a new instance that s_clientInstance does not track, though its logger
	 * still replaces the static AccessLogger and NAPLogger loggers.
	 */
	public static AccessClient createInstance(String configLocation,
			String loggerName, CompatibilityMode p_mode) throws AccessException {
		return new AccessClient(configLocation, loggerName, p_mode);
	}

	public static AccessClient createInstance(String configLocation,
			String loggerName) throws AccessException {
		return createInstance(configLocation, loggerName,
				CompatibilityMode.OAM_11G);
	}

	public static AccessClient createInstance(Hashtable bootstrapConfig, String loggerName, CompatibilityMode p_mode, ConfigUpdateCallback confupdtcallbk)
			throws AccessException {
		return new AccessClient(bootstrapConfig, loggerName, p_mode, confupdtcallbk);
	}

	public static AccessClient createInstance(Hashtable bootstrapConfig, String loggerName, ConfigUpdateCallback confupdtcallbk)
			throws AccessException {
		return createInstance(bootstrapConfig, loggerName,
				CompatibilityMode.OAM_11G, confupdtcallbk);
	}

	/**
	 * Returns the current configuration's item table, so after an update it reflects the new
	 * m_config rather than the one present at start.
	 */
	public Hashtable getConfigurations() throws AccessException {

		if (!isInitialized()) {

			m_logger.log(Level.SEVERE, "OAMAGENT-02010");
			throw new AccessException("OAMAGENT-02010");
		}

		return m_config.getAllItems();
	}

	/**
	 * Shut Down all the activities that AccessClient is currently running. This
	 * method ends &#10;all the connections that have been established to the
	 * server
	 * 
	 */
	public void shutdown() {
		// Holding lock_Obj makes a running timer update finish first; a later one finds m_config
		// null and does nothing. The agent key is cleared before m_config is dropped. If a step
		// throws, the remaining steps are skipped and only m_obClient is cleared, so isInitialized
		// still reports false.
		final String MN = "shutdown";

		/** MUST swallow all exceptions */
		synchronized (lock_Obj) {
			try {
				if (m_config != null) {
					if (m_napVersion == NAPVersion.VERSION_4)
						m_config.clearAgentKey();
					m_config = null;
				}
				if (m_cacheManager != null) {
					m_cacheManager.clearCaches();
					m_cacheManager = null;
				}
				if (m_configUpdateTimer != null) {
					m_configUpdateTimer.cancel();
				}
				if (m_obClient != null) {
					m_obClient.close();
					m_logger.logp(Level.FINER, CN, MN, "disconnected");
					m_obClient = null;
				}
				// Clearing the singleton lets createDefaultInstance build a fresh default instance
				// after shutdown.
				if ((s_clientInstance != null) && (this == s_clientInstance)) {
					s_clientInstance = null;
				}
			} catch (Exception ex) {
				m_logger.logp(Level.SEVERE, CN, MN,
						"AccessClient could not disconnect", ex);
				m_obClient = null;
			}
		}
	}

	/**
	 * Reports the default instance's version, or an empty string when none exists; instances from
	 * createInstance need getInstanceNAPVersion.
	 */
	public static String getNAPVersion() {
		if (s_clientInstance == null)
			return "";
		return s_clientInstance.getInstanceNAPVersion();
	}

	public String getInstanceNAPVersion() {
		return m_napVersion.toString();
	}

	public static String getSDKVersion() {
		return SDK_VERSION;
	}

	public Hashtable getConfigDifference() {
		return m_configDiff;
	}

	/**
	 * Each successful call stamps m_lastAccessTime, which keeps the idle-checking timer task doing
	 * updates.
	 */
	protected ObAAAServiceClient getClient() throws AccessException {

		if (!isInitialized()) {
			m_logger.log(Level.SEVERE, "OAMAGENT-02010");
			throw new AccessException("OAMAGENT-02010");
		}
		m_lastAccessTime = System.currentTimeMillis();
		return m_obClient;
	}

	/**
	 * Checks m_config rather than m_obClient, so it throws 02027 after shutdown, when m_config has
	 * been set to null.
	 */
	protected Configuration getConfig() throws AccessException {

		if (m_config == null) {
			m_logger.log(Level.SEVERE, "OAMAGENT-02027");
			throw new AccessException("OAMAGENT-02027");
		}
		return m_config;

	}

	/**
	 * Derives the directory of the jar or class directory that loaded this class. Example:
	 * "file:/opt/sdk/lib/asdk.jar" loses the "file:" prefix and everything after the last slash,
	 * giving "/opt/sdk/lib/". A path with no slash after its first character comes back unchanged.
	 */
	protected String getLocation() {
		java.lang.Class cls = getClass();
		String prefix = "file:";
		String path = cls.getProtectionDomain().getCodeSource().getLocation()
				.toString();
		int prefixLen = prefix.length();
		int idx = path.indexOf(prefix);
		if (idx == 0) {
			path = path.substring(prefixLen);
		}
		idx = path.lastIndexOf('/');
		if (idx > 0) {
			path = path.substring(0, idx + 1);
		}
		return path;
	}

	/**
	 * Order matters. The NAP version must be set before initialize reads it for the configuration
	 * handler and the agent key, and the static loggers are set before the impl classes log during
	 * initialization.
	 */
	private AccessClient(String configLocation, String loggerName,
			CompatibilityMode p_mode) throws AccessException {
		initNAPVersion(p_mode);

		if (loggerName != null && !(loggerName.equals(""))) {
			m_logger = Logger.getLogger(loggerName,
					"oracle.security.am.asdk.resource.LoggingResourceBundle");
		} else {
			m_logger = Logger.getLogger("AccessLogger",
					"oracle.security.am.asdk.resource.LoggingResourceBundle");
		}
		m_configLocation = configLocation;

		AccessLogger.setLogger(m_logger);
		NAPLogger.setLogger(m_logger);
		initialize();
	}
	
	/**
	 * Builds one token per server: the name plus a 1-based index, "=", then "host=... port=...
	 * numOfConnections=..." encoded by ObHexCoder with %, =, space and newline as the characters
	 * to escape, and a trailing space. Example: the first entry {host=h1, port=5575,
	 * numOfConnections=2} gives primaryServer1= followed by the encoded "host=h1 port=5575
	 * numOfConnections=2". Escaping keeps the inner pairs from being read as outer ones. An entry
	 * with a missing or blank value throws 02087 naming that entry.
	 */
	private String populateServerDetails(ArrayList serverList, String serverName)
			throws AccessException {
		final String MN = "populateServerDetails";
		if (m_logger.isLoggable(Level.FINER)) {
			m_logger.entering(CN, MN);
		}
		Hashtable hServer = null;
		StringBuilder serverConfig = new StringBuilder();

		byte[] charstoEscape = new byte[] { '%','=', ' ', '\n' };
		StringBuilder serverDetails = new StringBuilder();
		ObHexCoder hexencoder = ObHexCoder.instance();
		Object host = null, port = null, maxConns = null;
		for (int i = 0; i < serverList.size(); i++) {
			hServer = (Hashtable) serverList.get(i);
			host = hServer.get(CFG_SERVER_HOST);
			port = hServer.get(CFG_SERVER_PORT);
			maxConns = hServer.get(CFG_SERVER_MAX_CONNS);

			if (isValid(host) && isValid(port) && isValid(maxConns)) {
				serverConfig.append(serverName + (i + 1)).append("=");
				// The builder is reused, so it is emptied for each server to keep an earlier
				// server's details out of the next token.
				serverDetails.delete(0, serverDetails.length());
				serverDetails.append(CFG_SERVER_HOST).append("=");
				serverDetails.append(host.toString()).append(" ");
				serverDetails.append(CFG_SERVER_PORT).append("=");
				serverDetails.append(port.toString()).append(" ");
				serverDetails.append(CFG_SERVER_MAX_CONNS).append(
						"=").append(maxConns.toString());
				serverConfig
						.append(hexencoder.encode(serverDetails.toString(),
								charstoEscape));
				serverConfig.append(" ");
			} else {
				throw new AccessException("OAMAGENT-02087", serverName + (i + 1));
			}
		}

		if (m_logger.isLoggable(Level.FINER)) {
			m_logger.exiting(CN, MN);
		}
		return serverConfig.toString();
	}

	/**
	 * Values must be Strings: null, empty or whitespace-only is invalid, and a non-String value
	 * throws ClassCastException from the cast.
	 */
	private boolean isValid(Object obj) {
		boolean result = true;
		if (obj == null || ((String) obj).trim().length() <= 0) {
			result = false;
		}
		return result;
	}

	/**
	 * Joins each pair with a non-blank value as "key=value " in the table's iteration order,
	 * encodes the whole string with the same escape set, and prefixes UserDefinedvals=. Pairs with
	 * blank values are dropped, and a non-String key or value fails the cast inside the try and
	 * becomes 02086.
	 */
	private String populateUserDefVals(Hashtable<String, String> hUserDefVals)
			throws AccessException {
		final String MN = "populateUserDefVals";
		if (m_logger.isLoggable(Level.FINER)) {
			m_logger.entering(CN, MN);
		}
		StringBuilder userDefVals = new StringBuilder();
		userDefVals.append(CFG_USER_DEF_VALS).append("=");
		byte[] charstoEscape = new byte[] { '%','=', ' ', '\n' };
		ObHexCoder hexencoder = ObHexCoder.instance();
		String key = null;
		String val = null;
		StringBuilder userDefParams = new StringBuilder();
		try {
			for (Iterator<String> iterator = hUserDefVals.keySet().iterator(); iterator
					.hasNext();) {
				key = iterator.next();
				val = hUserDefVals.get(key);
				if (val != null && val.trim().length() > 0) {
					userDefParams.append(key).append("=").append(val).append(
							" ");
				}
			}
		} catch (Exception ex) {
			throw new AccessException("OAMAGENT-02086", ex);
		}
		userDefVals.append(hexencoder.encode(userDefParams.toString(),
				charstoEscape));
		userDefVals.append(" ");
		if (m_logger.isLoggable(Level.FINER)) {
			m_logger.exiting(CN, MN);
		}
		return userDefVals.toString();
	}

	/**
	 * Builds the space-separated key=value string that ObKeyValMap parses. The id is required
	 * (02049). Debug, security and a non-null password are required together (02086), and a
	 * non-empty primary list is required (02067). Example: id=wg1, debug=false, security=open,
	 * password p gives "id=wg1 debug=false security=open accessClientPasswd=p " followed by the
	 * server tokens. The password is only null-checked, so an empty one passes.
	 */
	private String convertMaptoString(Hashtable bootstrapConfig)
			throws AccessException {
		final String MN = "convertMaptoString";
		if (m_logger.isLoggable(Level.FINER)) {
			m_logger.entering(CN, MN);
		}
		StringBuilder config = new StringBuilder();
		Object webgateId = bootstrapConfig
				.get(AccessClient.CFG_WEBGATE_ID);
		Object debug = bootstrapConfig
				.get(AccessClient.CFG_DEBUG_VALUE);
		Object security = bootstrapConfig
				.get(AccessClient.CFG_TRANSPORT_SECURITY);
		Object encPasswd = bootstrapConfig
				.get(AccessClient.CFG_ENCRYPTED_PASSWORD);

		if (isValid(webgateId)) {
			config.append(AccessClient.CFG_WEBGATE_ID).append("=");
			config.append(webgateId.toString()).append(" ");
		} else {
			m_logger.log(Level.SEVERE, "OAMAGENT-02049");
			throw new AccessException("OAMAGENT-02049");
		}

		if (isValid(debug) && isValid(security) && encPasswd != null) {
			config.append(AccessClient.CFG_DEBUG_VALUE).append("=");
			config.append(debug.toString()).append(" ");
			config.append(AccessClient.CFG_TRANSPORT_SECURITY).append("=");
			config.append(security.toString()).append(" ");
			config.append(AccessClient.CFG_ENCRYPTED_PASSWORD).append("=");
			config.append(encPasswd.toString()).append(" ");
		} else {
			m_logger.log(Level.SEVERE, "OAMAGENT-02086");
			throw new AccessException("OAMAGENT-02086");
		}
		Object connectionTimeout = bootstrapConfig
				.get(AccessClient.CFG_TCP_CONNECT_TIMEOUT);
		if (isValid(connectionTimeout)) {
			config.append(AccessClient.CFG_TCP_CONNECT_TIMEOUT).append("=");
			config.append(connectionTimeout.toString()).append(" ");
		}
		ArrayList priSerList = null;
		// The cast requires an ArrayList; any other List type throws ClassCastException, which
		// programmaticInitialize rewraps as 02010.
		priSerList = (ArrayList) bootstrapConfig
				.get(AccessClient.CFG_PRIMARY_SERVER_LIST);
		if (priSerList != null && !priSerList.isEmpty()) {
			String priServerConfig = populateServerDetails(priSerList,
					AccessClient.PRIMARY_SERVER);
			config.append(priServerConfig);
		} else {
			throw new AccessException("OAMAGENT-02067");
		}

		ArrayList secSerList = null;
		secSerList = (ArrayList) bootstrapConfig
				.get(AccessClient.CFG_SEC_SERVER_LIST);
		if (secSerList != null && !secSerList.isEmpty()) {
			String secServerConfig = populateServerDetails(secSerList,
					AccessClient.SECONDARY_SERVER);
			config.append(secServerConfig);
		}

		Hashtable userDefVals = (Hashtable) bootstrapConfig
				.get(AccessClient.CFG_USER_DEF_VALS);
		if (userDefVals != null && !userDefVals.isEmpty()) {
			String userDefParams = populateUserDefVals(userDefVals);
			config.append(userDefParams);
		}
		if (m_logger.isLoggable(Level.FINER)) {
			m_logger.exiting(CN, MN);
		}
		return config.toString();
	}

	/**
	 * Mirrors initialize for the table path: table to string, string to Configuration, agent key
	 * under version 4, store settings, then initializeHelper. Every failure, including the
	 * specific keys thrown inside, is rewrapped as 02010 with the original as cause.
	 */
	private void programmaticInitialize(Hashtable bootstrapConfig)
			throws AccessException {
		final String MN = "programmaticInitialize";
		if (m_logger.isLoggable(Level.FINER)) {
			m_logger.entering(CN, MN);
		}
		try {
			String config = convertMaptoString(bootstrapConfig);
			ObKeyValMap kvm = new ObKeyValMap(config);

			m_config = new Configuration(kvm, m_logger, m_napVersion);
			// Read agent key if it is not set yet
			if (m_napVersion == NAPVersion.VERSION_4) {
				byte[] agentKey = m_config.getAgentKey();
				if (agentKey == null || agentKey.length == 0) {
					m_config.readAgentKey();
				}
			}

			int mode = m_config.getMode();
			// In simple or cert mode all three store entries are required (02088), and the global
			// passphrase doubles as the keystore passphrase; in other modes the entries are
			// ignored.
			if (mode == AccessConstants.SIMPLE_MODE_INT || mode == AccessConstants.CERT_MODE_INT) {
				Object keystorePath = bootstrapConfig
						.get(AccessClient.CFG_KEYSTORE);
				Object truststorePath = bootstrapConfig
						.get(AccessClient.CFG_TRUSTSTORE);
				Object globalPass = bootstrapConfig
						.get(AccessClient.CFG_PASSPHRASE);

				if (isValid(keystorePath) && isValid(truststorePath)
						&& isValid(globalPass)) {
					m_config.setKeystore(keystorePath.toString());
					m_config.setTrust(truststorePath.toString());
					m_config.setGlobalPass(globalPass.toString());
					// the global passphrase is also used as the keystore passphrase
					m_config.setKeystore_PP(globalPass.toString());
				} else {
					throw new AccessException("OAMAGENT-02088");
				}
			}
			// Set before initializeHelper because it and updateConfig branch on this flag to skip
			// file writes and certificate rereads.
			m_programmaticInitialization = true;
			initializeHelper();
			
		} catch (Exception e) {
			m_logger.log(Level.SEVERE, "OAMAGENT-02010", e);
			m_obClient = null;

			throw new AccessException("OAMAGENT-02010", e);
		}
		if (m_logger.isLoggable(Level.FINER)) {
			m_logger.exiting(CN, MN);
		}
	}

	/**
	 * The table is checked before the static loggers are set, so an empty table fails without
	 * replacing them. The callback is stored before programmaticInitialize because the first
	 * updateConfig may already notify it.
	 */
	private AccessClient(Hashtable bootstrapConfig, String loggerName,
			CompatibilityMode p_mode, ConfigUpdateCallback confupdtcallbk) throws AccessException {

		initNAPVersion(p_mode);
		
		if (loggerName != null && !(loggerName.equals(""))) {
			m_logger = Logger.getLogger(loggerName,
					"oracle.security.am.asdk.resource.LoggingResourceBundle");
		} else {
			m_logger = Logger.getLogger("AccessLogger",
					"oracle.security.am.asdk.resource.LoggingResourceBundle");
		}

		if (bootstrapConfig == null || bootstrapConfig.isEmpty()) {
			m_logger.log(Level.SEVERE, "OAMAGENT-02086");
			throw new AccessException("OAMAGENT-02086");
		}
		AccessLogger.setLogger(m_logger);
		NAPLogger.setLogger(m_logger);

		m_confupdtcallbk = confupdtcallbk;
		programmaticInitialize(bootstrapConfig);
	}

	/**
	 * Connects with the local configuration, then asks the server for a newer one. updateConfig
	 * throws when the server read fails, so a client that cannot read the server fails
	 * initialization. A changed configuration is written to file for file clients. The client
	 * reconnects always for file clients, but for programmatic ones only when the difference is
	 * non-empty. The cache manager comes after the update so it sees server values.
	 */
	private void initializeHelper() throws Exception {
		
		try {
			createClient();

			m_logger.log(Level.FINER, "read config from server, re-init if needed");

			if(updateConfig()) {
				if(!m_programmaticInitialization) {
					m_configXMLHandler.writeConfigurationToFile(m_config);
				}
				if ((!m_programmaticInitialization)
						|| (m_programmaticInitialization
								&& getConfigDifference().size() != 0)) {
					reInitializeClient();			
				}
			}
			createCacheManager();

			if(!m_programmaticInitialization) {
				startConfigUpdateTimerTask(false, m_configXMLHandler);
			} else {
				startConfigUpdateTimerTask(false, null);
			}
		} catch (Exception ex) {
			// m_obClient is closed, so its pools stop, and cleared so isInitialized reports false
			// after any failure here.
			if (m_obClient != null) {
				m_obClient.close();
			}
			m_obClient = null;
			throw ex;
		}		
	}

	/**
	 * A location that exists and whose name after the last platform separator matches
	 * ObAccessClient<digits>.xml is used directly; anything else goes through getConfigLocation.
	 * Example with '/' as separator: "/cfg/ObAccessClient7.xml" is used as-is, while "/cfg" or
	 * "/cfg/other.xml" triggers the search.
	 */
	private void initialize() throws AccessException {
		final String MN = "initialize";
		m_logger.entering(CN, MN);

		if (isInitialized()) {
			m_logger.logp(Level.FINER, CN, MN, "was initialized already.");
			return;
		}

		try {
			m_logger.logp(Level.FINER, CN, MN, "configLocation = "
					+ m_configLocation);

			boolean fallback = true;

			String configFilePath = null;
			String fileSeparator = System.getProperty("file.separator");
			int idx = -1;

			if (m_configLocation != null && m_configLocation != ""
					&& (new File(m_configLocation)).exists()) {
				String regex = "ObAccessClient(\\d+)\\.xml";
				configFilePath = m_configLocation;

				// Requiring idx > 0 means a bare file name with no directory part is not matched
				// and falls back to the search.
				idx = configFilePath.lastIndexOf(fileSeparator);
				if (idx > 0) {
					String fileName = configFilePath.substring(idx + 1);
					boolean isMatch = Pattern.matches(regex, fileName);
					if (isMatch) {
						fallback = false;
					}
				}
			}

			if (fallback) {
				configFilePath = getConfigLocation();
			}
			m_configXMLHandler = new ConfigXMLHandler(configFilePath, m_logger, m_napVersion);

			// In the install layout, certificates sit in the sibling brivavel/config directory.
			// Otherwise they come from the configuration file's own directory, and m_certLocation
			// stays null if no separator is found.
			if (configFilePath.endsWith("/brivavel/lib/ObAccessClient.xml")) {
				idx = configFilePath.indexOf("/brivavel/lib/ObAccessClient.xml");
				m_certLocation = configFilePath.substring(0, idx);
				m_certLocation += "/brivavel/config/";
			} else {
				// A path from getConfigLocation is built with '/', so it is split on '/', while a
				// caller-given path is split on the platform separator. Example:
				// "/cfg/ObAccessClient.xml" gives m_certLocation "/cfg/".
				if (fallback) {
					idx = configFilePath.lastIndexOf("/");
				} else {
					idx = configFilePath.lastIndexOf(fileSeparator);
				}
				if (idx > 0) {
					m_certLocation = configFilePath.substring(0, idx + 1);
				}
			}

			// read config
			m_config = m_configXMLHandler.readConfigurationFromFile();

			m_configXMLHandler.readCertDetails(m_certLocation);

			// Read agent key if it is not set yet
			if (m_napVersion == NAPVersion.VERSION_4) {
				// Version 4 needs an agent key; it is read here only when the configuration did
				// not supply one, and updateConfig copies it into every replacement configuration.
				byte[] agentKey = m_config.getAgentKey();
				if (agentKey == null || agentKey.length == 0) {
					m_config.readAgentKey();
				}
			}			

			initializeHelper();

		} catch (Exception e) {
			m_logger.log(Level.SEVERE, "OAMAGENT-02010", e);
			m_obClient = null;

			throw new AccessException("OAMAGENT-02010", e);
		}
		m_logger.exiting(CN, MN);
	}

	/**
	 * Sources are tried in order: the given directory (ObAccessClient.xml, then brivavel/lib/),
	 * OAM_ASDK_CONFIG_DIR, OBACCESS_INSTALL_DIR (brivavel/lib layout), then the SDK jar directory. A
	 * source that is set but lacks the file throws 02069 instead of falling through.
	 */
	private String getConfigLocation() throws AccessException {
		// config file location
		String MN = "getConfigLocation";
		String configFilePath = null;
		// 1. check if m_configLocation is specified, if yes, just use it
		if (m_configLocation != null && !m_configLocation.isEmpty()) {
			// Example: "/cfg" becomes "/cfg/ObAccessClient.xml"; if that is missing, the raw value
			// plus "/brivavel/lib/ObAccessClient.xml" is tried before 02069 is thrown.
			if (!m_configLocation.endsWith("/")) {
				configFilePath = m_configLocation + "/";
			} else {
				configFilePath = m_configLocation;
			}
			configFilePath += "ObAccessClient.xml";

			if (!(new File(configFilePath)).exists()) {
				configFilePath = m_configLocation + "/brivavel/lib/ObAccessClient.xml";; 
				if(!(new File(configFilePath)).exists()) {
					m_logger.log(Level.SEVERE, "OAMAGENT-02069", configFilePath);
					throw new AccessException("OAMAGENT-02069", configFilePath);
				}
			}
		} else {
			// 2. read config location from system property
			m_logger.logp(Level.FINER, CN, MN, "Try to read config location"
					+ " from system property "
					+ "OAM_ASDK_CONFIG_DIR");
			// The property value replaces m_configLocation, so the environment variable and jar
			// directory are consulted only when the property is absent.
			m_configLocation = System
					.getProperty("OAM_ASDK_CONFIG_DIR");

			if (m_configLocation != null) {
				if (!m_configLocation.endsWith("/")) {
					configFilePath = m_configLocation + "/";
				} else {
					configFilePath = m_configLocation;
				}
				configFilePath += "ObAccessClient.xml";

				if (!(new File(configFilePath)).exists()) {
					m_logger
							.log(Level.SEVERE, "OAMAGENT-02069", configFilePath);
					throw new AccessException("OAMAGENT-02069", configFilePath);
				}
			}

			// 3. read config location from environment variable
			if (m_configLocation == null || m_configLocation == "") {
				m_logger.logp(Level.FINER, CN, MN,
						"Try to read config location"
								+ " from environment variable "
								+ "OBACCESS_INSTALL_DIR");
				try {
					// A SecurityException is logged as 02047 and rethrown unwrapped; initialize
					// then wraps it as 02010.
					m_configLocation = System.getenv("OBACCESS_INSTALL_DIR");
				} catch (SecurityException ex) {
					m_logger.log(Level.SEVERE, "OAMAGENT-02047", ex);
					throw ex;
				}

				if (m_configLocation != null) {
					configFilePath = m_configLocation
							+ "/brivavel/lib/ObAccessClient.xml";
					if (!(new File(configFilePath)).exists()) {
						m_logger.log(Level.SEVERE, "OAMAGENT-02069",
								configFilePath);
						throw new AccessException("OAMAGENT-02069",
								configFilePath);
					}
				}

			}

			// 4. read configuration fileLocation from the sdk jar dir
			if (m_configLocation == null || m_configLocation == "") {
				m_logger.logp(Level.FINER, CN, MN,
						"Try to find config xml in asdk jar dir.");
				String path = getLocation();
				configFilePath = path + "ObAccessClient.xml";
				if (!(new File(configFilePath)).exists()) {
					m_logger
							.log(Level.SEVERE, "OAMAGENT-02069", configFilePath);
					throw new AccessException("OAMAGENT-02069", configFilePath);
				} else {
					// Only here does m_configLocation become the jar directory; initialize then
					// splits the returned path on '/' and uses that same directory for
					// certificates.
					m_configLocation = path;
					m_logger.logp(Level.FINER, CN, MN,
							"Found config xml in asdk jar dir "
									+ configFilePath);
				}

			}

		}
		return configFilePath;
	}

	// create an instance of ObAAAServiceClient
	private void createClient() throws AccessException {
		final String MN = "createClient";
		m_logger.entering(CN, MN);

		try {
			HashMap<String,String> options = new HashMap<String,String>();
			options.put("NAPVersion",m_napVersion.toString());
			Integer connTimeOut = m_config.getTimeoutThreshold() * 1000;
			options.put("aaaTimeoutThreshold", Integer.toString(connTimeOut));
			options.put("ServerConnTimeout", Integer.toString(m_config.getConnReadTimeout()));
			
			options.put("TYPE", m_config.getPoolType());
			Integer periodForWatcher = m_config.getSleepFor() * 1000;
			m_obClient = new ObAAAServiceClient(m_config.getWebgateId(),
					m_config.getPassword(), m_config.getMode(),
					m_config.getTrust(), m_config.getKeystore(),
					m_config.getKeystore_PP(), m_config.getGlobalPass(),
					m_config.is_debug(), m_config.getPoolTimeout(), 
					periodForWatcher, m_config.getInitialDelayForWatcher(), AccessConstants.MIN_NUM_OF_CONNECTIONS,
					m_config.getPrimaryServerList(),
					m_config.getSecondaryServerList(), options);

		} catch (Exception ex) {
			m_logger.log(Level.SEVERE, "OAMAGENT-02073", ex);
			throw new AccessException("OAMAGENT-02072", "create access client");
		}

		if (!isInitialized()) {
			m_logger.log(Level.SEVERE, "OAMAGENT-02010");
			throw new AccessException("OAMAGENT-02010");
		}

		m_logger.exiting(CN, MN);
	}

	/**
	 * Built from the full item table; any failure is logged and rethrown as 02027 with the cause.
	 */
	private void createCacheManager() throws AccessException {
		final String MN = "createCacheManager";
		m_logger.entering(CN, MN);

		try {
			m_cacheManager = new AccessCacheManagerImpl(m_config.getAllItems(),
					m_logger);

		} catch (Exception ex) {
			m_logger.log(Level.SEVERE, "OAMAGENT-02027", ex);
			throw new AccessException("OAMAGENT-02027", ex);
		}

		m_logger.exiting(CN, MN);
	}

	/**
	 * Sends the webgate id and the configuration's last update time and fills a fresh key-value
	 * map. It returns false when the call itself throws, true on status 23, and the call's own
	 * result on 25; any other status throws with a message mapped from the status. On 23 the map
	 * may stay empty, which updateConfig then treats as no update.
	 */
	private boolean readConfigFromServer() throws AccessException {
		final String MN = "readConfigFromServer";
		m_logger.entering(CN, MN);

		ObAAAStatus status = new ObAAAStatus();
		String webgateId = m_config.getWebgateId();
		m_newConfigKeyValMap = new ObKeyValMap();
		boolean retVal;
		if (webgateId == null) {
			m_logger.log(Level.SEVERE, "OAMAGENT-02049");
			throw new AccessException("OAMAGENT-02049");
		} else {
			try {
				retVal = m_obClient.getClientConfigInfo(webgateId, m_config
						.getLastUpdateTime(), m_newConfigKeyValMap, status);
			} catch (Exception e) {
				return false;
			}
		}

		// 25 is success, 23 means the configuration is already current
		if (status.getMajorStatus() != 25) {
			if (status.getMajorStatus() == 23) {
				return true;
			}

			m_logger.log(Level.SEVERE, (ResourceMessageUtil
					.mapAAAStatus(status)));
			throw new AccessException(ResourceMessageUtil.mapAAAStatus(status));
		}

		return retVal;
	}

	/**
	 * Returns true only when the server's configuration differs from the current one and is not
	 * empty. A failed read throws 02055: fatal during initialization, only logged as 02066 by the
	 * timer. For programmatic clients in simple or cert mode, the locally supplied store paths and
	 * passphrases are copied into the new configuration so the comparison and the replacement keep
	 * them.
	 */
	private boolean updateConfig() throws AccessException {
		final String MN = "updateConfig";
		m_logger.entering(CN, MN);

		if (!readConfigFromServer()) {
			m_logger.log(Level.SEVERE, "OAMAGENT-02055", m_config
					.getWebgateId());
			throw new AccessException("OAMAGENT-02055", m_config.getWebgateId());
		}

		m_logger.logp(Level.FINER, CN, MN, "doing updates");
		m_newConfigKeyValMap.Parse();

		Configuration newConfig = new Configuration(m_newConfigKeyValMap,
				m_logger, m_napVersion);

		int mode = m_config.getMode();
		if (m_programmaticInitialization && (mode == AccessConstants.SIMPLE_MODE_INT || mode == AccessConstants.CERT_MODE_INT)) {
			newConfig.setKeystore(m_config.getKeystore());
			newConfig.setTrust(m_config.getTrust());
			newConfig.setGlobalPass_PlainText(m_config.getGlobalPass());
			newConfig.setKeystore_PP_Plaintext(m_config.getKeystore_PP());
			
		}
		if (m_config.equals(newConfig) || (newConfig.getAllItems().size() == 0)) {
			m_logger.logp(Level.FINER, CN, MN, "ends with no updates");
			return false;
		}

		m_configDiff = m_config.difference(newConfig);

		if (m_programmaticInitialization 
				&& (m_configDiff != null && m_configDiff.size() > 0)
				&& m_confupdtcallbk != null) {
			m_confupdtcallbk.notifyUpdate();
		}

		// Locks the old configuration object while swapping. Under version 4 the agent key is
		// carried into the new configuration, and a changed reconfiguration period flags the timer
		// for rescheduling.
		synchronized (m_config) {
			int oldIRP = m_config.getInactiveReconfigPeriod();
			int newIRP = newConfig.getInactiveReconfigPeriod();
			if (oldIRP != newIRP) {
				m_logger.fine("ConfigUpdateTimerTask set to true. old = "
						+ oldIRP + ", new = " + newIRP);
				m_restartTimerTask = true;;
			}
			if (m_napVersion == NAPVersion.VERSION_4)
				newConfig.setAgentKey(m_config.getAgentKey());
			
			m_config = newConfig;
			m_logger.finer("Configuration updated: "
					+ newConfig.getAllItems());
		}

		m_logger.exiting(CN, MN);
		return true;
	}

	protected synchronized void updateLastAccessTime() {
		m_lastAccessTime = System.currentTimeMillis();
	}

	/**
	 * Throws 02027 both before the default instance exists and after it failed or was shut down;
	 * otherwise stamps the last-access time before returning it.
	 */
	public static AccessClient getDefaultInstance() throws AccessException {
		if (s_clientInstance == null || !s_clientInstance.isInitialized()) {
			throw new AccessException("OAMAGENT-02027");
		}
		s_clientInstance.updateLastAccessTime();
		return s_clientInstance;
	}

	protected ObAAAServiceClient getObClient() throws AccessException {
		if (!isInitialized()) {
			m_logger.log(Level.SEVERE, "OAMAGENT-02027");
			throw new AccessException("OAMAGENT-02027");
		}

		this.updateLastAccessTime();
		return m_obClient;
	}

	/**
	 * Needs both the client and the cache manager; the cache manager exists only once
	 * initializeHelper has run to its end.
	 */
	protected AccessCacheManagerImpl getCacheManager() throws AccessException {
		if (!isInitialized() || m_cacheManager == null) {
			m_logger.log(Level.SEVERE, "OAMAGENT-02027");
			throw new AccessException("OAMAGENT-02027");
		}
		return m_cacheManager;
	}

	protected Logger getLogger() {
		return m_logger;
	}

	/**
	 * Closes the old client before building a new one from the current m_config; file clients
	 * first reread certificate details from m_certLocation.
	 */
	private void reInitializeClient() throws Exception {
		final String MN = "reInitializeClient";
		if (m_logger.isLoggable(Level.FINER)) {
			m_logger.entering(CN, MN);
		}
		if (m_obClient != null)
			m_obClient.close();
		if (!m_programmaticInitialization) {
			m_configXMLHandler.readCertDetails(m_certLocation);
		}
		createClient();
		if (m_logger.isLoggable(Level.FINER)) {
			m_logger.exiting(CN, MN);
		}
	}

	/**
	 * The interval comes from the inactive reconfiguration period. A value of -2 schedules
	 * nothing, though a fresh timer is still created; -1 runs every 10 s with idle detection. A
	 * positive n runs every n minutes, e.g. 5 gives 300000 ms, and 0 or any other negative value
	 * uses 60 s. The old timer is cancelled only on restart, since the first call has none.
	 */
	private void startConfigUpdateTimerTask(boolean restart,
			ConfigXMLHandler configXMLHandler) {
		final String MN = "startConfigUpdateTimerTask";
		if (restart) {
			if (m_configUpdateTimer != null)
				m_configUpdateTimer.cancel();
		}
		m_configUpdateTimer = new Timer("ConfigUpdateTimer", true);

		int reconfigInterval = m_config.getInactiveReconfigPeriod();
		m_logger.logp(Level.FINE, CN, MN, "reconfigInterval = "
				+ reconfigInterval);

		if (reconfigInterval == -2) {
			return;
		}

		ConfigUpdateTimerTask cutt = new ConfigUpdateTimerTask(
				configXMLHandler);

		if (reconfigInterval == -1) {
			cutt.setCheckIdle();
			m_configUpdateTimer.schedule(cutt, 10 * 1000, 10 * 1000);
		} else if (reconfigInterval > 0) {
			// convert in minutes to milliseconds
			int interval = reconfigInterval * 60 * 1000;
			m_configUpdateTimer.schedule(cutt, interval, interval);
		} else {
			// default
			m_configUpdateTimer.schedule(cutt, 60 * 1000, 60 * 1000);
		}
	}

	/**
	 * A non-static inner class, so it reads the enclosing client's fields directly; its handler is
	 * null for programmatic clients and is used only when m_programmaticInitialization is false.
	 */
	private class ConfigUpdateTimerTask extends TimerTask {
		private ConfigXMLHandler m_handler = null;

		private boolean m_checkIdle = false;

		private int m_idleCheckCnt = 0;

		protected ConfigUpdateTimerTask(ConfigXMLHandler handler) {
			m_handler = handler;
		}

		protected void setCheckIdle() {
			m_checkIdle = true;
		}

		public void run() {
			m_logger.fine("ConfigUpdateTimerTask: starts");
			if (m_checkIdle) {
				// In idle mode the 10-second ticks are counted, so the idle check first happens on
				// the sixth tick, about a minute in. The update runs only if the client was used
				// within the last 60 s and then resets the counter. Otherwise the counter keeps
				// growing past 6, so every later tick rechecks until use resumes.
				m_idleCheckCnt++;
				if (m_idleCheckCnt < 6) {
					return;
				}

				long delta = System.currentTimeMillis() - m_lastAccessTime;
				if (delta >= 60 * 1000) {
					m_logger.fine("ConfigUpdateTimerTask: idles");
					return;
				} else {
					m_idleCheckCnt = 0;
				}
			}
			m_logger.fine("ConfigUpdateTimerTask: runs");
			
			// Same lock as shutdown. Exceptions are caught and logged as warning 02066, because an
			// uncaught exception in a TimerTask would end the timer's thread and stop all later
			// updates.
			synchronized(lock_Obj) {
				try {
					if (m_config != null) {
						
						if(updateConfig()) {
							if(!m_programmaticInitialization) {
								m_logger.finer("Updated config writes to file");
								m_handler.writeConfigurationToFile(m_config);
							}								
							// The client reconnects with the new configuration as at start;
							// reInitializeClient rereads a file client's certificate details.
							if ((!m_programmaticInitialization)
									|| getConfigDifference().size() != 0) {
								reInitializeClient();
							}
							if (m_restartTimerTask) {
								m_logger.fine("ConfigUpdateTimerTask: canceled");
								m_restartTimerTask = false;
								// Cancelling the timer from inside its own task lets this run
								// finish but stops future runs; the new timer then takes over with
								// the updated period.
								startConfigUpdateTimerTask(true, m_handler);
							}
						}				
					}
	
				} catch (Exception ex) {
					m_logger.log(Level.WARNING, "OAMAGENT-02066", ex);
				}
			}			
		}
	}

}
