package oracle.security.am.asdk;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.security.am.asdk.impl.AccessCacheManagerImpl;
import oracle.security.am.asdk.impl.AccessLogger;
import oracle.security.am.asdk.impl.Configuration;
import oracle.security.am.common.aaaclient.ObAAALocalServiceClient;
import oracle.security.am.common.aaaclient.ObAAAServiceClient;
import oracle.security.am.common.nap.constants.ObNapConstants;
import oracle.security.am.common.nap.util.NAPLogger;
import oracle.security.am.common.nap.util.ObKeyValMap;

/**
 * Wraps an in-process AAA service client for one webgate profile. An instance counts as
 * initialized only while m_obClient is non-null, and every failure path during setup resets it to
 * null.
 */
public final class LocalAccessClient
{
	// SDK version String
	private static final String SDK_VERSION = "OAMAccessSDK_Ver_11.1.2.2.0";
	
    private Logger m_logger = null;
    private static final String CN = "LocalAccessClient";
       
    public static final String CFG_WEBGATE_ID = "id";
    public static final String CFG_SERVER_IP = "ip";
    public static final String SESSION_ID = "SessionId";
    /**
     * The value already carries its own "^" delimiter and value, so getSessionIdFormat appends it
     * whole as the last key/value pair.
     */
    public static final String SESSION_TYPE = "OAMSessionType^v1S";
    public static final String SESSION_KEY_DELIM = "|";
    public static final String SESSION_VAL_DELIM = "^";

    private ObAAAServiceClient m_obClient = null;
    private Configuration m_config = null;
    private long m_lastAccessTime = 0;
    
    private String m_webgateProfile = null;
    public String get_webgateProfile() {
		return m_webgateProfile;
	}

	public void set_webgateProfile(String profile) {
		m_webgateProfile = profile;
	}

	private AccessCacheManagerImpl m_cacheManager = null;
  
    /**
     * OAM_10G selects NAP version 3 and OAM_11G selects version 4. Any other value is rejected by
     * initNAPVersion.
     */
    public enum CompatibilityMode { 
    	OAM_10G,  
    	OAM_11G 
    };
    
    /**
     * Defaults to version 4 until initNAPVersion runs, which the constructor does first.
     */
    private ObNapConstants.NAPVersion m_napVersion = ObNapConstants.NAPVersion.VERSION_4;
    
    /**
     * This must run before Configuration and the client are built, because both receive
     * m_napVersion.
     */
    private void initNAPVersion(CompatibilityMode mode) throws AccessException {
    	switch (mode) {
			case OAM_10G: 
				m_napVersion = ObNapConstants.NAPVersion.VERSION_3;			
				break;
			case OAM_11G: 
				m_napVersion = ObNapConstants.NAPVersion.VERSION_4;
				break;
			default:
				// This is reached for a null mode only if the switch itself does not throw first.
				// With the two known constants it is never reached.
				m_logger.log(Level.SEVERE, "OAMAGENT-02076");
				throw new AccessException("OAMAGENT-02076");				
    	}    	
    }

    // Checks if the Local Access Client has been already initialized successfully
    public boolean isInitialized()
    {
        return (m_obClient != null);
    }

    // End User calls this for initializing the BAAS Client.
    public static LocalAccessClient createInstance(String webgateProfile, String loggerName, CompatibilityMode mode) throws AccessException
    {          
        // Create a new client for the given webgate profile; it becomes the default instance
        s_clientInstance = new LocalAccessClient(webgateProfile, loggerName, mode);
        return (s_clientInstance);
    }
    
    /**
     * Reads the static default instance, which createInstance assigns. When it is null, the
     * result is the empty string rather than an exception.
     */
    public static String getNAPVersion() 
    {    	
      //Get the default instance
      if(s_clientInstance == null)
      {
         return "";
      }
      else
      {  
    	  return s_clientInstance.getInstanceNAPVersion();
      }
    }
    
    public String getInstanceNAPVersion() {
    	return m_napVersion.toString();
    }
    
    
    public static String getSDKVersion()
    {
    	return SDK_VERSION;
    }
    
    /**
     * Each successful call also stamps m_lastAccessTime. That field is written here without the
     * lock that updateLastAccessTime takes.
     */
    protected ObAAAServiceClient getClient() 
    throws AccessException
    {   
    	if (!isInitialized()) {
    		m_logger.log(Level.SEVERE,  "OAMAGENT-02010");
			throw new AccessException("OAMAGENT-02010"); 
    	}
        // Update the last access time
        m_lastAccessTime = System.currentTimeMillis();
        
        return m_obClient;
    }

    // Receives the Configuration class object reference, after verifying that the 
    // object is not null. 
    protected Configuration getConfig() throws AccessException
    {
       if (m_config == null) {
    	   m_logger.log(Level.SEVERE,  "OAMAGENT-02027");
		   throw new AccessException("OAMAGENT-02027");
	   }
       
       return m_config;
    }
    
    // Initializes the LocalAccessClient from the webgate profile
    private void programmaticInitialize(String webgateProfile) 
    throws AccessException
    {
    	String MN = "programmaticInitialize with webgateProfile";
    	if (m_logger.isLoggable(Level.FINER)) {
    		m_logger.entering(CN, MN);
    	}
     	
       	try {
       		// Create a ObKeyValMap and pass it to the Configuration class
       		StringBuilder config = new StringBuilder();
       		// Builds a one-entry map string such as "id=myGate ". The trailing space separates
       		// entries for ObKeyValMap. A profile containing "=" or spaces would change how the
       		// string is parsed.
       		config.append(CFG_WEBGATE_ID).append("=");
       		config.append(webgateProfile).append(" ");
			ObKeyValMap kvm = new ObKeyValMap(config.toString());
    		
       		// The configuration must exist before initializeHelper, because createCacheManager
       		// reads m_config.getAllItems().
       		m_config = new Configuration(kvm, m_logger, m_napVersion);
       		
            // Create the client and the cache manager
            initializeHelper();
        } 
        catch (Exception e) {
            m_logger.log(Level.SEVERE, "OAMAGENT-02010", e);
            // Any failure, including one from the Configuration constructor, leaves the instance
            // uninitialized.
            m_obClient = null;
            throw new AccessException("OAMAGENT-02010", e);
        }
        
        if (m_logger.isLoggable(Level.FINER)) {
    		m_logger.exiting(CN, MN);
    	}
    }
    
    /**
     * The argument is cast to String, so a non-String argument raises ClassCastException. Null,
     * empty and whitespace-only values are invalid.
     */
    private boolean isValid(Object obj) {
    	return (obj != null && ((String)obj).trim().length() > 0); 
    }

    // Private constructor
    private LocalAccessClient(String webgateProfile, String loggerName, CompatibilityMode mode) throws AccessException
    {
    	// set the version
    	initNAPVersion(mode);
    	
        // Create the logger Instance
    	if (loggerName == null || loggerName.equals("")) { 
    		// Both branches bind the same resource bundle, so the "OAMAGENT-xxxxx" keys logged
    		// below resolve to messages.
    		m_logger = Logger.getLogger("AccessLogger", "oracle.security.am.asdk.resource.LoggingResourceBundle");
    	} else { 
    		m_logger = Logger.getLogger(loggerName, "oracle.security.am.asdk.resource.LoggingResourceBundle");
    	}
    	
        // validate params 
        if (!isValid(webgateProfile))
        {
        	// ERROR - 02049
        	m_logger.log(Level.SEVERE,  "OAMAGENT-02049");
			throw new AccessException("OAMAGENT-02049"); 
        }
  
        // The loggers are static, so every new instance redirects AccessLogger and NAPLogger
        // output to its own logger.
        AccessLogger.setLogger(m_logger);
        NAPLogger.setLogger(m_logger); 
        
        // This is set before programmaticInitialize because createClient reads m_webgateProfile
        // rather than its argument.
        m_webgateProfile = webgateProfile;
        programmaticInitialize(webgateProfile);
    }

    // Creates the Client Object and the Cache Manager. On failure the
    // client is reset so that the instance is not treated as initialized
    private void initializeHelper() throws Exception
    {
        m_logger.log(Level.FINER, "initializing helper");
              
        try {
            // Create the Client
            createClient();
            // Create the Cache Manager
            createCacheManager();
        }
        catch (Exception ex) {
        	// error has occured, make sure m_obClient is not initialized
        	m_obClient = null;
        	// re-throw     	
            throw ex;
        }
    }

    // Create the Client Object
    private void createClient() throws AccessException
    {
    	String MN = "createClient";
    	m_logger.entering(CN, MN);
        // Create the Client
        try {
        	HashMap<String, String> options = new HashMap<String, String>();
        	
        	options.put("NAPVersion", m_napVersion.toString());
            // Only the NAPVersion option is passed, with a value of "VERSION_3" or "VERSION_4"
            // from the enum's toString.
            m_obClient = new ObAAALocalServiceClient(m_webgateProfile, options);
        }
        catch (Exception ex) {
        	// The cause is logged but not chained to the thrown exception. The logged key and the
        	// thrown key differ.
        	m_logger.log(Level.SEVERE,  "OAMAGENT-02073", ex);
        	throw new AccessException("OAMAGENT-02072", "create access client");            
        } 

        // ensure initialization of ObAAAServiceClient
        if (!isInitialized()) {
    		m_logger.log(Level.SEVERE,  "OAMAGENT-02010");
			throw new AccessException("OAMAGENT-02010"); 
    	}
        m_logger.exiting(CN, MN);             
    }


    // Create the Cache Manager Object from all configuration items
    private void createCacheManager() throws AccessException
    {
    	String MN = "createCacheManager";    	
    	m_logger.entering(CN, MN);
        try {        
            // Instantiate the Cache Manager
            m_cacheManager = new AccessCacheManagerImpl(m_config.getAllItems(), m_logger);      
        }
        catch (Exception ex) {
        	m_logger.log(Level.SEVERE,  "OAMAGENT-02027", ex);
        	throw new AccessException("OAMAGENT-02027", ex);                                         
        }  
        m_logger.exiting(CN, MN);
    }
    
    // Update the last access time
    protected synchronized void updateLastAccessTime()
    {
        m_lastAccessTime = System.currentTimeMillis();
    }
      
    /**
     * The client createInstance made last; getDefaultInstance and getNAPVersion read it.
     */
    private static LocalAccessClient s_clientInstance;      
    
    // Returns the default instance if it exists and is initialized
    public static LocalAccessClient getDefaultInstance() throws AccessException
    {      
      //Get the default instance
      if(s_clientInstance == null || !s_clientInstance.isInitialized())
      {
         throw new AccessException("OAMAGENT-02027");
      }
   
      // Update the last access time
      s_clientInstance.updateLastAccessTime();
   
      return s_clientInstance;
    }
    
    // Receive a reference to the client. 
    protected ObAAAServiceClient getObClient() throws AccessException
    {
      if (!isInitialized()) {
    	  m_logger.log(Level.SEVERE,  "OAMAGENT-02027");
    	  throw new AccessException("OAMAGENT-02027");
      }

      // Update the last access time
      updateLastAccessTime();

      return m_obClient;
    }

    // Receive a reference to the Logger.
    protected Logger getLogger()
    {
       return m_logger;
    }

    // Receive a reference to the Access Cache Manager 
    protected AccessCacheManagerImpl getCacheManager() throws AccessException
    {
       // Both checks are needed because the cache manager can be set while the client was later
       // reset to null.
       if (isInitialized() && m_cacheManager != null) {
    	   return m_cacheManager;
       }
       
       	m_logger.log(Level.SEVERE,  "OAMAGENT-02027");        
       	throw new AccessException("OAMAGENT-02027");       
    } 
    
    /**
     * Generate OAMMasterToken.
     * @return : OAMMasterToken, which can be used for getUserToken calls 
     */
    public String getMasterToken(String sessionId, String deviceFingerPrintId) {
    	// These token methods skip the isInitialized check. An uninitialized instance gives a
    	// NullPointerException instead of an AccessException.
    	return ((ObAAALocalServiceClient)m_obClient).getMasterToken(sessionId, deviceFingerPrintId);
    }
    
    public String getUserToken( String oamMasterToken, String agentId) {
    	// Session id is not passed in this variant
    	return  ((ObAAALocalServiceClient)m_obClient).getUserToken(null, oamMasterToken, agentId);
    }
    
    public String getUserToken(String sessionId, String oamMasterToken, String agentId) {
     	return  ((ObAAALocalServiceClient)m_obClient).getUserToken(sessionId, oamMasterToken, agentId);
    }
    
    /**
     *  Constructs the session id in the following format.
     *  SessionId^<sessionId>|OAMSessionType^v1S
     *   
     * @param sessionId
     */
    public static String getSessionIdFormat(String sessionId) {
    	   // Example: "abc" becomes "SessionId^abc|OAMSessionType^v1S". A null id is appended as
    	   // "null".
    	   StringBuilder sessionInSDKFormat = new StringBuilder(SESSION_ID);    	   
    	   sessionInSDKFormat.append(SESSION_VAL_DELIM+sessionId);
    	   sessionInSDKFormat.append(SESSION_KEY_DELIM);
    	   sessionInSDKFormat.append(SESSION_TYPE);
    	   return sessionInSDKFormat.toString();   
    }
}
