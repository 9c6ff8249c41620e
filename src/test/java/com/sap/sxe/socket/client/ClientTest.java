/*
 * Runs Client against one local socket server that starts on a free port before all tests and
 * closes after them. The tests check how getDispatcherOrServerInfo tells a listening server from a
 * closed port, and how error statuses in replies become ClientException. They also check what the
 * longer constructor applies to the socket.
 */
package com.sap.sxe.socket.client;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;
import java.util.Properties;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import socketstandin.SocketServerStandIn;

class ClientTest {

    private static SocketServerStandIn server;

    @BeforeAll
    static void startServer() throws Exception {
        server = new SocketServerStandIn(0, "UnicodeLittle", 60000);
        server.start();
    }

    @AfterAll
    static void stopServer() throws Exception {
        server.close();
    }

    @Test
    void analysisTellsLiveDispatcherFromClosedPort() throws Exception {
        assertEquals(Client.INFO_DISPATCHER, Client.getDispatcherOrServerInfo("127.0.0.1", server.getPort(), "UnicodeLittle"));
        int closed;
        // Binding port 0 gets a free port, and closing the socket right away leaves that port with
        // no listener, so the probe finds nobody there.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        assertEquals(Client.INFO_NOBODY, Client.getDispatcherOrServerInfo("127.0.0.1", closed, "UnicodeLittle"));
    }

    @Test
    void serverErrorStatusBecomesClientException() throws Exception {
        Client client = new Client("127.0.0.1", server.getPort(), null, Boolean.TRUE, Client.getConnectAttributes(null, null));
        try {
            // The server's 410 reply to an unknown command becomes the exception's code and its
            // text becomes the message, with error number 0.
            ClientException e = assertThrows(ClientException.class, () -> client.communicate("NoSuchCommand", "a=1"));
            assertEquals("410", e.getCode());
            assertEquals(0, e.getErrorNumber());
            assertEquals("Command NoSuchCommand unknown", e.getMessage());

            // An empty parameter string for CloseSession gives status 400 instead.
            e = assertThrows(ClientException.class, () -> client.communicate("CloseSession", ""));
            assertEquals("400", e.getCode());
        } finally {
            client.close();
        }
    }

    @Test
    void factoryConstructorAppliesGivenSecurityPropertiesAndNoDelay() throws Exception {
        Properties ssl = new Properties();
        ssl.setProperty(Client.CLIENT_SECURITY, "1");
        Client client = new Client("127.0.0.1", server.getPort(), null, Boolean.FALSE, true, null, ssl);
        try {
            assertEquals(1, client.getSecurityLevel());
            // The client's socket field is reachable here because the test shares its package; the
            // true passed to the constructor must have set TCP_NODELAY.
            assertTrue(client._socket.getTcpNoDelay());
        } finally {
            client.close();
        }
    }
}
