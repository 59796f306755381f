package oracle.security.am.common.nap.obauthservicelib;

import oracle.security.am.common.nap.util.ObKeyValMap;
import oracle.security.am.common.nap.util.ValList;

/**
 * <p>Title: ObAAAStatus</p>
 *
 * <p>Description: Status of one Access Server operation, carried as a nested map: "ma" major
 * code, "mi" minor code, "gs" current global sequence number, "ra" the reverse-action names the
 * server asks for (a ValList string).</p>
 */
public class ObAAAStatus
{
    private static final String MAJOR = "ma";
    private static final String MINOR = "mi";
    private static final String GSN = "gs";
    private static final String REVERSE_ACTIONS = "ra";

    private int m_majorStatus;
    private int m_minorStatus;
    private long m_currentGSN;
    private ValList m_reverseActions;

    public int getMajorStatus()
    {
        return m_majorStatus;
    }

    public void SetMajorStatus(int majorStatus)
    {
        m_majorStatus = majorStatus;
    }

    public int getMinorStatus()
    {
        return m_minorStatus;
    }

    public void SetMinorStatus(int minorStatus)
    {
        m_minorStatus = minorStatus;
    }

    public long getCurrentGSN()
    {
        return m_currentGSN;
    }

    /**
     * Null when the server asked for no further data.
     */
    public ValList getReverseActions()
    {
        return m_reverseActions;
    }

    /**
     * Overwrites the fields present in the map and keeps the others.
     */
    public void SetVals(ObKeyValMap map)
    {
        if (map == null)
        {
            return;
        }
        m_majorStatus = map.GetIntVal(MAJOR, m_majorStatus);
        m_minorStatus = map.GetIntVal(MINOR, m_minorStatus);
        m_currentGSN = map.GetLongVal(GSN, m_currentGSN);
        // A missing or blank "ra" leaves the earlier reverse actions in place; nothing here clears
        // them.
        String names = map.GetVal(REVERSE_ACTIONS);
        if (names != null && names.trim().length() > 0)
        {
            m_reverseActions = new ValList(names);
        }
    }

    public void Append2KeyValMap(ObKeyValMap map)
    {
        // Major and minor are always written, even when they are 0.
        map.SetVal(MAJOR, m_majorStatus);
        map.SetVal(MINOR, m_minorStatus);
        // A zero GSN is not written, so SetVals on a fresh status keeps its starting value of 0.
        if (m_currentGSN != 0)
        {
            map.SetVal(GSN, m_currentGSN);
        }
        if (m_reverseActions != null)
        {
            map.SetValAlias(REVERSE_ACTIONS, m_reverseActions.GetString());
        }
    }

    @Override
    public String toString()
    {
        return "major=" + m_majorStatus + " minor=" + m_minorStatus + " gsn=" + m_currentGSN
            + (m_reverseActions == null ? "" : " reverseActions=" + m_reverseActions.GetString());
    }
}
