/*
 * Owns three caches built from the same init params: resource operations, authentication schemes,
 * and the serviced GSN values. syncCaches compares the GSN in each server status with the last one
 * it has seen and flushes the resource and scheme caches when the GSN moves ahead. clearCaches
 * empties all three. Handlers such as AuthnSchemeCacheHandlerImpl reach the caches through the
 * getters and call syncCaches after each server fetch.
 */
package oracle.security.am.asdk.impl;

import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.security.am.asdk.AccessException;
import oracle.security.am.common.aaaclient.ObAAAServiceClient;
import oracle.security.am.common.nap.obauthservicelib.ObAAAStatus;

/*Manages access cache
 *
 *
 */

public class AccessCacheManagerImpl {

    private static final int GSN_MAX_CACHE_ELEMENTS = 125;

    private Logger m_logger = null;

    private AccessCacheImpl m_resourceOpCache;
    private AccessCacheImpl m_authnSchemeCache;
    private AccessCacheImpl m_gsnServicedCache;
    /**
     * A value of 0 means no GSN has been seen yet; syncCaches uses it to treat the first GSN as a
     * baseline.
     */
    private long m_lastServicedGSN = 0;

    public AccessCacheManagerImpl(Hashtable initParams, Logger logObj)
            throws Exception {


        m_logger = logObj;

        // All three caches read the same maxCacheElems and cacheTimeout values.
        m_resourceOpCache = new AccessCacheImpl("ResourceCache", initParams, m_logger);
        m_authnSchemeCache = new AccessCacheImpl("AuthSchemeCache", initParams, m_logger);
        m_gsnServicedCache = new AccessCacheImpl("GSNServicedCache", initParams, m_logger);

        m_logger.log(Level.FINER, "AccessCacheManager initialized");

    }

    public AccessCacheImpl getResourceOpCache() {
        return m_resourceOpCache;
    }

    public AccessCacheImpl getAuthnSchemeCache() {
        return m_authnSchemeCache;
    }

    /*Get the lastService Global sequence number.If its different from current GSN then flush cache and service
     *new GSN
     *
     */
    public void syncCaches(ObAAAStatus obStatus, ObAAAServiceClient aaaClient, CacheHandler cacheHandler)
            throws AccessException {

        try {
            long currGSN = obStatus.getCurrentGSN();
            m_logger.log(Level.FINER, "currentGSN is:" + currGSN);

            // Example: with the last GSN at 0 and the current at 7, it records 7 without flushing;
            // a later 9 flushes both caches and records 9; a later 5 or 0 changes nothing.
            if (currGSN != 0 && m_lastServicedGSN != currGSN) /*Cache has to be refreshed*/ {
                if (m_lastServicedGSN == 0) /*Ignore first request*/ {
                    m_lastServicedGSN = currGSN;
                    // Only the first GSN is stored in this cache; later advances update
                    // m_lastServicedGSN alone.
                    m_gsnServicedCache.put(m_lastServicedGSN, "Y");
                } else if (currGSN > m_lastServicedGSN) {
                    m_logger.log(Level.FINER, "flushing resource and auth scheme caches");
                    m_authnSchemeCache.flush();
                    m_resourceOpCache.flush();
                    m_lastServicedGSN = currGSN;
                    m_logger.log(Level.FINER, "flushing done resource and auth scheme caches");
                }
            }
        } catch (Exception e) {
            // Any failure here, including a null obStatus, is logged and rethrown as
            // AccessException.
            m_logger.log(Level.SEVERE, "OAMAGENT-02048", e);
            throw new AccessException("OAMAGENT-02048", e);
        }

    }

    /*Flush caches
     *
     */
    public void clearCaches() {

        if (m_resourceOpCache != null) {
            m_resourceOpCache.flush();
        }

        if (m_authnSchemeCache != null) {
            m_authnSchemeCache.flush();
        }
        if (m_gsnServicedCache != null) {
            m_gsnServicedCache.flush();
        }

    }
}
