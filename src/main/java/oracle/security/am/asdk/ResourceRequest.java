/*
 * Represents one access query for a resource and operation. The constructors validate and
 * normalize the arguments, then build a cache handler tied to the chosen client's service client
 * and cache manager. Every query method reads the cached resource-operation element through that
 * handler: protection status, scheme id, reverse-action names and retainer info. Each constructor
 * calls checkArgs before initResourceCacheHandlerImpl, so the handler is always built from the
 * normalized values. Each constructor sets exactly one of the two client fields, and the local
 * client is used whenever it is present.
 */
package oracle.security.am.asdk;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.security.am.asdk.impl.AccessCacheManagerImpl;
import oracle.security.am.asdk.impl.ResourceCacheHandlerImpl;
import oracle.security.am.asdk.impl.ResrcOpCacheElem;
import oracle.security.am.common.aaaclient.ObAAAServiceClient;
import oracle.security.am.common.nap.obauthservicelib.ObAAAStatus;
import oracle.security.am.common.nap.obauthservicelib.ObWebResrcOp;
import oracle.security.am.common.nap.util.ObKeyValMap;
import oracle.security.am.common.nap.util.ValList;
import oracle.security.am.common.nap.util.ValNameList;

/**
 * clone relies on Object.clone, which copies fields shallowly, so a copy shares the same cache
 * handler and parameter table as the original.
 */
public final class ResourceRequest implements Cloneable {

    private String m_resType;
    private String m_resource;
    private String m_operation;
    private Hashtable m_parameters;
    private Logger m_logger = null;
    private String className = "ResourceRequest";
    protected AccessClient m_accessClient = null;
    protected LocalAccessClient m_localAccessClient = null;
    private ResourceCacheHandlerImpl m_resCacheHandler;

    public ResourceRequest(String resType, String resource, String operation) throws AccessException {
        this(AccessClient.getDefaultInstance(), resType, resource, operation);
    }

    public ResourceRequest(AccessClient aClient, String resType, String resource, String operation) throws AccessException {
        // A null or uninitialized client is rejected before any field is set, so no handler is
        // ever built for it.
        if ((aClient == null) || (!aClient.isInitialized())) {
            throw new AccessException("OAMAGENT-02027");
        }

        m_accessClient = aClient;
        // The logger must be assigned before checkArgs runs, because checkArgs logs on its failure
        // paths; otherwise a bad argument would end in a NullPointerException instead of an
        // AccessException.
        m_logger = aClient.getLogger();
        checkArgs(resType, resource, operation, null);
        initResourceCacheHandlerImpl();
    }

    public ResourceRequest(String resType, String resource, String operation, Hashtable parameters) throws AccessException {
        this(AccessClient.getDefaultInstance(), resType, resource, operation, parameters);
    }

    public ResourceRequest(AccessClient aClient, String resType, String resource, String operation, Hashtable parameters) throws AccessException {
        if ((aClient == null) || (!aClient.isInitialized())) {
            throw new AccessException("OAMAGENT-02027");
        }

        m_accessClient = aClient;
        m_logger = aClient.getLogger();
        checkArgs(resType, resource, operation, parameters);
        initResourceCacheHandlerImpl();
    }

    public ResourceRequest(LocalAccessClient aClient, String resType, String resource, String operation, Hashtable parameters) throws AccessException {
        if ((aClient == null) || (!aClient.isInitialized())) {
            throw new AccessException("OAMAGENT-02027");
        }

        m_localAccessClient = aClient;
        m_logger = aClient.getLogger();
        checkArgs(resType, resource, operation, parameters);
        initResourceCacheHandlerImpl();
    }

    /**
     * Maps the major status of the cached operation: 4 gives true and 5 gives false, both logged
     * at FINE. 10 gives false without logging. 6 throws an exception naming the resource, and any
     * other status throws a generic exception.
     */
    public boolean isProtected() throws AccessException {
        String methodName = "isProtected";
        ResrcOpCacheElem roce = m_resCacheHandler.getCachedResrcOp();
        boolean ret = false;

        int status = roce.getOpStatus().getMajorStatus();
        switch (status) {
            case 4:
                m_logger.logp(Level.FINE, className, methodName, "Requested resource is  protected");
                ret = true;
                break;
            case 5:
                m_logger.logp(Level.FINE, className, methodName, "Requested resource is not protected");
                ret = false;
                break;
            case 6:
                m_logger.log(Level.SEVERE, "OAMAGENT-02059", m_resource);
                throw new AccessException("OAMAGENT-02059", m_resource);

            case 10:
                ret = false;
                break;

            default:
                m_logger.log(Level.SEVERE, "OAMAGENT-02071");
                throw new AccessException("OAMAGENT-02071");
        }

        return ret;
    }

    public String getSchemeId() throws AccessException {
        // Looks up the "AUTHENTSCHEMEID" entry in the retainer info of the cached resource
        // operation.
        return (m_resCacheHandler.getCachedResrcOp().getRetainerInfo().GetVal("AUTHENTSCHEMEID"));
    }

    public String getResourceType() {
        return m_resType;
    }

    public String getResource() {
        return m_resource;
    }

    public String getOperation() {
        return m_operation;
    }

    public Hashtable getParameters() {
        return m_parameters;
    }

    /**
     * Each space-separated reverse-action name maps to itself, so "uid mail" becomes {uid=uid,
     * mail=mail}. The result is null when the cached element holds no names, and an empty table
     * when it holds an empty string.
     */
    public Hashtable getAuthorizationParameters() throws AccessException {
        ValList raNames = m_resCacheHandler.getCachedResrcOp().getRANames();
        if (raNames == null) {
            return null;
        }

        Hashtable<String,String> authParam = new Hashtable<String,String>();
        StringTokenizer st = new StringTokenizer(raNames.GetString(), " ");
        while (st.hasMoreTokens()) {
            String key = st.nextToken();
            authParam.put(key, key);
        }
        return authParam;
    }

    /**
     * Uses the same space split as getAuthorizationParameters, so both methods agree on the count,
     * for example 2 for "uid mail".
     */
    public int
            getNumberOfAuthorizationParameters() throws AccessException {
        ValList raNames = m_resCacheHandler.getCachedResrcOp().getRANames();
        if (raNames == null) {
            return 0;
        }

        StringTokenizer st = new StringTokenizer(raNames.GetString(), " ");
        return st.countTokens();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    // ############################# Protected Methods
    // ###############################
    protected ObWebResrcOp getResrcOp() throws AccessException {
        return m_resCacheHandler.getCachedResrcOp().getResrcOp();
    }

    protected ObAAAStatus getStatus() throws AccessException {
        return m_resCacheHandler.getCachedResrcOp().getOpStatus();
    }

    protected ObKeyValMap getRetainerInfo() throws AccessException {
        return m_resCacheHandler.getCachedResrcOp().getRetainerInfo();
    }

    /**
     * Replaces the names on the shared cached element, so later calls to the
     * authorization-parameter and reverse-action methods see the new list.
     */
    protected void adoptReverseActionNames(ValList raNames) throws AccessException {
        m_resCacheHandler.getCachedResrcOp().setRANames(raNames);
    }

    /**
     * Returns null when there are no names or no request parameters. Otherwise it pairs each name
     * with the request parameter of the same key and skips names that have no parameter; for
     * example, names "uid mail" with parameters {uid=u1} give only uid aliased to u1.
     */
    protected ValNameList getReverseActionsFromParameters() throws AccessException {
        ValList raNames = m_resCacheHandler.getCachedResrcOp().getRANames();
        if (raNames == null) {
            return null;
        }

        ValNameList rActions = null;
        if ((m_parameters == null) || (m_parameters.isEmpty())) {
            return rActions;
        }
        rActions = new ValNameList();
        StringTokenizer st = new StringTokenizer(raNames.GetString(), " ");
        while (st.hasMoreTokens()) {
            String key = st.nextToken();
            // Parameter values must be Strings; any other type throws ClassCastException here.
            String val = (String) m_parameters.get(key);
            if (val != null) {
                rActions.SetValAlias(key, val);
            }
        }
        return rActions;
    }

    /**
     * Stores all arguments before validating them. The operation is checked before the resource,
     * so when both are missing the operation error is reported.
     */
    private void checkArgs(String resType, String resource, String operation, Hashtable parameters) throws AccessException {
        m_resType = resType;
        m_resource = resource;
        m_operation = operation;
        m_parameters = parameters;

        if ((m_operation == null) || (m_operation.length() == 0)) {
            m_logger.log(Level.SEVERE, "OAMAGENT-02044");
            throw new AccessException("OAMAGENT-02044");
        } else if ((m_resource == null) || (m_resource.length() == 0)) {
            m_logger.log(Level.SEVERE, "OAMAGENT-02060");
            throw new AccessException("OAMAGENT-02060");
        }

        if ((m_resType == null) || (m_resType.length() == 0)) {
            // A null or empty resource type defaults to "http".
            m_resType = "http";
        }

        int index = m_resource.indexOf("://");
        if (index > 0) {
            m_resource = m_resource.substring(index + 1);
        }
    }

    private void initResourceCacheHandlerImpl() throws AccessException {
        m_resCacheHandler
                = new ResourceCacheHandlerImpl(m_resource, m_resType, m_operation, m_parameters, getObClient(), getCacheManager(), m_logger);
    }

    private ObAAAServiceClient getObClient() throws AccessException {
        // The local client takes precedence, matching getCacheManager, so the handler's service
        // client and cache manager always come from the same client.
        if (m_localAccessClient != null) {
            return m_localAccessClient.getObClient();
        } else {
            return m_accessClient.getObClient();
        }
    }

    private AccessCacheManagerImpl getCacheManager() throws AccessException {
        if (m_localAccessClient != null) {
            return m_localAccessClient.getCacheManager();
        } else {
            return m_accessClient.getCacheManager();
        }
    }
}
