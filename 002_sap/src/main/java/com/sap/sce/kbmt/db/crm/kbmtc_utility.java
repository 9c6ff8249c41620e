package com.sap.sce.kbmt.db.crm;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.column;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.db.table;
import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_row_iterator;
import com.sap.sxe.dbmt.i_row_seq;
import com.sap.sxe.dbmt.i_table_data_update;
import com.sap.sxe.dbmt.i_value;
import com.sap.sxe.dbmt.imp.c_value_imp;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.sys.exc.exc_illegal_type_arg;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
* <P>
* Description: Utility class for the mass data transfer (MDT) part of the SCE KB compiler.
* </P>
*  This is the CRM SCE KB compiler version for the compiler utility version.
*  The MANDT column is filled with the current client and the KB id columns
*  with the current KB id.
*/
public abstract class kbmtc_utility extends com.sap.sce.kbmt.db.kbmtc_utility {
  /**
  * The logging handle for the kbmtc_utility class
  */
  protected static ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(kbmtc_utility.class);

  /**
   * Helper for insert the data of the tables with data columns
   *
   * @param  table_data  The current operation table data
   */
  static void x_insert_rowsCRM(
  i_table_data_update table_data
  )
  {

    // The message names x_insert_rows although this is x_insert_rowsCRM; search logs for that
    // text.
    if (table_data == null) {
      throw new exc_illegal_type_arg("Invalid parameter value null found in c_sce_storage.x_insert_rows(i_table_data table)!");
    }

    // Retrieve the target table from the table data
    String table_name = get_db_table_name(table_data);

    table tab = database_tables_.get_table(table_name);

    if (tab == null) {
      throw new exc_database_error("Cannot find table " + table_name + " in c_sce_storage.x_insert_rows()!");
    }

    columns db_columns = tab.get_columns();

    if (db_columns == null) {
      throw new exc_database_error("Cannot determine columns of table " + tab.get_name() + " in c_sce_storage.x_insert_rows()!");
    }

    // The result is discarded; the column list of the insert comes only from the database table.
    table_data.get_columns();

    StringBuffer sql_command = new StringBuffer(255);

    //  create INSERT sql command
    sql_command.append("INSERT INTO ");
    sql_command.append(table_name);
    sql_command.append(" (");

    // The column list follows ordinal order, so the "?" placeholders below line up with the
    // ordinal positions used when binding.
    Enumeration e = db_columns.columns_by_ordinal();

    while (e.hasMoreElements()) {
      column tmp_column = (column)e.nextElement();
      if (is_legal_column(tmp_column.get_name())) {
        sql_command.append(tmp_column.get_name());
        if (e.hasMoreElements()) {
          sql_command.append(", ");
        } else {
          sql_command.append(")");
        }
      }else {
        if (!e.hasMoreElements()) {
          // The last column is skipped, so the trailing ", " written after the previous legal
          // column is replaced by ") ". Example: legal A, B and an illegal C give "(A, B) ".
          sql_command.replace(sql_command.length() - 2, sql_command.length(), ") ");
        }
      }
    }

    sql_command.append(" VALUES(");

    // Columns are fetched by 1-based position, hence i + 1; the closing rules mirror the
    // column-list loop so both lists have the same length.
    for (int i = 0; i < db_columns.get_columns_count(); i++) {

      if (is_legal_column(db_columns.get_column(i + 1).get_name())) {
        sql_command.append("?");

        if (i < db_columns.get_columns_count() - 1) {
          sql_command.append(", ");
        } else {
          sql_command.append(")");
        }
      } else if (i == db_columns.get_columns_count() - 1) {
        sql_command.replace(sql_command.length() - 2, sql_command.length(), ") ");
      }
    }

    //  prepare statement
    prepared_statement insert_statement = database_.db_prepare_statement(sql_command.toString());

    //   get the rows that should be inserted
    i_row_seq current_rows = table_data.get_rows_to_insert();
    i_row_iterator row_iterator = current_rows.row_iterator(0);
    while (row_iterator.hasNext()) {
      i_row current_row = row_iterator.next();

      int db_column_counter = 0;

      // Binding walks columns in elements() order but binds by ordinal position, so the order of
      // this enumeration does not matter.
      e = db_columns.elements();
        while (e.hasMoreElements()) {
          column current_db_column = (column)e.nextElement();

          if (is_legal_column(current_db_column.get_name())) {
                int column_index = current_db_column.get_ordinal_position();

                // only in CRM version
                if(current_db_column.get_name().equalsIgnoreCase("MANDT")) {
                  // MANDT always receives the current client, whatever the row holds.
                  x_bind_value(insert_statement, current_db_column, client_value_, column_index);
                } else if (isKbidColumn(current_db_column.get_name())) {

                  i_value current_value = current_row.get_value(current_db_column.get_name());

                  // A KB id of 0 in the row is kept as it is; a missing or any other value is
                  // replaced by the current KB id, so rows point to the KB being inserted.
                  if (current_value != null && current_value.to_int() == 0) {
                    x_bind_value(insert_statement, current_db_column, current_value, column_index);
                  } else {
                    x_bind_value(insert_statement, current_db_column, kbid_value_, column_index);
                  }
                } else {

                  i_value current_value = current_row.get_value(current_db_column.get_name());
                  if(current_value != null) {

                    // an empty value is replaced by the default value of the column
                    if(current_value.to_string().length() == 0 || current_value.to_string().equals("")) {
                      // An empty value takes the column's own default value; a null value instead
                      // uses get_default_value below.
                      i_value default_value = new c_value_imp(null, current_db_column.get_default_value());
                      current_value = default_value;
                    }
                    x_bind_value(insert_statement, current_db_column, current_value, column_index);
                  } else {

                    i_value default_value = new c_value_imp(null, get_default_value(current_db_column));
                    x_bind_value(insert_statement, current_db_column, default_value, column_index);

                  }
                }
          }
        }

        // Each row runs as its own update on the one prepared statement; a failure ends the loop
        // and skips the close below.
        insert_statement.execute_update();
    }

    try
    {
      // A failure on close is only logged, so rows already inserted are not lost through an
      // exception here.
      insert_statement.close();
    }
    catch(Exception e1)
    {
      m_category.logT(500, m_location, "Exception while closing statement: " + e1);
    }
  }

  /**
   * helper method checking if input column is a kbid column
   *
   * @param column_name the name of the column
   * @return true if the column holds a KB id
   */
  private static boolean isKbidColumn(String column_name) {
    // Matching is case-sensitive, unlike the MANDT check, which ignores case.
    return (getKbIdColNames().contains(column_name));
  }

  /**
   * helper method to return a list with the kbid key columns
   *
   * @return  List
   */
  private static List<String> getKbIdColNames() {
    // A new list is built on every call, that is once per KB id check for every column of every
    // row.
    List<String> columnList = new ArrayList<String>();

    columnList.add("OBJKBID");
    columnList.add("SUPOBJKBID");
    columnList.add("PRTOBJKBID");
    columnList.add("CLASSKBID");
    columnList.add("CHARKBID");
    columnList.add("CLASS1KBID");
    columnList.add("CLASS2KBID");
    columnList.add("SPKBID");
    columnList.add("ROOTKBID");
    columnList.add("SUBKBID");
    columnList.add("SUPERKBID");

    return columnList;
  }

}
