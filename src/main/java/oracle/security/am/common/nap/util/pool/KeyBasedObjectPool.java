/*
 * Keeps a set of SimpleObjectPool instances, one per string id, and routes each call to the pool
 * for that id. A pool is built the first time an id is acquired, using the caller's min and max
 * size and factory plus the period and delay fixed in the constructor. The acquire methods check
 * the shared ConcurrentHashMap without locking and lock on this object only to create a missing
 * pool. Return, remove, invalidate and status calls only look up an existing pool, and shutdown
 * closes every pool and starts over with an empty map.
 */
package oracle.security.am.common.nap.util.pool;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import oracle.security.am.common.nap.constants.ObNapConstants;
import oracle.security.am.common.nap.util.NAPLogger;

public class KeyBasedObjectPool
{
    /**
     * Holds at most one pool per id; being concurrent lets the fast path read it without holding
     * the monitor, and shutdown swaps in a new map rather than clearing this one.
     */
    private Map<String, SimpleObjectPool> poolMap = null;
    private static final String CLASS_NAME = "KeyBasedObjectPool";
    /**
     * Both timing values are handed unchanged to every pool this object creates.
     */
    private long period;
    private long delay;

    public KeyBasedObjectPool(long repeatPeriod, long timeGap)
    {
        poolMap = new ConcurrentHashMap<String, SimpleObjectPool>();
        this.period = repeatPeriod;
        this.delay = timeGap;
    }

    /**
     * Acquires an object from the pool with the given id, creating the pool
     * while holding this object's lock if it does not exist yet.
     */
    public PoolableObject acquirePoolObject(String poolId, int minSize, int maxSize, long connectionTimeout,
            PoolableObjectFactory aPoolableObjectFact, Object lock) throws Exception
    {
        PoolLogger.logEntry(CLASS_NAME + ".acquireObject");
        SimpleObjectPool pool = null;
        // For an existing id the minSize, maxSize and factory arguments are ignored, so the
        // settings of whichever call created the pool stay in force; this path also skips the
        // availability check made after creation.
        if (poolMap.containsKey(poolId))
        {
            pool = poolMap.get(poolId);
            PoolLogger.logExit(CLASS_NAME + ".acquireObject");
            return pool.acquirePoolObject(connectionTimeout, lock);
        }
        else
        {
            // Pool creation is serialised on this object, as in acquireObject, so the two methods
            // never build the same pool twice.
            synchronized (this)
            {
                // Checked again under the lock because another thread may have created the pool
                // between the unlocked check and entering the block.
                if (poolMap.containsKey(poolId))
                {
                    // pool already created so just use it
                    pool = poolMap.get(poolId);
                }
                else
                {
                    // Creating pool
                    NAPLogger.log(Level.FINEST, "Creating pool with id = " + poolId);
                    // Note the order: delay is passed before period, the reverse of this class's
                    // constructor parameters.
                    pool = new SimpleObjectPool(poolId, minSize, maxSize, aPoolableObjectFact, delay, period);
                    poolMap.put(poolId, pool);
                    NAPLogger.log(Level.FINEST, "Created pool with id = " + poolId);
                }
            }
        }
        // Stays null when the pool is not AVAILABLE, so callers of this method must handle a null
        // result rather than an exception.
        PoolableObject obj = null;
        // get object from the pool
        if (getPoolStatus(poolId) == ObNapConstants.PoolStatus.AVAILABLE)
        {
            obj = pool.acquirePoolObject(connectionTimeout, lock);
        }
        PoolLogger.logExit(CLASS_NAME + ".acquireObject");
        return obj;
    }

    /**
     * Same lookup, creation and availability flow as acquirePoolObject, but delegates to the
     * pool's acquireObject without a lock argument.
     */
    public PoolableObject acquireObject(String poolId, int minSize, int maxSize, long connectionTimeout,
            PoolableObjectFactory aPoolableObjectFact) throws Exception
    {
        PoolLogger.logEntry(CLASS_NAME + ".acquireObject");
        SimpleObjectPool pool = null;
        if (poolMap.containsKey(poolId))
        {
            pool = poolMap.get(poolId);
            PoolLogger.logExit(CLASS_NAME + ".acquireObject");
            return pool.acquireObject(connectionTimeout);
        }
        else
        {
            // Same double-checked creation as acquirePoolObject, guarded by the same monitor.
            synchronized (this)
            {
                if (poolMap.containsKey(poolId))
                {
                    // pool already created so just use it
                    pool = poolMap.get(poolId);
                }
                else
                {
                    // Creating pool
                    NAPLogger.log(Level.FINEST, "Creating pool with id = " + poolId);
                    pool = new SimpleObjectPool(poolId, minSize, maxSize, aPoolableObjectFact, delay, period);
                    poolMap.put(poolId, pool);
                    NAPLogger.log(Level.FINEST, "Created pool with id = " + poolId);
                }
            }
        }
        PoolableObject obj = null;
        // get object from the pool
        if (getPoolStatus(poolId) == ObNapConstants.PoolStatus.AVAILABLE)
        {
            obj = pool.acquireObject(connectionTimeout);
        }
        PoolLogger.logExit(CLASS_NAME + ".acquireObject");
        return obj;

    }

    /**
     * Succeeds only when a pool exists for the id and that pool accepts the object; an unknown id
     * and a refusal both end in the same generic exception.
     */
    public void returnObject(String poolId, PoolableObject con) throws Exception
    {
        PoolLogger.logEntry(CLASS_NAME + ".returnObject");
        SimpleObjectPool pool = poolMap.get(poolId);
        PoolLogger.log("Returning " + con + " to simple pool " + pool);
        if (pool != null)
        {
            if (pool.returnObject(con))
            {
                PoolLogger.logExit(CLASS_NAME + ".returnObject");
                return;
            }
        }
        throw new Exception("Failed to return object to pool.");
    }

    /**
     * Mirrors returnObject: an unknown id or a false result from the pool's removeObject both
     * throw.
     */
    public void removeObject(String poolId, PoolableObject con) throws Exception
    {
        PoolLogger.logEntry(CLASS_NAME + ".removeObject");
        SimpleObjectPool pool = poolMap.get(poolId);
        PoolLogger.log(Level.FINE, "Removing " + con + " from pool " + pool);
        if (pool != null)
        {
            if (pool.removeObject(con))
            {
                PoolLogger.logExit(CLASS_NAME + ".removeObject");
                return;
            }
        }
        throw new Exception("Failed to remove object from pool.");
    }

    /**
     * A null id throws, while an id with no pool is quietly accepted; the pool itself stays
     * registered after its objects are invalidated.
     */
    public void invalidatePool(String poolId) throws Exception
    {
        PoolLogger.logEntry(CLASS_NAME + ".invalidatePool");
        if (poolId != null)
        {
            SimpleObjectPool pool = poolMap.get(poolId);
            if (pool != null)
            {
                pool.invalidateObjects();
                PoolLogger.log("Invalidated pool with id " + poolId);
            }
            PoolLogger.logExit(CLASS_NAME + ".invalidatePool");
            return;
        }
        else
        {
            PoolLogger.log("Failed to invalidate pool objects, found invalid key");
            throw new Exception("Failed to invalidate pool objects, found invalid key");
        }
    }

    /**
     * The pool's objects are removed and its connections closed, but the entry stays in the map,
     * so a later acquire for this id reuses the same pool instance instead of building a new one.
     */
    public void remove(String poolId) throws Exception
    {
        PoolLogger.logEntry(CLASS_NAME + ".remove");
        if (poolId != null)
        {
            SimpleObjectPool pool = poolMap.get(poolId);
            if (pool != null)
            {
                pool.removeObjects();
                pool.closeConnections();
            }
            PoolLogger.logExit(CLASS_NAME + ".remove");
            return;
        }
        else
        {
            PoolLogger.log("Failed to remove pool objects, found invalid key");
            throw new Exception("Failed to remove pool objects, found invalid key");
        }
    }

    /**
     * Turns the pool's boolean status into the enum, giving NOTEXIST when no pool is registered.
     * ConcurrentHashMap.get throws NullPointerException for a null key, so a null id fails here
     * rather than returning NOTEXIST.
     */
    public ObNapConstants.PoolStatus getPoolStatus(String poolId) throws Exception
    {
        PoolLogger.logEntry(CLASS_NAME + ".getPoolStatus");
        SimpleObjectPool pool = poolMap.get(poolId);
        boolean poolStatus;
        if (pool != null)
        {
            poolStatus = pool.getStatus();
            if (poolStatus)
            {
                return ObNapConstants.PoolStatus.AVAILABLE;
            }
            else
            {
                return ObNapConstants.PoolStatus.UNAVAILABLE;
            }
        }
        PoolLogger.logExit(CLASS_NAME + ".getPoolStatus");
        return ObNapConstants.PoolStatus.NOTEXIST;
    }

    /**
     * Shuts down every pool reachable through the current key set, then drops them all.
     */
    public void shutdown() throws Exception
    {
        if (poolMap != null)
        {
            Set<String> poolIds = poolMap.keySet();
            Iterator<String> keyIter = poolIds.iterator();
            while (keyIter.hasNext())
            {
                SimpleObjectPool pool = poolMap.get(keyIter.next());
                pool.shutdown();
            }
            // Installing a fresh map means the next acquire for any id creates a new pool from
            // scratch.
            poolMap = new ConcurrentHashMap<String, SimpleObjectPool>();
        }
    }

}
