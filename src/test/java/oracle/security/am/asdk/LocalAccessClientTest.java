/*
 * One server and two clients serve the whole class: s_client for TestAgent and s_other for
 * OtherAgent. Both are created in BeforeAll after the fixture has started and set the
 * credential-store property, which AfterAll clears again. Session tokens are checked by decrypting
 * them with CookieDecryptor and the shared secret SecretStore holds for an agent. That is how
 * sessionIdOf finds a session's id, and how the master-token test shows which agent can read a
 * token.
 */
package oracle.security.am.asdk;

import static oracle.security.am.common.nap.constants.ObNapConstants.NAPVersion.VERSION_4;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import oracle.security.am.AccessServerFixture;
import oracle.security.am.asdk.LocalAccessClient.CompatibilityMode;
import oracle.security.am.common.exceptions.NAPException;
import oracle.security.am.common.nap.util.CookieContent;
import oracle.security.am.common.nap.util.decryptor.CookieDecryptor;
import oracle.security.am.proxy.oam.util.SecretStore;

/**
 * LocalAccessClient as code inside the Access Server uses it: the stand-in server runs in this
 * JVM and every message goes to it through ObAAALocalServiceClient, without a socket.
 */
class LocalAccessClientTest {

	private static final String DOCS = "//app.example.com/docs/index.html";
	private static final String JDOE_DN = "cn=John Doe,ou=people,dc=example,dc=com";

	private static AccessServerFixture s_server;
	/**
	 * Created with a null second argument, like every client here; the tests show it still reaches
	 * the server with NAP version 4.
	 */
	private static LocalAccessClient s_client;
	/** A client of another agent profile, with another key. */
	private static LocalAccessClient s_other;

	@BeforeAll
	static void start() throws Exception {
		s_server = new AccessServerFixture();
		// Created only after the fixture, whose constructor set the credential-store property the
		// agents' keys are read from.
		s_client = LocalAccessClient.createInstance("TestAgent", null, CompatibilityMode.OAM_11G);
		s_other = LocalAccessClient.createInstance("OtherAgent", null, CompatibilityMode.OAM_11G);
	}

	@AfterAll
	static void stop() {
		s_server.stop();
		// Cleared because the fixture set it for the whole JVM.
		System.clearProperty(AccessServerFixture.CREDSTORE_PROPERTY);
	}

	private static ResourceRequest request(LocalAccessClient client, String resource)
			throws AccessException {
		return new ResourceRequest(client, "http", resource, "GET", null);
	}

	private static Hashtable<String, String> creds(String user, String password) {
		Hashtable<String, String> creds = new Hashtable<String, String>();
		creds.put("userid", user);
		creds.put("password", password);
		return creds;
	}

	private static UserSession login(String user, String password) throws AccessException {
		return new UserSession(s_client, request(s_client, DOCS), creds(user, password));
	}

	@Test
	void createInstanceGivesAnInitializedClientAndRefusesABlankProfile() throws Exception {
		assertTrue(s_client.isInitialized());
		assertEquals("VERSION_4", s_client.getInstanceNAPVersion());
		// A client created this way is the one getDefaultInstance then returns.
		LocalAccessClient made = LocalAccessClient.createInstance("TestAgent", null, CompatibilityMode.OAM_11G);
		assertSame(made, LocalAccessClient.getDefaultInstance());
		assertEquals("VERSION_4", LocalAccessClient.getNAPVersion());
		assertEquals("OAMAGENT-02049", assertThrows(AccessException.class,
				() -> LocalAccessClient.createInstance(" ", null, CompatibilityMode.OAM_11G))
				.getMessageID());
	}

	@Test
	void protectedCheckGoesToTheServerOfThisProcess() throws Exception {
		ResourceRequest docs = request(s_client, DOCS);
		assertTrue(docs.isProtected());
		assertEquals("LDAPScheme", docs.getSchemeId());
		assertFalse(request(s_client, "//app.example.com/public/index.html").isProtected());
	}

	@Test
	void loginGivesTheUserSessionAndRefusesARequestOfAnotherClient() throws Exception {
		UserSession session = login("jdoe", "secret1");
		assertEquals(UserSession.LOGGEDIN, session.getStatus());
		assertEquals(JDOE_DN, session.getUserIdentity());
		assertEquals(2, session.getLevel());
		assertNotNull(session.getSessionToken());
		// Valid credentials do not help when the request belongs to another client, so a session
		// always uses the client its request was built on.
		assertEquals("OAMAGENT-02074", assertThrows(AccessException.class,
				() -> new UserSession(s_client, request(s_other, DOCS), creds("jdoe", "secret1")))
				.getMessageID());
	}

	@Test
	void sessionIsRestoredFromItsTokenWithTheKeyFromSecretStore() throws Exception {
		String token = login("jdoe", "secret1").getSessionToken();
		// Rebuilt from the token alone, read with TestAgent's key; it gives the same status,
		// identity and level as the login.
		UserSession restored = new UserSession(s_client, token);
		assertEquals(UserSession.LOGGEDIN, restored.getStatus());
		assertEquals(JDOE_DN, restored.getUserIdentity());
		assertEquals(2, restored.getLevel());

		// a client of another profile holds another key; a profile without a key has none
		assertEquals("OAMAGENT-02077",
				assertThrows(AccessException.class, () -> new UserSession(s_other, token)).getMessageID());
		// A profile with no key still yields a client, but restoring a session then fails with
		// OAMAGENT-02068 instead of the wrong-key OAMAGENT-02077.
		LocalAccessClient keyless = LocalAccessClient.createInstance("NoSuchAgent", null,
				CompatibilityMode.OAM_11G);
		assertEquals("OAMAGENT-02068",
				assertThrows(AccessException.class, () -> new UserSession(keyless, token)).getMessageID());
	}

	@Test
	void userTokenMadeFromAMasterTokenIsReadableByTheOtherAgentOnly() throws Exception {
		// The master token is made from a live session id and a device name; getUserToken then
		// turns it into a token for OtherAgent.
		String sessionId = sessionIdOf(login("jdoe", "secret1"));
		String master = s_client.getMasterToken(sessionId, "device-1");
		String token = s_client.getUserToken(master, "OtherAgent");
		// OtherAgent's secret yields jdoe's identity and the original session id, while
		// TestAgent's secret throws, so only the target agent's key can read the token.
		CookieContent content = new CookieDecryptor(VERSION_4, SecretStore.getWebGateSharedSecret("OtherAgent"))
				.getDecryptedCookieParams(token, true);
		assertEquals(JDOE_DN, content.getAuthIdentifier());
		assertEquals(sessionId, content.getSessionIdentifier());
		assertThrows(NAPException.class, () -> new CookieDecryptor(VERSION_4,
				SecretStore.getWebGateSharedSecret("TestAgent")).getDecryptedCookieParams(token, true));
		// with the session id the master token must belong to that session
		assertNotNull(s_client.getUserToken(sessionId, master, "OtherAgent"));
		// A second login makes a new session, and the first session's master token is refused for
		// it with null, not an exception; an unknown session id likewise gives a null master
		// token.
		assertNull(s_client.getUserToken(sessionIdOf(login("jdoe", "secret1")), master, "OtherAgent"));
		assertNull(s_client.getMasterToken("no-such-session", "device-1"));
	}

	@Test
	void staticSessionCallsReachTheSessionsOfTheServer() throws Exception {
		String sessionId = sessionIdOf(login("asmith", "secret2"));
		assertEquals(Set.of(sessionId), UserSession.getSessionIds(s_client, "asmith"));
		Hashtable<String, String> attributes = new Hashtable<String, String>(Map.of("dept", "sales"));
		assertTrue(UserSession.setSessionAttributes(s_client, sessionId, attributes));
		assertEquals(attributes, UserSession.getSessionAttributes(s_client, sessionId));
		// A scoped token is issued for an assertion the server recognizes; an unknown one fails
		// with OAMAGENT-02084.
		assertNotNull(UserSession.getScopedSessionToken(s_client, "saml-jdoe-assertion", Map.of("scope", "read")));
		assertEquals("OAMAGENT-02084", assertThrows(AccessException.class,
				() -> UserSession.getScopedSessionToken(s_client, "forged", null)).getMessageID());
		// Once terminated, the id is unknown: reading its attributes and terminating it again both
		// throw OAMAGENT-02009, and the user's set of ids is empty.
		UserSession.terminateSession(s_client, sessionId);
		assertEquals("OAMAGENT-02009", assertThrows(AccessException.class,
				() -> UserSession.getSessionAttributes(s_client, sessionId)).getMessageID());
		assertEquals(Set.of(), UserSession.getSessionIds(s_client, "asmith"));
		assertEquals("OAMAGENT-02009", assertThrows(AccessException.class,
				() -> UserSession.terminateSession(s_client, sessionId)).getMessageID());
	}

	@Test
	void pseudoUserSessionAuthenticatesAndAuthorizesInOneCall() throws Exception {
		// The last argument decides whether authorization runs as well: with true the session
		// carries the policy's HeaderVar action; with false only the login's status and level are
		// checked.
		PseudoUserSession allowed = new PseudoUserSession(s_client, request(s_client, DOCS),
				creds("jdoe", "secret1"), true);
		assertEquals(UserSession.LOGGEDIN, allowed.getStatus());
		assertEquals("engineering", allowed.getAction("HeaderVar", "HTTP_USER_DEPT"));
		PseudoUserSession authenticated = new PseudoUserSession(s_client, request(s_client, DOCS),
				creds("asmith", "secret2"), false);
		assertEquals(UserSession.LOGGEDIN, authenticated.getStatus());
		assertEquals(2, authenticated.getLevel());
	}

	private static String sessionIdOf(UserSession session) throws Exception {
		// Decrypts the session token with TestAgent's shared secret and returns the session
		// identifier inside it, so it works only for sessions of the TestAgent client.
		return new CookieDecryptor(VERSION_4, SecretStore.getWebGateSharedSecret("TestAgent"))
				.getDecryptedCookieParams(session.getSessionToken(), true).getSessionIdentifier();
	}

	@Test
	void getSessionIdFormatBuildsTheSdkForm() {
		// The id becomes SessionId^id, joined by "|" to OAMSessionType^v1S; for "abc" that gives
		// the expected string.
		assertEquals("SessionId^abc|OAMSessionType^v1S", LocalAccessClient.getSessionIdFormat("abc"));
	}
}
