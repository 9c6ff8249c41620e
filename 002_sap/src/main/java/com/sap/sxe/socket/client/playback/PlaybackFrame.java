/*
 * Swing window for stepping through a recorded session with PlaybackClient. The constructor asks
 * for a session file, lists each recorded step, builds the layout and registers the frame as
 * listener, so each GUID mapping, executed command and client exception is appended to the events
 * area. The step button, the restart button and selections in the list drive the client. Selecting
 * an earlier step restarts the session and replays up to it; selecting a later one replays
 * forward.
 */
package com.sap.sxe.socket.client.playback;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PlaybackFrame extends JFrame implements PlaybackListener,ListSelectionListener {

	JPanel controlPanel = new JPanel();
	BoxLayout boxLayout21;
	JPanel eventsPanel = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	JPanel buttonPanel = new JPanel();
	BoxLayout boxLayout22;
	JScrollPane commListScroller = new JScrollPane();
	JButton stepButton = new JButton();
	JButton restartButton = new JButton();
	TitledBorder titledBorder1;
	TitledBorder titledBorder2;
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea eventArea = new JTextArea();
	/**
	 * Created in the constructor from the recorded steps before jbInit runs, because jbInit places
	 * it in the scroll pane.
	 */
	JList commList = null;
	JButton quitButton = new JButton();
	Border border1;
	Border border2;
	private static final ILoggingHandle m_location = 
		LoggingServiceFactory.getLoggingHandle(PlaybackFrame.class);
	private PlaybackClient client = null;
	
	public PlaybackFrame() {
		super("IPC Session Playback");
		// ask for a session file
		File selected = null;
		try {
			JFileChooser chooser = new JFileChooser(File.createTempFile("session", "dat"));
			int returnVal = chooser.showOpenDialog(this);
			
			// The exception thrown on cancel is caught below and only traced, leaving client null,
			// so construction ends at the check after the catch.
			if (returnVal == JFileChooser.CANCEL_OPTION) {
				  // the user cancelled the dialog
				  throw new UnsupportedOperationException(
					"System.Exit call is not allowed in a J2EE Enviroment");
			}
			selected = chooser.getSelectedFile();
			if (selected != null) {
				client = new PlaybackClient(selected.getAbsolutePath());
			}
		}
		catch (Exception e) {
			m_location.traceThrowableT(
				500,
				"Exception Details",
				e);			
		}
		
		// Reached when the dialog is cancelled, no file is chosen or the client cannot be built;
		// the constructor then throws and no window exists.
		if (client == null) {
			throw new UnsupportedOperationException("System.Exit call is not allowed in a J2EE Enviroment");
		}
		
		int size = client.getSteps();	
		Vector model = new Vector();
		
		for (int i = 0; i < size; i++) {
			String step = client.getStepAt(i);
			model.addElement(step);
		}
		
		commList = new JList(model);
		try {
			jbInit();
		}
		catch (Exception e) {
			m_location.traceThrowableT(
				500,
				"Exception Details",
				e);
		}
		client.addPlaybackListener(this);
		commList.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Step 0 is selected before the frame listens for selections, so the initial selection
		// does not trigger a replay in valueChanged.
		commList.setSelectedIndex(0);
		commList.getSelectionModel().addListSelectionListener(this);
	}

	/**
	 * Main method
	 * @param args
	 */
	public static void main(String[] args) {
		PlaybackFrame playbackFrame = new PlaybackFrame();
		playbackFrame.pack();
		playbackFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		playbackFrame.setVisible(true);
	}

	/**
	 * Component initialization
	 *
	 * @throws java.lang.Exception
	 */
	private void jbInit() throws Exception {
		titledBorder1 = new TitledBorder(null, "Communications");
		titledBorder2 = new TitledBorder(null, "Events");
		border1 = BorderFactory.createCompoundBorder(
			titledBorder1, BorderFactory.createEmptyBorder(4, 4, 4, 4));
		border2 = BorderFactory.createCompoundBorder(
			titledBorder2, BorderFactory.createEmptyBorder(4, 4, 4, 4));
		gridLayout1.setRows(2);
		gridLayout1.setColumns(1);
		boxLayout21 = new BoxLayout(controlPanel, BoxLayout.X_AXIS);
		controlPanel.setLayout(boxLayout21);
		this.getContentPane().setLayout(gridLayout1);
		boxLayout22 = new BoxLayout(buttonPanel, BoxLayout.Y_AXIS);
		buttonPanel.setLayout(boxLayout22);
		stepButton.setActionCommand("next");
		stepButton.setText("next step");
		stepButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				stepButton_actionPerformed(e);
			}
		});
		restartButton.setText("restart");
		restartButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				restartButton_actionPerformed(e);
			}
		});
		controlPanel.setBorder(border1);
		eventsPanel.setBorder(border2);
		// Disabled so the user cannot type into it; append still adds text.
		eventArea.setEnabled(false);
		eventArea.setText("");
		eventArea.setColumns(50);
		eventArea.setRows(10);
		jScrollPane1.setVerticalScrollBarPolicy(javax.swing.JScrollPane.
			VERTICAL_SCROLLBAR_ALWAYS);
		quitButton.setText("quit");
		quitButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				quitButton_actionPerformed(e);
			}
		});
		this.getContentPane().add(controlPanel, null);
		this.getContentPane().add(eventsPanel, null);
		controlPanel.add(buttonPanel, null);
		controlPanel.add(commListScroller, null);
		buttonPanel.add(stepButton, null);
		buttonPanel.add(restartButton, null);
		eventsPanel.add(jScrollPane1, null);
		jScrollPane1.getViewport().add(eventArea, null);
		commListScroller.getViewport().add(commList, null);
		buttonPanel.add(quitButton, null);
	}


	/**
	 * After the step at index 3 is replayed, getNextStep is 4 and index 4 is selected. The
	 * resulting valueChanged call finds the selection equal to the next step and returns, so no
	 * further step runs.
	 */
	void stepButton_actionPerformed(ActionEvent e) {
		client.playbackStep();
		int step = client.getNextStep();
		commList.setSelectedIndex(step);
		commList.ensureIndexIsVisible(step);
	}

	/**
	 * rewind resets getNextStep to 0 first, so selecting index 0 afterwards matches it and
	 * valueChanged replays nothing.
	 */
	void restartButton_actionPerformed(ActionEvent e) {
		client.rewind();
		commList.setSelectedIndex(0);
		commList.ensureIndexIsVisible(0);
		eventArea.setText("");
	}

	void quitButton_actionPerformed(ActionEvent e) {
		throw new UnsupportedOperationException("System.Exit call is not allowed in a J2EE Enviroment");
	}
	
	public void guidReplaced(PlaybackEvent event) {
		doEvent("replaced guid:",event);
	}
	
	public void commandExcecuted(PlaybackEvent event) {
		doEvent("executed command:",event);		
	}
	
	/**
	 * Besides logging the event, shows a modal error dialog for each failing command, also during
	 * multi-step replays from valueChanged.
	 */
	public void exception(PlaybackEvent event) {
		doEvent("exception thrown:",event);
		JOptionPane.showMessageDialog(
			this,
			"Executing a command has caused a client exception",
			"Exception!",
			JOptionPane.ERROR_MESSAGE);		
	}
	
	private void doEvent(String pre, PlaybackEvent event) {
		eventArea.append(pre+" "+event.getMessage()+"\n");	
	}
	
	/**
	 * Brings the session to the selected step. If the selection equals the next step, nothing
	 * runs. If it is earlier, the session is rewound after confirmation and replayed from step 0.
	 * If it is later, steps run forward from the current one. With next step 5, selecting 2
	 * rewinds and replays steps 0 and 1, and selecting 7 runs steps 5 and 6.
	 */
	public void valueChanged(ListSelectionEvent e) {
		int index = commList.getSelectedIndex();
		
		int currentStep = client.getNextStep();
		
		if (currentStep == index) {
			// this happens when the user has selected the current step
			// which must never be reverted
			return;	
		}
		
		if (currentStep > index) {
			// when the user has selected a step before the current one, the session
			// must be restarted and all steps until the selected on must be executed
			
			int selection = JOptionPane.showConfirmDialog(
				this,
				"This step is before the one you have executed.\nChanging to this step requires to start from scratch.\nDo you really want to do this?",
				"Start over?",
				JOptionPane.OK_CANCEL_OPTION);
			
			// Only the cancel button keeps the session; closing the dialog returns CLOSED_OPTION
			// and falls into the restart branch.
			if (selection == JOptionPane.CANCEL_OPTION) {
				// Restores the selection to the next step; the resulting valueChanged call finds
				// them equal and returns.
				commList.setSelectedIndex(currentStep);
				commList.ensureIndexIsVisible(currentStep);
				return;
			}
			else {
				// the session will be restarted 
				client.rewind();
				eventArea.setText("");
				currentStep = 0;		
			}
		}
		
		// playbackStep advances the step even when the command fails, so this loop runs index
		// minus currentStep commands and ends with getNextStep at index.
		for (int step = currentStep; step < index ; step ++) {
			// execute step by step until desired step is reached
			client.playbackStep();
		}
		
		// getNextStep now equals index, so reselecting it starts no further replay.
		int step = client.getNextStep();
		commList.setSelectedIndex(step);
		commList.ensureIndexIsVisible(step);		
	}

}
