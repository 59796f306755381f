/*
 * Exposes the properties of one authentication scheme, identified by scheme ID, to agent code.
 * Each constructor checks that the AccessClient is initialized and takes the ID either directly or
 * from a ResourceRequest. It then builds an AuthnSchemeCacheHandlerImpl from the client's
 * ObClient, cache manager and logger. Every property getter except getSchemeId goes through
 * getCachedObAuthnScheme, so values are read from the handler on each call rather than held in
 * this object. The scheme-type checks each test one bit of the scheme mask.
 */
package oracle.security.am.asdk;

import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.security.am.asdk.impl.AuthnSchemeCacheHandlerImpl;
import oracle.security.am.common.nap.obauthservicelib.ObAuthnScheme;
import oracle.security.am.common.nap.util.ObKeyValMap;

public final class AuthenticationScheme
        implements Cloneable
{
    private final static String CLASS_NAME = "AuthenticationScheme";

    private Logger              m_logger = null;
    private AuthnSchemeCacheHandlerImpl m_authnSchemeCacheHandler;
    /**
     * Set in every constructor before initAuthnSchemeCacheHandlerImpl, which reads its ObClient
     * and cache manager, so that order must hold.
     */
    private AccessClient        m_accessClient = null;



    public AuthenticationScheme(String strSchemeId)
            throws AccessException
    {
      // Delegates with the default client; if that client is null or not initialized, the delegate
      // throws OAMAGENT-02027.
      this(AccessClient.getDefaultInstance(), strSchemeId);
    }

    public AuthenticationScheme(AccessClient
                                accessClient, String strSchemeId)
          throws AccessException
    {
      // Rejecting an uninitialized client first keeps getLogger, getObClient and getCacheManager
      // from being called on it.
      if(accessClient == null || !accessClient.isInitialized()) {
        throw new AccessException("OAMAGENT-02027");
      }

      m_accessClient = accessClient;
      m_logger = accessClient.getLogger();
      initAuthnSchemeCacheHandlerImpl(strSchemeId);
    }


    public AuthenticationScheme(ResourceRequest
                                resourceRequest)
          throws AccessException
    {
      this (AccessClient.getDefaultInstance(), resourceRequest);
    }

    public AuthenticationScheme(AccessClient
                                accessClient, ResourceRequest
                                resourceRequest)
          throws AccessException
    {
      if(accessClient == null || !accessClient.isInitialized()) {
        throw new AccessException("OAMAGENT-02027");
      }

      //null resourceRequest could cause NPE
      m_logger = accessClient.getLogger();
      // The logger is taken before this check so that the failure can be logged.
      if (resourceRequest == null){
        m_logger.log(Level.SEVERE,
            "OAMAGENT-02060");
        throw new AccessException("OAMAGENT-02060");
      }
      
      // Reference comparison: the request must have been built with this very client instance, not
      // merely an equal one, so the scheme lookup uses the same ObClient and cache.
      if(accessClient != resourceRequest.m_accessClient)
      {
          m_logger.log(Level.SEVERE,
                   "AuthenticationScheme",
                   "OAMAGENT-02074");
          throw new AccessException("OAMAGENT-02074");
      }

      m_accessClient = accessClient;

      String strSchemeId = resourceRequest.getSchemeId();
      // Null and empty IDs are treated alike; the resource string goes in as the message parameter
      // to show which request lacked a scheme.
      if (strSchemeId == null || strSchemeId.length() == 0) {
        String strResource = resourceRequest.getResource();
        m_logger.log(Level.SEVERE,
                      "OAMAGENT-02024",
                      strResource);

        throw new AccessException("OAMAGENT-02024", strResource);
      }

      initAuthnSchemeCacheHandlerImpl(strSchemeId);
    }

    public long getMask() throws AccessException
    {
        return getCachedObAuthnScheme().getMask();
    }

    /**
     * Tells whether SSL authentication is required or not.
     */
    public boolean requiresSecureTransport() throws AccessException
    {
        // Bit values are 1 basic, 2 certificate, 4 form and 8 secure transport; a mask of 9 makes
        // isBasic and requiresSecureTransport true and the other type checks false.
        return ((getMask() & 8L) != 0L);
    }

    /**
     * Simple user/password scheme.
     */
    public boolean isBasic() throws AccessException
    {
        return ((getMask() & 1L) != 0L);
    }

    /**
     * Client certificate.
     * 
     */
    public boolean isCertificate() throws AccessException
    {
        return ((getMask() & 2L) != 0L);
    }

    /**
     * Web Access form.
     * 
     */
    public boolean isForm() throws AccessException
    {
        return ((getMask() & 4L) != 0L);
    }

    /**
     * No authentication scheme.
     */
    public boolean isNone() throws AccessException
    {
        // True only for a mask of exactly 0, so a mask holding just bit 8 is not None even though
        // no type bit is set.
        return (getMask() == 0L);
    }

    public String getSchemeId()
    {
        // Reads only the handler key, so unlike the other getters it declares no AccessException.
        return (m_authnSchemeCacheHandler.getKey());
    }

    public String getName() throws AccessException
    {
        return getCachedObAuthnScheme().getDisplayName();
    }

    public int getLevel() throws AccessException
    {
        return getCachedObAuthnScheme().getLevel();
    }

    public String getRedirectUrl() throws AccessException
    {
        return getCachedObAuthnScheme().getRedirectUrl();
    }

    public int getNumberOfChallengeParameters()
        throws AccessException
    {
        ObKeyValMap kvm =
                    getCachedObAuthnScheme().getChallengeParameters();
        // A missing parameter map counts as zero here, whereas the two methods below return null
        // for it.
        if(kvm == null)
        {
            return 0;
        }

        return (kvm.size());
    }

    public String getChallengeParameter(String strParamName)
        throws AccessException
    {
        ObKeyValMap kvm =
                    getCachedObAuthnScheme().getChallengeParameters();
        if(kvm == null)
        {
            return null;
        }
        return kvm.get(strParamName);
    }

    @SuppressWarnings("unchecked")
    public Hashtable getAllChallengeParameters()
        throws AccessException
    {
        ObKeyValMap kvm =
                    getCachedObAuthnScheme().getChallengeParameters();
        if(kvm == null)
        {
            return null;
        }
        // Copies the entries into a new Hashtable, so callers changing the result do not alter the
        // map held by the scheme.
        return new Hashtable(kvm);
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // Object.clone makes a shallow copy, so the clone shares the logger, client and cache
        // handler with the original.
        return super.clone();
    }

    private void initAuthnSchemeCacheHandlerImpl(String strSchemeId) throws AccessException {
      // Relies on m_accessClient and m_logger having already been set by the calling constructor.
      m_authnSchemeCacheHandler = new AuthnSchemeCacheHandlerImpl(strSchemeId,
                                                                   m_accessClient.getObClient(),
                                                                   m_accessClient.getCacheManager(),
                                                                   m_logger);
    }

    private ObAuthnScheme getCachedObAuthnScheme() throws AccessException {
      return m_authnSchemeCacheHandler.getCachedAuthnScheme().getObAuthnScheme();
    }
}
