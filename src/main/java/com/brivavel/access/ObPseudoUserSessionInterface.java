/*
 * Contract of a pseudo user session: action lookup, status and error reporting, two isAuthorized
 * overloads, and identity, level and location getters. Only the authorization and identity, level
 * and location methods declare ObAccessException.
 */
package com.brivavel.access;

import java.util.Hashtable;

public interface ObPseudoUserSessionInterface
{
    // Action interface methods
    public String getAction(String actionType, String name);

    public Hashtable getActions(String actionType);
    
    public int getNumberOfActions(String actionType);
    
    // Get user action types
    public String[] getActionTypes();

    public void clearActions();

    // Session Attributes
    public int getStatus();
    
    public int getError();

    public String getErrorMessage();

    // PseudoUserSession method overloads
    public boolean isAuthorized(ObResourceRequest res) 
        throws ObAccessException;

    public boolean isAuthorized(ObResourceRequest res, Hashtable parameters) 
        throws ObAccessException;

    public String getUserIdentity() throws ObAccessException;
    
    public int getLevel() throws ObAccessException;

    public String getLocation() throws ObAccessException;
}
