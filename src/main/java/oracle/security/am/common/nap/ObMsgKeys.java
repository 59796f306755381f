/*
 * Names the short string keys under which message fields are stored in the key/value maps, such as
 * ObKeyValMap, that clients and server exchange. They are grouped by area: general events and
 * config, agent SDK data, session and authorization data, endpoints, HTTP requests and responses,
 * and MDC sync data. A receiver finds a field only by this exact string, so a changed value no
 * longer matches what the other side writes. Several constants share one value, so two of them can
 * sit in one map only if they never carry different data at the same time.
 */
package oracle.security.am.common.nap;

/**
 *
 * <p>Title: ObMsgKeys</p>
 *
 * <p>Description: This is the Key Value Map Keys used in netpoint messages exchanged by MAPI clients and the server.</p>
 */

public class ObMsgKeys
{
   /**
    * Each value is written, hex-escaped where needed, before the '=' of one key=value token in the
    * encoded message.
    */
   public static final String kAAAEventKey = "aa";
   public static final String kAAAConfigKey = "ac";
   public static final String kAuthEventKey = "ae";
   public static final String kAccessManagementKey = "am";
   public static final String kAdditionalInfo = "ai";
   public static final String kAuthentInfoKey = "an";
   public static final String kAuthUserKey = "au";
   /**
    * "at" is also the value of kActionType below; in one ObKeyValMap, setting either one replaces
    * the other's token.
    */
   public static final String kSessionToken = "at";	//	auth token
   public static final String kAuthnToken = "nt";
   public static final String kAuthnSchemeKey = "as";
   public static final String kConfigInfoKey = "ci";
   public static final String kCompIDKey = "cm";
   public static final String kLastConfigTimeKey = "ct";
   public static final String kClearTextKey = "cx";
   public static final String kDmsExecutionContext = "de";
   public static final String kDiagnosticKey = "dk";
   public static final String kEncryptedTextKey = "ex";
   public static final String kPolicyActionsKey = "pa";
   public static final String kPostDataKey = "pd";
   public static final String kReqContextKey = "rc";
   public static final String kReport = "re";
   public static final String kRetainerInfoKey  ="ri";
   public static final String kReportOp = "rn";
   public static final String kResourceOpKey = "ro";
   public static final String kReportType = "rp";
   public static final String kReturnKey = "rt";
   /**
    * "sc" is also ksyncOperationMode's value, so the two cannot carry different data in the same
    * map.
    */
   public static final String kSchemeIdKey = "sc";
   /**
    * Shares "si" with kSessionId.
    */
   public static final String kSyncInfoEventKey = "si";
   /**
    * "sn" is used three times: here, by kAuthenticationStatus and by kServerName.
    */
   public static final String kAuthnStatusKey = "sn";
   public static final String kSharedSecretKey = "ss";
   public static final String kOpStatusKey = "st";
   public static final String kSeqNumKey = "sq";
   public static final String kAuthzStatusKey = "sz";
   public static final String kUserCredsKey = "uc";
   public static final String kWGStaticConfig =  "ws";
   public static final String kEmitDiagnosticResponseKey = "dr";
   public static final String ksyncOperationMode = "sc";
   public static final String kOpenModeAAAFlushKey = "of";
   public static final String kBannerInfoKey = "bi";
   //ASDK keys
   public static final String  kAsdkStartTime =   "ab";  //Timestamp
   /**
    * "ad" is also kActionData's value; the trailing comments in this group give the type each
    * value is expected to hold, though every value travels as text in the map.
    */
   public static final String  kAgentId =   "ad";  //String
   public static final String  kAgentType =  "ag";  //aaa_agent_type
   public static final String  kAgentVersion =  "av";  //String
   public static final String  kAgentInstallDir =  "ax";  //String
   /**
    * "az" also appears as kAuthorizationActions.
    */
   public static final String  kAgentInstanceDir = "az";  //String
   /**
    * "hs" also appears as kHttpResponseStatus.
    */
   public static final String  kHostName =   "hs";   //String
   /**
    * "ui" is shared with kUserId.
    */
   public static final String  kAsdkUserInfo  =   "ui";
   public static final String  kAgentServer  =  "wr"; //Web Rsrc Server String (reverse order)
   public static final String   kOsInfo =   "oi"; //String
   //AAA Session keys
    public static final String kSessionId = "si";
    public static final String kSessionDetails = "sd";
    public static final String kUserId = "ui";
    /**
     * "aa" is also kAAAEventKey.
     */
    public static final String kAuthenticationActions = "aa";
    public static final String kAuthorizationActions = "az";
    public static final String kAuthenticationStatus = "sn";
    public static final String kAuthorizationStatus = "sz";
    public static final String  kAuthorizationPolicyName = "pn";
    public static final String  kAuthorizationPolicyCacheFlag =   "cf";
    public static final String  kServerName  =   "sn";     //LDAP/AAA Server String (order n1.n2.n3..., n1 is most significant part)
    public static final String  kServerVersion  =  "sv";  //LDAP/AAA Server Version String
    public static final String  kServerHealth  =   "sh";  //Boolean (0|1)
    /**
     * Same value as kSessionDetails above.
     */
    public static final String  kScopeDescriptor  =  "sd"; //List{Scope descriptor}
    public static final String  kIdentityAsserted =  "is"; //Boolean (0|1)
    /**
     * "cx" is also kClearTextKey.
     */
    public static final String  kState  =  "cx";  //Optional WP state
    public static final String  kInitiatorAgent  =  "ia"; // Initiator Agent
    public static final String  kInitiatorToken =   "it";  // Initiator Token
    public static final String  kFlags  =  "fl";  //Optional (SSO)
    public static final String  kCredentials  =   "cr"; //Optional Credentials
    public static final String  kActionType   =  "at";  //int
    public static final String  kActionData   =   "ad";  //Opaque data
    public static final String  kRedirectUrl  =  "ru";  // String actionType == "redirect"
    /**
     * These four keys are whole words rather than two-letter codes; map lookup compares them
     * exactly, including case.
     */
    public static final String  kCurrentAgents  =  "CurrentAgents";
    public static final String  kAddedAgents  =   "AddedAgents";
    public static final String  kDeletedAgents =    "DeletedAgents";
    public static final String  kIsDCCAgent =  "isDCCAgent";
    // EndPoint
    public static final String  kLogoutCallBackUrls = "cb";
    //EndUrl
    public static final String  kEndUrl = "eu";
    // ValidateEndUrl
    public static final String  kValidateEndUrl = "vu";
    //NAP version
    public static final String kNAPVersion = "vr";
    // HTTP Request message keys
    public static final String kHttpURL = "ur";
    public static final String kHttpParam = "pr";
    public static final String kHttpProps = "ps";
    /**
     * A three-letter key; nothing in the map code requires keys to be two letters long.
     */
    public static final String kHttpRemoteAddress = "rad";
    public static final String kHttpHeader = "hr";
    public static final String kHttpOperation = "hp";
    // HTTP Payload
    public static final String kHttpResponseBody = "hh";
    public static final String kHttpResponseStatus = "hs";
    public static String kHttpResponseStatusLine = "hl";
    //MDC Params
    public static final String kMDCComponentType = "mc";
    public static final String kMDCObjectType = "mt";
    public static final String kMDCObjectID = "mi";
    public static final String kMDCObjectData = "md";
    public static final String kMDCStatus = "ms";
    public static final String kMDCOperation = "mo";
  
}
