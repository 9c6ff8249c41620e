package com.sap.sce.kbmt.db;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.db;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.db.schema;
import com.sap.sxe.db.table;
import com.sap.sxe.dbmt.i_kb_data;
import com.sap.sxe.dbmt.i_row_iterator;
import com.sap.sxe.dbmt.i_row_seq;
import com.sap.sxe.dbmt.i_table_data;
import com.sap.sxe.dbmt.i_table_data_seq;
import com.sap.sxe.dbmt.i_table_data_update;
import com.sap.sxe.dbmt.i_table_iterator;
import com.sap.sxe.log.Categories;
import com.sap.sxe.sys.seq.hashtable;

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

}
