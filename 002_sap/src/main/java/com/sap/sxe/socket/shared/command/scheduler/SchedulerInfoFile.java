/*
 * Lists the attribute names of the scheduler information file as upper-case keys; unlike the
 * dispatcher keys, each value equals its constant's own name.
 */
package com.sap.sxe.socket.shared.command.scheduler;

import com.sap.sxe.socket.shared.command.ServerCommand;

/**
 * Attribute names of the scheduler information file.
 */
public interface SchedulerInfoFile extends ServerCommand {
    static final String STARTDATE   = "STARTDATE";
    static final String STARTTIME   = "STARTTIME";
    static final String FREQUENCY   = "FREQUENCY";
    static final String ACTIVE      = "ACTIVE";
    static final String LASTTIME    = "LASTTIME";
    static final String LASTRESULT  = "LASTRESULT";
}
