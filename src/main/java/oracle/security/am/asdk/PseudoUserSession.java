/*
 * Builds a user session by checking supplied credentials against a resource request through the
 * access service, and can also authorize in the same call. Each constructor takes an AccessClient
 * or a LocalAccessClient and rejects a null request or a request made for a different client. It
 * then runs processRequest, which takes configuration and the service client from the local client
 * when one is set. That method fills the request's retainer info and the credentials, calls the
 * service once, and turns the returned statuses into m_status, m_error, m_level and actions, or
 * throws an AccessException.
 */
package oracle.security.am.asdk;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import oracle.security.am.asdk.impl.Configuration;
import oracle.security.am.asdk.impl.ResourceMessageUtil;
import oracle.security.am.common.aaaclient.ObAAAServiceClient;
import oracle.security.am.common.nap.obauthservicelib.ObAAAEvent;
import oracle.security.am.common.nap.obauthservicelib.ObAAAStatus;
import oracle.security.am.common.nap.obauthservicelib.ObAuthUser;
import oracle.security.am.common.nap.obauthservicelib.ObUserCreds;
import oracle.security.am.common.nap.obauthservicelib.ObWebResrcOp;
import oracle.security.am.common.nap.util.ObKeyValMap;
import oracle.security.am.common.nap.util.ValNameList;

public final class PseudoUserSession extends BaseUserSession
implements Cloneable
{
    private static final String CLASS_NAME = "PseudoUserSession";

    /**
     * Same as the five-argument constructor, with AccessClient.getDefaultInstance() as the client.
     */
    public PseudoUserSession(ResourceRequest resReq, Hashtable credentials, boolean authorize, String location)
    throws AccessException
    {
        this(AccessClient.getDefaultInstance(), resReq, credentials, authorize, location);
    }

    /**
     * The client check compares references, so a request built with a different client object is
     * refused even if that object is equal. Location is stored before processRequest runs, because
     * processRequest reads m_location when it sets the user's IP.
     */
    public PseudoUserSession(AccessClient aClient, ResourceRequest resReq, Hashtable credentials, boolean authorize, String location)
    throws AccessException
    {
        super(aClient);
        if (resReq == null) {
            m_logger.log(Level.SEVERE, "OAMAGENT-02060");
            throw new AccessException("OAMAGENT-02060");
        } else if (aClient != resReq.m_accessClient) {
            m_logger.log(Level.SEVERE, CLASS_NAME, "OAMAGENT-02074");
            throw new AccessException("OAMAGENT-02074");
        } else {
        	setLocation(location);
            processRequest(resReq, credentials, authorize);
        }		
    }

    public PseudoUserSession(ResourceRequest resReq, Hashtable credentials, boolean authorize)
    throws AccessException
    {
        this(AccessClient.getDefaultInstance(), resReq, credentials, authorize);
    }
    
    /**
     * m_location is set to the empty string here so processRequest has a non-null value for its
     * isEmpty check.
     */
    public PseudoUserSession(AccessClient aClient, ResourceRequest resReq, Hashtable credentials, boolean authorize)
    throws AccessException
    {
        super(aClient);
        if (resReq == null) {
            m_logger.log(Level.SEVERE, "OAMAGENT-02060");
            throw new AccessException("OAMAGENT-02060");
        } else if (aClient != resReq.m_accessClient) {
            m_logger.log(Level.SEVERE, CLASS_NAME, "OAMAGENT-02074");
            throw new AccessException("OAMAGENT-02074");
        } else {
        	m_location = "";
            processRequest(resReq, credentials, authorize);
        }		
    }	
    
    /**
     * Makes the same checks as the AccessClient variants, but the request must carry this exact
     * LocalAccessClient in m_localAccessClient.
     */
    public PseudoUserSession( LocalAccessClient aClient, ResourceRequest resReq, Hashtable credentials, boolean authorize)
    throws AccessException
    {
        super(aClient);
        if (resReq == null) {
            m_logger.log(Level.SEVERE, "OAMAGENT-02060");
            throw new AccessException("OAMAGENT-02060");
        } else if (aClient != resReq.m_localAccessClient) {
            m_logger.log(Level.SEVERE, CLASS_NAME, "OAMAGENT-02074");
            throw new AccessException("OAMAGENT-02074");
        } else {
        	m_location = "";
            processRequest(resReq, credentials, authorize);
        }		
    }

    /**
     * Prefers the local client when one is set and otherwise uses m_accessClient. getConfiguration
     * below follows the same rule, so the configuration and the service client come from one
     * client.
     */
    private ObAAAServiceClient getObClient() 
    throws AccessException
    {
        if (m_localAccessClient != null) {
            return m_localAccessClient.getObClient();
        }
        return m_accessClient.getObClient();
    }

    private Configuration getConfiguration()
    throws AccessException
    {
        if (m_localAccessClient != null) {
            return m_localAccessClient.getConfig();
        }
        return m_accessClient.getConfig();
    }

    /**
     * Steps run in a fixed order: resolve the configuration and service client, fill the retainer
     * info and credentials, call the service, then map the outcome onto the session fields.
     */
    private void processRequest(ResourceRequest resReq, Hashtable   credentials, boolean authorize)
    throws AccessException
    {
        m_logger.entering(CLASS_NAME, CLASS_NAME);

        Configuration config = getConfiguration();
        if (config == null)
        {
            m_logger.log(Level.SEVERE, "OAMAGENT-02027");
            throw new AccessException("OAMAGENT-02027");
        }

        ObAAAServiceClient obclient = getObClient();
        if (obclient == null)
        {
            m_logger.log(Level.SEVERE, "OAMAGENT-02010");
            throw new AccessException("OAMAGENT-02010");
        }

        ObKeyValMap retainerInfo = resReq.getRetainerInfo();

 
        // The retainer info is passed straight to the service, so a request without it fails
        // before any call is made.
        if (retainerInfo == null) {
            throw new AccessException("OAMAGENT-02072", "Authentication or Authentication & Authorization");
        }
        
        // set agent id if is not already set        
        String agentId = retainerInfo.GetVal("AGID");
        // An AGID already present in the retainer info is kept; only a missing one is filled with
        // the configured webgate id.
        if (agentId == null) 
        	retainerInfo.SetValAlias("AGID", config.getWebgateId());
        
        ValNameList authentInfo = new ValNameList();
        ObKeyValMap authnActions = new ObKeyValMap();
        ObKeyValMap authzActions = new ObKeyValMap();    
        ObKeyValMap usercreds = new ObKeyValMap();
        // Each credential entry is copied as strings through toString, so non-string values such
        // as numbers arrive in their text form.
        Set set = credentials.entrySet();
        Iterator itr = set.iterator();
        while (itr.hasNext())
        {
            Map.Entry entry = (Map.Entry)itr.next();
            String key = entry.getKey().toString();
            String val = entry.getValue().toString();
            usercreds.SetValAlias(key, val);
        }

        ObUserCreds creds = new ObUserCreds(usercreds);
              
        // The user object is created for the client's NAP version and filled in by the service
        // call. It becomes m_authUser only on success.
        ObAuthUser authUser = new ObAuthUser(obclient.getNAPVersion());
        authUser.setIp(m_location.isEmpty() ? m_location : m_authUser.getIp());
        ObAAAEvent event = new ObAAAEvent();
        event.setCallerId(config.getWebgateId());

        ObWebResrcOp resrcOp = resReq.getResrcOp();

        ObKeyValMap additionalInfo = new ObKeyValMap();
        
        // authzStatus is read only when authorize is true, because only authenticateAndAuthorize
        // receives it.
        ObAAAStatus authnStatus = new ObAAAStatus(), authzStatus = new ObAAAStatus();

        boolean retVal = false;
        try {
         	// Without authorize, authentication runs without creating a session, and authzActions
         	// is never passed to the service.
         	if(!authorize) {
         		retVal = obclient.authenticateWithOutSessionCreation(retainerInfo,
       				 creds, authUser, authentInfo, authnActions,     						
       				 resrcOp, additionalInfo, authnStatus);        		
         	}
         	else {
         		retVal = obclient.authenticateAndAuthorize(retainerInfo,
           				creds, authUser, authentInfo,
           				resrcOp, additionalInfo, authnActions, authzActions, authnStatus, authzStatus);        		
         	}
        }
        catch (Exception e) {
        	// The original exception is logged but not attached to the thrown AccessException, so
        	// callers see only the message key.
        	m_logger.log(Level.SEVERE,  "OAMAGENT-02073", e);
			throw new AccessException("OAMAGENT-02072", "Authentication or Authentication & Authorization"); 
		} 
		if (retVal) { 
		    m_authUser = authUser;
		    // LOGGEDIN with OK marks success. The auth level comes from the user filled in by
		    // the call.
		    m_status = LOGGEDIN;
		    m_level = m_authUser.getAuthSchemeLevel();
 
		    // Authentication actions are applied first, then authorization actions when both steps
		    // ran.
		    setActions(authnActions);
		    if (authorize) {
		        setActions(authzActions);
		    }
         
		    m_error = OK;
		} else {
       
			m_logger.log(Level.FINE, "Authn status : " + authnStatus.toString());        
		 
			if (authorize) {
				m_logger.log(Level.FINE, "Authz status : " + authzStatus.toString());
			}
            
		 	// Failure handling branches on the authentication major status. Handled majors set
		 	// m_status and m_error, leave them as they were, or throw; unhandled majors throw with
		 	// a key from ResourceMessageUtil.mapAAAStatus.
		 	switch (authnStatus.getMajorStatus()) {
               	case 2 :
               	case 10: {
               		setActions(authnActions);
               		
	                // Majors 2 and 10 reach here. Plain authentication with either major always
	                // throws 02014, while with authorization the authorization major status
	                // decides the result.
	                if (authorize ) {
	                	switch (authzStatus.getMajorStatus()) {
	                	  	case 2 :
	                	  		m_logger.log(Level.SEVERE, "OAMAGENT-02014");
	            				throw new AccessException("OAMAGENT-02014");	
	                	  		
	                		case 9 :
	                		 	// LOGINFAILED is refused. Minor 68 maps to ERR_INCONCLUSIVE and any
	                		 	// other minor maps to ERR_DENY.
	                		 	m_status = LOGINFAILED;
	                		 	if(authzStatus.getMinorStatus() == 68)
	                		 		m_error = ERR_INCONCLUSIVE;
	                		 	else
	                		 		m_error = ERR_DENY;  
	                		 	setActions(authzActions);
	                		    break;
	                			
	                		// Authorization major 16 marks the user revoked, whatever its minor
	                		// status.
	                		case 16 :
	                		  	m_error = ERR_USER_REVOKED;
	                		  	m_status = LOGINFAILED;
	                		  	setActions(authzActions);
	                		  	break;
	                		  	// Any other authorization major leaves m_status and m_error
	                		  	// unchanged and returns without throwing.
	                		  	default:;
	                	}
	                } else {
	                	m_logger.log(Level.SEVERE, "OAMAGENT-02014");
            			throw new AccessException("OAMAGENT-02014");	
	                }                    
		            break;
               	}            
              	// There are no breaks here. Major 23 logs 02003, then 02070, then runs the
              	// credential-rejected handling of major 11; major 3 logs 02070 and then does the
              	// same.
              	case 23:
          			m_logger.log(Level.SEVERE, "OAMAGENT-02003");
               	case 3:
               		m_logger.log(Level.SEVERE, "OAMAGENT-02070");		  
             	case 11: {
             		 		 m_logger.log(Level.FINE, "Credentials Rejected");
             		 		 setActions(authnActions);
             		 		 if (authorize) {
             		 		     setActions(authzActions);
             		 		 }
         		 		     m_status = LOGINFAILED;

             		 		 // Example: major 11 with minor 40 gives LOGINFAILED with
             		 		 // ERR_WRONG_PASSWORD. A minor not listed, such as 99, throws with the
             		 		 // mapped message key after the actions have already been set.
             		 		 switch (authnStatus.getMinorStatus()) {
             		 		 	case  37:
             		 		 		m_error = ERR_NO_USER; 
             		 		 		break; 
             		 		 	case 40:
             		 		 		m_error = ERR_WRONG_PASSWORD; 
             		 		 		break;
             		 		 	case 43:
             		 		 		m_error = ERR_INVALID_CERTIFICATE; 
             		 		 		break;
             		 		 	case 54:
             		 		 		m_error = ERR_PASSWORD_EXPIRED;
             		 		 	    break;  
             		 		 	case 16:
             		 		 		m_error = ERR_USER_REVOKED;
             		 		 	    break;   		
             		 		 	case 55:
             		 		 		m_error = ERR_PASSWORD_CHANGE_ON_RESET;
             		 		 	    break;   		
             		 		 	case 56:
             		 		 		m_error = ERR_USER_LOCKED_OUT;
             		 		 	    break; 
             		 		 	case 47:
             		 		 	 	m_error = ERR_AUTHN_PLUGIN_DENIED;
             		 		 		break;
             		 		 	default: {
             		 		 		String msgKey = ResourceMessageUtil.mapAAAStatus(authnStatus);
             		 		 		m_logger.log(Level.FINER, msgKey);
             		        		throw new AccessException(msgKey);
             		 		 	}
             		 		 }   
             		 		 break;            	 	  
             	}
               	// Any authentication major not handled above throws an AccessException keyed by
               	// ResourceMessageUtil.mapAAAStatus, before m_status or m_error is assigned.
               	default: {
               		    		String msgKey = ResourceMessageUtil.mapAAAStatus(authnStatus);
         		 		 		m_logger.log(Level.FINER, msgKey);
         		        		throw new AccessException(msgKey);
        		}
       }

       // Each failure that does not throw ends here and logs 02072 at SEVERE, labelled by whether
       // authorization was requested.
       if(!authorize) {
       		m_logger.log(Level.SEVERE, "OAMAGENT-02072", "Authentication");
       } else {
       		m_logger.log(Level.SEVERE,  "OAMAGENT-02072", "Authentication & Authorization");
       }
       		
      }
    }

}
