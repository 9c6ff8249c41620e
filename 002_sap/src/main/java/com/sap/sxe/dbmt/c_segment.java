/*
 * Holds one segment: its uid, its c_control, and four hashtables for dependencies, snippets and
 * the spn and dnn translation tables, each created empty by the constructor. m_name and
 * m_segm_type start null.
 */
package com.sap.sxe.dbmt;

import com.sap.sxe.sys.seq.hashtable;

class c_segment
{
  Integer  m_uid;    // segm_id
  String   m_name;
  Integer  m_segm_type;
  c_control  m_cont;
  hashtable m_dependencies;
  hashtable m_snippets;
  hashtable m_spn_trans_table;
  hashtable m_dnn_trans_table;

  c_segment (c_control cont, Integer segm_id, Integer pos_no)
  {
    m_uid= segm_id;
    m_cont    = cont;
    m_snippets= new hashtable();
    m_dependencies = new hashtable();
    m_spn_trans_table = new hashtable();
    m_dnn_trans_table = new hashtable();
  }
} // end c_segment
