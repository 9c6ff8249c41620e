/*
 * Stand-in for the configuration server's socket server and dispatcher, whose code is not part of
 * this tree. It is not that server: it is a plain loopback server that lets the socket client
 * (com.sap.sxe.socket.client.Client, DispatcherClient, playback.PlaybackFrame) run. It reads the
 * header-and-body frames the client writes (StringHeader line, '\n', body of the announced length,
 * optionally SAPZip-compressed) and answers in the format of com.sap.sxe.socket.server.Response
 * (StringResponse). It acts as dispatcher and server on one port: Connect and ShowRegisteredServers
 * name the stand-in itself. Sessions live in memory only.
 *
 * Settings (system properties): socketstandin.port (default 4444; 0 picks a free port),
 * socketstandin.encoding (default UnicodeLittle), socketstandin.sessionTimeout (seconds, default 1800).
 */
package socketstandin;

import com.sap.sxe.constants.ServerConstants;
import com.sap.sxe.socket.client.ParaRequest;
import com.sap.sxe.socket.server.StringResponse;
import com.sap.sxe.socket.shared.ErrorCodes;
import com.sap.sxe.socket.shared.ErrorConstants;
import com.sap.sxe.socket.shared.StringHeader;
import com.sap.sxe.sys.sys_const;
import com.sap.sxe.util.guid.GuidFactory;
import com.sap.sxe.util.zip.SAPZip;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipException;

public class SocketServerStandIn implements Runnable, ErrorCodes, ErrorConstants, ServerConstants
{
    private final ServerSocket serverSocket;
    private final String encoding;
    private final long sessionTimeoutMillis;
    private final long startTime = System.currentTimeMillis();
    private final Map<String, Session> sessions = new LinkedHashMap<String, Session>();
    private int requestCount;

    private static class Session
    {
        final String id = GuidFactory.getGUID();
        final long created = System.currentTimeMillis();
        long lastAccess = created;
        final ParaRequest attributes;

        Session(ParaRequest attributes)
        {
            this.attributes = attributes;
        }
    }

    /** Error answer: status code, message and error number. */
    private static class Failure extends Exception
    {
        final String status;
        final int number;

        Failure(String status, String message, int number)
        {
            super(message);
            this.status = status;
            this.number = number;
        }
    }

    public SocketServerStandIn(int port, String encoding, long sessionTimeoutMillis) throws IOException
    {
        this.serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.encoding = encoding;
        this.sessionTimeoutMillis = sessionTimeoutMillis;
    }

    public int getPort()
    {
        return serverSocket.getLocalPort();
    }

    public void start()
    {
        Thread t = new Thread(this, "socketstandin-accept");
        t.setDaemon(true);
        t.start();
    }

    public void close() throws IOException
    {
        serverSocket.close();
    }

    public void run()
    {
        while (!serverSocket.isClosed())
        {
            try
            {
                final Socket socket = serverSocket.accept();
                Thread t = new Thread(new Runnable()
                {
                    public void run()
                    {
                        serve(socket);
                    }
                }, "socketstandin-connection");
                t.setDaemon(true);
                t.start();
            }
            catch (IOException e)
            {
                if (!serverSocket.isClosed())
                {
                    System.err.println("socketstandin: accept failed: " + e);
                }
            }
        }
    }

    /** Answers frames on one connection until the client closes it. */
    private void serve(Socket socket)
    {
        SAPZip zip = null;
        try
        {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), encoding));
            Writer out = new OutputStreamWriter(socket.getOutputStream(), encoding);
            String line;
            while ((line = in.readLine()) != null)
            {
                if (!line.startsWith("<HEAD ") || !line.endsWith("/>"))
                {
                    continue;
                }
                StringHeader request = new StringHeader(line);
                char[] body = new char[request.getLength()];
                int done = 0;
                while (done < body.length)
                {
                    int n = in.read(body, done, body.length - done);
                    if (n == -1)
                    {
                        return;
                    }
                    done += n;
                }
                if (request.isCompressed() && zip == null)
                {
                    zip = new SAPZip(5);
                }
                out.write(answer(request, new String(body), request.isCompressed() ? zip : null,
                    socket.getLocalAddress().getHostAddress()));
                out.flush();
            }
        }
        catch (IOException e)
        {
            System.err.println("socketstandin: connection ended: " + e);
        }
        finally
        {
            try
            {
                socket.close();
            }
            catch (IOException e)
            {
                // already closed
            }
        }
    }

    /**
     * Builds the complete response (header line, '\n', body) for one request frame; self is the
     * address under which the client reached this server.
     */
    public String answer(StringHeader request, String body, SAPZip zip, String self)
    {
        StringHeader header = new StringHeader();
        header.setCommand(request.getCommand());
        header.setId(request.getId());
        header.setCompressed(zip != null);
        StringResponse response = new StringResponse(header, zip);
        synchronized (this)
        {
            requestCount++;
            try
            {
                if (zip != null)
                {
                    try
                    {
                        body = zip.unzipString(body);
                    }
                    catch (ZipException e)
                    {
                        throw new Failure(RET_COMPRESSION_FAILED, "Request could not be uncompressed", UNKNOWN_ERROR);
                    }
                }
                execute(request.getCommand(), request.getId(), new ParaRequest(body), response, self);
                response.setStatus(RET_OK);
            }
            catch (Failure f)
            {
                response.clear();
                response.setStatus(f.status);
                header.setError(f.getMessage());
                response.setParameterValue(ERROR_PARAMETER, f.getMessage());
                response.setParameterValue(ERROR_NUMBER, Integer.toString(f.number));
            }
        }
        return response.toString();
    }

    private Session session(String id) throws Failure
    {
        Session s = sessions.get(id);
        if (s == null)
        {
            throw new Failure(RET_UNKNOWN_ID, "Unknown session " + id, INTERNAL_SESSION_ERROR);
        }
        long now = System.currentTimeMillis();
        if (now - s.lastAccess > sessionTimeoutMillis)
        {
            sessions.remove(id);
            throw new Failure(RET_TIMEDOUT_ID, "Session " + id + " timed out", INTERNAL_SESSION_ERROR);
        }
        s.lastAccess = now;
        return s;
    }

    private void execute(String cmd, String id, ParaRequest req, StringResponse res, String self) throws Failure
    {
        if (id != null)
        {
            session(id);
        }
        String port = Integer.toString(getPort());
        if ("Connect".equals(cmd))
        {
            // the only registered server is the stand-in itself
            res.setParameterValue("host", self);
            res.setParameterValue("port", port);
        }
        else if ("ShowRegisteredServers".equals(cmd))
        {
            if (!self.equals(req.getParameterValue("host", self)) || !port.equals(req.getParameterValue("port", port)))
            {
                throw new Failure(RET_INTERNAL_ERROR, "No server registered for the given host and port",
                    DISPATCHER_NO_SERVERS_REGISTERED);
            }
            res.setParameterValue("host", 0, self);
            res.setParameterValue("port", 0, port);
        }
        else if ("Ping".equals(cmd))
        {
            res.setParameterValue("output", req.getParameterValue("input", ""));
        }
        else if ("GetVersion".equals(cmd))
        {
            res.setParameterValue("version", sys_const.get_version());
            res.setParameterValue("vmVersion", System.getProperty("java.vm.version"));
            res.setParameterValue("vmVendor", System.getProperty("java.vm.vendor"));
        }
        else if ("CreateSession".equals(cmd))
        {
            Session s = new Session(req);
            sessions.put(s.id, s);
            res.getHeader().setId(s.id);
            res.setParameterValue("sessionId", s.id);
        }
        else if ("CloseSession".equals(cmd))
        {
            if (id == null)
            {
                throw new Failure(RET_UNKNOWN_ID, "No session to close", INTERNAL_SESSION_ERROR);
            }
            sessions.remove(id);
            res.getHeader().setId(null);
        }
        else if ("GetSessions".equals(cmd))
        {
            long now = System.currentTimeMillis();
            int i = 0;
            for (Session s : sessions.values())
            {
                res.setParameterValue("sessionIds", i, s.id);
                res.setParameterValue("sessionIdles", i, Long.toString(now - s.lastAccess));
                res.setParameterValue("sessionAges", i, Long.toString(now - s.created));
                i++;
            }
        }
        else if ("GetSessionInfo".equals(cmd))
        {
            String[] wanted = req.getParameterValues("sessionIds");
            List<String> filter = wanted != null ? Arrays.asList(wanted) : null;
            int i = 0;
            for (Session s : new ArrayList<Session>(sessions.values()))
            {
                if (filter != null && !filter.contains(s.id))
                {
                    continue;
                }
                res.setParameterValue("sessionIds", i, s.id);
                res.setParameterValue("userNames", i, s.attributes.getParameterValue("userName"));
                res.setParameterValue("userLocations", i, s.attributes.getParameterValue("userLocation"));
                res.setParameterValue("clients", i, s.attributes.getParameterValue("client"));
                res.setParameterValue("sessionTypes", i, s.attributes.getParameterValue("type"));
                res.setParameterValue("sessionApplications", i, s.attributes.getParameterValue("application"));
                i++;
            }
            if (filter != null && i == 0)
            {
                throw new Failure(RET_INTERNAL_ERROR, "No session " + filter, IDENTIFIED_DATA_NOT_FOUND);
            }
        }
        else if ("GetServerStatistics".equals(cmd))
        {
            res.setParameterValue("sessions", Integer.toString(sessions.size()));
            res.setParameterValue("requests", Integer.toString(requestCount));
            res.setParameterValue("upTime", Long.toString(System.currentTimeMillis() - startTime));
        }
        else
        {
            throw new Failure(RET_UNKNOWN_CMD, "Command " + cmd + " unknown", UNKNOWN_COMMAND);
        }
    }

    public static void main(String[] args) throws IOException
    {
        int port = Integer.parseInt(System.getProperty("socketstandin.port", SERVER_DEFAULT_PORT));
        String encoding = System.getProperty("socketstandin.encoding", SERVER_DEFAULT_ENCODING);
        long timeout = Long.parseLong(System.getProperty("socketstandin.sessionTimeout", SERVER_DEFAULT_SESSION_TIMEOUT));
        SocketServerStandIn server = new SocketServerStandIn(port, encoding, timeout * 1000);
        System.out.println("socketstandin listening on " + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getPort()
            + " (" + encoding + ")");
        server.run();
    }
}
