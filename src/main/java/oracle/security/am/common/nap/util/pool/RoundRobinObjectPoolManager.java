/*
 * Hands out pooled connection objects across a primary and an optional secondary list of servers,
 * rotating between servers round robin when failover is on. getManager rejects an empty map and
 * calls the private constructor, which reads the configuration map and builds a ServerInfo per
 * "host:port" entry, kept by id in a map and in order in a list. Callers choose a side by the id
 * strings primary_object_pool_factory or secondary_object_pool_factory. A status call walks the
 * status cursor to the next server that is not UNAVAILABLE and points the acquire cursor at it, so
 * calling getPoolStatus before acquireObject is what moves the rotation on. Acquire sets the
 * serving server id as the object's key, and release and removeObject use that key to find its
 * pool.
 */
package oracle.security.am.common.nap.util.pool;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.security.am.common.nap.constants.ObNapConstants;
import oracle.security.am.common.nap.util.NAPLogger;

public class RoundRobinObjectPoolManager implements PoolManager {

	/**
	 * Maps each primary server id ("host:port") to its ServerInfo; pServerList holds the same ids
	 * in configuration order and sets the rotation order.
	 */
	private final Map<String, ServerInfo> pfactoryMap = new HashMap<String, ServerInfo>();
	private final ArrayList<String> pServerList = new ArrayList<String>();
	/**
	 * Secondary counterparts; both stay empty when no secondary_server_list is given.
	 */
	private final Map<String, ServerInfo> sfactoryMap = new HashMap<String, ServerInfo>();
	private final ArrayList<String> sServerList = new ArrayList<String>();
	/**
	 * Acquire cursor: the id of the server tried first. Null means start at the head of the list.
	 * Status checks set it and failed acquires advance it.
	 */
	private String nextPrimaryFactory;
	/**
	 * Status cursor: each walk starts after it, and a successful acquire sets it to the serving
	 * server.
	 */
	private String nextPrimaryStatus;
	private String nextSecondaryFactory;
	private String nextSecondaryStatus;

	/**
	 * Created only when failover is true; otherwise both stay null.
	 */
	private KeyBasedObjectPool pkeyBasedPool = null;
	private KeyBasedObjectPool skeyBasedPool = null;
	/**
	 * Built only when failover is false, from min_objects, max_objects and object_factory.
	 */
	private SimpleObjectPool objPool = null;
	/**
	 * Filled by putAll in the constructor, so entries put into the caller's map afterwards are not
	 * seen.
	 */
	private final Map<String, Object> config = new HashMap<String, Object>();
	private boolean failover = false;
	/**
	 * Wait limit passed to every acquirePoolObject call; replaced by pool_timeout when that value
	 * is non-blank.
	 */
	int timeout = 30000;

	/**
	 * Any exception raised here is logged and thrown on, so no manager is built with null or
	 * half filled pools.
	 */
	private RoundRobinObjectPoolManager(Map<String, Object> conf) throws Exception {
		this.config.putAll(conf);
		// Only the two min values can be overridden from configuration; the max values are used as
		// the per-server fallback when numOfConnections is blank.
		int minSizeOfPrimaryPool = 5;
		int maxSizeOfPrimaryPool = 10;
		int minSizeOfSecondaryPool = 5;
		int maxSizeOfSecondaryPool = 10;

		// Set up before the try so the catch block can log a failure.
		PoolLogger.init((Logger) config.get("pool_logger"));

		PoolLogger.log("Starting RR Pool Initialization");

		try {

			// "failover_support" has to be present. If it is missing, toString() throws, the catch
			// below logs it, and no manager is built.
			String fo = config.get("failover_support").toString();
			// Only the exact value "TESTING" switches to test mode, where server entries use
			// ready-made factories from the configuration instead of building connection
			// factories.
			String testing = config.get("TESTING") != null ? config.get(
					"TESTING").toString() : null;

			if (fo != null) {
				// Any text other than "true", ignoring case, leaves failover off.
				failover = Boolean.parseBoolean(fo);
			}

			// If present these must be Long values; another type makes the cast throw
			// ClassCastException, which the catch logs and rethrows.
			Long delay = (Long) config.get("initialDelayForPoolWatcher");
			Long period = (Long) config.get("scheduleIntervalForPoolWatcher");

			if (delay == null) {
				// Defaults are 60 * 1000 = 60000 for the delay and 120 * 1000 = 120000 for the
				// period.
				delay = 60 * 1000L;
			}

			if (period == null) {
				period = 120 * 1000L;
			}

			if (failover) {
				// The period is passed first, then the delay.
				this.pkeyBasedPool = new KeyBasedObjectPool(period, delay);
				this.skeyBasedPool = new KeyBasedObjectPool(period, delay);

				// validate only checks for non-blank text; a value such as "abc" or " 5" still
				// reaches parseInt and throws NumberFormatException.
				if (validate((String) config
						.get("primary_object_pool_min_objects"))) {
					minSizeOfPrimaryPool = Integer.parseInt((String) config
							.get("primary_object_pool_min_objects"));
				}

				if (validate((String) config
						.get("secondary_object_pool_min_objects"))) {
					minSizeOfSecondaryPool = Integer.parseInt((String) config
							.get("secondary_object_pool_min_objects"));
				}

				String serverHost = null;
				String serverPort = null;
				String numOfCon = null;
				PoolableObjectFactory factory = null;
				ServerInfo sInfo = null;
				String serverId = null;

				if (!"TESTING".equals(testing)) {
					Object tmp = conf.get("server_configuration_details");
					WebgateConfDetails wConfDetails = null;
					if (tmp == null) {
						// Server configuration details and the primary list are required in this
						// mode; the secondary list is optional.
						throw new Exception("Webgate Conf Details are empty");
					}

					wConfDetails = (WebgateConfDetails) tmp;

					tmp = conf.get("primary_server_list");
					List<Map<String, String>> serverList = null;

					if (tmp == null) {
						throw new Exception("Primary Server List is Empty");
					}

					serverList = (List<Map<String, String>>) tmp;

					for (Map<String, String> data : serverList) {
						serverHost = data.get("host");
						serverPort = data.get("port");
						numOfCon = data.get("numOfConnections");
						// A missing or non-numeric port makes parseInt throw, which aborts
						// construction.
						int port = Integer.parseInt(serverPort);
						// Example: numOfConnections "20" gives a max of 20; a blank or missing
						// value gives 10.
						int maxNoOfCon = (this.validate(numOfCon) ? Integer
								.parseInt(numOfCon) : maxSizeOfPrimaryPool);
						// "keystore" passes the trust and key material as KeyStore objects, any
						// other type passes it as Strings; the casts throw ClassCastException if
						// the stored objects do not match.
						if ("keystore".equals(wConfDetails
								.getTypeTrustorKeystore())) {
							factory = new AccessServerConnectionFactory(port,
									serverHost,
									(KeyStore) wConfDetails.getTruststore(),
									(KeyStore) wConfDetails.getKeystore(),
									wConfDetails.getKeystore_PP(),
									wConfDetails.getGlobal_PP(),
									wConfDetails.getClientId(),
									wConfDetails.getPassword(),
									wConfDetails.getMode(),
									wConfDetails.isDebug(),
									wConfDetails.getProviderName(),
									wConfDetails.getOptions());
						} else {
							factory = new AccessServerConnectionFactory(port,
									serverHost, (String) wConfDetails
											.getTruststore(), (String) wConfDetails
											.getKeystore(),
									wConfDetails.getKeystore_PP(),
									wConfDetails.getGlobal_PP(),
									wConfDetails.getClientId(),
									wConfDetails.getPassword(),
									wConfDetails.getMode(),
									wConfDetails.isDebug(),
									wConfDetails.getProviderName(),
									wConfDetails.getOptions());
						}
						// "host:port" is both the map key and the key under which the keyed pool
						// holds this server's objects.
						serverId = serverHost + ":" + serverPort;
						// The min is pool-wide, the max is per server.
						sInfo = new ServerInfo(serverHost, port,
								minSizeOfPrimaryPool, maxNoOfCon, serverId,
								factory);
						pfactoryMap.put(serverId, sInfo);
						pServerList.add(serverId);
					}

					tmp = conf.get("secondary_server_list");

					serverList = null;

					// Without a secondary list, secondary acquires and status checks find an empty
					// list and return null.
					if (tmp != null) {

						serverList = (List<Map<String, String>>) tmp;

						for (Map<String, String> data : serverList) {
							serverHost = data.get("host");
							serverPort = data.get("port");
							numOfCon = data.get("numOfConnections");

							int port = Integer.parseInt(serverPort);
							int maxNoOfCon = (this.validate(numOfCon) ? Integer
									.parseInt(numOfCon)
									: maxSizeOfSecondaryPool);
							if ("keystore".equals(wConfDetails
									.getTypeTrustorKeystore())) {
								factory = new AccessServerConnectionFactory(
										port, serverHost, (KeyStore) wConfDetails
												.getTruststore(),
										(KeyStore) wConfDetails.getKeystore(),
										wConfDetails.getKeystore_PP(),
										wConfDetails.getGlobal_PP(),
										wConfDetails.getClientId(),
										wConfDetails.getPassword(),
										wConfDetails.getMode(),
										wConfDetails.isDebug(),
										wConfDetails.getProviderName(),
										wConfDetails.getOptions());
							} else {
								factory = new AccessServerConnectionFactory(
										port,
										serverHost,
										(String) wConfDetails.getTruststore(),
										(String) wConfDetails.getKeystore(),
										wConfDetails.getKeystore_PP(),
										wConfDetails.getGlobal_PP(),
										wConfDetails.getClientId(),
										wConfDetails.getPassword(),
										wConfDetails.getMode(),
										wConfDetails.isDebug(),
										wConfDetails.getProviderName(),
										wConfDetails.getOptions());

							}

							serverId = serverHost + ":" + serverPort;
							sInfo = new ServerInfo(serverHost, port,
									minSizeOfSecondaryPool, maxNoOfCon,
									serverId, factory);
							sfactoryMap.put(serverId, sInfo);
							sServerList.add(serverId);
						}
					}
				} else {
					// Test mode: both lists are optional, and factories come from maps keyed by
					// host name.
					Object tmp = conf.get("primary_server_list");
					Object factories = config.get("primary_object_pool_factory");
					List<Map<String, String>> serverList = null;
					Map<String, PoolableObjectFactory> factoryMap = null;

					if (tmp != null) {
						serverList = (List<Map<String, String>>) tmp;

						if (factories != null) {
							factoryMap = (Map<String, PoolableObjectFactory>) factories;
						}

						for (Map<String, String> data : serverList) {
							serverHost = data.get("host");
							serverPort = data.get("port");
							numOfCon = data.get("numOfConnections");
							int port = Integer.parseInt(serverPort);
							int maxNoOfCon = (this.validate(numOfCon) ? Integer
									.parseInt(numOfCon)
									: maxSizeOfPrimaryPool);
							// Looked up by host alone, so two entries with the same host and
							// different ports get the same factory.
							factory = factoryMap.get(serverHost);
							serverId = serverHost + ":" + serverPort;
							sInfo = new ServerInfo(serverHost, port,
									minSizeOfPrimaryPool, maxNoOfCon, serverId,
									factory);
							pfactoryMap.put(serverId, sInfo);
							pServerList.add(serverId);
						}
					}

					tmp = conf.get("secondary_server_list");
					factories = config.get("secondary_object_pool_factory");

					if (tmp != null) {
						serverList = (List<Map<String, String>>) tmp;

						if (factories != null) {
							factoryMap = (Map<String, PoolableObjectFactory>) factories;
						}

						for (Map<String, String> data : serverList) {
							serverHost = data.get("host");
							serverPort = data.get("port");
							numOfCon = data.get("numOfConnections");
							int port = Integer.parseInt(serverPort);
							int maxNoOfCon = (this.validate(numOfCon) ? Integer
									.parseInt(numOfCon)
									: maxSizeOfSecondaryPool);
							factory = factoryMap.get(serverHost);
							serverId = serverHost + ":" + serverPort;
							sInfo = new ServerInfo(serverHost, port,
									minSizeOfSecondaryPool, maxNoOfCon, serverId,
									factory);
							sfactoryMap.put(serverId, sInfo);
							sServerList.add(serverId);
						}
					}
				}
			} else {
				// Non-failover mode: min_objects, max_objects and pool_timeout must all be
				// present, since toString is called on each.
				int min = 5;
				int max = 10;

				if (validate(config.get("min_objects").toString())) {
					min = Integer.parseInt(config.get("min_objects").toString());
				}

				if (validate(config.get("max_objects").toString())) {
					max = Integer.parseInt(config.get("max_objects").toString());
				}

				if (validate(config.get("pool_timeout").toString())) {
					timeout = Integer.parseInt(config.get("pool_timeout")
							.toString());
				}

				PoolableObjectFactory factory = (PoolableObjectFactory) config
						.get("object_factory");
				this.objPool = new SimpleObjectPool(min, max, factory);
			}

			// Read for both modes, so pool_timeout is required even with failover on; a missing
			// key throws from toString.
			if (validate(config.get("pool_timeout").toString())) {
				timeout = Integer.parseInt(config.get("pool_timeout")
						.toString());
			}

			PoolLogger.log("RR Pool Initialized successfully.");

		} catch (Exception e) {
			PoolLogger.log(Level.SEVERE,
					"Initialization of RoundRobinObjectPool Failed. - " + e.getMessage());
			// Rethrown unchanged after logging, so getManager passes it on to its caller.
			throw e;
		}
	}

	/**
	 * Rejects a null or empty map up front. Any later configuration error is thrown by the
	 * constructor.
	 */
	public static PoolManager getManager(Map<String, Object> conf)
			throws Exception {
		if (conf == null || conf.isEmpty()) {
			throw new Exception(
					"Invalid configuration supplied to connection manager.");
		}

		return new RoundRobinObjectPoolManager(conf);
	}

	@Override
	public PoolableObject acquireObject(String id) throws Exception {
		PoolableObject po = null;

		// The id match ignores case here and in getPoolStatus, while release, invalidate, remove
		// and removeObject compare exactly; an unknown id returns null.
		if (id.equalsIgnoreCase("primary_object_pool_factory")) {
			po = getServerInfoForPrimaryServers();
		} else if (id.equalsIgnoreCase("secondary_object_pool_factory")) {
			po = getServerInfoForSecondaryServers();
		}

		if (po != null) {
			PoolLogger.log("Object acquired from " + po.getKey());
		}

		return po;
	}

	@Override
	public ObNapConstants.PoolStatus getPoolStatus(String id) throws Exception {
		ObNapConstants.PoolStatus status = null;

		if (id.equalsIgnoreCase("primary_object_pool_factory")) {
			status = getPrimaryPoolStatus();
		} else if (id.equalsIgnoreCase("secondary_object_pool_factory")) {
			status = getSecondaryPoolStatus();
		}

		return status;
	}

	@Override
	public void releaseObject(PoolableObject po, String id) throws Exception {
		// The object goes back under the key set at acquire, the id of the server that served it;
		// an unknown id does nothing.
		if ("primary_object_pool_factory".equals(id)) {
			pkeyBasedPool.returnObject(po.getKey(), po);
		} else if ("secondary_object_pool_factory".equals(id)) {
			skeyBasedPool.returnObject(po.getKey(), po);
		}
	}

	@Override
	public void invalidatePool(String id) throws Exception {
		if ("primary_object_pool_factory".equals(id)) {
			// Invalidates each configured server's pool in list order; an exception from one key
			// stops the loop and propagates.
			for (String key : this.pServerList) {
				this.pkeyBasedPool.invalidatePool(key);
			}
		} else if ("secondary_object_pool_factory".equals(id)) {
			for (String key : this.sServerList) {
				this.skeyBasedPool.invalidatePool(key);
			}
		}
	}

	@Override
	public void remove(String id) throws Exception {
		if ("primary_object_pool_factory".equals(id)) {
			// Same per-server walk as invalidatePool, calling remove for each key.
			for (String key : this.pServerList) {
				this.pkeyBasedPool.remove(key);
			}
		} else if ("secondary_object_pool_factory".equals(id)) {
			for (String key : this.sServerList) {
				this.skeyBasedPool.remove(key);
			}
		}
	}

	@Override
	public void removeObject(PoolableObject po, String id) throws Exception {
		if ("primary_object_pool_factory".equals(id)) {
			// Uses the key set at acquire to find the server pool holding the object.
			this.pkeyBasedPool.removeObject(po.getKey(), po);
		} else if ("secondary_object_pool_factory".equals(id)) {
			this.skeyBasedPool.removeObject(po.getKey(), po);
		}
	}

	@Override
	public PoolableObject acquireObject() throws Exception {
		// This manager offers only the keyed operations; both unkeyed calls throw.
		throw new UnsupportedOperationException("Operation not supported");
	}

	@Override
	public void releaseObject(PoolableObject po) {
		throw new UnsupportedOperationException("Operation not supported");
	}

	@Override
	public void shutdown() {

		try {
			// Keyed pools exist only with failover, so otherwise nothing is shut down; any
			// exception is logged at WARNING and not rethrown.
			if (this.failover && this.pkeyBasedPool != null
					&& this.skeyBasedPool != null) {

				this.pkeyBasedPool.shutdown();
				this.skeyBasedPool.shutdown();
			}
		} catch (Exception e) {
			NAPLogger.log(Level.WARNING, e.getMessage());
		}
	}

	private boolean validate(String s) {
		// True for any string with a non-whitespace character; it does not check that the text is
		// numeric.
		if (s == null || s.trim().length() == 0) {
			return false;
		}

		return true;

	}

	/**
	 * Synchronized so that the shared cursor fields are read and written by one thread at a time.
	 * It starts at the server the status check chose and, while a server gives no object, moves
	 * nextPrimaryFactory on to the next one, so each server is asked at most once.
	 */
	private synchronized PoolableObject getServerInfoForPrimaryServers() throws Exception {

		PoolLogger.logEntry("getServerInfoForPrimaryServers");
		ServerInfo sInfo = null;
		PoolableObject po = null;
		int counter = 0;
		// With an empty list size is 0, the loop never runs and null is returned.
		int size = this.pServerList.size();

		while (po == null && counter != size) {
			PoolLogger.log("nxtPriFac " + nextPrimaryFactory);
			if (nextPrimaryFactory == null) {
				PoolLogger.log("If condtion - nxtPriFac " + nextPrimaryFactory);
				nextPrimaryFactory = this.pServerList.get(0);
				sInfo = this.pfactoryMap.get(nextPrimaryFactory);
			} else {
				int index = this.pServerList.indexOf(nextPrimaryFactory);

				if (index < size) {
					sInfo = this.pfactoryMap.get(nextPrimaryFactory);
				} else {
					throw new Exception("Invalid Condition");
				}
			}

			// The pool gets this server's limits, the shared timeout and this manager; an
			// exception from it propagates with the cursor unchanged.
			po = this.pkeyBasedPool.acquirePoolObject(sInfo.getServerId(),
					sInfo.getMinCon(), sInfo.getMaxCon(), timeout,
					sInfo.getFactory(), this);

			if (po == null) {
				// Example: [a, b, c] with the cursor on c and c giving nothing: (2 + 1) % 3 = 0,
				// so a is tried next; after three misses the loop ends and null is returned with
				// the cursor back on c.
				counter++;
				nextPrimaryFactory = this.pServerList.get(
						(this.pServerList.indexOf(nextPrimaryFactory) + 1) % size);
			} else {
				// The acquire cursor is not advanced on success, so acquires without a status
				// check in between keep using the same server.
				po.setKey(sInfo.getServerId());
				// Records the server that served the object, so the next status check starts
				// after it.
				nextPrimaryStatus = nextPrimaryFactory;
			}
		}

		PoolLogger.log("Perf " + po);
		PoolLogger.logExit("getServerInfoForPrimaryServers");
		return po;
	}

	/**
	 * Same search as getServerInfoForPrimaryServers over the secondary list, cursors and keyed
	 * pool; an empty secondary list returns null.
	 */
	private synchronized PoolableObject getServerInfoForSecondaryServers() throws Exception {

		PoolLogger.logEntry("getServerInfoForSecondaryServers");
		ServerInfo sInfo = null;
		PoolableObject po = null;
		int counter = 0;
		int size = this.sServerList.size();

		while (po == null && counter != size) {

			PoolLogger.log("nxtSecFac " + nextSecondaryFactory);

			if (nextSecondaryFactory == null) {
				PoolLogger.log("If condtion - nxtSecFac " + nextSecondaryFactory);

				nextSecondaryFactory = this.sServerList.get(0);
				sInfo = this.sfactoryMap.get(nextSecondaryFactory);
			} else {
				int index = this.sServerList.indexOf(nextSecondaryFactory);

				if (index < size) {
					sInfo = this.sfactoryMap.get(nextSecondaryFactory);
				} else {
					throw new Exception("Invalid Condition");
				}
			}

			po = this.skeyBasedPool.acquirePoolObject(sInfo.getServerId(),
					sInfo.getMinCon(), sInfo.getMaxCon(), timeout,
					sInfo.getFactory(), this);

			if (po == null) {
				counter++;
				nextSecondaryFactory = this.sServerList.get(
						(this.sServerList.indexOf(nextSecondaryFactory) + 1) % size);
			} else {
				po.setKey(sInfo.getServerId());
				// Sets the secondary status cursor to the serving server, so the next secondary
				// status walk starts after it.
				nextSecondaryStatus = nextSecondaryFactory;
			}
		}

		PoolLogger.log("Perf " + po);
		PoolLogger.logExit("getServerInfoForSecondaryServers");
		return po;
	}

	/**
	 * Walks the list round robin from nextPrimaryStatus and stops at the first server whose status
	 * is neither null nor UNAVAILABLE. Each step moves the cursor one place, wrapping at the end,
	 * and checks the server it lands on; the first call checks the head of the list. For example,
	 * with [a, b, c], the cursor on a and b unavailable, it checks b, moves on to c, checks c and
	 * points nextPrimaryFactory at c. The next acquire therefore goes to the server whose status
	 * was checked, and the next walk starts after it.
	 */
	private synchronized ObNapConstants.PoolStatus getPrimaryPoolStatus() throws Exception {

		PoolLogger.logEntry("getPrimaryPoolStatus");
		ServerInfo sInfo = null;
		ObNapConstants.PoolStatus status = null;
		int counter = 0;
		int size = this.pServerList.size();
		boolean isAvalaible = false;

		while (!isAvalaible && counter != size) {
			PoolLogger.log("Nxt Primary Status " + nextPrimaryStatus);
			// The first call checks the head of the list without moving the cursor.
			if (nextPrimaryStatus == null) {
				nextPrimaryStatus = this.pServerList.get(0);
				PoolLogger.log("If condition " + nextPrimaryStatus);
				sInfo = this.pfactoryMap.get(nextPrimaryStatus);
			} else {
				int index = this.pServerList.indexOf(nextPrimaryStatus);
				PoolLogger.log("Index " + index);

				if (index < size) {
					// Wraps at the end: with three servers and the cursor at index 2, index
					// becomes 3 and is reset to 0.
					index = index + 1;

					if (index == size) {
						index = 0;
					}

					PoolLogger.log(" modified index " + index);
					nextPrimaryStatus = this.pServerList.get(index);
					PoolLogger.log("Else condition - nxtPrmSt " + nextPrimaryStatus);
					sInfo = this.pfactoryMap.get(nextPrimaryStatus);
				} else if (index == size - 1) {
					index = 0;
					nextPrimaryStatus = this.pServerList.get(index);
					PoolLogger.log("Elseif condition - nxtPrmSt " + nextPrimaryStatus);
					sInfo = this.pfactoryMap.get(nextPrimaryStatus);
				} else {
					throw new Exception("Invalid Condition");
				}
			}

			PoolLogger.log("SInfo acquired " + sInfo);
			status = this.pkeyBasedPool.getPoolStatus(sInfo.getServerId());

			// A null status is treated the same as UNAVAILABLE.
			if (status == null || ObNapConstants.PoolStatus.UNAVAILABLE == status) {
				counter++;
			} else {
				isAvalaible = true;
				// Only an available server moves the acquire cursor. If every server is
				// unavailable the loop stops after size checks and returns the last status seen:
				// with [a, b, c] and the cursor on a, it checks b, c, a and returns a's status,
				// leaving nextPrimaryFactory unchanged.
				nextPrimaryFactory = nextPrimaryStatus;
			}
		}

		PoolLogger.logExit("getPrimaryPoolStatus");
		return status;
	}

	/**
	 * Same walk as getPrimaryPoolStatus over the secondary list, its status cursor and
	 * skeyBasedPool; an available server becomes the next secondary acquire target.
	 */
	private synchronized ObNapConstants.PoolStatus getSecondaryPoolStatus() throws Exception {

		PoolLogger.logEntry("getSecondaryPoolStatus");
		ServerInfo sInfo = null;
		ObNapConstants.PoolStatus status = null;
		int counter = 0;
		int size = this.sServerList.size();
		boolean isAvalaible = false;

		while (!isAvalaible && counter != size) {
			PoolLogger.log("Nxt Secondary Status " + nextSecondaryStatus);
			if (nextSecondaryStatus == null) {
				nextSecondaryStatus = this.sServerList.get(0);
				PoolLogger.log("If condition " + nextSecondaryStatus);
				sInfo = this.sfactoryMap.get(nextSecondaryStatus);
			} else {
				int index = this.sServerList.indexOf(nextSecondaryStatus);
				PoolLogger.log("Index " + index);

				if (index < size) {
					index = index + 1;

					if (index == size) {
						index = 0;
					}

					PoolLogger.log("Modified index " + index);
					nextSecondaryStatus = this.sServerList.get(index);
					PoolLogger.log("Else condition - nxtSndSta " + nextSecondaryStatus);
					sInfo = this.sfactoryMap.get(nextSecondaryStatus);
				} else if (index == size - 1) {
					index = 0;
					nextSecondaryStatus = this.sServerList.get(index);
					PoolLogger.log("Elseif condition - nxtSndSta " + nextSecondaryStatus);
					sInfo = this.sfactoryMap.get(nextSecondaryStatus);
				} else {
					throw new Exception("Invalid Condition");
				}
			}

			PoolLogger.log("SInfo acquired " + sInfo);
			status = this.skeyBasedPool.getPoolStatus(sInfo.getServerId());

			// As for the primary side, a null status counts as unavailable and the walk goes on.
			if (status == null || ObNapConstants.PoolStatus.UNAVAILABLE == status) {
				counter++;
			} else {
				isAvalaible = true;
				nextSecondaryFactory = nextSecondaryStatus;
			}
		}

		PoolLogger.logExit("getSecondaryPoolStatus");
		return status;
	}
}
