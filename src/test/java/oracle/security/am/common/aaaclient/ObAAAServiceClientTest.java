/*
 * Calls public ObAAAServiceClient methods against an AccessServerFixture over a socket. One client
 * is built in start with the server-list constructor for TestAgent and shared by the tests; stop
 * closes it before stopping the fixture. Covered are the two-step DCC login with a shared
 * AuthnIteration, HTTP challenges from sendHttpRequest, writing and reading MDC data, the static
 * connect and testConnection calls, and which pool hands out a connection. The helpers build
 * request maps under the short aliases the client reads.
 */
package oracle.security.am.common.aaaclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.security.KeyStore;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import oracle.security.am.AccessServerFixture;
import oracle.security.am.common.exceptions.NAPException;
import oracle.security.am.common.nap.AuthnIteration;
import oracle.security.am.common.nap.constants.ObNapConstants.ActionType;
import oracle.security.am.common.nap.constants.ObNapConstants.ConnectionPool;
import oracle.security.am.common.nap.constants.ObNapConstants.ObMode;
import oracle.security.am.common.nap.obauthservicelib.ObAAAEvent;
import oracle.security.am.common.nap.obauthservicelib.ObAAAStatus;
import oracle.security.am.common.nap.obauthservicelib.ObAuthUser;
import oracle.security.am.common.nap.obauthservicelib.ObUserCreds;
import oracle.security.am.common.nap.obauthservicelib.ObWebResrcOp;
import oracle.security.am.common.nap.util.ObKeyValMap;
import oracle.security.am.common.nap.util.ValNameList;

/**
 * The public calls of ObAAAServiceClient that no SDK class makes, against the stand-in Access
 * Server on a socket: the client is built with the server-list constructor AccessClient uses.
 */
class ObAAAServiceClientTest {

    private static AccessServerFixture s_server;
    /**
     * Shared by the tests that need a connected client; the static calls and the unreachable
     * client do without it.
     */
    private static ObAAAServiceClient s_client;

    @BeforeAll
    static void start() throws Exception {
        s_server = new AccessServerFixture();
        s_client = client(s_server.port());
    }

    @AfterAll
    static void stop() throws Exception {
        s_client.close();
        s_server.stop();
        // The fixture's credential-store property is cleared once the fixture stops, so it does
        // not reach other test classes.
        System.clearProperty(AccessServerFixture.CREDSTORE_PROPERTY);
    }

    /** An open-mode client of TestAgent for one server, as AccessClient.createClient builds it. */
    private static ObAAAServiceClient client(int port) throws Exception {
        List<Map<String, String>> servers = List.of(
                Map.of("host", "127.0.0.1", "port", String.valueOf(port), "numOfConnections", "1"));
        // There is one server entry with one connection, so every call of this client goes to the
        // fixture on the given port.
        return new ObAAAServiceClient("TestAgent", "welcome1".toCharArray(), 1, (String) null, null,
                null, null, false, 5000, 60000L, 60000L, 1, servers, null);
    }

    /** The resource as ResourceCacheHandlerImpl sends it: host, path and operation. */
    private static ObWebResrcOp resource(String host, String path, String operation) {
        ObKeyValMap kvm = new ObKeyValMap();
        // Host, path and operation go in under the wh, wu and wp aliases.
        kvm.SetValAlias("wh", host);
        kvm.SetValAlias("wu", path);
        kvm.SetValAlias("wp", operation);
        ObWebResrcOp resrcOp = new ObWebResrcOp();
        resrcOp.SetVals(kvm);
        return resrcOp;
    }

    @Test
    void authenticateForDCCAsksForTheSchemesCredentialsThenLogsIn() throws Exception {
        ObWebResrcOp resrcOp = resource("app.example.com", "/docs/index.html", "GET");
        ObKeyValMap retainerInfo = new ObKeyValMap();
        // The protection check comes first, and the same retainerInfo map is then handed to both
        // DCC steps.
        assertTrue(s_client.isResourceProtected(resrcOp, retainerInfo, new ObAAAStatus(), new ValNameList()));
        AuthnIteration iteration = new AuthnIteration();

        ObAuthUser user = new ObAuthUser();
        // With empty credentials the first step returns false and leaves the iteration in its
        // credentials state. That state asks for a redirect and names the fields the scheme wants.
        assertFalse(dcc(resrcOp, retainerInfo, new ObKeyValMap(), iteration, user));
        assertEquals("credentials", iteration.getState());
        assertEquals(ActionType.REDIRECT, iteration.getActionType());
        assertEquals("http://login.example.com/login.jsp", iteration.getRedirectUrl());
        assertEquals(List.of("userid", "password"), iteration.getCredentials().getList());

        ObKeyValMap creds = new ObKeyValMap();
        creds.SetValAlias("userid", "jdoe");
        creds.SetValAlias("password", "secret1");
        // The second step reuses the same iteration and user, now with those fields filled, and
        // finishes the login.
        assertTrue(dcc(resrcOp, retainerInfo, creds, iteration, user));
        assertEquals("done", iteration.getState());
        // what the first step asked for does not outlive it
        assertNull(iteration.getActionType());
        assertNull(iteration.getCredentials());
        assertEquals("cn=John Doe,ou=people,dc=example,dc=com", user.getDn());
        assertNotNull(user.getSessionToken());
    }

    private static boolean dcc(ObWebResrcOp resrcOp, ObKeyValMap retainerInfo, ObKeyValMap creds,
            AuthnIteration iteration, ObAuthUser user) throws Exception {
        // Only creds, user, resrcOp, retainerInfo and iteration vary between calls; every other
        // argument is a fresh empty object or null.
        return s_client.authenticateForDCC(retainerInfo, new ObUserCreds(creds), user, new ValNameList(),
                new ObKeyValMap(), new ObAAAEvent(), resrcOp, new ObKeyValMap(), new ObAAAStatus(), null,
                iteration, new StringBuilder(), new ObAAAStatus());
    }

    @Test
    void sendHttpRequestGetsTheChallengeOfTheProtectingScheme() throws Exception {
        // Index 0 of the result is the status code and index 2 the response headers. The form
        // scheme gives 302 with a Location, the PUT on /api/items gives 401 with a Basic
        // challenge, and the public page gives 200.
        Object[] form = http("//app.example.com/docs/index.html", "GET");
        assertEquals("302", form[0]);
        assertEquals("http://login.example.com/login.jsp", ((ObKeyValMap) form[2]).GetVal("Location"));
        Object[] basic = http("/api/items", "PUT");
        assertEquals("401", basic[0]);
        assertTrue(((ObKeyValMap) basic[2]).GetVal("WWW-Authenticate").startsWith("Basic realm="));
        assertEquals("200", http("//app.example.com/public/index.html", "GET")[0]);
    }

    private static Object[] http(String url, String operation) throws Exception {
        return s_client.sendHttpRequest(new ObWebResrcOp(), url, "lang=en", Map.of(), new ObKeyValMap(),
                new ObAAAStatus(), new ValNameList(), operation);
    }

    @Test
    void syncMDCDataWritesAndReadsBackAnObjectsData() throws Exception {
        // A write stores the data under the keys built by mdc, and a read with the same keys
        // returns it as md. A read for an unknown mi returns false.
        assertTrue(s_client.syncMDCData(mdc("write", "session data"), new ObKeyValMap(), new ObAAAStatus()));
        ObKeyValMap read = new ObKeyValMap();
        assertTrue(s_client.syncMDCData(mdc("read", null), read, new ObAAAStatus()));
        assertEquals("session data", read.GetVal("md"));
        ObKeyValMap input = mdc("read", null);
        input.SetValAlias("mi", "unknown");
        assertFalse(s_client.syncMDCData(input, read, new ObAAAStatus()));
    }

    private static ObKeyValMap mdc(String operation, String data) {
        ObKeyValMap input = new ObKeyValMap();
        input.SetValAlias("mc", "dc1");
        input.SetValAlias("mt", "session");
        input.SetValAlias("mi", "s1");
        input.SetValAlias("md", data);
        input.SetValAlias("mo", operation);
        return input;
    }

    @Test
    void connectAndTestConnectionOpenAChannelToALiveServerOnly() throws Exception {
        // connect takes a KeyStore and testConnection a String in the same position, hence the
        // casts that pick the overload for null.
        assertTrue(ObAAAServiceClient.connect("127.0.0.1", s_server.port(), "TestAgent", "welcome1",
                ObMode.OPEN, (KeyStore) null, null, null, null));
        assertTrue(ObAAAServiceClient.testConnection("127.0.0.1", s_server.port(), "TestAgent", "welcome1",
                ObMode.OPEN, (String) null, null, null, null));
        // freePort gives a port with no server behind it, so testConnection throws NAPException
        // there.
        int closed = AccessServerFixture.freePort();
        assertThrows(NAPException.class, () -> ObAAAServiceClient.testConnection("127.0.0.1", closed,
                "TestAgent", "welcome1", ObMode.OPEN, (String) null, null, null, null));
    }

    @Test
    void isConnectionAvailableNamesThePoolThatHandsOutAConnection() throws Exception {
        // With a live server the primary pool hands out a connection. A client whose only server
        // is a free port reports NONE and is closed in finally.
        assertEquals(ConnectionPool.PRIMARY, s_client.isConnectionAvailable());
        ObAAAServiceClient unreachable = client(AccessServerFixture.freePort());
        try {
            assertEquals(ConnectionPool.NONE, unreachable.isConnectionAvailable());
        } finally {
            unreachable.close();
        }
    }
}
