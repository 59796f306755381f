/*
 * Keeps one user's session state and authorizes resource requests against an access client. The
 * public isAuthorized overloads go through isAuthorizedWrapper, which merges caller parameters
 * into the request's reverse actions. The wrapper then calls the private four-argument
 * isAuthorized, which checks protection, login status and level before asking the server. Each
 * server reply refreshes timing and level fields from m_authUser, sets m_error and sometimes
 * m_status, and refills the action tables through setActions, which getAction, getActions and
 * getNumberOfActions then read. getErrorMessage turns the current m_error into message text.
 */
package oracle.security.am.asdk;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.security.am.asdk.impl.Configuration;
import oracle.security.am.asdk.impl.ResourceMessageUtil;
import oracle.security.am.common.aaaclient.ObAAAServiceClient;
import oracle.security.am.common.nap.constants.ObNapConstants;
import oracle.security.am.common.nap.obauthservicelib.ObAAAEvent;
import oracle.security.am.common.nap.obauthservicelib.ObAAAStatus;
import oracle.security.am.common.nap.obauthservicelib.ObAuthUser;
import oracle.security.am.common.nap.obauthservicelib.ObRequestContext;
import oracle.security.am.common.nap.obauthservicelib.ObWebResrcOp;
import oracle.security.am.common.nap.util.ObKeyValMap;
import oracle.security.am.common.nap.util.ValList;
import oracle.security.am.common.nap.util.ValNameList;

/**
 * Holds the state of one user session: login status, error code, auth level, and the actions
 * returned by authorization, grouped by action type. Subclasses create it against either a remote
 * or a local access client. The methods here read only m_accessClient, so a session built from a
 * LocalAccessClient fails in setLocation and the authorization paths.
 */
public abstract class BaseUserSession {
    /**
     * Error codes stored in m_error and mapped to message tags by getErrorMessage; no constant
     * uses 116, and 115 has no case of its own there.
     */
    public static final int OK = 0;
    public static final int ERR_UNKNOWN = 100;
    public static final int ERR_NO_USER = 101;
    public static final int ERR_USER_REVOKED = 102;
    public static final int ERR_WRONG_PASSWORD = 103;
    public static final int ERR_INVALID_CERTIFICATE = 104;
    public static final int ERR_AUTHN_PLUGIN_DENIED = 105;
    public static final int ERR_INSUFFICIENT_LEVEL = 106;
    public static final int ERR_NOT_LOGGED_IN = 107;
    public static final int ERR_SESSION_TIMEOUT = 108;
    public static final int ERR_IDLE_TIMEOUT = 109;
    public static final int ERR_DENY = 110;
    public static final int ERR_PASSWORD_EXPIRED = 111;
    public static final int ERR_PASSWORD_CHANGE_ON_RESET = 112;
    public static final int ERR_USER_LOCKED_OUT = 113;
    public static final int ERR_NEED_MORE_DATA = 114;
    public static final int ERR_INCONCLUSIVE = 115;
    public static final int ERR_MOD_USER_FAILED = 117;
    public static final int ERR_AUTHN_TOKEN_EXPIRED = 118;

    /**
     * Values of m_status: in this class the constructors set AWAITINGLOGIN and the timeout
     * branches of authorization set EXPIRED, while LOGGEDIN is only read, as the precondition for
     * authorization.
     */
    public static final int AWAITINGLOGIN = 0;
    public static final int LOGGEDIN = 1;
    public static final int LOGGEDOUT = 2;
    public static final int LOGINFAILED = 3;
    public static final int EXPIRED = 4;
    public static final String LOGGED_OUT_SESSION_TOKEN = "loggedout";
    protected static final String AGID = "AGID";
    /**
     * Message text last built by getErrorMessage; it is overwritten on every call to that method.
     */
    protected String m_errString;
    protected int m_error;
    protected int m_status;
    /**
     * Raw string passed to setLocation, kept as given; getLocation instead returns the validated
     * address held in m_authUser.
     */
    protected String m_location;
    protected String m_sessionId;
    /**
     * These timing fields and m_level are copied from m_authUser after every server authorization
     * call, narrowed to int by casts.
     */
    protected int m_tokenMaxIdleTime;
    protected int m_startTime;
    protected int m_tokenLongestIdleTime;
    protected int m_level;
    protected String m_userIdentity;
    protected int m_lastUseTime;
    /**
     * Cleared by setLocation; nothing in this class sets it back to true.
     */
    protected boolean m_sessionValid;
    protected boolean m_lazyload;
    /**
     * Replaced in each constructor by one built for the client's NAP version; it holds the DN,
     * address, level and timing values that the getters read and the server call refreshes.
     */
    protected ObAuthUser m_authUser = new ObAuthUser();
    /**
     * Rebuilt as a new array on every getActionTypes call and returned directly, so an array a
     * caller got earlier keeps its old contents.
     */
    protected String[] m_getActionTypeReturn;
    /**
     * Maps an action type (HeaderVar, Cookie or redirectUrl, as filled by setActions) to a table
     * of action name to value; m_actionTypes lists the same types in the order they first
     * appeared.
     */
    protected HashMap<String, Hashtable> m_actionsArray = new HashMap();
    protected Vector<String> m_actionTypes = new Vector();
    protected Logger m_logger = null;
    private static final String CLASS_NAME = "BaseUserSession";
    /**
     * Set only by the AccessClient constructor; the authorization paths compare it by reference
     * with the request's own client.
     */
    protected AccessClient m_accessClient = null;
    protected LocalAccessClient m_localAccessClient = null;

    /**
     * Delegates to the AccessClient constructor with the default instance, so a null or
     * uninitialized default is rejected with OAMAGENT-02027 there.
     */
    protected BaseUserSession() throws AccessException {
        this( AccessClient.getDefaultInstance() );
    }

    protected BaseUserSession( AccessClient aClient ) throws AccessException {
        // A null client and an uninitialized one are both rejected before any session state is
        // taken from the client.
        if ( null != aClient && aClient.isInitialized() ) {
            this.m_accessClient = aClient;
            this.m_logger = aClient.getLogger();

            this.m_userIdentity = null;
            this.m_lastUseTime = 0;
            this.m_location = null;
            this.m_level = 0;
            this.m_startTime = 0;
            this.m_tokenMaxIdleTime = 0;
            this.m_tokenLongestIdleTime = 0;
            this.m_status = AWAITINGLOGIN;
            this.m_error = OK;
            this.m_sessionValid = false;
            this.m_lazyload = false;

            // Rebuilds the auth user for the client's NAP version, replacing the one from the
            // field initializer.
            this.m_authUser = new ObAuthUser(
                    ObNapConstants.NAPVersion.getValue( aClient
                            .getInstanceNAPVersion() ) );
        } else
            throw new AccessException( "OAMAGENT-02027" );
    }

    protected BaseUserSession( LocalAccessClient aClient ) throws AccessException {
        if ( null != aClient && aClient.isInitialized() ) {
            this.m_localAccessClient = aClient;
            this.m_logger = aClient.getLogger();

            this.m_userIdentity = null;
            this.m_lastUseTime = 0;
            this.m_location = null;
            this.m_level = 0;
            this.m_startTime = 0;
            this.m_tokenMaxIdleTime = 0;
            this.m_tokenLongestIdleTime = 0;
            this.m_status = AWAITINGLOGIN;
            this.m_error = OK;
            this.m_sessionValid = false;
            this.m_lazyload = false;

            this.m_authUser = new ObAuthUser(
                    ObNapConstants.NAPVersion.getValue( aClient
                            .getInstanceNAPVersion() ) );
        } else
            throw new AccessException( "OAMAGENT-02027" );
    }

    /**
     * Reads the level from m_authUser, not from m_level; authorization compares this value with
     * the level required by the resource's authentication scheme.
     */
    public int getLevel() throws AccessException {
        int level = this.m_authUser.getAuthSchemeLevel();

        this.m_logger.log( Level.FINE, "BaseUserSession",  "level");

        return ( level );
    }

    /**
     * Returns the DN carried by m_authUser; m_userIdentity is not consulted.
     */
    public String getUserIdentity() throws AccessException {
        String userDn = this.m_authUser.getDn();

        this.m_logger.log( Level.FINE, "BaseUserSession",  "userDn");

        return ( userDn );
    }

    /**
     * After setLocation with a host name this is the resolved numeric address, so it can differ
     * from the m_location string.
     */
    public String getLocation() throws AccessException {
        String location = this.m_authUser.getIp();

        this.m_logger.log( Level.FINE, "BaseUserSession",  "location"+location);

        return ( location );
    }

    /**
     * Type and name both match exactly and case-sensitively; null is returned when either is
     * absent.
     */
    public String getAction( String actionType, String name ) {
        Hashtable Ht = new Hashtable();
        Set keyset = this.m_actionsArray.keySet();
        Iterator It = keyset.iterator();
        String pszAction = null;

        while ( It.hasNext() ) {
            if ( It.next().toString().equals( actionType ) ) {
                Ht = this.m_actionsArray.get( actionType );
                Enumeration e = Ht.keys();

                while ( e.hasMoreElements() ) {
                    String tempname = (String) e.nextElement();

                    if ( tempname.equals( name ) )
                        pszAction = (String) Ht.get( tempname );
                }
            }
        }

        return ( pszAction );
    }

    /**
     * Returns the stored table itself, so a caller's changes alter the session's actions; an
     * unknown type yields a new, unstored empty table.
     */
    public Hashtable getActions( String actionType ) {
        Hashtable Ht = new Hashtable();
        Set keyset = this.m_actionsArray.keySet();
        Iterator It = keyset.iterator();

        while ( It.hasNext() ) {
            if ( It.next().toString().equals( actionType ) ) {
                Ht = this.m_actionsArray.get( actionType );

                break;
            }
        }

        return ( Ht );
    }

    /**
     * An unknown type counts as 0 through the empty fallback table.
     */
    public int getNumberOfActions( String actionType ) {
        Hashtable Ht = new Hashtable();
        Set keyset = this.m_actionsArray.keySet();
        Iterator It = keyset.iterator();

        while ( It.hasNext() ) {
            if ( It.next().toString().equals( actionType ) ) {
                Ht = this.m_actionsArray.get( actionType );

                break;
            }
        }

        return ( Ht.size() );
    }

    /**
     * Order is the order in which setAction first saw each type since the last clearActions.
     */
    public String[] getActionTypes() {
        int nActionTypes = this.m_actionTypes.size();

        this.m_getActionTypeReturn = new String[nActionTypes];

        for ( int i = 0; i < nActionTypes; i++ )
            this.m_getActionTypeReturn[i] = ( this.m_actionTypes.get( i ) )
                    .toString();

        return ( this.m_getActionTypeReturn );
    }

    /**
     * Both structures are cleared together so the type list and the tables stay in step;
     * authorization calls this before refilling from each reply.
     */
    public void clearActions() {
        this.m_actionsArray.clear();
        this.m_actionTypes.clear();
    }

    public int getStatus() throws AccessException {
        return ( this.m_status );
    }

    public int getError() {
        return ( this.m_error );
    }

    /**
     * The message is resolved from the current m_error on each call. Unknown codes, including
     * 115, fall back to the same tag as ERR_UNKNOWN.
     */
    public String getErrorMessage() {
        String tag = null;

        switch ( this.m_error ) {
        case OK:
            tag = "OAMAGENT-02025";

            break;

        case ERR_UNKNOWN:
            tag = "OAMAGENT-02035";

            break;

        case ERR_NO_USER:
            tag = "OAMAGENT-02051";

            break;

        case ERR_USER_REVOKED:
            tag = "OAMAGENT-02034";

            break;

        case ERR_WRONG_PASSWORD:
            tag = "OAMAGENT-02039";

            break;

        case ERR_INVALID_CERTIFICATE:
            tag = "OAMAGENT-02001";

            break;

        case ERR_AUTHN_PLUGIN_DENIED:
            tag = "OAMAGENT-02017";

            break;

        case ERR_INSUFFICIENT_LEVEL:
            tag = "OAMAGENT-02064";

            break;

        case ERR_NOT_LOGGED_IN:
            tag = "OAMAGENT-02019";

            break;

        case ERR_SESSION_TIMEOUT:
            tag = "OAMAGENT-02043";

            break;

        case ERR_IDLE_TIMEOUT:
            tag = "OAMAGENT-02040";

            break;

        case ERR_DENY:
            tag = "OAMAGENT-02061";

            break;

        case ERR_PASSWORD_EXPIRED:
            tag = "OAMAGENT-02029";

            break;

        case ERR_PASSWORD_CHANGE_ON_RESET:
            tag = "OAMAGENT-02015";

            break;

        case ERR_USER_LOCKED_OUT:
            tag = "OAMAGENT-02046";

            break;

        case ERR_NEED_MORE_DATA:
            tag = "OAMAGENT-02052";

            break;

        case ERR_MOD_USER_FAILED:
            tag = "OAMAGENT-02032";

            break;

        case ERR_AUTHN_TOKEN_EXPIRED:
            tag = "OAMAGENT-02078";

            break;

        default:
            tag = "OAMAGENT-02035";
        }

        String msg = ResourceMessageUtil.getMessageText( tag );

        // Every call logs the resolved text at SEVERE, including the text for OK.
        m_logger.log( Level.SEVERE, msg );
        this.m_errString = msg;

        return ( this.m_errString );
    }

    /**
     * Sorts reply entries into action types by key shape: a plain key HTTP_REDIRECT, in any case,
     * goes under redirectUrl with the name HTTP_REDIRECT; other plain keys become HeaderVar
     * entries named by the key; keys containing a colon become Cookie entries named by their last
     * segment.
     */
    protected void setActions( ObKeyValMap actions ) {
        StringTokenizer tokenizer = null;

        if ( actions != null ) {
            actions.Parse();

            if ( actions.isEmpty() != true ) {
                Set set = actions.keySet();
                Iterator iter = set.iterator();
                String tempKey = "";

                while ( iter.hasNext() ) {
                    String key = iter.next().toString();

                    String value = actions.get( key );

                    // An empty key ends the walk, so any entries the iterator yields after it are
                    // dropped.
                    if ( key.equals( "" ) )
                        break;
                    else {
                        if ( !key.contains( ":" ) ) {
                            if ( key.equalsIgnoreCase( "HTTP_REDIRECT" ) ) {
                                setAction( "redirectUrl","HTTP_REDIRECT", value );
                            } else {
                                setAction( "HeaderVar", key, value );
                            }
                        } else {
                            // Only the last colon-separated segment survives, e.g. Cookie:SID
                            // gives name SID under type Cookie, and a:b:c gives c.
                            tokenizer = new StringTokenizer( key, ":" );

                            while ( tokenizer.hasMoreTokens() ) {
                                tempKey = tokenizer.nextToken();
                                key = tempKey;
                            }

                            // A key whose last segment is Cookie itself, such as Set:Cookie, names
                            // no cookie and is skipped.
                            if ( !tempKey.equalsIgnoreCase( "Cookie" ) ) {
                                setAction( "Cookie", key, value );
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Parameters are added to the request's reverse actions as alias values before the first
     * server call; the wrapper may then retry once.
     */
    public boolean isAuthorized( ResourceRequest res, Hashtable parameters )
            throws AccessException {
        return ( isAuthorizedWrapper( res, parameters, false ) );
    }

    /**
     * Passing an empty table instead of null lets the wrapper build an empty reverse-action list
     * when the request has none.
     */
    public boolean isAuthorized( ResourceRequest res ) throws AccessException {
        return ( isAuthorizedWrapper( res, new Hashtable(), false ) );
    }

    /**
     * NAP version 4 clients may not change the location. m_location takes the caller's string
     * before validation, so it holds that string even when validation throws, while m_authUser
     * only receives an address that passed.
     */
    public void setLocation( String sLocation ) throws AccessException {
        if ( ObNapConstants.NAPVersion.getValue( m_accessClient.getInstanceNAPVersion() ) == ObNapConstants.NAPVersion.VERSION_4 ) {
            throw new OperationNotPermittedException( "OAMAGENT-02005" );
        }

        this.m_location = sLocation;
        sLocation = validateIPAddress( sLocation );
        this.m_authUser.setIp( sLocation );

        // Any accepted change leaves m_sessionValid false.
        this.m_sessionValid = false;
    }

    /**
     * A leading letter sends the input to name resolution and returns the resolved address; any
     * other input must be a dotted IPv4 literal and is returned unchanged. Null or empty input
     * throws OAMAGENT-02068.
     */
    protected String validateIPAddress( String ip ) throws AccessException {
        String ipAddress = null;

        if ( null == ip || ip.equals( "" ) ) {
            m_logger.log( Level.SEVERE, "OAMAGENT-02068", "IP Address");
            throw new AccessException( "OAMAGENT-02068", "IP Address");
        }

        // Only the first character picks the route: myhost is resolved by name, while 1host goes
        // to the IPv4 pattern, fails it and throws OAMAGENT-02065.
        if ( Character.isLetter( ip.charAt( 0 ) ) ) {
            InetAddress pHostEntry;

            try {
                pHostEntry = InetAddress.getByName( ip );
            } catch ( UnknownHostException e ) {
                m_logger.log( Level.SEVERE, "OAMAGENT-02065", ip);
                throw new AccessException( "OAMAGENT-02065", ip);
            }

            if ( pHostEntry != null ) {
                ipAddress = pHostEntry.getHostAddress();
            }
        } else {
            Pattern pattern = Pattern.compile( "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])"+"\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])"+"\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])"+"\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])$" );
            Matcher matcher = pattern.matcher( ip );

            // check if pattern matches, i.e. input String is of the form
            // nnn.nnn.nnn.nnn, where each nnn lies between 0 and 255.
            if ( !matcher.matches() ) {
                m_logger.log( Level.SEVERE, "OAMAGENT-02065", ip);
                throw new AccessException( "OAMAGENT-02065", ip);
            }

            ipAddress = ip;
        }

        return ( ipAddress );
    }

    /**
     * A new type is appended to m_actionTypes and given a fresh table; a known type gets the pair
     * added to its stored table, replacing any earlier value for the same name.
     */
    private void setAction( String actionType, String name, String val ) {
        Hashtable<String, String> actionsTable = new Hashtable();

        if ( this.checkActionTypes( actionType ) ) {
            actionsTable = this.addMultipleActionTypes( actionType, name, val );
        } else {
            this.m_actionTypes.addElement( actionType );
            actionsTable.put( name, val );
            this.m_actionsArray.put( actionType, actionsTable );
        }
    }

    /**
     * Puts the pair into the stored table for the type and returns that table; when the type is
     * absent it returns an empty table that is not stored.
     */
    private Hashtable addMultipleActionTypes( String actionType, String key,
            String val ) {
        Hashtable Ht = new Hashtable();
        Set keyset = this.m_actionsArray.keySet();
        Iterator It = keyset.iterator();

        while ( It.hasNext() ) {
            if ( It.next().toString().equals( actionType ) ) {
                Ht = this.m_actionsArray.get( actionType );
                Ht.put( key, val );
            }
        }

        return ( Ht );
    }

    /**
     * Case-insensitive test for whether a type already has a table.
     */
    private boolean checkActionTypes( String actionType ) {
        Set keyset = this.m_actionsArray.keySet();
        Iterator It = keyset.iterator();

        while ( It.hasNext() ) {
            if ( actionType.equalsIgnoreCase( It.next().toString() ) ) {
                return ( true );
            }
        }

        return ( false );
    }

    /**
     * Passes returnVal through to the wrapper, which uses it to skip the retry in one case.
     */
    private boolean isAuthorized( ResourceRequest res, Hashtable parameters,
            boolean returnVal ) throws AccessException {
        return ( isAuthorizedWrapper( res, parameters, returnVal ) );
    }

    /**
     * Checks run in a fixed order: null request, client identity, configuration, protection,
     * login, auth level, then the server call. The early returns set m_error without contacting
     * the server, and an unprotected resource returns true even for a session that is not logged
     * in.
     */
    private boolean isAuthorized( ResourceRequest res, ValNameList pRActions,
            boolean allrActions, ObAAAStatus opStatus )
            throws AccessException {
        String msgKey;

        if ( res == null ) {
            m_logger.log( Level.SEVERE, "OAMAGENT-02060");
            throw new AccessException( "OAMAGENT-02060");
        }

        // Reference comparison: a request built on another client instance is rejected even if
        // that client is configured alike.
        if ( m_accessClient != res.m_accessClient ) {
            m_logger.log( Level.SEVERE, "BaseUserSession",  "OAMAGENT-02074");
            throw new AccessException( "OAMAGENT-02074");
        }

        ObKeyValMap retainerInfo = res.getRetainerInfo();
        ObWebResrcOp resrcOp = res.getResrcOp();
        ObKeyValMap actions = new ObKeyValMap();
        // The reverse action values and parameters go to the server as additional info.
        ObKeyValMap additionalInfo = ( pRActions != null ) ? pRActions : new ObKeyValMap();

        Configuration config = m_accessClient.getConfig();
        ObAAAServiceClient obClient = m_accessClient.getObClient();

        if ( ( obClient == null ) || ( config == null ) ) {
            m_logger.log( Level.SEVERE, "OAMAGENT-02027");
            throw new AccessException( "OAMAGENT-02027");
        }
        /*--------------- Check for unprotected resource -----------------*/

        if ( res.isProtected() != true ) {
            m_error = OK;

            return ( true );
        }

        /*--------------- Check for Logged In User-----------------*/

        if ( m_status != LOGGEDIN ) {
            m_error = ERR_NOT_LOGGED_IN;

            return ( false );
        }

        /*----------------- Check for Auth level --------------------*/

        AuthenticationScheme authnScheme = new AuthenticationScheme(
                m_accessClient, res );

        // For example, a session at level 2 asking for a resource whose scheme needs level 3 stops
        // here with ERR_INSUFFICIENT_LEVEL.
        if ( getLevel() < authnScheme.getLevel() ) {
            m_error = ERR_INSUFFICIENT_LEVEL;

            return ( false );
        }

        // Identifies this agent by its webgate id and describes the URL, operation and resource
        // type of the request.
        ObRequestContext reqContext = new ObRequestContext();

        reqContext.setID( config.getWebgateId() );
        reqContext.setURL( resrcOp.getUrl() );
        reqContext.setOperation( res.getOperation() );
        reqContext.setResourceType( resrcOp.getResourceType() );

        boolean authorized = false;

        /*--------------- Now setup parameters to call IsAuth and Auth&aclient--*/
        // Generate audit event.
        ObAAAEvent event = new ObAAAEvent();
        ObKeyValMap eventMap = new ObKeyValMap();

        event.setCallerId( ( config.getWebgateId() ) );

        event.Append2KeyValMap( eventMap );

        try {
            // The call fills actions and opStatus; any exception is logged as OAMAGENT-02073 and
            // rethrown as AccessException OAMAGENT-02072.
            authorized = obClient.IsAuthorizedWRefreshAndAudit( retainerInfo,
                    m_authUser, reqContext, resrcOp, additionalInfo, event,
                    actions, opStatus );
        } catch ( Exception e ) {
            m_logger.log( Level.SEVERE, "OAMAGENT-02073", e);
            throw new AccessException( e, "OAMAGENT-02072",
                    "Authorization");
        }
        // get the new values back from the AuthUser object
        this.m_startTime = (int) this.m_authUser.getSst();
        this.m_level = this.m_authUser.getAuthSchemeLevel();
        // The values are copied before the status switch, so they are refreshed even when a later
        // case throws.
        this.m_tokenMaxIdleTime = (int) this.m_authUser
                .getTokenMaxIdleTime();
        this.m_tokenLongestIdleTime = (int) this.m_authUser
                .getTokenLongestIdleTime();
        this.m_lastUseTime = (int) this.m_authUser.getSrt();

        if ( authorized ) {
            // Each reply's actions replace the previous ones.
            this.clearActions();
            this.setActions( actions );
            m_error = OK;

            return ( true );
        } else {
            // The major status picks the outcome: only 9, 16, and 70 with minor 72 or 73 return
            // false, and every other status throws.
            switch ( opStatus.getMajorStatus() ) {
            case 9:
                // Set if authorization was denied
                this.clearActions();
                setActions( actions );

                // Reverse action names take precedence over the minor status: when names are
                // present the request adopts them and the error is ERR_NEED_MORE_DATA even if the
                // minor status is 68.
                ValList raNames = opStatus.getReverseActions();

                if ( raNames != null ) {
                    res.adoptReverseActionNames( raNames );
                    this.m_error = ERR_NEED_MORE_DATA;
                } else if ( opStatus.getMinorStatus() == 68 ) {
                    this.m_error = ERR_INCONCLUSIVE;
                } else
                    this.m_error = ERR_DENY;

                m_logger.log( Level.FINE, opStatus.toString());

                break;

            case 16:
                // User token revoked
                this.clearActions();
                setActions( actions );
                m_error = ERR_USER_REVOKED;
                m_logger.log( Level.FINE, opStatus.toString());

                break;

            case 23:
                m_logger.log( Level.SEVERE,
                        "OAMAGENT-02003");
                throw new AccessException(
                        "OAMAGENT-02003");

            case 70:
                // Handle expired sessions
                switch ( opStatus.getMinorStatus() ) {
                case 72:
                    // Set internal status to expired
                    this.m_error = ERR_IDLE_TIMEOUT;
                    this.m_status = EXPIRED;
                    m_logger.log( Level.FINE, opStatus.toString());

                    break;

                case 73:
                    // Set internal status to expired
                    this.m_error = ERR_SESSION_TIMEOUT;
                    this.m_status = EXPIRED;
                    m_logger.log( Level.FINE, opStatus.toString());

                    break;

                default:
                    // mapAAAStatus turns the whole status into a message key used for both the log
                    // entry and the exception.
                    msgKey = ResourceMessageUtil
                            .mapAAAStatus( opStatus );
                    m_logger.log( Level.SEVERE, msgKey);
                    throw new AccessException( msgKey);
                }

                break;

            case 71:
                m_logger.log( Level.SEVERE,
                        "OAMAGENT-02033");
                throw new AccessException(
                        "OAMAGENT-02033");

            default:
                msgKey = ResourceMessageUtil.mapAAAStatus( opStatus );
                m_logger.log( Level.SEVERE, msgKey);
                throw new AccessException( msgKey);
            } // end switches

            return ( false );
        } // end authn and user fetch
    }

    // this wrapper function is added to call isAuthorized if parameters are
    // given
    private boolean isAuthorizedWrapper( ResourceRequest res,
            Hashtable pParameters, boolean returnVal ) throws AccessException {
        // Repeats the request and client checks so they fail before the request's reverse actions
        // are read or merged.
        if ( res == null ) {
            m_logger.log( Level.SEVERE, "OAMAGENT-02060");
            throw new AccessException( "OAMAGENT-02060");
        }

        if ( m_accessClient != res.m_accessClient ) {
            m_logger.log( Level.SEVERE, "BaseUserSession",  "OAMAGENT-02074");
            throw new AccessException( "OAMAGENT-02074");
        }

        ObAAAStatus opStatus = new ObAAAStatus();
        ValList raNames = new ValList();
        ValNameList pRActions = res.getReverseActionsFromParameters();

        // When the parameter list is passed merge it with reverse actions
        if ( pParameters != null ) {
            // Both branches add every parameter with SetValAlias, using toString on key and value;
            // they differ only in whether the request's list or a new empty one receives them.
            if ( ( pRActions != null ) && ( !pRActions.isEmpty() ) ) {
                // adding the parameter values to the reverse actions
                Enumeration e = pParameters.keys();

                while ( e.hasMoreElements() ) {
                    String key = ( e.nextElement() ).toString();
                    String val = ( pParameters.get( key ) ).toString();
                    pRActions.SetValAlias( key, val );
                }
            } else {
                // This is the other case when there are no reverse actions set
                pRActions = new ValNameList();

                Enumeration e = pParameters.keys();

                while ( e.hasMoreElements() ) {
                    String key = ( e.nextElement() ).toString();
                    String val = ( pParameters.get( key ) ).toString();
                    pRActions.SetValAlias( key, val );
                }
            }
        }

        // The same opStatus object is handed to the retry below.
        boolean authz = isAuthorized( res, pRActions, false, opStatus );

        if ( !authz ) {
            // A denial under major status 9 may have made the request adopt reverse action names,
            // so its list is read again here.
            raNames = opStatus.getReverseActions();
            pRActions = res.getReverseActionsFromParameters();

            if ( pParameters != null ) {
                // With returnVal true, an empty parameter table and reverse names from the server,
                // the first result is returned without a retry; the public overloads pass false,
                // so calls through them never stop here.
                if ( ( raNames != null ) && ( pParameters.size() == 0 ) ) {
                    // case when resource has action hash
                    if ( returnVal ) {
                        return authz;
                    }
                }
            }

            // When there is only a set of reverse names from DECISION
            if ( ( pRActions == null ) && ( raNames != null ) ) {// only RA
                // Server names without a request list still lead to a retry, using an empty list
                // to which the parameters are then added.
                pRActions = new ValNameList();
            }

            // When the parameter list and reverse names are passed
            if ( pRActions != null ) {
                // Merge reverse action values and parameter list for values
                if ( pParameters != null ) {
                    // adding the parameter values to the reverse actions
                    Enumeration e = pParameters.keys();

                    while ( e.hasMoreElements() ) {
                        String key = ( e.nextElement() ).toString();
                        String val = ( pParameters.get( key ) ).toString();
                        pRActions.SetValAlias( key, val );
                    }
                }

                // One retry is made whenever a list exists, whichever branch returned false the
                // first time; its result and the m_error it sets replace the first ones.
                boolean allrActions = true;

                // Retry authorization with all reverse actions
                authz = isAuthorized( res, pRActions, allrActions, opStatus );
            }
        }

        return ( authz );
    }
}
