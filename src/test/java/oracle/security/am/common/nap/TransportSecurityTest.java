/*
 * These tests start an AccessClient over TLS against the AccessServerFixture. makeStores runs
 * keytool once for each side to make a key pair, imports that side's certificate into the other
 * side's trust store, writes password.xml with the encrypted secrets, and gives the fixture the
 * server's store names and secrets. Each test then calls start, which sets the security mode both
 * in the fixture's data and in the client's configuration file before it creates the client.
 * shutdown closes that client after each test, and stop ends the fixture after all of them. The
 * last test drives ObMessageChannelImpl directly against a bare socket.
 */
package oracle.security.am.common.nap;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import oracle.security.am.AccessServerFixture;
import oracle.security.am.asdk.AccessClient;
import oracle.security.am.asdk.AccessClient.CompatibilityMode;
import oracle.security.am.asdk.AccessException;
import oracle.security.am.asdk.ResourceRequest;
import oracle.security.am.asdk.UserSession;
import oracle.security.am.common.exceptions.NAPException;
import oracle.security.am.common.nap.constants.ObNapConstants.NAPVersion;
import oracle.security.am.common.nap.util.CryptFactory;

/**
 * Starts a client in simple and in cert transport security mode from a configuration directory
 * against the stand-in Access Server; keytool makes a key pair for each side and each trusts the
 * other's certificate.
 */
class TransportSecurityTest {

    /**
     * One password serves every key store, every trust store and every private key made here,
     * because keytool appends it to each command and -keypass repeats it; it also goes to the
     * fixture and, encrypted, into password.xml.
     */
    private static final String STORE_PASSWORD = "store-secret";
    private static final String PASSPHRASE = "global-phrase";

    /**
     * Held statically so the per-test shutdown can close whichever client start made, even when
     * the test fails after start returned.
     */
    private static AccessServerFixture s_fixture;
    private static String s_config;
    private static AccessClient s_client;

    @BeforeAll
    static void makeStores() throws Exception {
        s_fixture = new AccessServerFixture();
        s_config = Files.readString(s_fixture.configFile());
        Path config = Paths.get(s_fixture.configDir());
        // The server's stores go one directory above the client's configuration directory, next to
        // what the fixture treats as its data.
        Path server = config.getParent();
        // Each row holds an alias, that side's own key store, and the other side's trust store.
        // For example, the server row makes its key in server-keystore.jks and puts its
        // certificate into oamclient-truststore.jks.
        String[][] sides = {
            {"server", server.resolve("server-keystore.jks").toString(),
                config.resolve("oamclient-truststore.jks").toString()},
            {"client", config.resolve("oamclient-keystore.jks").toString(),
                server.resolve("server-truststore.jks").toString()}};
        for (String[] side : sides) {
            keytool("-genkeypair", "-alias", side[0], "-keyalg", "EC", "-dname", "CN=" + side[0],
                "-keypass", STORE_PASSWORD, "-keystore", side[1]);
            // The certificate file is named after the key store with .cer appended, so the import
            // on the next step can find it.
            keytool("-exportcert", "-alias", side[0], "-keystore", side[1], "-file", side[1] + ".cer");
            // -noprompt stops keytool from waiting for a yes on whether to trust the certificate;
            // the trust store is made on this first import.
            keytool("-importcert", "-noprompt", "-alias", side[0], "-keystore", side[2], "-file",
                side[1] + ".cer");
        }
        // passwd holds the global pass phrase and keystore_passwd holds the store password, each
        // encrypted as encrypt does below.
        Files.writeString(config.resolve("password.xml"),
            "<ValNameList xmlns=\"http://www.brivavel.com\" ListName=\"password.xml\">"
                + "<NameValPair ParamName=\"passwd\" Value=\"" + encrypt(PASSPHRASE) + "\"/>"
                + "<NameValPair ParamName=\"keystore_passwd\" Value=\"" + encrypt(STORE_PASSWORD)
                + "\"/></ValNameList>");
        // Store names are given bare, without a directory; the stub resolves them next to its data
        // file.
        s_fixture.setData("server.keystore", "server-keystore.jks");
        s_fixture.setData("server.truststore", "server-truststore.jks");
        s_fixture.setData("server.storePassword", STORE_PASSWORD);
        s_fixture.setData("server.globalPassphrase", PASSPHRASE);
    }

    /**
     * Runs the keytool of the running JRE with the given arguments, then adds the JKS store type
     * and the store password. stderr is merged into stdout, so one read drains everything before
     * waitFor, and that text becomes the failure message when the exit code is not 0.
     */
    private static void keytool(String... args) throws Exception {
        List<String> command = new ArrayList<String>(List.of(
            Paths.get(System.getProperty("java.home"), "bin", "keytool").toString()));
        command.addAll(List.of(args));
        command.addAll(List.of("-storetype", "JKS", "-storepass", STORE_PASSWORD));
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes(), UTF_8);
        assertEquals(0, p.waitFor(), output);
    }

    private static String encrypt(String text) throws Exception {
        // Uses the version 3 cryptor with a null key argument.
        return CryptFactory.getCryptor(NAPVersion.VERSION_3).encrypt(text.getBytes(UTF_8), null);
    }

    /** A client from the configuration directory, with the agent's security set to mode here
     *  and in the configuration the server sends. */
    private static AccessClient start(String mode) throws Exception {
        // The original configuration text, s_config, is edited each time instead of the file. This
        // way every call replaces Value="open" afresh, and a mode from an earlier test never stays
        // behind.
        s_fixture.setData("agent.TestAgent.config.security", mode);
        Files.writeString(s_fixture.configFile(),
            s_config.replace("Value=\"open\"", "Value=\"" + mode + "\""));
        s_client = AccessClient.createDefaultInstance(s_fixture.configDir(),
            CompatibilityMode.OAM_10G);
        return s_client;
    }

    @AfterEach
    void shutdown() {
        // start can throw before it assigns s_client, as in the wrong pass phrase test, which
        // leaves null here.
        if (s_client != null) {
            s_client.shutdown();
            s_client = null;
        }
    }

    @AfterAll
    static void stop() {
        s_fixture.stop();
    }

    @ParameterizedTest
    @ValueSource(strings = {"simple", "cert"})
    void protectedCheckAndLoginOverTls(String mode) throws Exception {
        AccessClient ac = start(mode);
        ResourceRequest rr = new ResourceRequest(ac, "http", "//app.example.com/docs/index.html",
            "GET");
        // isProtected and the login below both need round trips to the server, so they pass only
        // when the TLS channel of the given mode carries requests.
        assertTrue(rr.isProtected());
        Hashtable<String, String> creds = new Hashtable<String, String>();
        creds.put("userid", "jdoe");
        creds.put("password", "secret1");
        UserSession session = new UserSession(ac, rr, creds);
        assertTrue(session.isAuthorized(rr));
    }

    /** The failed exchange leaves the pool without a connection, so the first request (the
     *  configuration fetch) fails. */
    @Test
    void wrongGlobalPassPhraseFailsTheSimpleExchange() throws Exception {
        // The server now proves a pass phrase different from the one in password.xml, so the
        // proofs in the simple exchange cannot match.
        s_fixture.setData("server.globalPassphrase", "other-phrase");
        try {
            AccessException e = assertThrows(AccessException.class, () -> start("simple"));
            // Checks the message id of the outer exception and the id of the AccessException it
            // wraps.
            assertEquals("OAMAGENT-02010", e.getMessageID());
            assertEquals("OAMAGENT-02055", ((AccessException) e.getCause()).getMessageID());
        } finally {
            // Restoring the pass phrase in finally keeps the mismatch from reaching later tests.
            s_fixture.setData("server.globalPassphrase", PASSPHRASE);
        }
    }

    /** A live channel says it is connected; a server that hangs up instead of answering the
     *  transport security request fails the negotiation with a NAPException. */
    @Test
    void serverHangingUpBeforeTheTransportSecurityReply() throws Exception {
        // Port 0 takes any free port; nothing on this socket ever answers the protocol.
        try (ServerSocket server = new ServerSocket(0)) {
            ObMessageChannelImpl channel = new ObMessageChannelImpl(server.getLocalPort(),
                "localhost", false);
            assertTrue(channel.isConnected());
            // Accepts the pending connection and closes it at once, so the peer hangs up before
            // any transport security reply.
            server.accept().close();
            assertThrows(NAPException.class,
                () -> channel.negotiateSTS(2, "trust.jks", "keys.jks", null, null));
            channel.shutdown();
        }
    }
}
