package oracle.security.am.common.nap.util.pool;

import oracle.security.am.common.nap.constants.ObNapConstants;

/**
 * Hands out pooled objects by pool id ("primary_object_pool_factory" or
 * "secondary_object_pool_factory") and takes them back.
 */
public interface PoolManager
{
    /**
     * @return an object of the pool with the given id, or null when none is available
     */
    public PoolableObject acquireObject(String id) throws Exception;

    /**
     * SingleServerPoolManager throws UnsupportedOperationException for this form and for
     * releaseObject without an id.
     */
    public PoolableObject acquireObject() throws Exception;

    /**
     * @return the status of the pool with the given id, or null when the id has no pool configured
     */
    public ObNapConstants.PoolStatus getPoolStatus(String id) throws Exception;

    /**
     * id must be the one the object was acquired under. SingleServerPoolManager also stores that
     * id as the object's key.
     */
    public void releaseObject(PoolableObject po, String id) throws Exception;

    public void releaseObject(PoolableObject po);

    public void invalidatePool(String id) throws Exception;

    public void remove(String id) throws Exception;

    public void removeObject(PoolableObject po, String id) throws Exception;

    public void shutdown();
}
