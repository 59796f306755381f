package oracle.security.am.common.nap.obauthservicelib;

import oracle.security.am.common.nap.util.ObKeyValMap;

/**
 * <p>Title: ObUserCreds</p>
 *
 * <p>Description: The application's credentials, one pair per entry under the application's own
 * names (for example userid and password).</p>
 */
public class ObUserCreds
{
    private final ObKeyValMap m_creds;

    public ObUserCreds(ObKeyValMap creds)
    {
        m_creds = creds;
    }

    public void Append2KeyValMap(ObKeyValMap map)
    {
        if (m_creds == null)
        {
            return;
        }
        // Parsed before keySet so the loop sees the entries. A null credential map adds nothing.
        m_creds.Parse();
        for (String key : m_creds.keySet())
        {
            map.SetValAlias(key, m_creds.get(key));
        }
    }
}
