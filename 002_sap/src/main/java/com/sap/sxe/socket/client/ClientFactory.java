/*
 * Chooses once, from properties/client.properties, which ClientSupport implementation every
 * getClient call returns: a socket Client by default, a DirectClient loaded by reflection when
 * directClient is true, or an RFCClient built through its Hashtable constructor when useRFC is
 * true. The single instance from getInstance holds the chosen type and the loaded class or
 * constructor, and each getClient overload switches on that type. A failure to read the file or
 * load a class leaves or resets the type to socket. A failed instantiation at call time is logged
 * and falls back to a socket Client instead of throwing.
 */
package com.sap.sxe.socket.client;

import com.sap.custdev.projects.fbs.slc.dataloader.StaticFileLocationHandler;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.log.Categories;
import com.sap.sxe.log.log_api;
import com.sap.sxe.sys.exc.ExceptionTypes;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.Hashtable;
import java.util.Properties;

public final class ClientFactory
{
    private static ClientFactory _instance = null;
    private static final int TYPE_SOCKET = 0;
    private static final int TYPE_DIRECT = 1;
    private static final int TYPE_RFC = 2;
    private static final String KEY_DIRECTCLIENT = "directClient";
    private static final String KEY_RFCCLIENT = "useRFC";
    /**
     * Parameter list used to look up the RFC client's public constructor; it must take exactly one
     * Hashtable, which is what getRFCClientInstance passes.
     */
    private static final Class[] RFC_CONSTRUCTOR_CLASSES = { Hashtable.class };
    /**
     * Holds only TYPE_SOCKET, TYPE_DIRECT or TYPE_RFC; it is set in the constructor and not
     * changed afterwards, so the choice is fixed for the life of the singleton.
     */
    private int _type;
    private Class _directClientClass;
    private Class _rfcClientClass;
    private Constructor _rfcConstructor;
    
    /**
     * Logging category and location
     */
    
    private static LocalizableCategory _category = Categories.getCategory("Socket");
    private static ILoggingHandle _location = LoggingServiceFactory.getLoggingHandle(ClientFactory.class);
    
	private ClientFactory()
	{
		Properties props = new Properties();
		// Socket is the default, kept whenever the file cannot be read or neither flag is set.
		_type = TYPE_SOCKET;
		InputStream dataLoaderInputStream = null; 
		try
		{
			dataLoaderInputStream = StaticFileLocationHandler.getDataloaderResourceAsStream("properties/client.properties");
			props.load(dataLoaderInputStream);

			String useDirectClient = props.getProperty(KEY_DIRECTCLIENT);

			// directClient is checked first, so when both directClient and useRFC are "true" the
			// direct client wins; values are compared case-insensitively, and any other value
			// counts as false.
			if ( (useDirectClient != null) && (useDirectClient.equalsIgnoreCase("true")) )
			{
				_type = TYPE_DIRECT;
			}
			else
			{
				// no direct client configured, check for the RFC client
				String useRFCClient = props.getProperty(KEY_RFCCLIENT);
 
				if ( (useRFCClient != null) && (useRFCClient.equalsIgnoreCase("true")) )
				{
					_type = TYPE_RFC;
				}
			}
		}
		catch (Exception e)
		{
			// Load failures are only traced, and _type keeps its socket default.
			_location.traceThrowableT(500, "Error opening input stream", e);
		}
		finally
		{
			try
			{
				// The stream is still null if the resource lookup threw, so only an opened stream
				// is closed.
				if (dataLoaderInputStream != null)
				{
					dataLoaderInputStream.close();
				}
			}
			catch (IOException e)
			{
				logClientInstantiationError("Error close data loader input stream");
			}
		}

		// Classes are loaded once here so getClient only has to instantiate them; if loading fails
		// the type drops back to socket, and apart from the logged message callers just get socket
		// clients.
		if (_type == TYPE_DIRECT)
		{
			try
			{
				_directClientClass = Class.forName("com.sap.sxe.socket.server.DirectClient");
			}
			catch (Exception e)
			{
				_type = TYPE_SOCKET;
				logClientInstantiationError("DirectClient");
			}
		}
		else if (_type == TYPE_RFC)
		{
			try
			{
				_rfcClientClass = Class.forName("com.sap.sxe.socket.client.RFCClient");
				// The constructor lookup is in the same try block, so a class without a public
				// Hashtable constructor also falls back to socket.
				_rfcConstructor = _rfcClientClass.getConstructor(RFC_CONSTRUCTOR_CLASSES);
			}
			catch (Exception e)
			{
				_type = TYPE_SOCKET;
				logClientInstantiationError("RFCClient");
			}
		}
	}

	/**
	 * Synchronized so that concurrent first calls create and configure only one factory; later
	 * calls return the same instance and never re-read the properties file.
	 */
	public static synchronized ClientFactory getInstance()
	{
		if (_instance == null)
		{
			_instance = new ClientFactory();
		}

		return _instance;
	}

	/**
	 * The direct client ignores all inputs; the RFC client is given the attribute table from
	 * Client.getConnectAttributes with both arguments null, since this overload has none of its
	 * own.
	 */
	public ClientSupport getClient() throws ClientException
	{
		switch (_type)
		{
		case TYPE_SOCKET:
			return new Client();
		case TYPE_DIRECT:
			return getDirectClientInstance();
		case TYPE_RFC:
			return getRFCClientInstance(Client.getConnectAttributes(null, null));
		// _type holds only the three constants, so this branch mirrors the socket case.
		default:
			return new Client();
		}
	}

	public ClientSupport getClient(Hashtable attributes) throws ClientException
	{
		switch (_type)
		{
		case TYPE_SOCKET:
			return new Client(attributes);
		case TYPE_DIRECT:
			return getDirectClientInstance();
		case TYPE_RFC:
			return getRFCClientInstance(attributes);
		default:
			return new Client(attributes);
		}
	}

	/**
	 * The socket Client gets a null host, port -1, a null encoding and a null viaDispatcher;
	 * securityProperties reach only that socket branch, and the direct and RFC clients never see
	 * them.
	 */
	public ClientSupport getClient(Hashtable attributes, 
								   Properties securityProperties) 
	    throws ClientException
	{
	    switch (_type)
		{
		case TYPE_SOCKET:
			return new Client(null, -1, null, null, attributes, 
					securityProperties);
		case TYPE_DIRECT:
			return getDirectClientInstance();
		case TYPE_RFC:
			return getRFCClientInstance(attributes);
		default:
			return new Client(null, -1, null, null, attributes, 
					securityProperties);
		}
	}

    /**
     * Host, port and encoding reach only the socket Client; the RFC client gets a fresh empty
     * Hashtable and the direct client no arguments at all.
     */
    public ClientSupport getClient(String host, int port, String encoding) throws ClientException
	{
		switch (_type)
		{
		case TYPE_SOCKET:
			return new Client(host, port, encoding);
		case TYPE_DIRECT:
			return getDirectClientInstance();
		case TYPE_RFC:
			return getRFCClientInstance(new Hashtable());
		default:
			return new Client(host, port, encoding);
		}
	}

	public ClientSupport getClient(String host, int port, String encoding, Boolean viaDispatcher, Hashtable attributes) throws ClientException
	{
		switch (_type)
		{
		case TYPE_SOCKET:
			return new Client(host, port, encoding, viaDispatcher, attributes);
		case TYPE_DIRECT:
			return getDirectClientInstance();
		case TYPE_RFC:
			return getRFCClientInstance(attributes);
		default:
			return new Client(host, port, encoding, viaDispatcher, attributes);
		}
	}

	public ClientSupport getClient(String host, int port, String encoding, Boolean viaDispatcher, 
								   Hashtable attributes, Properties securityProperties) throws ClientException
	{
		switch (_type)
		{
		case TYPE_SOCKET:
			return new Client(host, port, encoding, viaDispatcher, 
					attributes, securityProperties);
		case TYPE_DIRECT:
			return getDirectClientInstance();
		case TYPE_RFC:
			return getRFCClientInstance(attributes);
		default:
			return new Client(host, port, encoding, viaDispatcher, 
					attributes, securityProperties);
		}
	}

	/**
	 * useTcpnodelay is logged on every call, even when the configured type does not use it.
	 */
	public ClientSupport getClient(String host, int port, String encoding, Boolean viaDispatcher, 
								   boolean useTcpnodelay, Hashtable attributes) throws ClientException
	{
        // Logging info message for connection via ipc.Client
		_category.infoT(_location, "TCP_NO_DELAY in Factory1 is set to " + useTcpnodelay);
		switch (_type)
		{
		case TYPE_SOCKET:
			return new Client(host, port, encoding, viaDispatcher, useTcpnodelay, attributes);
		case TYPE_DIRECT:
			return getDirectClientInstance();
		case TYPE_RFC:
			return getRFCClientInstance(attributes);
		default:
			return new Client(host, port, encoding, viaDispatcher, useTcpnodelay, attributes);
		}
	}
	
	public ClientSupport getClient(String host, int port, String encoding, Boolean viaDispatcher, 
			   					   boolean useTcpnodelay, Hashtable attributes,
			   					   Properties securityProperties) 
		throws ClientException 
	{
    // Logging info message for connection via ipc.Client
	_category.infoT(_location, "TCP_NO_DELAY in Factory2 is set to " + useTcpnodelay);
	switch (_type)
	{
	case TYPE_SOCKET:
		return new Client(host, port, encoding, viaDispatcher, 
				useTcpnodelay, attributes, securityProperties);
	case TYPE_DIRECT:
		return getDirectClientInstance();
	case TYPE_RFC:
		return getRFCClientInstance(attributes);
	default:
		return new Client(host, port, encoding, viaDispatcher, 
				useTcpnodelay, attributes, securityProperties);
	}
    }

	/**
	 * newInstance calls the public no-argument constructor; if that fails, the error is logged and
	 * a default socket Client is returned instead of an exception.
	 */
	private ClientSupport getDirectClientInstance() throws ClientException
	{
		try
		{
			return (com.sap.sxe.socket.client.ClientSupport) _directClientClass.newInstance();
		}
		catch (Exception e)
		{
			logClientInstantiationError("DirectClient");
			return new Client();
		}
	}

	/**
	 * The same attribute table is handed to the fallback socket Client, so an RFC failure still
	 * keeps the caller's attributes.
	 */
	private ClientSupport getRFCClientInstance(Hashtable hash) throws ClientException
	{
		try
		{
			return (com.sap.sxe.socket.client.ClientSupport) _rfcConstructor.newInstance(new Object[] { hash });
		}
		catch (Exception e)
		{
			logClientInstantiationError("RFCClient");
			return new Client(hash);
		}
	}


	/**
	 * Writes an error-level entry to the IPC log naming the class that could not be created, with
	 * a hint about the classpath.
	 */
	private void logClientInstantiationError(String name)
	{
		log_api.log_write_msg("IPC", 
							  "Client", 
							  ExceptionTypes.ERROR, "Couldn't instantiate " + name + ".class. If using the direct/RFC client, please make sure to change the classpath accordingly");
	}
}
