/*
 * Turns Java structure source files into fixed-width text tables of field descriptions. main lists
 * the files in pathSrc that pass DirFilter and derives each output path in pathDest. For each file
 * it writes the header, feeds every line to getFields, then prints the collected rows with
 * generateDescr. getFields and main share one BufferedReader, so any line getFields reads itself
 * is skipped by main's loop. They also share the static beginning counter that ends the scan. The
 * static paths and filters must be set before main's loop, because createFileSrc, createFileDest
 * and generateDescr all read them.
 */
package com.sap.sxe.loader.rfc.descr.generateMissing;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class BuildMissingStruct
{
	/**
	 * Static state shared by all methods; each file overwrites fileNameSrc and fileNameDest, and
	 * main resets beginning to 0 for every file.
	 */
	static File pathSrc   = null;
	static File pathDest  = null;
	static String filterOk = null;
	static String filterNo = null;
	static String fileNameSrc,fileNameDest;
	static int beginning  = 0;

	private final static ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(BuildMissingStruct.class);

	public BuildMissingStruct(){}

	public static void createFileSrc(String list)
	{
		fileNameSrc = new String(pathSrc+File.separator+list);
	}

	public static void createFileDest(String list)
	{
		// Joins the path, cuts at the first occurrence of filterOk anywhere in it, lowercases the
		// whole path and appends .txt; e.g. pathDest out, list Foo.java and filterOk .java give
		// out/foo.txt. filterOk must occur in the path, or substring throws on index -1.
		fileNameDest = new String(pathDest+File.separator+list);
		fileNameDest = fileNameDest.substring(0,fileNameDest.indexOf(filterOk));
		fileNameDest = fileNameDest.toLowerCase();  // file contains the same name
		fileNameDest = fileNameDest.concat(".txt");
	}

	public static void parseArgs(String[] args)
	{
		throw new UnsupportedOperationException("Implementation removed due to path manipulation vulvulnerability. Uncomment coding if needed but make sure to fix die path manipulation problems");
	}

	public static void fillHeader(PrintStream out)
	{
		// The column widths here (8, 12, 10, 8, 7, 6, 8, 6, 8) match the pad-and-cut widths in
		// generateDescr, and the embedded newline adds a blank line after the header.
		out.println("|PROPERTY|TABNAME     |FIELDNAME |POSITION|INTTYPE|INTLEN|DATATYPE|LENG  |DECIMALS|\n");
	}

	public static void fillEnd(PrintStream out)
	{
	}

	public static void getFields(BufferedReader in,PrintStream out,String line,Vector datas)
	{
		line = line.trim();

		if(line.startsWith("public class"))
		{
		  beginning++;
		  return;
		}
		if(!line.startsWith("/** "))
			return;

		String field  = new String();
		DataStruct ds = new DataStruct();
		ds.intlen = 0;

		if(line.startsWith("/** @dll.structmap ([type=FIXEDARRAY,") || line.startsWith("/** structmap ([type=FIXEDARRAY,"))
		  ds.intlen = new Integer(line.substring(line.indexOf("size=")+5,line.indexOf("]"))).intValue();

		try
		{
		  // Consumes the declaration line, so main's loop never sees it; at end of input nothing
		  // is added.
		  line = in.readLine();
		  if(line == null)
			return;
		 }
		catch(Exception e)
		{
			m_location.traceThrowableT(500, "Exception Details", e);
		}

		line = line.trim();
		if(line.length() > 12 && line.startsWith("public class"))
		{
		  beginning++;
		  return;
		}

		// Only public or private declarations set field; for any other line field stays empty, no
		// branch below matches and nothing is added. substring(0,7) plus a space gives 8
		// characters for both 'public ' and 'private', which fills the PROPERTY column.
		if(line.regionMatches(0,"public",0,6) || line.regionMatches(0,"private",0,7))
		{
		  ds.property = line.substring(0,7)+" ";
		  field = line.substring(line.indexOf(" ")+1);
		}
		// Each branch takes the name between the first space and ';', e.g. 'int count;' gives
		// count. byte[] keeps intlen from size= and prints it unpadded as LENG. int and short set
		// intlen to 4 and 2, and the other types leave it at the size value or 0. Matching is
		// case-sensitive, so int and INT are separate branches.
		if(field.startsWith("byte[]"))
		{
		  ds.fieldname = field.substring(field.indexOf(" ")+1,field.indexOf(";"));
		  ds.inttype = 'C';
		  ds.datatype = new String("CHAR");
		  ds.leng     = new Integer(ds.intlen).toString();
		  ds.decimals = new String("000000");
		}
		else if(field.startsWith("int"))
		{
		  ds.fieldname = field.substring(field.indexOf(" ")+1,field.indexOf(";"));
		  ds.inttype = 'X';
		  ds.datatype = new String("INT");
		  ds.leng     = new String("000004");
		  ds.intlen   = 4;
		  ds.decimals = new String("000000");
		}
		else if(field.startsWith("short"))
		{
		  ds.fieldname = field.substring(field.indexOf(" ")+1,field.indexOf(";"));
		  ds.inttype = 'X';
		  ds.intlen = 2;
		  ds.datatype = new String("INT");
		  ds.leng     = new String("000002");
		  ds.decimals = new String("000000");
		}
		else if(field.startsWith("DBL"))
		{
		  ds.fieldname = field.substring(field.indexOf(" ")+1,field.indexOf(";"));
		  ds.inttype = 'D';
		  ds.datatype = new String("DBL");
		  ds.leng     = new String("000000");
		  ds.decimals = new String("000000");
		}
		else if(field.startsWith("INT"))
		{
		  ds.fieldname = field.substring(field.indexOf(" ")+1,field.indexOf(";"));
		  ds.inttype = 'I';
		  ds.datatype = new String("INT");
		  ds.leng     = new String("000004");
		  ds.decimals = new String("000000");
		}
		else if(field.startsWith("HEX"))
		{
		  ds.fieldname = field.substring(field.indexOf(" ")+1,field.indexOf(";"));
		  ds.inttype = 'H';
		  ds.datatype = new String("HEX");
		  ds.leng     = new String("000000");
		  ds.decimals = new String("000000");
		}
		else if(field.startsWith("CONDTAB"))
		{
		  ds.fieldname = field.substring(field.indexOf(" ")+1,field.indexOf(";"));
		  ds.inttype = 'P';
		  ds.datatype = new String("CONDTAB");
		  ds.leng     = new String("000000");
		  ds.decimals = new String("000000");
		}
		else if(field.startsWith("BYTE"))
		{
		  ds.fieldname = field.substring(field.indexOf(" ")+1,field.indexOf(";"));
		  ds.inttype = 'B';
		  ds.datatype = new String("BYTE");
		  ds.leng     = new String("000000");
		  ds.decimals = new String("000000");
		}
		else if(field.startsWith("QUAN133"))
		{
		  ds.fieldname = field.substring(field.indexOf(" ")+1,field.indexOf(";"));
		  ds.inttype = 'P';
		  ds.datatype = new String("QUAN");
		  ds.leng     = new String("000013");
		  ds.decimals = new String("000003");
		}
		else if(field.startsWith("QUAN153"))
		{
		  ds.fieldname = field.substring(field.indexOf(" ")+1,field.indexOf(";"));
		  ds.inttype = 'P';
		  ds.datatype = new String("QUAN");
		  ds.leng     = new String("000015");
		  ds.decimals = new String("000003");
		}
		else if(field.startsWith("CLNT"))
		{
		  ds.fieldname = field.substring(field.indexOf(" ")+1,field.indexOf(";"));
		  ds.inttype = 'P';
		  ds.datatype = new String("CLNT");
		  ds.leng     = new String("000000");
		  ds.decimals = new String("000000");
		}
		else if(field.startsWith("DEC021"))
		{
		  ds.fieldname = field.substring(field.indexOf(" ")+1,field.indexOf(";"));
		  ds.inttype = 'P';
		  ds.datatype = new String("DEC");
		  ds.leng     = new String("000002");
		  ds.decimals = new String("000001");
		}
		else if(field.startsWith("DEC030"))
		{
		  ds.fieldname = field.substring(field.indexOf(" ")+1,field.indexOf(";"));
		  ds.inttype = 'P';
		  ds.datatype = new String("DEC");
		  ds.leng     = new String("000003");
		  ds.decimals = new String("000000");
		}
		else if(field.startsWith("DEC031"))
		{
		  ds.fieldname = field.substring(field.indexOf(" ")+1,field.indexOf(";"));
		  ds.inttype = 'P';
		  ds.datatype = new String("DEC");
		  ds.leng     = new String("000003");
		  ds.decimals = new String("000001");
		}
		else if(field.startsWith("DEC040"))
		{
		  ds.fieldname = field.substring(field.indexOf(" ")+1,field.indexOf(";"));
		  ds.inttype = 'P';
		  ds.datatype = new String("DEC");
		  ds.leng     = new String("000004");
		  ds.decimals = new String("000000");
		}
		else if(field.startsWith("DEC042"))
		{
		  ds.fieldname = field.substring(field.indexOf(" ")+1,field.indexOf(";"));
		  ds.inttype = 'P';
		  ds.datatype = new String("DEC");
		  ds.leng     = new String("000004");
		  ds.decimals = new String("000002");
		}
		else if(field.startsWith("DEC050"))
		{
		  ds.fieldname = field.substring(field.indexOf(" ")+1,field.indexOf(";"));
		  ds.inttype = 'P';
		  ds.datatype = new String("DEC");
		  ds.leng     = new String("000005");
		  ds.decimals = new String("000000");
		}
		else if(field.startsWith("DEC052"))
		{
		  ds.fieldname = field.substring(field.indexOf(" ")+1,field.indexOf(";"));
		  ds.inttype = 'P';
		  ds.datatype = new String("DEC");
		  ds.leng     = new String("000005");
		  ds.decimals = new String("000002");
		}
		else if(field.startsWith("DEC090"))
		{
		  ds.fieldname = field.substring(field.indexOf(" ")+1,field.indexOf(";"));
		  ds.inttype = 'P';
		  ds.datatype = new String("DEC");
		  ds.leng     = new String("000009");
		  ds.decimals = new String("000000");
		}
		else if(field.startsWith("DEC217"))
		{
		  ds.fieldname = field.substring(field.indexOf(" ")+1,field.indexOf(";"));
		  ds.inttype = 'P';
		  ds.datatype = new String("DEC");
		  ds.leng     = new String("000002");
		  ds.decimals = new String("000017");
		}
		else if(field.startsWith("DEC289"))
		{
		  ds.fieldname = field.substring(field.indexOf(" ")+1,field.indexOf(";"));
		  ds.inttype = 'P';
		  ds.datatype = new String("DEC");
		  ds.leng     = new String("000028");
		  ds.decimals = new String("000009");
		}
		else
			return;

		datas.addElement(ds);
	}

	public static void generateDescr(PrintStream out,Vector datas)
	{
		Enumeration e = datas.elements();

		int count = 0;
		// The table name is the text after the last backslash up to .txt, uppercased. With no
		// backslash, lastIndexOf gives -1, so the name starts at index 0 and keeps any directory
		// part.
		String tabName  = (fileNameDest.substring(fileNameDest.lastIndexOf("\\")+1,fileNameDest.indexOf(".txt"))).toUpperCase();
		DataStruct ds   = null;

		while(e.hasMoreElements())
		{
		  ds = (DataStruct)e.nextElement();
		  out.print("|"+ds.property);
		  // Each value is padded with spaces and cut to its column width, so longer values are
		  // truncated; e.g. tabName ABC becomes ABC plus nine spaces.
		  out.print("|"+(tabName+"            ").substring(0,12));
		  out.print("|"+(ds.fieldname+"          ").substring(0,10));
		  // POSITION counts rows from 0 in the order the fields were collected.
		  out.print("|"+((count++)+"        ").substring(0,8));
		  out.print("|"+(ds.inttype+"       ").substring(0,7));
		  out.print("|"+(ds.intlen+"      ").substring(0,6));
		  out.print("|"+(ds.datatype+"        ").substring(0,8));
		  out.print("|"+(ds.leng+"     ").substring(0,6));
		  out.println("|"+(ds.decimals+"        ").substring(0,8)+"|");
		}
	}

	public static void main(String[] args)
	{
		try
		{
			parseArgs(args);
			DirFilter dirFilter    = new DirFilter(filterOk,filterNo);
			String[] list          = pathSrc.list(dirFilter);
			Vector datas           = null;
			BufferedReader in      = null;
			PrintStream out        = null;
			String line            = null;

			for(int i = 0; i < list.length; i++)
			{
			  System.out.println(list[i]);
			  createFileSrc(list[i]);
			  createFileDest(list[i]);
			  // A fresh Vector per file keeps one file's rows from carrying into the next.
			  datas = new Vector();
			  out   = new PrintStream(new BufferedOutputStream(new FileOutputStream(fileNameDest)));
			  in    = new BufferedReader(new InputStreamReader(new BufferedInputStream(new FileInputStream(fileNameSrc))));

			  // Phase-Up
			  fillHeader(out);
			  line = new String();

			  // Scanning stops once two public class lines have been seen, so fields after the
			  // second class declaration are ignored.
			  beginning = 0;
			  while((line = in.readLine()) != null && beginning < 2)
				getFields(in,out,line,datas);

			  generateDescr(out,datas);
			  fillEnd(out);
			  in.close();
			  out.close();
			}
			System.out.println("FINISHED : "+list.length);
		}

		catch(Exception e)
		{
		   // Any exception is logged and ends the whole run, so files after the failing one are
		   // not processed.
		   m_location.traceThrowableT(500, "Exception Details", e);
		}
	}

}
