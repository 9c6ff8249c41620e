package com.sap.sxe.sys.seq;

import com.sap.sxe.sys.read_only_sequence;

import java.util.Hashtable;

/**
 * A java.util.Hashtable with the sequence-style names used by the code.
 */
public class hashtable extends Hashtable implements read_only_sequence {

  public hashtable() {
    super();
  }

  public hashtable(int initial_size) {
    super(initial_size);
  }

  /**
   * Stores val under key, replacing an earlier value of that key.
   */
  public void push(Object key, Object val) {
    // Hashtable throws NullPointerException for a null key or a null value.
    put(key, val);
  }

  /**
   * @return the value stored under key, or null
   */
  public Object find(Object key) {
    return get(key);
  }

  /**
   * @return true if key was present and is removed
   */
  public boolean delete(Object key) {
    // A Hashtable never holds null values, so a non-null result means the key was present.
    return remove(key) != null;
  }

  public int length() {
    return size();
  }
}
