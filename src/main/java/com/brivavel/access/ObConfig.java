/*
 * Holds one process-wide AccessClient in a static field that every method here shares. initialize
 * must succeed before shutdown or any configuration getter is called. Until then _client is null,
 * and those methods throw NullPointerException. SDK failures come back as checked
 * ObAccessException.
 */
package com.brivavel.access;

import java.util.Hashtable;

import oracle.security.am.asdk.AccessClient;
import oracle.security.am.asdk.AccessException;

public class ObConfig
{
    /**
     * Assigned only by initialize(String); each call replaces the reference that the other static
     * methods use.
     */
    private static AccessClient _client;

    public static void shutdown()
    {
        _client.shutdown();
    }

    public static int getNumberOfItems() throws ObAccessException
    {
        try
        {
            return _client.getConfigurations().size();
        }
        catch (AccessException e)
        {
            throw new ObAccessException(e);
        }
    }
   
    public static Hashtable getAllItems() throws ObAccessException
    {
        try
        {
            return _client.getConfigurations();
        }
        catch (AccessException e)
        {
            throw new ObAccessException(e);
        }
    }


    public static String getItem(String itemName) throws ObAccessException
    {
        try
        {
            // Returns null when itemName is absent. It throws ClassCastException if the stored
            // value is not a String, and NullPointerException if itemName is null.
            return (String) _client.getConfigurations().get(itemName);
        }
        catch (AccessException e)
        {
            throw new ObAccessException(e);
        }
    }

    public static void initialize() throws ObAccessException
    {
        // Delegates with an empty location, so both overloads share one creation path.
        initialize("");
    }

    public static void initialize(String configLocation)
        throws ObAccessException
    {
        try
        {
            // Builds the default client instance in OAM_10G compatibility mode.
            _client = AccessClient.createDefaultInstance(configLocation, AccessClient.CompatibilityMode.OAM_10G);
        }
        catch (AccessException e)
        {
            throw new ObAccessException(e);
        }
    }

    /**
     * Both version getters call AccessClient statically and never touch _client, so they work
     * before initialize.
     */
    public static String getSDKVersion()
    {
        return AccessClient.getSDKVersion();
    }

    public static String getNAPVersion()
    {
        return AccessClient.getNAPVersion();
    }

}
