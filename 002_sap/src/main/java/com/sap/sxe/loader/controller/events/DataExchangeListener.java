package com.sap.sxe.loader.controller.events;

import com.sap.sxe.dbmt.imp.a_kb_data_key;

/**
 * Interface for classes which receive events corresponding to imported data.
 *
 */
public interface DataExchangeListener {
  /**
   * Actions if a knowledge base is updated
   */
  public void updatedKb(a_kb_data_key pKey);
  /**
   * Actions if a knowledge base is deleted
   */
  public void deletedKb(a_kb_data_key pKey);
  /**
   * Actions if a condition type is updated
   */
  public void updatedCondition(String pName);
  /**
   * Actions if a condition type is deleted
   */
  public void deletedCondition(String pName);
}
