/*
 * Cache contract: look up an entry through a handler, or flush one entry or all of them.
 */
package oracle.security.am.asdk.impl;

import oracle.security.am.asdk.AccessException;

public interface AccessCache { 
	 public Object get(CacheHandler handler) throws AccessException;
	
	 public void flush(CacheHandler handler);
	
	 public void flush();

	 }
