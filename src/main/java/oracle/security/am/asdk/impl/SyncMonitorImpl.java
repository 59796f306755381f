package oracle.security.am.asdk.impl;

import java.util.concurrent.ConcurrentHashMap;

/**
 * One lock object per key, so that callers synchronising on it load a missing cache entry once.
 */
public class SyncMonitorImpl {

	private final ConcurrentHashMap<Object, Object> m_monitors = new ConcurrentHashMap<Object, Object>();

	public Object get(Object key) {
		// computeIfAbsent is atomic, so concurrent callers with equal keys get the same lock.
		// Entries are never removed.
		return m_monitors.computeIfAbsent(key, k -> new Object());
	}
}
