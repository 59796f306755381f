package oracle.security.am.common.aaaclient;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.security.am.common.nap.ObMessage;
import oracle.security.am.common.nap.ObMsgOpCodes;
import oracle.security.am.common.nap.constants.ObNapConstants;
import oracle.security.am.common.nap.util.NAPLogger;
import oracle.security.am.common.nap.util.ObKeyValMap;
import oracle.security.am.proxy.oam.AccessServer;

/**
 * In-process AAA service client, used by code that runs inside the Access Server's own process.
 * Every message goes to the Access Server of this process instead of through a connection pool.
 */
public class ObAAALocalServiceClient extends ObAAAServiceClient {

    private static final String CLASS_NAME = "ObAAALocalServiceClient";
    private static final Logger logger = NAPLogger.getLogger();

    private final String m_webgateProfile;

    /**
     * options may be null. A missing or unknown NAPVersion keeps the inherited m_napVersion.
     */
    public ObAAALocalServiceClient(String webgateProfile,
        HashMap<String, String> options) throws Exception {
        m_webgateProfile = webgateProfile;
        this.options = options;
        if (options != null) {
            ObNapConstants.NAPVersion ver =
                ObNapConstants.NAPVersion.getValue(options.get("NAPVersion"));
            if (ver != null) {
                m_napVersion = ver;
            }
        }
    }

    @Override
    protected ObMessage sendMessage(ObMessage msg, Map<String, String> metrics)
        throws Exception {
        NAPLogger.logEntry(CLASS_NAME, "sendMessage");
        // There is no pool or socket: the message is handled in this process, using this client's
        // protocol version.
        ObMessage reply = AccessServer.processLocal(msg, m_napVersion);
        NAPLogger.logExit(CLASS_NAME, "sendMessage");
        return reply;
    }

    /**
     * A master token for a server session, bound to the device it was asked from; null when the
     * server knows no such session.
     */
    public String getMasterToken(String sessionId, String deviceFingerPrintId) {
        // Both keys go into the nested map that generateToken sends under "au".
        ObKeyValMap authUser = new ObKeyValMap();
        authUser.SetValAlias("SessionId", sessionId);
        authUser.SetValAlias("DeviceId", deviceFingerPrintId);
        return generateToken(authUser, null);
    }

    /**
     * A user token for an agent, made from a master token (and optionally the session id), that a
     * client of that agent can read; null when the server refuses it.
     */
    public String getUserToken(String sessionId, String masterToken, String agentId) {
        ObKeyValMap authUser = new ObKeyValMap();
        if (sessionId != null) {
            authUser.SetValAlias("SessionId", sessionId);
        }
        authUser.SetValAlias("SessionToken", masterToken);
        return generateToken(authUser, agentId);
    }

    /**
     * Sends kGenerateSessionToken with the user map under "au" and, for user tokens only, the
     * agent under "cm". Callers get null rather than an exception for every failure.
     */
    private String generateToken(ObKeyValMap authUser, String agentId) {
        ObMessage msg = new ObMessage((short) ObMsgOpCodes.kGenerateSessionToken);
        msg.SetValAlias("au", authUser);
        if (agentId != null) {
            msg.SetValAlias("cm", agentId);
        }
        try {
            ObMessage reply = sendMessage(msg);
            // An "rt" of 0, or no "rt" at all, means the server refused; its "st" text is only
            // logged.
            if (reply.GetIntVal("rt", 0) == 0) {
                logger.log(Level.FINE, "Token refused: " + reply.GetVal("st"));
                return null;
            }
            // The token comes back inside the reply's nested "au" map, under SessionToken.
            return new ObKeyValMap(reply.GetVal("au")).GetVal("SessionToken");
        } catch (Exception e) {
            // Any failure, including a null reply, is logged and turned into a null token.
            logger.logp(Level.SEVERE, CLASS_NAME, "generateToken", "Token request failed", e);
            return null;
        }
    }
}
