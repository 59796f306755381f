/*
 * Holds a session's fields as plain strings: authentication level and identifier, client address,
 * session id and type, start, refresh and idle times, user, identity store and cluster. Each field
 * is stored and returned exactly as given, with no parsing or checks.
 */
package oracle.security.am.common.nap.util;

/**
 * <p>Title: CookieContent</p>
 *
 */

public class CookieContent {

	private String authLevel;
	private String authIdentifier;
	private String clientIPAddress; // client ip address
	private String sessionStartTime; // session start time
	private String sessionIdentifier; // session identifier
	private String sessionRefreshTime; //session refresh time
	private String maxIdleSessionTime;
	private String longestIdleSessionTime;
	private String userId; //User identifier
	private String idStoreRef; // Identity store reference
	private String clusterId;
	private String sessionType;

	/**
	 * Maps ud to userId, uref to idStoreRef, authLv to authLevel, authId to authIdentifier,
	 * cIpAddr to clientIPAddress, and sst, srt, mist and last to the start, refresh, max-idle and
	 * longest-idle times. clusterId and sessionType are not parameters and stay null until their
	 * setters run.
	 */
	public CookieContent(String ud, String uref, String authLv,
			String authId, String sessionId, String cIpAddr,
			String sst, String srt, String mist, String last)
	{
		authLevel = authLv;
		authIdentifier = authId;
		this.clientIPAddress = cIpAddr;
		this.sessionStartTime = sst;
		this.sessionIdentifier = sessionId;
		this.sessionRefreshTime=srt;
		this.maxIdleSessionTime=mist;
		this.longestIdleSessionTime=last;
		this.idStoreRef=uref;
		this.userId=ud;
	}

	public String getAuthLevel()
	{
		return authLevel;
	}

	public String getAuthIdentifier()
	{
		return authIdentifier;
	}

	public String getClientIPAddress()
	{
		return clientIPAddress;
	}

	public String getSessionStartTime()
	{
		return sessionStartTime;
	}

	public String getSessionIdentifier()
	{
		return sessionIdentifier;
	}
	public String getSessionRefreshTime()
	{
		return sessionRefreshTime;
	}

	public String getMaxIdleSessionTime()
	{
		return maxIdleSessionTime;
	}
	public String getLongestIdleSessionTime()
	{
		return longestIdleSessionTime;
	}
	public void setUserId(String uid)
	{
		userId=uid;
	}
	public void setIdStoreRef(String idstore)
	{
		idStoreRef=idstore;
	}
	public void setClusterId(String clusterid)
	{
		clusterId=clusterid;
	}
	public String getUserId()
	{
		return userId;
	}
	public String getIdStoreRef()
	{
		return idStoreRef;
	}
	public String getClusterId()
	{
		return clusterId;
	}
	public String getSessionType() {
		return sessionType;
	}

	public void setSessionType(String sessionType) {
		this.sessionType = sessionType;
	}

 	/**
 	 * Lists every field, with null ones shown as "null"; SST, SRT, MIST and LIST label the start,
 	 * refresh, max-idle and longest-idle times, and from LIST on the separator is a comma with no
 	 * space.
 	 */
 	public String toString()
	{
	    	return ("[AuthLevel: " + authLevel + ", " +
				"AuthIdentifier: " + authIdentifier + ", " +
				"ClientIP: " + clientIPAddress + ", " +
				"SessionIdentifier: " + sessionIdentifier + ", " +
				"SessionType: " + sessionType + ", " +
				"SST: " + sessionStartTime + ", " +
				"SRT: " + sessionRefreshTime + ", " +
				"MIST: " + maxIdleSessionTime + ", " +
				"LIST: " + longestIdleSessionTime + "," +
				"userId: " + userId + "," +
				"idStoreRef: " + idStoreRef + "," +
				"clusterId: " + clusterId + "]") ;
	}
}
