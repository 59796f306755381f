package oracle.security.am.asdk.impl;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.security.am.asdk.resource.LoggingResourceBundle;
import oracle.security.am.common.nap.obauthservicelib.ObAAAStatus;

/**
 * Utility class to map <code>ObAAAStatus</code> object to resource bundle
 * keys and generate message from resource bundle keys.
 */
public class ResourceMessageUtil
{

    /**
     * This table is filled lazily, under the class lock that mapAAAStatus holds.
     */
    protected static Hashtable<Integer,String> mapStatus;
    protected static ResourceBundle resBundle =
                LoggingResourceBundle.getBundle();

    // Maps minor status codes to message keys
    protected static void initStatusMap()
    {
        mapStatus = new Hashtable<Integer,String>();
        mapStatus.put(0, "OAMAGENT-02054");
        mapStatus.put(2, "OAMAGENT-02021");
        mapStatus.put(26, "OAMAGENT-02045");
        mapStatus.put(27, "OAMAGENT-02018");
        mapStatus.put(28, "OAMAGENT-02023");
        mapStatus.put(29, "OAMAGENT-02057");
        mapStatus.put(30, "OAMAGENT-02028");
        mapStatus.put(31, "OAMAGENT-02037");
        mapStatus.put(32, "OAMAGENT-02053");
        mapStatus.put(33, "OAMAGENT-02062");
        mapStatus.put(34, "OAMAGENT-02016");
        mapStatus.put(35, "OAMAGENT-02004");
        mapStatus.put(36, "OAMAGENT-02063");
        mapStatus.put(37, "OAMAGENT-02051");
        mapStatus.put(38, "OAMAGENT-02036");
        mapStatus.put(16, "OAMAGENT-02034");
        mapStatus.put(39, "OAMAGENT-02056");
        mapStatus.put(40, "OAMAGENT-02039");
        mapStatus.put(41, "OAMAGENT-02042");
        mapStatus.put(42, "OAMAGENT-02007");
        mapStatus.put(43, "OAMAGENT-02001");
        mapStatus.put(44, "OAMAGENT-02058");
        mapStatus.put(45, "OAMAGENT-02038");
        mapStatus.put(46, "OAMAGENT-02026");
        mapStatus.put(47, "OAMAGENT-02017");
        mapStatus.put(48, "OAMAGENT-02030");
        mapStatus.put(54, "OAMAGENT-02029");
        mapStatus.put(55, "OAMAGENT-02015");
        mapStatus.put(56, "OAMAGENT-02046");
        mapStatus.put(67, "OAMAGENT-02022");
        mapStatus.put(13, "OAMAGENT-02002");
        mapStatus.put(23, "OAMAGENT-02003");
        mapStatus.put(3, "OAMAGENT-02070");
    }

    public static synchronized String mapAAAStatus(ObAAAStatus opStatus)
    {
        if (mapStatus == null)
            initStatusMap();

        // A minor status that is not in the table gives null, and callers must handle that.
        return mapStatus.get(opStatus.getMinorStatus());
    }

    /**
     * Get the text of the message.
     *
     * The message key is mapped to the message in the resource bundle
     * for the default locale.
     *
     * @return the complete descriptive message
     */
    public static String getMessageText(String messageKey)
    {
         // An empty string passed as a format argument has no effect unless the pattern contains
         // {0}.
         return getMessage(Locale.getDefault(), messageKey, "");
    }

    /**
     * Get the text of the message.
     *
     * The message key is mapped to the message in the resource bundle
     * for the default locale, formatted with the given parameters.
     *
     * @return the complete descriptive message
     */
    public static String getMessageText(String messageKey, Object... parameters)
    {
        return getMessage(Locale.getDefault(), messageKey, parameters);
    }

    /**
     * Get the text of the message in the specified <code>locale</code>
     *
     * The message key is mapped to the message in the resource bundle,
     * formatted with the given parameters.
     *
     * @return the complete descriptive message
     */
    public static String getMessage(Locale locale, String messageKey,
        Object... parameters)
    {
        String pattern = searchBundle(locale, messageKey);
        // A null key gives a null pattern, and MessageFormat then throws a NullPointerException. A
        // missing key is formatted as literal text.
        MessageFormat mf = new MessageFormat(pattern, locale);
        return mf.format(parameters, new StringBuffer(AccessConstants.BUFF_SIZE), null).toString();
    }

    /**
     * Look for the message pattern in the <code>ResourceBundle</code>.
     *
     * @param locale Locale used to load the specific resource.
     * @param messageKey Key the specific message instance to load from the
     * resource.
     * @return Returns <b>pattern</b> as one of the following flavors:
     *  <ul>
     *      <li>a string that contains a <code>
     *          MessageFormat</code> pattern.</li>
     *      <li>the message key value passed in without alteration, if
     *          the requested entry could not be found in the resource.</li>
     *      <li>null, if the message key is null.</li>
     *  </ul>
     */
    public static String searchBundle(Locale locale, String messageKey)
    {
        String pattern = null;

        if(messageKey != null)
        {
            // The bundle is looked up on every call for the given locale. The static resBundle
            // field is not used here.
            ResourceBundle bundle = ResourceBundle.getBundle(
                    "oracle.security.am.asdk.resource.LoggingResourceBundle", locale);

            // Attempt to load the requested localized text message
            // for this error, from the resource bundle.  If not
            // found then just return the raw message key.
            try {
                pattern =
                    bundle.getString(messageKey);
            }
            catch(MissingResourceException mre)
            {
                pattern = messageKey;
            }
        }

        return pattern;
    }
}
