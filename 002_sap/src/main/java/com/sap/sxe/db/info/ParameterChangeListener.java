package com.sap.sxe.db.info;

/**
 * This interface should be implemented to react on all changes made to the
 * SPC parameters.
 *
 */

public interface ParameterChangeListener {

	/**
	 * Called after the parameters have changed; the event only carries the source object.
	 */
	public void parametersChanged(ParameterChangeEvent event);

}
