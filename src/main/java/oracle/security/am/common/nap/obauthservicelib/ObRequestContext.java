package oracle.security.am.common.nap.obauthservicelib;

import oracle.security.am.common.nap.util.ObKeyValMap;

/**
 * <p>Title: ObRequestContext</p>
 *
 * <p>Description: Context of an authorization request: "id" the agent, "ur" the URL, "op" the
 * operation and "ty" the resource type.</p>
 */
public class ObRequestContext
{
    private String m_id;
    private String m_url;
    private String m_operation;
    private String m_resourceType;

    public void setID(String id)
    {
        m_id = id;
    }

    public void setURL(String url)
    {
        m_url = url;
    }

    public void setOperation(String operation)
    {
        m_operation = operation;
    }

    public void setResourceType(String resourceType)
    {
        m_resourceType = resourceType;
    }

    public void Append2KeyValMap(ObKeyValMap map)
    {
        // All four keys are passed on every call, whether set or not. The receiver reads them
        // under these short names.
        map.SetValAlias("id", m_id);
        map.SetValAlias("ur", m_url);
        map.SetValAlias("op", m_operation);
        map.SetValAlias("ty", m_resourceType);
    }
}
