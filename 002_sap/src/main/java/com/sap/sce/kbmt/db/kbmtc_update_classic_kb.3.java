package com.sap.sce.kbmt.db;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.column;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.db.res;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.dbmt.i_kb_data;
import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_row_iterator;
import com.sap.sxe.dbmt.i_row_seq;
import com.sap.sxe.dbmt.i_table_data_seq;
import com.sap.sxe.dbmt.i_table_data_update;
import com.sap.sxe.dbmt.i_value;
import com.sap.sxe.log.Categories;
import com.sap.sxe.sys.seq.hashtable;

import java.util.Enumeration;

public class kbmtc_update_classic_kb extends kbmtc_utility {
  protected static ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(kbmtc_update_classic_kb.class);
  protected static LocalizableCategory m_category = Categories.getCategory("KB_LOADER");

  // table objects holding the table data from the import source
  private static i_table_data_seq import_tables = null;

  private static void update_local_cistic(int kb_id, i_kb_data kb_data) {
      i_table_data_update table1 = null;
      columns db_columns = null;
      column current_db_column = null;

      hashtable insert_chavis = new hashtable();
      hashtable update_chavis = new hashtable();
      hashtable delete_chavis = new hashtable();
      hashtable insert_chainp = new hashtable();
      hashtable update_chainp = new hashtable();
      hashtable delete_chainp = new hashtable();

      table1 = (i_table_data_update) import_tables.get_table_data("SCECHAVIS");
      if (table1 != null) {
          i_row_seq insert_rows = table1.get_rows_to_insert();
          i_row_iterator row_iterator = null;

          // CHAVIS insert
          i_row_iterator insert_row_iterator = insert_rows.row_iterator(0);
          while (insert_row_iterator.hasNext()) {
              i_row current_row = insert_row_iterator.next();

              i_value object_id = current_row.get_value("OBJID");
              i_value char_id = current_row.get_value("CHARID");
              i_value invisible = current_row.get_value("INVISIBLE");

              _local_cistic_id cistic_id = new _local_cistic_id(object_id, char_id);
              insert_chavis.push(cistic_id, new i_value[] {invisible, object_id, char_id});
          }

          // CHAVIS update
          i_row_seq update_rows = table1.get_rows_to_update();

          row_iterator = update_rows.row_iterator(0);
          while (row_iterator.hasNext()) {
              i_row current_row = row_iterator.next();
              i_value object_id = current_row.get_value("OBJID");
              i_value char_id = current_row.get_value("CHARID");
              i_value invisible = current_row.get_value("INVISIBLE");

              _local_cistic_id cistic_id = new _local_cistic_id(object_id, char_id);
              update_chavis.push(cistic_id, new i_value[] {invisible, object_id, char_id});
          }

          // CHAVIS delete
          i_row_seq delete_rows = table1.get_rows_to_delete();

          row_iterator = delete_rows.row_iterator(0);
          while (row_iterator.hasNext()) {
              i_row current_row = row_iterator.next();

              i_value object_id = current_row.get_value("OBJID");
              i_value char_id = current_row.get_value("CHARID");
              i_value invisible = current_row.get_value("INVISIBLE");

              _local_cistic_id cistic_id = new _local_cistic_id(object_id, char_id);
              delete_chavis.push(cistic_id, new i_value[] {invisible, object_id, char_id});
          }
      }

      table1 = (i_table_data_update) import_tables.get_table_data("SCECHAINP");
      if (table1 != null) {
          i_row_seq insert_rows = table1.get_rows_to_insert();
          i_row_iterator row_iterator = null;

          // CHAINP insert
          i_row_iterator insert_row_iterator = insert_rows.row_iterator(0);
          while (insert_row_iterator.hasNext()) {
              i_row current_row = insert_row_iterator.next();

              i_value object_id = current_row.get_value("OBJID");
              i_value char_id = current_row.get_value("CHARID");
              i_value no_entry = current_row.get_value("NO_ENTRY");

              _local_cistic_id cistic_id = new _local_cistic_id(object_id, char_id);
              insert_chainp.push(cistic_id, new i_value[] {no_entry, object_id, char_id});
          }

          // CHAINP update
          i_row_seq update_rows = table1.get_rows_to_update();

          row_iterator = update_rows.row_iterator(0);
          while (row_iterator.hasNext()) {
              i_row current_row = row_iterator.next();

              i_value object_id = current_row.get_value("OBJID");
              i_value char_id = current_row.get_value("CHARID");
              i_value no_entry = current_row.get_value("NO_ENTRY");

              _local_cistic_id cistic_id = new _local_cistic_id(object_id, char_id);
              update_chainp.push(cistic_id, new i_value[] {no_entry, object_id, char_id});
          }

          // CHAINP delete
          i_row_seq delete_rows = table1.get_rows_to_delete();

          row_iterator = delete_rows.row_iterator(0);
          while (row_iterator.hasNext()) {
              i_row current_row = row_iterator.next();

              i_value object_id = current_row.get_value("OBJID");
              i_value char_id = current_row.get_value("CHARID");
              i_value no_entry = current_row.get_value("NO_ENTRY");

              _local_cistic_id cistic_id = new _local_cistic_id(object_id, char_id);
              delete_chainp.push(cistic_id, new i_value[] {no_entry, object_id, char_id});
          }
      }

      //
      // insert characteristic assignments
      //

      // SCEHASCHA
      table1 = (i_table_data_update) import_tables.get_table_data("SCEHASCHA");
      db_columns = database_tables_.get_table("COMM_CFGCLFAC").get_columns();

      if (table1 != null) {
          // insert
          i_row_seq insert_rows = table1.get_rows_to_insert();

          if (insert_rows != null) {
              prepared_statement insert_hascha_s = prepare_insert_statement("COMM_CFGHASCHA");
              prepared_statement insert_clfac_s = prepare_insert_statement("COMM_CFGCLFAC");

              i_row_iterator insert_row_iterator = insert_rows.row_iterator(0);
              while (insert_row_iterator.hasNext()) {
                  i_row insert_row = insert_row_iterator.next();

                  // COMM_CFGHASCHA
                  xx_copy_scehascha_cfghascha(0, "COMM_CFGHASCHA", insert_hascha_s, insert_row);
                  insert_hascha_s.execute_update();

                  // COMM_CFGCLFAC
                  i_value obj_id = insert_row.get_value("OBJID");
                  i_value char_id = insert_row.get_value("CHARID");
                  _local_cistic_id cistic_id = new _local_cistic_id(obj_id, char_id);
                  current_db_column = db_columns.get_column("INVISIBLE");
                  i_value[] invisible = (i_value[]) ((i_value[]) insert_chavis.find(cistic_id));
                  if (invisible == null) {
                      x_bind_value(insert_clfac_s, current_db_column, C_BOOLEAN_FALSE, current_db_column.get_ordinal_position());
                  } else {
                      x_bind_value(insert_clfac_s, current_db_column, invisible[0], current_db_column.get_ordinal_position());
                      insert_chavis.delete(cistic_id);
                  }

                  current_db_column = db_columns.get_column("USERINPUT");
                  i_value[] user_input = (i_value[]) ((i_value[]) insert_chainp.find(cistic_id));
                  if (user_input == null) {
                      x_bind_value(insert_clfac_s, current_db_column, C_BOOLEAN_FALSE, current_db_column.get_ordinal_position());
                  } else {
                      x_bind_value(insert_clfac_s, current_db_column, user_input[0], current_db_column.get_ordinal_position());
                      insert_chainp.delete(cistic_id);
                  }

                  xx_copy_scehascha_cfgclfac(0, "COMM_CFGCLFAC", insert_clfac_s, insert_row);
                  insert_clfac_s.execute_update();
              }

              try {
                  insert_hascha_s.close();
              } catch (Exception e) {
                  m_category.logT(500, m_location, "Exception while closing statement: " + e);
              }

              try {
                  insert_clfac_s.close();
              } catch (Exception e) {
                  m_category.logT(500, m_location, "Exception while closing statement: " + e);
              }
          }


          // update
          i_row_seq update_rows = table1.get_rows_to_update();

          if (update_rows != null) {
              prepared_statement update_hascha_s = prepare_update_statement("COMM_CFGHASCHA");
              prepared_statement update_clfac_s = prepare_update_statement("COMM_CFGCLFAC");

              /*
               * Characteristic ids are held in hash tables and are removed from them
               * once their value has been bound.
               * Priorities for values are: insert > update > delete > value read from db
               */

              i_row_iterator update_row_iterator = update_rows.row_iterator(0);
              while (update_row_iterator.hasNext()) {
                  i_row update_row = update_row_iterator.next();

                  // COMM_CFGHASCHA
                  xx_copy_scehascha_cfghascha(1, "COMM_CFGHASCHA", update_hascha_s, update_row);
                  update_hascha_s.execute_update();

                  // COMM_CFGCLFAC
                  i_value obj_id = update_row.get_value("OBJID");
                  i_value char_id = update_row.get_value("CHARID");
                  _local_cistic_id cistic_id = new _local_cistic_id(obj_id, char_id);
                  current_db_column = db_columns.get_column("INVISIBLE");
                  i_value[] invisible = (i_value[]) ((i_value[]) insert_chavis.find(cistic_id));
                  if (invisible != null) {
                      x_bind_value(update_clfac_s, current_db_column, invisible[0], current_db_column.get_ordinal_position());
                      insert_chavis.delete(cistic_id);
                  } else {
                      invisible = (i_value[]) ((i_value[]) update_chavis.find(cistic_id));
                      if (invisible != null) {
                          x_bind_value(update_clfac_s, current_db_column, invisible[0], current_db_column.get_ordinal_position());
                          update_chavis.delete(cistic_id);
                      } else {
                          invisible = (i_value[]) (i_value[]) delete_chavis.find(cistic_id);
                          if (invisible != null) {
                              x_bind_value(update_clfac_s, current_db_column, C_BOOLEAN_FALSE, current_db_column.get_ordinal_position());
                              delete_chavis.delete(cistic_id);
                          } else {
                              // no value in import tables -> read from db
                              sys_query_pair[] query = new sys_query_pair[] { new sys_query_pair("MANDT", client_value_.to_string()), new sys_query_pair("KBID", kbid_value_.to_int()),
                                                                              new sys_query_pair("OBJID", obj_id.to_int()), new sys_query_pair("CHARID", char_id.to_int()) };
                              String[] projection = new String[] { "INVISIBLE" };

                              res result = database_.db_read_table("COMM_CFGCLFAC", query, projection);
                              if (!res.db_empty_results_p(result)) {
                                  if (result.db_get_row_element_string(0).equalsIgnoreCase("T")) {
                                      x_bind_value(update_clfac_s, current_db_column, C_BOOLEAN_TRUE, current_db_column.get_ordinal_position());
                                  } else {
                                      x_bind_value(update_clfac_s, current_db_column, C_BOOLEAN_FALSE, current_db_column.get_ordinal_position());
                                  }

                                  result.db_finish();
                              }
                          }
                      }
                  }

                  current_db_column = db_columns.get_column("USERINPUT");
                  i_value[] userinput = (i_value[]) ((i_value[]) insert_chainp.find(cistic_id));
                  if (userinput != null) {
                      x_bind_value(update_clfac_s, current_db_column, userinput[0], current_db_column.get_ordinal_position());
                      insert_chainp.delete(cistic_id);
                  } else {
                      userinput = (i_value[]) ((i_value[]) update_chainp.find(cistic_id));
                      if (userinput != null) {
                          x_bind_value(update_clfac_s, current_db_column, userinput[0], current_db_column.get_ordinal_position());
                          update_chainp.delete(cistic_id);
                      } else {
                          userinput = (i_value[]) (i_value[]) delete_chainp.find(cistic_id);
                          if (userinput != null) {
                              x_bind_value(update_clfac_s, current_db_column, C_BOOLEAN_FALSE, current_db_column.get_ordinal_position());
                              delete_chainp.delete(cistic_id);
                          } else {
                              // no value in import tables -> read from db
                              sys_query_pair[] query = new sys_query_pair[] { new sys_query_pair("MANDT", client_value_.to_string()), new sys_query_pair("KBID", kbid_value_.to_int()),
                                                                              new sys_query_pair("OBJID", obj_id.to_int()), new sys_query_pair("CHARID", char_id.to_int()) };
                              String[] projection = new String[] { "USERINPUT" };

                              res result = database_.db_read_table("COMM_CFGCLFAC", query, projection);
                              if (!res.db_empty_results_p(result)) {
                                  if (result.db_get_row_element_string(0).equalsIgnoreCase("T")) {
                                      x_bind_value(update_clfac_s, current_db_column, C_BOOLEAN_TRUE, current_db_column.get_ordinal_position());
                                  } else {
                                      x_bind_value(update_clfac_s, current_db_column, C_BOOLEAN_FALSE, current_db_column.get_ordinal_position());
                                  }

                                  result.db_finish();
                              }
                          }
                      }
                  }

                  xx_copy_scehascha_cfgclfac(1, "COMM_CFGCLFAC", update_clfac_s, update_row);
                  update_clfac_s.execute_update();
              }

              try {
                  update_hascha_s.close();
              } catch (Exception e) {
                  m_category.logT(500, m_location, "Exception while closing statement: " + e);
              }

              try {
                  update_clfac_s.close();
              } catch (Exception e) {
                  m_category.logT(500, m_location, "Exception while closing statement: " + e);
              }
          }


          // delete
          i_row_seq delete_rows = table1.get_rows_to_delete();

          if (delete_rows != null) {
              prepared_statement delete_hascha_s = prepare_delete_statement("COMM_CFGHASCHA");
              prepared_statement delete_clfac_s = prepare_delete_statement("COMM_CFGCLFAC");

              i_row_iterator delete_row_iterator = delete_rows.row_iterator(0);
              while (delete_row_iterator.hasNext()) {
                  i_row delete_row = delete_row_iterator.next();

                  // COMM_CFGHASCHA
                  xx_copy_scehascha_cfghascha(2, "COMM_CFGHASCHA", delete_hascha_s, delete_row);
                  delete_hascha_s.execute_update();

                  // COMM_CFGCLFAC
                  i_value obj_id = delete_row.get_value("OBJID");
                  i_value char_id = delete_row.get_value("CHARID");
                  _local_cistic_id cistic_id = new _local_cistic_id(obj_id, char_id);
                  i_value[] invisible = (i_value[]) ((i_value[]) delete_chavis.find(cistic_id));
                  if (invisible != null) {
                      delete_chavis.delete(cistic_id);
                  }

                  i_value[] userinput = (i_value[]) ((i_value[]) delete_chainp.find(cistic_id));
                  if (userinput != null) {
                      delete_chainp.delete(cistic_id);
                  }

                  xx_copy_scehascha_cfgclfac(2, "COMM_CFGCLFAC", delete_clfac_s, delete_row);
                  delete_clfac_s.execute_update();
              }

              try {
                  delete_hascha_s.close();
              } catch (Exception e) {
                  m_category.logT(500, m_location, "Exception while closing statement: " + e);
              }

              try {
                  delete_clfac_s.close();
              } catch (Exception e) {
                  m_category.logT(500, m_location, "Exception while closing statement: " + e);
              }
          }
      }


      //
      // handle rest of CHAVIS-rows that have not been handled yet
      //

      // handle INSERT-rows of CHAVIS that don't have corresponding entries in SCEHASCHA
      if (insert_chavis.length() != 0) {
          process_chavis(insert_chavis);
      }

      // handle UPDATE-rows of CHAVIS that don't have corresponding entries in SCEHASCHA
      if (update_chavis.length() != 0) {
          process_chavis(update_chavis);
      }

      // handle DELETE-rows of CHAVIS that don't have corresponding entries in SCEHASCHA
      if (delete_chavis.length() != 0) {
          prepared_statement update_clfac_s = prepare_update_statement("COMM_CFGCLFAC");

          Enumeration enumerator = delete_chavis.elements();
          while (enumerator.hasMoreElements()) {
              i_value require = null;
              i_value userinput = null;
              i_value nosearch = null;

              i_value[] invisible = (i_value[]) (i_value[]) enumerator.nextElement();

              // query for required, userinput and nosearch value from db
              sys_query_pair[] query = new sys_query_pair[] { new sys_query_pair("MANDT", client_value_.to_string()), new sys_query_pair("KBID", kbid_value_.to_int()),
                                                              new sys_query_pair("OBJID", invisible[1].to_int()), new sys_query_pair("CHARID", invisible[2].to_int()) };
              String[] projection = new String[] { "REQUIRED", "USERINPUT", "NOSEARCH" };

              res result = database_.db_read_table("COMM_CFGCLFAC", query, projection);
              if (!res.db_empty_results_p(result)) {
                  require = create_current_value("REQUIRE", "REQUIRE", "CHAR", 1, false, false, result.db_get_row_element_string(0));
                  userinput = create_current_value("USERINPUT", "USERINPUT", "CHAR", 1, false, false, result.db_get_row_element_string(1));
                  nosearch = create_current_value("NOSEARCH", "NOSEARCH", "CHAR", 1, false, false, result.db_get_row_element_string(2));

                  result.db_finish();
              }

              xx_copy_cfgclfac_cfgclfac(1, "COMM_CFGCLFAC", update_clfac_s, new i_value[] {
                                                                                         invisible[1], invisible[2], require, C_BOOLEAN_FALSE, userinput, nosearch});
              update_clfac_s.execute_update();
          }

          try {
              update_clfac_s.close();
          } catch (Exception e) {
              m_category.logT(500, m_location, "Exception while closing statement: " + e);
          }
      }

      //
      // insert user input prompts
      //

      // handle INSERT-rows of CHAINP that don't have corresponding entries in SCEHASCHA
      if (insert_chainp.length() != 0) {
          process_chainp(insert_chainp);
      }

      // handle UPDATE-rows of CHAINP that don't have corresponding entries in SCEHASCHA
      if (update_chainp.length() != 0) {
          process_chainp(update_chainp);
      }

      // handle DELETE-rows of CHAINP that don't have corresponding entries in SCEHASCHA
      if (delete_chainp.length() != 0) {
          prepared_statement update_clfac_s = prepare_update_statement("COMM_CFGCLFAC");

          Enumeration enumerator = delete_chainp.elements();
          while (enumerator.hasMoreElements()) {
              i_value require = null;
              i_value invisible = null;
              i_value nosearch = null;

              i_value[] userinput = (i_value[]) (i_value[]) enumerator.nextElement();

              // query for required, invisible and nosearch value from db
              sys_query_pair[] query = new sys_query_pair[] { new sys_query_pair("MANDT", client_value_.to_string()), new sys_query_pair("KBID", kbid_value_.to_int()),
                                                              new sys_query_pair("OBJID", userinput[1].to_int()), new sys_query_pair("CHARID", userinput[2].to_int()) };
              String[] projection = new String[] { "REQUIRED", "INVISIBLE", "NOSEARCH" };

              res result = database_.db_read_table("COMM_CFGCLFAC", query, projection);
              if (!res.db_empty_results_p(result)) {
                  require = create_current_value("REQUIRE", "REQUIRE", "CHAR", 1, false, false, result.db_get_row_element_string(0));
                  invisible = create_current_value("INVISIBLE", "INVISIBLE", "CHAR", 1, false, false, result.db_get_row_element_string(1));
                  nosearch = create_current_value("NOSEARCH", "NOSEARCH", "CHAR", 1, false, false, result.db_get_row_element_string(2));

                  result.db_finish();
              }

              xx_copy_cfgclfac_cfgclfac(1, "COMM_CFGCLFAC", update_clfac_s, new i_value[] {
                                                                                         userinput[1], userinput[2], require, invisible, userinput[0], nosearch});
              update_clfac_s.execute_update();
          }

          try {
              update_clfac_s.close();
          } catch (Exception e) {
              m_category.logT(500, m_location, "Exception while closing statement: " + e);
          }
      }

      //
      // copy SCEINVIEW => COMM_CFGINFILT
      //

      table1 = (i_table_data_update) import_tables.get_table_data("SCEINVIEW");

      if (table1 != null) {
          // insert
          i_row_seq insert_rows = table1.get_rows_to_insert();

          if (insert_rows != null) {
              prepared_statement insert_statement = prepare_insert_statement("COMM_CFGINFILT");

              i_row_iterator row_iterator = insert_rows.row_iterator(0);
              while (row_iterator.hasNext()) {
                  xx_copy_sceinview_cfginfilt(0, "COMM_CFGINFILT", insert_statement, row_iterator.next());
                  insert_statement.execute_update();
              }

              insert_statement.close();
          }


          // update
          i_row_seq update_rows = table1.get_rows_to_update();

          if (update_rows != null) {
              prepared_statement update_statement = prepare_update_statement("COMM_CFGINFILT");

              i_row_iterator row_iterator = update_rows.row_iterator(0);
              while (row_iterator.hasNext()) {
                  xx_copy_sceinview_cfginfilt(1, "COMM_CFGINFILT", update_statement, row_iterator.next());
                  update_statement.execute_update();
              }

              update_statement.close();
          }


          // delete
          i_row_seq delete_rows = table1.get_rows_to_delete();

          if (delete_rows != null) {
              prepared_statement delete_statement = prepare_delete_statement("COMM_CFGINFILT");

              i_row_iterator row_iterator = delete_rows.row_iterator(0);
              while (row_iterator.hasNext()) {
                  xx_copy_sceinview_cfginfilt(2, "COMM_CFGINFILT", delete_statement, row_iterator.next());
                  delete_statement.execute_update();
              }

              delete_statement.close();
          }
      }


      //
      // insert characteristic sequencing
      //

      table1 = (i_table_data_update) import_tables.get_table_data("SCECHAPOS");

      if (table1 != null) {
          // insert
          i_row_seq insert_rows = table1.get_rows_to_insert();

          if (insert_rows != null) {
              prepared_statement insert_statement = prepare_insert_statement("COMM_CFGCHAPOS");

              i_row_iterator row_iterator = insert_rows.row_iterator(0);
              while (row_iterator.hasNext()) {
                  xx_copy_scechapos_cfgchapos(0, "COMM_CFGCHAPOS", insert_statement, row_iterator.next());
                  insert_statement.execute_update();
              }

              try {
                  insert_statement.close();
              } catch (Exception e) {
                  m_category.logT(500, m_location, "Exception while closing statement: " + e);
              }
          }


          // update
          i_row_seq update_rows = table1.get_rows_to_update();

          if (update_rows != null) {
              prepared_statement update_statement = prepare_update_statement("COMM_CFGCHAPOS");

              i_row_iterator row_iterator = update_rows.row_iterator(0);
              while (row_iterator.hasNext()) {
                  xx_copy_scechapos_cfgchapos(1, "COMM_CFGCHAPOS", update_statement, row_iterator.next());
                  update_statement.execute_update();
              }

              try {
                  update_statement.close();
              } catch (Exception e) {
                  m_category.logT(500, m_location, "Exception while closing statement: " + e);
              }
          }


          // delete
          i_row_seq delete_rows = table1.get_rows_to_delete();

          if (delete_rows != null) {
              prepared_statement delete_statement = prepare_delete_statement("COMM_CFGCHAPOS");

              i_row_iterator row_iterator = delete_rows.row_iterator(0);
              while (row_iterator.hasNext()) {
                  xx_copy_scechapos_cfgchapos(2, "COMM_CFGCHAPOS", delete_statement, row_iterator.next());
                  delete_statement.execute_update();
              }

              try {
                  delete_statement.close();
              } catch (Exception e) {
                  m_category.logT(500, m_location, "Exception while closing statement: " + e);
              }
          }
      }
  }

}
