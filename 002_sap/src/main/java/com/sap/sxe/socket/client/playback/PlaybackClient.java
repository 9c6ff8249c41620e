/*
 * Replays a recorded session file against a live server, one communication per call, and reports
 * each outcome to registered listeners. readCommunications loads the recorded (command, request,
 * response) triples. Each playbackStep rewrites recorded GUIDs in the next request through
 * guidToGuid, sends the request, then compares the recorded and live responses to add new GUID
 * pairs to that table. rewind resets the step, the connection and the table, so a replay starts
 * over without mappings from the earlier run.
 */
package com.sap.sxe.socket.client.playback;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.socket.client.Client;
import com.sap.sxe.socket.client.ClientException;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PlaybackClient {
	private ArrayList communications;
	/**
	 * Each GUID pair is stored in both directions, recorded to live and live to recorded;
	 * getRequest looks up recorded GUIDs here.
	 */
	private HashMap guidToGuid = new HashMap();
	private Client client;
	/**
	 * Index of the next communication to replay, from 0 up to the number of recorded
	 * communications.
	 */
	private int step;
	private ArrayList listeners;
	private static final ILoggingHandle m_location = 
		LoggingServiceFactory.getLoggingHandle(PlaybackClient.class);
	
	public PlaybackClient(String fileName) {
		readCommunications(fileName);
		try {
			// If this fails, client stays null and playbackStep connects again, reporting a
			// failure to the listeners as an exception event.
			client = new Client(Client.getConnectAttributes("unknown", "unknown"));
		}
		catch (ClientException cle) {
			m_location.traceThrowableT(
				500,
				"Exception Details",
				cle);				
		}
		step = 0;
		listeners = new ArrayList();
	}
	
	public void addPlaybackListener(PlaybackListener l) {
		if (listeners.contains(l)) {
			return;
		}
		listeners.add(l);
	}

	public void removePlaybackListener(PlaybackListener l) {
		listeners.remove(l);
	}

	
	private void readCommunications(String fileName) {
		communications = new ArrayList();
		FileInputStream inStream = null;
		try {
			inStream = new FileInputStream(new File(fileName));
			DataInputStream stream = new DataInputStream(inStream);
			boolean eof = false;
			
			// Reads whole triples until readUTF reaches end of file, and drops a triple that the
			// end cuts short. Any other IOException stops loading but keeps the triples already
			// added.
			while (!eof) {
				try {
					String command  = stream.readUTF();
					String request  = stream.readUTF();
					String response = stream.readUTF();
					
                                        //cut off time stamp
                                        int index = response.indexOf("\n");
                                        if (index != -1) {
                                            response = response.substring(index+1);
                                        }
                                        
					communications.add(new Communication(command,request,response));
				}
				catch (EOFException eofEx) {
					eof = true;
				}
			}
		}
		catch (IOException ex) {
			m_location.traceThrowableT(
				500,
				"Exception Details",
				ex);				
		}
		finally {
			if (inStream != null) {
				try {
					inStream.close();
				}
				catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}	
	}
	
	// restarts the playback with a new client
	public void rewind() {
		step = 0;
		try {
			if (client != null) {
				client.close();
			}
			client = new Client();
                        guidToGuid = new HashMap();
		}
		catch (ClientException cle) {
			m_location.traceThrowableT(
				500,
				"Exception Details",
				cle);				
		}
		
	}
	
	public void playbackStep() {
		// execute next step and report GUID changes and exceptions as well
		try {
			// Past the last recorded step, get throws IndexOutOfBoundsException, which the final
			// catch only traces: no event fires and step stays put.
			Communication comm = (Communication)communications.get(step);
			String command = comm.getCommand();
                        String oldresponse = comm.getResponse();
			
			// step advances before sending, so the next call does not retry a communication that
			// fails.
			step++;
			String request = comm.getRequest(guidToGuid);
			
			if (client == null) {
				client = new Client(Client.getConnectAttributes("unknown", "unknown"));
			}
			String response = client.communicate(command,request);
			// Learns the GUIDs the server assigned in this run, which later requests are rewritten
			// with.
			updateGuidTable(oldresponse,response);
			fireEvent(new PlaybackEvent(this,1,"command: "+command+", request:"+request+", response:"+response));
		}
		catch (ClientException cle) {
			m_location.traceThrowableT(
				500,
				"Exception Details",
				cle);
			// step has already been advanced past the failing communication
			Communication comm = (Communication) communications.get(step - 1);
			String command = comm.getCommand();	
			fireEvent(new PlaybackEvent(this,2,"command: "+command+", exception:"+cle.getMessage()));
		}
		catch (Exception e) {
			m_location.traceThrowableT(
				500,
				"Exception Details",
				e);				
		}
	}
	
	
	public int getNextStep() {
		return step;	
	}
	
	public int getSteps() {
		return communications.size();
	}
	
	public String getStepAt(int i) {
		Communication com = (Communication)communications.get(i);
		return com.toString();
	}	
	
	
	/**
	 * Slides a 32-character window over both responses at the same offsets, one character at a
	 * time. Wherever both windows are all hexadecimal, the pair is stored both ways and reported
	 * as a type 0 event, even when the two GUIDs are equal. For responses of 40 and 50 characters
	 * the offsets run from 0 to 8.
	 */
	private void updateGuidTable(String r1, String r2) {
		char[] ch1 = r1.toCharArray();
		char[] ch2 = r2.toCharArray();
		
		int length = Math.min(ch1.length,ch2.length);
		for (int i=0; i<=length-Communication.GUID_SIZE; i++) {
			if (Communication.isGuidStartingAt(ch1,i) && Communication.isGuidStartingAt(ch2,i)) {
				String guid1 = new String(ch1,i,Communication.GUID_SIZE);
				String guid2 = new String(ch2,i,Communication.GUID_SIZE);
				guidToGuid.put(guid1,guid2);
				guidToGuid.put(guid2,guid1);
				fireEvent(new PlaybackEvent(this,0,guid1+" -> "+guid2));
			}
		}
	}
	
	/**
	 * Returns the table itself, not a copy; rewind replaces it with a new map, so a reference held
	 * across a rewind goes stale.
	 */
	public Map getGuidTable() {
		return guidToGuid;
	}
	
	/**
	 * Listeners are called in the order they were added; an event type other than 0, 1 or 2
	 * reaches none of them.
	 */
	private void fireEvent(PlaybackEvent event) {
		Iterator iter = listeners.iterator();
		while (iter.hasNext()) {
			PlaybackListener listener = (PlaybackListener) iter.next();
			
			// 0: guid replaced, 1: command executed, 2: exception
			switch (event.getType()) {
				case 2:
					listener.exception(event);
					break;
				case 0:
					listener.guidReplaced(event);
					break;
				case 1:
					listener.commandExcecuted(event);
					break;	
			}
		}
	}
}
