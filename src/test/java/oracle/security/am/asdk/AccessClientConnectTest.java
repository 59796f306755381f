/*
 * Each test builds its own servers and clients through helpers that record them, so the AfterEach
 * hook shuts every client and stops every server even after a failed assertion. A client starts
 * either from a copied configuration directory (fileClient) or from a Hashtable bootstrap
 * (bootstrapClient) that lists primary and secondary ports. The requests helper reads a server's
 * served-request counter straight from its process method. Tests compare that counter before and
 * after a protected-resource check to see which server a client's pool actually used.
 */
package oracle.security.am.asdk;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.brivavel.access.ObDiagnostic;

import oracle.security.am.AccessServerFixture;
import oracle.security.am.asdk.AccessClient.CompatibilityMode;
import oracle.security.am.common.nap.ObMessage;
import oracle.security.am.common.nap.constants.ObNapConstants.NAPVersion;
import oracle.security.am.common.nap.util.CryptFactory;
import oracle.security.am.common.nap.util.ObKeyValMap;
import oracle.security.am.proxy.oam.AccessServer;

/**
 * AccessClient connecting to stand-in Access Servers: start from a configuration directory or a
 * Hashtable bootstrap, the configuration fetched from the server, diagnostics, and the pools
 * behind the requests (failover to a secondary server, round robin over primaries).
 */
class AccessClientConnectTest {

	/**
	 * Prefix of the agent configuration keys in the server's data file; setData lines with this
	 * prefix change the configuration the server sends to TestAgent.
	 */
	private static final String CONFIG = "agent.TestAgent.config.";
	private static final String LOGGER = "AccessClientConnectTest";

	/**
	 * Clients added by register; the AfterEach hook shuts them all down before any server in
	 * m_servers is stopped.
	 */
	private final List<AccessClient> m_clients = new ArrayList<AccessClient>();
	/**
	 * Stop actions for every server a test started, whether the fixture's own server or a second
	 * server.
	 */
	private final List<Runnable> m_servers = new ArrayList<Runnable>();

	@AfterEach
	void shutdown() {
		// Runs in the order the clients were added; a client the test already shut down, as the
		// config-directory test does, gets shutdown called again here.
		m_clients.forEach(AccessClient::shutdown);
		m_servers.forEach(Runnable::run);
	}

	/**
	 * The fixture's constructor has already started its server and set the credential-store system
	 * property; its stop is recorded at once, so a test that fails later still stops it.
	 */
	private AccessServerFixture fixture() throws Exception {
		AccessServerFixture fixture = new AccessServerFixture();
		m_servers.add(fixture::stop);
		return fixture;
	}

	/** A second server on a free port, answering from the fixture's data file. */
	private AccessServer secondServer(AccessServerFixture fixture) throws Exception {
		// Uses the fixture's data file, found as the sibling of its config directory, so both
		// servers answer from the same policies and configuration entries.
		AccessServer server = new AccessServer(
				Paths.get(fixture.configDir()).resolveSibling("accessserver.properties").toFile(),
				AccessServerFixture.freePort());
		server.start();
		m_servers.add(server::stop);
		return server;
	}

	private static String serverEntry(int port) {
		return "host=127.0.0.1 port=" + port + " numOfConnections=1";
	}

	/** A 10G bootstrap for TestAgent, as config.md section 3 describes it. */
	private AccessClient bootstrapClient(List<Integer> primaries, List<Integer> secondaries,
			ConfigUpdateCallback callback) throws Exception {
		// Besides the server lists, the bootstrap carries the agent id, open security, the
		// password encrypted with the version-3 cryptor, and an inactiveReconfigPeriod user value
		// of -2.
		Hashtable<String, Object> config = new Hashtable<String, Object>();
		config.put("id", "TestAgent");
		config.put("debug", "false");
		config.put("security", "open");
		config.put("accessClientPasswd", CryptFactory.getCryptor(NAPVersion.VERSION_3)
				.encrypt("welcome1".getBytes(UTF_8), null));
		// An empty port list gives an empty server list, which is how a client with no secondary
		// server is built.
		config.put("primary_server_list", serverList(primaries));
		config.put("secondary_server_list", serverList(secondaries));
		config.put("UserDefinedvals",
				new Hashtable<String, String>(Map.of("inactiveReconfigPeriod", "-2")));
		// The callback may be null; the reconfiguration test passes a counter to see each
		// configuration update.
		return register(
				AccessClient.createInstance(config, LOGGER, CompatibilityMode.OAM_10G, callback));
	}

	/**
	 * One Hashtable per port, in the given order; List.of(6000, 6001) gives two entries whose
	 * ports are the strings "6000" and "6001", each with one connection.
	 */
	private static ArrayList<Hashtable<String, String>> serverList(List<Integer> ports) {
		ArrayList<Hashtable<String, String>> list = new ArrayList<Hashtable<String, String>>();
		for (int port : ports) {
			list.add(new Hashtable<String, String>(Map.of("host", "127.0.0.1", "port",
					String.valueOf(port), "numOfConnections", "1")));
		}
		return list;
	}

	/**
	 * Starts in 11G mode from the fixture's config directory, whose ObAccessClient.xml the fixture
	 * already rewrote to name its port.
	 */
	private AccessClient fileClient(AccessServerFixture fixture) throws AccessException {
		return register(AccessClient.createInstance(fixture.configDir(), LOGGER,
				CompatibilityMode.OAM_11G));
	}

	private AccessClient register(AccessClient client) {
		m_clients.add(client);
		return client;
	}

	/** The server's request counter, after this question itself. */
	private static int requests(AccessServer server) {
		// Sends a message of type 0 with NAP version 4 directly to the server's process method,
		// with no socket, and reads the "requests" entry of the key-value map under "ri", or -1 if
		// it is absent. Because this question counts too, a check that one client request reached
		// a server compares against before + 2: one for the client's request and one for the
		// second question.
		ObMessage reply = server.process(new ObMessage((short) 0), NAPVersion.VERSION_4);
		return new ObKeyValMap(reply.GetVal("ri")).GetIntVal("requests", -1);
	}

	/**
	 * Builds a fresh GET request on the given client for each call.
	 */
	private static boolean isProtected(AccessClient client, String url) throws AccessException {
		return new ResourceRequest(client, "http", url, "GET").isProtected();
	}

	@Test
	void startFromConfigDirectoryKeepsTheServersConfigurationInTheFileForTheNextStart()
			throws Exception {
		AccessServerFixture fixture = fixture();
		AccessClient client = fileClient(fixture);
		assertTrue(isProtected(client, "//app.example.com/docs/index.html"));
		// After shutdown the client reports itself uninitialized, and the configuration file has
		// been rewritten with the password and a configLastUpdateTime of 100.
		client.shutdown();
		assertFalse(client.isInitialized());

		// Read after the first client's shutdown; the second start must leave the file exactly as
		// it was.
		String xml = Files.readString(fixture.configFile());
		assertTrue(xml.contains("ParamName=\"accessClientPasswd\""), xml);
		assertTrue(xml.contains("ParamName=\"configLastUpdateTime\" Value=\"100\""), xml);
		// the rewritten file starts a client again, which the server finds current
		client = fileClient(fixture);
		assertTrue(isProtected(client, "//app.example.com/docs/index.html"));
		assertEquals(xml, Files.readString(fixture.configFile()));
	}

	@Test
	void aFailedStartLeavesNoPoolRunning() throws Exception {
		AccessServerFixture fixture = fixture();
		fixture.stop();
		// Snapshot taken before the failing start, so only threads created by that attempt are
		// counted afterwards.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		assertEquals("OAMAGENT-02010", assertThrows(AccessException.class,
				() -> fileClient(fixture)).getMessageID());
		// Counts only non-daemon threads that did not exist before; daemon threads are ignored
		// because they do not keep the JVM alive.
		BooleanSupplier newThreadsRun = () -> Thread.getAllStackTraces().keySet().stream()
				.anyMatch(t -> !before.contains(t) && !t.isDaemon());
		// Polls every 50 ms for up to 5000 ms, so threads that are still ending have time to
		// finish before the final check.
		long end = System.currentTimeMillis() + 5000;
		while (newThreadsRun.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertFalse(newThreadsRun.getAsBoolean());
	}

	@Test
	void bootstrapClientIsToldWhenTheServersConfigurationChanges() throws Exception {
		AccessServerFixture fixture = fixture();
		AtomicInteger updates = new AtomicInteger();
		AccessClient client = bootstrapClient(List.of(fixture.port()), List.of(),
				updates::incrementAndGet);
		// the server's configuration differs from the bootstrap (maxConnections, for one)
		assertEquals(1, updates.get());
		// The update runs on the client's timer, at least a minute apart (inactiveReconfigPeriod
		// -1 or minutes), and no public method starts it; the test runs the timer's task itself.
		Runnable update = (Runnable) Class
				.forName(AccessClient.class.getName() + "$ConfigUpdateTimerTask")
				.getDeclaredConstructors()[0].newInstance(client, null);

		// With the server's data unchanged, running the task brings nothing new, so the callback
		// count stays at 1.
		update.run();
		assertEquals(1, updates.get());

		// the new configuration moves the client to another server
		AccessServer other = secondServer(fixture);
		// Later lines in the data file override earlier ones: this sets maxConnections to 2,
		// points primaryServer1 at the second server, and raises configLastUpdateTime from 100 to
		// 200.
		fixture.setData(CONFIG + "maxConnections", "2");
		fixture.setData(CONFIG + "primaryServer1", serverEntry(other.getPort()));
		fixture.setData("agent.TestAgent.configLastUpdateTime", "200");
		update.run();
		assertEquals(2, updates.get());
		assertEquals("2", client.getConfigDifference().get("maxConnections"));
		assertEquals("2", client.getConfigurations().get("maxConnections"));
		// Counted on the second server only; a rise of at least 2 (the client's check plus the
		// second counting question) shows the client's pool now reaches it.
		int before = requests(other);
		assertTrue(isProtected(client, "//app.example.com/docs/index.html"));
		assertTrue(requests(other) >= before + 2);
	}

	@Test
	void diagnosticsListTheConfiguredServer() throws Exception {
		AccessServerFixture fixture = fixture();
		AccessClient client = register(
				AccessClient.createDefaultInstance(fixture.configDir(), CompatibilityMode.OAM_11G));
		String key = "127.0.0.1" + fixture.port();

		Hashtable server = client.getServerDiagnosticInfo();
		assertEquals("standin-aaa-1", ((ObKeyValMap) server.get(key)).GetVal("sn"),
				server.toString());
		Hashtable directory = client.getDirectoryDiagnosticInfo();
		assertEquals("4", ((ObKeyValMap) directory.get(key)).GetVal("users"), directory.toString());
		Hashtable own = client.getClientDiagnosticInfo();
		assertEquals("1", ((ObKeyValMap) own.get(key)).GetVal("priority"), own.toString());
		// The static wrapper reports on the default client, which createDefaultInstance set, so
		// its server keys match those of this client.
		assertEquals(server.keySet(), ObDiagnostic.getServerDiagnosticInfo().keySet());
	}

	@Test
	void withThePrimaryServerStoppedRequestsGoToTheSecondary() throws Exception {
		AccessServerFixture primary = fixture();
		AccessServer secondary = secondServer(primary);
		// The secondary is named in the server's data as well as in the bootstrap, so the
		// configuration the client takes from the server still lists it.
		primary.setData(CONFIG + "secondaryServer1", serverEntry(secondary.getPort()));
		AccessClient client = bootstrapClient(List.of(primary.port()), List.of(secondary.getPort()),
				null);

		// Stopped only after the client has started against it, so the check below has to fail
		// over to the secondary.
		primary.stop();
		int before = requests(secondary);
		assertTrue(isProtected(client, "//app.example.com/docs/x"));
		assertTrue(requests(secondary) >= before + 2);
	}

	@Test
	void withTwoPrimaryServersBothAreUsed() throws Exception {
		AccessServerFixture first = fixture();
		AccessServer second = secondServer(first);
		// Adds the second server to the server's own configuration, to match the two primaries in
		// the bootstrap.
		first.setData(CONFIG + "primaryServer2", serverEntry(second.getPort()));
		AccessClient client = bootstrapClient(List.of(first.port(), second.getPort()), List.of(),
				null);

		int firstBefore = requests(first.server());
		int secondBefore = requests(second);
		// Four checks over two primaries with one connection each; each server's counter must rise
		// by at least 2, meaning each served at least one client request.
		for (String url : List.of("//app.example.com/docs/a", "//app.example.com/docs/b",
				"//app.example.com/admin/c", "/api/d")) {
			assertTrue(isProtected(client, url), url);
		}
		assertTrue(requests(first.server()) >= firstBefore + 2);
		assertTrue(requests(second) >= secondBefore + 2);
	}
}
