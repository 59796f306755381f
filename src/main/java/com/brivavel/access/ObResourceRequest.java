/*
 * Wraps one SDK ResourceRequest, built from a resource type, name, operation and optional
 * parameter table. It exposes that request's fields and protection check. Session and
 * authentication-scheme wrappers in this package get the inner SDK object through
 * getResourceRequest. isProtected rethrows SDK failures as checked exceptions; the
 * authorization-parameter getters rethrow them as unchecked ones.
 */
package com.brivavel.access;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.security.am.asdk.AccessException;
import oracle.security.am.asdk.ResourceRequest;

public class ObResourceRequest implements ObResourceRequestInterface, Cloneable
{
    /**
     * Set once by a constructor; if construction fails, the exception means no instance exists, so
     * this is non-null in every object.
     */
    private ResourceRequest _resourceRequest;

    public boolean isProtected() throws ObAccessException
    {
        try
        {
            return _resourceRequest.isProtected();
        }
        catch(AccessException e)
        {
            throw new ObAccessException(e);
        }
    }

    public String getResourceType()
    {
        return _resourceRequest.getResourceType();
    }

    public String getResource()
    {
        return _resourceRequest.getResource();
    }

    public String getOperation()
    {
        return _resourceRequest.getOperation();
    }

    public Hashtable getParameters()
    {
        return _resourceRequest.getParameters();
    }

    /**
     * Unchecked wrapping keeps this in line with the interface, which declares no exception here.
     */
    public Hashtable getAuthorizationParameters()
    {
        try
        {
            return _resourceRequest.getAuthorizationParameters();
        }
        catch(AccessException e)
        {
            throw new ObAccessRuntimeException(e);
        }
    }

    public int getNumberOfAuthorizationParameters()
    {
        try
        {
            return _resourceRequest.getNumberOfAuthorizationParameters();
        }
        catch(AccessException e)
        {
            throw new ObAccessRuntimeException(e);
        }
    }

    public ObResourceRequest(String resType, String resName, String operation)
        throws ObAccessException
    {
        try
        {
            _resourceRequest = new ResourceRequest(resType, resName, operation);
        }
        catch(AccessException e)
        {
            throw new ObAccessException(e);
        }
    }

    public ObResourceRequest(String resType, String resName, String operation,
                              Hashtable parameters)
        throws ObAccessException
    {
        try
        {
            _resourceRequest =
                    new ResourceRequest(resType, resName, operation, parameters);
        }
        catch(AccessException e)
        {
            throw new ObAccessException(e);
        }
    }

    /**
     * Protected, which also grants package access: ObAuthenticationScheme, ObPseudoUserSession and
     * ObUserSession call it to pass the SDK request on.
     */
    protected ResourceRequest getResourceRequest()
    {
        return _resourceRequest;
    }

    /**
     * Flattens a table into rows of {key, value} in key-enumeration order. For example,
     * {"a"="1","b"="2"} gives a 2x2 array, and an empty table gives new String[0][2]. A non-String
     * key or value throws ClassCastException; a null h throws NullPointerException.
     */
    public String[][] hashtableToArr(Hashtable h)
    {
        int arrSize = h.size();
        String newArr[][] = new String[arrSize][2];
        Enumeration e;
        int i=0;

        // i < arrSize bounds the loop to the rows allocated from the size read before the loop.
        for (e = h.keys(); e.hasMoreElements() && i < arrSize; i++)
        {
            newArr[i][0] = (String) e.nextElement();
            newArr[i][1] = (String) h.get(newArr[i][0]);
        }

        return newArr;
    }
    public void finalize() 
    { 
    }

    /**
     * Shallow copy; the clone shares the same _resourceRequest.
     */
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
}
