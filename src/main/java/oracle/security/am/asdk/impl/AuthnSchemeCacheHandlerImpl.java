/*
 * Ties one scheme id to the authentication-scheme cache. getCachedAuthnScheme checks the client
 * and the id, then asks that cache, which calls back getKey for the lookup and missHandler on a
 * miss. missHandler fetches the scheme through the server client, throws if none was found, and
 * passes the returned status to the cache manager's syncCaches so that a newer GSN flushes stale
 * entries. flushElement lets a cache drop entries whose scheme id matches a sync record's
 * component id.
 */
package oracle.security.am.asdk.impl;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.security.am.asdk.AccessException;
import oracle.security.am.common.aaaclient.ObAAAServiceClient;
import oracle.security.am.common.nap.obauthservicelib.ObAAAStatus;
import oracle.security.am.common.nap.obauthservicelib.ObAuthnScheme;
import oracle.security.am.common.nap.obauthservicelib.ObSyncInfo;

public class AuthnSchemeCacheHandlerImpl implements CacheHandler {

	
        private static final String CN = AuthnSchemeCacheHandlerImpl.class.getName();
	
	private String m_schemeId;
	
	private ObAAAServiceClient m_obClient;

	private AccessCacheManagerImpl m_cacheManager;
	
        private Logger m_logger = null;

	
	public AuthnSchemeCacheHandlerImpl(String schemeId, ObAAAServiceClient obClient, AccessCacheManagerImpl cacheMgr, Logger logObj)
	{
		m_schemeId  = schemeId;
		m_obClient = obClient;
		m_cacheManager = cacheMgr;
                m_logger = logObj;

	}
	
	@Override
	public AuthnSchemeCacheElem missHandler() throws AccessException {
		
		String MN = "missHandler";
		ObAuthnScheme obAuthnScheme = new ObAuthnScheme();
		ObAAAStatus opStatus = new ObAAAStatus();
		AuthnSchemeCacheElem authnSchemeElem = null;
		boolean found;
		try {
			// The fetch fills obAuthnScheme and opStatus in place; a false result is a lookup
			// failure, not an exception.
			found = m_obClient.GetAuthnScheme(m_schemeId, obAuthnScheme, opStatus);
		} catch (Exception e) {
                        m_logger.logp(Level.SEVERE, CN, MN, "OAMAGENT-02073", e);
                        throw new AccessException(e, "OAMAGENT-02072", AccessConstants.OP_GET_AUTHN_SCHEME);
		}
		// A scheme the server could not give is not cached.
		if (!found) {
			String msgKey = ResourceMessageUtil.mapAAAStatus(opStatus);
			m_logger.log(Level.SEVERE, msgKey);
			throw new AccessException(msgKey);
		}

		authnSchemeElem = new AuthnSchemeCacheElem(obAuthnScheme, opStatus);
		// This runs inside the cache's per-key lock and before the result is cached, so even if
		// syncCaches flushes the scheme cache here, AccessCacheImpl.get still puts the new entry
		// afterwards.
		m_cacheManager.syncCaches(opStatus, m_obClient, this);
		return authnSchemeElem;
	}
	public AuthnSchemeCacheElem getCachedAuthnScheme() throws AccessException {
		
		if (m_obClient == null)
		{
                        m_logger.log(Level.SEVERE, "OAMAGENT-02027");
                        throw new AccessException("OAMAGENT-02027");
		}
		
		if(m_schemeId == null)
		{
                        m_logger.log(Level.SEVERE, "OAMAGENT-02024", "");
                        throw new AccessException("OAMAGENT-02024", "");
		}

		// The entry is stored under m_schemeId, so handlers built with the same id share one
		// cached scheme.
		AuthnSchemeCacheElem authScheme = (AuthnSchemeCacheElem) m_cacheManager.getAuthnSchemeCache().get(this);
                m_logger.log(Level.FINER, "get cached authentication scheme");
		return authScheme;
	}
	@Override
	public String getKey() {
		return m_schemeId;
	}
	
	 /**
	  * The caller must pass an AuthnSchemeCacheElem and an ObSyncInfo; the match is an exact,
	  * case-sensitive comparison of the scheme id with the component id.
	  */
	 public boolean flushElement(Object elem, Object sync){
		ObSyncInfo syncInfo = (ObSyncInfo) sync;
		AuthnSchemeCacheElem authElem = (AuthnSchemeCacheElem)elem;
		String  authSchemeID = authElem.getObAuthnScheme().getSchemeId();
		if(authSchemeID.equals(syncInfo.getCompID()) ){
			return true;
		}
		return false;
	}
}
