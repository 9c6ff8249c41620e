/*
 * Callbacks that each receive the id of a condition.
 */
package com.sap.sxe.maintenance;

public interface RFCExchangeListener {
	
    public void updatedCondition(String id);
    public void deletedCondition(String id);
}
