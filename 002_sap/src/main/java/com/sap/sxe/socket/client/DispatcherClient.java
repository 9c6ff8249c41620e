/*
 * Keeps one socket connection to a dispatcher and exchanges header-framed text messages over it.
 * Host, port and encoding come either from properties/client.properties, where later changes to
 * those keys trigger a reconnect on a background thread, or from the caller, in which case the
 * security level and SSL settings are read from the same file. communicate and _connect
 * synchronize on the instance, so a reconnect cannot swap the socket and streams in the middle of
 * a request. getServerInfo uses communicate to ask the dispatcher for its registered servers and
 * turns the reply into ServerDescription objects.
 */
package com.sap.sxe.socket.client;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.log.Categories;
import com.sap.sxe.socket.shared.ErrorCodes;
import com.sap.sxe.socket.shared.SSLSecurityMgr;
import com.sap.sxe.socket.shared.ServerConstants;
import com.sap.sxe.socket.shared.ServerDescription;
import com.sap.sxe.socket.shared.StringHeader;
import com.sap.sxe.util.properties.PropertyChangeEvent;
import com.sap.sxe.util.properties.PropertyChangeListener;
import com.sap.sxe.util.properties.PropertyManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Properties;

public class DispatcherClient implements PropertyChangeListener, ErrorCodes, 
ServerConstants
{
    private String host;
    private String port;
    private String encoding;
    
    // Logging handle and category
    private static final LocalizableCategory category = 
        Categories.getCategory("Client");
    
    private static final ILoggingHandle location = 
        LoggingServiceFactory.getLoggingHandle(DispatcherClient.class);

    public static final String CLIENT_PROPERTY_FILE = "properties/client.properties";

    // Current SSL Security Level
    int _securityLevel;

    // Used only when SSL security is being used.
    protected static Properties sslClientSecurityProps = null;
        
    /**
     * Upper bound on the char buffer for response bodies; larger bodies are read in several
     * chunks.
     */
    private static final int READ_BUFFER_SIZE = 8192;

    /**
     * Set by propertyChanged for host, port or encoding and cleared by propertiesChanged, so a
     * batch of changes triggers at most one reconnect.
     */
    private boolean connectionChanged;
	private Socket _socket;
	private BufferedReader is;
	private OutputStreamWriter os;

	/**
	 * The security level is never read on this path, so it stays 0 and the socket is built at
	 * level 0; the listener is registered only after a connection attempt that did not throw.
	 */
	public DispatcherClient() throws ClientException
	{
		PropertyManager manager = PropertyManager.getManager(CLIENT_PROPERTY_FILE);
		_readProps(manager);
		connectionChanged = false;
		_connect();
		manager.addPropertyChangeListener(this);
	}

	public DispatcherClient(String host, String port, String encoding) throws ClientException
	{
		this.host = host;
		this.port = port;
		this.encoding = encoding;
		connectionChanged = false;
	
        PropertyManager manager = PropertyManager.getManager(
        CLIENT_PROPERTY_FILE);

        // A missing key means "0"; a negative or non-numeric value is logged and replaced by 0, so
        // _securityLevel is never negative after this block.
        String securityLevel = manager.getProperty("security.level", "0");
 
        // Get current security level
        try
        {
            _securityLevel = Integer.parseInt(securityLevel);

            if (_securityLevel < 0)
            {
                category.logT(400, location, "Security level " +
                "should not be -ve (" + securityLevel + "). " +
                "Changing to default value '0'");
                _securityLevel = 0;
            }
        }
        catch (NumberFormatException e)
        {
            category.logT(400, location, "Security level " +
            "should be numeric. Changing from '" + securityLevel + 
            "' to default value '0'");
            _securityLevel = 0;
        }

        category.infoT(location, "IPC Client Security-Level: " + _securityLevel);

        // Get Client Security Properties
        if (getSecurityLevel() > 0)
        {
            // The SSL properties live in a static field shared by all instances and are derived
            // only once; later instances reuse them rather than re-reading the file.
            if (sslClientSecurityProps == null) 
            {
                setSSLClientSecurityProperties(manager.getProperties());
            }
        }
		_connect();
	}

	private void _readProps(PropertyManager manager)
	{
		host = manager.getProperty("host");
		port = manager.getProperty("port");
		encoding = manager.getProperty("encoding");
	}

	/**
	 * A port that is not a number leaves the instance without a socket instead of throwing, and
	 * getServerInfo then reports no servers; connection errors propagate as ClientException.
	 */
	private void _connect() throws ClientException
	{
		synchronized (this)
		{
			try
			{
				_initSocket(host, Integer.parseInt(port), encoding);
			}
			catch (NumberFormatException e)
			{
				_socket = null;
			}
		}
	}

	// I'm a Listener
	public void propertyChanged(PropertyChangeEvent event)
	{
		// Only the three connection keys mark the connection as changed; other properties in the
		// file have no effect here.
		if (event.key.equals("host") ||
				event.key.equals("port") ||
				event.key.equals("encoding"))
		{
			connectionChanged = true;
		}
	}

	// I'm a Listener
	public void propertiesChanged(PropertyChangeEvent event)
	{
		if (connectionChanged)
		{
			connectionChanged = false;
			PropertyManager manager = (PropertyManager) event.getSource();
			_readProps(manager);
			// Reconnecting runs on a new thread so the property manager's notification returns
			// without waiting on network I/O; a failure there is only printed and traced, not
			// passed to any caller.
			Thread t = new Thread()
			{
				public void run()
				{
					try
					{
						_connect();
					}
					catch (ClientException e)
					{
						System.out.println(e.getMessage());
						location.traceThrowableT(500, 
						"Exception Details", e);
					}
				}
			};
			t.start();
		}
	}

	private void _initSocket(Socket sock, String encoding) throws ClientException
	{
		// The previous socket and its streams are closed before the new ones are installed, so an
		// instance never holds two connections.
		_close();
		_socket = sock;
		try
		{
			is = new BufferedReader(new InputStreamReader(_socket.getInputStream(), encoding));
			os = new OutputStreamWriter(_socket.getOutputStream(), encoding);
		}
		catch (UnsupportedEncodingException e)
		{
			System.err.println("Encoding " + encoding + " not supported!");
			throw new ClientException("500", "Encoding " + encoding + " not supported.");
		}
		catch (IOException ex)
		{
			System.err.println(ex);
			throw new ClientException("500", "IO Problem. See detailed message: " + ex.getMessage());
		}
	}

	/**
	 * Resolving the name first turns an unknown host into UnknownHostException; the socket itself
	 * comes from SSLSecurityMgr according to the security level and the shared SSL properties.
	 * Every failure is reported as code "500", which ClientException.isRecoverable treats as not
	 * recoverable.
	 */
	private void _initSocket(String host, int port, String encoding) throws ClientException
	{
		try
		{
            InetAddress addr = InetAddress.getByName(host);
            
			Socket socket = SSLSecurityMgr.getClientSocket(getSecurityLevel(), 
					host, port, getSSLClientSecurityProperties(), category, location);
			
			_initSocket(socket, encoding);
		}
		catch (UnknownHostException e)
		{
			System.err.println("Trying to connect to unknown host: " + e);
			throw new ClientException("500", "Trying to connect to unknown host: " + e.getMessage());
		}
		catch (ConnectException ex)
		{
			System.err.println(ex);
			throw new ClientException("500", "ConnectionException: " + ex.getMessage());
		}
		catch (IOException ex)
		{
			System.err.println(ex);
			throw new ClientException("500", "IO Problem. See detailed message: " + ex.getMessage());
		}
		catch (ClientSSLException ex)
		{
		    throw new ClientException("500", "Exception related to SSL" +
			" Security while connecting to server/dispatcher::" + ex.getMessage());
		}
	}

	/**
	 * Applies to reads on the current socket only; a reconnect creates a new socket, so the
	 * timeout has to be set again afterwards.
	 */
	public void setTimeout(int timeout)
	{
		try
		{
			_socket.setSoTimeout(timeout);
		}
		catch (SocketException e)
		{
			location.traceThrowableT(500, "Error configuring socket" +
			" timeout", e);
		}
	}

	/**
	 * Each resource is closed on its own, so a failure on one is traced and the others still get
	 * closed; all three fields end up null.
	 */
	private void _close()
	{
		if (_socket != null)
		{
			try
			{
				_socket.close();
			}
			catch (IOException ex)
			{
				location.traceThrowableT(500, 
				"Error closing socket", ex);
			}
			_socket = null;
		}
		if (is != null)
		{
			try
			{
				is.close();
			}
			catch (IOException ex)
			{
				location.traceThrowableT(500, 
				"Error closing input stream", ex);
			}
			is = null;
		}
		if (os != null)
		{
			try
			{
				os.close();
			}
			catch (IOException ex)
			{
				location.traceThrowableT(500, 
				"Error closing output stream", ex);
			}
			os = null;
		}
	}

	/**
	 * Writes a header line announcing inMsg's length in chars, a newline (10), then the body, and
	 * reads lines until one starts with "<HEAD " and ends with "/>"; other lines are skipped. That
	 * header's length says how many chars of body to read.
	 */
	private String readWrite(String cmd, String inMsg) throws ClientException
	{
		String h = new StringHeader().buildHeader(null, cmd, "STATUS", inMsg.length());
		try
		{
			os.write(h);
			os.write(10);

			os.flush();

			os.write(inMsg);
			os.flush();

			StringBuffer head = new StringBuffer();
			int chr = 'X';
			while ((chr = is.read()) != -1)
			{
				head.setLength(0);
				while ((chr != -1) && (chr != 10))
				{
					head.append((char) chr);
					chr = is.read();
				}
				// The stream ended before a newline, meaning the server closed the connection, so
				// null is returned.
				if (chr == -1)
				{
					return null;
				}
				else if (chr == 10)
				{  // header found
					String sHead = head.toString();
                    if ( sHead.startsWith("<HEAD ") && sHead.endsWith("/>") )
                    { // valid header
                        StringHeader header = new StringHeader(sHead);
						int max = header.getLength();
						int charRead;
						if (max > 0)
						{
							// For example, a 20000-char body is read through an 8192-char buffer
							// in at least three reads, since each read may return fewer chars than
							// asked.
							char[] chrA = new char[Math.min(max, READ_BUFFER_SIZE)];
							StringBuffer body = new StringBuffer(chrA.length);
							int todo = max;
							while (todo > 0)
							{
								charRead = is.read(chrA, 0, Math.min(todo, chrA.length));
								// connection closed before the announced body was complete
								if (charRead < 0)
								{
									throw new IOException("Unexpected end of stream");
								}
								body.append(chrA, 0, charRead);
								todo -= charRead;
							}
							String content = body.toString();

							// Status 200 returns the body as is; any other status becomes a
							// ClientException carrying that status.
							if (header.getStatus().equals("200"))
							{
								return content;
							}
							else
							{
								String result = null;
								int resultNumber;

								// The error body is parsed as parameters, SPC_ERROR_MESSAGE giving
								// the message and SPC_ERROR_NUMBER the number. A number that does
								// not parse keeps the message and uses -1; any other parsing
								// failure uses the whole body as the message.
								try
								{
									ParaRequest r = new ParaRequest(content);
									result = r.getParameterValue("SPC_ERROR_MESSAGE");

									String resultNumberString = r.getParameterValue("SPC_ERROR_NUMBER");
									resultNumber = Integer.parseInt(resultNumberString);

								}
								catch (NumberFormatException nfe)
								{
									resultNumber = -1;
								}
								catch (Exception e)
								{
									result = content;
									resultNumber = -1;
								}

								throw new ClientException(header.getStatus(), result, resultNumber);
							}
						}
						else
						{
							// A header announcing zero or negative length yields an empty string,
							// whatever its status.
							return "";
						}
					}
				}
			}
		}
		catch (UnknownHostException e)
		{
			System.err.println("Trying to connect to unknown host: " + e);
			return null;
		}
		catch (IOException x)
        {
 			// Any I/O failure, including a body cut short, becomes code 500 without the underlying
 			// detail.
 			throw new ClientException("500", "IO Problem");
		}
		// Reached only when the stream ends right at the start of a line.
		return null;
	}

	/**
	 * Shares the instance lock with _connect, so a request and a reconnect never interleave on the
	 * same streams, and only one request runs at a time per instance.
	 */
	public String communicate(String command, String parameters) throws ClientException
	{
		synchronized (this)
		{
			return readWrite(command, parameters);
		}
	}

	/**
	 * Returns an empty array when there is no socket or the request fails. Values are matched by
	 * index: the i-th host goes with the i-th port and, if present, the i-th rfcProgramId; with no
	 * rfcProgramId values each description gets null.
	 */
	public ServerDescription[] getServerInfo()
	{
		if (_socket == null)
		{
			return new ServerDescription[0];
		}
		try
		{
			String data = communicate("ShowRegisteredServers", "");
			ParaRequest r = new ParaRequest(data);
			String[] hosts = r.getParameterValues("host");
			String[] ports = r.getParameterValues("port");
			String[] programIds = r.getParameterValues("rfcProgramId");

			ServerDescription[] result = new ServerDescription[hosts.length];
			for (int i = 0; i < hosts.length; i++)
			{
				result[i] = new ServerDescription(hosts[i], ports[i], programIds != null ? programIds[i] : null);
			}
			return result;
		}
		catch (ClientException e)
		{
			return new ServerDescription[0];
		}
	}
    
    /**
     * Returns Current Security Level
     * 
     * @return  Current Security Level
     */
    public final int getSecurityLevel() 
    {
        return _securityLevel;
    }

    /**
     * Returns SSL Client Security Properties
     * 
     * @return  SSL Client Security Properties
     */
    public static Properties getSSLClientSecurityProperties()
    {
        return sslClientSecurityProps;    
    }

    /**
     * Sets the SSL Client Security Properties derived from the given properties.
     * 
     * @param cliprops
     */
    public static void setSSLClientSecurityProperties(Properties cliprops)
    {
        // Converts through Client.getSSLClientSecurityProperties and stores the result in the
        // static field read by every instance when it builds its socket.
        sslClientSecurityProps = Client.getSSLClientSecurityProperties(cliprops);
    }
}
