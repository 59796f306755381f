/*
 * Unchecked counterpart of ObAccessException, thrown where a wrapper method declares no checked
 * exception but its SDK call failed.
 */
package com.brivavel.access;

public class ObAccessRuntimeException extends RuntimeException
{
    public ObAccessRuntimeException()                        { super(); }
    public ObAccessRuntimeException(String message)          { super(message); }
    public ObAccessRuntimeException(Exception ex)            { super(ex); } 
}
