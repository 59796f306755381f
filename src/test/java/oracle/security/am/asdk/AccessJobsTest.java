/*
 * One server and one default client serve the whole class; they are set up once in BeforeAll and
 * torn down in AfterAll. A change made with setData therefore stays for later tests, and request
 * counts are read only as differences. Tests pair an SDK call on s_client with the same job
 * through the wrapper classes (ObResourceRequest, ObUserSession, ObAuthenticationScheme). The
 * wrapper classes take no client argument and so reach the client that ObConfig initialized.
 * Failures are checked by message id, which messageId reads whether the exception is the
 * AccessException itself or wraps it as its cause.
 */
package oracle.security.am.asdk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brivavel.access.ObAccessException;
import com.brivavel.access.ObAuthenticationScheme;
import com.brivavel.access.ObConfig;
import com.brivavel.access.ObDiagnostic;
import com.brivavel.access.ObResourceRequest;
import com.brivavel.access.ObUserSession;

import oracle.security.am.AccessServerFixture;
import oracle.security.am.asdk.impl.ResourceMessageUtil;

/**
 * The access jobs of an application against the stand-in Access Server, through the SDK classes
 * and the com.brivavel.access wrapper over the same default client (ObConfig, NAP version 3).
 */
class AccessJobsTest {

	static final String DOCS = "//app.example.com/docs/index.html";
	static final String JDOE_DN = "cn=John Doe,ou=people,dc=example,dc=com";

	/**
	 * Set once in start; connect replaces s_client and s_docs after a test shuts the default
	 * client down.
	 */
	static AccessServerFixture s_fixture;
	static AccessClient s_client;
	/**
	 * A GET on DOCS, which the tests show is protected by a form scheme of level 2; several tests
	 * log in against it.
	 */
	static ResourceRequest s_docs;

	@BeforeAll
	static void start() throws Exception {
		s_fixture = new AccessServerFixture();
		connect();
	}

	/** Initializes the wrapper's default client and the request every job starts from. */
	static void connect() throws Exception {
		// ObConfig.initialize creates the default client from the config directory, and
		// getDefaultInstance returns that same client, so SDK and wrapper calls share its answers.
		ObConfig.initialize(s_fixture.configDir());
		s_client = AccessClient.getDefaultInstance();
		s_docs = new ResourceRequest(s_client, "http", DOCS, "GET");
	}

	@AfterAll
	static void stop() {
		ObConfig.shutdown();
		s_fixture.stop();
	}

	/**
	 * Copies the immutable Map.of result into a Hashtable, the type the login constructors take.
	 */
	static Hashtable<String, String> creds(String user, String password) {
		return new Hashtable<>(Map.of("userid", user, "password", password));
	}

	/** jdoe's login for the request, on the request's client. */
	static UserSession login(ResourceRequest request) throws AccessException {
		// Logs in on the client the request was built on, read from its m_accessClient field, so
		// the session and the request always share a client.
		return new UserSession(request.m_accessClient, request, creds("jdoe", "secret1"));
	}

	static String messageId(Throwable e) {
		// SDK classes throw AccessException directly; for any other exception the cause is cast to
		// AccessException, which fails if the cause is something else.
		return ((AccessException) (e instanceof AccessException ? e : e.getCause())).getMessageID();
	}

	/** The stand-in's diagnostic map, which counts the requests it has served. */
	static Map<?, ?> serverInfo() throws Exception {
		// Takes the first value of the wrapper's diagnostic map, so it describes a single server
		// only while the client knows just one.
		return (Map<?, ?>) ObDiagnostic.getServerDiagnosticInfo().values().iterator().next();
	}

	static int serverRequests() throws Exception {
		return Integer.parseInt(serverInfo().get("requests").toString());
	}

	@Test
	void isProtectedAsksOnceAndTellsProtectedFromUnprotected() throws Exception {
		assertTrue(s_docs.isProtected());
		// s_docs has already been asked, so the wrapper's request for the same URL and method is
		// answered from the client's cache; the single extra request counted is the second
		// diagnostic read.
		int before = serverRequests();
		assertTrue(new ObResourceRequest("http", DOCS, "GET").isProtected());
		assertEquals(before + 1, serverRequests(), "a cached answer makes no request");
		assertTrue(new ResourceRequest(s_client, "http", "//app.example.com/docs/search", "GET",
				new Hashtable<>(Map.of("q", "x"))).isProtected());
		assertFalse(new ObResourceRequest("http", "//app.example.com/public/a.html", "GET").isProtected());
		assertEquals("OAMAGENT-02044", messageId(assertThrows(ObAccessException.class,
				() -> new ObResourceRequest("http", DOCS, ""))));
	}

	@Test
	void authenticationSchemeGivesNameLevelRedirectFlagsAndChallenge() throws Exception {
		AuthenticationScheme form = new AuthenticationScheme(s_client, s_docs);
		assertEquals("LDAP Form Scheme", form.getName());
		assertEquals(2, form.getLevel());
		assertEquals("http://login.example.com/login.jsp", form.getRedirectUrl());
		assertTrue(form.isForm());
		assertFalse(form.isBasic() || form.isCertificate() || form.isNone() || form.requiresSecureTransport());
		assertEquals(2, form.getNumberOfChallengeParameters());
		assertEquals("userid password", form.getChallengeParameter("creds"));
		assertEquals(Map.of("creds", "userid password", "action", "/login"), form.getAllChallengeParameters());

		ObAuthenticationScheme strong = new ObAuthenticationScheme(
				new ObResourceRequest("http", "//app.example.com/admin/index.html", "GET"));
		assertEquals("Strong Scheme", strong.getName());
		assertEquals(5, strong.getLevel());
		assertEquals("https://login.example.com/strong", strong.getRedirectUrl());
		assertTrue(strong.isCertificate() && strong.requiresSecureTransport());
		assertFalse(strong.isForm() || strong.isBasic() || strong.isNone());
		assertEquals(0, strong.getNumberOfChallengeParameters());
		assertNull(strong.getAllChallengeParameters());

		// A scheme the server does not have is refused each time, not cached empty.
		s_fixture.setData("resource.broken.url", "//app.example.com/broken");
		// Adds a resource named broken whose scheme the server does not define; like every setData
		// line, it stays in the shared data file for the rest of the class.
		s_fixture.setData("resource.broken.scheme", "NoSuchScheme");
		s_fixture.setData("resource.broken.operations", "GET");
		AuthenticationScheme missing = new AuthenticationScheme(s_client,
				new ResourceRequest(s_client, "http", "//app.example.com/broken/a", "GET"));
		for (int i = 0; i < 2; i++) {
			assertEquals("OAMAGENT-02053", assertThrows(AccessException.class, missing::getLevel).getMessageID());
		}
	}

	@Test
	void loginGivesIdentityLevelLocationAndStartOrTheReasonItFailed() throws Exception {
		// Whole seconds, to compare with getStartTime; the assertion allows one second either way,
		// so a login that crosses a second boundary still passes.
		long now = System.currentTimeMillis() / 1000;
		UserSession session = new UserSession(s_client, s_docs, creds("jdoe", "secret1"), "127.0.0.1");
		assertEquals(UserSession.LOGGEDIN, session.getStatus());
		assertEquals(JDOE_DN, session.getUserIdentity());
		assertEquals(2, session.getLevel());
		assertEquals("127.0.0.1", session.getLocation());
		assertTrue(Math.abs(session.getStartTime() - now) <= 1);

		// Each row holds a user, a password and the error the wrapper's login must report; all
		// four log in against the same request.
		Object[][] failures = { { "jdoe", "wrong", ObUserSession.ERR_WRONG_PASSWORD },
				{ "nobody", "x", ObUserSession.ERR_NO_USER }, { "locked", "secret3", ObUserSession.ERR_USER_LOCKED_OUT },
				{ "revoked", "secret4", ObUserSession.ERR_USER_REVOKED } };
		ObResourceRequest docs = new ObResourceRequest("http", DOCS, "GET");
		for (Object[] f : failures) {
			ObUserSession failed = new ObUserSession(docs, creds((String) f[0], (String) f[1]));
			assertEquals(ObUserSession.LOGINFAILED, failed.getStatus(), (String) f[0]);
			assertEquals(f[2], failed.getError(), (String) f[0]);
		}
	}

	@Test
	void sessionTokenComesFromTheLoginOrIsGeneratedAnew() throws Exception {
		UserSession session = login(s_docs);
		String token = session.getSessionToken();
		// A session rebuilt from the token alone, with no request or credentials, still carries
		// jdoe's identity.
		assertEquals(JDOE_DN, new UserSession(s_client, token).getUserIdentity());
		// A changed location invalidates the token held, so the server generates another.
		session.setLocation("127.0.0.2");
		String generated = session.getSessionToken();
		assertNotEquals(token, generated);
		assertEquals(JDOE_DN, new ObUserSession(generated).getUserIdentity());
	}

	@Test
	void authorizeGivesThePolicyActionsOrTheReasonForRefusal() throws Exception {
		UserSession session = login(s_docs);
		assertTrue(session.isAuthorized(s_docs, new Hashtable<>(Map.of("dept", "eng"))));
		assertEquals(Set.of("HeaderVar", "redirectUrl", "Cookie"), Set.of(session.getActionTypes()));
		assertEquals(Map.of("HTTP_USER_DEPT", "engineering"), session.getActions("HeaderVar"));
		assertEquals("http://app.example.com/welcome", session.getAction("redirectUrl", "HTTP_REDIRECT"));
		assertEquals("compact", session.getAction("Cookie", "DocsPref"));
		assertEquals(1, session.getNumberOfActions("Cookie"));

		ObResourceRequest docs = new ObResourceRequest("http", DOCS, "GET");
		ObUserSession denied = new ObUserSession(docs, creds("asmith", "secret2"));
		assertFalse(denied.isAuthorized(docs));
		assertEquals(ObUserSession.ERR_DENY, denied.getError());
		assertEquals("not in group", denied.getAction("HeaderVar", "HTTP_DENY_REASON"));

		ResourceRequest admin = new ResourceRequest(s_client, "http", "//app.example.com/admin/", "GET");
		// Fetching the admin scheme first caches its level, so isAuthorized can refuse jdoe's
		// level-2 session with ERR_INSUFFICIENT_LEVEL; the one request counted below is the second
		// diagnostic read.
		new AuthenticationScheme(s_client, admin).getLevel();
		int before = serverRequests();
		assertFalse(session.isAuthorized(admin));
		assertEquals(UserSession.ERR_INSUFFICIENT_LEVEL, session.getError());
		assertEquals(before + 1, serverRequests(), "refused before any authorization request");
	}

	@Test
	void authorizationSendsTheValueTheServerAsksFor() throws Exception {
		// Defines a resource pay, open to all users, whose authorization needs an otp value; the
		// entries stay in the shared data for later tests.
		s_fixture.setData("resource.pay.url", "//app.example.com/pay");
		s_fixture.setData("resource.pay.scheme", "LDAPScheme");
		s_fixture.setData("resource.pay.operations", "GET");
		s_fixture.setData("resource.pay.users", "*");
		s_fixture.setData("resource.pay.needs", "otp");
		ResourceRequest pay = new ResourceRequest(s_client, "http", "//app.example.com/pay/now", "GET");
		UserSession session = login(pay);
		assertFalse(session.isAuthorized(pay));
		assertEquals(UserSession.ERR_NEED_MORE_DATA, session.getError());
		// The otp goes in this call's context only; the same session without it got
		// ERR_NEED_MORE_DATA just before.
		assertTrue(session.isAuthorized(pay, new Hashtable<>(Map.of("otp", "123456"))));
	}

	@Test
	void errorTextAndActionsFollowTheLatestReply() throws Exception {
		UserSession session = new UserSession(s_client, s_docs, creds("asmith", "secret2"));
		// Error text after a successful login, kept to compare with the text after a later
		// success.
		String ok = session.getErrorMessage();
		ResourceRequest api = new ResourceRequest(s_client, "http", "/api/v1", "GET");
		assertTrue(session.isAuthorized(api));
		assertFalse(session.isAuthorized(s_docs));
		// After a refusal the error text and the actions are those of the refusal alone, and the
		// next success brings back the success text, so nothing accumulates across calls.
		assertEquals(ResourceMessageUtil.getMessageText("OAMAGENT-02061"), session.getErrorMessage());
		assertEquals(Set.of("HeaderVar"), Set.of(session.getActionTypes()));
		assertEquals(Map.of("HTTP_DENY_REASON", "not in group"), session.getActions("HeaderVar"));
		assertTrue(session.isAuthorized(api));
		assertEquals(ok, session.getErrorMessage());
	}

	@Test
	void logoffEndsTheSessionAtTheServer() throws Exception {
		ObUserSession wrapped = new ObUserSession(new ObResourceRequest("http", DOCS, "GET"), creds("jdoe", "secret1"));
		String token = wrapped.getSessionToken();
		// The clone, taken before logoff, is a separate session object with the same identity.
		assertEquals(JDOE_DN, ((ObUserSession) wrapped.clone()).getUserIdentity());
		wrapped.logoff();
		assertEquals(ObUserSession.LOGGEDOUT, wrapped.getStatus());
		// The token taken before logoff no longer restores a session, because the server ended it.
		assertEquals("OAMAGENT-02033", messageId(assertThrows(ObAccessException.class, () -> new ObUserSession(token))));
	}

	@Test
	void obConfigInitializesReadsAndShutsDownTheDefaultClient() throws Exception {
		assertEquals("TestAgent", ObConfig.getItem("id"));
		assertEquals(ObConfig.getAllItems().size(), ObConfig.getNumberOfItems());
		assertEquals("TestAgent", ObConfig.getAllItems().get("id"));
		// The wrapper gives the NAP version as the enum constant's name; this client uses version
		// 3.
		assertEquals("VERSION_3", ObConfig.getNAPVersion());
		assertTrue(ObConfig.getSDKVersion().endsWith("11.1.2.3.0"));
		assertEquals("standin-aaa-1", serverInfo().get("sn"));
		assertFalse(ObDiagnostic.getDirectoryDiagnosticInfo().isEmpty());
		assertFalse(ObDiagnostic.getClientDiagnosticInfo().isEmpty());

		ObConfig.shutdown();
		// With no default client, the version is the empty string and diagnostics throw.
		assertEquals("", ObConfig.getNAPVersion());
		assertThrows(ObAccessException.class, ObDiagnostic::getServerDiagnosticInfo);
		// Re-initializes the default client and rebuilds s_docs, so the tests that run after this
		// one have a working client again.
		connect();
		assertTrue(s_docs.isProtected());
	}
}
