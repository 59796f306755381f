package oracle.security.am.common.nap.util.pool;

/**
 * Marker for the object pools of this package (SimpleObjectPool).
 */
public interface Pool
{
}
