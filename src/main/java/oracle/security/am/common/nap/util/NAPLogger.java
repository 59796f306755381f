package oracle.security.am.common.nap.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>Title: NAPLogger</p>
 *
 * <p>Description: Static logger holder of the NAP layer. AccessClient and LocalAccessClient point
 * it at their own logger; until then it logs through the "oracle.security.am.common.nap" logger.</p>
 */
public class NAPLogger
{
    private static Logger logger = Logger.getLogger("oracle.security.am.common.nap");

    public static Logger getLogger()
    {
        return logger;
    }

    /**
     * Null is ignored, keeping the previous logger.
     */
    public static void setLogger(Logger pLogger)
    {
        if (pLogger != null)
        {
            logger = pLogger;
        }
    }

    public static void logEntry(String className, String methodName)
    {
        // entering and exiting log at FINER, so they appear only when the logger lets FINER
        // through.
        logger.entering(className, methodName);
    }

    public static void logExit(String className, String methodName)
    {
        logger.exiting(className, methodName);
    }

    public static void log(Level level, String msg)
    {
        logger.log(level, msg);
    }

    public static void log(Level level, String className, String methodName, String msg,
                           Throwable thrown)
    {
        // logp records the given class and method names instead of taking them from the call
        // stack.
        logger.logp(level, className, methodName, msg, thrown);
    }
}
