package oracle.security.am.common.nap.util.pool;

/**
 * Builds the objects of a pool and tells whether their target is usable.
 */
public interface PoolableObjectFactory
{
    /**
     * Builds a new object, ready to be used.
     * @return PoolableObject
     * @throws Exception if the object cannot be built
     */
    public PoolableObject constructObject() throws Exception;

    /**
     * Cheap check run by the PoolWatcher and before a pool is rebuilt.
     * @return true if new objects can be built
     */
    public boolean validateObject();
}
