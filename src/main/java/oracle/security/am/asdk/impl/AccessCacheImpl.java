/*
 * Keeps a size-bounded map from keys to values stamped with their insertion time, with an optional
 * time-to-live in seconds. The second constructor reads the size and TTL from init params, and
 * configure builds the synchronized, access-ordered map that evicts the least recently used entry
 * once the cap is passed. Expiry is checked lazily: get drops an expired entry when it reads it.
 * get(CacheHandler) fills a miss by calling the handler's missHandler under a per-key lock. The
 * flush methods remove one key, every entry, or the entries a handler's flushElement selects.
 */
package oracle.security.am.asdk.impl;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.security.am.asdk.AccessException;

/**
 * K and V are unchecked here: get(CacheHandler) and flush(CacheHandler) cast the handler's key and
 * loaded value to them.
 */
public class AccessCacheImpl<K,V> implements AccessCache {

     private Logger m_logger = null;
        private static final String CN = AccessCacheImpl.class.getName();

	private static final int DEFAULT_CACHE_SIZE = 10000;
	/**
	 * A TTL of 0 turns expiry off; see isExpired.
	 */
	private static final long DEFAULT_CACHE_EXPIRY_TIME = 0;
	private final SyncMonitorImpl m_monitor = new SyncMonitorImpl();
	private static final String ACCESS_CACHE_SIZE = "maxCacheElems";
	private static final String ACCESS_CACHE_EXPIRY_TIME = "cacheTimeout";
	private static final String ACCESS_CACHE_ENABLED = "cacheEnabled";
	private static final String ACCESS_CACHE_METRICS_ENABLED = "cacheMetricsEnabled";

	private String m_cacheName;
	int m_cacheSize;
	/**
	 * Time-to-live in seconds; isExpired divides elapsed milliseconds by 1000 before comparing.
	 */
	long m_cacheTTL;

	/**
	 * Created by configure; put and get must not run before it, since the map is null until then.
	 */
	Map<K, ValueWithTimeStamp<V>> m_map;

	float hashTableLoadFactor = 1.0f;

	public AccessCacheImpl(Logger logObj) {
                m_logger = logObj;
		m_cacheSize = DEFAULT_CACHE_SIZE;
		m_cacheTTL = DEFAULT_CACHE_EXPIRY_TIME;

	}

	/**
	 * Reads maxCacheElems and cacheTimeout as String values; a missing key keeps the default,
	 * while a non-numeric or non-String value, or a null initParams, is logged and rethrown as
	 * AccessException.
	 */
	public AccessCacheImpl(String cacheName, Hashtable initParams, Logger logObj) 
        throws AccessException {
                m_logger = logObj;

                int cacheSize = DEFAULT_CACHE_SIZE;
                long cacheExpiryTime = DEFAULT_CACHE_EXPIRY_TIME;

                m_cacheName = cacheName;

		try {
                        if (initParams.get(AccessConstants.MAXIMUM_CACHE_ELEMENTS) != null) {
                                cacheSize = Integer.parseInt((String)initParams.get(AccessConstants.MAXIMUM_CACHE_ELEMENTS));
			}
                        if (initParams.get(AccessConstants.CACHE_TIMEOUT) != null) {
                                cacheExpiryTime = Long.parseLong((String)initParams.get(AccessConstants.CACHE_TIMEOUT));
			}
		} catch (Exception e) {
                        m_logger.log(Level.SEVERE, "OAMAGENT-02020", e);
                        throw new AccessException("OAMAGENT-02020", e);
		}

                configure(cacheSize, cacheExpiryTime);

                m_logger.log(Level.FINER, "ASDK " + m_cacheName + " enabled");

	}

        // Returns the current number of cached entries
        public int size() {
            return m_map.size();
        }

	/**
	 * Putting an existing key replaces its value and restarts its TTL; the put that takes the size
	 * past m_cacheSize evicts the least recently accessed entry.
	 */
	public void put(K key, V value) {

                if (m_logger.isLoggable(Level.FINER)) {
                        m_logger.entering(CN, "put");
                        m_logger.log(Level.FINER, "CACHE_INFO", new Object[] {"put", "key", key});
                        m_logger.log(Level.FINER, "CACHE_INFO", new Object[] {"put", "value", value});
                }

		ValueWithTimeStamp<V> valueWithTime = new ValueWithTimeStamp<V>(value);
		m_map.put(key, valueWithTime);

                if (m_logger.isLoggable(Level.FINER)) {
                        m_logger.exiting(CN, "put");
                }
	}

	/**
	 * Returns null for an absent key and for an expired one, which it also removes; a hit counts
	 * as an access and moves the entry to the newest end of the eviction order.
	 */
	public V get(K key) {

                if (m_logger.isLoggable(Level.FINER)) {
                        m_logger.entering(CN, "get");
                        m_logger.log(Level.FINER, "CACHE_INFO", new Object[] {"get", "key", key});
                }

		ValueWithTimeStamp<V> valueWithTime = m_map.get(key);
		V value = null;

		if (valueWithTime != null) {
			if (valueWithTime.isExpired()) {
                                m_logger.log(Level.FINER, "CACHE_ENTRY_EXPIRED");
				m_map.remove(key);
			} else {
				value = valueWithTime.getValue();
			}
		}

                if (m_logger.isLoggable(Level.FINER)) {
                        m_logger.log(Level.FINER, "CACHE_INFO", new Object[] {"get", "value", value});
                        m_logger.exiting(CN, "get");
                }

		return value;
	}

	/**
	 * Misses on the same key are serialized on the lock object m_monitor returns for it, and the
	 * result is put before the lock is released; the re-check inside returns a value cached
	 * meanwhile instead of calling missHandler again.
	 */
	public Object get(CacheHandler handler) throws AccessException {
		Object lockKey = handler.getKey();
		Object cachedObj = get((K)lockKey);
		if (cachedObj == null) {
			synchronized(m_monitor.get(lockKey)) {
				cachedObj = get((K)handler.getKey());
				if (cachedObj == null) {
                                        m_logger.log(Level.FINER, "before synchronized access of missHandler()");
					cachedObj = handler.missHandler();
                                        m_logger.log(Level.FINER, "after synchronized access of missHandler()");
				} 
				// A null result is not cached, so the next lookup calls missHandler again; if
				// missHandler throws, nothing is put and the exception reaches the caller.
				if (cachedObj != null) {
					put((K)handler.getKey(), (V)cachedObj);
	                                m_logger.log(Level.FINER, "cache entry added upon missHandler success");
				} 
			}
		}
		return cachedObj;
	}

	/**
	 * Calls get first so that an expired entry is removed and reported absent; as a side effect, a
	 * live entry counts as accessed for eviction.
	 */
	public boolean containsKey(K key) {

		get(key);
		return m_map.containsKey(key);

	}


	public void remove(K key) {

		m_map.remove(key);

	}

	public void flush(K key) {

                remove(key);
                m_logger.log(Level.FINER, "entry flushed from cache");

	}
	
	public void flush(CacheHandler handler) {
		remove((K)handler.getKey());
                m_logger.log(Level.FINER, "entry flushed from cache");
	}

	public void flush() {

		m_map.clear();
                m_logger.log(Level.FINER, "all entries flushed from cache");

	}
	
	/**
	 * Ignores the handler's key and tests every entry against obj; for example,
	 * AuthnSchemeCacheHandlerImpl matches entries whose scheme id equals the sync record's
	 * component id.
	 */
	public void flush(CacheHandler handler, Object obj) {

		// Removal goes through the iterator; removing via the map inside this loop would throw
		// ConcurrentModificationException. Entries with null values never reach flushElement.
		// The map's own lock is held, so other threads' gets and puts wait for the loop.
		synchronized (m_map) {
			Iterator<Map.Entry<K, ValueWithTimeStamp<V>>> i = m_map.entrySet().iterator();
			while (i.hasNext()) {
				Map.Entry<K, ValueWithTimeStamp<V>> entry = i.next();
				Object val = entry.getValue().getValue();
				if(val != null && handler.flushElement(val, obj)) {
					i.remove();
	                                m_logger.log(Level.FINER, "flushed element: " + entry.getKey());
				}			
			}
		}
	}
	
	/**
	 * Replaces m_map with a new empty map, so any entries already cached are dropped.
	 */
	protected void configure(int cacheSize, long cacheTTL) {

		m_cacheSize = cacheSize;
		m_cacheTTL = cacheTTL;

		// With load factor 1.0, a capacity of cacheSize + 1 lets the map hold its full cap plus
		// the one entry inserted before eviction without resizing.
		int hashTableCapacity = cacheSize + 1;

                if (m_logger.isLoggable(Level.FINER)) {
                        m_logger.entering(CN, "constructor");
                        m_logger.log(Level.FINER, "CACHE_INFO", new Object[] {"configure", "cacheSize", Integer.valueOf(cacheSize)});
                        m_logger.log(Level.FINER, "CACHE_INFO", new Object[] {"configure", "cacheTTL", Long.valueOf(cacheTTL)});
                }

		m_map = Collections
				.synchronizedMap(new LinkedHashMap<K, ValueWithTimeStamp<V>> (
						hashTableCapacity, hashTableLoadFactor, true) {

					private static final long serialVersionUID = 1L;

					@Override
					protected boolean removeEldestEntry(
							Map.Entry<K, ValueWithTimeStamp<V>> eldest) {

						// Checked after each insertion against the current m_cacheSize; for
						// example, with a cap of 2, a third put drops whichever of the first two
						// was read or written less recently.
						return size() > m_cacheSize;
					}
				});	
	}

	@Override
	public String toString() {
		return "" + m_map;
	}
	
	/**
	 * Kept as an inner class so that isExpired reads the enclosing cache's current m_cacheTTL.
	 */
	class ValueWithTimeStamp<V>  {
		
		private V value;
		private long timeStamp;
		
		public ValueWithTimeStamp(V value) {
			this.value = value;
			timeStamp = System.currentTimeMillis();
		}
		
		public boolean isExpired() {
			if(m_cacheTTL == 0) { return false;}
			// Integer division truncates: with a TTL of 60, an entry 60,999 ms old gives 60 and is
			// still live, while at 61,000 ms it gives 61 and has expired.
			return (System.currentTimeMillis() - timeStamp)/1000 > m_cacheTTL;
		}
		
		public V getValue() {
			return value;
		}
			
	}	
} // AccessCacheImpl
