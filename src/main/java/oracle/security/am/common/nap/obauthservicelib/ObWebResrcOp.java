package oracle.security.am.common.nap.obauthservicelib;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.security.am.common.nap.util.ObKeyValMap;

/**
 * <p>Title: ObWebResrcOp</p>
 *
 * <p>Description: A resource and the operation asked on it: "wp" operation name, "wo" its code,
 * "wh" host (for resources written //host/path), "wu" path, "wt" resource type and "wa" the
 * authentication scheme id. Entries the server adds are kept and sent back.</p>
 */
public class ObWebResrcOp
{
    private static final String OPERATION = "wp";
    private static final String HOST = "wh";
    private static final String PATH = "wu";
    private static final String RESOURCE_TYPE = "wt";
    private static final String AUTHN_SCHEME_ID = "wa";

    /** Operation codes, by position: an unknown operation gives 0. */
    private static final String[] OPERATIONS = {
        "", "GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "CONNECT"
    };

    /**
     * Insertion order is kept, so Append2KeyValMap writes entries in the order each key was first
     * set. Putting a key again keeps its first position.
     */
    private final Map<String, String> m_vals = new LinkedHashMap<String, String>();

    public void setResourceOperation(String operation)
    {
        m_vals.put(OPERATION, operation);
    }

    /**
     * The code is the position in OPERATIONS, so "post" gives 2 and " Get " gives 1 (trimmed, case
     * ignored). A null, empty or unknown operation gives 0.
     */
    public int getOpCode(String operation)
    {
        for (int i = 1; operation != null && i < OPERATIONS.length; i++)
        {
            if (OPERATIONS[i].equalsIgnoreCase(operation.trim()))
            {
                return i;
            }
        }
        return 0;
    }

    public void setResourceType(String resourceType)
    {
        m_vals.put(RESOURCE_TYPE, resourceType);
    }

    public String getResourceType()
    {
        return m_vals.get(RESOURCE_TYPE);
    }

    public void setAuthenticationSchemeId(String schemeId)
    {
        m_vals.put(AUTHN_SCHEME_ID, schemeId);
    }

    /**
     * The resource as it was given: //host/path when a host is known, else the path.
     */
    public String getUrl()
    {
        String host = m_vals.get(HOST);
        String path = m_vals.get(PATH);
        // For example, host "h" and path "/a" give "//h/a", and host "h" alone gives "//h". With
        // no host the path is returned, which may be null.
        return host == null ? path : "//" + host + (path == null ? "" : path);
    }

    /**
     * Overwrites the entries present in the map and keeps the others.
     */
    public void SetVals(ObKeyValMap map)
    {
        if (map == null)
        {
            return;
        }
        // Parsed before keySet, as in ObUserCreds. Keys not in the map keep their old values.
        map.Parse();
        for (String key : map.keySet())
        {
            m_vals.put(key, map.get(key));
        }
    }

    public void Append2KeyValMap(ObKeyValMap map)
    {
        for (Map.Entry<String, String> entry : m_vals.entrySet())
        {
            map.SetValAlias(entry.getKey(), entry.getValue());
        }
    }
}
