/*
 * Creates server and client sockets and runs a one-line echo exchange over them. Sockets are plain
 * java.net sockets built from port and host alone; security level, SSL properties and logging
 * arguments do not change the result, and the handshake and debug-stream methods return at once.
 * In the echo, one side writes a line, the other reads it with readLine and answers, and the first
 * side reads that answer.
 */
package com.sap.sxe.socket.shared;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.socket.client.ClientException;
import com.sap.sxe.socket.client.ClientSSLException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.Properties;

public class SSLSecurityMgr {
    
  /**
   * Static logger used by the echo methods to trace I/O failures.
   */
  private static final ILoggingHandle m_location = 
        LoggingServiceFactory.getLoggingHandle(SSLSecurityMgr.class);
    
public static ServerSocket getServerSocket(int securitylevel, int port, Properties serverSslProps, 
                                 LocalizableCategory alertCategory, ILoggingHandle location) 
throws ServerSSLException, IOException
{
	       ServerSocket serverSocket = new ServerSocket(port);

	       return serverSocket;
}

    public static Socket getClientSocket(int securitylevel, InetAddress host, int port, 
                               Properties clientSslProps, LocalizableCategory alertCategory, ILoggingHandle location)
    throws ClientSSLException, IOException, ClientException
    {
    	// Every call throws UnsupportedOperationException, so only the String host overload yields
    	// a client socket.
    	throw new UnsupportedOperationException("Implementation removed due to resource injection vulvulnerability. Uncomment coding if needed but make sure to fix die path manipulation problems");
    }

    public static Socket getClientSocket(int securitylevel, String host, int port, 
                                         Properties clientSslProps, LocalizableCategory alertCategory, ILoggingHandle location)
    throws ClientSSLException, IOException, ClientException
    {
    	Socket clientSocket = null;

        // Connects at once; an unknown host or a refused connection surfaces as the IOException
        // declared above.
        clientSocket = new Socket(host, port);

        return clientSocket;
    }

    // if need be: currently debugStream not used or supported
    public static void setDebugStream(int securitylevel, Socket socket, OutputStream debugStream) 
    {
    	return;
    }

public static void handShakeWithClient(Socket socket, LocalizableCategory alertCategory, ILoggingHandle location)
        throws ServerSSLException
{
	return;
}


public static void sendDummyEchoToServer(OutputStreamWriter os, String echoMsg)
{
        try
        {
            // The trailing newline ends the line the peer reads with readLine, and flush pushes it
            // out rather than leaving it in the writer's buffer.
            os.write(echoMsg + "\n");
            os.flush();
        } catch(IOException ioe)
          {
		     m_location.traceThrowableT(500, "Exception Details", ioe);
          }
}


public static String receiveDummyEchoFromClient(BufferedReader is)
{
       try
          {
             String dummyEchoClientString = is.readLine();

             return dummyEchoClientString;
          } catch(SocketException se)
            {
         	     m_location.traceThrowableT(500, "Exception Details", se);                	

            } catch(IOException ioe)  
              {
                 m_location.traceThrowableT(500, "Exception Details", ioe); 
              }

            // Reached only after an exception: the text "NULL" then stands for failure, while a
            // null return means readLine hit end of stream.
            return "NULL";

}


public static void sendDummyEchoRespToClient(OutputStreamWriter os, String dummyEchoClientString)
{
 try
 {    
      String dummyEchoServerString = null;

      // Null, as readLine gives at end of stream, yields NULL-REQUEST; DUMMY-REQUEST yields
      // DUMMY-RESPONSE; anything else is echoed back after UNSUPPORTED-PROTOCOL:, so a "NULL" from
      // receiveDummyEchoFromClient yields "UNSUPPORTED-PROTOCOL: NULL".
      if( dummyEchoClientString == null )
  	    dummyEchoServerString = "NULL-REQUEST";
      else if( dummyEchoClientString.equals("DUMMY-REQUEST") )
	        dummyEchoServerString = "DUMMY-RESPONSE"; 
      else 
            dummyEchoServerString = "UNSUPPORTED-PROTOCOL: " + dummyEchoClientString;

      // Send response to Client 
      os.write( dummyEchoServerString + "\n" );
      os.flush();

 } catch(IOException ioe) {}

}


public static String receiveDummyEchoRespFromServer(BufferedReader is)
throws ClientException
{
       String dummyEchoServerString = null;

       try
       {
           dummyEchoServerString = is.readLine();
       
       } catch(SocketException se)
       {
       	  // SocketException extends IOException, so it must be caught first; a broken socket
       	  // aborts the client with RET_INTERNAL_FATAL, while other read errors fall through to the
       	  // "NULL" result below.
       	  throw new ClientException(
                                    ErrorCodes.RET_INTERNAL_FATAL, 
                                    se.getMessage() + ". SocketException while reading data." 
                                   );
       } catch(IOException ioe)
       {
     	    m_location.traceThrowableT(500, "Exception Details", ioe); 
     	    return "NULL";
       }

 return dummyEchoServerString;

}

public static void main(String[] args) {
}
}
