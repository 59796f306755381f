package oracle.security.am.common.nap.util;

/**
 * <p>Title: ValNameList</p>
 *
 * <p>Description: A list of name=value pairs carried on the wire as one encoded key=value string.
 * toString() gives that wire form, not the Map form of ObKeyValMap.</p>
 */
public class ValNameList extends ObKeyValMap
{
    static final long serialVersionUID = 42L;

    /**
     * Appends the pairs of an encoded string; null leaves the list as it is.
     */
    public void FromString(String vals)
    {
        SetVals(vals);
    }

    @Override
    public boolean isEmpty()
    {
        // Parse runs before the emptiness check, so the check sees the parsed pairs.
        Parse();
        return super.isEmpty();
    }

    @Override
    public String toString()
    {
        return GetString();
    }
}
