/*
 * A named database that gives its schemas, unless privileges are insufficient.
 */
package com.sap.sxe.db;

public interface database
{
    public String get_name();

    public schemas get_schemas() throws exc_insufficient_privilege;
}
