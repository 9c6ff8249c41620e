/*
 * Bridges JCo server failure callbacks to a dataloader receiver: the constructor checks that the
 * given Server and its receiver are non-null and keeps that receiver, and both listener methods
 * pass the reported Error or Exception to its fireErrorEvent.
 */
package com.sap.custdev.projects.fbs.slc.dataloader.utils;

import com.sap.conn.jco.server.JCoServer;
import com.sap.conn.jco.server.JCoServerContextInfo;
import com.sap.conn.jco.server.JCoServerErrorListener;
import com.sap.conn.jco.server.JCoServerExceptionListener;
import com.sap.sxe.loader.receiver.Receiver;
import com.sap.sxe.loader.receiver.Server;

public class JCoServerProblemListener implements JCoServerExceptionListener, JCoServerErrorListener {

  private final Receiver dataloaderReceiver;

  public JCoServerProblemListener(final Server dataloaderServer) {

    if (dataloaderServer == null) {
      throw new IllegalArgumentException("dataloaderServer may not be null");
    }
    if (dataloaderServer.getReceiver() == null) {
      throw new IllegalArgumentException("dataloaderServer.getReceiver may not be null");
    }

    // The receiver is read once here, so a different receiver the Server returns later is not seen
    // by this listener.
    dataloaderReceiver = dataloaderServer.getReceiver();

  }

  @Override
  public void serverErrorOccurred(JCoServer jcoServer, String connectionID, JCoServerContextInfo serverContextInfo,
      Error error) {
    // The server, connection ID and context info are dropped; only the Error reaches the receiver,
    // as with exceptions below.
    dataloaderReceiver.fireErrorEvent(error);
  }

  @Override
  public void serverExceptionOccurred(JCoServer jcoServer, String connectionID, JCoServerContextInfo serverContextInfo,
      Exception exception) {
    dataloaderReceiver.fireErrorEvent(exception);
  }
}
