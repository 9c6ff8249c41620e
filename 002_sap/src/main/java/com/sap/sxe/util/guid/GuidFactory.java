/*
 * Produces two kinds of identifier strings from static state shared by all callers. getGUID joins
 * 12 hex digits of the current millisecond time and 8 hex digits of a random int, uppercases them,
 * and appends the fixed 12-character MAC_ID, giving 32 characters. getSystemTime compares against
 * lastTime, so no two GUIDs ever carry the same time value. getID returns a wrapping counter as a
 * zero-padded 9-digit decimal string.
 */
package com.sap.sxe.util.guid;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 *
 * A simple guid factory
 */
public class GuidFactory {
  private static final String MAC_ID = "0060086FA33A";
  private static long time = 0;
  /**
   * Set when the class loads, so even the first GUID waits for a later millisecond.
   */
  private static long lastTime = System.currentTimeMillis();
  private static SecureRandom random = new SecureRandom();
  private static int counter = 0;
  private static final int LENGTH = 9;
  private static final int MAX = 1000000000;
  private static ILoggingHandle _location = LoggingServiceFactory.getLoggingHandle(GuidFactory.class);



  /**
   * Synchronized on the class, so the reads and writes of time and lastTime in getSystemTime never
   * interleave between GUID calls.
   */
  public synchronized static String getGUID() {
    try {
      random=SecureRandom.getInstance("SHA1PRNG");
    } catch (NoSuchAlgorithmException e) {
        _location.traceThrowableT(400, "Error getting guid. Using default random algorithm", e);
    }
    return (getHexRepresentation(getSystemTime(), 12)
                            + getHexRepresentation(random.nextInt(), 8)).toUpperCase() + MAC_ID;
  }

  // waits until the clock has moved past the last returned time
  private static long getSystemTime() {
    boolean done = false;
    // Busy-waits without sleeping. With lastTime 1000 and the clock still at 1000 it keeps
    // spinning, and returns only once the clock reads 1001 or later.
    while(!done) {
        time = System.currentTimeMillis();
        if(time > lastTime) {
            lastTime = time;
            done = true;
        }
    }
    return time;
  }

  /**
   * Pads with leading zeros, so 255 with 4 digits becomes "ff" with len 2, giving "00ff". When the
   * hex is longer, len is negative, no zeros are added and the leading digits are kept.
   */
  private static String getHexRepresentation(long value, int digits) {
    String result = Long.toHexString(value);
    int len = digits - result.length();
    StringBuffer sb = new StringBuffer(digits);
    //add leading zeroes
    for(int i=0; i < len; i++) {
       sb.append("0");
    }
    if(len < 0) {result = result.substring(0, digits);}
    return sb.append(result).toString();
  }

  /**
   * A negative int gives its 8-digit two's complement hex, so -1 gives "ffffffff" and 8 digits
   * never truncates.
   */
  private static String getHexRepresentation(int value, int digits) {
    String result = Integer.toHexString(value);
    int len = digits - result.length();
    StringBuffer sb = new StringBuffer(digits);
    //add leading zeroes
    for(int i=0; i < len; i++) {
       sb.append("0");
    }
    if(len < 0) {result = result.substring(0, digits);}
    return sb.append(result).toString();
  }

  /**
   * Decimal counterpart, so 42 with 9 digits gives "000000042".
   */
  private static String getIntRepresentation(int value, int digits) {
    String result = Integer.toString(value);
    int len = digits - result.length();
    StringBuffer sb = new StringBuffer(digits);
    //add leading zeroes
    for(int i=0; i < len; i++) {
       sb.append("0");
    }
    if(len < 0) {result = result.substring(0, digits);}
    return sb.append(result).toString();
  }



 public static String getID(){

   // The first call returns "000000001", and the call after the counter reaches MAX resets it to
   // 0.
   if(counter == MAX) {
     counter = 0;
   } else {
     counter +=1;
   }

   return getIntRepresentation(counter,LENGTH);

 }

}
