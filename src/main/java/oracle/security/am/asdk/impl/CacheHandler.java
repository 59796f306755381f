/*
 * Callback a cache uses for each entry: it supplies the key, loads a missing value, and selects
 * entries to flush.
 */
package oracle.security.am.asdk.impl;

import oracle.security.am.asdk.AccessException;

public interface CacheHandler { 
	
	 public Object missHandler() throws AccessException;
	
	 public Object getKey();

	 public boolean flushElement(Object elem, Object sync);
	}
