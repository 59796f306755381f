/*
 * Stand-in for the Access Server, which cannot be had here. It is not the real server: it listens
 * on this machine, speaks the SDK's wire protocol (NMP greeting, transport-security request,
 * framed key=value messages) and decides every answer from one plain data file (see
 * accessserver.properties beside this folder), keeping sessions in memory. It uses the project's
 * own ObMessage and ObKeyValMap for the wire format.
 *
 * Start: java --add-opens java.base/sun.security.ssl=ALL-UNNAMED -cp target/classes oracle.security.am.proxy.oam.AccessServer stubs/accessserver.properties [port]
 */
package oracle.security.am.proxy.oam;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import oracle.security.am.common.nap.ObMessage;
import oracle.security.am.common.nap.ObMessageChannelImpl;
import oracle.security.am.common.nap.ObMessageChannelState;
import oracle.security.am.common.nap.ObMessageChannelState.ChannelRole;
import oracle.security.am.common.nap.ObMsgOpCodes;
import oracle.security.am.common.nap.constants.ObNapConstants.NAPVersion;
import oracle.security.am.common.nap.util.Base64;
import oracle.security.am.common.nap.util.CookieContent;
import oracle.security.am.common.nap.util.CryptFactory;
import oracle.security.am.common.nap.util.ObKeyValMap;
import oracle.security.am.common.nap.util.ValList;
import oracle.security.am.common.nap.util.encryptor.CookieEncryptor;

public class AccessServer
{
    private static final Logger logger = Logger.getLogger(AccessServer.class.getName());

    // Major status codes the SDK reads.
    static final int OK = 1;
    static final int AUTHN_OK = 10;
    static final int AUTHZ_OK = 8;
    static final int PROTECTED = 4;
    static final int NOT_PROTECTED = 5;
    static final int DENIED = 9;
    static final int CREDS_REJECTED = 11;
    static final int REVOKED = 16;
    static final int FAILED = 2;
    static final int CONFIG_CURRENT = 23;
    static final int CONFIG_NEW = 25;
    static final int EXPIRED = 70;
    static final int BAD_TOKEN = 71;
    static final int NO_SESSION = 91;
    static final int BAD_ASSERTION = 94;
    // Minor codes.
    static final int UNKNOWN_CLIENT = 23;
    static final int NO_SCHEME = 32;
    static final int UNKNOWN_USER = 37;
    static final int WRONG_PASSWORD = 40;
    static final int LOCKED_OUT = 56;
    static final int IDLE_TIMEOUT = 72;
    static final int SESSION_TIMEOUT = 73;

    /** The server started last in this process, for in-process callers. */
    private static volatile AccessServer s_local;

    private final File m_dataFile;
    private volatile Properties m_data = new Properties();
    /** Modification time and length of the data file when it was last read. */
    private String m_dataStamp = "";
    private final int m_port;
    private ServerSocket m_serverSocket;
    private final long m_startTime = System.currentTimeMillis();
    private final AtomicInteger m_requests = new AtomicInteger();
    /** The agent the last request that named one named. */
    private volatile String m_lastAgent;
    private final SecureRandom m_random = new SecureRandom();

    /** Sessions by id, and the session id of every token handed out. */
    private final Map<String, Session> m_sessions = new ConcurrentHashMap<String, Session>();
    private final Map<String, String> m_tokens = new ConcurrentHashMap<String, String>();
    /** Sync records by sequence number; the last one is the global sequence number. */
    private final Map<Long, String> m_syncRecords = new ConcurrentHashMap<Long, String>();
    private final AtomicLong m_gsn = new AtomicLong(1);
    /** Data kept for opcode 43, by component, object type and object id. */
    private final Map<String, String> m_mdcData = new ConcurrentHashMap<String, String>();
    /** The encrypted agent password sent in configurations, by version, agent, password and key. */
    private final Map<String, String> m_agentPasswords = new ConcurrentHashMap<String, String>();

    static class Session
    {
        String id;
        String user;
        String dn;
        String ip;
        int level;
        long start;
        volatile long lastUse;
        /** The longest gap between two uses so far. */
        volatile long longestIdle;
        final Map<String, String> attributes = new ConcurrentHashMap<String, String>();
    }

    /**
     * @param dataFile the data file
     * @param port the port to listen on; 0 takes the data file's server.port, or a free port
     */
    public AccessServer(File dataFile, int port) throws IOException
    {
        m_dataFile = dataFile;
        data();
        m_port = port != 0 ? port : Integer.parseInt(m_data.getProperty("server.port", "0"));
    }

    public static void main(String[] args) throws Exception
    {
        AccessServer server = new AccessServer(new File(args[0]),
            args.length > 1 ? Integer.parseInt(args[1]) : 0);
        server.start();
        System.out.println("Access Server stand-in listening on port " + server.getPort());
    }

    /**
     * Listens, and becomes the server that code in this process reaches through processLocal.
     */
    public synchronized void start() throws IOException
    {
        m_serverSocket = new ServerSocket(m_port, 50, InetAddress.getLoopbackAddress());
        s_local = this;
        Thread acceptor = new Thread(this::acceptLoop, "AccessServer-" + getPort());
        acceptor.start();
    }

    public int getPort()
    {
        return m_serverSocket != null ? m_serverSocket.getLocalPort() : m_port;
    }

    public synchronized void stop()
    {
        try
        {
            if (m_serverSocket != null)
            {
                m_serverSocket.close();
            }
        }
        catch (IOException e)
        {
            logger.log(Level.FINE, "close", e);
        }
    }

    private void acceptLoop()
    {
        while (!m_serverSocket.isClosed())
        {
            try
            {
                Socket socket = m_serverSocket.accept();
                if (m_serverSocket.isClosed())
                {
                    // taken while stop() was closing the socket; a stopped server serves no one
                    socket.close();
                    continue;
                }
                Thread t = new Thread(() -> serve(socket), "AccessServer-conn");
                t.setDaemon(true);
                t.start();
            }
            catch (IOException e)
            {
                if (!m_serverSocket.isClosed())
                {
                    logger.log(Level.WARNING, "accept failed", e);
                }
            }
        }
    }

    /**
     * Serves one connection: the optional NMP greeting, then frames until the peer closes. A
     * transport-security request for simple or cert switches the connection to TLS (startTls).
     */
    private void serve(Socket socket)
    {
        NAPVersion version = NAPVersion.VERSION_4;
        // the agent the connection's requests last named, for requests that name none
        String agent = null;
        try (Socket s = socket)
        {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            while (true)
            {
                DataInputStream din = new DataInputStream(in);
                int first = din.read();
                if (first < 0)
                {
                    return;
                }
                byte[] head = new byte[4];
                head[0] = (byte) first;
                din.readFully(head, 1, 3);
                if (head[0] == 'N' && head[1] == 'M' && head[2] == 'P')
                {
                    // greeting: N M P <version> <oldest>; the last byte is read here
                    int clientVersion = head[3];
                    din.readByte();
                    NAPVersion v = NAPVersion.getValue("VERSION_" + clientVersion);
                    version = v != null ? v : version;
                    out.write(new byte[] {'N', 'M', 'P', 4, 1});
                    out.flush();
                    continue;
                }
                int length = ((head[0] & 0xFF) << 24) | ((head[1] & 0xFF) << 16)
                    | ((head[2] & 0xFF) << 8) | (head[3] & 0xFF);
                int seq = din.readInt();
                int nmpOpcode = din.readByte();
                int appOpcode = din.readByte();
                byte[] body = new byte[length - 10];
                din.readFully(body);
                ObMessage request = new ObMessage((short) appOpcode);
                request.SetSequenceNumber(seq);
                request.SetVals(new String(body, StandardCharsets.UTF_8));
                String named = agentNamed(request);
                agent = named != null ? named : agent;
                ObMessage reply;
                if (nmpOpcode == 1)
                {
                    reply = new ObMessage((short) 0);
                    reply.SetValAlias("sts", request.GetVal("sts"));
                }
                else
                {
                    reply = process(request, version, agent);
                }
                writeFrame(out, seq, appOpcode, reply);
                String sts = nmpOpcode == 1 ? request.GetVal("sts") : null;
                if ("simple".equals(sts) || "cert".equals(sts))
                {
                    SSLSocket tls = startTls(s, "cert".equals(sts));
                    in = tls.getInputStream();
                    out = tls.getOutputStream();
                }
            }
        }
        catch (IOException e)
        {
            logger.log(Level.FINE, "connection ended", e);
        }
    }

    /**
     * Switches a connection to TLS 1.2 as the server, with the stores the data names. Cert mode
     * asks for the client's certificate; simple mode then runs the pass phrase exchange.
     */
    private SSLSocket startTls(Socket s, boolean cert) throws IOException
    {
        Properties data = data();
        char[] password = data.getProperty("server.storePassword", "").toCharArray();
        try
        {
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(
                KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store(data, "server.keystore", password), password);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(store(data, "server.truststore", password));
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            SSLSocket tls = (SSLSocket) context.getSocketFactory().createSocket(s,
                s.getInetAddress().getHostAddress(), s.getPort(), true);
            tls.setUseClientMode(false);
            tls.setEnabledProtocols(new String[] {"TLSv1.2"});
            tls.setNeedClientAuth(cert);
            tls.startHandshake();
            if (!cert)
            {
                simpleExchange(tls, data.getProperty("server.globalPassphrase", ""));
            }
            return tls;
        }
        catch (GeneralSecurityException | ReflectiveOperationException e)
        {
            throw new IOException("transport security failed", e);
        }
    }

    /** A key or trust store the data names, relative to the data file. */
    private KeyStore store(Properties data, String key, char[] password)
        throws IOException, GeneralSecurityException
    {
        String path = data.getProperty(key);
        if (path == null)
        {
            throw new IOException("no " + key + " in " + m_dataFile);
        }
        return KeyStore.getInstance(m_dataFile.toPath().resolveSibling(path).toFile(), password);
    }

    /**
     * The server's half of the simple mode exchange: the client must answer the server's
     * challenge with proof of the same global pass phrase, TLS session id and master secret, and
     * gets the same proof for its own challenge. A wrong answer closes the connection.
     */
    private void simpleExchange(SSLSocket tls, String passphrase)
        throws IOException, GeneralSecurityException, ReflectiveOperationException
    {
        DataInputStream in = new DataInputStream(tls.getInputStream());
        OutputStream out = tls.getOutputStream();
        byte[] challenge = new byte[32];
        m_random.nextBytes(challenge);
        out.write(challenge);
        out.flush();
        byte[] answer = new byte[32];
        byte[] clientChallenge = new byte[32];
        in.readFully(answer);
        in.readFully(clientChallenge);
        if (!Arrays.equals(answer, proof(challenge, passphrase, tls.getSession())))
        {
            tls.close();
            throw new IOException("the client's answer does not match the global pass phrase");
        }
        out.write(proof(clientChallenge, passphrase, tls.getSession()));
        out.flush();
    }

    /**
     * hex(MD5(challenge, MD5(pass phrase padded with NULs to 1024 characters), upper case hex
     * session id, master secret)), as ASCII.
     */
    private static byte[] proof(byte[] challenge, String passphrase, SSLSession session)
        throws GeneralSecurityException, ReflectiveOperationException
    {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        String padded = passphrase + "\0".repeat(Math.max(0, 1024 - passphrase.length()));
        byte[] phrase = md5.digest(padded.getBytes(StandardCharsets.UTF_8));
        md5.update(challenge);
        md5.update(phrase);
        md5.update(ObMessageChannelImpl.encode(session.getId()).toUpperCase()
            .getBytes(StandardCharsets.US_ASCII));
        md5.update(new ObMessageChannelState(ChannelRole.SERVER).getSSLMasterSecretKey(session));
        return ObMessageChannelImpl.encode(md5.digest()).getBytes(StandardCharsets.US_ASCII);
    }

    private static void writeFrame(OutputStream out, int seq, int appOpcode, ObMessage reply)
        throws IOException
    {
        byte[] body = reply.GetString().getBytes(StandardCharsets.UTF_8);
        // one write per frame, so the header does not wait for an acknowledgement on its own
        DataOutputStream dout = new DataOutputStream(new BufferedOutputStream(out, 10 + body.length));
        dout.writeInt(10 + body.length);
        dout.writeInt(seq);
        dout.writeByte(0);
        dout.writeByte(appOpcode);
        dout.write(body);
        dout.flush();
    }

    /**
     * The in-process entry: answers a message of code running inside this server's process.
     */
    public static ObMessage processLocal(ObMessage req, NAPVersion version)
    {
        return local().process(req, version);
    }

    static AccessServer local()
    {
        if (s_local == null)
        {
            throw new IllegalStateException("No Access Server runs in this process");
        }
        return s_local;
    }

    /** The key the data of the in-process server holds for an agent, or null. */
    public static byte[] agentKeyOf(String agent)
    {
        AccessServer server = local();
        return agentKey(server.data(), agent);
    }

    /**
     * Answers one message; the same code serves the socket and in-process callers.
     */
    public ObMessage process(ObMessage req, NAPVersion version)
    {
        return process(req, version, null);
    }

    /**
     * @param agent the agent the connection's requests named, or null for the agent last named
     *        to this server
     */
    ObMessage process(ObMessage req, NAPVersion version, String agent)
    {
        String named = agentNamed(req);
        m_lastAgent = named != null ? named : m_lastAgent;
        agent = agent != null ? agent : m_lastAgent;
        m_requests.incrementAndGet();
        Properties data = data();
        ObMessage reply = new ObMessage(req.GetOpCode());
        reply.SetSequenceNumber(req.GetSequenceNumber());
        switch (req.GetOpCode())
        {
            case ObMsgOpCodes.kServerDiagnosticEvent:
                diagnostic(reply, "sn", data.getProperty("server.name", "standin"), "sv",
                    data.getProperty("server.version", ""), "sh", "1", "sessions",
                    String.valueOf(m_sessions.size()), "requests", String.valueOf(m_requests.get()),
                    "uptime", String.valueOf((System.currentTimeMillis() - m_startTime) / 1000));
                break;
            case ObMsgOpCodes.kDiagnosticEvent:
                diagnostic(reply, "sn", "directory", "sh", "1", "users",
                    String.valueOf(names(data, "user.").size()), "source", m_dataFile.getName());
                break;
            case ObMsgOpCodes.kGetConfigInfo:
                configInfo(req, reply, data, version);
                break;
            case ObMsgOpCodes.kIsResrcOpProtected:
                isProtected(req, reply, data);
                break;
            case ObMsgOpCodes.kGetAuthnScheme:
                authnScheme(req, reply, data);
                break;
            case ObMsgOpCodes.kAuthenticateWAudit:
            case ObMsgOpCodes.kSessionLessAuthn:
            case ObMsgOpCodes.kDCCAuthenticate:
                authenticate(req, reply, data, version);
                break;
            case ObMsgOpCodes.kAuthenticateAndAuthorize:
                authenticateAndAuthorize(req, reply, data);
                break;
            case ObMsgOpCodes.kGenerateSessionToken:
                generateToken(req, reply, data, version);
                break;
            case ObMsgOpCodes.kIsAuthorizedWRefreshAndAudit:
                authorize(req, reply, data);
                break;
            case ObMsgOpCodes.kGetSessionInfo:
                sessionInfo(req, reply, data);
                break;
            case ObMsgOpCodes.kLogOut:
                logout(req, reply);
                break;
            case ObMsgOpCodes.kUpdateSession:
            case ObMsgOpCodes.kReadSession:
            case ObMsgOpCodes.kTerminateSession:
                sessionOperation(req, reply);
                break;
            case ObMsgOpCodes.kEnumerateSessions:
                enumerateSessions(req, reply, data);
                break;
            case ObMsgOpCodes.kGetScopedSessionToken:
            case ObMsgOpCodes.kGetScopedSessionTokenForIdentityAsserted:
                scopedToken(req, reply, data, version, agent);
                break;
            case ObMsgOpCodes.kSyncInfoEvent:
                long seq = m_gsn.incrementAndGet();
                m_syncRecords.put(seq, nested(req, "si").GetString());
                status(reply, 1, OK, 0);
                break;
            case ObMsgOpCodes.kGetSyncRecord:
                String record = m_syncRecords.get(req.GetLongVal("sq", 0));
                reply.SetValAlias("si", record);
                status(reply, record == null ? 0 : 1, record == null ? NO_SESSION : OK, 0);
                break;
            case ObMsgOpCodes.kHttpReq:
                httpRequest(req, reply, data);
                break;
            case ObMsgOpCodes.kMDCSyncData:
                mdcData(req, reply);
                break;
            default:
                status(reply, 0, FAILED, 2);
        }
        return reply;
    }

    // ------------------------------------------------------------------ data

    /**
     * The data, read again when the file has changed since it was last read.
     */
    synchronized Properties data()
    {
        String stamp = m_dataFile.lastModified() + "/" + m_dataFile.length();
        if (!stamp.equals(m_dataStamp))
        {
            Properties p = new Properties();
            try (Reader r = new InputStreamReader(new FileInputStream(m_dataFile),
                StandardCharsets.UTF_8))
            {
                p.load(r);
                m_data = p;
                if (!m_dataStamp.isEmpty())
                {
                    // a policy change: clients flush their caches when they see the higher number
                    m_gsn.incrementAndGet();
                }
                m_dataStamp = stamp;
            }
            catch (IOException e)
            {
                throw new IllegalStateException("Cannot read " + m_dataFile, e);
            }
        }
        return m_data;
    }

    /** The second part of every key "prefix.NAME.xxx", sorted. */
    private static List<String> names(Properties data, String prefix)
    {
        List<String> names = new ArrayList<String>();
        for (String key : data.stringPropertyNames())
        {
            int end = key.indexOf('.', prefix.length());
            if (key.startsWith(prefix) && end > 0)
            {
                String name = key.substring(prefix.length(), end);
                if (!names.contains(name))
                {
                    names.add(name);
                }
            }
        }
        names.sort(null);
        return names;
    }

    private static int intOf(Properties data, String key, int dflt)
    {
        return Integer.parseInt(data.getProperty(key, String.valueOf(dflt)).trim());
    }

    /** The protected resource whose URL prefixes the requested one, for that operation. */
    private static String findResource(Properties data, ObKeyValMap ro)
    {
        String host = ro.GetVal("wh");
        String url = (host == null ? "" : "//" + host) + ro.GetVal("wu");
        String operation = ro.GetVal("wp");
        String best = null;
        for (String name : names(data, "resource."))
        {
            String prefix = data.getProperty("resource." + name + ".url");
            List<String> ops = Arrays.asList(
                data.getProperty("resource." + name + ".operations", "").toUpperCase().split(" +"));
            if (prefix != null && url.startsWith(prefix)
                && (operation == null || ops.contains(operation.toUpperCase()))
                && (best == null || prefix.length()
                    > data.getProperty("resource." + best + ".url").length()))
            {
                best = name;
            }
        }
        return best;
    }

    private static byte[] agentKey(Properties data, String agent)
    {
        String hex = data.getProperty("agent." + agent + ".key");
        if (hex == null)
        {
            return null;
        }
        byte[] key = new byte[hex.length() / 2];
        for (int i = 0; i < key.length; i++)
        {
            key[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return key;
    }

    // ------------------------------------------------------------------ helpers

    private static ObKeyValMap nested(ObKeyValMap msg, String key)
    {
        return new ObKeyValMap(msg.GetVal(key));
    }

    /** The agent a request names (cm, or the caller of its audit event), or null. */
    private static String agentNamed(ObMessage req)
    {
        return req.GetVal("cm") != null ? req.GetVal("cm") : nested(req, "aa").GetVal("cm");
    }

    private void status(ObMessage reply, int rt, int major, int minor)
    {
        status(reply, "st", major, minor);
        reply.SetVal("rt", rt);
    }

    private void status(ObMessage reply, String key, int major, int minor)
    {
        ObKeyValMap st = new ObKeyValMap();
        st.SetVal("ma", major);
        st.SetVal("mi", minor);
        st.SetVal("gs", m_gsn.get());
        reply.SetValAlias(key, st);
    }

    private void diagnostic(ObMessage reply, String... pairs)
    {
        ObKeyValMap ri = new ObKeyValMap();
        for (int i = 0; i < pairs.length; i += 2)
        {
            ri.SetValAlias(pairs[i], pairs[i + 1]);
        }
        reply.SetValAlias("ri", ri);
        status(reply, 1, OK, 0);
    }

    private static ObKeyValMap pairs(String encoded)
    {
        return new ObKeyValMap(encoded == null ? "" : encoded);
    }

    private String newId()
    {
        byte[] b = new byte[16];
        m_random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b)
        {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** The session map the SDK reads: identity, location, level, times and ids. */
    private static ObKeyValMap sessionMap(Session s, Properties data, String token)
    {
        ObKeyValMap m = new ObKeyValMap();
        m.SetValAlias("DnU", s.dn);
        m.SetValAlias("Ip", s.ip);
        m.SetVal("ACL", s.level);
        m.SetVal("SST", s.start);
        m.SetVal("SRT", s.lastUse);
        m.SetVal("MIST", intOf(data, "session.maxIdle", 0));
        m.SetVal("LIST", s.longestIdle);
        m.SetValAlias("SessionId", s.id);
        if (token != null)
        {
            m.SetValAlias("SessionToken", token);
        }
        return m;
    }

    /**
     * A token for the session: under version 4 made with the agent's key as the SDK decrypts it,
     * under version 3 an opaque id.
     */
    String issueToken(Session s, String agent, NAPVersion version, Properties data)
    {
        String token;
        byte[] key = agentKey(data, agent);
        if (version == NAPVersion.VERSION_4 && key != null)
        {
            try
            {
                CookieContent content = new CookieContent(s.user, "store", String.valueOf(s.level),
                    s.dn, s.id, s.ip, String.valueOf(s.start), String.valueOf(s.lastUse),
                    data.getProperty("session.maxIdle", "0"), String.valueOf(s.longestIdle));
                token = new String(new CookieEncryptor(version, content, key)
                    .getEncryptedSessionToken(), StandardCharsets.UTF_8);
            }
            catch (Exception e)
            {
                throw new IllegalStateException("Cannot make token", e);
            }
        }
        else
        {
            token = newId();
        }
        m_tokens.put(token, s.id);
        return token;
    }

    /**
     * The live session a token or id names; an expired one is forgotten and reported in the
     * reply's status, as is an unknown one.
     */
    private Session liveSession(String token, String sessionId, ObMessage reply, Properties data)
    {
        String id = sessionId != null ? sessionId : token == null ? null : m_tokens.get(token);
        Session s = id == null ? null : m_sessions.get(id);
        if (s == null || sessionId != null && token != null && !sessionId.equals(m_tokens.get(token)))
        {
            status(reply, 0, BAD_TOKEN, 0);
            return null;
        }
        long now = System.currentTimeMillis() / 1000;
        int maxIdle = intOf(data, "session.maxIdle", 0);
        int maxTime = intOf(data, "session.maxTime", 0);
        if (maxTime > 0 && now - s.start > maxTime || maxIdle > 0 && now - s.lastUse > maxIdle)
        {
            forget(s);
            status(reply, 0, EXPIRED, maxTime > 0 && now - s.start > maxTime ? SESSION_TIMEOUT
                : IDLE_TIMEOUT);
            return null;
        }
        return s;
    }

    private void forget(Session s)
    {
        m_sessions.remove(s.id);
        m_tokens.values().removeIf(s.id::equals);
    }

    /**
     * The names of the user id and of the password among the credentials the request's scheme
     * asks for (creds of its challenge), userid and password where it names none.
     */
    private static String[] credNames(Properties data, ObKeyValMap ri)
    {
        List<String> names = new ValList(pairs(data.getProperty("scheme."
            + ri.GetVal("AUTHENTSCHEMEID") + ".challenge")).GetVal("creds")).getList();
        return new String[] {names.size() > 0 ? names.get(0) : "userid",
            names.size() > 1 ? names.get(1) : "password"};
    }

    /**
     * Checks the credentials against the users of the data; returns the user name, or null with
     * the reason in the given status key.
     */
    private String checkCredentials(String user, String given, Properties data, ObMessage reply,
        String key)
    {
        String password = data.getProperty("user." + user + ".password");
        int minor = password == null ? UNKNOWN_USER
            : !password.equals(given) ? WRONG_PASSWORD
            : "locked".equals(data.getProperty("user." + user + ".state")) ? LOCKED_OUT
            : "revoked".equals(data.getProperty("user." + user + ".state")) ? REVOKED : 0;
        if (minor != 0)
        {
            status(reply, key, CREDS_REJECTED, minor);
            return null;
        }
        return user;
    }

    private Session newSession(String user, String ip, int level, Properties data)
    {
        Session s = new Session();
        s.id = newId();
        s.user = user;
        s.dn = data.getProperty("user." + user + ".dn", user);
        s.ip = ip;
        s.level = level;
        s.start = System.currentTimeMillis() / 1000;
        s.lastUse = s.start;
        return s;
    }

    private static int schemeLevel(Properties data, ObKeyValMap ri)
    {
        return intOf(data, "scheme." + ri.GetVal("AUTHENTSCHEMEID") + ".level", 0);
    }

    // ------------------------------------------------------------------ opcodes

    private void configInfo(ObMessage req, ObMessage reply, Properties data, NAPVersion version)
    {
        String agent = req.GetVal("cm");
        String password = data.getProperty("agent." + agent + ".password");
        if (password == null)
        {
            status(reply, 0, FAILED, UNKNOWN_CLIENT);
            return;
        }
        long updated = Long.parseLong(data.getProperty("agent." + agent + ".configLastUpdateTime", "0"));
        if (req.GetLongVal("ct", 0) >= updated)
        {
            status(reply, 1, CONFIG_CURRENT, 0);
            return;
        }
        ObKeyValMap ci = new ObKeyValMap();
        ci.SetValAlias("id", agent);
        ci.SetValAlias("accessClientPasswd", m_agentPasswords.computeIfAbsent(version + "/" + agent
            + "/" + password + "/" + data.getProperty("agent." + agent + ".key"), k -> {
                try
                {
                    return CryptFactory.getCryptor(version).encrypt(
                        password.getBytes(StandardCharsets.UTF_8),
                        version == NAPVersion.VERSION_3 ? null : agentKey(data, agent));
                }
                catch (Exception e)
                {
                    throw new IllegalStateException("Cannot encrypt the agent password", e);
                }
            }));
        ci.SetVal("configLastUpdateTime", updated);
        String prefix = "agent." + agent + ".config.";
        for (String key : new TreeSet<String>(data.stringPropertyNames()))
        {
            if (key.startsWith(prefix))
            {
                ci.SetValAlias(key.substring(prefix.length()), data.getProperty(key));
            }
        }
        reply.SetValAlias("ci", ci);
        status(reply, 1, CONFIG_NEW, 0);
    }

    private void isProtected(ObMessage req, ObMessage reply, Properties data)
    {
        ObKeyValMap ro = nested(req, "ro");
        reply.SetValAlias("ro", ro);
        String resource = findResource(data, ro);
        if (resource == null)
        {
            status(reply, 0, NOT_PROTECTED, 0);
            return;
        }
        ObKeyValMap ri = new ObKeyValMap();
        ri.SetValAlias("AUTHENTSCHEMEID", data.getProperty("resource." + resource + ".scheme"));
        reply.SetValAlias("ri", ri);
        status(reply, 1, PROTECTED, 0);
    }

    private void authnScheme(ObMessage req, ObMessage reply, Properties data)
    {
        String id = req.GetVal("sc");
        String p = "scheme." + id + ".";
        if (data.getProperty(p + "name") == null)
        {
            status(reply, 0, FAILED, NO_SCHEME);
            return;
        }
        ObKeyValMap as = new ObKeyValMap();
        as.SetValAlias("id", id);
        as.SetValAlias("nm", data.getProperty(p + "name"));
        as.SetValAlias("lv", data.getProperty(p + "level", "0"));
        as.SetValAlias("mk", data.getProperty(p + "mask", "0"));
        as.SetValAlias("ru", data.getProperty(p + "redirectUrl"));
        if (data.getProperty(p + "challenge") != null)
        {
            as.SetValAlias("cp", pairs(data.getProperty(p + "challenge")));
        }
        reply.SetValAlias("as", as);
        status(reply, 1, OK, 0);
    }

    /**
     * Opcodes 22 (login), 35 (login without a session) and 40 (a login in steps, which asks for
     * the credentials of the resource's scheme when none are given).
     */
    private void authenticate(ObMessage req, ObMessage reply, Properties data, NAPVersion version)
    {
        ObKeyValMap ri = nested(req, "ri");
        ObKeyValMap uc = nested(req, "uc");
        String[] names = credNames(data, ri);
        if (req.GetOpCode() == 40 && uc.GetVal(names[0]) == null)
        {
            String scheme = "scheme." + ri.GetVal("AUTHENTSCHEMEID") + ".";
            reply.SetValAlias("cx", "credentials");
            // a form scheme sends the user to its login page, any other challenges in place
            boolean form = (intOf(data, scheme + "mask", 0) & 4) != 0;
            reply.SetVal("at", form ? 1 : 2);
            if (form)
            {
                reply.SetValAlias("ru", data.getProperty(scheme + "redirectUrl"));
            }
            ValList creds = new ValList(pairs(data.getProperty(scheme + "challenge")).GetVal("creds"));
            reply.SetValAlias("cr", creds.GetString());
            status(reply, 0, CREDS_REJECTED, 0);
            return;
        }
        String user = checkCredentials(uc.GetVal(names[0]), uc.GetVal(names[1]), data, reply, "st");
        if (user == null)
        {
            reply.SetVal("rt", 0);
            return;
        }
        Session s = newSession(user, nested(req, "au").GetVal("Ip"), schemeLevel(data, ri), data);
        String token = null;
        if (req.GetOpCode() != 35)
        {
            m_sessions.put(s.id, s);
            String agent = ri.GetVal("AGID");
            token = issueToken(s, agent != null ? agent : nested(req, "aa").GetVal("cm"), version,
                data);
            ObKeyValMap an = new ObKeyValMap();
            an.SetValAlias("sd", s.id);
            reply.SetValAlias("an", an);
        }
        if (req.GetOpCode() == 40)
        {
            reply.SetValAlias("cx", "done");
        }
        reply.SetValAlias("au", sessionMap(s, data, token));
        status(reply, 1, AUTHN_OK, 0);
    }

    private void authenticateAndAuthorize(ObMessage req, ObMessage reply, Properties data)
    {
        ObKeyValMap ri = nested(req, "ri");
        ObKeyValMap uc = nested(req, "uc");
        String[] names = credNames(data, ri);
        String user = checkCredentials(uc.GetVal(names[0]), uc.GetVal(names[1]), data, reply, "sn");
        if (user == null)
        {
            reply.SetVal("rt", 0);
            return;
        }
        Session s = newSession(user, nested(req, "au").GetVal("Ip"), schemeLevel(data, ri), data);
        reply.SetValAlias("au", sessionMap(s, data, null));
        status(reply, "sn", AUTHN_OK, 0);
        String resource = findResource(data, nested(req, "ro"));
        boolean allowed = allowed(data, resource, user);
        reply.SetValAlias("az", pairs(data.getProperty("resource." + resource
            + (allowed ? ".allow" : ".deny"))));
        status(reply, "sz", allowed ? AUTHZ_OK : DENIED, 0);
        reply.SetVal("rt", allowed ? 1 : 0);
    }

    private static boolean allowed(Properties data, String resource, String user)
    {
        if (resource == null)
        {
            return false;
        }
        List<String> users = Arrays.asList(
            data.getProperty("resource." + resource + ".users", "").split(" +"));
        return users.contains(user) || users.contains("*");
    }

    private void generateToken(ObMessage req, ObMessage reply, Properties data, NAPVersion version)
    {
        ObKeyValMap au = nested(req, "au");
        String agent = req.GetVal("cm");
        if (agent != null && data.getProperty("agent." + agent + ".password") == null)
        {
            status(reply, 0, FAILED, UNKNOWN_CLIENT);
            return;
        }
        Session s = liveSession(au.GetVal("SessionToken"), au.GetVal("SessionId"), reply, data);
        if (s != null)
        {
            reply.SetValAlias("au", sessionMap(s, data, issueToken(s, agent, version, data)));
            status(reply, 1, OK, 0);
        }
    }

    private void authorize(ObMessage req, ObMessage reply, Properties data)
    {
        ObKeyValMap au = nested(req, "au");
        reply.SetValAlias("au", au);
        Session s = liveSession(au.GetVal("SessionToken"), au.GetVal("SessionId"), reply, data);
        if (s == null)
        {
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        s.longestIdle = Math.max(s.longestIdle, now - s.lastUse);
        s.lastUse = now;
        reply.SetValAlias("au", sessionMap(s, data, au.GetVal("SessionToken")));
        if ("revoked".equals(data.getProperty("user." + s.user + ".state")))
        {
            status(reply, 0, REVOKED, 0);
            return;
        }
        String resource = findResource(data, nested(req, "ro"));
        boolean allowed = allowed(data, resource, s.user);
        String needs = data.getProperty("resource." + resource + ".needs");
        if (allowed && needs != null && nested(req, "ai").GetVal(needs) == null)
        {
            // asks for the value by name (a reverse action); the client sends it under "ai"
            status(reply, 0, DENIED, 0);
            ObKeyValMap st = nested(reply, "st");
            st.SetValAlias("ra", needs);
            reply.SetValAlias("st", st);
            return;
        }
        reply.SetValAlias("pa", pairs(data.getProperty("resource." + resource
            + (allowed ? ".allow" : ".deny"))));
        reply.SetValAlias("pn", resource);
        reply.SetVal("cf", 1);
        status(reply, allowed ? 1 : 0, allowed ? AUTHZ_OK : DENIED, 0);
    }

    /**
     * Opcode 19: the session map nested under the same key the token came in ("at" under version
     * 3, "nt" under version 4), as the SDK reads it.
     */
    private void sessionInfo(ObMessage req, ObMessage reply, Properties data)
    {
        String key = req.GetVal("nt") != null ? "nt" : "at";
        String token = req.GetVal(key);
        Session s = liveSession(token, null, reply, data);
        if (s == null)
        {
            if ("at".equals(key))
            {
                // a version 3 client reads no expiry here, only an invalid token
                status(reply, 0, BAD_TOKEN, 0);
            }
            return;
        }
        ObKeyValMap info = new ObKeyValMap();
        info.SetValAlias(key, sessionMap(s, data, null));
        reply.SetValAlias(key, info);
        if ("at".equals(key))
        {
            reply.SetValAlias("au", token);
        }
        status(reply, 1, OK, 0);
    }

    private void logout(ObMessage req, ObMessage reply)
    {
        String id = m_tokens.get(String.valueOf(req.GetVal("at")));
        Session s = id == null ? null : m_sessions.get(id);
        if (s == null)
        {
            status(reply, 0, FAILED, 0);
            return;
        }
        forget(s);
        status(reply, 1, OK, 0);
    }

    /** Opcodes 31 (set attributes), 32 (read attributes) and 33 (terminate). */
    private void sessionOperation(ObMessage req, ObMessage reply)
    {
        Session s = m_sessions.get(String.valueOf(req.GetVal("si")));
        if (s == null)
        {
            status(reply, 0, NO_SESSION, 0);
            return;
        }
        if (req.GetOpCode() == 31)
        {
            ObKeyValMap sd = nested(req, "sd");
            for (String key : sd.keySet())
            {
                s.attributes.put(key, sd.get(key));
            }
        }
        else if (req.GetOpCode() == 32)
        {
            ObKeyValMap sd = new ObKeyValMap();
            for (Map.Entry<String, String> e : s.attributes.entrySet())
            {
                sd.SetValAlias(e.getKey(), e.getValue());
            }
            reply.SetValAlias("sd", sd);
        }
        else
        {
            forget(s);
        }
        status(reply, 1, OK, 0);
    }

    private void enumerateSessions(ObMessage req, ObMessage reply, Properties data)
    {
        String user = req.GetVal("ui");
        if (data.getProperty("user." + user + ".password") == null)
        {
            status(reply, 0, NO_SESSION, 0);
            return;
        }
        ObKeyValMap si = new ObKeyValMap();
        int n = 0;
        for (Session s : m_sessions.values())
        {
            if (s.user.equals(user))
            {
                si.SetValAlias("s" + (++n), s.id);
            }
        }
        reply.SetValAlias("si", si);
        status(reply, 1, OK, 0);
    }

    /**
     * Opcode 38 scopes a token to the session of the given user; 39 to a new session of the user
     * an accepted assertion names, at the level the data gives beside it. The scope is kept as the
     * session's attributes; the token is made as for a login of the connection's agent.
     */
    private void scopedToken(ObMessage req, ObMessage reply, Properties data, NAPVersion version,
        String agent)
    {
        Session s;
        if (req.GetOpCode() == 38)
        {
            ObKeyValMap au = nested(req, "au");
            s = liveSession(au.GetVal("SessionToken"), au.GetVal("SessionId"), reply, data);
            if (s == null)
            {
                return;
            }
        }
        else
        {
            String user = data.getProperty("assertion." + req.GetVal("is"));
            if (user == null)
            {
                status(reply, 0, BAD_ASSERTION, 0);
                return;
            }
            s = newSession(user, null, intOf(data, "assertion." + req.GetVal("is") + ".level", 0),
                data);
            m_sessions.put(s.id, s);
        }
        ObKeyValMap sd = nested(req, "sd");
        for (String key : sd.keySet())
        {
            s.attributes.put(key, sd.get(key));
        }
        reply.SetValAlias("at", issueToken(s, agent, version, data));
        status(reply, 1, OK, 0);
    }

    /**
     * Opcode 41: a request for a URL under a protected resource gets 200 with the Basic
     * credentials of a user the resource allows, 403 with those of a user it does not allow, and
     * else the challenge of its scheme (a redirect for a form scheme, else 401); any other URL
     * gets 200.
     */
    private void httpRequest(ObMessage req, ObMessage reply, Properties data)
    {
        String url = URLDecoder.decode(req.GetVal("ur"), StandardCharsets.UTF_8);
        int query = url.indexOf('?');
        ObKeyValMap ro = nested(req, "ro");
        ObKeyValMap target = new ObKeyValMap();
        target.SetValAlias("wu", query < 0 ? url : url.substring(0, query));
        target.SetValAlias("wp", req.GetVal("hp"));
        String resource = ro.GetVal("wu") != null ? findResource(data, ro) : null;
        resource = resource != null ? resource : findResource(data, target);
        ObKeyValMap headers = new ObKeyValMap();
        String user = basicUser(nested(req, "hr"), data);
        if (resource == null || user != null && allowed(data, resource, user))
        {
            reply.SetVal("hs", 200);
            reply.SetValAlias("hl", "HTTP/1.1 200 OK");
            reply.SetValAlias("hh", "OK");
        }
        else if (user != null)
        {
            reply.SetVal("hs", 403);
            reply.SetValAlias("hl", "HTTP/1.1 403 Forbidden");
        }
        else
        {
            String scheme = "scheme." + data.getProperty("resource." + resource + ".scheme") + ".";
            if ((intOf(data, scheme + "mask", 0) & 4) != 0)
            {
                reply.SetVal("hs", 302);
                reply.SetValAlias("hl", "HTTP/1.1 302 Found");
                headers.SetValAlias("Location", data.getProperty(scheme + "redirectUrl"));
            }
            else
            {
                reply.SetVal("hs", 401);
                reply.SetValAlias("hl", "HTTP/1.1 401 Unauthorized");
                headers.SetValAlias("WWW-Authenticate", "Basic realm=\""
                    + data.getProperty(scheme + "name") + "\"");
            }
        }
        reply.SetValAlias("hr", headers);
        status(reply, 1, OK, 0);
    }

    /** The user of the data whose password the Basic Authorization header gives, or null. */
    private String basicUser(ObKeyValMap headers, Properties data)
    {
        for (String name : headers.keySet())
        {
            String value = headers.GetVal(name);
            if ("Authorization".equalsIgnoreCase(name) && value.startsWith("Basic "))
            {
                try
                {
                    String[] pair = new String(Base64.decodeBase64(value.substring(6).trim()
                        .getBytes(StandardCharsets.US_ASCII)), StandardCharsets.UTF_8).split(":", 2);
                    return pair.length < 2 ? null : checkCredentials(pair[0], pair[1], data,
                        new ObMessage((short) ObMsgOpCodes.kHttpReq), "st");
                }
                catch (IllegalArgumentException e)
                {
                    return null;
                }
            }
        }
        return null;
    }

    /** Opcode 43: "write" keeps the data of an object, "read" gives it back. */
    private void mdcData(ObMessage req, ObMessage reply)
    {
        String key = req.GetVal("mc") + "/" + req.GetVal("mt") + "/" + req.GetVal("mi");
        String md = null;
        if ("write".equals(req.GetVal("mo")))
        {
            md = req.GetVal("md");
            m_mdcData.put(key, md);
        }
        else if ("read".equals(req.GetVal("mo")))
        {
            md = m_mdcData.get(key);
        }
        reply.SetVal("ms", md != null);
        reply.SetValAlias("md", md);
        status(reply, "st", md != null ? OK : NO_SESSION, 0);
    }
}
