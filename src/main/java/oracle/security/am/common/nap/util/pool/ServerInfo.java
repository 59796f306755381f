/*
 * Holds one server's settings, all final and set once in the constructor; the getters return them
 * as given. Host and port have no getters and appear only in toString, so callers name the
 * server's pool through getServerId.
 */
package oracle.security.am.common.nap.util.pool;

/**
 * One Access Server of a RoundRobinObjectPoolManager list: its pool id ("host:port"), pool sizes
 * and connection factory.
 */
public class ServerInfo
{
    private final String m_host;
    private final int m_port;
    private final int m_minCon;
    private final int m_maxCon;
    private final String m_serverId;
    private final PoolableObjectFactory m_factory;

    /**
     * No value is checked here: a minimum above the maximum, or a null factory or id, is stored
     * unchanged.
     */
    public ServerInfo(String host, int port, int minCon, int maxCon, String serverId,
                      PoolableObjectFactory factory)
    {
        m_host = host;
        m_port = port;
        m_minCon = minCon;
        m_maxCon = maxCon;
        m_serverId = serverId;
        m_factory = factory;
    }

    public String getServerId()
    {
        return m_serverId;
    }

    public int getMinCon()
    {
        return m_minCon;
    }

    public int getMaxCon()
    {
        return m_maxCon;
    }

    public PoolableObjectFactory getFactory()
    {
        return m_factory;
    }

    public String toString()
    {
        return "ServerInfo[" + m_serverId + " host=" + m_host + " port=" + m_port
            + " min=" + m_minCon + " max=" + m_maxCon + "]";
    }
}
