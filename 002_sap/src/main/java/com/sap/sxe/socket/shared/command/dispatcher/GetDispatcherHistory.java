package com.sap.sxe.socket.shared.command.dispatcher;

import com.sap.sxe.socket.shared.command.ServerCommand;

/**
 * Allows to retrieve the history of a registered dispatcher.
 */

public interface GetDispatcherHistory extends ServerCommand {
    // Attribute-Names
    String HOST                     = "host";
    /**
     * Optional key that names the dispatcher whose history is requested.
     */
    String PORT                     = "port";
    String HISTORY_LINE             = "historyLines";

}
