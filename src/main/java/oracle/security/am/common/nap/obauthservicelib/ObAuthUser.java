package oracle.security.am.common.nap.obauthservicelib;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.security.am.common.nap.constants.ObNapConstants;
import oracle.security.am.common.nap.util.ObKeyValMap;

/**
 * <p>Title: ObAuthUser</p>
 *
 * <p>Description: The authenticated user and the state of the session, kept as the session map
 * the server sends: "DnU" identity, "Ip" client location, "ACL" authentication level, "SST" start
 * and "SRT" refresh time (epoch seconds), "MIST" and "LIST" idle limits, "SessionId", and
 * "SessionToken" the token handed to the application. Other keys of the server's map are kept and
 * sent back unchanged.</p>
 */
public class ObAuthUser
{
    private static final String DN = "DnU";
    private static final String IP = "Ip";
    private static final String ACL = "ACL";
    private static final String SST = "SST";
    private static final String SRT = "SRT";
    private static final String MIST = "MIST";
    private static final String LIST = "LIST";
    private static final String SESSION_TOKEN = "SessionToken";

    /**
     * Insertion order is kept, so Append2KeyValMap writes the keys back in the order the server
     * sent them.
     */
    private Map<String, String> m_vals = new LinkedHashMap<String, String>();

    public ObAuthUser()
    {
    }

    /**
     * Both versions use the same keys; the session token's form differs, not the map.
     */
    public ObAuthUser(ObNapConstants.NAPVersion napVersion)
    {
    }

    /**
     * Replaces the whole user with the entries of the map.
     */
    public void SetInstance(ObKeyValMap map)
    {
        // A new map rather than a cleared one. Keys from the earlier instance are dropped, and a
        // null argument leaves the user empty.
        m_vals = new LinkedHashMap<String, String>();
        if (map != null)
        {
            // The plain Map methods below read only parsed entries, so Parse must come first, or
            // the user would come out empty.
            map.Parse();
            for (String key : map.keySet())
            {
                m_vals.put(key, map.get(key));
            }
        }
    }

    public void Append2KeyValMap(ObKeyValMap map)
    {
        for (Map.Entry<String, String> entry : m_vals.entrySet())
        {
            map.SetValAlias(entry.getKey(), entry.getValue());
        }
    }

    public String getDn()
    {
        return m_vals.get(DN);
    }

    public void setDnKey(String dn)
    {
        set(DN, dn);
    }

    public String getIp()
    {
        return m_vals.get(IP);
    }

    public void setIp(String ip)
    {
        set(IP, ip);
    }

    public int getAuthSchemeLevel()
    {
        return (int) getLong(ACL);
    }

    public void setAuthnLevel(int level)
    {
        set(ACL, String.valueOf(level));
    }

    public long getSst()
    {
        return getLong(SST);
    }

    public long getSrt()
    {
        return getLong(SRT);
    }

    public long getTokenMaxIdleTime()
    {
        return getLong(MIST);
    }

    public long getTokenLongestIdleTime()
    {
        return getLong(LIST);
    }

    public String getSessionToken()
    {
        return m_vals.get(SESSION_TOKEN);
    }

    public void setSessionToken(String token)
    {
        set(SESSION_TOKEN, token);
    }

    private void set(String key, String val)
    {
        // Setting null removes the key, so Append2KeyValMap does not send it at all.
        if (val == null)
        {
            m_vals.remove(key);
        }
        else
        {
            m_vals.put(key, val);
        }
    }

    private long getLong(String key)
    {
        try
        {
            String val = m_vals.get(key);
            // Missing, empty or non-numeric values give 0: " 42 " gives 42, and "4x" gives 0.
            return val == null || val.length() == 0 ? 0 : Long.parseLong(val.trim());
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }
}
