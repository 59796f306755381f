package oracle.security.am.common.nap.util.pool;

import static oracle.security.am.common.nap.constants.ObNapConstants.PoolStatus.UNAVAILABLE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import oracle.security.am.AccessServerFixture;
import oracle.security.am.proxy.oam.AccessServer;

/**
 * The connection pools as ObAAAServiceClient drives them: a manager from ObjectPoolManager over
 * real connections (AccessServerConnectionFactory) to stand-in servers, a status check before
 * each acquire, and release after use.
 */
class PoolTest {

	/**
	 * The name of the primary pool that every acquire, release and status call here passes.
	 */
	private static final String PRIMARY = "primary_object_pool_factory";
	/**
	 * Passed as pool_timeout and to WebgateConfDetails. assertTimesOut also uses it as the least
	 * time in ms that a failing acquire must take.
	 */
	private static final int POOL_TIMEOUT = 300;

	private static AccessServerFixture s_fixture;
	private static AccessServer s_other;

	/**
	 * Filled by manager() and emptied by shutdown after each test.
	 */
	private final List<PoolManager> m_managers = new ArrayList<PoolManager>();

	@BeforeAll
	static void startServers() throws Exception {
		s_fixture = new AccessServerFixture();
		s_other = new AccessServer(new File("stubs/accessserver.properties"),
				AccessServerFixture.freePort());
		s_other.start();
	}

	@AfterAll
	static void stopServers() {
		s_fixture.stop();
		s_other.stop();
	}

	@AfterEach
	void shutdownManagers() {
		m_managers.forEach(PoolManager::shutdown);
	}

	/**
	 * The configuration ObAAAServiceClient hands to ObjectPoolManager, for primary servers with
	 * up to maxConnections connections each; the pool watcher first runs watcherDelay ms after a
	 * pool is made.
	 */
	private PoolManager manager(long watcherDelay, int maxConnections, int... ports)
			throws Exception {
		HashMap<String, String> options = new HashMap<String, String>(
				Map.of("NAPVersion", "VERSION_4", "ServerConnTimeout", "5000"));
		List<Map<String, String>> servers = new ArrayList<Map<String, String>>();
		for (int port : ports) {
			servers.add(Map.of("host", "127.0.0.1", "port", String.valueOf(port),
					"numOfConnections", String.valueOf(maxConnections)));
		}
		Map<String, Object> conf = new HashMap<String, Object>();
		// With a 600_000 ms schedule interval, the watcher runs at most once in a test; the tests
		// that pass a 600_000 ms delay keep it from running at all.
		conf.put("pool_timeout", POOL_TIMEOUT);
		conf.put("failover_support", "true");
		conf.put("initialDelayForPoolWatcher", watcherDelay);
		conf.put("scheduleIntervalForPoolWatcher", 600_000L);
		conf.put("primary_object_pool_min_objects", "1");
		conf.put("primary_server_list", servers);
		conf.put("server_configuration_details", new WebgateConfDetails("TestAgent",
				"welcome1".toCharArray(), 1, (String) null, null, null, null, false, POOL_TIMEOUT,
				"BasedOnJRE", options, ""));
		// The manager is recorded before it is returned, so a test that fails later still has it
		// shut down.
		PoolManager manager = ObjectPoolManager.getManager(conf);
		m_managers.add(manager);
		return manager;
	}

	private static void assertTimesOut(PoolManager manager) {
		long start = System.currentTimeMillis();
		// The expected message is the exact text the pool gives on time-out, and the elapsed time
		// must be at least POOL_TIMEOUT.
		Exception e = assertThrows(Exception.class, () -> manager.acquireObject(PRIMARY));
		assertEquals("Timed out while getting object.", e.getMessage());
		assertTrue(System.currentTimeMillis() - start >= POOL_TIMEOUT);
	}

	@Test
	void serverListWithoutConnectionSettingsBuildsNoManager() {
		// Without server_configuration_details, getManager fails before it reads the empty server
		// list.
		Map<String, Object> conf = new HashMap<String, Object>(Map.of("pool_timeout", POOL_TIMEOUT,
				"failover_support", "true", "primary_server_list", List.of()));
		Exception e = assertThrows(Exception.class, () -> ObjectPoolManager.getManager(conf));
		assertEquals("Webgate Conf Details are empty", e.getMessage());
	}

	@Test
	void exhaustedPoolWaitsForAReleasedObjectOrTimesOut() throws Exception {
		PoolManager manager = manager(600_000L, 1, s_fixture.port());
		// With one connection allowed, this acquire empties the pool, so the next acquire must
		// wait and time out.
		PoolableObject only = manager.acquireObject(PRIMARY);
		assertTimesOut(manager);

		// The release comes 100 ms later, well inside the 300 ms timeout, so the waiting acquire
		// below wakes up and gets that same object back.
		new Thread(() -> {
			try {
				Thread.sleep(100);
				manager.releaseObject(only, PRIMARY);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}).start();
		assertSame(only, manager.acquireObject(PRIMARY));
	}

	@Test
	void poolRebuiltAfterInvalidationHandsItsFirstObjectOnlyToTheCaller() throws Exception {
		PoolManager manager = manager(600_000L, 1, s_fixture.port());
		manager.releaseObject(manager.acquireObject(PRIMARY), PRIMARY);
		// as a diagnostic without reply does; diagnostics then acquire without a status check
		manager.invalidatePool(PRIMARY);
		assertEquals(UNAVAILABLE, manager.getPoolStatus(PRIMARY));

		// The first acquire after invalidation gets an object; with one connection allowed, the
		// second can only time out.
		assertNotNull(manager.acquireObject(PRIMARY));
		assertTimesOut(manager);
	}

	@Test
	void watcherDropsABrokenConnectionAndTheOlderOnesButKeepsNewerOnesUsable() throws Exception {
		// The watcher first runs 1000 ms after the pool is made, and each server allows two
		// connections.
		PoolManager manager = manager(1000L, 2, s_fixture.port());
		PoolableObject older = manager.acquireObject(PRIMARY);
		// The pause makes older measurably older than newer.
		Thread.sleep(20);
		PoolableObject newer = manager.acquireObject(PRIMARY);
		manager.releaseObject(older, PRIMARY);
		manager.releaseObject(newer, PRIMARY);
		older.close(); // the connection breaks; the watcher's probe on it fails
		// Two seconds covers the watcher's first run at one second.
		Thread.sleep(2000);

		Set<PoolableObject> acquired = Set.of(manager.acquireObject(PRIMARY),
				manager.acquireObject(PRIMARY));
		assertTrue(acquired.contains(newer));
		assertFalse(acquired.contains(older));
	}

	@Test
	void withOneOfThreeServersDownEveryRequestGetsAConnectionAndTheThirdServerIsUsed()
			throws Exception {
		// The middle port is free with nothing listening, so that server is down; each server
		// allows one connection.
		PoolManager manager = manager(600_000L, 1, s_fixture.port(), AccessServerFixture.freePort(),
				s_other.getPort());
		List<String> used = new ArrayList<String>();
		for (int i = 0; i < 4; i++) {
			assertNotEquals(UNAVAILABLE, manager.getPoolStatus(PRIMARY), "request " + i);
			PoolableObject connection = manager.acquireObject(PRIMARY);
			assertNotNull(connection, "request " + i);
			// getKey gives host:port, which is what the final check matches against the third
			// server.
			used.add(connection.getKey());
			manager.releaseObject(connection, PRIMARY);
		}
		assertTrue(used.contains("127.0.0.1:" + s_other.getPort()), used.toString());
	}
}
