package oracle.security.am.asdk.impl;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.security.am.asdk.AccessException;
import oracle.security.am.common.aaaclient.ObAAAServiceClient;
import oracle.security.am.common.nap.obauthservicelib.ObAAAStatus;
import oracle.security.am.common.nap.obauthservicelib.ObSyncInfo;
import oracle.security.am.common.nap.obauthservicelib.ObWebResrcOp;
import oracle.security.am.common.nap.util.ObKeyValMap;
import oracle.security.am.common.nap.util.ValNameList;

/**
 * The resource cache handler implementation class.
 */
public class ResourceCacheHandlerImpl implements CacheHandler
{
    private Logger m_logger = null;
    private static final String CN = ResourceCacheHandlerImpl.class.getName();
	private String      m_resType;
	private String      m_resource;
	private String      m_operation;
	private Hashtable   m_parameters;
	private String      m_fullResource;
	private ObAAAServiceClient m_obClient;
    private AccessCacheManagerImpl   m_cacheManager;

	public ResourceCacheHandlerImpl(String resource, String resType,
						     String operation, Hashtable parameters,
                             ObAAAServiceClient obClient,
                             AccessCacheManagerImpl cacheMgr, Logger logObj)
	{
		m_parameters = parameters;
		m_resource   = resource;
		m_resType    = resType;
		m_operation  = operation;
        m_obClient   = obClient;
        m_cacheManager = cacheMgr;
        m_logger = logObj;

		// The key is computed once here, so later changes to the parameters table are not
		// reflected in getKey.
		makeFullResource();
	}

    /**
     * Called by the cache on a cache miss, i.e. operation to be performed
     * is missing from the cache.
     *
     * @return -A ResrcOpCacheElem that contains, among other pieces of
     *          information, needed by the application to perform
     *          its own implementation of Web Single SignOn.
     *
     * @exception AccessException when the underlying infrastructure
     *      for accessing authorization information reports an error.
     */
    @Override
    public ResrcOpCacheElem missHandler()
        throws AccessException
    {
        // Verify that this resource is access protected
        ValNameList postData = getPostData();

        ObAAAStatus opStatus = new ObAAAStatus();
        ObKeyValMap retainerInfo = new ObKeyValMap();
		ObWebResrcOp  resrcOp      = new ObWebResrcOp();
        ObKeyValMap kvm = new ObKeyValMap();
		kvm.SetValAlias("wp", m_operation);

		resrcOp.setResourceOperation(m_operation);
        kvm.SetVal("wo", resrcOp.getOpCode(m_operation));

        // A resource beginning with "//" carries a host: "//h1/a/b" gives wh "h1" and wu "/a/b".
        // Any other form is passed whole as wu with no host.
        int index = m_resource.indexOf("//");
        if (index  == 0) {// resource of the form //host/path
            index = m_resource.indexOf("/", 2);
            // "//host" with no path after the host cannot be split, so it is rejected before any
            // server call.
            if (index == -1) {
                m_logger.log(Level.SEVERE, "OAMAGENT-02060");
                throw new AccessException("OAMAGENT-02060");
            } else {
                kvm.SetValAlias("wh", m_resource.substring(2, index));
                kvm.SetValAlias("wu", m_resource.substring(index));
            }
        } else {
            kvm.SetValAlias("wu", m_resource);
        }
		resrcOp.SetVals(kvm);
		resrcOp.setResourceType(m_resType);

        // Minor status 20 or 21 tells the server whether parameters were supplied, empty or not.
        // With no table, opStatus keeps its defaults.
        if (m_parameters != null) {
		    opStatus.SetMajorStatus(6);
		    opStatus.SetMinorStatus(m_parameters.isEmpty() ? 20 : 21);
        }

        try {
            m_obClient.isResourceProtected(resrcOp, retainerInfo,
                    opStatus, postData);

            // On cache miss, we need to synchronize up the other
            // caches to stay in line with latest changes
            // regarding the underlying AM data.  The events that get
            // synced up are sent to the callback passed in
            m_cacheManager.syncCaches(opStatus, m_obClient, this);

            // The retainer data is parsed before it is wrapped, so the cached element holds the
            // parsed form.
            retainerInfo.Parse();
            return new ResrcOpCacheElem(opStatus, retainerInfo, resrcOp);
        }
        catch(Exception e) {
            m_logger.log(Level.SEVERE, "OAMAGENT-02073");
            throw new AccessException("OAMAGENT-02072", "IsResrcOpProtected");
        }
    }

    public ResrcOpCacheElem getCachedResrcOp()
        throws AccessException
	{
        if(m_obClient == null) {
            m_logger.log(Level.SEVERE, "OAMAGENT-02027");
			throw new AccessException("OAMAGENT-02027");
		}

		// The cache is looked up with this handler as the key. Presumably the handler supplies the
		// key string through getKey, and runs missHandler when nothing is cached.
		ResrcOpCacheElem cachedRes = (ResrcOpCacheElem)m_cacheManager.getResourceOpCache().get(this);
		m_logger.log(Level.FINER, "get cached resource");
		return cachedRes;
    }

    @Override
    public String getKey()
    {
        return m_fullResource;
    }

   /**
    *  Given a cached element and a synchup event, will determine if the
    *  given element should be flushed given the synchup event.
    */
    @Override
    public boolean flushElement(Object elem, Object sync)
    {
		// Entries are kept unless a case below matches. Unlisted record types never flush
		// anything.
		boolean rtval = false;

        ObSyncInfo syncInfo = (ObSyncInfo)sync;
        ResrcOpCacheElem cacheElem = (ResrcOpCacheElem)elem;
		String compsd = null;
		String compwror = null;
		// The comparisons below use the policy domain and rule ids of the cached element.
		ObKeyValMap retainerInfo = cacheElem.getRetainerInfo();

		String sd = retainerInfo.GetVal("sd");
		String wror = retainerInfo.GetVal("wror");
		String url = retainerInfo.GetVal("url");

		String compid = syncInfo.getCompID();

        // If getCompSDID, getCompWRORID or getCompID returns null, the equals call below throws a
        // NullPointerException.
        switch (syncInfo.getRecordType())
        {
            case SYNC_URLPREFIX:
                m_logger.log(Level.FINER, "switch SYNC_URLPREFIX:");

				compsd = syncInfo.getCompSDID();

				if (compsd.equals(sd))
              		rtval = true;

				break;
            case SYNC_SD:
                m_logger.log(Level.FINER, "switch SYNC_ID:");

                if (compid.equals(sd))
                    rtval = true;

                break;
            case SYNC_SD_AUTHENT_POLICY:
            case SYNC_SD_AUDIT_POLICY:
                m_logger.log(Level.FINER, "switch SYNC_SD_AUTHENT_POLICY:SYNC_SD_AUDIT_POLICY:");

				compsd = syncInfo.getCompSDID();

				if (compsd.equals(sd))
              		rtval = true;

                break;
            case SYNC_WROR:
                m_logger.log(Level.FINER, "switch SYNC_WROR:");

				compsd = syncInfo.getCompSDID();

				if (compsd.equals(sd))
              		rtval = true;

                break;
            case SYNC_WROR_AUTHENT_POLICY:
            // WROR policy events need both the SD id and the WROR id to match before an entry is
            // flushed.
            case SYNC_WROR_AUDIT_POLICY:
                m_logger.log(Level.FINER, "switch SYNC_WROR_AUTHENT_POLICY:SYNC_WROR_AUDIT_POLICY:");

				compsd = syncInfo.getCompSDID();

				if (compsd.equals(sd))
				{
					compwror = syncInfo.getCompWRORID();

					if (compwror.equals(wror))
              			rtval = true;
				}

                break;
            default:
                m_logger.log(Level.FINER, "switch default:");
                break;
        }

        return rtval;
    }

	private ValNameList getPostData()
	{
		ValNameList postData = new ValNameList();
		Iterator iter;
		String key;

		if (m_parameters != null)
		{
			iter = m_parameters.keySet().iterator();
			while (iter.hasNext())
			{
				key = (String)iter.next();
				postData.SetValAlias(key, (String)m_parameters.get(key));
			}
		}

		return postData;
	}

	// Builds the cache key from operation, resource type, resource
	// and any parameters
	private void makeFullResource()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(m_operation);
		sb.append(" ");
		sb.append(m_resType);
		sb.append(":");
		sb.append(m_resource);


		if (m_parameters != null && !m_parameters.isEmpty()) {
			boolean isNotFirst = false;
			sb.append("?");
			Iterator iter = m_parameters.keySet().iterator();
			while (iter.hasNext()) {
				if (isNotFirst)
					sb.append("&");
				String key = (String)iter.next();
			    sb.append(key);
			    sb.append("=");
			    sb.append(m_parameters.get(key));
				isNotFirst = true;
			}
		}
		m_fullResource = sb.toString();
	}
}
