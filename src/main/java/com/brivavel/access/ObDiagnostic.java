package com.brivavel.access;

import java.util.Hashtable;

import oracle.security.am.asdk.AccessClient;
import oracle.security.am.asdk.AccessException;

/**
 * Diagnostics are read from the SDK default instance, not from the client held by ObConfig, so a
 * default instance must already exist.
 */
public class ObDiagnostic
{
    /**
     * Retrieves server connection diagnostic information from AccessClient.
     * 
     * @return a Hashtable containing listing of diagnostic information
     */
    public final static Hashtable getServerDiagnosticInfo()
        throws ObAccessException
    {
        try
        {
            return AccessClient.getDefaultInstance().getServerDiagnosticInfo();
        }
        catch (AccessException e)
        {
            throw new ObAccessException(e);
        }
    }

    /**
     * Retrieves directory connection diagnostic information from AccessClient.
     * 
     * @return a Hashtable containing list of diagnostic information
     */
    public final static Hashtable getDirectoryDiagnosticInfo()
        throws ObAccessException
    {
        try
        {
            return AccessClient.getDefaultInstance()
                .getDirectoryDiagnosticInfo();
        }
        catch (AccessException e)
        {
            throw new ObAccessException(e);
        }
    }

    /**
     * Retrieves client diagnostic information from AccessClient.
     * 
     * @return a Hashtable containing list of diagnostic information
     */
    public final static Hashtable getClientDiagnosticInfo() 
        throws ObAccessException
    {
        try
        {
            return AccessClient.getDefaultInstance().getClientDiagnosticInfo();
        }
        catch (AccessException e)
        {
            throw new ObAccessException(e);
        }
    }
}
