/*
 * Wraps one Receiver that ReceiverMgr finds or creates by id, and forwards lifecycle, persistence
 * and status queries to it. When no receiver is attached, each query returns a neutral value
 * instead (false, null, 0 or -1). Status listeners are kept in a local list so that init can hand
 * them to the receiver, and they are also forwarded at once if a receiver already exists. The
 * expected order is attach, then init, then start, and stop detaches the receiver unless it is
 * persistent.
 */
package com.sap.sxe.loader.receiver;

import com.sap.custdev.projects.fbs.slc.dataloader.standalone.manager.DataloaderQueuesInfo;
import com.sap.sxe.loader.controller.events.DataExchangeListener;
import com.sap.sxe.loader.receiver.events.StatusListener;

import java.util.Enumeration;
import java.util.Vector;

public class SpcReceiver {

	/**
	 * Null before attach and after a successful stop, and every guarded method checks this.
	 */
	private Receiver receiver = null;

	/**
	 * Kept independently of the receiver so that registrations made before init are not lost.
	 */
	private Vector statusListener = new Vector();

	public void attach(String id, DataExchangeListener listener) {
		receiver = ReceiverMgr.findOrCreate(id, listener);
	}

	/**
	 * Any exception from ReceiverMgr is reported as false rather than propagated, and the same
	 * holds for makeTransient.
	 */
	public boolean makePersistent() {
		if (receiver == null)
			return false;
		try {
			ReceiverMgr.makePersistent(receiver.getId());
		} catch (Exception ex) {
			return false;
		}
		return true;
	}

	public boolean makeTransient() {
		if (receiver == null)
			return false;
		try {
			ReceiverMgr.makeTransient(receiver.getId());
		} catch (Exception ex) {
			return false;
		}
		return true;
	}

	public boolean isPersistent() {
		if (receiver == null)
			return false;
		return ReceiverMgr.isPersistent(receiver.getId());
	}

	/**
	 * Requires a prior attach, because receiver is dereferenced without a null check. Stored
	 * listeners are handed over only if the receiver's init succeeds.
	 */
	public boolean init(String gatewayHostName, String gatewayServiceName,
			String programId, String extractId, String localDbName,
			String localDbClient, String localDbUser, String localDbPassword,
			String connectString, short downloadType, boolean isRequestMode,
			String traceFileName, boolean appendToTrace, boolean traceRFC,
			String outboundDestinationName, String SysNr, String AsHost,
			String Mshost, String R3System, String R3Group, String R3Client,
			String R3User, String R3Passwd, String RFCDestination,
			boolean debugABAP, short selectedDataTypes,
			boolean filterUsedForSCE, boolean T682ZLoaded) {

		if (!receiver.init(gatewayHostName, gatewayServiceName, programId,
				extractId, localDbName, localDbClient, localDbUser,
				localDbPassword, connectString, downloadType, isRequestMode,
				traceFileName, appendToTrace, traceRFC,
				outboundDestinationName, SysNr, AsHost, Mshost, R3System,
				R3Group, R3Client, R3User, R3Passwd, RFCDestination, debugABAP,
				selectedDataTypes, filterUsedForSCE, T682ZLoaded))
			return false;

		Enumeration e = statusListener.elements();
		while (e.hasMoreElements()) {
			receiver.addStatusListener((StatusListener) e.nextElement());
		}
		return true;
	}

	public boolean start() {
		if (receiver == null)
			return false;
		return receiver.start();
	}

	/**
	 * Unlike stop, this halts the receiver even when it is persistent and keeps the reference.
	 */
	public void interrupt() {
		if (receiver == null)
			return;
		receiver.stop();

	}

	/**
	 * Returns false and leaves the receiver running if it is persistent. Otherwise it stops the
	 * receiver and clears the reference, so later calls get the neutral values.
	 */
	public boolean stop() {
		if (receiver == null)
			return true;
		if (isPersistent())
			return false;
		receiver.stop();
		receiver = null;
		return true;
	}

	public void addStatusListener(StatusListener l) {
		// Guards against duplicates in the local list only; the call is forwarded to the receiver
		// regardless.
		if (!statusListener.contains(l)) {
			statusListener.addElement(l);
		}
		if (receiver != null) {
			receiver.addStatusListener(l);
		}

	}

	public void removeStatusListener(StatusListener l) {
		if (statusListener.contains(l)) {
			statusListener.removeElement(l);
		}
		if (receiver != null) {
			receiver.removeStatusListener(l);
		}
	}

	public boolean isRunning() {
		if (receiver == null)
			return false;
		return receiver.isRunning();
	}

	public double getBytesReceived() {
		if (receiver == null)
			return 0;
		// Converts bytes to mebibytes, so 3145728 bytes gives 3.0.
		return receiver.getBytesReceived() / 1024.0 / 1024.0;
	}

	public DataloaderQueuesInfo getDeltaQueuesInfo() {
		if (receiver == null)
			return null;
		return receiver.getDeltaQueuesInfo();
	}

	public double getMbytePerHour() {
		if (receiver == null)
			return 0;
		return receiver.getMbytePerHour();
	}

	public void setTestMode(boolean testMode) {
		// Not null-guarded, so it needs an attached receiver.
		receiver.setTestMode(testMode);
	}

	public String getId() {
		if (receiver == null)
			return null;
		return receiver.getId();
	}

	public String getGatewayHostName() {
		if (receiver == null)
			return null;
		return receiver.getGatewayHostName();
	}

	public String getGatewayServiceName() {
		if (receiver == null)
			return null;
		return receiver.getGatewayServiceName();
	}

	public String getLocalDbName() {
		if (receiver == null)
			return null;
		return receiver.getLocalDbName();
	}

	public String getLocalDbPassword() {
		if (receiver == null)
			return null;
		return receiver.getLocalDbPassword();
	}

	public String getLocalDbUser() {
		if (receiver == null)
			return null;
		return receiver.getLocalDbUser();
	}

	public String getLocalDbClient() {
		if (receiver == null)
			return null;
		return receiver.getLocalDbClient();
	}

	public String getProgramId() {
		if (receiver == null)
			return null;
		return receiver.getProgramId();
	}

	public String getExtractId() {
		if (receiver == null)
			return null;
		return receiver.getExtractId();
	}

	public String getTraceFileName() {
		if (receiver == null)
			return null;
		return receiver.getTraceFileName();
	}

	public boolean getTraceRFC() {
		if (receiver == null)
			return false;
		return receiver.getTraceRFC();
	}

	public String getConnectString() {
		if (receiver == null)
			return null;
		return receiver.getConnectString();
	}

	public short getDownloadType() {
		// -1 means no receiver is attached and cannot be confused with initial (0) or delta (1).
		if (receiver == null)
			return -1;
		return receiver.getDownloadType();
	}

	public short getDLT_INITIAL() {
		return 0;
	}

	public short getDLT_DELTA() {
		return 1;
	}

	/**
	 * The data-type constants are distinct powers of two, so they occupy separate bits, for
	 * example dictionary|condition = 5.
	 */
	public short getDDT_DICTIONARY() {
		return 1;
	}

	public short getDDT_CUSTOM() {
		return 2;
	}

	public short getDDT_CONDITION() {
		return 4;
	}

	public short getDDT_PRODUCT() {
		return 8;
	}

	public short getDDT_SCE() {
		return 16;
	}

	public Receiver getReceiver() {
		return receiver;
	}

}
