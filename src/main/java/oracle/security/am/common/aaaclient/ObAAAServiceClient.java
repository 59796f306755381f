/*
 * Client for an access server that turns each authentication, authorization, session,
 * configuration and diagnostic call into an ObMessage with an opcode and short keyed values, sends
 * it over a pooled channel, and copies the reply's values back into the caller's objects. Every
 * constructor ends in one of two initialize methods, which build AccessServerConnectionFactory
 * instances from either file paths or KeyStore objects and hand a configuration map to
 * ObjectPoolManager; options and m_napVersion must already be set by setDefaultOptions or
 * setOptions. Instance requests go through sendMessage, which tries the primary pool and then the
 * secondary pool, retries once per pool after dropping a bad channel, and throws when neither pool
 * yields a reply. The static SyncInfo, connect and testConnection overloads bypass the pool and
 * open one channel directly. providerName is static, so a constructor that sets it changes the
 * value seen by later factories and by the static methods.
 */
package oracle.security.am.common.aaaclient;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLEncoder;
import java.security.InvalidParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.security.am.common.exceptions.NAPException;
import oracle.security.am.common.nap.AuthnIteration;
import oracle.security.am.common.nap.ObMessage;
import oracle.security.am.common.nap.ObMessageChannelWrapper;
import oracle.security.am.common.nap.ObMsgKeys;
import oracle.security.am.common.nap.ObMsgOpCodes;
import oracle.security.am.common.nap.constants.ObNapConstants;
import oracle.security.am.common.nap.constants.ObNapConstants.ActionType;
import oracle.security.am.common.nap.constants.ObNapConstants.ObMode;
import oracle.security.am.common.nap.constants.ObNapConstants.PoolStatus;
import oracle.security.am.common.nap.obauthservicelib.ObAAAEvent;
import oracle.security.am.common.nap.obauthservicelib.ObAAAStatus;
import oracle.security.am.common.nap.obauthservicelib.ObAuthUser;
import oracle.security.am.common.nap.obauthservicelib.ObAuthnScheme;
import oracle.security.am.common.nap.obauthservicelib.ObRequestContext;
import oracle.security.am.common.nap.obauthservicelib.ObSyncInfo;
import oracle.security.am.common.nap.obauthservicelib.ObUserCreds;
import oracle.security.am.common.nap.obauthservicelib.ObWebResrcOp;
import oracle.security.am.common.nap.util.Base64;
import oracle.security.am.common.nap.util.NAPLogger;
import oracle.security.am.common.nap.util.ObKeyValMap;
import oracle.security.am.common.nap.util.ValList;
import oracle.security.am.common.nap.util.ValNameList;
import oracle.security.am.common.nap.util.pool.AccessServerConnectionFactory;
import oracle.security.am.common.nap.util.pool.ObjectPoolManager;
import oracle.security.am.common.nap.util.pool.PoolManager;
import oracle.security.am.common.nap.util.pool.PoolableObject;
import oracle.security.am.common.nap.util.pool.WebgateConfDetails;

/**
 * Each instance owns one pool manager created during construction; every pooled request borrows
 * one channel for a single send and read, then returns it to the pool or removes it.
 */
public class ObAAAServiceClient {

    /**
     * The Constant CLASS_NAME.
     */
    private static final String CLASS_NAME = "ObAAAServiceClient";

    /**
     * The Enum DiagnosticOperation.
     */
    private enum DiagnosticOperation {
        /**
         * SERVERDIAGINFO routes performDiagnosticOpOverList to serverDiagnosticInfo and
         * DIRECTORY_DIAGINFO routes it to directoryDiagnosticInfo; both differ only in the opcode
         * they send.
         */
        SERVERDIAGINFO,
        DIRECTORY_DIAGINFO,
    }

    /**
     * Shared by all instances and by the static methods; obtained once from NAPLogger when the
     * class loads.
     */
    private static final Logger logger = NAPLogger.getLogger();
    /**
     * Set only by the two initialize methods; it stays null for the no-argument constructor, in
     * which case close has nothing to shut down.
     */
    private PoolManager poolManager = null;

    /**
     * Static, so the value is shared by every instance and by connect and testConnection;
     * constructors that take a providerName overwrite it for all later factories and channels.
     */
    protected static String providerName = "BasedOnJRE";

    /**
     * Primary server entries, each a map with "host", "port" and optionally "numOfConnections";
     * performDiagnosticOp walks it to send one diagnostic request per entry through the primary
     * pool.
     */
    private List<Map<String, String>> pServerList = null;
    /**
     * Secondary server entries; the single-server constructors leave it null, so diagnostics then
     * cover only the primary pool.
     */
    private List<Map<String, String>> sServerList = null;
    /**
     * Options handed to each factory, each WebgateConfDetails and the pool's "TYPE" entry;
     * setDefaultOptions builds a new map while setOptions adopts the caller's map by reference, so
     * later changes to that map are visible here.
     */
    protected HashMap<String, String> options = null;

    /**
     * Gates the two getSessionInfo overloads and getNewSessionToken; setDefaultOptions resets it
     * to the default and setOptions may replace it from the "NAPVersion" option.
     */
    protected ObNapConstants.NAPVersion m_napVersion =
        ObNapConstants.DEFAULT_CURRENT_VERSION;

    /**
     * Leaves poolManager, options and both server lists null; nothing is initialized, so close
     * does nothing for such an instance.
     */
    public ObAAAServiceClient() {

    }

    /**
     * Single-server constructor taking string passwords and a provider name; the passwords are
     * converted to char arrays and the stores are treated as file paths.
     */
    public ObAAAServiceClient(int iPortNumber, String sHostAddress,
        String sClientIdentifier, String sHashedPassword, int iMode,
        String sTrustStoreFilePath, String sKeyStoreFilePath,
        String sKeyStorePassword, String sGlobalPassword, boolean logFlag,
        int minNumsOfConnections, int maxNumsOfConnections, int timeout,
        String providerName) throws Exception {
        // Writes the static field, so this provider also applies to later instances and to the
        // static connection checks, not only to this one.
        this.providerName = providerName;

        // A null string stays null rather than becoming an empty array, so the factory can still
        // tell that no password was given.
        char[] clientPasswordArray =
            sHashedPassword != null ? sHashedPassword.toCharArray() : null;
        char[] keyStorePasswordArray =
            sKeyStorePassword != null ? sKeyStorePassword.toCharArray() : null;
        char[] globalPasswordArray =
            sGlobalPassword != null ? sGlobalPassword.toCharArray() : null;

        // Options must exist before initialize runs, because it reads the "TYPE" entry and passes
        // the map to the factory.
        setDefaultOptions();
        // The empty type tag selects the file-path branch of initialize, so the two store
        // arguments are cast to String there.
        initialize(iPortNumber, sHostAddress, sClientIdentifier,
            clientPasswordArray, iMode, sTrustStoreFilePath,
            sKeyStoreFilePath, keyStorePasswordArray, globalPasswordArray,
            logFlag, minNumsOfConnections, maxNumsOfConnections, timeout, "");
    }

    /**
     * Same as the constructor above but without a provider name, so the factory uses whatever
     * value the static providerName currently holds.
     */
    public ObAAAServiceClient(int iPortNumber, String sHostAddress,
        String sClientIdentifier, String sHashedPassword, int iMode,
        String sTrustStoreFilePath, String sKeyStoreFilePath,
        String sKeyStorePassword, String sGlobalPassword, boolean logFlag,
        int minNumsOfConnections, int maxNumsOfConnections, int timeout)
        throws Exception {

        // Null-safe conversion, as in the other string-password constructors; a null password
        // stays null.
        char[] clientPasswordArray =
            sHashedPassword != null ? sHashedPassword.toCharArray() : null;
        char[] keyStorePasswordArray =
            sKeyStorePassword != null ? sKeyStorePassword.toCharArray() : null;
        char[] globalPasswordArray =
            sGlobalPassword != null ? sGlobalPassword.toCharArray() : null;

        setDefaultOptions();
        initialize(iPortNumber, sHostAddress, sClientIdentifier,
            clientPasswordArray, iMode, sTrustStoreFilePath,
            sKeyStoreFilePath, keyStorePasswordArray, globalPasswordArray,
            logFlag, minNumsOfConnections, maxNumsOfConnections, timeout, "");
    }

    /**
     * Char-array variant with a provider name; the caller's arrays are handed on to the factory
     * without conversion.
     */
    public ObAAAServiceClient(int iPortNumber, String sHostAddress,
        String sClientIdentifier, char[] sHashedPassword, int iMode,
        String sTrustStoreFilePath, String sKeyStoreFilePath,
        char[] sKeyStorePassword, char[] sGlobalPassword, boolean logFlag,
        int minNumsOfConnections, int maxNumsOfConnections, int timeout,
        String providerName) throws Exception {
        this.providerName = providerName;
        // Default options give the default NAP version and a "ServerConnTimeout" of 60000 before
        // initialize builds the factory.
        setDefaultOptions();
        initialize(iPortNumber, sHostAddress, sClientIdentifier,
            sHashedPassword, iMode, sTrustStoreFilePath, sKeyStoreFilePath,
            sKeyStorePassword, sGlobalPassword, logFlag, minNumsOfConnections,
            maxNumsOfConnections, timeout, "");
    }

    /**
     * Char-array variant with a provider name and caller options; the options map replaces the
     * defaults entirely, so no "ServerConnTimeout" is added unless the caller supplies it.
     */
    public ObAAAServiceClient(int iPortNumber, String sHostAddress,
        String sClientIdentifier, char[] sHashedPassword, int iMode,
        String sTrustStoreFilePath, String sKeyStoreFilePath,
        char[] sKeyStorePassword, char[] sGlobalPassword, boolean logFlag,
        int minNumsOfConnections, int maxNumsOfConnections, int timeout,
        String providerName, HashMap<String, String> options) throws Exception {

        this.providerName = providerName;
        // setOptions calls containsKey on the map directly, so options must be non-null; it may
        // also change m_napVersion.
        setOptions(options);

        initialize(iPortNumber, sHostAddress, sClientIdentifier,
            sHashedPassword, iMode, sTrustStoreFilePath, sKeyStoreFilePath,
            sKeyStorePassword, sGlobalPassword, logFlag, minNumsOfConnections,
            maxNumsOfConnections, timeout, "");
    }

    /**
     * Char-array variant with neither provider name nor options; uses the current static
     * providerName and the default options.
     */
    public ObAAAServiceClient(int iPortNumber, String sHostAddress,
        String sClientIdentifier, char[] sHashedPassword, int iMode,
        String sTrustStoreFilePath, String sKeyStoreFilePath,
        char[] sKeyStorePassword, char[] sGlobalPassword, boolean logFlag,
        int minNumsOfConnections, int maxNumsOfConnections, int timeout)
        throws Exception {

        setDefaultOptions();
        initialize(iPortNumber, sHostAddress, sClientIdentifier,
            sHashedPassword, iMode, sTrustStoreFilePath, sKeyStoreFilePath,
            sKeyStorePassword, sGlobalPassword, logFlag, minNumsOfConnections,
            maxNumsOfConnections, timeout, "");
    }

    /**
     * Char-array variant with caller options but no provider name; the static providerName is left
     * as it is.
     */
    public ObAAAServiceClient(int iPortNumber, String sHostAddress,
        String sClientIdentifier, char[] sHashedPassword, int iMode,
        String sTrustStoreFilePath, String sKeyStoreFilePath,
        char[] sKeyStorePassword, char[] sGlobalPassword, boolean logFlag,
        int minNumsOfConnections, int maxNumsOfConnections, int timeout,
        HashMap<String, String> options) throws Exception {

        setOptions(options);
        initialize(iPortNumber, sHostAddress, sClientIdentifier,
            sHashedPassword, iMode, sTrustStoreFilePath, sKeyStoreFilePath,
            sKeyStorePassword, sGlobalPassword, logFlag, minNumsOfConnections,
            maxNumsOfConnections, timeout, "");
    }

    /**
     * Builds the single pool used by the host/port constructors: one factory, one primary server
     * entry and a configuration map with pool sizes, timeout, logger and type. typeTrustOrKeyStore
     * decides whether the two store arguments are cast to KeyStore or to String, so the tag must
     * match what the caller actually passed or the cast throws ClassCastException.
     */
    @SuppressWarnings("rawtypes")
    private void initialize(int iPortNumber, String sHostAddress,
        String sClientIdentifier, char[] sHashedPassword, int iMode,
        Object sTrustStoreFilePath, Object sKeyStoreFilePath,
        char[] sKeyStorePassword, char[] sGlobalPassword, boolean logFlag,
        int minNumsOfConnections, int maxNumsOfConnections, int timeout,
        String typeTrustOrKeyStore) throws Exception {

        AccessServerConnectionFactory factory;
        // Only the exact text "keystore" picks the KeyStore branch; the calling constructors pass
        // either that or the empty string.
        if (typeTrustOrKeyStore.equals("keystore")) {
            factory =
                new AccessServerConnectionFactory(iPortNumber, sHostAddress,
                    (KeyStore)sTrustStoreFilePath, (KeyStore)sKeyStoreFilePath,
                    sKeyStorePassword, sGlobalPassword, sClientIdentifier,
                    sHashedPassword, iMode, logFlag, providerName, options);
        }
        else {
            factory =
                new AccessServerConnectionFactory(iPortNumber, sHostAddress,
                    (String)sTrustStoreFilePath, (String)sKeyStoreFilePath,
                    sKeyStorePassword, sGlobalPassword, sClientIdentifier,
                    sHashedPassword, iMode, logFlag, providerName, options);
        }

        // This one-entry list exists so performDiagnosticOp can address the primary pool; note
        // that numOfConnections is filled from the minimum, so min 2 and max 10 record "2".
        pServerList = new ArrayList<Map<String, String>>();
        Map<String, String> priSerMap = new HashMap<String, String>();
        priSerMap.put("host", sHostAddress);
        priSerMap.put("port", "" + iPortNumber);
        priSerMap.put("numOfConnections", "" + minNumsOfConnections);
        pServerList.add(priSerMap);

        // Pool sizes go in as decimal strings, so a maximum of 10 is stored as "10" and a minimum
        // of 2 as "2".
        Map<String, Object> conf = new HashMap<String, Object>();
        conf.put("primary_object_pool_max_objects",
            new Integer(maxNumsOfConnections).toString());
        conf.put("primary_object_pool_min_objects",
            new Integer(minNumsOfConnections).toString());
        // The timeout goes in as a boxed Integer, unlike the sizes, so the pool reads it under a
        // different type.
        conf.put("pool_timeout", timeout);
        conf.put("pool_logger", NAPLogger.getLogger());
        // Only a primary factory is registered; no secondary factory key exists, so sendMessage's
        // secondary attempt depends on how the pool manager reports a missing pool.
        conf.put("primary_object_pool_factory", factory);
        conf.put("failover_support", Boolean.TRUE.toString());

        // Falls back to "Default" when the options carry no "TYPE" entry, so the pool always
        // receives a non-null type.
        String value = "Default";
        if (options.get("TYPE") != null) {
            value = options.get("TYPE");
        }
        conf.put("TYPE", value);

        // The manager is created from this map; which keys it honours is decided by
        // ObjectPoolManager.
        poolManager = ObjectPoolManager.getManager(conf);
    }

    /**
     * KeyStore variant with string passwords; the stores are already loaded objects, so the
     * "keystore" tag makes initialize cast them to KeyStore.
     */
    public ObAAAServiceClient(int iPortNumber, String sHostAddress,
        String sClientIdentifier, String sHashedPassword, int iMode,
        java.security.KeyStore sTrustStoreFilePath,
        java.security.KeyStore sKeyStoreFilePath, String sKeyStorePassword,
        String sGlobalPassword, boolean logFlag, int minNumsOfConnections,
        int maxNumsOfConnections, int timeout) throws Exception {

        // A null password stays null instead of becoming an empty char array.
        char[] clientPasswordArray =
            sHashedPassword != null ? sHashedPassword.toCharArray() : null;
        char[] keyStorePasswordArray =
            sKeyStorePassword != null ? sKeyStorePassword.toCharArray() : null;
        char[] globalPasswordArray =
            sGlobalPassword != null ? sGlobalPassword.toCharArray() : null;
        setDefaultOptions();
        initialize(iPortNumber, sHostAddress, sClientIdentifier,
            clientPasswordArray, iMode, sTrustStoreFilePath,
            sKeyStoreFilePath, keyStorePasswordArray, globalPasswordArray,
            logFlag, minNumsOfConnections, maxNumsOfConnections, timeout,
            "keystore");
    }

    /**
     * KeyStore variant with string passwords and a provider name, which is written to the static
     * field before the factory is built.
     */
    public ObAAAServiceClient(int iPortNumber, String sHostAddress,
        String sClientIdentifier, String sHashedPassword, int iMode,
        java.security.KeyStore sTrustStoreFilePath,
        java.security.KeyStore sKeyStoreFilePath, String sKeyStorePassword,
        String sGlobalPassword, boolean logFlag, int minNumsOfConnections,
        int maxNumsOfConnections, int timeout, String providerName)
        throws Exception {
        this.providerName = providerName;

        char[] clientPasswordArray =
            sHashedPassword != null ? sHashedPassword.toCharArray() : null;
        char[] keyStorePasswordArray =
            sKeyStorePassword != null ? sKeyStorePassword.toCharArray() : null;
        char[] globalPasswordArray =
            sGlobalPassword != null ? sGlobalPassword.toCharArray() : null;
        setDefaultOptions();
        initialize(iPortNumber, sHostAddress, sClientIdentifier,
            clientPasswordArray, iMode, sTrustStoreFilePath,
            sKeyStoreFilePath, keyStorePasswordArray, globalPasswordArray,
            logFlag, minNumsOfConnections, maxNumsOfConnections, timeout,
            "keystore");
    }

    /**
     * Failover constructor with string passwords and file-path stores; the first entry of each
     * server list defines the primary and secondary pool, and the watcher period and initial delay
     * go into the pool configuration.
     */
    public ObAAAServiceClient(String id, String password, int iMode,
        String rootStoreLocation, String certStoreLocation,
        String keyStorePassword, String globalPassword, boolean logFlag,
        int timeout, long periodForWatcher, long initDelayForWatcher,
        Integer minConInPool, List<Map<String, String>> primaryServerList,
        List<Map<String, String>> secondaryServerList) throws Exception {

        // Passwords are converted null-safely before being shared by WebgateConfDetails and both
        // factories.
        char[] clientPasswordArray =
            password != null ? password.toCharArray() : null;
        char[] keyStorePasswordArray =
            keyStorePassword != null ? keyStorePassword.toCharArray() : null;
        char[] globalPasswordArray =
            globalPassword != null ? globalPassword.toCharArray() : null;
        // Must precede WebgateConfDetails, which is given the options map and would otherwise
        // receive null.
        setDefaultOptions();

        // Carries the same credentials and mode plus the store-type tag; initialize places it in
        // the pool configuration under "server_configuration_details".
        WebgateConfDetails confDetails =
            new WebgateConfDetails(id, clientPasswordArray, iMode,
                rootStoreLocation, certStoreLocation, keyStorePasswordArray,
                globalPasswordArray, logFlag, timeout, providerName, options,
                "");
        // The empty tag makes initialize cast rootStoreLocation and certStoreLocation to String.
        initialize(id, clientPasswordArray, iMode, rootStoreLocation,
            certStoreLocation, keyStorePasswordArray, globalPasswordArray,
            logFlag, timeout, periodForWatcher, initDelayForWatcher,
            minConInPool, primaryServerList, secondaryServerList, "",
            confDetails);
    }

    /**
     * As above with a provider name, stored in the static field before the configuration details
     * are built.
     */
    public ObAAAServiceClient(String id, String password, int iMode,
        String rootStoreLocation, String certStoreLocation,
        String keyStorePassword, String globalPassword, boolean logFlag,
        int timeout, long periodForWatcher, long initDelayForWatcher,
        Integer minConInPool, List<Map<String, String>> primaryServerList,
        List<Map<String, String>> secondaryServerList, String providerName)
        throws Exception {
        this.providerName = providerName;

        char[] clientPasswordArray =
            password != null ? password.toCharArray() : null;
        char[] keyStorePasswordArray =
            keyStorePassword != null ? keyStorePassword.toCharArray() : null;
        char[] globalPasswordArray =
            globalPassword != null ? globalPassword.toCharArray() : null;
        setDefaultOptions();

        WebgateConfDetails confDetails =
            new WebgateConfDetails(id, clientPasswordArray, iMode,
                rootStoreLocation, certStoreLocation, keyStorePasswordArray,
                globalPasswordArray, logFlag, timeout, providerName, options,
                "");
        initialize(id, clientPasswordArray, iMode, rootStoreLocation,
            certStoreLocation, keyStorePasswordArray, globalPasswordArray,
            logFlag, timeout, periodForWatcher, initDelayForWatcher,
            minConInPool, primaryServerList, secondaryServerList, "",
            confDetails);
    }

    /**
     * Failover constructor with KeyStore objects and string passwords; the "keystore" tag is given
     * both to WebgateConfDetails and to initialize so the two agree on the store type.
     */
    public ObAAAServiceClient(String id, String password, int iMode,
        KeyStore rootStoreLocation, KeyStore certStoreLocation,
        String keyStorePassword, String globalPassword, boolean logFlag,
        int timeout, long periodForWatcher, long initDelayForWatcher,
        Integer minConInPool, List<Map<String, String>> primaryServerList,
        List<Map<String, String>> secondaryServerList) throws Exception {

        // Null passwords stay null rather than becoming empty arrays.
        char[] clientPasswordArray =
            password != null ? password.toCharArray() : null;
        char[] keyStorePasswordArray =
            keyStorePassword != null ? keyStorePassword.toCharArray() : null;
        char[] globalPasswordArray =
            globalPassword != null ? globalPassword.toCharArray() : null;
        setDefaultOptions();

        WebgateConfDetails confDetails =
            new WebgateConfDetails(id, clientPasswordArray, iMode,
                rootStoreLocation, certStoreLocation, keyStorePasswordArray,
                globalPasswordArray, logFlag, timeout, providerName, options,
                "keystore");
        initialize(id, clientPasswordArray, iMode, rootStoreLocation,
            certStoreLocation, keyStorePasswordArray, globalPasswordArray,
            logFlag, timeout, periodForWatcher, initDelayForWatcher,
            minConInPool, primaryServerList, secondaryServerList, "keystore",
            confDetails);
    }

    /**
     * KeyStore failover constructor with string passwords and a provider name written to the
     * static field.
     */
    public ObAAAServiceClient(String id, String password, int iMode,
        KeyStore rootStoreLocation, KeyStore certStoreLocation,
        String keyStorePassword, String globalPassword, boolean logFlag,
        int timeout, long periodForWatcher, long initDelayForWatcher,
        Integer minConInPool, List<Map<String, String>> primaryServerList,
        List<Map<String, String>> secondaryServerList, String providerName)
        throws Exception {
        this.providerName = providerName;

        char[] clientPasswordArray =
            password != null ? password.toCharArray() : null;
        char[] keyStorePasswordArray =
            keyStorePassword != null ? keyStorePassword.toCharArray() : null;
        char[] globalPasswordArray =
            globalPassword != null ? globalPassword.toCharArray() : null;
        setDefaultOptions();

        WebgateConfDetails confDetails =
            new WebgateConfDetails(id, clientPasswordArray, iMode,
                rootStoreLocation, certStoreLocation, keyStorePasswordArray,
                globalPasswordArray, logFlag, timeout, providerName, options,
                "keystore");
        initialize(id, clientPasswordArray, iMode, rootStoreLocation,
            certStoreLocation, keyStorePasswordArray, globalPasswordArray,
            logFlag, timeout, periodForWatcher, initDelayForWatcher,
            minConInPool, primaryServerList, secondaryServerList, "keystore",
            confDetails);
    }

    /**
     * Single-server KeyStore constructor with char-array passwords and default options.
     */
    public ObAAAServiceClient(int iPortNumber, String sHostAddress,
        String sClientIdentifier, char[] sHashedPassword, int iMode,
        KeyStore sTrustStoreFilePath, KeyStore sKeyStoreFilePath,
        char[] sKeyStorePassword, char[] sGlobalPassword, boolean logFlag,
        int minNumsOfConnections, int maxNumsOfConnections, int timeout)
        throws Exception {
        setDefaultOptions();
        initialize(iPortNumber, sHostAddress, sClientIdentifier,
            sHashedPassword, iMode, sTrustStoreFilePath, sKeyStoreFilePath,
            sKeyStorePassword, sGlobalPassword, logFlag, minNumsOfConnections,
            maxNumsOfConnections, timeout, "keystore");
    }

    /**
     * Single-server KeyStore constructor with char-array passwords and caller options, which
     * replace the defaults entirely.
     */
    public ObAAAServiceClient(int iPortNumber, String sHostAddress,
        String sClientIdentifier, char[] sHashedPassword, int iMode,
        KeyStore sTrustStoreFilePath, KeyStore sKeyStoreFilePath,
        char[] sKeyStorePassword, char[] sGlobalPassword, boolean logFlag,
        int minNumsOfConnections, int maxNumsOfConnections, int timeout,
        HashMap<String, String> options) throws Exception {

        setOptions(options);
        initialize(iPortNumber, sHostAddress, sClientIdentifier,
            sHashedPassword, iMode, sTrustStoreFilePath, sKeyStoreFilePath,
            sKeyStorePassword, sGlobalPassword, logFlag, minNumsOfConnections,
            maxNumsOfConnections, timeout, "keystore");
    }

    /**
     * Single-server KeyStore constructor with char-array passwords and a provider name written to
     * the static field.
     */
    public ObAAAServiceClient(int iPortNumber, String sHostAddress,
        String sClientIdentifier, char[] sHashedPassword, int iMode,
        KeyStore sTrustStoreFilePath, KeyStore sKeyStoreFilePath,
        char[] sKeyStorePassword, char[] sGlobalPassword, boolean logFlag,
        int minNumsOfConnections, int maxNumsOfConnections, int timeout,
        String providerName) throws Exception {
        this.providerName = providerName;

        setDefaultOptions();
        initialize(iPortNumber, sHostAddress, sClientIdentifier,
            sHashedPassword, iMode, sTrustStoreFilePath, sKeyStoreFilePath,
            sKeyStorePassword, sGlobalPassword, logFlag, minNumsOfConnections,
            maxNumsOfConnections, timeout, "keystore");
    }

    /**
     * Single-server KeyStore constructor with char-array passwords, provider name and caller
     * options.
     */
    public ObAAAServiceClient(int iPortNumber, String sHostAddress,
        String sClientIdentifier, char[] sHashedPassword, int iMode,
        KeyStore sTrustStoreFilePath, KeyStore sKeyStoreFilePath,
        char[] sKeyStorePassword, char[] sGlobalPassword, boolean logFlag,
        int minNumsOfConnections, int maxNumsOfConnections, int timeout,
        String providerName, HashMap<String, String> options) throws Exception {

        // Options must be in place before initialize reads "TYPE"; the order relative to the
        // providerName write does not matter since neither step reads the other.
        setOptions(options);
        this.providerName = providerName;

        initialize(iPortNumber, sHostAddress, sClientIdentifier,
            sHashedPassword, iMode, sTrustStoreFilePath, sKeyStoreFilePath,
            sKeyStorePassword, sGlobalPassword, logFlag, minNumsOfConnections,
            maxNumsOfConnections, timeout, "keystore");
    }

    /**
     * Failover constructor with char-array passwords and file-path stores, using default options
     * and the current static providerName.
     */
    public ObAAAServiceClient(String id, char[] password, int iMode,
        String rootStoreLocation, String certStoreLocation,
        char[] keyStorePassword, char[] globalPassword, boolean logFlag,
        int timeout, long periodForWatcher, long initDelayForWatcher,
        Integer minConInPool, List<Map<String, String>> primaryServerList,
        List<Map<String, String>> secondaryServerList) throws Exception {
        setDefaultOptions();
        WebgateConfDetails confDetails =
            new WebgateConfDetails(id, password, iMode, rootStoreLocation,
                certStoreLocation, keyStorePassword, globalPassword, logFlag,
                timeout, providerName, options, "");
        initialize(id, password, iMode, rootStoreLocation, certStoreLocation,
            keyStorePassword, globalPassword, logFlag, timeout,
            periodForWatcher, initDelayForWatcher, minConInPool,
            primaryServerList, secondaryServerList, "", confDetails);

    }

    /**
     * Failover constructor with char-array passwords, file-path stores and caller options.
     */
    public ObAAAServiceClient(String id, char[] password, int iMode,
        String rootStoreLocation, String certStoreLocation,
        char[] keyStorePassword, char[] globalPassword, boolean logFlag,
        int timeout, long periodForWatcher, long initDelayForWatcher,
        Integer minConInPool, List<Map<String, String>> primaryServerList,
        List<Map<String, String>> secondaryServerList,
        HashMap<String, String> options) throws Exception {
        // setOptions must run before WebgateConfDetails and initialize, both of which read the
        // options.
        setOptions(options);
        WebgateConfDetails confDetails =
            new WebgateConfDetails(id, password, iMode, rootStoreLocation,
                certStoreLocation, keyStorePassword, globalPassword, logFlag,
                timeout, providerName, options, "");
        initialize(id, password, iMode, rootStoreLocation, certStoreLocation,
            keyStorePassword, globalPassword, logFlag, timeout,
            periodForWatcher, initDelayForWatcher, minConInPool,
            primaryServerList, secondaryServerList, "", confDetails);

    }

    /**
     * Failover constructor with char-array passwords, file-path stores and a provider name written
     * to the static field.
     */
    public ObAAAServiceClient(String id, char[] password, int iMode,
        String rootStoreLocation, String certStoreLocation,
        char[] keyStorePassword, char[] globalPassword, boolean logFlag,
        int timeout, long periodForWatcher, long initDelayForWatcher,
        Integer minConInPool, List<Map<String, String>> primaryServerList,
        List<Map<String, String>> secondaryServerList, String providerName)
        throws Exception {
        this.providerName = providerName;
        setDefaultOptions();
        WebgateConfDetails confDetails =
            new WebgateConfDetails(id, password, iMode, rootStoreLocation,
                certStoreLocation, keyStorePassword, globalPassword, logFlag,
                timeout, providerName, options, "");
        initialize(id, password, iMode, rootStoreLocation, certStoreLocation,
            keyStorePassword, globalPassword, logFlag, timeout,
            periodForWatcher, initDelayForWatcher, minConInPool,
            primaryServerList, secondaryServerList, "", confDetails);
    }

    /**
     * Failover constructor with char-array passwords, file-path stores, a provider name and caller
     * options.
     */
    public ObAAAServiceClient(String id, char[] password, int iMode,
        String rootStoreLocation, String certStoreLocation,
        char[] keyStorePassword, char[] globalPassword, boolean logFlag,
        int timeout, long periodForWatcher, long initDelayForWatcher,
        Integer minConInPool, List<Map<String, String>> primaryServerList,
        List<Map<String, String>> secondaryServerList, String providerName,
        HashMap<String, String> options) throws Exception {
        this.providerName = providerName;
        setOptions(options);
        WebgateConfDetails confDetails =
            new WebgateConfDetails(id, password, iMode, rootStoreLocation,
                certStoreLocation, keyStorePassword, globalPassword, logFlag,
                timeout, providerName, options, "");
        initialize(id, password, iMode, rootStoreLocation, certStoreLocation,
            keyStorePassword, globalPassword, logFlag, timeout,
            periodForWatcher, initDelayForWatcher, minConInPool,
            primaryServerList, secondaryServerList, "", confDetails);
    }

    /**
     * Failover constructor with char-array passwords, KeyStore objects and default options.
     */
    public ObAAAServiceClient(String id, char[] password, int iMode,
        KeyStore rootStoreLocation, KeyStore certStoreLocation,
        char[] keyStorePassword, char[] globalPassword, boolean logFlag,
        int timeout, long periodForWatcher, long initDelayForWatcher,
        Integer minConInPool, List<Map<String, String>> primaryServerList,
        List<Map<String, String>> secondaryServerList) throws Exception {
        setDefaultOptions();
        WebgateConfDetails confDetails =
            new WebgateConfDetails(id, password, iMode, rootStoreLocation,
                certStoreLocation, keyStorePassword, globalPassword, logFlag,
                timeout, providerName, options, "keystore");
        initialize(id, password, iMode, rootStoreLocation, certStoreLocation,
            keyStorePassword, globalPassword, logFlag, timeout,
            periodForWatcher, initDelayForWatcher, minConInPool,
            primaryServerList, secondaryServerList, "keystore", confDetails);
    }

    /**
     * Failover constructor with char-array passwords, KeyStore objects and caller options.
     */
    public ObAAAServiceClient(String id, char[] password, int iMode,
        KeyStore rootStoreLocation, KeyStore certStoreLocation,
        char[] keyStorePassword, char[] globalPassword, boolean logFlag,
        int timeout, long periodForWatcher, long initDelayForWatcher,
        Integer minConInPool, List<Map<String, String>> primaryServerList,
        List<Map<String, String>> secondaryServerList,
        HashMap<String, String> options) throws Exception {
        setOptions(options);
        WebgateConfDetails confDetails =
            new WebgateConfDetails(id, password, iMode, rootStoreLocation,
                certStoreLocation, keyStorePassword, globalPassword, logFlag,
                timeout, providerName, options, "keystore");
        initialize(id, password, iMode, rootStoreLocation, certStoreLocation,
            keyStorePassword, globalPassword, logFlag, timeout,
            periodForWatcher, initDelayForWatcher, minConInPool,
            primaryServerList, secondaryServerList, "keystore", confDetails);
    }

    /**
     * Failover constructor with char-array passwords, KeyStore objects and a provider name written
     * to the static field.
     */
    public ObAAAServiceClient(String id, char[] password, int iMode,
        KeyStore rootStoreLocation, KeyStore certStoreLocation,
        char[] keyStorePassword, char[] globalPassword, boolean logFlag,
        int timeout, long periodForWatcher, long initDelayForWatcher,
        Integer minConInPool, List<Map<String, String>> primaryServerList,
        List<Map<String, String>> secondaryServerList, String providerName)
        throws Exception {
        this.providerName = providerName;
        setDefaultOptions();
        WebgateConfDetails confDetails =
            new WebgateConfDetails(id, password, iMode, rootStoreLocation,
                certStoreLocation, keyStorePassword, globalPassword, logFlag,
                timeout, providerName, options, "keystore");
        initialize(id, password, iMode, rootStoreLocation, certStoreLocation,
            keyStorePassword, globalPassword, logFlag, timeout,
            periodForWatcher, initDelayForWatcher, minConInPool,
            primaryServerList, secondaryServerList, "keystore", confDetails);
    }

    /**
     * Failover constructor with char-array passwords, KeyStore objects, a provider name and caller
     * options.
     */
    public ObAAAServiceClient(String id, char[] password, int iMode,
        KeyStore rootStoreLocation, KeyStore certStoreLocation,
        char[] keyStorePassword, char[] globalPassword, boolean logFlag,
        int timeout, long periodForWatcher, long initDelayForWatcher,
        Integer minConInPool, List<Map<String, String>> primaryServerList,
        List<Map<String, String>> secondaryServerList, String providerName,
        HashMap<String, String> options) throws Exception {
        this.providerName = providerName;
        setOptions(options);
        WebgateConfDetails confDetails =
            new WebgateConfDetails(id, password, iMode, rootStoreLocation,
                certStoreLocation, keyStorePassword, globalPassword, logFlag,
                timeout, providerName, options, "keystore");
        initialize(id, password, iMode, rootStoreLocation, certStoreLocation,
            keyStorePassword, globalPassword, logFlag, timeout,
            periodForWatcher, initDelayForWatcher, minConInPool,
            primaryServerList, secondaryServerList, "keystore", confDetails);

    }

    /**
     * Builds the primary and optional secondary pools from the first entry of each server list.
     * The primary list must yield an entry or construction fails; the secondary list may be null
     * or empty, in which case only the primary factory is registered. Both factories share the
     * credentials, stores and options, and differ only in host and port.
     */
    private void initialize(String id, char[] password, int iMode,
        Object rootStoreLocation, Object certStoreLocation,
        char[] keyStorePassword, char[] globalPassword, boolean logFlag,
        int timeout, long periodForWatcher, long initDelayForWatcher,
        Integer minConInPool, List<Map<String, String>> primaryServerList,
        List<Map<String, String>> secondaryServerList,
        String typeTrustOrKey, WebgateConfDetails details) throws Exception {

        // Kept for performDiagnosticOp, which sends one diagnostic request per entry of each list;
        // the lists are stored by reference, not copied.
        this.pServerList = primaryServerList;
        this.sServerList = secondaryServerList;

        Map<String, Object> conf = new HashMap<String, Object>();
        conf.put("pool_timeout", timeout);
        conf.put("pool_logger", NAPLogger.getLogger());
        conf.put("failover_support", Boolean.TRUE.toString());
        // The watcher delay and interval go in as boxed longs; how they schedule the pool watcher
        // is up to ObjectPoolManager.
        conf.put("initialDelayForPoolWatcher", initDelayForWatcher);
        conf.put("scheduleIntervalForPoolWatcher", periodForWatcher);
        // minConInPool is turned into text here, so a null Integer throws NullPointerException;
        // both pools receive the same minimum.
        conf.put("primary_object_pool_min_objects", minConInPool.toString());
        conf.put("secondary_object_pool_min_objects", minConInPool.toString());
        conf.put("primary_server_list", primaryServerList);
        conf.put("secondary_server_list", secondaryServerList);
        conf.put("server_configuration_details", details);

        // Scratch builders that setHostPort appends into; they are reused for the secondary list
        // after being cleared.
        StringBuilder serverHost = new StringBuilder();
        StringBuilder serverPort = new StringBuilder();
        StringBuilder numOfCons = new StringBuilder();

        String pServerHost = null;
        Integer intpServerPort = null;
        String pNumOfCon = null;

        AccessServerConnectionFactory primaryfactory = null;
        AccessServerConnectionFactory secondaryfactory = null;

        // Only the first primary entry is read; an empty or null list ends construction with an
        // exception, while an entry lacking host or port makes setHostPort throw
        // InvalidParameterException.
        if (setHostPort(primaryServerList, serverHost, serverPort, numOfCons)) {
            pServerHost = serverHost.toString();
            // Integer.valueOf throws NumberFormatException for a non-numeric port such as "80a",
            // which aborts construction.
            intpServerPort = Integer.valueOf(serverPort.toString());
            pNumOfCon = numOfCons.toString();

            // The tag decides the cast; a String path passed with the "keystore" tag would throw
            // ClassCastException.
            if (typeTrustOrKey.equals("keystore")) {
                primaryfactory =
                    new AccessServerConnectionFactory(intpServerPort, pServerHost,
                        (KeyStore)rootStoreLocation, (KeyStore)certStoreLocation, keyStorePassword,
                        globalPassword, id, password, iMode, logFlag, providerName, options);
            }
            else {
                primaryfactory = new AccessServerConnectionFactory(intpServerPort, pServerHost, (String)
                    rootStoreLocation, (String)certStoreLocation, keyStorePassword, globalPassword, id, password, iMode,
                    logFlag, providerName, options);
            }
            conf.put("primary_object_pool_factory", primaryfactory);
            // The entry's numOfConnections becomes this pool's maximum size, whereas the minimum
            // comes from minConInPool; e.g. numOfConnections "8" with minConInPool 2 gives a pool
            // of 2 to 8.
            conf.put("primary_object_pool_max_objects", pNumOfCon);
        }
        else {
            throw new Exception("No Entry found for Primary server.");
        }
        // Clearing is required because setHostPort appends; without it the secondary host would be
        // the primary host with the secondary name glued on, e.g. "hostAhostB".
        serverHost.delete(0, serverHost.length());
        serverPort.delete(0, serverPort.length());
        numOfCons.delete(0, numOfCons.length());

        String sServerHost = null;
        Integer intsServerPort = null;
        String sNumOfCon = null;
        // A missing or empty secondary list is accepted: setHostPort returns false and neither a
        // secondary factory nor a secondary maximum is configured.
        if (setHostPort(secondaryServerList, serverHost, serverPort, numOfCons)) {
            sServerHost = serverHost.toString();
            intsServerPort = Integer.valueOf(serverPort.toString());
            sNumOfCon = numOfCons.toString();

            if (typeTrustOrKey.equals("keystore")) {
                secondaryfactory = new AccessServerConnectionFactory(
                    intsServerPort, sServerHost.toString(), (KeyStore)rootStoreLocation, (KeyStore)certStoreLocation,
                    keyStorePassword, globalPassword, id, password, iMode, logFlag, providerName, options);
            }
            else {
                secondaryfactory = new AccessServerConnectionFactory(
                    intsServerPort, sServerHost.toString(), (String)
                    rootStoreLocation, (String)certStoreLocation, keyStorePassword, globalPassword, id,
                    password, iMode, logFlag, providerName, options);
            }
            // Registered under the same key that sendMessage later uses as the secondary pool id,
            // so the names must stay in step.
            conf.put("secondary_object_pool_factory", secondaryfactory);
            conf.put("secondary_object_pool_max_objects", sNumOfCon);

        }
        if (primaryfactory == null && secondaryfactory == null) {
            throw new Exception("Unable to create Access server connection, invalid configuration found.");
        }
        // The manager is created only after both factories and all sizes are in the map.
        poolManager = ObjectPoolManager.getManager(conf);

    }


    /**
     * Gets the napversion.
     * 
     * @return the napversion
     */
    public ObNapConstants.NAPVersion getNAPVersion() {

        // Reflects setDefaultOptions or the "NAPVersion" option, whichever the constructor
        // applied.
        return m_napVersion;
    }

    /**
     * Checks if is resource protected.
     * 
     * @param resrcOp
     * the res trc op
     * @param retainerInfo
     * the retainer info
     * @param opStatus
     * the op status
     * @param postData
     * the post data
     * @return true, if is resource protected
     * @throws Exception
     * the exception
     */
    public boolean isResourceProtected(ObWebResrcOp resrcOp,
        ObKeyValMap retainerInfo, ObAAAStatus opStatus, ValNameList postData,
        int NAPVersion) throws Exception {

        final String methodName = "isResourceProtected";
        NAPLogger.logEntry(CLASS_NAME, methodName);

        // Opcode for the protection check; the resource operation, status and post data go out
        // under their keys.
        ObMessage msg = new ObMessage((short) ObMsgOpCodes.kIsResrcOpProtected);

        ObKeyValMap resrcMap = new ObKeyValMap();
        ObKeyValMap statusMap = new ObKeyValMap();

        // The caller's objects are serialized into fresh maps so the message holds their current
        // values, not references.
        resrcOp.Append2KeyValMap(resrcMap);
        msg.SetValAlias("ro", resrcMap);

        opStatus.Append2KeyValMap(statusMap);
        msg.SetValAlias("st", statusMap);

        // Post data is sent as its string form, so a null postData throws NullPointerException
        // before anything is sent.
        msg.SetValAlias("pd", postData.toString());

        // Fails over from primary to secondary pool and throws if neither answers, so a returned
        // reply is never null.
        ObMessage pReply = sendMessage(msg);

        // The reply's "ro" map overwrites the caller's resource operation in place, so the caller
        // sees any values the server changed.
        resrcOp.SetVals(new ObKeyValMap(pReply
            .GetVal("ro")));

        // retainerInfo is an output only: its values are replaced from the reply's "ri" entry.
        retainerInfo.SetVals(pReply
            .GetVal("ri"));
        opStatus.SetVals(new ObKeyValMap(pReply
            .GetVal("st")));

        NAPLogger.logExit(CLASS_NAME, methodName);

        // Any nonzero integer under "rt" means protected; an absent "rt" defaults to 0 and reads
        // as false.
        return (pReply.GetIntVal("rt", 0) != 0);

    }

    
    
    
    /**
     * Same exchange as the overload above, for callers that do not pass a version number; the
     * in-place updates and the "rt" rule are identical.
     */
    public boolean isResourceProtected(ObWebResrcOp resrcOp,
        ObKeyValMap retainerInfo, ObAAAStatus opStatus, ValNameList postData)
        throws Exception {

        final String methodName = "isResourceProtected";
        NAPLogger.logEntry(CLASS_NAME, methodName);

        // Uses the same opcode and keys as the other overload, so both produce the same message.
        ObMessage msg = new ObMessage((short) ObMsgOpCodes.kIsResrcOpProtected);

        ObKeyValMap resrcMap = new ObKeyValMap();
        ObKeyValMap statusMap = new ObKeyValMap();

        resrcOp.Append2KeyValMap(resrcMap);
        msg.SetValAlias("ro", resrcMap);

        opStatus.Append2KeyValMap(statusMap);
        msg.SetValAlias("st", statusMap);

        msg.SetValAlias("pd", postData.toString());

        // Throws when neither pool answers; the caller's objects are then left unchanged.
        ObMessage pReply = sendMessage(msg);

        resrcOp.SetVals(new ObKeyValMap(pReply
            .GetVal("ro")));

        retainerInfo.SetVals(pReply
            .GetVal("ri"));
        opStatus.SetVals(new ObKeyValMap(pReply
            .GetVal("st")));

        NAPLogger.logExit(CLASS_NAME, methodName);

        // Nonzero "rt" reads as true, missing "rt" as false.
        return (pReply.GetIntVal("rt", 0) != 0);

    }
    

    /**
     * Sends an HTTP request for the given resource to the access server.
     * 
     * @param resrcOp
     * @param url
     * @param param
     * @param header
     * @param retainerInfo
     * @param opStatus
     * @return status, headers, response header map and status line
     * @throws Exception
     */
    public Object[] sendHttpRequest(ObWebResrcOp resrcOp, String url,
        String param, Map<String, String> header, ObKeyValMap retainerInfo,
        ObAAAStatus opStatus, ValNameList postData, String operation)
        throws Exception {

        final String methodName = "HttpReq";
        NAPLogger.logEntry(CLASS_NAME, methodName);

        // Forwards an HTTP request through the access server and returns its status, headers and
        // status line in an array.
        ObMessage msg = new ObMessage((short) ObMsgOpCodes.kHttpReq);

        ObKeyValMap resrcMap = new ObKeyValMap();
        resrcOp.Append2KeyValMap(resrcMap);

        ObKeyValMap statusMap = new ObKeyValMap();

        msg.SetValAlias("ro", resrcMap);

        opStatus.Append2KeyValMap(statusMap);

        ObKeyValMap headerMap = new ObKeyValMap();

        // Each caller header is copied into the message map; an empty map sends an empty "hr"
        // entry, while a null map throws NullPointerException.
        for (String key : header.keySet())
            headerMap.SetValAlias(key, header.get(key));

        msg.SetValAlias("st", statusMap);

        // Joined and then URL-encoded as one value, so separators are escaped too: "/app/page"
        // with "a=1&b=2" becomes "%2Fapp%2Fpage%3Fa%3D1%26b%3D2"; a null param yields the text
        // "null" after the "?".
        String completeUrl = url + "?" + param;

        completeUrl = URLEncoder.encode(completeUrl, ObNapConstants.UTF8);
        msg.SetValAlias("ur", completeUrl);

        // The operation string travels under "hp" unchanged.
        msg.SetValAlias("hp", operation);
        msg.SetValAlias("hr", headerMap);
        msg.SetValAlias("pd", postData.toString());

        ObMessage pReply = sendMessage(msg);

        // Unlike isResourceProtected, the resource operation is not refreshed from the reply; only
        // retainerInfo and opStatus are.
        retainerInfo.SetVals(pReply
            .GetVal("ri"));

        String mapStr = pReply.GetVal("hh");
        String status = pReply.GetVal("hs");

        opStatus.SetVals(new ObKeyValMap(pReply
            .GetVal("st")));

        NAPLogger.logExit(CLASS_NAME, methodName);

        // Response headers come back as a serialized map and are parsed into an ObKeyValMap.
        ObKeyValMap responseHeaderMap =
            new ObKeyValMap(pReply.GetVal("hr"));

        String statusline =
            pReply.GetVal(ObMsgKeys.kHttpResponseStatusLine);

        // Layout: [0] "hs" status, [1] "hh" string, [2] parsed header map, [3] status line; slot 4
        // is left null.
        Object[] response = new Object[5];

        response[0] = status;
        response[1] = mapStr;
        response[2] = responseHeaderMap;
        response[3] = statusline;

        return response;

    }

    /**
     * Gets the authn scheme.
     * 
     * @param schemeId
     * the scheme id
     * @param authnScheme
     * the authn scheme
     * @param opStatus
     * the op status
     * @return true, if successful
     * @throws Exception
     * the exception
     */
    public boolean GetAuthnScheme(String schemeId, ObAuthnScheme authnScheme,
        ObAAAStatus opStatus) throws Exception {

        final String methodName = "GetAuthnScheme";
        NAPLogger.logEntry(CLASS_NAME, methodName);

        // Asks the server for the scheme with the given id; the reply fills authnScheme and
        // opStatus in place.
        ObMessage msg = new ObMessage((short) ObMsgOpCodes.kGetAuthnScheme);
        msg.SetValAlias("sc", schemeId);

        ObMessage pReply = sendMessage(msg);

        // The whole scheme is replaced from the reply's "as" map.
        authnScheme.SetVals(new ObKeyValMap(pReply
            .GetVal("as")));

        opStatus.SetVals(new ObKeyValMap(pReply.GetVal("st")));

        NAPLogger.logExit(CLASS_NAME, methodName);

        // Nonzero "rt" means the scheme was returned; missing "rt" reads as false.
        return (pReply.GetIntVal("rt", 0) != 0);

    }

    /**
     * Authenticate w audit.
     * 
     * @param retainerInfo
     * the retainer info
     * @param creds
     * the creds
     * @param authUser
     * the auth user
     * @param authentInfo
     * the authent info
     * @param authActions
     * the auth actions
     * @param event
     * the event
     * @param webResrcOp
     * the web resrc op
     * @param additionalInfo
     * the additional info
     * @param eventStatus
     * the event status
     * @param opStatus
     * the op status
     * @return true, if successful
     * @throws Exception
     * the exception
     */
    public boolean AuthenticateWAudit(ObKeyValMap retainerInfo,
        ObUserCreds creds, ObAuthUser authUser, ValNameList authentInfo,
        ObKeyValMap authActions, ObAAAEvent event, ObWebResrcOp webResrcOp,
        ObKeyValMap additionalInfo, ObAAAStatus eventStatus,
        ObAAAStatus opStatus) throws Exception {

        final String methodName = "AuthenticateWAudit";
        NAPLogger.logEntry(CLASS_NAME, methodName);

        // Authentication with an audit event: credentials, user, event, resource and status are
        // serialized into the request; user, authentication info, actions and status are refreshed
        // from the reply.
        ObMessage msg = new ObMessage((short) ObMsgOpCodes.kAuthenticateWAudit);

        // retainerInfo is sent as-is and, unlike in isResourceProtected, is not refreshed from the
        // reply.
        msg.SetValAlias("ri", retainerInfo);

        ObKeyValMap credsMap = new ObKeyValMap();
        ObKeyValMap authUserMap = new ObKeyValMap();
        ObKeyValMap eventMap = new ObKeyValMap();
        ObKeyValMap resrcOpMap = new ObKeyValMap();
        ObKeyValMap opStatusMap = new ObKeyValMap();

        // Each input is serialized into its own map before being attached, so later changes to the
        // objects do not affect the message.
        creds.Append2KeyValMap(credsMap);
        event.Append2KeyValMap(eventMap);
        webResrcOp.Append2KeyValMap(resrcOpMap);

        msg.SetValAlias("uc", credsMap);
        authUser.Append2KeyValMap(authUserMap);
        msg.SetValAlias("au", authUserMap);
        msg.SetValAlias("aa", eventMap);
        msg.SetValAlias("ro", resrcOpMap);
        // authentInfo travels as its string form and is rebuilt from the reply's "an" string with
        // FromString.
        msg.SetValAlias("an", authentInfo.toString());

        opStatus.Append2KeyValMap(opStatusMap);
        msg.SetValAlias("st", opStatusMap);
        msg.SetValAlias("ai", additionalInfo);

        ObMessage pReply = sendMessage(msg);

        // SetInstance replaces the user's state with the reply's "au" map rather than merging it.
        authUser.SetInstance(new ObKeyValMap(pReply.GetVal("au")));

        authentInfo.FromString(pReply.GetVal("an"));
        // Actions from the reply's "pa" entry replace the caller's authActions values.
        authActions.SetVals(pReply.GetVal("pa"));
        opStatus.SetVals(new ObKeyValMap(pReply.GetVal("st")));

        NAPLogger.logExit(CLASS_NAME, methodName);

        // Nonzero "rt" means authenticated; missing "rt" reads as false.
        return (pReply.GetIntVal("rt", 0) != 0);

    }

    /**
     * Authenticate with out session creation.
     * 
     * @param retainerInfo
     * the retainer info
     * @param creds
     * the creds
     * @param authUser
     * the auth user
     * @param authentInfo
     * the authent info
     * @param authActions
     * the auth actions
     * @param webResrcOp
     * the web resrc op
     * @param additionalInfo
     * the additional info
     * @param opStatus
     * the op status
     * @return true, if successful
     * @throws Exception
     * the exception
     */
    public boolean authenticateWithOutSessionCreation(ObKeyValMap retainerInfo,
        ObUserCreds creds, ObAuthUser authUser, ValNameList authentInfo,
        ObKeyValMap authActions, ObWebResrcOp webResrcOp,
        ObKeyValMap additionalInfo, ObAAAStatus opStatus) throws Exception {

        final String methodName = "authenticateWithOutSessionCreation";
        NAPLogger.logEntry(CLASS_NAME, methodName);

        // Same request shape as AuthenticateWAudit but with the session-less opcode and no event
        // argument.
        ObMessage msg = new ObMessage((short) ObMsgOpCodes.kSessionLessAuthn);

        msg.SetValAlias("ri", retainerInfo);

        ObKeyValMap credsMap = new ObKeyValMap();
        ObKeyValMap authUserMap = new ObKeyValMap();
        // Sent under "aa" while still empty, so the server receives an empty event map.
        ObKeyValMap eventMap = new ObKeyValMap();
        ObKeyValMap resrcOpMap = new ObKeyValMap();
        ObKeyValMap opStatusMap = new ObKeyValMap();

        // Only credentials and resource operation are filled; authUser is serialized below and
        // opStatus after it.
        creds.Append2KeyValMap(credsMap);
        webResrcOp.Append2KeyValMap(resrcOpMap);

        msg.SetValAlias("uc", credsMap);
        authUser.Append2KeyValMap(authUserMap);
        msg.SetValAlias("au", authUserMap);
        msg.SetValAlias("aa", eventMap);
        msg.SetValAlias("ro", resrcOpMap);
        msg.SetValAlias("an", authentInfo.toString());

        opStatus.Append2KeyValMap(opStatusMap);
        msg.SetValAlias("st", opStatusMap);
        msg.SetValAlias("ai", additionalInfo);

        ObMessage pReply = sendMessage(msg);

        // The reply's user state replaces the caller's authUser, as in the audited variant.
        authUser.SetInstance(new ObKeyValMap(pReply.GetVal("au")));

        authentInfo.FromString(pReply.GetVal("an"));
        authActions.SetVals(pReply.GetVal("pa"));
        opStatus.SetVals(new ObKeyValMap(pReply.GetVal("st")));

        NAPLogger.logExit(CLASS_NAME, methodName);

        // Nonzero "rt" means authenticated; missing "rt" reads as false.
        return (pReply.GetIntVal("rt", 0) != 0);

    }

    /**
     * Checks if is authorized w refresh and audit.
     * 
     * @param retainerInfo
     * the retainer info
     * @param authUser
     * the auth user
     * @param reqContext
     * the req context
     * @param webResrcOp
     * the web resrc op
     * @param additionalInfo
     * the additional info
     * @param event
     * the event
     * @param actions
     * the actions
     * @param opStatus
     * the op status
     * @return true, if is authorized w refresh and audit
     * @throws Exception
     * the exception
     */
    public boolean IsAuthorizedWRefreshAndAudit(ObKeyValMap retainerInfo,
        ObAuthUser authUser, ObRequestContext reqContext,
        ObWebResrcOp webResrcOp, ObKeyValMap additionalInfo, ObAAAEvent event,
        ObKeyValMap actions, ObAAAStatus opStatus) throws Exception {

        final String methodName = "IsAuthorizedWRefreshAndAudit";
        NAPLogger.logEntry(CLASS_NAME, methodName);

        // Authorization with refresh and audit: user, context, resource, extra info and event go
        // out; user, actions and status come back, plus two retainer values.
        ObMessage msg = new ObMessage((short) ObMsgOpCodes.kIsAuthorizedWRefreshAndAudit);
        msg.SetValAlias("ri", retainerInfo);

        ObKeyValMap authUserMap = new ObKeyValMap();
        ObKeyValMap contextMap = new ObKeyValMap();
        ObKeyValMap resrcOpMap = new ObKeyValMap();
        ObKeyValMap eventMap = new ObKeyValMap();

        authUser.Append2KeyValMap(authUserMap);
        webResrcOp.Append2KeyValMap(resrcOpMap);
        event.Append2KeyValMap(eventMap);

        msg.SetValAlias("au", authUserMap);
        msg.SetValAlias("ro", resrcOpMap);
        // The request context is serialized only here, after the other maps were attached, but
        // order of attachment does not change the message keys.
        reqContext.Append2KeyValMap(contextMap);
        msg.SetValAlias("rc", contextMap);
        msg.SetValAlias("ai", additionalInfo);

        msg.SetValAlias("aa", eventMap);

        ObMessage pReply = sendMessage(msg);

        // The refreshed user replaces the caller's authUser state.
        authUser.SetInstance(new ObKeyValMap(pReply.GetVal("au")));
        actions.SetVals(pReply.GetVal("pa"));
        opStatus.SetVals(new ObKeyValMap(pReply.GetVal("st")));

        // Copies just the "pn" and "cf" values from the reply into retainerInfo, leaving its other
        // entries untouched.
        retainerInfo.SetValAlias("pn", pReply.GetVal("pn"));
        retainerInfo.SetValAlias("cf", pReply.GetVal("cf"));

        NAPLogger.logExit(CLASS_NAME, methodName);

        // Nonzero "rt" means authorized; missing "rt" reads as false.
        return (pReply.GetIntVal("rt", 0) != 0);

    }

    /**
     * Authenticate and authorize.
     * 
     * @param retainerInfo
     * the retainer info
     * @param creds
     * the creds
     * @param authUser
     * the auth user
     * @param authentInfo
     * the authent info
     * @param webResrcOp
     * the web resrc op
     * @param additionalInfo
     * the additional info
     * @param authnActions
     * the authn actions
     * @param authzActions
     * the authz actions
     * @param authnStatus
     * the authn status
     * @param authzStatus
     * the authz status
     * @return true, if successful
     * @throws Exception
     * the exception
     */
    public boolean authenticateAndAuthorize(ObKeyValMap retainerInfo,
        ObUserCreds creds, ObAuthUser authUser, ValNameList authentInfo,
        ObWebResrcOp webResrcOp, ObKeyValMap additionalInfo,
        ObKeyValMap authnActions, ObKeyValMap authzActions,
        ObAAAStatus authnStatus, ObAAAStatus authzStatus) throws Exception {

        final String methodName = "authenticateAndAuthorize";
        NAPLogger.logEntry(CLASS_NAME, methodName);

        // Combines both checks in one round trip; the reply carries separate actions and statuses
        // for authentication and authorization.
        ObMessage msg = new ObMessage((short) ObMsgOpCodes.kAuthenticateAndAuthorize);
        msg.SetValAlias("ri", retainerInfo);

        ObKeyValMap credsMap = new ObKeyValMap();
        ObKeyValMap authUserMap = new ObKeyValMap();
        ObKeyValMap resrcOpMap = new ObKeyValMap();

        creds.Append2KeyValMap(credsMap);
        webResrcOp.Append2KeyValMap(resrcOpMap);

        msg.SetValAlias("uc", credsMap);
        authUser.Append2KeyValMap(authUserMap);
        msg.SetValAlias("au", authUserMap);
        msg.SetValAlias("ro", resrcOpMap);

        // authentInfo travels as a string and is rebuilt from the reply's "an" entry.
        msg.SetValAlias("an", authentInfo.toString());
        msg.SetValAlias("ai", additionalInfo);

        ObMessage pReply = sendMessage(msg);

        authUser.SetInstance(new ObKeyValMap(pReply.GetVal("au")));
        authentInfo.FromString(pReply.GetVal("an"));
        // Reply key "aa" fills the authentication actions and "az" the authorization actions.
        authnActions.SetVals(pReply.GetVal("aa"));
        authzActions.SetVals(pReply.GetVal("az"));
        // "sn" and "sz" hold the authentication and authorization statuses respectively.
        authnStatus.SetVals(new ObKeyValMap(pReply
            .GetVal("sn")));
        authzStatus.SetVals(new ObKeyValMap(pReply
            .GetVal("sz")));

        NAPLogger.logExit(CLASS_NAME, methodName);

        // Nonzero "rt" is reported as success; missing "rt" reads as false.
        return (pReply.GetIntVal("rt", 0) != 0);

    }

    /**
     * Gets the session info.
     * 
     * @param sessionToken
     * the session token
     * @param compID
     * the comp id
     * @param sessionInfo
     * the session info
     * @param opStatus
     * the op status
     * @param newSessionToken
     * the new session token
     * @return true, if successful
     * @throws Exception
     * the exception
     */
    public boolean getSessionInfo(String sessionToken, String compID,
        ObKeyValMap sessionInfo, ObAAAStatus opStatus,
        StringBuilder newSessionToken) throws Exception {

        final String methodName = "getSessionInfo";
        NAPLogger.logEntry(CLASS_NAME, methodName);

        // Only versions up to 3 may use this overload; e.g. version 4 throws NAPException before
        // any message is built, while version 3 proceeds.
        if (m_napVersion.getVersion() > 3) {
            // From NAP version 4 on the authn token variant is used.
            throw new NAPException("This version of " + methodName
                + "(String, String, ObKeyValMap, ObAAAStatus, StringBuilder) "
                + "is not permitted in NAP " + m_napVersion.toString());
        }

        boolean retVal = Boolean.FALSE;
        String temp = null;

        ObMessage reply = null;
        // The old-style request sends the session token under "at" and the component id under
        // "cm".
        ObMessage msg = new ObMessage((short) ObMsgOpCodes.kGetSessionInfo);
        msg.SetValAlias("at", sessionToken);
        msg.SetValAlias("cm", compID);

        reply = sendMessage(msg);

        // Nonzero "rt" becomes true; missing "rt" reads as false.
        retVal = (reply.GetIntVal("rt", 0) == 0) ? Boolean.FALSE
            : Boolean.TRUE;
        opStatus.SetVals(new ObKeyValMap(reply.GetVal("st")));

        // Session details arrive under "at" and replace the caller's sessionInfo values.
        sessionInfo.SetVals(reply.GetVal("at"));
        temp = reply.GetVal("au");
        // The new token is appended, not assigned, so a builder already holding "x" and a reply
        // token "T" ends as "xT"; callers should pass an empty builder.
        if (newSessionToken != null) {
            newSessionToken.append(temp);
        } else {
            logger.info("Null value received for new session token");
        }

        // Logs only whether a builder was supplied, never the token itself.
        logger.finer("newSessionToken received: " + (newSessionToken != null));

        NAPLogger.logExit(CLASS_NAME, methodName);

        return retVal;

    }

    /**
     * Gets the session info.
     * 
     * @param authnToken
     * the authn token
     * @param compID
     * the comp id
     * @param sessionInfo
     * the session info
     * @param opStatus
     * the op status
     * @return true, if successful
     * @throws Exception
     * the exception
     */
    public boolean getSessionInfo(String authnToken, String compID,
        ObKeyValMap sessionInfo, ObAAAStatus opStatus) throws Exception {

        final String methodName = "getSessionInfo";
        NAPLogger.logEntry(CLASS_NAME, methodName);

        // Only versions 4 and above may use this overload; e.g. version 3 throws NAPException and
        // must use the five-argument form instead.
        if (m_napVersion.getVersion() < 4) {
            // Only permitted from NAP version 4 on.
            throw new NAPException("This version of " + methodName
                + "(String, String, ObKeyValMap, ObAAAStatus) "
                + "is not permitted in NAP " + m_napVersion.toString());
        }

        ObMessage msg = new ObMessage((short) ObMsgOpCodes.kGetSessionInfo);
        // The newer request carries the token under "nt" and the reply's "nt" entry carries the
        // session details.
        msg.SetValAlias("nt", authnToken);
        msg.SetValAlias("cm", compID);

        ObMessage reply = sendMessage(msg);

        // Nonzero "rt" becomes true; missing "rt" reads as false.
        boolean retVal =
            (reply.GetIntVal("rt", 0) == 0) ? Boolean.FALSE
                : Boolean.TRUE;
        opStatus.SetVals(new ObKeyValMap(reply.GetVal("st")));

        sessionInfo.SetVals(reply.GetVal("nt"));

        NAPLogger.logExit(CLASS_NAME, methodName);

        return retVal;
    }

    /**
     * This method shutdowns the poolmanager and closes all the poolable objects
     */
    public void close() throws Exception {
        // poolManager is null for the no-argument constructor, so the guard lets close run safely
        // on such an instance; shutdown is delegated to the pool manager.
        if (poolManager != null) {
            poolManager.shutdown();
        }
    }

    /**
     * Gets the new session token.
     * 
     * @param sessionToken
     * the session token
     * @param compID
     * the comp id
     * @param sessionInfo
     * the session info
     * @param opStatus
     * the op status
     * @param newSessionToken
     * the new session token
     * @return true, if successful
     * @throws Exception
     * the exception
     */
    public boolean getNewSessionToken(String sessionToken, String compID,
        ObKeyValMap sessionInfo, ObAAAStatus opStatus,
        StringBuilder newSessionToken) throws Exception {

        final String methodName = "getNewSessionToken";
        NAPLogger.logEntry(CLASS_NAME, methodName);

        // Like the five-argument getSessionInfo, only versions up to 3 are accepted; version 4 or
        // above throws NAPException.
        if (m_napVersion.getVersion() > 3) {
            // Not permitted from NAP version 4 on.
            throw new NAPException("This version of " + methodName
                + "(String, String, ObKeyValMap, ObAAAStatus, StringBuilder) "
                + "is not permitted in NAP " + m_napVersion.toString());
        }

        ObMessage msg =
            new ObMessage((short) ObMsgOpCodes.kGetNewSessionToken);
        ObKeyValMap authUserMap = new ObKeyValMap();

        msg.SetValAlias("at", sessionToken);

        msg.SetValAlias("cm", compID);

        // An empty user map is sent under "au"; the reply reuses "au" for the new token string.
        msg.SetValAlias("au", authUserMap);

        ObMessage reply = sendMessage(msg);
        // Nonzero "rt" becomes true; missing "rt" reads as false.
        boolean rtval =
            (reply.GetIntVal("rt", 0) == 0) ? Boolean.FALSE
                : Boolean.TRUE;
        opStatus.SetVals(new ObKeyValMap(reply.GetVal("st")));
        sessionInfo.SetVals(reply.GetVal("at"));
        String info = reply.GetVal("au");
        // The new token is appended only when a builder is given; a null builder silently discards
        // it.
        if (newSessionToken != null)
            newSessionToken.append(info);

        NAPLogger.logExit(CLASS_NAME, methodName);

        return rtval;
    }

    /**
     * Generate session token.
     * 
     * @param authUser
     * the auth user
     * @param compID
     * the comp id
     * @param opStatus
     * the op status
     * @return true, if successful
     * @throws Exception
     * the exception
     */
    public boolean generateSessionToken(ObAuthUser authUser, String compID,
        ObAAAStatus opStatus) throws Exception {

        final String methodName = "generateSessionToken";
        NAPLogger.logEntry(CLASS_NAME, methodName);

        // Asks the server to generate a token for authUser; the reply's user state, token
        // included, replaces authUser in place.
        ObMessage msg =
            new ObMessage((short) ObMsgOpCodes.kGenerateSessionToken);
        ObKeyValMap authUserMap = new ObKeyValMap();
        authUser.Append2KeyValMap(authUserMap);

        msg.SetValAlias("au", authUserMap);

        msg.SetValAlias("cm", compID);

        ObMessage reply = sendMessage(msg);

        authUser.SetInstance(new ObKeyValMap(reply.GetVal("au")));
        opStatus.SetVals(new ObKeyValMap(reply.GetVal("st")));

        // Nonzero "rt" becomes true; missing "rt" reads as false.
        boolean retVal =
            (reply.GetIntVal("rt", 0) == 0) ? Boolean.FALSE
                : Boolean.TRUE;

        NAPLogger.logExit(CLASS_NAME, methodName);

        return retVal;
    }

    /**
     * Gets the client config info.
     * 
     * @param clientId
     * the client id
     * @param lastConfigTime
     * the last config time
     * @param config
     * the config
     * @param opStatus
     * the op status
     * @return true, if successful
     * @throws Exception
     * the exception
     */
    public boolean getClientConfigInfo(String clientId, long lastConfigTime,
        ObKeyValMap config, ObAAAStatus opStatus, int napVersion)
        throws Exception {

        final String methodName = "getClientConfigInfo";
        NAPLogger.logEntry(CLASS_NAME, methodName);

        boolean retVal = false;

        // Requests configuration for clientId changed since lastConfigTime; the reply's "ci"
        // values replace config and "st" fills opStatus.
        ObMessage msg = new ObMessage((short) ObMsgOpCodes.kGetConfigInfo);
        msg.SetValAlias("cm", clientId);
        // The long is narrowed to int, keeping only the low 32 bits: 5000000000 becomes 705032704
        // and 3000000000 becomes -1294967296.
        msg.SetVal("ct", (int)lastConfigTime);

        ObMessage reply = sendMessage(msg);

        config.SetVals(reply.GetVal("ci"));

        opStatus.SetVals(new ObKeyValMap(reply.GetVal("st")));

        // Nonzero "rt" becomes true; missing "rt" reads as false.
        retVal =
            (reply.GetIntVal("rt", 0) == 0) ? Boolean.FALSE
                : Boolean.TRUE;

        NAPLogger.logExit(CLASS_NAME, methodName);

        return retVal;

    }

    /**
     * Gets the client config info.
     * 
     * @param clientId
     * the client id
     * @param lastConfigTime
     * the last config time
     * @param config
     * the config
     * @param opStatus
     * the op status
     * @return true, if successful
     * @throws Exception
     * the exception
     */
    public boolean getClientConfigInfo(String clientId, long lastConfigTime,
        ObKeyValMap config, ObAAAStatus opStatus) throws Exception {

        final String methodName = "getClientConfigInfo";
        NAPLogger.logEntry(CLASS_NAME, methodName);

        boolean retVal = false;

        // Same request as the overload above with the version argument; lastConfigTime is narrowed
        // to int in the same way.
        ObMessage msg = new ObMessage((short) ObMsgOpCodes.kGetConfigInfo);
        msg.SetValAlias("cm", clientId);
        // Values above Integer.MAX_VALUE wrap, e.g. 5000000000 is sent as 705032704.
        msg.SetVal("ct", (int)lastConfigTime);

        ObMessage reply = sendMessage(msg);

        config.SetVals(reply.GetVal("ci"));

        opStatus.SetVals(new ObKeyValMap(reply.GetVal("st")));

        // Nonzero "rt" becomes true; missing "rt" reads as false.
        retVal =
            (reply.GetIntVal("rt", 0) == 0) ? Boolean.FALSE
                : Boolean.TRUE;

        NAPLogger.logExit(CLASS_NAME, methodName);

        return retVal;

    }

    /**
     * Sends the session id and the details map to be stored; only the status and "rt" come back.
     */
    public boolean updateSession(String sessionId, ObKeyValMap sessionDetails,
        ObAAAStatus status) throws Exception {
        final String methodName = "updateSession";
        NAPLogger.logEntry(CLASS_NAME, methodName);

        boolean retVal = false;

        ObMessage msg = new ObMessage((short) ObMsgOpCodes.kUpdateSession);
        msg.SetValAlias("si", sessionId);
        msg.SetValAlias("sd", sessionDetails);

        ObMessage reply = sendMessage(msg);

        status.SetVals(new ObKeyValMap(reply.GetVal("st")));

        // Nonzero "rt" becomes true; missing "rt" reads as false.
        retVal =
            (reply.GetIntVal("rt", 0) == 0) ? Boolean.FALSE
                : Boolean.TRUE;

        NAPLogger.logExit(CLASS_NAME, methodName);

        return retVal;
    }

    /**
     * Reads one session's details; metrics receives timing entries from sendMessage so callers can
     * see how long the read took.
     */
    public boolean readSession(String sessionId, ObKeyValMap sessionDetails,
        ObAAAStatus status, Map<String, String> metrics) throws Exception {
        final String methodName = "readSession";
        NAPLogger.logEntry(CLASS_NAME, methodName);

        boolean retVal = false;

        ObMessage msg = new ObMessage((short) ObMsgOpCodes.kReadSession);
        msg.SetValAlias("si", sessionId);

        // Fills metrics with "ReadMessageTime", "ReadMessageAquireObjectTime" and
        // "ReadMessageTotal"; if the secondary pool is tried too, its values overwrite the primary
        // attempt's.
        ObMessage reply = sendMessage(msg, metrics);

        status.SetVals(new ObKeyValMap(reply.GetVal("st")));

        retVal =
            (reply.GetIntVal("rt", 0) == 0) ? Boolean.FALSE
                : Boolean.TRUE;

        // Details are copied only on success, so a failed read leaves the caller's map as it was.
        if (retVal) {
            sessionDetails.SetVals(reply.GetVal("sd"));
        }

        NAPLogger.logExit(CLASS_NAME, methodName);

        return retVal;
    }

    public boolean readSession(String sessionId, ObKeyValMap sessionDetails,
        ObAAAStatus status) throws Exception {

        // A throwaway map is supplied because the worker writes to metrics unconditionally and
        // must not receive null.
        Map<String, String> metrics = new HashMap<String, String>();
        return readSession(sessionId, sessionDetails, status, metrics);

    }

    /**
     * Ends the session with the given id; metrics receives the same timing entries as readSession.
     */
    public boolean terminateSession(String sessionId, ObAAAStatus status,
        Map<String, String> metrics) throws Exception {
        final String methodName = "terminateSession";
        NAPLogger.logEntry(CLASS_NAME, methodName);
        boolean retVal = false;

        ObMessage msg =
            new ObMessage((short) ObMsgOpCodes.kTerminateSession);
        msg.SetValAlias("si", sessionId);

        ObMessage reply = sendMessage(msg, metrics);

        status.SetVals(new ObKeyValMap(reply.GetVal("st")));

        // Nonzero "rt" becomes true; missing "rt" reads as false.
        retVal =
            (reply.GetIntVal("rt", 0) == 0) ? Boolean.FALSE
                : Boolean.TRUE;

        NAPLogger.logExit(CLASS_NAME, methodName);

        return retVal;
    }

    public boolean terminateSession(String sessionId, ObAAAStatus status)
        throws Exception {

        // A throwaway map keeps the worker's unconditional metric writes away from null.
        Map<String, String> metrics = new HashMap<String, String>();
        return terminateSession(sessionId, status, metrics);

    }


    /**
     * Ends a session and asks the server to check endUrl; callback URLs and the validity flag are
     * returned through the caller's list and builder.
     */
    public boolean terminateSession(String sessionId, List<String> logoutCallbackUrls,
        String endUrl, boolean validateUrl, StringBuilder isEndUrlValid, ObAAAStatus status)
        throws Exception {
        final String methodName = "terminateSession";
        NAPLogger.logEntry(CLASS_NAME, methodName);
        boolean retVal = false;
        ObMessage msg =
                new ObMessage((short) ObMsgOpCodes.kTerminateSession);
        msg.SetValAlias("si", sessionId);
        msg.SetValAlias("eu", endUrl);
        // validateUrl is sent as a boolean value under "vu", and the reply reuses "vu" for the
        // verdict.
        msg.SetVal("vu", validateUrl);

        ObMessage reply = sendMessage(msg);

        String callBackUrlsStr = reply.GetVal("cb");
        // URLs are appended to the caller's list rather than replacing it; when "cb" is present
        // the list must be non-null.
        if(callBackUrlsStr != null) {
            ValList valList = new ValList(callBackUrlsStr);
            logoutCallbackUrls.addAll(valList.getList());
        }
        // A missing "vu" in the reply reads as false, so isEndUrlValid receives "false" rather
        // than staying empty.
        boolean isValid = reply.GetBooleanVal("vu", false);
        // Appends the text "true" or "false"; the builder must be non-null and should start empty.
        isEndUrlValid.append(Boolean.toString(isValid));
        status.SetVals(new ObKeyValMap(reply.GetVal("st")));
        // Nonzero "rt" becomes true; missing "rt" reads as false.
        retVal =
            (reply.GetIntVal("rt", 0) == 0) ? Boolean.FALSE
                : Boolean.TRUE;
        NAPLogger.logExit(CLASS_NAME, methodName);
        return retVal;
    }

    public boolean enumerateSessions(String userId, ObKeyValMap sessionDetails,
        ObAAAStatus status) throws Exception {
        final String methodName = "enumerateSessions";
        NAPLogger.logEntry(CLASS_NAME, methodName);

        boolean retVal = false;

        // Lists the sessions of one user; the reply's "si" entry fills sessionDetails only on
        // success.
        ObMessage msg = new ObMessage((short) ObMsgOpCodes.kEnumerateSessions);
        msg.SetValAlias("ui", userId);

        ObMessage reply = sendMessage(msg);

        status.SetVals(new ObKeyValMap(reply.GetVal("st")));

        // Nonzero "rt" becomes true; missing "rt" reads as false.
        retVal =
            (reply.GetIntVal("rt", 0) == 0) ? Boolean.FALSE
                : Boolean.TRUE;

        // A failed request leaves sessionDetails untouched.
        if (retVal) {
            sessionDetails.SetVals(reply.GetVal("si"));
        }

        NAPLogger.logExit(CLASS_NAME, methodName);

        return retVal;
    }

    public boolean logOut(String sessionToken, ObAAAStatus status)
        throws Exception {
        final String methodName = "logOut";
        NAPLogger.logEntry(CLASS_NAME, methodName);

        boolean retVal = false;

        // Logs out the session identified by the token sent under "at"; only status and "rt" come
        // back.
        ObMessage msg = new ObMessage((short) ObMsgOpCodes.kLogOut);
        msg.SetValAlias("at", sessionToken);

        ObMessage reply = sendMessage(msg);

        status.SetVals(new ObKeyValMap(reply.GetVal("st")));

        // Nonzero "rt" becomes true; missing "rt" reads as false.
        retVal =
            (reply.GetIntVal("rt", 0) == 0) ? Boolean.FALSE
                : Boolean.TRUE;

        NAPLogger.logExit(CLASS_NAME, methodName);

        return retVal;

    }

    /**
     * Send diagnostic message.
     * 
     * @param diagInfo
     * the diag info
     * @param msg
     * the msg
     * @param opStatus
     * the op status
     * @throws Exception
     * the exception
     */
    private void sendDiagnosticMessage(Hashtable diagInfo, ObMessage msg,
        ObAAAStatus opStatus, String host, int port, String poolId)
        throws Exception {
        final String METHOD_NAME = "sendDiagnosticMessage";
        logger.entering(CLASS_NAME, "sendDiagnosticMessage");

        // Sends one diagnostic message on a channel taken straight from the pool, bypassing
        // sendMessage's failover and retry, and files the parsed "ri" map under host plus port.
        ObMessageChannelWrapper obchannel = null;
        ObMessage reply = null;

        PoolableObject pooledObject = null;
        try {
            logger.log(Level.FINER, "Getting object using poolid " + poolId);
            // Exceptions from acquisition propagate to the caller after the finally block has
            // invalidated the pool.
            pooledObject = poolManager.acquireObject(poolId);
            if (pooledObject != null) {
                obchannel = (ObMessageChannelWrapper)pooledObject;
                ObKeyValMap tempKeyValMap = new ObKeyValMap();
                if (logger.isLoggable(Level.FINER)) {
                    logger.finer("Acquired object " + pooledObject
                        + " from pool " + poolId + " ServerIP:"
                        + obchannel.getServerIP() + " ServerPort:"
                        + obchannel.getServerPort());
                }

                // Reading happens only after a successful send; a failed send leaves reply null.
                if ((obchannel != null) && obchannel.sendMessage(msg)) {
                    reply = obchannel.readMessage();
                    if (reply != null) {
                        tempKeyValMap
                            .SetVals(reply.GetVal("ri"));
                        // Parsed before storage so the table holds a ready map, not raw text.
                        tempKeyValMap.Parse();
                        // The key is host and port concatenated, e.g. "hostA" and 80 give
                        // "hostA80"; a later entry with the same key replaces an earlier one.
                        diagInfo.put(new String(host + port), tempKeyValMap);
                        opStatus.SetVals(new ObKeyValMap(reply
                            .GetVal("st")));
                    }
                } else {
                    if (logger.isLoggable(Level.FINER)) {
                        logger.finer("Error while receiving Diagnostic response from OAM Access Server"
                            + host + ":" + port);
                    }
                }
            } else {
                if (logger.isLoggable(Level.FINER)) {
                    logger.finer("Acquired NULL object from pool");
                }
            }

        } finally {
            // A reply proves the channel healthy, so it goes back to the pool; any other outcome,
            // including a null acquisition or a thrown exception, invalidates the whole pool
            // rather than just this channel.
            if (reply != null) {
                poolManager.releaseObject(pooledObject, poolId);
                logger.log(Level.FINER, "Released object into pool with id = "
                    + poolId);
            } else {
                logger.log(Level.FINER, "invalidating pool with id = " + poolId);
                poolManager.invalidatePool(poolId);
                logger.log(Level.FINER, "invalidated pool with id = " + poolId);

            }
        }
        logger.exiting(CLASS_NAME, "sendDiagnosticMessage");
    }

    // This method tries to communicate with primary pool and then with secondary pool , throws
    // exception if unsuccessful.
    protected ObMessage sendMessage(ObMessage msg, Map<String, String> metrics)
        throws Exception {

        // Tries the primary pool, then the secondary pool, and throws if neither produced a reply;
        // a returned message is therefore never null.
        ObMessage reply = null;
        PoolStatus poolStatus = ObNapConstants.PoolStatus.UNAVAILABLE;
        // Send request to PrimaryPool
        poolStatus = poolManager.getPoolStatus("primary_object_pool_factory");
        // NOTEXIST is attempted as well as AVAILABLE; any other status skips the primary pool
        // without sending.
        if ((poolStatus == ObNapConstants.PoolStatus.NOTEXIST)
            || (poolStatus == ObNapConstants.PoolStatus.AVAILABLE)) {
            reply = sendMessage(msg, "primary_object_pool_factory", metrics);
        }

        // The secondary pool is consulted only when the primary attempt gave no reply, whether it
        // was skipped or failed.
        if (reply == null) {
            // Send request to SecondaryPool , if exists
            poolStatus = poolManager.getPoolStatus("secondary_object_pool_factory");
            if ((poolStatus == ObNapConstants.PoolStatus.NOTEXIST)
                || (poolStatus == ObNapConstants.PoolStatus.AVAILABLE)) {
                reply = sendMessage(msg, "secondary_object_pool_factory", metrics);
            }
        }

        // Both pools gave nothing, so the failure is logged at SEVERE and raised; callers never
        // receive a null reply from this method.
        if (reply == null) {
            logger
                .log(
                    Level.SEVERE,
                    "Failed to communicate with any of configured Access Server, ensure that it is up and running.");
            throw new Exception(
                "Failed to communicate with any of configured Access Server, ensure that it is up and running.");
        }
        return reply;
    }

    /**
     * Supplies a throwaway metrics map so the worker's unconditional metric writes never see null.
     */
    protected ObMessage sendMessage(ObMessage msg) throws Exception {
        Map<String, String> metrics = new HashMap<String, String>();
        return sendMessage(msg, metrics);
    }

    /**
     * One pool's attempt with a single retry: a failed first try drops its channel and, if the
     * pool still reports AVAILABLE, tries once more. The result may be null, which the two-pool
     * caller uses to fall through to the next pool.
     */
    protected ObMessage sendMessage(ObMessage msg, String poolId,
        Map<String, String> metrics) throws Exception {

        final String methodName = "sendMessage";
        long totalTime = 0;
        // Start of the total timing, which covers acquisition, send, read and any retry.
        long startTime = System.currentTimeMillis();
        NAPLogger.logEntry(CLASS_NAME, methodName);
        ObMessageChannelWrapper obchannel = null;
        PoolStatus poolStatus = ObNapConstants.PoolStatus.UNAVAILABLE;
        ObMessage reply = null;

        try {
            Object[] replyObj = sendMessageOnce(msg, poolId, metrics);
            reply = (ObMessage)replyObj[0];
            obchannel = (ObMessageChannelWrapper)replyObj[1];
        }
        catch (Exception ie) {
            NAPLogger.log(Level.FINER, CLASS_NAME, methodName,
                "Failed to get object using poolid " + poolId, ie);
        }
        finally {
            // Release a good connection; otherwise drop the bad one and retry
            // once while the pool is still available.
            if (reply != null) {
                NAPLogger.log(Level.FINER,
                    "Releasing object into pool with id = " + poolId);
                // A reply marks the channel as good, so it returns to the pool for reuse.
                poolManager.releaseObject(obchannel, poolId);
                NAPLogger.log(Level.FINER,
                    "Released object into pool with id = " + poolId);
            } else if (obchannel != null) {
                NAPLogger.log(Level.FINE,
                    "Removing the only bad connection from pool with id "
                        + poolId);
                poolManager.removeObject(obchannel, poolId);

                // Retry only while the pool reports AVAILABLE; after removal the pool may have no
                // channel left and report otherwise.
                poolStatus = poolManager.getPoolStatus(poolId);
                if (poolStatus == ObNapConstants.PoolStatus.AVAILABLE)
                {
                    try {
                        NAPLogger.log(Level.FINER, "Retrying to pool with id "
                            + poolId);
                        Object[] replyObj = sendMessageOnce(msg, poolId, metrics);
                        reply = (ObMessage)replyObj[0];
                        obchannel = (ObMessageChannelWrapper)replyObj[1];

                        // The retry follows the same rule: release on a reply, remove the channel
                        // otherwise.
                        if (reply != null) {
                            poolManager.releaseObject(obchannel, poolId);
                            NAPLogger.log(Level.FINER,
                                "Released object into pool with id = " + poolId);
                        } else {
                            NAPLogger
                                .log(Level.FINE,
                                    "Removing the bad connection from pool with id = "
                                        + poolId);
                            poolManager.removeObject(obchannel, poolId);
                            NAPLogger
                                .log(Level.FINE,
                                    "Bad connection removed from pool with id = "
                                        + poolId);
                        }
                    } catch (Exception e) {
                        // Retry failures are logged and swallowed, so the method returns null and
                        // the caller moves on to the next pool.
                        NAPLogger.log(Level.FINE, e.getMessage());
                    }
                }
            }
        }

        // Written after the finally block, so "ReadMessageTotal" includes the retry when one was
        // made.
        totalTime = System.currentTimeMillis() - startTime;
        metrics.put("ReadMessageTotal", "" + totalTime);
        NAPLogger.logExit(CLASS_NAME, methodName);
        return reply;
    }

    /**
     * Performs one acquire, send and read, returning the reply (or null) and the channel in a
     * two-slot array so the caller can release or remove the channel.
     */
    private Object[] sendMessageOnce(ObMessage msg, String poolId,
        Map<String, String> metrics) throws Exception {
        NAPLogger.log(Level.FINER, "Getting object using poolid " + poolId);
        long startTimeAquireObject = System.currentTimeMillis();
        // Acquisition sits outside the try, so its exceptions propagate to the three-argument
        // sendMessage.
        ObMessageChannelWrapper obchannel =
            (ObMessageChannelWrapper)poolManager.acquireObject(poolId);
        long aquireObjectTime =
            System.currentTimeMillis() - startTimeAquireObject;
        NAPLogger.log(Level.FINER, "got object " + obchannel
            + " from pool with id = " + poolId);
        ObMessage reply = null;
        Object replyObj[] = new Object[2];
        long readMessageTime = 0;
        try {
            // A null channel or a failed send skips the read, leaving reply null and the read time
            // at 0.
            if ((obchannel != null) && obchannel.sendMessage(msg)) {
                long startTimeReadMessage = System.currentTimeMillis();
                reply = obchannel.readMessage();
                readMessageTime =
                    System.currentTimeMillis() - startTimeReadMessage;
            }
            // Written only when send and read do not throw; an exception skips both metric
            // entries.
            metrics.put("ReadMessageTime", "" + readMessageTime);
            metrics.put("ReadMessageAquireObjectTime", ""
                + aquireObjectTime);
        } catch (Exception e1) {
            NAPLogger.log(Level.FINE, e1.getMessage());
        }

        finally {
            // The array is filled in finally so both slots are set even after a swallowed
            // exception.
            replyObj[0] = reply;
            replyObj[1] = obchannel;
        }
        return replyObj;
    }

    /**
     * Convenience form that discards the timing metrics.
     */
    private ObMessage sendMessage(ObMessage msg, String poolId)
        throws Exception {
        Map<String, String> metrics = new HashMap<String, String>();
        return sendMessage(msg, poolId, metrics);
    }

    /**
     * Copies host, port and numOfConnections from the first list entry into the caller's builders.
     * Returns false for a null or empty list, throws InvalidParameterException when host or port
     * is missing, and true otherwise; the builders are appended to, so callers must clear them
     * between uses.
     */
    private boolean setHostPort(List<Map<String, String>> list,
        StringBuilder host, StringBuilder port, StringBuilder maxConnections) {

        final String methodName = "setHostPort";
        NAPLogger.logEntry(CLASS_NAME, methodName);
        if ((list == null) || list.isEmpty()) // nothing to do
        {
            NAPLogger.log(Level.FINE, "There are no entries in given access server list.");
            return false;
        }
        ListIterator<Map<String, String>> listIter = list.listIterator();
        // Only the first entry is read; further entries are ignored for pool setup but still used
        // by diagnostics.
        if (listIter.hasNext()) // only the first entry is used
        {
            Map<String, String> server = listIter.next();
            String serverHost = server.get("host");
            String serverPort = server.get("port");
            String numOfCon = server.get("numOfConnections");

            if ((serverHost == null) || (serverPort == null)) {
                final String msg = "No entry found for access server";
                NAPLogger.log(Level.FINE, msg);
                throw new InvalidParameterException(msg);
            }

            host.append(serverHost);
            port.append(serverPort);
            // numOfConnections may be absent; StringBuilder then receives the text "null".
            maxConnections.append(numOfCon);
        }
        NAPLogger.logExit(CLASS_NAME, methodName);
        return true;
    }

    /**
     * Sends a sync record to one server in OPEN mode, authenticating with the Base64 form of a
     * shared secret as the password and an empty id.
     */
    public static boolean SyncInfo(int serverPort, String serverHost,
        ObSyncInfo syncRecord, byte[] bSharedSecret) throws NAPException {
        final String METHOD_NAME = "SyncInfo";
        NAPLogger.logEntry(CLASS_NAME, METHOD_NAME);
        // The empty id is passed as the client identifier, so the server sees only the encoded
        // secret.
        String id = "";
        byte[] tempArray = Base64.encodeBase64(bSharedSecret);
        logger.finest("tempArray length " + tempArray.length);
        StringBuffer strbuf = new StringBuffer();
        // The encoded secret is preceded by a newline, which is part of the password sent.
        strbuf.append('\n');

        strbuf.append(new String(tempArray));
        // Only a 64-byte secret qualifies; the newline goes in at index 73, i.e. after the leading
        // newline and the first 72 encoded characters. A 32-byte secret gets no inserted newline.
        if (((bSharedSecret.length == 64) && (strbuf.length() >= 73))) {
            strbuf.insert(73, '\n');
        }

        // getObMode(1) is OPEN, so no stores or passphrases are given.
        return sendCacheFlushRequest(serverPort, serverHost, syncRecord,
            getObMode(1), null, null, null, null, id, strbuf.toString());
    }

    /**
     * Same as the overload above, passing options on to the channel.
     */
    public static boolean SyncInfo(int serverPort, String serverHost,
        ObSyncInfo syncRecord, byte[] bSharedSecret, HashMap<String, String> options)
        throws NAPException {
        final String METHOD_NAME = "SyncInfo";
        NAPLogger.logEntry(CLASS_NAME, METHOD_NAME);
        String id = "";
        byte[] tempArray = Base64.encodeBase64(bSharedSecret);
        logger.finest("tempArray length " + tempArray.length);
        StringBuffer strbuf = new StringBuffer();
        strbuf.append('\n');

        strbuf.append(new String(tempArray));
        if (((bSharedSecret.length == 64) && (strbuf.length() >= 73))) {
            strbuf.insert(73, '\n');
        }

        return sendCacheFlushRequest(serverPort, serverHost, syncRecord,
            getObMode(1), null, null, null, null, id, strbuf.toString(), options);
    }

    /**
     * Shared-secret sync in the given mode with stores loaded from file paths; checked loading
     * errors are wrapped in NAPException.
     */
    public static boolean SyncInfo(int serverPort, String serverHost,
        ObSyncInfo syncRecord, byte[] bSharedSecret, ObMode mode,
        String rootStorePath, String certStorePath, String keystorePassPhrase,
        String globalPassPhrase) throws NAPException {
        try {
            final String METHOD_NAME = "SyncInfo";
            NAPLogger.logEntry(CLASS_NAME, METHOD_NAME);
            String id = "";
            byte[] tempArray = Base64.encodeBase64(bSharedSecret);
            StringBuffer strbuf = new StringBuffer();
            strbuf.append('\n');

            strbuf.append(new String(tempArray));
            if (((bSharedSecret.length == 64) && (strbuf.length() >= 73))) {
                strbuf.insert(73, '\n');
            }

            KeyStore rootKeyStore = null;
            KeyStore certKeyStore = null;

            // Stores are loaded only when the mode is not OPEN; in OPEN mode both stay null.
            if (mode != ObMode.OPEN) {
                rootKeyStore = java.security.KeyStore.getInstance("JKS");
                // The root store is loaded with a null password, which per KeyStore.load reads it
                // without an integrity check.
                rootKeyStore.load(new FileInputStream(rootStorePath), null);

                certKeyStore = java.security.KeyStore.getInstance("JKS");
                // The certificate store needs keystorePassPhrase; a null passphrase throws
                // NullPointerException here, which is not one of the wrapped exceptions.
                certKeyStore.load(new FileInputStream(certStorePath),
                    keystorePassPhrase.toCharArray());
            }

            // The encoded secret is the password and the empty string is the id.
            return sendCacheFlushRequest(serverPort, serverHost, syncRecord,
                mode, rootKeyStore, certKeyStore, keystorePassPhrase,
                globalPassPhrase, id, strbuf.toString());
        } catch (KeyStoreException ex) {
            logger.severe("Exception in cache flush request. " + ex.getMessage());
            throw new NAPException("Exception in cache flush request. ", ex);
        } catch (NoSuchAlgorithmException ex) {
            logger.severe("Exception in cache flush request. " + ex.getMessage());
            throw new NAPException("Exception in cache flush request. ", ex);
        } catch (CertificateException ex) {
            logger.severe("Exception in cache flush request. " + ex.getMessage());
            throw new NAPException("Exception in cache flush request. ", ex);
        } catch (FileNotFoundException ex) {
            logger.severe("Exception in cache flush request. " + ex.getMessage());
            throw new NAPException("Exception in cache flush request. ", ex);
        } catch (IOException ex) {
            logger.severe("Exception in cache flush request. " + ex.getMessage());
            throw new NAPException("Exception in cache flush request. ", ex);
        }
    }

    /**
     * Same as the file-path shared-secret overload, passing options on to the channel.
     */
    public static boolean SyncInfo(int serverPort, String serverHost,
        ObSyncInfo syncRecord, byte[] bSharedSecret, ObMode mode,
        String rootStorePath, String certStorePath, String keystorePassPhrase,
        String globalPassPhrase, HashMap<String, String> options)
        throws NAPException {
        try {
            final String METHOD_NAME = "SyncInfo";
            NAPLogger.logEntry(CLASS_NAME, METHOD_NAME);
            String id = "";
            byte[] tempArray = Base64.encodeBase64(bSharedSecret);
            StringBuffer strbuf = new StringBuffer();
            strbuf.append('\n');

            strbuf.append(new String(tempArray));
            if (((bSharedSecret.length == 64) && (strbuf.length() >= 73))) {
                strbuf.insert(73, '\n');
            }

            KeyStore rootKeyStore = null;
            KeyStore certKeyStore = null;

            // In OPEN mode no store is loaded and both stay null.
            if (mode != ObMode.OPEN) {
                rootKeyStore = java.security.KeyStore.getInstance("JKS");
                rootKeyStore.load(new FileInputStream(rootStorePath), null);

                certKeyStore = java.security.KeyStore.getInstance("JKS");
                certKeyStore.load(new FileInputStream(certStorePath),
                    keystorePassPhrase.toCharArray());
            }

            return sendCacheFlushRequest(serverPort, serverHost, syncRecord,
                mode, rootKeyStore, certKeyStore, keystorePassPhrase,
                globalPassPhrase, id, strbuf.toString(), options);
        } catch (KeyStoreException ex) {
            logger.severe("Exception in cache flush request. " + ex.getMessage());
            throw new NAPException("Exception in cache flush request. ", ex);
        } catch (NoSuchAlgorithmException ex) {
            logger.severe("Exception in cache flush request. " + ex.getMessage());
            throw new NAPException("Exception in cache flush request. ", ex);
        } catch (CertificateException ex) {
            logger.severe("Exception in cache flush request. " + ex.getMessage());
            throw new NAPException("Exception in cache flush request. ", ex);
        } catch (FileNotFoundException ex) {
            logger.severe("Exception in cache flush request. " + ex.getMessage());
            throw new NAPException("Exception in cache flush request. ", ex);
        } catch (IOException ex) {
            logger.severe("Exception in cache flush request. " + ex.getMessage());
            throw new NAPException("Exception in cache flush request. ", ex);
        }
    }

    /**
     * Shared-secret sync with already-loaded KeyStore objects, so no file access or
     * checked-exception wrapping is needed.
     */
    public static boolean SyncInfo(int serverPort, String serverHost,
        ObSyncInfo syncRecord, byte[] bSharedSecret, ObMode mode,
        KeyStore rootStore, KeyStore certStore, String keystorePassPhrase,
        String globalPassPhrase) throws NAPException {
        final String METHOD_NAME = "SyncInfo";
        NAPLogger.logEntry(CLASS_NAME, METHOD_NAME);
        String id = "";
        byte[] tempArray = Base64.encodeBase64(bSharedSecret);
        logger.finest("tempArray length " + tempArray.length);
        StringBuffer strbuf = new StringBuffer();
        strbuf.append('\n');

        strbuf.append(new String(tempArray));
        // Same newline rule: only a 64-byte secret gets a newline at index 73.
        if (((bSharedSecret.length == 64) && (strbuf.length() >= 73))) {
            strbuf.insert(73, '\n');
        }

        return sendCacheFlushRequest(serverPort, serverHost, syncRecord, mode,
            rootStore, certStore, keystorePassPhrase, globalPassPhrase, id,
            strbuf.toString());
    }

    /**
     * Same as the KeyStore shared-secret overload, passing options on to the channel.
     */
    public static boolean SyncInfo(int serverPort, String serverHost,
        ObSyncInfo syncRecord, byte[] bSharedSecret, ObMode mode,
        KeyStore rootStore, KeyStore certStore, String keystorePassPhrase,
        String globalPassPhrase, HashMap<String, String> options)
        throws NAPException {
        final String METHOD_NAME = "SyncInfo";
        NAPLogger.logEntry(CLASS_NAME, METHOD_NAME);
        String id = "";
        byte[] tempArray = Base64.encodeBase64(bSharedSecret);
        logger.finest("tempArray length " + tempArray.length);
        StringBuffer strbuf = new StringBuffer();
        strbuf.append('\n');

        strbuf.append(new String(tempArray));
        if (((bSharedSecret.length == 64) && (strbuf.length() >= 73))) {
            strbuf.insert(73, '\n');
        }

        return sendCacheFlushRequest(serverPort, serverHost, syncRecord, mode,
            rootStore, certStore, keystorePassPhrase, globalPassPhrase, id,
            strbuf.toString(), options);
    }

    /**
     * Sync authenticated with an explicit client id and password instead of a shared secret,
     * loading stores from file paths when the mode is not OPEN.
     */
    public static boolean SyncInfo(int serverPort, String serverHost,
        ObSyncInfo syncRecord, String accessClientId,
        String accessClientPassword, ObMode mode, String rootStorePath,
        String certStorePath, String keystorePassPhrase, String globalPassPhrase)
        throws NAPException {
        try {
            final String METHOD_NAME = "SyncInfo";
            NAPLogger.logEntry(CLASS_NAME, METHOD_NAME);

            KeyStore rootKeyStore = null;
            KeyStore certKeyStore = null;

            // OPEN mode leaves both stores null and never reads the paths.
            if (mode != ObMode.OPEN) {
                rootKeyStore = java.security.KeyStore.getInstance("JKS");
                rootKeyStore.load(new FileInputStream(rootStorePath), null);

                certKeyStore = java.security.KeyStore.getInstance("JKS");
                certKeyStore.load(new FileInputStream(certStorePath),
                    keystorePassPhrase.toCharArray());
            }

            // The id and password are passed through as given, without the shared-secret encoding.
            return sendCacheFlushRequest(serverPort, serverHost, syncRecord,
                mode, rootKeyStore, certKeyStore, keystorePassPhrase,
                globalPassPhrase, accessClientId, accessClientPassword);
        } catch (KeyStoreException ex) {
            logger.severe("Exception in cache flush request. " + ex.getMessage());
            throw new NAPException("Exception in cache flush request. ", ex);
        } catch (NoSuchAlgorithmException ex) {
            logger.severe("Exception in cache flush request. " + ex.getMessage());
            throw new NAPException("Exception in cache flush request. ", ex);
        } catch (CertificateException ex) {
            logger.severe("Exception in cache flush request. " + ex.getMessage());
            throw new NAPException("Exception in cache flush request. ", ex);
        } catch (FileNotFoundException ex) {
            logger.severe("Exception in cache flush request. " + ex.getMessage());
            throw new NAPException("Exception in cache flush request. ", ex);
        } catch (IOException ex) {
            logger.severe("Exception in cache flush request. " + ex.getMessage());
            throw new NAPException("Exception in cache flush request. ", ex);
        }
    }

    /**
     * Same as the overload above, passing options on to the channel.
     */
    public static boolean SyncInfo(int serverPort, String serverHost,
        ObSyncInfo syncRecord, String accessClientId,
        String accessClientPassword, ObMode mode, String rootStorePath,
        String certStorePath, String keystorePassPhrase, String globalPassPhrase,
        HashMap<String, String> options) throws NAPException {
        try {
            final String METHOD_NAME = "SyncInfo";
            NAPLogger.logEntry(CLASS_NAME, METHOD_NAME);

            KeyStore rootKeyStore = null;
            KeyStore certKeyStore = null;

            if (mode != ObMode.OPEN) {
                rootKeyStore = java.security.KeyStore.getInstance("JKS");
                rootKeyStore.load(new FileInputStream(rootStorePath), null);

                certKeyStore = java.security.KeyStore.getInstance("JKS");
                certKeyStore.load(new FileInputStream(certStorePath),
                    keystorePassPhrase.toCharArray());
            }

            return sendCacheFlushRequest(serverPort, serverHost, syncRecord,
                mode, rootKeyStore, certKeyStore, keystorePassPhrase,
                globalPassPhrase, accessClientId, accessClientPassword, options);
        } catch (KeyStoreException ex) {
            logger.severe("Exception in cache flush request. " + ex.getMessage());
            throw new NAPException("Exception in cache flush request. ", ex);
        } catch (NoSuchAlgorithmException ex) {
            logger.severe("Exception in cache flush request. " + ex.getMessage());
            throw new NAPException("Exception in cache flush request. ", ex);
        } catch (CertificateException ex) {
            logger.severe("Exception in cache flush request. " + ex.getMessage());
            throw new NAPException("Exception in cache flush request. ", ex);
        } catch (FileNotFoundException ex) {
            logger.severe("Exception in cache flush request. " + ex.getMessage());
            throw new NAPException("Exception in cache flush request. ", ex);
        } catch (IOException ex) {
            logger.severe("Exception in cache flush request. " + ex.getMessage());
            throw new NAPException("Exception in cache flush request. ", ex);

        }
    }

    /**
     * Id and password sync with already-loaded stores; it delegates directly without wrapping
     * exceptions.
     */
    public static boolean SyncInfo(int serverPort, String serverHost,
        ObSyncInfo syncRecord, String accessClientId,
        String accessClientPassword, ObMode mode, KeyStore rootStore,
        KeyStore certStore, String keystorePassPhrase, String globalPassPhrase)
        throws NAPException {
        final String METHOD_NAME = "SyncInfo";
        NAPLogger.logEntry(CLASS_NAME, METHOD_NAME);

        return sendCacheFlushRequest(serverPort, serverHost, syncRecord, mode,
            rootStore, certStore, keystorePassPhrase, globalPassPhrase,
            accessClientId, accessClientPassword);
    }

    /**
     * Same as the overload above, passing options on to the channel.
     */
    public static boolean SyncInfo(int serverPort, String serverHost,
        ObSyncInfo syncRecord, String accessClientId,
        String accessClientPassword, ObMode mode, KeyStore rootStore,
        KeyStore certStore, String keystorePassPhrase, String globalPassPhrase,
        HashMap<String, String> options) throws NAPException {
        final String METHOD_NAME = "SyncInfo";
        NAPLogger.logEntry(CLASS_NAME, METHOD_NAME);

        return sendCacheFlushRequest(serverPort, serverHost, syncRecord, mode,
            rootStore, certStore, keystorePassPhrase, globalPassPhrase,
            accessClientId, accessClientPassword, options);
    }

    /**
     * Note the host-before-port parameter order; always OPEN mode with no stores or passphrases.
     */
    public static boolean SyncInfo(String serverHost, int serverPort,
        String accessClientId, String accessClientPassword,
        ObSyncInfo syncRecord) throws NAPException {
        final String METHOD_NAME = "SyncInfo";
        NAPLogger.logEntry(CLASS_NAME, METHOD_NAME);

        return sendCacheFlushRequest(serverPort, serverHost, syncRecord,
            ObMode.OPEN, null, null, null, null, accessClientId,
            accessClientPassword);
    }

    /**
     * OPEN-mode sync with id and password, passing options on to the channel.
     */
    public static boolean SyncInfo(String serverHost, int serverPort,
        String accessClientId, String accessClientPassword,
        ObSyncInfo syncRecord, HashMap<String, String> options) throws NAPException {
        final String METHOD_NAME = "SyncInfo";
        NAPLogger.logEntry(CLASS_NAME, METHOD_NAME);

        return sendCacheFlushRequest(serverPort, serverHost, syncRecord,
            ObMode.OPEN, null, null, null, null, accessClientId,
            accessClientPassword, options);
    }

    /**
     * Sends a sync record through the pool, unlike the static overloads, and reports the server
     * status through the caller's status object.
     */
    public boolean syncInfo(ObSyncInfo syncRecord, ObAAAStatus status)
        throws NAPException {
        final String METHOD_NAME = "syncInfo";
        NAPLogger.logEntry(CLASS_NAME, METHOD_NAME);

        boolean retVal = false;
        ObMessage msg = new ObMessage((short) ObMsgOpCodes.kSyncInfoEvent);

        ObKeyValMap syncMap = new ObKeyValMap();

        // Both the record and the caller's current status are serialized into the request.
        syncRecord.Append2KeyValMap(syncMap);
        msg.SetValAlias("si", syncMap);

        ObKeyValMap statusMap = new ObKeyValMap();
        status.Append2KeyValMap(statusMap);

        msg.SetValAlias("st", statusMap);

        ObMessage reply;
        try {
            // Any failure, including "no server reachable", is logged at SEVERE and rethrown as
            // NAPException.
            reply = sendMessage(msg);
        } catch (Exception e) {
            final String message = "Exception in sending syncInfo request.";
            logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, message, e);
            throw new NAPException(message, e);
        }

        status.SetVals(new ObKeyValMap(reply.GetVal("st")));
        // Unlike sendCacheFlushRequest, any nonzero "rt" counts as success here; missing "rt"
        // reads as false.
        retVal =
            (reply.GetIntVal("rt", 0) == 0) ? Boolean.FALSE
                : Boolean.TRUE;

        NAPLogger.logExit(CLASS_NAME, METHOD_NAME);

        return retVal;
    }

    /**
     * Opens one channel outside the pool, sends the sync record with a fresh status, reads the
     * reply and closes the channel. It returns true only when the reply's "rt" equals 1; any other
     * value throws NAPException carrying the server status.
     */
    private static boolean sendCacheFlushRequest(int port, String host,
        ObSyncInfo syncRecord, ObMode mode, KeyStore rootStore,
        KeyStore certStore, String keystorePassPhrase, String globalPassPhrase,
        String id, String password) throws NAPException {
        final String METHOD_NAME = "sendCacheFlushRequest";

        // Null strings stay null instead of becoming empty arrays.
        char[] clientPasswordArray =
            password != null ? password.toCharArray() : null;
        char[] keyStorePasswordArray =
            keystorePassPhrase != null ? keystorePassPhrase.toCharArray()
                : null;
        char[] globalPasswordArray =
            globalPassPhrase != null ? globalPassPhrase.toCharArray() : null;

        // A dedicated channel per call, so cache flushes never borrow or disturb pooled
        // connections.
        ObMessageChannelWrapper messageChannel =
            new ObMessageChannelWrapper(port, host, rootStore, certStore,
                keyStorePasswordArray, globalPasswordArray, id,
                clientPasswordArray, mode.getMode(), false);

        logger.finest("Created messageChannel for cache flush " + messageChannel);

        // A fresh status is sent, so the caller's status objects play no part in this request.
        ObAAAStatus opStatus = new ObAAAStatus();
        ObMessage msg = new ObMessage((short) ObMsgOpCodes.kSyncInfoEvent);
        ObKeyValMap syncMap = new ObKeyValMap();

        syncRecord.Append2KeyValMap(syncMap);
        msg.SetValAlias("si", syncMap);

        ObKeyValMap statusMap = new ObKeyValMap();
        opStatus.Append2KeyValMap(statusMap);

        msg.SetValAlias("st", statusMap);
        // A failed send goes to the else branch, which closes the channel and throws.
        final boolean retVal = messageChannel.sendMessage(msg);
        if (retVal) {
            final ObMessage pReply = messageChannel.readMessage();
            // The channel is closed as soon as the reply is read, so it is released even when the
            // reply is missing or the method then throws for a server error.
            messageChannel.close();
            // The reply's status is copied so the exception message can include it if the server
            // reports an error.
            opStatus.SetVals(new ObKeyValMap(pReply
                .GetVal("st")));
            logger.finest("Received cache flush response. opStatus "
                + opStatus);

            // The exit is logged before the status check, so it also appears when the method then
            // throws.
            NAPLogger.logExit(CLASS_NAME, METHOD_NAME);
            final int majorStatus =
                pReply.GetIntVal("rt", 0);

            // Stricter than the pooled calls: "rt" 2 throws here though it would count as success
            // elsewhere, and a missing "rt" (read as 0) throws too.
            if (majorStatus != 1) {
                opStatus.SetVals(new ObKeyValMap(pReply
                    .GetVal("st")));
                throw new NAPException("Server returned error in cache flush. "
                    + opStatus);
            }
            return true;

        } else {
            // The channel is closed before throwing so no connection is left open after a failed
            // send.
            messageChannel.close();
            NAPLogger.logExit(CLASS_NAME, METHOD_NAME);
            throw new NAPException(
                "Error in sending cache flush request."
                    + "Unexpected NULL value returned from sendMessage() method");
        }
    }

    /**
     * Same flow as the overload above, passing options to the channel constructor.
     */
    private static boolean sendCacheFlushRequest(int port, String host,
        ObSyncInfo syncRecord, ObMode mode, KeyStore rootStore,
        KeyStore certStore, String keystorePassPhrase, String globalPassPhrase,
        String id, String password, HashMap<String, String> options) throws NAPException {
        final String METHOD_NAME = "sendCacheFlushRequest";

        char[] clientPasswordArray =
            password != null ? password.toCharArray() : null;
        char[] keyStorePasswordArray =
            keystorePassPhrase != null ? keystorePassPhrase.toCharArray()
                : null;
        char[] globalPasswordArray =
            globalPassPhrase != null ? globalPassPhrase.toCharArray() : null;

        ObMessageChannelWrapper messageChannel =
            new ObMessageChannelWrapper(port, host, rootStore, certStore,
                keyStorePasswordArray, globalPasswordArray, id,
                clientPasswordArray, mode.getMode(), false, options);

        logger.finest("Created messageChannel for cache flush " + messageChannel);

        ObAAAStatus opStatus = new ObAAAStatus();
        ObMessage msg = new ObMessage((short) ObMsgOpCodes.kSyncInfoEvent);
        ObKeyValMap syncMap = new ObKeyValMap();

        syncRecord.Append2KeyValMap(syncMap);
        msg.SetValAlias("si", syncMap);

        ObKeyValMap statusMap = new ObKeyValMap();
        opStatus.Append2KeyValMap(statusMap);

        msg.SetValAlias("st", statusMap);
        final boolean retVal = messageChannel.sendMessage(msg);
        if (retVal) {
            final ObMessage pReply = messageChannel.readMessage();
            messageChannel.close();
            opStatus.SetVals(new ObKeyValMap(pReply
                .GetVal("st")));
            logger.finest("Received cache flush response. opStatus "
                + opStatus);

            NAPLogger.logExit(CLASS_NAME, METHOD_NAME);
            final int majorStatus =
                pReply.GetIntVal("rt", 0);

            // Only "rt" equal to 1 is success; any other value throws with the server status.
            if (majorStatus != 1) {
                opStatus.SetVals(new ObKeyValMap(pReply
                    .GetVal("st")));
                throw new NAPException("Server returned error in cache flush. "
                    + opStatus);
            }
            return true;

        } else {
            messageChannel.close();
            NAPLogger.logExit(CLASS_NAME, METHOD_NAME);
            throw new NAPException(
                "Error in sending cache flush request."
                    + "Unexpected NULL value returned from sendMessage() method");
        }
    }

    /**
     * Checks that a channel can be opened with the given credentials and KeyStore objects, then
     * closes it at once; returns true once both steps complete and lets exceptions reach the
     * caller.
     */
    public static boolean connect(String hostAddress, int portNumber,
        String clientIdentifier, String hashedPassword, ObMode mode,
        KeyStore rootStore, KeyStore certStore, String keyStorePassword,
        String globalPassPhrase) throws NAPException {
        final String METHOD_NAME = "connect";
        NAPLogger.logEntry(CLASS_NAME, METHOD_NAME);
        char[] clientPasswordArray =
            hashedPassword != null ? hashedPassword.toCharArray() : null;
        char[] keyStorePasswordArray =
            keyStorePassword != null ? keyStorePassword.toCharArray() : null;
        char[] globalPasswordArray =
            globalPassPhrase != null ? globalPassPhrase.toCharArray() : null;

        // Uses the static providerName, so a previously constructed instance's provider applies
        // here.
        ObMessageChannelWrapper messageChannel =
            new ObMessageChannelWrapper(portNumber, hostAddress, rootStore,
                certStore, keyStorePasswordArray, globalPasswordArray,
                clientIdentifier, clientPasswordArray, mode.getMode(), false,
                providerName);
        if (messageChannel == null) {
            return false;
        }
        // Closed straight away; the check only needs the connection to be set up.
        messageChannel.close();
        NAPLogger.logExit(CLASS_NAME, METHOD_NAME);
        return true;
    }

    /**
     * Same check with stores read from file paths; the declared NoSuchProviderException comes from
     * the channel constructor.
     */
    public static boolean connect(String hostAddress, int portNumber,
        String clientIdentifier, String hashedPassword, ObMode mode,
        String rootStorePath, String certStorePath, String keyStorePassword,
        String globalPassPhrase) throws NAPException, NoSuchProviderException {
        final String METHOD_NAME = "connect";
        NAPLogger.logEntry(CLASS_NAME, METHOD_NAME);
        char[] clientPasswordArray =
            hashedPassword != null ? hashedPassword.toCharArray() : null;
        char[] keyStorePasswordArray =
            keyStorePassword != null ? keyStorePassword.toCharArray() : null;
        char[] globalPasswordArray =
            globalPassPhrase != null ? globalPassPhrase.toCharArray() : null;

        ObMessageChannelWrapper messageChannel =
            new ObMessageChannelWrapper(portNumber, hostAddress, rootStorePath,
                certStorePath, keyStorePasswordArray, globalPasswordArray,
                clientIdentifier, clientPasswordArray, mode.getMode(), false,
                providerName);
        if (messageChannel == null) {
            return false;
        }
        messageChannel.close();
        NAPLogger.logExit(CLASS_NAME, METHOD_NAME);
        return true;
    }

    /**
     * Same check as connect with KeyStore objects and string passwords.
     */
    public static boolean testConnection(String hostAddress, int portNumber,
        String clientIdentifier, String hashedPassword, ObMode mode,
        KeyStore rootStore, KeyStore certStore, String keyStorePassword,
        String globalPassPhrase) throws NAPException {
        final String METHOD_NAME = "testConnection";
        NAPLogger.logEntry(CLASS_NAME, METHOD_NAME);
        char[] clientPasswordArray =
            hashedPassword != null ? hashedPassword.toCharArray() : null;
        char[] keyStorePasswordArray =
            keyStorePassword != null ? keyStorePassword.toCharArray() : null;
        char[] globalPasswordArray =
            globalPassPhrase != null ? globalPassPhrase.toCharArray() : null;

        // The static providerName is used, as in connect.
        ObMessageChannelWrapper messageChannel =
            new ObMessageChannelWrapper(portNumber, hostAddress, rootStore,
                certStore, keyStorePasswordArray, globalPasswordArray,
                clientIdentifier, clientPasswordArray, mode.getMode(), false,
                providerName);
        if (messageChannel == null) {
            return false;
        }
        messageChannel.close();
        NAPLogger.logExit(CLASS_NAME, METHOD_NAME);
        return true;
    }

    /**
     * Same check with KeyStore objects, passing options to the channel.
     */
    public static boolean testConnection(String hostAddress, int portNumber,
        String clientIdentifier, String hashedPassword, ObMode mode,
        KeyStore rootStore, KeyStore certStore, String keyStorePassword,
        String globalPassPhrase, HashMap<String, String> options) throws NAPException {
        final String METHOD_NAME = "testConnection";
        NAPLogger.logEntry(CLASS_NAME, METHOD_NAME);
        char[] clientPasswordArray =
            hashedPassword != null ? hashedPassword.toCharArray() : null;
        char[] keyStorePasswordArray =
            keyStorePassword != null ? keyStorePassword.toCharArray() : null;
        char[] globalPasswordArray =
            globalPassPhrase != null ? globalPassPhrase.toCharArray() : null;

        ObMessageChannelWrapper messageChannel =
            new ObMessageChannelWrapper(portNumber, hostAddress, rootStore,
                certStore, keyStorePasswordArray, globalPasswordArray,
                clientIdentifier, clientPasswordArray, mode.getMode(), false,
                providerName, options);
        if (messageChannel == null) {
            return false;
        }
        messageChannel.close();
        NAPLogger.logExit(CLASS_NAME, METHOD_NAME);
        return true;
    }

    /**
     * Same check with file-path stores and string passwords.
     */
    public static boolean testConnection(String hostAddress, int portNumber,
        String clientIdentifier, String hashedPassword, ObMode mode,
        String rootStorePath, String certStorePath, String keyStorePassword,
        String globalPassPhrase) throws NAPException, NoSuchProviderException {
        final String METHOD_NAME = "testConnection";
        NAPLogger.logEntry(CLASS_NAME, METHOD_NAME);
        char[] clientPasswordArray =
            hashedPassword != null ? hashedPassword.toCharArray() : null;
        char[] keyStorePasswordArray =
            keyStorePassword != null ? keyStorePassword.toCharArray() : null;
        char[] globalPasswordArray =
            globalPassPhrase != null ? globalPassPhrase.toCharArray() : null;

        ObMessageChannelWrapper messageChannel =
            new ObMessageChannelWrapper(portNumber, hostAddress, rootStorePath,
                certStorePath, keyStorePasswordArray, globalPasswordArray,
                clientIdentifier, clientPasswordArray, mode.getMode(), false,
                providerName);
        if (messageChannel == null) {
            return false;
        }
        messageChannel.close();
        NAPLogger.logExit(CLASS_NAME, METHOD_NAME);
        return true;
    }

    /**
     * Same check with file-path stores and char-array passwords, which are passed through without
     * conversion.
     */
    public static boolean testConnection(String hostAddress, int portNumber,
        String clientIdentifier, char[] hashedPassword, ObMode mode,
        String rootStorePath, String certStorePath, char[] keyStorePassword,
        char[] globalPassPhrase) throws NAPException, NoSuchProviderException {
        final String METHOD_NAME = "testConnection";
        NAPLogger.logEntry(CLASS_NAME, METHOD_NAME);

        ObMessageChannelWrapper messageChannel =
            new ObMessageChannelWrapper(portNumber, hostAddress, rootStorePath,
                certStorePath, keyStorePassword, globalPassPhrase,
                clientIdentifier, hashedPassword, mode.getMode(), false,
                providerName);
        if (messageChannel == null) {
            return false;
        }
        messageChannel.close();
        NAPLogger.logExit(CLASS_NAME, METHOD_NAME);
        return true;
    }

    /**
     * Same check with file-path stores, char-array passwords and options.
     */
    public static boolean testConnection(String hostAddress, int portNumber,
        String clientIdentifier, char[] hashedPassword, ObMode mode,
        String rootStorePath, String certStorePath, char[] keyStorePassword,
        char[] globalPassPhrase, HashMap<String, String> options)
        throws NAPException, NoSuchProviderException {
        final String METHOD_NAME = "testConnection";
        NAPLogger.logEntry(CLASS_NAME, METHOD_NAME);

        ObMessageChannelWrapper messageChannel =
            new ObMessageChannelWrapper(portNumber, hostAddress, rootStorePath,
                certStorePath, keyStorePassword, globalPassPhrase,
                clientIdentifier, hashedPassword, mode.getMode(), false,
                providerName, options);
        if (messageChannel == null) {
            return false;
        }
        messageChannel.close();
        NAPLogger.logExit(CLASS_NAME, METHOD_NAME);
        return true;
    }

    /**
     * Fetches the sync record for the given sequence number.
     * 
     * @param seqNo
     * @param syncRecord
     * @param status
     * @return true, if successful
     * @throws Exception
     */
    public boolean getSyncRecord(long seqNo, ObSyncInfo syncRecord,
        ObAAAStatus status) throws Exception {
        final String METHOD = "getSyncRecord";
        NAPLogger.logEntry(CLASS_NAME, METHOD);
        boolean retVal = false;

        // Fetches the sync record for one sequence number; the caller's record is sent as well and
        // then replaced by the reply's "si" map.
        ObMessage msg = new ObMessage((short) ObMsgOpCodes.kGetSyncRecord);
        // seqNo is sent as a long, with no narrowing unlike getClientConfigInfo.
        msg.SetVal("sq", seqNo);

        ObKeyValMap syncMap = new ObKeyValMap();
        syncRecord.Append2KeyValMap(syncMap);
        msg.SetValAlias("si", syncMap);

        ObMessage reply = sendMessage(msg);
        // setInstance replaces the record's state rather than merging it.
        syncRecord.setInstance(new ObKeyValMap(reply
            .GetVal("si")));
        status.SetVals(new ObKeyValMap(reply.GetVal("st")));

        // Nonzero "rt" becomes true; missing "rt" reads as false.
        retVal =
            (reply.GetIntVal("rt", 0) == 0) ? Boolean.FALSE
                : Boolean.TRUE;
        NAPLogger.logExit(CLASS_NAME, METHOD);
        return retVal;
    }

    /**
     * Maps 1, 2 and 3 to OPEN, SIMPLE and CERT; any other value, e.g. 0 or 7, falls back to OPEN.
     */
    public static ObMode getObMode(int mode) {
        ObMode ob_Mode;

        switch (mode) {

            case 1:

                ob_Mode = ObMode.OPEN;
                break;
            case 2:
                ob_Mode = ObMode.SIMPLE;
                break;
            case 3:
                ob_Mode = ObMode.CERT;
                break;
            default:
                ob_Mode = ObMode.OPEN;
                break;

        }
        return ob_Mode;
    }

    /**
     * Probes one pool by acquiring an object and releasing it straight away; true only when
     * acquisition returns non-null, and exceptions are logged at SEVERE and reported as false.
     */
    private boolean isConnectionAvailable(String pooId) {
        final String METHOD_NAME = "isConnectionAvailable";
        NAPLogger.logEntry(CLASS_NAME, "isConnectionAvailable");

        ObMessageChannelWrapper obchannel = null;
        boolean isAvailable = false;
        try {
            // Acquisition may block or open a connection, depending on the pool manager.
            PoolableObject pooledObject = poolManager.acquireObject(pooId);
            if (pooledObject != null) {
                if (logger.isLoggable(Level.FINER)) {
                    obchannel = (ObMessageChannelWrapper)pooledObject;
                    logger.finer("Acquired object " + pooledObject
                        + " from pool " + pooId);
                }

                // Released immediately so the probe does not keep the connection out of the pool.
                poolManager.releaseObject(pooledObject, pooId);
                isAvailable = true;
            } else {
                if (logger.isLoggable(Level.FINER)) {
                    logger.finer("Failed to acquire object from pool." + pooId);
                }
            }

        } catch (Exception e) {
            final String message =
                "Exception in acquiring object from pool " + pooId;
            logger.logp(Level.SEVERE, CLASS_NAME, "isConnectionAvailable",
                message, e);

        }
        NAPLogger.logExit(CLASS_NAME, "isConnectionAvailable");
        return isAvailable;
    }

    /**
     * Checks which connection pool, if any, has a connection available.
     * 
     * @return the available pool, or NONE
     */
    public ObNapConstants.ConnectionPool isConnectionAvailable() {
        // Probes the primary pool first and the secondary only when the primary fails, returning
        // PRIMARY, SECONDARY or NONE.
        final String METHOD_NAME = "isConnectionAvailable";
        NAPLogger.logEntry(CLASS_NAME, "isConnectionAvailable");
        boolean isAvailable = false;
        ObNapConstants.ConnectionPool availablePool =
            ObNapConstants.ConnectionPool.NONE;

        if (logger.isLoggable(Level.FINER)) {
            logger.finer("Acquiring object from Primary Object Pool.");
        }
        // A primary success stops here, so the secondary pool is not probed at all.
        isAvailable =
            isConnectionAvailable("primary_object_pool_factory");
        if (isAvailable) {
            if (logger.isLoggable(Level.FINER)) {
                logger.finer("Acquired object from Primary Object Pool.");
            }

            availablePool = ObNapConstants.ConnectionPool.PRIMARY;
        } else {
            if (logger.isLoggable(Level.FINER)) {
                logger
                    .finer("Failed to acquire object from Primary Object Pool. Attempting to acquire object from Secondary Object Pool.");
            }

            isAvailable =
                isConnectionAvailable("secondary_object_pool_factory");
            if (logger.isLoggable(Level.FINER)) {
                logger
                    .finer("Is connection available from Secondary Object Pool: "
                        + isAvailable);
            }

            // NONE is returned when both probes fail.
            if (isAvailable) {
                availablePool = ObNapConstants.ConnectionPool.SECONDARY;
            }
        }
        return availablePool;
    }

    /**
     * Server diagnostic info.
     * 
     * @param diagInfo
     * the info
     * @param opStatus
     * the op status
     * @param poolId
     * the pool id
     * @return true, if successful
     * @throws Exception
     * the exception
     */
    private boolean serverDiagnosticInfo(Hashtable diagInfo,
        ObAAAStatus opStatus, String host, int port, String poolId)
        throws Exception {
        final String methodName = "serverDiagnosticInfo";
        NAPLogger.logEntry(CLASS_NAME, methodName);

        // Server diagnostics request carrying the caller's current status; sendDiagnosticMessage
        // fills diagInfo and opStatus.
        ObMessage msg = new ObMessage((short) ObMsgOpCodes.kServerDiagnosticEvent);

        ObKeyValMap statusMap = new ObKeyValMap();
        opStatus.Append2KeyValMap(statusMap);
        msg.SetValAlias("st", statusMap);

        sendDiagnosticMessage(diagInfo, msg, opStatus, host, port, poolId);

        NAPLogger.logExit(CLASS_NAME, methodName);
        // Returns true whenever no exception escaped, even if no reply was received.
        return true;
    }

    /**
     * Directory diagnostic info.
     * 
     * @param diagInfo
     * the info
     * @param opStatus
     * the op status
     * @param poolId
     * the pool id
     * @return true, if successful
     * @throws Exception
     * the exception
     */
    private boolean directoryDiagnosticInfo(Hashtable diagInfo,
        ObAAAStatus opStatus, String host, int port, String poolId)
        throws Exception {
        final String methodName = "directoryDiagnosticInfo";
        NAPLogger.logEntry(CLASS_NAME, methodName);

        // Directory diagnostics differ from server diagnostics only in the opcode.
        ObMessage msg =
            new ObMessage((short) ObMsgOpCodes.kDiagnosticEvent);
        ObKeyValMap statusMap = new ObKeyValMap();

        opStatus.Append2KeyValMap(statusMap);
        msg.SetValAlias("st", statusMap);

        sendDiagnosticMessage(diagInfo, msg, opStatus, host, port, poolId);
        NAPLogger.logExit(CLASS_NAME, methodName);
        // Returns true whenever no exception escaped, even if no reply was received.
        return true;
    }

    /**
     * Gets the client diagnostic info.
     * 
     * @return the client diagnostic info
     * @throws Exception
     * the exception
     */
    public Hashtable getClientDiagnosticInfo() throws Exception {

        // Describes the channel each pool hands out: host, port, priority and creation time, keyed
        // by server IP plus port.
        final String METHOD_NAME = "getClientDiagnosticInfo";
        Hashtable diagInfo = new Hashtable();

        String[] poolIds =
            { "primary_object_pool_factory", "secondary_object_pool_factory" };

        NAPLogger.logEntry(CLASS_NAME, "getClientDiagnosticInfo");
        ObMessageChannelWrapper obchannel = null;

        // Primary first, then secondary; the loop index becomes the priority, so primary is 1 and
        // secondary 2.
        for (int poolCounter = 0; poolCounter != poolIds.length; poolCounter++) {
            PoolableObject pooledObject = null;
            try {
                // An exception here propagates out of the loop, so a failing primary prevents the
                // secondary from being examined.
                pooledObject = poolManager.acquireObject(poolIds[poolCounter]);
                if (pooledObject != null) {
                    obchannel = (ObMessageChannelWrapper)pooledObject;
                    ObKeyValMap connInfo = new ObKeyValMap();
                    if (logger.isLoggable(Level.FINER)) {
                        logger.finer("Acquired object " + pooledObject
                            + " from pool " + poolIds[poolCounter]
                            + " ServerIP:" + obchannel.getServerIP()
                            + " ServerPort:" + obchannel.getServerPort()
                            + " Server timeStamp:" + obchannel.getTimestamp());
                    }
                    connInfo.SetValAlias("host", obchannel
                        .getServerIP());
                    connInfo.SetVal("port", obchannel
                        .getServerPort());
                    connInfo.SetVal("priority",
                        poolCounter + 1);
                    connInfo.SetVal("createtime",
                        obchannel.getTimestamp());
                    // Key is IP and port concatenated, e.g. "hostA" and 80 give "hostA80"; both
                    // pools reaching the same server share one key and the secondary overwrites
                    // the primary.
                    diagInfo.put(new String(obchannel.getServerIP()
                        + obchannel.getServerPort()), connInfo);
                } else {
                    if (logger.isLoggable(Level.FINER)) {
                        logger.finer("Acquired NULL object from pool");
                    }
                }

            } finally {
                // Each acquired object goes back to its own pool, even if recording its details
                // threw.
                if (pooledObject != null) {
                    poolManager.releaseObject(pooledObject, poolIds[poolCounter]);
                }

            }
        }
        NAPLogger.logExit(CLASS_NAME, "getClientDiagnosticInfo");
        return diagInfo;
    }

    /**
     * Gets the server diagnostic info.
     * 
     * @return the server diagnostic info
     * @throws NAPException
     * the nAP exception
     */
    public final Hashtable getServerDiagnosticInfo() throws NAPException {
        // Collects server diagnostics from every primary and secondary list entry into one table.
        return performDiagnosticOp(DiagnosticOperation.SERVERDIAGINFO);
    }

    /**
     * Gets the directory diagnostic info.
     * 
     * @return the directory diagnostic info
     * @throws NAPException
     * the nAP exception
     */
    public final Hashtable getDirectoryDiagnosticInfo() throws NAPException {
        // Collects directory diagnostics from every primary and secondary list entry into one
        // table.
        return performDiagnosticOp(DiagnosticOperation.DIRECTORY_DIAGINFO);
    }

    /**
     * Shuts the pool down when the instance is finalized; super.finalize runs even if close
     * throws.
     */
    @Override
    /**
     * Shuts down the connection pool when this object is finalized.
     */
    protected void finalize() throws Throwable {
        try {
            close();
        } finally {
            super.finalize();
        }
    }

    /**
     * Perform diagnostic operation.
     * 
     * @param operation
     * the operation
     * @return the hashtable
     * @throws NAPException
     * the nAP exception
     */
    private Hashtable performDiagnosticOp(DiagnosticOperation operation)
        throws NAPException {
        final String methodName = "performDiagnosticOp";
        logger.entering(CLASS_NAME, "performDiagnosticOp");

        // Both lists write into this one table, so a secondary entry with the same host and port
        // key replaces the primary's result.
        Hashtable diagnosticData = new Hashtable();

        // Primary entries are processed before secondary ones; a failure on any entry throws and
        // the remaining entries are skipped.
        performDiagnosticOpOverList(operation, pServerList, diagnosticData,
            "primary_object_pool_factory");
        performDiagnosticOpOverList(operation, sServerList, diagnosticData,
            "secondary_object_pool_factory");

        return diagnosticData;
    }

    /**
     * Perform diagnostic op over list.
     * 
     * @param operation
     * the operation
     * @param serverList
     * the server list
     * @param diagnosticData
     * the diagnostic data
     * @param poolId
     * the pool id
     * @throws NAPException
     * the nAP exception
     */
    private void performDiagnosticOpOverList(DiagnosticOperation operation,
        List<Map<String, String>> serverList, Hashtable diagnosticData,
        String poolId) throws NAPException {

        ListIterator<Map<String, String>> serverListIter = null;
        ObAAAStatus opStatus = null;

        // A null list, as for single-server instances' secondary list, is simply skipped.
        if (serverList != null) {
            serverListIter = serverList.listIterator();
            // One status object is shared by all entries of the list, so each diagnostic call sees
            // the status left by the previous one.
            opStatus = new ObAAAStatus();
            while (serverListIter.hasNext()) {
                boolean operationStatus = false;
                Map<String, String> listElem = serverListIter.next();
                String host = listElem.get("host");
                int port = 0;

                try {
                    // A missing or non-numeric port throws NumberFormatException, since
                    // Integer.parseInt rejects null too.
                    port = Integer.parseInt(listElem.get("port"));

                    switch (operation) {
                        case SERVERDIAGINFO:
                            operationStatus =
                                serverDiagnosticInfo(diagnosticData, opStatus, host,
                                    port, poolId);
                            break;
                        case DIRECTORY_DIAGINFO:
                            operationStatus =
                                directoryDiagnosticInfo(diagnosticData, opStatus, host,
                                    port, poolId);
                            break;
                    }
                } catch (NumberFormatException nfe) {
                    logger.log(Level.SEVERE, "Provided Host/IP "
                        + listElem.get("port") + " is not valid.");
                    throw new NAPException("Provided Host/IP "
                        + listElem.get("port") + " is not valid.", nfe);
                } catch (Exception e) {
                    logger.log(Level.SEVERE, "Diagnostics failed with exception",
                        e);
                    throw new NAPException("Diagnostics failed", e);
                }

            }
        }
    }

    /**
     * Builds a fresh options map with a connection timeout and the default NAP version, discarding
     * any earlier map.
     */
    private void setDefaultOptions() {
        options = new HashMap<String, String>();
        // 60 * 1000 gives 60000, stored as text; the field comment gives the unit as seconds'
        // worth of milliseconds, i.e. 60 seconds.
        options.put("ServerConnTimeout", new Integer(60 * 1000).toString()); // default 60 sec
        // Resets the version so the stored option and m_napVersion always agree.
        m_napVersion = ObNapConstants.DEFAULT_CURRENT_VERSION;
        options.put("NAPVersion", m_napVersion.toString());

    }

    /**
     * Gets the scoped session token.
     * 
     * @param authUser
     * - authenticated user
     * @param scopeDescriptor
     * - to generate Inital Scoped Session Token
     * @param status
     * @return scoped session token or null if request fails
     */

    public String getScopedSessionToken(ObAuthUser authUser,
        ObKeyValMap scopeDescriptor, ObAAAStatus status) throws Exception {

        final String methodName = "getScopedSessionToken";
        NAPLogger.logEntry(CLASS_NAME, methodName);

        String scopedSessionToken = null;
        // Requests a scoped token for an authenticated user; returns the reply's "at" value on
        // success and null otherwise, while status is filled either way.
        ObMessage message =
            new ObMessage((short) ObMsgOpCodes.kGetScopedSessionToken);

        final ObKeyValMap authUserMap = new ObKeyValMap();
        authUser.Append2KeyValMap(authUserMap);

        // The scope descriptor map is sent as given.
        message.SetValAlias("au", authUserMap);
        message.SetValAlias("sd", scopeDescriptor);

        ObMessage reply = sendMessage(message);

        final boolean result =
            reply.GetIntVal("rt", 0) != 0;

        // The token is read only when "rt" is nonzero, so a failed request returns null even if
        // "at" is present.
        if (result) {
            scopedSessionToken = reply.GetVal("at");
        }

        // Status is copied regardless of the outcome, so callers can inspect why a null was
        // returned.
        status.SetVals(new ObKeyValMap(reply.GetVal("st")));

        NAPLogger.logExit(CLASS_NAME, methodName);

        return scopedSessionToken;
    }

    /**
     * Gets the scoped session token.
     * 
     * @param identityAssertion
     * - identity assertion
     * @param scopeDescriptor
     * - to generate Inital Scoped Session Token
     * @param status
     * @return scoped session token or null if request fails
     */

    public String getScopedSessionToken(String identityAssertion,
        ObKeyValMap scopeDescriptor, ObAAAStatus status) throws Exception {

        final String methodName = "getScopedSessionToken";
        NAPLogger.logEntry(CLASS_NAME, methodName);

        String scopedSessionToken = null;
        // Same exchange as the overload above, but keyed by an identity assertion sent under "is"
        // instead of a user map.
        ObMessage message =
            new ObMessage((short) ObMsgOpCodes.kGetScopedSessionTokenForIdentityAsserted);

        message.SetValAlias("is", identityAssertion);
        message.SetValAlias("sd", scopeDescriptor);

        ObMessage reply = sendMessage(message);

        final boolean result =
            reply.GetIntVal("rt", 0) != 0;

        // Only a nonzero "rt" yields the token; otherwise null is returned.
        if (result) {
            scopedSessionToken = reply.GetVal("at");
        }

        status.SetVals(new ObKeyValMap(reply.GetVal("st")));

        NAPLogger.logExit(CLASS_NAME, methodName);

        return scopedSessionToken;
    }

    /**
     * Authentication step that carries an AuthnIteration's state to the server and writes the
     * server's next state, flags, credentials, action and redirect back into that object.
     */
    public boolean authenticateForDCC(ObKeyValMap retainerInfo,
        ObUserCreds creds, ObAuthUser authUser, ValNameList authentInfo,
        ObKeyValMap authActions, ObAAAEvent event, ObWebResrcOp webResrcOp,
        ObKeyValMap additionalInfo, ObAAAStatus eventStatus,
        String initiatorAgentContext, AuthnIteration authnIteration,
        StringBuilder initiatorToken, ObAAAStatus opStatus) throws Exception {

        final String methodName = "authenticateForDCC";
        NAPLogger.logEntry(CLASS_NAME, methodName);

        // The request mirrors AuthenticateWAudit, adding the iteration state and optional
        // initiator context.
        ObMessage msg = new ObMessage((short) ObMsgOpCodes.kDCCAuthenticate);

        msg.SetValAlias("ri", retainerInfo);

        ObKeyValMap credsMap = new ObKeyValMap();
        ObKeyValMap authUserMap = new ObKeyValMap();
        ObKeyValMap eventMap = new ObKeyValMap();
        ObKeyValMap resrcOpMap = new ObKeyValMap();
        ObKeyValMap opStatusMap = new ObKeyValMap();

        creds.Append2KeyValMap(credsMap);
        event.Append2KeyValMap(eventMap);
        webResrcOp.Append2KeyValMap(resrcOpMap);

        msg.SetValAlias("uc", credsMap);
        authUser.Append2KeyValMap(authUserMap);
        msg.SetValAlias("au", authUserMap);
        msg.SetValAlias("aa", eventMap);
        msg.SetValAlias("ro", resrcOpMap);
        msg.SetValAlias("an", authentInfo.toString());

        opStatus.Append2KeyValMap(opStatusMap);
        msg.SetValAlias("st", opStatusMap);
        msg.SetValAlias("ai", additionalInfo);

        // The current iteration state is sent under "cx" and the reply's "cx" replaces it.
        msg.SetValAlias("cx",
            authnIteration.getState());

        // The initiator context is attached only when non-null, so the server can tell it was
        // absent.
        if (initiatorAgentContext != null)
            msg.SetValAlias("ia",
                initiatorAgentContext);

        ObMessage pReply = sendMessage(msg);

        // User, authentication info, actions and status are refreshed exactly as in
        // AuthenticateWAudit.
        authUser.SetInstance(new ObKeyValMap(pReply.GetVal("au")));
        authentInfo.FromString(pReply.GetVal("an"));
        authActions.SetVals(pReply.GetVal("pa"));
        opStatus.SetVals(new ObKeyValMap(pReply.GetVal("st")));

        // Setting all the receiver agent return values in Authn Iteration Object
        final String newState = pReply.GetVal("cx");
        // Set even when the reply lacks "cx", in which case the state becomes whatever GetVal
        // returns for a missing key.
        authnIteration.setState(newState);

        final String initiatorTokenStr =
            pReply.GetVal("it");
        // The token is appended only when present; initiatorToken must be non-null in that case
        // and should start empty.
        if (initiatorTokenStr != null)
            initiatorToken.append(initiatorTokenStr);
        final String flagStr = pReply.GetVal("fl");
        // Absent flags clear the iteration's flags rather than keeping the previous step's values.
        if (flagStr != null) {
            final ObKeyValMap flagMap = new ObKeyValMap(flagStr);
            authnIteration.setFlags(flagMap);
        } else {
            authnIteration.setFlags(null);
        }
        final String credentialsStr =
            pReply.GetVal("cr");
        // Absent credentials likewise reset the iteration's credentials to null.
        if (credentialsStr != null) {
            final ValList valList = new ValList(credentialsStr);
            authnIteration.setCredentials(valList);
        } else {
            authnIteration.setCredentials(null);
        }
        // In this reply "at" carries the action type, parsed with ActionType.getActionType; absent
        // means null.
        final String actionTypeStr =
            pReply.GetVal("at");
        if (actionTypeStr != null) {
            authnIteration.setActionType(ActionType
                .getActionType(actionTypeStr));
        } else {
            authnIteration.setActionType(null);
        }
        final String actionData = pReply.GetVal("ad");
        // Action data is parsed into a map when present and cleared otherwise, so stale data never
        // survives a step.
        if (actionData != null) {
            final ObKeyValMap map = new ObKeyValMap(actionData);
            authnIteration.setActionData(map);
        } else {
            authnIteration.setActionData(null);
        }

        // The redirect URL is set without a null check, so a missing value clears it.
        final String redirectUrl =
            pReply.GetVal("ru");
        authnIteration.setRedirectUrl(redirectUrl);

        NAPLogger.logExit(CLASS_NAME, methodName);

        // Nonzero "rt" means the step succeeded; missing "rt" reads as false.
        return (pReply.GetIntVal("rt", 0) != 0);

    }

    /**
     * Extracts appliance specific options.
     * 
     * @param options
     */
    private void setOptions(HashMap<String, String> options) {
        final String method = "setOptions";

        // The caller's map is kept by reference and no defaults such as "ServerConnTimeout" are
        // added.
        this.options = options;

        // Without a "NAPVersion" key, m_napVersion keeps its field initializer value.
        if (options.containsKey("NAPVersion")) {
            try {
                final ObNapConstants.NAPVersion ver =
                    ObNapConstants.NAPVersion.getValue(options
                        .get("NAPVersion"));
                // A null result from getValue leaves the current version in place.
                if (ver != null)
                    m_napVersion = ver;
            } catch (Exception e) {
                // An unparseable version is logged at FINER and ignored, so construction continues
                // with the previous version.
                NAPLogger.log(Level.FINER, CLASS_NAME, method,
                    "Bad formatted NAP version string in options", e);
            }
        }
    }


    /**
     * Sends multi data center data to the access server for synchronization.
     * 
     * @param inputData
     * @param outputData
     * @param status
     * @return the sync status returned by the server
     * @throws Exception
     */
    public boolean syncMDCData(ObKeyValMap inputData, ObKeyValMap outputData,
        ObAAAStatus status) throws Exception {

        // Sends multi data center data and returns the server's "ms" flag; logs under the name
        // "synchronizeMDCData".
        final String methodName = "synchronizeMDCData";
        NAPLogger.logEntry(CLASS_NAME, methodName);

        boolean retVal = false;

        ObMessage msg = new ObMessage((short) ObMsgOpCodes.kMDCSyncData);
        // Exactly the five entries "mc", "mt", "mi", "md" and "mo" are copied from inputData; any
        // other entries are not sent.
        msg.SetValAlias("mc", inputData
            .GetVal("mc"));
        msg.SetValAlias("mt", inputData
            .GetVal("mt"));
        msg.SetValAlias("mi", inputData
            .GetVal("mi"));
        msg.SetValAlias("md", inputData
            .GetVal("md"));
        msg.SetValAlias("mo", inputData
            .GetVal("mo"));

        ObMessage reply = sendMessage(msg);

        status.SetVals(new ObKeyValMap(reply.GetVal("st")));

        // Success comes from the boolean "ms", not from "rt"; a missing "ms" reads as false.
        retVal = reply.GetBooleanVal("ms", false);

        // Output data is written only on success, and only its "md" entry.
        if (retVal)
            outputData.SetValAlias("md", reply
                .GetVal("md"));

        NAPLogger.logExit(CLASS_NAME, methodName);

        return retVal;

    }
}
