package com.sap.sxe.socket.shared;

import java.util.Enumeration;

/**
 * Represents a request received from the client on the server.
 * 
 * This class encapsulates the request delivered from the client. It
 * contains methods to extract parameters and data from the request.
 * 
 * There are methods for parameters with 1 dimension and parameters
 * with 2 dimensions (tables are delivered this way).
 * 
 * Format of the request : 
 * - String0 is the header
 * - String1 are all parameters extracted from plain input line. 
 */
public interface SharedRequest
{
    /**
     * Returns the complete request string received.
     * @return  request string
     */
    String getQueryString();

    /**
     * Returns all values from every occurence of the specified paramater name.
     * @param name    the name for the parameter to search for
     * @return        the list of parameter value
     */
    String[] getParameterValues(String name);

    /**
     * Returns all values from every occurence of the specified paramater name.
     * @param name          the name for the parameter to search for
     * @param defaultValue  the default parameter if name was not found
     * @return              the list of parameter value or the default
     */
    String[] getParameterValues(String name, String[] defaultValue);

    /**
     * Returns the first value from every occurence of the specified paramater name.
     *
     * If multiple values with specified name are requested,
     * use getParameterValues or an Enumeration of value
     *
     * @param name    the name for the parameter to search for
     * @return        the first parameter value
     */
    String getParameterValue(String name);

    /**
     * Returns the first value from every occurence of the specified paramater name.
     *
     * If multiple values with specified name are requested,
     * use getParameterValues or an Enumeration of value
     *
     * @param name      the name for the parameter to search for
     * @param defVal    the default parameter if name was not found
     * @return          the first parameter value or the default
     */
    String getParameterValue(String name, String defVal);

    /**
     * Return an enumeration of all parameters of a request.
     *
     *
     * @return      an enumeration of this lists parameters
     */
    Enumeration getParametersEnum();

    /**
     * Return an list of all parameters of a request.
     *
     *
     * @return      the list of this lists parameters
     */
    String[] getParameters();
}
