// Stand-in for the maker's JCo connector (com.sap.conn.jco.server): a server registered under a
// program id at an (in-process) gateway; the ERP stand-in calls it through StandInGateway, and
// each call runs the TID handler's checkTID/commit/rollback/confirmTID around the handler.
package com.sap.conn.jco.server;

import com.sap.conn.jco.AbapClassException;
import com.sap.conn.jco.JCoAttributes;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoRepository;
import com.sap.conn.jco.JCoThroughput;

import java.util.List;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A concrete class here, unlike JCo, where JCoServer is an interface. It holds properties,
 * handlers and listeners. start and stop move it through STARTED and ALIVE, then STOPPING and
 * STOPPED, and state listeners hear only real changes. While ALIVE it sits in StandInGateway's
 * in-process table instead of being connected to a network gateway.
 */
public class JCoServer {

	private final String name;
	private Properties properties;
	private JCoServerState state = JCoServerState.STOPPED;
	private JCoRepository repository;
	private JCoServerFunctionHandlerFactory callHandlerFactory;
	private JCoServerTIDHandler tidHandler;
	private JCoThroughput throughput;
	private final List<JCoServerStateChangedListener> stateListeners = new CopyOnWriteArrayList<JCoServerStateChangedListener>();
	private final List<JCoServerErrorListener> errorListeners = new CopyOnWriteArrayList<JCoServerErrorListener>();
	private final List<JCoServerExceptionListener> exceptionListeners = new CopyOnWriteArrayList<JCoServerExceptionListener>();
	private String registeredKey;

	JCoServer(String name, Properties properties) {
		this.name = name;
		this.properties = properties;
	}

	synchronized void setProperties(Properties properties) {
		this.properties = properties;
	}

	public String getGatewayHost() {
		return properties.getProperty("jco.server.gwhost", "");
	}

	public String getGatewayService() {
		return properties.getProperty("jco.server.gwserv", "");
	}

	public String getProgramID() {
		return properties.getProperty("jco.server.progid", "");
	}

	public String getRepositoryDestination() {
		return properties.getProperty("jco.server.repository_destination");
	}

	public synchronized JCoServerState getState() {
		return state;
	}

	public void setRepository(JCoRepository repository) {
		this.repository = repository;
	}

	public JCoRepository getRepository() throws JCoException {
		if (repository != null) {
			return repository;
		}
		String destination = getRepositoryDestination();
		if (destination == null) {
			throw new JCoException(JCoException.JCO_ERROR_CONFIGURATION, "Server " + name + " has no repository");
		}
		return JCoDestinationManager.getDestination(destination).getRepository();
	}

	public void setCallHandlerFactory(JCoServerFunctionHandlerFactory factory) {
		callHandlerFactory = factory;
	}

	public void setTIDHandler(JCoServerTIDHandler handler) {
		tidHandler = handler;
	}

	public void setThroughput(JCoThroughput throughput) {
		this.throughput = throughput;
	}

	public JCoThroughput getThroughput() {
		return throughput;
	}

	public void addServerStateChangedListener(JCoServerStateChangedListener listener) {
		stateListeners.add(listener);
	}

	public void addServerErrorListener(JCoServerErrorListener listener) {
		errorListeners.add(listener);
	}

	public void removeServerErrorListener(JCoServerErrorListener listener) {
		errorListeners.remove(listener);
	}

	public void addServerExceptionListener(JCoServerExceptionListener listener) {
		exceptionListeners.add(listener);
	}

	public void removeServerExceptionListener(JCoServerExceptionListener listener) {
		exceptionListeners.remove(listener);
	}

	private void changeState(JCoServerState newState) {
		JCoServerState old;
		synchronized (this) {
			old = state;
			state = newState;
		}
		if (old != newState) {
			for (JCoServerStateChangedListener l : stateListeners) {
				l.serverStateChangeOccurred(this, old, newState);
			}
		}
	}

	public void start() {
		if (getState() == JCoServerState.ALIVE) {
			return;
		}
		if (callHandlerFactory == null) {
			throw new IllegalStateException("Server " + name + " has no call handler factory");
		}
		changeState(JCoServerState.STARTED);
		synchronized (this) {
			// Registration only fills an in-memory map keyed by gateway host, service and program
			// id. No connection to that host and service is opened, unlike JCo.
			registeredKey = StandInGateway.register(getGatewayHost(), getGatewayService(), getProgramID(), this);
		}
		changeState(JCoServerState.ALIVE);
	}

	public void stop() {
		if (getState() == JCoServerState.STOPPED) {
			return;
		}
		changeState(JCoServerState.STOPPING);
		synchronized (this) {
			if (registeredKey != null) {
				StandInGateway.unregister(registeredKey, this);
				registeredKey = null;
			}
		}
		changeState(JCoServerState.STOPPED);
	}

	public void release() {
		stop();
		JCoServerFactory.forget(name, this);
	}

	/** Runs one inbound call from the (stand-in) calling system. */
	void dispatch(JCoFunction function, String partnerCodepage) throws JCoException {
		if (getState() != JCoServerState.ALIVE) {
			throw new JCoException(JCoException.JCO_ERROR_COMMUNICATION, "Server " + getProgramID() + " is not alive");
		}
		String connectionId = name + "-" + Thread.currentThread().getId();
		// Every call gets a fresh random 24-character TID and runs through the TID handler. JCo,
		// by contrast, uses the TID handler only for transactional calls, which carry the
		// partner's own TID.
		String tid = UUID.randomUUID().toString().replace("-", "").substring(0, 24).toUpperCase();
		JCoServerContext ctx = new JCoServerContext(connectionId, tid, function.getName(),
				new JCoAttributes(partnerCodepage));
		JCoServerTIDHandler tids = tidHandler;
		if (tids != null && !tids.checkTID(ctx, tid)) {
			return;
		}
		try {
			if (throughput != null) {
				throughput.addReceived(function.getDataSize());
			}
			JCoServerFunctionHandler handler = callHandlerFactory.getCallHandler(ctx, function.getName());
			if (handler == null) {
				throw new JCoException(JCoException.JCO_ERROR_FUNCTION_NOT_FOUND,
						"No handler for " + function.getName() + " on " + getProgramID());
			}
			handler.handleRequest(ctx, function);
		} catch (AbapClassException e) {
			if (tids != null) tids.rollback(ctx, tid);
			throw new JCoException(JCoException.JCO_ERROR_APPLICATION_EXCEPTION, "ABAP class exception: " + e.getMessage());
		} catch (JCoException e) {
			if (tids != null) tids.rollback(ctx, tid);
			throw e;
		} catch (RuntimeException e) {
			if (tids != null) tids.rollback(ctx, tid);
			for (JCoServerExceptionListener l : exceptionListeners) {
				l.serverExceptionOccurred(this, connectionId, ctx, e);
			}
			throw new JCoException(JCoException.JCO_ERROR_SYSTEM_FAILURE, String.valueOf(e));
		} catch (Error e) {
			if (tids != null) tids.rollback(ctx, tid);
			for (JCoServerErrorListener l : errorListeners) {
				l.serverErrorOccurred(this, connectionId, ctx, e);
			}
			throw new JCoException(JCoException.JCO_ERROR_SYSTEM_FAILURE, String.valueOf(e));
		}
		if (tids != null) {
			tids.commit(ctx, tid);
			tids.confirmTID(ctx, tid);
		}
	}
}
