/*
 * Wraps an SDK UserSession, created empty, from a session token (optionally lazily), or by
 * authenticating a resource request with credentials and an optional location. Most getters
 * forward one call. Identity, level, location, start time and authorization checks rethrow SDK
 * failures as checked ObAccessException. setLocation, getStatus, getSessionToken and logoff
 * rethrow them as unchecked ObAccessRuntimeException. The action, error and message getters
 * forward unchanged. clone also clones the inner SDK session, unlike the other wrappers' shallow
 * clones.
 */
package com.brivavel.access;

import java.util.Hashtable;

import oracle.security.am.asdk.AccessException;
import oracle.security.am.asdk.UserSession;

public class ObUserSession implements ObUserSessionInterface, Cloneable
{
    /**
     * Public session-state numbers from 0 to 4; no method in this class reads them.
     */
    public static final int AWAITINGLOGIN   = 0;
    public static final int LOGGEDIN        = 1;
    public static final int LOGGEDOUT       = 2;
    public static final int LOGINFAILED     = 3;
    public static final int EXPIRED         = 4;

    /**
     * OK is 0, and the error constants run consecutively from 100 (ERR_UNKNOWN) to 115
     * (ERR_INCONCLUSIVE); no method here reads them.
     */
    public static final int OK                               = 0;
    public static final int ERR_UNKNOWN                      = 100;
    public static final int ERR_NO_USER                      = 101;
    public static final int ERR_USER_REVOKED                 = 102;
    public static final int ERR_WRONG_PASSWORD               = 103;
    public static final int ERR_INVALID_CERTIFICATE          = 104;
    public static final int ERR_AUTHN_PLUGIN_DENIED          = 105;
    public static final int ERR_INSUFFICIENT_LEVEL           = 106;
    public static final int ERR_NOT_LOGGED_IN                = 107;
    public static final int ERR_SESSION_TIMEOUT              = 108;
    public static final int ERR_IDLE_TIMEOUT                 = 109;
    public static final int ERR_DENY                         = 110;
    public static final int ERR_PASSWORD_EXPIRED             = 111;
    public static final int ERR_PASSWORD_CHANGE_ON_RESET     = 112;
    public static final int ERR_USER_LOCKED_OUT              = 113;
    public static final int ERR_NEED_MORE_DATA               = 114;
    public static final int ERR_INCONCLUSIVE                 = 115;

    /**
     * The SDK session every method delegates to; it stays null only when the two-argument
     * constructor receives null credentials.
     */
    private UserSession _user;

    public String getUserIdentity() throws ObAccessException
    {
        try
        {
            return _user.getUserIdentity();
        }
        catch(AccessException e)
        {
            throw new ObAccessException(e);
        }
    }

    public int getLevel() throws ObAccessException
    {
        try
        {
            return _user.getLevel();
        }
        catch(AccessException e)
        {
            throw new ObAccessException(e);
        }
    }

    public String getLocation() throws ObAccessException
    {
        try
        {
            return _user.getLocation();
        }
        catch(AccessException e)
        {
            throw new ObAccessException(e);
        }
    }

    /**
     * Unchecked wrapping, because the interface declares no exception for setLocation.
     */
    public void setLocation(String location)
    {
        try
        {
            _user.setLocation(location);
        }
        catch(AccessException e)
        {
            throw new ObAccessRuntimeException(e);
        }
    }

    public int getStartTime() throws ObAccessException
    {
        try
        {
            return _user.getStartTime();
        }
        catch(AccessException e)
        {
            throw new ObAccessException(e);
        }
    }

    public int getLastUseTime() throws ObAccessException
    {
        return _user.getLastUseTime();
    }

    /**
     * The five action methods forward to the SDK session without exception translation.
     */
    public int getNumberOfActions(String actionType)
    {
        return _user.getNumberOfActions(actionType);
    }

    public Hashtable getActions(String actionType)
    {
        return _user.getActions(actionType);
    }

    public String getAction(String actionType, String name)
    {
        return _user.getAction(actionType, name);
    }

    public String[] getActionTypes()
    {
        return _user.getActionTypes();
    }

    public void clearActions()
    {
        _user.clearActions();
    }

    public int getStatus()
    {
        try
        {
            return _user.getStatus();
        }
        catch(AccessException e)
        {
            throw new ObAccessRuntimeException(e);
        }
    }

    public int getError()
    {
        return _user.getError();
    }

    public String getErrorMessage()
    {
        return _user.getErrorMessage();
    }

    public ObUserSession() throws ObAccessException
    {
        try
        {
            _user = new UserSession();
        }
        catch(AccessException e)
        {
            throw new ObAccessException(e);
        }
    }

    public ObUserSession(String sessionToken) throws ObAccessException
    {
        try
        {
            _user = new UserSession(sessionToken);
        }
        catch(AccessException e)
        {
            throw new ObAccessException(e);
        }
    }

    /**
     * The null check gives a message-less ObAccessException before res.getResourceRequest() could
     * throw NullPointerException.
     */
    public ObUserSession(ObResourceRequest res, 
                         Hashtable credentials, 
                         String location) 
       throws ObAccessException
    {
        if (res == null)
            throw new ObAccessException();

        try
        {
            _user = new UserSession(res.getResourceRequest(), credentials, location);
        }
        catch(AccessException e)
        {
            throw new ObAccessException(e);
        }
    }

    public ObUserSession(ObResourceRequest res, Hashtable credentials)
       throws ObAccessException
    {
        if (res == null)
            throw new ObAccessException();

        // With null credentials no SDK session is built, so _user stays null and any later
        // delegating call throws NullPointerException.
        if (credentials != null)
        {
            try
            {
                _user = new UserSession(res.getResourceRequest(), credentials);
            }
            catch(AccessException e)
            {
                throw new ObAccessException(e);
            }
        }
    }


    // Lazyload constructor
    public ObUserSession(String sessionToken, boolean lazyload)
       throws ObAccessException
    {
        try
        {
            _user = new UserSession(sessionToken, lazyload);
        }
        catch(AccessException e)
        {
            throw new ObAccessException(e);
        }
    }

    public boolean isAuthorized(ObResourceRequest res) 
        throws ObAccessException
    {
        // The false default is never returned: the try either assigns the SDK answer or throws. A
        // null res throws NullPointerException.
        boolean result = false;

        try
        {
            result = _user.isAuthorized(res.getResourceRequest());
        }
        catch(AccessException e)
        {
            throw new ObAccessException(e);
        }      
       
        return result;
    }

    /**
     * Same as the one-argument check, with parameters forwarded to the SDK as extra authorization
     * input.
     */
    public boolean isAuthorized(ObResourceRequest res, Hashtable parameters)
       throws ObAccessException
    {
        boolean result = false;

        try
        {
            result = _user.isAuthorized(res.getResourceRequest(), parameters);
        }
        catch(AccessException e)
        {
            throw new ObAccessException(e);
        }

        return result;
    }

    /**
     * Unchecked wrapping keeps the signature free of throws, as the interface requires.
     */
    public String getSessionToken()
    {
        try
        {
            return _user.getSessionToken();
        }
        catch(AccessException e)
        {
            throw new ObAccessRuntimeException(e);
        }    
    }

    public void logoff()
    {
        try
        {
            _user.logoff();
        }
        catch(AccessException e)
        {
            throw new ObAccessRuntimeException(e);
        }
    }

    public void finalize() 
    { 
    }

    /**
     * Returns an ObUserSession over a clone of the SDK session.
     */
    public Object clone() throws CloneNotSupportedException 
    {
        // super.clone copies the field by reference, so the next line must replace _user, or both
        // wrappers would share one SDK session.
        ObUserSession sessionNew = (ObUserSession) super.clone();
        // If _user is null here, this throws NullPointerException.
        sessionNew._user = (UserSession) _user.clone();
        return sessionNew;
    }
}
