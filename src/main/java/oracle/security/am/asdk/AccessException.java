/*
 * Carries an agent error as a checked exception whose message ID can be resolved against a
 * locale-specific bundle when the exception is turned into a string. Constructors store the ID and
 * optional substitution parameters. toString looks the ID up for the JVM default locale. When the
 * ID is found, it renders the class name, the ID and the localized text; otherwise it falls back
 * to the standard Throwable form.
 */
package oracle.security.am.asdk;

import java.util.Locale;

import oracle.security.am.asdk.impl.ResourceMessageUtil;

public class AccessException extends Exception
{
    private static final String DEFAULT_MSG =
        "AccessClient is not initialized";
    /**
     * Only the initial capacity of the builder in toString; longer messages still fit because
     * StringBuilder grows.
     */
    private final int BUFF_SIZE = 128;
    private String messageID = null;
    private Object[] params = null;

    public AccessException()
    {
        super(DEFAULT_MSG);
    }

    public AccessException(Exception ex)
    {
        super(ex.getMessage());
    }

    /**
     * Constructor for message based importable language support
     * @param msgID
     */
    public AccessException(String msgID){
        super(msgID);
        this.messageID = msgID;
    }

    public AccessException(Throwable cause){
        super(cause);
    }

    public AccessException(String msgID,Throwable t)
    {
        super(msgID,t);
        this.messageID = msgID;
    }

    public AccessException(Throwable cause,String msgID,Object... params)
    {
        super(cause);
        this.messageID = msgID;
        this.params = params;
    }
    
    /**
     * No message is passed to Exception here, so getMessage returns null and the ID is reachable
     * only through getMessageID or toString.
     */
    public AccessException(String msgID,Object... params){
        this.messageID = msgID;
        this.params=params;
    }

    public String getMessageID(){
        return this.messageID;
    }
    
    public Object[] getParams(){
        return this.params;
    }

    /**
     * Returns the detailed local message.
     * @return String
    */
    @Override
    public String toString(){
        boolean isBundleKey = false;
        // Get Locale from Java VM environment
        Locale locale = Locale.getDefault();
        // Get MessageID of this exception
        String msgID = getMessageID();
        // Search Language Specific Message Bundle using Locale and message ID
        String message = ResourceMessageUtil.searchBundle(locale, msgID);
        // A non-null lookup result is taken to mean msgID is a bundle key; a null msgID from the
        // Exception- or Throwable-only constructors is passed to searchBundle unchanged.
        if(message != null){
            isBundleKey = true;
        }
        if (isBundleKey) {
            StringBuilder buffer = new StringBuilder(BUFF_SIZE);
            // The text is fetched again, this time with params, so for OAMAGENT-02024 the result
            // reads oracle.security.am.asdk.AccessException: OAMAGENT-02024: followed by that
            // text.
            String msg = ResourceMessageUtil.getMessage(locale, msgID, params);
            buffer.append(this.getClass().getName()).append(": ");
            buffer.append(msgID).append(": ").append(msg);
            return buffer.toString();
        } else {
            // Unknown IDs fall back to Throwable.toString, which is the class name plus
            // getLocalizedMessage when that is non-null.
            return super.toString();
        }
    }
}
