/*
 * Keeps the SMTP server and the data loader mail address in static fields that every caller
 * shares. load reads both from mail.properties and save writes them back. sendDataLoaderMail
 * builds a Mail for a reported exception, calling load first when no address is set yet. The
 * two-argument sendMail swaps the server in only for the length of one call.
 */
package com.sap.sxe.util.mail;

import com.sap.custdev.projects.fbs.slc.dataloader.StaticFileLocationHandler;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.info.DatabaseInfoContainer;
import com.sap.sxe.sys.exc.SXERuntimeException;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Properties;

/**
 * Mail sender settings, read from and written to mail.properties
 * (keys SMTPSERVER and DATALOADERMAILADDRESS).
 */
public class SendMail {

  private static final String FILE_NAME = "mail.properties";
  private static final String FILE_HEADER = "Mail Sender Information";

  private static final String SMTPSERVER = "SMTPSERVER";
  private static final String DATALOADERMAILADDRESS = "DATALOADERMAILADDRESS";

  private static String smtpServer = "";
  private static String dataLoaderMailAddress = "";

  private static final ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(SendMail.class);

  public static String getSmtpServer() {
    return smtpServer;
  }

  public static String getDataLoaderMailAddress() {
    return dataLoaderMailAddress;
  }


  public static void setSmtpServer(String mySmtpServer) {
    smtpServer=mySmtpServer;
  }

  public static void setDataLoaderMailAddress(String myDataLoaderMailAddress) {
    dataLoaderMailAddress=myDataLoaderMailAddress;
  }

  /**
   * Load properties from file
   */
  public synchronized static void load() {

    Properties props = new Properties();

    InputStream stream = null;

    stream=StaticFileLocationHandler.getDataloaderResourceAsStream(FILE_NAME);

    // A missing resource throws before either field changes.
    if (stream == null) {
      props = null;
      throw new SXERuntimeException("Couldn't find the file : " + FILE_NAME);
    }

    try {
      props.load(stream);
    } catch (IOException e) {

      m_location.traceThrowableT(500, "Exception Details", e);
      props = null;
      // A read failure is logged and rethrown, again leaving the fields unchanged.
      throw new SXERuntimeException("Couldn't load the file : " + FILE_NAME);
    } finally {
      if (stream != null) {
        try {
          stream.close();
        } catch (IOException e) {
          // A failed close also discards the loaded values, so the fields keep their old values.
          props = null;
          e.printStackTrace();
        }
      }
    }

    if (props != null) {
      // getProperty returns null for an absent key, so a file lacking a key sets that field to
      // null rather than "". This is why sendDataLoaderMail tests for both null and empty.
      smtpServer = props.getProperty(SMTPSERVER);
      dataLoaderMailAddress = props.getProperty(DATALOADERMAILADDRESS);
    }
  }

  /**
   * Save properties to file
   */
  public synchronized static void save() {
    FileOutputStream stream = null;
    try {
      Properties props = new Properties();

      // Properties is a Hashtable, which rejects null values, so a null field is simply left out
      // of the file.
      if (smtpServer != null) props.put(SMTPSERVER, smtpServer);
      if (dataLoaderMailAddress != null) props.put(DATALOADERMAILADDRESS, dataLoaderMailAddress);
      String fileName = null;
      try {
        URL url =StaticFileLocationHandler.getDataloaderResource(FILE_NAME);

        // The writable path is derived from the resource's URL, and any failure resolving it is
        // logged and wrapped.
        fileName = DatabaseInfoContainer.getFileName(url);
      } catch (Exception ex) {

        m_location.traceThrowableT(500, "Exception Details", ex);

        throw new SXERuntimeException(ex);
      }
      // FileOutputStream truncates the file, so it ends up holding only these two keys and loses
      // any others.
      stream = new FileOutputStream(fileName);
      props.store(stream, FILE_HEADER);
      stream.close();
    } catch (FileNotFoundException e) {
      m_location.traceThrowableT(500, "Exception Details", e);

      // Raised when the path cannot be opened for writing.
      throw new SXERuntimeException("Check the properties for file : " + FILE_NAME + ". It should be writable");
    } catch (IOException e) {
      m_location.traceThrowableT(500, "Exception Details", e);
      throw new SXERuntimeException("Writing to file " + FILE_NAME + " failed.");
    }
    finally {
      if (stream != null) {
        try {
          stream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  public static void sendDataLoaderMail(String broadcaster, Throwable exception) {
    // An exception without a message produces no mail and no log entry.
    if (exception == null || exception.getMessage()==null)
      return;
    if (dataLoaderMailAddress ==null || dataLoaderMailAddress.length()==0) {
      // load can throw SXERuntimeException when the file is missing, and that reaches the caller.
      load();
      if (dataLoaderMailAddress ==null || dataLoaderMailAddress.length()==0) {
        // Written to standard output, not to the logging handle.
        System.out.println("Please give a receiver for mails");
        return;
      }
    }

    Mail m = new Mail();
    m.setSender("<DataLoader>");
    m.setRecipient(dataLoaderMailAddress);
    m.setException(exception);
    m.setSubject("Exception report during download");

    try {
      // If the host name cannot be resolved, the body stays null and the mail is still passed on.
      m.setBody("Exception reported by download " + broadcaster + " on " + InetAddress.getLocalHost().getHostName());
    }
    catch (UnknownHostException e) {
      m_location.traceThrowableT(500, "Exception Details", e);
    }

    sendMail(m);
  }

  public static String sendMail(String smtpServerName, Mail mail){
    // The previous server is restored in finally, even when sendMail throws.
    String oldSMTPServer = smtpServer;
    smtpServer = smtpServerName;
    try {
      return sendMail(mail);
    } finally {
      smtpServer = oldSMTPServer;
    }
  }

  public static String sendMail(Mail mail) {
    throw new UnsupportedOperationException("Implementation removed due to resource injection vulvulnerability. "
    		+ "Uncomment coding if needed but make sure to fix die path manipulation problems");
  }
}
