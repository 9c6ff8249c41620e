/*
 * Stand-in for the server's in-process client (loaded by name by ClientFactory when client.properties
 * sets directClient=true). The configuration server is not part of this tree, so each request is
 * handed, without a socket, to an in-process socketstandin.SocketServerStandIn that this class
 * keeps for the whole JVM.
 */
package com.sap.sxe.socket.server;

import com.sap.sxe.socket.client.ClientException;
import com.sap.sxe.socket.client.ClientSupport;
import com.sap.sxe.socket.client.ParaRequest;
import com.sap.sxe.socket.shared.StringHeader;

import java.io.IOException;
import java.net.InetAddress;

import socketstandin.SocketServerStandIn;

public class DirectClient extends ClientSupport
{
    private static SocketServerStandIn server;

    public DirectClient() throws IOException
    {
        synchronized (DirectClient.class)
        {
            if (server == null)
            {
                // bound to a free loopback port but never accepting: only answer() is used
                server = new SocketServerStandIn(0, "UnicodeLittle", 1800 * 1000L);
            }
        }
    }

    public String communicate(String command, String parameters) throws ClientException
    {
        StringHeader request = new StringHeader();
        request.setId(id);
        request.setCommand(command);
        request.setLength(parameters.length());
        String frame = server.answer(request, parameters, null, InetAddress.getLoopbackAddress().getHostAddress());
        int nl = frame.indexOf('\n');
        StringHeader header = new StringHeader(frame.substring(0, nl));
        String body = frame.substring(nl + 1);
        id = header.getId();
        if (header.getStatus().equals("200"))
        {
            return body;
        }
        ParaRequest error = new ParaRequest(body);
        int number;
        try
        {
            number = Integer.parseInt(error.getParameterValue("SPC_ERROR_NUMBER"));
        }
        catch (NumberFormatException e)
        {
            number = -1;
        }
        throw new ClientException(header.getStatus(), error.getParameterValue("SPC_ERROR_MESSAGE"), number);
    }
}
