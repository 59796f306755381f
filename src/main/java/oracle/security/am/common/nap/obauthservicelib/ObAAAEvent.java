package oracle.security.am.common.nap.obauthservicelib;

import oracle.security.am.common.nap.util.ObKeyValMap;

/**
 * <p>Title: ObAAAEvent</p>
 *
 * <p>Description: Audit event sent with a request; "cm" names the calling agent.</p>
 */
public class ObAAAEvent
{
    private String m_callerId;

    public void setCallerId(String callerId)
    {
        m_callerId = callerId;
    }

    public void Append2KeyValMap(ObKeyValMap map)
    {
        // With no caller id set, "cm" is left out of the map rather than written empty.
        if (m_callerId != null)
        {
            map.SetValAlias("cm", m_callerId);
        }
    }
}
