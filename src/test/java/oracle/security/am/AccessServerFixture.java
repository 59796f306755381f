package oracle.security.am;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

import oracle.security.am.proxy.oam.AccessServer;

/**
 * Starts the stand-in Access Server in-process on a free port, from a copy of
 * stubs/accessserver.properties, and lays out a copy of config/ that points at it.
 */
public class AccessServerFixture {

    public static final String CREDSTORE_PROPERTY = "oracle.security.jps.credstore.file";

    private final Path m_dir;
    private final Path m_data;
    private final int m_port;
    private AccessServer m_server;

    /** A server on a free port, with the sample configuration directory pointing at it. */
    public AccessServerFixture() throws IOException {
        m_dir = Files.createTempDirectory("access");
        // The probe socket is closed before the server binds, so the port stays free only if
        // nothing else takes it meanwhile.
        m_port = freePort();
        m_data = m_dir.resolve("accessserver.properties");
        // Both the server data and the client configuration are templated on 5575; replacing it in
        // both makes the client find this server.
        Files.writeString(m_data, Files.readString(Paths.get("stubs/accessserver.properties"))
            .replace("5575", String.valueOf(m_port)));
        Path config = Files.createDirectories(m_dir.resolve("config"));
        Files.writeString(config.resolve("ObAccessClient.xml"),
            Files.readString(Paths.get("config/ObAccessClient.xml"))
                .replace("5575", String.valueOf(m_port)));
        Files.copy(Paths.get("config/credstore.txt"), config.resolve("credstore.txt"));
        // JVM-wide and not cleared by stop; a test class that needs it gone clears it itself.
        System.setProperty(CREDSTORE_PROPERTY, config.resolve("credstore.txt").toString());
        start();
    }

    public static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    public void start() throws IOException {
        // A new AccessServer on each call, so stop followed by start reads the data file as it is
        // then.
        m_server = new AccessServer(m_data.toFile(), m_port);
        m_server.start();
    }

    public void stop() {
        m_server.stop();
    }

    public AccessServer server() {
        return m_server;
    }

    public int port() {
        return m_port;
    }

    /** The configuration directory to hand to AccessClient or ObConfig. */
    public String configDir() {
        return m_dir.resolve("config").toString();
    }

    public Path configFile() {
        return m_dir.resolve("config").resolve("ObAccessClient.xml");
    }

    /** Changes the server's data: later lines override earlier ones. */
    public void setData(String key, String value) throws IOException {
        // The leading newline keeps the new pair off a last line that lacks one.
        Files.writeString(m_data, "\n" + key + "=" + value + "\n", StandardCharsets.UTF_8,
            StandardOpenOption.APPEND);
    }
}
