/*
 * Shows a Swing form that collects database connection settings and a script file, then runs that
 * script against the database when Process is clicked. The constructors build the widgets through
 * createComponents, fill in the connection values and show the frame. After that, all work happens
 * in actionPerformed, which the File button, the Process button and the driver combo all reach
 * through their action commands. Choosing a driver sets the system field and the default port, and
 * the Process step passes both to DatabaseURLGenerator.getURL. The DBTools object is kept across
 * clicks in _dbTools and checked against _dbKey, and the chosen path in fileName stays until
 * another file is picked.
 */
package com.sap.sxe.maintenance.gui;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.info.DatabaseURLGenerator;
import com.sap.sxe.db.sql_processor;
import com.sap.sxe.maintenance.DBTools;
import com.sap.sxe.sys.exc.exc_database_error;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class TableConstructor extends JFrame implements ActionListener
{
    private static LocalizableCategory _category = LocalizableCategory.getCategory("/Dataloader");
    private static ILoggingHandle _location = LoggingServiceFactory.getLoggingHandle(TableConstructor.class);

    /**
     * Full path of the chosen script. It stays null until a file is picked, and the Process step
     * opens a chooser itself while it is null.
     */
    private String fileName;
    /**
     * Database system name handed to DatabaseURLGenerator.getURL. Its initial value matches the
     * first combo entry, and the "system" branch of actionPerformed replaces it on each selection.
     */
    private String
        system =  "Microsoft SQL Server 2";

    private JFileChooser fc;

    private JPanel main;

    private JPanel processPanel;
    private JPanel  filePanel;
    private JPanel DBPanel;
    private JPanel labelPanel;
    private JPanel valuePanel;

    private GridBagLayout mainLayout;
    private GridLayout labelLayout;
    private GridLayout dbLayout;
    private GridLayout valueLayout;

    private JLabel userLbl;
    private JLabel serverLbl;
    private JLabel dbLbl;
    private JLabel passwdLbl;
    private JLabel dbDriverLbl;
    private JLabel serverPortLbl;
    private JLabel statusLbl;
    private JLabel fileLbl;

    private JPasswordField passwdTxt;
    private JTextField userTxt;
    private JTextField dbTxt;
    private JTextField serverTxt;
    private JTextField serverPortTxt;

    private JComboBox systemCombo;

    private BorderLayout borderLayout;
    private FlowLayout flowLayout;

    private JButton fileBut;
    private JButton processBut;

    private TitledBorder titledBorder3;
    private TitledBorder titledBorder6;

    /**
     * Created on the first "process" click and reused after that while user, password and
     * connect string stay the same; a change to any of them creates a new one.
     */
    DBTools _dbTools = null;

    /**
     * User, password and connect string joined by newlines, exactly as they were when the current
     * _dbTools was built. Each Process click compares against it to decide whether to reuse that
     * object.
     */
    private String _dbKey = null;

    /**
     * Builds the form prefilled with the given connection values. The look-and-feel is set before
     * createComponents so that the new widgets pick it up. If the first look-and-feel class cannot
     * be loaded, the second is tried, and a failure there is only traced.
     */
    public TableConstructor(String user, String passwd, String client, String db, String server, String serverPort)
    {
        try
        {
            UIManager.setLookAndFeel("com.sap.sce.front.plaf.SceLookAndFeel");
        }
        catch (Exception e1)
        {
            try
            {
                UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
            }
            catch (Exception ex)
            {
                _location.traceThrowableT(500,  "Exception Details", ex);
            }
        }
        try
        {
            createComponents();
            userTxt.setText(user);
            passwdTxt.setText(passwd);
            dbTxt.setText(db);
            serverTxt.setText(server);
            serverPortTxt.setText(serverPort);
            // The text fields are filled before pack, so the packed size takes the prefilled text
            // into account.
            pack();
            setVisible(true);
        }
        catch(Exception ex)
        {
            _location.traceThrowableT(500, "Exception Details", ex);
        }
    }

    /**
     * Builds the form with default connection values. Here the frame is packed and shown before
     * the fields are filled, so pack sizes the text fields while they are still empty.
     */
    public TableConstructor()
    {
        try {
            UIManager.setLookAndFeel("com.sap.sce.front.plaf.SceLookAndFeel");
        }
        catch (Exception e1)
        {
            try
            {
                UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
            }
            catch (Exception ex)
            {
                _location.traceThrowableT(500,  "Exception Details", ex);
            }
        }
        try
        {
            createComponents();
            pack();
            setVisible(true);
            userTxt.setText("sa");
            dbTxt.setText("CRM");
            serverTxt.setText("localhost");
            // This port is the same one the "system" branch of actionPerformed sets for the first
            // combo entry, which is also the initial value of system.
            serverPortTxt.setText("1433");
        }
        catch(Exception ex)
        {
            _location.traceThrowableT(500, "Exception Details", ex);
        }
    }

    /**
     * Stand-alone entry point. It first tries the cross-platform look-and-feel, but the
     * constructor then makes its own attempts and replaces it whenever one of its classes loads.
     * Closing this frame ends the JVM.
     */
    public static void main(String [] args)
    {
        try
        {
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        }
        catch (Exception e)
        {
            _category.logT(500, _location, e.getMessage());
        }

        try
        {
            new TableConstructor().setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        }
        catch (Exception ex)
        {
            _category.logT(500, _location, ex.getMessage());
        }
    }

    /**
     * Creates every widget, then lays them out in one GridBag column: the DB panel in row 0, the
     * file panel in row 1, the process button in row 2 and the status label in row 3. The DB panel
     * is a 1x2 grid holding a label column and a value column. Both columns are filled in the same
     * order, so the nth label lines up with the nth field, and reordering one list without the
     * other misaligns them.
     */
    private void createComponents() throws Exception
    {
        main = new JPanel();
        mainLayout = new GridBagLayout();

        DBPanel = new JPanel();

        labelPanel = new JPanel();
        labelLayout = new GridLayout();
        userLbl = new JLabel();
        serverLbl = new JLabel();
        dbLbl = new JLabel();
        passwdLbl = new JLabel();
        dbDriverLbl = new JLabel();
        serverPortLbl = new JLabel();
        fileLbl= new JLabel("none");
        dbLayout = new GridLayout();
        userTxt = new JTextField();
        valueLayout = new GridLayout();
        valuePanel = new JPanel();
        passwdTxt = new JPasswordField();
        dbTxt = new JTextField();
        serverPortTxt = new JTextField();
        serverTxt = new JTextField();
        systemCombo = new JComboBox();
        borderLayout = new BorderLayout();

        filePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        processPanel = new JPanel();

        flowLayout = new FlowLayout();
        fileBut = new JButton();
        processBut = new JButton();
        statusLbl = new JLabel();

        titledBorder3 = new TitledBorder(new EtchedBorder(0, Color.white, new Color(142, 142, 142)),"DB Access");
        titledBorder6 = new TitledBorder(new EtchedBorder(0, Color.white, new Color(142, 142, 142)),"File");

        main.setLayout(mainLayout);

        labelPanel.setLayout(labelLayout);
        // With a row count set and zero columns, GridLayout stacks the labels in a single column.
        // The value panel gets the same row count, so both columns have equal row heights.
        labelLayout.setRows(7);
        userLbl.setText("User");
        serverLbl.setText("Server");
        serverPortLbl.setText("Server port");
        dbLbl.setText("DB Name");
        passwdLbl.setText("Password");
        dbDriverLbl.setText("DB driver");

        systemCombo.addItem("SQL Server 7");
        systemCombo.addItem("ORACLE");
        systemCombo.addItem("SAP DB");
        systemCombo.addItem("MySQL");
        // All three active controls send their events to this frame, and actionPerformed tells
        // them apart only by action command.
        systemCombo.setActionCommand("system");
        systemCombo.addActionListener(this);

        DBPanel.setLayout(dbLayout);
        dbLayout.setRows(1);
        dbLayout.setColumns(2);

        valueLayout.setRows(7);
        valuePanel.setLayout(valueLayout);

        this.getContentPane().setLayout(borderLayout);

        processPanel.setLayout(flowLayout);
        fileBut.setText("File");
        fileBut.setActionCommand("open");
        fileBut.addActionListener(this);
        processBut.setText("Process");
        processBut.setActionCommand("process");
        processBut.addActionListener(this);
        statusLbl.setText("Ready ...");

        this.setTitle("DB Table Constructor");

        DBPanel.setBorder(titledBorder3);
        filePanel.setBorder(titledBorder6);

        this.getContentPane().add(main, BorderLayout.CENTER);
        main.add(DBPanel,         new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        DBPanel.add(labelPanel, null);
        labelPanel.add(userLbl, null);
        labelPanel.add(passwdLbl, null);
        labelPanel.add(dbLbl, null);
        labelPanel.add(serverLbl, null);
        labelPanel.add(serverPortLbl, null);
        labelPanel.add(dbDriverLbl, null);

        DBPanel.add(valuePanel, null);
        valuePanel.add(userTxt, null);
        valuePanel.add(passwdTxt, null);
        valuePanel.add(dbTxt, null);
        valuePanel.add(serverTxt, null);
        valuePanel.add(serverPortTxt, null);
        valuePanel.add(systemCombo, null);

        main.add(filePanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        filePanel.add(fileBut, null);
        fileLbl.setPreferredSize(new Dimension(150,15));
        filePanel.add(fileLbl,null);

        main.add(processPanel,    new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        processPanel.add(processBut, null);

        main.add(statusLbl,   new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Dispatches on the action command: "open" picks a script file, "system" switches the database
     * system and default port, and "process" builds the connect string and runs the script. An
     * exception from any branch lands in the single catch. That catch shows a connection dialog
     * for exc_database_error, a generic dialog for anything else, and then logs the message.
     */
    public void actionPerformed(ActionEvent e)
    {
        try
        {
            e.getActionCommand().toString();

            if(e.getActionCommand().equals("open"))
            {
                fc = new JFileChooser();
                // showOpenDialog blocks until the dialog closes. Its return value is ignored, and
                // getSelectedFile alone decides whether a file was chosen.
                fc.showOpenDialog(this);
                if(fc.getSelectedFile()==null)
                {
                    statusLbl.setText("Need script file");
                }
                else
                {
                    // The full path is kept for processing, while the label shows only the bare
                    // file name.
                    fileName = fc.getSelectedFile().toString();
                    fileLbl.setText(fc.getSelectedFile().getName());
                }
            }
            else
            {
                if(e.getActionCommand().equals("system"))
                {
                    String selection = (String)systemCombo.getSelectedItem();
                    // Each entry sets system and the default port text for that system; for
                    // example, choosing the second entry puts 1521 in the port field. The third
                    // entry hides the port field without changing it, so its previous text is
                    // still passed to getURL.
                    if(selection.equalsIgnoreCase("SQL Server 7"))
                    {
                        system = "Microsoft SQL Server 2";
                        serverPortTxt.setVisible(true);
                        serverPortTxt.setText("1433");
                    }
                    else
                    {
                        if(selection.equalsIgnoreCase("ORACLE"))
                        {
                            system = "Oracle";
                            serverPortTxt.setVisible(true);
                            serverPortTxt.setText("1521");
                        }
                        else
                        {
                            if(selection.equalsIgnoreCase("SAP DB"))
                            {
                                system =  "SAP DB";
                                serverPortTxt.setVisible(false);
                            }
                            else
                            {
                                if(selection.equalsIgnoreCase("MySQL"))
                                {
                                    system = DatabaseURLGenerator.SYSTEM_MYSQL;
                                    serverPortTxt.setVisible(true);
                                    serverPortTxt.setText("3306");
                                }
                            }
                        }
                    }
                }
                else
                {
                    if(e.getActionCommand().equals("process"))
                    {
                        // The connect string is built before the file check. As a result, a getURL
                        // exception reaches the catch even when no file has been chosen yet.
                        String connectString = DatabaseURLGenerator.getURL(dbTxt.getText(), system, null, serverTxt.getText(), serverPortTxt.getText(), false);

                        // If no file was picked yet, Process opens the chooser itself. Cancelling
                        // shows an error and skips the run, because fileName then stays null.
                        if(fileName==null)
                        {
                            fc = new JFileChooser();
                            fc.showOpenDialog(this);
                            if(fc.getSelectedFile()==null)
                            {
                                statusLbl.setText("Need script file ");
                                JOptionPane.showMessageDialog(new JFrame(), "You must specify a file to process",
                                        "Missing parameter",  JOptionPane.ERROR_MESSAGE);
                            }
                            else
                            {
                                fileName = fc.getSelectedFile().toString();
                                fileLbl.setText(fc.getSelectedFile().getName());
                            }
                        }
                        if(fileName != null)
                        {
                            // The key holds the exact inputs DBTools is built from. For user u,
                            // password p and URL x it is "u\np\nx", so editing any of the three
                            // creates a new DBTools on this click.
                            String dbKey = userTxt.getText() + "\n" + new String(passwdTxt.getPassword()) + "\n" + connectString;
                            if(_dbTools == null || !dbKey.equals(_dbKey))
                            {
                                _dbTools = new DBTools(userTxt.getText(),new String(passwdTxt.getPassword()), connectString);
                                _dbKey = dbKey;
                            }
                            // The success text is set only if sql_processor.start returns without
                            // throwing. Otherwise the catch below reports the error instead.
                            sql_processor.start(_dbTools.getDB(), fileName);
                            statusLbl.setText("Script successfully executed");
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {
            if(ex instanceof exc_database_error)
                JOptionPane.showMessageDialog(new JFrame(), "Error Connecting to DataBase\n" +
                        "Please check the parameters" , "Connection Error",  JOptionPane.ERROR_MESSAGE);
            else
                JOptionPane.showMessageDialog(new JFrame(), "Please check the logfile and output for more informations" ,
                        "Initialization Error",  JOptionPane.ERROR_MESSAGE);
            _category.logT(500, _location, ex.getMessage());
        }
    }
}
