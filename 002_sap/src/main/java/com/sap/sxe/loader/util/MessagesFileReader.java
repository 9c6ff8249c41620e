package com.sap.sxe.loader.util;

import com.sap.custdev.projects.fbs.slc.dataloader.StaticFileLocationHandler;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

// this class reads a message file in a fixed column format and delivers it's content to the application
// get full message file in standard Messages style:
// java.util.Vector
//   java.util.Vector
//     java.lang.String("DE")						("sprsl")
//     java.lang.String("S_")						("arbgb")
//     java.lang.String("001")						("msgnr")
//     java.lang.String("Testspeziale")				("text")

public class MessagesFileReader extends BufferedReader {

	// file name to open
	private static final String messageFile = "t100.txt";

	/*
	 * open message file for reading
	 */
	public MessagesFileReader() throws FileNotFoundException  {
		super( new InputStreamReader(StaticFileLocationHandler.getDataloaderResourceAsStream(messageFile)) );
	}

	/*
	 * read message file and return content of messages
	 */
	public Vector loadMessages(Vector inFields) {	
	
		Vector resultList = new Vector(210);
		String oneLine;

		try {
			// Reading stops at the first line of 8 characters or fewer, so a short or blank line
			// ends the load even if more lines follow it; longer lines always leave substring(7) a
			// non-empty tail.
			while ((oneLine = this.readLine()) != null && oneLine.length() > 8) {
				
				Vector nextLine = new Vector(4);
				
				// Fields are appended in the order given in inFields, not in file order; a name
				// matching none of the four adds nothing, so a row can be shorter than inFields.
				for (int i=0; i < inFields.size(); i++) 	{
				
					// Fixed columns: 0-1 sprsl, 2-3 arbgb, 4-6 msgnr, 7 onward text, e.g.
					// "DES_001Testspeziale" gives "DE", "S_", "001", "Testspeziale".
					if (inFields.elementAt(i).toString().equalsIgnoreCase("sprsl"))
							nextLine.addElement(oneLine.substring(0,2));
					
					if (inFields.elementAt(i).toString().equalsIgnoreCase("arbgb"))
						nextLine.addElement(oneLine.substring(2,4));
					
					if (inFields.elementAt(i).toString().equalsIgnoreCase("msgnr"))
						nextLine.addElement(oneLine.substring(4,7));
					
					if (inFields.elementAt(i).toString().equalsIgnoreCase("text"))
						nextLine.addElement(oneLine.substring(7).trim());
				}
				resultList.addElement(nextLine) ;
			}
		}  catch (IOException err) {
				// A read error is only printed; the rows read so far are still returned.
				System.err.println(err.toString());
		}	
		return resultList;
	}

}
