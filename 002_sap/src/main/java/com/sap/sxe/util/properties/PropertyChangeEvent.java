/*
 * Event naming a changed property by name and key. kind holds one of the four constants below, and
 * all fields are public.
 */
package com.sap.sxe.util.properties;

import java.util.EventObject;

public class PropertyChangeEvent extends EventObject {
  
  public static final int PROPERTY_ADDED = 0;
  public static final int PROPERTY_REMOVED = 1;
  public static final int PROPERTY_VALUE_CHANGED = 2;
  public static final int PROPERTY_ANY_CHANGE = 3;
  
  public String name;
  public String key;
  public int kind;
  
  public PropertyChangeEvent(Object source, String name, String key, int kind) {
    super(source);
    this.name = name;
    this.key = key;
    this.kind = kind;
  }
}
