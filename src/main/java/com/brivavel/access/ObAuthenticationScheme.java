/*
 * Wraps the SDK AuthenticationScheme that governs one resource request and exposes its name, its
 * kind (basic, certificate, form or none), its level, its redirect URL and its challenge
 * parameters. The constructor takes the SDK request out of an ObResourceRequest through that
 * class's protected accessor. It turns an SDK failure into a checked ObAccessException. Each
 * getter then forwards one call to the held scheme and turns a failure into the unchecked
 * ObAccessRuntimeException. That lets the getters match ObAuthenticationSchemeInterface, whose
 * methods declare no checked exceptions.
 */
package com.brivavel.access;

import java.util.Hashtable;

import oracle.security.am.asdk.AccessException;
import oracle.security.am.asdk.AuthenticationScheme;

public class ObAuthenticationScheme
    implements ObAuthenticationSchemeInterface, Cloneable
{
    /**
     * Set once by the constructor and never reassigned, so every getter reads the scheme resolved
     * for the request given at construction.
     */
    private         AuthenticationScheme        _authnScheme;

    /**
     * A null res fails with NullPointerException on res.getResourceRequest(), not with
     * ObAccessException, because there is no null check here.
     */
    public ObAuthenticationScheme(ObResourceRequest res) throws ObAccessException
    {
        try
        {
            _authnScheme = new AuthenticationScheme(res.getResourceRequest());
        }
        catch(AccessException e)
        {
            throw new ObAccessException(e);
        }
    }

    /**
     * Empty on purpose: ObAuthenticationSchemeInterface declares a public finalize, and this does
     * no cleanup when the object is collected.
     */
    public void finalize() 
    {
    }

    /**
     * Pattern for every getter below: return the SDK value unchanged and rethrow an
     * AccessException unchecked, so callers get no checked exception to handle.
     */
    public String getName()
    {
        try
        {
            return _authnScheme.getName();
        }
        catch(AccessException e)
        {
            throw new ObAccessRuntimeException(e);
        }
    }

    public boolean requiresSecureTransport()
    {
        try
        {
            return _authnScheme.requiresSecureTransport();
        }
        catch(AccessException e)
        {
            throw new ObAccessRuntimeException(e);
        }
    }

    public boolean isBasic()
    {
        try
        {
            return _authnScheme.isBasic();
        }
        catch(AccessException e)
        {
            throw new ObAccessRuntimeException(e);
        }
    }

    public boolean isCertificate()
    {
        try
        {
            return _authnScheme.isCertificate();
        }
        catch(AccessException e)
        {
            throw new ObAccessRuntimeException(e);
        }
    }

    public boolean isForm()
    {
        try
        {
            return _authnScheme.isForm();
        }
        catch(AccessException e)
        {
            throw new ObAccessRuntimeException(e);
        }
    }

    public boolean isNone()
    {
        try
        {
            return _authnScheme.isNone();
        }
        catch(AccessException e)
        {
            throw new ObAccessRuntimeException(e);
        }
    }

    private int getMask()
    {
        try
        {
            return (int) _authnScheme.getMask();
        }
        catch(AccessException e)
        {
            throw new ObAccessRuntimeException(e);
        }
    }

    public int getLevel()
    {
        try
        {
            return _authnScheme.getLevel();
        }
        catch(AccessException e)
        {
            throw new ObAccessRuntimeException(e);
        }
    }

    public String getRedirectUrl()
    {
        try
        {
            return _authnScheme.getRedirectUrl();
        }
        catch(AccessException e)
        {
            throw new ObAccessRuntimeException(e);
        }
    }

    public int getNumberOfChallengeParameters()
    {
        try
        {
            return _authnScheme.getNumberOfChallengeParameters();
        }
        catch(AccessException e)
        {
            throw new ObAccessRuntimeException(e);
        }
    }

    public String getChallengeParameter(String paramName)
    {
        try
        {
            return _authnScheme.getChallengeParameter(paramName);
        }
        catch(AccessException e)
        {
            throw new ObAccessRuntimeException(e);
        }
    }

    public Hashtable getAllChallengeParameters()
    {
        try
        {
            return _authnScheme.getAllChallengeParameters();
        }
        catch(AccessException e)
        {
            throw new ObAccessRuntimeException(e);
        }
    }

    /**
     * Shallow copy: the clone shares the same _authnScheme reference as the original, unlike
     * ObUserSession.clone, which also clones its SDK session.
     */
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
}
