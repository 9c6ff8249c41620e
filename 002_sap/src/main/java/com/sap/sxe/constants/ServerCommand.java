/*
 * Declares one shared string constant, the key "password".
 */
package com.sap.sxe.constants;

public interface ServerCommand
{
    static public final String PASSWORD = "password";
}
