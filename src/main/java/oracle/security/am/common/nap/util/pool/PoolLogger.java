package oracle.security.am.common.nap.util.pool;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.security.am.common.nap.util.NAPLogger;

/**
 * Static logger of the pool classes. It logs through the Logger given to init, or through
 * NAPLogger.getLogger() while none is set.
 */
public class PoolLogger
{
    private static final String CLASS_NAME = "ObjectPool";

    /**
     * Volatile so that a logger set by init on one thread is seen by the others.
     */
    private static volatile Logger m_logger = null;

    /**
     * @param logger Logger to use; null goes back to NAPLogger's logger
     */
    public static void init(Logger logger)
    {
        m_logger = logger;
    }

    /**
     * Logs at FINER.
     * @param msg String
     */
    public static void log(String msg)
    {
        getLogger().log(Level.FINER, msg);
    }

    public static void log(Level level, String msg)
    {
        getLogger().log(level, msg);
    }

    public static void logEntry(String method)
    {
        // Entry and exit records carry the fixed class name "ObjectPool", not the caller's.
        getLogger().entering(CLASS_NAME, method);
    }

    public static void logExit(String method)
    {
        getLogger().exiting(CLASS_NAME, method);
    }

    private static Logger getLogger()
    {
        // Read once, so an init(null) on another thread between the check and the return cannot
        // yield null.
        Logger logger = m_logger;
        return logger != null ? logger : NAPLogger.getLogger();
    }
}
