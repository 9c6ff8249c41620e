/*
 * Names the five dispatcher commands; each string matches the name of the interface holding that
 * command's attribute keys.
 */
package com.sap.sxe.socket.shared.command.dispatcher;

public interface CommandConstants {

  
  String CONNECT                  = "Connect";
  String REGISTER                 = "Register";
  String UNREGISTER               = "Unregister";
  String SHOW_SERVERS             = "ShowRegisteredServers";
  String GET_DISPATCHER_HISTORY   = "GetDispatcherHistory";
    
}
