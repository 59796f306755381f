package oracle.security.am.common.nap.obauthservicelib;

import oracle.security.am.common.nap.util.ObKeyValMap;

/**
 * <p>Title: ObAuthnScheme</p>
 *
 * <p>Description: An authentication scheme as the server describes it under "as": "id" scheme
 * id, "nm" display name, "lv" level, "mk" mask (1 basic, 2 certificate, 4 form, 8 secure
 * transport), "ru" redirect URL and "cp" the challenge parameters as a nested map.</p>
 */
public class ObAuthnScheme
{
    private String m_schemeId;
    private String m_displayName;
    private int m_level;
    private long m_mask;
    private String m_redirectUrl;
    private ObKeyValMap m_challengeParameters;

    public void SetVals(ObKeyValMap map)
    {
        if (map == null)
        {
            return;
        }
        // Unlike ObAAAStatus.SetVals, every field is assigned, so nothing from an earlier call
        // survives.
        m_schemeId = map.GetVal("id");
        m_displayName = map.GetVal("nm");
        m_level = map.GetIntVal("lv", 0);
        // Missing numbers read as 0. "mk" is a bit mask, so 12 means form plus secure transport.
        m_mask = map.GetLongVal("mk", 0);
        m_redirectUrl = map.GetVal("ru");
        String params = map.GetVal("cp");
        // Parsed here, since callers read it through the plain Map methods.
        m_challengeParameters = params == null ? null : new ObKeyValMap(params);
    }

    public String getSchemeId()
    {
        return m_schemeId;
    }

    public String getDisplayName()
    {
        return m_displayName;
    }

    public int getLevel()
    {
        return m_level;
    }

    public long getMask()
    {
        return m_mask;
    }

    public String getRedirectUrl()
    {
        return m_redirectUrl;
    }

    /**
     * Null when the scheme has none.
     */
    public ObKeyValMap getChallengeParameters()
    {
        return m_challengeParameters;
    }
}
