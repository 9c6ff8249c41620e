package com.sap.sxe.db.util;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 *This buffer is used on objects which are in general 
 *retrieved by their unique ids.
 */

public class ObjectBuffer{
  /**
   * Marks a key looked up with no result, so a null value is still stored and not fetched again.
   */
  public static final Object BUFFERED_BUT_NULL = new Object();
  
  private Hashtable _buffer;

  public ObjectBuffer(){
    _buffer = new Hashtable();
  }

  public ObjectBuffer(int initialCapacity){
    _buffer = new Hashtable(initialCapacity);
  }

  public synchronized Object get(Object key) {
    return _buffer.get(key);
  }

  public synchronized Enumeration elements(){
    return _buffer.elements();
  }

  /**
   * Adds an object to the buffer under the key specified if an object stored under
   * the same key does not already exist or only a buffered null is stored there.
   *
   * @return the original object that occupied the slot designated by key if such an object
   *         exists; otherwise, null is returned.
   */
  public synchronized Object put(Object key, Object value){
  	// Hashtable rejects null values, so null is stored as the marker.
  	if(value == null){
      value = BUFFERED_BUT_NULL;
  	}
    if(!_buffer.containsKey(key)){
      _buffer.put(key,value);
      return null;
    }
    // An existing real value is never overwritten; only a buffered null may be replaced.
    Object obj = get(key);
    if(obj == BUFFERED_BUT_NULL){
      _buffer.put(key,value);
      return null;
    }
  	// The stored object is returned so the caller can use it instead of its own value.
  	return obj;
  }

  public synchronized Object remove(Object key){
    return _buffer.remove(key);
  }

  public synchronized void clear(){
    _buffer.clear();
  } 
  
  /**
   * Not synchronized, unlike the other methods, but Hashtable locks each call itself.
   */
  public int size(){
    return _buffer.size();
  }
	
  public Collection values(){
    return _buffer.values();
  }
}
