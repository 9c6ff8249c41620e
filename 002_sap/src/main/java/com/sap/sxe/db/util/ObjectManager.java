package com.sap.sxe.db.util;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * object managers respond for the data-access aspects of an engine service
 * they can operate under several buffering modes of operation so that
 * CPU bottlenecks can be tuned
 */
abstract public class ObjectManager extends Hashtable {

  private static final int DEFAULT_INITIAL_HASH_SIZE = 100;
  /**
   * Separate marker from the ObjectBuffer one; the two are not interchangeable.
   */
  public static final Object BUFFERED_BUT_NULL = new Object();

  protected IEngine m_owner;

  /** prebuffer all */
  public static final int BT_PREBUFALL = 1;
  /** on-demand caching */
  public static final int BT_CACHE = 2;

  /**
   * Defaults to on-demand caching.
   */
  private int btype = 2;
  
  private int bufClearTicks = 0;
  private int nTicksRemaining = 0;
  
  /**
   * One low-priority daemon-like thread is shared by all managers and started when the class
   * loads.
   */
  private static BufferRefreshThread bufThread;
  static {
	bufThread = new BufferRefreshThread();
	bufThread.setPriority(Thread.MIN_PRIORITY);
	bufThread.start();
  }
  
  public ObjectManager(IEngine owner) {
    this(owner,BT_CACHE,DEFAULT_INITIAL_HASH_SIZE );
  }

  public ObjectManager(IEngine owner, int buftype) {
    this(owner, buftype,DEFAULT_INITIAL_HASH_SIZE );
  }
  
  public ObjectManager(IEngine owner, int buftype, int initsize) {

  	super(initsize);
    m_owner = owner;
    btype = buftype;
    // Called from the constructor, so subclass fields are not yet initialized when preBuffer runs.
    preBuffer();
  }

  /** subclasses implement the pre-buffering step for be able to operate in pre-buffer mode */
  abstract protected void preBuffer();

  /** subclasses implement the actual retrieval of the data structure */
  abstract protected Object getObjectFromDB(ObjMgrKey key);

  /** returns the object with the corresponding key */
  public Object get( ObjMgrKey key ) {
    Object val = super.get(key);
    // In prebuffer mode a miss is final and returns null without a database read.
    if(val==null && btype != BT_PREBUFALL) {
      val = getObjectFromDB(key);
      put(key,val);
    }
    // The marker is turned back into null for callers.
    return (val != BUFFERED_BUT_NULL) ? val : null;
  }

  public Object put(ObjMgrKey key, Object value){
    if(value == null){
      value = BUFFERED_BUT_NULL;
    }
    // First value wins; a null key is ignored and the method always returns null.
    if((key!=null) && (!containsKey(key))){
      super.put( key, value );
    }
    return null;
  }
  

  public synchronized void clearBuffer() {

  	Date dt = new Date();
  	System.out.println("");
  	System.out.println(dt.toString());
  	System.out.println("clearing buffer: " + this.getClass());
  	System.out.println("interval: " + bufClearTicks);
	clear();
  }
  

  /**
   * The value counts minute ticks; 0 unregisters. Example: 30 clears and rebuffers every 30
   * minutes.
   */
  public void setBufferRefreshPeriod(int refreshPeriodMins) {
  	
  	if(refreshPeriodMins==0) {
  		bufThread.removeOM(this);
  		// Counters change under the manager's lock, the same one the tick uses.
  		synchronized(this) {
  			bufClearTicks=0;
  			nTicksRemaining=0;
  		}
  	}
  	else {
  		bufThread.addOM(this);
  		synchronized(this) {
  			bufClearTicks = refreshPeriodMins;
  			nTicksRemaining = refreshPeriodMins;
  		}
  	}
  }


  public void refresh() {
  	
  	clearBuffer();
    preBuffer();
  }
  
  public static void stopBufferRefreshThread() {
  	
  	bufThread.stopRunning();
  }
  

  /** 
   * This thread periodically refresh the object buffers
   * if they request to be periodically refreshed
   */
  private static class BufferRefreshThread extends Thread {

   Vector instances = new Vector();
  	
   private boolean keepRunning = true;
   
   /**
    * One tick per minute, matching the minute-based refresh periods.
    */
   private int TICK_INTERVAL = 60000;

   public BufferRefreshThread() {}

   private void tickInstances() {
   	
	 // A snapshot is ticked, so removing a manager during the loop cannot throw.
	 Object[] snapshot = instances.toArray();
	 int n = snapshot.length;
	 
     for(int i=0;i<n;i++) {
     	
    	ObjectManager om = (ObjectManager) snapshot[i];
    	
		synchronized(om) {
			
			// At 0 the buffer is cleared, refilled and the countdown restarts from the configured
			// period.
			if( (--om.nTicksRemaining) <= 0 ) {
				om.clearBuffer();
				om.preBuffer();
				om.nTicksRemaining = om.bufClearTicks;
			}
		}
     }
   }

   
   public void addOM(ObjectManager om) {
   	
     if(!instances.contains(om)) 
       instances.add(om);
   }

	
   public void removeOM(ObjectManager om) {
   	
     instances.remove(om);
   }
   
   
   public void stopRunning() {
   	
	  keepRunning = false;
	  setPriority(Thread.MAX_PRIORITY);
	  // Interrupt wakes the sleep so the loop sees keepRunning false without waiting a full
	  // minute.
	  interrupt(); //abort..
   }
   

   public void run() {
   	
    while(keepRunning) {
    	
      try { 
      	
      	sleep(TICK_INTERVAL);
      	tickInstances();
      }
      catch(InterruptedException ie) {
      	
      	// the loop ends once keepRunning is false
      }
    }
   }
  }   
}
