/*
 * Wraps an SDK PseudoUserSession, built from a resource request, a credentials table and an
 * authorize flag, with an optional location. It offers the same action, status, error and
 * authorization surface as a user session. Both constructors reject a null request before touching
 * the SDK. The authorization and identity getters rethrow SDK failures as checked
 * ObAccessException. getStatus rethrows as unchecked ObAccessRuntimeException. The action, error
 * and message getters forward with no exception handling.
 */
package com.brivavel.access;

import java.util.Hashtable;

import oracle.security.am.asdk.AccessException;
import oracle.security.am.asdk.BaseUserSession;
import oracle.security.am.asdk.PseudoUserSession;

public class ObPseudoUserSession
    implements ObPseudoUserSessionInterface, Cloneable
{
    /**
     * Typed as the base class but assigned a PseudoUserSession by both constructors; a
     * successfully built object always has it set.
     */
    private BaseUserSession m_pseudoUserSession;

    /**
     * The null check gives a message-less ObAccessException instead of the NullPointerException
     * that resReq.getResourceRequest() would raise; credentials and authorize pass to the SDK
     * unchanged.
     */
    public ObPseudoUserSession(ObResourceRequest resReq, 
                               Hashtable credentials, 
                               boolean authorize)
        throws ObAccessException
    {
        // Check if resource request parameter is null and throw exception.
        if (resReq == null)
            throw new ObAccessException();

        try
        {
            m_pseudoUserSession =
                new PseudoUserSession(resReq.getResourceRequest(), 
                            credentials, 
                            authorize);
        }
        catch(AccessException e)
        {
            throw new ObAccessException(e);
        }
    }

    /**
     * Same as the three-argument constructor, with location also forwarded to the SDK session.
     */
    public ObPseudoUserSession(ObResourceRequest resReq, 
                               Hashtable credentials, 
                               boolean authorize, 
                               String location)
        throws ObAccessException
    {
        // Check if resource request parameter is null and throw exception.
        if (resReq == null)
            throw new ObAccessException();

        try
        {
            m_pseudoUserSession =
                new PseudoUserSession(resReq.getResourceRequest(), 
                                      credentials, 
                                      authorize, 
                                      location);
        }
        catch(AccessException e)
        {
            throw new ObAccessException(e);
        }
    }

    /**
     * The five action methods forward straight to the SDK session, and none of them translates
     * exceptions.
     */
    public String getAction(String actionType, String name)
    {
        return m_pseudoUserSession.getAction(actionType, name);
    }

    public int getNumberOfActions(String actionType)
    {
        return m_pseudoUserSession.getNumberOfActions(actionType);
    }

    public Hashtable getActions(String actionType)
    {
        return m_pseudoUserSession.getActions(actionType);
    }

    public String[] getActionTypes()
    {
        return m_pseudoUserSession.getActionTypes();
    }

    public void clearActions()
    {
        m_pseudoUserSession.clearActions();
    }

    // Session Attributes

    public int getStatus()
    {
        // Unchecked wrapping here matches the interface, which declares no exception for
        // getStatus.
        try
        {
            return m_pseudoUserSession.getStatus();
        }
        catch(AccessException e)
        {
            throw new ObAccessRuntimeException(e);
        }
    }

    public int getError()
    {
        return m_pseudoUserSession.getError(); 
    }

    public String getErrorMessage()
    {
        return m_pseudoUserSession.getErrorMessage(); 
    }

    /**
     * There is no null check on res, unlike the constructors, so a null res throws
     * NullPointerException rather than ObAccessException.
     */
    public boolean isAuthorized(ObResourceRequest res) throws ObAccessException
    {
        try
        {
            return m_pseudoUserSession.isAuthorized(res.getResourceRequest());
        }
        catch(AccessException e)
        {
            throw new ObAccessException(e);
        }
    }

    /**
     * parameters goes to the SDK as the extra input for this authorization check; the SDK request
     * inside res is used unchanged.
     */
    public boolean isAuthorized(ObResourceRequest res, Hashtable parameters) 
        throws ObAccessException
    {
        try
        {
            return m_pseudoUserSession.isAuthorized(res.getResourceRequest(), parameters);
        }
        catch(AccessException e)
        {
            throw new ObAccessException(e);
        }
    }

    public String getUserIdentity() throws ObAccessException
    {
        try
        {
            return m_pseudoUserSession.getUserIdentity();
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
            return m_pseudoUserSession.getLevel();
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
            return m_pseudoUserSession.getLocation();
        }
        catch(AccessException e)
        {
            throw new ObAccessException(e);
        }
    }
}
