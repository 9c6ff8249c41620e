package com.sap.sxe.util.properties;

import java.awt.Component;
import java.util.Properties;

/**
 * A settings unit stored by CustomizableMgr under "id.key" entries; the id must not be null and
 * should not contain the separator, or loading splits it in the wrong place.
 */
public interface Customizable
{
  /**
   * Get the ID of the property set for this customizable.
   * The value must be unique over the whole application domain.
   */
  public String getId();
  /**
   * Get the user visible name for printing and selecting.
   */
  public String getName();
  /**
   * Set the properties.
   */
  public void setProperties(Properties props);
  /**
   * Get the current active properties.
   */
  public Properties getProperties();
  /**
   * Get the properties used as default.
   */
  public Properties getDefaultProperties();
  /**
   * Edit properties and return changed properties.
   * @param parent the component to be used as parent for the modal dialog.
   */
  public Properties edit(Component parent);
}
