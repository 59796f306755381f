/*
 * Checked exception the wrappers throw, either bare, with a message, or around a caught SDK
 * exception.
 */
package com.brivavel.access;

public class ObAccessException extends Exception
{
    public ObAccessException()                        { super(); }
    public ObAccessException(String message)          { super(message); }
    public ObAccessException(Exception ex)            { super(ex); } 
}
