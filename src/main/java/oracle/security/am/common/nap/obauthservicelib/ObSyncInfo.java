package oracle.security.am.common.nap.obauthservicelib;

import oracle.security.am.common.nap.util.ObKeyValMap;

/**
 * <p>Title: ObSyncInfo</p>
 *
 * <p>Description: One record of a policy change that agents synchronise their caches with: "ty"
 * the record type, "ci" the changed component, "sd" its policy domain and "wr" its resource
 * rule.</p>
 */
public class ObSyncInfo
{
    /** What kind of policy object a record changes. */
    public enum SyncRecordType
    {
        SYNC_NONE,
        SYNC_URLPREFIX,
        SYNC_SD,
        SYNC_SD_AUTHENT_POLICY,
        SYNC_SD_AUDIT_POLICY,
        SYNC_WROR,
        SYNC_WROR_AUTHENT_POLICY,
        SYNC_WROR_AUDIT_POLICY
    }

    private ObKeyValMap m_vals = new ObKeyValMap();

    public SyncRecordType getRecordType()
    {
        // Matching is exact and case-sensitive on the enum name. A missing "ty" or a name not in
        // SyncRecordType gives SYNC_NONE.
        String type = m_vals.GetVal("ty");
        for (SyncRecordType t : SyncRecordType.values())
        {
            if (t.name().equals(type))
            {
                return t;
            }
        }
        return SyncRecordType.SYNC_NONE;
    }

    public String getCompID()
    {
        return m_vals.GetVal("ci");
    }

    public String getCompSDID()
    {
        return m_vals.GetVal("sd");
    }

    public String getCompWRORID()
    {
        return m_vals.GetVal("wr");
    }

    /**
     * Replaces the record with the entries of the map.
     */
    public void setInstance(ObKeyValMap map)
    {
        // A new map is built from the encoded form of the given one, so this record does not hold
        // the caller's map object.
        m_vals = new ObKeyValMap(map == null ? null : map.GetString());
    }

    public void Append2KeyValMap(ObKeyValMap map)
    {
        map.SetVals(m_vals.GetString());
    }
}
