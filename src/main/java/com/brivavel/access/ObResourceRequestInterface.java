/*
 * Read-only view of a resource request: type, name, operation, parameters, authorization
 * parameters and whether it is protected.
 */
package com.brivavel.access;

import java.util.Hashtable;

public interface ObResourceRequestInterface
{
    public boolean isProtected() throws ObAccessException;
    public String  getResourceType();
    public String  getResource();
    public String  getOperation();
    public Hashtable  getParameters();
    public Hashtable  getAuthorizationParameters();
    public void finalize();
}
