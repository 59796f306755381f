/*
 * Checks Configuration and ConfigXMLHandler. Each NAP version reads the sample file. Encrypted
 * passwords are read back under VERSION_3, which uses no key, and VERSION_4, which uses an agent
 * key from a credential-store file. A server-built configuration is written to a file and reread,
 * a hashtable bootstrap is compared with the file, and equals, difference and ValList parsing are
 * exercised. readSample rewrites one text in a copy of the sample in the JUnit temporary
 * directory, and useAgentKey points the credential-store system property at a file there.
 * clearCredStore removes that property after every test so no store carries over.
 */
package oracle.security.am.asdk.impl;

import static java.nio.charset.StandardCharsets.UTF_8;
import static oracle.security.am.common.nap.constants.ObNapConstants.NAPVersion.VERSION_3;
import static oracle.security.am.common.nap.constants.ObNapConstants.NAPVersion.VERSION_4;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.security.am.asdk.AccessClient;
import oracle.security.am.asdk.AccessException;
import oracle.security.am.common.nap.constants.ObNapConstants.NAPVersion;
import oracle.security.am.common.nap.util.CryptFactory;
import oracle.security.am.common.nap.util.ObHexCoder;
import oracle.security.am.common.nap.util.ObKeyValMap;
import oracle.security.jps.JpsContextFactory;

/**
 * Reads configurations the way AccessClient does: from ObAccessClient.xml through
 * ConfigXMLHandler, and from key=value items (Hashtable bootstrap or server reply) through
 * new Configuration(ObKeyValMap, ...).
 */
class ConfigurationTest {

	private static final Logger LOGGER = Logger.getLogger("ConfigurationTest");
	/**
	 * Both sample paths are relative to the working directory the tests run in.
	 */
	private static final Path SAMPLE = Paths.get("config", "ObAccessClient.xml");
	private static final Path SAMPLE_CREDSTORE = Paths.get("config", "credstore.txt");
	/**
	 * The plain password parameter as it appears in the sample; readSample swaps it for the
	 * encrypted form built by encrypted.
	 */
	private static final String PLAIN_PASSWORD = "ParamName=\"password\" Value=\"welcome1\"";
	/**
	 * One server entry, hex-encoded by encode so that it becomes the single value of
	 * primaryServer1.
	 */
	private static final String SERVER = "host=127.0.0.1 port=5575 numOfConnections=1";
	// Non-ASCII, so a decrypted password padded with NUL characters would show.
	private static final String SECRET = "pässwörd";
	/**
	 * Characters escaped by encode, so that a nested key=value list with its equals signs, spaces
	 * and newlines stays one item value.
	 */
	private static final byte[] ESCAPE = { '%', '=', ' ', '\n' };

	@TempDir
	Path m_dir;

	@AfterEach
	void clearCredStore() {
		System.clearProperty(JpsContextFactory.CREDSTORE_FILE_PROPERTY);
	}

	@Test
	void sampleFileGivesAgentPasswordModeServersAndAgentKey() throws Exception {
		// After the loop, config holds what the last NAP version read, and that configuration goes
		// on to read the agent key.
		Configuration config = null;
		for (NAPVersion version : NAPVersion.values()) {
			config = new ConfigXMLHandler(SAMPLE.toString(), LOGGER, version)
					.readConfigurationFromFile();
			assertEquals("TestAgent", config.getWebgateId());
			assertArrayEquals("welcome1".toCharArray(), config.getPassword());
			assertEquals(1, config.getMode());
			assertEquals(List.of(Map.of("host", "127.0.0.1", "port", "5575", "numOfConnections", "1")),
					config.getPrimaryServerList());
			// The -2 comes from the sample's user-defined values.
			assertEquals(-2, config.getInactiveReconfigPeriod());
		}
		// In 11G mode AccessClient.initialize reads the agent key next; the shipped store holds it.
		System.setProperty(JpsContextFactory.CREDSTORE_FILE_PROPERTY, SAMPLE_CREDSTORE.toString());
		config.readAgentKey();
		assertEquals(16, config.getAgentKey().length);
	}

	@Test
	void encryptedPasswordIsReadBackExactlyUnderBothVersions() throws Exception {
		// Version 3 encryption takes no key. Version 4 needs the agent key, which useAgentKey both
		// writes to the store and returns as hex for parsing here.
		String v3 = CryptFactory.getCryptor(VERSION_3).encrypt(SECRET.getBytes(UTF_8), null);
		assertArrayEquals(SECRET.toCharArray(), readSample(PLAIN_PASSWORD, encrypted(v3), VERSION_3)
				.getPassword());

		byte[] agentKey = HexFormat.of().parseHex(useAgentKey("00112233445566778899aabbccddeeff"));
		String v4 = CryptFactory.getCryptor(VERSION_4).encrypt(SECRET.getBytes(UTF_8), agentKey);
		assertArrayEquals(SECRET.toCharArray(), readSample(PLAIN_PASSWORD, encrypted(v4), VERSION_4)
				.getPassword());

		// Another agent key in the store cannot decrypt it.
		useAgentKey("ffeeddccbbaa99887766554433221100");
		AccessException e = assertThrows(AccessException.class,
				() -> readSample(PLAIN_PASSWORD, encrypted(v4), VERSION_4));
		assertEquals("OAMAGENT-02072", e.getMessageID());
	}

	@Test
	void serverConfigurationWrittenToFileIsReadBackEqual() throws Exception {
		Path file = m_dir.resolve("ObAccessClient.xml");
		Files.copy(SAMPLE, file);
		// The handler is bound to the copy in the temporary directory, so writing never touches
		// the sample.
		ConfigXMLHandler handler = new ConfigXMLHandler(file.toString(), LOGGER, VERSION_3);
		handler.readConfigurationFromFile();

		// A full server reply, as updateConfig turns it into the new configuration and has it
		// written over the file.
		String token = CryptFactory.getCryptor(VERSION_3).encrypt(SECRET.getBytes(UTF_8), null);
		Configuration fromServer = itemsConfig("id=TestAgent debug=false security=open"
				+ " accessClientPasswd=" + token + " maxCacheElems=100000 cacheTimeout=0"
				+ " maxSessionTime=3600 maxConnections=1 failoverThreshold=1 aaaTimeoutThreshold=-1"
				+ " sleepFor=60 denyOnNotProtected=1 ipValidation=0 cookieSessionTime=0"
				+ " idleSessionTimeout=0 primaryServer1=" + encode(SERVER)
				+ " UserDefinedvals=" + encode("inactiveReconfigPeriod=-2"));
		handler.writeConfigurationToFile(fromServer);

		Configuration reread = new ConfigXMLHandler(file.toString(), LOGGER, VERSION_3)
				.readConfigurationFromFile();
		// The reread configuration equals the written one, and the password decrypts to exactly
		// the secret.
		assertTrue(reread.equals(fromServer));
		assertArrayEquals(SECRET.toCharArray(), reread.getPassword());
		assertEquals(-2, reread.getInactiveReconfigPeriod());
	}

	@Test
	void hashtableBootstrapGivesTheSampleItemsAndNeedsAPrimaryServer() throws Exception {
		// The bootstrap table is built in the form createInstance accepts: server entries as a
		// list of tables, user-defined values as a nested table.
		Hashtable<String, String> server = new Hashtable<String, String>();
		server.put(AccessClient.CFG_SERVER_HOST, "127.0.0.1");
		server.put(AccessClient.CFG_SERVER_PORT, "5575");
		server.put(AccessClient.CFG_SERVER_MAX_CONNS, "1");
		ArrayList<Hashtable<String, String>> servers = new ArrayList<Hashtable<String, String>>();
		servers.add(server);
		Hashtable<String, String> userDefVals = new Hashtable<String, String>();
		userDefVals.put("inactiveReconfigPeriod", "-2");
		Hashtable<String, Object> bootstrap = new Hashtable<String, Object>();
		bootstrap.put(AccessClient.CFG_WEBGATE_ID, "TestAgent");
		bootstrap.put(AccessClient.CFG_DEBUG_VALUE, "false");
		bootstrap.put(AccessClient.CFG_TRANSPORT_SECURITY, "open");
		bootstrap.put(AccessClient.CFG_ENCRYPTED_PASSWORD,
				CryptFactory.getCryptor(VERSION_3).encrypt("welcome1".getBytes(UTF_8), null));
		bootstrap.put(AccessClient.CFG_PRIMARY_SERVER_LIST, servers);
		bootstrap.put(AccessClient.CFG_USER_DEF_VALS, userDefVals);

		// AccessClient.convertMaptoString is private and its caller goes on to connect, so the
		// items string is built here the same way.
		Configuration fromTable = itemsConfig("id=TestAgent debug=false security=open"
				+ " accessClientPasswd=" + bootstrap.get(AccessClient.CFG_ENCRYPTED_PASSWORD)
				+ " primaryServer1=" + encode(SERVER)
				+ " UserDefinedvals=" + encode("inactiveReconfigPeriod=-2 "));
		Configuration fromFile = new ConfigXMLHandler(SAMPLE.toString(), LOGGER, VERSION_3)
				.readConfigurationFromFile();
		assertEquals(fromFile.getWebgateId(), fromTable.getWebgateId());
		assertArrayEquals(fromFile.getPassword(), fromTable.getPassword());
		assertEquals(fromFile.getMode(), fromTable.getMode());
		assertEquals(fromFile.getPrimaryServerList(), fromTable.getPrimaryServerList());
		assertEquals(fromFile.getInactiveReconfigPeriod(), fromTable.getInactiveReconfigPeriod());

		// Without a primary server, createInstance stops before any connection.
		bootstrap.remove(AccessClient.CFG_PRIMARY_SERVER_LIST);
		AccessException e = assertThrows(AccessException.class, () -> AccessClient
				.createInstance(bootstrap, "", AccessClient.CompatibilityMode.OAM_10G, null));
		// createInstance wraps the configuration error, so the message id is read from the cause.
		assertEquals("OAMAGENT-02067", ((AccessException) e.getCause()).getMessageID());
	}

	@Test
	void debugFromItemsIsApplied() throws Exception {
		assertTrue(itemsConfig("id=TestAgent debug=true").is_debug());
	}

	@Test
	void identicalConfigurationsAreEqualWithNoDifference() throws Exception {
		// Two configurations from the same items are equal, and difference returns null for them.
		String items = "id=TestAgent security=open primaryServer1=" + encode(SERVER);
		Configuration config = itemsConfig(items);
		assertTrue(config.equals(itemsConfig(items)));
		assertNull(config.difference(itemsConfig(items)));

		// User-defined values still take part.
		String withUdv = items + " UserDefinedvals=" + encode("inactiveReconfigPeriod=-2");
		assertTrue(itemsConfig(withUdv).equals(itemsConfig(withUdv)));
		// Equality also depends on the user-defined values: a changed value, or a configuration
		// without them, makes the two unequal.
		assertFalse(itemsConfig(withUdv).equals(itemsConfig(withUdv.replace("-2", "5"))));
		assertFalse(config.equals(itemsConfig(withUdv)));
	}

	@Test
	void anAddedItemIsInTheDifference() throws Exception {
		String items = "id=TestAgent security=open";
		// difference maps the added key to its value in the argument configuration.
		assertEquals("2", itemsConfig(items).difference(itemsConfig(items + " maxConnections=2"))
				.get("maxConnections"));
	}

	@Test
	void emptyValListDoesNotTakeThePreviousListsValue() throws Exception {
		// Each empty list follows a list with a member and must fall back to its own default
		// rather than reuse the earlier member.
		String lists = "<ValList ListName=\"poolTimeout\"><ValListMember Value=\"45\"/></ValList>"
				+ "<ValList ListName=\"ServerConnectionReadTimeout\"/>"
				+ "<ValList ListName=\"logOutUrls\"><ValListMember Value=\"http://x/logout\"/></ValList>"
				+ "<ValList ListName=\"poolType\"/>";
		// String.replace changes every closing CompoundList tag in the sample, so the lists are
		// inserted before each one.
		Configuration config = readSample("</CompoundList>", lists + "</CompoundList>", VERSION_3);
		// The 45 in the file is read as 45000, while the empty ServerConnectionReadTimeout and
		// poolType lists give 60000 and default.
		assertEquals(45000, config.getPoolTimeout());
		assertEquals(60000, config.getConnReadTimeout());
		assertEquals("default", config.getPoolType());
	}

	/** The sample with one text replaced, read from a file in the temporary directory. */
	private Configuration readSample(String from, String to, NAPVersion version) throws Exception {
		String xml = Files.readString(SAMPLE, UTF_8);
		// Failing when the text is absent stops a test from silently reading the unchanged sample.
		assertTrue(xml.contains(from));
		Path file = m_dir.resolve("ObAccessClient.xml");
		// Each call overwrites the same file, so only the latest replacement counts.
		Files.writeString(file, xml.replace(from, to), UTF_8);
		return new ConfigXMLHandler(file.toString(), LOGGER, version).readConfigurationFromFile();
	}

	private static String encrypted(String token) {
		return "ParamName=\"accessClientPasswd\" Value=\"" + token + "\"";
	}

	/** Points the credential store at a file holding TestAgent's key; returns the key. */
	private String useAgentKey(String hexKey) throws Exception {
		Path store = m_dir.resolve("credstore.txt");
		// One line names the agent's key entry with the key in hex, and the property makes the
		// credential store read this file.
		Files.writeString(store, "OAMAgent TestAgent_Key " + hexKey + "\n", UTF_8);
		System.setProperty(JpsContextFactory.CREDSTORE_FILE_PROPERTY, store.toString());
		return hexKey;
	}

	private static Configuration itemsConfig(String items) throws AccessException {
		// Items are always read as NAP version 3.
		return new Configuration(new ObKeyValMap(items), LOGGER, VERSION_3);
	}

	private static String encode(String value) {
		return ObHexCoder.instance().encode(value, ESCAPE);
	}
}
