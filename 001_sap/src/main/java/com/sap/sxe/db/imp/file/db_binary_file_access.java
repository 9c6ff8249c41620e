/*
 * Loads tables from gzip-compressed binary blob files and can generate those blobs from XML table
 * files. Reading turns a table name into a path under the "blob" subfolder and returns the table
 * already held in bufferedTables for that file name when there is one. Otherwise it opens a GZIP
 * object stream, lets db_binary_file_scanner parse it, and buffers the result. Generation walks
 * the sub folders known to an XML access object and reads each ".xml" file into a table through
 * it. It writes that table with db_binary_file_scanner.db_save_to_binary_file, then drops it from
 * the XML object's buffer.
 */
package com.sap.sxe.db.imp.file;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.sys.perf.timer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.zip.GZIPInputStream;

public class db_binary_file_access extends db_flat_file_access {

    private final static ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(db_binary_file_access.class);

    protected db_binary_file_access(String path) {
        super(path);
        m_location.warningT("Loading db tables from binary files");
    }
    
    public static final String FILE_ENDING = ".blb";
    
    /**
     * Example: parent "db/kb1" and table "T1" give "db/kb1/blob/T1.blb".
     */
    protected String db_get_file_name(String parent, String table) {
        return parent + "/blob/" + table + FILE_ENDING;
    }

    protected TableFromFlatFile dbxx_read_file_and_compose_table(String table, String fileName)
            throws exc_database_error {
        // The buffer is keyed by the full file name, so the same table reached through a different
        // path string is read from disk again.
        if (bufferedTables.get(fileName) != null) {
            return (TableFromFlatFile) bufferedTables.get(fileName);
        }

        long t0 = 0;
        // The start time is only taken when info logging is on; the elapsed time below is computed
        // under the same check, so it never uses the zero default.
        if (m_location.beInfo()) {
            t0 = timer.getTime();
        }

        
        FileInputStream fis = null;
        ObjectInputStream is = null;

        File f = new File(fileName);
        // no blob file: no table
        if (!f.exists()) {
            // A missing blob gives null rather than an error, and nothing is buffered for that
            // name, so a later call checks the disk again.
            return null;
        }
        TableFromFlatFile returnTable;
        try {
            fis = new FileInputStream(fileName);
            GZIPInputStream zis = new GZIPInputStream(fis);
            is = new ObjectInputStream(zis);
        	returnTable = null;
        } catch (IOException e) {
            if (m_location.beError()) {
                m_location.errorT("Exception : " + e);
            }
            
            // Failures while opening the file or reading the GZIP header are logged and wrapped as
            // exc_database_error.
            throw new exc_database_error(e);
        }
        
        // parse the blob and generate table
        try {
            // The scanner reads the whole table in its constructor and rejects a blob whose stored
            // table name differs from the requested one, ignoring case.
            db_binary_file_scanner scanner = new db_binary_file_scanner(table, is);
            returnTable = scanner.getTable();
            is.close();
            fis.close();

        } catch (Exception ex) {
            m_location.errorT("BlobScanException:" + ex.toString());
            throw new exc_database_error(ex);
        }
        
        // Only a fully parsed table reaches the buffer; any parse error has already thrown above.
        bufferedTables.put(fileName, returnTable);
        
        if (m_location.beInfo()) {
            long dt = timer.getTime() - t0;
            // The timer difference is divided by 1,000,000 to give the logged milliseconds.
            m_location.infoT("Load Time (millis): " + dt / 1000000 + " for table " + table);
        }
        return returnTable;
    }
    
	/**
	 * Generate BLOBs for all XML files inside specific sub folders in db path
	 * 
	 * @param db_path
	 *            root path of db
	 * @param folders 
	 * 			  list of sub foldernames to generate blobs for, if null, everything will be converted
	 */
	public static boolean db_generate_blob(String db_path, ArrayList folders) {
		
		// This object provides both the sub folder map and the XML parsing; its bufferedTables
		// fills up as files are read, which is why each table is removed after use.
		db_xml_file_access xml_access = new db_xml_file_access(db_path);

		int succ_count = 0;
		int err_count = 0;

		Iterator it = xml_access.m_sub_folders_by_kbid.values().iterator();
		while (it.hasNext()) {
			String sub_folder = (String) it.next();
			// With a non-null list only sub folders named in it are converted; null converts all
			// of them.
			if (folders != null && !folders.contains(sub_folder))
				continue;
			sub_folder = db_path + "/" + sub_folder;
			File sf = new File(sub_folder);
			String blob_folder = sub_folder + "/blob";
			File dir = new File(blob_folder);
			// An existing blob folder is emptied first, so no blob from an earlier run survives
			// without a matching XML file.
			if (!dir.exists()) {
				dir.mkdir();
			} else {
				dbx_clear_blob_folder(dir);
			}

			String table = null;
			boolean success = true;
			File[] files = sf.listFiles();
			for (int j = 0; j < files.length; j++) {
				if (files[j].isFile()) {
					int pos = files[j].getName().indexOf(".xml");
					if (pos >= 0) { // is an XML table file
						// The table name is the file name up to the first ".xml"; for example
						// "T1.xml" gives "T1".
						table = files[j].getName().substring(0, pos);
						try {
							String file = files[j].getAbsolutePath();
							TableFromFlatFile tf = xml_access.dbxx_read_file_and_compose_table(table, file);
							boolean blob_saved = false;

							if (tf != null) { // blob file only in case of
												// existing xml
								String blobFileName = blob_folder + "/" + table + FILE_ENDING;
								blob_saved = db_binary_file_scanner.db_save_to_binary_file(tf, blobFileName);
							}

							// A failed table marks the whole sub folder as failed, but the loop
							// keeps converting the remaining files.
							if (!blob_saved) {
								if (tf != null) {
									m_location.errorT("Failed to save table " + table + " as blob: " + tf.name);
								} else {
									m_location
											.errorT("Failed to save table " + table + " as blob due to non existence flat file ");
								}
								success = false;
							}
							// drop buffered table
							xml_access.bufferedTables.remove(file);
						} catch (Exception ex) {
							m_location.traceThrowableT(500, ex.getMessage(), ex);
							m_location.errorT("Could not generate blob for data in " + sub_folder + "(table : " + table
									+ ")");
							success = false;
						}
					} // is xml
				} // not isFile
			} // for file loop

			// Counts are per sub folder, not per table.
			if (success) {
				succ_count++;
				m_location.debugT("Blob successfully generated for " + sub_folder);
			} else {
				err_count++;
				m_location.debugT("Blob generation with errors for " + sub_folder);
			}
			
		} // for folder loop

		m_location.debugT("Number of successful blob generations: " + succ_count);
		m_location.errorT("Number of failed     blob generations: " + err_count);
		// True when no sub folder had an error, which includes the case where none was processed.
		return (err_count == 0 ? true : false);
	}

    /**
     * Deletes each entry directly inside the folder and does not recurse into subdirectories.
     */
    private static void dbx_clear_blob_folder(File blob_dir) {
        File[] blbs = blob_dir.listFiles();
        for (int k = 0; k < blbs.length; k++)
            blbs[k].delete();
    }

}
