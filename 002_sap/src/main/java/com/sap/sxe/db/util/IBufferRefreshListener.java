/*
 * Callback invoked each time a periodic buffer refresh fires.
 */
package com.sap.sxe.db.util;

import java.util.EventListener;

public interface IBufferRefreshListener extends EventListener {

	public void refreshBuffer();
}
