package oracle.security.am.common.nap.util;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: ValList</p>
 *
 * <p>Description: A list of strings carried on the wire as one value: the members separated by
 * single spaces, each escaped like an ObKeyValMap value.</p>
 */
public class ValList
{
    /**
     * Space and '%' must be escaped so that members can be split on spaces and decoded again.
     */
    private static final byte[] charstoEscape = {'%', '=', ' ', '\n'};
    private final List<String> m_list = new ArrayList<String>();

    public ValList()
    {
    }

    public ValList(String vals)
    {
        if (vals != null && vals.trim().length() > 0)
        {
            // Runs of spaces separate members, and leading and trailing spaces are dropped. For
            // example, " a  b%20c " gives ["a", "b c"].
            for (String member : vals.trim().split("\\x20+"))
            {
                m_list.add(ObHexCoder.instance().decode(member));
            }
        }
    }

    public List<String> getList()
    {
        // The live list, so changes to it show in the next GetString.
        return m_list;
    }

    public String GetString()
    {
        StringBuilder sb = new StringBuilder();
        for (String member : m_list)
        {
            if (sb.length() > 0)
            {
                sb.append(' ');
            }
            sb.append(ObHexCoder.instance().encode(member, charstoEscape));
        }
        return sb.toString();
    }

    @Override
    public String toString()
    {
        return GetString();
    }
}
