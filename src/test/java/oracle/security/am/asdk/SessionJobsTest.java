/*
 * Runs the SDK's session operations against an AccessServerFixture started once for the class.
 * Covered are restoring sessions from tokens, ending sessions at authorization time, pseudo
 * sessions, listing and terminating sessions, and sync records that flush the client caches. Two
 * clients share the fixture: the default one in OAM_10G mode reads the fixture's configuration
 * directory, and one in OAM_11G mode reads a copy of that file in a temporary directory. Each
 * client has its own ResourceRequest for DOCS. Tests steer the server through setData, and the
 * login helpers come from AccessJobsTest.
 */
package oracle.security.am.asdk;

import static oracle.security.am.asdk.AccessJobsTest.DOCS;
import static oracle.security.am.asdk.AccessJobsTest.JDOE_DN;
import static oracle.security.am.asdk.AccessJobsTest.creds;
import static oracle.security.am.asdk.AccessJobsTest.login;
import static oracle.security.am.asdk.AccessJobsTest.messageId;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brivavel.access.ObPseudoUserSession;
import com.brivavel.access.ObResourceRequest;
import com.brivavel.access.ObUserSession;

import oracle.security.am.AccessServerFixture;
import oracle.security.am.asdk.AccessClient.CompatibilityMode;
import oracle.security.am.common.aaaclient.ObAAAServiceClient;
import oracle.security.am.common.nap.obauthservicelib.ObAAAStatus;
import oracle.security.am.common.nap.obauthservicelib.ObSyncInfo;
import oracle.security.am.common.nap.util.ObKeyValMap;

/**
 * The session jobs against the stand-in Access Server: restoring a session from its token under
 * NAP versions 3 (the default client) and 4 (a second client in OAM_11G mode), expiry, pseudo
 * sessions, session management and cache synchronisation.
 */
class SessionJobsTest {

	static AccessServerFixture s_fixture;
	static AccessClient s_client;
	/**
	 * The OAM_11G client reads its own copy of the configuration, so its rewrites of that file
	 * leave the default client's directory as it was.
	 */
	static AccessClient s_client11;
	/**
	 * Kept so that the expiry test can build a further OAM_11G client from the same copy.
	 */
	static Path s_dir11;
	static ResourceRequest s_docs;
	static ResourceRequest s_docs11;

	@BeforeAll
	static void start() throws Exception {
		s_fixture = new AccessServerFixture();
		// Each client rewrites its file with the password encrypted for its version.
		s_dir11 = Files.createTempDirectory("config11");
		// The copy has to exist before s_client11 is created from s_dir11.
		Files.copy(s_fixture.configFile(), s_dir11.resolve("ObAccessClient.xml"));
		s_client = AccessClient.createDefaultInstance(s_fixture.configDir(), CompatibilityMode.OAM_10G);
		s_client11 = AccessClient.createInstance(s_dir11.toString(), "SessionJobsTest", CompatibilityMode.OAM_11G);
		s_docs = new ResourceRequest(s_client, "http", DOCS, "GET");
		s_docs11 = new ResourceRequest(s_client11, "http", DOCS, "GET");
	}

	@AfterAll
	static void stop() {
		// Both clients are shut down before the fixture stops, while the server is still running.
		s_client.shutdown();
		s_client11.shutdown();
		s_fixture.stop();
	}

	@Test
	void sessionIsRestoredFromItsTokenUnderBothVersions() throws Exception {
		UserSession login = login(s_docs);
		UserSession login11 = login(s_docs11);
		String token = login.getSessionToken();
		String token11 = login11.getSessionToken();
		// Four restorations are checked: each client with the token its own login produced, once
		// eagerly and once lazily (third argument true). Each must come back logged in as the same
		// user at level 2.
		for (UserSession restored : List.of(new UserSession(s_client, token), new UserSession(s_client, token, true),
				new UserSession(s_client11, token11), new UserSession(s_client11, token11, true))) {
			// Authorized first, so a lazy session has to load itself for the level check.
			assertTrue(restored.isAuthorized(new ResourceRequest(restored.m_accessClient, "http", DOCS, "GET")));
			assertEquals(UserSession.LOGGEDIN, restored.getStatus());
			assertEquals(JDOE_DN, restored.getUserIdentity());
			assertEquals(2, restored.getLevel());
		}
		// The compatibility classes take just a token, with no client, and resolve it to the same
		// identity and level.
		assertEquals(JDOE_DN, new ObUserSession(token).getUserIdentity());
		assertEquals(2, new ObUserSession(token, true).getLevel());

		// After logoff the two NAP versions fail differently. The lazy version 3 session is built
		// but throws OAMAGENT-02033 on its first load. The eager version 4 restore throws
		// OAMAGENT-02077 in the constructor. The lazy version 4 session reports LOGGEDOUT instead
		// of throwing.
		login.logoff();
		login11.logoff();
		UserSession lazy = new UserSession(s_client, token, true);
		assertEquals("OAMAGENT-02033", messageId(assertThrows(AccessException.class, lazy::getUserIdentity)));
		assertEquals("OAMAGENT-02077", messageId(assertThrows(AccessException.class,
				() -> new UserSession(s_client11, token11))));
		assertEquals(UserSession.LOGGEDOUT, new UserSession(s_client11, token11, true).getStatus());
		assertEquals(UserSession.LOGGEDOUT, new UserSession(s_client, UserSession.LOGGED_OUT_SESSION_TOKEN).getStatus());
	}

	@Test
	void tokenWithNonAsciiFieldsRoundTrips() throws Exception {
		// A DN with non-ASCII letters checks that the version 4 token carries the field through
		// unchanged.
		String dn = "cn=Jürgen Müller,ou=people,dc=example,dc=com";
		// A new user, with its password and DN, is added to the fixture's data before logging in
		// with it.
		s_fixture.setData("user.juergen.password", "secret5");
		s_fixture.setData("user.juergen.dn", dn);
		String token = new UserSession(s_client11, s_docs11, creds("juergen", "secret5")).getSessionToken();
		assertEquals(dn, new UserSession(s_client11, token).getUserIdentity());
	}

	@Test
	void authorizationEndsAnIdleOrOverlongSessionAndOldTokensExpire() throws Exception {
		// Both sessions log in on the default client before any limit is lowered.
		UserSession idle = login(s_docs);
		UserSession overlong = login(s_docs);
		// A newer configuration, taken by a version 4 client made now, limits tokens to one second.
		s_fixture.setData("agent.TestAgent.configLastUpdateTime", "200");
		s_fixture.setData("agent.TestAgent.config.tokenValidityPeriod", "1");
		// Created after the data change, so that this client picks up the one-second token
		// validity.
		AccessClient client11 = AccessClient.createInstance(s_dir11.toString(), "SessionJobsTest", CompatibilityMode.OAM_11G);
		try {
			String token11 = login(new ResourceRequest(client11, "http", DOCS, "GET")).getSessionToken();
			// The lazy restore is built while the token is still valid, so its expiry only shows
			// when it loads after the sleep.
			UserSession restored11 = new UserSession(client11, token11, true);
			// The 2100 ms wait passes the one-second token validity, and also the one-second idle
			// and maximum times that are set next.
			Thread.sleep(2100);
			// The idle limit is lowered only after the sleep. The next authorization of idle then
			// finds it over the limit and marks it EXPIRED with ERR_IDLE_TIMEOUT.
			s_fixture.setData("session.maxIdle", "1");
			assertFalse(idle.isAuthorized(s_docs));
			assertEquals(UserSession.EXPIRED, idle.getStatus());
			assertEquals(UserSession.ERR_IDLE_TIMEOUT, idle.getError());
			// The idle limit goes back up so that the overlong session is ended by maxTime alone,
			// which gives ERR_SESSION_TIMEOUT.
			s_fixture.setData("session.maxIdle", "3600");
			s_fixture.setData("session.maxTime", "1");
			assertFalse(overlong.isAuthorized(s_docs));
			assertEquals(UserSession.EXPIRED, overlong.getStatus());
			assertEquals(UserSession.ERR_SESSION_TIMEOUT, overlong.getError());
			// An expired token fails in the eager constructor with OAMAGENT-02078, but a lazy
			// session reports EXPIRED with ERR_AUTHN_TOKEN_EXPIRED.
			assertEquals("OAMAGENT-02078", messageId(assertThrows(AccessException.class,
					() -> new UserSession(client11, token11))));
			assertEquals(UserSession.EXPIRED, restored11.getStatus());
			assertEquals(UserSession.ERR_AUTHN_TOKEN_EXPIRED, restored11.getError());
		} finally {
			// The limits go back to 3600 and 28800 seconds even when an assertion fails, so later
			// tests keep their sessions.
			client11.shutdown();
			s_fixture.setData("session.maxIdle", "3600");
			s_fixture.setData("session.maxTime", "28800");
		}
	}

	@Test
	void pseudoSessionAuthenticatesAndAuthorizesWithoutALogin() throws Exception {
		// The compatibility pseudo session with false only authenticates, and it still reports
		// LOGGEDIN at the scheme's level 2.
		ObPseudoUserSession authenticated = new ObPseudoUserSession(new ObResourceRequest("http", DOCS, "GET"),
				creds("jdoe", "secret1"), false);
		assertEquals(UserSession.LOGGEDIN, authenticated.getStatus());
		assertEquals(2, authenticated.getLevel());
		// With authorization requested and a location given, the location comes back as given.
		PseudoUserSession authorized = new PseudoUserSession(s_client, s_docs, creds("jdoe", "secret1"), true,
				"127.0.0.1");
		assertEquals(UserSession.LOGGEDIN, authorized.getStatus());
		assertEquals("127.0.0.1", authorized.getLocation());
		// A host name given as location is resolved, so getLocation returns the address of
		// localhost.
		assertEquals(InetAddress.getByName("localhost").getHostAddress(), new PseudoUserSession(s_client, s_docs,
				creds("jdoe", "secret1"), true, "localhost").getLocation());
		assertEquals(2, authorized.getLevel());
		// Authorization also yields actions, here a HeaderVar read back by type and name.
		assertEquals("engineering", authorized.getAction("HeaderVar", "HTTP_USER_DEPT"));

		// A wrong password fails the same way whether authorization is requested or not.
		for (boolean authorize : new boolean[] { false, true }) {
			PseudoUserSession failed = new PseudoUserSession(s_client, s_docs, creds("jdoe", "wrong"), authorize);
			assertEquals(UserSession.LOGINFAILED, failed.getStatus());
			assertEquals(UserSession.ERR_WRONG_PASSWORD, failed.getError());
		}
		// This user's password is right but authorization denies the user. The status is still
		// LOGINFAILED, now with ERR_DENY and a deny-reason header action.
		PseudoUserSession denied = new PseudoUserSession(s_client, s_docs, creds("asmith", "secret2"), true);
		assertEquals(UserSession.LOGINFAILED, denied.getStatus());
		assertEquals(UserSession.ERR_DENY, denied.getError());
		assertEquals("not in group", denied.getAction("HeaderVar", "HTTP_DENY_REASON"));
	}

	@Test
	void sessionsAreListedAttributedScopedAndTerminated() throws Exception {
		UserSession session = login(s_docs);
		// The package-visible session id is the key for the static listing, attribute and
		// termination calls.
		String id = session.m_sessionId;
		assertTrue(UserSession.getSessionIds("jdoe").contains(id));
		assertTrue(UserSession.setSessionAttributes(id, new Hashtable<>(Map.of("color", "blue"))));
		assertEquals(Map.of("color", "blue"), UserSession.getSessionAttributes(id));

		// A scoped token resolves to the same user, and its scope map is merged into the session's
		// attributes next to the ones set above.
		String scoped = session.getScopedSessionToken(Map.of("scope", "read"));
		assertEquals(JDOE_DN, new UserSession(s_client, scoped).getUserIdentity());
		assertEquals(Map.of("color", "blue", "scope", "read"), UserSession.getSessionAttributes(id));
		// The static form scopes a token from an assertion string instead of a session. An
		// assertion the server does not know fails with OAMAGENT-02084, even with null attributes.
		String asserted = UserSession.getScopedSessionToken(s_client, "saml-jdoe-assertion", Map.of("scope", "write"));
		assertEquals(JDOE_DN, new UserSession(s_client, asserted).getUserIdentity());
		assertEquals("OAMAGENT-02084", messageId(assertThrows(AccessException.class,
				() -> UserSession.getScopedSessionToken(s_client, "forged", null))));

		// Once terminated, the session leaves the listing. Reading its attributes and terminating
		// it again both fail with OAMAGENT-02009.
		UserSession.terminateSession(id);
		assertFalse(UserSession.getSessionIds("jdoe").contains(id));
		assertEquals("OAMAGENT-02009", messageId(assertThrows(AccessException.class,
				() -> UserSession.getSessionAttributes(id))));
		assertEquals("OAMAGENT-02009", messageId(assertThrows(AccessException.class,
				() -> UserSession.terminateSession(id))));
	}

	@Test
	void syncRecordRaisesTheSequenceNumberAndFlushesStaleCaches() throws Exception {
		// These first lookups fill the client's caches: /api/v1 GET is protected, by a scheme at
		// level 1.
		ResourceRequest api = new ResourceRequest(s_client, "http", "/api/v1", "GET");
		assertTrue(api.isProtected());
		assertEquals(1, new AuthenticationScheme(s_client, api).getLevel());
		// The fixture now protects only PUT and raises the scheme to level 3, yet the next lookup
		// is still answered from the cache.
		s_fixture.setData("resource.api.operations", "PUT");
		s_fixture.setData("scheme.BasicScheme.level", "3");
		assertTrue(new ResourceRequest(s_client, "http", "/api/v1", "GET").isProtected(), "cached");

		ObSyncInfo record = new ObSyncInfo();
		record.setInstance(new ObKeyValMap("ty=SYNC_WROR ci=api"));
		ObAAAStatus status = new ObAAAStatus();
		// The record is sent twice: once through the client's own connection, which also reports
		// the current sequence number in status, and once through the static call to the fixture's
		// port.
		assertTrue(s_client.getObClient().syncInfo(record, status));
		assertTrue(ObAAAServiceClient.SyncInfo(s_fixture.port(), "127.0.0.1", record,
				"welcome1".getBytes(StandardCharsets.UTF_8)));
		ObSyncInfo read = new ObSyncInfo();
		// The record is read back at that sequence number, to show it was stored with its
		// component and type.
		assertTrue(s_client.getObClient().getSyncRecord(status.getCurrentGSN(), read, new ObAAAStatus()));
		assertEquals("api", read.getCompID());
		assertEquals(ObSyncInfo.SyncRecordType.SYNC_WROR, read.getRecordType());

		// The next cache miss sees the higher sequence number and flushes both caches.
		assertFalse(new ResourceRequest(s_client, "http", "/api/v2", "GET").isProtected());
		// /api/v1 GET is no longer protected now that only PUT is, and the PUT request's scheme
		// reports the new level 3.
		assertFalse(new ResourceRequest(s_client, "http", "/api/v1", "GET").isProtected());
		assertEquals(3, new AuthenticationScheme(s_client,
				new ResourceRequest(s_client, "http", "/api/v1", "PUT")).getLevel());
	}
}
