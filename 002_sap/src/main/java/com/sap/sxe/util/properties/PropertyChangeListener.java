package com.sap.sxe.util.properties;

/**
 * Listener for property changes; which method is called depends on whether one or several
 * properties changed.
 */
public interface PropertyChangeListener {
  
  /**
    * Method for single properties 
    */
  public void propertyChanged(PropertyChangeEvent e);
  
  /**
    * If a number of properties changed, this method is called instead. This is to avoid firing multiple events.  
    */
  public void propertiesChanged(PropertyChangeEvent e);
}
