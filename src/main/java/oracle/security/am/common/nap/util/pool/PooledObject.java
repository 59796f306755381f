package oracle.security.am.common.nap.util.pool;

/**
 * Slot of a SimpleObjectPool: one PoolableObject and whether it is idle or busy. Two slots are
 * equal when they wrap the same object, so a slot can be looked up with new PooledObject(obj).
 */
public class PooledObject
{
    // getObjectState values; SimpleObjectPool.selectiveConnTermination closes the slots in state 1
    static final byte IDLE = 1;
    private static final byte BUSY = 2;

    private final PoolableObject object;

    /**
     * Written only under the slot's lock but read by getObjectState without it; volatile makes
     * that read see the latest state.
     */
    volatile byte state;

    /**
     * Creates an idle slot.
     * @param object PoolableObject
     */
    public PooledObject(PoolableObject object)
    {
        this(object, false);
    }

    /**
     * @param object PoolableObject
     * @param captured true to create the slot busy, for an object already handed to a caller
     */
    public PooledObject(PoolableObject object, boolean captured)
    {
        this.object = object;
        this.state = captured ? BUSY : IDLE;
    }

    /**
     * Marks the slot busy if it is idle.
     * @return the object, or null if the slot was already busy
     */
    public synchronized PoolableObject capture()
    {
        // Test and set run under one lock, so two callers racing for an idle slot never both get
        // the object.
        if (state != IDLE)
        {
            return null;
        }
        state = BUSY;
        return object;
    }

    /**
     * Marks the slot idle.
     */
    public synchronized void release()
    {
        state = IDLE;
    }

    /**
     * Closes the wrapped object.
     */
    public void close()
    {
        if (object != null)
        {
            object.close();
        }
    }

    /**
     * @return 1 when the slot is idle, 2 when it is busy
     */
    public byte getObjectState()
    {
        return state;
    }

    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        if (!(other instanceof PooledObject))
        {
            return false;
        }
        // Compares the wrapped objects by identity, not by their equals; hashCode uses
        // identityHashCode to stay consistent with this.
        return object == ((PooledObject) other).object;
    }

    public int hashCode()
    {
        return System.identityHashCode(object);
    }
}
