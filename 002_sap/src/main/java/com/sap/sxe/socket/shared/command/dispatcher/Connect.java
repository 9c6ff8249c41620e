/*
 * Holds the attribute-name strings used with the Connect command as camel-case keys; the host and
 * port keys have the same text as those of Register, ShowRegisteredServers and
 * GetDispatcherHistory.
 */
package com.sap.sxe.socket.shared.command.dispatcher;

/**
 * Interface defining constants used with the 'Connect' command.
 */
public interface Connect {
  String ATTRIB_NAMES             = "attribNames";
  String ATTRIB_VALUES            = "attribValues";
  String CLIENT                   = "client";
  String SYSTEM                   = "system";
  String TYPE                     = "type";
  String APPLICATION              = "application";
  String USER_LOCATION            = "userLocation";
  String USER_NAME                = "userName";
  String HOST                     = "host";
  String PORT                     = "port";
  String PROGID                   = "progId";
  /**
   * Register names its gateway keys rfcGatewayHost and rfcGatewayPort, so these keys differ from
   * Register's.
   */
  String GW_HOST                  = "gwHost";
  String GW_PORT                  = "gwPort";

}
