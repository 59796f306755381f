package oracle.security.am.common.nap;

import java.util.concurrent.atomic.AtomicInteger;

import oracle.security.am.common.nap.util.ObKeyValMap;

/**
 * <p>Title: ObMessage</p>
 *
 * <p>Description: One application message: an ObKeyValMap body with the application opcode and
 * the sequence number that ObMessageChannelImpl writes in the frame header. Each new message takes
 * the next sequence number; a reply copies the one read from its frame.</p>
 */
public class ObMessage extends ObKeyValMap
{
    static final long serialVersionUID = 42L;

    /**
     * Shared by every message in the JVM. The first message gets 1.
     */
    private static final AtomicInteger s_nextSequenceNumber = new AtomicInteger(1);

    private final short m_opCode;
    private int m_sequenceNumber;

    public ObMessage(short opCode)
    {
        super();
        m_opCode = opCode;
        // The mask keeps numbers non-negative. After 2147483647 the counter wraps to
        // Integer.MIN_VALUE, which masks to 0, so numbering restarts at 0 instead of going
        // negative.
        m_sequenceNumber = s_nextSequenceNumber.getAndIncrement() & Integer.MAX_VALUE;
    }

    public short GetOpCode()
    {
        return m_opCode;
    }

    public int GetSequenceNumber()
    {
        return m_sequenceNumber;
    }

    public void SetSequenceNumber(int sequenceNumber)
    {
        m_sequenceNumber = sequenceNumber;
    }

    /**
     * The header and the encoded body, each pair after a space, so that a pair such as the
     * credentials " uc=..." can be masked in logs as one token.
     */
    @Override
    public String toString()
    {
        return "op=" + m_opCode + " seq=" + m_sequenceNumber + " " + GetString();
    }
}
