package com.sap.sxe.loader.dbconnector;

import com.sap.sxe.db.column;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.index;
import com.sap.sxe.db.table;
import com.sap.sxe.db.type_info;

import java.util.Vector;

/**
 * Builds and checks the column layout of condition tables from the field lists in TableFragment.
 */
public class DBConditionTable {
  
  private Metadata m_metadata = null;
  
  public DBConditionTable(Metadata metadata){
    m_metadata = metadata;
  }
  
  /**
   * Builds up a new td.table consisting of current predefined condition fields and the virtual fields for the record keys. 
   * @param conditionTable the td.table to be build
   * @param varkey the record keys of the condition fields
   * @param vardat the data fields of the condition table (may be null)
   * @param varKeyLength the corresponding length of the record keys
   * @param varDatLength the corresponding length of the data fields
   * @return the table with its columns and primary keys
   */
  public table buildUpConditionTable(table conditionTable,String[] varkey, String[] vardat,int[] varKeyLength,int[] varDatLength){
    // Column order is: three standard fields, the key fields, standard field 3, the KOTE extra for
    // KOTE tables, then further standard fields, data fields and finally the last standard field
    // except for KOTG tables.
    columns cols = conditionTable.get_columns();
    column col = null;
    type_info ti = null;
    
     //Adding the first three standard fields 
    for(int i=0;i < 3;i++){
      col = cols.new_column();
      col.set_name(TableFragment.standard_fields[i]);
      ti = m_metadata.getTypeInfo(TableFragment.field_datatype[i]);
      col.set_data_type(ti);
      col.set_size(TableFragment.standard_fieldlength[i]);
      col.set_is_nullable(false);
      col.set_ordinal_position(i+1);
      cols.add_column(col);
    }
    
    //add the record key fields for the condition tables
    int j = 0;
    for(int i=0; i < varkey.length;i++){
        col = cols.new_column();
        col.set_name(varkey[i]);
        // Key and data fields all use type code 21; only their sizes come from the length arrays,
        // which must be at least as long as the name arrays.
        ti = m_metadata.getTypeInfo(21);
        col.set_data_type(ti);
        col.set_size(varKeyLength[i]);
        col.set_is_nullable(false);
        col.set_ordinal_position(i+4);
        cols.add_column(col);
        j++;
    }
    
    col = cols.new_column();
    col.set_name(TableFragment.standard_fields[3]);
    ti = m_metadata.getTypeInfo(TableFragment.field_datatype[3]);
    col.set_data_type(ti);
    col.set_size(TableFragment.standard_fieldlength[3]);
    col.set_is_nullable(false);
    // j equals varkey.length here, so with 2 key fields this column gets position 6 after
    // positions 1 to 5.
    col.set_ordinal_position(j+4);
    cols.add_column(col);
    j++;
    
    //fill up the KOTE specific fields
    if(conditionTable.get_name().toUpperCase().startsWith("KOTE")){
       col = cols.new_column();
       col.set_name(TableFragment.kote_fields[4]);
       ti = m_metadata.getTypeInfo(TableFragment.kote_field_datatype[4]);
       col.set_data_type(ti);
       col.set_size(TableFragment.kote_fieldlength[4]);
       col.set_is_nullable(false);
       col.set_ordinal_position(j+4);
       cols.add_column(col);
       j++;
    }
    
    //collect the PKs
    int cc = cols.get_columns_count();
    // Every column added so far, including the KOTE extra, becomes part of the primary key;
    // columns added below are not key columns.
    column[] pk_cols = new column[cc];
    for(int i=0;i< cc;i++){
      pk_cols[i] = cols.get_column(i+1);
    }
    
    //add additional fields
    for(int i=4;i<TableFragment.standard_fields.length-1;i++){
      col = cols.new_column();
      col.set_name(TableFragment.standard_fields[i]);
      ti = m_metadata.getTypeInfo(TableFragment.field_datatype[i]);
      col.set_data_type(ti);
      col.set_size(TableFragment.standard_fieldlength[i]);
      col.set_is_nullable(false);
      col.set_ordinal_position(cc+i-3);
      cols.add_column(col);
    }
    
    //add the data fields after all columns added so far
    cc = cols.get_columns_count();
    // A null vardat adds no data columns; varDatLength is then not read.
    if(vardat != null){
      for(int i=0; i < vardat.length;i++){
          col = cols.new_column();
          col.set_name(vardat[i]);
          ti = m_metadata.getTypeInfo(21);
          col.set_data_type(ti);
          col.set_size(varDatLength[i]);
          col.set_is_nullable(false);
          col.set_ordinal_position(cc+i+1);
          cols.add_column(col);
      }
    }
    
    // KOTG tables do not receive the last standard field.
    if(!conditionTable.get_name().toUpperCase().startsWith("KOTG")){
      // append the last standard field at the end
      cc = cols.get_columns_count();
      col = cols.new_column();
      col.set_name(TableFragment.standard_fields[TableFragment.standard_fields.length-1]);
      ti = m_metadata.getTypeInfo(TableFragment.field_datatype[TableFragment.field_datatype.length-1]);
      col.set_data_type(ti);
      col.set_size(TableFragment.standard_fieldlength[TableFragment.standard_fieldlength.length-1]);
      col.set_is_nullable(false);
      col.set_ordinal_position(cc+1);
      cols.add_column(col);
      
    }
    
    conditionTable.set_primary_keys(pk_cols);
    return conditionTable;
  }
  
  /**
   * This function provides a non-unique index on mandt and knuma for the KOTE-table.
   * @param keyIndex the index to be configured
   * @return the configured index
   */
  public index buildUpKOTE_Index(index keyIndex) {
      String[] columns = new String[2]; 
      columns[0] = "mandt";
      columns[1] = "knuma";
      keyIndex.set_columns(columns);
      keyIndex.set_is_unique(false);
      return keyIndex;
  }
  
  public boolean checkConditionTableStructure(String tablename,Vector oldStructure,Vector newStructure){
    try{
      // Null lists are treated as empty, so one null and one empty list match; names are compared
      // in order, trimmed and case-insensitive.
      if(oldStructure == null && newStructure == null) return true;
      if(oldStructure == null)
        oldStructure = new Vector();
      if(newStructure == null)
        newStructure = new Vector();
      // Differing field counts mean a changed structure.
      if(newStructure.size() != oldStructure.size()) return false;
      for(int i=0;i < oldStructure.size();i++){
        String new_fieldname = newStructure.elementAt(i).toString().trim();
        String old_fieldname = oldStructure.elementAt(i).toString().trim();
        if(!new_fieldname.equalsIgnoreCase(old_fieldname)){
          return false;
        }
       }
    } catch(Exception ex){
      ex.toString();
      return false;
    }
    return true;
  }
  
  /**
   * Compares the field count/name between the predefined condition table values and the current condition table
   * @param tablename
   * @param varKey
   * @param varDat
   * @return true if number of the fields and the names matches
   */
  public boolean checkExistingConditionTableStructure(String tablename, String[] varKey, String[] varDat){
    // The predefined list is chosen by name prefix: KOTE, then KOTG, else the standard fields; the
    // prefix test is case-sensitive here.
    String[] predifinedFields=null;
    if(tablename.startsWith("KOTE"))
      predifinedFields = TableFragment.kote_fields;
      else  if(tablename.startsWith("KOTG"))
        predifinedFields = TableFragment.kotg_fields;
      else
        predifinedFields = TableFragment.standard_fields;
    
    //check the field count
    int cc = varKey.length + varDat.length + predifinedFields.length;
    if (cc != m_metadata.getCountFields(tablename)) return false;
    
    //check the column 
    String[] cols = m_metadata.getColumnNames(tablename);
    boolean unchanged = true;
    // Each column must match a predefined, key or data name exactly, case included; the first
    // unmatched column stops the loop and false is returned.
    for(int i=0;i < cols.length;i++){
      // The flag is cleared before each column is searched, and a still-false flag from the
      // previous column ends the loop.
      if(unchanged)
        unchanged = false;
      else break;
      
      //fields of the standard condition table
      for(int a=0;a < predifinedFields.length;a++){
        if(unchanged)
          break;
        if(cols[i].equals(predifinedFields[a])){
          unchanged = true;
          continue;
        }
      }
      
      //fields of the user defined key fields
      for(int a=0;a<varKey.length;a++){
        if(unchanged)
          break;
        if(cols[i].equals(varKey[a])){
          unchanged = true;
          continue;
        }
      }
      
      //fields of the user defined data fields
      for(int a=0;a<varDat.length;a++){
        if(unchanged)
          break;
        if(cols[i].equals(varDat[a])){
          unchanged = true;
          continue;
        }
      }
      
      
    }
    // With no columns the loop never runs and true is returned.
    return unchanged;
  }
  
}
