/*
 * Converts create table blocks from a SQL script into Java source text that builds TableConversion
 * objects. The caller passes each header line it has read to getFields, which reads that table's
 * column lines from the same reader and adds a DataStructure of FieldStructure entries to a shared
 * Vector. generateDescr then walks that Vector and prints one generated method per table.
 * parseArgs fills the static source and destination names, and usage reports bad arguments by
 * throwing.
 */
package com.sap.sxe.maintenance.xmlDbSchemeGenerator;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;

import java.io.BufferedReader;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class ParseTableDef {

   static String fileNameSrc;
   static String fileNameDest;
   private static final ILoggingHandle m_location = 
   	   LoggingServiceFactory.getLoggingHandle(ParseTableDef.class);

   /**
    * Throws instead of exiting, so parseArgs stops at the first bad argument.
    */
   private static void usage() {
      System.err.println("Usage:BuildStruct -s srcFile -d destFile "
          	  + "\nGet the source and destination files \n");
      throw new UnsupportedOperationException("System.Exit call is not allowed in a J2EE Enviroment");
   }
   
   
   /**
    * Expects the order -s src -d dest at positions 0 to 3; a different flag leaves its static
    * field unchanged.
    */
   public static void parseArgs(String args[]) {
      if (args.length < 1) {
         usage();
      }
      if (args[0].equals("-s")) {
         if (args.length < 2) {
            usage();
         }
         fileNameSrc = new String(args[1]);
      }
      if (args[2].equals("-d")) {
         if (args.length < 4) {
            usage();
         }
         fileNameDest = new String(args[3]);
      }
   }
   

   /**
    * Does nothing unless the line is a create table header; otherwise it reads up to a line
    * starting with go, or to the end of input.
    */
   public static void getFields(BufferedReader in, 
   								PrintStream out, 
   	  							String line, 
   	  							Vector datas) {
   
      String  leng = "";

      line = line.trim();	
      if (!line.startsWith("create table ")) {
         return;
      }
      DataStructure ds = new DataStructure();
      ds.fields = new Vector();
      // The name is the text between the first and last double quote, so create table "T1" ( gives
      // T1.
      ds.tableName = line.substring(line.indexOf("\"") + 1, line.lastIndexOf("\""));

      try {
         // The go test sees the untrimmed line, so go must start in the first column to end the
         // table.
         while (((line = in.readLine()) != null) && (!line.startsWith("go"))) {
            FieldStructure fs = new FieldStructure();
            fs.isKey = false;
            fs.intlen = 0;
            fs.precision = 0;
            line = line.trim();
            if (line.startsWith(")")) {
               continue;
            }
            if (line.startsWith("constraint")) {
               // mark every field listed in the constraint as key field
               String name = line.substring(line.indexOf("(") + 2, line.indexOf(")"));
               while (!name.startsWith(")")) {
                  Enumeration f = ds.fields.elements();
                  while (f.hasMoreElements()) {
                     fs = (FieldStructure)f.nextElement();
                     // The listed name runs up to its closing quote; only the first hit in column
                     // order is marked.
                     if (name.startsWith(fs.fieldname + "\"")) {
                        fs.isKey = true;
                        break;
                     }
                  }
                  if (name.indexOf(",\"") == -1) {
                     break;
                  }
                  name = name.substring(name.indexOf(",\"") + 2);
               }
               continue;
            }
            // The type starts two characters after the last quote, skipping the quote and one
            // separator.
            fs.fieldname = line.substring(line.indexOf("\"") + 1, line.lastIndexOf("\""));
            fs.datatype = line.substring(line.lastIndexOf("\"") + 2);
            fs.datatype = fs.datatype.trim();
            // Prefixes are tested in this order; smallint does not start with int, so it reaches
            // its own branch. An unlisted type keeps its source text.
            if (fs.datatype.startsWith("varchar")) {
               fs.datatype = "string";
            } else if (fs.datatype.startsWith("numeric")) {
               fs.datatype = "double";
            } else if (fs.datatype.startsWith("decimal")) {
               fs.datatype = "double";
            } else if (fs.datatype.startsWith("int")) {
               fs.datatype = "integer";
            } else if (fs.datatype.startsWith("smallint")) {
               fs.datatype = "integer";
            } else if (fs.datatype.startsWith("float")) {
               fs.datatype = "double";
            } else if (fs.datatype.startsWith("date")) {
               fs.datatype = "SAPdate";
            }
            // decimal(10,2) gives intlen 10 and precision 2, and varchar(30) gives intlen 30. A
            // size that is not a number throws and ends the table through the catch below.
            if (line.indexOf("(") != -1) {
               leng = line.substring(line.indexOf("(") + 1, line.indexOf(")"));
               if (leng.indexOf(",") != -1) {
                  fs.intlen = (new Integer(leng.substring(0, (leng.indexOf(","))))).intValue();
                  leng = leng.substring(leng.indexOf(",") + 1).trim();
                  fs.precision = (new Integer(leng)).intValue();
               } else {
                  fs.intlen = (new Integer(leng)).intValue();
               }
            }
            // Must be tested before "null" because "not null" also ends with it; the last column
            // has no comma after it.
            String decl = line.endsWith(",") ? line.substring(0, line.length() - 1) : line;
            // A column with neither ending keeps isNull false.
            if (decl.endsWith("not null")) {
               fs.isNull = false;
            } else if (decl.endsWith("null")) {
               fs.isNull = true;
            }
            ds.fields.addElement(fs);
         }
      } catch (Exception e) {
         // A failure is only traced: reading stops, and the table is still added with the fields
         // gathered so far.
         m_location.traceThrowableT(500, "Exception Details", e);
      }
   
      datas.addElement(ds);
   }

   /**
    * Emits one method per table, in the order of datas, adding one FieldConversion per field in
    * column order.
    */
   public static void generateDescr(PrintStream out, Vector datas) {
      for (Enumeration t = datas.elements(); t.hasMoreElements();) {
         DataStructure ds = (DataStructure)t.nextElement();
         out.println("\nstatic TableConversion getDefaultExchgTable() {");
         out.println("\tVector fields = new Vector();");
         out.println("\tFieldConversion field;");
         out.println("\tTableConversion defaultTable = null;");
         out.println("\ttry {");
         out.println("\t\tdefaultTable = new TableConversion( " +
                 "\"" + ds.tableName + "\", " + "\"" +
                 ds.tableName + "\", " + "\"Engine?\", 0, \"String\", null);");
         for (Enumeration f = ds.fields.elements(); f.hasMoreElements();) {
            FieldStructure fs = (FieldStructure)f.nextElement();
            try {
               // Zero intlen, meaning no size was given, selects the constructor form without
               // length and precision.
               if (fs.intlen != 0) {
                  out.println("\t\tfield = new FieldConversion ( " +
                          "\"" + fs.fieldname + "\", " + "\"" + fs.fieldname +
                          "\", " + "\"" + fs.datatype + "\", " + "\"" + fs.datatype +
                          "\"" + ", \"\", " + fs.intlen + ", " + fs.precision + ", " +
                          fs.isNull + ", " + fs.isKey + ");");
               } else {
                  out.println("\t\tfield = new FieldConversion ( " +
                          "\"" + fs.fieldname + "\", " + "\"" + fs.fieldname +
                          "\", " + "\"" + fs.datatype + "\", " + "\"" + fs.datatype +
                          "\"" + ", \"\", " + fs.isNull + ", " + fs.isKey + ");");
               }            
               out.println("\t\tfields.addElement(field);");
            } catch (Exception e) {
           	m_location.traceThrowableT(500, "Exception Details", e);
            }
         }
         // The generated method returns null if the TableConversion constructor throws.
         out.println("\t\tdefaultTable.setFields(fields);");
         out.println("\t} catch (Exception ex) {");
         out.println("\t\tex.printStackTrace();");
         out.println("\t}");
         out.println("\treturn defaultTable;");
         out.println("}");
      }
   }
   
   public static void main(String args[]) {
      throw new UnsupportedOperationException("Implementation removed due to path manipulation vulvulnerability. Uncomment coding if needed but make sure to fix die path manipulation problems");
   }

}
