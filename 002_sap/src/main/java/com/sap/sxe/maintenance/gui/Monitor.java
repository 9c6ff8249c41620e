package com.sap.sxe.maintenance.gui;

/**
 * Empty class without members.
 */
public class Monitor {
}
