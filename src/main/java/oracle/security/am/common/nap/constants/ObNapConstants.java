package oracle.security.am.common.nap.constants;

/**
 * <p>Title: ObNapConstants</p>
 *
 * <p>Description: Constants and enumerations shared by the NAP clients: protocol versions,
 * transport security modes, pool states and DCC action types.</p>
 */
public class ObNapConstants
{
    /** Charset name used for every message body and cipher text. */
    public static final String UTF8 = "UTF-8";

    /**
     * NAP protocol versions. getVersion() is sent as a raw byte in the NMP greeting.
     */
    public enum NAPVersion
    {
        /**
         * These numbers go on the wire as one byte in the NMP greeting, so changing them changes
         * the protocol.
         */
        VERSION_3(3),
        VERSION_4(4);

        private final int version;

        NAPVersion(int version)
        {
            this.version = version;
        }

        public int getVersion()
        {
            return version;
        }

        /**
         * Inverse of toString(): "VERSION_3" gives VERSION_3; an unknown name gives null.
         */
        public static NAPVersion getValue(String name)
        {
            if (name != null)
            {
                for (NAPVersion v : values())
                {
                    // The name is trimmed but its case must match: " VERSION_4 " gives VERSION_4,
                    // while "version_4" gives null.
                    if (v.toString().equals(name.trim()))
                    {
                        return v;
                    }
                }
            }
            return null;
        }
    }

    public static final NAPVersion DEFAULT_CURRENT_VERSION = NAPVersion.VERSION_4;

    /** State of a connection pool as seen by its manager. */
    public enum PoolStatus
    {
        AVAILABLE, UNAVAILABLE, NOTEXIST
    }

    /** Which of the client's pools a request went through. */
    public enum ConnectionPool
    {
        NONE, PRIMARY, SECONDARY
    }

    /** Transport security modes; getMode() matches the configuration's open/simple/cert. */
    public enum ObMode
    {
        /**
         * These numbers are the mode argument of ObMessageChannelWrapper: 1 open, 2 simple, 3
         * cert.
         */
        OPEN(1),
        SIMPLE(2),
        CERT(3);

        private final int mode;

        ObMode(int mode)
        {
            this.mode = mode;
        }

        public int getMode()
        {
            return mode;
        }
    }

    /** The next step of a multi-step (DCC) login, sent by the server under "at". */
    public enum ActionType
    {
        NONE(0),
        REDIRECT(1),
        CHALLENGE(2);

        private final int type;

        ActionType(int type)
        {
            this.type = type;
        }

        public int getType()
        {
            return type;
        }

        /**
         * Reads the wire value, either the number or the name; null or unknown gives null.
         */
        public static ActionType getActionType(String value)
        {
            if (value == null)
            {
                return null;
            }
            for (ActionType t : values())
            {
                // Either form is accepted after trimming: "2", " challenge" and "CHALLENGE" all
                // give CHALLENGE. "02" gives null, because the number is compared as text.
                if (value.trim().equalsIgnoreCase(t.name())
                    || value.trim().equals(String.valueOf(t.type)))
                {
                    return t;
                }
            }
            return null;
        }
    }
}
