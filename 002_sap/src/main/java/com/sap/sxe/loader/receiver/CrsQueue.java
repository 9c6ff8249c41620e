package com.sap.sxe.loader.receiver;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoRepository;

/** 
A class for managing ABAP queues used by the Administrator module
*/
public class CrsQueue 
{
	/**
	 * Each public queue method uses these fields, so init must run first; until then they are
	 * null.
	 */
	private JCoDestination mConnection;
	private JCoRepository mRepository;

	/**
	 * Initializes the connection to the receiver's outbound destination.
	 */
	public void init(Receiver rec) 
	throws JCoException
	{
		// Connect
		mConnection = JCoDestinationManager.getDestination(rec.getOutboundDestinationName());
		// The repository is taken from this one destination, and every function template below is
		// looked up in it.
		mRepository = mConnection.getRepository();
	}

	/**
	 * Does nothing.
	 */
	public void finish()
	{

	}

	/**
	A queue can be deleted if it exists.
	*/
	public void delete(String queueName, String RfcDestination) 
	throws JCoException
	{
		// Every call builds a new function from the template, so no parameter values carry over
		// from an earlier call.
		JCoFunction function = null;

		// Generate appropriate trigger
		function = mRepository.getFunctionTemplate("TRFC_QOUT_DELETE_QUEUE").getFunction();
		function.getImportParameterList().setValue("QNAME", queueName);
		function.getImportParameterList().setValue("DEST", RfcDestination);

		// Execute query
		function.execute(mConnection);
	}

	/**
	Restart of queued jobs
	*/
	public void restart(String queueName, String RfcDestination) 
	throws JCoException
	{
		JCoFunction function = null;

		// Generate appropriate trigger
		function = mRepository.getFunctionTemplate("TRFC_QOUT_RESTART").getFunction();
		function.getImportParameterList().setValue("QNAME", queueName);
		function.getImportParameterList().setValue("DEST", RfcDestination);

		// Execute query
		function.execute(mConnection);
	}

	/**
	Can stop the queue
	*/
	public void stop(String queueName, String RfcDestination) 
	throws JCoException
	{
		JCoFunction function = null;

		// Generate appropriate trigger
		function = mRepository.getFunctionTemplate("TRFC_QOUT_STOP").getFunction();
		function.getImportParameterList().setValue("QNAME", queueName);
		function.getImportParameterList().setValue("DEST", RfcDestination);
		// "X" is the ABAP convention for a true flag; this is the only one of the three calls that
		// sends FORCE.
		function.getImportParameterList().setValue("FORCE", "X");

		// Execute query
		function.execute(mConnection);
	}
}
