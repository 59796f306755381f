package oracle.security.am.common.nap.util.encryptor;

import java.security.SecureRandom;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * <p>Title: SecureRandomPool</p>
 *
 * <p>Description: Reuses SecureRandom instances across threads: lease one, and give it back to the
 * pool when done.</p>
 */
public class SecureRandomPool
{
    private static final SecureRandomPool INSTANCE = new SecureRandomPool();

    private final ConcurrentLinkedQueue<SecureRandom> m_pool = new ConcurrentLinkedQueue<SecureRandom>();

    public static SecureRandomPool getInstance()
    {
        return INSTANCE;
    }

    public SecureRandom lease()
    {
        // An empty queue gives null, so a new instance is made. The pool grows to the most
        // instances leased at once and never shrinks.
        SecureRandom random = m_pool.poll();
        return random != null ? random : new SecureRandom();
    }

    /**
     * Null is ignored.
     */
    public void retunToPool(SecureRandom random)
    {
        if (random != null)
        {
            // ConcurrentLinkedQueue lets lease and return run on many threads without locking. An
            // instance never returned is just not reused.
            m_pool.offer(random);
        }
    }
}
