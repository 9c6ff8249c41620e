/*
 * String keys for one command: client, productGuids and done.
 */
package com.sap.spc.remote.shared.command.system;

public interface RefreshProductBuffer {

    static final String CLIENT = "client";
    static final String PRODUCT_GUIDS = "productGuids";
    static final String DONE = "done";
}
