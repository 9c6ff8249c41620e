/*
 * Offers a small wait frame through which the user saves a bug report to a chosen file. show()
 * starts a background thread and then hides the frame at once; that thread fills in missing report
 * parts, builds the XML text, asks for a target file with a save dialog and writes the text there,
 * with a wait cursor on the parent frame meanwhile.
 */
package com.sap.sxe.util.xml;

import java.awt.Cursor;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * With the help of this class the user may choose a file to store an existing
 * bug report in his filesystem.
 *
 * @see BugReporter
 */
public class BugReporterUI extends JFrame {
  private JFrame _parent;
  private BugReporter _reporter;
  public BugReporterUI(BugReporter reporter) {
    super("Submit Bug Report");
    _parent = reporter.getParentFrame();
    _reporter = reporter;
    JLabel label = new JLabel("Generating bug report. Please wait.");
    getContentPane().add(label);
  }
  public void show() {
    super.show();
    generateReport();
    setVisible(false);
  }
  public void generateReport() {
    // Because the work runs on a new thread, show() returns and hides this frame before the save
    // dialog appears.
    Thread t = new Thread() {
      public void run() {
        _parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        FileWriter wr = null;
        try {
          _reporter.generateReport();
          String report = _reporter.toString();
          JFileChooser dialog = new JFileChooser(System.getProperty("user.dir"));
          int returnValue = dialog.showSaveDialog(_parent);
          if (returnValue == JFileChooser.APPROVE_OPTION) {
            File f = dialog.getSelectedFile();
            wr = new FileWriter(f);
            wr.write(report,0,report.length());
          }
        }catch(Exception e) {
          System.err.println(e.toString());
        }finally {
            try {
              if (wr != null) wr.close();
            }catch(IOException e1) {
              System.err.println(e1.toString());
            }
          }
        // Reached after any failure too, since every exception in the work is caught above.
        _parent.setCursor(Cursor.getDefaultCursor());
      }
    };
    t.start();
  }
}
