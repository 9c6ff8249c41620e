package com.sap.sxe.socket.client;

import com.sap.sxe.socket.shared.SharedRequest;

import java.util.Iterator;

/** represents a response from the SAP server.
  *
  */
public interface ServerResponse extends SharedRequest {
  
    /** a new iterator over all parameters returned by this instance.
      */
    public Iterator getParametersIterator();
}
