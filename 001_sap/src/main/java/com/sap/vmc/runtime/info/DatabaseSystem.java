package com.sap.vmc.runtime.info;

import java.util.Properties;

/**
 * The database system the runtime is configured for.
 */
public interface DatabaseSystem
{
    /**
     * @return the connection settings under their base names: database, port, user, password,
     *         client, ssc_jndi_usage, ssc_jndi_datasource (and engine options)
     */
    public Properties getDatabaseConnectionProperties();

    /**
     * The host is read here; it is not among the listed connection properties.
     */
    public String getHostname();

    /**
     * @return the system name, e.g. "MySQL", "Oracle", "HANA", "RFC"
     */
    public String getSystemType();
}
