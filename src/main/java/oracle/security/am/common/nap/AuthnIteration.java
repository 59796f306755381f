package oracle.security.am.common.nap;

import oracle.security.am.common.nap.constants.ObNapConstants.ActionType;
import oracle.security.am.common.nap.util.ObKeyValMap;
import oracle.security.am.common.nap.util.ValList;

/**
 * <p>Title: AuthnIteration</p>
 *
 * <p>Description: One step of a multi-step (DCC) login. The caller sends the state of the previous
 * step; the server answers with the next state, and with the action the agent must take (its type,
 * data and redirect URL), the credentials it asks for and any flags.</p>
 */
public class AuthnIteration
{
    /**
     * A plain holder. Every field stays null until set, and no setter copies or checks its
     * argument, so a caller that later changes a passed map or list also changes this step.
     */
    private String m_state;
    /**
     * No setter checks that the action type, action data and redirect URL agree with each other.
     */
    private ObKeyValMap m_flags;
    private ValList m_credentials;
    private ActionType m_actionType;
    private ObKeyValMap m_actionData;
    private String m_redirectUrl;

    public String getState()
    {
        return m_state;
    }

    public void setState(String state)
    {
        m_state = state;
    }

    public ObKeyValMap getFlags()
    {
        return m_flags;
    }

    public void setFlags(ObKeyValMap flags)
    {
        m_flags = flags;
    }

    public ValList getCredentials()
    {
        return m_credentials;
    }

    public void setCredentials(ValList credentials)
    {
        m_credentials = credentials;
    }

    public ActionType getActionType()
    {
        return m_actionType;
    }

    public void setActionType(ActionType actionType)
    {
        m_actionType = actionType;
    }

    public ObKeyValMap getActionData()
    {
        return m_actionData;
    }

    public void setActionData(ObKeyValMap actionData)
    {
        m_actionData = actionData;
    }

    public String getRedirectUrl()
    {
        return m_redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl)
    {
        m_redirectUrl = redirectUrl;
    }
}
