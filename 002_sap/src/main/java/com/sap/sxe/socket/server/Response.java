package com.sap.sxe.socket.server;

import com.sap.sxe.socket.shared.Header;

/**
 * Interface that is used by implementations that build a response to be sent
 * back to a client.
 * Through this interface, they give their actual response data to the server.
 * For example, {@see com.sap.sxe.socket.server.StringResponse}
 */
public interface Response
{
    /**
     * Returns the header that is to be sent back to the client.
     *
     * @return      the header
     */
    Header getHeader();

    /**
     * Sets the status of the response.
     *
     * @param       status  status code to set
     */
    void setStatus(String status);

    /**
     * Sets a value for a (one dimensional) parameter.
     *
     * @param       name    Name of the parameter
     * @param       value   Value of the parameter
     */
    void setParameterValue(String name, String value);

    /**
     * Sets a value for a particular element (identified by its index number)
     * of a parameter array.
     *
     * @param       name    Name of the array parameter
     * @param       index   Index of the element in the array
     * @param       value   Value of the element in the array
     */

    void setParameterValue(String name, int index, String value);

    /**
     * Sets for a multi-dimensional parameter the expected array length.
     *
     * @param       name    Name of the multi-dimensional parameter
     * @param       length  Expected length of the array
     */

    void setExpectedArrayLength(String name, int length);
}
