package oracle.security.am.common.nap.util.pool;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.security.am.common.nap.constants.ObNapConstants;

/**
 * Builds the PoolManager for a configuration map. A map with server lists
 * ("primary_server_list" or "server_configuration_details") goes to
 * RoundRobinObjectPoolManager. Any other map is the single-server form: each pool id
 * ("primary_object_pool_factory", "secondary_object_pool_factory") names its factory in the map,
 * with its sizes under the id's prefix, e.g. "primary_object_pool_min_objects" and
 * "primary_object_pool_max_objects" (decimal strings), and "pool_timeout" (ms) for all pools.
 * Every call returns a new manager, so shutting one down does not affect the others.
 */
public class ObjectPoolManager
{
    public static PoolManager getManager(Map<String, Object> conf) throws Exception
    {
        // A null or empty map is rejected before either form is chosen.
        if (conf == null || conf.isEmpty())
        {
            throw new Exception("Invalid configuration supplied to connection manager.");
        }

        // The server-list form wins, so a map holding both forms goes to
        // RoundRobinObjectPoolManager.
        if (conf.containsKey("primary_server_list")
            || conf.containsKey("server_configuration_details"))
        {
            return RoundRobinObjectPoolManager.getManager(conf);
        }

        return new SingleServerPoolManager(conf);
    }

    /**
     * One SimpleObjectPool per pool id, kept in a KeyBasedObjectPool under that id. A pool is
     * created on its first acquire, so its status is NOTEXIST until then. Ids without a factory in
     * the configuration have no pool: acquireObject returns null and getPoolStatus returns null.
     */
    private static final class SingleServerPoolManager implements PoolManager
    {
        // same watcher timing as RoundRobinObjectPoolManager's defaults
        private static final long DELAY = 60 * 1000L;
        private static final long PERIOD = 120 * 1000L;
        private static final String FACTORY_SUFFIX = "_factory";

        private final Map<String, Object> config = new HashMap<String, Object>();
        private final KeyBasedObjectPool keyBasedPool = new KeyBasedObjectPool(PERIOD, DELAY);
        private int timeout = 30000;

        private SingleServerPoolManager(Map<String, Object> conf)
        {
            // Entries are copied, so keys the caller adds or removes later do not affect this
            // manager.
            this.config.putAll(conf);
            // A missing "pool_logger" resets PoolLogger to NAPLogger's logger. PoolLogger is
            // static, so the last manager built chooses the logger for all pools. A value that is
            // not a Logger throws ClassCastException out of getManager.
            PoolLogger.init((Logger) config.get("pool_logger"));
            Object poolTimeout = config.get("pool_timeout");
            if (poolTimeout != null)
            {
                // Unlike the pool sizes, a non-numeric "pool_timeout" throws NumberFormatException
                // out of getManager.
                timeout = Integer.parseInt(poolTimeout.toString());
            }
        }

        public PoolableObject acquireObject(String id) throws Exception
        {
            PoolableObjectFactory factory = getFactory(id);
            if (factory == null)
            {
                return null;
            }
            // For example, "primary_object_pool_factory" reads "primary_object_pool_min_objects"
            // (default 5) and "primary_object_pool_max_objects" (default 10).
            PoolableObject po = keyBasedPool.acquireObject(id, getSize(id, "_min_objects", 5),
                getSize(id, "_max_objects", 10), timeout, factory);
            if (po != null)
            {
                // The pool id is stored on the object so it can be given back under the same id.
                po.setKey(id);
                PoolLogger.log("Object acquired from " + id);
            }
            return po;
        }

        public PoolableObject acquireObject() throws Exception
        {
            // Without an id there is no pool to choose, so this form always throws.
            throw new UnsupportedOperationException("Operation not supported");
        }

        public ObNapConstants.PoolStatus getPoolStatus(String id) throws Exception
        {
            // Null for an unconfigured id, as distinct from NOTEXIST for a configured pool not yet
            // created.
            if (getFactory(id) == null)
            {
                return null;
            }
            return keyBasedPool.getPoolStatus(id);
        }

        public void releaseObject(PoolableObject po, String id) throws Exception
        {
            keyBasedPool.returnObject(id, po);
        }

        public void releaseObject(PoolableObject po)
        {
            throw new UnsupportedOperationException("Operation not supported");
        }

        public void invalidatePool(String id) throws Exception
        {
            keyBasedPool.invalidatePool(id);
        }

        public void remove(String id) throws Exception
        {
            keyBasedPool.remove(id);
        }

        public void removeObject(PoolableObject po, String id) throws Exception
        {
            keyBasedPool.removeObject(id, po);
        }

        public void shutdown()
        {
            try
            {
                keyBasedPool.shutdown();
            }
            catch (Exception e)
            {
                // Shutdown errors are logged, not thrown, since PoolManager.shutdown declares no
                // exception.
                PoolLogger.log(Level.WARNING, e.getMessage());
            }
        }

        private PoolableObjectFactory getFactory(String id)
        {
            // A null id, or a value that is not a PoolableObjectFactory, counts as no factory.
            Object factory = (id != null) ? config.get(id) : null;
            return (factory instanceof PoolableObjectFactory) ? (PoolableObjectFactory) factory : null;
        }

        /**
         * Reads "<prefix>_min_objects" or "<prefix>_max_objects" for the id "<prefix>_factory";
         * a missing or non-numeric value gives the default.
         */
        private int getSize(String id, String suffix, int defaultSize)
        {
            // An id without the "_factory" suffix is used whole as the prefix. For example,
            // "p_factory" reads "p_min_objects" and "x" reads "x_min_objects". Values are trimmed,
            // so " 7 " gives 7.
            String prefix = id.endsWith(FACTORY_SUFFIX)
                ? id.substring(0, id.length() - FACTORY_SUFFIX.length()) : id;
            Object value = config.get(prefix + suffix);
            try
            {
                return (value != null) ? Integer.parseInt(value.toString().trim()) : defaultSize;
            }
            catch (NumberFormatException e)
            {
                return defaultSize;
            }
        }
    }
}
