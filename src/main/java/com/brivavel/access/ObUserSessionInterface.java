/*
 * Contract of a full user session: identity, level, location and timing getters, setLocation,
 * actions, status and error, two authorization checks, session token and logoff. Only the
 * identity, level, location, start time, last-use time and isAuthorized methods declare
 * ObAccessException; the rest declare no checked exceptions.
 */
package com.brivavel.access;

import java.util.Hashtable;

public interface ObUserSessionInterface
{
    //Session getters
    public String   getUserIdentity() throws ObAccessException;
    public int      getLevel() throws ObAccessException;
    public String   getLocation() throws ObAccessException;
    public void     setLocation(String location);
    public int      getStartTime() throws ObAccessException;
    public int      getLastUseTime() throws ObAccessException;

    //Action interface
    public int getNumberOfActions(String actionType);
    public Hashtable getActions(String actionType);
    public String getAction(String actionType, String name);
    public String[] getActionTypes();
    public void clearActions();

    // Session Attributes
    public int getStatus();

    public int getError();

    public String getErrorMessage();

    //Authorization
    public boolean isAuthorized(ObResourceRequest res) throws ObAccessException;
    public boolean isAuthorized(ObResourceRequest res, Hashtable parameters)
        throws ObAccessException;

    //other stuff
    public String       getSessionToken();
    public void         logoff();
    public void         finalize();
}
