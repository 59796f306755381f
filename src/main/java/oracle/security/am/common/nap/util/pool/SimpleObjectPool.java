/*
 * A bounded pool of factory-built objects, used as message channels to the server, guarded by the
 * pool's own monitor. Acquire calls hand out an idle entry or grow the list up to maxObjects,
 * otherwise waiting on the monitor until returnObject or invalidateObjects notifies. A Timer runs
 * PoolWatcher periodically: when the factory validates, it sends a diagnostic message on each idle
 * channel, drops stale channels and tops the list up to minObjects; otherwise it marks the pool
 * unavailable and closes idle entries. The isAvailable flag is shared by all these paths, and an
 * acquire on an unavailable pool tries to rebuild it. removeObjects followed by closeConnections
 * detaches entries and then closes them, and shutdown cancels the timer and nulls the list.
 */
package oracle.security.am.common.nap.util.pool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;

import oracle.security.am.common.nap.ObMessage;
import oracle.security.am.common.nap.ObMessageChannelWrapper;
import oracle.security.am.common.nap.ObMsgOpCodes;
import oracle.security.am.common.nap.obauthservicelib.ObAAAStatus;
import oracle.security.am.common.nap.util.ObKeyValMap;

public class SimpleObjectPool implements Pool 
{	
	/**
	 * The first constructor starts the watcher with no delay, so the first validation runs at once
	 * on the timer thread.
	 */
	private static final long  INITIAL_DELAY = 0L;    

	/**
	 * Milliseconds between watcher runs for the first constructor; the second constructor also
	 * uses it when given a period of 0.
	 */
	private static final long SCHEDULE_INTERVAL = 20000L ;
  
	/**
	 * Used as maxObjects when the caller passes zero or less.
	 */
	private static final int DEFAULT_SIZE = 10;
	
	/**
	 * Default id, used by the first constructor and when the second constructor gets a null id;
	 * the id is also set as the key on every constructed object.
	 */
	private static String ID = "SimpleObjectPool";
    
	/**
	 * getOrCreate never grows the list past this; returnObject closes the object instead of
	 * releasing it when the list is larger.
	 */
	private final int maxObjects;

	/**
	 * The number of entries built at construction, on a rebuild in acquire, and by the watcher's
	 * top-up; it is never above maxObjects.
	 */
	private final int minObjects;
	
	private final Object id;
    
	/**
	 * Changed only in the constructors or while this pool's monitor is held; PoolWatcher and the
	 * acquire, return, remove and shutdown paths all lock the pool before touching it.
	 */
	private List<PooledObject> pooledObjList;
	
	private PoolableObjectFactory factory = null;
	
	private Timer timer = null;
		
	/**
	 * Volatile so that getStatus can read it without the lock. Failed construction,
	 * invalidateObjects and a failed watcher validation clear it; a successful build, rebuild,
	 * getOrCreate growth or watcher pass sets it.
	 */
	private volatile boolean isAvailable;

	/**
	 * Filled by removeObjects and drained by closeConnections; it stays null until removeObjects
	 * first runs.
	 */
	private List<PooledObject> toCleanPoolObjList; 
	
	/**
	 * Sequence number set on every diagnostic message the watcher sends.
	 */
	private static final int DUMMY_SEQ_NO = 64 ;
	
	public SimpleObjectPool(int minObjects, int maxObjects, PoolableObjectFactory factory)
    {
		this.id = ID;
        if(maxObjects > 0)
        {
        	this.maxObjects = maxObjects;
        }
        else
        {
        	this.maxObjects = DEFAULT_SIZE;
        }
        // The test uses the argument, not the adjusted field. So min 3 with max 0 gives maxObjects
        // 10 and minObjects 10, and min 0 with max 5 gives 5 and 5.
        if(minObjects > 0 && minObjects < maxObjects)
        {
        	this.minObjects = minObjects;
        }
        else
        {
        	this.minObjects = this.maxObjects;
        }        
        
        this.factory = factory; 	
        
        pooledObjList = new ArrayList<PooledObject> (minObjects); 

        int count = 0; 
        try
        {	
	        // Objects are built eagerly. A throw stops the loop and keeps the entries built so
	        // far, and the pool is marked unavailable so that the next acquire or watcher run
	        // rebuilds it.
	        while(count < this.minObjects)
	        {
		    	PoolableObject con = factory.constructObject();
		    	// The cast means a non-String id fails here with ClassCastException, which the
		    	// catch below takes like a failed construction.
		    	con.setKey((String)id);
		    	pooledObjList.add(new PooledObject(con));		    	
		    	count++;
	        }
	        
	        isAvailable = true;
        }
        catch(Exception e)
        {
        	isAvailable = false ;
        }
        
		timer = new Timer();
		timer.scheduleAtFixedRate(new PoolWatcher(), INITIAL_DELAY, SCHEDULE_INTERVAL);
    }	
    
	/**
	 * Same sizing and eager build as the first constructor, but the caller supplies the id and the
	 * watcher's delay and period in milliseconds.
	 */
	public SimpleObjectPool(Object id, int minObjects, int maxObjects, PoolableObjectFactory factory, long delay, long period)
    {
		if (id == null) 
    	{
			this.id = ID;
    	}
    	else
    	{
    		this.id = id;	
    	}
        if(maxObjects > 0)
        {
        	this.maxObjects = maxObjects;
        }
        else
        {
        	this.maxObjects = DEFAULT_SIZE;
        }
        if(minObjects > 0 && minObjects < maxObjects)
        {
        	this.minObjects = minObjects;
        }
        else
        {
        	this.minObjects = this.maxObjects;
        }
        
        PoolLogger.log("Maximum Objects = " + this.maxObjects + "Minimum Objects" + this.minObjects);
        
        this.factory = factory; 	
        
        pooledObjList = new ArrayList<PooledObject> (this.minObjects); 

        int count = 0; 
        try
        {	
	        while(count < this.minObjects)
	        {
	        	PoolableObject con = factory.constructObject();
	        	con.setKey((String)id);
		    	pooledObjList.add(new PooledObject(con));		    		    	
		    	count++;
	        }
	        
	        isAvailable = true;
        }
        catch(Exception e)
        {
        	isAvailable = false ;
        }
        
        // Only a zero period is replaced; Timer.scheduleAtFixedRate throws
        // IllegalArgumentException for a negative delay or a period below one.
        if (period == 0)
        {
			period = SCHEDULE_INTERVAL;
        }
        
		timer = new Timer();
		timer.scheduleAtFixedRate(new PoolWatcher(), delay, period);	
    }
	
	/**
	 * Follows the same steps as acquireObject. It returns null when an unavailable pool cannot be
	 * rebuilt or becomes unavailable during a wait, and throws once the timeout has passed.
	 */
	public PoolableObject acquirePoolObject(long timeout, Object obj) throws Exception 
	{
		PoolLogger.logEntry ("acquireObject");
		
		PoolableObject object = null;	
		
		// Locks the pool, as acquireObject does, so wait() below owns the monitor that
		// returnObject and invalidateObjects notify; the caller's lock is not taken here.
		synchronized(this) 
		{
			if(isAvailable)
	    	{	
	    		long startTime = System.currentTimeMillis();
	    		long timeElapsed = 0;
	    		
	    		PoolLogger.log(Level.FINE,  "Getting connection.. ");
	    		PoolLogger.log(Level.FINEST,  "Pool = " + pooledObjList);
	    		
	    		while((object = getOrCreate()) == null) 
	    		{
	    			PoolLogger.log("Unable to get connection- entering wait state");
	 	   		    timeElapsed = System.currentTimeMillis() - startTime;	    			
	    			    			    			
	    			PoolLogger.log("Time Elapsed = " + timeElapsed + " ms");
	    			
	    			// Example: with timeout 5000 and 1200 ms gone, it waits 3800 ms. The wait here
	    			// is always positive, so wait(0), which blocks until notified, never happens;
	    			// a timeout of 0 or less throws at once when nothing is free.
	    			if(timeElapsed < timeout) 
	    			{
	    				long wait =  (timeout - timeElapsed);
	    				PoolLogger.log("waiting for " + wait + " ms");	    					    				
	    				
	    				try
	    				{	
	    					wait(wait);
	    					// invalidateObjects clears the flag and then notifies, so a woken
	    					// waiter returns null instead of looping over an emptied pool.
	    					if (isAvailable == false) 
	    					{
	    						break ;
	    					}
	    				}
	    				catch(InterruptedException ex) 
		    			{
		    				throw ex;
		    			}
	    			}
	    			else	    				
	    			{
	    				String msg = "Timed out while getting object.";
	    				PoolLogger.log(msg);
	    				throw new Exception (msg);
	    			}
	    		}	    		
	    	}
	    	else
	    	{    			
	    		// Only factory.validateObject decides whether to rebuild; with a null factory or a
	    		// false result the method returns null without waiting.
	    		boolean result = false ;
				if(factory != null)
				{
					result = factory.validateObject() ;
				}
				
	    		if(result == true)
	    		{
	    			if(0 != pooledObjList.size())
	    			{
	    				// Leftover entries are dropped here without being closed.
	    				pooledObjList.clear();
	    			}
	    			
	    			isAvailable = true ;
	    			
	    			// The list was just emptied, so this is always minObjects.
	    			int numOfObjectsToBeCreated = minObjects - pooledObjList.size() ;
	    			
	    			for(int i = 1; i <= numOfObjectsToBeCreated; i++)
					{
						try
						{
							PoolableObject con = factory.constructObject() ;
	
							if (con != null) 
								{
								con.setKey((String)id);
								// The first object built goes to the caller, so its entry is added captured.
								pooledObjList.add(new PooledObject(con, object == null));
								if (object == null)
								{
									object = con;
								}
							}

						}
						catch(Exception e)
						{
							// A failed construction only skips that slot. If every construction
							// fails, the pool is still marked available and null is returned, so
							// the next acquire goes through getOrCreate.
							PoolLogger.log(Level.FINE,  "Unable to create Poolable object : " + e);
						}
					}
					
					PoolLogger.log(Level.FINE+" Created objects in pool with id "+id);
	    		}    		    		    		
	    	}
	    			            
	        PoolLogger.log(Level.FINEST,  "Pool = " + pooledObjList);            
            PoolLogger.logExit ("Acquired Object : " + object);
		}
			
        return	object;
	}
	
    /**
     * Returns an idle object or creates one below maxObjects, else waits up to timeout ms for
     * returnObject or invalidateObjects to notify. When the pool is unavailable it tries to
     * rebuild and returns the first object constructed, whose entry is added captured.
     */
    public synchronized PoolableObject acquireObject(long timeout) throws Exception 
    {
    	PoolLogger.logEntry ("acquireObject");
    	
    	PoolableObject object = null;
    	
    	if(isAvailable)
    	{	
    		long startTime = System.currentTimeMillis();
    		long timeElapsed = 0;
    		
    		PoolLogger.log(Level.FINE,  "Getting connection.. ");
    		PoolLogger.log(Level.FINEST,  "Pool = " + pooledObjList);
    		
    		// Exceptions from factory.constructObject inside getOrCreate reach the caller, whereas
    		// the rebuild branch below logs them and goes on.
    		while((object = getOrCreate()) == null) 
    		{
    			PoolLogger.log("Unable to get connection- entering wait state");
 	   		    timeElapsed = System.currentTimeMillis() - startTime;	    			
    			    			    			
    			PoolLogger.log("Time Elapsed = " + timeElapsed + " ms");
    			
    			if(timeElapsed < timeout) 
    			{
    				long wait =  (timeout - timeElapsed);
    				PoolLogger.log("waiting for " + wait + " ms");	    					    				
    				
    				try
    				{	
    					// wait gives up the monitor, so returnObject, invalidateObjects or
    					// removeObjects can run and their notifyAll ends the wait early; the loop
    					// then retries getOrCreate and recomputes the elapsed time.
    					wait(wait);
    					if (isAvailable == false) {
    						break;
    					}
    				}
    				catch(InterruptedException ex)
	    			{
	    				throw ex;
	    			}
    			}
    			else	    				
    			{
    				String msg = "Timed out while getting object.";
    				PoolLogger.log(msg);
    				throw new Exception (msg);
    			}
    		}
    	}
    	else
    	{    			
    		boolean result = false ;
			if(factory != null)
			{
				result = factory.validateObject() ;
			}
			
    		if(result == true)
    		{
    			if(0 != pooledObjList.size())
    			{
    				pooledObjList.clear();
    			}
    			
    			isAvailable = true ;
    			
    			int numOfObjectsToBeCreated = minObjects - pooledObjList.size() ;
    			
    			for(int i = 1; i <= numOfObjectsToBeCreated; i++)
				{
					try
					{
						PoolableObject con = factory.constructObject() ;
						if(con != null)
						{
							con.setKey((String)id);
							// The first object built goes to the caller, so its entry is added captured.
							pooledObjList.add(new PooledObject(con, object == null));
							if(object == null)
							{
								object = con;
							}
						}
					}
					catch(Exception e)
					{
						PoolLogger.log(Level.FINE,  "Unable to create Poolable object : " + e);
					}
				}
				
				PoolLogger.log(Level.FINE+" Created objects in pool with id "+id);
    		}    		    		    		
    	}
    			            
        PoolLogger.log(Level.FINEST,  "Pool = " + pooledObjList);            
        PoolLogger.logExit ("Acquired Object : " + object);
        
        return	object;
    }

    
    /**
     * Returns true only when the pool is available and holds an entry equal to a fresh
     * PooledObject wrapping obj, so the lookup depends on PooledObject's equality matching that
     * new wrapper to the stored entry.
     */
    public synchronized boolean returnObject(PoolableObject obj) 
    {
        PoolLogger.logEntry ("returnObject");
        PoolLogger.log(Level.FINEST,  "Pool = " + pooledObjList);  
        
    	boolean ret = false;
    	
    	if(isAvailable)
    	{
    		PooledObject object = new PooledObject(obj);
    		PoolLogger.log("Status of Object : " + object.state);
    		    		    		
    		int index = pooledObjList.indexOf(object);
            if(index >= 0) 
            {
            	
            	int currentPoolSize = pooledObjList.size();
            	PoolLogger.log("current pool size = " + currentPoolSize + 
            				" Maximum allowed size = " + maxObjects);
            	
            	// While the list is within maxObjects the stored entry goes back to idle; past it,
            	// the entry is removed and obj closed, which shrinks the pool.
            	if (currentPoolSize <= maxObjects) 
            	{
	            	pooledObjList.get(index).release(); 
	            	PoolLogger.log("Released object " + object + " into pool.");            				
            	}
            	else
            	{
            		pooledObjList.remove(object);
            		obj.close();
            		PoolLogger.log("Reoved object " + object + " from pool.");
            	}
            	
                ret = true;
                
                // Wakes acquirers so they retry. Nobody is notified for an unknown object or an
                // unavailable pool.
                notifyAll();
                PoolLogger.log(Level.FINE,  "notifyAll");
            }   
    	}
    	else
    	{
    		PoolLogger.log("Pool is not available.");
    	}
    	
        PoolLogger.log(Level.FINEST,  "Pool = " + pooledObjList);
        PoolLogger.logExit ("returnObject");

        return	ret;
    }
    

    /**
     * Returns true only if at least one entry was closed, so a second call on an already
     * unavailable pool returns false.
     */
    public synchronized boolean invalidateObjects() 
    {
    	boolean ret = false;
    	String method = "invalidateObjects";        		        
        PoolLogger.logEntry (method);
    	
    	// Entries are closed and dropped; only an available pool is emptied and marked
    	// unavailable, but waiters are always notified.
    	if(isAvailable)
    	{
    		ListIterator<PooledObject> iter = pooledObjList.listIterator();
    		
    		PoolLogger.log("Current size of pool = " + pooledObjList.size());
    		
    		while(iter.hasNext()) 
    		{
    			PooledObject pooledObj = iter.next();
    			pooledObj.close();
    			iter.remove();
    			
    			pooledObj = null;
                ret = true; 
    		}    		    		
    		
    		PoolLogger.log("Current size of pool = " + pooledObjList.size());
        
    		isAvailable = false ;
    	}
    	notifyAll();
    	PoolLogger.log("invalidateObjects - notifyAll :done");
    	PoolLogger.logExit (method);
        
    	return	ret;
    }
    
    /**
     * Detaches every entry, idle or captured, without closing it and moves it to a new
     * toCleanPoolObjList for closeConnections. The pool stays available but empty, so later
     * acquires grow it again through getOrCreate.
     */
    public synchronized boolean removeObjects() 
    {
    	PoolLogger.logEntry ("removeObject");
    	
    	boolean ret = false;
    	// A new list on each call means closeConnections sees only the entries from the latest
    	// call.
    	toCleanPoolObjList = new ArrayList<PooledObject> ();
    	
    	if(isAvailable)
    	{
    		ListIterator<PooledObject> iter = pooledObjList.listIterator();
    		
    		PoolLogger.log("Current size of pool = " + pooledObjList.size());
    		
    		while(iter.hasNext()) 
    		{
    			PooledObject pooledObj = iter.next();
    			toCleanPoolObjList.add(pooledObj);     		
    			iter.remove();
    			pooledObj = null;
                ret = true; 
    		}
    		
    		PoolLogger.log("Current size of pool = " + pooledObjList.size());
    		
    	}
    	else
    	{
    		PoolLogger.log("Pool is not available.");
    	}
    	
    	notifyAll();
    	PoolLogger.log("removeObjects - notifyAll");
        
    	return	ret;
    }
    
    /**
     * Removes the matching entry and closes obj, the caller's instance, and returns true whether
     * or not a match was found. The watcher calls it while already holding the monitor, which
     * Java's reentrant monitors allow.
     */
    public synchronized boolean removeObject(PoolableObject obj) 
    {
    	PoolLogger.logEntry ("removeObject");
    	
    	PoolLogger.log(Level.FINE,  "Pool = " + pooledObjList);  
    	
    	boolean ret = false;
    	    	
    	PooledObject object = new PooledObject(obj);
		PoolLogger.log("Status of Object : " + object.state);
    		    		
		int index = pooledObjList.indexOf(object);
        if(index >= 0) 
        {
        	pooledObjList.remove(object);
        	obj.close();		    			    			
        }
    	
    	ret = true; 
        
        PoolLogger.log(Level.FINE,  "Pool = " + pooledObjList);  
        PoolLogger.logExit ("removeObject");

        return	ret;
    }
    
    
    /**
     * 
     * This method will close the Object Message Channels which were
     *  taken out of the pool by removeObjects(). 
     *
     */
    
    public boolean closeConnections() 
    {
    	// Takes no lock and touches only toCleanPoolObjList, which removeObjects must have created
    	// first; nothing is closed while the pool is unavailable.
    	PoolLogger.logEntry ("closeConnections");
    	
    	boolean ret = false;
    	    	    	
    	if(isAvailable)
    	{
    		ListIterator<PooledObject> iter = toCleanPoolObjList.listIterator();
    		
    		PoolLogger.log("Number of connections to close = " + 
    				toCleanPoolObjList.size());
    		
    		
    		while(iter.hasNext()) 
    		{
    			PooledObject pooledObj = iter.next();
    			            	
    			pooledObj.close();
    			
    			iter.remove();
    			
    			pooledObj = null;
                ret = true; 
    		}
    		
    		PoolLogger.log("Number of connections to close = " + 
    				toCleanPoolObjList.size());
    		
    	}
    	else
    	{
    		PoolLogger.log("Pool is not available.");
    	}
        
    	return	ret;
    }
    
    /**
     * The caller must hold the monitor. Example: with maxObjects 10, ten busy entries give null,
     * while seven busy entries lead to an eighth one built already captured; growing the list also
     * marks the pool available.
     */
    private PoolableObject getOrCreate() throws Exception 
    {
    	PoolLogger.logEntry ("getOrCreate");
    	
    	PoolableObject poolableObj = null;

    	PoolLogger.log(Level.FINE,  "Checking if an idle object exists.");
 
    	Iterator<PooledObject> iter = pooledObjList.listIterator();
		while(iter.hasNext()) 
		{
	    	// capture yields the object only when the entry could be taken; a null moves on to the
	    	// next entry, so the first free entry in list order wins.
	    	poolableObj = (iter.next()).capture();
	    	if(poolableObj != null)
	    	{
	    		return poolableObj;
	    	}
	    }
	    
	    PoolLogger.log(Level.FINE,  "All objects are busy, try creating one");	    
	    
	    int currentPoolSize = pooledObjList.size();
	    
	    PoolLogger.log(Level.FINE,  "current pool size = " + currentPoolSize + 
				" Maximum allowed size = " + maxObjects);
		
		if (currentPoolSize < maxObjects) 
		{	    
			PoolLogger.log(Level.FINE,  "All object are busy, creating a new object in pool");
		    poolableObj = factory.constructObject();
			// A non-String id throws ClassCastException here, and it reaches the acquire caller
			// after the object was built but before it was listed.
			poolableObj.setKey((String)id);

		    PooledObject obj =  new PooledObject(poolableObj, true);
		    pooledObjList.add(obj);
		    isAvailable =true;
		    PoolLogger.log(Level.FINE,  "Added a new object to pool");		    
		}
	    PoolLogger.logExit ("getOrCreate");
	    
		return poolableObj;
    }
    
    /**
     * Reads the volatile flag without the monitor, so a watcher run in progress can change it
     * right after.
     */
    public boolean getStatus()
    {
    	return isAvailable;
    }
        
    /**
     * The timer is cancelled first so no new watcher run starts. Timer.cancel does not stop a run
     * already under way, and that run finds the null list under the monitor and returns.
     */
    public synchronized void shutdown() throws Exception
    {
    	PoolLogger.logEntry ("shutdown");
    	
    	timer.cancel();
    	int size = pooledObjList.size();
    	    	    	
    	PoolLogger.log ("current pool size = " + size);
    	
    	ListIterator<PooledObject> list = pooledObjList.listIterator();
    	while (list.hasNext()) 
    	{
    		PooledObject obj = list.next();
    		obj.close();
    		list.remove();
    		obj = null;
    	}
    	
    	// PoolWatcher treats a null list as the sign that the pool has shut down.
    	pooledObjList = null;
    	    	
    	PoolLogger.logExit ("shutdown");
    }    
    
    public Object getId() 
    {
		return id;
	}
    
	public String toString() 
    {
        return id != null ? id.toString() : "ID is \"null\".";   
    }

	
	/**
	 * Runs on the pool's Timer thread. Each run validates the factory, then, holding the pool
	 * monitor, either checks and refills the list or marks the pool unavailable.
	 */
	private class PoolWatcher extends TimerTask 
    {
		private String CLASS_NAME = "PoolWatcher";
		
        public void run()
        {
	        Thread.currentThread().setName(CLASS_NAME);
	        boolean result = false ;

	        // Validation runs before the monitor is taken, so a slow check does not block
	        // acquirers. With a null factory the result stays false and every run marks the pool
	        // unavailable.
	        if(factory != null)
	        {
	        	PoolLogger.log(CLASS_NAME + " Validating Objects in pool");
				result = factory.validateObject() ;
	        }
	        
	        PoolLogger.log(CLASS_NAME + " Result for vaildating objects in "+
	        				"pool - " + result) ;
	        
	        synchronized (SimpleObjectPool.this)
	    	{
	        	if (pooledObjList == null) 
	        	{
	        		PoolLogger.log("The SimpleObjectPool has been shutdown, returning from PoolWatcher thread");
	        		return;
	        	}
	        	
	        	if(result == true)
	        	{
	        		if(isAvailable == false)
	        		{	
	        		   	// A pool coming back from unavailable drops any leftover entries without
	        		   	// closing them, such as the captured ones selectiveConnTermination keeps.
	        		   	if(0 != pooledObjList.size())
		    			{
		    				PoolLogger.log(Level.WARNING,  "Pool is not available but it still contains objects, these will be removed");
	
		    				ListIterator<PooledObject> iter = pooledObjList.listIterator();
		    				
		    				while(iter.hasNext()) 
		    				{
		    					PooledObject pooledObj = iter.next();
		    					            	            	
		    					iter.remove();
		    					
		    					pooledObj = null;
		    					
		    				}
		    				
		    				PoolLogger.log(Level.INFO,  "cleaned the pool " + id) ;
		    				
		    			}
	        		}
	        		
	        		validatePoolObjects();//Validate the object in the pool, and remove the stale connections from the pool
					
	        		PoolLogger.log(Level.FINER, "Number of objects currently in the pool:" + pooledObjList.size());
	        		
	        		// Set even if every top-up construction below fails.
	        		isAvailable = true ;
					        		
					// Example: minObjects 5 with 3 entries left after validation builds 2; with 5
					// or more entries the loop does not run.
					int numOfObjectsToBeCreated = minObjects - pooledObjList.size() ;
					
					for(int i = 1; i <= numOfObjectsToBeCreated; i++)
					{
						try
						{
							PoolableObject obj = factory.constructObject() ;
							obj.setKey((String)id);
							if(obj != null)
							{
								pooledObjList.add(new PooledObject(obj));					
							}
						}catch(Exception e)
						{
							PoolLogger.log(Level.FINE,  "Unable to create Poolable object : " + e);
						}
					}
					
					PoolLogger.log(CLASS_NAME + " Created objects in pool with id " + id);
	        	}
	        	else
	        	{
	        		// Captured entries stay listed; their holders get false from returnObject
	        		// while the pool is unavailable.
	        		isAvailable = false ;
	        		
	        		//Since the Object Pool is marked as un-available, selectively release the
	        		// Object Message Channels held by the pool.
	        		selectiveConnTermination() ;
	        	}
	    	}
	}
        
        /*
	        * This method will validate the objects in the Pool.
	        * Send a diagnostic message on each idle object message channel to the OAM Server and wait for a reply.
	        * If no reply is received, the object and every older object in the pool are
	        * treated as stale and removed from the pool.
*/
	       private void validatePoolObjects()
	       {
	   		    String methodName = "validatePoolObjects";
	   		    
	   		    PoolLogger.log(Level.FINER, "validatePoolObjects: Size of the pool:"+pooledObjList.size());
	   		 
	   		    // Stale channels are collected here and removed only after the loop, so the list
	   		    // and isObjAlreadyProcessed keep the same indexes throughout.
	   		    ArrayList<PoolableObject> toRemovePoolableObjList = new ArrayList<PoolableObject>();
	   		    
	   		    // One flag for each entry present at the start; removeThisAndOlderPoolObjects sets
	   		    // flags for the older channels it takes, so this loop skips them.
	   		    boolean[] isObjAlreadyProcessed = new boolean[pooledObjList.size()];
	  		    for (int i = 0; i < isObjAlreadyProcessed.length; i++) {
			  			isObjAlreadyProcessed[i] = false;
				}
	   		    for (int i = 0; i < pooledObjList.size(); i++) 
	   		    {
	    			PooledObject  pooledObj  =  pooledObjList.get(i) ;
	    			
	    			if(isObjAlreadyProcessed[i])
	    			{
	    				continue;
	    			}
	    			
	    			isObjAlreadyProcessed[i] = true;
	    			
	    			PoolableObject con = null;
	    			ObMessageChannelWrapper obchannel = null;
	    			// Each entry gets a new diagnostic request carrying an ObAAAStatus key-value
	    			// map under the alias st, with the fixed sequence number.
	    			ObMessage msg = new ObMessage((short) ObMsgOpCodes.kServerDiagnosticEvent);
	    			 
	    			ObKeyValMap statusMap = new ObKeyValMap();
	    					
	    			ObAAAStatus opStatus = new ObAAAStatus();
	    			opStatus.Append2KeyValMap(statusMap);
	    			msg.SetSequenceNumber(DUMMY_SEQ_NO);
	    			msg.SetValAlias("st", statusMap);
	    			ObMessage reply = null;
	    			
	    			// goNext gates each step, and removePoolObject marks a failed send or a
	    			// missing reply. A busy entry sets neither, so it is left alone and checked on
	    			// a later run.
	    			boolean goNext = true;
	    			boolean removePoolObject = false;
	    			try{
	        			if(pooledObj == null)
	        			{
	        				PoolLogger.log(Level.FINER, "validatePoolObjects: "+"Pooled object is null.");
	        				removePoolObject = true;
	        				goNext = false;
	        			}
	        			
	        			if(goNext)
	        			{
	        				// Capturing the entry keeps it out of acquirers' hands while the check
	        				// is under way.
	        				con = pooledObj.capture() ;
	        				
	        				if(con == null)
	        				{
	        					PoolLogger.log(Level.FINER, "validatePoolObjects: "+"The connection is busy.");
	        					goNext = false;
	        				}
	        			}
	        			
	        			if(goNext)
	        			{
	        				obchannel  = (ObMessageChannelWrapper) con;
	        				
	        				if(obchannel == null || obchannel.sendMessage(msg) == false)
	        				{
	        					PoolLogger.log(Level.FINER, "validatePoolObjects: "+"Fail to send a diagostic message to the  OAM Server "+obchannel);
	        					goNext = false;
	        					removePoolObject = true;
	        				}
	        				
	        			}
	        			
	        			if(goNext)
	        			{
	                		// All of this runs under the pool monitor, so acquire and return calls
	                		// wait until every idle channel's send and read have finished.
	                		reply = obchannel.readMessage();
	                		
		                	if(reply == null) {
		                		PoolLogger.log(Level.FINER, "validatePoolObjects: "+"Fail to get a reply to the diagnostic message sent to OAM Server "+obchannel);
		                		removePoolObject = true;
		                	}		
	        				
	        			}

	    			}finally{
	    				//Return the connection/lock , earlier aquired.
	    				if(removePoolObject == false && reply != null)
	    				{
	    					// A passed check releases the entry. A failed one is released and then
	    					// captured again by removeThisAndOlderPoolObjects, which keeps it
	    					// captured until removal.
	    					pooledObj.release();
	    				}else if(removePoolObject == true && pooledObj !=null)
	    				{
	    					pooledObj.release();
	    					removeThisAndOlderPoolObjects(pooledObj, isObjAlreadyProcessed, toRemovePoolableObjList);
	    				}
	    				
	    			}
	    		}
	   		    
	   		 // Each collected channel goes through removeObject, which drops its entry and closes
	   		 // it.
	   		 if(toRemovePoolableObjList.size() > 0)
	   		 {
	   			PoolLogger.log(Level.FINER, "validatePoolObjects: Number of stale connections to be removed from the pool: "+toRemovePoolableObjList.size());
	   			ListIterator<PoolableObject> iter = toRemovePoolableObjList.listIterator();
				    	
			    while(iter.hasNext()) 
			    {
			    	PoolableObject con = iter.next();
			    	    
			    	SimpleObjectPool.this.removeObject(con);
			    	
			    	iter.remove();
			    	
			    	
			    }
	   		}    			
	        }


	/**
	 * Adds the failed channel and every unprocessed idle channel whose timestamp is not newer to
	 * the removal list. Entries taken for removal stay captured until they are removed and closed
	 * afterwards; newer entries are released again.
	 */
	private void removeThisAndOlderPoolObjects(PooledObject pooledObjRef, boolean[] isObjAlreadyProcessed, ArrayList<PoolableObject> toRemovePoolableObjList){
		
		if(pooledObjRef==null)
		{
			return;
		}
		
		// If the entry cannot be captured again, nothing is collected.
		PoolableObject conRef = pooledObjRef.capture();
		if(conRef==null)
		{
			return;
		}
		
		ObMessageChannelWrapper obchannelRef=null;
		obchannelRef  = (ObMessageChannelWrapper) conRef;
		if(obchannelRef == null)
		{
			return;
		}
		
		long refTimeStamp = obchannelRef.getTimestamp();
		
		toRemovePoolableObjList.add(conRef);
		
		// Scans the whole list, earlier indexes included; entries already processed are skipped.
		for (int i = 0; i < pooledObjList.size(); i++) {
	    	PooledObject  pooledObj  =  pooledObjList.get(i) ;
	    	if(isObjAlreadyProcessed[i] || pooledObj == null)
	    	{
	    		continue;
	    	}
	    	PoolableObject con = pooledObj.capture() ;
	    	ObMessageChannelWrapper obchannel = null;
	    	long diff;
	
	    	if(con==null)
	    	{
	    		continue;
	    	}else{
	    		obchannel  = (ObMessageChannelWrapper) con;
	    		if(obchannel != null)
	    		{
		    		diff = refTimeStamp - obchannel.getTimestamp() ;
		    		// Example: the failed channel has timestamp 1000. An idle channel stamped 900
		    		// or 1000 is flagged and collected; one stamped 1100 is released and still
		    		// checked later by the main loop.
		    		if(obchannel != null && obchannel.getTimestamp() <= refTimeStamp)
		    		{
		    			isObjAlreadyProcessed[i]=true;
		    			toRemovePoolableObjList.add(con);
		    		}
		    		else
		    		{
		    			pooledObj.release();
		    		}
	    		}
	    	}
	
		}
	}
	
	}  // End of Class PoolWatcher

	/**
	 * Called with the monitor held when factory validation fails. It closes and removes IDLE
	 * entries only, so objects in use stay listed until a later successful watcher run drops them.
	 */
	private void selectiveConnTermination() 
	   {
		   String method = "selectiveObjectsRelease";
	       PoolLogger.logEntry (method);
		    	
	    	ListIterator<PooledObject> iter = pooledObjList.listIterator();
	    	while(iter.hasNext()) 
	    	{
	    		PooledObject pooledObj = iter.next();
	    		
	    		byte state = pooledObj.getObjectState();
	    		if(state == PooledObject.IDLE)
	    		{    			
	    			pooledObj.close();
	    			iter.remove();
	    			pooledObj = null;
	    		}
	    	}    		    		
	    		
				
			PoolLogger.log("Current size of pool = " + pooledObjList.size());
	        
		    PoolLogger.logExit (method);
	    }

}
