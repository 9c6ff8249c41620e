package com.sap.sce.kbmt.db;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.column;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.db;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.db.res;
import com.sap.sxe.db.schema;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.db.table;
import com.sap.sxe.dbmt.i_kb_data;
import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_row_iterator;
import com.sap.sxe.dbmt.i_row_seq;
import com.sap.sxe.dbmt.i_table_data;
import com.sap.sxe.dbmt.i_table_data_seq;
import com.sap.sxe.dbmt.i_table_data_update;
import com.sap.sxe.dbmt.i_table_iterator;
import com.sap.sxe.dbmt.i_value;
import com.sap.sxe.log.Categories;
import com.sap.sxe.sys.exc.ExceptionTypes;
import com.sap.sxe.sys.exc.SXEInternalError;
import com.sap.sxe.sys.exc.exc_inconsistent_database;
import com.sap.sxe.sys.seq.hashtable;
import com.sap.sxe.sys.seq.vector;

import java.util.Enumeration;

public class kbmtc_update_classic_kb extends kbmtc_utility
{
  private static final String SCEOCLASS =           "SCEOCLASS";
  private static final String SCECHARAC =           "SCECHARAC";
  private static final String SCEVALSYM =           "SCEVALSYM";
  private static final String REQUIRE2 =            "REQUIRE";
  private static final String INT  =                "INT";
  private static final String KBID =                "KBID";
  private static final String LOGSYS =              "LOGSYS";
  private static final String CHAR =                "CHAR";
  private static final String CLIENT =              "CLIENT";
  private static final String CHARID =              "CHARID";
  private static final String SMALLINT =            "SMALLINT";
  private static final String OBJID =               "OBJID";
  static final private String  INVISIBLE2            =  "INVISIBLE";
  static final private String  NOSEARCH2             =  "NOSEARCH";
  static final private String  USERINPUT2            =  "USERINPUT";
  private static final int C_BLOB=0;
  private static final int C_BINARY=1;
  protected static ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(kbmtc_update_classic_kb.class);
  protected static LocalizableCategory m_category = Categories.getCategory("KB_LOADER");
  private static i_table_data_seq import_tables=null;
  private static hashtable insert_decomposition=new hashtable();
  private static hashtable delete_decomposition=new hashtable();

  public static void update_classic_kb(db database,int kb_id,i_kb_data kb_data)
  {
    database_= database;
    database_tables_ = database.db_get_connection().db_get_current_schema().get_tables();
    type_infos_=database.db_meta_data().get_type_info();
    client_value_=create_current_value(CLIENT,CLIENT,CHAR,3,true,true, kb_data.get_key().get_client());
    logsys_value_=create_current_value(LOGSYS, LOGSYS,CHAR,10,true,true, kb_data.get_key().get_logsys());
    kbid_value_=create_current_value(KBID, KBID,INT,0,true,true, new Integer(kb_id).toString());
    i_table_iterator table_iterator=null;
    i_table_data table;
    import_tables = kb_data.get_tables();
    insert_decomposition=new hashtable();
    delete_decomposition=new hashtable();
    update_basic_data(kb_id, kb_data);
    update_basic_cistic(kb_id, kb_data);
    update_basic_cistic_value(kb_id, kb_data);
    update_basic_class(kb_id, kb_data);
    update_local_cistic(kb_id, kb_data);
    update_local_cistic_value(kb_id, kb_data);
    update_decomposition(kb_id, kb_data);
    update_dependency(kb_id, kb_data);
    update_compilate(kb_id, kb_data);
    update_profile(kb_id, kb_data);
    update_control(kb_id, kb_data);
    update_variant_condition(kb_id, kb_data);
    update_longtext(kb_id, kb_data);
    update_screen_design(kb_id, kb_data);
    update_classic_dependency(kb_id, kb_data);
    update_document(kb_id, kb_data);
// Import the variant tables of the knowledge base
    schema database_schema = database_.db_get_connection().db_get_current_schema();
    for (table_iterator = kb_data.get_tables().table_iterator(0); table_iterator.hasNext();) {
      table = table_iterator.next();
      if (table.is_variant_table_p()) {
        if (table.get_operation().equalsIgnoreCase("I")) {
          x_delete_variant_table((i_table_data_update) table);
          x_create_variant_table(kb_data.get_key(), database_schema.get_name(), (i_table_data_update) table);
          x_insert_rows((i_table_data_update) table);
        }
        else if (table.get_operation().equalsIgnoreCase("U")) {
          x_delete_rows((i_table_data_update) table);
          x_update_rows((i_table_data_update) table);
          x_insert_rows((i_table_data_update) table);
        }
        else if (table.get_operation().equalsIgnoreCase("D")) {
          x_delete_variant_table(table);
        }
        else
          m_location.errorT("Invalid table operation "+table.get_operation()+" !");
      }
    }
  }  

  private static void update_basic_data(int kb_id,i_kb_data kb_data)
	{
		i_table_data_update table=null;
		i_row_iterator row_iterator;
		i_row_seq row_sequence;
		prepared_statement statement;
    m_category.logT(100, m_location, "Importing basic data.");
    table=(i_table_data_update) import_tables.get_table_data("SCEKB");
    m_category.logT(100, m_location, "SCEKB          => COMM_CFGKB");
    row_sequence=table.get_rows_to_insert();
		if(row_sequence!=null)
		{
	    statement=prepare_insert_statement("COMM_CFGKB");
      row_iterator=row_sequence.row_iterator(0);
      while(row_iterator.hasNext())
      {
        xx_copy_scekb_cfgkb(0,"COMM_CFGKB",statement,row_iterator.next());
        statement.execute_update();
      }
      try
      {
        statement.close();
      }
      catch(Exception e)
      {
        m_category.logT(500, m_location, "Exception while closing statement: "+e);
      }
		}
		row_sequence=table.get_rows_to_update();
		if(row_sequence!=null)
		{
	    statement=prepare_update_statement("COMM_CFGKB");
      row_iterator=row_sequence.row_iterator(0);
      while(row_iterator.hasNext())
      {
        xx_copy_scekb_cfgkb(1,"COMM_CFGKB",statement,row_iterator.next());
        statement.execute_update();
      }
      try
      {
        statement.close();
      }
      catch(Exception e)
      {
        m_category.logT(500, m_location, "Exception while closing statement: "+e);
      }
		}
    table=(i_table_data_update) import_tables.get_table_data("SCEKBTX");
    if(table!=null)
    {
      m_category.logT(100, m_location, "SCEKBTX        => COMM_CFGKBTX");
      x_insert_rows(table);
      x_update_rows(table);
      x_delete_rows(table);
    }
    table=(i_table_data_update) import_tables.get_table_data("SCEKBLANG");
    if(table!=null)
    {
      m_category.logT(100, m_location, "SCEKBLANG      => COMM_CFGKBLANG");
      x_insert_rows(table);
      x_update_rows(table);
      x_delete_rows(table);
    }
  }

  private static void update_basic_cistic(int kb_id,i_kb_data kb_data)
  {
    i_table_data_update table=null;
    i_row_iterator row_iterator;
    i_row_seq row_sequence;
    prepared_statement statement;
    m_category.logT(100, m_location, "Importing basic characteristic data.");
    table=(i_table_data_update) import_tables.get_table_data("SCECHARAC");
    if(table!=null)
    {
        m_category.logT(100, m_location, "SCECHARAC      => COMM_CFGCHARAC");
	    row_sequence=table.get_rows_to_insert();
		if(row_sequence!=null)
		{
	      statement=prepare_insert_statement("COMM_CFGCHARAC");
          row_iterator=row_sequence.row_iterator(0);
          while(row_iterator.hasNext())
          {
            xx_copy_scecharac_cfgcharac(0,"COMM_CFGCHARAC",statement,row_iterator.next());
            statement.execute_update();
          }
          try
          {
            statement.close();
          }
          catch(Exception e)
          {
            m_category.logT(500, m_location, "Exception while closing statement: "+e);
          }
		}
		row_sequence=table.get_rows_to_update();
		if(row_sequence!=null)
		{
      statement=prepare_update_statement("COMM_CFGCHARAC");
      row_iterator=row_sequence.row_iterator(0);
      while(row_iterator.hasNext())
      {
        xx_copy_scecharac_cfgcharac(1,"COMM_CFGCHARAC",statement,row_iterator.next());
        statement.execute_update();
      }
      try
      {
        statement.close();
      }
      catch(Exception e)
      {
        m_category.logT(500, m_location, "Exception while closing statement: "+e);
      }
		}
		row_sequence=table.get_rows_to_delete();
		if(row_sequence!=null)
		{
      statement=prepare_delete_statement("COMM_CFGCHARAC");
      row_iterator=row_sequence.row_iterator(0);
      while(row_iterator.hasNext())
      {
        xx_copy_scecharac_cfgcharac(2,"COMM_CFGCHARAC",statement,row_iterator.next());
        statement.execute_update();
      }
      try
      {
        statement.close();
      }
      catch(Exception e)
      {
        m_category.logT(500, m_location, "Exception while closing statement: "+e);
      }
		}
    }
    table=(i_table_data_update) import_tables.get_table_data("SCECHATX");
    if(table!=null)
    {
        m_category.logT(100, m_location, "SCECHATX       => COMM_CFGCHATX");
        x_insert_rows(table);
        x_update_rows(table);
        x_delete_rows(table);
    }
    table=(i_table_data_update) import_tables.get_table_data("SCECHAREF");
    if(table!=null)
      {
        m_category.logT(100, m_location, "SCECHAREF      => COMM_CFGCHAREF");
	    row_sequence=table.get_rows_to_insert();
		if(row_sequence!=null)
		{
	      statement=prepare_insert_statement("COMM_CFGCHAREF");
          row_iterator=row_sequence.row_iterator(0);
          while(row_iterator.hasNext())
          {
            xx_copy_scecharef_cfgcharef(0,"COMM_CFGCHAREF",statement,row_iterator.next());
            statement.execute_update();
          }
          try
          {
            statement.close();
          }
          catch(Exception e)
          {
            m_category.logT(500, m_location, "Exception while closing statement: "+e);
          }
		}
		row_sequence=table.get_rows_to_update();
		if(row_sequence!=null)
		{
      statement=prepare_update_statement("COMM_CFGCHAREF");
      row_iterator=row_sequence.row_iterator(0);
      while(row_iterator.hasNext())
      {
        xx_copy_scecharef_cfgcharef(1,"COMM_CFGCHAREF",statement,row_iterator.next());
        statement.execute_update();
      }
      try
      {
        statement.close();
      }
      catch(Exception e)
      {
        m_category.logT(500, m_location, "Exception while closing statement: "+e);
      }
		}
		row_sequence=table.get_rows_to_delete();
		if(row_sequence!=null)
		{
      statement=prepare_delete_statement("COMM_CFGCHAREF");
      row_iterator=row_sequence.row_iterator(0);
      while(row_iterator.hasNext())
      {
        xx_copy_scecharef_cfgcharef(2,"COMM_CFGCHAREF",statement,row_iterator.next());
        statement.execute_update();
      }
      try
      {
        statement.close();
      }
      catch(Exception e)
      {
        m_category.logT(500, m_location, "Exception while closing statement: "+e);
      }
		}
      }
      table=(i_table_data_update) import_tables.get_table_data("SCENUM");
      if(table!=null)
        {
          m_category.logT(100, m_location, "SCENUM         => COMM_CFGNUM");
          x_insert_rows(table);
          x_update_rows(table);
          x_delete_rows(table);
      }
      table=(i_table_data_update) import_tables.get_table_data("SCESTRING");
      if(table!=null)
      {
        m_category.logT(100, m_location, "SCESTRING      => COMM_CFGSTRING");
        x_insert_rows(table);
        x_update_rows(table);
        x_delete_rows(table);
      }
    }

  private static void update_basic_cistic_value(int kb_id,i_kb_data kb_data)
  {
    i_table_data_update table=null;
    i_row_iterator row_iterator;
    i_row_seq row_sequence;
    prepared_statement statement;
    m_category.logT(100, m_location, "Importing basic cistic value data .");
    table=(i_table_data_update) import_tables.get_table_data("SCEVALSYM");
    if(table!=null)
    {
        m_category.logT(100, m_location, "SCEVALSYM     => COMM_CFGVALSYM");
	    row_sequence=table.get_rows_to_insert();
		if(row_sequence!=null)
		{
          statement=prepare_insert_statement("COMM_CFGVALSYM");
          row_iterator=row_sequence.row_iterator(0);
          while(row_iterator.hasNext())
          {
            xx_copy_scevalsym_cfgvalsym(0,"COMM_CFGVALSYM",statement,row_iterator.next());
            statement.execute_update();
          }
          try
          {
            statement.close();
          }
          catch(Exception e)
          {
            m_category.logT(500, m_location, "Exception while closing statement: "+e);
          }
		}
		row_sequence=table.get_rows_to_update();
		if(row_sequence!=null)
		{
      statement=prepare_update_statement("COMM_CFGVALSYM");
      row_iterator=row_sequence.row_iterator(0);
      while(row_iterator.hasNext())
      {
        xx_copy_scevalsym_cfgvalsym(1,"COMM_CFGVALSYM",statement,row_iterator.next());
        statement.execute_update();
      }
      try
      {
        statement.close();
      }
      catch(Exception e)
      {
        m_category.logT(500, m_location, "Exception while closing statement: "+e);
      }
		}
		row_sequence=table.get_rows_to_delete();
		if(row_sequence!=null)
		{
      statement=prepare_delete_statement("COMM_CFGVALSYM");
      row_iterator=row_sequence.row_iterator(0);
      while(row_iterator.hasNext())
      {
        xx_copy_scevalsym_cfgvalsym(2,"COMM_CFGVALSYM",statement,row_iterator.next());
        statement.execute_update();
      }
      try
      {
        statement.close();
      }
      catch(Exception e)
      {
        m_category.logT(500, m_location, "Exception while closing statement: "+e);
      }
		}
    }
    table=(i_table_data_update) import_tables.get_table_data("SCENUMDOM");
    if(table!=null)
    {
        m_category.logT(100, m_location, "SCENUMDOM     => COMM_CFGNUMDOM");
	    row_sequence=table.get_rows_to_insert();
		if(row_sequence!=null)
		{
      statement=prepare_insert_statement("COMM_CFGNUMDOM");
          row_iterator=row_sequence.row_iterator(0);
          while(row_iterator.hasNext())
          {
            xx_copy_scenumdom_cfgnumdom(0,"COMM_CFGNUMDOM",statement,row_iterator.next());
            statement.execute_update();
          }
          try
          {
            statement.close();
          }
          catch(Exception e)
          {
            m_category.logT(500, m_location, "Exception while closing statement: "+e);
          }
		}
		row_sequence=table.get_rows_to_update();
		if(row_sequence!=null)
		{
      statement=prepare_update_statement("COMM_CFGNUMDOM");
      row_iterator=row_sequence.row_iterator(0);
      while(row_iterator.hasNext())
      {
        xx_copy_scenumdom_cfgnumdom(1,"COMM_CFGNUMDOM",statement,row_iterator.next());
        statement.execute_update();
      }
      try
      {
        statement.close();
      }
      catch(Exception e)
      {
        m_category.logT(500, m_location, "Exception while closing statement: "+e);
      }
		}
		row_sequence=table.get_rows_to_delete();
		if(row_sequence!=null)
		{
	      statement=prepare_delete_statement("COMM_CFGNUMDOM");
          row_iterator=row_sequence.row_iterator(0);
          while(row_iterator.hasNext())
          {
            xx_copy_scenumdom_cfgnumdom(2,"COMM_CFGNUMDOM",statement,row_iterator.next());
            statement.execute_update();
          }
          try
          {
            statement.close();
          }
          catch(Exception e)
          {
            m_category.logT(500, m_location, "Exception while closing statement: "+e);
          }
		}
    }
    table=(i_table_data_update) import_tables.get_table_data("SCESTRDOM");
     if(table!=null)
    {
      m_category.logT(100, m_location, "SCESTRDOM     => COMM_CFGSTRDOM");
	    row_sequence=table.get_rows_to_insert();
		if(row_sequence!=null)
		{
	      statement=prepare_insert_statement("COMM_CFGSTRDOM");
          row_iterator=row_sequence.row_iterator(0);
          while(row_iterator.hasNext())
          {
            xx_copy_scestrdom_cfgstrdom(0,"COMM_CFGSTRDOM",statement,row_iterator.next());
            statement.execute_update();
          }
          try
          {
            statement.close();
          }
          catch(Exception e)
          {
            m_category.logT(500, m_location, "Exception while closing statement: "+e);
          }
		}
		row_sequence=table.get_rows_to_update();
		if(row_sequence!=null)
		{
	      statement=prepare_update_statement("COMM_CFGSTRDOM");
          row_iterator=row_sequence.row_iterator(0);
          while(row_iterator.hasNext())
          {
            xx_copy_scestrdom_cfgstrdom(1,"COMM_CFGSTRDOM",statement,row_iterator.next());
            statement.execute_update();
          }
          try
          {
            statement.close();
          }
          catch(Exception e)
          {
            m_category.logT(500, m_location, "Exception while closing statement: "+e);
          }
		}
		row_sequence=table.get_rows_to_delete();
		if(row_sequence!=null)
		{
	      statement=prepare_delete_statement("COMM_CFGSTRDOM");
          row_iterator=row_sequence.row_iterator(0);
          while(row_iterator.hasNext())
          {
            xx_copy_scestrdom_cfgstrdom(2,"COMM_CFGSTRDOM",statement,row_iterator.next());
            statement.execute_update();
          }
          try
          {
            statement.close();
          }
          catch(Exception e)
          {
            m_category.logT(500, m_location, "Exception while closing statement: "+e);
          }
		}
    }
    table=(i_table_data_update) import_tables.get_table_data("SCEVALTX");
    if(table!=null)
    {
        m_category.logT(100, m_location, "SCEVALTX       => COMM_CFGVALTX");
        x_insert_rows(table);
        x_update_rows(table);
        x_delete_rows(table);
    }
  }



	private static void update_basic_class(int kb_id, i_kb_data kb_data)
	{
		i_table_data_update table1 = null;
		columns db_columns = null;

		m_category.logT(100, m_location, "Importing basic class data.");
        hashtable insert_material_unit = new hashtable();
        hashtable update_material_unit = new hashtable();
		// get data from SCEMAT and copy it to COMM_CFGMAT, keep also the 
        // base units of materials that are new/changed
		table1 = (i_table_data_update) import_tables.get_table_data("SCEMAT");
		if (table1 != null) {
			m_category.logT(100, m_location, "SCEMAT         => BUFFER");
			m_category.logT(100, m_location, "SCEMAT         => COMM_CFGMAT");
			i_row_seq insert_rows = table1.get_rows_to_insert();
			if (insert_rows != null) {
				prepared_statement insert_statement = prepare_insert_statement("COMM_CFGMAT");
				i_row_iterator row_iterator = insert_rows.row_iterator(0);
				while (row_iterator.hasNext()) {
					i_row insert_row = row_iterator.next();
					insert_material_unit
					        .push(insert_row.get_value("OBJID"), insert_row.get_value("BASEUNIT"));
					xx_copy_scemat_cfgmat(0, "COMM_CFGMAT", insert_statement, insert_row);
					insert_statement.execute_update();
				}
				try {
					insert_statement.close();
				} catch (Exception e) {
					m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
			i_row_seq update_rows = table1.get_rows_to_update();
			if (update_rows != null) {
				prepared_statement update_statement = prepare_update_statement("COMM_CFGMAT");
				i_row_iterator row_iterator = update_rows.row_iterator(0);
				while (row_iterator.hasNext()) {
					i_row update_row = row_iterator.next();
					update_material_unit
					        .push(update_row.get_value("OBJID"), update_row.get_value("BASEUNIT"));
					xx_copy_scemat_cfgmat(1, "COMM_CFGMAT", update_statement, update_row);
					update_statement.execute_update();
				}
				try {
					update_statement.close();
				} catch (Exception e) {
					m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
			i_row_seq delete_rows = table1.get_rows_to_delete();
			if (delete_rows != null) {
				prepared_statement delete_statement = prepare_delete_statement("COMM_CFGMAT");
				i_row_iterator row_iterator = delete_rows.row_iterator(0);
				while (row_iterator.hasNext()) {
					xx_copy_scemat_cfgmat(2, "COMM_CFGMAT", delete_statement, row_iterator.next());
					delete_statement.execute_update();
				}
				try {
					delete_statement.close();
				} catch (Exception e) {
					m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
		}
		// get data from SCEOCLASS and copy it to COMM_CFGOCLASS; every row gets
		// a BASEUNIT bound: the material's base unit for object type 2, blanks otherwise
		table1 = (i_table_data_update) import_tables.get_table_data("SCEOCLASS");
		db_columns = database_tables_.get_table("COMM_CFGOCLASS").get_columns();
		if (table1 != null) {
			m_category.logT(100, m_location, "SCEOCLASS      => COMM_CFGOCLASS");
			m_category.logT(100, m_location, "BUFFER         => COMM_CFGOCLASS");
			i_row_seq insert_rows = table1.get_rows_to_insert();
			if (insert_rows != null) {
				prepared_statement insert_statement = prepare_insert_statement("COMM_CFGOCLASS");
				i_row_iterator row_iterator = insert_rows.row_iterator(0);
				while (row_iterator.hasNext()) {
					i_row insert_row = row_iterator.next();
					i_value obj_type = insert_row.get_value("OBJTYPE");
					if (obj_type.to_short() == 2) {
						column current_db_column = db_columns.get_column("BASEUNIT");
						i_value unit_value = (i_value) insert_material_unit.find(insert_row.get_value("OBJID"));
						x_bind_value(insert_statement, current_db_column, unit_value,
						        current_db_column.get_ordinal_position());
					} else {
						column current_db_column = db_columns.get_column("BASEUNIT");
						i_value unit_value = create_current_value("SCEOCLASS", "BASEUNIT", "CHAR", 3,
						        false, true, "   ");
						x_bind_value(insert_statement, current_db_column, unit_value,
						        current_db_column.get_ordinal_position());
					}
					xx_copy_sceoclass_cfgoclass(0, "COMM_CFGOCLASS", insert_statement,
					        insert_row);
					insert_statement.execute_update();
				}
				try {
					insert_statement.close();
				} catch (Exception e) {
					m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
			i_row_seq update_rows = table1.get_rows_to_update();
			if (update_rows != null) {
				prepared_statement update_statement = prepare_update_statement("COMM_CFGOCLASS");
				i_row_iterator row_iterator = update_rows.row_iterator(0);
				while (row_iterator.hasNext()) {
					i_row update_row = row_iterator.next();
					i_value obj_type = update_row.get_value("OBJTYPE");
					if (obj_type.to_short() == 2) {
						i_value obj_id = update_row.get_value("OBJID");
						i_value base_unit = null;
						i_value unit_value = (i_value) insert_material_unit.find(update_row
						        .get_value("OBJID"));
						if (unit_value != null) {
							base_unit = unit_value;
						} else {
							unit_value = (i_value) update_material_unit.find(update_row
							        .get_value("OBJID"));
							if (unit_value != null) {
								base_unit = unit_value;
							} else {
								// neither inserted nor updated: read the stored base unit
								sys_query_pair[] query = new sys_query_pair[] {
								        new sys_query_pair("MANDT", client_value_.to_string()),
								        new sys_query_pair("KBID", kbid_value_.to_int()),
								        new sys_query_pair("OBJID", obj_id.to_int()) };
								String[] projection = new String[] { "BASEUNIT" };
								res result = database_.db_read_table("COMM_CFGOCLASS", query,
								        projection);
								if (res.db_empty_results_p(result)) {
									throw new SXEInternalError(ExceptionTypes.ERROR,
									        "Missing base unit [CLASS:" + obj_id.to_int() + "]");
								}
								base_unit = create_current_value("SCEOCLASS", "BASEUNIT", "CHAR", 3,
								        false, true, result.db_get_row_element_string(0));
								result.db_finish();
							}
						}
						column current_db_column = db_columns.get_column("BASEUNIT");
						x_bind_value(update_statement, current_db_column, base_unit,
						        current_db_column.get_ordinal_position());
					} else {
						column current_db_column = db_columns.get_column("BASEUNIT");
						i_value unit_value = create_current_value("SCEOCLASS", "BASEUNIT", "CHAR", 3,
						        false, true, "   ");
						x_bind_value(update_statement, current_db_column, unit_value,
						        current_db_column.get_ordinal_position());
					}
					xx_copy_sceoclass_cfgoclass(1, "COMM_CFGOCLASS", update_statement,
					        update_row);
					update_statement.execute_update();
				}
				try {
					update_statement.close();
				} catch (Exception e) {
					m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
			i_row_seq delete_rows = table1.get_rows_to_delete();
			if (delete_rows != null) {
				prepared_statement delete_statement = prepare_delete_statement("COMM_CFGOCLASS");
				i_row_iterator row_iterator = delete_rows.row_iterator(0);
				while (row_iterator.hasNext()) {
					xx_copy_sceoclass_cfgoclass(2, "COMM_CFGOCLASS", delete_statement,
					        row_iterator.next());
					delete_statement.execute_update();
				}
				try {
					delete_statement.close();
				} catch (Exception e) {
					m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
		}

		// get data from SCEOCLTX and copy it to COMM_CFGOCLTX
		table1 = (i_table_data_update) import_tables.get_table_data("SCEOCLTX");
		if (table1 != null) {
			m_category.logT(100, m_location, "SCEOCLTX        => COMM_CFGOCLTX");
			x_insert_rows(table1);
			x_update_rows(table1);
			x_delete_rows(table1);
		}

		// get data from SCETABFUN and copy it to COMM_CFGTABFUN
		table1 = (i_table_data_update) import_tables.get_table_data("SCETABFUN");
		if (table1 != null) {
			m_category.logT(100, m_location, "SCETABFUN      => COMM_CFGTABFUN");
			i_row_seq insert_rows = table1.get_rows_to_insert();
			if (insert_rows != null) {
				prepared_statement insert_statement = prepare_insert_statement("COMM_CFGTABFUN");
				i_row_iterator row_iterator = insert_rows.row_iterator(0);
				while (row_iterator.hasNext()) {
					xx_copy_scetabfun_cfgtabfun(0, "COMM_CFGTABFUN", insert_statement,
					        row_iterator.next());
					insert_statement.execute_update();
				}
				try {
					insert_statement.close();
				} catch (Exception e) {
					m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
			i_row_seq update_rows = table1.get_rows_to_update();
			if (update_rows != null) {
				prepared_statement update_statement = prepare_update_statement("COMM_CFGTABFUN");
				i_row_iterator row_iterator = update_rows.row_iterator(0);
				while (row_iterator.hasNext()) {
					xx_copy_scetabfun_cfgtabfun(1, "COMM_CFGTABFUN", update_statement,
					        row_iterator.next());
					update_statement.execute_update();
				}
				try {
					update_statement.close();
				} catch (Exception e) {
					m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
			i_row_seq delete_rows = table1.get_rows_to_delete();
			if (delete_rows != null) {
				prepared_statement delete_statement = prepare_delete_statement("COMM_CFGTABFUN");
				i_row_iterator row_iterator = delete_rows.row_iterator(0);
				while (row_iterator.hasNext()) {
					xx_copy_scetabfun_cfgtabfun(2, "COMM_CFGTABFUN", delete_statement,
					        row_iterator.next());
					delete_statement.execute_update();
				}
				try {
					delete_statement.close();
				} catch (Exception e) {
					m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
		}

		// get data from SCESUPER and copy it to COMM_CFGSUPER
		table1 = (i_table_data_update) import_tables.get_table_data("SCESUPER");
		if (table1 != null) {
			m_category.logT(100, m_location, "SCESUPER       => COMM_CFGSUPER");
			i_row_seq insert_rows = table1.get_rows_to_insert();
			if (insert_rows != null) {
				prepared_statement insert_statement = prepare_insert_statement("COMM_CFGSUPER");
				i_row_iterator row_iterator = insert_rows.row_iterator(0);
				while (row_iterator.hasNext()) {
					xx_copy_scesuper_cfgsuper(0, "COMM_CFGSUPER", insert_statement,
					        row_iterator.next());
					insert_statement.execute_update();
				}
				try {
					insert_statement.close();
				} catch (Exception e) {
					m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
			i_row_seq update_rows = table1.get_rows_to_update();
			if (update_rows != null) {
				prepared_statement update_statement = prepare_update_statement("COMM_CFGSUPER");
				i_row_iterator row_iterator = update_rows.row_iterator(0);
				while (row_iterator.hasNext()) {
					xx_copy_scesuper_cfgsuper(1, "COMM_CFGSUPER", update_statement,
					        row_iterator.next());
					update_statement.execute_update();
				}
				try {
					update_statement.close();
				} catch (Exception e) {
					m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
			i_row_seq delete_rows = table1.get_rows_to_delete();
			if (delete_rows != null) {
				prepared_statement delete_statement = prepare_delete_statement("COMM_CFGSUPER");
				i_row_iterator row_iterator = delete_rows.row_iterator(0);
				while (row_iterator.hasNext()) {
					xx_copy_scesuper_cfgsuper(2, "COMM_CFGSUPER", delete_statement,
					        row_iterator.next());
					delete_statement.execute_update();
				}
				try {
					delete_statement.close();
				} catch (Exception e) {
					m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
		}

		// get data from SCECLPREC and copy it to COMM_CFGCLPREC
		// the order is first insert*, update*, delete*!
		table1 = (i_table_data_update) import_tables.get_table_data("SCECLPREC");
		if (table1 != null) {
			m_category.logT(100, m_location, "SCECLPREC      => COMM_CFGCLPREC");
			x_insert_rows(table1);
			x_update_rows(table1);
			x_delete_rows(table1);
		}
	}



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
                  i_value[] invisible = (i_value[]) insert_chavis.find(cistic_id);
                  if (invisible == null) {
                      x_bind_value(insert_clfac_s, current_db_column, C_BOOLEAN_FALSE, current_db_column.get_ordinal_position());
                  } else {
                      x_bind_value(insert_clfac_s, current_db_column, invisible[0], current_db_column.get_ordinal_position());
                      insert_chavis.delete(cistic_id);
                  }

                  current_db_column = db_columns.get_column("USERINPUT");
                  i_value[] user_input = (i_value[]) insert_chainp.find(cistic_id);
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
                  i_value[] invisible = (i_value[]) insert_chavis.find(cistic_id);
                  if (invisible != null) {
                      x_bind_value(update_clfac_s, current_db_column, invisible[0], current_db_column.get_ordinal_position());
                      insert_chavis.delete(cistic_id);
                  } else {
                      invisible = (i_value[]) update_chavis.find(cistic_id);
                      if (invisible != null) {
                          x_bind_value(update_clfac_s, current_db_column, invisible[0], current_db_column.get_ordinal_position());
                          update_chavis.delete(cistic_id);
                      } else {
                          invisible = (i_value[]) delete_chavis.find(cistic_id);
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
                  i_value[] userinput = (i_value[]) insert_chainp.find(cistic_id);
                  if (userinput != null) {
                      x_bind_value(update_clfac_s, current_db_column, userinput[0], current_db_column.get_ordinal_position());
                      insert_chainp.delete(cistic_id);
                  } else {
                      userinput = (i_value[]) update_chainp.find(cistic_id);
                      if (userinput != null) {
                          x_bind_value(update_clfac_s, current_db_column, userinput[0], current_db_column.get_ordinal_position());
                          update_chainp.delete(cistic_id);
                      } else {
                          userinput = (i_value[]) delete_chainp.find(cistic_id);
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
                  i_value[] invisible = (i_value[]) delete_chavis.find(cistic_id);
                  if (invisible != null) {
                      delete_chavis.delete(cistic_id);
                  }

                  i_value[] userinput = (i_value[]) delete_chainp.find(cistic_id);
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

              i_value[] invisible = (i_value[]) enumerator.nextElement();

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

              i_value[] userinput = (i_value[]) enumerator.nextElement();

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



	private static void process_chainp (hashtable update_chainp)
	{
		prepared_statement update_clfac_s = prepare_update_statement ("COMM_CFGCLFAC");
        Enumeration enumerator = update_chainp.elements ();
        while (enumerator.hasMoreElements ())
        {
			i_value required = null;
			i_value invisible = null;
			i_value nosearch = null;
			i_value [] current_value = (i_value[])enumerator.nextElement ();
			sys_query_pair [] query = new sys_query_pair [] { 
				new sys_query_pair("MANDT", client_value_.to_string()),
				new sys_query_pair("KBID", kbid_value_.to_int()),
				new sys_query_pair("OBJID", current_value [1].to_int()),
				new sys_query_pair("CHARID", current_value [2].to_int()) };

			String[] columns = new String [] { "REQUIRED", "INVISIBLE", "NOSEARCH" };
			res results = database_.db_read_table ("COMM_CFGCLFAC", query, columns);
			if (res.db_empty_results_p (results) == false)
			{
				required = create_current_value ("REQUIRE", "REQUIRE", "CHAR", 1, false, false, results.db_get_row_element_string (0));
				invisible = create_current_value ("INVISIBLE", "INVISIBLE", "CHAR", 1, false, false, results.db_get_row_element_string (1));
				nosearch = create_current_value ("NOSEARCH", "NOSEARCH", "CHAR", 1, false, false, results.db_get_row_element_string (2));
				results.db_finish ();
			}

			xx_copy_cfgclfac_cfgclfac (1, "COMM_CFGCLFAC", update_clfac_s, 
												new i_value [] { current_value [1], current_value [2], required, invisible, current_value [0], nosearch } );

			update_clfac_s.execute_update ();
        }

		try
		{
			update_clfac_s.close ();
		}
		catch (Exception e)
		{
            m_category.logT(500, m_location, "Exception while closing statement: " + e);
		}
	}

	private static void process_chavis (hashtable update_chavis)
	{
		prepared_statement update_clfac_s = prepare_update_statement ("COMM_CFGCLFAC");
        Enumeration enumerator = update_chavis.elements ();
        while (enumerator.hasMoreElements ())
        {
			i_value required = null;
			i_value nosearch = null;
			i_value userinput = null;
			i_value [] current_value = (i_value[])enumerator.nextElement ();
			sys_query_pair [] query = new sys_query_pair [] { 
				new sys_query_pair("MANDT", client_value_.to_string()),
				new sys_query_pair("KBID", kbid_value_.to_int()),
				new sys_query_pair("OBJID", current_value [1].to_int()),
				new sys_query_pair("CHARID", current_value [2].to_int()) };

			String[] columns = new String [] { "REQUIRED", "USERINPUT", "NOSEARCH" }; 
			res results = database_.db_read_table ("COMM_CFGCLFAC", query, columns);
			if (res.db_empty_results_p (results) == false)
			{
				required = create_current_value ("REQUIRE", "REQUIRE", "CHAR", 1, false, false, results.db_get_row_element_string (0));
				userinput = create_current_value ("REQUIRE", "REQUIRE", "CHAR", 1, false, false, results.db_get_row_element_string (1));
				nosearch = create_current_value ("NOSEARCH", "NOSEARCH", "CHAR", 1, false, false, results.db_get_row_element_string (2));
				results.db_finish ();
			}

			xx_copy_cfgclfac_cfgclfac (1, "COMM_CFGCLFAC", update_clfac_s, 
							new i_value [] { current_value [1], current_value [2], required, current_value [0], userinput, nosearch } );

			update_clfac_s.execute_update ();
		}
		try
		{
			update_clfac_s.close ();
		}
		catch (Exception e)
		{
            m_category.logT(500, m_location, "Exception while closing statement: " + e);
		}
	}

	private static void update_local_cistic_value (int kb_id, i_kb_data kb_data)
	{
		i_table_data_update curr_update_tabledata = null;
		prepared_statement statement = null;

		curr_update_tabledata = (i_table_data_update) import_tables.get_table_data ("SCECLNDOM");
		if (curr_update_tabledata != null)
		{
			i_row			curr_row;
			i_row_seq		insert_row_seq;
			i_row_iterator	insert_row_seq_iterator;
			i_row_seq		update_row_seq;
			i_row_iterator	update_row_seq_iterator;
			i_row_seq		delete_row_seq;
			i_row_iterator	delete_row_seq_iterator;

			insert_row_seq = curr_update_tabledata.get_rows_to_insert ();
			if (insert_row_seq != null)
			{
				statement = prepare_insert_statement ("COMM_CFGCLNDOM");
		 		insert_row_seq_iterator = insert_row_seq.row_iterator (0);
				while (insert_row_seq_iterator.hasNext())
				{
					curr_row = insert_row_seq_iterator.next ();
					xx_copy_sceclndom_cfgclndom (0, "COMM_CFGCLNDOM", statement, curr_row);
					statement.execute_update ();
		      	}
				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}

			update_row_seq = curr_update_tabledata.get_rows_to_update ();
			if (update_row_seq != null)
			{
				statement = prepare_update_statement ("COMM_CFGCLNDOM");
		 		update_row_seq_iterator = update_row_seq.row_iterator (0);
				while (update_row_seq_iterator.hasNext())
				{
					curr_row = update_row_seq_iterator.next ();
					xx_copy_sceclndom_cfgclndom (1, "COMM_CFGCLNDOM", statement, curr_row);
					statement.execute_update ();
		      	}

				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}

			delete_row_seq = curr_update_tabledata.get_rows_to_delete ();
			if (delete_row_seq != null)
			{
				statement = prepare_delete_statement ("COMM_CFGCLNDOM");
		 		delete_row_seq_iterator = delete_row_seq.row_iterator (0);
				while (delete_row_seq_iterator.hasNext())
				{
					curr_row = delete_row_seq_iterator.next ();
					xx_copy_sceclndom_cfgclndom (2, "COMM_CFGCLNDOM", statement, curr_row);
					statement.execute_update ();
		      	}

				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
		}

		curr_update_tabledata = (i_table_data_update) import_tables.get_table_data ("SCECLSDOM");
		if (curr_update_tabledata != null)
		{
			i_row			curr_row;
			i_row_seq		insert_row_seq;
			i_row_iterator	insert_row_seq_iterator;
			i_row_seq		update_row_seq;
			i_row_iterator	update_row_seq_iterator;
			i_row_seq		delete_row_seq;
			i_row_iterator	delete_row_seq_iterator;

			insert_row_seq = curr_update_tabledata.get_rows_to_insert ();
			if (insert_row_seq != null)
			{
				statement = prepare_insert_statement ("COMM_CFGCLSDOM");
		 		insert_row_seq_iterator = insert_row_seq.row_iterator (0);
				while (insert_row_seq_iterator.hasNext())
				{
					curr_row = insert_row_seq_iterator.next ();
					xx_copy_sceclsdom_cfgclsdom (0, "COMM_CFGCLSDOM", statement, curr_row);
					statement.execute_update ();
		      	}

				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}

			update_row_seq = curr_update_tabledata.get_rows_to_update ();
			if (update_row_seq != null)
			{
				statement = prepare_update_statement ("COMM_CFGCLSDOM");
		 		update_row_seq_iterator = update_row_seq.row_iterator (0);
				while (update_row_seq_iterator.hasNext())
				{
					curr_row = update_row_seq_iterator.next ();
					xx_copy_sceclsdom_cfgclsdom (1, "COMM_CFGCLSDOM", statement, curr_row);
					statement.execute_update ();
		      	}

				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}

			delete_row_seq = curr_update_tabledata.get_rows_to_delete ();
			if (delete_row_seq != null)
			{
				statement = prepare_delete_statement ("COMM_CFGCLSDOM");
		 		delete_row_seq_iterator = delete_row_seq.row_iterator (0);
				while (delete_row_seq_iterator.hasNext())
				{
					curr_row = delete_row_seq_iterator.next ();
					xx_copy_sceclsdom_cfgclsdom (2, "COMM_CFGCLSDOM", statement, curr_row);
					statement.execute_update ();
		      	}

				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
		}

		curr_update_tabledata = (i_table_data_update) import_tables.get_table_data ("SCECLVAL");
		if (curr_update_tabledata != null)
		{
			i_row			curr_row;
			i_row_seq		insert_row_seq;
			i_row_iterator	insert_row_seq_iterator;
			i_row_seq		update_row_seq;
			i_row_iterator	update_row_seq_iterator;
			i_row_seq		delete_row_seq;
			i_row_iterator	delete_row_seq_iterator;

			insert_row_seq = curr_update_tabledata.get_rows_to_insert ();
			if (insert_row_seq != null)
			{
				statement = prepare_insert_statement ("COMM_CFGCLVAL");
		 		insert_row_seq_iterator = insert_row_seq.row_iterator (0);
				while (insert_row_seq_iterator.hasNext())
				{
					curr_row = insert_row_seq_iterator.next ();
					xx_copy_sceclval_cfgclval (0, "COMM_CFGCLVAL", statement, curr_row);
					statement.execute_update ();
		      	}

				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}

			update_row_seq = curr_update_tabledata.get_rows_to_update ();
			if (update_row_seq != null)
			{
				statement = prepare_update_statement ("COMM_CFGCLVAL");
		 		update_row_seq_iterator = update_row_seq.row_iterator (0);
				while (update_row_seq_iterator.hasNext())
				{
					curr_row = update_row_seq_iterator.next ();
					xx_copy_sceclval_cfgclval (1, "COMM_CFGCLVAL", statement, curr_row);
					statement.execute_update ();
		      	}

				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}

			delete_row_seq = curr_update_tabledata.get_rows_to_delete ();
			if (delete_row_seq != null)
			{
				statement = prepare_delete_statement ("COMM_CFGCLVAL");
		 		delete_row_seq_iterator = delete_row_seq.row_iterator (0);
				while (delete_row_seq_iterator.hasNext())
				{
					curr_row = delete_row_seq_iterator.next ();
					xx_copy_sceclval_cfgclval (2, "COMM_CFGCLVAL", statement, curr_row);
					statement.execute_update ();
		      	}

				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
		}

		curr_update_tabledata = (i_table_data_update) import_tables.get_table_data ("SCECLVTX");
		if (curr_update_tabledata != null)
		{
			i_row			curr_row;
			i_row_seq		insert_row_seq;
			i_row_iterator	insert_row_seq_iterator;
			i_row_seq		update_row_seq;
			i_row_iterator	update_row_seq_iterator;
			i_row_seq		delete_row_seq;
			i_row_iterator	delete_row_seq_iterator;

			insert_row_seq = curr_update_tabledata.get_rows_to_insert ();
			if (insert_row_seq != null)
			{
				statement = prepare_insert_statement ("COMM_CFGCLVTX");
		 		insert_row_seq_iterator = insert_row_seq.row_iterator (0);
				while (insert_row_seq_iterator.hasNext())
				{
					curr_row = insert_row_seq_iterator.next ();
					xx_copy_sceclvtx_cfgclvtx (0, "COMM_CFGCLVTX", statement, curr_row);
					statement.execute_update ();
		      	}

				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}

			update_row_seq = curr_update_tabledata.get_rows_to_update ();
			if (update_row_seq != null)
			{
				statement = prepare_update_statement ("COMM_CFGCLVTX");
		 		update_row_seq_iterator = update_row_seq.row_iterator (0);
				while (update_row_seq_iterator.hasNext())
				{
					curr_row = update_row_seq_iterator.next ();
					xx_copy_sceclvtx_cfgclvtx (1, "COMM_CFGCLVTX", statement, curr_row);
					statement.execute_update ();
		      	}

				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}

			delete_row_seq = curr_update_tabledata.get_rows_to_delete ();
			if (delete_row_seq != null)
			{
				statement = prepare_delete_statement ("COMM_CFGCLVTX");
		 		delete_row_seq_iterator = delete_row_seq.row_iterator (0);
				while (delete_row_seq_iterator.hasNext())
				{
					curr_row = delete_row_seq_iterator.next ();
					xx_copy_sceclvtx_cfgclvtx (2, "COMM_CFGCLVTX", statement, curr_row);
					statement.execute_update ();
		      	}

				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
		}
	}

	private static void update_decomposition (int kb_id, i_kb_data kb_data)
	{
		i_table_data_update curr_update_tabledata = null;
		prepared_statement statement = null;
		columns db_columns = null;
		column current_db_column = null;

		curr_update_tabledata = (i_table_data_update) import_tables.get_table_data ("SCEHASDEC");
		if (curr_update_tabledata != null)
		{
			i_row			curr_row;
			i_row_seq		insert_row_seq;
			i_row_iterator	insert_row_seq_iterator;
			i_row_seq		delete_row_seq;
			i_row_iterator	delete_row_seq_iterator;

			insert_row_seq = curr_update_tabledata.get_rows_to_insert ();
			if (insert_row_seq != null)
			{
				statement = prepare_insert_statement ("COMM_CFGHASDEC");
		 		insert_row_seq_iterator = insert_row_seq.row_iterator (0);
				while (insert_row_seq_iterator.hasNext())
				{
					curr_row = insert_row_seq_iterator.next ();
					insert_decomposition.push (curr_row.get_value ("DECOMPID"), curr_row.get_value ("OBJID"));
					xx_copy_scehasdec_cfghasdec (0, "COMM_CFGHASDEC", statement, curr_row);
					statement.execute_update ();
		      	}

				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}

			delete_row_seq = curr_update_tabledata.get_rows_to_delete ();
			if (delete_row_seq != null)
			{
				statement = prepare_delete_statement ("COMM_CFGHASDEC");
		 		delete_row_seq_iterator = delete_row_seq.row_iterator (0);
				while (delete_row_seq_iterator.hasNext())
				{
					curr_row = delete_row_seq_iterator.next ();
					delete_decomposition.push (curr_row.get_value ("DECOMPID"), curr_row.get_value ("OBJID"));
					xx_copy_scehasdec_cfghasdec (2, "COMM_CFGHASDEC", statement, curr_row);
					statement.execute_update ();
		      	}

				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
		}

		curr_update_tabledata = (i_table_data_update) import_tables.get_table_data ("SCEHASPRT");
		db_columns = database_tables_.get_table ("COMM_CFGCLPART").get_columns ();
		if (curr_update_tabledata != null)
		{
			i_row			curr_row;
			i_row_seq		insert_row_seq;
			i_row_iterator	insert_row_seq_iterator;
			i_row_seq		update_row_seq;
			i_row_iterator	update_row_seq_iterator;
			i_row_seq		delete_row_seq;
			i_row_iterator	delete_row_seq_iterator;

			insert_row_seq = curr_update_tabledata.get_rows_to_insert ();
			if (insert_row_seq != null)
			{
				statement = prepare_insert_statement ("COMM_CFGCLPART");
		 		insert_row_seq_iterator = insert_row_seq.row_iterator (0);
				while (insert_row_seq_iterator.hasNext())
				{
					curr_row = insert_row_seq_iterator.next ();

					i_value decompid_value = curr_row.get_value ("DECOMPID");
					i_value objid_value = (i_value) insert_decomposition.find (curr_row.get_value ("DECOMPID"));
					if (objid_value == null)
					{
						sys_query_pair [] query = new sys_query_pair [] { 
							new sys_query_pair("MANDT", client_value_.to_string()),
							new sys_query_pair("KBID", kbid_value_.to_int()),
							new sys_query_pair("DECOMPID", decompid_value.to_string()) };
						String[] columns = new String [] { "OBJID" };
						res results = database_.db_read_table ("COMM_CFGHASDEC", query, columns);
						if (res.db_empty_results_p (results) == false)
						{
							objid_value = create_current_value ("OBJID", "OBJID", "INT", 0, false, false, results.db_get_row_element_int (0).toString());
							results.db_finish ();
						}
					}
					current_db_column = db_columns.get_column ("OBJID");
					x_bind_value (statement, current_db_column, objid_value, current_db_column.get_ordinal_position ());

					current_db_column = db_columns.get_column ("PRTOBJID");
					decompid_value = curr_row.get_value ("OBJID");

					x_bind_value (statement, current_db_column, decompid_value, current_db_column.get_ordinal_position ());

					xx_copy_scehaspart_cfgclpart (0, "COMM_CFGCLPART", statement, curr_row);
					statement.execute_update ();
		      	}

				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}

			update_row_seq = curr_update_tabledata.get_rows_to_update ();
			if (update_row_seq != null)
			{
				statement = prepare_update_statement ("COMM_CFGCLPART");
		 		update_row_seq_iterator = update_row_seq.row_iterator (0);
				while (update_row_seq_iterator.hasNext())
				{
					curr_row = update_row_seq_iterator.next ();

					i_value decompid_value = curr_row.get_value ("DECOMPID");

					i_value objid_value = null;
					table db_table = database_tables_.get_table ("COMM_CFGCLPART");
					sys_query_pair [] query = new sys_query_pair [] { 
							new sys_query_pair("MANDT", client_value_.to_string()),
							new sys_query_pair("KBID", kbid_value_.to_int()),
							new sys_query_pair("DECOMPID", decompid_value.to_string()) };
					String[] columns = new String [] { "OBJID" };
					res results = database_.db_read_table ("COMM_CFGHASDEC", query, columns);
					if (res.db_empty_results_p (results) == false)
					{
						objid_value = create_current_value ("OBJID", "OBJID", "INT", 0, false, false, results.db_get_row_element_int (0).toString());
						results.db_finish ();
					}

					int table_columns_count = get_legal_columns_count (db_columns);
					current_db_column = db_columns.get_column ("MANDT");
					if (!is_key_column (db_table, current_db_column))
					{
						table_columns_count --;
					}

					current_db_column = db_columns.get_column ("OBJID");
					x_bind_value (statement, current_db_column, objid_value, current_db_column.get_ordinal_position ());
					x_bind_value (statement, current_db_column, objid_value, table_columns_count + current_db_column.get_ordinal_position ());

					current_db_column = db_columns.get_column ("PRTOBJID");
					decompid_value = curr_row.get_value ("OBJID");
					x_bind_value (statement, current_db_column, decompid_value, current_db_column.get_ordinal_position ());

					xx_copy_scehaspart_cfgclpart (1, "COMM_CFGCLPART", statement, curr_row);
					statement.execute_update ();
		      	}

				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}

			delete_row_seq = curr_update_tabledata.get_rows_to_delete ();
			if (delete_row_seq != null)
			{
				statement = prepare_delete_statement ("COMM_CFGCLPART");
		 		delete_row_seq_iterator = delete_row_seq.row_iterator (0);
				while (delete_row_seq_iterator.hasNext())
				{
					curr_row = delete_row_seq_iterator.next ();

					i_value decompid_value = curr_row.get_value ("DECOMPID");
					i_value objid_value = (i_value) delete_decomposition.find (curr_row.get_value ("DECOMPID"));

					table db_table = database_tables_.get_table ("COMM_CFGCLPART");
					if (objid_value == null)
					{
						sys_query_pair [] query = new sys_query_pair [] { 
							new sys_query_pair("MANDT", client_value_.to_string()),
							new sys_query_pair("KBID", kbid_value_.to_int()),
							new sys_query_pair("DECOMPID", decompid_value.to_string()) };
						String[] columns = new String [] { "OBJID" };
						res results = database_.db_read_table ("COMM_CFGHASDEC", query, columns);
						if (res.db_empty_results_p (results) == false)
						{
							objid_value = create_current_value ("OBJID", "OBJID", "INT", 0, false, false, results.db_get_row_element_int (0).toString());
							results.db_finish ();
						}
					}

					int table_columns_count = 0;
					current_db_column = db_columns.get_column ("MANDT");
					if (!is_key_column (db_table, current_db_column))
					{
						table_columns_count --;
					}

					current_db_column = db_columns.get_column ("OBJID");
					x_bind_value (statement, current_db_column, objid_value, table_columns_count + current_db_column.get_ordinal_position ());

					xx_copy_scehaspart_cfgclpart (2, "COMM_CFGCLPART", statement, curr_row);
					statement.execute_update ();
		      	}

				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
		}
	}

// Update routines that apply imported dependency, compilate, profile and control data to the
// classic knowledge base tables, copying inserted, updated and deleted rows through prepared
// statements or shared helpers.

    //-----------------------------------------------------------------------------
    // update_dependency
    //-----------------------------------------------------------------------------

    private static void update_dependency(
         int                 kb_id,
         i_kb_data           kb_data)
    {
        i_table_data_update table    = null;

        // SCEDEP/CFGDEP
        table = (i_table_data_update)import_tables.get_table_data("SCEDEP");
        if (table != null)
        {
            i_row_seq insert_rows = table.get_rows_to_insert();
            if (insert_rows != null)
            {
                prepared_statement insert_statement = prepare_insert_statement("COMM_CFGDEP");

                i_row_iterator row_iterator = insert_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedep_cfgdep(0, "COMM_CFGDEP", insert_statement, row_iterator.next());
                    insert_statement.execute_update();
                }
                try {insert_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq update_rows = table.get_rows_to_update();
            if (update_rows != null)
            {
                prepared_statement update_statement = prepare_update_statement("COMM_CFGDEP");

                i_row_iterator row_iterator = update_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedep_cfgdep(1, "COMM_CFGDEP", update_statement, row_iterator.next());
                    update_statement.execute_update();
                }
                try {update_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq delete_rows = table.get_rows_to_delete();
            if (delete_rows != null)
            {
                prepared_statement delete_statement = prepare_delete_statement("COMM_CFGDEP");

                i_row_iterator row_iterator = delete_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedep_cfgdep(2, "COMM_CFGDEP", delete_statement, row_iterator.next());
                    delete_statement.execute_update();
                }
                try {delete_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }
        }

        // SCEOBJDEP
        table = (i_table_data_update)import_tables.get_table_data("SCEOBJDEP");
        if (table != null)
        {
            x_insert_rows(table);
            x_update_rows(table);
            x_delete_rows(table);
        }

        // SCEDEPDEP/CFGDEPDEP
        table = (i_table_data_update)import_tables.get_table_data("SCEDEPDEP");
        if (table != null)
        {
            i_row_seq insert_rows = table.get_rows_to_insert();
            if (insert_rows != null)
            {
                prepared_statement insert_statement = prepare_insert_statement("COMM_CFGDEPDEP");

                i_row_iterator row_iterator = insert_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepdep_cfgdepdep(0, "COMM_CFGDEPDEP", insert_statement, row_iterator.next());
                    insert_statement.execute_update();
                }
                try {insert_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq update_rows = table.get_rows_to_update();
            if (update_rows != null)
            {
                prepared_statement update_statement = prepare_update_statement("COMM_CFGDEPDEP");

                i_row_iterator row_iterator = update_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepdep_cfgdepdep(1, "COMM_CFGDEPDEP", update_statement, row_iterator.next());
                    update_statement.execute_update();
                }
                try {update_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq delete_rows = table.get_rows_to_delete();
            if (delete_rows != null)
            {
                prepared_statement delete_statement = prepare_delete_statement("COMM_CFGDEPDEP");

                i_row_iterator row_iterator = delete_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepdep_cfgdepdep(2, "COMM_CFGDEPDEP", delete_statement, row_iterator.next());
                    delete_statement.execute_update();
                }
                try {delete_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }
        }

        // SCEDEPTX
        table = (i_table_data_update)import_tables.get_table_data("SCEDEPTX");
        if (table != null)
        {
            x_insert_rows(table);
            x_update_rows(table);
            x_delete_rows(table);
        }

        // SCEDEPSRC/CFGDEPSRC
        table = (i_table_data_update)import_tables.get_table_data("SCEDEPSRC");
        if (table != null)
        {
            i_row_seq insert_rows = table.get_rows_to_insert();
            if (insert_rows != null)
            {
                prepared_statement insert_statement = prepare_insert_statement("COMM_CFGDEPSRC");

                i_row_iterator row_iterator = insert_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepsrc_cfgdepsrc(0, "COMM_CFGDEPSRC", insert_statement, row_iterator.next());
                    insert_statement.execute_update();
                }
                try {insert_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq update_rows = table.get_rows_to_update();
            if (update_rows != null)
            {
                prepared_statement update_statement = prepare_update_statement("COMM_CFGDEPSRC");

                i_row_iterator row_iterator = update_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepsrc_cfgdepsrc(1, "COMM_CFGDEPSRC", update_statement, row_iterator.next());
                    update_statement.execute_update();
                }
                try {update_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq delete_rows = table.get_rows_to_delete();
            if (delete_rows != null)
            {
                prepared_statement delete_statement = prepare_delete_statement("COMM_CFGDEPSRC");

                i_row_iterator row_iterator = delete_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepsrc_cfgdepsrc(2, "COMM_CFGDEPSRC", delete_statement, row_iterator.next());
                    delete_statement.execute_update();
                }
                try {delete_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }
        }

    }

    //-----------------------------------------------------------------------------
    // update_compilate
    //-----------------------------------------------------------------------------

    private static void update_compilate(
         int                 kb_id,
         i_kb_data           kb_data)
    {
        i_table_data_update table    = null;

        // SCECLACOM/CFGCLACOM
        table = (i_table_data_update)import_tables.get_table_data("SCECLACOM");
        if (table != null)
        {
            i_row_seq insert_rows = table.get_rows_to_insert();
            if (insert_rows != null)
            {
                prepared_statement insert_statement = prepare_insert_statement("COMM_CFGCLACOM");

                i_row_iterator row_iterator = insert_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_sceclacom_cfgclacom(0, "COMM_CFGCLACOM", insert_statement, row_iterator.next());
                    insert_statement.execute_update();
                }
                try {insert_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq update_rows = table.get_rows_to_update();
            if (update_rows != null)
            {
                prepared_statement update_statement = prepare_update_statement("COMM_CFGCLACOM");

                i_row_iterator row_iterator = update_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_sceclacom_cfgclacom(1, "COMM_CFGCLACOM", update_statement, row_iterator.next());
                    update_statement.execute_update();
                }
                try {update_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq delete_rows = table.get_rows_to_delete();
            if (delete_rows != null)
            {
                prepared_statement delete_statement = prepare_delete_statement("COMM_CFGCLACOM");

                i_row_iterator row_iterator = delete_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_sceclacom_cfgclacom(2, "COMM_CFGCLACOM", delete_statement, row_iterator.next());
                    delete_statement.execute_update();
                }
                try {delete_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }
        }

        // SCEDEPCOM/CFGDEPCOM
        table = (i_table_data_update)import_tables.get_table_data("SCEDEPCOM");
        if (table != null)
        {
            i_row_seq insert_rows = table.get_rows_to_insert();
            if (insert_rows != null)
            {
                prepared_statement insert_statement = prepare_insert_statement("COMM_CFGDEPCOM");

                i_row_iterator row_iterator = insert_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepcom_cfgdepcom(0, "COMM_CFGDEPCOM", insert_statement, row_iterator.next());
                    insert_statement.execute_update();
                }
                try {insert_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq update_rows = table.get_rows_to_update();
            if (update_rows != null)
            {
                prepared_statement update_statement = prepare_update_statement("COMM_CFGDEPCOM");

                i_row_iterator row_iterator = update_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepcom_cfgdepcom(1, "COMM_CFGDEPCOM", update_statement, row_iterator.next());
                    update_statement.execute_update();
                }
                try {update_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq delete_rows = table.get_rows_to_delete();
            if (delete_rows != null)
            {
                prepared_statement delete_statement = prepare_delete_statement("COMM_CFGDEPCOM");

                i_row_iterator row_iterator = delete_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepcom_cfgdepcom(2, "COMM_CFGDEPCOM", delete_statement, row_iterator.next());
                    delete_statement.execute_update();
                }
                try {delete_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }
        }

        // SCEDEPDNN/CFGDEPDNN
        table = (i_table_data_update)import_tables.get_table_data("SCEDEPDNN");
        if (table != null)
        {
            i_row_seq insert_rows = table.get_rows_to_insert();
            if (insert_rows != null)
            {
                prepared_statement insert_statement = prepare_insert_statement("COMM_CFGDEPDNN");

                i_row_iterator row_iterator = insert_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepdnn_cfgdepdnn(0, "COMM_CFGDEPDNN", insert_statement, row_iterator.next());
                    insert_statement.execute_update();
                }
                try {insert_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq update_rows = table.get_rows_to_update();
            if (update_rows != null)
            {
                prepared_statement update_statement = prepare_update_statement("COMM_CFGDEPDNN");

                i_row_iterator row_iterator = update_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepdnn_cfgdepdnn(1, "COMM_CFGDEPDNN", update_statement, row_iterator.next());
                    update_statement.execute_update();
                }
                try {update_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq delete_rows = table.get_rows_to_delete();
            if (delete_rows != null)
            {
                prepared_statement delete_statement = prepare_delete_statement("COMM_CFGDEPDNN");

                i_row_iterator row_iterator = delete_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepdnn_cfgdepdnn(2, "COMM_CFGDEPDNN", delete_statement, row_iterator.next());
                    delete_statement.execute_update();
                }
                try {delete_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }
        }

        // SCEDEPSPN/CFGDEPSPN
        table = (i_table_data_update)import_tables.get_table_data("SCEDEPSPN");
        if (table != null)
        {
            i_row_seq insert_rows = table.get_rows_to_insert();
            if (insert_rows != null)
            {
                prepared_statement insert_statement = prepare_insert_statement("COMM_CFGDEPSPN");

                i_row_iterator row_iterator = insert_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepspn_cfgdepspn(0, "COMM_CFGDEPSPN", insert_statement, row_iterator.next());
                    insert_statement.execute_update();
                }
                try {insert_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq update_rows = table.get_rows_to_update();
            if (update_rows != null)
            {
                prepared_statement update_statement = prepare_update_statement("COMM_CFGDEPSPN");

                i_row_iterator row_iterator = update_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepspn_cfgdepspn(1, "COMM_CFGDEPSPN", update_statement, row_iterator.next());
                    update_statement.execute_update();
                }
                try {update_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq delete_rows = table.get_rows_to_delete();
            if (delete_rows != null)
            {
                prepared_statement delete_statement = prepare_delete_statement("COMM_CFGDEPSPN");

                i_row_iterator row_iterator = delete_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepspn_cfgdepspn(2, "COMM_CFGDEPSPN", delete_statement, row_iterator.next());
                    delete_statement.execute_update();
                }
                try {delete_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }
        }

        // SCEDEPPAT/CFGDEPPAT
        table = (i_table_data_update)import_tables.get_table_data("SCEDEPPAT");
        if (table != null)
        {
            i_row_seq insert_rows = table.get_rows_to_insert();
            if (insert_rows != null)
            {
                prepared_statement insert_statement = prepare_insert_statement("COMM_CFGDEPPAT");

                i_row_iterator row_iterator = insert_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedeppat_scedeppat(0, "COMM_CFGDEPPAT", insert_statement, row_iterator.next());
                    insert_statement.execute_update();
                }
                try {insert_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq update_rows = table.get_rows_to_update();
            if (update_rows != null)
            {
                prepared_statement update_statement = prepare_update_statement("COMM_CFGDEPPAT");

                i_row_iterator row_iterator = update_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedeppat_scedeppat(1, "COMM_CFGDEPPAT", update_statement, row_iterator.next());
                    update_statement.execute_update();
                }
                try {update_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq delete_rows = table.get_rows_to_delete();
            if (delete_rows != null)
            {
                prepared_statement delete_statement = prepare_delete_statement("COMM_CFGDEPPAT");

                i_row_iterator row_iterator = delete_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedeppat_scedeppat(2, "COMM_CFGDEPPAT", delete_statement, row_iterator.next());
                    delete_statement.execute_update();
                }
                try {delete_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }
        }

        // SCEDEPVAR/CFGDEPVAR
        table = (i_table_data_update)import_tables.get_table_data("SCEDEPVAR");
        if (table != null)
        {
            i_row_seq insert_rows = table.get_rows_to_insert();
            if (insert_rows != null)
            {
                prepared_statement insert_statement = prepare_insert_statement("COMM_CFGDEPVAR");

                i_row_iterator row_iterator = insert_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepvar_scedepvar(0, "COMM_CFGDEPVAR", insert_statement, row_iterator.next());
                    insert_statement.execute_update();
                }
                try {insert_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq update_rows = table.get_rows_to_update();
            if (update_rows != null)
            {
                prepared_statement update_statement = prepare_update_statement("COMM_CFGDEPVAR");

                i_row_iterator row_iterator = update_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepvar_scedepvar(1, "COMM_CFGDEPVAR", update_statement, row_iterator.next());
                    update_statement.execute_update();
                }
                try {update_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq delete_rows = table.get_rows_to_delete();
            if (delete_rows != null)
            {
                prepared_statement delete_statement = prepare_delete_statement("COMM_CFGDEPVAR");

                i_row_iterator row_iterator = delete_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepvar_scedepvar(2, "COMM_CFGDEPVAR", delete_statement, row_iterator.next());
                    delete_statement.execute_update();
                }
                try {delete_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }
        }

    }

    //-----------------------------------------------------------------------------
    // update_profile
    //-----------------------------------------------------------------------------

    private static void update_profile(
         int                 kb_id,
         i_kb_data           kb_data)
    {
        i_table_data_update table    = null;

        // SCEPROF/CFGPROF
        table = (i_table_data_update)import_tables.get_table_data("SCEPROF");
        if (table != null)
        {
            i_row_seq insert_rows = table.get_rows_to_insert();
            if (insert_rows != null)
            {
                prepared_statement insert_statement = prepare_insert_statement("COMM_CFGPROF");

                i_row_iterator row_iterator = insert_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_sceprof_cfgprof(0, "COMM_CFGPROF", insert_statement, row_iterator.next());
                    insert_statement.execute_update();
                }
                try {insert_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq update_rows = table.get_rows_to_update();
            if (update_rows != null)
            {
                prepared_statement update_statement = prepare_update_statement("COMM_CFGPROF");

                i_row_iterator row_iterator = update_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_sceprof_cfgprof(1, "COMM_CFGPROF", update_statement, row_iterator.next());
                    update_statement.execute_update();
                }
                try {update_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq delete_rows = table.get_rows_to_delete();
            if (delete_rows != null)
            {
                prepared_statement delete_statement = prepare_delete_statement("COMM_CFGPROF");

                i_row_iterator row_iterator = delete_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_sceprof_cfgprof(2, "COMM_CFGPROF", delete_statement, row_iterator.next());
                    delete_statement.execute_update();
                }
                try {delete_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }
        }

        // SCEPROFTX
        table = (i_table_data_update)import_tables.get_table_data("SCEPROFTX");
        if (table != null)
        {
            x_insert_rows(table);
            x_update_rows(table);
            x_delete_rows(table);
        }

        // SCECONFPR
        table = (i_table_data_update)import_tables.get_table_data("SCECONFPR");
        if (table != null)
        {
            x_insert_rows(table);
            x_update_rows(table);
            x_delete_rows(table);
        }

    }

    //-----------------------------------------------------------------------------
    // update_control
    //-----------------------------------------------------------------------------

    private static void update_control(
         int                 kb_id,
         i_kb_data           kb_data)
    {
        i_table_data_update table    = null;

        // SCECNT
        table = (i_table_data_update)import_tables.get_table_data("SCECNT");
        if (table != null)
        {
            x_insert_rows(table);
            x_update_rows(table);
            x_delete_rows(table);
        }

        // SCECNTTX
        table = (i_table_data_update)import_tables.get_table_data("SCECNTTX");
        if (table != null)
        {
            x_insert_rows(table);
            x_update_rows(table);
            x_delete_rows(table);
        }

        // SCECNTDEP
        table = (i_table_data_update)import_tables.get_table_data("SCECNTDEP");
        if (table != null)
        {
            x_insert_rows(table);
            x_update_rows(table);
            x_delete_rows(table);
        }

    }

    //-----------------------------------------------------------------------------
    // update_variant_condition
    //-----------------------------------------------------------------------------

    private static void update_variant_condition(
         int                 kb_id,
         i_kb_data           kb_data)
    {
        i_table_data_update table    = null;

        // SCEVACOND/CFGVACOND
        table = (i_table_data_update)import_tables.get_table_data("SCEVACOND");
        if (table != null)
        {
            i_row_seq insert_rows = table.get_rows_to_insert();
            if (insert_rows != null)
            {
                prepared_statement insert_statement = prepare_insert_statement("COMM_CFGVACOND");

                i_row_iterator row_iterator = insert_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scevacond_cfgvacond(0, "COMM_CFGVACOND", insert_statement, row_iterator.next());
                    insert_statement.execute_update();
                }
                try {insert_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq update_rows = table.get_rows_to_update();
            if (update_rows != null)
            {
                prepared_statement update_statement = prepare_update_statement("COMM_CFGVACOND");

                i_row_iterator row_iterator = update_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scevacond_cfgvacond(1, "COMM_CFGVACOND", update_statement, row_iterator.next());
                    update_statement.execute_update();
                }
                try {update_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq delete_rows = table.get_rows_to_delete();
            if (delete_rows != null)
            {
                prepared_statement delete_statement = prepare_delete_statement("COMM_CFGVACOND");

                i_row_iterator row_iterator = delete_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scevacond_cfgvacond(2, "COMM_CFGVACOND", delete_statement, row_iterator.next());
                    delete_statement.execute_update();
                }
                try {delete_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }
        }
    }

    //-----------------------------------------------------------------------------
    // update_longtext
    //-----------------------------------------------------------------------------

    private static void update_longtext(
         int                 kb_id,
         i_kb_data           kb_data)
    {
        i_table_data_update table    = null;

        // SCELNGTXT/CFGLNGTXT
        table = (i_table_data_update)import_tables.get_table_data("SCELNGTXT");
        if (table != null)
        {
            i_row_seq insert_rows = table.get_rows_to_insert();
            if (insert_rows != null)
            {
                prepared_statement insert_statement = prepare_insert_statement("COMM_CFGLNGTXT");

                i_row_iterator row_iterator = insert_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scelngtx_cfglngtx(0, "COMM_CFGLNGTXT", insert_statement, row_iterator.next());
                    insert_statement.execute_update();
                }
                try {insert_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq update_rows = table.get_rows_to_update();
            if (update_rows != null)
            {
                prepared_statement update_statement = prepare_update_statement("COMM_CFGLNGTXT");

                i_row_iterator row_iterator = update_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scelngtx_cfglngtx(1, "COMM_CFGLNGTXT", update_statement, row_iterator.next());
                    update_statement.execute_update();
                }
                try {update_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq delete_rows = table.get_rows_to_delete();
            if (delete_rows != null)
            {
                prepared_statement delete_statement = prepare_delete_statement("COMM_CFGLNGTXT");

                i_row_iterator row_iterator = delete_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scelngtx_cfglngtx(2, "COMM_CFGLNGTXT", delete_statement, row_iterator.next());
                    delete_statement.execute_update();
                }
                try {delete_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }
        }
    }


/**
 *  This class is used for updating a classic knowledge base in the
 *  database.
 */
    //  ----------------------------------------------------------------------
    /**
     *  The function updates the screen design into the table tables
     */
    private static void    update_screen_design(int kb_id, i_kb_data kb_data)
    {
        i_table_data_update  current_table = null;
        columns        db_columns_cusdu = null;
        
        current_table = (i_table_data_update) import_tables.get_table_data( "SCECUHD" );

        if (current_table != null) {
            x_insert_rows( current_table );
            x_update_rows (current_table );
            x_delete_rows (current_table );
        }
        
        current_table = (i_table_data_update) import_tables.get_table_data( "SCECUSD" );
	
        db_columns_cusdu = database_tables_.get_table( "COMM_CFGCUSDU" ).get_columns();

        if (current_table != null) {
            i_row_seq rows = current_table.get_rows_to_insert();
		
            if (rows != null) {
                //  Set up the insert into the CFGCUSD and CFGCUSDU
                prepared_statement s_insert_cusd = prepare_insert_statement( "COMM_CFGCUSD" );
                prepared_statement s_insert_cusdu = prepare_insert_statement( "COMM_CFGCUSDU" );

                for (i_row_iterator row_iterator = rows.row_iterator( 0 ); row_iterator.hasNext();) {
                    i_row row = row_iterator.next();

                    xx_copy_scecusd_cfgcusd( 0, "COMM_CFGCUSD", s_insert_cusd, row );
                    s_insert_cusd.execute_update();

                    column db_column_usage = db_columns_cusdu.get_column( "KB_USAGE" );
                    column db_column_ui = db_columns_cusdu.get_column( "UI" );
                    column db_column_pr = db_columns_cusdu.get_column( "PR" );

                    i_value value_ui = row.get_value( "S_SALES" );
                    i_value value_pr = row.get_value( "S_P_SALES" );

                    if (value_ui.equals(  C_BOOLEAN_TRUE)
                        || value_pr.equals(  C_BOOLEAN_TRUE)) {
                        x_bind_value( s_insert_cusdu, db_column_usage, C_USAGE_SALES, db_column_usage.get_ordinal_position() );
                        x_bind_value( s_insert_cusdu, db_column_ui, value_ui, db_column_ui.get_ordinal_position() );
                        x_bind_value( s_insert_cusdu, db_column_pr, value_pr, db_column_pr.get_ordinal_position() );
                        xx_copy_scecusd_cfgcusdu( 0, "COMM_CFGCUSDU", s_insert_cusdu, row );
                        s_insert_cusdu.execute_update();
                    }

                    value_ui = row.get_value( "S_ENGINEERING" );
                    value_pr = row.get_value( "S_P_ENGINEER" );

                    if (value_ui.equals(  C_BOOLEAN_TRUE)
                        || value_pr.equals(  C_BOOLEAN_TRUE)) {
                        x_bind_value( s_insert_cusdu, db_column_usage, C_USAGE_ENGINEERING, db_column_usage.get_ordinal_position() );
                        x_bind_value( s_insert_cusdu, db_column_ui, value_ui, db_column_ui.get_ordinal_position() );
                        x_bind_value( s_insert_cusdu, db_column_pr, value_pr, db_column_pr.get_ordinal_position() );
                        xx_copy_scecusd_cfgcusdu( 0, "COMM_CFGCUSDU", s_insert_cusdu, row );
                        s_insert_cusdu.execute_update();
                    }

                    value_pr = row.get_value( "S_P_PURCHASE" );

                    // Purchase usage has pricing only, no UI
                    if (value_pr.equals(  C_BOOLEAN_TRUE)) {
                        x_bind_value( s_insert_cusdu, db_column_usage, C_USAGE_PURCHASE, db_column_usage.get_ordinal_position() );
                        x_bind_value( s_insert_cusdu, db_column_ui, C_BOOLEAN_FALSE, db_column_ui.get_ordinal_position() );
                        x_bind_value( s_insert_cusdu, db_column_pr, value_pr, db_column_pr.get_ordinal_position() );
                        xx_copy_scecusd_cfgcusdu( 0, "COMM_CFGCUSDU", s_insert_cusdu, row );
                        s_insert_cusdu.execute_update();
                    }
                }
                try{
                    s_insert_cusd.close();
                } catch (Exception ex){
                    m_category.logT( 500, m_location, 
                                     "Exception while closing statement: "+ex
                                     );
                }
                try{
                    s_insert_cusdu.close();
                } catch (Exception ex){
                    m_category.logT( 500, m_location, 
                                     "Exception while closing statement: "+ex
                                     );
                }
            }
		
            rows = current_table.get_rows_to_update();
		
            if (rows != null) {
			
                //  Set up the update on CFGCUSD and CFGCUSDU
                prepared_statement s_update_cusd = prepare_update_statement( "COMM_CFGCUSD" );
                prepared_statement s_insert_cusdu = prepare_insert_statement( "COMM_CFGCUSDU" );
                prepared_statement s_update_cusdu = prepare_update_statement( "COMM_CFGCUSDU" );
                prepared_statement s_delete_cusdu = prepare_delete_statement( "COMM_CFGCUSDU" );

                for (i_row_iterator row_iterator = rows.row_iterator( 0 ); row_iterator.hasNext();) {
                    i_row row = row_iterator.next();

                    //  Put together values and constraints
                    xx_copy_scecusd_cfgcusd( 1, "COMM_CFGCUSD", s_update_cusd, row );
                    s_update_cusd.execute_update();

                    column db_column_usage = db_columns_cusdu.get_column( "KB_USAGE" );
                    column db_column_ui = db_columns_cusdu.get_column( "UI" );
                    column db_column_pr = db_columns_cusdu.get_column( "PR" );

                    i_value group_design_id = row.get_value( "DSINT" );
                    i_value group_id = row.get_value( "GRINT" );

                    i_value value_ui = row.get_value( "S_SALES" );
                    i_value value_pr = row.get_value( "S_P_SALES" );

                    //  Check to see if this is inserted or updated
                    if (value_ui.equals( C_BOOLEAN_TRUE ) || value_pr.equals( C_BOOLEAN_TRUE )) {
                        sys_query_pair[] qualifier = {
                                                         new sys_query_pair( "MANDT", client_value_.to_string() ),
                                                         new sys_query_pair( "KBID", kbid_value_.to_int() ),
                                                         new sys_query_pair( "DSINT", group_design_id.to_int() ),
                                                         new sys_query_pair( "GRINT", group_id.to_int() ),
                                                         new sys_query_pair( "KB_USAGE", C_USAGE_SALES.to_short() )
                                                     };

                        String[] dblist = {
                                              "UI",
                                              "PR"
                                          };

                        res s_result = database_.db_read_table( "COMM_CFGCUSDU",
                                                                                            qualifier, dblist );

                        if (res.db_empty_results_p( s_result )) {
                            //  Row Not Found: Insert New
                            x_bind_value( s_insert_cusdu, db_column_usage, C_USAGE_SALES, db_column_usage.get_ordinal_position() );
                            x_bind_value( s_insert_cusdu, db_column_ui, value_ui, db_column_ui.get_ordinal_position() );
                            x_bind_value( s_insert_cusdu, db_column_pr, value_pr, db_column_pr.get_ordinal_position() );
                            xx_copy_scecusd_cfgcusdu( 0, "COMM_CFGCUSDU", s_insert_cusdu, row );
                            s_insert_cusdu.execute_update();
                        } else {
                            //  Row found: Update
                            x_bind_value( s_update_cusdu, db_column_usage, C_USAGE_SALES, db_column_usage.get_ordinal_position() );
                            x_bind_value( s_update_cusdu, db_column_ui, value_ui, db_column_ui.get_ordinal_position() );
                            x_bind_value( s_update_cusdu, db_column_pr, value_pr, db_column_pr.get_ordinal_position() );
                            x_bind_value( s_update_cusdu, db_column_usage, C_USAGE_SALES, db_columns_cusdu.get_columns_count() + db_column_usage.get_ordinal_position() );
                            xx_copy_scecusd_cfgcusdu( 1, "COMM_CFGCUSDU", s_update_cusdu, row );
                            s_update_cusdu.execute_update();
                            s_result.db_finish();
                        }
                    } else {
                        sys_query_pair[] qualifier = {
                                                         new sys_query_pair( "MANDT", client_value_.to_string() ),
                                                         new sys_query_pair( "KBID", kbid_value_.to_int() ),
                                                         new sys_query_pair( "DSINT", group_design_id.to_int() ),
                                                         new sys_query_pair( "GRINT", group_id.to_int() ),
                                                         new sys_query_pair( "KB_USAGE", C_USAGE_SALES.to_short() )
                                                     };

                        String[] dblist = {
                                              "UI",
                                              "PR"
                                          };

                        res s_result = database_.db_read_table( "COMM_CFGCUSDU",
                                                                                            qualifier, dblist );
                        if( !res.db_empty_results_p( s_result )) {
                            ///  Row found: Delete
                            x_bind_value( s_delete_cusdu, db_column_usage, C_USAGE_SALES, db_column_usage.get_ordinal_position() );
                            xx_copy_scecusd_cfgcusdu( 2, "COMM_CFGCUSDU", s_delete_cusdu, row );
                            s_delete_cusdu.execute_update();
                            s_result.db_finish();
                        }
                    }

                    value_ui = row.get_value( "S_ENGINEERING" );
                    value_pr = row.get_value( "S_P_ENGINEER" );

                    //  Check to see if this is inserted or updated
                    if (value_ui.equals(  C_BOOLEAN_TRUE)
                        || value_pr.equals(  C_BOOLEAN_TRUE)) {
                        //  Select the current row to see if it is inserted or updated
                        sys_query_pair[] qualifier = {
                                                         new sys_query_pair( "MANDT", client_value_.to_string() ),
                                                         new sys_query_pair( "KBID", kbid_value_.to_int() ),
                                                         new sys_query_pair( "DSINT", group_design_id.to_int() ),
                                                         new sys_query_pair( "GRINT", group_id.to_int() ),
                                                         new sys_query_pair( "KB_USAGE", C_USAGE_ENGINEERING.to_short() )
                                                     };

                        String[] dblist = {
                                              "UI",
                                              "PR"
                                          };

                        res s_result = database_.db_read_table( "COMM_CFGCUSDU",
                                                                                            qualifier, dblist );

                        if (res.db_empty_results_p( s_result )) {
                            //  Row Not Found: Insert New
                            x_bind_value( s_insert_cusdu, db_column_usage, C_USAGE_ENGINEERING, db_column_usage.get_ordinal_position() );
                            x_bind_value( s_insert_cusdu, db_column_ui, value_ui, db_column_ui.get_ordinal_position() );
                            x_bind_value( s_insert_cusdu, db_column_pr, value_pr, db_column_pr.get_ordinal_position() );
                            xx_copy_scecusd_cfgcusdu( 0, "COMM_CFGCUSDU", s_insert_cusdu, row );
                            s_insert_cusdu.execute_update();
                        } else {
                            //  Row found: Update
                            x_bind_value( s_update_cusdu, db_column_usage, C_USAGE_ENGINEERING, db_column_usage.get_ordinal_position() );
                            x_bind_value( s_update_cusdu, db_column_ui, value_ui, db_column_ui.get_ordinal_position() );
                            x_bind_value( s_update_cusdu, db_column_pr, value_pr, db_column_pr.get_ordinal_position() );
                            x_bind_value( s_update_cusdu, db_column_usage, C_USAGE_ENGINEERING, db_columns_cusdu.get_columns_count() + db_column_usage.get_ordinal_position() );
                            xx_copy_scecusd_cfgcusdu( 1, "COMM_CFGCUSDU", s_update_cusdu, row );
                            s_update_cusdu.execute_update();
                            s_result.db_finish();
                        }
                    } else {
                        //  Select the current row to see if it is inserted or updated
                        sys_query_pair[] qualifier = {
                                                         new sys_query_pair( "MANDT", client_value_.to_string() ),
                                                         new sys_query_pair( "KBID", kbid_value_.to_int() ),
                                                         new sys_query_pair( "DSINT", group_design_id.to_int() ),
                                                         new sys_query_pair( "GRINT", group_id.to_int() ),
                                                         new sys_query_pair( "KB_USAGE", C_USAGE_ENGINEERING.to_short() )
                                                     };

                        String[] dblist = {
                                              "UI",
                                              "PR"
                                          };

                        res s_result = database_.db_read_table( "COMM_CFGCUSDU",
                                                                                            qualifier, dblist );
                        if( !res.db_empty_results_p( s_result )) {
                            ///  Row found: Delete
                            x_bind_value( s_delete_cusdu, db_column_usage, C_USAGE_ENGINEERING, db_column_usage.get_ordinal_position() );
                            xx_copy_scecusd_cfgcusdu( 2, "COMM_CFGCUSDU", s_delete_cusdu, row );
                            s_delete_cusdu.execute_update();
                            s_result.db_finish();
                        }
                    }

                    //  Check to see if this is a purchase
                    value_pr = row.get_value( "S_P_PURCHASE" );

                    if (value_pr.equals(  C_BOOLEAN_TRUE)) {
                        //  Select the current row to see if it is inserted or updated
                        sys_query_pair[] qualifier = {
                                                         new sys_query_pair( "MANDT", client_value_.to_string() ),
                                                         new sys_query_pair( "KBID", kbid_value_.to_int() ),
                                                         new sys_query_pair( "DSINT", group_design_id.to_int() ),
                                                         new sys_query_pair( "GRINT", group_id.to_int() ),
                                                         new sys_query_pair( "KB_USAGE", C_USAGE_PURCHASE.to_short() )
                                                     };

                        String[] dblist = {
                                              "PR"
                                          };

                        res s_result = database_.db_read_table( "COMM_CFGCUSDU",
                                                                                            qualifier, dblist );

                        if (res.db_empty_results_p( s_result )) {
                            //  Row Not Found: Insert New
                            x_bind_value( s_insert_cusdu, db_column_usage, C_USAGE_PURCHASE, db_column_usage.get_ordinal_position() );
                            x_bind_value( s_insert_cusdu, db_column_ui, C_BOOLEAN_FALSE, db_column_ui.get_ordinal_position() );
                            x_bind_value( s_insert_cusdu, db_column_pr, value_pr, db_column_pr.get_ordinal_position() );
                            xx_copy_scecusd_cfgcusdu( 0, "COMM_CFGCUSDU", s_insert_cusdu, row );
                            s_insert_cusdu.execute_update();
                        } else {
                            //  Row found: Update
                            x_bind_value( s_update_cusdu, db_column_usage, C_USAGE_PURCHASE, db_column_usage.get_ordinal_position() );
                            x_bind_value( s_update_cusdu, db_column_ui, C_BOOLEAN_FALSE, db_column_ui.get_ordinal_position() );
                            x_bind_value( s_update_cusdu, db_column_pr, value_pr, db_column_pr.get_ordinal_position() );
                            x_bind_value( s_update_cusdu, db_column_usage, C_USAGE_PURCHASE, db_columns_cusdu.get_columns_count() + db_column_usage.get_ordinal_position() );
                            xx_copy_scecusd_cfgcusdu( 1, "COMM_CFGCUSDU", s_update_cusdu, row );
                            s_update_cusdu.execute_update();
                            s_result.db_finish();
                        }
                    } else {
                        //  Not a Purchase: Delete
                        //  Select the current row to see if it is inserted or updated
                        sys_query_pair[] qualifier = {
                                                         new sys_query_pair( "MANDT", client_value_.to_string() ),
                                                         new sys_query_pair( "KBID", kbid_value_.to_int() ),
                                                         new sys_query_pair( "DSINT", group_design_id.to_int() ),
                                                         new sys_query_pair( "GRINT", group_id.to_int() ),
                                                         new sys_query_pair( "KB_USAGE", C_USAGE_PURCHASE.to_short() )
                                                     };

                        String[] dblist = {
                                              "PR"
                                          };

                        res s_result = database_.db_read_table( "COMM_CFGCUSDU",
                                                                                            qualifier, dblist );
                        if( !res.db_empty_results_p( s_result )) {
                            ///  Row found: Delete
                            x_bind_value( s_delete_cusdu, db_column_usage, C_USAGE_PURCHASE, db_column_usage.get_ordinal_position() );
                            xx_copy_scecusd_cfgcusdu( 2, "COMM_CFGCUSDU", s_delete_cusdu, row );
                            s_delete_cusdu.execute_update();
                            s_result.db_finish();
                        }
                    }
                }
                try{
                    s_update_cusd.close();
                } catch (Exception ex){
                    m_category.logT( 500, m_location, 
                                     "Exception while closing statement: "+ex
                                     );
                }
                try{
                    s_insert_cusdu.close();
                } catch (Exception ex){
                    m_category.logT( 500, m_location, 
                                     "Exception while closing statement: "+ex
                                     );
                }
                try{
                    s_update_cusdu.close();
                } catch (Exception ex){
                    m_category.logT( 500, m_location, 
                                     "Exception while closing statement: "+ex
                                     );
                }
                try{
                    s_delete_cusdu.close();
                } catch (Exception ex){
                    m_category.logT( 500, m_location, 
                                     "Exception while closing statement: "+ex
                                     );
                }
            }
		
            rows = current_table.get_rows_to_delete();
		
            if (rows != null) {
                //  Set up the delete on CFGCUSD and on every usage row of CFGCUSDU
                prepared_statement s_delete_cusd = prepare_delete_statement( "COMM_CFGCUSD" );
                prepared_statement s_delete_cusdu = prepare_delete_statement( "COMM_CFGCUSDU" );

                for (i_row_iterator row_iterator = rows.row_iterator( 0 ); row_iterator.hasNext();) {
                    i_row row = row_iterator.next();

                    xx_copy_scecusd_cfgcusd( 2, "COMM_CFGCUSD", s_delete_cusd, row );
                    s_delete_cusd.execute_update();

                    column db_column_usage = db_columns_cusdu.get_column( "KB_USAGE" );

                    x_bind_value( s_delete_cusdu, db_column_usage, C_USAGE_SALES, db_column_usage.get_ordinal_position() );
                    xx_copy_scecusd_cfgcusdu( 2, "COMM_CFGCUSDU", s_delete_cusdu, row );
                    s_delete_cusdu.execute_update();
                    x_bind_value( s_delete_cusdu, db_column_usage, C_USAGE_ENGINEERING, db_column_usage.get_ordinal_position() );
                    xx_copy_scecusd_cfgcusdu( 2, "COMM_CFGCUSDU", s_delete_cusdu, row );
                    s_delete_cusdu.execute_update();
                    x_bind_value( s_delete_cusdu, db_column_usage, C_USAGE_PURCHASE, db_column_usage.get_ordinal_position() );
                    xx_copy_scecusd_cfgcusdu( 2, "COMM_CFGCUSDU", s_delete_cusdu, row );
                    s_delete_cusdu.execute_update();
                }
                try{
                    s_delete_cusd.close();
                } catch (Exception ex){
                    m_category.logT( 500, m_location, 
                                     "Exception while closing statement: "+ex
                                     );
                }
                try{
                    s_delete_cusdu.close();
                } catch (Exception ex){
                    m_category.logT( 500, m_location, 
                                     "Exception while closing statement: "+ex
                                     );
                }
            }
        }

        current_table = (i_table_data_update) import_tables.get_table_data( "SCECUSDT" );
        if (current_table != null) {
            x_insert_rows( current_table );
            x_update_rows( current_table );
            x_delete_rows( current_table );
        }

        current_table = (i_table_data_update) import_tables.get_table_data( "SCECUCO" );
	
        if (current_table != null) {
            i_row_seq rows = current_table.get_rows_to_insert();
		
            if (rows != null) {
			
                //  Set up the insert
                prepared_statement s_insert = prepare_insert_statement( "COMM_CFGCUCO" );

                for (i_row_iterator row_iterator = rows.row_iterator( 0 ); row_iterator.hasNext();) {
                    i_row row = row_iterator.next();

                    xx_copy_scecuco_cfgcuco( 0, "COMM_CFGCUCO", s_insert, row );
                    s_insert.execute_update();
                }
                try{
                    s_insert.close();
                } catch (Exception ex){
                    m_category.logT( 500, m_location, 
                                     "Exception while closing statement: "+ex
                                     );
                }
            }
    	
            rows = current_table.get_rows_to_update();
		
            if (rows != null) {
			
                //  Set up the update
                prepared_statement s_update = prepare_update_statement( "COMM_CFGCUCO" );
				
                for (i_row_iterator row_iterator = rows.row_iterator( 0 ); row_iterator.hasNext();) {
                    i_row row = row_iterator.next();
				
                    xx_copy_scecuco_cfgcuco( 1, "COMM_CFGCUCO", s_update, row );
                    s_update.execute_update();
                }
                try{
                    s_update.close();
                } catch (Exception ex){
                    m_category.logT( 500, m_location, 
                                     "Exception while closing statement: "+ex
                                     );
                }
            }
			
            rows = current_table.get_rows_to_delete();
			
            if (rows != null) {
                //  Set up the delete
                prepared_statement s_delete = prepare_delete_statement( "COMM_CFGCUCO" );
				
                for (i_row_iterator row_iterator = rows.row_iterator( 0 ); row_iterator.hasNext();) {
                    i_row row = row_iterator.next();
				
                    xx_copy_scecuco_cfgcuco( 2, "COMM_CFGCUCO", s_delete, row );
                    s_delete.execute_update();
                }
                try{
                    s_delete.close();
                } catch (Exception ex){
                    m_category.logT( 500, m_location, 
                                     "Exception while closing statement: "+ex
                                     );
                }
            }
        }
    }

  /**
   *Writes the inserted, updated and deleted rows of the imported classic dependency tables to the database.
   *@param kb_id knowledge base id (unused)
   *@param kb_data incoming knowledge base data (unused)
   */

  private static void update_classic_dependency(int kb_id, i_kb_data kb_data){
 
    i_table_data_update table=null;
    columns db_columns=null;
    table=(i_table_data_update)import_tables.get_table_data("SCEKMTDEP");
    if(table!=null){
      x_insert_rows(table);
      x_update_rows(table);
      x_delete_rows(table);
    }
    table=(i_table_data_update)import_tables.get_table_data("SCEPRTDEP");
    db_columns = database_tables_.get_table("COMM_CFGPRTDEP").get_columns();
    if(table!=null){
      i_row_seq rows=table.get_rows_to_insert();
      if(rows!=null){
        
        prepared_statement insert_statement=prepare_insert_statement("COMM_CFGPRTDEP");

        i_row_iterator it = rows.row_iterator(0); 
        while (it.hasNext()) {
           i_row current_row = it.next();
           column current_db_column = db_columns.get_column("OBJID");
 		   i_value current_value = null;
		       
 		   i_value config_dependency_id = (i_value)current_row.get_value("DECOMPID");
           current_value = (i_value)insert_decomposition.find(current_row.get_value("DECOMPID"));
           
           if(current_value==null){
             // read the OBJID for the DECOMPID from the database:
             sys_query_pair[] query=new sys_query_pair[]{
			        new sys_query_pair("MANDT", client_value_.to_string()),
			     	new sys_query_pair("KBID", kbid_value_.to_int()),
			   		new sys_query_pair("DECOMPID", config_dependency_id.to_string())
			 			};
			
             String[] projection=new String[]{
	        		   "OBJID"
				};
			 res results=database_.db_read_table(
				       "COMM_CFGHASDEC",
				       query,projection);
			if(!res.db_empty_results_p(results)){
			  current_value=create_current_value(
				"OBJID","OBJID","INT",0,false,false,
			 	results.db_get_row_element_int(0).toString());
			 	results.db_finish();
			   }
           }
           x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
           xx_copy_sceprtdep_cfgprtdep(0, "COMM_CFGPRTDEP", insert_statement, current_row);
           insert_statement.execute_update();
           
        }
        try{
		  insert_statement.close();
		}catch(Exception exc){
		  m_category.logT(500,m_location,"Exception while closing statement: "+exc);	
		}
      }
      rows=table.get_rows_to_update();
      if(rows!=null){
        prepared_statement up_statement = prepare_update_statement("COMM_CFGPRTDEP");
        
        i_row_iterator it = rows.row_iterator(0); 
        while (it.hasNext()) {
           i_row current_row = it.next();

           column current_db_column = null; 

           i_value config_dependency_id = (i_value)current_row.get_value("DECOMPID");
		   i_value current_value = null;
           current_value = null;
           
		   	table db_table = database_tables_.get_table("COMM_CFGPRTDEP");

		   	// read the OBJID for the DECOMPID from the database:
			  sys_query_pair[] query=new sys_query_pair[]{
									new sys_query_pair("MANDT", client_value_.to_string()),
									new sys_query_pair("KBID", kbid_value_.to_int()),
									new sys_query_pair("DECOMPID", config_dependency_id.to_string())
										};
    
              String[] projection=new String[]{
												"OBJID"
									};
									
              res results=database_.db_read_table(
										"COMM_CFGHASDEC",
										query,projection);
		
			 if(!res.db_empty_results_p(results)){
				current_value=create_current_value(
						"OBJID","OBJID","INT",0,false,false,
						results.db_get_row_element_int(0).toString());
				results.db_finish();
			  }
            int getleg = get_legal_columns_count(db_columns);
            
			current_db_column = db_columns.get_column("MANDT");
			
			
			if(!is_key_column(db_table,current_db_column)){
			  getleg--;
			}
			current_db_column = db_columns.get_column("OBJID");
			x_bind_value(up_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
	
			// the key values follow the legal columns:
			current_db_column = db_columns.get_column("OBJID");
			x_bind_value(up_statement, current_db_column, current_value, getleg+current_db_column.get_ordinal_position());
	
			xx_copy_sceprtdep_cfgprtdep(1, "COMM_CFGPRTDEP", up_statement, current_row);
			up_statement.execute_update();
        }
        try{
		  up_statement.close();
		}catch(Exception exc){
		  m_category.logT(500,m_location,"Exception while closing statement: "+exc);	
		}
      }
      rows=table.get_rows_to_delete();
      if(rows!=null){
        prepared_statement del_statement = prepare_delete_statement("COMM_CFGPRTDEP");
        
        i_row_iterator it = rows.row_iterator(0); 
        while (it.hasNext()) {
           i_row current_row = it.next();
           column current_db_column = null;
           i_value current_value = null;

           i_value config_dependency_id = (i_value)current_row.get_value("DECOMPID");
           current_value = (i_value)delete_decomposition.find(current_row.get_value("DECOMPID"));
           
		   	table db_table = database_tables_.get_table("COMM_CFGPRTDEP");

		   	// not known yet, read the OBJID for the DECOMPID from the database:
		   	if(current_value==null) {
			  sys_query_pair[] query=new sys_query_pair[]{
									new sys_query_pair("MANDT", client_value_.to_string()),
									new sys_query_pair("KBID", kbid_value_.to_int()),
									new sys_query_pair("DECOMPID", config_dependency_id.to_string())
										};
    
              String[] projection=new String[]{
												"OBJID"
									};
									
              res results=database_.db_read_table(
										"COMM_CFGHASDEC",
										query,projection);
		
			 if(!res.db_empty_results_p(results)){
				current_value=create_current_value(
						"OBJID","OBJID","INT",0,false,false,
						results.db_get_row_element_int(0).toString());
				results.db_finish();
			  }
		   	}
            int getleg = 0;
                       
			current_db_column = db_columns.get_column("MANDT");
		
			if(!is_key_column(db_table,current_db_column)){
			  getleg--;
			}
			current_db_column = db_columns.get_column("OBJID");
			x_bind_value(del_statement, current_db_column, current_value, getleg+current_db_column.get_ordinal_position());
	
			xx_copy_sceprtdep_cfgprtdep(2, "COMM_CFGPRTDEP", del_statement, current_row);
			del_statement.execute_update();
           }
        try{
		  del_statement.close();
		}catch(Exception exc){
		  m_category.logT(500,m_location,"Exception while closing statement: "+exc);	
		}
      }
    }
    table=(i_table_data_update)import_tables.get_table_data("SCECHADEP");
    if(table!=null){
      x_insert_rows(table);
      x_update_rows(table);
      x_delete_rows(table);
    }
    table=(i_table_data_update)import_tables.get_table_data("SCEVALDEP");
    if(table!=null){
      x_insert_rows(table);
      x_update_rows(table);
      x_delete_rows(table);
    }
  }

  /**
   *Writes the imported document tables to the database; document originals already stored for the client are skipped.
   *@param kb_id knowledge base id (unused)
   *@param kb_data incoming knowledge base data
   */
  private static void update_document(int kb_id, i_kb_data kb_data){
    i_table_data_seq tables=kb_data.get_tables();
    i_table_data_update table=null;
    table=(i_table_data_update)tables.get_table_data("SCEDOCOBJ");
    if(table!=null){
      x_insert_rows(table);
      x_update_rows(table);
      x_delete_rows(table);
    }
    table=(i_table_data_update)tables.get_table_data("SCEDOCKEY");
    if(table!=null){
      i_row_seq rows = table.get_rows_to_insert();
      if(rows != null){
        prepared_statement statement = prepare_insert_statement("COMM_CFGDOCKEY");
        i_row_iterator it = rows.row_iterator(0);
        while(it.hasNext()){
          i_row current_row = it.next();
          xx_copy_scedockey_cfgdockey(0, "COMM_CFGDOCKEY", statement, current_row);
          statement.execute_update();
        }
        statement.close();
      }
      rows = table.get_rows_to_update();
      if(rows != null){
        prepared_statement statement = prepare_update_statement("COMM_CFGDOCKEY");
        i_row_iterator it = rows.row_iterator(0);
        while(it.hasNext()){
          i_row current_row = it.next();
          xx_copy_scedockey_cfgdockey(1, "COMM_CFGDOCKEY", statement, current_row);
          statement.execute_update();
        }
        statement.close();
      }
      rows = table.get_rows_to_delete();
      if(rows != null){
        prepared_statement statement = prepare_delete_statement("COMM_CFGDOCKEY");
        i_row_iterator it = rows.row_iterator(0);
        while(it.hasNext()){
          i_row current_row = it.next();
          xx_copy_scedockey_cfgdockey(2, "COMM_CFGDOCKEY", statement, current_row);
          statement.execute_update();
        }
        statement.close();
      }
    }
    table=(i_table_data_update)tables.get_table_data("SCEDRAO");
    if(table!=null)
    {
        vector v = new vector();
        sys_query_pair[] query=new sys_query_pair[]{
														new sys_query_pair("MANDT", client_value_.to_string())
                                                    };
        String[] projection=new String[]{
											"DOCUMENT",
											"DOCTYPE",
											"DOCPART",
											"DOCVERS"
										};
        res results=database_.db_read_table(
									"COMM_CFGDRAO",
									query,projection);
		if(!res.db_empty_results_p(results)) {
			do {
				String str_document = results.db_get_row_element_string(0);
				String str_doctype = results.db_get_row_element_string(1);
				String str_docpart = results.db_get_row_element_string(2);
				String str_docvers = results.db_get_row_element_string(3);
				
			    _document_id id = new _document_id(str_document,str_doctype,
											str_docpart,str_docvers);
			    v.push(id);
			} while(results.db_next_row_p());
			results.db_finish();
		}
			columns columns = database_tables_.get_table("COMM_CFGDRAO").get_columns();
			column column = columns.get_column("ORBLK");

			int tp;
			if(column.get_data_type().get_data_type()==19)
				tp=0; //store in a single ORBLK column
			else
				tp=1; //store as multiple rows in DRAO table
		    prepared_statement statement = prepare_insert_statement("COMM_CFGDRAO");
		    i_row_seq rows = table.get_rows_to_insert();
		    i_row_iterator it = rows.row_iterator(0);
			while(it.hasNext())
			{
				i_row current_row = it.next();
		       	String str_document = current_row.get_value("DOCUMENT").to_string();
		       	String str_doctype = current_row.get_value("DOCTYPE").to_string();
		       	String str_docpart = current_row.get_value("DOCPART").to_string();
		       	String str_docvers = current_row.get_value("DOCVERS").to_string();
				_document_id id = new _document_id(str_document,str_doctype,
											str_docpart,str_docvers);

				if(!v.memberp(id))
				{
					column current_column = columns.get_column("MANDT");
					x_bind_value(statement,current_column,client_value_,
							 	 current_column.get_ordinal_position());
					current_column = columns.get_column("DOCUMENT");
					i_value current_value = get_current_value(current_column,current_row);				 	
					x_bind_value(statement,current_column,current_value,
							     	  		   	current_column.get_ordinal_position());
					current_column = columns.get_column("DOCTYPE");
					current_value = get_current_value(current_column,current_row);
					x_bind_value(statement,current_column,current_value,
							     	  		   	current_column.get_ordinal_position());
					current_column = columns.get_column("DOCPART");
					current_value = get_current_value(current_column,current_row);
					x_bind_value(statement,current_column,current_value,
							     	  		   	current_column.get_ordinal_position());
					current_column = columns.get_column("DOCVERS");
					current_value = get_current_value(current_column,current_row);
					x_bind_value(statement,current_column,current_value,
							     	  		   	current_column.get_ordinal_position());
					current_column = columns.get_column("ORL");
					current_value = current_row.get_value("ORLN");
					x_bind_value(statement,current_column,current_value,
							     	  		   	current_column.get_ordinal_position());
					if(tp == 0) //direct storage in SCE table:
					{
						current_column = columns.get_column("ORBLK");
						current_value = get_current_value(current_column,current_row);
						x_bind_value(statement,current_column,current_value,
							     	  		   	current_column.get_ordinal_position());
  	                    statement.execute_update();
					}
					else //split into distinct rows in SCE table:
					{
      			    	int no_of_bytes = columns.get_column("ORBLK").get_size();
			            byte bytes [] = current_row.get_value("ORBLK").to_byte_array();
			            int length;
				        int no_of_blocks = 1;
			            while( (no_of_blocks-1)*no_of_bytes < bytes.length)
				        {
					      int offset = (no_of_blocks-1)*no_of_bytes;
					      if(no_of_blocks * no_of_bytes < bytes.length)
						    length = no_of_bytes;
					      else
					         length = bytes.length-offset;
					      current_column = columns.get_column("ORBLKC");
						  current_value = create_current_value("DRAO","ORBLKC","SMALLINT",
											0,false,false,
									  Integer.toString(no_of_blocks));
						  x_bind_value(statement,current_column,current_value,
							     		   		  	current_column.get_ordinal_position());

						  current_column = columns.get_column("ORBLKL");
						  current_value = create_current_value("DRAO","ORBLKL","SMALLINT",
									0,false,false,
							    	  Integer.toString(length));
						  x_bind_value(statement,current_column,current_value,
							     		   		  	current_column.get_ordinal_position());
						  byte [] new_bytes = new byte [length];
						  for(int i = 0; i < length; i++)
					           new_bytes[i] = bytes[i+offset];

						  current_column = columns.get_column("ORBLK");
						  statement.set_bytes(current_column.get_ordinal_position(),new_bytes);
  	                      statement.execute_update();
	  	                  no_of_blocks++;
				      }	
					}
				}
		     }
		  statement.close();
	   }
  }
	
 
  /*Binds the values of a knowledge base header row to the statement (type 0 = insert, 1 = update, 2 = delete).
  *Throws exc_inconsistent_database if the knowledge base type is not 0.
  *@parameter type
  *@parameter table_name
  *@parameter statement
  *@parameter current_row
  *@return boolean true for insert and update.
  */
  private static boolean xx_copy_scekb_cfgkb(int type, String table_name, prepared_statement statement, i_row current_row){
     table db_table = database_tables_.get_table(table_name);
     columns db_columns = db_table.get_columns();
     

     column current_db_column = null;

     i_value current_value=null;
     switch(type){
     case 0:
     case 1:
       current_db_column = db_columns.get_column("KB_TYPE");  
	   current_value=get_current_value(current_db_column, current_row);
	   
	   if(current_value.to_int()!=0){
	     throw new exc_inconsistent_database("Knowledge base type is not supported any more.");
	   }
	   x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
	   current_db_column = db_columns.get_column("MANDT"); 
	   x_bind_value(statement, current_db_column, client_value_, current_db_column.get_ordinal_position());
	   current_db_column = db_columns.get_column("KBID"); 
	   x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
	   current_db_column = db_columns.get_column("BUILD");
	   current_value=get_current_value(current_db_column, current_row);
	   x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
		
       current_db_column = db_columns.get_column("LOGSYS"); 
	   x_bind_value(statement, current_db_column, logsys_value_, current_db_column.get_ordinal_position());
       current_db_column = db_columns.get_column("KBOBJNAME"); 
	   current_value=get_current_value(current_db_column, current_row);
	   x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
       current_db_column = db_columns.get_column("VERSION"); 
	   current_value=get_current_value(current_db_column, current_row);
	   x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
       current_db_column = db_columns.get_column("FROMDATE"); 
	   current_value=get_current_value(current_db_column, current_row);
	   x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
       current_db_column = db_columns.get_column("TODATE"); 
	   current_value=get_current_value(current_db_column, current_row);
	   x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
	   current_db_column = db_columns.get_column("STATUSID"); 
	   current_value=get_current_value(current_db_column, current_row);
	   x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
	   current_db_column = db_columns.get_column("CREATOR"); 
	   current_value=get_current_value(current_db_column, current_row);
	   x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
	   current_db_column = db_columns.get_column("CREADATE"); 
	   current_value=get_current_value(current_db_column, current_row);
	   x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
	   current_db_column = db_columns.get_column("CHANGER"); 
	   current_value=get_current_value(current_db_column, current_row);
	   x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
	   current_db_column = db_columns.get_column("CHANGEDATE"); 
	   current_value=get_current_value(current_db_column, current_row);
	   x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
	   current_db_column = db_columns.get_column("LANG_DOWN"); 
	   current_value=get_current_value(current_db_column, current_row);
	   x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
	   current_db_column = db_columns.get_column("KLART_DOWN"); 
	   current_value=get_current_value(current_db_column, current_row);
	   x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
	   current_db_column = db_columns.get_column("CLASSICDEP"); 
	   current_value=get_current_value(current_db_column, current_row);
	   x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
       current_db_column = db_columns.get_column("ACTIONFLAG"); 
	   current_value=get_current_value(current_db_column, current_row);
	   x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
       current_db_column = db_columns.get_column("KB_USAGE"); 
	   x_bind_value(statement, current_db_column, C_USAGE_BASE, current_db_column.get_ordinal_position());	   
       current_db_column = db_columns.get_column("ORGTYPE"); 
	   x_bind_value(statement, current_db_column, C_INITIAL_ORGTYPE, current_db_column.get_ordinal_position());	   
       current_db_column = db_columns.get_column("ORGID"); 
	   x_bind_value(statement, current_db_column, C_INITIAL_ORGID, current_db_column.get_ordinal_position());	   
       current_db_column = db_columns.get_column("KBGUID"); 
	   x_bind_value(statement, current_db_column, C_INITIAL_GUID, current_db_column.get_ordinal_position());	   
       current_db_column = db_columns.get_column("STORAGE"); 
	   x_bind_value(statement, current_db_column, C_STORAGE_CLASSIC, current_db_column.get_ordinal_position());	   
       current_db_column = db_columns.get_column("ECMNR"); 
	   x_bind_value(statement, current_db_column, C_INITIAL_GUID, current_db_column.get_ordinal_position());
       current_db_column = db_columns.get_column("ACTIVE"); 
	   x_bind_value(statement, current_db_column, C_BOOLEAN_TRUE, current_db_column.get_ordinal_position());
     }
     if(type == 1){
       // the key values follow the legal columns:
       int getleg = get_legal_columns_count(db_columns);
       current_db_column = db_columns.get_column("MANDT");
       if(is_key_column(db_table, db_columns.get_column("MANDT"))){
         x_bind_value(statement, current_db_column, client_value_, getleg+current_db_column.get_ordinal_position());
       }else{
         getleg--;
       }
       current_db_column = db_columns.get_column("KBID"); 
	   x_bind_value(statement, current_db_column, kbid_value_, getleg+current_db_column.get_ordinal_position());	   
     }
     switch(type){
     case 0:
     case 1:
       return true;
     }
     return false;
  } 

/**
 * Static helpers that copy characteristic, value and domain rows into prepared
 * statements for the classic knowledge base update.
 */

  private static boolean       xx_copy_scecharac_cfgcharac  ( int                 type,
                                                              String              table_name,
                                                              prepared_statement  statement,
                                                              i_row               current_row 
                                                            )
  {
    table        db_table          = database_tables_.get_table ( table_name );
    columns      db_columns        = db_table.get_columns ();
    column       current_db_column = null;
    i_value      current_value     = null;


    //Column: MANDT
    //Column: KBID
    //Column: CHARID
    //Column: CHARNAME
    //Column: STATUSID
    //Column: CHARKIND
    //Column: ADDITVALUE
    //Column: POSNR
    //Column: DISPMODE
    //Column: CHARACCESS
    //Column: DATATYPE
    //Column: CLASSID
    //Column: CLASSKBID
    if ( ( type == 0 ) || ( type == 1 ) )
    {  
      //Column: MANDT
      current_db_column = db_columns.get_column     ( "MANDT" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      client_value_,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: KBID
      current_db_column = db_columns.get_column     ( "KBID" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      kbid_value_,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CHARID
      current_db_column = db_columns.get_column     ( "CHARID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement, 
                                                      current_db_column, 
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CHARNAME
      current_db_column = db_columns.get_column     ( "CHARNAME" );
      current_value = get_current_value             ( current_db_column, current_row ); 
      x_bind_value                                  ( statement, 
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: STATUSID
      current_db_column = db_columns.get_column     ( "STATUSID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CHARKIND
      current_db_column = db_columns.get_column     ( "CHARKIND" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: ADDITVALUE
      current_db_column = db_columns.get_column     ( "ADDITVALUE" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: POSNR
      current_db_column = db_columns.get_column     ( "POSNR" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: DISPMODE
      current_db_column = db_columns.get_column     ( "DISPMODE" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      
      //Column: CHARACCESS
      current_db_column = db_columns.get_column     ( "CHARACCESS" );
      current_value = create_current_value          ( "SCECHARAC",
                                                      "CHARACCESS",
                                                      "SMALLINT",
                                                      0,
                                                      false,
                                                      true,
                                                      "0"
                                                    );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: DATATYPE
      current_db_column = db_columns.get_column     ( "DATATYPE" );
      current_value = get_current_value             ( current_db_column, current_row );
      if ( current_value.to_int () > 0 )
      {
        x_bind_value                                ( statement,
                                                      current_db_column,
                                                      C_CHTYPE_ADT,
                                                      current_db_column.get_ordinal_position ()
                                                    );
        
        //Column: CLASSID
        column id_column = db_columns.get_column    ( "CLASSID" );
        i_value id_value = create_current_value     ( "SCECHARAC",
                                                      "CLASSID",
                                                      "INT",
                                                      0,
                                                      false,
                                                      true,
                                                      current_value.to_string ()
                                                    );
        x_bind_value                                ( statement,
                                                      id_column,
                                                      id_value,
                                                      id_column.get_ordinal_position () 
                                                    );
        
        //Column: CLASSKBID
        column kbid_column = db_columns.get_column  ( "CLASSKBID" );
        x_bind_value                                ( statement,
                                                      kbid_column, 
                                                      kbid_value_, 
                                                      kbid_column.get_ordinal_position ()
                                                    );
      }
      else
      {
        i_value adt_value = create_current_value    ( "SCECHARAC",
                                                      "DATATYPE",
                                                      "SMALLINT",
                                                      0,
                                                      false,
                                                      true,
                                                      current_value.to_string ().substring ( 1 )
                                                    );
        x_bind_value                                ( statement,
                                                      current_db_column,
                                                      adt_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
        
        //Column: CLASSID
        column id_column = db_columns.get_column    ( "CLASSID" );
        i_value id_value = create_current_value     ( "SCECHARAC",
                                                      "CLASSID",
                                                      "INT",
                                                      0,
                                                      false,
                                                      true,
                                                      "0"
                                                    );
        x_bind_value                                ( statement,
                                                      id_column,
                                                      id_value,
                                                      id_column.get_ordinal_position () 
                                                    );
        
        //Column: CLASSKBID
        column kbid_column = db_columns.get_column  ( "CLASSKBID" );
        i_value kbid_value = create_current_value   ( "SCECHARAC",
                                                      "CLASSKBID",
                                                      "INT",
                                                      0,
                                                      false,
                                                      true,
                                                      "0"
                                                    );
        x_bind_value                                ( statement,
                                                      kbid_column, 
                                                      kbid_value, 
                                                      kbid_column.get_ordinal_position ()
                                                    );
      }
      
    }


    if ( type == 1 )
    {
      int column_count = get_legal_columns_count ( db_columns );


      //Column: MANDT
      current_db_column = db_columns.get_column     ( "MANDT" );
      if ( is_key_column ( db_table, db_columns.get_column ( "MANDT" ) ) )
      {
        x_bind_value                                 ( statement,
                                                      current_db_column,
                                                      client_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      }
      else
      {
        column_count--;
      }
      
      
      //Column: KBID
      current_db_column = db_columns.get_column     ( "KBID" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      kbid_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CHARID
      current_db_column = db_columns.get_column     ( "CHARID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement, 
                                                      current_db_column, 
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );

    }


    if ( type == 2 )
    {
      int column_count = 0;


      //Column: MANDT
      current_db_column = db_columns.get_column     ( "MANDT" );
      if ( is_key_column ( db_table, current_db_column ) )
      {
        x_bind_value                                 ( statement,
                                                      current_db_column,
                                                      client_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      }
      else
      {
        column_count--;
      }
      
      
      //Column: KBID
      current_db_column = db_columns.get_column     ( "KBID" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      kbid_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CHARID
      current_db_column = db_columns.get_column     ( "CHARID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement, 
                                                      current_db_column, 
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );

    }


    boolean result = ( ( type == 0 ) || ( type == 1 ) || ( type == 2 ) );
    return result;
  }

  private static boolean xx_copy_scecharef_cfgcharef ( int                   type,
                                                       String                table_name,
                                                       prepared_statement    statement,
                                                       i_row                 current_row 
                                                     )
  {
    table        db_table          = database_tables_.get_table ( table_name );
    columns      db_columns        = db_table.get_columns ();
    column       current_db_column = null;
    i_value      current_value     = null;


    //Column: MANDT
    //Column: KBID
    //Column: CHARID
    //Column: TABLENAME
    //Column: FIELDNAME
    //Column: STORAGE
    if ( ( type == 0 ) || ( type == 1 ) )
    {  
      //Column: MANDT
      current_db_column = db_columns.get_column     ( "MANDT" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      client_value_,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      //Column: KBID
      current_db_column = db_columns.get_column     ( "KBID" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      kbid_value_,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CHARID
      current_db_column = db_columns.get_column     ( "CHARID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement, 
                                                      current_db_column, 
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: TABLENAME
      current_db_column = db_columns.get_column     ( "TABLENAME" );
      current_value = get_current_value             ( current_db_column, current_row ); 
      x_bind_value                                  ( statement, 
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: FIELDNAME
      current_db_column = db_columns.get_column     ( "FIELDNAME" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: STORAGE
      current_db_column = db_columns.get_column     ( "STORAGE" );
      current_value = create_current_value          ( "SCECHAREF",
                                                      "STORAGE",
                                                      "CHAR",
                                                      1,
                                                      false,
                                                      true,
                                                      " "
                                                    );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      
    }


    if ( type == 1 )
    {
      int column_count = get_legal_columns_count ( db_columns );


      //Column: MANDT
      current_db_column = db_columns.get_column     ( "MANDT" );
      if ( is_key_column ( db_table, db_columns.get_column ( "MANDT" ) ) )
      {
        x_bind_value                                 ( statement,
                                                      current_db_column,
                                                      client_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      }
      else
      {
        column_count--;
      }
      
      
      //Column: KBID
      current_db_column = db_columns.get_column     ( "KBID" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      kbid_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CHARID
      current_db_column = db_columns.get_column     ( "CHARID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement, 
                                                      current_db_column, 
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: TABLENAME
      current_db_column = db_columns.get_column     ( "TABLENAME" );
      current_value = get_current_value             ( current_db_column, current_row ); 
      x_bind_value                                  ( statement, 
                                                      current_db_column,
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: FIELDNAME
      current_db_column = db_columns.get_column     ( "FIELDNAME" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );

    }


    if ( type == 2 )
    {
      int column_count = 0;


      //Column: MANDT
      current_db_column = db_columns.get_column     ( "MANDT" );
      if ( is_key_column ( db_table, current_db_column ) )
      {
        x_bind_value                                 ( statement,
                                                      current_db_column,
                                                      client_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      }
      else
      {
        column_count--;
      }
      
      
      //Column: KBID
      current_db_column = db_columns.get_column     ( "KBID" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      kbid_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CHARID
      current_db_column = db_columns.get_column     ( "CHARID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement, 
                                                      current_db_column, 
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: TABLENAME
      current_db_column = db_columns.get_column     ( "TABLENAME" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: FIELDNAME
      current_db_column = db_columns.get_column     ( "FIELDNAME" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );

    }


    boolean result = ( ( type == 0 ) || ( type == 1 ) || ( type == 2 ) );
    return result;
  }

  private static boolean xx_copy_scevalsym_cfgvalsym ( int                   type,
                                                       String                table_name,
                                                       prepared_statement    statement,
                                                       i_row                 current_row 
                                                     )
  {
    table        db_table          = database_tables_.get_table ( table_name );
    columns      db_columns        = db_table.get_columns ();
    column       current_db_column = null;
    i_value      current_value     = null;


    //Column: MANDT
    //Column: KBID
    //Column: SYMBOLID
    //Column: DATATYPE
    //Column: CHARVALUE
    //Column: OBJECTID
    //Column: OBJECTTYPE
    if ( ( type == 0 ) || ( type == 1 ) )
    {  
      //Column: MANDT
      current_db_column = db_columns.get_column     ( "MANDT" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      client_value_,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: KBID
      current_db_column = db_columns.get_column     ( "KBID" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      kbid_value_,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: SYMBOLID
      current_db_column = db_columns.get_column     ( "SYMBOLID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement, 
                                                      current_db_column, 
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: DATATYPE
      current_db_column = db_columns.get_column     ( "DATATYPE" );
      current_value = get_current_value             ( current_db_column, current_row ); 
      x_bind_value                                  ( statement, 
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CHARVALUE
      current_db_column = db_columns.get_column     ( "CHARVALUE" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );

      //Column: OBJECTID
      current_db_column = db_columns.get_column     ( "OBJECTID" );
      current_value = create_current_value          ( "SCEVALSYM",
                                                      "OBJECTID",
                                                      "INT",
                                                      1,
                                                      true,
                                                      true,
                                                      "0"
                                                    );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );


      //Column: OBJECTTYPE
      current_db_column = db_columns.get_column     ( "OBJECTTYPE" );
      current_value = create_current_value          ( "SCEVALSYM",
                                                      "OBJECTTYPE",
                                                      "SMALLINT",
                                                      1,
                                                      true,
                                                      true,
                                                      "0"
                                                    );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );


    }


    if ( type == 1 )
    {
      int column_count = get_legal_columns_count ( db_columns );


      //Column: MANDT
      current_db_column = db_columns.get_column     ( "MANDT" );
      if ( is_key_column ( db_table, db_columns.get_column ( "MANDT" ) ) )
      {
        x_bind_value                                 ( statement,
                                                      current_db_column,
                                                      client_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      }
      else
      {
        column_count--;
      }
      
      
      //Column: KBID
      current_db_column = db_columns.get_column     ( "KBID" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      kbid_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: SYMBOLID
      current_db_column = db_columns.get_column     ( "SYMBOLID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement, 
                                                      current_db_column, 
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: OBJECTID
      current_db_column = db_columns.get_column     ( "OBJECTID" );
      current_value = create_current_value          ( "SCEVALSYM",
                                                      "OBJECTID",
                                                      "INT",
                                                      1,
                                                      true,
                                                      true,
                                                      "0"
                                                    );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );


      //Column: OBJECTTYPE
      current_db_column = db_columns.get_column     ( "OBJECTTYPE" );
      current_value = create_current_value          ( "SCEVALSYM",
                                                      "OBJECTTYPE",
                                                      "SMALLINT",
                                                      1,
                                                      true,
                                                      true,
                                                      "0"
                                                    );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );


    }


    if ( type == 2 )
    {
      int column_count = 0;


      //Column: MANDT
      current_db_column = db_columns.get_column     ( "MANDT" );
      if ( is_key_column ( db_table, current_db_column ) )
      {
        x_bind_value                                 ( statement,
                                                      current_db_column,
                                                      client_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      }
      else
      {
        column_count--;
      }
      
      
      //Column: KBID
      current_db_column = db_columns.get_column     ( "KBID" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      kbid_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: SYMBOLID
      current_db_column = db_columns.get_column     ( "SYMBOLID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement, 
                                                      current_db_column, 
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );

      //Column: OBJECTID
      current_db_column = db_columns.get_column     ( "OBJECTID" );
      current_value = create_current_value          ( "SCEVALSYM",
                                                      "OBJECTID",
                                                      "INT",
                                                      1,
                                                      true,
                                                      true,
                                                      "0"
                                                    );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );


      //Column: OBJECTTYPE
      current_db_column = db_columns.get_column     ( "OBJECTTYPE" );
      current_value = create_current_value          ( "SCEVALSYM",
                                                      "OBJECTTYPE",
                                                      "SMALLINT",
                                                      1,
                                                      true,
                                                      true,
                                                      "0"
                                                    );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );


    }


    boolean result = ( ( type == 0 ) || ( type == 1 ) || ( type == 2 ) );
    return result;
  }

  private static boolean xx_copy_scenumdom_cfgnumdom ( int                   type,
                                                       String                table_name,
                                                       prepared_statement    statement,
                                                       i_row                 current_row 
                                                     )
  {
    table        db_table          = database_tables_.get_table ( table_name );
    columns      db_columns        = db_table.get_columns ();
    column       current_db_column = null;
    i_value      current_value     = null;


    //Column: MANDT
    //Column: KBID
    //Column: CHARID
    //Column: SYMBOLFROM
    //Column: UNITFROM
    //Column: VALUECODE
    //Column: ECMNR
    //Column: VALUETYPE
    //Column: CVNUMID
    //Column: SYMBOLTO
    //Column: UNITTO
    //Column: POSNR
    if ( ( type == 0 ) || ( type == 1 ) )
    {  
      //Column: MANDT
      current_db_column = db_columns.get_column     ( "MANDT" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      client_value_,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: KBID
      current_db_column = db_columns.get_column     ( "KBID" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      kbid_value_,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CHARID
      current_db_column = db_columns.get_column     ( "CHARID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: SYMBOLFROM
      current_db_column = db_columns.get_column     ( "SYMBOLFROM" );
      current_value = get_current_value             ( current_db_column, current_row ); 
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: VALUECODE
      current_db_column = db_columns.get_column     ( "VALUECODE" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CVNUMID
      current_db_column = db_columns.get_column     ( "CVNUMID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: SYMBOLTO
      current_db_column = db_columns.get_column     ( "SYMBOLTO" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: POSNR
      current_db_column = db_columns.get_column     ( "POSNR" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: UNITFROM
      current_db_column = db_columns.get_column     ( "UNITFROM" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      C_INITIAL_UNIT,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: ECMNR
      current_db_column = db_columns.get_column     ( "ECMNR" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      C_INITIAL_ECMN,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      
      //Column: VALUETYPE
      current_db_column = db_columns.get_column     ( "VALUETYPE" );
      current_value = create_current_value          ( "SCENUMDOM",
                                                      "VALUETYPE",
                                                      "CHART",
                                                      1,
                                                      false,
                                                      true,
                                                      " "
                                                    );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      
      //Column: UNITTO
      current_db_column = db_columns.get_column     ( "UNITTO" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      C_INITIAL_UNIT,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      

    }


    if ( type == 1 )
    {
      int column_count = get_legal_columns_count ( db_columns );


      //Column: MANDT
      current_db_column = db_columns.get_column     ( "MANDT" );
      if ( is_key_column ( db_table, db_columns.get_column ( "MANDT" ) ) )
      {
        x_bind_value                                 ( statement,
                                                      current_db_column,
                                                      client_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      }
      else
      {
        column_count--;
      }
      
      
      //Column: KBID
      current_db_column = db_columns.get_column     ( "KBID" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      kbid_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CHARID
      current_db_column = db_columns.get_column     ( "CHARID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement, 
                                                      current_db_column, 
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: SYMBOLFROM
      current_db_column = db_columns.get_column     ( "SYMBOLFROM" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: VALUECODE
      current_db_column = db_columns.get_column     ( "VALUECODE" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: UNITFROM
      current_db_column = db_columns.get_column     ( "UNITFROM" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      C_INITIAL_UNIT,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      

    }


    if ( type == 2 )
    {
      int column_count = 0;


      //Column: MANDT
      current_db_column = db_columns.get_column     ( "MANDT" );
      if ( is_key_column ( db_table, current_db_column ) )
      {
        x_bind_value                                 ( statement,
                                                      current_db_column,
                                                      client_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      }
      else
      {
        column_count--;
      }
      
      
      //Column: KBID
      current_db_column = db_columns.get_column     ( "KBID" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      kbid_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CHARID
      current_db_column = db_columns.get_column     ( "CHARID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement, 
                                                      current_db_column, 
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: SYMBOLFROM
      current_db_column = db_columns.get_column     ( "SYMBOLFROM" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: VALUECODE
      current_db_column = db_columns.get_column     ( "VALUECODE" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: UNITFROM
      current_db_column = db_columns.get_column     ( "UNITFROM" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      C_INITIAL_UNIT,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );

    }


    boolean result = ( ( type == 0 ) || ( type == 1 ) || ( type == 2 ) );
    return result;
  }

  private static boolean xx_copy_scestrdom_cfgstrdom ( int                   type,
                                                       String                table_name,
                                                       prepared_statement    statement,
                                                       i_row                 current_row 
                                                     )
  {
    table        db_table          = database_tables_.get_table ( table_name );
    columns      db_columns        = db_table.get_columns ();
    column       current_db_column = null;
    i_value      current_value     = null;


    //Column: MANDT
    //Column: KBID
    //Column: CHARID
    //Column: SYMBOLID
    //Column: CVSYMID
    //Column: POSNR
    //Column: ECMNR
    //Column: VALUETYPE
    if ( ( type == 0 ) || ( type == 1 ) )
    {  
      //Column: MANDT
      current_db_column = db_columns.get_column     ( "MANDT" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      client_value_,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: KBID
      current_db_column = db_columns.get_column     ( "KBID" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      kbid_value_,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CHARID
      current_db_column = db_columns.get_column     ( "CHARID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: SYMBOLID
      current_db_column = db_columns.get_column     ( "SYMBOLID" );
      current_value = get_current_value             ( current_db_column, current_row ); 
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CVSYMID
      current_db_column = db_columns.get_column     ( "CVSYMID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: POSNR
      current_db_column = db_columns.get_column     ( "POSNR" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: ECMNR
      current_db_column = db_columns.get_column     ( "ECMNR" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      C_INITIAL_ECMN,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      
      //Column: VALUETYPE
      current_db_column = db_columns.get_column     ( "VALUETYPE" );
      current_value = create_current_value          ( "SCESTRDOM",
                                                      "VALUETYPE",
                                                      "CHAR",
                                                      1,
                                                      false,
                                                      true,
                                                      " "
                                                    );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      

    }


    if ( type == 1 )
    {
      int column_count = get_legal_columns_count ( db_columns );


      //Column: MANDT
      current_db_column = db_columns.get_column     ( "MANDT" );
      if ( is_key_column ( db_table, db_columns.get_column ( "MANDT" ) ) )
      {
        x_bind_value                                 ( statement,
                                                      current_db_column,
                                                      client_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      }
      else
      {
        column_count--;
      }
      
      
      //Column: KBID
      current_db_column = db_columns.get_column     ( "KBID" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      kbid_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CHARID
      current_db_column = db_columns.get_column     ( "CHARID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement, 
                                                      current_db_column, 
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: SYMBOLID
      current_db_column = db_columns.get_column     ( "SYMBOLID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      
    }


    if ( type == 2 )
    {
      int column_count = 0;


      //Column: MANDT
      current_db_column = db_columns.get_column     ( "MANDT" );
      if ( is_key_column ( db_table, current_db_column ) )
      {
        x_bind_value                                 ( statement,
                                                      current_db_column,
                                                      client_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      }
      else
      {
        column_count--;
      }
      
      
      //Column: KBID
      current_db_column = db_columns.get_column     ( "KBID" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      kbid_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CHARID
      current_db_column = db_columns.get_column     ( "CHARID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement, 
                                                      current_db_column, 
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: SYMBOLID
      current_db_column = db_columns.get_column     ( "SYMBOLID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );

    }


    boolean result = ( ( type == 0 ) || ( type == 1 ) || ( type == 2 ) );
    return result;
  }



/*
 * Helper methods that bind column values to a prepared statement for the classic
 * knowledge base update, one method per configuration table, each handling three
 * statement variants (type 0, 1 and 2).
 */

	private static boolean xx_copy_scemat_cfgmat(int type, String p_source_tabname, prepared_statement ps, i_row current_row) {
		
		table db_table = database_tables_.get_table(p_source_tabname);
		columns db_columns = db_table.get_columns();
		
		column current_db_column = null;
		i_value current_value = null;
		
		if (type == 0 || type == 1) {
			
			current_db_column = db_columns.get_column("MANDT");
			x_bind_value(ps, current_db_column, client_value_, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(ps, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("OBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(ps, current_db_column, current_value, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("MATTYPE");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(ps, current_db_column, current_value, current_db_column.get_ordinal_position());			
		}
		
		if (type == 1) {
			
			// key columns follow the value columns; a non-key client column shifts them back by one
			int column_count = get_legal_columns_count(db_columns);

			current_db_column = db_columns.get_column("MANDT");	
			if (is_key_column(db_table, db_columns.get_column("MANDT"))) {
				x_bind_value(ps, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
			}
			else {
				column_count--;
			}
												
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(ps, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("OBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(ps, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			
		}

		if (type == 2) {
			
			int column_count = 0;
	
			current_db_column = db_columns.get_column("MANDT");	
			if (is_key_column(db_table, current_db_column)) {
				x_bind_value(ps, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
			}
			else {
				column_count--;
			}
												
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(ps, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("OBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(ps, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			
		}
		
		if (type == 0 || type == 1 || type == 2 ) {
			return true; 
		}
		else {
			return false;
		}		
	}
	
	private static boolean xx_copy_sceoclass_cfgoclass(int type, String p_source_tabname, prepared_statement p_statement, i_row current_row) {
		
		table db_table = database_tables_.get_table(p_source_tabname);
		columns db_columns = db_table.get_columns();
		
		column current_db_column = null;
		i_value current_value = null;
		
		if (type == 0 || type == 1) {
			
			current_db_column = db_columns.get_column("MANDT");
			x_bind_value(p_statement, current_db_column, client_value_, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("OBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("OBJTYPE");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("CLASSTYPE");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());			

			current_db_column = db_columns.get_column("OBJNAME");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("STATUSID");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("OBJGUID");
			x_bind_value(p_statement, current_db_column, C_INITIAL_GUID, current_db_column.get_ordinal_position());
		}
		
		if (type == 1) {
			
			int column_count = get_legal_columns_count(db_columns);

			current_db_column = db_columns.get_column("MANDT");	
			if (is_key_column(db_table, current_db_column)) {
				x_bind_value(p_statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
			}
			else {
				column_count--;
			}
												
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("OBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			
		}

		if (type == 2) {
			
			int column_count = 0;
	
			current_db_column = db_columns.get_column("MANDT");	
			if (is_key_column(db_table, current_db_column)) {
				x_bind_value(p_statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
			}
			else {
				column_count--;
			}
												
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("OBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			
		}
		
		if (type == 0 || type == 1 || type == 2 ) {
			return true; 
		}
		else {
			return false;
		}		
	}

	private static boolean xx_copy_scetabfun_cfgtabfun(int type, String p_source_tabname, prepared_statement p_statement, i_row current_row) {
		
		table db_table = database_tables_.get_table(p_source_tabname);
		columns db_columns = db_table.get_columns();
		
		column current_db_column = null;
		i_value current_value = null;
		
		if (type == 0 || type == 1) {
			
			current_db_column = db_columns.get_column("MANDT");
			x_bind_value(p_statement, current_db_column, client_value_, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("OBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("ALTNR");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("CHARID");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("POSNR");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("CHARKBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());			
		}
		
		if (type == 1) {
			
			int column_count = get_legal_columns_count(db_columns);

			current_db_column = db_columns.get_column("MANDT");	
			if (is_key_column(db_table, current_db_column)) {
				x_bind_value(p_statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
			}
			else {
				column_count--;
			}
												
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("OBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("ALTNR");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			

			current_db_column = db_columns.get_column("CHARID");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			
				
			current_db_column = db_columns.get_column("CHARKBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());			
		}

		if (type == 2) {
			
			int column_count = 0;
	
			current_db_column = db_columns.get_column("MANDT");	
			if (is_key_column(db_table, current_db_column)) {
				x_bind_value(p_statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
			}
			else {
				column_count--;
			}
												
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("OBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("ALTNR");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			

			current_db_column = db_columns.get_column("CHARID");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			
				
			current_db_column = db_columns.get_column("CHARKBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());			
		}
		
		if (type == 0 || type == 1 || type == 2 ) {
			return true; 
		}
		else {
			return false;
		}		
	}

	private static boolean xx_copy_scesuper_cfgsuper(int type, String p_source_tabname, prepared_statement p_statement, i_row current_row) {
		
		table db_table = database_tables_.get_table(p_source_tabname);
		columns db_columns = db_table.get_columns();
		
		column current_db_column = null;
		i_value current_value = null;
		
		if (type == 0 || type == 1) {
			
			current_db_column = db_columns.get_column("MANDT");
			x_bind_value(p_statement, current_db_column, client_value_, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("SUPOBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("SUBOBJID");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("POSNR");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("SUPOBJKBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
		}
		
		if (type == 1) {
			
			int column_count = get_legal_columns_count(db_columns);

			current_db_column = db_columns.get_column("MANDT");	
			if (is_key_column(db_table, current_db_column)) {
				x_bind_value(p_statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
			}
			else {
				column_count--;
			}
												
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("SUPOBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("SUBOBJID");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			

			current_db_column = db_columns.get_column("SUPOBJKBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());			
		}

		if (type == 2) {
			
			int column_count = 0;
	
			current_db_column = db_columns.get_column("MANDT");	
			if (is_key_column(db_table, current_db_column)) {
				x_bind_value(p_statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
			}
			else {
				column_count--;
			}
												
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("SUPOBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			

			current_db_column = db_columns.get_column("SUBOBJID");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("SUPOBJKBID");			
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());			
		}
		
		if (type == 0 || type == 1 || type == 2 ) {
			return true; 
		}
		else {
			return false;
		}		
	}

	private static boolean xx_copy_scehascha_cfghascha(int type, String p_source_tabname, prepared_statement p_statement, i_row current_row) {
		
		table db_table = database_tables_.get_table(p_source_tabname);
		columns db_columns = db_table.get_columns();
		
		column current_db_column = null;
		i_value current_value = null;
		
		if (type == 0 || type == 1) {
			
			current_db_column = db_columns.get_column("MANDT");
			x_bind_value(p_statement, current_db_column, client_value_, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("OBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("CHARID");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("CLASSIFREL");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("CONFIGRELEV");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("CHARKBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
		}
		
		if (type == 1) {
			
			int column_count = get_legal_columns_count(db_columns);

			current_db_column = db_columns.get_column("MANDT");	
			if (is_key_column(db_table, current_db_column)) {
				x_bind_value(p_statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
			}
			else {
				column_count--;
			}
												
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("OBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("CHARID");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			

			current_db_column = db_columns.get_column("CHARKBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());			
		}

		if (type == 2) {
			
			int column_count = 0;
	
			current_db_column = db_columns.get_column("MANDT");	
			if (is_key_column(db_table, current_db_column)) {
				x_bind_value(p_statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
			}
			else {
				column_count--;
			}
												
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("OBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("CHARID");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			

			current_db_column = db_columns.get_column("CHARKBID");			
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());			
		}
		
		if (type == 0 || type == 1 || type == 2 ) {
			return true; 
		}
		else {
			return false;
		}		
	}

	private static boolean xx_copy_scehascha_cfgclfac(int type, String p_source_tabname, prepared_statement p_statement, i_row current_row) {
		
		table db_table = database_tables_.get_table(p_source_tabname);
		columns db_columns = db_table.get_columns();
		
		column current_db_column = null;
		i_value current_value = null;
		
		if (type == 0 || type == 1) {
			
			current_db_column = db_columns.get_column("MANDT");
			x_bind_value(p_statement, current_db_column, client_value_, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("OBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("CHARID");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("REQUIRED");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("NOSEARCH");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("CHARKBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("STATNR");
			x_bind_value(p_statement, current_db_column, C_INITIAL_STATUS, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("ECMNR");
			x_bind_value(p_statement, current_db_column, C_INITIAL_ECMN, current_db_column.get_ordinal_position());
		}
		
		if (type == 1) {
			
			int column_count = get_legal_columns_count(db_columns);

			current_db_column = db_columns.get_column("MANDT");	
			if (is_key_column(db_table, current_db_column)) {
				x_bind_value(p_statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
			}
			else {
				column_count--;
			}
												
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("OBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("CHARID");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			

			current_db_column = db_columns.get_column("CHARKBID");			
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("STATNR");
			x_bind_value(p_statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
		}

		if (type == 2) {
			
			int column_count = 0;
	
			current_db_column = db_columns.get_column("MANDT");	
			if (is_key_column(db_table, current_db_column)) {
				x_bind_value(p_statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
			}
			else {
				column_count--;
			}
												
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("OBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("CHARID");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			

			current_db_column = db_columns.get_column("CHARKBID");			
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());			

			current_db_column = db_columns.get_column("STATNR");			
			x_bind_value(p_statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());		
		}
		
		if (type == 0 || type == 1 || type == 2 ) {
			return true; 
		}
		else {
			return false;
		}		
	}


/*
 * Helper methods that bind column values to a prepared statement for several
 * configuration tables. The type code selects which groups of columns are bound;
 * an unknown type code makes the method return false.
 */
    @SuppressWarnings( "unused" )
    static private boolean xx_copy_cfgclfac_cfgclfac( 
        int             type, 
        String          table_name,
        prepared_statement statement,
        i_value [] current_row)
    {
        table        db_table   = database_tables_.get_table(table_name);
        columns      db_columns = db_table.get_columns();
        column       current_db_column = null;

        if (type==0 || type==1)
        {
            current_db_column = db_columns.get_column("MANDT");
            x_bind_value(statement, current_db_column, 
                client_value_,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("OBJID");
            x_bind_value(statement, current_db_column, 
                current_row[0],current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARID");
            x_bind_value(statement, current_db_column, 
                current_row[1],current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("REQUIRED");
            x_bind_value(statement, current_db_column, 
                current_row[2],current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("INVISIBLE");
            x_bind_value(statement, current_db_column, 
                current_row[3],current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("USERINPUT");
            x_bind_value(statement, current_db_column, 
                current_row[4],current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("NOSEARCH");
            x_bind_value(statement, current_db_column, 
                current_row[5],current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("STATNR");
            x_bind_value(statement, current_db_column, 
                C_INITIAL_STATUS,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("ECMNR");
            x_bind_value(statement, current_db_column, 
                C_INITIAL_ECMN,current_db_column.get_ordinal_position());
        }

        if (type==1)
        {
            int  column_count = get_legal_columns_count(db_columns);

            current_db_column = db_columns.get_column("MANDT");
            if (is_key_column(db_table,current_db_column))
                x_bind_value(statement, current_db_column, 
                     client_value_,column_count+current_db_column.get_ordinal_position());
            else
                column_count--;

            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("OBJID");
            x_bind_value(statement, current_db_column, 
                current_row[0],column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARID");
            x_bind_value(statement, current_db_column, 
                current_row[1],column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("STATNR");
            x_bind_value(statement, current_db_column, 
                C_INITIAL_STATUS,column_count+current_db_column.get_ordinal_position());
        }

        if (type==2)
        {
            int  column_count = 0;

            current_db_column = db_columns.get_column("MANDT");
            if (is_key_column(db_table,current_db_column))
                x_bind_value(statement, current_db_column, 
                    client_value_,column_count+current_db_column.get_ordinal_position());
            else
                column_count--;

            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("OBJID");
            x_bind_value(statement, current_db_column, 
                current_row[0],column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARID");
            x_bind_value(statement, current_db_column, 
                current_row[1],column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("STATNR");
            x_bind_value(statement, current_db_column, 
                C_INITIAL_STATUS,column_count+current_db_column.get_ordinal_position());
        }

        if (type!=0 && type!=1 && type!=2)
            return false;

        return true;
    }

    @SuppressWarnings( "unused" )
    static private boolean xx_copy_scechapos_cfgchapos( 
        int             type, 
        String          table_name,
        prepared_statement statement,
        i_row current_row)
    {
        table        db_table   = database_tables_.get_table(table_name);
        columns      db_columns = db_table.get_columns();
        column       current_db_column = null;
        i_value      current_value = null;

        if (type==0 || type==1)
        {
            current_db_column = db_columns.get_column("MANDT");
            x_bind_value(statement, current_db_column, 
                client_value_,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("OBJID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("POSNR");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,current_db_column.get_ordinal_position());
         }

        if (type==1)
        {
            int  column_count = get_legal_columns_count(db_columns);

            current_db_column = db_columns.get_column("MANDT");
            if (is_key_column(db_table,current_db_column))
                x_bind_value(statement, current_db_column, 
                     client_value_,column_count+current_db_column.get_ordinal_position());
            else
                column_count--;

            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("OBJID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());
        }

        if (type==2)
        {
            int  column_count = 0;

            current_db_column = db_columns.get_column("MANDT");
            if (is_key_column(db_table,current_db_column))
                x_bind_value(statement, current_db_column, 
                    client_value_,column_count+current_db_column.get_ordinal_position());
            else
                column_count--;

            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("OBJID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());
        }

        if (type!=0 && type!=1 && type!=2)
            return false;

        return true;
    }

    @SuppressWarnings( "unused" )
    static private boolean xx_copy_sceinview_cfginfilt( 
        int             type, 
        String          table_name,
        prepared_statement statement,
        i_row current_row)
    {
        table        db_table   = database_tables_.get_table(table_name);
        columns      db_columns = db_table.get_columns();
        column       current_db_column = null;
        i_value      current_value = null;

        if (type==0 || type==1)
        {
            current_db_column = db_columns.get_column("MANDT");
            x_bind_value(statement, current_db_column, 
                client_value_,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("OBJID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("FILTID");
            current_value = current_row.get_value("VIEWID");
            x_bind_value(statement, current_db_column, 
                current_value,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("OBJKBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,current_db_column.get_ordinal_position());
         }

        if (type==1)
        {
            int  column_count = get_legal_columns_count(db_columns);

            current_db_column = db_columns.get_column("MANDT");
            if (is_key_column(db_table,current_db_column))
                x_bind_value(statement, current_db_column, 
                     client_value_,column_count+current_db_column.get_ordinal_position());
            else
                column_count--;

            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("OBJID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("FILTID");
            current_value = current_row.get_value("VIEWID");
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("OBJKBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());
        }

        if (type==2)
        {
            int  column_count = 0;

            current_db_column = db_columns.get_column("MANDT");
            if (is_key_column(db_table,current_db_column))
                x_bind_value(statement, current_db_column, 
                    client_value_,column_count+current_db_column.get_ordinal_position());
            else
                column_count--;

            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("OBJID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("FILTID");
            current_value = current_row.get_value("VIEWID");
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("OBJKBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());
        }

        if (type!=0 && type!=1 && type!=2)
            return false;

        return true;
    }
    @SuppressWarnings( "unused" )
    static private boolean xx_copy_sceclndom_cfgclndom( 
        int             type, 
        String          table_name,
        prepared_statement statement,
        i_row current_row)
    {
        table        db_table   = database_tables_.get_table(table_name);
        columns      db_columns = db_table.get_columns();
        column       current_db_column = null;
        i_value      current_value     = null;

        if (type==0 || type==1)
        {
            current_db_column = db_columns.get_column("MANDT");
            x_bind_value(statement, current_db_column, 
                client_value_,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("OBJID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("SYMBOLFROM");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("VALUECODE");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("SYMBOLTO");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("UNITFROM");
            x_bind_value(statement, current_db_column, 
                C_INITIAL_UNIT,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("UNITTO");
            x_bind_value(statement, current_db_column, 
                C_INITIAL_UNIT,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("ECMNR");
            x_bind_value(statement, current_db_column, 
                C_INITIAL_ECMN,current_db_column.get_ordinal_position());

            // columns without a source value get fixed initial values
            current_db_column = db_columns.get_column("CVNUMID");
            current_value=create_current_value("CFGCLNDOM","CVNUMID","INT",0,false,true,"0");
 	        x_bind_value(statement, current_db_column, 
                current_value,current_db_column.get_ordinal_position()); 
  
            current_db_column = db_columns.get_column("VALUETYPE");
            current_value=create_current_value("CFGCLNDOM","VALUETYPE","CHAR",1,false,true," ");
	        x_bind_value(statement, current_db_column, 
                current_value,current_db_column.get_ordinal_position()); 
  
            current_db_column = db_columns.get_column("POSNR");
            current_value=create_current_value("CFGCLNDOM","POSNR","SMALLINT",0,false,false,"0");
	        x_bind_value(statement, current_db_column, 
                current_value,current_db_column.get_ordinal_position()); 
        }

        if (type==1)
        {
            int  column_count = get_legal_columns_count(db_columns);

            current_db_column = db_columns.get_column("MANDT");
            if (is_key_column(db_table,current_db_column))
                x_bind_value(statement, current_db_column, 
                     client_value_,column_count+current_db_column.get_ordinal_position());
            else
                column_count--;

            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("OBJID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("SYMBOLFROM");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("VALUECODE");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("UNITFROM");
            x_bind_value(statement, current_db_column, 
                C_INITIAL_UNIT,column_count+current_db_column.get_ordinal_position());

        }

        if (type==2)
        {
            int  column_count = 0;

            current_db_column = db_columns.get_column("MANDT");
            if (is_key_column(db_table,current_db_column))
                x_bind_value(statement, current_db_column, 
                     client_value_,column_count+current_db_column.get_ordinal_position());
            else
                column_count--;

            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("OBJID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("SYMBOLFROM");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("VALUECODE");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("UNITFROM");
            x_bind_value(statement, current_db_column, 
                C_INITIAL_UNIT,column_count+current_db_column.get_ordinal_position());
        }

        if (type!=0 && type!=1 && type!=2)
            return false;

        return true;
    }

   
   private static boolean xx_copy_sceclsdom_cfgclsdom( int        p_column_scope
                                                     , String     p_table_name  
                                                     , prepared_statement  p_insert_statement
                                                     , i_row      p_row_read                 )
   {
      table    db_table_cfgclsdom   = database_tables_.get_table( p_table_name );
      columns  db_columns_cfgclsdom = db_table_cfgclsdom.get_columns();
      
      column   db_column            = null;
      i_value  db_value             = null; 
                            
      if ( p_column_scope == 0  ||
           p_column_scope == 1     )
      {
         db_column = db_columns_cfgclsdom.get_column( "MANDT" );                   
         x_bind_value( p_insert_statement, db_column, client_value_, db_column.get_ordinal_position());
        
         db_column = db_columns_cfgclsdom.get_column( "KBID" );                     
         x_bind_value( p_insert_statement, db_column, kbid_value_, db_column.get_ordinal_position());
         
         db_column = db_columns_cfgclsdom.get_column( "OBJID" );                    
       	   db_value = get_current_value( db_column, p_row_read );                      
         x_bind_value( p_insert_statement, db_column, db_value, db_column.get_ordinal_position());

       	   db_column = db_columns_cfgclsdom.get_column( "CHARID" );                  
       	   db_value = get_current_value( db_column, p_row_read );                      
        	  x_bind_value( p_insert_statement, db_column, db_value, db_column.get_ordinal_position());
         
         db_column = db_columns_cfgclsdom.get_column( "SYMBOLID" );                
       	   db_value = get_current_value( db_column, p_row_read );                      
        	  x_bind_value( p_insert_statement, db_column, db_value, db_column.get_ordinal_position());
         
         db_column = db_columns_cfgclsdom.get_column( "CHARKBID" );                
         x_bind_value( p_insert_statement, db_column, kbid_value_, db_column.get_ordinal_position());
         
         db_column = db_columns_cfgclsdom.get_column( "ECMNR" );                   
         x_bind_value( p_insert_statement, db_column, C_INITIAL_ECMN, db_column.get_ordinal_position());
        
         db_column = db_columns_cfgclsdom.get_column( "CVSYMID" );                 
         db_value = create_current_value( "CFGCLSDOM", "CVSYMID", "INT"      ,0 , false, true, "0" );                 
         x_bind_value( p_insert_statement, db_column, db_value, db_column.get_ordinal_position());
       
         db_column = db_columns_cfgclsdom.get_column( "VALUETYPE" );               
         db_value = create_current_value( "CFGCLSDOM", "VALUETYPE", "CHAR"   ,1 , false, true, " " );                
         x_bind_value( p_insert_statement, db_column, db_value, db_column.get_ordinal_position());
         
         db_column = db_columns_cfgclsdom.get_column( "POSNR" );                   
         db_value = create_current_value( "CFGCLSDOM", "POSNR", "SMALLINT"   ,0 , false, false,"0" );                 
         x_bind_value( p_insert_statement, db_column, db_value, db_column.get_ordinal_position());
      }
      
      if ( p_column_scope == 1  )
      {  
         int    i_column_base       = 0;
         
         i_column_base = get_legal_columns_count( db_columns_cfgclsdom ); 
  
         db_column = db_columns_cfgclsdom.get_column( "MANDT" );  
         if ( is_key_column( db_table_cfgclsdom, db_column ) ) 
         {                                        
         x_bind_value( p_insert_statement, db_column, client_value_, (i_column_base + db_column.get_ordinal_position()));
         }
         else
         {
        	 i_column_base--;
         }
        
         db_column = db_columns_cfgclsdom.get_column( "KBID" );      
         x_bind_value( p_insert_statement, db_column, kbid_value_, (i_column_base + db_column.get_ordinal_position()));
         
         db_column = db_columns_cfgclsdom.get_column( "OBJID" );  
       	   db_value = get_current_value( db_column, p_row_read  );   
         x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
         
       	   db_column = db_columns_cfgclsdom.get_column( "CHARID" );  
       	   db_value = get_current_value( db_column, p_row_read  );   
        	  x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
        
         db_column = db_columns_cfgclsdom.get_column( "SYMBOLID" );  
       	   db_value = get_current_value( db_column, p_row_read  );   
        	  x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
        
         db_column = db_columns_cfgclsdom.get_column( "CHARKBID" );   
         x_bind_value( p_insert_statement, db_column, kbid_value_, (i_column_base + db_column.get_ordinal_position()));
      }
      
      if ( p_column_scope == 2 ) 
      {  
    	  int     i_column_base = 0;   
                   
    	  db_column = db_columns_cfgclsdom.get_column( "MANDT" );  
    	  if ( is_key_column( db_table_cfgclsdom, db_column ) ) 
    	  {                                        
    		  x_bind_value( p_insert_statement, db_column, client_value_, (i_column_base + db_column.get_ordinal_position()));
    	  }
    	  else
    	  {
    		  i_column_base--;
    	  }
  
         db_column = db_columns_cfgclsdom.get_column( "KBID" );
         x_bind_value( p_insert_statement, db_column, kbid_value_, (i_column_base + db_column.get_ordinal_position()));
       
         db_column = db_columns_cfgclsdom.get_column( "OBJID" );
         db_value = get_current_value( db_column, p_row_read  );
         x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
       
       	  db_column = db_columns_cfgclsdom.get_column( "CHARID" );
       	  db_value = get_current_value( db_column, p_row_read  );
        	 x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
       
         db_column = db_columns_cfgclsdom.get_column( "SYMBOLID" );
       	  db_value = get_current_value( db_column, p_row_read  );
        	 x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
       
         db_column = db_columns_cfgclsdom.get_column( "CHARKBID" );
         x_bind_value( p_insert_statement, db_column, kbid_value_, (i_column_base + db_column.get_ordinal_position()));     
         
     }
      
     if ( p_column_scope == 0  ||
          p_column_scope == 1  ||
          p_column_scope == 2     )
     {
        return ( true );
     }

     return ( false );
     }


   private static boolean xx_copy_sceclval_cfgclval( int        p_column_scope
                                                   , String     p_table_name  
                                                   , prepared_statement  p_insert_statement
                                                   , i_row      p_row_read                 )
   {
      table    db_table_cfgclval    = database_tables_.get_table( p_table_name );
      columns  db_columns_cfgclval  = db_table_cfgclval.get_columns();
      
      column   db_column            = null;
      i_value  db_value             = null; 
                            
      if ( p_column_scope == 0  ||
           p_column_scope == 1     )
      {
         db_column = db_columns_cfgclval.get_column( "MANDT" );                     
         x_bind_value( p_insert_statement, db_column, client_value_, db_column.get_ordinal_position());
        
         db_column = db_columns_cfgclval.get_column( "KBID" );                      
         x_bind_value( p_insert_statement, db_column, kbid_value_, db_column.get_ordinal_position());
         
         db_column = db_columns_cfgclval.get_column( "OBJID" );                     
       	   db_value = get_current_value( db_column, p_row_read  );                   
         x_bind_value( p_insert_statement, db_column, db_value, db_column.get_ordinal_position());

       	   db_column = db_columns_cfgclval.get_column( "CHARID" );                   
       	   db_value = get_current_value( db_column, p_row_read  );                   
        	  x_bind_value( p_insert_statement, db_column, db_value, db_column.get_ordinal_position());
         
         db_column = db_columns_cfgclval.get_column( "SYMBOLID" );                 
       	   db_value = get_current_value( db_column, p_row_read  );                 
        	  x_bind_value( p_insert_statement, db_column, db_value, db_column.get_ordinal_position());
        
         db_column = db_columns_cfgclval.get_column( "VALUETYPE" );                
       	   db_value = get_current_value( db_column, p_row_read  );                   
        	  x_bind_value( p_insert_statement, db_column, db_value, db_column.get_ordinal_position());
         
         db_column = db_columns_cfgclval.get_column( "CHARKBID" );                 
         x_bind_value( p_insert_statement, db_column, kbid_value_, db_column.get_ordinal_position());
         
         db_column = db_columns_cfgclval.get_column( "UNIT" );                     
         x_bind_value( p_insert_statement, db_column, C_INITIAL_UNIT, db_column.get_ordinal_position());
         
         db_column = db_columns_cfgclval.get_column( "STATNR" );                   
         x_bind_value( p_insert_statement, db_column, C_INITIAL_STATUS, db_column.get_ordinal_position());
         
         db_column = db_columns_cfgclval.get_column( "ECMNR" );                    
         x_bind_value( p_insert_statement, db_column, C_INITIAL_ECMN, db_column.get_ordinal_position());
        
         db_column = db_columns_cfgclval.get_column( "POSNR" );                    
         db_value = create_current_value( "CFGCLVAL", "POSNR", "SMALLINT"   ,0 , false, false, "0" );                   
         x_bind_value( p_insert_statement, db_column, db_value, db_column.get_ordinal_position());
      }
      
      if ( p_column_scope == 1  )
      {  
         int    i_column_base       = 0;
         
         i_column_base = get_legal_columns_count( db_columns_cfgclval ); 
         
         db_column = db_columns_cfgclval.get_column( "MANDT" );
         if ( is_key_column( db_table_cfgclval, db_column ) ) 
         {                                  
         x_bind_value( p_insert_statement, db_column, client_value_, (i_column_base + db_column.get_ordinal_position()));
         }
         else
         {
        	 i_column_base--;
         }
        
         db_column = db_columns_cfgclval.get_column( "KBID" );      
         x_bind_value( p_insert_statement, db_column, kbid_value_, (i_column_base + db_column.get_ordinal_position()));
         
         db_column = db_columns_cfgclval.get_column( "OBJID" );   
       	   db_value = get_current_value( db_column, p_row_read  );   
         x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
         
       	   db_column = db_columns_cfgclval.get_column( "CHARID" );   
       	   db_value = get_current_value( db_column, p_row_read  );   
        	  x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
        
         db_column = db_columns_cfgclval.get_column( "SYMBOLID" );   
       	   db_value = get_current_value( db_column, p_row_read  );   
        	  x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
        
         db_column = db_columns_cfgclval.get_column( "CHARKBID" );    
         x_bind_value( p_insert_statement, db_column, kbid_value_, (i_column_base + db_column.get_ordinal_position()));
                  
         db_column = db_columns_cfgclval.get_column( "UNIT" );     
         x_bind_value( p_insert_statement, db_column, C_INITIAL_UNIT, (i_column_base + db_column.get_ordinal_position()));
         
         db_column = db_columns_cfgclval.get_column( "STATNR" );    
         x_bind_value( p_insert_statement, db_column, C_INITIAL_STATUS, (i_column_base + db_column.get_ordinal_position()));
      }
      
      if ( p_column_scope == 2 ) 
      {  
    	  int     i_column_base = 0;   
    	 
          db_column = db_columns_cfgclval.get_column( "MANDT" );
          if ( is_key_column( db_table_cfgclval, db_column ) ) 
          {                                  
          x_bind_value( p_insert_statement, db_column, client_value_, (i_column_base + db_column.get_ordinal_position()));
          }
          else
          {
        	  i_column_base--;
          }
          
          db_column = db_columns_cfgclval.get_column( "KBID" );      
          x_bind_value( p_insert_statement, db_column, kbid_value_, (i_column_base + db_column.get_ordinal_position()));
      
          db_column = db_columns_cfgclval.get_column( "OBJID" );   
          db_value = get_current_value( db_column, p_row_read  );   
          x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
       
          db_column = db_columns_cfgclval.get_column( "CHARID" );   
          db_value = get_current_value( db_column, p_row_read  );   
          x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
        
          db_column = db_columns_cfgclval.get_column( "SYMBOLID" );   
          db_value = get_current_value( db_column, p_row_read  );   
          x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
        
          db_column = db_columns_cfgclval.get_column( "CHARKBID" );    
          x_bind_value( p_insert_statement, db_column, kbid_value_, (i_column_base + db_column.get_ordinal_position()));
                  
          db_column = db_columns_cfgclval.get_column( "UNIT" );     
          x_bind_value( p_insert_statement, db_column, C_INITIAL_UNIT, (i_column_base + db_column.get_ordinal_position()));
         
          db_column = db_columns_cfgclval.get_column( "STATNR" );   
          x_bind_value( p_insert_statement, db_column, C_INITIAL_STATUS, (i_column_base + db_column.get_ordinal_position()));
      }
      
      if ( p_column_scope == 0  ||
           p_column_scope == 1  ||
           p_column_scope == 2     )
      {
        return ( true );
      }

      return ( false );
   }

   
   private static boolean xx_copy_sceclvtx_cfgclvtx( int        p_column_scope
                                                   , String     p_table_name  
                                                   , prepared_statement  p_insert_statement
                                                   , i_row      p_row_read                 )
   {
      table    db_table_cfgclval    = database_tables_.get_table( p_table_name );
      columns  db_columns_cfgclval  = db_table_cfgclval.get_columns();
      
      column   db_column            = null;
      i_value  db_value             = null; 
                            
      if ( p_column_scope == 0  ||
           p_column_scope == 1     )
      {
         db_column = db_columns_cfgclval.get_column( "MANDT" );                     
         x_bind_value( p_insert_statement, db_column, client_value_, db_column.get_ordinal_position());
        
         db_column = db_columns_cfgclval.get_column( "KBID" );                      
         x_bind_value( p_insert_statement, db_column, kbid_value_, db_column.get_ordinal_position());
         
         db_column = db_columns_cfgclval.get_column( "OBJID" );                     
       	db_value = get_current_value( db_column, p_row_read  );                   
         x_bind_value( p_insert_statement, db_column, db_value, db_column.get_ordinal_position());

       	   db_column = db_columns_cfgclval.get_column( "CHARID" );                   
       	   db_value = get_current_value( db_column, p_row_read  );                   
        	  x_bind_value( p_insert_statement, db_column, db_value, db_column.get_ordinal_position());
         
         db_column = db_columns_cfgclval.get_column( "SYMBOLID" );                 
       	  db_value = get_current_value( db_column, p_row_read  );                 
        	 x_bind_value( p_insert_statement, db_column, db_value, db_column.get_ordinal_position());
        
         db_column = db_columns_cfgclval.get_column( "LANGUAGEID" );                
       	  db_value = get_current_value( db_column, p_row_read  );                   
        	 x_bind_value( p_insert_statement, db_column, db_value, db_column.get_ordinal_position());
         
         db_column = db_columns_cfgclval.get_column( "DESCRIPT" );                 
       	  db_value = get_current_value( db_column, p_row_read  );                   
        	 x_bind_value( p_insert_statement, db_column, db_value, db_column.get_ordinal_position());
         
         db_column = db_columns_cfgclval.get_column( "CHARKBID" );                 
         x_bind_value( p_insert_statement, db_column, kbid_value_, db_column.get_ordinal_position());
                  
         db_column = db_columns_cfgclval.get_column( "UNIT" );                    
         x_bind_value( p_insert_statement, db_column, C_INITIAL_UNIT, db_column.get_ordinal_position());
      }
      
      if ( p_column_scope == 1  )
      {  
         int    i_column_base       = 0;
         
         i_column_base = get_legal_columns_count( db_columns_cfgclval ); 
         
         db_column = db_columns_cfgclval.get_column( "MANDT" );  
         if ( is_key_column( db_table_cfgclval, db_column ) ) 
         {                                  
         x_bind_value( p_insert_statement, db_column, client_value_, (i_column_base + db_column.get_ordinal_position()));
         }
         else
         {
        	 i_column_base--;
         }
        
         db_column = db_columns_cfgclval.get_column( "KBID" );      
         x_bind_value( p_insert_statement, db_column, kbid_value_, (i_column_base + db_column.get_ordinal_position()));
         
         db_column = db_columns_cfgclval.get_column( "OBJID" );  
       	   db_value = get_current_value( db_column, p_row_read  );   
         x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
         
       	   db_column = db_columns_cfgclval.get_column( "CHARID" );   
       	   db_value = get_current_value( db_column, p_row_read  );   
        	  x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
        
         db_column = db_columns_cfgclval.get_column( "SYMBOLID" );   
       	   db_value = get_current_value( db_column, p_row_read  );   
        	  x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
        
         db_column = db_columns_cfgclval.get_column( "LANGUAGEID" );   
       	   db_value = get_current_value( db_column, p_row_read  );   
        	  x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
        
         db_column = db_columns_cfgclval.get_column( "CHARKBID" );   
         x_bind_value( p_insert_statement, db_column, kbid_value_, (i_column_base + db_column.get_ordinal_position()));
                  
         db_column = db_columns_cfgclval.get_column( "UNIT" );        
         x_bind_value( p_insert_statement, db_column, C_INITIAL_UNIT, (i_column_base + db_column.get_ordinal_position()));
      }
      
      if ( p_column_scope == 2 ) 
      {  
    	  int     i_column_base = 0;   
    	 
          db_column = db_columns_cfgclval.get_column( "MANDT" );
          if ( is_key_column( db_table_cfgclval, db_column ) ) 
          {                                  
          x_bind_value( p_insert_statement, db_column, client_value_, (i_column_base + db_column.get_ordinal_position()));
          }
          else
          {
        	  i_column_base--;
          }
          
          db_column = db_columns_cfgclval.get_column( "KBID" );      
          x_bind_value( p_insert_statement, db_column, kbid_value_, (i_column_base + db_column.get_ordinal_position()));
      
          db_column = db_columns_cfgclval.get_column( "OBJID" );   
          db_value = get_current_value( db_column, p_row_read  );   
          x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
       
          db_column = db_columns_cfgclval.get_column( "CHARID" );   
          db_value = get_current_value( db_column, p_row_read  );   
          x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
        
          db_column = db_columns_cfgclval.get_column( "SYMBOLID" );   
          db_value = get_current_value( db_column, p_row_read  );   
          x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
        
          db_column = db_columns_cfgclval.get_column( "LANGUAGEID" );   
          db_value = get_current_value( db_column, p_row_read  );   
          x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
        
          db_column = db_columns_cfgclval.get_column( "CHARKBID" );   
          x_bind_value( p_insert_statement, db_column, kbid_value_, (i_column_base + db_column.get_ordinal_position()));
                  
          db_column = db_columns_cfgclval.get_column( "UNIT" );        
          x_bind_value( p_insert_statement, db_column, C_INITIAL_UNIT, (i_column_base + db_column.get_ordinal_position()));
      }
      
      if ( p_column_scope == 0  ||
           p_column_scope == 1  ||
           p_column_scope == 2     )
      {
        return ( true );
      }

      return ( false );
   }

  
   private static boolean xx_copy_scehasdec_cfghasdec( int        p_column_scope
                                                     , String     p_table_name  
                                                     , prepared_statement  p_insert_statement
                                                     , i_row      p_row_read                 )
   {
      table    db_table_cfghasdec   = database_tables_.get_table( p_table_name );
      columns  db_columns_cfghasdec = db_table_cfghasdec.get_columns();
      
      column   db_column            = null;
      i_value  db_value             = null; 
                            
      if ( p_column_scope == 0  ||
           p_column_scope == 1     )
      {
         db_column = db_columns_cfghasdec.get_column( "MANDT" );    
         x_bind_value( p_insert_statement, db_column, client_value_, db_column.get_ordinal_position());
        
         db_column = db_columns_cfghasdec.get_column( "KBID" );      
         x_bind_value( p_insert_statement, db_column, kbid_value_, db_column.get_ordinal_position());
      
         db_column = db_columns_cfghasdec.get_column( "OBJID" );    
         db_value = get_current_value( db_column, p_row_read  );    
         x_bind_value( p_insert_statement,  db_column, db_value, db_column.get_ordinal_position());
        
         db_column = db_columns_cfghasdec.get_column( "DECOMPID" );    
         db_value = get_current_value( db_column, p_row_read  );    
         x_bind_value( p_insert_statement,  db_column, db_value, db_column.get_ordinal_position());
      }
      
      if ( p_column_scope == 1  )
      {
         int    i_column_base       = 0;
         
         i_column_base = get_legal_columns_count( db_columns_cfghasdec ); 
         
         db_column = db_columns_cfghasdec.get_column( "MANDT" ); 
         if ( is_key_column( db_table_cfghasdec, db_column ) ) 
         {                                    
         x_bind_value( p_insert_statement, db_column, client_value_, (i_column_base + db_column.get_ordinal_position()));
         }
         else
         {
        	 i_column_base--;
         }
        
         db_column = db_columns_cfghasdec.get_column( "KBID" );     
         x_bind_value( p_insert_statement, db_column, kbid_value_, (i_column_base + db_column.get_ordinal_position()));
         
         db_column = db_columns_cfghasdec.get_column( "OBJID" );    
         db_value = get_current_value( db_column, p_row_read  );    
         x_bind_value( p_insert_statement,  db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
        
         db_column = db_columns_cfghasdec.get_column( "DECOMPID" );    
         db_value = get_current_value( db_column, p_row_read  );    
         x_bind_value( p_insert_statement,  db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
      }
      
      if ( p_column_scope == 2 ) 
      {  
    	 int     i_column_base = 0;   
    	 
         db_column = db_columns_cfghasdec.get_column( "MANDT" );    
         if ( is_key_column( db_table_cfghasdec, db_column ) ) 
         {                                    
         x_bind_value( p_insert_statement, db_column, client_value_, (i_column_base + db_column.get_ordinal_position()));
         }
         else
         {
        	 i_column_base--;
         }
          
         db_column = db_columns_cfghasdec.get_column( "KBID" );      
         x_bind_value( p_insert_statement, db_column, kbid_value_, (i_column_base + db_column.get_ordinal_position()));
      
         db_column = db_columns_cfghasdec.get_column( "OBJID" );    
         db_value = get_current_value( db_column, p_row_read  );    
         x_bind_value( p_insert_statement,  db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
        
         db_column = db_columns_cfghasdec.get_column( "DECOMPID" );    
         db_value = get_current_value( db_column, p_row_read  );    
         x_bind_value( p_insert_statement,  db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
      }
      
      if ( p_column_scope == 0  ||
           p_column_scope == 1  ||
           p_column_scope == 2     )
      {
        return ( true );
      }

      return ( false );
   }

 //=================================================================================//

 //------------------------------------------------------------------------------------------------------------//
 // Implementation
 //------------------------------------------------------------------------------------------------------------//

 // type: 0 = insert, 1 = update, 2 = update of missing values

 private static boolean xx_copy_scehaspart_cfgclpart(int type, String table_name, prepared_statement statement, i_row current_row)
 {
     table db_table = database_tables_.get_table(table_name);
     columns db_columns = db_table.get_columns();
     column current_db_column = null;
     i_value current_value = null;

     // set values not requiring parameters by generated statements
     // -----------------------------------------------------------
     if ((type == 0) || (type == 1)) {
         // for columns of primary key
         current_db_column = db_columns.get_column("MANDT");
         x_bind_value(statement, current_db_column, client_value_, current_db_column.get_ordinal_position());
         
         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
         
         current_db_column = db_columns.get_column("POSID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         // columns with values transfered from classic to new KB
         current_db_column = db_columns.get_column("POSMIN");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("POSMAX");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("ALTGROUPID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("CONGROUPID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("POSNR");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("SALESRELEV");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         // columns with initial values
         current_db_column = db_columns.get_column("PRTOBJKBID");
         x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("QUANTITY");
         x_bind_value(statement, current_db_column, C_INITIAL_QUANTITY, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("STATUSID");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, current_db_column.get_ordinal_position());

         // value transfered from classic KB
         current_db_column = db_columns.get_column("FIXQTY");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
     }

     // set values requiring paramaters by generated statements
     // -------------------------------------------------------
     if (type == 1)
     {

         int column_count = get_legal_columns_count(db_columns);

         // Set primary key columns
         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column))
             x_bind_value(statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
		 else column_count--;

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_,   column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("POSID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());
     }
     
     if (type == 2)
     {
         int column_count = 0;

         // Set primary key columns
         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column))
             x_bind_value(statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
		 else column_count--;

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_,   column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("POSID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());
     }

     if ((type != 0) &&
         (type != 1) &&
         (type != 2))
     	return (false);
     else
     	return (true);
 }

 private static boolean xx_copy_scedep_cfgdep(int type, String table_name, prepared_statement statement, i_row current_row)
 {
     table db_table = database_tables_.get_table(table_name);
     columns db_columns = db_table.get_columns();
     column current_db_column = null;
     i_value current_value = null;

     // set values not requiring parameters by generated statements
     // -----------------------------------------------------------
     if ((type == 0) || (type == 1)) {
         // for columns of primary key
         current_db_column = db_columns.get_column("MANDT");
         x_bind_value(statement, current_db_column, client_value_, current_db_column.get_ordinal_position());
         
         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
         
         current_db_column = db_columns.get_column("DEPID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         // columns with values transfered from classic to new KB
         current_db_column = db_columns.get_column("DEPNAME");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPTYPE");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("NETID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("STATUSID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         // columns with initial values
         current_db_column = db_columns.get_column("STATNR");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("ECMNR");
         x_bind_value(statement, current_db_column, C_INITIAL_ECMN, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("PRIO");
         x_bind_value(statement, current_db_column, C_INITIAL_PRIO, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("BLOBTYPE");
         x_bind_value(statement, current_db_column, C_BLOB_TYPE_EMPTY, current_db_column.get_ordinal_position());
     }

     // set values requiring paramaters by generated statements
     // -------------------------------------------------------
     if (type == 1)
     {

         int column_count = get_legal_columns_count(db_columns);

         // Set primary key columns
         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column))
             x_bind_value(statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
		 else column_count--;

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_,   column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("STATNR");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
     }

     if (type == 2)
     {

         int column_count = 0;

         // Set primary key columns
         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column))
             x_bind_value(statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
		 else column_count--;

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_,   column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("STATNR");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
     }

     if ((type != 0) &&
         (type != 1) &&
         (type != 2))
     	return (false);
     else
     	return (true);
 }

 private static boolean xx_copy_scedepdep_cfgdepdep(int type, String table_name, prepared_statement statement, i_row current_row)
 {
     table db_table = database_tables_.get_table(table_name);
     columns db_columns = db_table.get_columns();
     column current_db_column = null;
     i_value current_value = null;

     // set values not requiring parameters by generated statements
     // -----------------------------------------------------------
     if ((type == 0) || (type == 1)) {
         // for columns of primary key
         current_db_column = db_columns.get_column("MANDT");
         x_bind_value(statement, current_db_column, client_value_, current_db_column.get_ordinal_position());
         
         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());

         // columns with values transfered from classic to new KB
         current_db_column = db_columns.get_column("DEPID_A");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
         
         current_db_column = db_columns.get_column("DEPID_B");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         // columns with initial values
         current_db_column = db_columns.get_column("STATNR_A");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("STATNR_B");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, current_db_column.get_ordinal_position());
     }

     // set values requiring paramaters by generated statements
     // -------------------------------------------------------
     if (type == 1)
     {

         int column_count = get_legal_columns_count(db_columns);

         // Set primary key columns
         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column))
             x_bind_value(statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
		 else column_count--;

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_,   column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPID_A");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPID_B");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("STATNR_A");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("STATNR_B");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
     }

     if (type == 2)
     {

         int column_count = 0;

         // Set primary key columns
         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column))
             x_bind_value(statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
		 else column_count--;

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_,   column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPID_A");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPID_B");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("STATNR_A");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("STATNR_B");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
     }

     if ((type != 0) &&
         (type != 1) &&
         (type != 2))
     	return (false);
     else
     	return (true);
 }

 private static boolean xx_copy_scedepsrc_cfgdepsrc(int type, String table_name, prepared_statement statement, i_row current_row)
 {
     table db_table = database_tables_.get_table(table_name);
     columns db_columns = db_table.get_columns();
     column current_db_column = null;
     i_value current_value = null;

     // set values not requiring parameters by generated statements
     // -----------------------------------------------------------
     if ((type == 0) || (type == 1)) {
         // for columns of primary key
         current_db_column = db_columns.get_column("MANDT");
         x_bind_value(statement, current_db_column, client_value_, current_db_column.get_ordinal_position());
         
         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
         
         current_db_column = db_columns.get_column("DEPID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("SECTIONNO");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("LINEID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         // columns with values transfered from classic to new KB
         current_db_column = db_columns.get_column("LINE");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         // columns with initial values
         current_db_column = db_columns.get_column("STATNR");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, current_db_column.get_ordinal_position());
     }

     // set values requiring parameters by generated statements
     // -------------------------------------------------------
     if (type == 1)
     {

         int column_count = get_legal_columns_count(db_columns);

         // Set primary key columns
         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column))
             x_bind_value(statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
		 else column_count--;

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_,   column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("SECTIONNO");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("LINEID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("STATNR");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
     }

     if (type == 2)
     {

         int column_count = 0;

         // Set primary key columns
         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column))
             x_bind_value(statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
		 else column_count--;

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_,   column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("SECTIONNO");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("LINEID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("STATNR");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
     }

     if ((type != 0) &&
         (type != 1) &&
         (type != 2))
     	return (false);
     else
     	return (true);
 }

 private static boolean xx_copy_sceclacom_cfgclacom(int type, String table_name, prepared_statement statement, i_row current_row)
 {
     table db_table = database_tables_.get_table(table_name);
     columns db_columns = db_table.get_columns();
     column current_db_column = null;
     i_value current_value = null;

     // set values not requiring parameters by generated statements
     // -----------------------------------------------------------
     if ((type == 0) || (type == 1)) {
         // for columns of primary key
         current_db_column = db_columns.get_column("MANDT");
         x_bind_value(statement, current_db_column, client_value_, current_db_column.get_ordinal_position());
         
         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
         
         current_db_column = db_columns.get_column("DEPID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("TERMID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         // columns with values transfered from classic to new KB
         current_db_column = db_columns.get_column("TYPE");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("OPERATOR");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("ARG1");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("ARG2");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         // columns with initial values
         current_db_column = db_columns.get_column("STATNR");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, current_db_column.get_ordinal_position());
     }

     // set values requiring paramaters by generated statements
     // -------------------------------------------------------
     if (type == 1)
     {

         int column_count = get_legal_columns_count(db_columns);

         // Set primary key columns
         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column))
             x_bind_value(statement,  current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
		 else column_count--;

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement,  current_db_column, kbid_value_,   column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("TERMID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("STATNR");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
     }

     if (type == 2)
     {

         int column_count = 0;

         // Set primary key columns
         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column))
             x_bind_value(statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
		 else column_count--;

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_,   column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("TERMID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("STATNR");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
     }

     if ((type != 0) &&
         (type != 1) &&
         (type != 2))
     	return (false);
     else
     	return (true);
 }

//=================================================================================//

    private static boolean xx_copy_scedepcom_cfgdepcom(int type,
                                                       String table_name,
                                                       prepared_statement statement,
                                                       i_row current_row)
    {
        table db_table = database_tables_.get_table(table_name);
        columns db_columns = db_table.get_columns();
        column current_db_column = null;
        i_value current_value = null;

        if ((type == 0) || (type == 1))
        {
            current_db_column = db_columns.get_column("MANDT");
            x_bind_value(statement, current_db_column, client_value_,
                         current_db_column.get_ordinal_position());

            // set the value of KBID column
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());

            // set the value of NETID column
            current_db_column = db_columns.get_column("NETID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of CODEIDX column
            current_db_column = db_columns.get_column("CODEIDX");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of TERMID column
            current_db_column = db_columns.get_column("TERMID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of TYPE column
            current_db_column = db_columns.get_column("TYPE");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of OPERATOR column
            current_db_column = db_columns.get_column("OPERATOR");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of ARG1 column
            current_db_column = db_columns.get_column("ARG1");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of ARG2 column
            current_db_column = db_columns.get_column("ARG2");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of STATNR column
            current_db_column = db_columns.get_column("STATNR");
            x_bind_value(statement, current_db_column, C_INITIAL_STATUS, current_db_column.get_ordinal_position());
        }
        if (type == 1)
        {
            int column_count = get_legal_columns_count(db_columns);

            // set the value of MANDT column
            current_db_column = db_columns.get_column("MANDT");
            if (is_key_column(db_table, current_db_column))
            {
                x_bind_value(statement, current_db_column, client_value_,
                             column_count + current_db_column.get_ordinal_position());
            }
            else
            {
                column_count--;
            }

            // set the value of KBID column
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

            // set the value of NETID column
            current_db_column = db_columns.get_column("NETID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of CODEIDX column
            current_db_column = db_columns.get_column("CODEIDX");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of TERMID column
            current_db_column = db_columns.get_column("TERMID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of STATNR column
            current_db_column = db_columns.get_column("STATNR");
            x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
        }
        if (type == 2)
        {
            int column_count = 0;

            // set the value of MANDT column
            current_db_column = db_columns.get_column("MANDT");
            if (is_key_column(db_table, current_db_column))
            {
                x_bind_value(statement, current_db_column, client_value_,
                             column_count + current_db_column.get_ordinal_position());
            }
            else
            {
                column_count--;
            }

            // set the value of KBID column
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

            // set the value of NETID column
            current_db_column = db_columns.get_column("NETID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of CODEIDX column
            current_db_column = db_columns.get_column("CODEIDX");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of TERMID column
            current_db_column = db_columns.get_column("TERMID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of STATNR column
            current_db_column = db_columns.get_column("STATNR");
            x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
        }
        if ((type == 0) || (type == 1) || (type == 2))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    private static boolean xx_copy_scedepdnn_cfgdepdnn(int type,
                                                       String table_name,
                                                       prepared_statement statement,
                                                       i_row current_row)
    {
        table db_table = database_tables_.get_table(table_name);
        columns db_columns = db_table.get_columns();
        column current_db_column = null;
        i_value current_value = null;

        if ((type == 0) || (type == 1))
        {
            current_db_column = db_columns.get_column("MANDT");
            x_bind_value(statement, current_db_column, client_value_,
                         current_db_column.get_ordinal_position());

            // set the value of KBID column
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());

            // set the value of NETID column
            current_db_column = db_columns.get_column("NETID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of DNNID column
            current_db_column = db_columns.get_column("DNNID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of DNNTYPE column
            current_db_column = db_columns.get_column("DNNTYPE");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of L_PREDN column
            current_db_column = db_columns.get_column("L_PREDN");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of R_PREDN column
            current_db_column = db_columns.get_column("R_PREDN");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of CODEIDX column
            current_db_column = db_columns.get_column("CODEIDX");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of STATNR column
            current_db_column = db_columns.get_column("STATNR");
            x_bind_value(statement, current_db_column, C_INITIAL_STATUS, current_db_column.get_ordinal_position());
        }
        if (type == 1)
        {
            int column_count = get_legal_columns_count(db_columns);

            // set the value of MANDT column
            current_db_column = db_columns.get_column("MANDT");
            if (is_key_column(db_table, current_db_column))
            {
                x_bind_value(statement, current_db_column, client_value_,
                             column_count + current_db_column.get_ordinal_position());
            }
            else
            {
                column_count--;
            }

            // set the value of KBID column
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

            // set the value of NETID column
            current_db_column = db_columns.get_column("NETID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of DNNID column
            current_db_column = db_columns.get_column("DNNID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of STATNR column
            current_db_column = db_columns.get_column("STATNR");
            x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
        }
        if (type == 2)
        {
            int column_count = 0;

            // set the value of MANDT column
            current_db_column = db_columns.get_column("MANDT");
            if (is_key_column(db_table, current_db_column))
            {
                x_bind_value(statement, current_db_column, client_value_,
                             column_count + current_db_column.get_ordinal_position());
            }
            else
            {
                column_count--;
            }

            // set the value of KBID column
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

            // set the value of NETID column
            current_db_column = db_columns.get_column("NETID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of DNNID column
            current_db_column = db_columns.get_column("DNNID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of STATNR column
            current_db_column = db_columns.get_column("STATNR");
            x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
        }
        if ((type == 0) || (type == 1) || (type == 2))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    private static boolean xx_copy_scedepspn_cfgdepspn(int type,
                                                       String table_name,
                                                       prepared_statement statement,
                                                       i_row current_row)
    {
        table db_table = database_tables_.get_table(table_name);
        columns db_columns = db_table.get_columns();
        column current_db_column = null;
        i_value current_value = null;

        if ((type == 0) || (type == 1))
        {
            current_db_column = db_columns.get_column("MANDT");
            x_bind_value(statement, current_db_column, client_value_,
                         current_db_column.get_ordinal_position());

            // set the value of KBID column
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());

            // set the value of NETID column
            current_db_column = db_columns.get_column("NETID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of SPNID column
            current_db_column = db_columns.get_column("SPNID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of CLASS1ID column
            current_db_column = db_columns.get_column("CLASS1ID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of CLASS2ID column
            current_db_column = db_columns.get_column("CLASS2ID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of SP column
            current_db_column = db_columns.get_column("SP");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of SPTYPE column
            current_db_column = db_columns.get_column("SPTYPE");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of STATNR column
            current_db_column = db_columns.get_column("STATNR");
            x_bind_value(statement, current_db_column, C_INITIAL_STATUS, current_db_column.get_ordinal_position());

            // set the value of CLASS1KBID column
            current_db_column = db_columns.get_column("CLASS1KBID");
            x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());

            // set the value of CLASS2KBID column
            current_db_column = db_columns.get_column("CLASS2KBID");
            x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());

            // set the value of SPKBID column
            current_db_column = db_columns.get_column("SPKBID");
            x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
        }
        if (type == 1)
        {
            int column_count = get_legal_columns_count(db_columns);

            // set the value of MANDT column
            current_db_column = db_columns.get_column("MANDT");
            if (is_key_column(db_table, current_db_column))
            {
                x_bind_value(statement, current_db_column, client_value_,
                             column_count + current_db_column.get_ordinal_position());
            }
            else
            {
                column_count--;
            }

            // set the value of KBID column
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

            // set the value of NETID column
            current_db_column = db_columns.get_column("NETID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of SPNID column
            current_db_column = db_columns.get_column("SPNID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of STATNR column
            current_db_column = db_columns.get_column("STATNR");
            x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
        }
        if (type == 2)
        {
            int column_count = 0;

            // set the value of MANDT column
            current_db_column = db_columns.get_column("MANDT");
            if (is_key_column(db_table, current_db_column))
            {
                x_bind_value(statement, current_db_column, client_value_,
                             column_count + current_db_column.get_ordinal_position());
            }
            else
            {
                column_count--;
            }

            // set the value of KBID column
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

            // set the value of NETID column
            current_db_column = db_columns.get_column("NETID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of SPNID column
            current_db_column = db_columns.get_column("SPNID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of STATNR column
            current_db_column = db_columns.get_column("STATNR");
            x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
        }
        if ((type == 0) || (type == 1) || (type == 2))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    private static boolean xx_copy_scedeppat_scedeppat(int type,
                                                       String table_name,
                                                       prepared_statement statement,
                                                       i_row current_row)
    {
        table db_table = database_tables_.get_table(table_name);
        columns db_columns = db_table.get_columns();
        column current_db_column = null;
        i_value current_value = null;

        if ((type == 0) || (type == 1))
        {
            current_db_column = db_columns.get_column("MANDT");
            x_bind_value(statement, current_db_column, client_value_,
                         current_db_column.get_ordinal_position());

            // set the value of KBID column
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());

            // set the value of NETID column
            current_db_column = db_columns.get_column("NETID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of DEPID column
            current_db_column = db_columns.get_column("DEPID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of PT_VARICNT column
            current_db_column = db_columns.get_column("PT_VARICNT");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of DNNID column
            current_db_column = db_columns.get_column("DNNID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of CODEIDX column
            current_db_column = db_columns.get_column("CODEIDX");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of PRIO column
            current_db_column = db_columns.get_column("PRIO");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of NETSTATNR column
            current_db_column = db_columns.get_column("NETSTATNR");
            x_bind_value(statement, current_db_column, C_INITIAL_STATUS, current_db_column.get_ordinal_position());

            // set the value of DEPSTATNR column
            current_db_column = db_columns.get_column("DEPSTATNR");
            x_bind_value(statement, current_db_column, C_INITIAL_STATUS, current_db_column.get_ordinal_position());
        }
        if (type == 1)
        {
            int column_count = get_legal_columns_count(db_columns);

            // set the value of MANDT column
            current_db_column = db_columns.get_column("MANDT");
            if (is_key_column(db_table, current_db_column))
            {
                x_bind_value(statement, current_db_column, client_value_,
                             column_count + current_db_column.get_ordinal_position());
            }
            else
            {
                column_count--;
            }

            // set the value of KBID column
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

            // set the value of NETID column
            current_db_column = db_columns.get_column("NETID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of DEPID column
            current_db_column = db_columns.get_column("DEPID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of PT_VARICNT column
            current_db_column = db_columns.get_column("PT_VARICNT");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of NETSTATNR column
            current_db_column = db_columns.get_column("NETSTATNR");
            x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());

            // set the value of DEPSTATNR column
            current_db_column = db_columns.get_column("DEPSTATNR");
            x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
        }
        if (type == 2)
        {
            int column_count = 0;

            // set the value of MANDT column
            current_db_column = db_columns.get_column("MANDT");
            if (is_key_column(db_table, current_db_column))
            {
                x_bind_value(statement, current_db_column, client_value_,
                             column_count + current_db_column.get_ordinal_position());
            }
            else
            {
                column_count--;
            }

            // set the value of KBID column
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

            // set the value of NETID column
            current_db_column = db_columns.get_column("NETID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of DEPID column
            current_db_column = db_columns.get_column("DEPID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of PT_VARICNT column
            current_db_column = db_columns.get_column("PT_VARICNT");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of NETSTATNR column
            current_db_column = db_columns.get_column("NETSTATNR");
            x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());

            // set the value of DEPSTATNR column
            current_db_column = db_columns.get_column("DEPSTATNR");
            x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
        }
        if ((type == 0) || (type == 1) || (type == 2))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

// Static helpers that bind column values into prepared statements for several KB tables,
// choosing the columns by copy type (0, 1 or 2).

   private static boolean xx_copy_scedepvar_scedepvar(int type,
                                                      String table_name,
                                                      prepared_statement statement,
                                                      i_row current_row) {
      table db_table = database_tables_.get_table(table_name);
      columns db_columns = db_table.get_columns();

      column current_db_column = null;
      i_value current_value = null;

      if (type == 0 ||
          type == 1) {
         current_db_column = db_columns.get_column("MANDT");
         x_bind_value(statement, current_db_column, client_value_, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("NETID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("SYMBOLID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("OBJID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("CHARID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("SPTYPE");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("IOFLAG");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("NETSTATNR");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPSTATNR");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("OBJKBID");
         x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("CHARKBID");
         x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
      }

      if (type == 1) {
         // key parameters follow the column parameters
         int column_count = get_legal_columns_count(db_columns);

         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column)) {
            x_bind_value(statement, current_db_column, client_value_,
                         column_count + current_db_column.get_ordinal_position());
         } else {
            column_count = column_count - 1;
         }

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("NETID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("SYMBOLID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("NETSTATNR");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPSTATNR");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
      }

      if (type == 2) {
         int column_count = 0;

         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column)) {
            x_bind_value(statement, current_db_column, client_value_,
                         column_count + current_db_column.get_ordinal_position());
         } else {
            column_count = column_count - 1;
         }

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("NETID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("SYMBOLID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("NETSTATNR");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPSTATNR");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
      }

      if (type == 0 ||
          type == 2 ||
          type == 1) {
         return true;
      } else {
         return false;
      }
   }

   private static boolean xx_copy_sceprof_cfgprof(int type,
                                                  String table_name,
                                                  prepared_statement statement,
                                                  i_row current_row) {
      table db_table = database_tables_.get_table(table_name);
      columns db_columns = db_table.get_columns();

      column current_db_column = null;
      i_value current_value = null;

      if (type == 0 ||
          type == 1) {
         current_db_column = db_columns.get_column("MANDT");
         x_bind_value(statement, current_db_column, client_value_, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("OBJID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("PROFNAME");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("UINAME");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("OBJKBID");
         x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
      }

      if (type == 1) {
         int column_count = get_legal_columns_count(db_columns);

         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column)) {
            x_bind_value(statement, current_db_column, client_value_,
                         column_count + current_db_column.get_ordinal_position());
         } else {
            column_count = column_count - 1;
         }

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("PROFNAME");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());
      }

      if (type == 2) {
         int column_count = 0;

         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column)) {
            x_bind_value(statement, current_db_column, client_value_,
                         column_count + current_db_column.get_ordinal_position());
         } else {
            column_count = column_count - 1;
         }

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("PROFNAME");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());
      }

      if (type == 0 ||
          type == 2 ||
          type == 1) {
         return true;
      } else {
         return false;
      }
   }

   private static boolean xx_copy_scevacond_cfgvacond(int type,
                                                      String table_name,
                                                      prepared_statement statement,
                                                      i_row current_row) {
      table db_table = database_tables_.get_table(table_name);
      columns db_columns = db_table.get_columns();

      column current_db_column = null;
      i_value current_value = null;

      if (type == 0 ||
          type == 1) {
         current_db_column = db_columns.get_column("MANDT");
         x_bind_value(statement, current_db_column, client_value_, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("OBJID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("CHARID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("SYMBOLID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("VARCOND");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("CHARKBID");
         x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
      }

      if (type == 1) {
         int column_count = get_legal_columns_count(db_columns);

         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column)) {
            x_bind_value(statement, current_db_column, client_value_,
                         column_count + current_db_column.get_ordinal_position());
         } else {
            column_count = column_count - 1;
         }

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("OBJID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("CHARID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("SYMBOLID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("CHARKBID");
         x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());
      }

      if (type == 2) {
         int column_count = 0;

         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column)) {
            x_bind_value(statement, current_db_column, client_value_,
                         column_count + current_db_column.get_ordinal_position());
         } else {
            column_count = column_count - 1;
         }

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("OBJID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("CHARID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("SYMBOLID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("CHARKBID");
         x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());
      }

      if (type == 0 ||
          type == 2 ||
          type == 1) {
         return true;
      } else {
         return false;
      }
   }

   private static boolean xx_copy_scelngtx_cfglngtx(int type,
                                                    String table_name,
                                                    prepared_statement statement,
                                                    i_row current_row) {
      table db_table = database_tables_.get_table(table_name);
      columns db_columns = db_table.get_columns();

      column current_db_column = null;
      i_value current_value = null;

      if (type == 0 ||
          type == 1) {
         current_db_column = db_columns.get_column("MANDT");
         x_bind_value(statement, current_db_column, client_value_, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("OBJID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("LTXTTYPE");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("LANGUAGEID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("LINEID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("TEXTFORM");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("TEXTLINE");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("OBJTYPE");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
      }

      if (type == 1) {
         int column_count = get_legal_columns_count(db_columns);

         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column)) {
            x_bind_value(statement, current_db_column, client_value_,
                         column_count + current_db_column.get_ordinal_position());
         } else {
            column_count = column_count - 1;
         }

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("OBJID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("LTXTTYPE");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("LANGUAGEID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("LINEID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("OBJTYPE");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());
      }

      if (type == 2) {
         int column_count = 0;

         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column)) {
            x_bind_value(statement, current_db_column, client_value_,
                         column_count + current_db_column.get_ordinal_position());
         } else {
            column_count = column_count - 1;
         }

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("OBJID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("LTXTTYPE");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("LANGUAGEID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("LINEID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("OBJTYPE");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());
      }

      if (type == 0 ||
          type == 2 ||
          type == 1) {
         return true;
      } else {
         return false;
      }
   }

   private static boolean xx_copy_scecusd_cfgcusd(int type,
                                                  String table_name,
                                                  prepared_statement statement,
                                                  i_row current_row) {
      table db_table = database_tables_.get_table(table_name);
      columns db_columns = db_table.get_columns();

      column current_db_column = null;
      i_value current_value = null;

      if (type == 0 ||
          type == 1) {
         current_db_column = db_columns.get_column("MANDT");
         x_bind_value(statement, current_db_column, client_value_, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DSINT");
         i_value group_did = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, group_did, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("GRINT");
         i_value group_id = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, group_id, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("COUNTER");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("COMP");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("NAME");
         x_bind_value(statement, current_db_column, C_INITIAL_NAME, current_db_column.get_ordinal_position());
      }

      if (type == 1) {
         int column_count = get_legal_columns_count(db_columns);

         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column)) {
            x_bind_value(statement, current_db_column, client_value_,
                         column_count + current_db_column.get_ordinal_position());
         } else {
            column_count = column_count - 1;
         }

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DSINT");
         i_value group_did = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, group_did, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("GRINT");
         i_value group_id = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, group_id, column_count + current_db_column.get_ordinal_position());
      }

      if (type == 2) {
         int column_count = 0;

         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column)) {
            x_bind_value(statement, current_db_column, client_value_,
                         column_count + current_db_column.get_ordinal_position());
         } else {
            column_count = column_count - 1;
         }

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DSINT");
         i_value group_did = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, group_did, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("GRINT");
         i_value group_id = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, group_id, column_count + current_db_column.get_ordinal_position());
      }

      if (type == 0 ||
          type == 2 ||
          type == 1) {
         return true;
      } else {
         return false;
      }
   }

/*
 * Static helpers that bind the client, the knowledge base id and the values of the current row
 * to prepared statements for the classic knowledge base update tables.
 */

    static private boolean xx_copy_scecusd_cfgcusdu (int type,String table_name,prepared_statement statement,i_row current_row)
    {
        table db_table = database_tables_.get_table (table_name);
		columns db_columns = db_table.get_columns ();
        column current_db_column = null;
        if ((type == 0) || (type == 1))
        {
            // bind the columns at their own ordinal positions
            current_db_column = db_columns.get_column ("MANDT");
            x_bind_value (statement,current_db_column,client_value_,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("KBID");
            x_bind_value (statement,current_db_column,kbid_value_,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DSINT");
            i_value group_did = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,group_did,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("GRINT");
            i_value group_id = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,group_id,current_db_column.get_ordinal_position ());
        }
        if (type == 1)
        {
            // bind the key columns again, after all legal columns
            int column_count = get_legal_columns_count (db_columns);

            current_db_column = db_columns.get_column ("MANDT");
            if (is_key_column (db_table,current_db_column))
            {
                x_bind_value (statement,current_db_column,client_value_,column_count + current_db_column.get_ordinal_position ());
            }
            else
            {
                column_count--;
            }
            current_db_column = db_columns.get_column ("KBID");
            x_bind_value (statement,current_db_column,kbid_value_,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DSINT");
            i_value group_did = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,group_did,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("GRINT");
            i_value group_id = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,group_id,column_count + current_db_column.get_ordinal_position ());
        }
        if (type == 2)
        {
            // bind the key columns only
            int column_count = 0;

            current_db_column = db_columns.get_column ("MANDT");
            if (is_key_column (db_table,current_db_column))
            {
                x_bind_value (statement,current_db_column,client_value_,column_count + current_db_column.get_ordinal_position ());
            }
            else
            {
                column_count--;
            }
            current_db_column = db_columns.get_column ("KBID");
            x_bind_value (statement,current_db_column,kbid_value_,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DSINT");
            i_value group_did = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,group_did,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("GRINT");
            i_value group_id = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,group_id,column_count + current_db_column.get_ordinal_position ());
		}
        if ((type == 0) || (type == 1) || 
            (type == 2))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    static private boolean xx_copy_scecuco_cfgcuco (int type,String table_name,prepared_statement statement,i_row current_row)
    {
        table db_table = database_tables_.get_table (table_name);
		columns db_columns = db_table.get_columns ();
        column current_db_column = null;
		i_value current_value = null;
        if ((type == 0) || (type == 1))
        {
            // bind the columns at their own ordinal positions
            current_db_column = db_columns.get_column ("MANDT");
            x_bind_value (statement,current_db_column,client_value_,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("KBID");
            x_bind_value (statement,current_db_column,kbid_value_,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DSINT");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("GRINT");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("CHARID");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("COUNTER");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("CHARKBID");
            x_bind_value (statement,current_db_column,kbid_value_,current_db_column.get_ordinal_position ());
        }
        if (type == 1)
        {
            // bind the key columns again, after all legal columns
            int column_count = get_legal_columns_count (db_columns);
            current_db_column = db_columns.get_column ("MANDT");
            if (is_key_column (db_table,current_db_column))
            {
                x_bind_value (statement,current_db_column,client_value_,column_count + current_db_column.get_ordinal_position ());
            }
            else
            {
                column_count--;
            }
            current_db_column = db_columns.get_column ("KBID");
            x_bind_value (statement,current_db_column,kbid_value_,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DSINT");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("GRINT");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("CHARID");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("CHARKBID");
            x_bind_value (statement,current_db_column,kbid_value_,column_count + current_db_column.get_ordinal_position ());
		}

        if (type == 2)
        {
            // bind the key columns only
            int column_count = 0;

            current_db_column = db_columns.get_column ("MANDT");
            if (is_key_column (db_table,current_db_column))
            {
                x_bind_value (statement,current_db_column,client_value_,column_count + current_db_column.get_ordinal_position ());
            }
            else
            {
                column_count--;
            }
            current_db_column = db_columns.get_column ("KBID");
            x_bind_value (statement,current_db_column,kbid_value_,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DSINT");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("GRINT");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("CHARID");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("CHARKBID");
            x_bind_value (statement,current_db_column,kbid_value_,column_count + current_db_column.get_ordinal_position ());
        }
        if ((type == 0) || (type == 1) || 
            (type == 2))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    static private boolean xx_copy_sceprtdep_cfgprtdep (int type,String table_name,prepared_statement statement,i_row current_row)
    {
        table db_table = database_tables_.get_table (table_name);
		columns db_columns = db_table.get_columns ();
        column current_db_column = null;
		i_value current_value = null;
        if ((type == 0) || (type == 1))
        {
            // bind the columns at their own ordinal positions
            current_db_column = db_columns.get_column ("MANDT");
            x_bind_value (statement,current_db_column,client_value_,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("KBID");
            x_bind_value (statement,current_db_column,kbid_value_,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("POSID");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DEPID");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("POSNR");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DEPPOS");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("PROC_EVENT");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
        }
        if (type == 1)
        {
            // bind the key columns again, after all legal columns
            int column_count = get_legal_columns_count (db_columns);
            current_db_column = db_columns.get_column ("MANDT");
            if (is_key_column (db_table,current_db_column))
            {
                x_bind_value (statement,current_db_column,client_value_,column_count + current_db_column.get_ordinal_position ());
            }
            else
            {
                column_count--;
            }
            current_db_column = db_columns.get_column ("KBID");
            x_bind_value (statement,current_db_column,kbid_value_,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("POSID");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DEPID");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,column_count + current_db_column.get_ordinal_position ());
        }
        if (type == 2)
        {
            // bind the key columns only
            int column_count = 0;

            current_db_column = db_columns.get_column ("MANDT");
            if (is_key_column (db_table,current_db_column))
            {
                x_bind_value (statement,current_db_column,client_value_,column_count + current_db_column.get_ordinal_position ());
            }
            else
            {
                column_count--;
            }
            current_db_column = db_columns.get_column ("KBID");
            x_bind_value (statement,current_db_column,kbid_value_,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("POSID");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DEPID");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,column_count + current_db_column.get_ordinal_position ());
        }
        if ((type == 0) || (type == 1) || 
            (type == 2))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    static private boolean xx_copy_scedockey_cfgdockey (int type,String table_name,prepared_statement statement,i_row current_row)
    {
        table db_table = database_tables_.get_table (table_name);
		columns db_columns = db_table.get_columns ();
        column current_db_column = null;
		i_value current_value = null;
        if ((type == 0) || (type == 1))
        {
            // bind the columns at their own ordinal positions
            current_db_column = db_columns.get_column ("MANDT");
            x_bind_value (statement,current_db_column,client_value_,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("KBID");
            x_bind_value (statement,current_db_column,kbid_value_,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DOCUID");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("SERVICEID");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DOCUMENT");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DOCTYPE");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DOCPART");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DOCVERS");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
			// empty document id gets a placeholder value
			current_db_column = db_columns.get_column ("DOCUMENTID");
            current_value = get_current_value (current_db_column,current_row);
            if (current_value.to_string ().equals (""))
			{
				current_value = create_current_value ("COMM_CFGDOCKEY","DOCUMENTID","CHAR",32,false,true,"...");
			}
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
			// empty mime type gets a placeholder value
			current_db_column = db_columns.get_column ("MIMETYPE");
            current_value = get_current_value (current_db_column,current_row);
            if (current_value.to_string ().equals (""))
			{
				current_value = create_current_value ("COMM_CFGDOCKEY","MIMETYPE","CHAR",128,false,true,".../...");
			}
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
        }
        if (type == 1)
        {
            // bind the key columns again, after all legal columns
            int column_count = get_legal_columns_count (db_columns);
            current_db_column = db_columns.get_column ("MANDT");
            if (is_key_column (db_table,current_db_column))
            {
                x_bind_value (statement,current_db_column,client_value_,column_count + current_db_column.get_ordinal_position ());
            }
            else
            {
                column_count--;
            }
            current_db_column = db_columns.get_column ("KBID");
            x_bind_value (statement,current_db_column,kbid_value_,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DOCUID");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,column_count + current_db_column.get_ordinal_position ());
        }
        if (type == 2)
        {
            // bind the key columns only
            int column_count = 0;

            current_db_column = db_columns.get_column ("MANDT");
            if (is_key_column (db_table,current_db_column))
            {
                x_bind_value (statement,current_db_column,client_value_,column_count + current_db_column.get_ordinal_position ());
            }
            else
            {
                column_count--;
            }
            current_db_column = db_columns.get_column ("KBID");
            x_bind_value (statement,current_db_column,kbid_value_,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DOCUID");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,column_count + current_db_column.get_ordinal_position ());
        }
        if ((type == 0) || (type == 1) || 
            (type == 2))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
}
