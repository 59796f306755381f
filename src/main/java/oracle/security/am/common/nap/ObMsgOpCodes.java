/*
 * Numbers each request type carried in a message, so sender and receiver agree on which operation
 * a message asks for, from authentication and authorization to session management, encryption and
 * HTTP forwarding. The values are plain int constants, so nothing stops an unlisted number from
 * being used. Each value must stay unique and unchanged for both sides to agree.
 */
package oracle.security.am.common.nap;

public class ObMsgOpCodes
{
   /**
    * Both 0 and 11 are marked as reserved for diagnostics, apart from kDiagnosticRequest at 100.
    */
   public static final int kServerDiagnosticEvent = 0; //Reserved for diags
   public static final int kIsResrcOpProtected = 1;
   public static final int kGetAuthEventActions = 2;
   public static final int kAuthenticate = 3;
   public static final int kIsAuthorized = 4;
   public static final int kAuditEvent = 5;
   public static final int kSyncInfoEvent = 6;
   public static final int kGetSyncRecord = 7;
   public static final int kGetConfigInfo = 8;
   public static final int kUpdateConfig = 9;
   public static final int kGetSharedSecret = 10;
   public static final int kDiagnosticEvent = 11; //Reserved for diags
   public static final int kGetAuthnScheme = 12;

   //Netpoint Web Gate Specific OpCodes

   public static final int kInitNAP = 13;
   public static final int kNAPAuthnChallengeReq = 14;
   public static final int kNAPAuthnChallengeResponse = 15;
   public static final int kAuthenticateAndAuthorizeDeprecated = 16;
   public static final int kManagementRequest = 17;
   public static final int kReport = 18;
   public  static final int kGetSessionInfo = 19;  //Retrieve Full session info
   public static final int kIsAuthorizedWRefreshAndAudit = 20;
   public static final int kGenerateSessionToken = 21;
   public static final int kAuthenticateWAudit = 22;

   public static final int kNAPWGStaticConfig = 23;
   public static final int kGetNewSessionToken = 24;
   //Cryptographic services
   public static final int kEncrypt =  25;
   /**
    * Numbers 27 to 29 are not assigned in this class; the sequence resumes at 30.
    */
   public static final int kDecrypt = 26;

   public static final int kBannerInfo = 30;
   /**
    * Defined out of numeric order; its value, 100, is well above the highest other code, 43.
    */
   public static final int kDiagnosticRequest = 100;

   //session Management
   public static final int kUpdateSession = 31;
   public static final int kReadSession = 32;
   public static final int kTerminateSession = 33;
   public static final int kEnumerateSessions = 34;
   public static final int kSessionLessAuthn = 35;  //Session less authentication/authorization for Gateway
   //Logout
   public static final int kLogOut = 36;
   //AAA for Web Gates --SSO specific
   public static final int kAuthenticateAndAuthorize = 37;
   public static final int kGetScopedSessionToken = 38;
   public static final int kGetScopedSessionTokenForIdentityAsserted = 39;

   //AAA for DCC Web Gates --SSO specific
   	public static final int kDCCAuthenticate = 40;
	public static final int kHttpReq = 41;
	public static final int kDCCGetSessionInfo = 42;
	public static final int kMDCSyncData = 43;
}
