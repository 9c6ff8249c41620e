/*
 * Holds one sp node record with its uid, sp type, key and two class ids. x_check_sp_node checks
 * the type range and pms_dump prints a one-line dump. m_spn_idx and m_mark are not set by the
 * constructor, so the index prints as null until it is assigned.
 */
package com.sap.sxe.dbmt;

import com.sap.sxe.sys.exc.exc_internal_error;
import com.sap.sxe.sys.seq.pp_stream;

class c_sp_node
{
  Integer m_uid;        // uid of spn node
  Integer m_sp_type;
  Integer m_sp_key;
  Integer m_class1_id;     
  Integer m_class2_id;   
  Integer m_spn_idx;     // index of current spn
  int    m_mark;

  c_sp_node (Integer spn_id, Integer sp_type, 
              Integer sp_key, Integer class1_id, Integer class2_id)
  {
    m_uid= spn_id;
    m_sp_type = sp_type;       
    m_sp_key  = sp_key;        
    m_class1_id  = class1_id;  
    m_class2_id  = class2_id;
  }

  // check parameters: valid sp types are 1..13
  void x_check_sp_node (StringBuffer err_msg)
  {
    // Both bounds are inclusive, so 1 and 13 pass while 0 and 14 throw. A null m_sp_type throws
    // NullPointerException before the range test.
    if (m_sp_type.intValue() < 1 ||
        m_sp_type.intValue() > 13) {
      throw new exc_internal_error ("illegal sp_type: " + m_sp_type + "\n\t" + err_msg);
    }
  }    

  /**
   * The dump shows class1 but not class2 or sp_key.
   */
  void pms_dump (int lvl, pp_stream pp)
  {
    StringBuffer prefix= new StringBuffer();
    for (int i=0; i< lvl ; i++) {  prefix.append("\t"); }
    pp.println (prefix + "SPN-Uid: " + m_uid + " Index: " + 
                     m_spn_idx + " Class1_Uid: " + m_class1_id + " SPN-Type: " + m_sp_type);
  }

} // end c_sp_node
