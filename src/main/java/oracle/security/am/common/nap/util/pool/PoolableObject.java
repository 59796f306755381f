package oracle.security.am.common.nap.util.pool;

/**
 * An object that can be held in a SimpleObjectPool. The key is the id of the pool (or server) the
 * object belongs to, so that it can be returned to the same pool.
 */
public interface PoolableObject
{
    /**
     * ObjectPoolManager sets this to the pool id on every acquire.
     */
    public void setKey(String key);

    public String getKey();

    /**
     * Releases the resources held by the object. Errors are not reported to the caller.
     */
    public void close();
}
