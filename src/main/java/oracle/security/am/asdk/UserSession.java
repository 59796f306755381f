/*
 * Represents one user's session with an access server and the operations that act on sessions by
 * id. Every server call goes through an ObAAAServiceClient taken from either the LocalAccessClient
 * or the AccessClient the base class holds. A session is built in one of two ways. Constructors
 * that take credentials run callAuthenticate. Constructors that take a token rebuild the session
 * with makeSessionFromToken or makeSessionFromToken11, depending on the client's NAP version. With
 * lazy loading, that lookup waits until a getter calls LoadSessionInfo. The static methods list,
 * terminate, read or update sessions by id, or issue scoped tokens, without a session object.
 */
package oracle.security.am.asdk;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.security.am.asdk.impl.Configuration;
import oracle.security.am.asdk.impl.ResourceMessageUtil;
import oracle.security.am.common.aaaclient.ObAAAServiceClient;
import oracle.security.am.common.nap.constants.ObNapConstants;
import oracle.security.am.common.nap.obauthservicelib.ObAAAEvent;
import oracle.security.am.common.nap.obauthservicelib.ObAAAStatus;
import oracle.security.am.common.nap.obauthservicelib.ObAuthUser;
import oracle.security.am.common.nap.obauthservicelib.ObUserCreds;
import oracle.security.am.common.nap.obauthservicelib.ObWebResrcOp;
import oracle.security.am.common.nap.util.CookieContent;
import oracle.security.am.common.nap.util.NAPLogger;
import oracle.security.am.common.nap.util.ObKeyValMap;
import oracle.security.am.common.nap.util.ValNameList;
import oracle.security.am.common.nap.util.decryptor.CookieDecryptor;
import oracle.security.am.proxy.oam.util.SecretStore;

/**
 * The m_ fields read and written here, such as m_status, m_authUser, m_lazyload and
 * m_sessionValid, are inherited from BaseUserSession. The constructors, getters and static helpers
 * all share them.
 */
public final class UserSession extends BaseUserSession implements Cloneable
{	
	/*
	 * Attribute name for the authentication resource.
	 */
	public static final String TARGET_RESOURCE = "TARGET_RESOURCE";
	public static final String TARGET_AGENT_CTX = "TARGET_AGENT_CTX";
	
	public static final String REQUESTOR_TOKEN = "REQUESTOR_TOKEN";
	/**
	 * Used as the source class name for entering and exiting traces. Some FINE log calls also pass
	 * it as the message, with the text as the parameter.
	 */
	private static final String CLASS_NAME = "UserSession";
	/**
	 * Static logger for the static methods, which cannot use the instance logger m_logger.
	 */
	private static final Logger s_logger = NAPLogger.getLogger();
	
	/**
	 * Construct an empty UserSession bound to the default AccessClient.
	 * 
	 * @throws AccessException if the client cannot be obtained.
	 */
	public UserSession() throws AccessException
	{	
		// getDefaultInstance may itself throw AccessException, which propagates from this
		// constructor.
		this(AccessClient.getDefaultInstance());
	}
	public UserSession(AccessClient aClient) throws AccessException
	{	
		super(aClient);
	}
	/**
	 * Construct a UserSession from the specified session token string.
	 * 
	 * @param sessionToken  a string representing the 
	 * user's access credentials.
	 * 
	 * @throws AccessException if the token is missing or cannot be validated.
	 */
		
	public UserSession(String sessionToken) throws AccessException
	{	
		this(AccessClient.getDefaultInstance(), sessionToken);
	}
	
	/**
	 * Rebuilds a session eagerly from a token. A null token fails with OAMAGENT-02033. The literal
	 * "loggedout" yields a LOGGEDOUT session with no server call. Otherwise a version 4 client
	 * looks the session up remotely, and other versions query the server without replacing the
	 * token.
	 */
	public UserSession(AccessClient aClient, String sessionToken) throws AccessException
	{	
		super(aClient);
		if (sessionToken==null)
		{
			m_logger.log(Level.SEVERE, "OAMAGENT-02033");
			throw new AccessException("OAMAGENT-02033");
		}
		
		
		// compareTo returning 0 means an exact match with the sentinel that logoff writes into
		// m_authUser, so a token read back after logoff never reaches the server.
		if (sessionToken.compareTo("loggedout")==0)
		{
			m_logger.log(Level.FINE, CLASS_NAME, "User logged out");
			m_status = LOGGEDOUT;
			return;
		}
		
		// The version is taken from m_accessClient here, while the make methods check it again
		// through getNapVersion. Both must agree or those methods throw
		// OperationNotPermittedException.
		if (ObNapConstants.NAPVersion.getValue(m_accessClient.getInstanceNAPVersion())==ObNapConstants.NAPVersion.VERSION_4 )
			makeSessionFromToken11(sessionToken, true);
		else
			makeSessionFromToken(sessionToken, false);
		// Cleared after a successful load so that later getters do not repeat the server lookup
		// through LoadSessionInfo.
		m_lazyload=false;
	}

	/**
	 * Same flow as the AccessClient token constructor, but the version and every later server call
	 * come from the local client.
	 */
	public UserSession(LocalAccessClient aLocalClient, String sessionToken) throws AccessException
	{	
		super(aLocalClient);
		if (sessionToken==null)
		{
			m_logger.log(Level.SEVERE, "OAMAGENT-02033");
			throw new AccessException("OAMAGENT-02033");
		}
		
		
		if (sessionToken.compareTo("loggedout")==0)
		{
			m_logger.log(Level.FINE, CLASS_NAME, "User logged out");
			m_status = LOGGEDOUT;
			return;
		}
		
		if (ObNapConstants.NAPVersion.getValue(aLocalClient.getInstanceNAPVersion())== ObNapConstants.NAPVersion.VERSION_4 )
			makeSessionFromToken11(sessionToken, true);
		else
			makeSessionFromToken(sessionToken, false);

		m_lazyload=false;
	}	
	
	/**
	 * Delegates with the default AccessClient. See the four-argument form for how lazyload and
	 * updateToken combine.
	 */
	public UserSession(String sessionToken, boolean lazyload, boolean updateToken) throws AccessException
	{	
		this(AccessClient.getDefaultInstance(), sessionToken, lazyload, updateToken);
	}

	/**
	 * With lazyload false the session is loaded at once. With lazyload true a version 4 token is
	 * still decrypted and time-checked locally, with remote set to false. Other versions just
	 * store the token. updateToken matters only on the eager non-version-4 path, where it lets the
	 * server's refreshed token replace the one passed in.
	 */
	public UserSession(AccessClient aClient, String sessionToken, boolean lazyload, boolean updateToken) throws AccessException
	{	
		super(aClient);
		if (sessionToken==null)
		{
			m_logger.log(Level.SEVERE, "OAMAGENT-02033");
			throw new AccessException("OAMAGENT-02033");
		}
		
		
		if (sessionToken.compareTo("loggedout")==0)
		{
			m_logger.log(Level.FINE, CLASS_NAME, "User logged out");
			m_status = LOGGEDOUT;
			return;
		}

		// Set before dispatching so that LoadSessionInfo later knows whether a server lookup is
		// still owed. The version 4 lazy branch leaves it true, so the first getter performs the
		// remote lookup.
		m_lazyload=lazyload;
		if (ObNapConstants.NAPVersion.getValue(aClient.getInstanceNAPVersion())==ObNapConstants.NAPVersion.VERSION_4)
		{
			if (lazyload==false)
				makeSessionFromToken11(sessionToken, true);
			else 
				makeSessionFromToken11(sessionToken, false);
		}
		else
		{
			if (lazyload==false)
				makeSessionFromToken(sessionToken, updateToken);
			else
			{
				// LOGGEDIN and valid here are provisional. The token has not been checked, and a
				// bad token only shows up when LoadSessionInfo runs makeSessionFromToken and
				// throws.
				m_authUser.setSessionToken(sessionToken);
				m_status=LOGGEDIN;
				m_sessionValid= true;
			}
		}
	}
	
	 		
	/**
	 * Construct a UserSession by authenticating the given credentials.
	 * <p>
	 * Usage:
	 * 
	 * This constructor uses the default AccessClient.
	 * 
	 * @param resReq  the resource request with getResource set to the sign-on
     * scheme's resource name.
	 * @param credentials  a Hashtable containing the user's credentials.

	 * @throws AccessException.
	 */
	 
	public UserSession(ResourceRequest resReq, Hashtable credentials)
		throws AccessException
	{
		this(AccessClient.getDefaultInstance(),resReq,credentials);
	}
	
	/**
	 * Authenticates credentials for a resource request. A null request fails with OAMAGENT-02060.
	 * A request built on a different client instance fails with OAMAGENT-02074. Otherwise
	 * callAuthenticate fills the session. m_location is not set here, so the IP given to the
	 * server is whatever the base class holds.
	 */
	public UserSession(AccessClient aClient,ResourceRequest resReq, Hashtable credentials)
		throws AccessException
	{
		super(aClient);
		if(resReq == null)
		{
			m_logger.log(Level.SEVERE,"OAMAGENT-02060");
			throw new AccessException("OAMAGENT-02060");
		}
		
		// This is a reference comparison: the request must have been created with this exact
		// AccessClient object, not an equal one.
		if (aClient != resReq.m_accessClient)
		{
			m_logger.log(Level.SEVERE, CLASS_NAME, "OAMAGENT-02074");
			throw new AccessException("OAMAGENT-02074");
		}
			
		callAuthenticate(resReq, credentials);

	}
	
	/**
	 * Same as the AccessClient form, but it checks the request's local client reference instead.
	 */
	public UserSession(LocalAccessClient aLocalClient,ResourceRequest resReq, Hashtable credentials)
		throws AccessException
	{
		super(aLocalClient);
		if(resReq == null)
		{
			m_logger.log(Level.SEVERE,"OAMAGENT-02060");
			throw new AccessException("OAMAGENT-02060");
		}
		
		if (aLocalClient != resReq.m_localAccessClient)
		{
			m_logger.log(Level.SEVERE, CLASS_NAME, "OAMAGENT-02074");
			throw new AccessException("OAMAGENT-02074");
		}
	
		callAuthenticate(resReq, credentials);
	}



	/**
	 * Construct a UserSession by authenticating the given credentials
	 * from the given location.
	 * <p>
	 * Usage:
	 * 
	 * This constructor is similar to the two-argument constructor except that it
	 * also takes the user's location (IP address), which is validated first.
	 * 
	 * @param resReq  the resource request with getResource set to the sign-on
     * scheme's resource name.
	 * @param credentials  a Hashtable containing the user's credentials.
	 * @param location  an additional string indicating the user's location.
	 *
	 * @throws AccessException.
	 */
	public UserSession(ResourceRequest resReq, Hashtable credentials, String location)
		throws AccessException
	{
		this(AccessClient.getDefaultInstance(),resReq,credentials,location);
	}
	
	/**
	 * Same checks as the three-argument form. The location is passed through validateIPAddress
	 * before authentication, and its result becomes the IP sent to the server.
	 */
	public UserSession(AccessClient aClient, ResourceRequest resReq, Hashtable credentials, String location)
		throws AccessException
	{
		super(aClient);
		if(resReq == null)
		{
			m_logger.log(Level.SEVERE,"OAMAGENT-02060");
			throw new AccessException("OAMAGENT-02060");
		}
		
		if (aClient != resReq.m_accessClient)
		{
			m_logger.log(Level.SEVERE, CLASS_NAME, "OAMAGENT-02074");
			throw new AccessException("OAMAGENT-02074");
		}
		
		// Must run before callAuthenticate, which copies m_location into the new ObAuthUser
		// through setIp.
		m_location = validateIPAddress(location);
		
		callAuthenticate(resReq, credentials);
	}
	
		/**
		 * Local-client counterpart of the location-aware constructor, with the same order of
		 * checks.
		 */
		public UserSession(LocalAccessClient aLocalClient, ResourceRequest resReq, Hashtable credentials, String location)
		throws AccessException
	{
		super(aLocalClient);
		if(resReq == null)
		{
			m_logger.log(Level.SEVERE,"OAMAGENT-02060");
			throw new AccessException("OAMAGENT-02060");
		}
		
		if (aLocalClient != resReq.m_localAccessClient)
		{
			m_logger.log(Level.SEVERE, CLASS_NAME, "OAMAGENT-02074");
			throw new AccessException("OAMAGENT-02074");
		}
		
		m_location = validateIPAddress(location);
		
		callAuthenticate(resReq, credentials);
	}

	/**
	 * Construct a UserSession from a session token.
	 * <p>
	 * When lazyload is true, the session is not looked up on the server
	 * until its information is first needed.
	 *  
	 * @param sessionToken  a string representing the user's access credentials 
	 * @param lazyload  if false the session information is loaded immediately
	 * @throws AccessException  
	 * 
	 */
	public UserSession(String sessionToken, boolean lazyload) throws AccessException
	{	
		this(AccessClient.getDefaultInstance(), sessionToken,lazyload);
	}

	
	/**
	 * Behaves like the four-argument AccessClient form with updateToken fixed to false, so an
	 * eager non-version-4 load always keeps the given token.
	 */
	public UserSession(AccessClient aClient, String sessionToken, boolean lazyload) throws AccessException
	{	
		super(aClient);
		if (sessionToken==null)
		{
			m_logger.log(Level.SEVERE, "OAMAGENT-02033");
			throw new AccessException("OAMAGENT-02033");
		}
		
		
		if (sessionToken.compareTo("loggedout")==0)
		{
			m_logger.log(Level.FINE, "User logged out");
			m_status = LOGGEDOUT;
			return;
		}
		
		m_lazyload=lazyload;
		if (ObNapConstants.NAPVersion.getValue(aClient.getInstanceNAPVersion())==ObNapConstants.NAPVersion.VERSION_4) 
		{
			if (lazyload==false)
				makeSessionFromToken11(sessionToken, true);
			else 
				makeSessionFromToken11(sessionToken, false);
		}
		else
		{
			if (lazyload==false)
				makeSessionFromToken(sessionToken, false);
			else
			{
				m_authUser.setSessionToken(sessionToken);
				m_status=LOGGEDIN;
				m_sessionValid= true;
			}
		}
	}
	
	
	/**
	 * Retrieve the start time of this session, loading the session
	 * information first if needed.
	 * 
	 * @return the session's start time.
	 */
	public int getStartTime() throws AccessException
	{
		// For a lazily built session, the first call triggers the server lookup. Its
		// AccessException propagates to the caller.
		LoadSessionInfo();
		return m_startTime;
	}

	/**
	 * Retrieve the session token string for this session.
	 * <p>
	 * Usage:
	 * 
	 * If no valid token is held, a new one is generated by the server.
	 * 
	 * @return the session's token string.
	 * @throws AccessException 
	 */
	public String getSessionToken() throws AccessException 
	{
		// Returns the held token when it is set and marked valid. Otherwise it asks the server to
		// generate one for m_authUser and returns whatever token m_authUser holds after the call.
		String sessionToken = m_authUser.getSessionToken();
		//if sessionToken is not set or not valid then generate one on the server
		if (sessionToken == null || m_sessionValid == false)
		{
			//clear the token unless the session is marked successful
			if (m_status != LOGGEDIN)
				m_authUser.setSessionToken("");
			
			ObAAAStatus opStatus= new ObAAAStatus();
			boolean retval=false;
			Configuration config = null;
			ObAAAServiceClient obclient = null;
			
			try
			{
				config = getConfiguration();
			}
			catch(AccessException ex)
			{
				m_logger.log(Level.SEVERE, "OAMAGENT-02027");
				throw new AccessException("OAMAGENT-02027");
			}
			try
			{
				obclient = getObClient();
			}
			catch(AccessException ex)
			{
				m_logger.log(Level.SEVERE, "OAMAGENT-02010", ex);
				throw new AccessException("OAMAGENT-02010");	
			}
			
			try
			{
				// m_authUser is passed in and the result is read back from it at the end, so the
				// generated token is expected to be written into that object.
				retval = obclient.generateSessionToken(m_authUser, config.getWebgateId(), opStatus);
			}
			catch(Exception e)
			{
				m_logger.log(Level.SEVERE, "OAMAGENT-02073", e);
				// The underlying exception is logged under OAMAGENT-02073, while the caller
				// receives OAMAGENT-02072 labelled with the operation name.
				throw new AccessException("OAMAGENT-02072", "get session token");
			}
			if (retval == false)
			{
				//retval == false Handle Errors
				switch (opStatus.getMajorStatus())
				{
				// Major status 23 and 71 have dedicated message keys. Any other status is turned
				// into a key by ResourceMessageUtil.mapAAAStatus.
				case 23:
					m_logger.log(Level.SEVERE, "OAMAGENT-02003");
					throw new AccessException("OAMAGENT-02003");
				case 71:
					m_logger.log(Level.SEVERE, "OAMAGENT-02033");
					throw new AccessException("OAMAGENT-02033");
				default:
					String msgKey = ResourceMessageUtil.mapAAAStatus(opStatus);
					m_logger.log(Level.SEVERE, msgKey);
					throw new AccessException(msgKey);
				}
			}
			else
			{
				// Marking the session valid and loaded lets later calls return the held token
				// directly. It also stops LoadSessionInfo from overwriting the session with a
				// reload.
				m_sessionValid = true;
				m_lazyload = false;
			}
		}
		return m_authUser.getSessionToken();
	}
	
	/**
	 * Retrieve a scoped session token for this session.
	 * <p>
	 * Usage:
	 * 
	 * The session status must be successful.
	 * 
	 * @param scopeDescriptor  a Map containing name-value pairs which describe
     *                     the scope to be associated with the session.
	 * 
	 * @return The scoped session token String.
	 * 
	 * @throws AccessException 
	 * @throws OperationNotPermittedException
	 * 
	 */
	public String getScopedSessionToken(Map<String, String> scopeDescriptor)
							throws AccessException, OperationNotPermittedException
	{
		String METHOD_NAME = "getScopedSessionToken";
		
		if (m_logger.isLoggable(Level.FINER))
			m_logger.entering(CLASS_NAME, METHOD_NAME);
		
		// Only m_status is checked and nothing is loaded first, so a lazily built session, which
		// is already marked LOGGEDIN, passes this check before its token is verified.
		if(m_status != LOGGEDIN)
		{
			m_logger.log(Level.SEVERE, "OAMAGENT-02019");
			throw new AccessException("OAMAGENT-02019");
		}
		
		ObAAAServiceClient obclient = getObClient();
		ObKeyValMap scopeDescriptorMap = null;
		
		// A null descriptor is passed to the server as a null map, not as an empty one.
		if(scopeDescriptor != null)
			scopeDescriptorMap = convertMapToKeyValMap(scopeDescriptor);
		
		ObAAAStatus opStatus = new ObAAAStatus();
		String scopedSessionToken = null; 
		
		try
		{
			scopedSessionToken = obclient.getScopedSessionToken(m_authUser, 
												scopeDescriptorMap, opStatus);
		}
		catch (Exception e)
		{
			m_logger.log(Level.SEVERE, "OAMAGENT-02073", e);
			throw new AccessException("OAMAGENT-02072");
		}
		
		// A null token signals failure. Major status 92 becomes OperationNotPermittedException,
		// while 71, 93 and 95 each map to their own AccessException key.
		if(scopedSessionToken == null)
		{
			switch(opStatus.getMajorStatus())
			{
				case 71:
					m_logger.log(Level.SEVERE, "OAMAGENT-02033");
					throw new AccessException("OAMAGENT-02033");
					
				case 92:
					m_logger.log(Level.SEVERE, "OAMAGENT-02005");
					throw new OperationNotPermittedException("OAMAGENT-02005");
					
				case 93:
					m_logger.log(Level.SEVERE, "OAMAGENT-02083");
					throw new AccessException("OAMAGENT-02083");
						
				case 95:
					m_logger.log(Level.SEVERE, "OAMAGENT-02085");
					throw new AccessException("OAMAGENT-02085");	
					
				default:
			        String msgKey = ResourceMessageUtil.mapAAAStatus(opStatus);
					m_logger.log(Level.SEVERE, msgKey);
					throw new AccessException(msgKey);
			}
		}
		
		if (m_logger.isLoggable(Level.FINER))
			m_logger.exiting(CLASS_NAME, METHOD_NAME);
		
		return scopedSessionToken; 
	}
	
	
	/**
	 * Retrieve the last use time for this session, loading the session
	 * information first if needed.
	 * 
	 * @return the session's last use time.
	 */
	public int getLastUseTime()
	{
		// Has no throws clause, so a failed lazy load surfaces as a RuntimeException wrapping the
		// AccessException. getStatus reaches this through its idle-time check.
		try 
		{
			LoadSessionInfo();
		}
		catch (AccessException e)
		{
			throw new RuntimeException(e);
		}
		return m_lastUseTime;
	}

	/**
	 * Retrieve the status this session.
	 * <p>
	 * Usage:
	 * 
	 * For older NAP versions the session and idle timeouts are checked
	 * here and the status is updated when one has passed.
	 * 
	 * @return the current session status.
	 */
	@Override
	public int getStatus() throws AccessException
	{
		// Version 4 sessions are re-checked against the server on every call. Other versions
		// compute session and idle expiry locally from the configuration and the token's times,
		// and only move a LOGGEDIN status to EXPIRED.
		Configuration config = getConfiguration();
		if (ObNapConstants.NAPVersion.getValue(getInstanceNAPVersion())==ObNapConstants.NAPVersion.VERSION_4)
		{
				// force a reload of the session from its token; a failed reload
				// does not leave the session marked as logged in
				try{

					// Forcing m_lazyload makes LoadSessionInfo call makeSessionFromToken11 with
					// remote set to true, even if the session was already loaded.
					m_lazyload=true;
					
					LoadSessionInfo();
				} 
				catch (AccessException e) 
				{
					// makeSessionFromToken11 sets EXPIRED or LOGGEDOUT itself for server-reported
					// failures. This catch covers failures that leave the status untouched, such
					// as a decryption error, so the session never stays LOGGEDIN. m_lazyload stays
					// true after a failure.
					if (m_status == LOGGEDIN)
						m_status = LOGGEDOUT;
				}
		}
		
		else
		{
	
			// Seconds since the epoch, the same unit as the start and last-use times taken from
			// the token.
			int currentTime = (int)(System.currentTimeMillis()/1000);
			
			// Example: with a cookie session time of 3600 and a start time of 1000, a current time
			// of 4601 exceeds 4600, so the session becomes EXPIRED with ERR_SESSION_TIMEOUT. A
			// setting of 0 disables this check.
			if ((m_status == LOGGEDIN) &&
					(config.getCookieSessionTime() > 0) && (currentTime > getStartTime() + config.getCookieSessionTime())) 
			{
				m_error = ERR_SESSION_TIMEOUT;
				m_status = EXPIRED;
			}
			
			int longestUserIdleTime = 0;
					
			// longest idle period seen for this user
			if (m_status == LOGGEDIN) 
			{
				int tokenLongestIdleTime  = m_tokenLongestIdleTime;
		        int currentIdleTime = currentTime - getLastUseTime();
		        // Example: a token longest idle of 300 and a current idle of 5000 minus 4500,
		        // which is 500, give 500.
		        longestUserIdleTime = Math.max(tokenLongestIdleTime, currentIdleTime);
			}
			
			//Look at both lifetime minimum and user history maximum
			int tokenMinIdleLimit = 0;
			// This load is skipped when the session is already loaded, so the limit is the MIST
			// value read from the token at load time.
			tokenMinIdleLimit = getTokenMaxIdleTime();
			int thisGatesIdleLimit = config.getIdleSessionTimeout();
			
			//By default it is not timedout
			boolean idleTimedOut = false;
			

			// The gate's own limit is applied first on its own. The branches below then choose
			// between the two limits.
			if ( (thisGatesIdleLimit != 0) && (longestUserIdleTime > thisGatesIdleLimit) )
			{
				idleTimedOut = true;
			}
			
			// zero means no limit for either the token idle limit
			// or this gate idle limit.  Choose the non-zero one, if any
			if (tokenMinIdleLimit == 0)
			{
				if ( (thisGatesIdleLimit != 0) && (longestUserIdleTime > thisGatesIdleLimit) )
				{
					idleTimedOut = true;
				}
			}
			else if (thisGatesIdleLimit == 0)
			{
				if (longestUserIdleTime > tokenMinIdleLimit)
	        	{
	        		idleTimedOut = true;
	        	}
			}
			else // neither is zero...choose the smaller
			{
				// Example: a gate limit of 600 and a token limit of 400 give 400, so an idle time
				// of 500 counts as timed out.
				if (longestUserIdleTime > Math.min(thisGatesIdleLimit, tokenMinIdleLimit))
	        	{
	        		idleTimedOut = true;
	        	}
			}
	        
			// A session already EXPIRED by session time never reaches this with a timeout, so
			// m_error keeps the first cause.
			if (idleTimedOut)
        	{
        		m_error = ERR_IDLE_TIMEOUT;
        		m_status = EXPIRED;
        	}
		}
			
		return m_status;
	}

	/**
	 * Lazily loads the session so the value reflects the token, not the field's initial value. It
	 * is used by getStatus.
	 */
	protected int getTokenMaxIdleTime() throws AccessException
	{
		LoadSessionInfo();
		return m_tokenMaxIdleTime;
	}

	/**
	 * Terminate this user's session by sending a logout request to the server.
	 * <p>
	 * Usage:
	 * 
	 * The local session is marked as logged out first.  If the logout
	 * operation fails for any reason other than major status 2, an
	 * AccessException is thrown.
	 * 
	 * @throws AccessException.
	 */	
	public void logoff() throws AccessException
	{
		// The local session is marked logged out before the server is contacted. It stays logged
		// out even when the server call then fails with an exception.
		ObAAAStatus opStatus = new ObAAAStatus();
		boolean retval = false;
		// Captured first because the next lines overwrite the token with the sentinel, and the
		// server needs the real one.
		String sessionTokenStr = m_authUser.getSessionToken();
		m_status = LOGGEDOUT;
		// The token constructors and getNewSessionToken treat this sentinel as logged out, not as
		// a token to send.
		m_authUser.setSessionToken("loggedout"); // prevents further access with this token

		ObAAAServiceClient obclient = getObClient();
		
		if (obclient == null)
		{
			m_logger.log(Level.SEVERE, "OAMAGENT-02010");
			throw new AccessException("OAMAGENT-02010");
		}
		
		try
		{
			retval = obclient.logOut(sessionTokenStr,opStatus);
		}
		catch(Exception ex)
		{
			m_logger.log(Level.SEVERE, "OAMAGENT-02073", ex);
			throw new AccessException("OAMAGENT-02072", "logout");	
		}
		if (!retval)
		{
			//throw appropriate exception
			switch(opStatus.getMajorStatus())
			{
			// A failure with major status 2 is accepted silently, so logoff returns normally.
			// Every other failed status throws its mapped key.
			case 2:
				break;
			default:
		        String msgKey = ResourceMessageUtil.mapAAAStatus(opStatus);
				m_logger.log(Level.SEVERE,msgKey );
				throw new AccessException(msgKey);
			}
		}
		else
		{
			m_logger.log(Level.FINE, CLASS_NAME, "User logging out");
		}
	}
		
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// Delegates to the base clone. Whether fields such as m_authUser are shared with the copy
		// depends on that implementation.
		UserSession userNew = (UserSession)super.clone();
		return(userNew);
	}
   
    

     /**
	 * Get session ids of all active sessions for a user.
	 *
	 * @param userId	userId of the user whose session ids must be retrieved.
	 * @throws AccessException 
	 * @throws OperationNotPermittedException 
	 */
    public static Set getSessionIds(String userId) throws AccessException, OperationNotPermittedException
	{
		// Static convenience that uses the default AccessClient, so it works without a session
		// object.
		return getSessionIds(AccessClient.getDefaultInstance(), userId);
	}

    /**
     * Lists the ids of a user's active sessions. The client must be non-null and initialized (else
     * OAMAGENT-02027), and the user id non-empty (else OAMAGENT-02011). On success the server's
     * key-value reply is parsed and its values, not its keys, are collected into a HashSet, so
     * equal ids collapse to one.
     */
    public static Set getSessionIds(AccessClient aClient, String userId) throws AccessException, OperationNotPermittedException
	{
		if (aClient == null || aClient.isInitialized() == false )
		{
			s_logger.log(Level.SEVERE, "OAMAGENT-02027");
			throw new AccessException("OAMAGENT-02027");
		}
		if (userId == null || userId.isEmpty() )
		{
			s_logger.log(Level.SEVERE, "OAMAGENT-02011");
			throw new AccessException("OAMAGENT-02011");
		}
		
		ObAAAStatus opStatus = new ObAAAStatus();
	    Set sessionIdsMap = new HashSet();
	    ObKeyValMap sessionIds = new ObKeyValMap();
	    boolean retval = false;
		ObAAAServiceClient obclient = aClient.getObClient();
		
		if (obclient == null)
		{
			s_logger.log(Level.SEVERE, "OAMAGENT-02010");
			throw new AccessException("OAMAGENT-02010");
		}
		try
		{
			retval = obclient.enumerateSessions(userId, sessionIds, opStatus);
		}
		catch(Exception ex)
		{
			s_logger.log(Level.SEVERE, "OAMAGENT-02073", ex);
			throw new AccessException("OAMAGENT-02072", "get session Ids");
		}
		
		if (retval == true)
		{
			// Parse must run before keySet so that the keys come from the reply the server filled
			// in.
			sessionIds.Parse();
			Set sessionSet = sessionIds.keySet();
			Iterator<String> iter = sessionSet.iterator();
			while (iter.hasNext())
			{
				String key = iter.next().toString();
                String value = sessionIds.get(key);
				sessionIdsMap.add(value);
			}
			s_logger.log(Level.FINE, CLASS_NAME ,"getSessionIds succeeded");
		}
		else
		{
			// Major status 2 gives OAMAGENT-02014, 91 gives OAMAGENT-02008 carrying the user id,
			// 92 gives OperationNotPermittedException, and anything else gives the key from
			// mapAAAStatus.
			switch (opStatus.getMajorStatus())
			{
			case 2:
				s_logger.log(Level.SEVERE, "OAMAGENT-02014");
				throw new AccessException("OAMAGENT-02014");
			case 91:
				s_logger.log(Level.SEVERE, "OAMAGENT-02008", userId);
				throw new AccessException("OAMAGENT-02008",userId);
			case 92:
				s_logger.log(Level.SEVERE, "OAMAGENT-02005");
				throw new OperationNotPermittedException("OAMAGENT-02005");
			default:
				String msgKey = ResourceMessageUtil.mapAAAStatus(opStatus);
				s_logger.log(Level.SEVERE,msgKey );
				throw new AccessException(msgKey);
			}

		}
		return sessionIdsMap;
	}
    
    /**
     * Identical to the AccessClient form except that the service client comes from the local
     * client.
     */
    public static Set getSessionIds(LocalAccessClient aLocalClient, String userId) throws AccessException, OperationNotPermittedException
	{
		if (aLocalClient == null || aLocalClient.isInitialized() == false )
		{
			s_logger.log(Level.SEVERE, "OAMAGENT-02027");
			throw new AccessException("OAMAGENT-02027");
		}
		if (userId == null || userId.isEmpty() )
		{
			s_logger.log(Level.SEVERE, "OAMAGENT-02011");
			throw new AccessException("OAMAGENT-02011");
		}
		
		ObAAAStatus opStatus = new ObAAAStatus();
	    Set sessionIdsMap = new HashSet();
	    ObKeyValMap sessionIds = new ObKeyValMap();
	    boolean retval = false;
		ObAAAServiceClient obclient = aLocalClient.getObClient();
		if (obclient == null)
		{
			s_logger.log(Level.SEVERE, "OAMAGENT-02010");
			throw new AccessException("OAMAGENT-02010");
		}
		try
		{
			retval = obclient.enumerateSessions(userId, sessionIds, opStatus);
		}
		catch(Exception ex)
		{
			s_logger.log(Level.SEVERE, "OAMAGENT-02073", ex);
			throw new AccessException("OAMAGENT-02072", "get session Ids");
		}
		
		if (retval == true)
		{
			sessionIds.Parse();
			Set sessionSet = sessionIds.keySet();
			Iterator<String> iter = sessionSet.iterator();
			while (iter.hasNext())
			{
				String key = iter.next().toString();
                String value = sessionIds.get(key);
				sessionIdsMap.add(value);
			}
			s_logger.log(Level.FINE, CLASS_NAME, "getSessionIds succeeded");
		}
		else
		{
			switch (opStatus.getMajorStatus())
			{
			case 2:
				s_logger.log(Level.SEVERE, "OAMAGENT-02014");
				throw new AccessException("OAMAGENT-02014");
			case 91:
				s_logger.log(Level.SEVERE, "OAMAGENT-02008", userId);
				throw new AccessException("OAMAGENT-02008",userId);
			case 92:
				s_logger.log(Level.SEVERE, "OAMAGENT-02005");
				throw new OperationNotPermittedException("OAMAGENT-02005");
			default:
				String msgKey = ResourceMessageUtil.mapAAAStatus(opStatus);
				s_logger.log(Level.SEVERE,msgKey );
				throw new AccessException(msgKey);
			}

		}
		return sessionIdsMap;
	}
    
  /**
	 * Terminate the session with the given id.
	 * <p>
	 * If the terminate operation is not successful, it shall throw an
	 * AccessException with appropriate code.
	 *
	 * @param sessionId	sessionId of the user or the ssoCookie token.
	 *
	 * @throws AccessException
	 * @throws OperationNotPermittedException
	 */
	public static void terminateSession(String sessionId)
		throws AccessException, OperationNotPermittedException
	{
		// Uses the default AccessClient. The id is sent as given, whether it is a session id or a
		// cookie token.
		terminateSession(AccessClient.getDefaultInstance(), sessionId);
	}

	/**
	 * Ends a session on the server by id. It checks the client is non-null and initialized, then
	 * that the id is non-empty (OAMAGENT-02012). The method returns normally only when the server
	 * reports success.
	 */
	public static void terminateSession(AccessClient aClient, String sessionId)
		throws AccessException, OperationNotPermittedException
	{
		if (aClient == null || aClient.isInitialized() == false )
		{
			s_logger.log(Level.SEVERE, "OAMAGENT-02027");
			throw new AccessException("OAMAGENT-02027");
		}
		if (sessionId == null || sessionId.isEmpty() )
		{
			s_logger.log(Level.SEVERE, "OAMAGENT-02012");
			throw new AccessException("OAMAGENT-02012");
		}
		
		ObAAAStatus opStatus = new ObAAAStatus();
	    boolean retval = false;
		ObAAAServiceClient obclient = aClient.getObClient();
		if (obclient == null)
		{
			s_logger.log(Level.SEVERE, "OAMAGENT-02010");
			throw new AccessException("OAMAGENT-02010");
		}
		try
		{
			retval = obclient.terminateSession(sessionId,opStatus);
		}
		catch(Exception ex)
		{
			s_logger.log(Level.SEVERE, "OAMAGENT-02073", ex);
			throw new AccessException("OAMAGENT-02072", "terminate session");
		}
		if(retval == false)
		{
			// Same status mapping as getSessionIds, except that status 91 reports OAMAGENT-02009
			// with the session id.
			switch (opStatus.getMajorStatus())
			{
			case 2:
				s_logger.log(Level.SEVERE, "OAMAGENT-02014");
				throw new AccessException("OAMAGENT-02014");
			case 91:
				s_logger.log(Level.SEVERE, "OAMAGENT-02009", sessionId);
				throw new AccessException("OAMAGENT-02009", sessionId);
			case 92:
				s_logger.log(Level.SEVERE, "OAMAGENT-02005");
				throw new OperationNotPermittedException("OAMAGENT-02005");
			default:
				String msgKey = ResourceMessageUtil.mapAAAStatus(opStatus);
				s_logger.log(Level.SEVERE,msgKey );
				throw new AccessException(msgKey);
			}
		}
	}

	/**
	 * Local-client counterpart with the same checks and status mapping.
	 */
	public static void terminateSession(LocalAccessClient aLocalClient, String sessionId)
		throws AccessException, OperationNotPermittedException
	{
		if (aLocalClient == null || aLocalClient.isInitialized() == false )
		{
			s_logger.log(Level.SEVERE, "OAMAGENT-02027");
			throw new AccessException("OAMAGENT-02027");
		}
		if (sessionId == null || sessionId.isEmpty() )
		{
			s_logger.log(Level.SEVERE, "OAMAGENT-02012");
			throw new AccessException("OAMAGENT-02012");
		}
		
		ObAAAStatus opStatus = new ObAAAStatus();
	    boolean retval = false;
		ObAAAServiceClient obclient = aLocalClient.getObClient();
		if (obclient == null)
		{
			s_logger.log(Level.SEVERE, "OAMAGENT-02010");
			throw new AccessException("OAMAGENT-02010");
		}
		try
		{
			retval = obclient.terminateSession(sessionId,opStatus);
		}
		catch(Exception ex)
		{
			s_logger.log(Level.SEVERE, "OAMAGENT-02073", ex);
			throw new AccessException("OAMAGENT-02072", "terminate session");
		}
		if(retval == false)
		{
			switch (opStatus.getMajorStatus())
			{
			case 2:
				s_logger.log(Level.SEVERE, "OAMAGENT-02014");
				throw new AccessException("OAMAGENT-02014");
			case 91:
				s_logger.log(Level.SEVERE, "OAMAGENT-02009", sessionId);
				throw new AccessException("OAMAGENT-02009", sessionId);
			case 92:
				s_logger.log(Level.SEVERE, "OAMAGENT-02005");
				throw new OperationNotPermittedException("OAMAGENT-02005");
			default:
				String msgKey = ResourceMessageUtil.mapAAAStatus(opStatus);
				s_logger.log(Level.SEVERE,msgKey );
				throw new AccessException(msgKey);
			}
		}
	}

  /**
	 * Set the current session's attributes using the default AccessClient.
	 *
	 * @param sessionDetails	a Hashtable containing values which will be set as session attributes.
	 *
	 * @return true	if the attributes have been successfully set on the session.
	 * @throws AccessException 
	 */
	public boolean setSessionAttributes(Hashtable sessionDetails)
		throws AccessException
	{
		// Resolves this session's id, which may trigger a lazy load and throw RuntimeException,
		// and then updates it through the default AccessClient, not necessarily the client this
		// session was built with.
		String sessionId = getSessionId();
		try
		{
			return(setSessionAttributes(AccessClient.getDefaultInstance(), sessionId,
				sessionDetails));
		}
		catch(OperationNotPermittedException onpe)
		{
			// The instance forms do not declare OperationNotPermittedException, so it is reported
			// as OAMAGENT-02072 with the operation name.
			throw new AccessException("OAMAGENT-02072", "set session attributes");
						
		}
	}

   /**
	 * Set the current session's attributes using the given AccessClient.
	 *
	 * @param aClient	the AccessClient to use.
	 * @param sessionDetails	a Hashtable containing values which will be set as session attributes.
	 *
	 * @return true	if the attributes have been successfully set on the session.
	 * @throws AccessException 
	 */
	public boolean setSessionAttributes(AccessClient aClient, Hashtable sessionDetails)
		throws AccessException
	{
		// Same as the default-client form, but the caller chooses the client used for the update.
		String sessionId = getSessionId();
		try
		{
			return(setSessionAttributes(aClient, sessionId, sessionDetails));
		}
		catch(OperationNotPermittedException obpe)
		{
			throw new AccessException("OAMAGENT-02072", "set session attributes");
		}
	}
	
	public boolean setSessionAttributes( LocalAccessClient aLocalClient,  Hashtable sessionDetails)
		throws AccessException
	{
		// Local-client form. The id still comes from this session, loading it first if needed.
		String sessionId = getSessionId();
		try
		{
			return(setSessionAttributes(aLocalClient, sessionId, sessionDetails));
		}
		catch(OperationNotPermittedException obpe)
		{
			throw new AccessException("OAMAGENT-02072", "set session attributes");
		}
	}
	
   /**
	 * Set attributes of the session with the given id.
	 * <p>
	 * If the operation is not successful, it shall throw an AccessException
	 * with appropriate code.
	 *
	 * @param sessionId	sessionId of the user.
	 * @param sessionDetails	a Hashtable containing values of attributes which will be set as session attributes.
	 *
	 * @return true	if the attributes have been successfully set on the session.
	 * @throws AccessException 
	 * @throws OperationNotPermittedException
	 */
	public static boolean setSessionAttributes(String sessionId, Hashtable sessionDetails)
		throws AccessException, OperationNotPermittedException
	{
	    // Uses the default AccessClient. See the three-argument form for the checks.
	    return setSessionAttributes(AccessClient.getDefaultInstance(), sessionId, sessionDetails) ;
	}
	
	/**
	 * Updates a session's attributes on the server. It checks the client, the id and the details
	 * (null or empty gives OAMAGENT-02013). It returns true on success and throws on every
	 * failure, so false is never returned.
	 */
	public static boolean setSessionAttributes(AccessClient aClient, String sessionId, Hashtable sessionDetails)
		throws AccessException, OperationNotPermittedException{
			
			
			if (aClient == null || aClient.isInitialized() == false )
			{
				s_logger.log(Level.SEVERE, "OAMAGENT-02027");
				throw new AccessException("OAMAGENT-02027");
			}
			if (sessionId == null || sessionId.isEmpty() )
			{
				s_logger.log(Level.SEVERE, "OAMAGENT-02012");
				throw new AccessException("OAMAGENT-02012");
			}
			if (sessionDetails == null || sessionDetails.isEmpty() )
			{
				s_logger.log(Level.SEVERE, "OAMAGENT-02013");
				throw new AccessException("OAMAGENT-02013");

			}

			ObAAAStatus opStatus = new ObAAAStatus();
		    ObAAAServiceClient obclient = null;
		    ObKeyValMap detailsOfSession = new ObKeyValMap();
		    Set keyset = sessionDetails.keySet();
		    Iterator it = keyset.iterator();
		    boolean retval = false;
		    
		    // Each key and value is converted with toString, so non-string values are sent in
		    // their string form. This copy happens before the service client is fetched.
		    while(it.hasNext())
		    {
		    	String key = it.next().toString();
               
		    	detailsOfSession.SetValAlias(key,sessionDetails.get(key).toString());
		    }
		    
			obclient = aClient.getObClient();
			if (obclient == null)
			{
				s_logger.log(Level.SEVERE, "OAMAGENT-02010");
				throw new AccessException("OAMAGENT-02010");
			}
		    try
		    {
		    	retval = obclient.updateSession(sessionId,detailsOfSession,opStatus);
		    }
		    catch(Exception e)
		    {
		    	s_logger.log(Level.SEVERE, "OAMAGENT-02073", e);
		    	throw new AccessException("OAMAGENT-02072", "set session attributes");
		    	
		    }
		    if(retval == true)
		    {
		        s_logger.log(Level.FINE, "setSessionAttributes succeeded");
		        return retval;
		    }
		    else
		    {
		    	switch (opStatus.getMajorStatus())
			    {
		    	case 2:
					s_logger.log(Level.SEVERE, "OAMAGENT-02014");
					throw new AccessException("OAMAGENT-02014");
				case 91:
					s_logger.log(Level.SEVERE, "OAMAGENT-02009", sessionId);
					throw new AccessException("OAMAGENT-02009", sessionId);
				case 92:
					s_logger.log(Level.SEVERE, "OAMAGENT-02005");
					throw new OperationNotPermittedException("OAMAGENT-02005");
			    default:
					String msgKey = ResourceMessageUtil.mapAAAStatus(opStatus);
					s_logger.log(Level.SEVERE,msgKey );
					throw new AccessException(msgKey);
			    }
		    }
		}

	
	/**
	 * Local-client counterpart with identical checks, conversion and status mapping.
	 */
	public static boolean setSessionAttributes( LocalAccessClient aLocalClient, String sessionId, Hashtable sessionDetails)
		throws AccessException, OperationNotPermittedException{
			
			
			if (aLocalClient == null || aLocalClient.isInitialized() == false )
			{
				s_logger.log(Level.SEVERE, "OAMAGENT-02027");
				throw new AccessException("OAMAGENT-02027");
			}
			if (sessionId == null || sessionId.isEmpty() )
			{
				s_logger.log(Level.SEVERE, "OAMAGENT-02012");
				throw new AccessException("OAMAGENT-02012");
			}
			if (sessionDetails == null || sessionDetails.isEmpty() )
			{
				s_logger.log(Level.SEVERE, "OAMAGENT-02013");
				throw new AccessException("OAMAGENT-02013");
			}

			ObAAAStatus opStatus = new ObAAAStatus();
		    ObAAAServiceClient obclient = null;
		    ObKeyValMap detailsOfSession = new ObKeyValMap();
		    Set keyset = sessionDetails.keySet();
		    Iterator it = keyset.iterator();
		    boolean retval = false;
		    
		    while(it.hasNext())
		    {
		    	String key = it.next().toString();
		    	detailsOfSession.SetValAlias(key,sessionDetails.get(key).toString());
		    }
		    
			obclient = aLocalClient.getObClient();
			if (obclient == null)
			{
				s_logger.log(Level.SEVERE, "OAMAGENT-02010");
				throw new AccessException("OAMAGENT-02010");
			}
		    try
		    {
		    	retval = obclient.updateSession(sessionId,detailsOfSession,opStatus);
		    }
		    catch(Exception e)
		    {
		    	s_logger.log(Level.SEVERE, "OAMAGENT-02073", e);
		    	throw new AccessException("OAMAGENT-02072", "set session attributes");
		    	
		    }
		    if(retval == true)
		    {
		        s_logger.log(Level.FINE, "setSessionAttributes succeeded");
		        return retval;
		    }
		    else
		    {
		    	//throw appropriate exceptions
		    	switch (opStatus.getMajorStatus())
			    {
		    	case 2:
					s_logger.log(Level.SEVERE, "OAMAGENT-02014");
					throw new AccessException("OAMAGENT-02014");
				case 91:
					s_logger.log(Level.SEVERE, "OAMAGENT-02009", sessionId);
					throw new AccessException("OAMAGENT-02009", sessionId);
				case 92:
					s_logger.log(Level.SEVERE, "OAMAGENT-02005");
					throw new OperationNotPermittedException("OAMAGENT-02005");
			    default:
					String msgKey = ResourceMessageUtil.mapAAAStatus(opStatus);
					s_logger.log(Level.SEVERE,msgKey );
					throw new AccessException(msgKey);
			    }
		    }
		}
	/**
	 * Get the current session's attributes using the default AccessClient.
	 *
	 * @return Hashtable 	a Hashtable containing Session Attributes.
	 * @throws AccessException 
	 */
	public Hashtable getSessionAttributes()	throws AccessException
	{
		// Loads this session's id if needed, then reads its attributes through the default
		// AccessClient.
		String sessionId = getSessionId();
		try
		{
			return(getSessionAttributes(AccessClient.getDefaultInstance(), sessionId));
		}
		catch(OperationNotPermittedException obpe)
		{
			// OperationNotPermittedException is turned into OAMAGENT-02072 because this method
			// only declares AccessException.
			throw new AccessException("OAMAGENT-02072", "set session attributes");
		}
		
	}
	
	/**
	 * Get the current session's attributes using the given AccessClient.
	 * 
	 * @param aClient	The instance of AccessClient
	 * 
	 * @return Hashtable 	a Hashtable containing Session Attributes.
 	 */
	public  Hashtable getSessionAttributes(AccessClient aClient)
	throws AccessException
	{
	
    // Same as the default-client form with a caller-chosen client.
    String sessionId = getSessionId();
	try
	{
		return(getSessionAttributes(aClient, sessionId));
	}
	catch(OperationNotPermittedException obpe)
	{
		throw new AccessException("OAMAGENT-02072", "set session attributes");
	}
	}
	
	public Hashtable getSessionAttributes(LocalAccessClient aLocalClient)	throws AccessException
	{
		// Local-client form, with the id resolved from this session.
		String sessionId = getSessionId();
		try
		{
			return(getSessionAttributes(aLocalClient, sessionId));
		}
		catch(OperationNotPermittedException onpe)
		{
			throw new AccessException("OAMAGENT-02072", "set session attributes");
		}
	}
	
	
	/**
	 * Retrieve attributes of the session with the given id.
	 * <p>
	 * If the operation is not successful, it shall throw an AccessException
	 * with appropriate code.
	 *
	 * @param sessionId	sessionId of the user.
	 *
	 * @return Hashtable containing attributes and corresponding values.
	 * @throws AccessException 
	 * @throws OperationNotPermittedException
	 */
	public static Hashtable getSessionAttributes(String sessionId)
		throws AccessException, OperationNotPermittedException{

			// Uses the default AccessClient. See the two-argument form for the checks.
			return getSessionAttributes(AccessClient.getDefaultInstance(), sessionId);
    }
	
	/**
	 * Reads a session's attributes from the server. The same client and id checks apply. The reply
	 * is parsed and copied key by key into a new Hashtable, and failed statuses map as in the
	 * update methods.
	 */
	public static Hashtable getSessionAttributes(AccessClient aClient, String sessionId)
		throws AccessException, OperationNotPermittedException
		{
			
			if (aClient == null || aClient.isInitialized() == false )
			{
				s_logger.log(Level.SEVERE, "OAMAGENT-02027");
				throw new AccessException("OAMAGENT-02027");
			}
			if (sessionId == null || sessionId.isEmpty() )
			{
				s_logger.log(Level.SEVERE, "OAMAGENT-02012");
				throw new AccessException("OAMAGENT-02012");
			}

			ObAAAStatus opStatus = new ObAAAStatus();
		    ObAAAServiceClient obclient = null;
		    ObKeyValMap sessionDetails = new ObKeyValMap();
		    Hashtable ht = new Hashtable();
		    boolean retval = false;

			obclient = aClient.getObClient();
			if (obclient == null)
			{
				s_logger.log(Level.SEVERE, "OAMAGENT-02010");
				throw new AccessException("OAMAGENT-02010");
			}
			try
			{
				retval = obclient.readSession(sessionId,sessionDetails,opStatus);
			}
			catch(Exception e)
			{
				s_logger.log(Level.SEVERE, "OAMAGENT-02073", e);
		    	throw new AccessException("OAMAGENT-02072", "get session attributes");
			}	
			
			if(retval == true)
		    {
		        s_logger.log(Level.FINE, "getSessionAttributes succeeded");
		        // Parse fills the map's keys from the server reply, so the copy loop below sees
		        // the attributes.
		        sessionDetails.Parse();
				Set sessionDet = sessionDetails.keySet();
				Iterator iter = sessionDet.iterator();
				while (iter.hasNext())
				{
					String key = iter.next().toString();
					String value = sessionDetails.get(key);
					ht.put(key,value);
				}
				return ht;
		    }
		    else
		    {
		    	//throw appropriate exceptions
		    	switch (opStatus.getMajorStatus())
			    {
		    	case 2:
					s_logger.log(Level.SEVERE, "OAMAGENT-02014");
					throw new AccessException("OAMAGENT-02014");
				case 91:
					s_logger.log(Level.SEVERE, "OAMAGENT-02009",sessionId);
					throw new AccessException("OAMAGENT-02009", sessionId);
				case 92:
					s_logger.log(Level.SEVERE, "OAMAGENT-02005");
					throw new OperationNotPermittedException("OAMAGENT-02005");
			    default:
					String msgKey = ResourceMessageUtil.mapAAAStatus(opStatus);
					s_logger.log(Level.SEVERE,msgKey );
					throw new AccessException(msgKey);
			    }
		    }
		}

	/**
	 * Local-client counterpart of the attribute read, with identical behaviour.
	 */
	public static Hashtable getSessionAttributes( LocalAccessClient aLocalClient, String sessionId)
		throws AccessException, OperationNotPermittedException
		{
			
			if (aLocalClient == null || aLocalClient.isInitialized() == false )
			{
				s_logger.log(Level.SEVERE, "OAMAGENT-02027");
				throw new AccessException("OAMAGENT-02027");
			}
			if (sessionId == null || sessionId.isEmpty() )
			{
				s_logger.log(Level.SEVERE, "OAMAGENT-02012");
				throw new AccessException("OAMAGENT-02012");
			}

			ObAAAStatus opStatus = new ObAAAStatus();
		    ObAAAServiceClient obclient = null;
		    ObKeyValMap sessionDetails = new ObKeyValMap();
		    Hashtable ht = new Hashtable();
		    boolean retval = false;

			obclient = aLocalClient.getObClient();
			if (obclient == null)
			{
				s_logger.log(Level.SEVERE, "OAMAGENT-02010");
				throw new AccessException("OAMAGENT-02010");
			}
			try
			{
				retval = obclient.readSession(sessionId,sessionDetails,opStatus);
			}
			catch(Exception e)
			{
				s_logger.log(Level.SEVERE, "OAMAGENT-02073", e);
		    	throw new AccessException("OAMAGENT-02072", "get session attributes");
			}	
			
			if(retval == true)
		    {
		        s_logger.log(Level.FINE, "getSessionAttributes succeeded");
		        sessionDetails.Parse();
				Set sessionDet = sessionDetails.keySet();
				Iterator iter = sessionDet.iterator();
				while (iter.hasNext())
				{
					String key = iter.next().toString();
					String value = sessionDetails.get(key);
					ht.put(key,value);
				}
				return ht;
		    }
		    else
		    {
		    	//throw appropriate exceptions
		    	switch (opStatus.getMajorStatus())
			    {
		    	case 2:
					s_logger.log(Level.SEVERE, "OAMAGENT-02014");
					throw new AccessException("OAMAGENT-02014");
				case 91:
					s_logger.log(Level.SEVERE, "OAMAGENT-02009",sessionId);
					throw new AccessException("OAMAGENT-02009", sessionId);
				case 92:
					s_logger.log(Level.SEVERE, "OAMAGENT-02005");
					throw new OperationNotPermittedException("OAMAGENT-02005");
			    default:
					String msgKey = ResourceMessageUtil.mapAAAStatus(opStatus);
					s_logger.log(Level.SEVERE,msgKey );
					throw new AccessException(msgKey);
			    }
		    }
		}
	/**
	 * Create a scoped session for a user identified by an identity assertion,
	 * and return the scoped session token.
	 * 
	 * @param aClient  the AccessClient to use
	 * @param userIdentityAssertion a string used to identify the user; it must not be blank.
	 * @param scopeDescriptor a Map containing name-value pairs which describe
     *                        the scope to be associated with the session.
     * @throws AccessException
     * @throws OperationNotPermittedException
	 */
     
    public static String getScopedSessionToken(AccessClient aClient, String userIdentityAssertion,
                                    Map<String, String> scopeDescriptor)
                                        throws AccessException, OperationNotPermittedException
    {
    	// Issues a scoped token for a user named by an identity assertion, not for an existing
    	// session object. A null or all-whitespace assertion fails with OAMAGENT-02084. The
    	// service client comes from getClient, not getObClient.
    	String METHOD_NAME = "getScopedSessionToken";
    	
    	if (s_logger.isLoggable(Level.FINER))
    		s_logger.entering(CLASS_NAME, METHOD_NAME);
    	
    	if(userIdentityAssertion == null ||
    	   userIdentityAssertion.trim().length() <= 0)
    	{
    		s_logger.log(Level.SEVERE, "OAMAGENT-02084");
			throw new AccessException("OAMAGENT-02084");
    	}
    	
		ObAAAServiceClient obclient = aClient.getClient();
		
		ObKeyValMap scopeDescriptorMap = null;
		// A null descriptor is sent as a null map, as in the instance form.
		if(scopeDescriptor != null)
			scopeDescriptorMap = convertMapToKeyValMap(scopeDescriptor);
		ObAAAStatus opStatus = new ObAAAStatus();
		String scopedSessionToken = null;
		
		try
		{
			scopedSessionToken = obclient.getScopedSessionToken(userIdentityAssertion,
					                            scopeDescriptorMap, opStatus);
		}
		catch(Exception e)
		{
			s_logger.log(Level.SEVERE, "OAMAGENT-02073", e);
			throw new AccessException("OAMAGENT-02072");
		}
		
		if(scopedSessionToken == null)
		{
			// Like the instance form, with an extra case: major status 94 reports OAMAGENT-02084,
			// the same key used for a blank assertion.
			switch(opStatus.getMajorStatus())
			{
				case 71:
					s_logger.log(Level.SEVERE, "OAMAGENT-02033");
					throw new AccessException("OAMAGENT-02033");
					
				case 92:
					s_logger.log(Level.SEVERE, "OAMAGENT-02005");
					throw new OperationNotPermittedException("OAMAGENT-02005");
					
				case 93:
					s_logger.log(Level.SEVERE, "OAMAGENT-02083");
					throw new AccessException("OAMAGENT-02083");
					
				case 94:	
					s_logger.log(Level.SEVERE, "OAMAGENT-02084");
					throw new AccessException("OAMAGENT-02084");
					
				case 95:
					s_logger.log(Level.SEVERE, "OAMAGENT-02085");
					throw new AccessException("OAMAGENT-02085");
								
				default:
			        String msgKey = ResourceMessageUtil.mapAAAStatus(opStatus);
					s_logger.log(Level.SEVERE, msgKey);
					throw new AccessException(msgKey);
			}
		}
		
		if (s_logger.isLoggable(Level.FINER))
    		s_logger.exiting(CLASS_NAME, METHOD_NAME);
		
		return scopedSessionToken;    
        
    }
    
    public static String getScopedSessionToken(LocalAccessClient aLocalClient, String userIdentityAssertion,
            Map<String, String> scopeDescriptor)
                                throws AccessException, OperationNotPermittedException
	{
	    // Local-client counterpart. The method name used in the trace identifies the local-client
	    // path.
	    String METHOD_NAME = "getScopedSessionToken with Local Client";
		if (s_logger.isLoggable(Level.FINER))
			s_logger.entering(CLASS_NAME, METHOD_NAME);
		
		if(userIdentityAssertion == null ||
		   userIdentityAssertion.trim().length() <= 0)
		{
			s_logger.log(Level.SEVERE, "OAMAGENT-02084");
			throw new AccessException("OAMAGENT-02084");
		}
		
		ObAAAServiceClient obclient = aLocalClient.getClient();
		
		ObKeyValMap scopeDescriptorMap = null;
		if(scopeDescriptor != null)
			scopeDescriptorMap = convertMapToKeyValMap(scopeDescriptor);
		ObAAAStatus opStatus = new ObAAAStatus();
		String scopedSessionToken = null;
		
		try
		{
			scopedSessionToken = obclient.getScopedSessionToken(userIdentityAssertion,
					                            scopeDescriptorMap, opStatus);
		}
		catch(Exception e)
		{
			s_logger.log(Level.SEVERE, "OAMAGENT-02073", e);
			throw new AccessException("OAMAGENT-02072");
		}
		
		if(scopedSessionToken == null)
		{
			switch(opStatus.getMajorStatus())
			{
				case 71:
					s_logger.log(Level.SEVERE, "OAMAGENT-02033");
					throw new AccessException("OAMAGENT-02033");
						
				case 92:
					s_logger.log(Level.SEVERE, "OAMAGENT-02005");
					throw new OperationNotPermittedException("OAMAGENT-02005");
						
				case 93:
					s_logger.log(Level.SEVERE, "OAMAGENT-02083");
					throw new AccessException("OAMAGENT-02083");
						
				case 94:
					s_logger.log(Level.SEVERE, "OAMAGENT-02084");
					throw new AccessException("OAMAGENT-02084");
						
				case 95:
					s_logger.log(Level.SEVERE, "OAMAGENT-02085");
					throw new AccessException("OAMAGENT-02085");
									
				default:
					String msgKey = ResourceMessageUtil.mapAAAStatus(opStatus);
					s_logger.log(Level.SEVERE, msgKey);
					throw new AccessException(msgKey);
			}
		}
		
		if (s_logger.isLoggable(Level.FINER))
			s_logger.exiting(CLASS_NAME, METHOD_NAME);

		return scopedSessionToken;
       
	}
	
    /**
	 * Retrieve the level of this session, loading the session information
	 * first for NAP version 3.
	 * 
	 * @return level  for the current state of authentication.
	 */
	@Override
	public int getLevel() throws AccessException
	{
		// Only version 3 sessions are lazily loaded here. Other versions return whatever the
		// constructor or getStatus last set.
		if (ObNapConstants.NAPVersion.getValue(getInstanceNAPVersion())==ObNapConstants.NAPVersion.VERSION_3)
			LoadSessionInfo();
		
		return(super.getLevel());
	}

	/**
	 * Retrieve the identity of the user, loading the session information
	 * first for NAP version 3.
	 * 
	 * @return userIdentity  for the current state of authentication.
	 */
	@Override
	public String getUserIdentity() throws AccessException
	{
		// As in getLevel, only version 3 loads before reading the identity.
		if (ObNapConstants.NAPVersion.getValue(getInstanceNAPVersion())==ObNapConstants.NAPVersion.VERSION_3)
			LoadSessionInfo();
		return(super.getUserIdentity());
	}

	
	/**
	 * Retrieve the IP address of the user, loading the session information
	 * first for a valid NAP version 3 session.
	 * 
	 * @return location  for the user's IP address.
	 */
	@Override
	public String getLocation() throws AccessException
	{
		// to lazy load 
		if (ObNapConstants.NAPVersion.getValue(getInstanceNAPVersion())==ObNapConstants.NAPVersion.VERSION_3)
			if (m_sessionValid)
				LoadSessionInfo();
		
		// Version 3 sessions load only while marked valid. An invalid session returns the stored
		// location without contacting the server.
		return(super.getLocation());
	}

	//LAZYLOAD
	protected void LoadSessionInfo() throws AccessException
	{
		// Does nothing once loaded. Version 3 reloads through makeSessionFromToken without
		// replacing the token, and every other version uses the remote version 4 lookup.
		if (m_lazyload == true)
		{
			if (ObNapConstants.NAPVersion.getValue(getInstanceNAPVersion())==ObNapConstants.NAPVersion.VERSION_3) 
				makeSessionFromToken(m_authUser.getSessionToken(), false);
			else 
				makeSessionFromToken11(m_authUser.getSessionToken(), true);
			
			// Cleared only after the load succeeds. If the load throws, the flag stays true and
			// the next getter retries.
			m_lazyload = false;
		}
		
	}
	
	/**
	 * Version 3 style load: the server resolves the token and returns the session's fields, which
	 * are copied into this object. Version 4 clients are refused with
	 * OperationNotPermittedException before any server call.
	 */
	protected void makeSessionFromToken(String sessionToken, boolean updateToken)
		throws AccessException
	{
		if(getNapVersion()==ObNapConstants.NAPVersion.VERSION_4)
		{
			s_logger.log(Level.SEVERE, "OAMAGENT-02005");
			throw new OperationNotPermittedException("OAMAGENT-02005");
		}
		
		ObAAAStatus opStatus = new ObAAAStatus();
		ObKeyValMap additionalInfo = new ObKeyValMap();
		ObKeyValMap decrytedtokenmap = new ObKeyValMap();
		boolean retval = false;
		// Filled by getSessionInfo with the server's refreshed token, which is used only when
		// updateToken is true.
		StringBuilder newSessionToken = new StringBuilder();
		
		Configuration config = getConfiguration();
		ObAAAServiceClient obclient = getObClient();
		
		if (config == null)
		{
			m_logger.log(Level.SEVERE, "OAMAGENT-02027");
			throw new AccessException("OAMAGENT-02027");	
		}
		if (obclient == null)
		{
			m_logger.log(Level.SEVERE, "OAMAGENT-02027");
			throw new AccessException("OAMAGENT-02027");
		}
		
		if (sessionToken==null)
		{
			m_logger.log(Level.SEVERE, "OAMAGENT-02033");
			throw new AccessException("OAMAGENT-02033");
		}
		try
			{
			retval = obclient.getSessionInfo(sessionToken, config.getWebgateId(), additionalInfo,opStatus, newSessionToken);
			}
			catch(Exception ex)
			{
				m_logger.log(Level.SEVERE, "OAMAGENT-02073", ex);
				throw new AccessException("OAMAGENT-02072", "Authentication");
			}
			
			// Success needs both a true return and an "at" entry. A true return without it falls
			// through to the status switch and throws there.
			String decrytedtoken = additionalInfo.GetVal("at");
			if (retval==true && decrytedtoken!=null)
			{
				decrytedtokenmap = new ObKeyValMap(decrytedtoken);
				m_authUser.SetInstance(decrytedtokenmap);

				//use the refreshed token only when requested
				if (updateToken == true && newSessionToken!=null)
					m_authUser.setSessionToken(newSessionToken.toString());
				else
					m_authUser.setSessionToken(sessionToken);

				m_userIdentity = m_authUser.getDn();
				m_location = decrytedtokenmap.GetVal("Ip");
				m_level = decrytedtokenmap.GetIntVal("ACL", 0);
				m_startTime = decrytedtokenmap.GetIntVal("SST", 0);
				// Each value defaults to 0 when its key is missing. A MIST or LIST of 0 therefore
				// means no token idle limit or history in getStatus.
				m_tokenMaxIdleTime = decrytedtokenmap.GetIntVal("MIST", 0);
				m_tokenLongestIdleTime = decrytedtokenmap.GetIntVal("LIST", 0);
				//set m_lastUseTime to token SRT
				m_lastUseTime = decrytedtokenmap.GetIntVal("SRT", 0);
				
				m_sessionId = decrytedtokenmap.GetVal("SessionId");
				m_status = LOGGEDIN;
				m_sessionValid = true;
				m_error = OK;
			}
			else
			{
				//retval == false Handle Errors
				switch (opStatus.getMajorStatus())
				{
				case 23:
					m_logger.log(Level.SEVERE, "OAMAGENT-02003");
					throw new AccessException("OAMAGENT-02003");
				case 71:
					m_logger.log(Level.SEVERE, "OAMAGENT-02033");
					throw new AccessException("OAMAGENT-02033");
				default:
					String msgKey = ResourceMessageUtil.mapAAAStatus(opStatus);
					m_logger.log(Level.SEVERE, msgKey);
					throw new AccessException(msgKey);
				}
			}
	}
	
	/**
	 * Version 4 load. The token is always decrypted locally with the agent key and checked against
	 * the configured validity period. With remote false, the session is filled from the decrypted
	 * cookie alone. With remote true, the server is also asked for the session, and its reply
	 * fills the fields and decides the status.
	 */
	protected void makeSessionFromToken11(String authnToken, boolean remote) throws AccessException
	{
		ObNapConstants.NAPVersion napVersion = getNapVersion();
		
		// Only version 3 is refused here, so any other version proceeds to local decryption.
		if(napVersion==ObNapConstants.NAPVersion.VERSION_3)
		{
			s_logger.log(Level.SEVERE, "OAMAGENT-02005");
			throw new OperationNotPermittedException("OAMAGENT-02005");
		}
		
		ObAAAStatus opStatus = new ObAAAStatus();
		ObKeyValMap additionalInfo = new ObKeyValMap();
		ObKeyValMap decrytedtokenmap = new ObKeyValMap();
		boolean retval = false;
		
		Configuration config = getConfiguration();
		ObAAAServiceClient obclient = getObClient();

		if (config == null)
		{
			m_logger.log(Level.SEVERE, "OAMAGENT-02027");
			throw new AccessException("OAMAGENT-02027");	
		}
		if (obclient == null)
		{
			m_logger.log(Level.SEVERE, "OAMAGENT-02027");
			throw new AccessException("OAMAGENT-02027");
		}
		
		if (authnToken==null)
		{
			m_logger.log(Level.SEVERE, "OAMAGENT-02077");
			throw new AccessException("OAMAGENT-02077");
		}
			
		byte[] agentKey = null;
		// A local client takes its key from the secret store by webgate profile, while an
		// AccessClient takes it from its configuration.
		if(m_localAccessClient!=null){
			agentKey = getLocalAgentKey();
		}
		else{
			agentKey = config.getAgentKey();
		}
		
		// A null or empty key, including the null that getLocalAgentKey returns on error, fails
		// with OAMAGENT-02068.
		if (agentKey==null || agentKey.length==0)
			{
				m_logger.log(Level.SEVERE, "OAMAGENT-02068","Agent Key");
				throw new AccessException("OAMAGENT-02068", "Agent Key");
			}
	
		CookieDecryptor decryptor;
		CookieContent cookieData;
		
		// decrypt the token locally and check its validity period
		try {
			decryptor = new CookieDecryptor(napVersion, agentKey);
			cookieData = decryptor.getDecryptedCookieParams(authnToken, true);
			int tokenValidityPeriod = config.getTokenValidityPeriod();
			long tct = Long.parseLong(cookieData.getSessionStartTime());
			long currentTime = System.currentTimeMillis()/1000;
			// A period of 0 or less disables the check. Example: with a period of 300 and a token
			// start of 1000, a current time of 1301 exceeds 1300, so the session becomes EXPIRED
			// with ERR_AUTHN_TOKEN_EXPIRED.
			if(tokenValidityPeriod > 0 ){
				if( currentTime > (tct + tokenValidityPeriod)){
					m_status=EXPIRED;
					m_error=ERR_AUTHN_TOKEN_EXPIRED;
					m_logger.log(Level.SEVERE, "OAMAGENT-02078");
					m_logger.finer("currentTime="+Long.toString(currentTime)+", TCT="+Long.toString(tct)+", tokenValidityPeriod="+tokenValidityPeriod);
					throw new AccessException("OAMAGENT-02078");
				}
			}
		} catch (AccessException ex) {
			throw ex;
		} catch (Exception ex) {
			m_logger.log(Level.SEVERE, "OAMAGENT-02077");
			throw new AccessException("OAMAGENT-02077");
		}
		
		// The local path sets identity, IP, level and session id from the cookie. It leaves the
		// start, last-use and idle times unchanged, so the time checks in getStatus rely on values
		// set elsewhere.
		if (remote==false)
		{
				m_userIdentity = cookieData.getAuthIdentifier();
				m_location= cookieData.getClientIPAddress();
				m_level = Integer.parseInt(cookieData.getAuthLevel());
				m_authUser.setDnKey(m_userIdentity);
	            m_authUser.setIp(m_location);
	            m_authUser.setAuthnLevel(m_level);
				
				m_authUser.setSessionToken(authnToken);
				m_sessionId = cookieData.getSessionIdentifier();
				m_status = LOGGEDIN;
				m_sessionValid = true;
				m_error = OK;
		}
		else
		{
			// look the session up on the server
			try
			{
				retval = obclient.getSessionInfo(authnToken, config.getWebgateId(), 
	            additionalInfo, opStatus);
			}
			catch(Exception ex)
			{
				m_logger.log(Level.SEVERE, "OAMAGENT-02073", ex);
				throw new AccessException("OAMAGENT-02072", "Authentication");
			}
			
			// The remote reply's session data is read from "nt". Both it and a true return are
			// needed for success.
			String decrytedtoken = additionalInfo.GetVal("nt");
			
			if (retval==true && decrytedtoken!=null)// set user session
			{
				decrytedtokenmap = new ObKeyValMap(decrytedtoken);
	            m_authUser.SetInstance(decrytedtokenmap);
	            m_authUser.setSessionToken(authnToken);
	            
				m_userIdentity = m_authUser.getDn();
				m_location = decrytedtokenmap.GetVal("Ip");
				m_level = decrytedtokenmap.GetIntVal("ACL", 0);
				m_startTime = decrytedtokenmap.GetIntVal("SST", 0);
				m_tokenMaxIdleTime = decrytedtokenmap.GetIntVal("MIST", 0);
				m_tokenLongestIdleTime = decrytedtokenmap.GetIntVal("LIST", 0);
				m_lastUseTime = decrytedtokenmap.GetIntVal("SRT", 0);
				m_sessionId = decrytedtokenmap.GetVal("SessionId");
				m_status = LOGGEDIN;
				m_sessionValid = true;
				m_error = OK;
			} 
			else //retval == false Handle Errors
			{
				// Each failure sets m_status before throwing, which is why getStatus only has to
				// downgrade sessions that this switch did not reach.
				switch (opStatus.getMajorStatus())
				{
				case 23:
					m_status = LOGGEDOUT;
					m_logger.log(Level.SEVERE, "OAMAGENT-02003");
					throw new AccessException("OAMAGENT-02003");
				case 70:
					// Minor status 72 sets ERR_IDLE_TIMEOUT and 73 sets ERR_SESSION_TIMEOUT. Both
					// mark the session EXPIRED and throw OAMAGENT-02079. Every case throws, so
					// control never reaches case 71.
					switch (opStatus.getMinorStatus() )
					{

					case 72:
						m_error = ERR_IDLE_TIMEOUT;
						m_status = EXPIRED;
						m_logger.log(Level.FINE, opStatus.toString());
						throw new AccessException("OAMAGENT-02079");
					case 73:
						m_error = ERR_SESSION_TIMEOUT;
						m_status = EXPIRED;
						m_logger.log(Level.FINE, opStatus.toString());
						throw new AccessException("OAMAGENT-02079");
					default:
						m_status = LOGGEDOUT;
						String msgKey = ResourceMessageUtil.mapAAAStatus(opStatus);
						m_logger.log(Level.SEVERE, msgKey);
						throw new AccessException(msgKey);
					}
				case 71:
					m_status = LOGGEDOUT;
					m_logger.log(Level.SEVERE, "OAMAGENT-02077");
					throw new AccessException("OAMAGENT-02077");
				default:
					m_status = LOGGEDOUT;
					String msgKey = ResourceMessageUtil.mapAAAStatus(opStatus);
					m_logger.log(Level.SEVERE, msgKey);
					throw new AccessException(msgKey);
				}
			}
		}
	}
	
	//Authenticates the given credentials for the requested resource
	private void callAuthenticate(ResourceRequest resReq,
		Hashtable credentials) throws AccessException
	{
		// Runs the server authentication for a request and credentials. On success the new
		// ObAuthUser becomes this session. On a rejection with a known minor status it returns
		// normally with LOGINFAILED and an m_error, so constructors can complete with a failed
		// session.
		m_logger.entering("UserSession", "Call Authenticate");
		Configuration config = getConfiguration();
		ObAAAServiceClient obclient = getObClient();
		if (config == null)
		{
			m_logger.log(Level.SEVERE, "OAMAGENT-02027");
			throw new AccessException("OAMAGENT-02027");	
		}
		if (obclient == null)
		{
			m_logger.log(Level.SEVERE, "OAMAGENT-02010");
			throw new AccessException("OAMAGENT-02010");
		}



		ObAAAStatus opStatus = null;
		ValNameList authentInfo = new ValNameList(); // collection of Name-value pairs
		ObKeyValMap authActions = new ObKeyValMap();

		String operation = resReq.getOperation();
		ObKeyValMap retainerInfo = resReq.getRetainerInfo();

		// use the configured agent id if none is set
		String agentId = retainerInfo.GetVal("AGID");
		if (agentId == null)
			retainerInfo.SetValAlias("AGID", config.getWebgateId());

		// if we didnt set schemeID then its bad, log error and throw exception
		String authSchemeId = resReq.getSchemeId();
		// Without an authentication scheme id the request cannot be authenticated, so it fails
		// with OAMAGENT-02050 naming the resource.
		if(authSchemeId == null)
		{
			String resource = resReq.getResource();
			m_logger.log(Level.SEVERE, "OAMAGENT-02050", resource);
			throw new AccessException("OAMAGENT-02050",resource);
		}
		
		opStatus = new ObAAAStatus();


		// this one created and filled locally
		ObKeyValMap usercreds = new ObKeyValMap();
		// get all the credentials from Hashtable
		Set set = credentials.entrySet();
		Iterator itr = set.iterator();
		// Every credential key and value is copied in its toString form into the map wrapped by
		// ObUserCreds.
		while(itr.hasNext())
		{
			Map.Entry entry = (Map.Entry)itr.next();
			String key = entry.getKey().toString();
			String val = entry.getValue().toString();
			usercreds.SetValAlias(key, val);
		}

		ObUserCreds creds = new ObUserCreds(usercreds);
	
		// this one locally created
		ObAuthUser authUser = new ObAuthUser(obclient.getNAPVersion());
		boolean retVal;
		
		ObAAAEvent event = new ObAAAEvent();
		ObKeyValMap additionalInfo = new ObKeyValMap();
		ObAAAStatus eventStatus = new ObAAAStatus();
		
		ObWebResrcOp resrcOp = resReq.getResrcOp();
		resrcOp.setResourceOperation(operation);
		event.setCallerId(config.getWebgateId());
		resrcOp.setAuthenticationSchemeId(authSchemeId);
		authUser.setIp(m_location);
		
		try
		{
			// Fills authUser, authentInfo, authActions and additionalInfo, and records the outcome
			// in opStatus.
			retVal = obclient.AuthenticateWAudit(retainerInfo,creds,authUser,authentInfo, 
		            authActions,event,resrcOp,additionalInfo,eventStatus,opStatus);
		}
		catch(Exception e)
		{
			m_logger.log(Level.SEVERE, "OAMAGENT-02073");
			throw new AccessException("OAMAGENT-02072", "Authentication");
		}

		if (retVal == true)
		{
			m_authUser = authUser;
			// Actions are stored on both success and rejection, so callers can read them after a
			// failed login too.
			setActions(authActions);
			m_userIdentity = m_authUser.getDn();

			m_level = m_authUser.getAuthSchemeLevel();
			
			m_sessionId = authentInfo.GetVal("sd");
			
			if (ObNapConstants.NAPVersion.getValue(getInstanceNAPVersion())==ObNapConstants.NAPVersion.VERSION_4)
			{
				// Version 4 takes the start and last-use times from the authenticated user. Other
				// versions use the current time for both.
				m_startTime = (int)m_authUser.getSst();	
				//set m_lastUseTime to token SRT
				m_lastUseTime = (int)m_authUser.getSrt();
			}
			else
			{
				int currentTime = (int)(System.currentTimeMillis()/1000);
				m_startTime = currentTime;
				
				//set m_lastUseTime to the current time
				m_lastUseTime = currentTime;
								
				//generate temp sessionId
				if (m_sessionId == null || m_sessionId.length() == 0)
				{
					// A missing id is built from the start time followed by the decimal hash of
					// the DN. Example: start 5000 and hash 123 give "5000123", and a negative hash
					// keeps its minus sign.
					m_sessionId = "" + m_startTime + m_authUser.getDn().hashCode();
				}
			}
			
			
			// Only an empty id from the version 4 path can still be empty here. It marks the login
			// failed and throws OAMAGENT-02080.
			if (m_sessionId == null || m_sessionId.length() == 0)
			{
				m_logger.log(Level.SEVERE, "OAMAGENT-02080");
				m_status = LOGINFAILED;
				throw new AccessException("OAMAGENT-02080");
			}
			m_tokenMaxIdleTime = (int)m_authUser.getTokenMaxIdleTime();
			m_tokenLongestIdleTime = (int)m_authUser.getTokenLongestIdleTime();
			m_status = LOGGEDIN;
			m_error = OK;
			m_sessionValid = true;
			m_lazyload=false;
			
		}
		else // retVal == false
		{
			switch (opStatus.getMajorStatus())
			{
			// Cases 23 and 3 have no break: each logs its key and falls through to case 11, so all
			// three end in the same rejection handling.
			case 23:
				m_logger.log(Level.SEVERE, "OAMAGENT-02003");
			case 3:
				m_logger.log(Level.SEVERE, "OAMAGENT-02070");
			case 11:
				m_logger.log(Level.FINE, "Credentials Rejected");
				setActions(authActions);
				m_status = LOGINFAILED;
				// Known minor statuses set a specific m_error and return normally. Any other minor
				// status throws the mapped key instead.
				switch( opStatus.getMinorStatus() ) 
				{
				case 16:
					m_error = ERR_USER_REVOKED;
					break;
				case 37:
					m_error = ERR_NO_USER;
					break;
				case 40:
					m_error = ERR_WRONG_PASSWORD;
					break;
				case 43:
					m_error = ERR_INVALID_CERTIFICATE;
					break;
				case 47:
					m_error = ERR_AUTHN_PLUGIN_DENIED;
					break;
				case 54:
					m_error = ERR_PASSWORD_EXPIRED;
					break;
				case 55:
					m_error = ERR_PASSWORD_CHANGE_ON_RESET;
					break;
				case 56:
					m_error = ERR_USER_LOCKED_OUT;
					break;
				default:
					String msgKey = ResourceMessageUtil.mapAAAStatus(opStatus);
					m_logger.log(Level.SEVERE, msgKey);
					throw new AccessException(msgKey);
				}
				break;
			default:
				String msgKey = ResourceMessageUtil.mapAAAStatus(opStatus);
				m_logger.log(Level.SEVERE, msgKey);
				throw new AccessException(msgKey);
			}
		}
		m_logger.log(Level.FINER, "Call Authenticate");
		m_logger.exiting("UserSession", "Call Authenticate");
	}
	
	/**
	 * Requests a new session token for the given session token and
	 * loads the session information from the reply.
	 * <p>
	 * Nothing is done for NAP version 4.
	 *
	 * @param sessionToken	the current session token.
	 * @param freshsessionToken	receives the new session token.
	 */	
	private void getNewSessionToken(String sessionToken, StringBuilder freshsessionToken) throws AccessException
	{
		// Asks the server for a fresh token and loads the session from the reply, as
		// makeSessionFromToken does, but always adopts the new token. Version 4 clients return at
		// once. Only m_accessClient is used, never the local client.
		if (ObNapConstants.NAPVersion.getValue(m_accessClient.getInstanceNAPVersion())==ObNapConstants.NAPVersion.VERSION_4)
			return;
		
		ObKeyValMap additionalInfo = new ObKeyValMap();
		ObKeyValMap decrytedtokenmap = new ObKeyValMap();
		ObAAAStatus opStatus = new ObAAAStatus();
		Configuration config = m_accessClient.getConfig();
		ObAAAServiceClient obClient = m_accessClient.getObClient();
		if (config == null)
		{
			m_logger.log(Level.SEVERE, "OAMAGENT-02027");
			throw new AccessException("OAMAGENT-02027");	
		}
		if (obClient == null)
		{
			m_logger.log(Level.SEVERE, "OAMAGENT-02010");
			throw new AccessException("OAMAGENT-02010");
		}
		
		boolean retval = false;
		
		
		if (sessionToken==null)
		{
			m_logger.log(Level.SEVERE, "OAMAGENT-02033");
			throw new AccessException("OAMAGENT-02033");
		}
		// The logoff sentinel marks the session LOGGEDOUT and returns without a server call.
		if (sessionToken.equals("loggedout"))
		{
			m_logger.log(Level.FINE, "User logged out");
			m_status = LOGGEDOUT;
			return;
		}
		try
		{
			retval = obClient.getNewSessionToken(sessionToken, config.getWebgateId(), additionalInfo, opStatus, freshsessionToken);
		}
		catch(Exception ex)
		{
			m_logger.log(Level.SEVERE, "OAMAGENT-02073", ex);
			throw new AccessException(ex, "OAMAGENT-02072","Authentication");
		}
		
		String decrytedtoken = additionalInfo.GetVal("at");
		// Success needs a true return and an "at" entry, as in makeSessionFromToken. Otherwise the
		// same status mapping applies.
		if (retval==true && decrytedtoken!=null)
		{
			decrytedtokenmap = new ObKeyValMap(decrytedtoken);
			m_authUser.SetInstance(decrytedtokenmap);
			if (freshsessionToken!=null)
				m_authUser.setSessionToken(freshsessionToken.toString());
			
			m_userIdentity = m_authUser.getDn();
			m_location = decrytedtokenmap.GetVal("Ip");
			m_level = decrytedtokenmap.GetIntVal("ACL", 0);
			m_startTime = decrytedtokenmap.GetIntVal("SST", 0);
			m_tokenMaxIdleTime = decrytedtokenmap.GetIntVal("MIST", 0);
			m_tokenLongestIdleTime = decrytedtokenmap.GetIntVal("LIST", 0);
			//set m_lastUseTime to token SRT
			m_lastUseTime = decrytedtokenmap.GetIntVal("SRT", 0);
			
			m_sessionId = decrytedtokenmap.GetVal("SessionId");
			m_status = LOGGEDIN;
			m_sessionValid = true;
			m_error = OK;
		}
		else
		{
			//retval == false Handle Errors
			switch (opStatus.getMajorStatus())
			{
			case 23:
				m_logger.log(Level.SEVERE, "OAMAGENT-02003");
				throw new AccessException("OAMAGENT-02003");
			case 71:
				m_logger.log(Level.SEVERE, "OAMAGENT-02033");
				throw new AccessException("OAMAGENT-02033");
			default:
				String msgKey = ResourceMessageUtil.mapAAAStatus(opStatus);
				m_logger.log(Level.SEVERE, msgKey);
				throw new AccessException(msgKey);
			}
		}
	}
	
	/**
	 * Loads the session first so that a lazily built session has its id. A load failure is wrapped
	 * in RuntimeException because callers do not declare AccessException.
	 */
	private String getSessionId()
	{
		try 
		{
			LoadSessionInfo();
		}
		catch (AccessException e)
		{
			throw new RuntimeException(e);
		}
		return m_sessionId;
	}
	
	/**
	 * Copies each entry into an ObKeyValMap with SetValAlias. An empty map gives an empty
	 * ObKeyValMap.
	 */
	private static ObKeyValMap convertMapToKeyValMap(Map<String, String> map)
	{
		ObKeyValMap keyValMap = new ObKeyValMap();
		Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
		Map.Entry<String, String> entry = null;
		
		while(iter.hasNext())
		{
			entry = iter.next();
			keyValMap.SetValAlias(entry.getKey(), entry.getValue());
		}
		
		return keyValMap;
	}
   
    /**
	 * Retrieve the NAP Version.
	 * 
	 * @return napVersion
	 * @throws AccessException 
	 */
    private ObNapConstants.NAPVersion getNapVersion() throws AccessException {
		
		// The local client takes precedence whenever it is set. This matches which client the
		// constructor passed to the base class.
		if(m_localAccessClient!=null)
			 return ObNapConstants.NAPVersion.getValue(m_localAccessClient.getInstanceNAPVersion());
		else
			return ObNapConstants.NAPVersion.getValue(m_accessClient.getInstanceNAPVersion());
	}
    
    
    /**
	 * Retrieve the Configuration.
	 * 
	 * @return config
	 * @throws AccessException 
	 */
     private Configuration getConfiguration() throws AccessException {
		
		// Chooses the configuration from the local client when set, and from the AccessClient
		// otherwise.
		if(m_localAccessClient!=null)
			 return m_localAccessClient.getConfig();
		else
			return m_accessClient.getConfig();
	}
    
    /**
	 * Retrieve the ObAAAServiceClient.
	 * 
	 * @return obclient
	 * @throws AccessException 
	 */
	private ObAAAServiceClient getObClient() throws AccessException {
		
		// Chooses the service client the same way as getConfiguration, so configuration and server
		// calls always come from one client.
		if(m_localAccessClient!=null)
			 return m_localAccessClient.getObClient();
		else
			return m_accessClient.getObClient();
	}

	private String getInstanceNAPVersion() throws AccessException {
		
		// Gives the raw version string that callers convert with NAPVersion.getValue.
		if(m_localAccessClient!=null)
			 return m_localAccessClient.getInstanceNAPVersion();
		else
			return m_accessClient.getInstanceNAPVersion();
	}
	
	
	/**
	 * Any exception from the secret store lookup is swallowed, so the method returns null.
	 * makeSessionFromToken11 then reports that as a missing agent key.
	 */
	private byte[] getLocalAgentKey() {
		byte[] accessGateKey = null;

		try {
			accessGateKey = SecretStore.getWebGateSharedSecret(m_localAccessClient.get_webgateProfile());

		} catch (Exception e2) {
			// if agentKey is not available, null is returned and
			// the caller handles it
		}
		return accessGateKey;

	}
}
